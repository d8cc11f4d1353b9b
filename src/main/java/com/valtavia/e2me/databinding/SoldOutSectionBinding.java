/*
 * Wraps the sold_out_section layout: a RelativeLayout root plus four required child views, exposed
 * as public final fields. Both inflate overloads end in bind, which looks up every child by id and
 * reaches the private constructor only when all four exist, so a built binding never holds a null
 * view. Callers read the fields directly and get the root through getRoot.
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

public final class SoldOutSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final View optionsSectionBackground;

  @NonNull
  public final View optionsSectionBackgroundBorder;

  @NonNull
  public final TextView sectionItemTextView;

  private SoldOutSectionBinding(@NonNull RelativeLayout rootView,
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
  public static SoldOutSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoldOutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build layout params
    // suited to that parent, while attaching is left to the explicit addView below; attachToParent
    // true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.sold_out_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoldOutSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout,
      // even when every child was found.
      return new SoldOutSectionBinding((RelativeLayout) rootView, itemRecyclerView,
          optionsSectionBackground, optionsSectionBackgroundBorder, sectionItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
