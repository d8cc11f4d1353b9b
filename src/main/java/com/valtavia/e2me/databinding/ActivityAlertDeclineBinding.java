/*
 * Binds the activity_alert_decline layout: a titled pop-up with an alert button, a close button,
 * padding views and a RecyclerView. inflate creates the tree and hands its root to bind. bind
 * resolves each required id in turn, throws a NullPointerException naming the first one absent,
 * and otherwise returns a binding whose fields never change. The recyclerView field gives callers
 * the list widget directly; nothing here sets an adapter or layout manager on it, so the caller
 * must set them before the list shows anything.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityAlertDeclineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button alertButton;

  @NonNull
  public final View alertButtonBackground;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonView;

  @NonNull
  public final View padding;

  @NonNull
  public final View padding2;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  /**
   * Declared as the AndroidX RecyclerView, so the layout must use that class or a subclass under
   * recycler_view. Any other list view fails the cast in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View sectionList;

  private ActivityAlertDeclineBinding(@NonNull RelativeLayout rootView, @NonNull Button alertButton,
      @NonNull View alertButtonBackground, @NonNull TextView alertTitle,
      @NonNull Button closeButton, @NonNull View closeButtonView, @NonNull View padding,
      @NonNull View padding2, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull RecyclerView recyclerView, @NonNull View sectionList) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.alertButtonBackground = alertButtonBackground;
    this.alertTitle = alertTitle;
    this.closeButton = closeButton;
    this.closeButtonView = closeButtonView;
    this.padding = padding;
    this.padding2 = padding2;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.recyclerView = recyclerView;
    this.sectionList = sectionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertDeclineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertDeclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // bind requires, rather than parent.
    View root = inflater.inflate(R.layout.activity_alert_decline, parent, false);
    // parent must be non-null here whenever attachToParent is true. The attach happens before
    // bind, so a missing view is reported after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertDeclineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // padding and padding2 are separate required ids, so each must exist. If only padding2 is
    // missing, id equals R.id.padding2 at the break and the message names padding2.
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

      id = R.id.close_button_view;
      View closeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonView == null) {
        break missingId;
      }

      id = R.id.padding;
      View padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.padding2;
      View padding2 = ViewBindings.findChildViewById(rootView, id);
      if (padding2 == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.section_list;
      View sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing view is reported before a
      // wrong root type would be.
      return new ActivityAlertDeclineBinding((RelativeLayout) rootView, alertButton,
          alertButtonBackground, alertTitle, closeButton, closeButtonView, padding, padding2, popUp,
          popUpBacking, recyclerView, sectionList);
    }
    // id holds the failed lookup's identifier, which getResourceName converts to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
