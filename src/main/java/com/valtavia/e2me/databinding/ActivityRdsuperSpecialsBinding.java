/*
 * Binds the activity_rdsuper_specials layout, whose root is a ConstraintLayout, and declares no
 * child fields, so getRoot returns the only view it holds. Both inflate overloads inflate the
 * layout and hand its root to bind, which wraps that root without looking up any IDs.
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

public final class ActivityRdsuperSpecialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRdsuperSpecialsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRdsuperSpecialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRdsuperSpecialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rdsuper_specials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRdsuperSpecialsBinding bind(@NonNull View rootView) {
    // Because there are no child lookups that could fail, this null test is the only check bind
    // makes; a root of another type still fails at the ConstraintLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRdsuperSpecialsBinding((ConstraintLayout) rootView);
  }
}
