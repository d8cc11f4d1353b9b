/*
 * Wraps one inflated options_item row so callers reach its checkbox, radio, price and quantity
 * texts, stepper controls and sold-out label through typed fields instead of repeated id lookups.
 * Either inflate overload builds the tree from R.layout.options_item and hands it to bind, and
 * bind can also be given a tree inflated elsewhere. bind resolves every id in a fixed order and
 * calls the private constructor only when all of them are found, so an instance never holds a
 * partial set of views.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Instances are immutable. Every field is final and set once by the constructor, and bind is the
 * only way to create one.
 */
public final class OptionsItemBinding implements ViewBinding {
  /**
   * Holds the tree's top view, exposed through getRoot; it is the same object bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view bind found for the matching id. The declared types must
   * agree with the widgets in the layout, or bind throws ClassCastException at that lookup.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView listItemTextView;

  @NonNull
  public final TextView listPriceTextView;

  @NonNull
  public final View minSelectMinusBackground;

  @NonNull
  public final View minSelectMinusBorder;

  @NonNull
  public final View minSelectPlusBackground;

  @NonNull
  public final View minSelectPlusBorder;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final View paddingr;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final Button rad;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final LinearLayout stepper;

  @NonNull
  public final RelativeLayout steppers;

  @NonNull
  public final TextView variantSoldOut;

  /**
   * Stores references only and does no lookups or checks itself, so the non-null guarantee comes
   * entirely from bind's checks before this call.
   */
  private OptionsItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView listItemTextView, @NonNull TextView listPriceTextView,
      @NonNull View minSelectMinusBackground, @NonNull View minSelectMinusBorder,
      @NonNull View minSelectPlusBackground, @NonNull View minSelectPlusBorder,
      @NonNull Button minusButton, @NonNull View paddingr, @NonNull Button plusButton,
      @NonNull TextView quantity, @NonNull Button rad, @NonNull RadioButton radio,
      @NonNull LinearLayout stepper, @NonNull RelativeLayout steppers,
      @NonNull TextView variantSoldOut) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.listItemTextView = listItemTextView;
    this.listPriceTextView = listPriceTextView;
    this.minSelectMinusBackground = minSelectMinusBackground;
    this.minSelectMinusBorder = minSelectMinusBorder;
    this.minSelectPlusBackground = minSelectPlusBackground;
    this.minSelectPlusBorder = minSelectPlusBorder;
    this.minusButton = minusButton;
    this.paddingr = paddingr;
    this.plusButton = plusButton;
    this.quantity = quantity;
    this.rad = rad;
    this.radio = radio;
    this.stepper = stepper;
    this.steppers = steppers;
    this.variantSoldOut = variantSoldOut;
  }

  /**
   * Returns the top view, which the caller must add to a parent or set as content when the binding
   * was made without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a container
   * and the view stays detached.
   */
  @NonNull
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the inflater's result as the row
    // root itself, while the parent still supplies layout parameters. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind's lookups run on the freshly inflated tree, so a layout that lacks any required id
    // fails here with NullPointerException.
    return bind(root);
  }

  @NonNull
  public static OptionsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records the id before looking it up, so on exit id still names the absent view.
    // Example: if checkbox resolves but list_item_text_view does not, id equals
    // R.id.list_item_text_view when the block is left, and the message names that id rather than
    // checkbox.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.list_item_text_view;
      TextView listItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (listItemTextView == null) {
        break missingId;
      }

      id = R.id.list_price_text_view;
      TextView listPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (listPriceTextView == null) {
        break missingId;
      }

      id = R.id.min_select_minus_background;
      View minSelectMinusBackground = ViewBindings.findChildViewById(rootView, id);
      if (minSelectMinusBackground == null) {
        break missingId;
      }

      id = R.id.min_select_minus_border;
      View minSelectMinusBorder = ViewBindings.findChildViewById(rootView, id);
      if (minSelectMinusBorder == null) {
        break missingId;
      }

      id = R.id.min_select_plus_background;
      View minSelectPlusBackground = ViewBindings.findChildViewById(rootView, id);
      if (minSelectPlusBackground == null) {
        break missingId;
      }

      id = R.id.min_select_plus_border;
      View minSelectPlusBorder = ViewBindings.findChildViewById(rootView, id);
      if (minSelectPlusBorder == null) {
        break missingId;
      }

      id = R.id.minus_button;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.paddingr;
      View paddingr = ViewBindings.findChildViewById(rootView, id);
      if (paddingr == null) {
        break missingId;
      }

      id = R.id.plus_button;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.rad;
      Button rad = ViewBindings.findChildViewById(rootView, id);
      if (rad == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.stepper;
      LinearLayout stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.steppers;
      RelativeLayout steppers = ViewBindings.findChildViewById(rootView, id);
      if (steppers == null) {
        break missingId;
      }

      id = R.id.variant_sold_out;
      TextView variantSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (variantSoldOut == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. The cast needs the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new OptionsItemBinding((RelativeLayout) rootView, checkbox, listItemTextView,
          listPriceTextView, minSelectMinusBackground, minSelectMinusBorder,
          minSelectPlusBackground, minSelectPlusBorder, minusButton, paddingr, plusButton, quantity,
          rad, radio, stepper, steppers, variantSoldOut);
    }
    // getResourceName returns the qualified form, for example
    // "com.valtavia.e2me:id/checkbox", so the message shows package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
