/*
 * Wraps the staff_item layout, a RelativeLayout root with six required children: two TextViews, a
 * Button and three plain Views. inflate builds the hierarchy and hands its root to bind; bind
 * collects the children by id in a fixed order and calls the private constructor only if none is
 * missing. All fields are final, so a binding always reflects the views found at bind time.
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

public final class StaffItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button staffDeleteButton;

  @NonNull
  public final View staffDeleteView;

  @NonNull
  public final View staffMoveImage;

  @NonNull
  public final View staffMoveView;

  private StaffItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView email,
      @NonNull TextView name, @NonNull Button staffDeleteButton, @NonNull View staffDeleteView,
      @NonNull View staffMoveImage, @NonNull View staffMoveView) {
    // Argument order must match the call in bind; staffDeleteView, staffMoveImage and
    // staffMoveView share the type View, so swapping two of them would still compile but bind the
    // wrong views.
    this.rootView = rootView;
    this.email = email;
    this.name = name;
    this.staffDeleteButton = staffDeleteButton;
    this.staffDeleteView = staffDeleteView;
    this.staffMoveImage = staffMoveImage;
    this.staffMoveView = staffMoveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding from this overload is detached; its root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.staff_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent is allowed only together with
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the single throw after the block instead of repeating it;
    // because lookups run in field order, if email and name were both absent only email would be
    // reported.
    missingId: {
      id = R.id.email;
      // findChildViewById skips rootView itself and searches below it, so an id placed on the root
      // would not match here.
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.staff_move_image;
      View staffMoveImage = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveImage == null) {
        break missingId;
      }

      id = R.id.staff_move_view;
      View staffMoveView = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveView == null) {
        break missingId;
      }

      return new StaffItemBinding((RelativeLayout) rootView, email, name, staffDeleteButton,
          staffDeleteView, staffMoveImage, staffMoveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
