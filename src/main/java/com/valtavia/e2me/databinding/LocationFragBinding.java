/*
 * Binds the location_frag layout, a FrameLayout root holding one button and two plain views.
 * inflate builds the tree and calls bind. bind looks up the three children in a fixed order,
 * throws on the first one missing, and otherwise stores them in final public fields through the
 * private constructor.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class LocationFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final View locationButtonBackground;

  @NonNull
  public final View locationButtonBorder;

  /**
   * Private, so bind is the only way to build one. locationButtonBackground and
   * locationButtonBorder share the type View, so swapping them would compile unnoticed.
   */
  private LocationFragBinding(@NonNull FrameLayout rootView, @NonNull Button locationButton,
      @NonNull View locationButtonBackground, @NonNull View locationButtonBorder) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.locationButtonBackground = locationButtonBackground;
    this.locationButtonBorder = locationButtonBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the new root; parent is passed only so the
    // inflater can build matching LayoutParams.
    View root = inflater.inflate(R.layout.location_frag, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFragBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // id holds the ID of the current lookup; if location_button_border is the one missing, that
    // name reaches the exception below.
    missingId: {
      id = R.id.location_button;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.location_button_background;
      View locationButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (locationButtonBackground == null) {
        break missingId;
      }

      id = R.id.location_button_border;
      View locationButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (locationButtonBorder == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of another type, and only after
      // all three children were found.
      return new LocationFragBinding((FrameLayout) rootView, locationButton,
          locationButtonBackground, locationButtonBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
