/*
 * Gives typed access to the views of the alert_change_password layout by holding its FrameLayout
 * root and fourteen child views in final fields. The inflate methods create the tree from that
 * layout and pass the root to bind, and bind can also be used directly on an existing tree. bind
 * looks up the fourteen ids in a fixed order and builds an instance only when every one is found;
 * otherwise it throws, naming the first id that was not found. An instance keeps no state beyond
 * these references.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class AlertChangePasswordBinding implements ViewBinding {
  /**
   * The object bind received, cast to FrameLayout; any other root type fails with
   * ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alertBacking;

  @NonNull
  public final View alertButtonBackground2;

  /**
   * One of two Button fields in this binding, alongside buttonRight; each is typed as Button, so
   * bind fails with ClassCastException if its id belongs to a view of another type.
   */
  @NonNull
  public final Button alertButtonLeft;

  @NonNull
  public final View alertButtonSpacer;

  @NonNull
  public final View alertButtonSpacer4;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final View buttonLeftBacking;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final View buttonRightBacking;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  /**
   * Typed as ImageView, unlike the plain View fields around it, so bind requires the
   * pop_up_backing2 view to be an ImageView.
   */
  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final View spacer;

  /**
   * Private, so instances come only from bind, which calls this after all fourteen lookups have
   * returned non-null views.
   */
  private AlertChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull View alertBacking,
      @NonNull View alertButtonBackground2, @NonNull Button alertButtonLeft,
      @NonNull View alertButtonSpacer, @NonNull View alertButtonSpacer4,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle,
      @NonNull View buttonLeftBacking, @NonNull Button buttonRight,
      @NonNull View buttonRightBacking, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull ImageView popUpBacking2, @NonNull View spacer) {
    this.rootView = rootView;
    this.alertBacking = alertBacking;
    this.alertButtonBackground2 = alertButtonBackground2;
    this.alertButtonLeft = alertButtonLeft;
    this.alertButtonSpacer = alertButtonSpacer;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.buttonLeftBacking = buttonLeftBacking;
    this.buttonRight = buttonRight;
    this.buttonRightBacking = buttonRightBacking;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking2 = popUpBacking2;
    this.spacer = spacer;
  }

  /**
   * Returns the root stored at construction, the view to add to a container when inflate was
   * called without a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static AlertChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater make layout params for the root
    // from it without attaching, so root is always the inflated layout.
    View root = inflater.inflate(R.layout.alert_change_password, parent, false);
    // Uses parent directly, so attachToParent true with a null parent throws NullPointerException;
    // attaching happens before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a FrameLayout and that contains all fourteen ids with matching
   * view types.
   */
  @NonNull
  public static AlertChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break skips the return and goes to the error path, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.alert_backing;
      View alertBacking = ViewBindings.findChildViewById(rootView, id);
      if (alertBacking == null) {
        break missingId;
      }

      id = R.id.alert_button_background2;
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

      // First of the two Button lookups; like buttonRight below, the generic result is assigned to
      // a Button local, which checks the view's type.
      id = R.id.alert_button_left;
      Button alertButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonLeft == null) {
        break missingId;
      }

      id = R.id.alert_button_spacer;
      View alertButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonSpacer == null) {
        break missingId;
      }

      id = R.id.alert_button_spacer4;
      View alertButtonSpacer4 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonSpacer4 == null) {
        break missingId;
      }

      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.button_left_backing;
      View buttonLeftBacking = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftBacking == null) {
        break missingId;
      }

      id = R.id.button_right;
      Button buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.button_right_backing;
      View buttonRightBacking = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightBacking == null) {
        break missingId;
      }

      id = R.id.pop_up;
      View popUp = ViewBindings.findChildViewById(rootView, id);
      if (popUp == null) {
        break missingId;
      }

      id = R.id.pop_up_backing;
      View popUpBacking = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking == null) {
        break missingId;
      }

      id = R.id.pop_up_backing2;
      ImageView popUpBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking2 == null) {
        break missingId;
      }

      // Last lookup; only when it passes is the constructor reached.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all fourteen lookups succeed, so a wrong root type is
      // reported after the missing-view checks.
      return new AlertChangePasswordBinding((FrameLayout) rootView, alertBacking,
          alertButtonBackground2, alertButtonLeft, alertButtonSpacer, alertButtonSpacer4,
          alertMessage, alertTitle, buttonLeftBacking, buttonRight, buttonRightBacking, popUp,
          popUpBacking, popUpBacking2, spacer);
    }
    // The numeric id becomes its resource name, e.g. the button_right entry if the eight lookups
    // before it pass and that one returns null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers always get a complete binding or this unchecked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
