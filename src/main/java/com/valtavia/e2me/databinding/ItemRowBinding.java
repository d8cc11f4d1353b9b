/*
 * Binds R.layout.item_row, a RelativeLayout root holding one RecyclerView found by the
 * item_scroll_bar ID. The inflate overloads build the tree and hand it to bind, which throws if
 * that RecyclerView is absent and otherwise wraps both views in a new binding.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemScrollBar;

  private ItemRowBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView itemScrollBar) {
    this.rootView = rootView;
    this.itemScrollBar = itemScrollBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the new root is what comes back; addView attaches it only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.item_scroll_bar;
      RecyclerView itemScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (itemScrollBar == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after the RecyclerView is found; a root of another
      // type throws ClassCastException here.
      return new ItemRowBinding((RelativeLayout) rootView, itemScrollBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
