/*
 * Binds drivers_at_full_capacity, a FrameLayout root with a close Button, a separate close view, a
 * banner view and two TextViews. bind resolves the five ids in a fixed order, from close_button to
 * connection_text2, and gives up at the first one it cannot find. Both inflate overloads build the
 * tree and delegate to bind.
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

public final class DriversAtFullCapacityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * closeButtonView and connectionBanner are typed as plain View, so code using them gets only
   * View methods unless it casts.
   */
  @NonNull
  public final View closeButtonView;

  @NonNull
  public final View connectionBanner;

  @NonNull
  public final TextView connectionText;

  @NonNull
  public final TextView connectionText2;

  private DriversAtFullCapacityBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull View closeButtonView, @NonNull View connectionBanner,
      @NonNull TextView connectionText, @NonNull TextView connectionText2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonView = closeButtonView;
    this.connectionBanner = connectionBanner;
    this.connectionText = connectionText;
    this.connectionText2 = connectionText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversAtFullCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversAtFullCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but receives no child during inflation; the explicit
    // addView does that, and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.drivers_at_full_capacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversAtFullCapacityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches inside the root's children, so these ids must belong to
      // descendants, not to the FrameLayout root itself.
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

      id = R.id.connection_text2;
      TextView connectionText2 = ViewBindings.findChildViewById(rootView, id);
      if (connectionText2 == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null; a root that is not a FrameLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new DriversAtFullCapacityBinding((FrameLayout) rootView, closeButton, closeButtonView,
          connectionBanner, connectionText, connectionText2);
    }
    // Example: when only connection_text2 is missing, the message ends with
    // "com.valtavia.e2me:id/connection_text2".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to catch this
    // failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
