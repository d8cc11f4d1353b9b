/*
 * Binds driver_route_frag, whose RelativeLayout root also serves as the mapLite field, to a
 * TextView, an ImageView, a Google Maps MapView and a FrameLayout. bind looks up the four children
 * in order and returns the binding only when all are found, and inflate delegates to bind after
 * creating the tree.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;
import com.google.android.gms.maps.MapView;

public final class DriverRouteFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectionText;

  @NonNull
  public final ImageView drawerBackingImage;

  @NonNull
  public final RelativeLayout mapLite;

  /**
   * The MapView comes from the Google Play services maps library; this class only stores the
   * reference and makes no lifecycle calls on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout routeMapLite;

  private DriverRouteFragBinding(@NonNull RelativeLayout rootView, @NonNull TextView connectionText,
      @NonNull ImageView drawerBackingImage, @NonNull RelativeLayout mapLite,
      @NonNull MapView mapView, @NonNull FrameLayout routeMapLite) {
    this.rootView = rootView;
    this.connectionText = connectionText;
    this.drawerBackingImage = drawerBackingImage;
    this.mapLite = mapLite;
    this.mapView = mapView;
    this.routeMapLite = routeMapLite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverRouteFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverRouteFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root its layout params; attaching is left to addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.driver_route_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverRouteFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.connection_text;
      TextView connectionText = ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      id = R.id.drawer_backing_image;
      ImageView drawerBackingImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerBackingImage == null) {
        break missingId;
      }

      // mapLite is the root cast again rather than a looked-up child, so mapLite and getRoot()
      // return the same RelativeLayout; a root of another type throws ClassCastException here,
      // after connection_text and drawer_backing_image were found.
      RelativeLayout mapLite = (RelativeLayout) rootView;

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.route_map_lite;
      FrameLayout routeMapLite = ViewBindings.findChildViewById(rootView, id);
      if (routeMapLite == null) {
        break missingId;
      }

      // This cast repeats the one made for mapLite, so it cannot fail at this point.
      return new DriverRouteFragBinding((RelativeLayout) rootView, connectionText,
          drawerBackingImage, mapLite, mapView, routeMapLite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If map_view and route_map_lite are both missing, the message names map_view because its
    // check runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
