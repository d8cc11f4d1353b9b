/*
 * Gives typed, non-null references to the views of the cart_layout resource, so callers don't have
 * to look each one up by id. Either inflate overload builds the tree from R.layout.cart_layout and
 * hands its root to bind. bind finds each required child by id in a fixed order and passes all of
 * them to the private constructor. If any lookup comes back null, bind throws a
 * NullPointerException naming the first missing id and returns nothing partial. The fields are
 * final and set once, so an instance always points at the views of the one tree it was bound from.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class CartLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot hands back this same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on is filled in bind by looking up its R.id. The result is cast to
   * the field's view class at the assignment, so a view of another class under that id makes bind
   * fail with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout PAYMENT;

  @NonNull
  public final TextView PAYMENTTYPE;

  @NonNull
  public final Button addToCar;

  @NonNull
  public final View addToCarBackground;

  @NonNull
  public final FrameLayout alertCard;

  @NonNull
  public final FrameLayout alertClearCart;

  @NonNull
  public final View backgroundOverlay;

  /**
   * The view under R.id.blurView has to be a BlurView, from the imported blurview library, or a
   * subclass of it for the cast in bind to succeed.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView cartHeader;

  @NonNull
  public final Button collectButtonBacking;

  @NonNull
  public final FrameLayout connectivityFrag;

  @NonNull
  public final Button deliveryButtonBacking;

  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final TextView deliveryFeeValue;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final FrameLayout driversAtFullCapicity;

  @NonNull
  public final FrameLayout driversAvailable;

  @NonNull
  public final TextView estematedTime;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View optionsQuantityBac;

  @NonNull
  public final View optionsQuantityBac77;

  @NonNull
  public final View optionsQuantityBackgroundBorder;

  @NonNull
  public final ScrollView optionsScrollView;

  @NonNull
  public final View orderTypeBacking;

  @NonNull
  public final Button orderTypeButtonCollect;

  @NonNull
  public final Button orderTypeButtonDelivery;

  @NonNull
  public final LinearLayout orderTypeLayout;

  @NonNull
  public final LinearLayout paymentButton;

  @NonNull
  public final TextView promoTxt;

  /**
   * Unlike the other fields, root is not found by id: bind sets it to the root view itself, so
   * root and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView sectionedRecyclerView;

  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final TextView surchargeFeeLabel;

  @NonNull
  public final View surchargeFeeLabelBackground;

  @NonNull
  public final View surchargeFeeLabelBacking;

  @NonNull
  public final TextView sutotal;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalValue;

  /**
   * Only stores references; all checking has already happened in bind. Many parameters share a
   * type, such as the many TextViews, so swapping two arguments in the call from bind would still
   * compile but would wire the wrong view to a field.
   */
  private CartLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout PAYMENT,
      @NonNull TextView PAYMENTTYPE, @NonNull Button addToCar, @NonNull View addToCarBackground,
      @NonNull FrameLayout alertCard, @NonNull FrameLayout alertClearCart,
      @NonNull View backgroundOverlay, @NonNull BlurView blurView, @NonNull TextView cartHeader,
      @NonNull Button collectButtonBacking, @NonNull FrameLayout connectivityFrag,
      @NonNull Button deliveryButtonBacking, @NonNull TextView deliveryFee,
      @NonNull TextView deliveryFeeValue, @NonNull TextView discount,
      @NonNull TextView discountValue, @NonNull FrameLayout driversAtFullCapicity,
      @NonNull FrameLayout driversAvailable, @NonNull TextView estematedTime,
      @NonNull ImageView imageView, @NonNull View optionsQuantityBac,
      @NonNull View optionsQuantityBac77, @NonNull View optionsQuantityBackgroundBorder,
      @NonNull ScrollView optionsScrollView, @NonNull View orderTypeBacking,
      @NonNull Button orderTypeButtonCollect, @NonNull Button orderTypeButtonDelivery,
      @NonNull LinearLayout orderTypeLayout, @NonNull LinearLayout paymentButton,
      @NonNull TextView promoTxt, @NonNull RelativeLayout root,
      @NonNull RecyclerView sectionedRecyclerView, @NonNull TextView subtotalValue,
      @NonNull TextView surchargeFeeLabel, @NonNull View surchargeFeeLabelBackground,
      @NonNull View surchargeFeeLabelBacking, @NonNull TextView sutotal, @NonNull TextView total,
      @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.PAYMENT = PAYMENT;
    this.PAYMENTTYPE = PAYMENTTYPE;
    this.addToCar = addToCar;
    this.addToCarBackground = addToCarBackground;
    this.alertCard = alertCard;
    this.alertClearCart = alertClearCart;
    this.backgroundOverlay = backgroundOverlay;
    this.blurView = blurView;
    this.cartHeader = cartHeader;
    this.collectButtonBacking = collectButtonBacking;
    this.connectivityFrag = connectivityFrag;
    this.deliveryButtonBacking = deliveryButtonBacking;
    this.deliveryFee = deliveryFee;
    this.deliveryFeeValue = deliveryFeeValue;
    this.discount = discount;
    this.discountValue = discountValue;
    this.driversAtFullCapicity = driversAtFullCapicity;
    this.driversAvailable = driversAvailable;
    this.estematedTime = estematedTime;
    this.imageView = imageView;
    this.optionsQuantityBac = optionsQuantityBac;
    this.optionsQuantityBac77 = optionsQuantityBac77;
    this.optionsQuantityBackgroundBorder = optionsQuantityBackgroundBorder;
    this.optionsScrollView = optionsScrollView;
    this.orderTypeBacking = orderTypeBacking;
    this.orderTypeButtonCollect = orderTypeButtonCollect;
    this.orderTypeButtonDelivery = orderTypeButtonDelivery;
    this.orderTypeLayout = orderTypeLayout;
    this.paymentButton = paymentButton;
    this.promoTxt = promoTxt;
    this.root = root;
    this.sectionedRecyclerView = sectionedRecyclerView;
    this.subtotalValue = subtotalValue;
    this.surchargeFeeLabel = surchargeFeeLabel;
    this.surchargeFeeLabelBackground = surchargeFeeLabelBackground;
    this.surchargeFeeLabelBacking = surchargeFeeLabelBacking;
    this.sutotal = sutotal;
    this.total = total;
    this.totalValue = totalValue;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no parent to build layout params from,
   * and the returned root belongs to no parent until the caller adds it.
   */
  @NonNull
  public static CartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater can create layout params for the root from that parent
   * even when attachToParent is false.
   */
  @NonNull
  public static CartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflate with true would return the parent
    // rather than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.cart_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException. The view
      // is added before bind runs, so if bind then throws, the tree stays attached to parent.
      parent.addView(root);
    }
    // Never null: bind either returns a full binding or throws.
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, for example one inflated elsewhere. rootView must be
   * a RelativeLayout; otherwise the cast that sets root throws ClassCastException, once every
   * lookup before it has succeeded.
   */
  @NonNull
  public static CartLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Java's definite-assignment rule lets id be read after this block only because every break
    // follows an assignment to id.
    missingId: {
      // Each id is set before its lookup, so the message names the view that failed. PAYMENT is
      // checked first, so a layout missing every view reports PAYMENT.
      id = R.id.PAYMENT;
      // findChildViewById returns null when no view with that id is found under rootView; the
      // non-null result is then cast to the local's type.
      RelativeLayout PAYMENT = ViewBindings.findChildViewById(rootView, id);
      if (PAYMENT == null) {
        break missingId;
      }

      id = R.id.PAYMENT_TYPE;
      TextView PAYMENTTYPE = ViewBindings.findChildViewById(rootView, id);
      if (PAYMENTTYPE == null) {
        break missingId;
      }

      id = R.id.addToCar;
      Button addToCar = ViewBindings.findChildViewById(rootView, id);
      if (addToCar == null) {
        break missingId;
      }

      id = R.id.addToCar_background;
      View addToCarBackground = ViewBindings.findChildViewById(rootView, id);
      if (addToCarBackground == null) {
        break missingId;
      }

      id = R.id.alert_card;
      FrameLayout alertCard = ViewBindings.findChildViewById(rootView, id);
      if (alertCard == null) {
        break missingId;
      }

      id = R.id.alert_clear_cart;
      FrameLayout alertClearCart = ViewBindings.findChildViewById(rootView, id);
      if (alertClearCart == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cart_header;
      TextView cartHeader = ViewBindings.findChildViewById(rootView, id);
      if (cartHeader == null) {
        break missingId;
      }

      id = R.id.collect_button_backing;
      Button collectButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (collectButtonBacking == null) {
        break missingId;
      }

      id = R.id.connectivity_frag;
      FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
      if (connectivityFrag == null) {
        break missingId;
      }

      id = R.id.delivery_button_backing;
      Button deliveryButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButtonBacking == null) {
        break missingId;
      }

      // Checks run in this order and stop at the first null, so only the earliest missing view is
      // reported. For example, if both delivery_fee and total are missing, the message names
      // delivery_fee.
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

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.drivers_at_full_capicity;
      FrameLayout driversAtFullCapicity = ViewBindings.findChildViewById(rootView, id);
      if (driversAtFullCapicity == null) {
        break missingId;
      }

      id = R.id.drivers_available;
      FrameLayout driversAvailable = ViewBindings.findChildViewById(rootView, id);
      if (driversAvailable == null) {
        break missingId;
      }

      id = R.id.estemated_time;
      TextView estematedTime = ViewBindings.findChildViewById(rootView, id);
      if (estematedTime == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.options_quantity_bac;
      View optionsQuantityBac = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBac == null) {
        break missingId;
      }

      id = R.id.options_quantity_bac77;
      View optionsQuantityBac77 = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBac77 == null) {
        break missingId;
      }

      id = R.id.options_quantity_background_border;
      View optionsQuantityBackgroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBackgroundBorder == null) {
        break missingId;
      }

      id = R.id.options_scroll_view;
      ScrollView optionsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (optionsScrollView == null) {
        break missingId;
      }

      id = R.id.order_type_backing;
      View orderTypeBacking = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeBacking == null) {
        break missingId;
      }

      id = R.id.order_type_button_collect;
      Button orderTypeButtonCollect = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeButtonCollect == null) {
        break missingId;
      }

      id = R.id.order_type_button_delivery;
      Button orderTypeButtonDelivery = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeButtonDelivery == null) {
        break missingId;
      }

      id = R.id.order_type_layout;
      LinearLayout orderTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeLayout == null) {
        break missingId;
      }

      id = R.id.payment_button;
      LinearLayout paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.promo_txt;
      TextView promoTxt = ViewBindings.findChildViewById(rootView, id);
      if (promoTxt == null) {
        break missingId;
      }

      // Cast rather than looked up, and placed between promoTxt and sectionedRecyclerView, which
      // matches root's place in the constructor's parameter list.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sectioned_recycler_view;
      RecyclerView sectionedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionedRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtotal_value;
      TextView subtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (subtotalValue == null) {
        break missingId;
      }

      id = R.id.surchargeFeeLabel;
      TextView surchargeFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (surchargeFeeLabel == null) {
        break missingId;
      }

      id = R.id.surchargeFeeLabel_background;
      View surchargeFeeLabelBackground = ViewBindings.findChildViewById(rootView, id);
      if (surchargeFeeLabelBackground == null) {
        break missingId;
      }

      id = R.id.surchargeFeeLabel_backing;
      View surchargeFeeLabelBacking = ViewBindings.findChildViewById(rootView, id);
      if (surchargeFeeLabelBacking == null) {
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

      // Reached only when all 38 lookups returned non-null. rootView is cast again here and so
      // reaches the constructor twice: once as rootView and once as root.
      return new CartLayoutBinding((RelativeLayout) rootView, PAYMENT, PAYMENTTYPE, addToCar,
          addToCarBackground, alertCard, alertClearCart, backgroundOverlay, blurView, cartHeader,
          collectButtonBacking, connectivityFrag, deliveryButtonBacking, deliveryFee,
          deliveryFeeValue, discount, discountValue, driversAtFullCapicity, driversAvailable,
          estematedTime, imageView, optionsQuantityBac, optionsQuantityBac77,
          optionsQuantityBackgroundBorder, optionsScrollView, orderTypeBacking,
          orderTypeButtonCollect, orderTypeButtonDelivery, orderTypeLayout, paymentButton,
          promoTxt, root, sectionedRecyclerView, subtotalValue, surchargeFeeLabel,
          surchargeFeeLabelBackground, surchargeFeeLabelBacking, sutotal, total, totalValue);
    }
    // Turns the numeric id into its full name for the message, for example
    // "com.valtavia.e2me:id/total_value". getResourceName throws
    // Resources.NotFoundException for an id unknown to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception. For example, with surchargeFeeLabel_backing
    // absent, id holds R.id.surchargeFeeLabel_backing and the message reads Missing required view
    // with ID: com.valtavia.e2me:id/surchargeFeeLabel_backing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
