/*
 * Wraps the items_scroller_row layout in one object with typed references to its children. inflate
 * builds the view tree and passes it to bind. bind finds each required child by ID and stops at
 * the first one that is missing. Once all are found, the private constructor stores them. Every
 * reference is final and set once, so a binding always matches the tree it was built from. The
 * root RelativeLayout is exposed twice, through getRoot and through itemScrollerRow.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Implements ViewBinding, so code that knows only the interface can still reach the outer view
 * through getRoot.
 */
public final class ItemsScrollerRowBinding implements ViewBinding {
  /**
   * Outer view of the inflated row, returned by getRoot; bind casts it to RelativeLayout, so a
   * root of another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final View dummy1;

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

  /**
   * Not found by a lookup: bind assigns the cast root here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout itemScrollerRow;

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

  /**
   * Private, so bind is the only way to build one. Many parameters share the type View, so a
   * swapped argument in bind would still compile; the order here must match the call there.
   */
  private ItemsScrollerRowBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView,
      @NonNull View dummy1, @NonNull TextView itemDescription, @NonNull TextView itemFrom,
      @NonNull ImageView itemImageView, @NonNull ImageView itemImageView2,
      @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull RelativeLayout itemScrollerRow, @NonNull Button staffDeleteButton,
      @NonNull Button staffDeleteButton2, @NonNull View staffDeleteView,
      @NonNull View staffDeleteView2, @NonNull View staffMoveImage, @NonNull View staffMoveImage2,
      @NonNull View staffMoveView, @NonNull View staffMoveView2) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.dummy1 = dummy1;
    this.itemDescription = itemDescription;
    this.itemFrom = itemFrom;
    this.itemImageView = itemImageView;
    this.itemImageView2 = itemImageView2;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemScrollerRow = itemScrollerRow;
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
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until a container adds it.
   */
  @NonNull
  public static ItemsScrollerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsScrollerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done by hand below, so inflate returns the new root rather
    // than the parent. Passing parent still lets the inflater build LayoutParams that suit the
    // parent's type.
    View root = inflater.inflate(R.layout.items_scroller_row, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsScrollerRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // id is written before each lookup, so after a break it still holds the ID that came back
    // null. For example, if blurView and dummy1 are found but item_description is not, id is
    // R.id.item_description and that name is reported.
    missingId: {
      id = R.id.blurView;
      // The result is cast to the declared type on assignment, so a view with this ID but of
      // another class throws ClassCastException instead of breaking out.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.dummy1;
      View dummy1 = ViewBindings.findChildViewById(rootView, id);
      if (dummy1 == null) {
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

      // findChildViewById searches only below rootView, so the row's own layout cannot be found by
      // ID and the root is cast instead. The cast comes after item_price: a root of the wrong type
      // with an earlier child missing reports the missing child, not a ClassCastException.
      RelativeLayout itemScrollerRow = (RelativeLayout) rootView;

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

      // Reached only when all sixteen lookups returned non-null views; the argument order must
      // follow the constructor's parameter list.
      return new ItemsScrollerRowBinding((RelativeLayout) rootView, blurView, dummy1,
          itemDescription, itemFrom, itemImageView, itemImageView2, itemName, itemPrice,
          itemScrollerRow, staffDeleteButton, staffDeleteButton2, staffDeleteView, staffDeleteView2,
          staffMoveImage, staffMoveImage2, staffMoveView, staffMoveView2);
    }
    // Runs only after a break, since a full match returns inside the block. getResourceName turns
    // the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
