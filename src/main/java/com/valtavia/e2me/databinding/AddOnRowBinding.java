/*
 * Gives callers direct, typed access to the views of the add_on_row layout: two text inputs, two
 * switches with their labels, a delete button, and plain views such as lines, spacers and the
 * dummy views. The static inflate methods build the view tree from the layout and hand its root to
 * bind, and bind can also take a root inflated elsewhere. bind resolves every required child in a
 * fixed order and only then calls the private constructor, so it never returns a partly filled
 * binding.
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

public final class AddOnRowBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot; all public fields are views found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are assigned once and are non-null on any built binding, since bind throws before
   * construction when a lookup fails. The binding only holds references: it neither reads nor sets
   * the text of the edit texts or the checked state of the switches.
   */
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

  @NonNull
  public final Switch inStockSwitch;

  @NonNull
  public final View nameLine;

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
  public final EditText variantNameEditText;

  @NonNull
  public final TextView variantNameLabel;

  @NonNull
  public final TextView vissibleLabel;

  @NonNull
  public final Switch vissibleSwitch;

  /**
   * Reached only from bind once all twenty lookups have succeeded. The parameter order matches the
   * order of the lookups.
   */
  private AddOnRowBinding(@NonNull RelativeLayout rootView, @NonNull View bottonLine,
      @NonNull View dummy34, @NonNull View dummy35, @NonNull View dummy37, @NonNull View dummy39,
      @NonNull TextView inStockLabel, @NonNull Switch inStockSwitch, @NonNull View nameLine,
      @NonNull EditText priceEditText, @NonNull TextView priceLabel, @NonNull View priceLine,
      @NonNull View spacer3, @NonNull Button staffDeleteButton, @NonNull View staffDeleteView,
      @NonNull View staffMoveImage, @NonNull View staffMoveView,
      @NonNull EditText variantNameEditText, @NonNull TextView variantNameLabel,
      @NonNull TextView vissibleLabel, @NonNull Switch vissibleSwitch) {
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
    this.variantNameEditText = variantNameEditText;
    this.variantNameLabel = variantNameLabel;
    this.vissibleLabel = vissibleLabel;
    this.vissibleSwitch = vissibleSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOnRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from the XML. A caller that adds
    // it to a container later gets that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOnRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the inflater returns the row root itself
    // rather than the parent. The parent only supplies layout params, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.add_on_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so on a layout missing a view the row is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static AddOnRowBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.botton_line;
      // Lookups search the descendants of rootView in the order written and stop at the first
      // null. A layout missing both dummy35 and priceLine is reported as missing dummy35.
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

      id = R.id.in_stock_label;
      TextView inStockLabel = ViewBindings.findChildViewById(rootView, id);
      if (inStockLabel == null) {
        break missingId;
      }

      id = R.id.in_stock_switch;
      // findChildViewById is generic and returns whatever type the variable asks for. A view with
      // this id that is not a Switch therefore fails with ClassCastException, not with the
      // missing-view message.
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

      id = R.id.vissible_switch;
      Switch vissibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vissibleSwitch == null) {
        break missingId;
      }

      // The root cast means bind accepts only a RelativeLayout root. Any other root type throws
      // ClassCastException after all the children were found.
      return new AddOnRowBinding((RelativeLayout) rootView, bottonLine, dummy34, dummy35, dummy37,
          dummy39, inStockLabel, inStockSwitch, nameLine, priceEditText, priceLabel, priceLine,
          spacer3, staffDeleteButton, staffDeleteView, staffMoveImage, staffMoveView,
          variantNameEditText, variantNameLabel, vissibleLabel, vissibleSwitch);
    }
    // id still holds the lookup that failed, and getResourceName turns it into package:type/entry
    // form. For example, when vissible_switch is absent the message ends in :id/vissible_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
