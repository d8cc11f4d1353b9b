/*
 * Gives typed access to the payments_item layout, whose LinearLayout root contains fourteen
 * TextViews and two plain Views. Both inflate overloads lead into bind, which looks up each child
 * by id in a fixed order and uses the root itself for the layout field before calling the private
 * constructor. Any absent child stops bind with a NullPointerException naming its resource, so a
 * returned binding has every field set.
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

public final class PaymentsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardFeeTxt;

  @NonNull
  public final TextView cardRateTxt;

  @NonNull
  public final TextView declinedReason;

  /**
   * Refers to the same object as rootView: bind passes the root cast to LinearLayout instead of
   * looking up a child, so layout and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView leftLine3;

  @NonNull
  public final TextView leftLine4;

  @NonNull
  public final TextView leftLine5;

  /**
   * Typed as plain View, like padding, so bind checks only that the view is present, not its
   * class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final View padding;

  @NonNull
  public final TextView rightLine3;

  @NonNull
  public final TextView rightLine4;

  @NonNull
  public final TextView rightLine5;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeNameLabel;

  /**
   * Only bind calls this, after every lookup has succeeded; because many parameters share the type
   * TextView, their order must match bind's argument list exactly.
   */
  private PaymentsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cardFeeTxt,
      @NonNull TextView cardRateTxt, @NonNull TextView declinedReason,
      @NonNull LinearLayout layout, @NonNull TextView leftLine3, @NonNull TextView leftLine4,
      @NonNull TextView leftLine5, @NonNull View line, @NonNull TextView orderDate,
      @NonNull TextView orderNo, @NonNull TextView orderStatus, @NonNull View padding,
      @NonNull TextView rightLine3, @NonNull TextView rightLine4, @NonNull TextView rightLine5,
      @NonNull TextView storeName, @NonNull TextView storeNameLabel) {
    this.rootView = rootView;
    this.cardFeeTxt = cardFeeTxt;
    this.cardRateTxt = cardRateTxt;
    this.declinedReason = declinedReason;
    this.layout = layout;
    this.leftLine3 = leftLine3;
    this.leftLine4 = leftLine4;
    this.leftLine5 = leftLine5;
    this.line = line;
    this.orderDate = orderDate;
    this.orderNo = orderNo;
    this.orderStatus = orderStatus;
    this.padding = padding;
    this.rightLine3 = rightLine3;
    this.rightLine4 = rightLine4;
    this.rightLine5 = rightLine5;
    this.storeName = storeName;
    this.storeNameLabel = storeNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps default layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent, when given, only supplies matching layout params.
    View root = inflater.inflate(R.layout.payments_item, parent, false);
    // parent must be non-null here; the root joins parent before bind checks its children, so a
    // bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out leaves id on the first missing child in
    // this order; with cardFeeTxt missing, the message names cardFeeTxt even if later views are
    // also absent.
    missingId: {
      id = R.id.cardFeeTxt;
      TextView cardFeeTxt = ViewBindings.findChildViewById(rootView, id);
      if (cardFeeTxt == null) {
        break missingId;
      }

      id = R.id.cardRateTxt;
      TextView cardRateTxt = ViewBindings.findChildViewById(rootView, id);
      if (cardRateTxt == null) {
        break missingId;
      }

      id = R.id.declinedReason;
      TextView declinedReason = ViewBindings.findChildViewById(rootView, id);
      if (declinedReason == null) {
        break missingId;
      }

      // The layout field needs no lookup because it is the root itself, so this step cannot break
      // to missingId. The cast runs after the first three lookups: a root that is not a
      // LinearLayout throws ClassCastException only when cardFeeTxt, cardRateTxt and
      // declinedReason were all found, and if cardRateTxt is missing, the missing-view exception
      // comes first.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.left_line3;
      TextView leftLine3 = ViewBindings.findChildViewById(rootView, id);
      if (leftLine3 == null) {
        break missingId;
      }

      id = R.id.left_line4;
      TextView leftLine4 = ViewBindings.findChildViewById(rootView, id);
      if (leftLine4 == null) {
        break missingId;
      }

      id = R.id.left_line5;
      TextView leftLine5 = ViewBindings.findChildViewById(rootView, id);
      if (leftLine5 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.padding;
      View padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.right_line3;
      TextView rightLine3 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine3 == null) {
        break missingId;
      }

      id = R.id.right_line4;
      TextView rightLine4 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine4 == null) {
        break missingId;
      }

      id = R.id.right_line5;
      TextView rightLine5 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine5 == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.storeNameLabel;
      TextView storeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeNameLabel == null) {
        break missingId;
      }

      // rootView and layout2 are the same object, passed once as the root and once as the layout
      // field.
      return new PaymentsItemBinding((LinearLayout) rootView, cardFeeTxt, cardRateTxt,
          declinedReason, layout2, leftLine3, leftLine4, leftLine5, line, orderDate, orderNo,
          orderStatus, padding, rightLine3, rightLine4, rightLine5, storeName, storeNameLabel);
    }
    // Reached only through a break, so id always holds one of the looked-up child ids, never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
