/*
 * Runs the live tracking screen for one order. onCreate reads the order and flags from the
 * launching intent, adds the alert, button and content fragments (most of them hidden), and
 * subscribes to the order's node in Firebase Realtime Database. Each snapshot replaces the shared
 * order field. If the screen is in the foreground, it then flows through updateOrder, which calls
 * showViews on the first snapshot and then updateViewHeights. That pass sets the alerts, tracking
 * states, location and driver buttons, and pushes the order into the fragments. Local broadcasts
 * from other screens can refetch, show or hide the card alert, or finish the screen. While
 * stopped, updates are held until onResume.
 */
package com.valtavia.e2me.Order;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Alerts.AlertAwaitingUserEditResponseFrag;
import com.valtavia.e2me.Alerts.AlertDeclineActivity;
import com.valtavia.e2me.Alerts.AlertStoreAcceptanceEditFrag;
import com.valtavia.e2me.Alerts.AlertStoreAcceptanceFrag;
import com.valtavia.e2me.Alerts.AlertUserEditingOrderFrag;
import com.valtavia.e2me.Alerts.RDCTeamAcceptanceV;
import com.valtavia.e2me.Alerts.RDCardPaymentAlert;
import com.valtavia.e2me.Alerts.RDCardPaymentSuccess;
import com.valtavia.e2me.Cart.CartFragment;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Help.RDHelpActivity;
import com.valtavia.e2me.OnDemand.RDDriverManager;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDButtonsFrag;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDLocationButtonFrag;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDWebPaymentActivity;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.RDUser;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class TrackingActivity extends AppCompatActivity implements AlertUserEditingOrderFrag.OnItemClickListener, AlertStoreAcceptanceFrag.OnItemClickListener, TrackingAdapter.OnItemClickListener, RDCardPaymentAlert.OnItemClickListener, AlertStoreAcceptanceEditFrag.OnItemClickListener, AlertAwaitingUserEditResponseFrag.OnItemClickListener {

    /**
     * Tag used for Log calls in this class.
     */
    public static final String TAG = "TrackingActivity";


    /**
     * Order being shown. It is parsed from the intent in onCreate, then replaced by each database
     * snapshot, by updateOrderFromNotification, and by the OrderManager calls that change status.
     * Almost every method reads it without a null check, so it must be set before updateOrder
     * runs.
     */
    private RDOrder order;
    private AlertStoreAcceptanceFrag alertStoreAcceptanceFrag;
    private AlertStoreAcceptanceEditFrag alertStoreAcceptanceEditFrag;
    private AlertUserEditingOrderFrag alertUserEditingOrderFrag;
    private AlertAwaitingUserEditResponseFrag alertAwaitingUserEditResponseFrag;
    private CartFragment cartFragment;
    private OrderReviewDetailsFragment orderReviewDetailsFragment;
    private TrackingFragment trackingFragment;

    private RDLocationButtonFrag locationButtonFrag;
    private RDCardPaymentAlert cardPaymentAlert;

    private String prevOrderStatus;
    /**
     * Spinner shown from onCreate until showViews hides it when the first snapshot is applied.
     */
    public ProgressBar progress_circle;

    private TextView delivery_instructions_editText;
    private TextView dropOffType_text;
    private TextView delivery_instructions;
    private TextView summary;
    private TextView orderNoLabel;
    private LinearLayout delivery_instructionslayout_1;
    /**
     * Holds the transaction built in onCreate for the tracking, cart and review fragments.
     */
    private FragmentTransaction ft;
    private TextView tracking_header;

    private View tracking_header_light;

    /**
     * Placeholder in the layout that keeps space during loading; showViews sets its height to 0.
     */
    public View progress_dummy_view;
    /**
     * Paired with ref to identify the single live subscription. fetchOrder removes the old pair
     * before adding a new one, and onDestroy removes the last.
     */
    private ValueEventListener orderListener;
    private DatabaseReference ref;
    private Button theme_button;

    private RDCardPaymentSuccess cardPaymentSuccess;
    /**
     * Key of the order to subscribe to. It comes from the "orderKey" extra, is overwritten by
     * order.orderKey when the intent's order has one, and is used by refetchOrder and by the
     * duplicate check in updateOrder.
     */
    private String orderKey;
    /**
     * Extra naming where the screen was opened from. "History" lets drivers leave with back; null
     * or "orderButton" is part of the collect-order acceptance test in
     * checkForRestaurantAcceptance.
     */
    private String keyPath;
    /**
     * updateViewHeights reads this once for C-team drivers, opens the acceptance screen with it,
     * and then sets it to null so that screen opens only once per instance.
     */
    private String pushDeliveryAcceptanceOrderKey; // used to handle activity for C Team Delivery

    private RDButtonsFrag buttonsFrag;
    private Button support_button;
    private View white_background;
    private View theme_button_view;
    private View support_button_view;

    /**
     * True while the non-editing acceptance alert is up. updateViewHeights hides that alert as
     * soon as the order status is no longer "Driver Accepted".
     */
    private Boolean showRestaurantAcceptance = false;
    /**
     * Makes the cash collect alert in updateViewHeights appear at most once per activity instance.
     */
    private boolean shownCashCollectAlert;
    private Boolean isShowingAwaitingUserResponseAlert = false;
    /**
     * Marks that a delayed task for the editing time limit is pending. Both
     * showUserEditingOrderAlertV and showAwaitingUserResponse skip scheduling while it is true;
     * refetchOrder and onDestroy clear it.
     */
    private boolean isRefetchOrder;
    /**
     * Once set to true by a cash payment or cancelled status, nothing in this class sets it back,
     * so the location button stays hidden for the rest of this instance.
     */
    private Boolean hideLocationButton = false;
    /**
     * Set by onStop and cleared by onResume. While true, snapshots only set updateWhenResume, and
     * removeCardSuccessFrag does not commit transactions.
     */
    private Boolean appInBackground = false;

    /**
     * Boxed flags that stay null until removeRestaurantAcceptanceEdit or
     * removeAlertUserEditingOrderFrag runs, which onCreate does only when orderEditing is on.
     */
    private Boolean showRestaurantAcceptanceEdit;
    private Boolean showAlertUserEditingOrderFrag;
    /**
     * True while the in-app card alert is visible; updateViewHeights uses it to decide whether to
     * close that alert.
     */
    private boolean isShowCard;
    private boolean orderEditing;
    private boolean isShowingEditingOrderAlertV;
    /**
     * Set by showADriverButtonNew the first time the driver has any active or pending orders.
     */
    private boolean hasLoaded;
    /**
     * Set when a snapshot arrives while stopped; onResume then runs updateOrder once and clears
     * it.
     */
    private boolean updateWhenResume;
    private boolean showAuthorisedAlert;
    private boolean showPaymentSuccess;
    /**
     * Theme choice, stored under "isLightTheme" in the "userDefaults" preferences with a default
     * of true, and written back on every theme_buttonTapped.
     */
    private boolean isLightTheme;
    /**
     * Makes the first fetch read from "OrdersArchive" instead of "Orders".
     */
    boolean isArchived;
    /**
     * True while the payment success card is showing. hideCardSuccessFrag acts only when it is
     * true, and code that finishes the screen sets it to false first.
     */
    private boolean isShowSucces;
    /**
     * Minutes allowed for order editing, taken from settings. It is combined with
     * order.isEditingOrderTime in addMinutesToDateAfterNow, and the result is used as a delay in
     * milliseconds; nothing is scheduled when that delay is zero or less.
     */
    int editingOrderTimeLimit;
    /**
     * Despite its name, this is false until showViews has run. updateOrder calls showViews only
     * while it is false, and showViews sets it to true.
     */
    public boolean firstRun;
    /**
     * User read from file in onCreate. updateViewHeights and showADriverButtonNew read their own
     * fresh copy instead.
     */
    private RDUser user;

    /**
     * Runs when an on-demand card payment succeeds: it closes the card entry alert and then
     * presents the success card.
     */
    private BroadcastReceiver onDemandPaymentSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideCardFrag();
            showCardSuccessFrag();
        }
    };

    private BroadcastReceiver sendMessageShowDriverButton = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showADriverButtonNew();
        }
    };

    /**
     * Takes a full order as JSON in the "order" extra, adopts it, and re-subscribes to its key
     * under "Orders", whatever its schedule.
     */
    private BroadcastReceiver updateOrderFromNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            String order_json = intent.getStringExtra("order");
            order = gson.fromJson(order_json, RDOrder.class);
            fetchOrder(order.orderKey, "Orders");
        }
    };

    /**
     * Re-subscribes to the order key in the broadcast, always under "Orders", so the snapshot
     * brings in the replacement item.
     */
    private BroadcastReceiver pushRecievedReplacementItemAdded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String orderKey = intent.getExtras().getString("orderKey");
            fetchOrder(orderKey, "Orders");
        }
    };

    /**
     * Acts only for a store owner of this order, or a driver when the store uses driver
     * acceptance. When the status is "Driver Accepted", it closes tracking and opens the cart to
     * edit the order. order.store and order.storeKey must be non-null here.
     */
    private BroadcastReceiver editCart = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((order.store.hasDriverAccetance && RDUser.isUserDriver(context)) || order.storeKey.equals(user.storeKey)) {
                if (order.orderStatus.equals("Driver Accepted")) {
                    finish();
                    RDCart.editCartPushCartVC(order,true, getApplicationContext(), false);
                    isShowSucces = false;
                }
            }
        }
    };

    /**
     * Without extras, the screen always closes. With extras, it closes only when the given
     * orderKey differs from the shown order; an equal key or a missing orderKey leaves the screen
     * open.
     */
    private BroadcastReceiver popTracking = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras()!=null){
                String popOrderKey = intent.getExtras().getString("orderKey");
                if (popOrderKey != null) {
                    if(!popOrderKey.equals(order.orderKey)){
                        isShowSucces = false;
                        finish();
                    }
                }
            }else{
                isShowSucces = false;
                finish();
            }

        }
    };

    /**
     * Switches to the pushed order only when it differs from the shown one and the shown order is
     * delivered or the user is a driver. For example, if the shown order has a schedualedTime of
     * 1700000000000 and a push for key "k2" arrives, the receiver subscribes to
     * "SchedualedOrders/k2". With a schedualedTime of 0, it subscribes to "Orders/k2" instead.
     */
    private BroadcastReceiver pushRecieved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String orderKey = intent.getExtras().getString("orderKey");
            if (order!=null && !orderKey.equals(order.orderKey)) {
                if(order.orderStatus.equals("Order Delivered") || user.driverKey != null) {
                    if(order != null && order.schedualedTime != 0){
                        fetchOrder(orderKey, "SchedualedOrders");
                    }else{
                        fetchOrder(orderKey, "Orders");
                    }
                }
            }
        }
    };

    private BroadcastReceiver showCardFrag = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showCardFrag();
        }
    };

    private BroadcastReceiver hideCardFrag = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideCardFrag();
        }
    };

    /**
     * Marks the order declined in memory and passes it to OrderManager, which returns the order to
     * keep. The screen is not redrawn here; the next snapshot does that.
     */
    private BroadcastReceiver declineReasonNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String declinedReason = intent.getExtras().getString("declineReasonNotification");
            order.declinedReason = declinedReason;
            order.orderStatus = "Order Declined";
            order = OrderManager.setOrderStatusToDeclined(context, order);
            showRestaurantAcceptance = false;
        }
    };


    /**
     * Forwards title, message and code to the three-argument pushAlert, which passes the code on
     * as "error_code".
     */
    private BroadcastReceiver pushAlertFromCardPaymentAlert = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras()!=null){
                String title =  intent.getExtras().getString("title");
                String message = intent.getExtras().getString("message");
                String code = intent.getExtras().getString("code");
                pushAlert(title,message,code);
            }
        }
    };

    /**
     * Opens the help screen on request from elsewhere in the app.
     */
    private BroadcastReceiver pushHelpActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent helpintent = new Intent(getApplicationContext(), RDHelpActivity.class);
            startActivity(helpintent);
            Log.d(TAG, "RDPushManager >> ------------------------------BroadcastReceiver  PUSH: RDHelpActivity");
        }
    };

    /**
     * Sets up all fragments before the first fetch, because the snapshot callback and
     * theme_buttonTapped reach into them. It then registers the receivers and handles the
     * card-success and authorised-amount entry cases.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);
        // The user must be non-null: many branches below and in the receivers read its keys
        // without checks.
        user = RDFileManager.getInstance().readUser(this);
        editingOrderTimeLimit = ConfigManager.getInstance().settings.editingOrderTimeLimit;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        isLightTheme = prefs.getBoolean("isLightTheme", true);
        ViewGroup viewGroup = findViewById(R.id.root);
        ImageView imageView = findViewById(R.id.image_view);

        // Any driver key gives a fixed blurred image. Other users get the stored screenshot
        // blurred behind the screen; auto update is off, so the blur is not redrawn every frame.
        if(user.driverKey != null || user.driverBTeamKey != null || user.driverCTeamKey != null){
            ImageView dna = findViewById(R.id.dna);
            dna.setImageResource(R.drawable.blur);
            dna.setVisibility(View.VISIBLE);
        }else{
            RDFileManager.loadScreenShotFromStorage(getApplicationContext(),imageView);
            BlurView blurView = findViewById(R.id.blurView);
            final float radius = 15f;
            final Drawable windowBackground = getWindow().getDecorView().getBackground();

            blurView.setupWith(viewGroup)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurAlgorithm(new RenderScriptBlur(this))
                    .setBlurRadius(radius)
                    .setBlurAutoUpdate(false)
                    .setHasFixedTransformationMatrix(false);
        }

        // orderEditing decides which group of acceptance alerts exists. Each alert is added and
        // then hidden at once. The fields of the other group stay null, so code using them is
        // guarded by orderEditing or by null checks.
        FragmentTransaction trAlert = getSupportFragmentManager().beginTransaction();
        orderEditing = ConfigManager.getInstance().settings.orderEditing;
        if(orderEditing){
            alertStoreAcceptanceEditFrag = AlertStoreAcceptanceEditFrag.newInstance(this);
            alertStoreAcceptanceEditFrag.setOnItemClickListener(this);
            trAlert.replace(R.id.alert_store_edit, alertStoreAcceptanceEditFrag);
            trAlert.commit();
            // buttonsFrag is still null at this point, so this call only hides the alert and
            // clears the flag.
            removeRestaurantAcceptanceEdit();

            FragmentTransaction trAlertEdit = getSupportFragmentManager().beginTransaction();
            alertUserEditingOrderFrag = AlertUserEditingOrderFrag.newInstance(this);
            alertUserEditingOrderFrag.setOnItemClickListener(this);
            trAlertEdit.replace(R.id.alert_userEdit, alertUserEditingOrderFrag);
            trAlertEdit.commit();
            removeAlertUserEditingOrderFrag();

            FragmentTransaction trAlertAwaiting = getSupportFragmentManager().beginTransaction();
            alertAwaitingUserEditResponseFrag = AlertAwaitingUserEditResponseFrag.newInstance(this);
            alertAwaitingUserEditResponseFrag.setOnItemClickListener(this);
            trAlertAwaiting.replace(R.id.alert_awaitng_user_edit, alertAwaitingUserEditResponseFrag);
            trAlertAwaiting.commit();

            // The awaiting-response alert is hidden in its own transaction after being added, so
            // it starts hidden like the other alerts.
            FragmentTransaction trAlertAwaitingHide = getSupportFragmentManager().beginTransaction();
            trAlertAwaitingHide.hide(alertAwaitingUserEditResponseFrag);
            trAlertAwaitingHide.commit();
        }else{
            alertStoreAcceptanceFrag = AlertStoreAcceptanceFrag.newInstance(this);
            alertStoreAcceptanceFrag.setOnItemClickListener(this);
            trAlert.replace(R.id.alert_store, alertStoreAcceptanceFrag);
            trAlert.commit();
            removeRestaurantAcceptance();
        }


        // When there is no "order" extra, Gson returns null, and the order stays null until the
        // first snapshot.
        Gson gson = new Gson();
        String order_json = getIntent().getStringExtra("order");
        order = gson.fromJson(order_json, RDOrder.class);

        pushDeliveryAcceptanceOrderKey = getIntent().getStringExtra("pushDeliveryAcceptanceOrderKey");
        orderKey = getIntent().getStringExtra("orderKey");
        isArchived = getIntent().getBooleanExtra("isArchived", false);
        keyPath = getIntent().getStringExtra("keyPath");
        showAuthorisedAlert = getIntent().getBooleanExtra("showAuthorisedAlert", false);
        // An on-demand order where the client pays for delivery never shows the payment success
        // card on entry, even if the extra asks for it.
        if(order != null && order.isOnDemandDelivery && order.onDemandClientPaysForDelivery){
            showPaymentSuccess = false;
        }else{
            showPaymentSuccess = getIntent().getBooleanExtra("showPaymentSuccess", false);
        }

        buttonsFrag = RDButtonsFrag.newInstance(this, true);
        FragmentTransaction trButtons = getSupportFragmentManager().beginTransaction();
        trButtons.replace(R.id.buttons_frag, buttonsFrag);
        trButtons.show(buttonsFrag);
        trButtons.commit();

        locationButtonFrag = RDLocationButtonFrag.newInstance(this);
        FragmentTransaction trLocation = getSupportFragmentManager().beginTransaction();
        trLocation.replace(R.id.location_frag, locationButtonFrag);
        trLocation.show(locationButtonFrag);
        trLocation.commit();

        if (user.driverKey != null || user.driverBTeamKey != null || user.driverCTeamKey != null) {
            RDButtonsManager.setDriverButtonVissibility(getApplicationContext());
        }

        orderNoLabel = findViewById(R.id.orderNo);
        // Shows the order number from the intent at once, before any snapshot; orderNo 0 leaves
        // the label unchanged.
        if (order != null && order.orderNo != 0) {
            String orderNoText = RDOrder.orderNoToString(order.orderNo);
            orderNoLabel.setText(orderNoText);
        }

        progress_dummy_view = findViewById(R.id.progress_dummy_view);
        progress_circle = findViewById(R.id.progress_circle);
        progress_circle.setVisibility(View.VISIBLE);

        // Content fragments are created and the first fetch is made on every create, replacing any
        // restored ones. They are added hidden, and showViews reveals them once the first order
        // arrives.
        {
            ft = getSupportFragmentManager().beginTransaction();
            ft.setReorderingAllowed(true);
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStackImmediate();
                ft.addToBackStack(null);
                ft.commit();
            }
            if (trackingFragment != null) {
                ft.remove(trackingFragment);
            }
            trackingFragment = TrackingFragment.newInstance("", order, getApplicationContext());
            ft.replace(R.id.trackingFragment, trackingFragment);
            ft.hide(this.trackingFragment);
            if (cartFragment != null) {
                ft.remove(cartFragment);
            }
            cartFragment = CartFragment.newInstance(order);
            ft.replace(R.id.cartFragment, cartFragment);
            ft.hide(this.cartFragment);

            if (orderReviewDetailsFragment != null) {
                ft.remove(orderReviewDetailsFragment);
            }

            orderReviewDetailsFragment = OrderReviewDetailsFragment.newInstance(order,this);
            ft.replace(R.id.orderReviewFragment, orderReviewDetailsFragment);
            ft.hide(this.orderReviewDetailsFragment);
            ft.commit();

            // The success card is added and then hidden straight away; showCardSuccessFrag reveals
            // it later.
            FragmentTransaction trCardSucces = getSupportFragmentManager().beginTransaction();
            cardPaymentSuccess = RDCardPaymentSuccess.newInstance();
            trCardSucces.replace(R.id.alert_card_success, cardPaymentSuccess);
            trCardSucces.commit();
            removeCardSuccessFrag();

            // The intent's order key wins over the "orderKey" extra when both are present.
            if (order != null && order.orderKey != null) {
                orderKey = order.orderKey;
            }

            // Picks the database path for the first fetch. A non-zero schedualedTime reads
            // "SchedualedOrders"; otherwise isArchived picks "OrdersArchive" over "Orders". The
            // printed difference is only logged.
            long millis = System.currentTimeMillis();
            if (order != null && order.schedualedTime != 0) {
                System.out.println("now: " + millis + " order.schedualedTime: " + order.schedualedTime + " dif: " + (millis - order.schedualedTime));
                fetchOrder(orderKey, "SchedualedOrders");
            } else {
                if (isArchived) {
                    fetchOrder(orderKey, "OrdersArchive");
                } else {
                    fetchOrder(orderKey, "Orders");
                }
            }
        }

        theme_button = findViewById(R.id.theme_button);
        // Flips the theme, then reapplies it to every view and saves the choice.
        theme_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View  v) {
                if (isLightTheme) {
                    isLightTheme = false;
                } else {
                    isLightTheme = true;
                }
               theme_buttonTapped();
            }
        });

        support_button = findViewById(R.id.support_button);
        support_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog();
            }
        });

        white_background = findViewById(R.id.white_background);
        theme_button_view = findViewById(R.id.theme_button_view);
        tracking_header_light = findViewById(R.id.tracking_header_light);
        support_button_view = findViewById(R.id.support_button_view);

        // All twelve receivers registered here are unregistered in onDestroy. Any new one needs
        // both calls, or it keeps firing after the screen is gone.
        LocalBroadcastManager.getInstance(this).registerReceiver(declineReasonNotification,
                new IntentFilter("declineReasonNotification"));

        LocalBroadcastManager.getInstance(this).registerReceiver(pushRecieved,
                new IntentFilter("pushRecieved"));

        LocalBroadcastManager.getInstance(this).registerReceiver(pushRecievedReplacementItemAdded,
                new IntentFilter("pushRecievedReplacementItemAdded"));

        LocalBroadcastManager.getInstance(this).registerReceiver(popTracking,
                new IntentFilter("popTracking"));

        LocalBroadcastManager.getInstance(this).registerReceiver(editCart,
                new IntentFilter("editCart"));

        LocalBroadcastManager.getInstance(this).registerReceiver(sendMessageShowDriverButton,
                new IntentFilter("sendMessageShowDriverButton"));

        LocalBroadcastManager.getInstance(this).registerReceiver(showCardFrag,
                new IntentFilter("showCardFrag"));

        LocalBroadcastManager.getInstance(this).registerReceiver(pushAlertFromCardPaymentAlert,
                new IntentFilter("pushAlertFromCardPaymentAlert"));

        LocalBroadcastManager.getInstance(this).registerReceiver(onDemandPaymentSuccess,
                new IntentFilter("onDemandPaymentSuccess"));

        LocalBroadcastManager.getInstance(this).registerReceiver(hideCardFrag,
                new IntentFilter("hideCardFrag"));

        LocalBroadcastManager.getInstance(this).registerReceiver(updateOrderFromNotification,
                new IntentFilter("updateOrderFromNotification"));

        LocalBroadcastManager.getInstance(this).registerReceiver(pushHelpActivity,
                new IntentFilter("pushHelpActivity")
        );

        RDCart cart = RDCart.getInstance();
        // A card payment was just made: the cart is cleared, and the success card appears after
        // 2000 ms, once the fragment views exist.
        if (showPaymentSuccess && order != null && order.paymentType != null && order.paymentType.equals("Card")) {
            cart.clearCart();

            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        public void run() {
                            showCardSuccessFrag();
                        }
                    },2000);

        } else if (showAuthorisedAlert) {
            RDPushManager.sendPushReplacementItemToStore(getApplicationContext(), cart.editingOrder.storeKey, cart.editingOrder.orderKey, cart.editingOrder.orderNoString, false);
            double authorisedAmount = OrderManager.getTotalChargesOnCard(cart.editingOrder);
           // The charged amount falls back from order.total to cart.total, and stays 0.0 when
           // neither is positive, so any positive authorisation then triggers the alert.
           double actualChargedAmount = 0.0f;
            if(order != null && order.total > 0){
                actualChargedAmount = order.total;
            }else{
                if(cart != null && cart.total > 0){
                    actualChargedAmount = cart.total;
                }
            }
            if(authorisedAmount > actualChargedAmount){
                pushAlert("Credit Card","Although we've authorised " + String.format("R%.2f", authorisedAmount / 100) + " on your card. Your card will only be charged with " + String.format("R%.2f", actualChargedAmount / 100) + " on this order");
                if("PayFast".equals(cart.editingOrder.paymentGateway)){
                    OrderManager.notifyAdminOfRefundNeeded(getApplicationContext(),authorisedAmount,cart.editingOrder,"Warning");
                }
            }
            cart.clearCart();
        }
    }

    /**
     * Theme is reapplied on each start, which needs the fragments created in onCreate.
     */
    @Override
    public void onStart() {
        super.onStart();
        System.out.println("TrackingActivity onStart linkProperties");
        theme_buttonTapped();
    }

    /**
     * Applies isLightTheme to this screen, the cart adapter, the tracking adapter and the review
     * fragment, and saves it. Light uses dark blue headings with black values; dark uses light
     * gray headings with white values.
     */
    private void theme_buttonTapped() {
        dropOffType_text = findViewById(R.id.dropOffType_text);
        delivery_instructions = findViewById(R.id.delivery_instructions);
        summary = findViewById(R.id.summary);

        // The tracking adapter may not exist yet, so its theme and the tracking header lookup wait
        // until it does.
        if (trackingFragment.trackingAdapter != null) {
            trackingFragment.trackingAdapter.isLightTheme = isLightTheme;
            tracking_header = findViewById(R.id.tracking_header);
            cartFragment.adapter.isLightTheme = isLightTheme;
            trackingFragment.trackingAdapter.changeTheme();
        }

        SharedPreferences.Editor saved_preferences = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE).edit();
        saved_preferences.putBoolean("isLightTheme", isLightTheme);
        // commit writes the preference synchronously, so the saved value is current before the
        // views change.
        saved_preferences.commit();
        tracking_header.setTextColor(getResources().getColor(R.color.lightGray));

        if (isLightTheme) {
            white_background.setVisibility(View.VISIBLE);
            tracking_header_light.setVisibility(View.VISIBLE);
            theme_button_view.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.light_theme));
            dropOffType_text.setTextColor(getResources().getColor(R.color.dark_blue));
            delivery_instructions.setTextColor(getResources().getColor(R.color.dark_blue));
            summary.setTextColor(getResources().getColor(R.color.dark_blue));
            orderReviewDetailsFragment.start_address_heading.setTextColor(getResources().getColor(R.color.dark_blue));
            orderReviewDetailsFragment.name.setTextColor(getResources().getColor(R.color.black));
            orderReviewDetailsFragment.mobile.setTextColor(getResources().getColor(R.color.black));
            orderReviewDetailsFragment.adress.setTextColor(getResources().getColor(R.color.black));
            orderReviewDetailsFragment.end_location_heading.setTextColor(getResources().getColor(R.color.dark_blue));
            orderReviewDetailsFragment.end_contact.setTextColor(getResources().getColor(R.color.black));
            orderReviewDetailsFragment.end_mobile.setTextColor(getResources().getColor(R.color.black));
            orderReviewDetailsFragment.end_address.setTextColor(getResources().getColor(R.color.black));
            orderReviewDetailsFragment.delivery_instructions.setTextColor(getResources().getColor(R.color.dark_blue));
            orderReviewDetailsFragment.dropOffType_text.setTextColor(getResources().getColor(R.color.black));
            cartFragment.adapter. isLightTheme = isLightTheme;
            tracking_header.setTextColor(getResources().getColor(R.color.dark_blue));
            support_button_view.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.phone_blue));
            orderNoLabel.setTextColor(getResources().getColor(R.color.dark_blue));
        } else {
            white_background.setVisibility(View.GONE);
            tracking_header_light.setVisibility(View.GONE);
            theme_button_view.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dark_theme));
            dropOffType_text.setTextColor(getResources().getColor(R.color.lightGray));
            delivery_instructions.setTextColor(getResources().getColor(R.color.lightGray));
            summary.setTextColor(getResources().getColor(R.color.lightGray));
            orderReviewDetailsFragment.start_address_heading.setTextColor(getResources().getColor(R.color.lightGray));
            orderReviewDetailsFragment.name.setTextColor(getResources().getColor(R.color.white));
            orderReviewDetailsFragment.mobile.setTextColor(getResources().getColor(R.color.white));
            orderReviewDetailsFragment.adress.setTextColor(getResources().getColor(R.color.white));
            orderReviewDetailsFragment.end_location_heading.setTextColor(getResources().getColor(R.color.lightGray));
            orderReviewDetailsFragment.end_contact.setTextColor(getResources().getColor(R.color.white));
            orderReviewDetailsFragment.end_mobile.setTextColor(getResources().getColor(R.color.white));
            orderReviewDetailsFragment.end_address.setTextColor(getResources().getColor(R.color.white));
            orderReviewDetailsFragment.delivery_instructions.setTextColor(getResources().getColor(R.color.lightGray));
            orderReviewDetailsFragment.dropOffType_text.setTextColor(getResources().getColor(R.color.white));
            tracking_header.setTextColor(getResources().getColor(R.color.lightGray));
            cartFragment.adapter. isLightTheme = isLightTheme;
            support_button_view.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.phone));
            orderNoLabel.setTextColor(getResources().getColor(R.color.white));
        }

        // The cart rows are redrawn so they pick up the new adapter flag; the review fragment then
        // applies its own theme.
        cartFragment.adapter.notifyDataSetChanged();
        orderReviewDetailsFragment.isLightTheme = isLightTheme;
        orderReviewDetailsFragment.theme_buttonTapped();
    }

    /**
     * For non-drivers the instructions row is collapsed by setting its height to 0, keeping it in
     * the layout. Drivers see the drop-off type and instructions from order.user.address. Collect
     * orders then hide the row and the review fragment's drop-off fields for everyone.
     */
    private void updateDeliveryInstructions() {
        if (!RDUser.isUserDriver(getApplicationContext())) {
            delivery_instructionslayout_1 = findViewById(R.id.delivery_instructionslayout_1);
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) delivery_instructionslayout_1.getLayoutParams());
            params.height = 0;
            delivery_instructionslayout_1.setLayoutParams(params);
        } else {
            dropOffType_text = findViewById(R.id.dropOffType_text);
            dropOffType_text.setText(order.user.address.dropOfftype);

            delivery_instructions_editText = findViewById(R.id.delivery_instructions_editText);

            delivery_instructions_editText.setText(order.user.address.deliveryInstructions);
            if (isLightTheme) {
                delivery_instructions_editText.setTextColor(getResources().getColor(R.color.black));
            }
        }

        if (order.isCollect) {
            delivery_instructionslayout_1 = findViewById(R.id.delivery_instructionslayout_1);
            delivery_instructionslayout_1.setVisibility(View.GONE);
            orderReviewDetailsFragment.delivery_instructions.setVisibility(View.GONE);
            orderReviewDetailsFragment.dropOffType.setVisibility(View.GONE);

            orderReviewDetailsFragment.dropOffType_text.setVisibility(View.GONE);

        }
    }

    /**
     * Runs for any request code. It rebuilds the customer care number, using the built-in number
     * when settings have none, and places the call only if CALL_PHONE is now granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String customerCare = "0100000000";
        if (ConfigManager.getInstance().settings.customerCare != null) {
            customerCare = ConfigManager.getInstance().settings.customerCare;
        }
        String uri = "tel:" + customerCare;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
        // calling without the permission would throw
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }


    /**
     * Update the UI from the order
     */
    public void updateOrder() {
        // Publishes the order to RDButtonsManager's static field, so other screens see the same
        // instance, and derives orderNoString before logging.
        RDButtonsManager.order = order;
        order.orderNoString = RDOrder.orderNoToString(order.orderNo);
        System.out.println("______________________ logObject RDTrackingState ________________________");
        if (order.tracking != null) {
            Iterator<RDTrackingState> trackingIterator = order.tracking.iterator();
            while (trackingIterator.hasNext()) {
                RDTrackingState trackingState = trackingIterator.next();
                if (trackingState != null) {
                    RDLogger.logObject(trackingState);
                }
            }
        }
        RDLogger.logObject(order);

        updateDeliveryInstructions();

        boolean alreadyAdded = false;
        // Cash orders count as in progress until paymentStatus is "PAID"; a Cash order must carry
        // a non-null paymentStatus here.
        if (order != null && order.paymentType != null) {
            if (order.paymentType.equals("Cash") && !order.paymentStatus.equals("PAID")) {
                RDButtonsManager.cashOrderInProgress = true;
            } else {
                RDButtonsManager.cashOrderInProgress = false;
            }
        }

        // The first snapshot reveals the content fragments, and later snapshots skip this.
        if( !firstRun){
            showViews();
        }

        // For unscheduled edited orders, the status test passes whenever paymentStatus is not
        // "Payment Reversed", or for delivered, cancelled or refunded orders. So a "Driver
        // Accepted" order with "Payment Reversed" skips the acceptance check.
        if (order.isEdited) {
            if (order.schedualedTime == 0 && (order.orderStatus.equals("Order Delivered") || order.orderStatus.equals("Order Cancelled") || !order.paymentStatus.equals("Payment Reversed") || order.paymentStatus.equals("Payment Refunded"))) {
                checkForRestaurantAcceptance();
            }
            if(RDOrder.checkIfOrderIsEditing(order, getApplicationContext())){
                showUserEditingOrderAlertV();
            }
        }

        // Each on-demand order is added once to the shared ordersArray, matched by orderKey, so
        // repeated snapshots do not duplicate it.
        if (order.isOnDemandDelivery) {
            for (int i = 0; i < RDButtonsManager.ordersArray.size(); i++) {
                RDOrder currentOrder = RDButtonsManager.ordersArray.get(i);
                if (currentOrder.orderKey.equals(orderKey)) {
                    alreadyAdded = true;
                }
            }
            if (!alreadyAdded) {
                RDButtonsManager.ordersArray.add(order);
            }
        }

            System.out.println("------------------------ RDDriverButtonVis  ------------------------------- tracking");

        updateViewHeights();
        String orderNoText = RDOrder.orderNoToString(order.orderNo);
        updateOrderNoHeading(orderNoText);
    }

    /**
     * Replaces the current subscription with one on keyPath/orderKey; for example, "Orders" and
     * "k1" listen to "Orders/k1". Every snapshot becomes the order, and if in the foreground it
     * runs updateOrder.
     */
    public void fetchOrder(String orderKey, String keyPath) {
        if (ref != null && orderListener != null) {
            ref.removeEventListener(orderListener);
        }
        ref = FirebaseDatabase.getInstance().getReference().child(keyPath + "/" + orderKey);
        orderListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                System.out.println("dataSnapshot " + dataSnapshot);
                order = RDOrder.orderToModel(dataSnapshot);
                // The card alert is created only once, for on-demand orders that collect an amount
                // or where the client pays. commitAllowingStateLoss lets this run from a callback
                // that can arrive after the state is saved, and the alert is hidden at once.
                if(cardPaymentAlert == null && order  != null && order.isOnDemandDelivery  && (order.onDemandAmountToCollect >0 || order.onDemandClientPaysForDelivery)){
                    FragmentTransaction trCard = getSupportFragmentManager().beginTransaction();
                    cardPaymentAlert = RDCardPaymentAlert.newInstance(getApplicationContext(),order, true);
                    cardPaymentAlert.setOnItemClickListener(TrackingActivity.this);
                    trCard.replace(R.id.alert_card, cardPaymentAlert);
                    trCard.commitAllowingStateLoss();
                    removeCardFrag();
                }
                // Keeps the card alert's copy pointing at the newest order on every snapshot.
                if(cardPaymentAlert != null){
                    cardPaymentAlert.order = order;
                }

                if(order != null){
                    if(!appInBackground){
                        updateOrder();
                    }else{
                        updateWhenResume = true;
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                System.out.println("loadPost:onCancelled" + databaseError.toException());
            }
        };

        // addValueEventListener delivers the current value once and then every later change to
        // this node. This callback keeps running until the next fetchOrder or onDestroy removes
        // the listener held in ref and orderListener.
        ref.addValueEventListener(orderListener);
    }

    /**
     * Zooms in the success card, fills its time label through a static field on
     * RDCardPaymentSuccess, records in the database that the card was presented, and hides it
     * again after 6000 ms. Does nothing when the fragment is null.
     */
    public void showCardSuccessFrag() {
        Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        if (cardPaymentSuccess != null) {
            cardPaymentSuccess.getView().startAnimation(an);
            cardPaymentSuccess.getView().setVisibility(View.VISIBLE);
            isShowSucces = true;
            if(order != null){
                RDCardPaymentSuccess.schedualed_time_label.setText(RDDateFormater.whenDay(order.estimatedDeliveryTime,order.isCollect));
            }

            RDOrderDBManager.paymentSuccessPresented(order);
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        public void run() {
                            hideCardSuccessFrag();
                        }
                    },6000);

        }   }

    /**
     * Acts only while isShowSucces is true, so the 6000 ms timer does nothing after the screen has
     * cleared the flag. Collect orders then get the reminder to wait for store acceptance.
     */
    public void hideCardSuccessFrag() {
        Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        if (cardPaymentSuccess != null && an != null && isShowSucces) {
            cardPaymentSuccess.getView().startAnimation(an);
            cardPaymentSuccess.getView().setVisibility(View.INVISIBLE);
            removeCardSuccessFrag();
            if (order.isCollect) {
                pushAlert("Collect", "Please waite for " + order.store.name + " to accept your order before collecting. A round location button will appear on acceptance, tap it to goto a google route map that will take you to the store");
            }
        }
    }

    /**
     * If the gateway matches the string checked, the order goes as JSON to the web payment screen
     * with a marker extra. Otherwise, the in-app card alert created in fetchOrder is revealed,
     * which needs that alert to exist.
     */
    public void showCardFrag() {
        if(order.paymentGateway != null && order.paymentGateway.equals("PayFast")){
            Intent webIntent = new Intent(getApplicationContext(), RDWebPaymentActivity.class);
            webIntent.putExtra("order", new Gson().toJson(order));
            webIntent.putExtra("end_location_card_payment", "end_location_card_payment");
            startActivity(webIntent);
        } else {
            Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            cardPaymentAlert.getView().setVisibility(View.VISIBLE);
            cardPaymentAlert.getView().startAnimation(an);
            isShowCard = true;
        }
    }

    /**
     * The alert plays its zoom-out, and is hidden 1000 ms later so the animation can finish;
     * isShowCard drops at once.
     */
    public void hideCardFrag() {
        if (cardPaymentAlert != null) {
            Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
            cardPaymentAlert.getView().startAnimation(an);
            isShowCard = false;
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        public void run() {
                            removeCardFrag();
                        }
                    }, 1000);

        }
    }



    /**
     * Called once by updateOrder on the first snapshot. It hides the spinner, collapses the
     * placeholder, shows the three content fragments, feeds them the order, and then runs the
     * acceptance and editing checks.
     */
    public void showViews() {
        progress_circle.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) progress_dummy_view.getLayoutParams());
        params.height = 0;
        progress_dummy_view.setLayoutParams(params);

        View heading_line =  findViewById(R.id.seperator_line_view);
        heading_line.setVisibility(View.VISIBLE);

        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.show(trackingFragment);
        tr.commit();

        FragmentTransaction tr2 = getSupportFragmentManager().beginTransaction();
        tr2.show(orderReviewDetailsFragment);
        tr2.commit();

        FragmentTransaction tr3 = getSupportFragmentManager().beginTransaction();
        tr3.show(cartFragment);
        tr3.commit();

        orderReviewDetailsFragment.order = order;
        orderReviewDetailsFragment.updateUi(order);

        cartFragment.adapter.sectionList = order.itemsArray;
        cartFragment.adapter.isLightTheme = isLightTheme;
        cartFragment.adapter.notifyDataSetChanged();

        firstRun = true;

        // Unlike the check in updateOrder, this one also runs for any unscheduled order with a
        // null paymentStatus.
        if (order.schedualedTime == 0 && (order.orderStatus.equals("Order Delivered") || order.orderStatus.equals("Order Cancelled") || order.paymentStatus == null || !order.paymentStatus.equals("Payment Reversed") || order.paymentStatus.equals("Payment Refunded"))) {
            checkForRestaurantAcceptance();
        }

        if(RDOrder.checkIfOrderIsEditing(order, getApplicationContext())){
            showUserEditingOrderAlertV();
        }
    }

    /// refetch the order after the editing time limit to revert changes if not accepted
    public void showUserEditingOrderAlertV() {
        // Shows the replacement prompt, with plural wording when several items were removed, and
        // schedules at most one refetch for when the editing time ends.
        Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        alertUserEditingOrderFrag.getView().startAnimation(an);
        alertUserEditingOrderFrag.getView().setVisibility(View.VISIBLE);

        if(order.editingMultipleReplacements){
            alertUserEditingOrderFrag.alert_title.setText("Unfortunately we had to remove the "+order.editedItemName+" from your order as they are temporarily sold out.");
            alertUserEditingOrderFrag.alert_message.setText("Would you like to choose replacements or proceed with your existing order?");
        }else{
            alertUserEditingOrderFrag.alert_title.setText("Unfortunately we had to remove the "+order.editedItemName+" from your order as it is temporarily sold out.");
            alertUserEditingOrderFrag.alert_message.setText("Would you like to choose a replacement or proceed with your existing order?");
        }

        showAlertUserEditingOrderFrag = true;
        /// refetch the order after the editing time limit to revert changes if not accepted
        if(!isRefetchOrder){
            // If the remaining time is zero or less, nothing is scheduled and isRefetchOrder stays
            // false, so a later snapshot may try again.
            long millisTo5Minutes = RDDateFormater.addMinutesToDateAfterNow(editingOrderTimeLimit,order.isEditingOrderTime);
            if(millisTo5Minutes > 0){
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                refetchOrder();
                            }
                        }, millisTo5Minutes);
                isRefetchOrder = true;
            }
        }

    }

    /**
     * Runs only while a scheduled refetch is pending. It clears the flag so the next editing alert
     * can schedule again, and always reads from "Orders".
     */
    public void refetchOrder(){
        if(isRefetchOrder){
            isRefetchOrder = false;
            fetchOrder(orderKey,"Orders");
        }
    }


    /**
     * First drops the awaiting-response alert once the status has moved past "Order Placed" and
     * "Driver Accepted". It then shows either the awaiting-response alert or the acceptance alert,
     * and hides the bottom buttons while acceptance is shown.
     */
    public void checkForRestaurantAcceptance() {
        if(isShowingAwaitingUserResponseAlert){
            if(!order.orderStatus.equals("Order Placed") && !order.orderStatus.equals("Driver Accepted")){
                removeAlertAwaitingUserEditResponseFrag();
                isShowingAwaitingUserResponseAlert = false;
            }
        }

        if(RDOrder.checkIfOrderAwaitingUserResponseFromEdit(order, getApplicationContext()) && order.editingAwaytingUserResponse){
            showAwaitingUserResponse();
        }else{
            // Because && binds tighter than ||, this is two alternatives. The first is a store
            // owner, or the assigned driver when the store uses driver acceptance, on a
            // not-yet-accepted order in "Driver Accepted". The second is a collect order of the
            // user's own store opened with keyPath null or "orderButton", whatever its status.
            if(((user.storeKey != null && user.storeKey.equals(order.storeKey)) || (order.store.hasDriverAccetance && user.userId.equals(order.driverKey))) && !RDTrackingState.hasBeenAccepted(order.tracking) && order.orderStatus.equals("Driver Accepted") || order.isCollect && user.storeKey != null && user.storeKey.equals(order.storeKey) && (keyPath == null || keyPath.equals("orderButton"))){
                Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                // With editing enabled, the edit-style acceptance alert replaces any
                // awaiting-response alert still on screen.
                if (orderEditing) {
                    Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
                    alertAwaitingUserEditResponseFrag.getView().startAnimation(an2);
                    alertAwaitingUserEditResponseFrag.getView().setVisibility(View.INVISIBLE);
                    isShowingAwaitingUserResponseAlert = false;

                    alertStoreAcceptanceEditFrag.getView().startAnimation(an);
                    alertStoreAcceptanceEditFrag.getView().setVisibility(View.VISIBLE);
                    alertStoreAcceptanceEditFrag.alert_title.setText("Order Acceptance");
                    showRestaurantAcceptanceEdit = true;
                } else {
                    alertStoreAcceptanceFrag.getView().startAnimation(an);
                    alertStoreAcceptanceFrag.getView().setVisibility(View.VISIBLE);
                    alertStoreAcceptanceFrag.alert_title.setText("Order Acceptance");
                    showRestaurantAcceptance = true;
                }

                if (buttonsFrag != null) {
                    FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                    tr.hide(this.buttonsFrag);
                    tr.commit();
                }
            }
        }

    }

    /**
     * Hides the non-editing acceptance alert. Because the flag was just set to false, the buttons
     * fragment is told false and shown again.
     */
    private void removeRestaurantAcceptance() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.hide(alertStoreAcceptanceFrag);
        tr.commit();
        showRestaurantAcceptance = false;

        if (buttonsFrag != null) {
            buttonsFrag.showDriverButton(showRestaurantAcceptance);
            FragmentTransaction tr2 = getSupportFragmentManager().beginTransaction();
            tr2.show(buttonsFrag);
            tr2.commit();
        }
    }

    /**
     * Null checks let this run when the editing alert group was never created or its view is gone;
     * the flag is cleared in every case.
     */
    private void removeAlertAwaitingUserEditResponseFrag() {
        if(alertAwaitingUserEditResponseFrag != null && alertAwaitingUserEditResponseFrag.getView()!=null){
            Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
            alertAwaitingUserEditResponseFrag.getView().startAnimation(an2);
            alertAwaitingUserEditResponseFrag.getView().setVisibility(View.INVISIBLE);
        }
        isShowingAwaitingUserResponseAlert = false;
    }

    private void removeAlertUserEditingOrderFrag() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.hide(alertUserEditingOrderFrag);
        tr.commit();
        showAlertUserEditingOrderFrag = false;
    }

    /**
     * Same as removeRestaurantAcceptance for the editing variant. In onCreate it runs before
     * buttonsFrag exists, so only the hide happens there.
     */
    private void removeRestaurantAcceptanceEdit() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.hide(alertStoreAcceptanceEditFrag);
        tr.commit();
        showRestaurantAcceptanceEdit = false;

        if (buttonsFrag != null) {
            buttonsFrag.showDriverButton(showRestaurantAcceptanceEdit);
            FragmentTransaction tr2 = getSupportFragmentManager().beginTransaction();
            tr2.show(buttonsFrag);
            tr2.commit();
        }
    }

    /**
     * Commits nothing while stopped, which avoids a transaction after the state is saved.
     */
    private void removeCardSuccessFrag() {
        if (cardPaymentSuccess != null && !appInBackground) {
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            tr.hide(cardPaymentSuccess);
            tr.commit();
        }
    }

    /**
     * Needs cardPaymentAlert to be non-null. Callers reach it only after fetchOrder has created
     * it, or after checking isShowCard, which only showCardFrag sets.
     */
    private void removeCardFrag() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.hide(cardPaymentAlert);
        tr.commitAllowingStateLoss();
        isShowCard = false;
        if (cardPaymentAlert.getView() != null) {
            cardPaymentAlert.getView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the shared cart and hides every editing or acceptance alert that exists, for an
     * edited order that ended declined, cancelled or rejected.
     */
    private void clearCartOnOrderDeclined() {
        RDCart.getInstance().clearCart();
        if(alertUserEditingOrderFrag != null && alertUserEditingOrderFrag.getView()!=null){
            alertUserEditingOrderFrag.getView().setVisibility(View.INVISIBLE);
        }
        isShowingAwaitingUserResponseAlert = false;
        if(alertAwaitingUserEditResponseFrag != null && alertAwaitingUserEditResponseFrag.getView()!=null){
            alertAwaitingUserEditResponseFrag.getView().setVisibility(View.INVISIBLE);
        }
        Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        if(alertStoreAcceptanceFrag != null && alertStoreAcceptanceFrag.getView()!=null) {
            alertStoreAcceptanceFrag.getView().startAnimation(an2);
            alertStoreAcceptanceFrag.getView().setVisibility(View.INVISIBLE);
        }
        if(alertStoreAcceptanceEditFrag != null && alertStoreAcceptanceEditFrag.getView()!=null){
            alertStoreAcceptanceEditFrag.getView().startAnimation(an2);
            alertStoreAcceptanceEditFrag.getView().setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Update the positining of the UI Objects
     */
    private void updateViewHeights() {
        // Reads a fresh user from file, which hides the field of the same name for the whole
        // method.
        RDUser user = RDFileManager.getInstance().readUser(this);

         // A customer, with no storeKey, on a placed cash collect order gets the collect reminder
         // once per instance.
         if (!shownCashCollectAlert && order.isCollect && user.storeKey == null && order.paymentType.equals("Cash") && (order.orderStatus.equals("Order Placed"))) {
             shownCashCollectAlert = true;
             pushAlert("Collect", "Please waite for " + order.store.name + " to accept your order before collecting. A round location button will appear on acceptance, tap it to goto a google route map that will take you to the store");
         }

        if (showRestaurantAcceptance != null && showRestaurantAcceptance && order != null && order.orderStatus != null && !order.orderStatus.equals("Driver Accepted")) {
            Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
            alertStoreAcceptanceFrag.getView().startAnimation(an2);
            alertStoreAcceptanceFrag.getView().setVisibility(View.INVISIBLE);
            removeRestaurantAcceptance();
        }
        // For the order's own customer in "Driver Accepted" or "Order Acceptance", the replacement
        // prompt returns while the customer's response is awaited and time remains; otherwise a
        // prompt that was shown is hidden.
        if (orderEditing && (order != null && order.isEditingOrderTime > 0)) {
            if (order.user.userId.equals(user.userId) && (order.orderStatus.equals("Driver Accepted") || order.orderStatus.equals("Order Acceptance"))) {
                long millisTo5Minutes = RDDateFormater.addMinutesToDateAfterNow(editingOrderTimeLimit,order.isEditingOrderTime);
                if(order.editingAwaytingUserResponse && millisTo5Minutes > 0){
                    showUserEditingOrderAlertV();
                }else{
                    if(alertUserEditingOrderFrag.getView()!=null && showAlertUserEditingOrderFrag){
                        alertUserEditingOrderFrag.getView().setVisibility(View.INVISIBLE);
                    }
                }
            }
            // && binds tighter than ||, so declined and cancelled orders always clear the cart
            // here, while rejected orders also need isEditingOrderTime > 0.
            if((order != null && order.orderStatus.equals("Order Declined")) || order.orderStatus.equals("Order Cancelled")||order.orderStatus.equals("Order Rejected") && order.isEditingOrderTime > 0){
                clearCartOnOrderDeclined();
            }
        }

        // Cash orders that are paid, reversed or refunded, and cancelled orders with a payment
        // status, hide the location button.
        if (order != null && order.paymentType != null && order.paymentStatus != null && order.paymentType.equalsIgnoreCase("Cash") && (order.paymentStatus.equalsIgnoreCase("PAID") || (order.paymentStatus != null && order.paymentStatus.equalsIgnoreCase("Payment Reversed")) || (order.paymentStatus != null && order.paymentStatus.equalsIgnoreCase("Payment Refunded")))) {
            hideLocationButton = true;
        }
        if (order != null && order.paymentStatus != null && order.orderStatus.equals("Order Cancelled")) {
            hideLocationButton = true;
        }

        // The order's own customer gets one alert for each failed end state. The database
        // alertPresented flag, set right after, stops it from showing again on later snapshots.
        if (order != null && user != null && user.userId.equals(order.user.userId)) {
            if (order.orderStatus.equalsIgnoreCase("Order Declined") && !order.alertPresented) {
                String caption = "Please try another store";
                // Caption choice: "Out of stock" on a card order gives the card-not-charged text.
                // A reason such as "Closed" gives "Closed" plus a new line and the retry text. An
                // empty reason keeps the default.
                if (order.declinedReason.equalsIgnoreCase("Out of stock")) {
                    caption = "Please order a different item";
                    if (order.paymentType.equalsIgnoreCase("Card")) {
                        caption = "Your card will not be charged.\nPlease try another store.";
                    }
                } else {
                    if (order.declinedReason.length() > 0) {
                        caption = order.declinedReason + "\nPlease try another store.";
                    }
                }

                pushAlert("Unfortunately your order was declined due to unforeseen circumstances", caption);
                RDOrderDBManager.alertPresented(order.orderKey); /// this makes the alert show only once;
                if (order.coupon != null) {
                    Coupon.removeCouponFromUser(order.coupon, getApplicationContext());
                }

                if(order.isEditingOrderTime > 0){
                    clearCartOnOrderDeclined();
                }
            } else if (order.orderStatus.equalsIgnoreCase("Order Cancelled") && !order.alertPresented) {
                String caption = "Please be patient and try a new store";
                if (order.paymentType.equalsIgnoreCase("Card")) {
                    caption = "The charge on your card is being refunded.\nPlease try another store.";
                }
                pushAlert("Unfortunately your order was cancelled due to unforeseen circumstances", caption);
                RDOrderDBManager.alertPresented(order.orderKey); /// this makes the alert show only once;
                if (order.coupon != null) {
                    Coupon.removeCouponFromUser(order.coupon, getApplicationContext());
                }

                if(order.isEditingOrderTime > 0){
                    clearCartOnOrderDeclined();
                }
            } else if (order.orderStatus.equalsIgnoreCase("Order Rejected") && !order.alertPresented) {
                String header = "Unfortunately due to technical difficulties we had to decline your order.";
                if (order.store.name != null) {
                    String message = order.store.name;
                }
                // A driverKey other than the text "Order Rejected" gives the
                // technical-difficulties header; a null key or that text gives the
                // drivers-at-capacity header.
                if (order.driverKey != null && !order.driverKey.equals("Order Rejected")) {
                    header = "Unfortunately due to technical difficulties we had to decline your order.";
                } else {
                    header = "Drivers are at full capacity.\nUnfortunately you order had to be cancelled";
                }

                String caption = "Please be patient, try another store";
                if (order.paymentType.equalsIgnoreCase("Card")) {
                    if (order.driverKey != null) {
                        caption = "The charge on your card is being reversed.\nPlease be patient, try another store.";
                    } else {
                        caption = "The charge on your card is being reversed.\nPlease be patient, try again in a few minutes";
                    }

                }
                pushAlert(header, caption);
                RDOrderDBManager.alertPresented(order.orderKey); /// this makes the alert show only once;
                if (order.coupon != null) {
                    Coupon.removeCouponFromUser(order.coupon, getApplicationContext());
                }

                if(order.isEditingOrderTime > 0){
                    clearCartOnOrderDeclined();
                }
            } else if (order.paymentGateway != null && order.paymentGateway.equals("PayFast") &&
                    ((user.storeKey != null && order.isOnDemandDelivery && !order.onDemandClientPaysForDelivery) ||
                    (user.driverKey == null && user.driverBTeamKey == null && user.driverCTeamKey == null))) {
                if ((order.orderStatus.equals("Order Placed")) && !order.paymentSuccessPresented && !order.onDemandClientPaysForDelivery) {
                    if (order.paymentType.equals("Card")) {
                        if (order.user.userId.equals(user.userId)) {
                            showCardSuccessFrag();
                        }
                    }
                }
            }
        } else {
            // For someone else's order, the same success check runs against a fresh copy of the
            // local user. The grouping by && and || lets any non-driver reach it.
            if (user.storeKey != null && order != null && order.isOnDemandDelivery && !order.onDemandClientPaysForDelivery ||
                    (user.driverKey == null && user.driverBTeamKey == null && user.driverCTeamKey == null)) {
                if ((order != null && order.orderStatus.equals("Order Placed"))&& !order.paymentSuccessPresented && !order.onDemandClientPaysForDelivery) {
                    RDUser localUser = RDFileManager.getInstance().readUser(getApplicationContext());
                    if (order.paymentType.equals("Card")) {
                        if (order.user.userId.equals(localUser.userId)) {
                            showCardSuccessFrag();
                        }
                    }
                }
            }
        }

        if (order != null) {
            prevOrderStatus = order.orderStatus;
        }

        // Cancelled or refunded orders mark "Payment Refund" done while a card refund is pending.
        // Once the status is "Payment Refunded", that state is marked, and non-gateway tracking is
        // set to refunded and sorted by time.
        if ((order != null && order.orderStatus.equalsIgnoreCase("Order Cancelled")) || (order != null && order.paymentStatus.equals("Payment Refunded"))) {
            System.out.println("type: " + order.paymentType + " status: " + order.paymentStatus);
            if (order.paymentType.equalsIgnoreCase("Card") && !order.paymentStatus.equalsIgnoreCase("Payment Refunded")) {
                order.tracking = RDTrackingState.setTrackingStateDone(order.tracking, "Payment Refund");
            }
            if (order.paymentStatus.equalsIgnoreCase("Payment Refunded")) {
                order.tracking = RDTrackingState.setTrackingStateDone(order.tracking, order.paymentStatus);

                if(order.paymentGateway != null && order.paymentGateway.equals("PayFast")){
                    RDTrackingState.setPayFastTrackingStateToRefunded(order);
                }else{
                    RDTrackingState.setTrackingStateToRefunded(order);
                    order.tracking = sortTrackingByTime(order.tracking);
                }
            }
        } else {
            // Rejected and declined card orders mark "Payment Reverse" done and switch tracking to
            // the reversed states; for rejected on-demand orders, this is skipped when the client
            // pays.
            if (order.orderStatus.equalsIgnoreCase("Order Rejected")) {
                if (order.paymentType.equalsIgnoreCase("Card") && !order.paymentStatus.equalsIgnoreCase("Payment Reversed")) {
                    if(!order.isOnDemandDelivery || !order.onDemandClientPaysForDelivery){
                        order.tracking = RDTrackingState.setTrackingStateDone(order.tracking, "Payment Reverse");
                        RDTrackingState.setTrackingStateToReversed(order);
                    }
                }
                if (order.paymentStatus.equalsIgnoreCase("Payment Reversed")) {
                    order.tracking = RDTrackingState.setTrackingStateDone(order.tracking, order.paymentStatus);
                    RDTrackingState.setTrackingStateToReversed(order);
                }
            } else if (order.orderStatus.equalsIgnoreCase("Order Declined")) {
                if (order.paymentType.equalsIgnoreCase("Card") && !order.paymentStatus.equalsIgnoreCase("Payment Reversed")) {
                    order.tracking = RDTrackingState.setTrackingStateDone(order.tracking, "Payment Reverse");
                    RDTrackingState.setTrackingStateToReversedFromDecline(order);
                }
                if (order.paymentStatus.equalsIgnoreCase("Payment Reversed")) {
                    order.tracking = RDTrackingState.setTrackingStateDone(order.tracking, order.paymentStatus);
                    RDTrackingState.setTrackingStateToReversedFromDecline(order);
                }
            }
        }


        // Only in the foreground. Customers on delivery orders, or on collected collect orders,
        // drop completed orders from the shared list or wake driver listening. Everyone else gets
        // the driver and location button rules.
        if (!appInBackground) {
            if (!RDUser.isUserDriver(TrackingActivity.this) && (!order.isCollect || (order.isCollect && order.orderStatus.equals("Order Collected")))) {
                if (order.isCollect) {
                    locationButtonFrag.showLocationButton(false);
                }
                if (RDOrder.orderComplete(order, getApplicationContext())) {
                    RDButtonsManager.checkForAndRemoveUserOrder(order.orderKey);
                    // toArray with a length-4 array returns that same array when there are at most
                    // four orders, leaving the slots past the list null; with more orders, a new
                    // array of exact size is returned.
                    RDFileManager.getInstance().saveCurrentOrders(RDButtonsManager.ordersArray.toArray(new RDOrder[4]), getApplicationContext());
                } else {
                    if (order.orderStatus.equals("Order Placed") || order.orderStatus.equals("Driver Accepted")) {
                        Intent intent = new Intent("listenToDriverOrders");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                }
            } else {
                showADriverButtonNew();
                FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                if (!RDOrder.orderComplete(order, getApplicationContext())) {
                    if (!hideLocationButton) {
                        locationButtonFrag.showLocationButton(true);
                    } else {
                        locationButtonFrag.showLocationButton(false);
                    }
                    // For collect orders, only a customer with no storeKey sees the location
                    // button, and only once the status is "Order Accepted".
                    if (order.isCollect) {
                        if (order.orderStatus.equals("Order Accepted") && user.storeKey == null) {
                            locationButtonFrag.showLocationButton(true);
                        } else {
                            locationButtonFrag.showLocationButton(false);
                        }
                    }
                } else {
                    // A completed order shows the buttons again, hides the location button, and
                    // resets the shared first-run flags.
                    tr.show(buttonsFrag);
                    locationButtonFrag.showLocationButton(false);
                    RDButtonsManager.isFirstRun = false;
                    RDButtonsManager.isFirstNextOrder = false;

                    System.out.println("RDDriverButton  TrackingActivity updateViewHeights              isFirstRun false");
                }
                tr.commit();
            }


        }

        // After a driver's order completes, a C-team driver is re-added as active for failed end
        // states, and the next order is fetched when exactly two are active. Other drivers refresh
        // the button visibility; both cases then check for stale active orders.
        if (RDUser.isUserDriver(getApplicationContext()) && RDOrder.orderComplete(order, getApplicationContext())) {
            if (user.driverCTeamKey != null) {
                if (order.orderStatus.equals("Order Declined") || order.orderStatus.equals("Order Rejected") || order.orderStatus.equals("Order Cancelled")) {
                    RDDriverManager.addActiveDriver(getApplicationContext(), user, true);
                }

                System.out.println("CTeamDriver driverActiveOrders                               "+RDButtonsManager.driverActiveOrders.size());
                if(RDButtonsManager.driverActiveOrders.size() == 2){
                    RDButtonsManager.fetchNextCDriverOrder(getApplicationContext());
                }

            } else {
                Log.d(TAG,"RDDriverButton updateViewHeights  setDriverButtonVissibility");
                RDButtonsManager.isFirstRun = false;
                RDButtonsManager.setDriverButtonVissibility(getApplicationContext());
            }
            RDButtonsManager.checkForStaleDriverActiveOrders(order.orderKey, order.driverKey, getApplicationContext(), order.orderNo);

         }

        // Pushes the order into the tracking fragment's static field and its adapter; mUploads is
        // the list of tracking states the adapter draws.
        TrackingFragment.order = order;
        trackingFragment.trackingAdapter.order = order;
        trackingFragment.trackingAdapter.mUploads = order.tracking;
        trackingFragment.trackingAdapter.notifyDataSetChanged();

        cartFragment.adapter.notifyDataSetChanged();
        orderReviewDetailsFragment.updateUi(order);

        if(user.driverCTeamKey != null && pushDeliveryAcceptanceOrderKey != null){
            Log.d(TAG, "RDPushManager updateViewHeights PUSH: RDCTeamAcceptanceV");
            Intent intent = new Intent(getApplicationContext(), RDCTeamAcceptanceV.class);
            intent.putExtra("orderKey", pushDeliveryAcceptanceOrderKey);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
            pushDeliveryAcceptanceOrderKey = null;
        }


        // Edited orders also refresh the cart with the edited items and its edit note.
        if(order.isEdited){
            CartFragment.order = order;
            cartFragment.adapter.sectionList = order.itemsArray;
            cartFragment.adapter.notifyDataSetChanged();
            cartFragment.setOrderEdited_text(order);
        }

        // A completed on-demand order closes the open card alert once the "End Location Card
        // Payment" state has a time; getTrackingState must find that state.
        if(order.isOnDemandDelivery && RDOrder.orderComplete(order, getApplicationContext())){
            RDTrackingState endLocationCardPaymentTracking = RDTrackingState.getTrackingState(order.tracking,"End Location Card Payment");
            if(isShowCard && endLocationCardPaymentTracking.timeNumber != 0){
                removeCardFrag();
            }
        }

    }


    /**
     * Sorts in place by ascending timeNumber and returns the same list. For example, times 300,
     * 100, 200 become 100, 200, 300. Long.compare avoids the overflow that subtracting longs could
     * cause.
     */
    private ArrayList sortTrackingByTime(ArrayList<RDTrackingState> tracking) {

        Collections.sort(tracking, new Comparator<RDTrackingState>() {
            @Override
            public int compare(RDTrackingState p1, RDTrackingState p2) {
                return Long.compare(p1.timeNumber, p2.timeNumber);
            }
        });

        return tracking;
    }

    /**
     * Shows title and message in AlertActivity; the three-argument form below also passes an error
     * code.
     */
    private void pushAlert(String title, String message) {
        Intent i = new Intent(getApplicationContext(), AlertActivity.class);
        i.putExtra("title", title);
        i.putExtra("message", message);
        startActivity(i);
    }

    /**
     * Writes the formatted order number into the heading label.
     */
    public void updateOrderNoHeading(String orderNoString) {
        orderNoLabel.setText(orderNoString);
    }

    /**
     * setIntent makes onResume read this intent's extras. A deep link with the app's own scheme
     * broadcasts "requestStatusFromTracking" so another component can ask for the payment status.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("getScheme --------------------fetchToken------------------ > " + intent.getScheme());
        setIntent(intent);
        if (intent != null && intent.getScheme() != null && intent.getScheme().equals("com.valtavia.e2me")) {
            Uri data = intent.getData();
            String id = data.getQueryParameter("id");

            Intent status = new Intent("requestStatusFromTracking");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(status);
        }
    }

    private void pushAlert(String title, String message, String code) {
        Intent i = new Intent(getApplicationContext(), AlertActivity.class);
        i.putExtra("title", title);
        i.putExtra("message", message);
        i.putExtra("error_code", code);
        startActivity(i);
    }

    /**
     * Marks the screen as stopped, so the snapshot callback defers UI work to onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        appInBackground = true;
    }

    /**
     * Logs the intent extras and any "trigger". When returning from the background, it reapplies
     * the layout for the last order, then runs any updateOrder deferred while stopped. The first
     * resume after create skips the layout pass because the flag starts false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "RDPushManager onResume " + getIntent());
        Bundle bundle = getIntent().getExtras();
         if (bundle != null) {
            for (String key : bundle.keySet()) {
                Log.i(TAG, "TRACKING RDPushManager onCreate getIntent().getExtras Key: " + key + " Value: " + bundle.get(key));
            }
        }
        String trigger = "";
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get("trigger") != null) {
            trigger = (String) getIntent().getExtras().get("trigger");
        }
        if (trigger.length() > 0) {
            Log.i(TAG, "RDPushManager onCreate trigger.type: " + trigger);
        }

        if (appInBackground) {
            appInBackground = false;
            updateViewHeights();
        }
        if(buttonsFrag != null){
            buttonsFrag.showDeliveryButton(false);
        }

        if(updateWhenResume){
            updateOrder();
            updateWhenResume = false;
        }
    }

    /**
     * Detaches the database listener so no snapshot reaches a destroyed screen. It also drops the
     * tracking adapter and list references and unregisters the same twelve receivers as onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ref != null && orderListener != null) {
            ref.removeEventListener(orderListener);
        }
        isRefetchOrder = false;
        Log.d(TAG, "RDPushManager onDestroy TrackingActivity");

        if (trackingFragment != null && trackingFragment.trackingAdapter != null) {
            trackingFragment.trackingAdapter = null;
        }

        if (trackingFragment != null && trackingFragment.mRecyclerView != null) {
            trackingFragment.mRecyclerView = null;
        }

        if (cardPaymentSuccess != null) {
            cardPaymentSuccess = null;
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(declineReasonNotification);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushRecieved);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushRecievedReplacementItemAdded);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(popTracking);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(editCart);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sendMessageShowDriverButton);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showCardFrag);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushAlertFromCardPaymentAlert);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onDemandPaymentSuccess);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hideCardFrag);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateOrderFromNotification);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushHelpActivity);


    }

    /**
     * Customers always leave. Drivers leave only from "History", or when the order is null or
     * complete; otherwise back is ignored, because super is not called.
     */
    @Override
    public void onBackPressed() {

        if (user.driverKey == null && user.driverCTeamKey == null && user.driverBTeamKey == null) {
            isShowSucces = false;
            finish();
        } else {
            if((keyPath != null && keyPath.equals("History")) ||(order == null ||  RDOrder.orderComplete(order, getApplicationContext()))){
                isShowSucces = false;
                finish();
            }
        }
    }

    /**
     * The customer's answer to the replacement prompt. true opens the cart to edit the order, and
     * if the order has a deep link, finishes and broadcasts it. false keeps the order as is: it
     * warns about an authorisation above the total, marks the order accepted, removes the
     * pre-store copy and tells the store.
     */
    @Override
    public void onAlertUserEditingOrderButtonClick(boolean state) {
        Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertUserEditingOrderFrag.getView().startAnimation(an2);
        alertUserEditingOrderFrag.getView().setVisibility(View.INVISIBLE);
        removeAlertUserEditingOrderFrag();
        RDCart.getInstance();
        if (state) {
            showRestaurantAcceptance = false;
            showAlertUserEditingOrderFrag = false;
            isShowingAwaitingUserResponseAlert = false;
            RDCart.editCartPushCartVC(order,false, getApplicationContext(), false);

            isShowSucces = false;
            if (order.deepLink != null) {
                Intent intent = new Intent("pushStoreFromDeepLink");
                intent.putExtra("deepLink", new Gson().toJson(order.deepLink));
                finish();
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }

    } else {
          // Amounts are in cents: if 18000 was authorised and the total is 15000, the alert shows
          // "R180.00" and "R150.00".
          double authorisedAmount = OrderManager.getTotalChargesOnCard(order);
            if(authorisedAmount > order.total){
                pushAlert("Credit Card","Although we've authorised " + String.format("R%.2f", authorisedAmount / 100) + " on your card. Your card will only be charged with " + String.format("R%.2f", order.total / 100) + " on this order");
                if("PayFast".equals(order.paymentGateway)){
                    OrderManager.notifyAdminOfRefundNeeded(getApplicationContext(),authorisedAmount,order,"Warning");
                }
            }
            order = OrderManager.setOrderStatusToAccepted(getApplicationContext(), order);
            RDOrderDBManager.removePreStoreOrder(getApplicationContext(),order.storeKey,order.orderKey);
            showRestaurantAcceptance = false;
            showAlertUserEditingOrderFrag = false;
            isShowingAwaitingUserResponseAlert = false;
            RDPushManager.sendPushReplacementItemToStore(getApplicationContext(), order.storeKey, order.orderKey, order.orderNoString, true);

        }
    }

    /**
     * Store's answer in the non-editing acceptance alert. Accepting sets the status; a cash
     * collect order then asks the store to collect the total, for example 12345 shown as
     * "R123.45". Declining opens the decline reason screen.
     */
    @Override
    public void onAlertButtonClick(boolean state) {
        System.out.println("---- hello");
        Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertStoreAcceptanceFrag.getView().startAnimation(an2);
        alertStoreAcceptanceFrag.getView().setVisibility(View.INVISIBLE);
        removeRestaurantAcceptance();
        if (state) {
            order = OrderManager.setOrderStatusToAccepted(getApplicationContext(), order);
            if (order.paymentType.equals("Cash") && order.isCollect) {
                Intent i = new Intent(getApplicationContext(), AlertActivity.class);
                i.putExtra("title", "Cash Collection");
                i.putExtra("message", "Please collect " + String.format("R%.2f", order.total / 100) + " from customer " + order.user.firstName);
                startActivity(i);
            }
        } else {
            Intent i = new Intent(getApplicationContext(), AlertDeclineActivity.class);
            startActivity(i);
        }
    }

    /**
     * Store chose to edit: the screen closes, and the cart opens on this order for editing.
     */
    @Override
    public void onEditButtonClick() {
        Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertStoreAcceptanceEditFrag.getView().startAnimation(an2);
        alertStoreAcceptanceEditFrag.getView().setVisibility(View.INVISIBLE);
        finish();
        RDCart.editCartPushCartVC(order,true, getApplicationContext(), false);
        isShowSucces = false;
        removeRestaurantAcceptanceEdit();
    }

    /**
     * Store declined from the editing alert; the reason is chosen on the decline screen.
     */
    @Override
    public void onDeclineButtonClick() {
        Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertStoreAcceptanceEditFrag.getView().startAnimation(an2);
        alertStoreAcceptanceEditFrag.getView().setVisibility(View.INVISIBLE);
        removeRestaurantAcceptanceEdit();
        Intent i = new Intent(getApplicationContext(), AlertDeclineActivity.class);
        startActivity(i);
    }

    /**
     * Here the cash collection alert is started before the status is set to accepted.
     */
    @Override
    public void onAcceptButtonClick() {
        System.out.println("---- hello");
        Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertStoreAcceptanceEditFrag.getView().startAnimation(an2);
        alertStoreAcceptanceEditFrag.getView().setVisibility(View.INVISIBLE);
        removeRestaurantAcceptanceEdit();
        if (order.paymentType.equals("Cash") && order.isCollect) {
            Intent i = new Intent(getApplicationContext(), AlertActivity.class);
            i.putExtra("title", "Cash Collection");
            i.putExtra("message", "Please collect " + String.format("R%.2f", order.total / 100) + " from customer " + order.user.firstName);
            startActivity(i);
        }
        order = OrderManager.setOrderStatusToAccepted(getApplicationContext(), order);
    }

    /**
     * Row taps in the tracking list are only logged.
     */
    @Override
    public void onItemClick(int position) {
        System.out.println("---- hello" + position);
    }

    /**
     * Decides whether the driver button shows, for a driver with a driverKey or a subscribed B
     * team. Cash: visible only with fewer than two active orders, some pending orders and a "PAID"
     * status. Other payments: decided by the count of active orders, the first active order's
     * status and pending orders.
     */
    public void showADriverButtonNew() {
        RDUser user = RDFileManager.getInstance().readUser(this);
        if (order != null && user != null && (user.driverKey != null || (user.driverBTeamKey != null && RDButtonsManager.isBTeamSubscribed))) {
            // This sets hasLoaded whenever any order exists, so a later two-active case in the
            // same call finds hasLoaded true and hides the button.
            if(!hasLoaded && (RDButtonsManager.driverActiveOrders.size() >0 || RDButtonsManager.preDriverOrders.size() > 0)){
                    System.out.println("------------------------ RDDriverButtonVis  ------------------------------- VISSIBLE TR 1");
                    hasLoaded = true;
                    showNewDriverButtonNew(false);
            }

            if (order.paymentType.equals("Cash")) {
                    if (RDButtonsManager.driverActiveOrders.size() < 2 && RDButtonsManager.preDriverOrders.size() > 0 && (order.paymentStatus.equals("PAID"))) {
                        showNewDriverButtonNew(true);
                        System.out.println("------------------------ RDDriverButtonVis  -------------------------TR VIS cash  status:"+order.orderStatus + " payment status:"+order.paymentStatus);
                    } else {
                        showNewDriverButtonNew(false);
                    }
                    System.out.println("------------------------ RDDriverButtonVis  --------------------------TR INVIS cash status:"+order.orderStatus + " payment status:"+order.paymentStatus);
                } else {
                    // With one active order, the button shows if this order is delivered. It hides
                    // while the active order is still placed or awaiting acceptance. Otherwise it
                    // shows when pending orders exist, and is left unchanged when there are none.
                    if (RDButtonsManager.driverActiveOrders.size() == 1) {
                         RDOrder activeOrder = RDButtonsManager.driverActiveOrders.get(0);
                             System.out.println("------------------------ RDDriverButtonVis  ------------------------------- status:"+activeOrder.orderStatus + "order:"+order.orderStatus);
                        if (order.orderStatus.equals("Order Delivered")){
                            System.out.println("------------------------ RDDriverButtonVis  -------------------------------  TR VIS 1");
                            System.out.println("------------------------ RDDriverButtonVis  -------------------------------  "+activeOrder.orderStatus);
                            showNewDriverButtonNew(true);
                        } else {
                            if ((activeOrder.orderStatus.equals("Driver Accepted") || activeOrder.orderStatus.equals("Order Acceptance") || activeOrder.orderStatus.equals("Order Placed")))  {
                                System.out.println("------------------------ RDDriverButtonVis  ------------------------------- NOT TR VIS 1");
                                System.out.println("------------------------ RDDriverButtonVis  -------------------------------  "+activeOrder.orderStatus);
                                showNewDriverButtonNew(false);
                            }else{
                                if (RDButtonsManager.preDriverOrders.size() > 0) {
                                    showNewDriverButtonNew(true);
                                    System.out.println("------------------------ RDDriverButtonVis  ------------------------------- VISSIBLE TR 2");
                                }
                            }
                        }
                    } else {
                        if (RDButtonsManager.driverActiveOrders.size() == 2) {
                            if(!hasLoaded){
                                showNewDriverButtonNew(true);
                                System.out.println("------------------------ RDDriverButtonVis  ------------------------------- VIS TR 2");
                            }else{
                                System.out.println("------------------------ RDDriverButtonVis  ------------------------------- NOT TR VIS 2");
                                showNewDriverButtonNew(false);
                            }
                        } else {
                            if (RDButtonsManager.preDriverOrders.size() > 0 || RDButtonsManager.driverActiveOrders.size() > 0) {
                                showNewDriverButtonNew(true);
                                System.out.println("------------------------ RDDriverButtonVis  ------------------------------- VISSIBLE TR 3");
                            } else {
                                if (RDButtonsManager.driverActiveOrders.size() == 0 && RDButtonsManager.preDriverOrders.size() == 0){
                                    showNewDriverButtonNew(false);
                                    System.out.println("------------------------ RDDriverButtonVis  ------------------------------- NOT TR VIS 3");
                                }else{
                                    showNewDriverButtonNew(false);
                                    System.out.println("------------------------ RDDriverButtonVis  ------------------------------- NOT TR VIS 4");
                                }
                            }
                        }
                    }
                }

            if(RDButtonsManager.driverActiveOrders.size() > 0){
                RDOrder driverOrder = RDButtonsManager.driverActiveOrders.get(0);
                System.out.println("------------------------ RDDriverButtonVis  active:"+RDButtonsManager.driverActiveOrders.size() + " preDriver:"+RDButtonsManager.preDriverOrders.size()+" status:"+driverOrder.orderStatus+" complete:" +RDOrder.orderComplete(driverOrder,TrackingActivity.this));
            }else{
                System.out.println("------------------------ RDDriverButtonVis  active:"+RDButtonsManager.driverActiveOrders.size() + " preDriver:"+RDButtonsManager.preDriverOrders.size()+" complete:" +RDOrder.orderComplete(order,TrackingActivity.this));
            }

        } else {
            // Non-drivers have the button hidden, except C-team drivers, whose button is left as
            // it is.
            if (user.driverCTeamKey == null) {
                showNewDriverButtonNew(false);
            }
        }
    }

    /**
     * Toggles the button, its background and its border together. INVISIBLE keeps their space in
     * the layout.
     */
    public void showNewDriverButtonNew(Boolean visability){
        if(visability){
            buttonsFrag.driver_button.setVisibility(View.VISIBLE);
            buttonsFrag.driver_button_background.setVisibility(View.VISIBLE);
            buttonsFrag.driver_button_border.setVisibility(View.VISIBLE);
            System.out.println("------------------------ RDDriverButtonVis  ------------------------------- show TR");
        }else{
            buttonsFrag.driver_button.setVisibility(View.INVISIBLE);
            buttonsFrag.driver_button_background.setVisibility(View.INVISIBLE);
            buttonsFrag.driver_button_border.setVisibility(View.INVISIBLE);
            System.out.println("------------------------ RDDriverButtonVis  ------------------------------- hide TR");
        }
    }

    /**
     * Call-or-help sheet. When CALL_PHONE is already granted the call is placed here; otherwise
     * permission is requested and the call is placed from onRequestPermissionsResult.
     */
    private void showBottomSheetDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        LinearLayout call_linear_layout = bottomSheetDialog.findViewById(R.id.call_linear_layout);
        LinearLayout textLinearLayout = bottomSheetDialog.findViewById(R.id.textLinearLayout);

        call_linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                String customerCare = "0100000000";
                if (ConfigManager.getInstance().settings.customerCare != null) {
                    customerCare = ConfigManager.getInstance().settings.customerCare;
                }
                String uri = "tel:" + customerCare;
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                if (ActivityCompat.checkSelfPermission(TrackingActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is sent; onRequestPermissionsResult places the call if
                    // permission is then granted.
                    ActivityCompat.requestPermissions(TrackingActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                startActivity(intent);
            }
        });

        textLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Intent i = new Intent(getApplicationContext(), RDHelpActivity.class);
                startActivity(i);
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Shows the store's wait notice only while the customer's response is awaited and the store's
     * is not. A timer removes the notice when the editing time ends, sharing isRefetchOrder with
     * the editing prompt's timer.
     */
    private void showAwaitingUserResponse() {
        if(!isShowingEditingOrderAlertV && order.editingAwaytingUserResponse && !order.editingAwaytingStoreResponse){
            Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            alertAwaitingUserEditResponseFrag.getView().startAnimation(an);
            alertAwaitingUserEditResponseFrag.getView().setVisibility(View.VISIBLE);
            alertAwaitingUserEditResponseFrag.alert_title.setText("Awaiting User Response");
            alertAwaitingUserEditResponseFrag.alert_message.setText("Please stand by to acccept user replacement on this order");
            isShowingAwaitingUserResponseAlert = true;

            if(!isRefetchOrder){
                Handler handler = new Handler(Looper.getMainLooper());
                long millisTo5Minutes = RDDateFormater.addMinutesToDateAfterNow(editingOrderTimeLimit,order.isEditingOrderTime);
                if(millisTo5Minutes > 0){
                    handler.postDelayed(
                            new Runnable() {
                                public void run() {
                                    removeAlertAwaitingUserEditResponseFrag();
                                }
                            },millisTo5Minutes);

                    isRefetchOrder = true;
                }
            }
        }
    }

    /**
     * The store dismissed the wait notice. The order's flag is cleared locally, and false is
     * written as the pre-store editing response for the cart's editing order, if there is one.
     */
    @Override
    public void onAwaitingUserResponseAlertButtonClick(boolean state) {
        removeAlertAwaitingUserEditResponseFrag();
        Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertAwaitingUserEditResponseFrag.getView().startAnimation(an2);
        alertAwaitingUserEditResponseFrag.getView().setVisibility(View.INVISIBLE);
        isShowingAwaitingUserResponseAlert = false;

        order.editingAwaytingUserResponse = false;
        RDCart cart = RDCart.getInstance();
        if(cart.editingOrder != null){
            OrderManager.updatePreStoreEditingUserResponse(cart.editingOrder,false);
        }


    }
}
