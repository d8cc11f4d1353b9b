/*
 * Holds typed references to the seven TextViews of the acount_payment_item layout, whose root is a
 * RelativeLayout. Both inflate overloads build that layout and pass the new root to bind. bind can
 * also be called directly on a view already inflated from that layout. bind finds each required
 * child by id and builds the binding through the private constructor. If a child is missing, bind
 * throws a NullPointerException naming it, so a caller gets either a fully populated binding or
 * none.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class AcountPaymentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView creditTotal;

  @NonNull
  public final TextView debitTotal;

  @NonNull
  public final TextView leftLine3;

  @NonNull
  public final TextView orderNumbers;

  @NonNull
  public final TextView ordersTotal;

  @NonNull
  public final TextView rirgtLine3;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind, and only after every view passed in has been
   * checked as non-null.
   */
  private AcountPaymentItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView creditTotal,
      @NonNull TextView debitTotal, @NonNull TextView leftLine3, @NonNull TextView orderNumbers,
      @NonNull TextView ordersTotal, @NonNull TextView rirgtLine3, @NonNull TextView text) {
    this.rootView = rootView;
    this.creditTotal = creditTotal;
    this.debitTotal = debitTotal;
    this.leftLine3 = leftLine3;
    this.orderNumbers = orderNumbers;
    this.ordersTotal = ordersTotal;
    this.rirgtLine3 = rirgtLine3;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcountPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcountPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params without
    // attaching. The explicit addView below then attaches the root. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.acount_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcountPaymentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's resource id, so
    // the lookups run in this order and only the first missing view is reported. For example, if
    // creditTotal is found but debitTotal is not, id stays R.id.debitTotal.
    missingId: {
      id = R.id.creditTotal;
      TextView creditTotal = ViewBindings.findChildViewById(rootView, id);
      if (creditTotal == null) {
        break missingId;
      }

      id = R.id.debitTotal;
      TextView debitTotal = ViewBindings.findChildViewById(rootView, id);
      if (debitTotal == null) {
        break missingId;
      }

      id = R.id.left_line3;
      TextView leftLine3 = ViewBindings.findChildViewById(rootView, id);
      if (leftLine3 == null) {
        break missingId;
      }

      id = R.id.orderNumbers;
      TextView orderNumbers = ViewBindings.findChildViewById(rootView, id);
      if (orderNumbers == null) {
        break missingId;
      }

      id = R.id.ordersTotal;
      TextView ordersTotal = ViewBindings.findChildViewById(rootView, id);
      if (ordersTotal == null) {
        break missingId;
      }

      id = R.id.rirgt_line3;
      TextView rirgtLine3 = ViewBindings.findChildViewById(rootView, id);
      if (rirgtLine3 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new AcountPaymentItemBinding((RelativeLayout) rootView, creditTotal, debitTotal,
          leftLine3, orderNumbers, ordersTotal, rirgtLine3, text);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
