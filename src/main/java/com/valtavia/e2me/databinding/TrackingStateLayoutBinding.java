/*
 * Binds the tracking_state_layout layout, rooted at a LinearLayout, to fifteen views. inflate
 * creates the tree and passes its root to bind. bind looks up fourteen children by id, in order,
 * and uses the root itself as the fifteenth. Every lookup is required: the first that returns null
 * stops the process and throws with that id's resource name, so a constructed binding always has
 * every field set. The fields are final and refer to the live views of that one tree.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class TrackingStateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bikeV;

  @NonNull
  public final TextView eta;

  @NonNull
  public final ImageView houseV;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView message2;

  @NonNull
  public final ImageView pinV;

  @NonNull
  public final View routeLine;

  @NonNull
  public final View routeLine2;

  @NonNull
  public final ImageView storeV;

  @NonNull
  public final TextView time;

  /**
   * This is the root view itself, so it and getRoot return the same object. It is never looked up
   * by id and cannot cause a missing-view error.
   */
  @NonNull
  public final LinearLayout tracking;

  @NonNull
  public final LinearLayout trackingRouteRow;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final View verticalLineRoute;

  /**
   * Private, so only bind can create an instance, and only after every lookup succeeded. The
   * argument order here must match the call in bind: several parameters share a type (eta, label,
   * message, message2 and time are all TextView), so a swap would still compile and bind the wrong
   * views.
   */
  private TrackingStateLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView bikeV,
      @NonNull TextView eta, @NonNull ImageView houseV, @NonNull TextView label,
      @NonNull TextView message, @NonNull TextView message2, @NonNull ImageView pinV,
      @NonNull View routeLine, @NonNull View routeLine2, @NonNull ImageView storeV,
      @NonNull TextView time, @NonNull LinearLayout tracking,
      @NonNull LinearLayout trackingRouteRow, @NonNull View verticalLine,
      @NonNull View verticalLineRoute) {
    this.rootView = rootView;
    this.bikeV = bikeV;
    this.eta = eta;
    this.houseV = houseV;
    this.label = label;
    this.message = message;
    this.message2 = message2;
    this.pinV = pinV;
    this.routeLine = routeLine;
    this.routeLine2 = routeLine2;
    this.storeV = storeV;
    this.time = time;
    this.tracking = tracking;
    this.trackingRouteRow = trackingRouteRow;
    this.verticalLine = verticalLine;
    this.verticalLineRoute = verticalLineRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. A true attachToParent adds the root
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.tracking_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingStateLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last attempted id so the throw after the block can name the view whose lookup
    // failed. For example, if storeV is absent, the lookups for bikeV through route_line2 succeed,
    // id ends as R.id.storeV, and the message names that resource.
    int id;
    missingId: {
      id = R.id.bikeV;
      ImageView bikeV = ViewBindings.findChildViewById(rootView, id);
      if (bikeV == null) {
        break missingId;
      }

      id = R.id.eta;
      TextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.houseV;
      ImageView houseV = ViewBindings.findChildViewById(rootView, id);
      if (houseV == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.pinV;
      ImageView pinV = ViewBindings.findChildViewById(rootView, id);
      if (pinV == null) {
        break missingId;
      }

      id = R.id.route_line;
      View routeLine = ViewBindings.findChildViewById(rootView, id);
      if (routeLine == null) {
        break missingId;
      }

      id = R.id.route_line2;
      View routeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (routeLine2 == null) {
        break missingId;
      }

      id = R.id.storeV;
      ImageView storeV = ViewBindings.findChildViewById(rootView, id);
      if (storeV == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, because it is the tracking view. If
      // bind receives a view that is not a LinearLayout, the cast throws ClassCastException here,
      // before the remaining lookups run.
      LinearLayout tracking = (LinearLayout) rootView;

      id = R.id.tracking_route_row;
      LinearLayout trackingRouteRow = ViewBindings.findChildViewById(rootView, id);
      if (trackingRouteRow == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.vertical_line_route;
      View verticalLineRoute = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineRoute == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already held in
      // tracking.
      return new TrackingStateLayoutBinding((LinearLayout) rootView, bikeV, eta, houseV, label,
          message, message2, pinV, routeLine, routeLine2, storeV, time, tracking, trackingRouteRow,
          verticalLine, verticalLineRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
