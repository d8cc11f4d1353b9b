/*
 * Gives typed access to the views of the alert_store_acceptance_edit layout: a title and a message
 * TextView, three Buttons, and several backing and spacer views. The inflate overloads create the
 * layout and hand the fresh root to bind. bind checks all ten child ids in a fixed order and
 * builds the instance only when each one is present. Otherwise it throws, naming the first id that
 * was not found.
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

public final class AlertStoreAcceptanceEditBinding implements ViewBinding {
  /**
   * Stored as FrameLayout because bind casts the root to that type before passing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alertButtonSpacer4;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonDecline;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final View spacer;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private AlertStoreAcceptanceEditBinding(@NonNull FrameLayout rootView,
      @NonNull View alertButtonSpacer4, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle, @NonNull Button buttonAccept, @NonNull Button buttonDecline,
      @NonNull Button buttonEdit, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull ImageView popUpBacking2, @NonNull View spacer) {
    this.rootView = rootView;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.buttonAccept = buttonAccept;
    this.buttonDecline = buttonDecline;
    this.buttonEdit = buttonEdit;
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
  public static AlertStoreAcceptanceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertStoreAcceptanceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.alert_store_acceptance_edit, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertStoreAcceptanceEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup jumps past the return to the error path; because id is assigned before each
    // lookup, it always names the first view that is missing.
    missingId: {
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

      // Example: in a layout lacking button_accept, the first three lookups succeed, this one
      // returns null, and the message ends with the resource name of button_accept.
      id = R.id.button_accept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_decline;
      Button buttonDecline = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecline == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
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

      // All ten views exist at this point; a root that is not a FrameLayout still fails at this
      // cast.
      return new AlertStoreAcceptanceEditBinding((FrameLayout) rootView, alertButtonSpacer4,
          alertMessage, alertTitle, buttonAccept, buttonDecline, buttonEdit, popUp, popUpBacking,
          popUpBacking2, spacer);
    }
    // Resolves the id to its resource name so the error text identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
