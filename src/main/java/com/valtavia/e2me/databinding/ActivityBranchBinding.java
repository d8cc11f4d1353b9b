/*
 * Binds the activity_branch layout, a top ConstraintLayout holding a blur view, close button,
 * image, RecyclerView, title, section views and a nested RelativeLayout, to typed final fields.
 * inflate builds the tree and passes it to bind, which looks up eight ids in turn. It stops at the
 * first one missing with a NullPointerException naming it, and otherwise calls the private
 * constructor.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class ActivityBranchBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot; it is a different view from the public field root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A RelativeLayout found under rootView by the id root, so getRoot() and this field return
   * different views.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView title;

  private ActivityBranchBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull Button closeButton, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout root, @NonNull View section,
      @NonNull View sectionDeleteView, @NonNull TextView title) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.imageView = imageView;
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
  public static ActivityBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout rootView; the cast happens only in the final return, so a wrong
   * root type that still contains all eight ids fails with ClassCastException, not the missing-id
   * message.
   */
  @NonNull
  public static ActivityBranchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to the id that failed, which the code after the
    // block turns into a resource name.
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

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // root is looked up as a child by id, not taken from rootView, so it must be a
      // RelativeLayout below the top ConstraintLayout.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityBranchBinding((ConstraintLayout) rootView, blurView, closeButton,
          imageView, recyclerView, root, section, sectionDeleteView, title);
    }
    // For example, a layout without a title view fails with "Missing required view with ID:
    // com.valtavia.e2me:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
