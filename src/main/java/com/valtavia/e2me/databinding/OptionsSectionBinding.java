/*
 * Wraps an options_section layout, a LinearLayout holding a section title, a required marker, a
 * nested item RecyclerView and background, border and spacer views. The inflate overloads build
 * the tree from R.layout.options_section and pass it to bind, which looks up six child ids in
 * order. Only a complete set of views reaches the private constructor; the first missing id ends
 * bind with a NullPointerException that names it.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * All fields are final and set once through bind, so a built instance always holds the same six
 * child views and root.
 */
public final class OptionsSectionBinding implements ViewBinding {
  /**
   * Unlike the other option bindings, this root is a LinearLayout, and bind's cast requires that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSpacer;

  /**
   * A nested RecyclerView. The binding only finds it; any adapter or layout manager must be
   * attached by the caller.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final View optionsSectionBackground;

  @NonNull
  public final View optionsSectionBackgroundBorder;

  @NonNull
  public final TextView sectionItemRequiredView;

  @NonNull
  public final TextView sectionItemTextView;

  private OptionsSectionBinding(@NonNull LinearLayout rootView, @NonNull View bottomSpacer,
      @NonNull RecyclerView itemRecyclerView, @NonNull View optionsSectionBackground,
      @NonNull View optionsSectionBackgroundBorder, @NonNull TextView sectionItemRequiredView,
      @NonNull TextView sectionItemTextView) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.itemRecyclerView = itemRecyclerView;
    this.optionsSectionBackground = optionsSectionBackground;
    this.optionsSectionBackgroundBorder = optionsSectionBackgroundBorder;
    this.sectionItemRequiredView = sectionItemRequiredView;
    this.sectionItemTextView = sectionItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root is returned, then adds it to the parent only on
    // request; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.options_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on break it holds the first missing id. Example: if
    // bottom_spacer is present but item_recycler_view is absent, id equals R.id.item_recycler_view
    // and the last four ids are never checked.
    missingId: {
      id = R.id.bottom_spacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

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

      id = R.id.section_item_required_view;
      TextView sectionItemRequiredView = ViewBindings.findChildViewById(rootView, id);
      if (sectionItemRequiredView == null) {
        break missingId;
      }

      id = R.id.section_item_text_view;
      TextView sectionItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionItemTextView == null) {
        break missingId;
      }

      // Runs only once all six views are found. The cast throws ClassCastException when the root
      // is not a LinearLayout.
      return new OptionsSectionBinding((LinearLayout) rootView, bottomSpacer, itemRecyclerView,
          optionsSectionBackground, optionsSectionBackgroundBorder, sectionItemRequiredView,
          sectionItemTextView);
    }
    // getResourceName yields the qualified package:id/entry form, which makes the exception
    // message name the layout id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
