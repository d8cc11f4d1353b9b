/*
 * Binds R.layout.add_banner_frag, a tree with a FrameLayout root, to seven typed child references.
 * inflate creates the views, optionally adds them to a parent, and calls bind. bind looks up each
 * id in turn and either passes all seven views to the private constructor or throws
 * NullPointerException naming the first id it could not find. The fields are final and non-null
 * once the binding is built.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Instances come only from bind. closeButtonView and connectionBanner are plain Views, so only
 * their presence is checked, while the Button, TextView and ImageView fields also need a view of
 * the matching class.
 */
public final class AddBannerFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonView;

  @NonNull
  public final View connectionBanner;

  @NonNull
  public final TextView connectionText;

  @NonNull
  public final Button getButton;

  @NonNull
  public final ImageView imageView;

  /**
   * Parameters are positional: the two Button and the two View parameters could be swapped without
   * a compile error, so the order must match bind's call.
   */
  private AddBannerFragBinding(@NonNull FrameLayout rootView, @NonNull TextView addText,
      @NonNull Button closeButton, @NonNull View closeButtonView, @NonNull View connectionBanner,
      @NonNull TextView connectionText, @NonNull Button getButton, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.addText = addText;
    this.closeButton = closeButton;
    this.closeButtonView = closeButtonView;
    this.connectionBanner = connectionBanner;
    this.connectionText = connectionText;
    this.getButton = getButton;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBannerFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBannerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_banner_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBannerFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and set id first, so the error names the first absent view, for
      // example com.valtavia.e2me:id/add_text when add_text is missing.
      id = R.id.add_text;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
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

      id = R.id.get_button;
      Button getButton = ViewBindings.findChildViewById(rootView, id);
      if (getButton == null) {
        break missingId;
      }

      // image_view is also an id in ActivityTrackingBinding, but each binding searches only its
      // own rootView, so sharing the id does not mix the two.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the layout's root is of
      // another type, after all seven lookups have passed.
      return new AddBannerFragBinding((FrameLayout) rootView, addText, closeButton, closeButtonView,
          connectionBanner, connectionText, getButton, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
