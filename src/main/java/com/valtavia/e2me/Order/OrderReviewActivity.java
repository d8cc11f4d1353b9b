/*
 * Runs the order review and checkout screen. It shows addresses, totals, driver tip, drop off
 * choice, coupon and payment entry from the RDCart singleton. The place order button runs a chain
 * of checks, then either records a cash, client-pays or edited order directly or starts a card
 * payment. A new card payment writes a request under payments/{uid}/{uuid} in Firebase Realtime
 * Database, waits for checkout/result and checkout/id, submits the card to OppPaymentProvider,
 * writes the checkout id back to the payment node, and waits there for the server result. Local
 * broadcasts join steps that run elsewhere: coupon lookup, address confirmation, the card redirect
 * return, and popToStores, which leaves for tracking. Callbacks share state in fields such as
 * buttonPressed, uuid, tokenString, useSavedCard and responsRecieved, and an UnpaidOrder flag in
 * the userDefaults preferences lets a reopened screen resume waiting for a payment already sent.
 */
package com.valtavia.e2me.Order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOffer;
import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.OnDemand.AlertSplitPaymentFrag;
import com.valtavia.e2me.OnDemand.RDOnDemandQuote;
import com.valtavia.e2me.Order.Scheduale.RDSchedualeActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDDriverCapacityManager;
import com.valtavia.e2me.RDDriversAtFullCapacityFrag;
import com.valtavia.e2me.RDDriversAvailableFrag;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDHub;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.RDWebCardActivity;
import com.valtavia.e2me.RDWebPaymentActivity;
import com.valtavia.e2me.Stores.RDTypeTile;
import com.valtavia.e2me.Stripe.CardStausResult;
import com.valtavia.e2me.Stripe.CheckoutResult;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDCard;
import com.valtavia.e2me.models.RDCardAuthCharge;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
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

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Implements AlertSplitPaymentFrag.OnItemClickListener so that the split payment alert fragment
 * created in onCreate reports its button tap to onAlertButtonClick.
 */
public class OrderReviewActivity extends AppCompatActivity implements AlertSplitPaymentFrag.OnItemClickListener {
    /**
     * These are the five tip choices. Each click handler bolds its own button, sets its backing's
     * alpha to 0.2 and the others to 0, saves the value and updates the cart.
     */
    public Button driver_button_0, driver_button_5,driver_button_10,driver_button_15,driver_button_20;
    public Button driver_button_backing_0,driver_button_backing_5,driver_button_backing_10,driver_button_backing_15,driver_button_backing_20;
    /**
     * This is the second drop off row, with only two choices. It is the row with height when
     * leave-at-door is disabled or cash is selected (see updateDropOffButton), and its selection
     * is held in dropOffType_2.
     */
    public Button dropOff_type_button_meet_at_door_2,dropOff_type_button_meet_outside_backing_2,dropOff_type_button_meet_outside_2;
    /**
     * Preferences and editor for the "settings" file, used only for the saved driver tip. Drop off
     * type and the unpaid order flag are stored in "userDefaults" instead.
     */
    private SharedPreferences.Editor editor ;
    private SharedPreferences pref ;
    private EditText coupon_edit_text;
    public Button coupon_apply_button;
    /**
     * Read once from ConfigManager when the activity is constructed. The cash handler compares it
     * with cart.subTotal and shows it divided by 100.
     */
    private double maxCashSpend = ConfigManager.getInstance().settings.maxCashSpend;
    /**
     * Counts timeouts in listenForCardResponse. At 0, the first 120 s timeout re-arms the
     * listener; after that, a timeout calls tryAgain.
     */
    private int retry = 0;
    /**
     * Holds the coupon that passed the subtotal check in the fetchCoupon receiver.
     * checkForDuplicateUser applies it once the duplicate check reports no earlier use.
     */
    private Coupon _coupon;
    public boolean isCash;
    public boolean apply_coupon_pressed;
    /**
     * Set by the card widget callback. It decides whether the place order button is shown for a
     * typed card and whether a tap on that button goes ahead.
     */
    public Boolean cardIsValid = false;
    /**
     * Becomes true when the payment request write succeeds. logError, run 90 s after a charge
     * starts, alerts only while this is still false.
     */
    private boolean webVLoaded;
    /**
     * True when the saved card on the user, or on an edited order, is charged instead of the card
     * typed in the widget. showCardInputWidget flips it, and chargeButtonPressedAfterDelay sets it
     * when the typed number matches the saved one.
     */
    public boolean useSavedCard;
    /**
     * Copy of the "UnpaidOrder" preference read in onCreate. When that flag is set, unpaidOrder
     * holds cart.unPaidOrder.
     */
    private boolean UnpaidOrder;
    /**
     * Selected drop off for the three-choice row and for the two-choice row.
     * placeOrderPressedAfterDelay copies one of them onto the saved address, defaulting to "Meet
     * At Door".
     */
    private String dropOffType,dropOffType_2;
    /**
     * The order under review. It starts as the editing or unpaid order from the cart and is
     * replaced by OrderManager.createOrder when a new order is placed; every payment callback
     * reads and updates this object.
     */
    public RDOrder order;
    private RDOrder unpaidOrder;
    private CardInputWidget cardInputWidget;
    /**
     * Starts false so the first invalid report from the card widget leaves the place order button
     * alone. Every later invalid report hides the button.
     */
    public boolean firstRun;
    private TextView start_address_heading,estemated_time;
    private TextView name;
    private TextView mobile;
    private TextView end_contact;
    private TextView end_mobile;
    private TextView end_address;
    private TextView address;
    public Button payment_type_button_cash, payment_type_button_card;
    public Button dropOff_type_button_meet_outside,dropOff_type_button_meet_at_door,dropOff_type_button_leave_at_door;
    public Button dropOff_type_button_meet_outside_backing,dropOff_type_button_meet_at_door_backing,dropOff_type_button_leave_at_door_backing;
    public Button card_button_backing;
    private Animation animMove, animMoveBack, animMoveToLeaveAtDoor;
    /**
     * Guards placeOrderPressedAfterDelay against a second run while one is in progress. It is
     * cleared by hideProgress, confirmedAddress, validateSchedualedOrder and at the start of a
     * card charge.
     */
    public boolean buttonPressed;
    private TextView driverTip_value,driverTip_view;
    /**
     * Holds the tip while cash is selected, so togglePayment can restore it when the user switches
     * back to card.
     */
    private double prevDrierTip;
    private Button place_order_button;
    private ProgressBar progress_coupon,progress_place_order_button,cardProgressBar;
    private TextView subtotal_value, delivery_fee_value, delivery_fee;
    /**
     * Tip value of the selected button: 0, 5, 10, 15 or 20. onCreate seeds it from the "settings"
     * preferences.
     */
    private int driver_tip;
    /**
     * Gateway name from config. The PayFast value sends card orders to RDWebPaymentActivity; any
     * other value uses the in-app card flow.
     */
    private String paymentGateway = ConfigManager.getInstance().settings.paymentGateway;
    private String resourcePath;
    private FirebaseUser fir_user;
    /**
     * Key of the current payment under payments/{uid}. It is new for each card charge, or taken
     * from an unpaid order, and is used by fetchToken, requestStatus and listenForCardResponse.
     */
    private String uuid;
    /**
     * Set when any non-string result arrives on the payment node, so that a later timeout in
     * tryAgain stays silent.
     */
    public boolean cancelTryAgain;
    /**
     * Set for on-demand orders in "Doorbell" status. It forces the new-card request body even when
     * a saved token exists.
     */
    private boolean forceCharge;
    private DatabaseReference ref_fetchToken;
    private ValueEventListener fetchTokenListner;
    /**
     * Checkout id read from checkout/id. It is passed to the payment provider and later written
     * back by requestStatus, including after a redirect returns.
     */
    private String tokenString;
    private Transaction transaction;
    /**
     * The card typed in the widget, copied out when the place order button is tapped.
     * createPaymentParams uses it whenever the saved card is not in use.
     */
    private RDCard tempCard;
    /**
     * Set after the first result object on the payment node is handled. It stops
     * listenForCardResponse from re-arming and prevents a second call to cardPaymentSuccess.
     */
    public boolean responsRecieved;
    /**
     * Tracks the provider transaction across onActivityResult and onResume. COMPLETED triggers a
     * status request there; PENDING does not.
     */
    enum TransactionState{ NEW,PENDING,COMPLETED }
    private TransactionState transactionState;
    /**
     * References for the checkout result node and the payment result node, with their listeners.
     * onDestroy detaches each one that was set.
     */
    private DatabaseReference ref_checkout;
    private DatabaseReference cardResponse;
    private ValueEventListener cardResponseListner;
    private ValueEventListener checkOutListner;
    private DatabaseReference ref_payment_status;
    /**
     * True from the start of a card charge until hideProgress runs. While it is true, the back
     * button does nothing.
     */
    private boolean cardApprovalInProgress;
    private Button saved_card_open_button,saved_card_close_button;
    private TextView saved_card_text;
    private boolean showKeyboard;
    /**
     * Records that the scroll view was already nudged for the current keyboard showing, so the
     * layout listener scrolls only once per showing.
     */
    private boolean addedKeyboardPadding;
    public RDUser user;
    private View place_order_button_backing,saved_card_close_view;
    TextView coupon_discount,coupon_discount_value;
    TextView total_value;
    private AlertSplitPaymentFrag alertSplitPaymentFrag;
    private com.valtavia.e2me.Order.Scheduale.RDDeliveryDateFrag deliveryDateFrag;
    /**
     * When true, placeOrderPressedAfterDelay shows the split payment alert instead of placing the
     * order. Any tip change sets it, and ticking "don't show again" clears it.
     */
    private boolean showOnDemandSplitPaymentAlertAgain;
    boolean cardProccessingStarted;
    private TextView delivery_instruction_label;
    private EditText delivery_instructions_editText;
    /**
     * Value from config. When true and payment is by card, the three-choice drop off row, which
     * includes "Leave At Door", is the one in use.
     */
    boolean showLeaveAtDoor;

    public OrderReviewActivity() {
    }

    /**
     * Hands this activity to the payment provider when a 3-D Secure challenge needs an Activity to
     * show its screens.
     */
    ThreeDSWorkflowListener threeDSWorkflowListener = new ThreeDSWorkflowListener() {
        @Override
        public Activity onThreeDSChallengeRequired() {
            return OrderReviewActivity.this;
        }
    };
    /**
     * Receives the outcome of the transaction submitted by payWithCard.
     */
    ITransactionListener transactionListener = new ITransactionListener() {
        @Override
        public void transactionCompleted(Transaction transaction) {
            if (transaction == null) {
                pushAlert("Oops","Something has gone wrong please try again","Android Code:14");
                return;
            }
            // Progress steps for a card payment: 25 at order start, 50 here, 75 after a redirect
            // returns, and 100 when popToStores arrives.
            cardProgressBar.setProgress(50);
            // A synchronous transaction is already finished by the provider, so the checkout id is
            // written back at once. Otherwise the user must first complete the redirect URL.
            if (transaction.getTransactionType() == TransactionType.SYNC) {

                    requestStatus(tokenString);

            }else { // async payment, continued in the web card screen
                System.out.println("card --------------------fetchToken------------------ >  "+Uri.parse(transaction.getRedirectUrl()));

                // RDWebCardActivity loads the redirect. The return arrives either as the
                // threeDSecure broadcast or through onNewIntent, and both call requestStatus.
                Intent intent = new Intent(getApplicationContext(),RDWebCardActivity.class);
                intent.putExtra("url",Uri.parse(transaction.getRedirectUrl()).toString());
                intent.putExtra("order",new Gson().toJson(order));
                startActivity(intent);
            }
        }

        @Override
        public void transactionFailed(Transaction transaction, PaymentError error) {
            System.out.println("transactionFailed  --------------------fetchToken------------------ > "+error.toString()+" info: "+error.getErrorInfo()+" message: " +error.getErrorMessage()+ " code: " + error.getErrorCode());
            // Clears the UnpaidOrder flag so the next onCreate does not resume listening for this
            // failed payment.
            SharedPreferences aprefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
            SharedPreferences.Editor aeditor = aprefs.edit();
            aeditor.remove("UnpaidOrder");
            aeditor.commit();
            pushAlert("Oops","Something has gone wrong please try again","Android Code:141 " + error.toString()+" info: "+error.getErrorInfo()+"\n message: " +error.getErrorMessage()+"\n code: " + error.getErrorCode() + "\n code: " + error.getErrorCode().toString() );
            hideProgress();
        }

    };
    /**
     * Receives the placed order as JSON; placeOrderPressedAfterDelay also sends it for an edited
     * order. On success it resets the screen stack to the store list and opens tracking for that
     * order.
     */
    private BroadcastReceiver popToStores = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            progress_place_order_button.setVisibility(View.INVISIBLE);
            cardProgressBar.setProgress(100);
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("UnpaidOrder");
            editor.commit();
            Gson gson = new Gson();
            RDOrder _order = gson.fromJson(intent.getStringExtra("order"), RDOrder.class);
            if (_order != null) {
                // With FLAG_ACTIVITY_CLEAR_TOP, when the target is already in the stack, the
                // screens above it are closed, this one included. The config flag chooses the
                // specials-only list.
                if (ConfigManager.getInstance().settings.foodeezSpecialsOnly) {
                    Intent storeVC = new Intent(getApplicationContext(), RDSuperSpecialsActivity.class);
                    storeVC.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(storeVC);
                } else {
                    Intent storeVC = new Intent(OrderReviewActivity.this, RDSuperSectionActivity.class);
                    storeVC.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(storeVC);
                }
                // Tracking is started after the store list so it sits on top of it, with
                // showPaymentSuccess set.
                Intent showOrder = new Intent(getApplicationContext(), TrackingActivity.class);
                showOrder.putExtra("keyPath","History");
                showOrder.putExtra("order",intent.getStringExtra("order"));
                showOrder.putExtra("showPaymentSuccess",true);
                startActivity(showOrder);

            }  else {
                // With no order, the error extra is parsed as a JSON string. Gson returns null for
                // a missing extra, which falls through to the generic message.
                String string = gson.fromJson(intent.getStringExtra("error"), String.class);
                if (string != null && string.length()>0) {
                    pushAlert("Oops...",string);
                } else {
                    pushAlert("Oops...", " Something went wrong");
                }
            }
        }
    };
    /**
     * Last step of applying a coupon. It fires after Coupon.checkForDuplicateUser, which the
     * fetchCoupon receiver starts.
     */
    private BroadcastReceiver checkForDuplicateUser = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            progress_coupon.setVisibility(View.INVISIBLE);
            coupon_apply_button.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            // When the no_duplicateUser extra is present, the user has not used this coupon, so
            // the coupon kept in _coupon is applied.
            if (intent.getStringExtra("no_duplicateUser") != null) {
                progress_coupon.setVisibility(View.INVISIBLE);
                coupon_apply_button.setVisibility(View.VISIBLE);
                setCouponDiscount(_coupon,getApplicationContext());
            } else {
                String string = intent.getStringExtra("error");
                if (string != null && string.length()>0) {
                    pushAlert("Oops...",string);
                } else {
                    // With no error text, the coupon was already used by this user. The message
                    // and user details are logged through RDSlackManager.
                    string = coupon_edit_text.getText().toString() + " has already been used";
                    pushAlert("Oops...", string);
                    RDSlackManager.logCouponError(context,user.firstName + " " + user.surName,user.email + " " + user.userId +"\n" + string);
                }
            }
            // Re-enables the apply button's handler whichever way the check ended.
            apply_coupon_pressed = false;
        }
    };
    /**
     * Refreshes the estimate and the date tiles when another screen changes the scheduled day or
     * time.
     */
    private BroadcastReceiver updateEstimatedDelivery = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateEstimatedDeliveryTime();
        }
    };
    /**
     * Second step of applying a coupon, after Coupon.checkForDeletedCoupons. The typed code is
     * lower-cased and stripped of spaces before the lookup, so " Save 10 " becomes "save10".
     */
    private BroadcastReceiver checkForDeletedCoupons = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String coupon = coupon_edit_text.getText().toString().toLowerCase().replace(" ","");
            if (coupon.length()>0) {
                Coupon.fetchCoupon(coupon, getApplicationContext());
            }
        }
    };
    /**
     * Third step of applying a coupon. The looked-up coupon arrives as JSON, is checked against
     * the cart subtotal for this store, and then goes to the duplicate-user check.
     */
    private BroadcastReceiver fetchCoupon = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            progress_coupon.setVisibility(View.INVISIBLE);
            coupon_apply_button.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            Coupon coupon = gson.fromJson(intent.getStringExtra("coupon"), Coupon.class);
            if (coupon != null) {
                RDCart cart = RDCart.getInstance();
                if (Coupon.validateCouponwithSubTotal(coupon, cart.subTotal, context,cart.store.key)) {
                    Log.d("receiver", "Got message: " + coupon);
                    // _coupon is assigned after the check is started. The checkForDuplicateUser
                    // receiver reads it, so it must still be set when that broadcast arrives.
                    Coupon.checkForDuplicateUser(context);
                    _coupon = coupon;
                }
            } else {
                String string = gson.fromJson(intent.getStringExtra("error"), String.class);
                if (string != null && string.length()>0) {
                    pushAlert("Oops...",string);
                } else {
                    pushAlert("Oops...", coupon_edit_text.getText().toString() + " is not a valid coupon");
                }
            }
            apply_coupon_pressed = false;
        }
    };
    /**
     * Sent when the web card screen finishes a redirect. With a checkout id on hand, it writes the
     * id back and starts waiting for the result.
     */
    private BroadcastReceiver threeDSecure = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            System.out.println("checkoutId --------------------fetchToken------------------ > "+tokenString);
            cardProgressBar.setProgress(75);
            if (tokenString.length()> 0) {
                requestStatus(tokenString);
                System.out.println("card --------------------tokenString------------------ > "+tokenString);
            }
        }
    };
    /**
     * Sent after the address confirmation screen. It refreshes drop off and instructions from the
     * saved user, then runs the place order flow again, which now passes confirmedAddress.
     */
    private BroadcastReceiver addressDetailsConfirmed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDropOff();
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            if (user.address.deliveryInstructions != null) {
                if (! user.address.deliveryInstructions.equals(delivery_instructions_editText.getText())) {
                    delivery_instructions_editText.setText(user.address.deliveryInstructions);
                }
            }
            placeOrderPressedAfterDelay();

        }
    };
    /**
     * Lets other screens stop the progress indicator. An alert follows unless the dontShowAlert
     * extra is present.
     */
    private BroadcastReceiver hideProgress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
            if (intent.getStringExtra("dontShowAlert") == null) {
                pushAlert("Oops", "Something has gone wrong please try again");
            }
        }
    };
    /**
     * For request code 242 with result 100, records whether the transaction finished. onResume
     * then requests status only for COMPLETED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);
        if (requestCode == 242) {
            if (resultCode == 100 ) {
                if (transaction.getTransactionType() == TransactionType.SYNC) {
                    transactionState = TransactionState.COMPLETED;
                } else if
                (transactionState != TransactionState.COMPLETED) {
                    transactionState = TransactionState.PENDING;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        ViewGroup rootView = findViewById(R.id.root);
        ImageView bg = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(),bg);
        RDCart cart = RDCart.getInstance();
        // An order being edited takes precedence over a stored unpaid order. With neither, order
        // stays null until placeOrderPressedAfterDelay creates one.
        if (cart.editingOrder != null) {
            order = cart.editingOrder;
        } else if (cart.unPaidOrder != null){
            order = cart.unPaidOrder;
        }
        // A scheduled time of 0 means as soon as possible, so the estimate starts from the current
        // time.
        if (cart.schedualedTime != 0){
            System.out.println(">>>>> schedualedTime: " + RDDateFormater.getStringWithTimeFromLong(cart.schedualedTime));
            RDCart.setEstDeliveryTime(cart.schedualedTime);
        } else {
            RDCart.setEstDeliveryTime( System.currentTimeMillis());
        }
        // On-demand orders have no payment type choice and no coupon entry, so those sections are
        // collapsed to zero height and hidden.
        if (cart.isOnDemandOrder) {
            RelativeLayout card = findViewById(R.id.PAYMENT);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) card.getLayoutParams();
            params.height = 0;
            card.setLayoutParams(params);
            card.setVisibility(View.GONE);
            findViewById(R.id.PAYMENT_TYPE).setVisibility(View.GONE);
            RelativeLayout couponLabel = findViewById(R.id.COUPON_layout);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) card.getLayoutParams();
            params.height = 0;
            couponLabel.setLayoutParams(params1);
            couponLabel.setVisibility(View.GONE);
            findViewById(R.id.COUPON).setVisibility(View.GONE);
        }

        float radius = 15f;
        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // The blur is drawn from rootView, whose background image was loaded above from the stored
        // screenshot.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        saved_card_open_button = findViewById(R.id.saved_card_open_button);
        saved_card_text =  findViewById(R.id.saved_card_text);
        saved_card_close_view = findViewById(R.id.saved_card_close_view);
        saved_card_close_button = findViewById(R.id.saved_card_close_button);
        place_order_button = findViewById(R.id.place_order_button);
        place_order_button_backing = findViewById(R.id.place_order_button_backing);

        fir_user = FirebaseAuth.getInstance().getCurrentUser();
        user = RDFileManager.getInstance().readUser(getApplicationContext());
        // With no saved card, the place order button starts hidden. An empty RDCard is attached so
        // later reads of user.card fields do not hit null.
        if (user.card == null) {
            showPaymentButton(false);
            user.card = new RDCard();
        }
        progress_coupon = findViewById(R.id.progress_coupon);
        progress_coupon.setVisibility(View.INVISIBLE);
        progress_place_order_button = findViewById(R.id.progress_place_order_button);
        progress_place_order_button.setVisibility(View.INVISIBLE);
        cardProgressBar = findViewById(R.id.cardProgressBar);
        cardProgressBar.setMax(100);
        cardProgressBar.setProgress(0);

        payment_type_button_card = findViewById(R.id.payment_type_button_card);
        payment_type_button_cash = findViewById(R.id.payment_type_button_cash);
        card_button_backing = findViewById(R.id.card_button_backing);
        estemated_time = findViewById(R.id.estemated_time);
        estemated_time.setText(RDDateFormater.estimatedDeliveryTimeString());
        // A closed store with no chosen time slot has no estimate to show.
        if (! cart.store.isOpen && cart.selectedTimeTile == null) {
            estemated_time.setVisibility(View.GONE);
        }
        animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        animMoveBack = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_back);
        animMoveToLeaveAtDoor = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_to_leave_at_door);

        driver_button_0 = findViewById(R.id.driver_button_0);
        driver_button_5 = findViewById(R.id.driver_button_5);
        driver_button_10 = findViewById(R.id.driver_button_10);
        driver_button_15 = findViewById(R.id.driver_button_15);
        driver_button_20 = findViewById(R.id.driver_button_20);

        driver_button_backing_0 = findViewById(R.id.button_backing_0);
        driver_button_backing_5 = findViewById(R.id.button_backing_5);
        driver_button_backing_10 = findViewById(R.id.button_backing_10);
        driver_button_backing_15 = findViewById(R.id.button_backing_15);
        driver_button_backing_20 = findViewById(R.id.button_backing_20);

        coupon_apply_button = findViewById(R.id.coupon_apply_button);

        delivery_instructions_editText = findViewById(R.id.delivery_instructions_editText);
        delivery_instruction_label = findViewById(R.id.delivery_instruction_label);

        // Shows the floating label while the instructions field has focus or holds text, and
        // restores the hint when the field loses focus while empty.
        delivery_instructions_editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                if (!hasFocus) {
                    delivery_instructions_editText.clearFocus();
                    if (delivery_instructions_editText.getText().length() == 0) {
                        removeLabel(delivery_instruction_label);
                        delivery_instructions_editText.setHint("Add Delivery Instructions (Optional)");
                    }
                } else {
                    addLabel(delivery_instruction_label);
                    delivery_instructions_editText.setHint("");
                    delivery_instruction_label.setText("Added Delivery Instructions");
                }
            }
        });
        // Pre-fills the instructions from the saved user; the saved address may overwrite them
        // again further down.
        if (user.address.deliveryInstructions != null) {
            addLabel(delivery_instruction_label);
            delivery_instructions_editText.setText(user.address.deliveryInstructions);
        }

        findViewById(R.id.background_overlay).setVisibility(View.VISIBLE);
        ScrollView reviewScrollView = findViewById(R.id.review_scroll_view);
        // Dragging the scroll view drops focus from the three text inputs and hides the keyboard.
        // Returning false lets the scroll view still scroll.
        reviewScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    System.out.println("ACTION_DOWN  <<=>>  ");
                    delivery_instructions_editText.clearFocus();
                    cardInputWidget.clearFocus();
                    coupon_edit_text.clearFocus();
                    addedKeyboardPadding = false;

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null){
                        imm.hideSoftInputFromWindow(delivery_instructions_editText.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });

        start_address_heading = findViewById(R.id.start_address_heading);
        address = findViewById(R.id.adress);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile);

        // On-demand orders show start and end contacts from the saved quote for
        // user.onDemandRouteKey. Other orders show the delivery address with the user's own name
        // and number.
        if (cart.isOnDemandOrder) {
            ((LinearLayout)findViewById(R.id.contact_details_view)).setVisibility(View.VISIBLE);
            start_address_heading.setText("START LOCATION");
            address.setText(RDAddress.addressToShortString(user.collectionAddress));
            RDOnDemandQuote quote = RDFileManager.getInstance().getOnDemandQuote(getApplicationContext(), user.onDemandRouteKey);
            name.setText(quote.startContactName);
            mobile.setText(quote.startContactPhone);
            end_contact = findViewById(R.id.end_contact);
            end_mobile = findViewById(R.id.end_mobile);
            end_address = findViewById(R.id.end_address);
            end_address.setText(RDAddress.addressToShortString(user.deliveryAddress));
            end_contact.setText(quote.endContactName);
            end_mobile.setText(quote.endContactPhone);

        } else {
            ((LinearLayout)findViewById(R.id.contact_details_view)).setVisibility(View.GONE);
            RDAddress address = RDFileManager.getInstance().readAddress(this);
            this.address.setText(RDAddress.addressToShortString(address));
            name.setText(user.firstName);
            mobile.setText(user.mobilNo);
        }

        coupon_edit_text = findViewById(R.id.coupon_edit_text);
        coupon_discount = findViewById(R.id.coupon_discount);
        coupon_discount_value = findViewById(R.id.coupon_discount_value);
        total_value = findViewById(R.id.total_value);
        subtotal_value = findViewById(R.id.subtotal_value);
        delivery_fee_value = findViewById(R.id.delivery_fee_value);
        delivery_fee = findViewById(R.id.delivery_fee);
        // Card is the default each time the screen opens; the cash button changes it.
        cart.paymentType = "Card";
        delivery_fee_value.setText(RDCurrencyFormater.doubleToPrice(cart.deliveryFee));

        // A zero fee on a delivery order is shown in blue as free delivery. Collection orders hide
        // the fee row at the end of onCreate.
        if (cart.deliveryFee == 0 && !cart.isCollect) {
            delivery_fee_value.setTextColor(Color.BLUE);
            if (cart.deliveryFee == 0) {
                delivery_fee.setText("FREE delivery");
            }
            delivery_fee.setTextColor(Color.BLUE);
        } else {
            delivery_fee_value.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
            delivery_fee.setText("Delivery Fee");
            delivery_fee.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
        }

        subtotal_value.setText(RDCurrencyFormater.doubleToPrice(cart.subTotal));

        showLeaveAtDoor = ConfigManager.getInstance().settings.showLeaveAtDoor;
        dropOff_type_button_meet_outside_backing = findViewById(R.id.dropOff_type_button_meet_outside_backing);
        dropOff_type_button_meet_at_door_backing = findViewById(R.id.dropOff_type_button_meet_at_door_backing);
        dropOff_type_button_leave_at_door_backing = findViewById(R.id.dropOff_type_button_leave_at_door_backing);
        dropOff_type_button_meet_outside = findViewById(R.id.dropOff_type_button_meet_outside);
        // The literals compared here are the same ones the selection methods assign, so a tap on
        // the current choice is ignored.
        dropOff_type_button_meet_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropOffType != "Meet Outside") {
                    meetOutsideSelected();
                }
            }
        });

        dropOff_type_button_meet_at_door = findViewById(R.id.dropOff_type_button_meet_at_door);
        dropOff_type_button_meet_at_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropOffType != "Meet At Door") {
                    meetAtDoorSelected();
                }
            }
        });
        dropOff_type_button_leave_at_door = findViewById(R.id.dropOff_type_button_leave_at_door);
        dropOff_type_button_leave_at_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropOffType != "Leave At Door") {
                    leaveAtDoorSelected();
                }
            }
        });

        dropOff_type_button_meet_outside_backing_2 = findViewById(R.id.dropOff_type_button_meet_outside_backing_2);
        dropOff_type_button_meet_outside_2 = findViewById(R.id.dropOff_type_button_meet_outside_2);
        dropOff_type_button_meet_outside_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropOffType_2 != "Meet Outside") {
                    meetOutsideSelected_2();
                }
            }
        });
        dropOff_type_button_meet_at_door_2 = findViewById(R.id.dropOff_type_button_meet_at_door_2);
        dropOff_type_button_meet_at_door_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropOffType_2 != "Meet At Door") {
                    meetAtDoorSelected_2();
                }
            }
        });

        // Runs only when switching from cash. togglePayment is called while isCash is still true,
        // so it takes its restoring branch. The button is then shown for PayFast, a saved card or
        // a valid typed card.
        payment_type_button_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCash) {
                    payment_type_button_cash.setTypeface(null, Typeface.NORMAL);
                    payment_type_button_card.setTypeface(null, Typeface.BOLD);
                    Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                    payment_type_button_card.startAnimation(myAnim);
                    card_button_backing.startAnimation(animMoveBack);
                    if (! paymentGateway.equals("PayFast")) {
                        togglePayment();
                    }
                    isCash = false;
                    RDCart.getInstance().paymentType = "Card";
                    if (paymentGateway.equals("PayFast")) {
                        showPaymentButton(true);
                    } else if (useSavedCard) {
                        showPaymentButton(true);
                    } else if (cardIsValid) {
                        showPaymentButton(true);
                    } else {
                        showPaymentButton(false);
                    }
                    updateDropOffButton(false);
                }
            }
        });
        // Switching to cash runs two checks first. For delivery orders, and for collection at
        // stores flagged noCashCollect, cash is refused when maxCashSpend is 0, the store is not
        // accepting cash, or the global notAccetingCash flag is set. && binds before ||, and
        // isCash is false here, so the first part reduces to maxCashSpend == 0. Then any subtotal
        // above maxCashSpend is refused.
        payment_type_button_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (! isCash) {
                    boolean onDemandCashNotAvailable = ConfigManager.getInstance().settings.notAccetingCash;
                    if
                        (!cart.isCollect || (cart.isCollect && cart.store.noCashCollect))
                    {                        if ( (!isCash && maxCashSpend == 0 || cart.store.notAccetingCash) || onDemandCashNotAvailable) {
                            pushAlert("Cash Payments","Unfortunately Cash Payments are not available at the moment.\nPlease use the Card Payment option if possible.");
                            String deliveryFee = "Delivery Fee: " + RDCart.getStringPrice(cart.deliveryFee);
                            String total = "Total: " + RDCart.getStringPrice(cart.total) +"\n" + cart.store.name + " " + RDHub.getHubName(cart.store.hub);

                            RDSlackManager.log_cash_payment_notavailable(getApplicationContext(),deliveryFee,total);
                            return;
                        }
                    }
                    // Example: with maxCashSpend 50000, a subtotal of 60000 is refused and the
                    // message shows R500.00.
                    if (cart.subTotal > maxCashSpend) {
                        pushAlert("Cash Payment", "Unfortunately Cash Payments are only available for orders less than " +
                                String.format("R%.2f",maxCashSpend/100) +  "\nPlease use the Card Payment option if possible.");
                        return;
                    }
                    payment_type_button_cash.setTypeface(null, Typeface.BOLD);
                    payment_type_button_card.setTypeface(null, Typeface.NORMAL);
                    Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                    payment_type_button_cash.startAnimation(myAnim);
                    card_button_backing.startAnimation(animMove);
                    // togglePayment runs while isCash is still false, so it takes the collapsing
                    // branch, zeroes the tip and sets isCash itself.
                    if (! paymentGateway.equals("PayFast")) {
                        togglePayment();
                    }
                    RDCart.getInstance().paymentType = "Cash";
                    updateDropOffButton(true);
                    isCash = true;
                }
            }
        });
        pref = getApplicationContext().getSharedPreferences("settings", MODE_PRIVATE);
        editor = pref.edit();

        // Tip handlers. The saved tip key depends on whether an on-demand client pays for
        // delivery, so the two kinds of order keep separate remembered tips.
        driver_button_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driver_button_backing_0.setAlpha(0.2f);
                driver_button_backing_5.setAlpha(0.0f);
                driver_button_backing_10.setAlpha(0.0f);
                driver_button_backing_15.setAlpha(0.0f);
                driver_button_backing_20.setAlpha(0.0f);
                driver_button_0.setTypeface(null, Typeface.BOLD);
                driver_button_5.setTypeface(null, Typeface.NORMAL);
                driver_button_10.setTypeface(null, Typeface.NORMAL);
                driver_button_15.setTypeface(null, Typeface.NORMAL);
                driver_button_20.setTypeface(null, Typeface.NORMAL);
                if (cart.onDemandClientPaysForDelivery) {
                    editor.putInt("on_demand_driver_tip", 0);
                    editor.commit();
                } else {
                    editor.putInt("driver_tip", 0);
                    editor.commit();
                }
                driver_tip = 0;
                updateDriverTip(driver_tip,getApplicationContext());
            }
        });
        driver_button_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driver_button_backing_0.setAlpha(0.0f);
                driver_button_backing_5.setAlpha(0.2f);
                driver_button_backing_10.setAlpha(0.0f);
                driver_button_backing_15.setAlpha(0.0f);
                driver_button_backing_20.setAlpha(0.0f);

                driver_button_0.setTypeface(null, Typeface.NORMAL);
                driver_button_5.setTypeface(null, Typeface.BOLD);
                driver_button_10.setTypeface(null, Typeface.NORMAL);
                driver_button_15.setTypeface(null, Typeface.NORMAL);
                driver_button_20.setTypeface(null, Typeface.NORMAL);

                if (cart.onDemandClientPaysForDelivery) {
                    editor.putInt("on_demand_driver_tip", 5);
                    editor.commit();
                } else {
                    editor.putInt("driver_tip", 5);
                    editor.commit();
                }
                driver_tip = 5;
                updateDriverTip(driver_tip,getApplicationContext());
            }
        });
        driver_button_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driver_button_backing_0.setAlpha(0.0f);
                driver_button_backing_5.setAlpha(0.0f);
                driver_button_backing_10.setAlpha(0.2f);
                driver_button_backing_15.setAlpha(0.0f);
                driver_button_backing_20.setAlpha(0.0f);

                driver_button_0.setTypeface(null, Typeface.NORMAL);
                driver_button_5.setTypeface(null, Typeface.NORMAL);
                driver_button_10.setTypeface(null, Typeface.BOLD);
                driver_button_15.setTypeface(null, Typeface.NORMAL);
                driver_button_20.setTypeface(null, Typeface.NORMAL);

                if (cart.onDemandClientPaysForDelivery) {
                    editor.putInt("on_demand_driver_tip", 10);
                    editor.commit();
                } else {
                    editor.putInt("driver_tip", 10);
                    editor.commit();
                }
                driver_tip = 10;
                updateDriverTip(driver_tip,getApplicationContext());
            }
        });
        driver_button_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driver_button_backing_0.setAlpha(0.0f);
                driver_button_backing_5.setAlpha(0.0f);
                driver_button_backing_10.setAlpha(0.0f);
                driver_button_backing_15.setAlpha(0.2f);
                driver_button_backing_20.setAlpha(0.0f);

                driver_button_0.setTypeface(null, Typeface.NORMAL);
                driver_button_5.setTypeface(null, Typeface.NORMAL);
                driver_button_10.setTypeface(null, Typeface.NORMAL);
                driver_button_15.setTypeface(null, Typeface.BOLD);
                driver_button_20.setTypeface(null, Typeface.NORMAL);

                if (cart.onDemandClientPaysForDelivery) {
                    editor.putInt("on_demand_driver_tip", 15);
                    editor.commit();
                } else {
                    editor.putInt("driver_tip", 15);
                    editor.commit();
                }
                driver_tip = 15;
                updateDriverTip(driver_tip,getApplicationContext());
            }
        });
        driver_button_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driver_button_backing_0.setAlpha(0.0f);
                driver_button_backing_5.setAlpha(0.0f);
                driver_button_backing_10.setAlpha(0.0f);
                driver_button_backing_15.setAlpha(0.0f);
                driver_button_backing_20.setAlpha(0.2f);

                driver_button_0.setTypeface(null, Typeface.NORMAL);
                driver_button_5.setTypeface(null, Typeface.NORMAL);
                driver_button_10.setTypeface(null, Typeface.NORMAL);
                driver_button_15.setTypeface(null, Typeface.NORMAL);
                driver_button_20.setTypeface(null, Typeface.BOLD);

                if (cart.onDemandClientPaysForDelivery) {
                    editor.putInt("on_demand_driver_tip", 20);
                    editor.commit();
                } else {
                    editor.putInt("driver_tip", 20);
                    editor.commit();
                }
                driver_tip = 20;
                updateDriverTip(driver_tip,getApplicationContext());
            }
        });

        apply_coupon_pressed = false;
        coupon_edit_text.setFocusableInTouchMode(true);
        // Starts the coupon chain: the checkForDeletedCoupons, fetchCoupon and
        // checkForDuplicateUser broadcasts in turn. apply_coupon_pressed blocks repeat taps until
        // a receiver clears it.
        coupon_apply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                coupon_apply_button.startAnimation(myAnim);
                if (!apply_coupon_pressed) {
                    apply_coupon_pressed = true;
                    Coupon.checkForDeletedCoupons(getApplicationContext());
                    coupon_apply_button.setVisibility(View.INVISIBLE);
                    progress_coupon.setVisibility(View.VISIBLE);
                }
            }
        });

        // Every receiver registered here is unregistered in onDestroy. The action names must match
        // those sent by the coupon, payment, address and scheduling code.
        LocalBroadcastManager.getInstance(this).registerReceiver(threeDSecure, new IntentFilter("threeDSecure"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchCoupon, new IntentFilter("fetchCoupon"));
        LocalBroadcastManager.getInstance(this).registerReceiver(popToStores, new IntentFilter("popToStores"));
        LocalBroadcastManager.getInstance(this).registerReceiver(checkForDuplicateUser, new IntentFilter("checkForDuplicateUser"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateEstimatedDelivery, new IntentFilter("updateEstimatedDelivery"));
        LocalBroadcastManager.getInstance(this).registerReceiver(checkForDeletedCoupons, new IntentFilter("checkForDeletedCoupons"));
        LocalBroadcastManager.getInstance(this).registerReceiver(hideProgress, new IntentFilter("hideProgress"));
        LocalBroadcastManager.getInstance(this).registerReceiver(addressDetailsConfirmed, new IntentFilter("addressDetailsConfirmed"));


        // The saved address's instructions take precedence over the user's copy set earlier.
        RDAddress address = RDFileManager.getInstance().readAddress(this);
        if (address.deliveryInstructions != null) {
            delivery_instructions_editText.setText(address.deliveryInstructions);
        }

        // Without a valid store promotion, the promo rows are collapsed; otherwise cart.discount
        // is shown with a minus sign.
        if (cart.store != null && (cart.store.promotion == null || !cart.store.promotion.isValid)) {
            TextView discount = findViewById(R.id.promo_discount);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) discount.getLayoutParams();
            params.height = 0;
            discount.setLayoutParams(params);
            discount.setVisibility(View.GONE);

            TextView discount_value = findViewById(R.id.promo_discount_value);
            RelativeLayout.LayoutParams discount_value_params = (RelativeLayout.LayoutParams) discount_value.getLayoutParams();
            discount_value_params.height = 0;
            discount_value.setLayoutParams(discount_value_params);
            discount_value.setVisibility(View.GONE);
        } else {
            TextView discount_value = findViewById(R.id.promo_discount_value);
            discount_value.setText("-" + RDCurrencyFormater.doubleToPrice(cart.discount));
        }
        // The coupon rows stay collapsed until setCouponDiscount re-expands them. An already
        // applied coupon shows its discount now.
        if (cart.coupon == null) {
            TextView discount = findViewById(R.id.coupon_discount);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) discount.getLayoutParams();
            params.height = 0;
            discount.setLayoutParams(params);
            discount.setVisibility(View.GONE);

            TextView discount_value = findViewById(R.id.coupon_discount_value);
            RelativeLayout.LayoutParams discount_value_params = (RelativeLayout.LayoutParams) discount_value.getLayoutParams();
            discount_value_params.height = 0;
            discount_value.setLayoutParams(discount_value_params);
            discount_value.setVisibility(View.GONE);
        } else {
            double couponDiscount = Coupon.getCartCouponDiscount(cart);
            coupon_discount_value.setText("-" + RDCurrencyFormater.doubleToPrice(couponDiscount));
        }
        driverTip_value = findViewById(R.id.driverTip_value);

        // The default tip is 10 for ordinary orders and 0 for client-pays on-demand orders.
        // performClick below runs the matching handler, which redraws the buttons, writes the
        // value back and updates the cart. A saved value other than 0, 5, 10, 15 or 20 selects no
        // button.
        if (cart.onDemandClientPaysForDelivery) {
            driver_tip = pref.getInt("on_demand_driver_tip", 0);
        } else {
            driver_tip = pref.getInt("driver_tip", 10);
        }
        System.out.println("driver_tip =>> " + driver_tip);

        if (driver_tip == 0) {
            driver_button_0.performClick();
        }
        if (driver_tip == 5) {
            driver_button_5.performClick();
        }
        if (driver_tip == 10) {
            driver_button_10.performClick();
        }

        if (driver_tip == 15) {
            driver_button_15.performClick();
        }

        if (driver_tip == 20) {
            driver_button_20.performClick();
        }

        // Watches layout changes to detect the soft keyboard, and scrolls the form up once so the
        // focused field stays visible.
        final View activityRootView = findViewById(R.id.review_scroll_view);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // heightDiff and contentViewTop only feed the log lines; the decision
                        // below uses the visible display frame.
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        int contentViewTop =
                                getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
                        if(heightDiff <= contentViewTop){
                            System.out.println("KeyboardWillHide  <<=>>  ");
                        }
                        else
                        {
                            System.out.println("KeyboardWillShow  <<=>>  ");

                        }

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        Rect r = new Rect();

                        View view = findViewById(R.id.review_scroll_view);

                        view.getWindowVisibleDisplayFrame(r);

                        // keypadHeight is the part of the screen below the visible frame. Example:
                        // a 2000 px screen with the visible bottom at 1200 gives 800, which is
                        // above 15% (300), so the keyboard counts as shown.
                        int screenHeight = view.getRootView().getHeight();

                        //Here would filter the difference. This difference is because of static part of view screen also.
                        int keypadHeight = screenHeight - r.bottom;

                        Log.d("Kestrel", "keypadHeight = " + keypadHeight);

                        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is arbitrary to consider keypad is shown.
                            System.out.println("keypadHeight > screenHeight * 0.15 <<=>>  " + keypadHeight);
                            if (imm.isAcceptingText()){ // essentially, equals to verify if keypad is shown.
                                // Scrolls 100 px after 400 ms, once per keyboard showing. The flag
                                // resets when the keyboard hides or the user drags.
                                if (! addedKeyboardPadding) {
                                    addedKeyboardPadding = true;
                                    new Handler().postDelayed(new Runnable()
                                    {
                                        public void run()
                                        {
                                            System.out.println("hrllo " + keypadHeight);
                                            ((ScrollView) findViewById(R.id.review_scroll_view)).scrollBy(0,100);
                                        }
                                    }, 400);

                                }
                            }
                        } else {
                            System.out.println("else <<=>>  " + keypadHeight);
                            // When the keyboard is gone while addedKeyboardPadding is set, the
                            // card widget loses focus and the flag resets for the next showing.
                            if (imm.isAcceptingText() && addedKeyboardPadding) {
                                Log.e("TAG", "isAcceptingText");
                                cardInputWidget.clearFocus();
                                addedKeyboardPadding = false;
                                System.out.println("onGlobalLayout isAcceptingText <<=>>  " + keypadHeight);
                            } else {
                                Log.e("TAG", "NOT AcceptingText");
                                System.out.println("onGlobalLayout N0T AcceptingText <<=>>  " + keypadHeight);

                            }
                        }
                    }
                });

        // Postal code entry is turned off. The widget only collects the card, which is later
        // charged through OppPaymentProvider.
        cardInputWidget = findViewById(R.id.cardInputWidget);
        cardInputWidget.setPostalCodeEnabled(false);
        cardInputWidget.setFocusableInTouchMode(true);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        // Relabels the button when this user is editing their own order.
        // placeOrderPressedAfterDelay repeats the same check to choose the editing path.
        if (prefs.getBoolean("orderEditing", false)) {
            if (order != null) {
                if (order.user != null) {
                    if (order.user.userId.equals(user.userId)) {
                        if (RDOrder.checkIfOrderIsEditing(order,getApplicationContext())) {
                            place_order_button.setText("Add Replacement");
                        }
                    }
                }
            }
        }

        // Card orders with a typed card must pass the widget's validation before placing. Cash,
        // client-pays on-demand, saved-card and PayFast orders go straight to
        // placeOrderPressedAfterDelay.
        place_order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                place_order_button.startAnimation(myAnim);
                place_order_button_backing.startAnimation(myAnim);
                final String paymentType = cart.paymentType;
                if (paymentType.equals("Cash") || (cart.isOnDemandOrder && cart.onDemandClientPaysForDelivery)) {
                    placeOrderPressedAfterDelay();
                } else if (! useSavedCard && ! paymentGateway.equals("PayFast")) {
                    if (cardIsValid) {
                        // The widget's param map holds the card under the key "card". Its fields
                        // are copied into tempCard for createPaymentParams.
                        PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();
                        Map map = params.toParamMap();
                        Set<String> parms = map.keySet();
                        for (String key : parms) {
                            if (key.equalsIgnoreCase("card")) {
                                Map cardMap = (Map) map.get(key);
                                if (tempCard != null) {
                                    tempCard = null;
                                }
                                tempCard = new RDCard();
                                tempCard.cardNumber = cardMap.get("number").toString();
                                // Single-digit months are zero-padded, so a month of 7 becomes
                                // "07".
                                if (cardMap.get("exp_month").toString().length() == 1) {
                                    tempCard.expirationMonth = "0" + cardMap.get("exp_month").toString();
                                } else {
                                    tempCard.expirationMonth = cardMap.get("exp_month").toString();
                                }
                                tempCard.expirationYear = cardMap.get("exp_year").toString();
                                tempCard.cvc = cardMap.get("cvc").toString();
                                tempCard.paymentBrand = RDCard.formatCardType(tempCard.cardNumber);
                                // A typed card has no token yet; one can come back as
                                // registrationId in the payment result.
                                tempCard.token = "";
                            }
                        }
                        placeOrderPressedAfterDelay();
                    } else {
                        pushAlert("Oops...","Card details are not valid","Card Error:123");
                    }
                } else {
                    placeOrderPressedAfterDelay();
                }
            }
        });

        cardInputWidget.clearFocus();
        coupon_edit_text.clearFocus();
        // A valid card hides the keyboard and shows the button. The first invalid report only sets
        // firstRun; later ones hide the button.
        cardInputWidget.setCardValidCallback(new CardValidCallback() {
            @Override
            public void onInputChanged(boolean isValid, Set<? extends Fields> invalidFields) {
                if (isValid) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if(imm!=null){
                        imm.hideSoftInputFromWindow(cardInputWidget.getWindowToken(), 0);
                    }
                    cardInputWidget.clearFocus();
                    cardIsValid = true;
                    showPaymentButton(true);
                } else if (firstRun) {
                    showPaymentButton(false);
                    cardIsValid = false;
                    System.out.println("setCardValidCallback <<=>>  showPaymentButton");
                } else {
                    firstRun = true;
                }
            }
        });

        // An order that carries its own branded card overrides the user's card, so resuming or
        // editing charges the same card. Progress is shown at 75.
        if (order != null) {
            if (order.user != null && order.user.card != null) {
                if (order.user.card.paymentBrand != null) {
                    user.card = order.user.card;
                    progress_place_order_button.setVisibility(View.VISIBLE);
                    cardProgressBar.setProgress(75);
                }
            }
        }
        // A card with a payment brand counts as saved; otherwise the typed card entry is shown.
        if (user.card != null && user.card.paymentBrand != null) {
            showCardInputWidget(false);
            useSavedCard = true;
        } else {
            showCardInputWidget(true);
        }
        if (useSavedCard) {
            // Shows the brand and the last four digits; for example, number 1234567812345678 gives
            // "5678". The saved number needs at least four characters, or substring throws.
            String last4 = user.card.cardNumber.substring(user.card.cardNumber.length() - 4);
            String text = user.card.paymentBrand + " xxxx xxxx " + last4;
            String buttonText = user.card.paymentBrand + " xxxx " + last4;

            saved_card_open_button.setText(buttonText);
            saved_card_text.setText(text);
        } else {
            saved_card_open_button.setVisibility(View.GONE);
        }

        saved_card_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardInputWidget(true);
            }
        });
        saved_card_open_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardInputWidget(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cardInputWidget.getWindowToken(), 0);
            }
        });
        // Places three status fragments into their containers; each receives this activity at
        // creation.
        FragmentTransaction fragmentTransactiond = getSupportFragmentManager().beginTransaction();
        RDDriversAtFullCapacityFrag fullCapacityFrag = RDDriversAtFullCapacityFrag.newInstance(this);
        fragmentTransactiond.replace(R.id.drivers_at_full_capicity, fullCapacityFrag);
        fragmentTransactiond.commit();

        FragmentTransaction fragmentTransactionv = getSupportFragmentManager().beginTransaction();
        RDDriversAvailableFrag availableFrag = RDDriversAvailableFrag.newInstance(this);
        fragmentTransactionv.replace(R.id.drivers_available, availableFrag);
        fragmentTransactionv.commit();

        FragmentTransaction fragmentTransactionc = getSupportFragmentManager().beginTransaction();
        ConnectivityFrag connectivityFrag = ConnectivityFrag.newInstance(this);
        fragmentTransactionc.replace(R.id.connectivity_frag, connectivityFrag);
        fragmentTransactionc.commit();

        updateDropOff();

        // The date picker is shown for all non-on-demand orders, and for on-demand orders only
        // when both scheduling flags are on. Otherwise deliveryDateFrag stays null.
        boolean showDeliveryDays = ConfigManager.getInstance().settings.onDemandIsScheduling;
        boolean showDeliveryDays2 = ConfigManager.getInstance().settings.isSchedualing;
        // On-demand orders at an open store get placeholder tiles, so code that reads
        // cart.selectedDayTile or selectedTimeTile finds objects.
        if (cart.isOnDemandOrder && cart.store.isOpen) {
            if (cart.selectedDayTile == null) {
                cart.selectedDayTile = new RDTypeTile();
            }
            if (cart.selectedTimeTile == null) {
                cart.selectedTimeTile = new RDTypeTile();
            }
        }
        if (!cart.isOnDemandOrder || (showDeliveryDays && showDeliveryDays2)) {

            deliveryDateFrag = com.valtavia.e2me.Order.Scheduale.RDDeliveryDateFrag.newInstance(this);
            FragmentTransaction dtransaction = getSupportFragmentManager().beginTransaction();
            dtransaction.replace(R.id.delivery_date_frag, deliveryDateFrag);
            dtransaction.show(deliveryDateFrag);
            dtransaction.commit();
        }
        // For an open store, the first day tile is picked after one second, unless an unpaid order
        // is being resumed.
        if (cart.store.isOpen) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (deliveryDateFrag != null && unpaidOrder == null) {
                                deliveryDateFrag.scrollBarAdapter.selectFirstTile();
                            }
                        }
                    },
                    1000
            );
        }
        // The split payment alert is added and hidden at once; showOnDemandSplitPaymentAlert shows
        // it later.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        alertSplitPaymentFrag = AlertSplitPaymentFrag.newInstance(getApplicationContext());
        alertSplitPaymentFrag.setOnItemClickListener(this);
        transaction.replace(R.id.split_payment_frag, alertSplitPaymentFrag);
        transaction.commit();
        removeAlertSplitPaymentFrag();
        // On-demand orders with an amount to collect show the split payment alert after one second
        // when the client is not paying for delivery.
        if (cart.isOnDemandOrder && cart.onDemandAmountToCollect > 0 && ! cart.onDemandClientPaysForDelivery) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            showOnDemandSplitPaymentAlert();
                        }
                    },
                    1000
            );
        }
        // No card entry is shown for client-pays on-demand orders or for the PayFast gateway,
        // which uses its own web payment screen.
        if ((cart.isOnDemandOrder && cart.onDemandClientPaysForDelivery) || paymentGateway.equals("PayFast")) {
            hideCard();
        }

        // A set flag means a card charge was sent earlier and the screen closed before the result
        // arrived. The stored order's uuid is reused so the listener watches the same payment
        // node. The flag is removed whether or not resuming was possible.
        UnpaidOrder = prefs.getBoolean("UnpaidOrder",false);
        if (UnpaidOrder) {
            if (cart.unPaidOrder != null) {
                unpaidOrder = cart.unPaidOrder;
                if (unpaidOrder.uuid != null) {
                    uuid = unpaidOrder.uuid;
                    // If the user's card has a non-empty token, the resumed payment is treated as
                    // a saved-card charge.
                    if (! useSavedCard) {
                        if (user.card.cardNumber != null) {
                            if (user.card.token != null) {
                                if (user.card.token.length()>0) {
                                    useSavedCard = true;
                                }
                            }
                        }
                    }
                    listenForCardResponse(useSavedCard);
                }
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("UnpaidOrder");
            editor.commit();
        }

        // Collection orders hide tip, drop off and instructions, and show the store's name, phone
        // and address in the contact block.
        if (cart.isCollect) {
            ((RelativeLayout)findViewById(R.id.driver_tip_layout)).setVisibility(View.GONE);
            ((RelativeLayout)findViewById(R.id.dropOff_1)).setVisibility(View.GONE);
            ((RelativeLayout)findViewById(R.id.dropOff_2)).setVisibility(View.GONE);
            ((RelativeLayout)findViewById(R.id.delivery_instruction_editText_layout)).setVisibility(View.GONE);
            findViewById(R.id.confirm_mobile_line).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.delivery_instructions)).setVisibility(View.GONE);

            ((TextView)findViewById(R.id.start_address_heading)).setText("Store Details");
            ((TextView)findViewById(R.id.name)).setText(cart.store.name);
            ((TextView)findViewById(R.id.mobile)).setText(cart.store.phone);
            ((TextView)findViewById(R.id.adress)).setText(RDAddress.addressToShortString(cart.store.address));
            ((TextView)findViewById(R.id.delivery_fee)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.delivery_fee_value)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.driverTip)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.driverTip_value)).setVisibility(View.GONE);
        }

    }

    /**
     * Animates a label out and leaves it invisible but still taking up space.
     */
    public void removeLabel(TextView label) {
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(myAnim);
        label.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of removeLabel: zooms the label in and makes it visible.
     */
    public void addLabel(TextView label) {
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(myAnim);
        label.setVisibility(View.VISIBLE);
    }

    /**
     * Needs the fragment's view to exist; that view comes from the transaction committed in
     * onCreate.
     */
    public void showOnDemandSplitPaymentAlert() {
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        alertSplitPaymentFrag.getView().startAnimation(myAnim);
        alertSplitPaymentFrag.getView().setVisibility(View.VISIBLE);
    }

    /**
     * Hides the fragment rather than removing it, so it stays available for
     * showOnDemandSplitPaymentAlert.
     */
    private void removeAlertSplitPaymentFrag() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(alertSplitPaymentFrag);
        transaction.commit();
    }

    /**
     * Refreshes the estimate and, when day or time tiles are set, re-selects them in
     * deliveryDateFrag. deliveryDateFrag must exist whenever a tile is set. A set time tile also
     * needs a set day tile, because the day tile's tag builds the time list.
     */
    public void updateEstimatedDeliveryTime() {
        RDCart cart = RDCart.getInstance();

        if (! cart.store.isOpen && cart.selectedTimeTile == null) {
            estemated_time.setVisibility(View.INVISIBLE);
        } else {
            estemated_time.setVisibility(View.VISIBLE);
        }

        estemated_time.setText(RDDateFormater.estimatedDeliveryTimeString());
        if (cart.selectedDayTile != null) {
            deliveryDateFrag.scrollBarAdapter.selectTile(cart.selectedDayTile);
            deliveryDateFrag.scrollBarAdapter.notifyDataSetChanged();
        }
        if (cart.selectedTimeTile != null) {
            deliveryDateFrag.scrollBarAdapter2.mUploads = deliveryDateFrag.updateScollerTimeBarWithDates(cart.selectedDayTile.tag);
            deliveryDateFrag.scrollBarAdapter2.notifyDataSetChanged();
            deliveryDateFrag.scrollBarAdapter2.selectTile(cart.selectedTimeTile);

        }
    }

    /**
     * "Don't show again" lets the next place order get past the alert; any other answer closes
     * this screen.
     */
    @Override
    public void onAlertButtonClick(boolean dontShowAgain) {
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertSplitPaymentFrag.getView().startAnimation(myAnim);
        alertSplitPaymentFrag.getView().setVisibility(View.INVISIBLE);
        removeAlertSplitPaymentFrag();
        if (dontShowAgain) {
            showOnDemandSplitPaymentAlertAgain = false;
        } else {
            showOnDemandSplitPaymentAlertAgain = true;
            this.finish();
        }
    }

    /**
     * Rebuilds both drop off rows from paymentType and the saved "dropOfftype" (default "Meet At
     * Door"). With leave-at-door enabled and card payment, the matching choice is applied to both
     * rows. For cash, "Meet Outside" is kept; any other value applies Meet Outside to the first
     * row and Meet At Door to the second, which is also the value written last. With leave-at-door
     * disabled, only the second row is set.
     */
    private void updateDropOff() {
        if (RDCart.getInstance().paymentType.equals("Cash")) {
            isCash = true;
        } else {
            isCash = false;
        }
        updateDropOffButton(isCash);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);

        String type = prefs.getString("dropOfftype","Meet At Door");
        if (type != null) {
            if (showLeaveAtDoor) {
                if (!isCash) {
                    if (type.equals("Meet Outside")) {
                        meetOutsideSelected_2();
                        meetOutsideSelected();
                    } else if (type.equals("Meet At Door")) {
                        meetAtDoorSelected_2();
                        meetAtDoorSelected();
                    } else if (type.equals("Leave At Door") && showLeaveAtDoor) {
                        leaveAtDoorSelected();
                    }
                } else {
                    if (type.equals("Meet Outside")) {
                        meetOutsideSelected();
                        meetOutsideSelected_2();
                    } else {
                        meetOutsideSelected();
                        meetAtDoorSelected_2();
                    }
                }
            } else {
                if (type.equals("Meet Outside")) {
                    meetOutsideSelected_2();
                }
                else {
                    meetAtDoorSelected_2();
                }
            }

        } else {
            meetAtDoorSelected();
        }


        // Posted so the scroll to the top runs after the row heights set above are laid out.
        final ScrollView sv = findViewById(R.id.review_scroll_view);

        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.scrollTo(0, 0);
            }
        });
    }

    /**
     * Selects Meet Outside in both rows, the second through meetOutsideSelected_2, and saves it
     * under "dropOfftype".
     */
    private void meetOutsideSelected() {
        meetOutsideSelected_2();
        dropOff_type_button_meet_at_door.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_leave_at_door.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_meet_outside.setTypeface(null, Typeface.BOLD);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        payment_type_button_card.startAnimation(myAnim);

        dropOff_type_button_leave_at_door_backing.setAlpha(0.0f);
        dropOff_type_button_meet_at_door_backing.setAlpha(0.0f);
        dropOff_type_button_meet_outside_backing.setAlpha(0.2f);

        dropOffType = "Meet Outside";

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dropOfftype", "Meet Outside");
        editor.commit();
    }

    /**
     * Same as meetOutsideSelected but for Meet At Door; it also sets the second row first.
     */
    private void meetAtDoorSelected() {
        meetAtDoorSelected_2();
        dropOff_type_button_meet_at_door.setTypeface(null, Typeface.BOLD);
        dropOff_type_button_meet_outside.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_leave_at_door.setTypeface(null, Typeface.NORMAL);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        dropOff_type_button_meet_at_door.startAnimation(myAnim);

        dropOff_type_button_leave_at_door_backing.setAlpha(0.0f);
        dropOff_type_button_meet_at_door_backing.setAlpha(0.2f);
        dropOff_type_button_meet_outside_backing.setAlpha(0.0f);

        dropOffType = "Meet At Door";
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dropOfftype", dropOffType);
        editor.commit();
    }

    /**
     * Only the first row has this choice, so the second row keeps its previous selection.
     */
    private void leaveAtDoorSelected() {
        dropOff_type_button_leave_at_door.setTypeface(null, Typeface.BOLD);
        dropOff_type_button_meet_outside.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_meet_at_door.setTypeface(null, Typeface.NORMAL);

        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        dropOff_type_button_leave_at_door.startAnimation(myAnim);

        dropOff_type_button_leave_at_door_backing.setAlpha(0.2f);
        dropOff_type_button_meet_at_door_backing.setAlpha(0.0f);
        dropOff_type_button_meet_outside_backing.setAlpha(0.0f);

        dropOffType = "Leave At Door";
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dropOfftype", dropOffType);
        editor.commit();
    }

    /**
     * The second row marks its choice by sliding a shared backing: animMoveBack for Meet Outside,
     * animMove for Meet At Door.
     */
    private void meetOutsideSelected_2() {
        dropOff_type_button_meet_at_door_2.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_meet_outside_2.setTypeface(null, Typeface.BOLD);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        payment_type_button_card.startAnimation(myAnim);
        dropOff_type_button_meet_outside_backing_2.startAnimation(animMoveBack);
        dropOffType_2 = "Meet Outside";

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dropOfftype", dropOffType_2);
        editor.commit();
    }

    private void meetAtDoorSelected_2() {
        dropOff_type_button_meet_at_door_2.setTypeface(null, Typeface.BOLD);
        dropOff_type_button_meet_outside_2.setTypeface(null, Typeface.NORMAL);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        dropOff_type_button_meet_at_door_2.startAnimation(myAnim);
        dropOff_type_button_meet_outside_backing_2.startAnimation(animMove);
        dropOffType_2 = "Meet At Door";
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dropOfftype", dropOffType_2);
        editor.commit();
    }

    /**
     * Exactly one of the two drop off rows gets height. For card with leave-at-door enabled, the
     * three-choice row gets 60 passed through RDUtils.convDpToPx; otherwise the two-choice row
     * does.
     */
    private void updateDropOffButton(Boolean isCash) {
        if (showLeaveAtDoor && ! isCash) {

            RelativeLayout dropOff_1_layout = findViewById(R.id.dropOff_1);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dropOff_1_layout.getLayoutParams();
            params.height = RDUtils.convDpToPx(getApplicationContext(),60);
            dropOff_1_layout.setLayoutParams(params);

            RelativeLayout dropOff_2_layout = findViewById(R.id.dropOff_2);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) dropOff_2_layout.getLayoutParams();
            params2.height = 0;
            dropOff_2_layout.setLayoutParams(params2);
        } else {
            RelativeLayout dropOff_1_layout = findViewById(R.id.dropOff_1);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dropOff_1_layout.getLayoutParams();
            params.height = 0;
            dropOff_1_layout.setLayoutParams(params);

            RelativeLayout dropOff_2_layout = findViewById(R.id.dropOff_2);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) dropOff_2_layout.getLayoutParams();
            params2.height = RDUtils.convDpToPx(getApplicationContext(),60);
            dropOff_2_layout.setLayoutParams(params2);
        }
    }

    /**
     * true shows the typed card entry and sets useSavedCard to false, with the button following
     * cardIsValid. false shows the saved card and always shows the button.
     */
    public void showCardInputWidget(Boolean show) {
        if(show) {
            saved_card_text.setVisibility(View.INVISIBLE);
            saved_card_close_view.setVisibility(View.INVISIBLE);
            saved_card_close_button.setVisibility(View.INVISIBLE);
            useSavedCard = false;
            cardInputWidget.setVisibility(View.VISIBLE);
            showSaved_card_open_button(true);
            if (cardIsValid) {
                showPaymentButton(true);
            } else {
                showPaymentButton(false);

            }
        } else {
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
     * Both the button and its backing use GONE, so they free their space when hidden.
     */
    public void showPaymentButton(Boolean show) {
        if (show) {
            place_order_button_backing.setVisibility(View.VISIBLE);
            place_order_button.setVisibility(View.VISIBLE);
        } else {
            place_order_button_backing.setVisibility(View.GONE);
            place_order_button.setVisibility(View.GONE);
        }
    }
    public void showSaved_card_open_button(Boolean show) {
        if (show) {
            saved_card_open_button.setVisibility(View.VISIBLE);
        } else {
            saved_card_open_button.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds the tip to the cart, then collapses the tip rows when the cart tip is 0 or sets them to
     * a fixed 60 px, and refreshes the total and tip text. For on-demand split payments it
     * recalculates and passes the tip to the alert. It sets showOnDemandSplitPaymentAlertAgain, so
     * a tip change shows the alert again before placing; the tip click in onCreate also passes
     * through here.
     */
    public void updateDriverTip(double tip,Context context) {
        RDCart cart = RDCart.getInstance();
        cart.addTipToCart(tip,context);
        if (cart.driverTip == 0) {
            TextView driverTip = findViewById(R.id.driverTip);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) driverTip.getLayoutParams();
            params.height = 0;
            driverTip.setLayoutParams(params);

            TextView driverTip_value = findViewById(R.id.driverTip_value);
            RelativeLayout.LayoutParams driverTip_value_params = (RelativeLayout.LayoutParams) driverTip_value.getLayoutParams();
            driverTip_value_params.height = 0;
            driverTip_value.setLayoutParams(driverTip_value_params);
        } else {
            TextView driverTip = findViewById(R.id.driverTip);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) driverTip.getLayoutParams();
            params.height = 60;
            driverTip.setLayoutParams(params);

            TextView driverTip_value = findViewById(R.id.driverTip_value);
            RelativeLayout.LayoutParams driverTip_value_params = (RelativeLayout.LayoutParams) driverTip_value.getLayoutParams();
            driverTip_value_params.height = 60;
            driverTip_value.setLayoutParams(driverTip_value_params);
        }
        total_value.setText(RDCurrencyFormater.doubleToPrice(cart.total));
        driverTip_value.setText(RDCurrencyFormater.doubleToPrice(cart.driverTip));

        if (cart.isOnDemandOrder && ! cart.onDemandClientPaysForDelivery) {
            if (cart.onDemandAmountToCollect > 0 && alertSplitPaymentFrag != null) {
                cart.calculateTotal(getApplicationContext());
                alertSplitPaymentFrag.updateDriverTip();
            }
        }
        showOnDemandSplitPaymentAlertAgain = true;
    }

    /**
     * Collapses every card entry and saved-card view to zero height and shows the place order
     * button.
     */
    private void hideCard() {
        View card_border = findViewById(R.id.card_border);
        TextView card_details = findViewById(R.id.card_details);
        RelativeLayout.LayoutParams cardInputWidget_params = (RelativeLayout.LayoutParams) cardInputWidget.getLayoutParams();
        RelativeLayout.LayoutParams card_border_params = (RelativeLayout.LayoutParams) card_border.getLayoutParams();
        RelativeLayout.LayoutParams card_details_params = (RelativeLayout.LayoutParams) card_details.getLayoutParams();
        RelativeLayout.LayoutParams saved_card_text_params = (RelativeLayout.LayoutParams) saved_card_text.getLayoutParams();
        RelativeLayout.LayoutParams saved_card_close_view_params = (RelativeLayout.LayoutParams) saved_card_close_view.getLayoutParams();
        RelativeLayout.LayoutParams saved_card_close_button_params = (RelativeLayout.LayoutParams) saved_card_close_button.getLayoutParams();
        RelativeLayout.LayoutParams saved_card_open_button_params = (RelativeLayout.LayoutParams) saved_card_open_button.getLayoutParams();
        cardInputWidget_params.height = 0; card_border_params.height = 0; card_details_params.height = 0;
        saved_card_text_params.height = 0; saved_card_close_view_params.height = 0; saved_card_close_button_params.height = 0;
        saved_card_open_button_params.height = 0;
        showPaymentButton(true);
        cardInputWidget.setLayoutParams(cardInputWidget_params);
        card_border.setLayoutParams(card_border_params);
        card_details.setLayoutParams(card_details_params);
        saved_card_text.setLayoutParams(saved_card_text_params);
        saved_card_close_view.setLayoutParams(saved_card_close_view_params);
        saved_card_close_button.setLayoutParams(saved_card_close_button_params);
        saved_card_open_button.setLayoutParams(saved_card_open_button_params);
    }


    /**
     * Switches the form between card and cash layouts. Local views shadow the fields of the same
     * names; in particular, driver_tip here is a TextView, not the int tip field. When entered
     * with isCash true, or for PayFast, it restores fixed pixel heights, sets isCash to false and
     * re-applies the tip held in prevDrierTip. Otherwise it stores the cart tip percentage, zeroes
     * every tip and card height, sets the tip to 0 and shows the button.
     */
    private void togglePayment() {

        RDCart cart = RDCart.getInstance();
        TextView driverTip = findViewById(R.id.driverTip);
        TextView driverTip_value = findViewById(R.id.driverTip_value);
        TextView driver_tip = findViewById(R.id.driver_tip);
        View driver_tip_backing = findViewById(R.id.driver_tip_backing);
        Button driver_button_backing_0 = findViewById(R.id.button_backing_0);
        Button driver_button_backing_5 = findViewById(R.id.button_backing_5);
        Button driver_button_backing_10 = findViewById(R.id.button_backing_10);
        Button driver_button_backing_15 = findViewById(R.id.button_backing_15);
        Button driver_button_backing_20 = findViewById(R.id.button_backing_20);
        Button driver_button_0 = findViewById(R.id.driver_button_0);
        Button driver_button_5 = findViewById(R.id.driver_button_5);
        Button driver_button_10 = findViewById(R.id.driver_button_10);
        Button driver_button_15 = findViewById(R.id.driver_button_15);
        Button driver_button_20 = findViewById(R.id.driver_button_20);
        View card_border = findViewById(R.id.card_border);
        TextView card_details = findViewById(R.id.card_details);


        RelativeLayout.LayoutParams driver_tip_params = (RelativeLayout.LayoutParams) driver_tip.getLayoutParams();
        RelativeLayout.LayoutParams driverTip_params = (RelativeLayout.LayoutParams) driverTip.getLayoutParams();
        RelativeLayout.LayoutParams driverTip_value_params = (RelativeLayout.LayoutParams) driverTip_value.getLayoutParams();
        RelativeLayout.LayoutParams driver_tip_backing_params = (RelativeLayout.LayoutParams) driver_tip_backing.getLayoutParams();
        LinearLayout.LayoutParams driver_button_backing_0_params = (LinearLayout.LayoutParams) driver_button_backing_0.getLayoutParams();
        LinearLayout.LayoutParams driver_button_backing_5_params = (LinearLayout.LayoutParams) driver_button_backing_5.getLayoutParams();
        LinearLayout.LayoutParams driver_button_backing_10_params = (LinearLayout.LayoutParams) driver_button_backing_10.getLayoutParams();
        LinearLayout.LayoutParams driver_button_backing_15_params = (LinearLayout.LayoutParams) driver_button_backing_15.getLayoutParams();
        LinearLayout.LayoutParams driver_button_backing_20_params = (LinearLayout.LayoutParams) driver_button_backing_20.getLayoutParams();
        LinearLayout.LayoutParams driver_button_0_params = (LinearLayout.LayoutParams) driver_button_0.getLayoutParams();
        LinearLayout.LayoutParams driver_button_5_params = (LinearLayout.LayoutParams) driver_button_5.getLayoutParams();
        LinearLayout.LayoutParams driver_button_10_params = (LinearLayout.LayoutParams) driver_button_10.getLayoutParams();
        LinearLayout.LayoutParams driver_button_15_params = (LinearLayout.LayoutParams) driver_button_15.getLayoutParams();
        LinearLayout.LayoutParams driver_button_20_params = (LinearLayout.LayoutParams) driver_button_20.getLayoutParams();
        RelativeLayout.LayoutParams cardInputWidget_params = (RelativeLayout.LayoutParams) cardInputWidget.getLayoutParams();
        RelativeLayout.LayoutParams card_border_params = (RelativeLayout.LayoutParams) card_border.getLayoutParams();
        RelativeLayout.LayoutParams card_details_params = (RelativeLayout.LayoutParams) card_details.getLayoutParams();
        RelativeLayout.LayoutParams saved_card_text_params = (RelativeLayout.LayoutParams) saved_card_text.getLayoutParams();
        RelativeLayout.LayoutParams saved_card_close_view_params = (RelativeLayout.LayoutParams) saved_card_close_view.getLayoutParams();
        RelativeLayout.LayoutParams saved_card_close_button_params = (RelativeLayout.LayoutParams) saved_card_close_button.getLayoutParams();
        RelativeLayout.LayoutParams saved_card_open_button_params = (RelativeLayout.LayoutParams) saved_card_open_button.getLayoutParams();

        if (isCash || paymentGateway.equals("PayFast")) {
            driverTip_view = findViewById(R.id.driverTip);

            driver_tip_params.height = 90; driverTip_params.height = 60;driverTip_value_params.height = 60;driver_tip_backing_params.height = 120;
            driver_button_backing_0_params.height = 120;driver_button_backing_5_params.height = 120;driver_button_backing_10_params.height = 120;driver_button_backing_15_params.height = 120;
            driver_button_backing_20_params.height = 120;driver_button_0_params.height = 120;driver_button_5_params.height = 120;driver_button_10_params.height = 120;
            driver_button_15_params.height = 120;driver_button_20_params.height = 120;
            cardInputWidget_params.height = 200; card_border_params.height = 150; card_details_params.height = 90;
            saved_card_text_params.height = 150; saved_card_close_view_params.height = 42; saved_card_close_button_params.height = 150;
            saved_card_open_button_params.height = 90;
            isCash = false;
            updateDriverTip(prevDrierTip,getApplicationContext());

            // Scrolls to the bottom after 300 ms so the restored card and tip rows are in view.
            final ScrollView sv = findViewById(R.id.review_scroll_view);
            sv.postDelayed(new Runnable() {
                public void run() {
                    sv.scrollTo(0, sv.getBottom());
                }
            }, 300);
        } else {
            // For client-pays on-demand orders, isCash and prevDrierTip are left unchanged.
            if (! cart.onDemandClientPaysForDelivery) {
                isCash = true;
                prevDrierTip = cart.driverTipPercentage;
            }
            driver_tip_params.height = 0; driverTip_params.height = 0;  driverTip_value_params.height = 0; driver_tip_backing_params.height = 0;
            driver_button_backing_0_params.height = 0;driver_button_backing_5_params.height = 0; driver_button_backing_10_params.height = 0; driver_button_backing_15_params.height = 0;
            driver_button_backing_20_params.height = 0;driver_button_0_params.height = 0; driver_button_5_params.height = 0; driver_button_10_params.height = 0;
            driver_button_15_params.height = 0;driver_button_20_params.height = 0;
            cardInputWidget_params.height = 0; card_border_params.height = 0; card_details_params.height = 0;
            saved_card_text_params.height = 0; saved_card_close_view_params.height = 0; saved_card_close_button_params.height = 0;
            saved_card_open_button_params.height = 0;
            updateDriverTip(0.00,getApplicationContext());
            showPaymentButton(true);
        }
        driver_tip.setLayoutParams(driver_tip_params);
        driverTip.setLayoutParams(driverTip_params);
        driverTip_value.setLayoutParams(driverTip_value_params);
        driver_tip_backing.setLayoutParams(driver_tip_backing_params);
        driver_button_backing_0.setLayoutParams(driver_button_backing_0_params);
        driver_button_backing_5.setLayoutParams(driver_button_backing_5_params);
        driver_button_backing_10.setLayoutParams(driver_button_backing_10_params);
        driver_button_backing_15.setLayoutParams(driver_button_backing_15_params);
        driver_button_backing_20.setLayoutParams(driver_button_backing_20_params);
        driver_button_0.setLayoutParams(driver_button_0_params);
        driver_button_5.setLayoutParams(driver_button_5_params);
        driver_button_10.setLayoutParams(driver_button_10_params);
        driver_button_15.setLayoutParams(driver_button_15_params);
        driver_button_20.setLayoutParams(driver_button_20_params);
        cardInputWidget.setLayoutParams(cardInputWidget_params);
        card_border.setLayoutParams(card_border_params);
        card_details.setLayoutParams(card_details_params);
        saved_card_text.setLayoutParams(saved_card_text_params);
        saved_card_close_view.setLayoutParams(saved_card_close_view_params);
        saved_card_close_button.setLayoutParams(saved_card_close_button_params);
        saved_card_open_button.setLayoutParams(saved_card_open_button_params);
    }

    /**
     * Stores the coupon on the cart and adds its discount as a negative amount; for example, a
     * discount of 2500 is added as -2500. The rows and analytics run only for a discount above 0,
     * while the keyboard and total always update.
     */
    private void setCouponDiscount(Coupon coupon, Context context) {
        RDCart cart = RDCart.getInstance();
        cart.coupon = coupon;
        double couponDiscount = Coupon.getCartCouponDiscount(cart);
        cart.addCouponAmountToCart(couponDiscount * -1,context);
        if (couponDiscount > 0) {
            TextView coupon_discount = findViewById(R.id.coupon_discount);
            RelativeLayout.LayoutParams coupon_discount_params = (RelativeLayout.LayoutParams) coupon_discount.getLayoutParams();
            coupon_discount_params.height = 60;
            coupon_discount.setLayoutParams(coupon_discount_params);
            coupon_discount.setVisibility(View.VISIBLE);
            coupon_discount.setTextColor(Color.GREEN);

            TextView coupon_discount_value = findViewById(R.id.coupon_discount_value);
            RelativeLayout.LayoutParams coupon_discount_value_params = (RelativeLayout.LayoutParams) coupon_discount_value.getLayoutParams();
            coupon_discount_value_params.height = 60;
            coupon_discount_value.setLayoutParams(coupon_discount_value_params);
            coupon_discount_value.setVisibility(View.VISIBLE);
            coupon_discount_value.setTextColor(Color.GREEN);
            coupon_discount_value.setText("-" + RDCurrencyFormater.doubleToPrice(couponDiscount));

            coupon_apply_button.setTextColor(Color.GREEN);
            coupon_apply_button.setText("applied");
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            // couponAmount is divided by 100.0 for the event, so 2500 is logged as "R25.00". The
            // event name is "coupon_" plus the coupon text.
            params.putString("amount",String.format("R%.2f",cart.couponAmount/100.0));
            params.putString("user_name",user.firstName + " " + user.surName);
            params.putString("userId",user.userId);
            if (coupon.expiryDate != 0) {
                params.putString("expiryDate",RDDateFormater.getShortStringFromLong(coupon.expiryDate));
            }
            String eventName = "coupon_" + coupon.couponTxt;
            firebaseAnalytics.logEvent(eventName, params);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(imm!=null){
            imm.hideSoftInputFromWindow(coupon_edit_text.getWindowToken(), 0);
        }
        total_value.setText(RDCurrencyFormater.doubleToPrice(cart.total));
    }

    /**
     * Firebase listeners are removed only where their references were created. All receivers
     * registered in onCreate are removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(threeDSecure);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchCoupon);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateEstimatedDelivery);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(checkForDeletedCoupons);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(popToStores);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(checkForDuplicateUser);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hideProgress);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addressDetailsConfirmed);
        System.out.println("onDestroy OrderReviewActivity cardProccessingStarted " + cardProccessingStarted +
                " order: " + order);
        if (ref_checkout != null) {
            ref_checkout.removeEventListener(checkOutListner);
        }
        if (ref_fetchToken != null) {
            ref_fetchToken.removeEventListener(fetchTokenListner);
        }
        if (cardResponse != null) {
            cardResponse.removeEventListener(cardResponseListner);
        }
    }
    /**
     * Returns false and shows an alert while config marks the app as down.
     */
    public boolean validateOnLine() {
        boolean ret = true;
        boolean appDown =  ConfigManager.getInstance().settings.appDown;
        if (appDown) {
            ret = false;
            pushAlert("Oops...","It seems we have a technical issue please be patient and try again shortly","Android Code:16");
        }
        return ret;
    }
    /**
     * Passes for orders whose time is being edited. Otherwise, when scheduling applies (not
     * on-demand, or on-demand scheduling on) and is enabled, a closed store without both a day and
     * a time tile opens the schedule screen and fails. It clears buttonPressed so the user can
     * place again after choosing.
     */
    private boolean validateSchedualedOrder() {
        RDCart cart = RDCart.getInstance();
        if (order != null && order.isEditingOrderTime > 0) {
            return true;
        }
        if (cart.editingOrder != null && cart.editingOrder.isEditingOrderTime > 0) {
            return true;
        }
        boolean onDemandIsScheduling = ConfigManager.getInstance().settings.onDemandIsScheduling;
        boolean isSchedualing = ConfigManager.getInstance().settings.isSchedualing;
        if (! cart.isOnDemandOrder || onDemandIsScheduling) {
            if (! isSchedualing) {
                return true;
            }
            boolean valid = cart.store.isOpen;
            if (! valid) {
                if(cart.selectedDayTile == null || cart.selectedTimeTile == null) {
                    buttonPressed = false;
                    schedualeOrder();
                    return false;
                }
            }
            return true;
        }
        return true;
    }
    /**
     * Unless config bypasses it, removes every cart item whose section or super section has an
     * invalid special offer. It then logs those items, closes this screen, broadcasts
     * pushCartWithoutExpiredOffers and returns false.
     */
    private boolean validateSpecialOffers() {
        boolean specialOfferByPass = ConfigManager.getInstance().settings.specialOfferByPass;
        if (specialOfferByPass) {
            return true;
        }
        boolean valid = true;
        RDCart cart = RDCart.getInstance();
        ArrayList<CartItem> cartItemsToRemove = new ArrayList<>();
        for (Map.Entry<String, RDSpecialOffer> entry : cart.specialOffersDic.entrySet()) {
            String sectionId = entry.getKey();
            if (! RDSpecialOffer.isSpecialOfferValid(entry.getValue())) {
                for (CartItem item : cart.cartItems) {
                    if (item.sectionId.equals(sectionId) || item.superSectionId.equals(sectionId)) {
                        cartItemsToRemove.add(item);
                        valid = false;
                    }
                }
            }
        }
        // Items are collected first and removed in a second loop, because removing from
        // cart.cartItems while iterating over it would throw ConcurrentModificationException.
        if (! valid) {
            String itemsRemoved = "";
            for (CartItem item : cartItemsToRemove) {
                itemsRemoved = itemsRemoved + item.itemName;
                itemsRemoved = itemsRemoved + "\n";
                cart.cartItems.remove(item);
            }
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            // A missing hub is filled from RDHub.getGeoHash of the address, so the log gets a hub
            // name.
            if (user.address.hub == null) { user.address.hub = RDHub.getGeoHash(user.address).toString(); }
            RDSlackManager.log_removing_cart_items_with_expired_offers(getApplicationContext(),RDHub.getHubName(user.address.hub),itemsRemoved);
            finish();
            Intent intent = new Intent("pushCartWithoutExpiredOffers");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
        return valid;
    }
    /**
     * Opens RDSchedualeActivity so the user can pick a day and time slot.
     */
    private void schedualeOrder() {
        Intent intent = new Intent(getApplicationContext(), RDSchedualeActivity.class);
        startActivity(intent);
    }
    /**
     * Main place order path. The split payment alert comes first, then the full capacity, app
     * down, special offer, schedule and address checks. Each failure returns before the address is
     * saved or an order is made.
     */
    public void placeOrderPressedAfterDelay() {
        if (! buttonPressed) {
            buttonPressed = true;
            RDCart cart = RDCart.getInstance();
            if (cart.isOnDemandOrder && showOnDemandSplitPaymentAlertAgain && ! cart.onDemandClientPaysForDelivery && cart.onDemandAmountToCollect > 0) {
                showOnDemandSplitPaymentAlert();
                // Cleared so the tap after the alert closes can run this again.
                buttonPressed = false;
            } else {
                if (cart.store != null && cart.store.hubAtFullCapacity){
                    // The error code carries the first hashPrecision characters of user.hub, or 5
                    // when config gives 0; for example, hub "abcdefgh" gives "abcde". pushAlert
                    // clears buttonPressed through hideProgress.
                    int hashPrecision = ConfigManager.getInstance().settings.hashPrecision;
                    if (hashPrecision == 0) {
                        hashPrecision = 5;
                    }
                    String title = "Oops...";
                    String message = "Our drivers unfortunately are at full capacity.\nPlease be patient and try again in a few minutes";
                    String errorCode = "Android Code:17  " + user.hub.substring(0, hashPrecision) + " " + user.email + " " + user.firstName;
                    pushAlert(title,message,errorCode);
                    return;
                }

                if (! validateOnLine()) {
                    return;
                }
                if (! validateSpecialOffers()) {
                    return;
                }
                if (! validateSchedualedOrder()) {
                    return;
                }

                if (! confirmedAddress()) {
                    return;
                }

                progress_place_order_button.setVisibility(View.VISIBLE);
                cardProgressBar.setProgress(25);

                // Delivery orders save the address as validated, with the drop off from whichever
                // row is in use and any typed instructions, into both the user and the stored
                // address.
                if (! cart.isCollect) {
                    RDAddress address = RDFileManager.getInstance().readAddress(this);
                    address.addressValidated = true;
                    if (showLeaveAtDoor && ! isCash) {
                        if (dropOffType == null) {dropOffType = "Meet At Door";}
                        address.dropOfftype = dropOffType;
                    } else {
                        if (dropOffType_2 == null) {dropOffType_2 = "Meet At Door";}
                        address.dropOfftype = dropOffType_2;
                    }
                    if (delivery_instructions_editText.getText().length() > 0) {
                        address.deliveryInstructions = delivery_instructions_editText.getText().toString();
                    }
                    user.address = address;
                    RDFileManager.getInstance().saveUser(user,getApplicationContext());
                    RDFileManager.getInstance().saveAddress(address,getApplicationContext());
                }
                // RDDriverCapacityManager.bypassForFiveSeconds is called before the order is
                // written.
                RDDriverCapacityManager.bypassForFiveSeconds();
                // Same own-order editing check as in onCreate. The edited order gets a new
                // tracking stack, isEditingOrderTime moves one hour earlier, and the database copy
                // is updated. The cart is then cleared and popToStores is broadcast to this
                // screen's own receiver.
                if (order != null && order.user != null && order.user.userId.equals(user.userId)
                        && RDOrder.checkIfOrderIsEditing(order,getApplicationContext())) {
                    order.tracking = RDTrackingState.createTrackingStack(order,getApplicationContext());
                    order.isEditingOrderTime = RDDateFormater.addHoursToDate(-1,order.isEditingOrderTime);
                    HashMap dicOrder = (HashMap) RDOrder.orderModelToDataBase(order);
                    RDOrderDBManager.updateDBOrder(dicOrder,order.orderKey);
                    cart.clearCart();
                    Intent intent = new Intent("popToStores");
                    intent.putExtra("order", new Gson().toJson(order));
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                } else {
                    // New orders come from OrderManager.createOrder, which builds them from the
                    // cart.
                    order = OrderManager.createOrder(getApplicationContext());

                    if (cart.isOnDemandOrder) {
                        RDOnDemandQuote quote = RDFileManager.getInstance().getOnDemandQuote(getApplicationContext(), user.onDemandRouteKey);
                        // The route is copied field by field from the saved quote into a fresh
                        // RDOnDemandQuote attached to the order.
                        RDOnDemandQuote route = new RDOnDemandQuote();
                        route.startContactName = quote.startContactName;
                        route.startContactPhone = quote.startContactPhone;
                        route.startAddress = quote.startAddress;
                        route.startAddressKey = quote.startAddressKey;
                        route.endContactName = quote.endContactName;
                        route.endContactPhone = quote.endContactPhone;
                        route.endAddress = quote.endAddress;
                        route.endAddressKey = quote.endAddressKey;
                        route.distance = quote.distance;
                        order.onDemandRoute = route;
                    }
                    // Sets the status string: "DF" for client-pays on-demand, "CA" for cash and
                    // "PA" for card. The first two are placed directly, as a scheduled order when
                    // schedualedTime is not 0.
                    if (cart.onDemandClientPaysForDelivery) {
                        order.paymentStatus = "DF";
                        if (order.schedualedTime != 0) {
                            OrderManager.createSchedualedOrder(order, getApplicationContext());
                        } else {
                            OrderManager.orderPlaced(order, getApplicationContext());
                        }
                    } else {
                        if (cart.paymentType.equalsIgnoreCase("Cash")) {
                            order.paymentStatus = "CA";
                            // Start request for Cash Payment
                            if (order.schedualedTime != 0) {
                                OrderManager.createSchedualedOrder(order,getApplicationContext());
                            } else {
                                OrderManager.orderPlaced(order, getApplicationContext());
                            }
                        } else {
                            order.paymentStatus = "PA";

                            // PayFast takes the order to its web payment screen; otherwise the
                            // in-app card charge starts.
                            if (paymentGateway.equals("PayFast")) {
                                pushCardPayment();
                            } else {
                                chargeButtonPressedAfterDelay();
                            }
                        }
                    }
                }
                // Logged for every run that passes the checks, edits included, with currency ZAR.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                Bundle params = new Bundle();
                params.putDouble("coupon",cart.couponAmount);
                params.putString("currency","ZAR");
                params.putDouble("value",cart.total);
                firebaseAnalytics.logEvent("begin_checkout", params);
                firebaseAnalytics.logEvent("tap_continue_to_payment", null);
            }
        }
    }

    /**
     * Runs 90 s after a charge starts. It alerts and logs only when the payment request write has
     * not yet succeeded.
     */
    private void logError() {
        if (! webVLoaded) {
            RDSlackManager.logErrorToSlackWithTitle(getApplicationContext(),"Credit Card","RDWebCardVC Not Loading");
            System.out.println("webView setWebViewClient: logError ");
            String title = "Oops";
            String message = "Something has gone wrong please try again";
            String errorCode = "Android Code:66";
            pushAlert(title,message,errorCode);
            hideProgress();
        }
    }
    /**
     * Sends a card charge request. A new uuid keys the request at payments/{uid}/{uuid}, and the
     * body depends on whether a saved token is charged. Before the write, the order is stored as
     * unpaid with the UnpaidOrder flag so a restart can resume. After a successful write, a new
     * card waits for checkout/result and then fetchToken, while a saved card goes straight to
     * listenForCardResponse.
     */
    public void chargeButtonPressedAfterDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        logError();
                    }
                },
                90000
        );
        ScrollView sv = findViewById(R.id.review_scroll_view);
        sv.smoothScrollTo(0, 1000);
        // buttonPressed is cleared at once, while cardApprovalInProgress blocks the back button
        // until hideProgress.
        buttonPressed = false;
        responsRecieved = false;
        cancelTryAgain = false;
        cardApprovalInProgress = true;
        order.uuid = UUID.randomUUID().toString();
        uuid = order.uuid;
        final FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference ref = database.getReference("payments");
        String key = fir_user.getUid() + "/" + uuid;
        Map<String, Object> childUpdates = new HashMap<>();
        Map<String, Object> postValues = new HashMap<>();
        // By default the whole order total is charged, formatted by
        // RDCurrencyFormater.amountToPeachPayments.
        String amount = RDCurrencyFormater.amountToPeachPayments(order.total);
        forceCharge = false;
        boolean cardDontSave = ConfigManager.getInstance().settings.cardDontSave;
        boolean cardSaveOn2nd = ConfigManager.getInstance().settings.cardSaveOn2nd;
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        // Registration is requested unless config says not to save cards; with cardSaveOn2nd it
        // waits until the user has earlier orders. For example, cardSaveOn2nd true with
        // orderQuantity 0 gives false.
        boolean createRegistration = ! cardDontSave && (! cardSaveOn2nd || user.orderQuantity != 0);
        boolean isOnDemandDelivery = order.isOnDemandDelivery;
        String paymentType = "PA";
        // On-demand rules. The payment type is "DB" unless the status is "Order Placed" with
        // DBonDemand off. In "Doorbell" status, the total or the amount to collect is charged with
        // forceCharge and no registration. At "Order Placed", when the client does not pay for
        // delivery, only tip plus delivery fee is charged; for example, 10 and 40 give
        // amountToPeachPayments(50).
        if (isOnDemandDelivery) {
            boolean DBonDemand = ConfigManager.getInstance().settings.DBonDemand;
            String orderStatus = order.orderStatus;
            if (! orderStatus.equals("Order Placed") || DBonDemand) {
                paymentType = "DB";
            }

            if (order.orderStatus.equals("Doorbell")) {
                if (order.onDemandClientPaysForDelivery) {
                    amount = RDCurrencyFormater.amountToPeachPayments(order.total);
                    forceCharge = true;
                } else {
                    amount = RDCurrencyFormater.amountToPeachPayments(order.onDemandAmountToCollect);
                    forceCharge = true;
                }
                createRegistration = false;
            } else if (order.orderStatus.equals("Order Placed") && ! order.onDemandClientPaysForDelivery) {
                amount = RDCurrencyFormater.amountToPeachPayments(order.driverTip + order.deliveryFee);
                if (! DBonDemand) {
                    order.totalStr =  amount;
                }
            }
        } else {
            order.totalStr = amount;
        }
        // Reads the typed number to see whether it is the saved card again. A match with a
        // non-empty token switches to charging the saved token.
        PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();
        String newCardNumber = "";
        if (params != null) {
            Map map = params.toParamMap();
            Set<String> parms = map.keySet();
            for (String key2 : parms) {
                if (key2.equalsIgnoreCase("card")) {
                    Map cardMap = (Map) map.get(key2);
                    newCardNumber = cardMap.get("number").toString();
                }
            }
        }
        if (! useSavedCard) {
            if (user.card != null) {
                if (newCardNumber.equals(user.card.cardNumber)) {
                    if (user.card.token != null) {
                        if (user.card.token.length()>0) {
                            useSavedCard = true;
                        }
                    }
                }
            }
        }
        // The new-card body carries the result URL whose scheme onNewIntent checks. The saved-card
        // body passes the token as "id" and never requests registration.
        if (! useSavedCard || user.card == null || user.card.token == null || user.card.token.length() == 0 || forceCharge) {
            postValues.put("amount", amount);
            postValues.put("storeKey", order.storeKey);
            postValues.put("uuid", uuid);
            postValues.put("uid", fir_user.getUid());
            postValues.put("paymentType", paymentType);
            postValues.put("createRegistration", createRegistration);
            postValues.put("shopperResultUrl", "com.valtavia.e2me://result");
            postValues.put("orderNo", order.orderKey);
        } else {
            postValues.put("amount", amount);
            postValues.put("storeKey", order.storeKey);
            postValues.put("uuid", uuid);
            postValues.put("uid", fir_user.getUid());
            postValues.put("orderNo", order.orderKey);
            postValues.put("paymentType", paymentType);
            postValues.put("createRegistration", false);
            postValues.put("id", user.card.token);
        }
        childUpdates.put("/" + key, postValues);
        // The card from the widget is put on the order's user before the order is written as
        // unpaid.
        RDUser.saveCardToUser(order.user,params);
        RDFileManager.getInstance().writeUnpaidOrder(order,getApplicationContext());
        System.out.println("onDestroy writeUnpaidOrder OrderReviewActivity");
        SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();
        editor.putBoolean("UnpaidOrder",true);
        editor.commit();
        String id = key;
        ref.updateChildren(childUpdates).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Marks the request as written, which silences the 90 s logError.
                webVLoaded = true;
                if (user.card == null || user.card.token == null || user.card.token.length() == 0 || ! useSavedCard) {
                    ref_checkout = database.getReference("/payments/"+id+"/checkout/result");
                    checkOutListner = new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.getValue() != null) {
                                CheckoutResult checkout = dataSnapshot.getValue(CheckoutResult.class);
                                // Checkout code 200.300.404 stops here with an alert; any other
                                // code continues to fetchToken.
                                if (checkout.code.equalsIgnoreCase("200.300.404")){
                                    pushAlert("Credit Card Error","Unfortunately we have a technical issue. Our dev's are on of it. Please try again in a few minutes","Android Code: 200.300.404"+ checkout.description);

                                } else {
                                    fetchToken();
                                }
                            } else {
                                System.out.println("chargeButtonPressedAfterDelay FailureListener >>> null");
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            String title = "Oops";
                            String message = databaseError.toException().toString();
                            String errorCode = "Android Code:3";
                            pushAlert(title,message,errorCode);
                        }
                    };
                    ref_checkout.addValueEventListener(checkOutListner);
                } else {
                    listenForCardResponse(true); }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("chargeButtonPressedAfterDelay FailureListener >>> " + e);
                String title = "Oops";
                String message = e.getLocalizedMessage();
                String errorCode = "Android Code:4";
                pushAlert(title,message,errorCode);
            }
        });
    }
    /**
     * Reads checkout/id for the current uuid. The listener stays attached until onDestroy, and
     * each non-null value starts payWithCard.
     */
    public void fetchToken() {
        System.out.println("card --------------------fetchToken------------------ >  ");
        String KeyPath = fir_user.getUid() + "/" + uuid;
        ref_fetchToken = FirebaseDatabase.getInstance().getReference("/payments/"+KeyPath+"/checkout/id");
        fetchTokenListner = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    tokenString = dataSnapshot.getValue(String.class);
                    System.out.println("card --------------------tokenString------------------ > "+tokenString);
                    payWithCard(tokenString);
                } else {
                    String title = "Oops";
                    String message = "Something has gone wrong please try again";
                    String errorCode = "Android Code:6";
                    pushAlert(title,message,errorCode);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                String title = "Oops";
                String message = databaseError.toException().toString();
                String errorCode = "Android Code:7";
                pushAlert(title,message,errorCode);
            }
        };
        ref_fetchToken.addValueEventListener(fetchTokenListner);
    }
    /**
     * Writes the checkout id as a string into the payment node, then listens on that node. The
     * listener skips string values, so it waits until the server replaces the id with a result
     * object. A null or empty token is ignored.
     */
    public void requestStatus(String token) {
        if (token != null && token.length() > 0) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            ref_payment_status = database.getReference();
            String cUid = fir_user.getUid();

            ref_payment_status.child("payments").child(cUid).child(uuid).child("payment").setValue(token).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    listenForCardResponse(false);
                }
            })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            String title = "Oops...";
                            String message = e.getLocalizedMessage();
                            String errorCode = "Android Code:8";
                            pushAlert(title,message,errorCode);
                        }
                    });
        }
    }
    /**
     * Arms a 120 s timeout and attaches a single listener to payments/{uid}/{uuid}/payment,
     * replacing any earlier one. The first timeout re-arms once (retry goes to 1); a later one
     * calls tryAgain, which alerts only if no result has arrived. Does nothing once a result has
     * been handled.
     */
    public void listenForCardResponse(Boolean saved) {
        if (! responsRecieved) {
            System.out.println("card --------------------fetchToken------------------ > listenForCardResponse " );
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.out.println("card --------------------fetchToken------------------ > retry " + retry);

                    if (retry == 0) {
                        listenForCardResponse(false);
                        retry = retry + 1;
                    } else {
                        tryAgain();
                    }
                }
            }, 120000);

            if (cardResponse != null && cardResponseListner != null) {
                cardResponse.removeEventListener(cardResponseListner);
            }
            cardResponse = FirebaseDatabase.getInstance().getReference("/payments/" + fir_user.getUid() + "/" + uuid + "/payment");
            cardResponseListner =  new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // String values are the checkout id written by requestStatus, not a result.
                    if (! (dataSnapshot.getValue() instanceof String)) {
                        if (dataSnapshot.getValue() != null) {
                            cancelTryAgain = true;
                            CardStausResult response = dataSnapshot.getValue(CardStausResult.class);
                            // The first capture on an order records captureId with the full total.
                            // When charges already exist, the new capture is an edit and is
                            // recorded with editedUuid and editBalance.
                            if (response.id != null) {
                                if (order.cardAuthCharges == null) {
                                    order.cardAuthCharges = new ArrayList<>();
                                }
                                if (order.cardAuthCharges.size() > 0) {
                                    order.editedCaptureId = response.id;
                                    RDCardAuthCharge cardAuthCharge = new RDCardAuthCharge();
                                    cardAuthCharge.uuid = order.editedUuid;
                                    cardAuthCharge.amount = order.editBalance;
                                    cardAuthCharge.captureId = response.id;
                                    order.cardAuthCharges.add(cardAuthCharge);
                                } else {
                                    order.captureId = response.id;
                                    RDCardAuthCharge cardAuthCharge = new RDCardAuthCharge();
                                    cardAuthCharge.uuid = order.uuid;
                                    cardAuthCharge.amount = order.total;
                                    cardAuthCharge.captureId = response.id;
                                    order.cardAuthCharges.add(cardAuthCharge);
                                }
                                System.out.println("order.captureId --------------------fetchToken------------------ > " + order.captureId);
                            }
                            if (response.paymentType != null) {
                                order.paymentStatus = response.paymentType;

                                System.out.println("order.paymentStatus --------------------fetchToken------------------ > " + order.paymentStatus);
                            }
                            if (response.result != null && response.result.code != null) {
                                System.out.println("response.result.code --------------------fetchToken------------------ > " + response.result.code);
                                // Three result codes count as success and complete the order once.
                                // "000.200.000" is reported as pending, "200.300.404" shows the
                                // server's description, and any other code is treated as a
                                // decline.
                                if (response.result.code.equalsIgnoreCase("000.100.110") || response.result.code.equalsIgnoreCase("000.000.000") || response.result.code.equalsIgnoreCase("000.200.100")) {
                                    if (! responsRecieved) {
                                        cardPaymentSuccess(response.registrationId);
                                    }
                                } else if (response.result.code.equalsIgnoreCase("000.200.000")) {
                                    pushAlert("Oops","Card transaction pending","000.200.000");
                                } else if (response.result.code.equalsIgnoreCase("200.300.404")) {
                                    System.out.println("200.300.404  --------------------fetchToken------------------ > " + response.result.description);
                                    pushAlert("Oops",response.result.description,"200.300.404\n" + response.result.description);
                                } else {
                                    String title = "Oops";
                                    String message = "Card declined \n" + response.result.description;
                                    String errorCode = "Android Code:9";
                                    pushAlert(title,message,errorCode);
                                }
                            }
                            // Set after any result object, success or not, so neither the timeout
                            // nor later updates place the order.
                            responsRecieved = true;
                        }
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    String title = "Oops";
                    String message = databaseError.toException().toString();
                    String errorCode = "Android Code:10";
                    pushAlert(title,message,errorCode);
                }
            };
            cardResponse.addValueEventListener(cardResponseListner);
        }
    }
    /**
     * Timeout alert, skipped once a result object has arrived.
     */
    private void tryAgain() {
        if (! cancelTryAgain) {
            String title = "Oops";
            String message = "the request has timed out, please try again";
            String errorCode = "Android Code:11";
            pushAlert(title,message,errorCode);
        }
    }

    /**
     * Stores a returned registrationId as the card token and saves the card from the widget on the
     * user. It then hands the order to OrderManager.placeOrderFromCardPayment.
     */
    private void cardPaymentSuccess(String registrationId) {
        if (registrationId != null) {
            user.card.token = registrationId;
        }
        PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();
        RDUser.saveCardToUser(user,params);
        RDFileManager.getInstance().saveUser(user,getApplicationContext());
        OrderManager.placeOrderFromCardPayment(order,getApplicationContext());
    }
    /**
     * Builds card params for the checkout id and submits them to the provider in LIVE mode;
     * outcomes arrive in transactionListener. The local uuid shadows the field and only feeds the
     * log line.
     */
    private void payWithCard(String token) {
        try {
            String uuid = UUID.nameUUIDFromBytes(token.getBytes()).toString();
            System.out.println("fetchToken >>> " + uuid);
            // Create transaction details.
            CardPaymentParams paymentParams = createPaymentParams(token);
            transaction = null;
            // Failures while creating the provider or submitting report code 122; failures while
            // building the params reach the outer catch with code 12.
            try {
                OppPaymentProvider paymentProvider = new OppPaymentProvider(getApplicationContext(), Connect.ProviderMode.LIVE);
                paymentProvider.setThreeDSWorkflowListener(threeDSWorkflowListener);
                transaction = new Transaction(paymentParams);
                paymentProvider.submitTransaction(transaction, transactionListener);
            } catch (PaymentException e) {
                System.out.println(" --------------------fetchToken------------------ > " + e.getError().toString());
                String title = "Oops...";
                String message = e.getError().toString();
                String errorCode = "Android Code:122";
                pushAlert(title,message,errorCode);
            }
        } catch (PaymentException e) {
            System.out.println(" --------------------fetchToken------------------ > "+e.getError().toString());
            String title = "Oops...";
            String message = e.getError().toString();
            String errorCode = "Android Code:12";
            pushAlert(title,message,errorCode);
        }
    }
    /**
     * The payment redirect returns through the scheme in shopperResultUrl. The id query parameter
     * only feeds the log; the status request uses tokenString from fetchToken.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("getScheme --------------------fetchToken------------------ > "+intent.getScheme());
        setIntent(intent);
        if (intent.getScheme().equals("com.valtavia.e2me")) {
            Uri uri = intent.getData();
            String id = uri.getQueryParameter("id");
            System.out.println("checkoutId --------------------fetchToken------------------ > "+id + " " +tokenString);
            cardProgressBar.setProgress(75);
            if (tokenString.length()> 0) {
                requestStatus(tokenString);
            }
        }
    }
    /**
     * The payer name is the user's, except for an on-demand order past "Order Placed" where the
     * client pays or an amount is to be collected; then the route's end contact is used. Card
     * fields come from the saved card when useSavedCard is set, otherwise from tempCard.
     */
    private CardPaymentParams createPaymentParams(String token) throws PaymentException {
        String fullName = user.firstName +" " + user.surName;
        if (! order.orderStatus.equals("Order Placed") && (order.onDemandClientPaysForDelivery || order.onDemandAmountToCollect > 0.0)) {
            fullName = order.onDemandRoute.endContactName;
        }
        String cardNumber;
        String expirationMonth;
        String expirationYear;
        String cvc;
        String brand;

        if (useSavedCard  && user.card != null) {
            cardNumber = user.card.cardNumber; brand = user.card.paymentBrand; expirationMonth = user.card.expirationMonth;
            expirationYear = user.card.expirationYear; cvc = user.card.cvc;
        }else {
            cardNumber = tempCard.cardNumber; brand = tempCard.paymentBrand; expirationMonth = tempCard.expirationMonth;
            expirationYear = tempCard.expirationYear; cvc = tempCard.cvc;
        }
        return new CardPaymentParams(token, brand, cardNumber, fullName, expirationMonth, expirationYear, cvc);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("STOPPING");
    }
    /**
     * Runs on the UI thread because it is called from Firebase and payment callbacks. It resets
     * the place order guard, the progress indicators and the card flags.
     */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buttonPressed = false;
                cardProgressBar.setProgress(0);
                progress_place_order_button.setVisibility(View.INVISIBLE);
                cardApprovalInProgress = false;
                cardProccessingStarted = false;
            }
        });
    }
    /**
     * Every alert first clears progress and buttonPressed. This variant also passes the error code
     * and logs through RDSlackManager.logCardError.
     */
    private void pushAlert(String title, String message, String errorCode) {
        hideProgress();
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("message",message);
        intent.putExtra("error_code",errorCode);
        startActivity(intent);
        RDSlackManager.logCardError(getApplicationContext(),title + " " + message,errorCode );
    }
    /**
     * Variant without an error code and without logging, used for coupon, cash and popToStores
     * messages.
     */
    private void pushAlert(String title, String message) {
        hideProgress();
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("message",message);
        startActivity(intent);
    }
    /**
     * When onActivityResult marked the transaction COMPLETED, the checkout id is written back.
     * PENDING waits for the redirect path instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("onResume    <<=>>  ");
        coupon_edit_text.clearFocus();
        cardInputWidget.clearFocus();
        if (showKeyboard) {
            showKeyboard = false;
        }
        if (transactionState != null) {
            if (! transactionState.equals(TransactionState.PENDING)) {
                if (transactionState.equals(TransactionState.COMPLETED)) {
                    requestStatus(tokenString);
                }
            }
        }
    }

    /**
     * Ignored while a card approval is in progress. Otherwise any applied coupon is removed from
     * the cart before closing, so it is not carried into the next review.
     */
    @Override
    public void onBackPressed() {
        if (! cardApprovalInProgress) {
            RDCart cart = RDCart.getInstance();
            if (cart.coupon != null) {
                cart.couponAmount =  0.0;
                cart.coupon = null;
            }
            this.finish();
        }
    }


    /**
     * Passes the order as JSON to RDWebPaymentActivity.
     */
    private void pushCardPayment() {
        Intent intent = new Intent(getApplicationContext(), RDWebPaymentActivity.class);
        Gson gson = new Gson();
        intent.putExtra("order",gson.toJson(order));
        startActivity(intent);
    }

    /**
     * Collection orders skip the check. Otherwise, when the current short address differs from the
     * saved "confirmedAddress" and the order is not on-demand, the confirmation screen opens and
     * this returns false; addressDetailsConfirmed later reruns the place order flow. buttonPressed
     * is cleared first so that rerun is allowed.
     */
    private boolean confirmedAddress() {
        RDCart cart = RDCart.getInstance();
        if (cart.isCollect) {
            return true;
        }
        buttonPressed = false;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        String confirmedAddress = prefs.getString("confirmedAddress","");
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        String shortAddress = RDAddress.addressToShortString(RDFileManager.getInstance().readAddress(getApplicationContext()));
        if (! confirmedAddress.equals(shortAddress) && ! cart.isOnDemandOrder) {
            pushAddressConfirmationVC();
        } else {
            return true;
        }
        return false;
    }
    /**
     * Saves any typed instructions to the user before opening the confirmation screen.
     */
    private void pushAddressConfirmationVC() {
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if (delivery_instructions_editText.getText().length() > 0) {
            if (! delivery_instructions_editText.getText().equals(user.address.deliveryInstructions)) {
                user.address.deliveryInstructions = delivery_instructions_editText.getText().toString();
                RDFileManager.getInstance().saveUser(user,getApplicationContext());
            }
        }
        Intent intent = new Intent(getApplicationContext(), RDAddressComfirmationActivity.class);
        startActivity(intent);
    }
}
