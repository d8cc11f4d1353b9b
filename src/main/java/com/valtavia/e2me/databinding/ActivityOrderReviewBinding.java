/*
 * Holds typed references to the views of R.layout.activity_order_review, so the screen's code
 * reads fields instead of repeating id lookups. Callers get an instance from inflate, which
 * inflates the layout, optionally adds it to a parent and then hands the tree to bind, or they
 * call bind on a tree they already inflated. bind looks up each id under the given root in one
 * fixed order and stops at the first id it cannot find, then throws with that id's resource name.
 * If every lookup succeeds, bind passes all the found views to the private constructor, which only
 * stores them. The fields are final and set once, so an instance stays tied to the tree it was
 * bound to and must be rebuilt if that tree is replaced.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;
import com.stripe.android.view.CardInputWidget;

import eightbitlab.com.blurview.BlurView;

/**
 * Each instance is built only by bind, so every public field is non-null and points into the one
 * view tree whose top is rootView; the class never changes a field afterwards.
 */
public final class ActivityOrderReviewBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot; bind stores the same object in the public
   * field root, so the two are always identical.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the ids with underscores removed and the next letter upper-cased, so
   * R.id.COUPON gives COUPON and R.id.COUPON_layout gives COUPONLayout on the next field.
   */
  @NonNull
  public final TextView COUPON;

  @NonNull
  public final RelativeLayout COUPONLayout;

  @NonNull
  public final RelativeLayout PAYMENT;

  /**
   * Bound from R.id.PAYMENT_TYPE; dropping the underscore before an already capital letter gives
   * PAYMENTTYPE, which is why no letter here changes case.
   */
  @NonNull
  public final TextView PAYMENTTYPE;

  @NonNull
  public final TextView adress;

  /**
   * Declared as plain View, so bind accepts any view class at apply_button_backing; fields with
   * narrower types such as Button or TextView require the view at their id to be that class or a
   * subclass.
   */
  @NonNull
  public final View applyButtonBacking;

  @NonNull
  public final View backgroundOverlay;

  /**
   * A BlurView from the eightbitlab blurview library; the view at R.id.blurView must be this
   * class, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView bottomDummy;

  /**
   * Five Buttons bound from button_backing_0, _5, _10, _15 and _20; each field's number matches
   * its id's suffix, and they are declared and looked up in string order 0, 10, 15, 20, 5 rather
   * than numeric order.
   */
  @NonNull
  public final Button buttonBacking0;

  @NonNull
  public final Button buttonBacking10;

  @NonNull
  public final Button buttonBacking15;

  @NonNull
  public final Button buttonBacking20;

  @NonNull
  public final Button buttonBacking5;

  @NonNull
  public final View cardBorder;

  @NonNull
  public final Button cardButtonBacking;

  @NonNull
  public final TextView cardDetails;

  /**
   * A CardInputWidget from the Stripe Android SDK; like every narrowly typed field, the layout
   * must place that class or a subclass at R.id.cardInputWidget.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final ProgressBar cardProgressBar;

  @NonNull
  public final Button cashButtonBacking;

  @NonNull
  public final View confirmMobileLine;

  @NonNull
  public final FrameLayout connectivityFrag;

  @NonNull
  public final LinearLayout contactDetailsView;

  @NonNull
  public final Button couponApplyButton;

  @NonNull
  public final TextView couponDiscount;

  @NonNull
  public final TextView couponDiscountValue;

  @NonNull
  public final EditText couponEditText;

  @NonNull
  public final Button couponEditTextBacking;

  @NonNull
  public final View couponEditTextBorder;

  @NonNull
  public final FrameLayout deliveryDateFrag;

  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final TextView deliveryFeeValue;

  @NonNull
  public final RelativeLayout deliveryInstructionEditTextLayout;

  @NonNull
  public final TextView deliveryInstructionLabel;

  @NonNull
  public final TextView deliveryInstructions;

  @NonNull
  public final EditText deliveryInstructionsEditText;

  /**
   * Bound from driver_button_0 through driver_button_20; like the buttonBacking fields above, they
   * come in string order, so driverButton5 follows driverButton20 here and in bind.
   */
  @NonNull
  public final Button driverButton0;

  @NonNull
  public final Button driverButton10;

  @NonNull
  public final Button driverButton15;

  @NonNull
  public final Button driverButton20;

  @NonNull
  public final Button driverButton5;

  /**
   * Bound from R.id.driverTip, while driverTip1 below comes from R.id.driver_tip; both ids turn
   * into the same camel-case name, and the suffix 1 keeps the two fields apart.
   */
  @NonNull
  public final TextView driverTip;

  /**
   * Distinct from driverTip: this one is bound from R.id.driver_tip, so a change meant for one of
   * the two ids must use the matching field.
   */
  @NonNull
  public final TextView driverTip1;

  @NonNull
  public final View driverTipBacking;

  @NonNull
  public final RelativeLayout driverTipLayout;

  /**
   * Bound from R.id.driverTip_value, a mixed-case id; removing the underscore and capitalising the
   * next letter yields driverTipValue.
   */
  @NonNull
  public final TextView driverTipValue;

  @NonNull
  public final FrameLayout driversAtFullCapicity;

  @NonNull
  public final FrameLayout driversAvailable;

  /**
   * Bound from dropOff_1 and dropOff_2; the digit after an underscore is kept as is, giving
   * dropOff1 and dropOff2.
   */
  @NonNull
  public final RelativeLayout dropOff1;

  @NonNull
  public final RelativeLayout dropOff2;

  @NonNull
  public final View dropOffBorder;

  @NonNull
  public final View dropOffBorder2;

  /**
   * One of ten drop-off Buttons: leave-at-door, meet-at-door and meet-outside each have a plain
   * and a Backing variant, and the meet ones also have a second pair ending in 2, bound from ids
   * ending in _2.
   */
  @NonNull
  public final Button dropOffTypeButtonLeaveAtDoor;

  @NonNull
  public final Button dropOffTypeButtonLeaveAtDoorBacking;

  @NonNull
  public final Button dropOffTypeButtonMeetAtDoor;

  @NonNull
  public final Button dropOffTypeButtonMeetAtDoor2;

  @NonNull
  public final Button dropOffTypeButtonMeetAtDoorBacking;

  @NonNull
  public final Button dropOffTypeButtonMeetAtDoorBacking2;

  @NonNull
  public final Button dropOffTypeButtonMeetOutside;

  @NonNull
  public final Button dropOffTypeButtonMeetOutside2;

  @NonNull
  public final Button dropOffTypeButtonMeetOutsideBacking;

  @NonNull
  public final Button dropOffTypeButtonMeetOutsideBacking2;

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
  public final TextView estematedTime;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView monday5;

  @NonNull
  public final TextView name;

  @NonNull
  public final View optionsQuantityBac77;

  @NonNull
  public final View optionsQuantityBackgroundBorder;

  @NonNull
  public final TextView orderReviewHeader;

  @NonNull
  public final LinearLayout paymentButton;

  @NonNull
  public final View paymentTypeBacking;

  @NonNull
  public final Button paymentTypeButtonCard;

  @NonNull
  public final Button paymentTypeButtonCash;

  @NonNull
  public final Button placeOrderButton;

  @NonNull
  public final View placeOrderButtonBacking;

  @NonNull
  public final ProgressBar progressCoupon;

  @NonNull
  public final View progressCouponDummy;

  @NonNull
  public final ProgressBar progressPlaceOrderButton;

  @NonNull
  public final TextView promoDiscount;

  @NonNull
  public final TextView promoDiscountValue;

  /**
   * The ScrollView at R.id.review_scroll_view; in bind it is the last view looked up before the
   * root is cast to RelativeLayout.
   */
  @NonNull
  public final ScrollView reviewScrollView;

  /**
   * Not looked up by id: bind assigns the cast rootView here, so root == getRoot() and both name
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button savedCardCloseButton;

  @NonNull
  public final View savedCardCloseView;

  @NonNull
  public final Button savedCardOpenButton;

  @NonNull
  public final TextView savedCardText;

  @NonNull
  public final FrameLayout splitPaymentFrag;

  @NonNull
  public final TextView startAddressHeading;

  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView sutotal;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalValue;

  /**
   * Private so that only bind can build an instance, after every view has been found. Many
   * parameters share a type, so a swap of two TextView arguments in the call at the end of bind
   * would still compile and silently attach fields to the wrong views; the parameter order here
   * and the argument order there must stay in step.
   */
  private ActivityOrderReviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView COUPON,
      @NonNull RelativeLayout COUPONLayout, @NonNull RelativeLayout PAYMENT,
      @NonNull TextView PAYMENTTYPE, @NonNull TextView adress, @NonNull View applyButtonBacking,
      @NonNull View backgroundOverlay, @NonNull BlurView blurView, @NonNull TextView bottomDummy,
      @NonNull Button buttonBacking0, @NonNull Button buttonBacking10,
      @NonNull Button buttonBacking15, @NonNull Button buttonBacking20,
      @NonNull Button buttonBacking5, @NonNull View cardBorder, @NonNull Button cardButtonBacking,
      @NonNull TextView cardDetails, @NonNull CardInputWidget cardInputWidget,
      @NonNull ProgressBar cardProgressBar, @NonNull Button cashButtonBacking,
      @NonNull View confirmMobileLine, @NonNull FrameLayout connectivityFrag,
      @NonNull LinearLayout contactDetailsView, @NonNull Button couponApplyButton,
      @NonNull TextView couponDiscount, @NonNull TextView couponDiscountValue,
      @NonNull EditText couponEditText, @NonNull Button couponEditTextBacking,
      @NonNull View couponEditTextBorder, @NonNull FrameLayout deliveryDateFrag,
      @NonNull TextView deliveryFee, @NonNull TextView deliveryFeeValue,
      @NonNull RelativeLayout deliveryInstructionEditTextLayout,
      @NonNull TextView deliveryInstructionLabel, @NonNull TextView deliveryInstructions,
      @NonNull EditText deliveryInstructionsEditText, @NonNull Button driverButton0,
      @NonNull Button driverButton10, @NonNull Button driverButton15,
      @NonNull Button driverButton20, @NonNull Button driverButton5, @NonNull TextView driverTip,
      @NonNull TextView driverTip1, @NonNull View driverTipBacking,
      @NonNull RelativeLayout driverTipLayout, @NonNull TextView driverTipValue,
      @NonNull FrameLayout driversAtFullCapicity, @NonNull FrameLayout driversAvailable,
      @NonNull RelativeLayout dropOff1, @NonNull RelativeLayout dropOff2,
      @NonNull View dropOffBorder, @NonNull View dropOffBorder2,
      @NonNull Button dropOffTypeButtonLeaveAtDoor, @NonNull Button dropOffTypeButtonLeaveAtDoorBacking,
      @NonNull Button dropOffTypeButtonMeetAtDoor, @NonNull Button dropOffTypeButtonMeetAtDoor2,
      @NonNull Button dropOffTypeButtonMeetAtDoorBacking,
      @NonNull Button dropOffTypeButtonMeetAtDoorBacking2,
      @NonNull Button dropOffTypeButtonMeetOutside, @NonNull Button dropOffTypeButtonMeetOutside2,
      @NonNull Button dropOffTypeButtonMeetOutsideBacking,
      @NonNull Button dropOffTypeButtonMeetOutsideBacking2, @NonNull TextView endAddress,
      @NonNull LinearLayout endAddressView, @NonNull TextView endContact,
      @NonNull TextView endLocationHeading, @NonNull TextView endMobile,
      @NonNull TextView estematedTime, @NonNull ImageView imageView, @NonNull TextView mobile,
      @NonNull TextView monday5, @NonNull TextView name, @NonNull View optionsQuantityBac77,
      @NonNull View optionsQuantityBackgroundBorder, @NonNull TextView orderReviewHeader,
      @NonNull LinearLayout paymentButton, @NonNull View paymentTypeBacking,
      @NonNull Button paymentTypeButtonCard, @NonNull Button paymentTypeButtonCash,
      @NonNull Button placeOrderButton, @NonNull View placeOrderButtonBacking,
      @NonNull ProgressBar progressCoupon, @NonNull View progressCouponDummy,
      @NonNull ProgressBar progressPlaceOrderButton, @NonNull TextView promoDiscount,
      @NonNull TextView promoDiscountValue, @NonNull ScrollView reviewScrollView,
      @NonNull RelativeLayout root, @NonNull Button savedCardCloseButton,
      @NonNull View savedCardCloseView, @NonNull Button savedCardOpenButton,
      @NonNull TextView savedCardText, @NonNull FrameLayout splitPaymentFrag,
      @NonNull TextView startAddressHeading, @NonNull TextView subtotalValue,
      @NonNull TextView summary, @NonNull TextView sutotal, @NonNull TextView total,
      @NonNull TextView totalValue) {
    // rootView backs getRoot; root further down receives the same object, so a caller may use
    // either.
    this.rootView = rootView;
    this.COUPON = COUPON;
    this.COUPONLayout = COUPONLayout;
    this.PAYMENT = PAYMENT;
    this.PAYMENTTYPE = PAYMENTTYPE;
    this.adress = adress;
    this.applyButtonBacking = applyButtonBacking;
    this.backgroundOverlay = backgroundOverlay;
    this.blurView = blurView;
    this.bottomDummy = bottomDummy;
    this.buttonBacking0 = buttonBacking0;
    this.buttonBacking10 = buttonBacking10;
    this.buttonBacking15 = buttonBacking15;
    this.buttonBacking20 = buttonBacking20;
    this.buttonBacking5 = buttonBacking5;
    this.cardBorder = cardBorder;
    this.cardButtonBacking = cardButtonBacking;
    this.cardDetails = cardDetails;
    this.cardInputWidget = cardInputWidget;
    this.cardProgressBar = cardProgressBar;
    this.cashButtonBacking = cashButtonBacking;
    this.confirmMobileLine = confirmMobileLine;
    this.connectivityFrag = connectivityFrag;
    this.contactDetailsView = contactDetailsView;
    this.couponApplyButton = couponApplyButton;
    this.couponDiscount = couponDiscount;
    this.couponDiscountValue = couponDiscountValue;
    this.couponEditText = couponEditText;
    this.couponEditTextBacking = couponEditTextBacking;
    this.couponEditTextBorder = couponEditTextBorder;
    this.deliveryDateFrag = deliveryDateFrag;
    this.deliveryFee = deliveryFee;
    this.deliveryFeeValue = deliveryFeeValue;
    this.deliveryInstructionEditTextLayout = deliveryInstructionEditTextLayout;
    this.deliveryInstructionLabel = deliveryInstructionLabel;
    this.deliveryInstructions = deliveryInstructions;
    this.deliveryInstructionsEditText = deliveryInstructionsEditText;
    this.driverButton0 = driverButton0;
    this.driverButton10 = driverButton10;
    this.driverButton15 = driverButton15;
    this.driverButton20 = driverButton20;
    this.driverButton5 = driverButton5;
    this.driverTip = driverTip;
    this.driverTip1 = driverTip1;
    this.driverTipBacking = driverTipBacking;
    this.driverTipLayout = driverTipLayout;
    this.driverTipValue = driverTipValue;
    this.driversAtFullCapicity = driversAtFullCapicity;
    this.driversAvailable = driversAvailable;
    this.dropOff1 = dropOff1;
    this.dropOff2 = dropOff2;
    this.dropOffBorder = dropOffBorder;
    this.dropOffBorder2 = dropOffBorder2;
    this.dropOffTypeButtonLeaveAtDoor = dropOffTypeButtonLeaveAtDoor;
    this.dropOffTypeButtonLeaveAtDoorBacking = dropOffTypeButtonLeaveAtDoorBacking;
    this.dropOffTypeButtonMeetAtDoor = dropOffTypeButtonMeetAtDoor;
    this.dropOffTypeButtonMeetAtDoor2 = dropOffTypeButtonMeetAtDoor2;
    this.dropOffTypeButtonMeetAtDoorBacking = dropOffTypeButtonMeetAtDoorBacking;
    this.dropOffTypeButtonMeetAtDoorBacking2 = dropOffTypeButtonMeetAtDoorBacking2;
    this.dropOffTypeButtonMeetOutside = dropOffTypeButtonMeetOutside;
    this.dropOffTypeButtonMeetOutside2 = dropOffTypeButtonMeetOutside2;
    this.dropOffTypeButtonMeetOutsideBacking = dropOffTypeButtonMeetOutsideBacking;
    this.dropOffTypeButtonMeetOutsideBacking2 = dropOffTypeButtonMeetOutsideBacking2;
    this.endAddress = endAddress;
    this.endAddressView = endAddressView;
    this.endContact = endContact;
    this.endLocationHeading = endLocationHeading;
    this.endMobile = endMobile;
    this.estematedTime = estematedTime;
    this.imageView = imageView;
    this.mobile = mobile;
    this.monday5 = monday5;
    this.name = name;
    this.optionsQuantityBac77 = optionsQuantityBac77;
    this.optionsQuantityBackgroundBorder = optionsQuantityBackgroundBorder;
    this.orderReviewHeader = orderReviewHeader;
    this.paymentButton = paymentButton;
    this.paymentTypeBacking = paymentTypeBacking;
    this.paymentTypeButtonCard = paymentTypeButtonCard;
    this.paymentTypeButtonCash = paymentTypeButtonCash;
    this.placeOrderButton = placeOrderButton;
    this.placeOrderButtonBacking = placeOrderButtonBacking;
    this.progressCoupon = progressCoupon;
    this.progressCouponDummy = progressCouponDummy;
    this.progressPlaceOrderButton = progressPlaceOrderButton;
    this.promoDiscount = promoDiscount;
    this.promoDiscountValue = promoDiscountValue;
    this.reviewScrollView = reviewScrollView;
    // Gets the same object that was stored in rootView, because bind passes the cast rootView for
    // both.
    this.root = root;
    this.savedCardCloseButton = savedCardCloseButton;
    this.savedCardCloseView = savedCardCloseView;
    this.savedCardOpenButton = savedCardOpenButton;
    this.savedCardText = savedCardText;
    this.splitPaymentFrag = splitPaymentFrag;
    this.startAddressHeading = startAddressHeading;
    this.subtotalValue = subtotalValue;
    this.summary = summary;
    this.sutotal = sutotal;
    this.total = total;
    this.totalValue = totalValue;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers can use
   * the layout's top view without a cast, for example when setting it as an activity's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater does not resolve
   * the top view's layout_ attributes against a container, so they take effect only once the
   * caller adds the view somewhere.
   */
  @NonNull
  public static ActivityOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static ActivityOrderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; a non-null parent is still used
    // to build the top view's LayoutParams, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_order_review, parent, false);
    // Attaching before bind means that if bind then throws for a missing id, the inflated tree has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new tree to bind, which validates every id and builds the instance; the result is
    // never null.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout and must contain a view for every id listed
   * below, each of the field's class or a subclass. A missing id throws NullPointerException
   * naming the id; a wrong class throws ClassCastException at the lookup or at the root cast.
   */
  @NonNull
  public static ActivityOrderReviewBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried; it is declared outside the labelled block so the code
    // after the block can still read it and report the lookup that failed.
    int id;
    // Each break leaves this block and jumps to the error path below; the only way out of the
    // block without a break is the return at its end, so reaching the code after it always means
    // some lookup returned null.
    missingId: {
      // Lookups run in the same order as the fields and only the first absent id is reported: if
      // both coupon_discount and total were missing, the exception would name coupon_discount, and
      // total would only show up after that is fixed.
      id = R.id.COUPON;
      // findChildViewById returns null when no view with the id is found under rootView; the
      // result is assigned to a TextView, so a found view of another class throws
      // ClassCastException here rather than taking the missing-id path.
      TextView COUPON = ViewBindings.findChildViewById(rootView, id);
      if (COUPON == null) {
        break missingId;
      }

      id = R.id.COUPON_layout;
      RelativeLayout COUPONLayout = ViewBindings.findChildViewById(rootView, id);
      if (COUPONLayout == null) {
        break missingId;
      }

      id = R.id.PAYMENT;
      RelativeLayout PAYMENT = ViewBindings.findChildViewById(rootView, id);
      if (PAYMENT == null) {
        break missingId;
      }

      id = R.id.PAYMENT_TYPE;
      TextView PAYMENTTYPE = ViewBindings.findChildViewById(rootView, id);
      if (PAYMENTTYPE == null) {
        break missingId;
      }

      id = R.id.adress;
      TextView adress = ViewBindings.findChildViewById(rootView, id);
      if (adress == null) {
        break missingId;
      }

      id = R.id.apply_button_backing;
      View applyButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (applyButtonBacking == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      // The id is camel case in the layout, R.id.blurView, so the field keeps the same name
      // unchanged.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bottom_dummy;
      TextView bottomDummy = ViewBindings.findChildViewById(rootView, id);
      if (bottomDummy == null) {
        break missingId;
      }

      id = R.id.button_backing_0;
      Button buttonBacking0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBacking0 == null) {
        break missingId;
      }

      id = R.id.button_backing_10;
      Button buttonBacking10 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBacking10 == null) {
        break missingId;
      }

      id = R.id.button_backing_15;
      Button buttonBacking15 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBacking15 == null) {
        break missingId;
      }

      id = R.id.button_backing_20;
      Button buttonBacking20 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBacking20 == null) {
        break missingId;
      }

      id = R.id.button_backing_5;
      Button buttonBacking5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBacking5 == null) {
        break missingId;
      }

      id = R.id.card_border;
      View cardBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardBorder == null) {
        break missingId;
      }

      id = R.id.card_button_backing;
      Button cardButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonBacking == null) {
        break missingId;
      }

      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      // Must resolve to the Stripe widget class; a plain view placed at this id in the layout
      // would pass the null check's lookup but fail on this typed assignment.
      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.cardProgressBar;
      ProgressBar cardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardProgressBar == null) {
        break missingId;
      }

      id = R.id.cash_button_backing;
      Button cashButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (cashButtonBacking == null) {
        break missingId;
      }

      id = R.id.confirm_mobile_line;
      View confirmMobileLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmMobileLine == null) {
        break missingId;
      }

      id = R.id.connectivity_frag;
      FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
      if (connectivityFrag == null) {
        break missingId;
      }

      id = R.id.contact_details_view;
      LinearLayout contactDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsView == null) {
        break missingId;
      }

      id = R.id.coupon_apply_button;
      Button couponApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (couponApplyButton == null) {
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

      id = R.id.coupon_edit_text;
      EditText couponEditText = ViewBindings.findChildViewById(rootView, id);
      if (couponEditText == null) {
        break missingId;
      }

      id = R.id.coupon_editText_backing;
      Button couponEditTextBacking = ViewBindings.findChildViewById(rootView, id);
      if (couponEditTextBacking == null) {
        break missingId;
      }

      id = R.id.coupon_editText_border;
      View couponEditTextBorder = ViewBindings.findChildViewById(rootView, id);
      if (couponEditTextBorder == null) {
        break missingId;
      }

      id = R.id.delivery_date_frag;
      FrameLayout deliveryDateFrag = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateFrag == null) {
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

      id = R.id.delivery_instruction_editText_layout;
      RelativeLayout deliveryInstructionEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionEditTextLayout == null) {
        break missingId;
      }

      id = R.id.delivery_instruction_label;
      TextView deliveryInstructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionLabel == null) {
        break missingId;
      }

      id = R.id.delivery_instructions;
      TextView deliveryInstructions = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructions == null) {
        break missingId;
      }

      id = R.id.delivery_instructions_editText;
      EditText deliveryInstructionsEditText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionsEditText == null) {
        break missingId;
      }

      id = R.id.driver_button_0;
      Button driverButton0 = ViewBindings.findChildViewById(rootView, id);
      if (driverButton0 == null) {
        break missingId;
      }

      id = R.id.driver_button_10;
      Button driverButton10 = ViewBindings.findChildViewById(rootView, id);
      if (driverButton10 == null) {
        break missingId;
      }

      id = R.id.driver_button_15;
      Button driverButton15 = ViewBindings.findChildViewById(rootView, id);
      if (driverButton15 == null) {
        break missingId;
      }

      id = R.id.driver_button_20;
      Button driverButton20 = ViewBindings.findChildViewById(rootView, id);
      if (driverButton20 == null) {
        break missingId;
      }

      id = R.id.driver_button_5;
      Button driverButton5 = ViewBindings.findChildViewById(rootView, id);
      if (driverButton5 == null) {
        break missingId;
      }

      // Looks up R.id.driverTip; the lookup two steps below uses R.id.driver_tip, a different id,
      // and stores into driverTip1.
      id = R.id.driverTip;
      TextView driverTip = ViewBindings.findChildViewById(rootView, id);
      if (driverTip == null) {
        break missingId;
      }

      // driver_tip differs from driverTip above only by underscore and case, so they are separate
      // resources and both must exist in the layout.
      id = R.id.driver_tip;
      TextView driverTip1 = ViewBindings.findChildViewById(rootView, id);
      if (driverTip1 == null) {
        break missingId;
      }

      id = R.id.driver_tip_backing;
      View driverTipBacking = ViewBindings.findChildViewById(rootView, id);
      if (driverTipBacking == null) {
        break missingId;
      }

      id = R.id.driver_tip_layout;
      RelativeLayout driverTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverTipLayout == null) {
        break missingId;
      }

      // The mixed-case id driverTip_value is still mapped by the same rule: drop the underscore
      // and capitalise the letter after it.
      id = R.id.driverTip_value;
      TextView driverTipValue = ViewBindings.findChildViewById(rootView, id);
      if (driverTipValue == null) {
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

      id = R.id.dropOff_1;
      RelativeLayout dropOff1 = ViewBindings.findChildViewById(rootView, id);
      if (dropOff1 == null) {
        break missingId;
      }

      id = R.id.dropOff_2;
      RelativeLayout dropOff2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOff2 == null) {
        break missingId;
      }

      id = R.id.dropOff_border;
      View dropOffBorder = ViewBindings.findChildViewById(rootView, id);
      if (dropOffBorder == null) {
        break missingId;
      }

      id = R.id.dropOff_border_2;
      View dropOffBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffBorder2 == null) {
        break missingId;
      }

      // The ten drop-off Buttons are checked one by one in id order; every one of them is
      // required, so removing any from the layout makes bind throw.
      id = R.id.dropOff_type_button_leave_at_door;
      Button dropOffTypeButtonLeaveAtDoor = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonLeaveAtDoor == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_leave_at_door_backing;
      Button dropOffTypeButtonLeaveAtDoorBacking = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonLeaveAtDoorBacking == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_at_door;
      Button dropOffTypeButtonMeetAtDoor = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetAtDoor == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_at_door_2;
      Button dropOffTypeButtonMeetAtDoor2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetAtDoor2 == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_at_door_backing;
      Button dropOffTypeButtonMeetAtDoorBacking = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetAtDoorBacking == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_at_door_backing_2;
      Button dropOffTypeButtonMeetAtDoorBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetAtDoorBacking2 == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_outside;
      Button dropOffTypeButtonMeetOutside = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetOutside == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_outside_2;
      Button dropOffTypeButtonMeetOutside2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetOutside2 == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_outside_backing;
      Button dropOffTypeButtonMeetOutsideBacking = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetOutsideBacking == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_outside_backing_2;
      Button dropOffTypeButtonMeetOutsideBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetOutsideBacking2 == null) {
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

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.monday5;
      TextView monday5 = ViewBindings.findChildViewById(rootView, id);
      if (monday5 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Typed as plain View, so any view class at options_quantity_bac77 is accepted; only its
      // absence stops bind.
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

      id = R.id.order_review_header;
      TextView orderReviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderReviewHeader == null) {
        break missingId;
      }

      id = R.id.payment_button;
      LinearLayout paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.payment_type_backing;
      View paymentTypeBacking = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeBacking == null) {
        break missingId;
      }

      id = R.id.payment_type_button_card;
      Button paymentTypeButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeButtonCard == null) {
        break missingId;
      }

      id = R.id.payment_type_button_cash;
      Button paymentTypeButtonCash = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeButtonCash == null) {
        break missingId;
      }

      id = R.id.place_order_button;
      Button placeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButton == null) {
        break missingId;
      }

      id = R.id.place_order_button_backing;
      View placeOrderButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButtonBacking == null) {
        break missingId;
      }

      id = R.id.progress_coupon;
      ProgressBar progressCoupon = ViewBindings.findChildViewById(rootView, id);
      if (progressCoupon == null) {
        break missingId;
      }

      id = R.id.progress_coupon_dummy;
      View progressCouponDummy = ViewBindings.findChildViewById(rootView, id);
      if (progressCouponDummy == null) {
        break missingId;
      }

      id = R.id.progress_place_order_button;
      ProgressBar progressPlaceOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (progressPlaceOrderButton == null) {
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

      // After this lookup succeeds, every id before the root cast has been found, so a cast
      // failure on the next line can only come from the root's own class.
      id = R.id.review_scroll_view;
      ScrollView reviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollView == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout this throws ClassCastException, but only after every
      // earlier lookup succeeded; a missing earlier id still ends in the NullPointerException
      // below instead.
      RelativeLayout root = (RelativeLayout) rootView;

      // Lookups continue after the root cast, so a missing id from here on is reported only when
      // rootView already passed the RelativeLayout cast.
      id = R.id.saved_card_close_button;
      Button savedCardCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (savedCardCloseButton == null) {
        break missingId;
      }

      id = R.id.saved_card_close_view;
      View savedCardCloseView = ViewBindings.findChildViewById(rootView, id);
      if (savedCardCloseView == null) {
        break missingId;
      }

      id = R.id.saved_card_open_button;
      Button savedCardOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (savedCardOpenButton == null) {
        break missingId;
      }

      id = R.id.saved_card_text;
      TextView savedCardText = ViewBindings.findChildViewById(rootView, id);
      if (savedCardText == null) {
        break missingId;
      }

      id = R.id.split_payment_frag;
      FrameLayout splitPaymentFrag = ViewBindings.findChildViewById(rootView, id);
      if (splitPaymentFrag == null) {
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
      TextView summary = ViewBindings.findChildViewById(rootView, id);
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

      // The last required id; once it is found, every field has a non-null view and the labelled
      // block can only end in the return below.
      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; root and the cast rootView are
      // the same object, filling both the rootView field and the public root field.
      return new ActivityOrderReviewBinding((RelativeLayout) rootView, COUPON, COUPONLayout,
          PAYMENT, PAYMENTTYPE, adress, applyButtonBacking, backgroundOverlay, blurView,
          bottomDummy, buttonBacking0, buttonBacking10, buttonBacking15, buttonBacking20,
          buttonBacking5, cardBorder, cardButtonBacking, cardDetails, cardInputWidget,
          cardProgressBar, cashButtonBacking, confirmMobileLine, connectivityFrag,
          contactDetailsView, couponApplyButton, couponDiscount, couponDiscountValue,
          couponEditText, couponEditTextBacking, couponEditTextBorder, deliveryDateFrag,
          deliveryFee, deliveryFeeValue, deliveryInstructionEditTextLayout,
          deliveryInstructionLabel, deliveryInstructions, deliveryInstructionsEditText,
          driverButton0, driverButton10, driverButton15, driverButton20, driverButton5, driverTip,
          driverTip1, driverTipBacking, driverTipLayout, driverTipValue, driversAtFullCapicity,
          driversAvailable, dropOff1, dropOff2, dropOffBorder, dropOffBorder2,
          dropOffTypeButtonLeaveAtDoor, dropOffTypeButtonLeaveAtDoorBacking,
          dropOffTypeButtonMeetAtDoor, dropOffTypeButtonMeetAtDoor2,
          dropOffTypeButtonMeetAtDoorBacking, dropOffTypeButtonMeetAtDoorBacking2,
          dropOffTypeButtonMeetOutside, dropOffTypeButtonMeetOutside2,
          dropOffTypeButtonMeetOutsideBacking, dropOffTypeButtonMeetOutsideBacking2, endAddress,
          endAddressView, endContact, endLocationHeading, endMobile, estematedTime, imageView,
          mobile, monday5, name, optionsQuantityBac77, optionsQuantityBackgroundBorder,
          orderReviewHeader, paymentButton, paymentTypeBacking, paymentTypeButtonCard,
          paymentTypeButtonCash, placeOrderButton, placeOrderButtonBacking, progressCoupon,
          progressCouponDummy, progressPlaceOrderButton, promoDiscount, promoDiscountValue,
          reviewScrollView, root, savedCardCloseButton, savedCardCloseView, savedCardOpenButton,
          savedCardText, splitPaymentFrag, startAddressHeading, subtotalValue, summary, sutotal,
          total, totalValue);
    }
    // Turns the numeric id of the failed lookup into its resource name, in the package:type/entry
    // form, so a missing total_value would give a name ending in id/total_value.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message is the fixed prefix
    // followed by the resource name from the line above; callers that catch this must expect that
    // type, not a layout-specific exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
