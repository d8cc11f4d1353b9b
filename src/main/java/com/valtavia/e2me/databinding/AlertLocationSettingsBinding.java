/*
 * Holds typed references to the views of the alert_location_settings layout, whose root is a
 * FrameLayout. The layout contains a title and message TextView, two Buttons, an ImageView and
 * nine plain Views used for backings and spacers. inflate inflates the layout and hands its root
 * to bind, and bind can also be called on a view tree the caller already has. bind resolves
 * fourteen ids in a fixed order and returns a binding only when all are found, otherwise it throws
 * with the first missing id.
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

public final class AlertLocationSettingsBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; all public fields were found beneath it.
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
   * Private, so instances come only from bind, which stores views here only after each has passed
   * a null check.
   */
  private AlertLocationSettingsBinding(@NonNull FrameLayout rootView, @NonNull View alertBacking,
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
   * With no parent, the root gets no layout params from a container, and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static AlertLocationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added to it directly.
   */
  @NonNull
  public static AlertLocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; the real add is done
    // below, and only on request.
    View root = inflater.inflate(R.layout.alert_location_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose descendants carry the fourteen ids will do. The FrameLayout cast comes after
   * all lookups, so another root type fails with ClassCastException once every id has been found.
   */
  @NonNull
  public static AlertLocationSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    // A failed lookup breaks out with id naming the view being searched. If alert_message and
    // pop_up were both missing, only alert_message would be reported, since it comes earlier in
    // the sequence.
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
      // Assigned directly to Button, so a view of another type at alert_button_left raises
      // ClassCastException instead of the missing-view error.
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
      // Required to be an ImageView, while pop_up_backing just above is accepted as any View.
      ImageView popUpBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking2 == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new AlertLocationSettingsBinding((FrameLayout) rootView, alertBacking,
          alertButtonBackground2, alertButtonLeft, alertButtonSpacer, alertButtonSpacer4,
          alertMessage, alertTitle, buttonLeftBacking, buttonRight, buttonRightBacking, popUp,
          popUpBacking, popUpBacking2, spacer);
    }
    // Replaces the integer id with its full resource name, ending for example in id/button_right,
    // so the message identifies the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
