/*
 * Shows the shopping cart over a blurred screenshot and sends the user on to checkout, login, or
 * one of two flows for editing an order that already exists. Everything works on the shared RDCart
 * singleton: onCreate reads it, wires views, fragments and local broadcast receivers, and
 * updateCartUI recomputes totals and redraws the price rows whenever items, collect/delivery mode
 * or sold-out state change. The store-side edit (storeWillEditOrder) rewrites the order's items,
 * tip, coupon and totals, records sold-out items, writes the order and notifies the user. The
 * user-side edit (userWillEditOrder) works out the balance still owed against card authorisations,
 * may take payment through a card alert or a web payment screen, then writes the order and opens
 * tracking.
 */
package com.valtavia.e2me.Cart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Alerts.AlertClearCartFrag;
import com.valtavia.e2me.Alerts.RDCardPaymentAlert;
import com.valtavia.e2me.BackOffice.RDSoldOutItem;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.Item.RDSoldOutSectionRow;
import com.valtavia.e2me.LoginSignUp.LoginActivity;
import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.OrderReviewActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.Order.RDTrackingState;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDDriversAtFullCapacityFrag;
import com.valtavia.e2me.RDDriversAvailableFrag;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.RDWebPaymentActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDCardAuthCharge;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDUser;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements both alert listeners so that the pay-balance alert and the card payment alert report
 * their button presses back here through onAlertButtonClick.
 */
public class CartActivity extends AppCompatActivity implements AlertClearCartFrag.OnItemClickListener,
    RDCardPaymentAlert.OnItemClickListener {

    public RecyclerView recyclerView;
    public View addToCar_background;
    public Button proceedToCheckoutButton;
    public CartGroupAdapter adapter;
    public ScrollView scrollView;
    /**
     * Taken from cart.editingOrder once in onCreate; storeWillEditOrder, userWillEditOrder and
     * showCardFrag act on this reference rather than re-reading the cart.
     */
    private RDOrder editingOrder;
    /**
     * Guards showCardFrag so the card alert or payment screen is opened only once; hideCardFrag
     * and removeCardFrag set it back to false.
     */
    private boolean isShowCard;
    private boolean isShowPayEditBalanceAlert;
    /**
     * Intent extra; when true, onCreate finishes and goes straight to OrderReviewActivity, and the
     * "Edit Order" branch for userIsEditingOrder is skipped.
     */
    private boolean getPaymentStatus;
    /**
     * True only when the cart holds an editing order, no "isEditingOrder" extra was passed and no
     * payment-status check was asked for; it selects the user-side balance handling in
     * payEditBalancePressed.
     */
    private boolean userIsEditingOrder;
    private boolean showRemoveItemsAlert;
    /**
     * Intent extra whose value is never read here: only whether it is null is tested, and it is
     * handed to the adapter.
     */
    private String isEditingOrder;
    private RDCardPaymentAlert cardPaymentAlert;
    private AlertClearCartFrag payEditBalanceFrag;
    /**
     * Filled in onCreate through CartItem.cartItemCopy, one entry per item of the order being
     * edited, only when the "isEditingOrder" extra is present.
     */
    private ArrayList<CartItem> originalItems;
    private RDCart cart;
    private RDUser user;
    private TextView surchargeFeeLabel;
    public View surchargeFeeLabel_background;
    public View surchargeFeeLabel_backing;
    /**
     * Mirrors the selected order type; starts false (delivery), and the two toggle buttons act
     * only when it changes.
     */
    private boolean isCollect;
    private Button order_type_button_delivery;
    private Button order_type_button_collect;
    private Button delivery_button_backing;
    private Button collect_button_backing;
    private Animation animMove;
    private Animation animMoveBack;


    /**
     * Registered only by payEditBalancePressed when a card balance is due; on receipt it finalises
     * the order with the payment-success screen and unregisters itself.
     */
    private BroadcastReceiver payEditedAmountSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CartActivity.this.payEditedAmountSuccessShowPaymentSuccess(true, false);

        }
    };

    private BroadcastReceiver showCardFrag = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CartActivity.this.showCardFrag();

        }
    };

    /**
     * Forwards an error raised inside the card payment alert to the three-argument pushAlert, so
     * the alert screen also gets the error code; broadcasts without extras are ignored.
     */
    private BroadcastReceiver pushAlertFromCardPaymentAlert = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {
                String title = intent.getExtras().getString("title");
                String message = intent.getExtras().getString("message");
                String code = intent.getExtras().getString("code");

                CartActivity.this.pushAlert(title, message, code);
            }

        }
    };

    private BroadcastReceiver hideCardFrag = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CartActivity.this.hideCardFrag();

        }
    };

    /**
     * Receives one sold-out section row as JSON and applies it to both the adapter's sold-out map
     * and the shared cart, then redraws. For each sold-out row, cart items with the same item id
     * are removed when they are min/max deals or the whole item is sold out; otherwise only the
     * add-ons whose id matches the row's variant or item add-on id are stripped.
     */
    private BroadcastReceiver selectedSoldOutVariantAddOns = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {

                RDSoldOutSectionRow sectionRow = new Gson().fromJson(intent.getStringExtra("soldOutItems"), RDSoldOutSectionRow.class);
                boolean isSoldOut = intent.getBooleanExtra("isSoldOut", false);

                for(RDSoldOutItem item : sectionRow.itemRows) {
                    String key = RDSoldOutItem.soldOutItemKey(item);
                    // Entries are keyed by soldOutItemKey, so a row that is sent again replaces
                    // its earlier entry instead of adding a second one; storeWillEditOrder later
                    // reads this map.
                    adapter.itemsOutOfStock.put(key, RDSoldOutItem.soldOutItemModelToDataBase(item));

                    // Collected during the loops and removed afterwards, because removing from a
                    // list while a for-each loop walks it throws ConcurrentModificationException.
                    ArrayList<AddOn> addOnsToRemove = new ArrayList<>();
                    ArrayList<CartItem> itemsToRemove = new ArrayList<>();

                    RDCart cart = RDCart.getInstance();
                    for (CartItem cartItem : cart.cartItems) {
                        if (item.itemId.equals(cartItem.itemKey)) {
                            if(cartItem.isMinMaxDeal || isSoldOut) {
                                itemsToRemove.add(cartItem);
                            }

                            for (AddOn addOn : cartItem.addOnsArray) {
                                if (item.variantAddOnId != null && addOn.addOnId != null && addOn.addOnId.equals(item.variantAddOnId)) {
                                    addOnsToRemove.add(addOn);
                                }
                                if (item.itemAddOnId != null && addOn.addOnId != null && addOn.addOnId.equals(item.itemAddOnId)) {
                                    addOnsToRemove.add(addOn);
                                }
                            }

                            // This list is created once per sold-out row and shared by every
                            // matching cart item; removing an add-on that a given item does not
                            // hold leaves that item unchanged.
                            for (AddOn addOn : addOnsToRemove) {
                                cartItem.addOnsArray.remove(addOn);
                            }
                        }
                    }
                    for (CartItem cartItem : itemsToRemove) {
                        cart.cartItems.remove(cartItem);
                    }
                }

                // Both calls are needed: the adapter only redraws rows, while updateCartUI
                // recalculates totals and the fee labels.
                adapter.notifyDataSetChanged();
                updateCartUI();

            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_layout);

        // Slide animations for the collect/delivery toggle backing; move is used when switching to
        // collect, move_back when switching to delivery.
        animMove = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.move);
        animMoveBack = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.move_back);

        recyclerView = findViewById(R.id.sectioned_recycler_view);

        cart = RDCart.getInstance();
        user = RDFileManager.getInstance().readUser(this.getApplicationContext());

        editingOrder = cart.editingOrder;

        isEditingOrder = this.getIntent().getStringExtra("isEditingOrder");

        LinearLayout order_type_layout = this.findViewById(R.id.order_type_layout);



        ConfigManager config =  ConfigManager.getInstance();
        // The collect/delivery choice is hidden when the app settings or the store disable
        // collect, or when an order is being edited.
        if(config.settings.noCollect || isEditingOrder != null || cart.store.noCollect) {
            order_type_layout.setVisibility(View.GONE);
        }

        getPaymentStatus = this.getIntent().getBooleanExtra("getPaymentStatus", false);
        showRemoveItemsAlert = this.getIntent().getBooleanExtra("showRemoveItemsAlert", false);

        surchargeFeeLabel = this.findViewById(R.id.surchargeFeeLabel);
        surchargeFeeLabel_backing = this.findViewById(R.id.surchargeFeeLabel_backing);
        surchargeFeeLabel_background = this.findViewById(R.id.surchargeFeeLabel_background);

        // Amounts are held in cents and divided by 100 for display, e.g. a threshold of 20000 and
        // a fee of 1500 read "SPEND R200.00 GET R15.00 DELIVERY".
        double storeSurchargeFeeThreshold = RDStore.getStoreSurchargeThreshold(cart.store);


        if(cart != null && cart.store != null) {

            double deliveryFee = cart.storeDeliveryFee;
            surchargeFeeLabel.setText("SPEND " + String.format("R%.2f", (storeSurchargeFeeThreshold / 100)) + " GET "
                    + String.format("R%.2f", (deliveryFee / 100)) + " DELIVERY");

        }



        // A scheduled time, when set, is the base for the estimate shown below; otherwise the
        // current time is used, and only when a store is present.
        if(cart.schedualedTime != 0) {
            RDCart.setEstDeliveryTime(cart.schedualedTime);
        } else {
            long currentTime = System.currentTimeMillis();

            if(cart != null && cart.store != null) {
                RDCart.setEstDeliveryTime(currentTime);
            }

        }

        ViewGroup rootView = findViewById(R.id.root);

        ImageView imageView = findViewById(R.id.image_view);
        // The stored screenshot is drawn under the BlurView, which blurs the root view once with
        // radius 15; auto-update is off, so the blur is not redrawn every frame.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);

        BlurView blurView =  findViewById(R.id.blurView);

        Drawable windowBackround = getWindow().getDecorView().getBackground();

        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackround)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        scrollView = findViewById(R.id.options_scroll_view);

        addToCar_background = findViewById(R.id.addToCar_background);

        proceedToCheckoutButton = findViewById(R.id.addToCar);

        // Picks the button label and edit mode: an "isEditingOrder" extra keeps copies of the
        // order's items, an editing order in the cart without a payment-status request marks a
        // user-side edit, and anything else is a normal checkout.
        if(isEditingOrder != null) {
            proceedToCheckoutButton.setText("Edit Order");

            originalItems = new ArrayList<>();
            for(CartItem item : editingOrder.itemsArray) {
                originalItems.add(CartItem.cartItemCopy(item, getApplicationContext()));
            }

        } else if(cart.editingOrder != null && getPaymentStatus == false) {
            proceedToCheckoutButton.setText("Edit Order");
            userIsEditingOrder = true;
        } else {
            proceedToCheckoutButton.setText("Proceed To Checkout");
        }

        findViewById(R.id.background_overlay).setVisibility(View.VISIBLE);

        proceedToCheckoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                proceedToCheckoutButton.startAnimation(anim);
                addToCar_background.startAnimation(anim);

                ConfigManager config = ConfigManager.getInstance();

                double maxValue = config.settings.maxOrderValue;

                FirebaseAuth mAuth = FirebaseAuth.getInstance();
                FirebaseUser currentUser = mAuth.getCurrentUser();

                // The check is inclusive, so a total equal to the limit is also refused; e.g.
                // maxOrderValue 500000 and total 500000 shows "Maximum order value is R5000.00".
                if(maxValue <= cart.total) {

                    Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
                    intent.putExtra("title","Oops");
                    intent.putExtra("message", "Maximum order value is " + String.format("R%.2f", (maxValue  / 100)));
                    startActivity(intent);

                } else {

                    RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

                    // Signed-in users whose stored profile has either driver key are turned away
                    // before any cart checks.
                    if (currentUser != null && user != null && user.userId != null && (user.driverKey != null || user.driverBTeamKey != null)) {

                        finish();
                        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
                        intent.putExtra("title","Oops");
                        intent.putExtra("message", "Orders from drivers are not supported");
                        startActivity(intent);

                    } else {


                        double minOrderValue = RDStore.getMinOrderValue(cart.store);

                        // The branches are tried in order and only the first match runs: empty
                        // cart, minimum spend on a delivery order, the user answering a store
                        // edit, any other edit (store side), then review when signed in or login
                        // otherwise.
                        if (isEditingOrder == null && cart.cartItems.size() == 0) {
                            pushAlert("Oops...", "Please add items to cart before proceeding to checkout");
                        } else if(isEditingOrder == null && !cart.isCollectOnly && minOrderValue > cart.subTotal && !cart.isCollect) {
                            pushAlert("Oops...", "The minimum spend is " + String.format("R%.2f", minOrderValue / 100));

                            FirebaseAnalytics  firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                            firebaseAnalytics.logEvent("view_min_order_alert", null);

                        } else if (cart.editingOrder != null && cart.editingOrder.editingAwaytingUserResponse && !cart.editingOrder.storeKey.equals(user.storeKey)) {
                            userWillEditOrder();
                        } else if(cart.editingOrder != null) {
                            storeWillEditOrder(getApplicationContext());
                        } else if (userIsEditingOrder && cart.editingOrder.paymentType.equals("Cash")) {
                            payEditBalancePressed(getApplicationContext());
                            payEditedAmountSuccessShowPaymentSuccess(false, false);
                        } else if (currentUser != null && user != null && user.userId != null) {
                            finish();
                            Intent intent = new Intent(getApplicationContext(), OrderReviewActivity.class);
                            startActivity(intent);
                        } else {

                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            // Tells LoginActivity it was opened from the cart's checkout step.
                            intent.putExtra("fromReview", true);
                            startActivity(intent);
                        }


                    }

                }


            }
        });


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        ((TextView)findViewById(R.id.cart_header)).setText("Your Cart");

        TextView discountText = findViewById(R.id.discount);
        TextView discountValue = findViewById(R.id.discount_value);



        TextView estemated_time = findViewById(R.id.estemated_time);

        if(cart.store != null) {

            estemated_time.setText(RDDateFormater.estimatedDeliveryTimeString());

        }

        if(cart.store != null && cart.store.isOpen == false && cart.selectedTimeTile == null) {
            estemated_time.setVisibility(View.GONE);
        }

        if((cart.store != null && cart.store.promotion == null) || (cart.store != null && cart.store.promotion == null && cart.store.promotion.isValid == false)) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)discountText.getLayoutParams();

            params.height = 0;
            discountText.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)discountValue.getLayoutParams();

            params.height = 0;
            discountValue.setLayoutParams(params);


        }



        // The adapter gets the same cart instance and the editing flag so it can show the rows and
        // fill itemsOutOfStock, which storeWillEditOrder reads later.
        adapter = new CartGroupAdapter(this, cart);
        adapter.isEditingOrder = isEditingOrder;
        recyclerView.setAdapter(adapter);

        updateCartUI();




        // Four fragments are placed into fixed containers; the pay-balance alert is added and then
        // hidden at once, so it only shows when userWillEditOrder makes its view visible.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.drivers_at_full_capicity, RDDriversAtFullCapacityFrag.newInstance(this));
        ft.commit();

        FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
        ft1.replace(R.id.drivers_available, RDDriversAvailableFrag.newInstance(this));
        ft1.commit();




        FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
        ft2.replace(R.id.connectivity_frag, ConnectivityFrag.newInstance(this));
        ft2.commit();

        FragmentTransaction ft3 = getSupportFragmentManager().beginTransaction();
        payEditBalanceFrag = AlertClearCartFrag.newInstance(this);
        payEditBalanceFrag.setOnItemClickListener(this);
        ft3.replace(R.id.alert_clear_cart, payEditBalanceFrag);
        ft3.commit();

        removePayEditBalanceFrag();

        // The card payment alert exists only for an editing order; it is added hidden and always
        // pointed at the cart's current editing order.
        if(cart.editingOrder != null) {

            if(cardPaymentAlert == null) {
                FragmentTransaction ft4 = getSupportFragmentManager().beginTransaction();
                cardPaymentAlert = RDCardPaymentAlert.newInstance(getApplicationContext(), cart.editingOrder, false);
                cardPaymentAlert.setOnItemClickListener(this);

                ft4.replace(R.id.alert_card, cardPaymentAlert);
                ft4.commit();

                removeCardFrag();
            }

            if(cardPaymentAlert != null) {
                cardPaymentAlert.order = cart.editingOrder;
            }

        }


        // These four receivers stay registered until onDestroy; payEditedAmountSuccess is
        // registered separately, only when a card balance is due.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushAlertFromCardPaymentAlert, new IntentFilter("pushAlertFromCardPaymentAlert"));
        LocalBroadcastManager.getInstance(this).registerReceiver(showCardFrag, new IntentFilter("showCardFrag"));
        LocalBroadcastManager.getInstance(this).registerReceiver(hideCardFrag, new IntentFilter("hideCardFrag"));
        LocalBroadcastManager.getInstance(this).registerReceiver(selectedSoldOutVariantAddOns, new IntentFilter("selectedSoldOutVariantAddOns"));

        // Runs after all setup, so the activity is fully built before it closes and review opens.
        if(getPaymentStatus) {
            finish();
            Intent intent = new Intent(getApplicationContext(), OrderReviewActivity.class);
            startActivity(intent);
        }

        if(showRemoveItemsAlert) {
            pushAlert("Oops...", "Special offers that have expired have been removed from your cart");
        }

        order_type_button_delivery = this.findViewById(R.id.order_type_button_delivery);
        order_type_button_collect = this.findViewById(R.id.order_type_button_collect);

        delivery_button_backing = this.findViewById(R.id.delivery_button_backing);
        collect_button_backing = this.findViewById(R.id.collect_button_backing);

        // Switches to delivery only when collect is currently chosen; it updates the singleton
        // directly and again through orderTypePressed.
        order_type_button_delivery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(isCollect) {
                    isCollect = false;

                    order_type_button_delivery.setTypeface(null, Typeface.NORMAL);
                    order_type_button_collect.setTypeface(null, Typeface.BOLD);

                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.expand_in);
                    order_type_button_delivery.startAnimation(anim);
                    delivery_button_backing.startAnimation(animMoveBack);
                    RDCart.getInstance().isCollect = false;

                    orderTypePressed(isCollect);

                }

            }
        });

        order_type_button_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                RDCart cart = RDCart.getInstance();

                // A store that does not offer collect gets an explanatory alert instead of a
                // switch.
                if(cart.store.noCollect) {
                    Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
                    intent.putExtra("title","Collect");
                    intent.putExtra("message", "Unfortunately Collect is not available at the moment.\nPlease use the Delivery option if possible.");
                    startActivity(intent);
                } else {

                    if(isCollect == false) {
                        order_type_button_collect.setTypeface(null, Typeface.BOLD);
                        order_type_button_delivery.setTypeface(null, Typeface.NORMAL);

                        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                        order_type_button_collect.startAnimation(anim);
                        delivery_button_backing.startAnimation(animMove);

                        cart.isCollect = true;
                        isCollect = true;

                        orderTypePressed(isCollect);

                    }

                }
            }
        });

    }

    /**
     * Stores the mode through RDCart.setCollect, redraws totals, then restarts the estimate from
     * now, so any scheduled time is replaced by the current time.
     */
    private void orderTypePressed(boolean b) {

        RDCart.setCollect(b,getApplicationContext());
        updateCartUI();

        RDCart.setEstDeliveryTime(System.currentTimeMillis());

        TextView estemated_time = findViewById(R.id.estemated_time);
        estemated_time.setText(RDDateFormater.estimatedDeliveryTimeString());

    }

    /**
     * Copies the cart into the order being edited for the user-side flow: items, tip, coupon, net
     * total and total. For card orders it sets editBalance to the new total minus all card
     * authorisations; when a balance is due it listens for the payment-success broadcast.
     */
    private void payEditBalancePressed(Context context) {
        removePayEditBalanceFrag();
        isShowPayEditBalanceAlert = false;

        boolean removeCoupon = false;

        if(cart.editingOrder != null) {

            // A new list holding the same CartItem objects, so later changes to the cart's list
            // itself do not change the order's list.
            ArrayList<CartItem> items = new ArrayList<>();
            for(CartItem cartItem : cart.cartItems) {
                items.add(cartItem);
            }

            cart.editingOrder.itemsArray = items;

            double subTotalOrginal = cart.editingOrder.subTotal;

            // The tip becomes a percentage of the old subtotal before being added again; e.g. tip
            // 1500 on subtotal 15000 gives 10, which addTipToCart receives.
            if(cart.editingOrder.driverTip > 0) {
                double tipPrecentage = cart.editingOrder.driverTip / subTotalOrginal * 100;

                this.cart.addTipToCart(tipPrecentage, getApplicationContext());

            }

            RDCart editedCart = RDCart.getInstance();
            cart.editingOrder.subTotal = editedCart.subTotal;
            cart.editingOrder.driverTip = editedCart.driverTip;
            cart.editingOrder.isEdited = true;


            // A coupon that still passes validation for the new subtotal is added to the cart as a
            // negative amount; otherwise it is taken off the user, the cart's coupon amount is set
            // to 0 and the order loses it.
            if(cart.editingOrder.coupon != null && Coupon.validateCouponAfterEdit(cart.editingOrder.coupon, cart.editingOrder.subTotal, getApplicationContext(), cart.editingOrder.storeKey)) {

                editedCart.coupon = cart.editingOrder.coupon;

                double discountAmount = Coupon.getCouponDiscount(cart.editingOrder);
                this.cart.addCouponAmountToCart(discountAmount * -1, context);

            } else {

                Coupon.removeCouponFromUser(cart.editingOrder.coupon, getApplicationContext());
                this.cart.addCouponAmountToCart(0, context);
                cart.editingOrder.coupon = null;
                removeCoupon = true;

            }

            cart.calculateTotal(context);

            cart.editingOrder.netTotal = OrderManager.getNetTotal(cart.editingOrder);

            // This compares against the order's old total, which is replaced only at the next
            // step, so the balance is computed only for card orders whose total did not drop.
            // Example: total 20000 with authorisations 15000 and 2000 gives a balance of 3000.
            if(userIsEditingOrder && !cart.editingOrder.paymentType.equals("Cash") && cart.editingOrder.total <= editedCart.total) {

                double totalAuthCharge = 0;
                for(RDCardAuthCharge charge : cart.editingOrder.cardAuthCharges) {
                    totalAuthCharge = totalAuthCharge + charge.amount;
                }

                cart.editingOrder.editBalance = editedCart.total - totalAuthCharge;

            }


            cart.editingOrder.total = editedCart.total;


            // An empty map is written over the "coupon" entry, so the stored order drops its coupon.
            if(removeCoupon) {
                Map<String, Object> map = RDOrder.orderModelToDataBase(cart.editingOrder);
                map.put("coupon", new HashMap<String, Object>());
                RDOrderDBManager.updateDBOrder((HashMap<String, Object>) map, cart.editingOrder.orderKey);
            }


        }

        // A cash order or a zero balance needs no payment callback, so the receiver is not
        // registered.
        if(userIsEditingOrder && !cart.editingOrder.paymentType.equals("Cash") && cart.editingOrder.editBalance > 0) {
            LocalBroadcastManager.getInstance(this).registerReceiver(payEditedAmountSuccess, new IntentFilter("payEditedAmountSuccess"));
        }

    }

    /**
     * Finishes a user-side edit: moves collection and delivery times forward by 600000 each and
     * isEditingOrderTime back by 3600000 ms (one hour). It rebuilds the tracking steps and hands
     * the order back to the store by setting awaiting-user false and awaiting-store true. The
     * order is written without its driverKey entry, then the app returns to the home screen and
     * opens tracking.
     */
    private void payEditedAmountSuccessShowPaymentSuccess(boolean showPaymentSuccess, boolean showAuthorisedcardAlert) {
        cart.editingOrder.collectionTime = cart.editingOrder.collectionTime + 600000;
        cart.editingOrder.estimatedDeliveryTime = cart.editingOrder.estimatedDeliveryTime + 600000;
        cart.editingOrder.isEditingOrderTime = cart.editingOrder.isEditingOrderTime - 3600000;

        cart.editingOrder.tracking = RDTrackingState.createTrackingStack(cart.editingOrder, getApplicationContext());

        cart.editingOrder.editingAwaytingUserResponse = false;
        OrderManager.updatePreStoreEditingUserResponse(cart.editingOrder, false);

        cart.editingOrder.editingAwaytingStoreResponse = true;


        HashMap<String, Object> map = (HashMap<String, Object>)RDOrder.orderModelToDataBase(cart.editingOrder);
        map.remove("driverKey");

        RDOrderDBManager.updateDBOrder(map, cart.editingOrder.orderKey);

        // Only the broadcast path passes true, and it is the only path that registered this
        // receiver.
        if( showPaymentSuccess) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payEditedAmountSuccess);
        }

        popToStoresShowPaymentSuccess( showPaymentSuccess,  showAuthorisedcardAlert);

    }

    /**
     * Entry point when the user accepts a store edit. The balance is the cart total minus the sum
     * of card authorisations: cash orders finish at once, a positive balance opens the pay-balance
     * alert, and zero or less is set to 0 and finishes with the authorised-card message.
     */
    private void userWillEditOrder() {


        double totalAuthCharge = 0;
        for(RDCardAuthCharge charge : cart.editingOrder.cardAuthCharges) {
            totalAuthCharge = totalAuthCharge + charge.amount;
        }

        cart.editingOrder = editingOrder;

        cart.editingOrder.editBalance = cart.total - totalAuthCharge;
        cart.editingOrder.deliveryFee = RDCart.getDeliveryFee(getApplicationContext());

        if(cart.editingOrder.paymentType.equals("Cash")) {
            payEditBalancePressed(getApplicationContext());
            payEditedAmountSuccessShowPaymentSuccess(false, false);
        }

        else if(cart.editingOrder.editBalance > 0) {


            payEditBalancePressed(getApplicationContext());

            if(isShowPayEditBalanceAlert == false) {

                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
                payEditBalanceFrag.getView().startAnimation(anim);
                payEditBalanceFrag.getView().setVisibility(View.VISIBLE);
                payEditBalanceFrag.alert_title.setText("There is a balance remaining.");
                // The balance is in cents, so 3000 is shown as "R30.00"; pressing Proceed reaches
                // onAlertButtonClick, which opens card payment.
                payEditBalanceFrag.alert_message.setText("To complete the transaction, we will charge your card with " + String.format("R%.2f", (cart.editingOrder.editBalance  / 100)));
                payEditBalanceFrag.button_right.setText("Proceed");
                payEditBalanceFrag.alert_button_left.setText("Cancell");

                isShowPayEditBalanceAlert = true;


            }



        } else if(cart.editingOrder.editBalance <= 0) {
            cart.editingOrder.editBalance = 0;
            payEditBalancePressed(getApplicationContext());

            payEditedAmountSuccessShowPaymentSuccess(false, true);

        }

    }

    /**
     * Sends the store a push naming the edited order, then clears the stack back to the specials
     * or section home screen (chosen by the foodeezSpecialsOnly setting) and opens tracking above
     * it.
     */
    private void popToStoresShowPaymentSuccess(boolean showPaymentSuccess, boolean showAuthorisedcardAlert) {

        RDPushManager.sendPushReplacementItemToStore(getApplicationContext(), cart.editingOrder.storeKey, cart.editingOrder.orderKey, cart.editingOrder.orderNoString, false);


        Intent intent;

        ConfigManager config =  ConfigManager.getInstance();

        if(config.settings.foodeezSpecialsOnly) {

            intent = new Intent(getApplicationContext(), RDSuperSpecialsActivity.class);

        } else {

            intent = new Intent(getApplicationContext(), RDSuperSectionActivity.class);

        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        Intent intent_ = new Intent(getApplicationContext(), TrackingActivity.class);
        Gson gson  = new Gson();

        intent_.putExtra("orderKey", cart.editingOrder.orderKey);
        intent_.putExtra("showPaymentSuccess", showPaymentSuccess);
        intent_.putExtra("showAuthorisedAlert", showAuthorisedcardAlert);
        intent_.putExtra("keyPath", "fromReview");

        intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent_);

    }

    /**
     * Store-side edit: rebuilds the order from the cart, marks it as waiting for the user,
     * re-checks the coupon and recomputes totals and the tracking payment amount. With sold-out
     * entries it builds the edited item text, deep link and user push, saves sold-out state, then
     * writes the order; otherwise it writes the order and sends a push with the stored edited
     * name. It ends by clearing the cart and opening tracking.
     */
    private void storeWillEditOrder(Context context) {

        ArrayList<CartItem> items = new ArrayList<>();
        for(CartItem cartItem : this.cart.cartItems) {
            items.add(cartItem);
        }

        editingOrder.itemsArray = items;

        double subTotalOrginal = editingOrder.subTotal;

        if(editingOrder.driverTip > 0) {

            // Same tip conversion as the user-side flow: 1500 on 15000 passes 10 to addTipToCart.
            double tipPrecentage = editingOrder.driverTip/subTotalOrginal * 100;

            this.cart.addTipToCart(tipPrecentage, context);

        }

        editingOrder.subTotal = this.cart.subTotal;
        editingOrder.driverTip = this.cart.driverTip;
        editingOrder.isEdited = true;
        editingOrder.editingAwaytingUserResponse = true;

        editingOrder.editingAwaytingStoreResponse = false;

        // More than one sold-out entry counts as multiple replacements; one or none does not.
        if(adapter.itemsOutOfStock.size() > 1) {
            editingOrder.editingMultipleReplacements  = true;
        } else {
            editingOrder.editingMultipleReplacements  = false;
        }

        boolean removeCoupon = false;
        boolean hasPromo = false;

        if(editingOrder.coupon != null) {
            hasPromo = true;
        }

        // hasPromo records whether a coupon existed, so removeCoupon is set only when an existing
        // coupon fails validation, not when there never was one.
        if(editingOrder.coupon != null && Coupon.validateCouponAfterEdit(editingOrder.coupon, editingOrder.subTotal, getApplicationContext(), editingOrder.storeKey)) {

            cart.coupon = editingOrder.coupon;

            double discountAmount = Coupon.getCouponDiscount(editingOrder);
            this.cart.addCouponAmountToCart(discountAmount * -1, context);

        } else {

            this.cart.addCouponAmountToCart(0, context);

            if(hasPromo) {
                removeCoupon = true;
            }

        }



        this.cart.calculateTotal(getApplicationContext());


        editingOrder.netTotal  = OrderManager.getNetTotal(editingOrder);

        editingOrder.total = this.cart.total;

        // The tracking step that shows the amount due is updated to match the new total for the
        // order's payment type.
        if(editingOrder.paymentType.equals("Cash")) {
            RDTrackingState.updateTrackingStateOfCashPaymentAmount(editingOrder);
        }

        if(editingOrder.paymentType.equals("Card")) {
            RDTrackingState.updateTrackingStateOfCardPaymentAmount(editingOrder);
        }

        if(adapter.itemsOutOfStock.size() > 0) {

            int count = 0;
            for (Map.Entry<String, HashMap<String, Object>> entry : adapter.itemsOutOfStock.entrySet()) {

                System.out.println(entry.getKey() + " = " + entry.getValue());

                RDSoldOutItem item = RDSoldOutItem.soldOutItemToModel(entry.getValue());

                // The first entry sets the deep link, starts the edited name and sends the single
                // user push; later entries are appended after " & ", e.g. "Burger Large & Chips".
                // The order of entries follows the map's iteration order.
                if(count > 0) {
                    editingOrder.editedItemName = editingOrder.editedItemName + " & ";

                    editingOrder.editedItemName = editingOrder.editedItemName + item.itemName;

                    if (item.variantAddOnName != null) {
                        editingOrder.editedItemName = editingOrder.editedItemName + " " + item.variantAddOnName;
                    }

                } else {
                    RDDeepLink deepLink = new RDDeepLink();
                    deepLink.sectionId = item.sectionId;
                    deepLink.superSectionId = item.superSectionId;
                    deepLink.storeKey = cart.store.key;

                    editingOrder.deepLink = deepLink;

                    editingOrder.editedItemName = item.itemName;

                    if (item.variantAddOnName != null) {
                        editingOrder.editedItemName = editingOrder.editedItemName + " " + item.variantAddOnName;
                    }

                    boolean multipleItems = false;

                    if (adapter.itemsOutOfStock.size() > 1) {
                        multipleItems = true;
                    }

                    System.out.println(" editingOrder.userPushId: " + editingOrder.userPushId);

                    RDPushManager.sendPushItemOutOfStockToUser(getApplicationContext(), editingOrder, item, multipleItems);
                }

                count++;

            }

            // Marks when the edit happened and leaves driverKey out of the map that is written.
            editingOrder.isEditingOrderTime = System.currentTimeMillis();
            editingOrder.editingAwaytingUserResponse = true;

            editingOrder.deliveryFee = cart.deliveryFee;

            Map<String, Object> map = new HashMap<>();

            map  = RDOrder.orderModelToDataBase(editingOrder);
            map.remove("driverKey");

            // An empty map is written over "coupon" so the stored order drops it, and the coupon
            // is handed back to the user first.
            if(removeCoupon) {

                Coupon.removeCouponFromUser(editingOrder.coupon, getApplicationContext());
                editingOrder.coupon = null;
                map.put("coupon", new HashMap<String, Object>());
            }

            RDOrderDBManager.updateDBOrder((HashMap<String, Object>) map, editingOrder.orderKey);

            // Drivers write the sold-out items straight to the store's records; other users update
            // the menu, using the singleMenuKey string resource instead of the store key when that
            // resource is not empty.
            if(RDUser.isUserDriver(getApplicationContext())) {
                RDSoldOutItem.addSoldOutItemsToDB(adapter.itemsOutOfStock, editingOrder.storeKey);
            } else {

                ArrayList<RDSoldOutItem> soldOutItems = new ArrayList<>();

                for (Map.Entry<String, HashMap<String, Object>> entry : adapter.itemsOutOfStock.entrySet()) {

                    System.out.println(entry.getKey() + " = " + entry.getValue());

                    RDSoldOutItem item = RDSoldOutItem.soldOutItemToModel(entry.getValue());

                    soldOutItems.add(item);
                }

                String storeKey = editingOrder.storeKey;
                String singleMenuKey = getApplicationContext().getString(R.string.singleMenuKey);

                if (singleMenuKey != null && singleMenuKey.length() > 0) {
                    storeKey = singleMenuKey;
                }

                 Menu.updateMenuWithSoldOutItems(soldOutItems, storeKey, true, getApplicationContext());

            }

            cart.editingOrder = editingOrder;


        } else {

            // This map is built after the three assignments below, so the write carries the new
            // isEditingOrderTime and both awaiting flags.
            editingOrder.isEditingOrderTime = System.currentTimeMillis();
            editingOrder.editingAwaytingUserResponse = true;
            editingOrder.editingAwaytingStoreResponse = false;

            Map<String, Object> map = RDOrder.orderModelToDataBase(editingOrder);

            if(removeCoupon) {
                Coupon.removeCouponFromUser(editingOrder.coupon, getApplicationContext());
                editingOrder.coupon = null;
                map.put("coupon", new HashMap<String, Object>());
            }

            RDOrderDBManager.updateDBOrder((HashMap<String, Object>) map, editingOrder.orderKey);

            //send alert to user that order has been edited by store
            RDSoldOutItem item = new RDSoldOutItem();
            item.itemName = editingOrder.editedItemName;

            RDPushManager.sendPushItemOutOfStockToUser(getApplicationContext(), editingOrder, item, false);

        }

        // The cart is cleared after finish, and the tracking screen gets both the order key and
        // the edited order as JSON.
        finish();

        this.cart.clearCart();


        Intent intent_ = new Intent(this, TrackingActivity.class);
        Gson gson  = new Gson();
        intent_.putExtra("orderKey", editingOrder.orderKey);
        intent_.putExtra("order", gson.toJson(editingOrder));
        intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent_);

    }

    /**
     * Recalculates the cart and redraws every price row. The surcharge banner shows only for a new
     * order below the store threshold when the store allows the delivery discount, the cart fee
     * differs from the store's base fee and the service fee is at least 5.0; the text left on the
     * label uses cart.storeDeliveryFee.
     */
    public void updateCartUI() {

        cart.calculateTotal(getApplicationContext());

        adapter.notifyDataSetChanged();

        TextView totalValue = findViewById(R.id.total_value);

        double storeSurchargeFeeThreshold = RDStore.getStoreSurchargeThreshold(cart.store);

        if(cart.store.hasNoDeliveryDiscount == false && this.isEditingOrder == null && cart.subTotal < storeSurchargeFeeThreshold  && cart.store.deliveryFee != this.cart.deliveryFee && cart.store.servicePercentageFee >= 5.0) {
            surchargeFeeLabel.setVisibility(View.VISIBLE);

            double deliveryFee = cart.store.deliveryFee;
            surchargeFeeLabel.setText("SPEND " + String.format("R%.2f", (storeSurchargeFeeThreshold / 100)) + " GET "
                    + String.format("R%.2f", (deliveryFee / 100)) + " DELIVERY");

            deliveryFee = this.cart.storeDeliveryFee;
            surchargeFeeLabel.setText("SPEND " + String.format("R%.2f", (storeSurchargeFeeThreshold / 100)) + " GET "
                    + String.format("R%.2f", (deliveryFee / 100)) + " DELIVERY");

            surchargeFeeLabel_backing.setVisibility(View.VISIBLE);
            surchargeFeeLabel_background.setVisibility(View.VISIBLE);

        } else {
            surchargeFeeLabel.setVisibility(View.GONE);
            surchargeFeeLabel_backing.setVisibility(View.GONE);
            surchargeFeeLabel_background.setVisibility(View.GONE);
        }

        totalValue.setText(RDCart.getStringPrice(cart.total));



        TextView delivery_fee_value = findViewById(R.id.delivery_fee_value);
        delivery_fee_value.setText(RDCart.getStringPrice(cart.deliveryFee));

        TextView subtotal_value = findViewById(R.id.subtotal_value);
        subtotal_value.setText(RDCart.getStringPrice(cart.subTotal));

        TextView delivery_fee = findViewById(R.id.delivery_fee);

        // "FREE delivery" in blue appears only for a new delivery order whose fee is 0; collect
        // orders and edits keep the normal label.
        if(cart.deliveryFee == 0 && cart.isCollect != true && cart.editingOrder == null) {
            delivery_fee_value.setTextColor(Color.BLUE);

            if(cart.deliveryFee == 0) {
                delivery_fee.setText("FREE delivery");
            }

            delivery_fee.setTextColor(Color.BLUE);

        } else {
            delivery_fee_value.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
            delivery_fee.setText("Delivery Fee");
            delivery_fee.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
        }

        TextView discountValue = findViewById(R.id.discount_value);

        TextView promoLabel = findViewById(R.id.promo_txt);

        // A valid promotion applies when its minimum spend is met or is 0: a percentage takes that
        // share of the subtotal (10 percent of 12000 is 1200), otherwise the fixed amount. If the
        // discount works out to 0, the promotion text is shown instead.
        if(cart.store.promotion != null && cart.store.promotion.isValid) {

            double discountAmount = 0;

            if(((cart.store.promotion.minSpend <= cart.subTotal) || cart.store.promotion.minSpend == 0))   {

                if(cart.store.promotion.percentageAmount > 0) {
                    discountAmount = (cart.subTotal * cart.store.promotion.percentageAmount) / 100;
                } else {
                    discountAmount = cart.store.promotion.amount;
                }
            }

            discountValue.setText("-" + RDCart.getStringPrice(discountAmount));

            if(discountAmount == 0) {
                promoLabel.setVisibility(View.VISIBLE);
                promoLabel.setText(cart.store.promotion.promoTxt);
            } else {
                promoLabel.setVisibility(View.GONE);
            }

        } else     {
            TextView discountText = findViewById(R.id.discount);
            discountValue.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
            promoLabel.setVisibility(View.GONE);
        }

        // With a zero total, such as an empty cart, the delivery fee rows are hidden.
        if(cart.total == 0) {
            delivery_fee_value.setVisibility(View.GONE);
            delivery_fee.setVisibility(View.GONE);


        } else {

            delivery_fee_value.setVisibility(View.VISIBLE);
            delivery_fee.setVisibility(View.VISIBLE);

        }


        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

        // The short address begins on a new line, and is an empty string when the user or address
        // is missing.
        String address = "";
        if(user != null && user.address != null) {
            address = "\n" + RDAddress.addressToShortString(user.address);
        }

        String detailText = "Delivery Fee: "  + RDCart.getStringPrice(cart.deliveryFee);
        String statusText = "Total: " + RDCart.getStringPrice(cart.total) + "\n" + cart.store.name + " " + address;


        // Every UI refresh logs the user's cart total, fee, store and address through
        // RDSlackManager.
        RDSlackManager.logUserAtCart(getApplicationContext(), detailText, statusText);

    }


    public void reloadSections() {

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void pushAlert(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    /**
     * Same as the two-argument form but also passes an error code as "error_code".
     */
    private void pushAlert(String title, String message, String code) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("error_code", code);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering a receiver that LocalBroadcastManager does not hold does nothing, so
        // payEditedAmountSuccess can be listed here even if it was never registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payEditedAmountSuccess);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushAlertFromCardPaymentAlert);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showCardFrag);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hideCardFrag);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedSoldOutVariantAddOns);
    }


    /**
     * Ignored while the card alert is showing; otherwise the balance alert zooms out and is
     * hidden, and a non-cancel press goes on to card payment.
     */
    @Override
    public void onAlertButtonClick(boolean cancelled) {

        if(!isShowCard) {
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
            payEditBalanceFrag.getView().startAnimation(anim);
            payEditBalanceFrag.getView().setVisibility(View.INVISIBLE);
            removePayEditBalanceFrag();

            if(!cancelled) {
                showCardFrag();
            }
        }
    }

    public void showCardFrag() {
        if(!isShowCard) {

            isShowCard = true;


            // When the order's gateway equals the string tested here, payment moves to
            // RDWebPaymentActivity with the order as JSON; otherwise the in-app card alert is
            // shown with its amount and card input refreshed.
            if("PayFast".equals(editingOrder.paymentGateway)) {

                Intent intent_ = new Intent(getApplicationContext(), RDWebPaymentActivity.class);
                Gson gson  = new Gson();

                intent_.putExtra("order", gson.toJson(editingOrder));
                intent_.putExtra("payEditedAmount", "payEditedAmount");
                startActivity(intent_);

            } else {

                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                cardPaymentAlert.getView().startAnimation(anim);
                cardPaymentAlert.getView().setVisibility(View.VISIBLE);

                cardPaymentAlert.updateAmount();
                cardPaymentAlert.updateCardInput();

            }

        }
    }

    private void removeCardFrag() {
        if(cardPaymentAlert != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(cardPaymentAlert);
            fragmentTransaction.commit();

            isShowCard = false;
        }
    }

    private void removePayEditBalanceFrag() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(payEditBalanceFrag);
        fragmentTransaction.commit();

    }

    /**
     * The view is made invisible at once, and the fragment is hidden one second later on the main
     * thread, giving the zoom-out animation time to play.
     */
    public void hideCardFrag() {
        if(cardPaymentAlert != null) {
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
            cardPaymentAlert.getView().startAnimation(anim);

            isShowCard = false;

            if(cardPaymentAlert.getView() != null) {
                cardPaymentAlert.getView().setVisibility(View.INVISIBLE);
            }

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    removeCardFrag();
                }
            }, 1000);
        }
    }

}
