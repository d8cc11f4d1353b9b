/*
 * Holds typed references to the views of the alert_driver_acceptance layout, whose root is a
 * RelativeLayout. The layout contains two Buttons, three TextViews, a ProgressBar and seven plain
 * Views. inflate produces the view tree and delegates to bind. bind resolves thirteen ids in a
 * fixed order and constructs the binding only once all are present, so every public field of a
 * returned instance is non-null and the first absent id is reported in a thrown exception.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class AlertDriverAcceptanceBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it, and the thirteen public fields are all found
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button alertButton;

  @NonNull
  public final View alertButtonBackground;

  @NonNull
  public final View alertButtonBackground2;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeTrackingView;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final View popUpSuccess;

  @NonNull
  public final ProgressBar progressButton;

  @NonNull
  public final View sectionList;

  /**
   * Private, so instances can be created only by bind after each argument has been checked against
   * null.
   */
  private AlertDriverAcceptanceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button alertButton, @NonNull View alertButtonBackground,
      @NonNull View alertButtonBackground2, @NonNull TextView alertMessage,
      @NonNull TextView alertTime, @NonNull TextView alertTitle, @NonNull Button closeButton,
      @NonNull View closeTrackingView, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull View popUpSuccess, @NonNull ProgressBar progressButton,
      @NonNull View sectionList) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.alertButtonBackground = alertButtonBackground;
    this.alertButtonBackground2 = alertButtonBackground2;
    this.alertMessage = alertMessage;
    this.alertTime = alertTime;
    this.alertTitle = alertTitle;
    this.closeButton = closeButton;
    this.closeTrackingView = closeTrackingView;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpSuccess = popUpSuccess;
    this.progressButton = progressButton;
    this.sectionList = sectionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDriverAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is added to it directly.
   */
  @NonNull
  public static AlertDriverAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params here; attaching is done
    // separately below, so it happens only on request.
    View root = inflater.inflate(R.layout.alert_driver_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose descendants carry the thirteen ids. The final RelativeLayout cast throws
   * ClassCastException for another root type, but only after every lookup has passed.
   */
  @NonNull
  public static AlertDriverAcceptanceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    // A failed lookup breaks out with id still holding the id being searched. If alert_time and
    // section_list were both missing, only alert_time would be reported, because it is checked
    // first.
    missingId: {
      id = R.id.alert_button;
      Button alertButton = ViewBindings.findChildViewById(rootView, id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.alert_button_background;
      View alertButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground == null) {
        break missingId;
      }

      id = R.id.alert_button_background2;
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_time;
      TextView alertTime = ViewBindings.findChildViewById(rootView, id);
      if (alertTime == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The resource id is spelled closeTracking_view, in mixed case, while the field is
      // closeTrackingView; the lookup must match the id exactly as the layout declares it.
      id = R.id.closeTracking_view;
      View closeTrackingView = ViewBindings.findChildViewById(rootView, id);
      if (closeTrackingView == null) {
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

      id = R.id.pop_up_success;
      View popUpSuccess = ViewBindings.findChildViewById(rootView, id);
      if (popUpSuccess == null) {
        break missingId;
      }

      id = R.id.progress_button;
      // Assigned directly to ProgressBar, so a view of another type at progress_button raises
      // ClassCastException rather than the missing-view error.
      ProgressBar progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.section_list;
      View sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      return new AlertDriverAcceptanceBinding((RelativeLayout) rootView, alertButton,
          alertButtonBackground, alertButtonBackground2, alertMessage, alertTime, alertTitle,
          closeButton, closeTrackingView, popUp, popUpBacking, popUpSuccess, progressButton,
          sectionList);
    }
    // getResourceName gives the full name, ending for example in id/pop_up_success, which makes
    // the message point at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
