/*
 * Wraps the views of the alert_plit_payment layout so callers reach its 21 child views through
 * typed, non-null fields instead of repeated lookups. Callers either inflate the layout, which
 * then calls bind, or call bind directly on a view already inflated from that layout. bind looks
 * each required view up by id in a fixed order and builds the instance only once all of them are
 * found. If any is missing, it throws an exception naming the first id that was not found.
 * Instances hold no state beyond these view references, which are fixed at construction.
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

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot without knowing the
 * concrete layout type.
 */
public final class AlertPlitPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to FrameLayout, so the layout's top-level element
   * must be a FrameLayout or a subclass of it.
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
  public final View alertDeleteBacking;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertMessage2;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button buttonAccepted;

  @NonNull
  public final View buttonAcceptedBacking;

  @NonNull
  public final View buttonDeclinedBacking;

  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final TextView deliveryFeeValue;

  @NonNull
  public final TextView driverTip;

  @NonNull
  public final TextView driverTipValue;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  /**
   * The only ImageView field; the layout element with id pop_up_backing2 must be an ImageView or
   * subclass, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalValue;

  /**
   * Private so that bind is the only way to create an instance, which ensures every field is
   * non-null whenever a caller sees it.
   */
  private AlertPlitPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull View alertButtonBackground2, @NonNull Button alertButtonDeclined,
      @NonNull View alertButtonSpacer, @NonNull View alertButtonSpacer4,
      @NonNull View alertDeleteBacking, @NonNull TextView alertMessage,
      @NonNull TextView alertMessage2, @NonNull TextView alertTitle, @NonNull Button buttonAccepted,
      @NonNull View buttonAcceptedBacking, @NonNull View buttonDeclinedBacking,
      @NonNull TextView deliveryFee, @NonNull TextView deliveryFeeValue,
      @NonNull TextView driverTip, @NonNull TextView driverTipValue, @NonNull View popUp,
      @NonNull View popUpBacking, @NonNull ImageView popUpBacking2, @NonNull View spacer,
      @NonNull TextView total, @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.alertButtonBackground2 = alertButtonBackground2;
    this.alertButtonDeclined = alertButtonDeclined;
    this.alertButtonSpacer = alertButtonSpacer;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.alertDeleteBacking = alertDeleteBacking;
    this.alertMessage = alertMessage;
    this.alertMessage2 = alertMessage2;
    this.alertTitle = alertTitle;
    this.buttonAccepted = buttonAccepted;
    this.buttonAcceptedBacking = buttonAcceptedBacking;
    this.buttonDeclinedBacking = buttonDeclinedBacking;
    this.deliveryFee = deliveryFee;
    this.deliveryFeeValue = deliveryFeeValue;
    this.driverTip = driverTip;
    this.driverTipValue = driverTipValue;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking2 = popUpBacking2;
    this.spacer = spacer;
    this.total = total;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind; nothing is created or copied here.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container and the view is left detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AlertPlitPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * then called on it; when false, the parent only guides inflation.
   */
  @NonNull
  public static AlertPlitPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the inflater returns the layout's own root
    // rather than the parent, and that root is what bind needs; passing parent still lets the
    // inflater build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.alert_plit_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, this fails the same way a direct bind call would, after
    // the root has already been added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static AlertPlitPaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a lookup returns null and the block is
    // left, it still names the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error code below it, while full success
    // reaches the return inside the block and never runs that code.
    missingId: {
      id = R.id.alert_button_background2;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; its result is cast to the declared type at this assignment, so an id bound to a view
      // of the wrong class throws ClassCastException rather than breaking out.
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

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

      id = R.id.alert_delete_backing;
      View alertDeleteBacking = ViewBindings.findChildViewById(rootView, id);
      if (alertDeleteBacking == null) {
        break missingId;
      }

      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_message2;
      TextView alertMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage2 == null) {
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

      id = R.id.button_accepted_backing;
      View buttonAcceptedBacking = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptedBacking == null) {
        break missingId;
      }

      id = R.id.button_declined_backing;
      View buttonDeclinedBacking = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeclinedBacking == null) {
        break missingId;
      }

      id = R.id.delivery_fee;
      TextView deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
        break missingId;
      }

      id = R.id.delivery_fee_value;
      TextView deliveryFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeValue == null) {
        break missingId;
      }

      id = R.id.driverTip;
      TextView driverTip = ViewBindings.findChildViewById(rootView, id);
      if (driverTip == null) {
        break missingId;
      }

      id = R.id.driverTip_value;
      TextView driverTipValue = ViewBindings.findChildViewById(rootView, id);
      if (driverTipValue == null) {
        break missingId;
      }

      id = R.id.pop_up;
      // Lookups run in a fixed order, so if several ids are absent, only the first one in this
      // order is reported.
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

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all 21 lookups succeed, so a root of another class
      // fails with ClassCastException even when every child is present.
      return new AlertPlitPaymentBinding((FrameLayout) rootView, alertButtonBackground2,
          alertButtonDeclined, alertButtonSpacer, alertButtonSpacer4, alertDeleteBacking,
          alertMessage, alertMessage2, alertTitle, buttonAccepted, buttonAcceptedBacking,
          buttonDeclinedBacking, deliveryFee, deliveryFeeValue, driverTip, driverTipValue, popUp,
          popUpBacking, popUpBacking2, spacer, total, totalValue);
    }
    // Example: if every view except total_value is present, id still holds R.id.total_value here,
    // and getResourceName yields a name of the form package:id/total_value.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that resource name, so it identifies the layout
    // entry rather than a raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
