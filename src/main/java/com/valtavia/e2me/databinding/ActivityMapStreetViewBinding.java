/*
 * Wraps the street view screen's layout, whose root is a ConstraintLayout, with no child view
 * fields; inflate builds R.layout.activity_map_street_view and hands the root to bind, which only
 * checks and casts it.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtavia.e2me.R;

public final class ActivityMapStreetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMapStreetViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapStreetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_street_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapStreetViewBinding bind(@NonNull View rootView) {
    // Only the root is needed here, so a null root is the one missing-view case this bind reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityMapStreetViewBinding((ConstraintLayout) rootView);
  }
}
