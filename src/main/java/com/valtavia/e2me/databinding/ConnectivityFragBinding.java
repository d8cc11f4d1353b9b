/*
 * Binds the connectivity_frag layout, whose root is a FrameLayout, to four required child views: a
 * close button with a companion view, a banner view and a text view. Both inflate overloads create
 * the tree and pass its root to bind. bind finds each child by id and builds the object through
 * the private constructor; the first missing child instead ends in a NullPointerException that
 * carries that child's full resource name.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Holds only final view references set once in the constructor, with no other state.
 */
public final class ConnectivityFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonView;

  @NonNull
  public final View connectionBanner;

  @NonNull
  public final TextView connectionText;

  /**
   * closeButtonView and connectionBanner are both plain Views, so their argument order in bind
   * decides which field gets which view.
   */
  private ConnectivityFragBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull View closeButtonView, @NonNull View connectionBanner,
      @NonNull TextView connectionText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonView = closeButtonView;
    this.connectionBanner = connectionBanner;
    this.connectionText = connectionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectivityFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectivityFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the call returns the layout's root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.connectivity_frag, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here. Because the view
      // is added before bind, it remains in parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectivityFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup and read after the block; every break follows an assignment,
    // which is what lets Java accept that read.
    missingId: {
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

      id = R.id.connection_banner;
      View connectionBanner = ViewBindings.findChildViewById(rootView, id);
      if (connectionBanner == null) {
        break missingId;
      }

      id = R.id.connection_text;
      TextView connectionText = ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      // Needs the root to be a FrameLayout; any other root type throws ClassCastException at this
      // cast after all four lookups pass.
      return new ConnectivityFragBinding((FrameLayout) rootView, closeButton, closeButtonView,
          connectionBanner, connectionText);
    }
    // Full resource name of the missing id, such as "com.valtavia.e2me:id/connection_text".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so every caller gets either all four views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
