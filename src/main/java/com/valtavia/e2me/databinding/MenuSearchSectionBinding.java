/*
 * Binds the menu_search_section layout, a RelativeLayout root holding a RecyclerView, a background
 * view and a text view. inflate builds the tree and calls bind. bind finds the three children by
 * ID in order, throws on the first missing one, and otherwise stores them in final fields through
 * the private constructor.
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

public final class MenuSearchSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final View optionsSectionBackground;

  @NonNull
  public final TextView sectionItemTextView;

  /**
   * Private, so instances exist only through bind, which guarantees that every field is non-null.
   */
  private MenuSearchSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView itemRecyclerView, @NonNull View optionsSectionBackground,
      @NonNull TextView sectionItemTextView) {
    this.rootView = rootView;
    this.itemRecyclerView = itemRecyclerView;
    this.optionsSectionBackground = optionsSectionBackground;
    this.sectionItemTextView = sectionItemTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the section itself; the parent, if given, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.menu_search_section, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSearchSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // id is set before each lookup, so after a break it names the child that was missing; e.g. if
    // item_recycler_view is found but options_section_background is not, the latter is reported.
    missingId: {
      id = R.id.item_recycler_view;
      // The found view is cast to RecyclerView on assignment; a view with this ID of another type
      // throws ClassCastException.
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.options_section_background;
      View optionsSectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (optionsSectionBackground == null) {
        break missingId;
      }

      id = R.id.section_item_text_view;
      TextView sectionItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionItemTextView == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; a root that is not a RelativeLayout fails
      // this cast.
      return new MenuSearchSectionBinding((RelativeLayout) rootView, itemRecyclerView,
          optionsSectionBackground, sectionItemTextView);
    }
    // getResourceName turns the ID into its resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
