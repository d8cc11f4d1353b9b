/*
 * Wraps the on-demand screen's layout, a ConstraintLayout holding a BlurView, close button, image,
 * list, title and two section views, in typed final fields. inflate builds
 * R.layout.activity_on_demand, optionally adds it to a parent and passes the root to bind. bind
 * looks up each child id in order and calls the constructor only when all are found; otherwise it
 * throws NullPointerException naming the first missing id. The root is exposed twice: through
 * getRoot and as the public root field.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityOnDemandBinding implements ViewBinding {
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
   * Refers to the same object as rootView, because bind passes the one root view for both, giving
   * callers it as a public field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView title;

  private ActivityOnDemandBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull Button closeButton, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull View section, @NonNull View sectionDeleteView,
      @NonNull TextView title) {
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
  public static ActivityOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the call returns the layout root rather than the parent; the
    // parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_on_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnDemandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blurView;
      // A view under this id that is not a BlurView makes this assignment throw ClassCastException
      // rather than break out.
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

      // Needs no lookup or null check because it is the view passed in; a root of another type
      // throws ClassCastException here, before section, section_delete_view and title are checked.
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

      // rootView is cast a second time for the private field, so root and rootView end up as the
      // same object.
      return new ActivityOnDemandBinding((ConstraintLayout) rootView, blurView, closeButton,
          imageView, recyclerView, root, section, sectionDeleteView, title);
    }
    // Example message: "Missing required view with ID: com.valtavia.e2me:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
