/*
 * Holds typed references to the seven required child views of the card_success_alert layout, whose
 * top view is a FrameLayout. inflate builds the tree and passes its top view to bind. bind checks
 * each id in order and either constructs the binding or throws with the resource name of the first
 * missing id.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class CardSuccessAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final ImageView popUpBacking5;

  @NonNull
  public final TextView schedualedTimeLabel;

  /**
   * Private, so bind is the only caller, and every argument has already been checked for null
   * there.
   */
  private CardSuccessAlertBinding(@NonNull FrameLayout rootView, @NonNull TextView alertTitle,
      @NonNull CardView cardView, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull ImageView popUpBacking2, @NonNull ImageView popUpBacking5,
      @NonNull TextView schedualedTimeLabel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.cardView = cardView;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking2 = popUpBacking2;
    this.popUpBacking5 = popUpBacking5;
    this.schedualedTimeLabel = schedualedTimeLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSuccessAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSuccessAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout's own top view
    // with LayoutParams suited to parent; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.card_success_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each assignment casts the found view to its declared type. The first null lookup breaks out of
   * the block with id still holding that view's id.
   */
  @NonNull
  public static CardSuccessAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.pop_up;
      View popUp = ViewBindings.findChildViewById(rootView, id);
      if (popUp == null) {
        break missingId;
      }

      id = R.id.pop_up_backing;
      View popUpBacking = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking == null) {
        break missingId;
      }

      id = R.id.pop_up_backing2;
      ImageView popUpBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking2 == null) {
        break missingId;
      }

      // Example: if everything through pop_up_backing2 is found but pop_up_backing5 is absent, id
      // stays R.id.pop_up_backing5 and the exception names that id, not a later one.
      id = R.id.pop_up_backing5;
      ImageView popUpBacking5 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking5 == null) {
        break missingId;
      }

      id = R.id.schedualed_time_label;
      TextView schedualedTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (schedualedTimeLabel == null) {
        break missingId;
      }

      return new CardSuccessAlertBinding((FrameLayout) rootView, alertTitle, cardView, popUp,
          popUpBacking, popUpBacking2, popUpBacking5, schedualedTimeLabel);
    }
    // getResourceName turns the integer id into its package:type/name form so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
