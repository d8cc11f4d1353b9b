/*
 * Binds the add_variant_add_ons layout, which exposes no child views, so the binding holds only
 * its ConstraintLayout root. As a result, bind performs no ID lookups.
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

public final class AddVariantAddOnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AddVariantAddOnsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVariantAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVariantAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_variant_add_ons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVariantAddOnsBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a binding with a null root would be
    // built; a null instead throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ConstraintLayout or its subclasses throws ClassCastException
    // here.
    return new AddVariantAddOnsBinding((ConstraintLayout) rootView);
  }
}
