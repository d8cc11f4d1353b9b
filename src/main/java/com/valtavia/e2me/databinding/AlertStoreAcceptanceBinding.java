/*
 * Holds typed references to the views of the alert_store_acceptance layout, so callers can reach
 * its title and message TextViews, its two Buttons and its backing and spacer views without
 * repeated lookups. Either inflate overload builds the layout and passes the new root to bind.
 * bind can also be called on a view inflated elsewhere. bind looks up all thirteen child views by
 * id and calls the private constructor only once every one is found. Each instance keeps one root
 * FrameLayout and its children in final fields.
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

public final class AlertStoreAcceptanceBinding implements ViewBinding {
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

  private AlertStoreAcceptanceBinding(@NonNull FrameLayout rootView,
      @NonNull View alertButtonBackground2, @NonNull Button alertButtonDeclined,
      @NonNull View alertButtonSpacer, @NonNull View alertButtonSpacer4,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle, @NonNull Button buttonAccepted,
      @NonNull View buttonAcceptedBacking, @NonNull View buttonDeclinedBacking,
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
    this.buttonAcceptedBacking = buttonAcceptedBacking;
    this.buttonDeclinedBacking = buttonDeclinedBacking;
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
  public static AlertStoreAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertStoreAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and done below by hand, so the returned view is the layout root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.alert_store_acceptance, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertStoreAcceptanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the code after it, skipping the
    // constructor; id always holds the id tried last, so the exception names the first missing
    // view.
    missingId: {
      // Lookups run in this fixed order: if alert_button_background2 is found but
      // alert_button_declined is not, the break leaves id at R.id.alert_button_declined, that name
      // is reported, and the later ids are never checked.
      id = R.id.alert_button_background2;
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

      // Reached only when all thirteen lookups succeeded; a root that is not a FrameLayout still
      // fails here with a ClassCastException.
      return new AlertStoreAcceptanceBinding((FrameLayout) rootView, alertButtonBackground2,
          alertButtonDeclined, alertButtonSpacer, alertButtonSpacer4, alertMessage, alertTitle,
          buttonAccepted, buttonAcceptedBacking, buttonDeclinedBacking, popUp, popUpBacking,
          popUpBacking2, spacer);
    }
    // Turns the numeric id into its package:type/entry resource name so the message reads by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception instead of a null field, so no caller ever holds a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
