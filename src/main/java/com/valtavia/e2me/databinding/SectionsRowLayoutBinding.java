/*
 * Binds a row layout whose root is a RelativeLayout and exposes two TextViews plus the root itself
 * as typed fields. inflate inflates the layout detached, adds it to parent only when asked, and
 * then passes it to bind. bind looks up label and then load_shedding_label, and throws
 * NullPointerException naming the first id it cannot find.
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

public final class SectionsRowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView loadSheddingLabel;

  @NonNull
  public final RelativeLayout sectionRow;

  private SectionsRowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull TextView loadSheddingLabel, @NonNull RelativeLayout sectionRow) {
    this.rootView = rootView;
    this.label = label;
    this.loadSheddingLabel = loadSheddingLabel;
    this.sectionRow = sectionRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionsRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionsRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row root rather than parent, which is the
    // view bind needs. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sections_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionsRowLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.load_shedding_label;
      TextView loadSheddingLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingLabel == null) {
        break missingId;
      }

      // sectionRow is the root itself, obtained by a cast rather than a lookup, so it is the same
      // object getRoot returns; a root of another class throws ClassCastException here.
      RelativeLayout sectionRow = (RelativeLayout) rootView;

      return new SectionsRowLayoutBinding((RelativeLayout) rootView, label, loadSheddingLabel,
          sectionRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
