/*
 * Gives typed access to the views of the add_variant_row layout by holding its RelativeLayout root
 * and twenty-two child views in final fields. Either inflate method builds the view tree from that
 * layout and passes the root to bind; bind can also be called on a tree that already exists. bind
 * looks up each child by id in a fixed order and calls the private constructor only when every
 * lookup succeeds, so no instance ever holds a missing view. After construction an instance only
 * returns the stored references and keeps no other state.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class AddVariantRowBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout, so the cast in bind fails with
   * ClassCastException when the layout's root is some other type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottonLine;

  @NonNull
  public final View dummy34;

  @NonNull
  public final View dummy35;

  @NonNull
  public final View dummy37;

  @NonNull
  public final View dummy39;

  @NonNull
  public final TextView inStockLabel;

  /**
   * Declared as Switch, so the matching lookup in bind assigns its generic result to a Switch
   * local; a view of another type under that id fails with ClassCastException at that assignment
   * instead of returning null.
   */
  @NonNull
  public final Switch inStockSwitch;

  @NonNull
  public final View nameLine;

  /**
   * Like the other typed fields, this is the exact object found under price_edit_text, so text
   * read or set here is the text of the view on screen.
   */
  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final View priceLine;

  @NonNull
  public final View spacer3;

  @NonNull
  public final Button staffDeleteButton;

  @NonNull
  public final View staffDeleteView;

  @NonNull
  public final View staffMoveImage;

  @NonNull
  public final View staffMoveView;

  @NonNull
  public final View variantAddOnsBacking;

  @NonNull
  public final Button variantAddOnsButton;

  @NonNull
  public final EditText variantNameEditText;

  @NonNull
  public final TextView variantNameLabel;

  @NonNull
  public final TextView vissibleLabel;

  @NonNull
  public final Switch vissibleSwitch;

  /**
   * Private so that bind is the only way to get an instance, and bind calls it only after all
   * twenty-two lookups have returned non-null views.
   */
  private AddVariantRowBinding(@NonNull RelativeLayout rootView, @NonNull View bottonLine,
      @NonNull View dummy34, @NonNull View dummy35, @NonNull View dummy37, @NonNull View dummy39,
      @NonNull TextView inStockLabel, @NonNull Switch inStockSwitch, @NonNull View nameLine,
      @NonNull EditText priceEditText, @NonNull TextView priceLabel, @NonNull View priceLine,
      @NonNull View spacer3, @NonNull Button staffDeleteButton, @NonNull View staffDeleteView,
      @NonNull View staffMoveImage, @NonNull View staffMoveView, @NonNull View variantAddOnsBacking,
      @NonNull Button variantAddOnsButton, @NonNull EditText variantNameEditText,
      @NonNull TextView variantNameLabel, @NonNull TextView vissibleLabel,
      @NonNull Switch vissibleSwitch) {
    this.rootView = rootView;
    this.bottonLine = bottonLine;
    this.dummy34 = dummy34;
    this.dummy35 = dummy35;
    this.dummy37 = dummy37;
    this.dummy39 = dummy39;
    this.inStockLabel = inStockLabel;
    this.inStockSwitch = inStockSwitch;
    this.nameLine = nameLine;
    this.priceEditText = priceEditText;
    this.priceLabel = priceLabel;
    this.priceLine = priceLine;
    this.spacer3 = spacer3;
    this.staffDeleteButton = staffDeleteButton;
    this.staffDeleteView = staffDeleteView;
    this.staffMoveImage = staffMoveImage;
    this.staffMoveView = staffMoveView;
    this.variantAddOnsBacking = variantAddOnsBacking;
    this.variantAddOnsButton = variantAddOnsButton;
    this.variantNameEditText = variantNameEditText;
    this.variantNameLabel = variantNameLabel;
    this.vissibleLabel = vissibleLabel;
    this.vissibleSwitch = vissibleSwitch;
  }

  /**
   * Returns the root held since construction, which is the view to add to a window or parent when
   * the one-argument inflate was used.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent and the caller must add getRoot() to a container.
   */
  @NonNull
  public static AddVariantRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is needed whenever attachToParent is true, because addView is called on it directly
   * and a null parent then throws NullPointerException.
   */
  @NonNull
  public static AddVariantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent without adding it, so the returned root is always the inflated layout
    // and never the parent.
    View root = inflater.inflate(R.layout.add_variant_row, parent, false);
    // The root is attached here by hand, before binding; if bind then throws, the incomplete view
    // stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root, so a layout missing any expected id fails here even though
    // inflation itself succeeded.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a RelativeLayout and contains every
   * id below with the matching view type.
   */
  @NonNull
  public static AddVariantRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any break leaves this block and skips the return, landing on the error path with id still
    // holding the id of the lookup that failed; the return is reached only when all lookups have
    // passed.
    missingId: {
      // The first lookup; the order of the lookups below decides which id is reported when several
      // views are missing at once.
      id = R.id.botton_line;
      View bottonLine = ViewBindings.findChildViewById(rootView, id);
      if (bottonLine == null) {
        break missingId;
      }

      id = R.id.dummy34;
      View dummy34 = ViewBindings.findChildViewById(rootView, id);
      if (dummy34 == null) {
        break missingId;
      }

      id = R.id.dummy35;
      View dummy35 = ViewBindings.findChildViewById(rootView, id);
      if (dummy35 == null) {
        break missingId;
      }

      id = R.id.dummy37;
      View dummy37 = ViewBindings.findChildViewById(rootView, id);
      if (dummy37 == null) {
        break missingId;
      }

      id = R.id.dummy39;
      View dummy39 = ViewBindings.findChildViewById(rootView, id);
      if (dummy39 == null) {
        break missingId;
      }

      // For example, if the five views before this are found but in_stock_label is absent, the
      // break leaves id at the in_stock_label id and the error names that entry.
      id = R.id.in_stock_label;
      TextView inStockLabel = ViewBindings.findChildViewById(rootView, id);
      if (inStockLabel == null) {
        break missingId;
      }

      id = R.id.in_stock_switch;
      Switch inStockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inStockSwitch == null) {
        break missingId;
      }

      id = R.id.name_line;
      View nameLine = ViewBindings.findChildViewById(rootView, id);
      if (nameLine == null) {
        break missingId;
      }

      id = R.id.price_edit_text;
      EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_line;
      View priceLine = ViewBindings.findChildViewById(rootView, id);
      if (priceLine == null) {
        break missingId;
      }

      id = R.id.spacer3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.staff_delete_button;
      Button staffDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteButton == null) {
        break missingId;
      }

      id = R.id.staff_delete_view;
      View staffDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteView == null) {
        break missingId;
      }

      id = R.id.staff_move_image;
      View staffMoveImage = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveImage == null) {
        break missingId;
      }

      id = R.id.staff_move_view;
      View staffMoveView = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveView == null) {
        break missingId;
      }

      id = R.id.variant_add_ons_backing;
      View variantAddOnsBacking = ViewBindings.findChildViewById(rootView, id);
      if (variantAddOnsBacking == null) {
        break missingId;
      }

      id = R.id.variant_add_ons_button;
      Button variantAddOnsButton = ViewBindings.findChildViewById(rootView, id);
      if (variantAddOnsButton == null) {
        break missingId;
      }

      id = R.id.variant_name_edit_text;
      EditText variantNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (variantNameEditText == null) {
        break missingId;
      }

      id = R.id.variant_name_label;
      TextView variantNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (variantNameLabel == null) {
        break missingId;
      }

      id = R.id.vissible_label;
      TextView vissibleLabel = ViewBindings.findChildViewById(rootView, id);
      if (vissibleLabel == null) {
        break missingId;
      }

      // The last lookup; only after this one passes does control reach the constructor call.
      id = R.id.vissible_switch;
      Switch vissibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vissibleSwitch == null) {
        break missingId;
      }

      // The cast is unchecked until here, so a root that is not a RelativeLayout is rejected only
      // after every child lookup has succeeded.
      return new AddVariantRowBinding((RelativeLayout) rootView, bottonLine, dummy34, dummy35,
          dummy37, dummy39, inStockLabel, inStockSwitch, nameLine, priceEditText, priceLabel,
          priceLine, spacer3, staffDeleteButton, staffDeleteView, staffMoveImage, staffMoveView,
          variantAddOnsBacking, variantAddOnsButton, variantNameEditText, variantNameLabel,
          vissibleLabel, vissibleSwitch);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message shows
    // which layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as null, so callers of bind and both inflate methods
    // always either get a complete binding or an unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
