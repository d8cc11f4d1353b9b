/*
 * Binds the banner_row layout. bind looks up one child image view and also exposes the root a
 * second time as itemScrollerRow, so that field and getRoot() return the same object. inflate
 * builds the tree first and then delegates to bind.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class BannerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImageView;

  /**
   * The same instance as rootView. bind fills both from the single root, without a lookup.
   */
  @NonNull
  public final RelativeLayout itemScrollerRow;

  private BannerRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImageView,
      @NonNull RelativeLayout itemScrollerRow) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
    this.itemScrollerRow = itemScrollerRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. The view is attached separately, so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.banner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerRowBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, breaks out to the error below.
    int id;
    missingId: {
      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      // No lookup or null check here: the field comes straight from the root, so it cannot be
      // missing. The cast requires the root to be a RelativeLayout.
      RelativeLayout itemScrollerRow = (RelativeLayout) rootView;

      // The root is passed twice, once as rootView and once as itemScrollerRow.
      return new BannerRowBinding((RelativeLayout) rootView, itemImageView, itemScrollerRow);
    }
    // Reachable only when the item_image_view lookup fails, since that is the only check in the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
