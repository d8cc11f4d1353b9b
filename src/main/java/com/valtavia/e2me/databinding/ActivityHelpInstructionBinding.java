/*
 * Binds the help-instruction layout, R.layout.activity_help_instruction, to typed references for a
 * BlurView, a close button, a text input, an image and section views. Both inflate overloads end
 * in bind. bind finds each required child by id in a fixed order and stops at the first missing
 * one, throwing with its resource name. Otherwise it builds the instance with the root cast to
 * ConstraintLayout.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds only final view references, so it reflects the tree passed to bind and nothing else.
 */
public final class ActivityHelpInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final EditText helpEditText;

  @NonNull
  public final ImageView imageView;

  /**
   * A RelativeLayout found by id below the ConstraintLayout root, so it is not the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityHelpInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull Button closeButton, @NonNull EditText helpEditText,
      @NonNull ImageView imageView, @NonNull RelativeLayout root, @NonNull View section,
      @NonNull View sectionDeleteView, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.helpEditText = helpEditText;
    this.imageView = imageView;
    this.root = root;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; adding it to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_help_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpInstructionBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so a break leaves the missing one recorded.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.help_edit_text;
      EditText helpEditText = ViewBindings.findChildViewById(rootView, id);
      if (helpEditText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Looked up under rootView like the others; the cast at the end applies only to rootView,
      // not to this view.
      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; rootView must itself be a
      // ConstraintLayout, or the cast throws.
      return new ActivityHelpInstructionBinding((ConstraintLayout) rootView, blurView, closeButton,
          helpEditText, imageView, root, section, sectionDeleteView, sectionTitle);
    }
    // Turns the failing integer id into its package:type/name form, for example
    // com.valtavia.e2me:id/section_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
