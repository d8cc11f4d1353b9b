/*
 * Binds the views of the item_edit_row layout to typed final fields so callers can reach them
 * without their own lookups. Either inflate overload builds the tree from R.layout.item_edit_row
 * and passes it to bind. bind looks up fifteen child views by ID in a fixed order and constructs
 * the binding only when all of them are found. The root must be a RelativeLayout, and getRoot
 * hands it back for placing in a container. An instance holds only references set once in the
 * private constructor, so it has no changing state and needs no call order beyond inflating or
 * binding first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ItemEditRowBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root to that class; other code
   * reads it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemFrom;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageView itemImageView2;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final Button staffDeleteButton;

  @NonNull
  public final Button staffDeleteButton2;

  @NonNull
  public final View staffDeleteView;

  @NonNull
  public final View staffDeleteView2;

  @NonNull
  public final View staffMoveImage;

  @NonNull
  public final View staffMoveImage2;

  @NonNull
  public final View staffMoveView;

  @NonNull
  public final View staffMoveView2;

  private ItemEditRowBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView,
      @NonNull TextView itemDescription, @NonNull TextView itemFrom,
      @NonNull ImageView itemImageView, @NonNull ImageView itemImageView2,
      @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull Button staffDeleteButton,
      @NonNull Button staffDeleteButton2, @NonNull View staffDeleteView,
      @NonNull View staffDeleteView2, @NonNull View staffMoveImage, @NonNull View staffMoveImage2,
      @NonNull View staffMoveView, @NonNull View staffMoveView2) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.itemDescription = itemDescription;
    this.itemFrom = itemFrom;
    this.itemImageView = itemImageView;
    this.itemImageView2 = itemImageView2;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.staffDeleteButton = staffDeleteButton;
    this.staffDeleteButton2 = staffDeleteButton2;
    this.staffDeleteView = staffDeleteView;
    this.staffDeleteView2 = staffDeleteView2;
    this.staffMoveImage = staffMoveImage;
    this.staffMoveImage2 = staffMoveImage2;
    this.staffMoveView = staffMoveView;
    this.staffMoveView2 = staffMoveView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater builds no LayoutParams for the root and its layout_
   * attributes are dropped; nothing is attached.
   */
  @NonNull
  public static ItemEditRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static ItemEditRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the root gets matching LayoutParams. Attaching stays false
    // because with true inflate would return the parent instead of the new root, and bind would
    // then cast and search the wrong view.
    View root = inflater.inflate(R.layout.item_edit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated with the same IDs, and returns a new binding on each
   * call. On failure it throws instead of returning null.
   */
  @NonNull
  public static ItemEditRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id is reassigned before every lookup so that, on break, it still holds the ID that failed.
    // Lookups run in field order, so if both item_name and item_price are missing, only item_name
    // is reported.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_from;
      TextView itemFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemFrom == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_image_view2;
      ImageView itemImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView2 == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.staff_delete_button;
      Button staffDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteButton == null) {
        break missingId;
      }

      id = R.id.staff_delete_button2;
      Button staffDeleteButton2 = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteButton2 == null) {
        break missingId;
      }

      id = R.id.staff_delete_view;
      View staffDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteView == null) {
        break missingId;
      }

      id = R.id.staff_delete_view2;
      View staffDeleteView2 = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteView2 == null) {
        break missingId;
      }

      id = R.id.staff_move_image;
      View staffMoveImage = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveImage == null) {
        break missingId;
      }

      id = R.id.staff_move_image2;
      View staffMoveImage2 = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveImage2 == null) {
        break missingId;
      }

      id = R.id.staff_move_view;
      View staffMoveView = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveView == null) {
        break missingId;
      }

      id = R.id.staff_move_view2;
      View staffMoveView2 = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveView2 == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed. A root that is not a RelativeLayout
      // then fails with ClassCastException, not with the missing-view message.
      return new ItemEditRowBinding((RelativeLayout) rootView, blurView, itemDescription, itemFrom,
          itemImageView, itemImageView2, itemName, itemPrice, staffDeleteButton, staffDeleteButton2,
          staffDeleteView, staffDeleteView2, staffMoveImage, staffMoveImage2, staffMoveView,
          staffMoveView2);
    }
    // The name is package-qualified, for example "com.valtavia.e2me:id/item_price", which
    // gives the message "Missing required view with ID: com.valtavia.e2me:id/item_price".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required ID fails here at bind time. Because the break skips the
    // return, no partly filled binding is ever produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
