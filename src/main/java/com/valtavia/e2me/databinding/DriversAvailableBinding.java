/*
 * Binds drivers_available, a FrameLayout root holding a banner view and a TextView. bind requires
 * both children, checking connection_banner before connection_text, and inflate passes the new
 * tree straight to bind.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class DriversAvailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so banner-specific calls on it need a cast.
   */
  @NonNull
  public final View connectionBanner;

  @NonNull
  public final TextView connectionText;

  private DriversAvailableBinding(@NonNull FrameLayout rootView, @NonNull View connectionBanner,
      @NonNull TextView connectionText) {
    this.rootView = rootView;
    this.connectionBanner = connectionBanner;
    this.connectionText = connectionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params without being attached to; addView attaches the root when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.drivers_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversAvailableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.connection_banner;
      // Looks only below the root's direct children; if the root is not a ViewGroup this returns
      // null and the error names connection_banner.
      View connectionBanner = ViewBindings.findChildViewById(rootView, id);
      if (connectionBanner == null) {
        break missingId;
      }

      id = R.id.connection_text;
      TextView connectionText = ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here, after both
      // lookups have passed.
      return new DriversAvailableBinding((FrameLayout) rootView, connectionBanner, connectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With both views absent, only connection_banner is reported, since that check runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
