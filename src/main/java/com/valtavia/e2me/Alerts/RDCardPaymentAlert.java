/*
 * Shows a card-payment pop-up for the shared static order and charges either a card typed into a
 * Stripe CardInputWidget or a card saved on the user. The pay button calls
 * chargeButtonPressedAfterDelay, which writes a request under payments/{uid}/{uuid} in Firebase.
 * It then either listens straight on that node's payment child (saved token) or waits for
 * checkout/result and checkout/id and submits a live transaction through the OPP provider SDK in
 * payWithCard. After a synchronous transaction, or after a "threeDSecure" local broadcast that
 * follows the web redirect, requestStatus writes the checkout id to the payment child and
 * listenForCardResponse waits for the result object that replaces it. newInstance must fill the
 * static order, ctx and mShowKeyBoard before the view is created. Results and errors reach the
 * host only through local broadcasts.
 */
package com.valtavia.e2me.Alerts;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.RDWebCardActivity;
import com.valtavia.e2me.Stripe.CardStausResult;
import com.valtavia.e2me.Stripe.CheckoutResult;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDCard;
import com.valtavia.e2me.models.RDCardAuthCharge;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.exception.PaymentException;
import com.oppwa.mobile.connect.payment.card.CardPaymentParams;
import com.oppwa.mobile.connect.provider.Connect;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import com.oppwa.mobile.connect.provider.OppPaymentProvider;
import com.oppwa.mobile.connect.provider.ThreeDSWorkflowListener;
import com.oppwa.mobile.connect.provider.Transaction;
import com.oppwa.mobile.connect.provider.TransactionType;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardValidCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The host learns of outcomes through local broadcasts: "hideCardFrag",
 * "pushAlertFromCardPaymentAlert", "payEditedAmountSuccess" and "onDemandPaymentSuccess". Because
 * order and ctx are static, every instance shares the most recently set values.
 */
public class RDCardPaymentAlert  extends Fragment {

    private CardInputWidget cardInputWidget;
    /**
     * Static, so the last newInstance call wins for every instance. It is replaced by crash
     * recovery in onViewCreated and by the delivered order returned in cardPaymentSuccess.
     */
    public static RDOrder order;
    private RelativeLayout pay_button;
    /**
     * Set only by the CardValidCallback. The typed-card charge path runs only while this is true.
     */
    private boolean cardIsValid;
    /**
     * Stays false until the first invalid-input callback, which is swallowed so the opening state
     * does not collapse the card. Once true, showPaymentButton uses the quick fade-in.
     */
    private boolean firstRun = false;
    /**
     * Application context, so this static field does not hold on to an activity. It is reassigned
     * in newInstance and onAttach.
     */
    public static Context ctx;
    private FirebaseUser fir_user;
    private RDUser user;
    private ProgressBar progress_place_order;
    /**
     * Checkout id read from checkout/id in fetchToken. requestStatus and both broadcast receivers
     * reuse it, and they do nothing while it is null or empty.
     */
    private String tokenString;
    private CardView cardView;
    /**
     * Guards against a double tap starting two charges. Only hideProgress clears it.
     */
    public boolean buttonPressed;
    private Button close_button;
    private View close_button_backing;
    /**
     * Set once a result object has been handled. It stops later listens and makes sure
     * cardPaymentSuccess runs only once.
     */
    public boolean responsRecieved;
    private Button saved_card_close_button;
    private Button saved_card_open_button;
    private View place_order_button;
    private View place_order_button_backing;
    /**
     * Set when any result arrives, so the timeout alert in tryAgain is skipped.
     */
    public boolean cancelTryAgain;
    public boolean cardApprovalInProgress;
    /**
     * The first 120-second listen timeout re-listens once and bumps this to 1. Any later timeout
     * goes to tryAgain.
     */
    private int retry = 0;
    /**
     * Chooses the charge path. showCardInputWidget writes it, so it always follows whichever card
     * UI is visible.
     */
    private boolean useSavedCard;
    private TextView saved_card_text;
    private View saved_card_close_view;
    private View place_order_dissable;
    public TextView alert_title;
    private View pop_up_backing2;
    private View pop_up_backing;
    private View pop_up;
    private Transaction transaction;
    private boolean UnpaidOnDemandUserPayment;
    private RDOrder unpaidOnDemandUserPaymentOrder;
    /**
     * Key of this payment under payments/{uid}. It is created once and reused across attempts, so
     * a retry writes to the same node. Crash recovery restores it from the saved order.
     */
    private String uuid;
    private static boolean mShowKeyBoard;
    /**
     * The listener and its reference are kept so that onDestroy, or a new listen, can detach the
     * previous listener before it fires on dead views.
     */
    private DatabaseReference cardResponseRef;
    private ValueEventListener cardResponseListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the payment listener so a late Firebase update cannot touch this fragment's
        // views after it is destroyed.
        if(cardResponseRef != null && cardResponseListener != null){
            cardResponseRef.removeEventListener(cardResponseListener);
        }
    }

    /**
     * The arguments go into static fields rather than a Bundle. This must be called before the
     * fragment's view is created, because onViewCreated reads order at once.
     */
    public static RDCardPaymentAlert newInstance(Context context, RDOrder order, boolean showKeyBoard) {
        RDCardPaymentAlert fragment = new RDCardPaymentAlert();
        ctx = context.getApplicationContext();
        RDCardPaymentAlert.order = order;
        mShowKeyBoard = showKeyBoard;

        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.card_alert, container, false);
    }

    @Override
    public void onViewCreated( View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Current Firebase user. Its uid builds every payments path used below.
        fir_user = FirebaseAuth.getInstance().getCurrentUser();
        user = RDFileManager.getInstance().readUser(ctx);
        View view = v;

        alert_title = view.findViewById(R.id.alert_title);
        // Picks the amount to show. A positive editBalance wins; otherwise the total is shown when
        // the client pays for delivery, else onDemandAmountToCollect. For example, editBalance 0.0
        // with onDemandClientPaysForDelivery false and onDemandAmountToCollect 150.0 shows the
        // formatted 150.0. chargeButtonPressedAfterDelay repeats the same choice for the amount
        // sent.
        if(order.editBalance > 0.0){
            alert_title.setText(RDCurrencyFormater.doubleToPrice(order.editBalance));
        }
        else {
            if(order.onDemandClientPaysForDelivery){
                alert_title.setText(RDCurrencyFormater.doubleToPrice(order.total));
            }
            else {
                alert_title.setText(RDCurrencyFormater.doubleToPrice(order.onDemandAmountToCollect));
            }
        }
        pay_button = view.findViewById(R.id.pay_button);
        cardView = view.findViewById(R.id.cardView);
        // The pay button stays hidden until showPaymentButton animates it in.
        pay_button.setVisibility(View.INVISIBLE);

        place_order_dissable = view.findViewById(R.id.place_order_dissable);
        pop_up_backing2 = view.findViewById(R.id.pop_up_backing2);
        pop_up_backing = view.findViewById(R.id.pop_up_backing);
        pop_up = view.findViewById(R.id.pop_up);
        saved_card_text = view.findViewById(R.id.saved_card_text);
        saved_card_close_view = view.findViewById(R.id.saved_card_close_view);

        saved_card_close_button = view.findViewById(R.id.saved_card_close_button);
        place_order_button_backing = view.findViewById(R.id.place_order_button_backing);
        place_order_button = view.findViewById(R.id.place_order_button);
        saved_card_open_button = view.findViewById(R.id.saved_card_open_button);

        cardInputWidget = view.findViewById(R.id.cardInputWidget);
        cardInputWidget.setPostalCodeEnabled(false);
        cardInputWidget.setFocusableInTouchMode(true);


        // A valid card hides the keyboard, clears focus, marks the card valid and expands the
        // pop-up. An invalid card collapses it, except on the very first invalid callback.
        cardInputWidget.setCardValidCallback(new CardValidCallback() {
            @Override
            public void onInputChanged(boolean isValid, Set<? extends CardValidCallback.Fields> invalidFields) {
                if (isValid) {
                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        imm.hideSoftInputFromWindow(cardInputWidget.getWindowToken(),0);
                    }
                    cardInputWidget.clearFocus();
                    cardIsValid = true;
                    showPaymentButton(true);

                } else {
                    // The first invalid callback only flips firstRun. This keeps the empty
                    // widget's opening state from triggering a collapse animation.
                    if(firstRun) {
                        showPaymentButton(false);
                        cardIsValid = false;
                        System.out.println("setCardValidCallback <<=>>  showPaymentButton");
                    }
                    else {
                        firstRun = true;
                    }

                }
            }
        });

        // A positive editBalance means paying an edited amount with user.card. Otherwise this is
        // the on-demand path with user.onDemandCard.
        if(order.editBalance > 0.0){
            updateCardInput();
        }
        else {
            // If this is an On Demand delivery use the existing card number and show a button to change card
            if(user.onDemandCard == null || user.onDemandCard.paymentBrand == null || order.driverKey.equals(user.userId)){
                showCardInputWidget(true);
                useSavedCard = false;
            }
            else {
                showCardInputWidget(false);
                useSavedCard = true;
            }

            // Masks the saved number to its last four digits. A number ending 1234 shows as brand
            // + " xxxx xxxx1234", with no space before the digits.
            if(useSavedCard && !order.driverKey.equals(user.userId)){
                saved_card_open_button.setText(user.onDemandCard.paymentBrand+" xxxx");
                saved_card_text.setText(user.onDemandCard.paymentBrand+" xxxx xxxx"+user.onDemandCard.cardNumber.substring(user.onDemandCard.cardNumber.length()-4));
            }
            else {
                saved_card_open_button.setVisibility(View.GONE);
            }
        }

        // Switches from the saved card to the card entry widget. That also sets useSavedCard to
        // false.
        saved_card_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardInputWidget(true);
            }
        });

        // Returns to the saved card and dismisses the keyboard.
        saved_card_open_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardInputWidget(false);
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cardInputWidget.getWindowToken(),0);
            }
        });
        progress_place_order = view.findViewById(R.id.progress_place_order);
        progress_place_order.setVisibility(View.INVISIBLE);

        place_order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks the UI for the charge. The close button is hidden and the disabling
                // overlay shown, so the pop-up cannot be dismissed mid-charge until hideProgress
                // restores them.
                if (!buttonPressed) {
                    buttonPressed = true;
                    close_button.setVisibility(View.INVISIBLE);
                    close_button_backing.setVisibility(View.INVISIBLE);
                    place_order_dissable.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.animation_slight_pop);
                    place_order_button.startAnimation(animation);
                    place_order_button_backing.startAnimation(animation);

                    // A saved card skips reading the widget and goes straight to the charge.
                    if(useSavedCard){
                        chargeButtonPressedAfterDelay();
                        System.out.println("order.uuid bypass " + order.uuid);
                    }
                    else {
                        if (cardIsValid) {

                            // Stripe
                            PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();
                            Map<String, Object> map = params.toParamMap();
                            Iterator<String> keys = map.keySet().iterator();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                if (key.equalsIgnoreCase("card")) {
                                    Map<String, Object> mapCard = (Map<String, Object>) map.get(key);
                                    if (user.onDemandCard == null) {
                                        user.onDemandCard = new RDCard();
                                    }
                                    user.onDemandCard.cardNumber = mapCard.get("number").toString();
                                    // Pads single-digit months: exp_month 7 becomes "07", while 12
                                    // stays "12".
                                    if (mapCard.get("exp_month").toString().length() == 1) {
                                        user.onDemandCard.expirationMonth = "0" + mapCard.get("exp_month").toString();
                                    } else {
                                        user.onDemandCard.expirationMonth = mapCard.get("exp_month").toString();
                                    }
                                    user.onDemandCard.expirationYear = mapCard.get("exp_year").toString();
                                    user.onDemandCard.cvc = mapCard.get("cvc").toString();
                                    user.onDemandCard.paymentBrand = RDCard.formatCardType(user.onDemandCard.cardNumber);
                                    // An empty token means the saved-token branch in
                                    // chargeButtonPressedAfterDelay cannot match. This card
                                    // therefore goes through a fresh checkout.
                                    user.onDemandCard.token = "";

                                    // The uuid is reused if one exists, so the saved order and the
                                    // payment node share the same key.
                                    if (uuid == null) {
                                        uuid = UUID.randomUUID().toString();
                                    }

                                    order.uuid = uuid;
                                    System.out.println("order.uuid " + order.uuid);
                                    // Persists the order and sets the "UnpaidOnDemandUserPayment"
                                    // flag before charging. If the app dies mid-payment,
                                    // onViewCreated can reload the order and keep listening for
                                    // its result.
                                    RDUser.saveCardToUser(order.user, params);
                                    RDFileManager.getInstance().writeUnpaidOrder(order, ctx);
                                    System.out.println("onDestroy writeUnpaidOrder OrderReviewActivity");
                                    SharedPreferences.Editor editor = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE).edit();
                                    editor.putBoolean("UnpaidOnDemandUserPayment", true);
                                    editor.commit();

                                }
                            }
                            // Runs after the loop whether or not the params map held a "card"
                            // entry.
                            chargeButtonPressedAfterDelay();

                        } else {
                            pushAlert("Oops...", "Card details are not valid", "code 999");
                        }
                    }
                }
            }
        });


        close_button_backing = view.findViewById(R.id.close_button_backing);
        close_button = view.findViewById(R.id.close_button);
        // The fragment does not remove itself. It asks the host to hide it through the
        // "hideCardFrag" broadcast.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("hideCardFrag");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        });

        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.hideSoftInputFromWindow(cardInputWidget.getWindowToken(),0);
        }
        // Focus is cleared unless newInstance asked for the keyboard.
        if(!mShowKeyBoard){
            cardInputWidget.clearFocus();
        }

        // If the app has crashed load the order so we can keep track of the order incase it does again
        SharedPreferences preferences = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        // Crash recovery: the flag is set just before a typed-card charge and removed here. A
        // leftover flag therefore means an earlier payment never finished on this device.
        UnpaidOnDemandUserPayment = preferences.getBoolean("UnpaidOnDemandUserPayment", false);
        System.out.println("useSavedCard " + useSavedCard);

        if (UnpaidOnDemandUserPayment) {
            unpaidOnDemandUserPaymentOrder = RDFileManager.getInstance().readUnpaidOrder(ctx);
            if (unpaidOnDemandUserPaymentOrder != null) {
                // Adopts the saved order and its uuid, so the listener below targets the same
                // payments/{uid}/{uuid}/payment node as the interrupted charge.
                order = unpaidOnDemandUserPaymentOrder;
                uuid = order.uuid;

                RDUser user = RDFileManager.getInstance().readUser(ctx);
                String addressStr = "";
                if (user.address != null) {
                    addressStr = "\n" + RDAddress.addressToShortString(user.address);
                }

                String unpaidOrder = "Total: " + RDCart.getStringPrice(unpaidOnDemandUserPaymentOrder.total) + "\n"
                        + unpaidOnDemandUserPaymentOrder.store.name
                        + " " + addressStr
                        + "\n"
                        + "Delivery Fee: "
                        + RDCart.getStringPrice(unpaidOnDemandUserPaymentOrder.deliveryFee);

                // Logs a short summary of the recovered order (total, store, address, delivery
                // fee) through RDSlackManager.
                RDSlackManager.log_order_terminated_save(ctx, "unpaidOnDemandUserPaymentOrder", unpaidOrder);
                useSavedCard = true;

                // Listens for the interrupted charge's result with the progress spinner showing.
                listenForCardResponse(true);
                progress_place_order.setVisibility(View.VISIBLE);

                // The flag is removed so recovery runs only once per interrupted payment.
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("UnpaidOnDemandUserPayment");
                editor.commit();

                showCardInputWidget(false);
                useSavedCard = true;
                // The recovered state shows the order user's card, not the on-demand card read
                // earlier.
                saved_card_open_button.setText(order.user.card.paymentBrand + " xxxx");
                saved_card_text.setText(order.user.card.paymentBrand + " xxxx xxxx" + order.user.card.cardNumber.substring(order.user.card.cardNumber.length() - 4));
            }
        }
    }

    /**
     * Maps the first digit to a brand: "4" gives "VISA", "5" gives "MASTER", "3" gives "AMEX",
     * anything else gives "". For example, a number starting with 5 returns "MASTER". An empty
     * string makes substring throw.
     */
    public String formatCardType(String cardNum) {
        String firstDigit = cardNum.substring(0, 1);
        if (firstDigit.equalsIgnoreCase("4")) {
            return "VISA";
        } else if (firstDigit.equalsIgnoreCase("5")) {
            return "MASTER";
        } else if (firstDigit.equalsIgnoreCase("3")) {
            return "AMEX";
        } else {
            return "";
        }
    }

    /**
     * Used for the edited-amount path. The saved card is chosen when user.card exists and either
     * it has a token or the order's user has a card.
     */
    public void updateCardInput(){
        if(user.card != null && (user.card.token != null || order.user.card != null)){
            showCardInputWidget(false);
            useSavedCard = true;
        } else {
            showCardInputWidget(true);
        }

        // && binds tighter than ||. The masked text is shown when user.card exists and either (the
        // saved card is in use, the order exists and the user is not the driver) or the order's
        // user has a card; otherwise the open button is hidden.
        if(user.card != null && (useSavedCard && order!= null && !order.driverKey.equals(user.userId) || order.user.card != null)){
            saved_card_open_button.setText(user.card.paymentBrand+" xxxx");
            saved_card_text.setText(user.card.paymentBrand+" xxxx xxxx"+user.card.cardNumber.substring(user.card.cardNumber.length()-4));
        }
        else {
            saved_card_open_button.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the title only for a positive editBalance. Otherwise the shown amount is left as
     * it is.
     */
    public void updateAmount(){
        if(order.editBalance > 0.0){
            alert_title.setText(RDCurrencyFormater.doubleToPrice(order.editBalance));
        }
    }

    /**
     * Toggles between the card entry widget and the saved-card row and sets useSavedCard to match.
     * The charge path therefore follows what is on screen.
     */
    public void showCardInputWidget(Boolean show){
        if(show){
            saved_card_text.setVisibility(View.INVISIBLE);
            saved_card_close_view.setVisibility(View.INVISIBLE);
            saved_card_close_button.setVisibility(View.INVISIBLE);
            useSavedCard = false;
            cardInputWidget.setVisibility(View.VISIBLE);
            showSaved_card_open_button(true);

            // With the entry widget, the pay button follows card validity. With a saved card it is
            // always shown.
            if(cardIsValid){
                showPaymentButton(true);
            }
            else {
                showPaymentButton(false);
            }

        }
        else {
            useSavedCard = true;
            saved_card_text.setVisibility(View.VISIBLE);
            saved_card_close_view.setVisibility(View.VISIBLE);
            saved_card_close_button.setVisibility(View.VISIBLE);
            cardInputWidget.setVisibility(View.INVISIBLE);
            showSaved_card_open_button(false);
            showPaymentButton(true);
        }
    }

    /**
     * Animates the card and its three backing views together over 300 ms. They grow to 320 dp when
     * showing the pay button and shrink to 220 dp when hiding it, starting from the card's current
     * measured height so a reversal mid-animation does not jump.
     */
    public void showPaymentButton(Boolean show){
        if(show){
            if(firstRun) {
                Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in_quick);
                pay_button.startAnimation(animation);
            }
            else {
                Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
                pay_button.startAnimation(animation);
            }
            ValueAnimator anim = ValueAnimator.ofInt(cardView.getMeasuredHeight(), RDUtils.convDpToPx(ctx, 320));
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();

                    ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                    layoutParams.height = val;
                    cardView.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams1 = pop_up_backing2.getLayoutParams();
                    layoutParams1.height = val;
                    pop_up_backing2.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = pop_up_backing.getLayoutParams();
                    layoutParams2.height = val;
                    pop_up_backing.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = pop_up.getLayoutParams();
                    layoutParams3.height = val;
                    pop_up.setLayoutParams(layoutParams3);

                    // Visibility is set in each frame, so the button becomes visible as soon as
                    // the first frame runs, after the fade has started.
                    pay_button.setVisibility(View.VISIBLE);
                }
            });
            anim.setDuration(300);
            anim.start();
        }
        else {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_out);
            pay_button.startAnimation(animation);
            ValueAnimator anim = ValueAnimator.ofInt(cardView.getMeasuredHeight(), RDUtils.convDpToPx(ctx, 220));
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();

                    ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                    layoutParams.height = val;
                    cardView.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams1 = pop_up_backing2.getLayoutParams();
                    layoutParams1.height = val;
                    pop_up_backing2.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = pop_up_backing.getLayoutParams();
                    layoutParams2.height = val;
                    pop_up_backing.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = pop_up.getLayoutParams();
                    layoutParams3.height = val;
                    pop_up.setLayoutParams(layoutParams3);

                    pay_button.setVisibility(View.GONE);
                }
            });
            anim.setDuration(300);
            anim.start();
        }
    }

    public void showSaved_card_open_button(Boolean show){
        // The button to switch to typing a new card is offered only when asked for and the user is
        // not the order's driver.
        if(show && !user.userId.equals(order.driverKey)){
            saved_card_open_button.setVisibility(View.VISIBLE);
        }
        else {
            saved_card_open_button.setVisibility(View.INVISIBLE);
        }

    }


    public interface OnItemClickListener {
        void onAlertButtonClick(boolean paid);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Set true once the payments write succeeds or fails, or a checkout read is cancelled. The
     * 90-second watchdog in logError only alerts while it is still false.
     */
    boolean webVLoaded;


    /**
     * Called by the 90-second timer. If no write callback has arrived by then, it logs, alerts and
     * unlocks the UI.
     */
    private void logError(){
        if(!webVLoaded){
            RDSlackManager.logErrorToSlackWithTitle(ctx,"Credit Card", "RDWebCardVC Not Loading");
            System.out.println("webView setWebViewClient: logError ");
            pushAlert("Oops","Something has gone wrong please try again","Android Code:66");
            hideProgress();
        }
    }

    /**
     * Hands the provider the host activity to show a 3-D Secure challenge.
     */
    ThreeDSWorkflowListener threeDSWorkflowListener = new ThreeDSWorkflowListener() {
        @Override
        public Activity onThreeDSChallengeRequired() {
            return getActivity();
        }
    };

    ITransactionListener transactionListener = new ITransactionListener() {

        @Override
        public void transactionCompleted(final Transaction transaction) {

            // A null transaction alerts and stops.
            if(transaction == null){
                pushAlert("Oops","Something has gone wrong please try again","Android Code:14");
                return;
            }

            // A synchronous transaction can be checked at once with the stored checkout id.
            // Otherwise the redirect URL opens in RDWebCardActivity, and the "threeDSecure"
            // broadcast later triggers requestStatus.
            if (transaction.getTransactionType() == TransactionType.SYNC) {
                // check the status of synchronous transaction
                requestStatus(tokenString);
            } else {
                // wait for result of asynchronous transaction
                System.out.println("card --------------------fetchToken------------------ >  "+ Uri.parse(transaction.getRedirectUrl()));
                Intent intent = new Intent(RDCardPaymentAlert.ctx, RDWebCardActivity.class);
                intent.putExtra("url", Uri.parse(transaction.getRedirectUrl()).toString());
                startActivity(intent);
            }
        }

        @Override
        public void transactionFailed(Transaction transaction, PaymentError error) {
            System.out.println("transactionFailed  --------------------fetchToken------------------ > "+error.toString()+" info: "+error.getErrorInfo()+" message: "+error.getErrorMessage()+" code: "+error.getErrorCode());
            // The provider's error code is appended to the alert code, so the host and log see
            // which error occurred.
            pushAlert("Oops","Something has gone wrong please try again","Android Code:1411"+error.getErrorCode().toString());
            hideProgress();
        }
    };




    /**
     * The Firebase write starts immediately; only the 90-second watchdog is delayed. Each call
     * schedules its own watchdog.
     */
    public void chargeButtonPressedAfterDelay(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                logError();

            }
        }, 90000);


        progress_place_order.setVisibility(View.VISIBLE);
        // Resets the per-attempt flags so the new result is listened for and the timeout alert is
        // re-armed.
        responsRecieved = false;
        cancelTryAgain = false;
        cardApprovalInProgress = true;
        if(uuid == null){
            uuid = UUID.randomUUID().toString();
        }
        // An edit charge stores the key as editedUuid. This keeps the first charge's uuid on the
        // order.
        if(order.editBalance > 0.0){
            order.editedUuid = uuid;
        }
        else {
            order.uuid = uuid;
        }


        FirebaseDatabase mFirebaseInstance = FirebaseDatabase.getInstance();
        DatabaseReference getToken = mFirebaseInstance.getReference("payments");
        // Relative key uid/uuid. It is used for the update below and to build the checkout and
        // payment paths.
        String token = fir_user.getUid()+"/"+uuid;

        Map<String, Object> childUpdates = new HashMap<String, Object>();
        Map<String, Object> childValue = new HashMap<String, Object>();

        String amount = RDCurrencyFormater.amountToPeachPayments(order.total);
        String paymentType;
        // A positive editBalance sends "PA"; anything else sends "DB".
        if(order.editBalance > 0.0){
            paymentType = "PA";
        }
        else {
            paymentType = "DB";
        }

        // Repeats the title's choice of amount, overriding the total computed above. For example,
        // editBalance 25.0 sends the converted 25.0 whatever the total is.
        if(order.editBalance > 0.0){
            amount = RDCurrencyFormater.amountToPeachPayments(order.editBalance);
        }
        else {
            if(order.onDemandClientPaysForDelivery){
                amount = RDCurrencyFormater.amountToPeachPayments(order.total);
            }
            else {
                amount = RDCurrencyFormater.amountToPeachPayments(order.onDemandAmountToCollect);
            }
        }


        // Always false in this method, so no registration is requested from here.
        boolean createRegistration = false;

        // Evaluates as (a non-empty on-demand token, a saved card in use and the user not the
        // driver) OR (a saved card in use with a positive editBalance). This branch sends the
        // stored token as "id": user.card.token for edits, the on-demand token otherwise.
        if(user.onDemandCard != null && user.onDemandCard.token != null
                && user.onDemandCard.token.length() > 0 && useSavedCard
                && !user.userId.equals(order.driverKey) || (useSavedCard && order.editBalance > 0.0)){

            String cardToken = "";
            if(order.editBalance > 0.0){
                cardToken = user.card.token;
            }
            else {
                cardToken = user.onDemandCard.token;
            }

            childValue.put("amount", amount);
            childValue.put("storeKey", order.storeKey);
            childValue.put("uuid", uuid);
            childValue.put("uid", fir_user.getUid());
            childValue.put("orderNo", order.orderKey);
            childValue.put("paymentType", paymentType);
            childValue.put("createRegistration", createRegistration);
            childValue.put("id", cardToken);
        }
        else {
            childValue.put("amount", amount);
            childValue.put("storeKey", order.storeKey);
            childValue.put("uuid", uuid);
            childValue.put("uid", fir_user.getUid());
            childValue.put("paymentType", paymentType);
            childValue.put("createRegistration", createRegistration);
            childValue.put("shopperResultUrl", "com.valtavia.e2me://result");
            childValue.put("orderNo", order.orderKey);

        }


        childUpdates.put("/" + token, childValue);

        getToken.updateChildren(childUpdates)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        webVLoaded = true;


                        // The saved-token case needs no checkout. It goes straight to listening
                        // for the result on the payment child.
                        if((user.onDemandCard != null && user.onDemandCard.token != null && user.onDemandCard.token.length() > 0 && useSavedCard)
                                ||(useSavedCard && order.editBalance > 0.0)){
                            listenForCardResponse(true);
                        }
                        else {
                            // New card: wait for the checkout result before reading the checkout
                            // id.
                            DatabaseReference getCheckoutId = FirebaseDatabase.getInstance().getReference("/payments/"+token+"/checkout/result");
                            getCheckoutId.addValueEventListener(new ValueEventListener() {

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    if(dataSnapshot.getValue() != null){
                                        // The listener is removed on the first non-null value, so
                                        // only one checkout is acted on.
                                        getCheckoutId.removeEventListener(this);
                                        CheckoutResult s = dataSnapshot.getValue(CheckoutResult.class);

                                        // The result code "200.300.404" shows a technical-issue
                                        // alert. Any other code goes on to fetchToken.
                                        if(s.code.equalsIgnoreCase("200.300.404")){
                                            pushAlert("Credit Card Error","Unfortunately we have a technical issue. Our dev's are on of it. Please try again in a few minutes","Android Code: 200.300.404"+s.description);
                                        }
                                        else {
                                            fetchToken();
                                        }
                                    }
                                    else {
                                        // A null value leaves the listener attached, so it keeps
                                        // waiting for the result to appear.
                                        System.out.println("chargeButtonPressedAfterDelay FailureListener >>> null");
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError errorResult) {
                                    pushAlert("Oops",errorResult.toException().toString(),"Android Code:3");
                                    webVLoaded = true;
                                }
                            });
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        webVLoaded = true;
                        System.out.println("chargeButtonPressedAfterDelay FailureListener >>> "+exception);
                        pushAlert("Oops",exception.getLocalizedMessage(),"Android Code:4");
                    }
                });
    }

    /**
     * Reads checkout/id and, once it has a value, stores it in tokenString and submits the card
     * payment. A null value shows an alert, but the listener stays attached.
     */
    public void fetchToken(){
        System.out.println("card --------------------fetchToken------------------ >  ");
        String token = fir_user.getUid()+"/"+uuid;
        DatabaseReference getCheckoutId = FirebaseDatabase.getInstance().getReference("/payments/"+token+"/checkout/id");
        getCheckoutId.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.getValue() != null){
                    getCheckoutId.removeEventListener(this);
                    tokenString = dataSnapshot.getValue(String.class);
                    payWithCard(tokenString);
                }
                else {
                    pushAlert("Oops","Something has gone wrong please try again","Android Code:6");
                }
            }

            @Override
            public void onCancelled(DatabaseError errorResult) {
                pushAlert("Oops",errorResult.toException().toString(),"Android Code:7");
            }
        });

    }

    /**
     * Alerts about the timeout only if no result has arrived since the charge started.
     */
    private void tryAgain(){
        if(!cancelTryAgain){
            pushAlert("Oops","the request has timed out, please try again","Android Code:11");
        }
    }

    /**
     * Arms an 82-second timer that unlocks the UI. It then builds the card params and submits the
     * transaction in live mode. Either step failing shows an alert with its own code.
     */
    private void payWithCard(String fetchToken) {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                hideProgress();

            }
        }, 82000);
        CardPaymentParams paymentParams;
        try {
            paymentParams = createPaymentParams(fetchToken);
            transaction = null;
        } catch (PaymentException e) {
            pushAlert("Oops...",e.getError().toString(),"Android Code:12");
            return;
        }

        try {
            // Live mode, so this charges the card for real.
            OppPaymentProvider paymentProvider = new OppPaymentProvider(ctx, Connect.ProviderMode.LIVE);
            paymentProvider.setThreeDSWorkflowListener(threeDSWorkflowListener);
            transaction = new Transaction(paymentParams);
            paymentProvider.submitTransaction(transaction, transactionListener);
        } catch (PaymentException e) {
            pushAlert("Oops...",e.getError().toString(),"Android Code:13");
        }

    }

    /**
     * Undoes the lock taken by the pay button: it clears buttonPressed, hides the overlay and
     * spinner, and shows the close button again, so a new attempt can start.
     */
    public void hideProgress(){
        buttonPressed = false;
        place_order_dissable.setVisibility(View.INVISIBLE);
        progress_place_order.setVisibility(View.INVISIBLE);
        cardApprovalInProgress = false;
        close_button.setVisibility(View.VISIBLE);
        close_button_backing.setVisibility(View.VISIBLE);
    }


    /**
     * Writes the checkout id into the payment child, then listens there for it to be replaced by
     * the result object. An empty id does nothing.
     */
    public void requestStatus(String fetchToken){
        if(fetchToken.length() > 0){

            FirebaseDatabase.getInstance()
                    .getReference()
                    .child("payments")
                    .child(fir_user.getUid())
                    .child(uuid)
                    .child("payment")
                    .setValue(fetchToken)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            listenForCardResponse(false);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            pushAlert("Oops...",e.getLocalizedMessage(),"Android Code:8");
                        }
                    });
        }
    }


    /**
     * Listens only while no result has been handled. Each call arms a 120-second timer: the first
     * timeout re-listens once, and later ones call tryAgain. The tryAgain argument is not read.
     */
    public void listenForCardResponse(Boolean tryAgain){

        if(!responsRecieved){

            System.out.println("card --------------------fetchToken------------------ > listenForCardResponse ");

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    System.out.println("card --------------------fetchToken------------------ > retry "+retry);
                    if(retry == 0){
                        listenForCardResponse(false);
                        retry++;
                    }
                    else {
                        tryAgain();
                    }
                }
            }, 120000);

            String path = "/payments/"+fir_user.getUid()+"/"+uuid+"/payment";
            System.out.println("path  --------------------fetchToken------------------ > "+path);

            DatabaseReference listen = FirebaseDatabase.getInstance().getReference(path);
            // Drops any earlier listener so one result is not handled twice.
            if(cardResponseRef != null && cardResponseListener != null){
                cardResponseRef.removeEventListener(cardResponseListener);
            }
            cardResponseRef = listen;
            cardResponseListener = listen.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The payment child holds a String (the checkout id from requestStatus) until
                    // a result object replaces it. Only a non-null, non-String value counts as the
                    // response.
                    if(!(dataSnapshot.getValue() instanceof String) && dataSnapshot.getValue() != null){
                        listen.removeEventListener(this);
                        hideProgress();
                        cancelTryAgain = true;
                        CardStausResult response = dataSnapshot.getValue(CardStausResult.class);

                        // Records the capture id. An empty list means this is the first charge:
                        // captureId is set and the entry uses uuid and total. Otherwise it is an
                        // edit: editedCaptureId is set and the entry uses editedUuid and
                        // editBalance. For example, a first charge of 200.0 adds one entry with
                        // that amount.
                        if(response.id != null){

                            if(order.cardAuthCharges == null){
                                order.cardAuthCharges = new ArrayList<>();
                            }


                            if(order.cardAuthCharges.size() > 0){
                                order.editedCaptureId = response.id;
                                RDCardAuthCharge authCharge = new RDCardAuthCharge();
                                authCharge.uuid = order.editedUuid;
                                authCharge.amount = order.editBalance;
                                authCharge.captureId = response.id;
                                order.cardAuthCharges.add(authCharge);
                            }
                            else {
                                order.captureId = response.id;
                                RDCardAuthCharge authCharge = new RDCardAuthCharge();
                                authCharge.uuid = order.uuid;
                                authCharge.amount = order.total;
                                authCharge.captureId = response.id;
                                order.cardAuthCharges.add(authCharge);
                            }


                            System.out.println("order.captureId --------------------fetchToken------------------ > "+order.captureId);

                        }
                        // The reported payment type is stored as the order's payment status.
                        if(response.paymentType != null){
                            order.paymentStatus = response.paymentType;
                            System.out.println("order.paymentStatus --------------------fetchToken------------------ > "+order.paymentStatus);
                        }

                        if(response.result != null && response.result.code != null ){

                            System.out.println("response.result.code --------------------fetchToken------------------ > "+response.result.code);

                            // These three result codes count as success. The responsRecieved check
                            // keeps a repeated callback from running success twice.
                            if (response.result.code.equalsIgnoreCase("000.100.110") || response.result.code.equalsIgnoreCase("000.000.000") || response.result.code.equalsIgnoreCase("000.200.100")) {
                                if(!responsRecieved){
                                    cardPaymentSuccess(response.registrationId);
                                }
                            }
                            else {
                                // "000.200.000" shows a pending alert, "200.300.404" is only
                                // printed, and any other code is shown as a decline with its
                                // description.
                                if(response.result.code.equalsIgnoreCase("000.200.000")){
                                    pushAlert("Oops","Card transaction pending","Android Code:9a onDemandOrder:"+order.orderNo+"\n");
                                }
                                else if(response.result.code.equalsIgnoreCase("200.300.404")){
                                    System.out.println("200.300.404  --------------------fetchToken------------------ > "+response.result.description);
                                }
                                else {
                                    pushAlert("Oops","Card declined \n"+response.result.description,"Android Code:9 onDemandOrder:"+order.orderNo+"\n");
                                }

                            }
                        }

                        // Set after any handled result, whatever its outcome, which stops further
                        // listens and timeout retries.
                        responsRecieved = true;
                    }

                }

                @Override
                public void onCancelled(DatabaseError errorResult) {
                    pushAlert("Oops",errorResult.toException().toString(),"Android Code:10");
                }
            });

        }
    }

    /**
     * Every error path ends here. It broadcasts the alert to the host, logs it through
     * RDSlackManager, and unlocks the UI 2 seconds later.
     */
    private void pushAlert(String title, String message, String code){

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // this code will be executed after 2 seconds
                hideProgress();

            }
        }, 2000);

        Intent intent = new Intent("pushAlertFromCardPaymentAlert");
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("code", code);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

        RDSlackManager.logCardError(ctx,title+" "+message,code);
    }

    /**
     * Edits use user.card. Otherwise the on-demand card is used, and the holder name becomes the
     * route's end contact when the status is not "Order Placed" and either the client pays for
     * delivery or there is an amount to collect. Otherwise the name is first name + " " + surname,
     * e.g. for an order still "Order Placed".
     */
    private CardPaymentParams createPaymentParams(String checkoutId) throws PaymentException {

        String name = user.firstName + " " + user.surName;
        String number, expiryMonth, expiryYear, cvv, brand;

        if(order.editBalance > 0.0){
            number = user.card.cardNumber;
            expiryMonth = user.card.expirationMonth;
            expiryYear = user.card.expirationYear;
            cvv = user.card.cvc;
            brand = user.card.paymentBrand;
        }
        else {
            if(!order.orderStatus.equals("Order Placed")){
                if(order.onDemandClientPaysForDelivery){
                    name = order.onDemandRoute.endContactName;
                }
                else if(order.onDemandAmountToCollect > 0.0){
                    name = order.onDemandRoute.endContactName;
                }

            }
            number = user.onDemandCard.cardNumber;
            expiryMonth = user.onDemandCard.expirationMonth;
            expiryYear = user.onDemandCard.expirationYear;
            cvv = user.onDemandCard.cvc;
            brand = user.onDemandCard.paymentBrand;
        }

        String holderName = name;

        return new CardPaymentParams(checkoutId, brand, number, holderName, expiryMonth, expiryYear, cvv);
    }

    /**
     * Edited amount: it only broadcasts "payEditedAmountSuccess". On-demand: it stores any
     * registration id as the on-demand token, saves the user, marks the order charged and
     * delivered, removes it from the driver's active orders, and broadcasts
     * "onDemandPaymentSuccess". Otherwise it only saves the user.
     */
    private void cardPaymentSuccess(String registrationId){

        if(RDCardPaymentAlert.order.editBalance > 0.0){
            Intent intent = new Intent("payEditedAmountSuccess");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
        else {
            if(RDCardPaymentAlert.order.isOnDemandDelivery){
                if (registrationId != null) user.onDemandCard.token = registrationId;
                RDFileManager.getInstance().saveUser(this.user, ctx);
                OrderManager.setPaymentStatusToEndContactCharged(RDCardPaymentAlert.order);
                // The static order is replaced by the delivered order that OrderManager returns.
                RDOrder order1 = RDCardPaymentAlert.order = OrderManager.setOrderStatusDelivered(ctx,RDCardPaymentAlert.order);
                RDOrderDBManager.removeDriverActiveOrder(ctx, order1.driverKey, RDCardPaymentAlert.order.orderKey);

                Intent intent = new Intent("onDemandPaymentSuccess");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

            }
            else {
                RDFileManager.getInstance().saveUser(this.user, ctx);
            }
        }

    }

    /**
     * Same handling as threeDSecure: it re-checks the status with the stored checkout id, if one
     * exists.
     */
    private BroadcastReceiver requestStatusFromTracking = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("checkoutId --------------------fetchToken------------------ > "+tokenString);

            if(tokenString != null && tokenString.length() > 0){
                requestStatus(tokenString);
            }

        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
        // The receivers are unregistered here to match the registration in onAttach.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(threeDSecure);
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(requestStatusFromTracking);
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // Registers threeDSecure for both "threeDSecure" and "requestStatusFromTracking", so
        // either broadcast leads to requestStatus.
        ctx = context.getApplicationContext();
        LocalBroadcastManager.getInstance(ctx).registerReceiver(threeDSecure,
                new IntentFilter("threeDSecure"));
        LocalBroadcastManager.getInstance(ctx).registerReceiver(threeDSecure,
                new IntentFilter("requestStatusFromTracking"));
    }

    /**
     * Sent after the web redirect flow. Once a checkout id is known, it writes the id to the
     * payment child and starts listening for the result.
     */
    private BroadcastReceiver threeDSecure = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("checkoutId --------------------fetchToken------------------ > "+tokenString);

            if(tokenString != null && tokenString.length() > 0){
                requestStatus(tokenString);
            }
        }
    };
}
