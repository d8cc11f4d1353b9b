/*
 * Binds delivery_date_scrollers, a FrameLayout holding two RecyclerViews (scroller_day_bar and
 * scroller_time_bar) and a summary TextView. bind looks the three up in a fixed order and builds
 * the binding only once all are found, and both inflate overloads funnel into bind after creating
 * the tree.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class DeliveryDateScrollersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView scrollerDayBar;

  @NonNull
  public final RecyclerView scrollerTimeBar;

  @NonNull
  public final TextView summary;

  private DeliveryDateScrollersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView scrollerDayBar, @NonNull RecyclerView scrollerTimeBar,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.scrollerDayBar = scrollerDayBar;
    this.scrollerTimeBar = scrollerTimeBar;
    this.summary = summary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDateScrollersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryDateScrollersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the root here; attaching happens through addView, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.delivery_date_scrollers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDateScrollersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which name is reported: if both scroller_time_bar and summary are
      // absent, id still holds scroller_time_bar when the block exits, so only that one is named.
      id = R.id.scroller_day_bar;
      RecyclerView scrollerDayBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollerDayBar == null) {
        break missingId;
      }

      id = R.id.scroller_time_bar;
      RecyclerView scrollerTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollerTimeBar == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException when the root is any other view type.
      return new DeliveryDateScrollersBinding((FrameLayout) rootView, scrollerDayBar,
          scrollerTimeBar, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException even though nothing was dereferenced, so
    // callers that catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
