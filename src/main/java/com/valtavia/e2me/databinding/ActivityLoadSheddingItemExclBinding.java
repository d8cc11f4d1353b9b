/*
 * Wraps the root of the activity_load_shedding_item_excl layout and exposes no child views. Both
 * inflate overloads build the layout and pass its top view to bind, which checks it for null and
 * casts it to ConstraintLayout.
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

public final class ActivityLoadSheddingItemExclBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLoadSheddingItemExclBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadSheddingItemExclBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadSheddingItemExclBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_load_shedding_item_excl, parent, false);
    // Attaching by hand keeps root as the new view; inflating with attach set to true would return
    // parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadSheddingItemExclBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ActivityLoadSheddingItemExclBinding((ConstraintLayout) rootView);
  }
}
