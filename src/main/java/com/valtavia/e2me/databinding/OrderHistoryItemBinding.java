/*
 * Gives typed access to the views of the order_history_item layout, a LinearLayout root holding
 * six TextView children. Both inflate overloads inflate the layout and pass its root to bind,
 * which can also be called on a view inflated elsewhere. bind finds each child by id and builds
 * the instance only when all six exist, so every public field is non-null once a binding exists.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class OrderHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftLine3;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView rirgtLine3;

  @NonNull
  public final TextView storeName;

  private OrderHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView leftLine3,
      @NonNull TextView orderDate, @NonNull TextView orderNo, @NonNull TextView orderStatus,
      @NonNull TextView rirgtLine3, @NonNull TextView storeName) {
    this.rootView = rootView;
    this.leftLine3 = leftLine3;
    this.orderDate = orderDate;
    this.orderNo = orderNo;
    this.orderStatus = orderStatus;
    this.rirgtLine3 = rirgtLine3;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type while
    // leaving attachment to the addView below; attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.order_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view
    // missing in this order; with left_line3 present but order_date absent, the exception reports
    // order_date.
    missingId: {
      id = R.id.left_line3;
      TextView leftLine3 = ViewBindings.findChildViewById(rootView, id);
      if (leftLine3 == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderNo;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.rirgt_line3;
      TextView rirgtLine3 = ViewBindings.findChildViewById(rootView, id);
      if (rirgtLine3 == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a root of another class
      // throws ClassCastException here rather than the missing-view exception.
      return new OrderHistoryItemBinding((LinearLayout) rootView, leftLine3, orderDate, orderNo,
          orderStatus, rirgtLine3, storeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
