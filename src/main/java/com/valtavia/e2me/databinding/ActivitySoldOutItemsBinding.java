/*
 * Pairs the ConstraintLayout root of activity_sold_out_items with five child views: a Button, two
 * plain Views, a TextView and a RecyclerView. The inflate methods read the layout and hand it to
 * bind. bind resolves all five ids in declaration order and either builds the binding or throws,
 * naming the first absent one.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivitySoldOutItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addStaff;

  @NonNull
  public final View addStaffBackground;

  @NonNull
  public final TextView menu;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; it only stores the reference.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View sectionList;

  private ActivitySoldOutItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addStaff, @NonNull View addStaffBackground, @NonNull TextView menu,
      @NonNull RecyclerView recyclerView, @NonNull View sectionList) {
    this.rootView = rootView;
    this.addStaff = addStaff;
    this.addStaffBackground = addStaffBackground;
    this.menu = menu;
    this.recyclerView = recyclerView;
    this.sectionList = sectionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoldOutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoldOutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately means a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sold_out_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoldOutItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so when a view is missing the break leaves id on that view. For
    // example, a layout without recycler_view passes the first three lookups, reports
    // R.id.recycler_view, and never searches for section_list.
    missingId: {
      id = R.id.addStaff;
      Button addStaff = ViewBindings.findChildViewById(rootView, id);
      if (addStaff == null) {
        break missingId;
      }

      id = R.id.addStaff_background;
      View addStaffBackground = ViewBindings.findChildViewById(rootView, id);
      if (addStaffBackground == null) {
        break missingId;
      }

      id = R.id.menu;
      TextView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.section_list;
      View sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ActivitySoldOutItemsBinding((ConstraintLayout) rootView, addStaff,
          addStaffBackground, menu, recyclerView, sectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
