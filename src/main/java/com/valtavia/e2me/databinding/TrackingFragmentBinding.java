/*
 * Binds the tracking_fragment layout, a FrameLayout root holding one RecyclerView. inflate
 * produces the tree and hands it to bind. bind finds tracking_recycler_view and returns the
 * binding, or throws an exception naming that id when the lookup comes back null.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class TrackingFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView trackingRecyclerView;

  private TrackingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView trackingRecyclerView) {
    this.rootView = rootView;
    this.trackingRecyclerView = trackingRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. A given parent only supplies
    // layout parameters unless attachToParent adds the root to it afterwards, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.tracking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tracking_recycler_view;
      RecyclerView trackingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trackingRecyclerView == null) {
        break missingId;
      }

      return new TrackingFragmentBinding((FrameLayout) rootView, trackingRecyclerView);
    }
    // After the break, id still holds the failed lookup's id, and getResourceName converts it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
