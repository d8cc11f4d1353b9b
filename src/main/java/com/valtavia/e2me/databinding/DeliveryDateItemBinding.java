/*
 * Binds the delivery_date_item layout, a LinearLayout root holding one required Button,
 * tile_title; inflate creates the tree and calls bind, which looks the button up and either
 * returns the binding or throws naming the missing id.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class DeliveryDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tileTitle;

  private DeliveryDateItemBinding(@NonNull LinearLayout rootView, @NonNull Button tileTitle) {
    this.rootView = rootView;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent only provides layout params; addView then
    // attaches the root, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.delivery_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDateItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tile_title;
      // Searches the root's children rather than the root itself, and returns null when no child
      // carries tile_title or when the root is not a ViewGroup.
      Button tileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      return new DeliveryDateItemBinding((LinearLayout) rootView, tileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
