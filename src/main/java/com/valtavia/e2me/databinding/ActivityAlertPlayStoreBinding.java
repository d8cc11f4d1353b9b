/*
 * Binds the activity_alert_play_store layout, whose root must be a RelativeLayout, to typed
 * references to its seven required children. inflate builds the layout detached, adds it to a
 * parent if asked, and hands it to bind. bind looks up each child in declaration order and either
 * builds the instance or throws, naming the first missing id. The fields are final and assigned
 * only in the private constructor, so any binding returned has every view present.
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

public final class ActivityAlertPlayStoreBinding implements ViewBinding {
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

  private ActivityAlertPlayStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull Button alertButton, @NonNull View alertButtonBackground,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle, @NonNull View popUp,
      @NonNull View popUpBacking, @NonNull View sectionList) {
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
  public static ActivityAlertPlayStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root has no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertPlayStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because with true the inflater would return the parent,
    // while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_alert_play_store, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertPlayStoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the lookup
    // that failed. For example, if only section_list is absent, the six earlier lookups pass and
    // the message names section_list.
    missingId: {
      id = R.id.alert_button;
      // The assignment casts the found view to Button, so a view with this id but another class
      // throws ClassCastException.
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

      // The RelativeLayout cast runs only after all seven children were found, so a root of
      // another type throws ClassCastException here.
      return new ActivityAlertPlayStoreBinding((RelativeLayout) rootView, alertButton,
          alertButtonBackground, alertMessage, alertTitle, popUp, popUpBacking, sectionList);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
