/*
 * Binds the closed_day_item layout, whose root is a RelativeLayout, to three required child views:
 * one text view and a delete button with its companion view. inflate builds the tree and calls
 * bind. bind either returns a complete binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ClosedDayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closedDayText;

  @NonNull
  public final Button staffDeleteButton;

  @NonNull
  public final View staffDeleteView;

  /**
   * Private, so an instance only comes from bind, after all three views have been found.
   */
  private ClosedDayItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView closedDayText,
      @NonNull Button staffDeleteButton, @NonNull View staffDeleteView) {
    this.rootView = rootView;
    this.closedDayText = closedDayText;
    this.staffDeleteButton = staffDeleteButton;
    this.staffDeleteView = staffDeleteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClosedDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClosedDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root comes back; it is attached separately
    // when asked.
    View root = inflater.inflate(R.layout.closed_day_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null; the view is
      // added before bind can fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClosedDayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks closed_day_text, then staff_delete_button, then staff_delete_view, and stops at the
    // first that is absent. If the first two are missing, only closed_day_text is reported.
    missingId: {
      id = R.id.closed_day_text;
      TextView closedDayText = ViewBindings.findChildViewById(rootView, id);
      if (closedDayText == null) {
        break missingId;
      }

      id = R.id.staff_delete_button;
      Button staffDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteButton == null) {
        break missingId;
      }

      id = R.id.staff_delete_view;
      View staffDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even though all three
      // children were found.
      return new ClosedDayItemBinding((RelativeLayout) rootView, closedDayText, staffDeleteButton,
          staffDeleteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking staff_delete_view yields Missing required view with ID:
    // com.valtavia.e2me:id/staff_delete_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
