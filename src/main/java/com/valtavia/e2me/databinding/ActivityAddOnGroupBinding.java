/*
 * Gives typed access to the views of the activity_add_on_group layout so callers need no lookups
 * of their own. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each of the seventeen child views by ID in a fixed order and stops at the first one it
 * cannot find. Only when all are found does it call the private constructor, so every binding
 * holds one complete inflated tree in final fields that never change afterwards.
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

public final class ActivityAddOnGroupBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; not the same object as the root field
   * below.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View addAddOnBacking;

  @NonNull
  public final Button addAddOnButton;

  @NonNull
  public final FrameLayout alertDeleteItem;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button cloneAddOnButton;

  @NonNull
  public final View cloneAddOnnBacking;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonBacking;

  @NonNull
  public final FrameLayout connectivityFrag;

  @NonNull
  public final View driverButton5;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * RelativeLayout found inside the tree under the ID root; getRoot returns the CoordinatorLayout
   * instead.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View space;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null;
   * the references are stored exactly as given.
   */
  private ActivityAddOnGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View addAddOnBacking, @NonNull Button addAddOnButton,
      @NonNull FrameLayout alertDeleteItem, @NonNull BlurView blurView,
      @NonNull Button cloneAddOnButton, @NonNull View cloneAddOnnBacking,
      @NonNull Button closeButton, @NonNull View closeButtonBacking,
      @NonNull FrameLayout connectivityFrag, @NonNull View driverButton5,
      @NonNull Button editButton, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root, @NonNull View section, @NonNull View space,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addAddOnBacking = addAddOnBacking;
    this.addAddOnButton = addAddOnButton;
    this.alertDeleteItem = alertDeleteItem;
    this.blurView = blurView;
    this.cloneAddOnButton = cloneAddOnButton;
    this.cloneAddOnnBacking = cloneAddOnnBacking;
    this.closeButton = closeButton;
    this.closeButtonBacking = closeButtonBacking;
    this.connectivityFrag = connectivityFrag;
    this.driverButton5 = driverButton5;
    this.editButton = editButton;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.section = section;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that was passed to bind, the view to hand to setContentView or
    // to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityAddOnGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOnGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When parent is non-null it still supplies layout
    // parameters to root, and any attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_on_group, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown after root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddOnGroupBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the constructor call and jumps to the error path.
    // Because id is assigned before each lookup, it still holds the ID of the lookup that failed.
    missingId: {
      id = R.id.add_add_on_backing;
      // findChildViewById searches the views under rootView for the given ID; null means the
      // inflated tree has no such view.
      View addAddOnBacking = ViewBindings.findChildViewById(rootView, id);
      if (addAddOnBacking == null) {
        break missingId;
      }

      id = R.id.add_add_on_button;
      Button addAddOnButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddOnButton == null) {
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

      id = R.id.clone_add_on_button;
      Button cloneAddOnButton = ViewBindings.findChildViewById(rootView, id);
      if (cloneAddOnButton == null) {
        break missingId;
      }

      id = R.id.clone_add_onn_backing;
      View cloneAddOnnBacking = ViewBindings.findChildViewById(rootView, id);
      if (cloneAddOnnBacking == null) {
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

      id = R.id.driver_button_5;
      View driverButton5 = ViewBindings.findChildViewById(rootView, id);
      if (driverButton5 == null) {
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

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a
      // CoordinatorLayout.
      return new ActivityAddOnGroupBinding((CoordinatorLayout) rootView, addAddOnBacking,
          addAddOnButton, alertDeleteItem, blurView, cloneAddOnButton, cloneAddOnnBacking,
          closeButton, closeButtonBacking, connectivityFrag, driverButton5, editButton, imageView,
          recyclerView, root, section, space, title);
    }
    // Lookup order decides which ID is reported. If both blurView and title are missing, blurView
    // is checked first, so the message names something like com.valtavia.e2me:id/blurView.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
