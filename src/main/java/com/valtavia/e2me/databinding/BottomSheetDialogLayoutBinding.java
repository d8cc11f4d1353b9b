/*
 * Binds the bottom_sheet_dialog_layout layout, whose root is a LinearLayout, to its two
 * LinearLayout children. inflate builds the tree and passes the root to bind. bind checks both
 * children in order, builds the binding only if both are found, and otherwise throws, naming the
 * first one missing.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class BottomSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor. Its type requires the element under call_linear_layout to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout callLinearLayout;

  @NonNull
  public final LinearLayout textLinearLayout;

  private BottomSheetDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callLinearLayout, @NonNull LinearLayout textLinearLayout) {
    this.rootView = rootView;
    this.callLinearLayout = callLinearLayout;
    this.textLinearLayout = textLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params that suit parent, and keeps
    // the returned view the layout's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_layout, parent, false);
    // If this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.call_linear_layout;
      LinearLayout callLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLinearLayout == null) {
        break missingId;
      }

      // Checked second, so this ID appears in the error only when call_linear_layout was found.
      id = R.id.textLinearLayout;
      LinearLayout textLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLinearLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the RelativeLayout roots of the other bindings
      // here. A different top element throws ClassCastException.
      return new BottomSheetDialogLayoutBinding((LinearLayout) rootView, callLinearLayout,
          textLinearLayout);
    }
    // Reached only after a failed lookup, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
