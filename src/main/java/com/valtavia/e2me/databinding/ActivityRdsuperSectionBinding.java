/*
 * Binds the activity_rdsuper_section layout, whose root is a ConstraintLayout, and exposes no
 * child views, so the only reference it keeps is that root. The inflate overloads build the tree
 * and pass its root to bind, which wraps it without any ID lookups.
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

public final class ActivityRdsuperSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRdsuperSectionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRdsuperSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRdsuperSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rdsuper_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRdsuperSectionBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation bind performs: a null root
    // fails here with the message rootView, and a non-null root that is not a ConstraintLayout
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRdsuperSectionBinding((ConstraintLayout) rootView);
  }
}
