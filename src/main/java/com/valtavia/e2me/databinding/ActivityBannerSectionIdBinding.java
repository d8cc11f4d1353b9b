/*
 * Wraps the activity_banner_section_id layout in a binding that exposes only its top
 * ConstraintLayout and looks up no child views; inflate builds the tree and bind only checks and
 * casts it.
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

public final class ActivityBannerSectionIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBannerSectionIdBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerSectionIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerSectionIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then calls addView only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_banner_section_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerSectionIdBinding bind(@NonNull View rootView) {
    // With no child lookups this null check is the only validation; any non-ConstraintLayout view
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityBannerSectionIdBinding((ConstraintLayout) rootView);
  }
}
