/*
 * Wraps the payments_section layout so callers reach its eleven named child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree from the
 * layout, can add it to a parent, and hands the root to bind. bind looks up each required child by
 * id, stops at the first one absent, and otherwise passes them all with the root to the private
 * constructor. After construction the instance only holds these references and never changes them.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class PaymentsSectionBinding implements ViewBinding {
  /**
   * The root given to bind. bind casts it to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount2;

  @NonNull
  public final TextView amount3;

  @NonNull
  public final ImageView caratOpened;

  @NonNull
  public final ImageView carratClosed;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView eftRef;

  /**
   * min, minusB and minusButtonBackground are typed as plain View, so callers get only View
   * methods on them unless they cast.
   */
  @NonNull
  public final View min;

  @NonNull
  public final View minusB;

  @NonNull
  public final View minusButtonBackground;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView total;

  /**
   * Private, so each instance comes from bind, which has already checked that every argument was
   * found.
   */
  private PaymentsSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView amount2,
      @NonNull TextView amount3, @NonNull ImageView caratOpened, @NonNull ImageView carratClosed,
      @NonNull TextView date, @NonNull TextView eftRef, @NonNull View min, @NonNull View minusB,
      @NonNull View minusButtonBackground, @NonNull TextView orderTotal, @NonNull TextView total) {
    this.rootView = rootView;
    this.amount2 = amount2;
    this.amount3 = amount3;
    this.caratOpened = caratOpened;
    this.carratClosed = carratClosed;
    this.date = date;
    this.eftRef = eftRef;
    this.min = min;
    this.minusB = minusB;
    this.minusButtonBackground = minusButtonBackground;
    this.orderTotal = orderTotal;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build LayoutParams for, so the root's
    // layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for that parent
    // without attaching, and it returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.payments_section, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsSectionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in "id".
    int id;
    // Children are checked in this fixed order, so when several are absent the one reported is the
    // earliest, for example amount_2 before amount_3.
    missingId: {
      id = R.id.amount_2;
      TextView amount2 = ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.amount_3;
      TextView amount3 = ViewBindings.findChildViewById(rootView, id);
      if (amount3 == null) {
        break missingId;
      }

      id = R.id.carat_opened;
      ImageView caratOpened = ViewBindings.findChildViewById(rootView, id);
      if (caratOpened == null) {
        break missingId;
      }

      id = R.id.carrat_closed;
      ImageView carratClosed = ViewBindings.findChildViewById(rootView, id);
      if (carratClosed == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.eftRef;
      TextView eftRef = ViewBindings.findChildViewById(rootView, id);
      if (eftRef == null) {
        break missingId;
      }

      id = R.id.min;
      View min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.minus_b;
      View minusB = ViewBindings.findChildViewById(rootView, id);
      if (minusB == null) {
        break missingId;
      }

      id = R.id.minus_button_background;
      View minusButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (minusButtonBackground == null) {
        break missingId;
      }

      id = R.id.order_total;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new PaymentsSectionBinding((LinearLayout) rootView, amount2, amount3, caratOpened,
          carratClosed, date, eftRef, min, minusB, minusButtonBackground, orderTotal, total);
    }
    // The numeric id becomes a readable name for the message, for example
    // com.valtavia.e2me:id/amount_2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks a required child fail at bind
    // time, not at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
