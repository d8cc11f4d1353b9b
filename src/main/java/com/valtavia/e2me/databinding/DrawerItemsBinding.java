/*
 * Binds drawer_items, a layout made of a single TextView; the binding exposes that one view both
 * as its root and as drawerItem, and bind makes no child lookups.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavia.e2me.R;

public final class DrawerItemsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView drawerItem;

  private DrawerItemsBinding(@NonNull TextView rootView, @NonNull TextView drawerItem) {
    this.rootView = rootView;
    this.drawerItem = drawerItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.drawer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and drawerItem are the same object, so a change made through one shows through the
    // other; a root that is not a TextView throws ClassCastException here.
    TextView drawerItem = (TextView) rootView;

    return new DrawerItemsBinding((TextView) rootView, drawerItem);
  }
}
