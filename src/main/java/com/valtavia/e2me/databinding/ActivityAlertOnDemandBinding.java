/*
 * Holds typed references to the views of the activity_alert_on_demand layout, so callers reach
 * each child without repeated lookups. Either inflate overload builds that layout and passes its
 * root to bind. bind finds each required child by id in a fixed order and stops at the first one
 * that is absent. Otherwise it builds the instance through the private constructor. Every
 * reference is final and set once, so an instance exists only after all fourteen children were
 * found and the root was cast to a FrameLayout.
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

public final class ActivityAlertOnDemandBinding implements ViewBinding {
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
  public final TextView alertTitle;

  @NonNull
  public final Button buttonAccepted;

  @NonNull
  public final View buttonAcceptedBacking;

  @NonNull
  public final View buttonDeclinedBacking;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final View spacer;

  /**
   * Private, so bind is the only way to get an instance; it stores views that bind has already
   * checked and does no null checks of its own.
   */
  private ActivityAlertOnDemandBinding(@NonNull FrameLayout rootView,
      @NonNull View alertButtonBackground2, @NonNull Button alertButtonDeclined,
      @NonNull View alertButtonSpacer, @NonNull View alertButtonSpacer4,
      @NonNull View alertDeleteBacking, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle, @NonNull Button buttonAccepted,
      @NonNull View buttonAcceptedBacking, @NonNull View buttonDeclinedBacking,
      @NonNull View popUp, @NonNull View popUpBacking, @NonNull ImageView popUpBacking2,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.alertButtonBackground2 = alertButtonBackground2;
    this.alertButtonDeclined = alertButtonDeclined;
    this.alertButtonSpacer = alertButtonSpacer;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.alertDeleteBacking = alertDeleteBacking;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.buttonAccepted = buttonAccepted;
    this.buttonAcceptedBacking = buttonAcceptedBacking;
    this.buttonDeclinedBacking = buttonDeclinedBacking;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking2 = popUpBacking2;
    this.spacer = spacer;
  }

  /**
   * Returns the same object bind received, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent-derived layout params and stays unattached.
   */
  @NonNull
  public static ActivityAlertOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAlertOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while false keeps the root
    // detached. With true the inflater would return the parent instead, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_alert_on_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or of one with the same ids, and must be a
   * FrameLayout. Otherwise bind throws NullPointerException for a missing child or
   * ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityAlertOnDemandBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step assigns id before searching, and breaking out of this block skips the return and
    // reaches the throw with id naming the first absent view. For example, if the first six
    // lookups succeed and alert_title is missing, id is R.id.alert_title and the message names
    // that resource.
    missingId: {
      id = R.id.alert_button_background2;
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

      id = R.id.alert_button_declined;
      // The lookup result is cast to the declared type on assignment, so a view with this id but
      // another class fails with ClassCastException instead of the missing-view message.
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

      // Reached only when all fourteen lookups were non-null. The FrameLayout cast runs last, so a
      // wrong root type shows up only after every child was found.
      return new ActivityAlertOnDemandBinding((FrameLayout) rootView, alertButtonBackground2,
          alertButtonDeclined, alertButtonSpacer, alertButtonSpacer4, alertDeleteBacking,
          alertMessage, alertTitle, buttonAccepted, buttonAcceptedBacking, buttonDeclinedBacking,
          popUp, popUpBacking, popUpBacking2, spacer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
