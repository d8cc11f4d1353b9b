/*
 * Binds the activity_back_office layout, whose root is a ConstraintLayout, to final typed
 * references to its children. These include a BlurView from the eightbitlab blurview library and a
 * RecyclerView. inflate creates the layout detached, optionally adds it to a parent, and hands it
 * to bind. bind searches for each child in order and throws NullPointerException naming the first
 * missing id. The root field is not searched for; it is the root view itself, stored alongside the
 * children.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityBackOfficeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, so root and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView title;

  private ActivityBackOfficeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull Button closeButton, @NonNull ImageView imageView,
      @NonNull ProgressBar progressCircle, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull View section, @NonNull View sectionDeleteView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.progressCircle = progressCircle;
    this.recyclerView = recyclerView;
    this.root = root;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root, which bind requires, rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_back_office, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackOfficeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking out skips the return and reaches the throw with id set to the lookup that failed.
    // For example, if only recycler_view is missing, the message names recycler_view.
    missingId: {
      id = R.id.blurView;
      // The assignment casts the found view to BlurView, so a view with this id but another class
      // throws ClassCastException.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is the layout itself, so it needs no lookup and cannot be missing. Because this
      // cast runs before the section, section_delete_view and title lookups, a root that is not a
      // ConstraintLayout throws ClassCastException even if one of those later views is absent.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; it casts the same object already cast as
      // root.
      return new ActivityBackOfficeBinding((ConstraintLayout) rootView, blurView, closeButton,
          imageView, progressCircle, recyclerView, root, section, sectionDeleteView, title);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
