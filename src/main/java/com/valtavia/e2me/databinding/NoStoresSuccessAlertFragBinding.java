/*
 * Binds the no_stores_success_alert_frag layout, a FrameLayout root holding the alert's title and
 * message, a close button, a blur view, several backing images and plain views. inflate builds the
 * tree and calls bind. bind looks up eleven children by ID in a fixed order. The first one missing
 * ends the search with a NullPointerException naming its ID. Otherwise the private constructor
 * stores all of them in final public fields. No state is shared between instances: each binding
 * refers only to the tree it was built from.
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

/**
 * Implements ViewBinding so the outer FrameLayout can be reached through getRoot by code that
 * knows only the interface.
 */
public final class NoStoresSuccessAlertFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView backingImage;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  /**
   * A RelativeLayout found by ID inside the tree; it is separate from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout noStoresAlert;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final ImageView popUpBacking5;

  @NonNull
  public final View sectionDeleteView;

  /**
   * Private, so bind is the only way to build one. Several parameters share the types View and
   * ImageView, so swapped arguments would still compile; the order must match the call in bind.
   */
  private NoStoresSuccessAlertFragBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle,
      @NonNull ImageView backingImage, @NonNull BlurView blurView, @NonNull Button closeButton,
      @NonNull RelativeLayout noStoresAlert, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull ImageView popUpBacking2, @NonNull ImageView popUpBacking5,
      @NonNull View sectionDeleteView) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.backingImage = backingImage;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.noStoresAlert = noStoresAlert;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking2 = popUpBacking2;
    this.popUpBacking5 = popUpBacking5;
    this.sectionDeleteView = sectionDeleteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied as LayoutParams
   * until it is added to a container.
   */
  @NonNull
  public static NoStoresSuccessAlertFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoStoresSuccessAlertFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root, and attaching is done by hand below;
    // parent still lets the inflater build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.no_stores_success_alert_frag, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoStoresSuccessAlertFragBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // id is updated before every lookup, so after a break it holds the ID that came back null. If
    // the first four children are found but close_button is absent, R.id.close_button is the ID
    // turned into the message.
    missingId: {
      id = R.id.alert_message;
      // Assignment casts the found view to TextView; a view with this ID of another class throws
      // ClassCastException instead of breaking out.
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
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.pop_up_backing2;
      ImageView popUpBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking2 == null) {
        break missingId;
      }

      id = R.id.pop_up_backing5;
      ImageView popUpBacking5 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking5 == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views; the cast fails if the root
      // is not a FrameLayout.
      return new NoStoresSuccessAlertFragBinding((FrameLayout) rootView, alertMessage, alertTitle,
          backingImage, blurView, closeButton, noStoresAlert, popUp, popUpBacking, popUpBacking2,
          popUpBacking5, sectionDeleteView);
    }
    // Runs only after a break; getResourceName gives the missing view's resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
