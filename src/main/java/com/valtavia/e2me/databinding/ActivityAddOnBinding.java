/*
 * Binds thirteen views of the activity_add_on layout under a CoordinatorLayout root, including
 * add, close and edit buttons, a FrameLayout named alertDeleteItem, a BlurView and a RecyclerView.
 * inflate creates the layout and hands its root to bind; callers can also call bind on a view
 * inflated elsewhere. bind searches for each child by id in a set order and constructs the binding
 * once all thirteen are found. Otherwise it throws a NullPointerException naming the first id with
 * no matching view.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityAddOnBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as View, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View addSectionBacking;

  @NonNull
  public final Button addSectionButton;

  @NonNull
  public final FrameLayout alertDeleteItem;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonBacking;

  @NonNull
  public final FrameLayout connectivityFrag;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Child RelativeLayout whose id is root, not the CoordinatorLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to obtain an instance is bind, after every lookup has returned
   * non-null.
   */
  private ActivityAddOnBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View addSectionBacking, @NonNull Button addSectionButton,
      @NonNull FrameLayout alertDeleteItem, @NonNull BlurView blurView,
      @NonNull Button closeButton, @NonNull View closeButtonBacking,
      @NonNull FrameLayout connectivityFrag, @NonNull Button editButton,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root, @NonNull View section, @NonNull TextView title) {
    this.rootView = rootView;
    this.addSectionBacking = addSectionBacking;
    this.addSectionButton = addSectionButton;
    this.alertDeleteItem = alertDeleteItem;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.closeButtonBacking = closeButtonBacking;
    this.connectivityFrag = connectivityFrag;
    this.editButton = editButton;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.section = section;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent, so the root stays detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. Attaching
    // then happens explicitly, which needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id holding that view's resource id, so later lookups are
    // skipped. For example, if alert_delete_item is found but blurView is missing, id stays
    // R.id.blurView and the error names blurView even if other views are also missing.
    missingId: {
      id = R.id.add_section_backing;
      // Null here means rootView has no descendant with this id.
      View addSectionBacking = ViewBindings.findChildViewById(rootView, id);
      if (addSectionBacking == null) {
        break missingId;
      }

      id = R.id.add_section_button;
      Button addSectionButton = ViewBindings.findChildViewById(rootView, id);
      if (addSectionButton == null) {
        break missingId;
      }

      id = R.id.alert_delete_item;
      FrameLayout alertDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (alertDeleteItem == null) {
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

      id = R.id.close_button_backing;
      View closeButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBacking == null) {
        break missingId;
      }

      id = R.id.connectivity_frag;
      FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
      if (connectivityFrag == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a CoordinatorLayout.
      return new ActivityAddOnBinding((CoordinatorLayout) rootView, addSectionBacking,
          addSectionButton, alertDeleteItem, blurView, closeButton, closeButtonBacking,
          connectivityFrag, editButton, imageView, recyclerView, root, section, title);
    }
    // Reached only after a break. The numeric id is converted to its resource name so the
    // exception identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
