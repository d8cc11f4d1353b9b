/*
 * Binds the section_add_on_excluded_row layout: a RelativeLayout root holding a CheckBox and a
 * TextView. inflate builds the row and can add it to a parent before handing the root to bind,
 * which looks up both children and returns a binding only when both are present. The fields are
 * final, so a binding always refers to the same views it was built with.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class SectionAddOnExcludedRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a CheckBox, so callers can read or set its checked state without a cast.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView heading;

  private SectionAddOnExcludedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView heading) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.heading = heading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAddOnExcludedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAddOnExcludedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root LayoutParams for that parent
    // while still returning the row's own root for bind.
    View root = inflater.inflate(R.layout.section_add_on_excluded_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAddOnExcludedRowBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in "id".
    int id;
    missingId: {
      // checkbox is looked up before heading, so a row missing both reports checkbox.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new SectionAddOnExcludedRowBinding((RelativeLayout) rootView, checkbox, heading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child ends in this NullPointerException naming its resource id, never in a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
