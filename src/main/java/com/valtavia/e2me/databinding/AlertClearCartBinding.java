/*
 * Holds typed references to the views of the alert_clear_cart layout, whose root is a FrameLayout
 * containing two TextViews, two Buttons, one ImageView and nine plain Views. A caller either calls
 * inflate, which inflates the layout and hands the new root to bind, or calls bind on a view tree
 * it already has. bind resolves fourteen ids in a fixed order and builds the binding only when
 * every one is found, so each public field of a returned instance is non-null.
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

public final class AlertClearCartBinding implements ViewBinding {
  /**
   * The view that was given to bind, exposed through getRoot; the public fields were all found
   * beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alertBacking;

  @NonNull
  public final View alertButtonBackground2;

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

  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final View spacer;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private AlertClearCartBinding(@NonNull FrameLayout rootView, @NonNull View alertBacking,
      @NonNull View alertButtonBackground2, @NonNull Button alertButtonLeft,
      @NonNull View alertButtonSpacer, @NonNull View alertButtonSpacer4,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle, @NonNull View buttonLeftBacking,
      @NonNull Button buttonRight, @NonNull View buttonRightBacking, @NonNull View popUp,
      @NonNull View popUpBacking, @NonNull ImageView popUpBacking2, @NonNull View spacer) {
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add getRoot() to a view tree itself.
   */
  @NonNull
  public static AlertClearCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static AlertClearCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding it, so the add happens only when requested below.
    View root = inflater.inflate(R.layout.alert_clear_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the fourteen ids. The root is cast to FrameLayout
   * only after every lookup succeeds, so a different root type fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static AlertClearCartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id holding the id that
    // was being searched. For example, if both alert_backing and spacer are absent, the lookup
    // stops at alert_backing and only that name is reported.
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

      id = R.id.alert_button_left;
      // The result is assigned directly to Button, so a view of another type at this id raises
      // ClassCastException instead of taking the missing-view path.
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

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new AlertClearCartBinding((FrameLayout) rootView, alertBacking, alertButtonBackground2,
          alertButtonLeft, alertButtonSpacer, alertButtonSpacer4, alertMessage, alertTitle,
          buttonLeftBacking, buttonRight, buttonRightBacking, popUp, popUpBacking, popUpBacking2,
          spacer);
    }
    // Converts the numeric id into its full resource name, one ending in id/alert_title for
    // example, so the message names the layout element rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
