/*
 * Holds typed references to the nine required child views of the cart_footer layout, whose top
 * view is a RelativeLayout. inflate builds the tree from R.layout.cart_footer and passes it to
 * bind. bind finds each id in a fixed order and constructs the binding only when all nine are
 * present; otherwise it throws, naming the first id that was missing. The minus and plus controls
 * each have a Button, a plain View and a background View, all bound as separate fields.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class CartFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is the non-null view found under the matching id and is never reassigned
   * after construction.
   */
  @NonNull
  public final TextView listPriceTextView;

  @NonNull
  public final View minusB;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final View minusButtonBackground;

  @NonNull
  public final TextView number;

  @NonNull
  public final View optionsQuantityBackgroundBorder;

  @NonNull
  public final View plusB;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final View plusButtonBackground;

  /**
   * Private, so only bind creates instances, after every lookup has passed its null check.
   */
  private CartFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listPriceTextView, @NonNull View minusB, @NonNull Button minusButton,
      @NonNull View minusButtonBackground, @NonNull TextView number,
      @NonNull View optionsQuantityBackgroundBorder, @NonNull View plusB,
      @NonNull Button plusButton, @NonNull View plusButtonBackground) {
    this.rootView = rootView;
    this.listPriceTextView = listPriceTextView;
    this.minusB = minusB;
    this.minusButton = minusButton;
    this.minusButtonBackground = minusButtonBackground;
    this.number = number;
    this.optionsQuantityBackgroundBorder = optionsQuantityBackgroundBorder;
    this.plusB = plusB;
    this.plusButton = plusButton;
    this.plusButtonBackground = plusButtonBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so bind receives the inflated top view;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and each result is cast to its declared
   * type, so a view of another class under a valid id throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static CartFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_price_text_view;
      TextView listPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (listPriceTextView == null) {
        break missingId;
      }

      id = R.id.minus_b;
      View minusB = ViewBindings.findChildViewById(rootView, id);
      if (minusB == null) {
        break missingId;
      }

      id = R.id.minus_button;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.minus_button_background;
      View minusButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (minusButtonBackground == null) {
        break missingId;
      }

      // Example: if the four minus views are found but number is absent, the break leaves id equal
      // to R.id.number, and the exception reports number even if later views are also absent.
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.options_quantity_background_border;
      View optionsQuantityBackgroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBackgroundBorder == null) {
        break missingId;
      }

      id = R.id.plus_b;
      View plusB = ViewBindings.findChildViewById(rootView, id);
      if (plusB == null) {
        break missingId;
      }

      id = R.id.plus_button;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.plus_button_background;
      View plusButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (plusButtonBackground == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws if the layout's top element
      // is not a RelativeLayout.
      return new CartFooterBinding((RelativeLayout) rootView, listPriceTextView, minusB,
          minusButton, minusButtonBackground, number, optionsQuantityBackgroundBorder, plusB,
          plusButton, plusButtonBackground);
    }
    // Resolves the failed integer id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
