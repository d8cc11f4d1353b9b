/*
 * Gives typed access to the views of the alert_address_out_of_range layout by holding its
 * FrameLayout root and nine child views in final fields. Both inflate methods create the tree from
 * that layout and hand the root to bind, which can also be called on an existing tree. bind looks
 * up each id in a fixed order and builds an instance only when all nine are found, otherwise it
 * throws with the name of the first missing id.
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

public final class AlertAddressOutOfRangeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the cast to FrameLayout, so a root of another type fails
   * with ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alertBacking;

  @NonNull
  public final View alertButtonSpacer4;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  /**
   * The only child typed as ImageView here, so a view under pop_up_backing2 that is not an
   * ImageView fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final View spacer;

  /**
   * Reached only from bind, after every child lookup has returned a non-null view.
   */
  private AlertAddressOutOfRangeBinding(@NonNull FrameLayout rootView,
      @NonNull View alertBacking, @NonNull View alertButtonSpacer4, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle, @NonNull Button buttonRight, @NonNull View popUp,
      @NonNull View popUpBacking, @NonNull ImageView popUpBacking2, @NonNull View spacer) {
    this.rootView = rootView;
    this.alertBacking = alertBacking;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.buttonRight = buttonRight;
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
   * Inflates with no parent, so the caller must attach getRoot() to a container itself.
   */
  @NonNull
  public static AlertAddressOutOfRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAddressOutOfRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false builds layout params for the root from it without
    // attaching, so root is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.alert_address_out_of_range, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly;
    // the view is attached before bind can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAddressOutOfRangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break jumps past the return to the error path, leaving id at the id whose lookup failed.
    missingId: {
      id = R.id.alert_backing;
      View alertBacking = ViewBindings.findChildViewById(rootView, id);
      if (alertBacking == null) {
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

      id = R.id.button_right;
      Button buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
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

      // Runs only when all nine lookups passed; the FrameLayout cast is checked last.
      return new AlertAddressOutOfRangeBinding((FrameLayout) rootView, alertBacking,
          alertButtonSpacer4, alertMessage, alertTitle, buttonRight, popUp, popUpBacking,
          popUpBacking2, spacer);
    }
    // Converts the numeric id to its resource name so the message names the missing entry, e.g.
    // the button_right id if the first four views are found and that one is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
