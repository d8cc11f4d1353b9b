/*
 * Gives typed access to the views of the alert_awaiting_user_edit layout by holding its
 * FrameLayout root and nine child views in final fields. Each inflate method builds the tree from
 * that layout and passes the root to bind, which can also wrap a tree inflated elsewhere. bind
 * checks each id in a fixed order and calls the private constructor only when every view is
 * present, so an instance never holds a null view.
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

public final class AlertAwaitingUserEditBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; a root of any other type fails with
   * ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alertButtonBackground2;

  @NonNull
  public final View alertButtonSpacer4;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  /**
   * Typed as Button, so bind fails with ClassCastException if the button_accepted id belongs to a
   * view of another type.
   */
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
   * Private, so bind is the only way to get an instance, and it calls this only after all nine
   * lookups return non-null.
   */
  private AlertAwaitingUserEditBinding(@NonNull FrameLayout rootView,
      @NonNull View alertButtonBackground2, @NonNull View alertButtonSpacer4,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle,
      @NonNull Button buttonAccepted, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull ImageView popUpBacking2, @NonNull View spacer) {
    this.rootView = rootView;
    this.alertButtonBackground2 = alertButtonBackground2;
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

  /**
   * Inflates without a parent or attaching, so the root has no parent layout params and the caller
   * must add getRoot() to a container.
   */
  @NonNull
  public static AlertAwaitingUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAwaitingUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the parent given and attachToRoot false, the inflater builds layout params for the root
    // from the parent but returns the inflated layout itself.
    View root = inflater.inflate(R.layout.alert_awaiting_user_edit, parent, false);
    // addView is called on parent directly, so a null parent with attachToParent true throws
    // NullPointerException; the view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAwaitingUserEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every break skips the return and lands on the error path with id set to the first lookup
    // that returned null.
    missingId: {
      // The first lookup; when several views are missing, the one earliest in this order is
      // reported.
      id = R.id.alert_button_background2;
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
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

      // Reached only after all nine lookups succeed; the FrameLayout cast is the last check.
      return new AlertAwaitingUserEditBinding((FrameLayout) rootView, alertButtonBackground2,
          alertButtonSpacer4, alertMessage, alertTitle, buttonAccepted, popUp, popUpBacking,
          popUpBacking2, spacer);
    }
    // getResourceName gives the package:type/entry form of the id, e.g. the button_accepted entry
    // when the four views before it exist but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so both inflate methods either return a complete binding
    // or pass this unchecked exception on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
