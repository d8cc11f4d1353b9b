/*
 * Holds typed references to the views of the card_alert layout, whose top view is a FrameLayout.
 * Both inflate overloads build the view tree from R.layout.card_alert and pass its top view to
 * bind. bind looks up twenty required ids in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. Callers keep the returned object, take the top
 * view from getRoot(), and reach each child through its public final field, which is set once and
 * never reassigned.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;
import com.stripe.android.view.CardInputWidget;

public final class CardAlertBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot(); bind casts it to FrameLayout only after
   * every child lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is the non-null view found under the matching id, assigned once by the
   * constructor from bind's lookups.
   */
  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final View cardBorder;

  @NonNull
  public final TextView cardDetails;

  /**
   * Stripe's card entry widget; the layout must declare this class, or a subclass, under
   * R.id.cardInputWidget, or the typed lookup in bind fails.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonBacking;

  @NonNull
  public final RelativeLayout payButton;

  @NonNull
  public final Button placeOrderButton;

  @NonNull
  public final View placeOrderButtonBacking;

  @NonNull
  public final View placeOrderDissable;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final ProgressBar progressPlaceOrder;

  @NonNull
  public final Button savedCardCloseButton;

  @NonNull
  public final View savedCardCloseView;

  @NonNull
  public final Button savedCardOpenButton;

  @NonNull
  public final TextView savedCardText;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private CardAlertBinding(@NonNull FrameLayout rootView, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle, @NonNull View cardBorder, @NonNull TextView cardDetails,
      @NonNull CardInputWidget cardInputWidget, @NonNull CardView cardView,
      @NonNull Button closeButton, @NonNull View closeButtonBacking,
      @NonNull RelativeLayout payButton, @NonNull Button placeOrderButton,
      @NonNull View placeOrderButtonBacking, @NonNull View placeOrderDissable,
      @NonNull View popUp, @NonNull View popUpBacking, @NonNull ImageView popUpBacking2,
      @NonNull ProgressBar progressPlaceOrder, @NonNull Button savedCardCloseButton,
      @NonNull View savedCardCloseView, @NonNull Button savedCardOpenButton,
      @NonNull TextView savedCardText) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.cardBorder = cardBorder;
    this.cardDetails = cardDetails;
    this.cardInputWidget = cardInputWidget;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.closeButtonBacking = closeButtonBacking;
    this.payButton = payButton;
    this.placeOrderButton = placeOrderButton;
    this.placeOrderButtonBacking = placeOrderButtonBacking;
    this.placeOrderDissable = placeOrderDissable;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking2 = popUpBacking2;
    this.progressPlaceOrder = progressPlaceOrder;
    this.savedCardCloseButton = savedCardCloseButton;
    this.savedCardCloseView = savedCardCloseView;
    this.savedCardOpenButton = savedCardOpenButton;
    this.savedCardText = savedCardText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_ attributes on the layout's top
   * element get no LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static CardAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from the parent's type
    // while still returning the inflated top view itself; with attach true, inflate would return
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.card_alert, parent, false);
    // When attachToParent is true, parent must be non-null, because it receives the view through
    // addView before the binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id among rootView's descendants, stopping at the first one that is
   * absent. Each result is cast to the type of the variable it is assigned to, so a view of
   * another class under a valid id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static CardAlertBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      // Example: if alert_message and alert_title are found but card_border is not, the break at
      // card_border leaves id equal to R.id.card_border, and that is the id the thrown exception
      // names.
      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.card_border;
      View cardBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardBorder == null) {
        break missingId;
      }

      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_backing;
      View closeButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBacking == null) {
        break missingId;
      }

      id = R.id.pay_button;
      RelativeLayout payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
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

      id = R.id.place_order_dissable;
      View placeOrderDissable = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderDissable == null) {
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

      id = R.id.progress_place_order;
      ProgressBar progressPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (progressPlaceOrder == null) {
        break missingId;
      }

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

      // Reached only when all twenty lookups returned non-null; the cast throws ClassCastException
      // if the layout's top element is not a FrameLayout.
      return new CardAlertBinding((FrameLayout) rootView, alertMessage, alertTitle, cardBorder,
          cardDetails, cardInputWidget, cardView, closeButton, closeButtonBacking, payButton,
          placeOrderButton, placeOrderButtonBacking, placeOrderDissable, popUp, popUpBacking,
          popUpBacking2, progressPlaceOrder, savedCardCloseButton, savedCardCloseView,
          savedCardOpenButton, savedCardText);
    }
    // Turns the failed id into its full resource name, for example
    // "com.valtavia.e2me:id/alert_message", so the exception names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
