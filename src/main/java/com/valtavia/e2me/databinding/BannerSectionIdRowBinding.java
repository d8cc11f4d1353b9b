/*
 * Binds the banner_section_id_row layout: inflate builds the tree, and bind requires its single
 * TextView child heading before returning a binding that holds it and the RelativeLayout root.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class BannerSectionIdRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once by the constructor and non-null once bind has returned.
   */
  @NonNull
  public final TextView heading;

  private BannerSectionIdRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView heading) {
    this.rootView = rootView;
    this.heading = heading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSectionIdRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSectionIdRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields matching layout params. Attaching is left to the step below, so the
    // layout root is what reaches bind.
    View root = inflater.inflate(R.layout.banner_section_id_row, parent, false);
    // When this flag is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSectionIdRowBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, breaks out to the error below.
    int id;
    missingId: {
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // Runs only after heading was found. The root must be a RelativeLayout for this cast.
      return new BannerSectionIdRowBinding((RelativeLayout) rootView, heading);
    }
    // Reached only when heading is missing. The message carries the resource name, not the integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
