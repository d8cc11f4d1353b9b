/*
 * Gives typed access to the five child views of the auto_complete layout and to its RelativeLayout
 * root. The inflate overloads build the tree and pass its root to bind. bind resolves each child
 * ID in turn and builds the binding only when all of them are present; otherwise it throws, naming
 * the first ID that is missing. Every field is final and set once in the private constructor, so
 * none is null after creation.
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

public final class AutoCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Mirrors the layout ID addToCar_backgroun. Because it is typed as plain View, any element class
   * under that ID satisfies it.
   */
  @NonNull
  public final View addToCarBackgroun;

  @NonNull
  public final TextView autoCompleteDetail;

  @NonNull
  public final TextView autoCompleteTitle;

  @NonNull
  public final Button mapRowDeleteButton;

  @NonNull
  public final View mapRowDeleteView;

  private AutoCompleteBinding(@NonNull RelativeLayout rootView, @NonNull View addToCarBackgroun,
      @NonNull TextView autoCompleteDetail, @NonNull TextView autoCompleteTitle,
      @NonNull Button mapRowDeleteButton, @NonNull View mapRowDeleteView) {
    this.rootView = rootView;
    this.addToCarBackgroun = addToCarBackgroun;
    this.autoCompleteDetail = autoCompleteDetail;
    this.autoCompleteTitle = autoCompleteTitle;
    this.mapRowDeleteButton = mapRowDeleteButton;
    this.mapRowDeleteView = mapRowDeleteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params based on parent, while the
    // returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.auto_complete, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.addToCar_backgroun;
      View addToCarBackgroun = ViewBindings.findChildViewById(rootView, id);
      if (addToCarBackgroun == null) {
        break missingId;
      }

      id = R.id.auto_complete_detail;
      TextView autoCompleteDetail = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDetail == null) {
        break missingId;
      }

      id = R.id.auto_complete_title;
      TextView autoCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTitle == null) {
        break missingId;
      }

      id = R.id.map_row_delete_button;
      Button mapRowDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (mapRowDeleteButton == null) {
        break missingId;
      }

      id = R.id.map_row_delete_view;
      View mapRowDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (mapRowDeleteView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Any other top element makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new AutoCompleteBinding((RelativeLayout) rootView, addToCarBackgroun,
          autoCompleteDetail, autoCompleteTitle, mapRowDeleteButton, mapRowDeleteView);
    }
    // Reached only after a failed lookup. id then holds the ID that failed, and it is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
