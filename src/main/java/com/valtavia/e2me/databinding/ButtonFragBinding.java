/*
 * Binds the button_frag layout, whose root is a FrameLayout, to twelve child views. They form four
 * groups of three, one each for cart, cash, delivery and driver: a Button plus a background View
 * and a border View. The inflate overloads build the tree and hand the root to bind. bind looks up
 * all twelve IDs group by group and builds the binding only when every one is found. The fields
 * are final and set once in the private constructor, so callers can use them without null checks
 * for as long as they hold the binding.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ButtonFragBinding implements ViewBinding {
  /**
   * Stored as FrameLayout. bind casts the inflated root, so the layout's top element must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cartButton;

  /**
   * Typed as plain View, like every background and border field here. Any view class may sit under
   * these IDs; bind checks only that the view is present.
   */
  @NonNull
  public final View cartButtonBackground;

  @NonNull
  public final View cartButtonBorder;

  @NonNull
  public final Button cashButton;

  @NonNull
  public final View cashButtonBackground;

  @NonNull
  public final View cashButtonBorder;

  @NonNull
  public final Button deliveryButton;

  @NonNull
  public final View deliveryButtonBackground;

  @NonNull
  public final View deliveryButtonBorder;

  @NonNull
  public final Button driverButton;

  @NonNull
  public final View driverButtonBackground;

  @NonNull
  public final View driverButtonBorder;

  /**
   * Private, so bind is the only caller. It assigns the twelve references as given and relies on
   * bind having rejected nulls.
   */
  private ButtonFragBinding(@NonNull FrameLayout rootView, @NonNull Button cartButton,
      @NonNull View cartButtonBackground, @NonNull View cartButtonBorder,
      @NonNull Button cashButton, @NonNull View cashButtonBackground,
      @NonNull View cashButtonBorder, @NonNull Button deliveryButton,
      @NonNull View deliveryButtonBackground, @NonNull View deliveryButtonBorder,
      @NonNull Button driverButton, @NonNull View driverButtonBackground,
      @NonNull View driverButtonBorder) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.cartButtonBackground = cartButtonBackground;
    this.cartButtonBorder = cartButtonBorder;
    this.cashButton = cashButton;
    this.cashButtonBackground = cashButtonBackground;
    this.cashButtonBorder = cashButtonBorder;
    this.deliveryButton = deliveryButton;
    this.deliveryButtonBackground = deliveryButtonBackground;
    this.deliveryButtonBorder = deliveryButtonBorder;
    this.driverButton = driverButton;
    this.driverButtonBackground = driverButtonBackground;
    this.driverButtonBorder = driverButtonBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same object passed to bind, narrowed to FrameLayout.
    return rootView;
  }

  @NonNull
  public static ButtonFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but without attaching gives layout params that suit parent, and keeps
    // the returned view the FrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.button_frag, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, from the cart group first to the driver group last. For example,
   * if both cash_button_border and driver_button are missing, the error names cash_button_border.
   */
  @NonNull
  public static ButtonFragBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // The only normal exit is the return at the end of the block. Any break skips it and leaves id
    // set to the ID that failed.
    missingId: {
      id = R.id.cart_button;
      Button cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.cart_button_background;
      View cartButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (cartButtonBackground == null) {
        break missingId;
      }

      id = R.id.cart_button_border;
      View cartButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (cartButtonBorder == null) {
        break missingId;
      }

      id = R.id.cash_button;
      Button cashButton = ViewBindings.findChildViewById(rootView, id);
      if (cashButton == null) {
        break missingId;
      }

      id = R.id.cash_button_background;
      View cashButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (cashButtonBackground == null) {
        break missingId;
      }

      id = R.id.cash_button_border;
      View cashButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (cashButtonBorder == null) {
        break missingId;
      }

      id = R.id.delivery_button;
      Button deliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton == null) {
        break missingId;
      }

      id = R.id.delivery_button_background;
      View deliveryButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButtonBackground == null) {
        break missingId;
      }

      id = R.id.delivery_button_border;
      View deliveryButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButtonBorder == null) {
        break missingId;
      }

      id = R.id.driver_button;
      Button driverButton = ViewBindings.findChildViewById(rootView, id);
      if (driverButton == null) {
        break missingId;
      }

      id = R.id.driver_button_background;
      View driverButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (driverButtonBackground == null) {
        break missingId;
      }

      id = R.id.driver_button_border;
      View driverButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (driverButtonBorder == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new ButtonFragBinding((FrameLayout) rootView, cartButton, cartButtonBackground,
          cartButtonBorder, cashButton, cashButtonBackground, cashButtonBorder, deliveryButton,
          deliveryButtonBackground, deliveryButtonBorder, driverButton, driverButtonBackground,
          driverButtonBorder);
    }
    // Converts the failed ID into its package:id/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is returned. A layout missing any of the twelve views always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
