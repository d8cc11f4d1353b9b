/*
 * Provides typed handles on the activity_driver_collect layout, a RelativeLayout root holding two
 * TextViews, two Buttons, one ImageView and nine plain Views. inflate builds the tree and calls
 * bind. bind resolves fourteen ids one after another and constructs the binding only if none is
 * missing. The first missing id stops the lookup and is raised as a NullPointerException carrying
 * its resource name.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityDriverCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View alertBacking;

  @NonNull
  public final View alertButtonBackground2;

  @NonNull
  public final Button alertButtonNo;

  @NonNull
  public final View alertButtonNoBacking;

  @NonNull
  public final View alertButtonSpacer;

  @NonNull
  public final View alertButtonSpacer4;

  @NonNull
  public final Button alertButtonYes;

  @NonNull
  public final View alertButtonYesBacking;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  /**
   * Unlike popUpBacking, which is a plain View, this one is typed ImageView, so the id
   * pop_up_backing2 must resolve to an ImageView.
   */
  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final View spacer;

  /**
   * Private, so only bind builds instances. Nine of the fourteen child parameters are plain View,
   * so the compiler accepts them in any order among themselves; keep the order matching the call
   * in bind.
   */
  private ActivityDriverCollectBinding(@NonNull RelativeLayout rootView, @NonNull View alertBacking,
      @NonNull View alertButtonBackground2, @NonNull Button alertButtonNo,
      @NonNull View alertButtonNoBacking, @NonNull View alertButtonSpacer,
      @NonNull View alertButtonSpacer4, @NonNull Button alertButtonYes,
      @NonNull View alertButtonYesBacking, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull ImageView popUpBacking2, @NonNull View spacer) {
    this.rootView = rootView;
    this.alertBacking = alertBacking;
    this.alertButtonBackground2 = alertButtonBackground2;
    this.alertButtonNo = alertButtonNo;
    this.alertButtonNoBacking = alertButtonNoBacking;
    this.alertButtonSpacer = alertButtonSpacer;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.alertButtonYes = alertButtonYes;
    this.alertButtonYesBacking = alertButtonYesBacking;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking2 = popUpBacking2;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false while still giving the parent keeps inflation from attaching. The addView
    // below attaches only when requested, and bind runs on the same view in both cases.
    View root = inflater.inflate(R.layout.activity_driver_collect, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverCollectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // Lookups proceed in field order, so the reported id is the earliest missing one in this
      // sequence, starting with alert_backing.
      id = R.id.alert_backing;
      View alertBacking = ViewBindings.findChildViewById(rootView, id);
      if (alertBacking == null) {
        break missingId;
      }

      // If alert_button_background2 is missing, alert_backing has already been found but is
      // discarded when the block exits.
      id = R.id.alert_button_background2;
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

      id = R.id.alert_button_no;
      Button alertButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonNo == null) {
        break missingId;
      }

      id = R.id.alert_button_no_backing;
      View alertButtonNoBacking = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonNoBacking == null) {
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

      id = R.id.alert_button_yes;
      Button alertButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonYes == null) {
        break missingId;
      }

      id = R.id.alert_button_yes_backing;
      View alertButtonYesBacking = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonYesBacking == null) {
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

      id = R.id.pop_up_backing2;
      ImageView popUpBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking2 == null) {
        break missingId;
      }

      // The same spacer id appears in activity_delivery_acceptance. Searching only under rootView
      // keeps the two layouts' views from mixing.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Runs only after all fourteen checks pass. The cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityDriverCollectBinding((RelativeLayout) rootView, alertBacking,
          alertButtonBackground2, alertButtonNo, alertButtonNoBacking, alertButtonSpacer,
          alertButtonSpacer4, alertButtonYes, alertButtonYesBacking, alertMessage, alertTitle, popUp,
          popUpBacking, popUpBacking2, spacer);
    }
    // The message names the id in package:type/name form, for example
    // com.valtavia.e2me:id/pop_up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the view tree is built. When inflate attached the view to a parent, it remains
    // there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
