/*
 * Binds the tracking screen's layout, R.layout.activity_tracking, to typed view references.
 * inflate builds the view tree and hands it to bind, which looks up each required child by id and
 * passes them all to the private constructor, so every public field is set once and is never null
 * afterwards. bind checks the ids in a fixed order and stops at the first lookup that returns
 * null, turning it into a NullPointerException that names that id. The root must be a
 * RelativeLayout, and the public root field holds the same object that getRoot returns. Callers
 * either inflate fresh views or bind a tree that is already inflated; the binding keeps no other
 * state.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import eightbitlab.com.blurview.BlurView;

/**
 * Holds one final reference per required view of the tracking layout. Instances exist only through
 * bind, because the constructor is private, so every field a caller sees has already been checked
 * for null.
 */
public final class ActivityTrackingBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; the public root field holds this same object, so
   * either one reaches it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six alert frames that follow are all FrameLayouts, and bind requires each one, checking
   * them in the order they are declared here.
   */
  @NonNull
  public final FrameLayout alertAwaitngUserEdit;

  @NonNull
  public final FrameLayout alertCard;

  @NonNull
  public final FrameLayout alertCardSuccess;

  @NonNull
  public final FrameLayout alertStore;

  @NonNull
  public final FrameLayout alertStoreEdit;

  @NonNull
  public final FrameLayout alertUserEdit;

  /**
   * Typed as the third-party BlurView, so the view under R.id.blurView must be that class or a
   * subclass; any other class fails with ClassCastException in bind rather than with the
   * missing-view error.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout buttonsFrag;

  @NonNull
  public final FrameLayout cartFragment;

  @NonNull
  public final FrameLayout connectivityFrag;

  /**
   * Fields typed as plain View, like this one and the two after it, accept any view class, so bind
   * checks only that a view with the id exists.
   */
  @NonNull
  public final View deliveryDummy333;

  @NonNull
  public final View deliveryDummy3333;

  @NonNull
  public final View deliveryDummy33333;

  @NonNull
  public final TextView deliveryInstructions;

  @NonNull
  public final TextView deliveryInstructionsEditText;

  @NonNull
  public final LinearLayout deliveryInstructionslayout1;

  @NonNull
  public final ImageView dna;

  /**
   * Declared as Button, so the view under R.id.dropOffType must be a Button or a subclass; a plain
   * TextView there would make bind throw ClassCastException.
   */
  @NonNull
  public final Button dropOffType;

  @NonNull
  public final RelativeLayout dropOffTypeLayout;

  @NonNull
  public final TextView dropOffTypeText;

  @NonNull
  public final RelativeLayout headerBacking;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout locationFrag;

  @NonNull
  public final View optionsQuantityBac77;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final FrameLayout orderReviewFragment;

  @NonNull
  public final View paddingView;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final View progressDummyView;

  @NonNull
  public final ScrollView reviewScrollView;

  /**
   * Same object as rootView. bind sets it by casting rootView rather than by an id lookup, so it
   * can never be the id reported as missing.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout routeMap;

  @NonNull
  public final View seperatorLineView;

  @NonNull
  public final View seperatorLineView2;

  @NonNull
  public final TextView summary;

  @NonNull
  public final Button supportButton;

  @NonNull
  public final View supportButtonView;

  @NonNull
  public final Button themeButton;

  @NonNull
  public final View themeButtonView;

  @NonNull
  public final FrameLayout trackingFragment;

  @NonNull
  public final TextView trackingHeader;

  @NonNull
  public final View trackingHeaderBacking;

  @NonNull
  public final View trackingHeaderLight;

  @NonNull
  public final View whiteBackground;

  /**
   * Only stores references and checks nothing, so it relies on bind to pass non-null views in
   * exactly this parameter order. Several neighbouring parameters share a type, such as the
   * FrameLayouts and the plain Views, so swapping two of them would compile but wire the wrong
   * views.
   */
  private ActivityTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout alertAwaitngUserEdit, @NonNull FrameLayout alertCard,
      @NonNull FrameLayout alertCardSuccess, @NonNull FrameLayout alertStore,
      @NonNull FrameLayout alertStoreEdit, @NonNull FrameLayout alertUserEdit,
      @NonNull BlurView blurView, @NonNull FrameLayout buttonsFrag,
      @NonNull FrameLayout cartFragment, @NonNull FrameLayout connectivityFrag,
      @NonNull View deliveryDummy333, @NonNull View deliveryDummy3333,
      @NonNull View deliveryDummy33333, @NonNull TextView deliveryInstructions,
      @NonNull TextView deliveryInstructionsEditText,
      @NonNull LinearLayout deliveryInstructionslayout1, @NonNull ImageView dna,
      @NonNull Button dropOffType, @NonNull RelativeLayout dropOffTypeLayout,
      @NonNull TextView dropOffTypeText, @NonNull RelativeLayout headerBacking,
      @NonNull ImageView imageView, @NonNull FrameLayout locationFrag,
      @NonNull View optionsQuantityBac77, @NonNull TextView orderNo,
      @NonNull FrameLayout orderReviewFragment, @NonNull View paddingView,
      @NonNull ProgressBar progressCircle, @NonNull View progressDummyView,
      @NonNull ScrollView reviewScrollView, @NonNull RelativeLayout root,
      @NonNull FrameLayout routeMap, @NonNull View seperatorLineView,
      @NonNull View seperatorLineView2, @NonNull TextView summary, @NonNull Button supportButton,
      @NonNull View supportButtonView, @NonNull Button themeButton,
      @NonNull View themeButtonView, @NonNull FrameLayout trackingFragment,
      @NonNull TextView trackingHeader, @NonNull View trackingHeaderBacking,
      @NonNull View trackingHeaderLight, @NonNull View whiteBackground) {
    // Each parameter maps one-to-one to a field, and the fields are final, so the binding can
    // never later be pointed at other views.
    this.rootView = rootView;
    this.alertAwaitngUserEdit = alertAwaitngUserEdit;
    this.alertCard = alertCard;
    this.alertCardSuccess = alertCardSuccess;
    this.alertStore = alertStore;
    this.alertStoreEdit = alertStoreEdit;
    this.alertUserEdit = alertUserEdit;
    this.blurView = blurView;
    this.buttonsFrag = buttonsFrag;
    this.cartFragment = cartFragment;
    this.connectivityFrag = connectivityFrag;
    this.deliveryDummy333 = deliveryDummy333;
    this.deliveryDummy3333 = deliveryDummy3333;
    this.deliveryDummy33333 = deliveryDummy33333;
    this.deliveryInstructions = deliveryInstructions;
    this.deliveryInstructionsEditText = deliveryInstructionsEditText;
    this.deliveryInstructionslayout1 = deliveryInstructionslayout1;
    this.dna = dna;
    this.dropOffType = dropOffType;
    this.dropOffTypeLayout = dropOffTypeLayout;
    this.dropOffTypeText = dropOffTypeText;
    this.headerBacking = headerBacking;
    this.imageView = imageView;
    this.locationFrag = locationFrag;
    this.optionsQuantityBac77 = optionsQuantityBac77;
    this.orderNo = orderNo;
    this.orderReviewFragment = orderReviewFragment;
    this.paddingView = paddingView;
    this.progressCircle = progressCircle;
    this.progressDummyView = progressDummyView;
    this.reviewScrollView = reviewScrollView;
    this.root = root;
    this.routeMap = routeMap;
    this.seperatorLineView = seperatorLineView;
    this.seperatorLineView2 = seperatorLineView2;
    this.summary = summary;
    this.supportButton = supportButton;
    this.supportButtonView = supportButtonView;
    this.themeButton = themeButton;
    this.themeButtonView = themeButtonView;
    this.trackingFragment = trackingFragment;
    this.trackingHeader = trackingHeader;
    this.trackingHeaderBacking = trackingHeaderBacking;
    this.trackingHeaderLight = trackingHeaderLight;
    this.whiteBackground = whiteBackground;
  }

  /**
   * Returns the RelativeLayout the binding was built from. When inflate is called with
   * attachToParent true, this is the inflated child that was added to parent, not parent itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML are not turned into
    // layout params, and the tree stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately; a non-null parent still lets
    // the inflater build the root's layout params. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is absent, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated and whose root is a RelativeLayout. Lookups search
   * among rootView's children and their descendants, and the first null result stops the whole
   * bind.
   */
  @NonNull
  public static ActivityTrackingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so on break it holds the id that just failed. For
      // example, if alert_card is absent, id equals R.id.alert_card and no later lookup runs.
      id = R.id.alert_awaitng_user_edit;
      // findChildViewById infers its return type from the variable it is assigned to, so a view of
      // the wrong class under this id throws ClassCastException here instead of breaking out.
      FrameLayout alertAwaitngUserEdit = ViewBindings.findChildViewById(rootView, id);
      if (alertAwaitngUserEdit == null) {
        break missingId;
      }

      id = R.id.alert_card;
      FrameLayout alertCard = ViewBindings.findChildViewById(rootView, id);
      if (alertCard == null) {
        break missingId;
      }

      id = R.id.alert_card_success;
      FrameLayout alertCardSuccess = ViewBindings.findChildViewById(rootView, id);
      if (alertCardSuccess == null) {
        break missingId;
      }

      id = R.id.alert_store;
      FrameLayout alertStore = ViewBindings.findChildViewById(rootView, id);
      if (alertStore == null) {
        break missingId;
      }

      id = R.id.alert_store_edit;
      FrameLayout alertStoreEdit = ViewBindings.findChildViewById(rootView, id);
      if (alertStoreEdit == null) {
        break missingId;
      }

      id = R.id.alert_userEdit;
      FrameLayout alertUserEdit = ViewBindings.findChildViewById(rootView, id);
      if (alertUserEdit == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.buttons_frag;
      FrameLayout buttonsFrag = ViewBindings.findChildViewById(rootView, id);
      if (buttonsFrag == null) {
        break missingId;
      }

      id = R.id.cartFragment;
      FrameLayout cartFragment = ViewBindings.findChildViewById(rootView, id);
      if (cartFragment == null) {
        break missingId;
      }

      id = R.id.connectivity_frag;
      FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
      if (connectivityFrag == null) {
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

      id = R.id.delivery_dummy33333;
      View deliveryDummy33333 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDummy33333 == null) {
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

      id = R.id.delivery_instructionslayout_1;
      LinearLayout deliveryInstructionslayout1 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionslayout1 == null) {
        break missingId;
      }

      id = R.id.dna;
      ImageView dna = ViewBindings.findChildViewById(rootView, id);
      if (dna == null) {
        break missingId;
      }

      id = R.id.dropOffType;
      Button dropOffType = ViewBindings.findChildViewById(rootView, id);
      if (dropOffType == null) {
        break missingId;
      }

      id = R.id.dropOffType_layout;
      RelativeLayout dropOffTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeLayout == null) {
        break missingId;
      }

      id = R.id.dropOffType_text;
      TextView dropOffTypeText = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeText == null) {
        break missingId;
      }

      id = R.id.header_backing;
      RelativeLayout headerBacking = ViewBindings.findChildViewById(rootView, id);
      if (headerBacking == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.location_frag;
      FrameLayout locationFrag = ViewBindings.findChildViewById(rootView, id);
      if (locationFrag == null) {
        break missingId;
      }

      id = R.id.options_quantity_bac77;
      View optionsQuantityBac77 = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBac77 == null) {
        break missingId;
      }

      id = R.id.orderNo;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.orderReviewFragment;
      FrameLayout orderReviewFragment = ViewBindings.findChildViewById(rootView, id);
      if (orderReviewFragment == null) {
        break missingId;
      }

      id = R.id.padding_view;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.progress_dummy_view;
      View progressDummyView = ViewBindings.findChildViewById(rootView, id);
      if (progressDummyView == null) {
        break missingId;
      }

      id = R.id.review_scroll_view;
      ScrollView reviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollView == null) {
        break missingId;
      }

      // This cast is not a lookup and leaves id unchanged. If rootView is not a RelativeLayout, it
      // throws ClassCastException here, after all the earlier lookups have succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.route_map;
      FrameLayout routeMap = ViewBindings.findChildViewById(rootView, id);
      if (routeMap == null) {
        break missingId;
      }

      id = R.id.seperator_line_view;
      View seperatorLineView = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLineView == null) {
        break missingId;
      }

      id = R.id.seperator_line_view2;
      View seperatorLineView2 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLineView2 == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.support_button;
      Button supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.support_button_view;
      View supportButtonView = ViewBindings.findChildViewById(rootView, id);
      if (supportButtonView == null) {
        break missingId;
      }

      id = R.id.theme_button;
      Button themeButton = ViewBindings.findChildViewById(rootView, id);
      if (themeButton == null) {
        break missingId;
      }

      id = R.id.theme_button_view;
      View themeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (themeButtonView == null) {
        break missingId;
      }

      id = R.id.trackingFragment;
      FrameLayout trackingFragment = ViewBindings.findChildViewById(rootView, id);
      if (trackingFragment == null) {
        break missingId;
      }

      id = R.id.tracking_header;
      TextView trackingHeader = ViewBindings.findChildViewById(rootView, id);
      if (trackingHeader == null) {
        break missingId;
      }

      id = R.id.tracking_header_backing;
      View trackingHeaderBacking = ViewBindings.findChildViewById(rootView, id);
      if (trackingHeaderBacking == null) {
        break missingId;
      }

      id = R.id.tracking_header_light;
      View trackingHeaderLight = ViewBindings.findChildViewById(rootView, id);
      if (trackingHeaderLight == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view has been found and the binding can be
      // built.
      id = R.id.white_background;
      View whiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast again for the private
      // rootView field while root carries the earlier cast, so both fields hold the same object.
      return new ActivityTrackingBinding((RelativeLayout) rootView, alertAwaitngUserEdit, alertCard,
          alertCardSuccess, alertStore, alertStoreEdit, alertUserEdit, blurView, buttonsFrag,
          cartFragment, connectivityFrag, deliveryDummy333, deliveryDummy3333, deliveryDummy33333,
          deliveryInstructions, deliveryInstructionsEditText, deliveryInstructionslayout1, dna,
          dropOffType, dropOffTypeLayout, dropOffTypeText, headerBacking, imageView, locationFrag,
          optionsQuantityBac77, orderNo, orderReviewFragment, paddingView, progressCircle,
          progressDummyView, reviewScrollView, root, routeMap, seperatorLineView,
          seperatorLineView2, summary, supportButton, supportButtonView, themeButton,
          themeButtonView, trackingFragment, trackingHeader, trackingHeaderBacking,
          trackingHeaderLight, whiteBackground);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.valtavia.e2me:id/alert_card when the alert_card step broke. For an id these
    // resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding: either every view was found above, or this
    // NullPointerException carries "Missing required view with ID: " followed by the resolved
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
