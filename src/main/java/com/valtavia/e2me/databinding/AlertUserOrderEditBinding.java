/*
 * Binds the alert_user_order_edit layout, exposing its title and message TextViews, two Buttons,
 * and its spacer and backing views as public final fields. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing root to bind. Both paths end in bind,
 * which finds eleven child views by id in a fixed order. It creates the instance only if none is
 * missing and otherwise throws with the name of the first absent id.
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

public final class AlertUserOrderEditBinding implements ViewBinding {
  /**
   * The root is kept as the FrameLayout produced by bind's cast and is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alertButtonBackground2;

  @NonNull
  public final Button alertButtonDeclined;

  @NonNull
  public final View alertButtonSpacer;

  @NonNull
  public final View alertButtonSpacer4;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button buttonAccepted;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final View spacer;

  /**
   * Private, so every instance passes through bind's checks and no field can start out null.
   */
  private AlertUserOrderEditBinding(@NonNull FrameLayout rootView,
      @NonNull View alertButtonBackground2, @NonNull Button alertButtonDeclined,
      @NonNull View alertButtonSpacer, @NonNull View alertButtonSpacer4,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle, @NonNull Button buttonAccepted,
      @NonNull View popUp, @NonNull View popUpBacking, @NonNull ImageView popUpBacking2,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.alertButtonBackground2 = alertButtonBackground2;
    this.alertButtonDeclined = alertButtonDeclined;
    this.alertButtonSpacer = alertButtonSpacer;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.buttonAccepted = buttonAccepted;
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

  @NonNull
  public static AlertUserOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertUserOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching is left to the step below
    // so the inflater returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.alert_user_order_edit, parent, false);
    // attachToParent true needs a non-null parent; a null one makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertUserOrderEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any null lookup skip straight to the error path below; id keeps the
    // last id tried, which is the first one missing.
    missingId: {
      id = R.id.alert_button_background2;
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

      // Example: if alert_button_background2 exists but alert_button_declined does not, the break
      // leaves id at R.id.alert_button_declined, and the nine remaining lookups are skipped.
      id = R.id.alert_button_declined;
      Button alertButtonDeclined = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonDeclined == null) {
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

      id = R.id.button_accepted;
      Button buttonAccepted = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccepted == null) {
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

      // Runs only after all eleven lookups succeeded; the cast still throws ClassCastException if
      // the root is not a FrameLayout.
      return new AlertUserOrderEditBinding((FrameLayout) rootView, alertButtonBackground2,
          alertButtonDeclined, alertButtonSpacer, alertButtonSpacer4, alertMessage, alertTitle,
          buttonAccepted, popUp, popUpBacking, popUpBacking2, spacer);
    }
    // Converts the numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
