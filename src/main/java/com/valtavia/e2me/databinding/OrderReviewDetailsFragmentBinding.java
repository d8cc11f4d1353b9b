/*
 * Gives typed access to the views of the order_review_details_fragment layout, whose FrameLayout
 * root holds TextViews, LinearLayouts, a Button and plain View children. Both inflate overloads
 * end in bind, and bind also accepts a view inflated elsewhere. bind resolves every child by id in
 * a fixed order, then calls the private constructor, which only copies references into final
 * fields. A binding therefore exists only when every listed child was found, and one missing id
 * aborts construction with a NullPointerException naming that id.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * An instance holds nothing but the references captured at bind time, so it stays tied to the one
 * view tree it was built from; inflating again yields a new binding over new views.
 */
public final class OrderReviewDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adress;

  @NonNull
  public final LinearLayout contactDetailsView;

  @NonNull
  public final TextView couponDiscount;

  @NonNull
  public final TextView couponDiscountValue;

  /**
   * This field and the three delivery fields after it are typed as plain View, so a widget of any
   * class with the matching id satisfies bind; only its absence makes bind fail.
   */
  @NonNull
  public final View deliveryDummy;

  @NonNull
  public final View deliveryDummy2;

  @NonNull
  public final View deliveryDummy333;

  @NonNull
  public final View deliveryDummy3333;

  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final TextView deliveryFeeValue;

  @NonNull
  public final TextView deliveryInstructions;

  @NonNull
  public final TextView deliveryInstructionsEditText;

  @NonNull
  public final LinearLayout deliveryInstructionslayout2;

  @NonNull
  public final TextView driverTip;

  @NonNull
  public final TextView driverTipValue;

  /**
   * The only Button in this binding; bind requires the view with id dropOffType to be a Button or
   * a subclass of it.
   */
  @NonNull
  public final Button dropOffType;

  @NonNull
  public final TextView dropOffTypeText;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final LinearLayout endAddressView;

  @NonNull
  public final TextView endContact;

  @NonNull
  public final TextView endLocationHeading;

  @NonNull
  public final TextView endMobile;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final View optionsQuantityBackgroundBorder;

  @NonNull
  public final TextView promoDiscount;

  @NonNull
  public final TextView promoDiscountValue;

  @NonNull
  public final TextView startAddressHeading;

  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final View summary;

  @NonNull
  public final TextView sutotal;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalValue;

  /**
   * Only bind calls this, after every lookup has returned non-null. Parameter order must match the
   * argument list in bind exactly, because most parameters share the type TextView and a swap
   * would still compile.
   */
  private OrderReviewDetailsFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView adress,
      @NonNull LinearLayout contactDetailsView, @NonNull TextView couponDiscount,
      @NonNull TextView couponDiscountValue, @NonNull View deliveryDummy,
      @NonNull View deliveryDummy2, @NonNull View deliveryDummy333, @NonNull View deliveryDummy3333,
      @NonNull TextView deliveryFee, @NonNull TextView deliveryFeeValue,
      @NonNull TextView deliveryInstructions, @NonNull TextView deliveryInstructionsEditText,
      @NonNull LinearLayout deliveryInstructionslayout2, @NonNull TextView driverTip,
      @NonNull TextView driverTipValue, @NonNull Button dropOffType,
      @NonNull TextView dropOffTypeText, @NonNull TextView endAddress,
      @NonNull LinearLayout endAddressView, @NonNull TextView endContact,
      @NonNull TextView endLocationHeading, @NonNull TextView endMobile, @NonNull TextView mobile,
      @NonNull TextView name, @NonNull View optionsQuantityBackgroundBorder,
      @NonNull TextView promoDiscount, @NonNull TextView promoDiscountValue,
      @NonNull TextView startAddressHeading, @NonNull TextView subtotalValue,
      @NonNull View summary, @NonNull TextView sutotal, @NonNull TextView total,
      @NonNull TextView totalValue) {
    // Assignment only; no view is measured, changed or detached while the binding is built.
    this.rootView = rootView;
    this.adress = adress;
    this.contactDetailsView = contactDetailsView;
    this.couponDiscount = couponDiscount;
    this.couponDiscountValue = couponDiscountValue;
    this.deliveryDummy = deliveryDummy;
    this.deliveryDummy2 = deliveryDummy2;
    this.deliveryDummy333 = deliveryDummy333;
    this.deliveryDummy3333 = deliveryDummy3333;
    this.deliveryFee = deliveryFee;
    this.deliveryFeeValue = deliveryFeeValue;
    this.deliveryInstructions = deliveryInstructions;
    this.deliveryInstructionsEditText = deliveryInstructionsEditText;
    this.deliveryInstructionslayout2 = deliveryInstructionslayout2;
    this.driverTip = driverTip;
    this.driverTipValue = driverTipValue;
    this.dropOffType = dropOffType;
    this.dropOffTypeText = dropOffTypeText;
    this.endAddress = endAddress;
    this.endAddressView = endAddressView;
    this.endContact = endContact;
    this.endLocationHeading = endLocationHeading;
    this.endMobile = endMobile;
    this.mobile = mobile;
    this.name = name;
    this.optionsQuantityBackgroundBorder = optionsQuantityBackgroundBorder;
    this.promoDiscount = promoDiscount;
    this.promoDiscountValue = promoDiscountValue;
    this.startAddressHeading = startAddressHeading;
    this.subtotalValue = subtotalValue;
    this.summary = summary;
    this.sutotal = sutotal;
    this.total = total;
    this.totalValue = totalValue;
  }

  /**
   * Returns the FrameLayout itself rather than a plain View, which the ViewBinding interface
   * allows through a covariant return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderReviewDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflation with no parent and no attachment; the returned root has no container
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderReviewDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout params that match that container.
    View root = inflater.inflate(R.layout.order_review_details_fragment, parent, false);
    // Attachment happens here, before bind runs, so if bind throws, the root is already in parent;
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means, provided it is a FrameLayout holding every id looked up
   * below; nothing is inflated or attached here.
   */
  @NonNull
  public static OrderReviewDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for per-view error handling: every assignment to id comes before
    // its lookup, so the single exit after the block knows which id failed. Lookups run in the
    // constructor's parameter order and the first absent view wins; if both coupon_discount and
    // total are missing, only coupon_discount is reported.
    missingId: {
      id = R.id.adress;
      // findChildViewById is generic in its return type, so this assignment carries a cast to
      // TextView; a view with this id but an unrelated class throws ClassCastException here
      // instead of taking the missing-id path.
      TextView adress = ViewBindings.findChildViewById(rootView, id);
      if (adress == null) {
        break missingId;
      }

      id = R.id.contact_details_view;
      LinearLayout contactDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsView == null) {
        break missingId;
      }

      id = R.id.coupon_discount;
      TextView couponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscount == null) {
        break missingId;
      }

      id = R.id.coupon_discount_value;
      TextView couponDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountValue == null) {
        break missingId;
      }

      id = R.id.delivery_dummy;
      View deliveryDummy = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDummy == null) {
        break missingId;
      }

      id = R.id.delivery_dummy2;
      View deliveryDummy2 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDummy2 == null) {
        break missingId;
      }

      id = R.id.delivery_dummy333;
      View deliveryDummy333 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDummy333 == null) {
        break missingId;
      }

      id = R.id.delivery_dummy3333;
      View deliveryDummy3333 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDummy3333 == null) {
        break missingId;
      }

      id = R.id.delivery_fee;
      TextView deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
        break missingId;
      }

      id = R.id.delivery_fee_value;
      TextView deliveryFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeValue == null) {
        break missingId;
      }

      id = R.id.delivery_instructions;
      TextView deliveryInstructions = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructions == null) {
        break missingId;
      }

      id = R.id.delivery_instructions_editText;
      TextView deliveryInstructionsEditText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionsEditText == null) {
        break missingId;
      }

      id = R.id.delivery_instructionslayout_2;
      LinearLayout deliveryInstructionslayout2 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionslayout2 == null) {
        break missingId;
      }

      id = R.id.driverTip;
      TextView driverTip = ViewBindings.findChildViewById(rootView, id);
      if (driverTip == null) {
        break missingId;
      }

      id = R.id.driverTip_value;
      TextView driverTipValue = ViewBindings.findChildViewById(rootView, id);
      if (driverTipValue == null) {
        break missingId;
      }

      id = R.id.dropOffType;
      Button dropOffType = ViewBindings.findChildViewById(rootView, id);
      if (dropOffType == null) {
        break missingId;
      }

      id = R.id.dropOffType_text;
      TextView dropOffTypeText = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeText == null) {
        break missingId;
      }

      id = R.id.end_address;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.end_address_view;
      LinearLayout endAddressView = ViewBindings.findChildViewById(rootView, id);
      if (endAddressView == null) {
        break missingId;
      }

      id = R.id.end_contact;
      TextView endContact = ViewBindings.findChildViewById(rootView, id);
      if (endContact == null) {
        break missingId;
      }

      id = R.id.end_location_heading;
      TextView endLocationHeading = ViewBindings.findChildViewById(rootView, id);
      if (endLocationHeading == null) {
        break missingId;
      }

      id = R.id.end_mobile;
      TextView endMobile = ViewBindings.findChildViewById(rootView, id);
      if (endMobile == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      // The lookup walks rootView's children in order and returns the first view whose subtree
      // holds this id, so if the id appeared twice in the layout, whichever match the search
      // reached first would be bound.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.options_quantity_background_border;
      // options_quantity_background_border, and summary further down, are also typed View, so any
      // view class with these ids is accepted.
      View optionsQuantityBackgroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBackgroundBorder == null) {
        break missingId;
      }

      id = R.id.promo_discount;
      TextView promoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (promoDiscount == null) {
        break missingId;
      }

      id = R.id.promo_discount_value;
      TextView promoDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (promoDiscountValue == null) {
        break missingId;
      }

      id = R.id.start_address_heading;
      TextView startAddressHeading = ViewBindings.findChildViewById(rootView, id);
      if (startAddressHeading == null) {
        break missingId;
      }

      id = R.id.subtotal_value;
      TextView subtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (subtotalValue == null) {
        break missingId;
      }

      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.sutotal;
      TextView sutotal = ViewBindings.findChildViewById(rootView, id);
      if (sutotal == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after every lookup succeeds, so a wrong root class
      // surfaces as ClassCastException, never as the missing-view exception.
      return new OrderReviewDetailsFragmentBinding((FrameLayout) rootView, adress,
          contactDetailsView, couponDiscount, couponDiscountValue, deliveryDummy, deliveryDummy2,
          deliveryDummy333, deliveryDummy3333, deliveryFee, deliveryFeeValue, deliveryInstructions,
          deliveryInstructionsEditText, deliveryInstructionslayout2, driverTip, driverTipValue,
          dropOffType, dropOffTypeText, endAddress, endAddressView, endContact, endLocationHeading,
          endMobile, mobile, name, optionsQuantityBackgroundBorder, promoDiscount,
          promoDiscountValue, startAddressHeading, subtotalValue, summary, sutotal, total,
          totalValue);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // com.valtavia.e2me:id/total_value when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers get either a complete binding or this exception, whose
    // message carries the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
