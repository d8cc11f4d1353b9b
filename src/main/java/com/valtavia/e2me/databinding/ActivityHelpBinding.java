/*
 * Binds the help layout, R.layout.activity_help, to typed fields for its buttons, comment input,
 * RecyclerView, BlurView and progress views. inflate creates the tree and delegates to bind, which
 * walks the required ids in a fixed order inside a labelled block. The first id that cannot be
 * found breaks out of the block and becomes a NullPointerException carrying its resource name.
 * When every id is found, the views go to the private constructor together with the root cast to
 * ConstraintLayout. The resulting object holds only final view references and no other state.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Each instance maps one inflated help tree and cannot be rebound, so a fresh tree needs a fresh
 * bind call.
 */
public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it receives to ConstraintLayout, so a root
   * of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button attachmentButton;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final RecyclerView helpRecyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View inputBorder;

  @NonNull
  public final View progressBarView;

  @NonNull
  public final ProgressBar progressCircle;

  /**
   * RelativeLayout carrying R.id.root, found by a child search under rootView, so it sits inside
   * the ConstraintLayout and is a different object from what getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final Button sendButton;

  /**
   * Assigns every view without checks; only bind calls it, after confirming that each lookup
   * returned non-null.
   */
  private ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button attachmentButton,
      @NonNull ImageView attachmentImage, @NonNull BlurView blurView, @NonNull Button closeButton,
      @NonNull EditText commentText, @NonNull RecyclerView helpRecyclerView,
      @NonNull ImageView imageView, @NonNull View inputBorder, @NonNull View progressBarView,
      @NonNull ProgressBar progressCircle, @NonNull RelativeLayout root, @NonNull View section,
      @NonNull View sectionDeleteView, @NonNull TextView sectionTitle, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.attachmentButton = attachmentButton;
    this.attachmentImage = attachmentImage;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.commentText = commentText;
    this.helpRecyclerView = helpRecyclerView;
    this.imageView = imageView;
    this.inputBorder = inputBorder;
    this.progressBarView = progressBarView;
    this.progressCircle = progressCircle;
    this.root = root;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.sectionTitle = sectionTitle;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself;
    // passing parent still lets its layout params be generated.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since nothing above checks it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the failing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.attachment_button;
      Button attachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButton == null) {
        break missingId;
      }

      id = R.id.attachment_image;
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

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

      id = R.id.comment_text;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.help_recycler_view;
      RecyclerView helpRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (helpRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.input_border;
      View inputBorder = ViewBindings.findChildViewById(rootView, id);
      if (inputBorder == null) {
        break missingId;
      }

      id = R.id.progress_bar_view;
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      // This RelativeLayout is looked up like any other child; a null result means no view with
      // R.id.root exists below the ConstraintLayout.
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

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Every local is non-null at this point; the ConstraintLayout cast comes last, so a root of
      // the wrong type is detected only after all child lookups succeed.
      return new ActivityHelpBinding((ConstraintLayout) rootView, attachmentButton, attachmentImage,
          blurView, closeButton, commentText, helpRecyclerView, imageView, inputBorder,
          progressBarView, progressCircle, root, section, sectionDeleteView, sectionTitle,
          sendButton);
    }
    // Reports the missing view by resource name, for example
    // "com.valtavia.e2me:id/send_button", instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resolved name, so an id the resources cannot resolve would
    // make getResourceName throw before this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
