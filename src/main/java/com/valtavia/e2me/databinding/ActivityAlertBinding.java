/*
 * Binds the activity_alert layout. inflate builds the tree and passes its RelativeLayout root to
 * bind, which looks up the alert button, its background, the message and title texts, the pop-up
 * views and section_list by id, in that order. The first id not found ends the search and is
 * reported by resource name in a NullPointerException. Otherwise a binding holding all of these
 * views is returned, and its fields stay fixed for its lifetime.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button alertButton;

  @NonNull
  public final View alertButtonBackground;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final View sectionList;

  private ActivityAlertBinding(@NonNull RelativeLayout rootView, @NonNull Button alertButton,
      @NonNull View alertButtonBackground, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull View sectionList) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.alertButtonBackground = alertButtonBackground;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.sectionList = sectionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view manually keeps the returned view as the layout's
    // root rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Example: if alert_message is absent, the checks for alert_button and alert_button_background
    // pass, the third check breaks with id set to R.id.alert_message, and the throw below reports
    // that name.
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

      id = R.id.section_list;
      View sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all lookups. A root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new ActivityAlertBinding((RelativeLayout) rootView, alertButton, alertButtonBackground,
          alertMessage, alertTitle, popUp, popUpBacking, sectionList);
    }
    // Because id is reassigned before each lookup, only the first absent view is named, even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
