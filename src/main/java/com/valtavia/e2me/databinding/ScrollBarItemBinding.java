/*
 * Binds the scroll_bar_item layout, whose root is a LinearLayout holding one required Button.
 * inflate builds the tree and can add it to a parent; bind finds the button by id and either
 * builds the binding or throws naming the missing id.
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

public final class ScrollBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child held. bind fails if the layout has no view with the tile_title id.
   */
  @NonNull
  public final Button tileTitle;

  private ScrollBarItemBinding(@NonNull LinearLayout rootView, @NonNull Button tileTitle) {
    this.rootView = rootView;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollBarItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in "id".
    int id;
    missingId: {
      // With a single lookup, a failure here always reports tile_title.
      id = R.id.tile_title;
      Button tileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ScrollBarItemBinding((LinearLayout) rootView, tileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name of tile_title, resolved through the root's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
