/*
 * Gives typed access to the views of the scheduale_success_alert layout, seventeen required
 * children under a FrameLayout root. Either inflate overload creates the tree, can add it to a
 * parent, and passes the root to bind. bind looks up every child by id in a fixed order and throws
 * on the first missing one. Only when all are found does it call the private constructor, which
 * stores the references in final fields. The binding keeps no other state, and every field refers
 * to a view inside the tree under getRoot.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class SchedualeSuccessAlertBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class, so the layout's top element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alertButtonBackground2;

  @NonNull
  public final Button alertButtonCancelled;

  @NonNull
  public final View alertButtonSpacer;

  @NonNull
  public final View alertButtonSpacer4;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView backingImage;

  /**
   * A view class from the blurview library. The lookup only finds it if the layout declares that
   * exact class or a subclass for this id.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final View buttonCancelledBacking;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final View buttonOkBacking;

  /**
   * Held as a RelativeLayout, so callers can reach its own children or layout methods without a
   * cast.
   */
  @NonNull
  public final RelativeLayout noStoresAlert;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final ImageView popUpBacking5;

  @NonNull
  public final TextView schedualedTimeLabel;

  @NonNull
  public final View spacer;

  /**
   * Private, so the only way in is through bind, which has checked that none of these arguments is
   * null.
   */
  private SchedualeSuccessAlertBinding(@NonNull FrameLayout rootView,
      @NonNull View alertButtonBackground2, @NonNull Button alertButtonCancelled,
      @NonNull View alertButtonSpacer, @NonNull View alertButtonSpacer4,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle, @NonNull ImageView backingImage,
      @NonNull BlurView blurView, @NonNull View buttonCancelledBacking, @NonNull Button buttonOk,
      @NonNull View buttonOkBacking, @NonNull RelativeLayout noStoresAlert, @NonNull View popUp,
      @NonNull View popUpBacking, @NonNull ImageView popUpBacking5,
      @NonNull TextView schedualedTimeLabel, @NonNull View spacer) {
    this.rootView = rootView;
    this.alertButtonBackground2 = alertButtonBackground2;
    this.alertButtonCancelled = alertButtonCancelled;
    this.alertButtonSpacer = alertButtonSpacer;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.backingImage = backingImage;
    this.blurView = blurView;
    this.buttonCancelledBacking = buttonCancelledBacking;
    this.buttonOk = buttonOk;
    this.buttonOkBacking = buttonOkBacking;
    this.noStoresAlert = noStoresAlert;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking5 = popUpBacking5;
    this.schedualedTimeLabel = schedualedTimeLabel;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root passed to bind, unchanged, so adding this to a container adds the whole
    // alert.
    return rootView;
  }

  @NonNull
  public static SchedualeSuccessAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedualeSuccessAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attach stays
    // false so the returned view is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.scheduale_success_alert, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedualeSuccessAlertBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in "id".
    int id;
    // The lookups run in declaration order and stop at the first missing view, so only one missing
    // id is ever reported even if several are absent.
    missingId: {
      id = R.id.alert_button_background2;
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

      id = R.id.alert_button_cancelled;
      Button alertButtonCancelled = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonCancelled == null) {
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

      id = R.id.backing_image;
      ImageView backingImage = ViewBindings.findChildViewById(rootView, id);
      if (backingImage == null) {
        break missingId;
      }

      id = R.id.blurView;
      // findChildViewById returns its generic type unchecked, so if the view with this id is of
      // another class, the assignment throws ClassCastException instead of reaching the
      // missing-view path.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.button_cancelled_backing;
      View buttonCancelledBacking = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelledBacking == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_ok_backing;
      View buttonOkBacking = ViewBindings.findChildViewById(rootView, id);
      if (buttonOkBacking == null) {
        break missingId;
      }

      id = R.id.no_stores_alert;
      RelativeLayout noStoresAlert = ViewBindings.findChildViewById(rootView, id);
      if (noStoresAlert == null) {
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

      id = R.id.pop_up_backing5;
      ImageView popUpBacking5 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking5 == null) {
        break missingId;
      }

      id = R.id.schedualed_time_label;
      TextView schedualedTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (schedualedTimeLabel == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new SchedualeSuccessAlertBinding((FrameLayout) rootView, alertButtonBackground2,
          alertButtonCancelled, alertButtonSpacer, alertButtonSpacer4, alertMessage, alertTitle,
          backingImage, blurView, buttonCancelledBacking, buttonOk, buttonOkBacking, noStoresAlert,
          popUp, popUpBacking, popUpBacking5, schedualedTimeLabel, spacer);
    }
    // The message carries the resource name, for example com.valtavia.e2me:id/spacer,
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources, which would replace this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
