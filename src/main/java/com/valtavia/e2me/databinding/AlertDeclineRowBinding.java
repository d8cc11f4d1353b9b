/*
 * Binds the alert_decline_row layout, a RelativeLayout holding one TextView, one Button and one
 * RadioButton, to typed fields. inflate creates the row and passes it to bind, which looks up the
 * three ids in order. It either returns a fully populated binding or throws, naming the first id
 * it could not find.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class AlertDeclineRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listItemTextView;

  @NonNull
  public final Button rad;

  @NonNull
  public final RadioButton radio;

  private AlertDeclineRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listItemTextView, @NonNull Button rad, @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.listItemTextView = listItemTextView;
    this.rad = rad;
    this.radio = radio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDeclineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. With false, the parent only shapes the row's
   * layout params, and the caller attaches getRoot() itself.
   */
  @NonNull
  public static AlertDeclineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_decline_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDeclineRowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.list_item_text_view;
      TextView listItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (listItemTextView == null) {
        break missingId;
      }

      id = R.id.rad;
      // rad and radio are separate ids and both are required. The found view is assigned to its
      // declared type, so a view of the wrong type at either id fails with ClassCastException.
      Button rad = ViewBindings.findChildViewById(rootView, id);
      if (rad == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups have succeeded.
      return new AlertDeclineRowBinding((RelativeLayout) rootView, listItemTextView, rad, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
