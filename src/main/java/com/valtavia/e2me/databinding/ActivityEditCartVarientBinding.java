/*
 * Exposes the five views of the activity_edit_cart_varient layout, whose root is a
 * ConstraintLayout, as typed fields. inflate creates the tree and calls bind. bind finds each id
 * in turn and either returns a complete binding or throws, naming the first id it could not find.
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

public final class ActivityEditCartVarientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addStaff;

  /**
   * Found by the id addStaff_background, a separate view from the addStaff button.
   */
  @NonNull
  public final View addStaffBackground;

  @NonNull
  public final TextView menu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View sectionList;

  /**
   * Private, so the only instances come from bind, after every lookup returned non-null.
   */
  private ActivityEditCartVarientBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityEditCartVarientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCartVarientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent supplies layout parameters only. attachToRoot is forced to false, and addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.activity_edit_cart_varient, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCartVarientBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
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

      // The ids menu and recycler_view are also used in activity_closed_day. The search is limited
      // to the children of this rootView, so only views inside this tree are considered.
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, and only
      // after all five lookups have succeeded.
      return new ActivityEditCartVarientBinding((ConstraintLayout) rootView, addStaff,
          addStaffBackground, menu, recyclerView, sectionList);
    }
    // For example, a missing recycler_view gives the message Missing required view with ID:
    // com.valtavia.e2me:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
