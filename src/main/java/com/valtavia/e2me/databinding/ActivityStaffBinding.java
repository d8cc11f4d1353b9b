/*
 * Holds typed references to the views of the activity_staff layout, so callers can reach them
 * without repeated id lookups. inflate builds the view tree from R.layout.activity_staff and
 * passes its top view to bind. bind looks up each required child by id in a fixed order and either
 * returns a filled binding or throws NullPointerException naming the first id it could not find.
 * Every field is final and set once by the private constructor, so a binding can only be obtained
 * through inflate or bind.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityStaffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addStaff;

  @NonNull
  public final View addStaffBackground;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the layout's top view itself, not to a child: bind fills it by casting rootView, so
   * it is the object getRoot also returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView staffTitle;

  private ActivityStaffBinding(@NonNull ConstraintLayout rootView, @NonNull Button addStaff,
      @NonNull View addStaffBackground, @NonNull BlurView blurView, @NonNull Button closeButton,
      @NonNull Button editButton, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull View section, @NonNull View sectionDeleteView,
      @NonNull TextView staffTitle) {
    this.rootView = rootView;
    this.addStaff = addStaff;
    this.addStaffBackground = addStaffBackground;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.editButton = editButton;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.staffTitle = staffTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, while a non-null parent still
    // supplies layout params for the new top view. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the id names alphabetically, with the root cast placed where "root" falls.
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found, and only the first missing one is reported. A child found with the wrong widget class
    // fails instead with ClassCastException at its assignment.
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

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A top view that is not a ConstraintLayout throws ClassCastException here only after the
      // seven earlier lookups succeed, and before section, section_delete_view and staff_title are
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.staff_title;
      TextView staffTitle = ViewBindings.findChildViewById(rootView, id);
      if (staffTitle == null) {
        break missingId;
      }

      return new ActivityStaffBinding((ConstraintLayout) rootView, addStaff, addStaffBackground,
          blurView, closeButton, editButton, imageView, recyclerView, root, section,
          sectionDeleteView, staffTitle);
    }
    // getResourceName returns the full package:type/entry name, so a missing section view yields a
    // message ending in id/section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
