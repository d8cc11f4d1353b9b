/*
 * Holds typed references to the views of the alert_item_delete layout, whose root is a
 * FrameLayout. The layout contains two Buttons, two TextViews, one ImageView and nine plain Views.
 * Callers get an instance from inflate, which inflates the layout and then calls bind, or from
 * bind on an existing view tree. bind checks fourteen ids one after another and builds the binding
 * only when all are found, so no public field of a returned binding is null; the first missing id
 * ends the process with an exception.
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

public final class AlertItemDeleteBinding implements ViewBinding {
  /**
   * The view that was passed to bind and is returned by getRoot; every public field lives beneath
   * it.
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
   * Private, so the only way to obtain an instance is through bind, which has null-checked all
   * fourteen views first.
   */
  private AlertItemDeleteBinding(@NonNull FrameLayout rootView,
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the FrameLayout root receives no container layout params and
   * must be attached by the caller.
   */
  @NonNull
  public static AlertItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent is not allowed, since parent is used
   * directly to add the root.
   */
  @NonNull
  public static AlertItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attachment is done explicitly below, and only
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.alert_item_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants have all fourteen ids. The root is cast to FrameLayout only
   * after the lookups, so a wrong root type surfaces as ClassCastException, not as a missing view.
   */
  @NonNull
  public static AlertItemDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    // Breaking out of the labeled block skips construction, and id still holds the id that was
    // being searched. For example, if button_accepted and spacer are both absent, the search halts
    // at button_accepted and only that name is reported.
    missingId: {
      id = R.id.alert_button_background2;
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

      id = R.id.alert_button_declined;
      // The declined and accepted buttons are both required, each assigned straight to Button, so
      // a view of a different type at either id raises ClassCastException.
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
      // Typed as ImageView, unlike the plain View found at pop_up_backing, so this id must refer
      // to an ImageView in the layout.
      ImageView popUpBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking2 == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new AlertItemDeleteBinding((FrameLayout) rootView, alertButtonBackground2,
          alertButtonDeclined, alertButtonSpacer, alertButtonSpacer4, alertDeleteBacking,
          alertMessage, alertTitle, buttonAccepted, buttonAcceptedBacking, buttonDeclinedBacking,
          popUp, popUpBacking, popUpBacking2, spacer);
    }
    // The numeric id becomes its full resource name, ending for example in
    // id/alert_delete_backing, so the error points to the exact layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
