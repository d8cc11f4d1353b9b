/*
 * Gives typed access to the other_groups layout, a RelativeLayout root holding a RecyclerView, two
 * plain Views and a TextView. inflate passes the freshly inflated root to bind, which finds each
 * child by id and builds the binding only if all four exist; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class OtherGroupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as RecyclerView so callers can give it an adapter and a layout manager directly; bind
   * does not configure it.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final View optionsSectionBackground;

  @NonNull
  public final View optionsSectionBackgroundBorder;

  @NonNull
  public final TextView sectionItemTextView;

  private OtherGroupsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView itemRecyclerView, @NonNull View optionsSectionBackground,
      @NonNull View optionsSectionBackgroundBorder, @NonNull TextView sectionItemTextView) {
    this.rootView = rootView;
    this.itemRecyclerView = itemRecyclerView;
    this.optionsSectionBackground = optionsSectionBackground;
    this.optionsSectionBackgroundBorder = optionsSectionBackgroundBorder;
    this.sectionItemTextView = sectionItemTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attachment to the addView below, while parent still shapes the root's
    // layout params; a null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.other_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherGroupsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the four lookups, so after a break it holds the failing
    // one, for example section_item_text_view when only that text view is absent.
    missingId: {
      id = R.id.item_recycler_view;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.options_section_background;
      View optionsSectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (optionsSectionBackground == null) {
        break missingId;
      }

      id = R.id.options_section_background_border;
      View optionsSectionBackgroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (optionsSectionBackgroundBorder == null) {
        break missingId;
      }

      id = R.id.section_item_text_view;
      TextView sectionItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionItemTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another class throws ClassCastException
      // only after all four children are found.
      return new OtherGroupsBinding((RelativeLayout) rootView, itemRecyclerView,
          optionsSectionBackground, optionsSectionBackgroundBorder, sectionItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
