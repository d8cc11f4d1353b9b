/*
 * Shows a row of four floating buttons (cart, cash, driver, delivery), each drawn as a button plus
 * a background view and a border view that are always shown or hidden together. `newInstance`
 * stores a shared static context and tracking flag, and these must be set before the view is
 * built. `onViewCreated` then applies the visibility flags kept in `RDButtonsManager` and wires
 * the click handlers. Local broadcasts registered in `onAttach` change visibility while the
 * fragment is attached, and `onDetach` unregisters them. Each click plays the same expand
 * animation on its three views and then starts an activity, often after sending a "popTracking"
 * broadcast.
 */
package com.valtavia.e2me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.RDABAcceptanceActivity;
import com.valtavia.e2me.Cart.CartActivity;
import com.valtavia.e2me.Order.OrderHistoryActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

public class RDButtonsFrag  extends Fragment {

    /**
     * Each button has a matching background and border view, and the show methods change all three
     * in step.
     */
    private Button cart_button, cash_button;
    private View delivery_button, delivery_button_background, delivery_button_border, cart_button_background, cart_button_border, cash_button_background, cash_button_border;
    /**
     * The driver views are public, so code outside the fragment can reach them directly.
     */
    public View driver_button_border;
    public Button driver_button;
    /**
     * Set by `setOnItemClickListener` and cleared in `onDetach`.
     */
    private OnItemClickListener mListener;
    /**
     * Shared singleton that holds the order lists and listener keys the click handlers read;
     * filled in `onViewCreated`.
     */
    private RDButtonsManager btnManager;
    private long collectionTime;
    private String jsonPreDriverOrder;
    public View driver_button_background;
    /**
     * Static, so every instance shares the context passed to the latest `newInstance` call. It is
     * used for animations, activity starts, broadcasts and unregistering in `onDetach`.
     */
    public static Context ctx;
    /**
     * Static flag that picks which branch the driver-order receiver takes.
     */
    private static Boolean isTracking;


    /**
     * The values go into static fields rather than the arguments `Bundle`, so the returned
     * fragment itself carries no state.
     */
    public static RDButtonsFrag newInstance(Context context, Boolean isTracking ) {
        RDButtonsFrag f = new RDButtonsFrag();
        ctx = context;
        RDButtonsFrag.isTracking = isTracking;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.button_frag, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cart_button_background = view.findViewById(R.id.cart_button_background);
        cart_button = view.findViewById(R.id.cart_button);
        cart_button_border = view.findViewById(R.id.cart_button_border);
        delivery_button_background = view.findViewById(R.id.delivery_button_background);
        delivery_button = view.findViewById(R.id.delivery_button);
        delivery_button_border = view.findViewById(R.id.delivery_button_border);
        driver_button_background = view.findViewById(R.id.driver_button_background);
        driver_button = view.findViewById(R.id.driver_button);
        driver_button_border = view.findViewById(R.id.driver_button_border);
        // The driver trio starts hidden, and `showDriverButton` below may reveal it again from the
        // manager flag.
        driver_button.setVisibility(View.INVISIBLE);
        driver_button_background.setVisibility(View.INVISIBLE);
        driver_button_border.setVisibility(View.INVISIBLE);

        cash_button_background = view.findViewById(R.id.cash_button_background);
        cash_button = view.findViewById(R.id.cash_button);
        cash_button_border = view.findViewById(R.id.cash_button_border);


        btnManager = RDButtonsManager.getInstance();

        // Initial visibility comes from the manager's static flags, so a freshly built view
        // reflects state set before it existed.
        showDriverButton(RDButtonsManager.driverButtonVisible);
        showCashButton(RDButtonsManager.cashButtonVisible);
        showDeliveryButton(RDButtonsManager.deliveryButtonVisible);
        showCartButton(RDButtonsManager.cartButtonVisible);



        cart_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // One `Animation` instance is started on all three views, so they expand in
                // unison.
                Animation animation1 = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                cart_button.startAnimation(animation1);
                cart_button_border.startAnimation(animation1);
                cart_button_background.startAnimation(animation1);

                Intent intent2 = new Intent(ctx, CartActivity.class);
                // `ctx` is not guaranteed to be an `Activity`, and starting an activity from a
                // non-Activity context requires `FLAG_ACTIVITY_NEW_TASK`.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent2);

            }
        });
        cash_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation animation2 = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                cash_button.startAnimation(animation2);
                cash_button_background.startAnimation(animation2);
                cash_button_border.startAnimation(animation2);

                // If the user has no store key or no cash listener key is set, the click only
                // animates.
                RDUser user = RDFileManager.getInstance().readUser(ctx);
                    if( user.storeKey != null && btnManager.listenToCashOrdersKey != null) {

                    // The "popTracking" broadcast goes out before the next screen starts, so
                    // whatever listens for it reacts first.
                    Intent popTracking = new Intent("popTracking");
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(popTracking);

                    // A single cash order opens its tracking directly, several open the history list
                    if (btnManager.cashOrders.size() == 1) {
                        // With exactly one cash order only its listener key is passed, and the
                        // tracking screen works from that key.
                        Intent intent2 = new Intent(ctx, TrackingActivity.class);
                        intent2.putExtra("orderKey", btnManager.listenToCashOrdersKey);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent2);
                    }else{
                        // This branch takes every size other than one, including an empty list.
                        // Zero orders therefore open the history screen with an empty JSON array.
                        Intent intent2 = new Intent(ctx, OrderHistoryActivity.class);
                        // Gson turns the list into one JSON string so it fits in a `String` extra.
                        // The "type" extra tells the history screen which mode to use.
                        String jsonCashOrders = new Gson().toJson( btnManager.cashOrders );
                        intent2.putExtra("cashOrders", jsonCashOrders);
                        intent2.putExtra("type", "CashTracking");
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent2);
                    }
                }
            }
        });

        driver_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Animation animation3 = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                driver_button.startAnimation(animation3);
                driver_button_background.startAnimation(animation3);
                driver_button_border.startAnimation(animation3);
                // The user is read up front but is only consulted in the non-driver branch.
                RDUser user = RDFileManager.getInstance().readUser(ctx);

                if(RDUser.isUserDriver(ctx)) {

                    // A null result means no order is waiting, which leads to the hide branch
                    // below.
                    RDOrder nextPreOrder = RDButtonsManager.getNextOrder();


                    if (nextPreOrder != null) {
                        btnManager.isFirstLaunch = false;
                        // New orders go to acceptance while the driver has fewer than two active orders
                        if ( nextPreOrder.orderStatus.equals("Order Placed") && btnManager.driverActiveOrders.size() < 2) {
                            // Example: status "Order Placed" with one active order goes to
                            // acceptance. The same status with two active orders falls to the
                            // tracking branch.
                            Intent intent3 = new Intent(ctx, RDABAcceptanceActivity.class);
                            String jsonPreDriverOrder = new Gson().toJson(nextPreOrder);
                            intent3.putExtra("jsonPreDriverOrder", jsonPreDriverOrder);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent3);
                            // `isFirstRun` is set to true on both paths, before or after the
                            // activity start.
                            btnManager.isFirstRun = true;
                            System.out.println("RDDriverButton driver_button.setOnClickListener                   isFirstRun true");
                        } else {
                            btnManager.isFirstRun = true;
                            Intent popTracking = new Intent("popTracking");
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(popTracking);
                            System.out.println("RDDriverButton driver_button.setOnClickListener                isFirstRun true");
                            Gson gson = new Gson();
                            Intent intent4 = new Intent(ctx, TrackingActivity.class);
                            // Here the whole order travels as JSON under "order", with no
                            // "orderKey" extra.
                            intent4.putExtra("order", gson.toJson(nextPreOrder));
                            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent4);
                        }
                    }else{
                        // With nothing pending, the click hides the driver trio instead of
                        // navigating.
                        driver_button.setVisibility(View.INVISIBLE);
                        driver_button_background.setVisibility(View.INVISIBLE);
                        driver_button_border.setVisibility(View.INVISIBLE);
                    }
                }else{
                    // For non-drivers the button follows the store pre-order key. Without a store
                    // key or that key, the click only animates.
                    if( user.storeKey != null && btnManager.listenToPreStoreOrdersKey != null) {

                        Intent popTracking = new Intent("popTracking");
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(popTracking);

                        Intent intent4 = new Intent(ctx, TrackingActivity.class);
                        intent4.putExtra("orderKey", btnManager.listenToPreStoreOrdersKey);
                        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent4);
                    }
                }

            }});


            // Opens tracking for the last element of `ordersArray`, passing both its JSON and its
            // key.
            delivery_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Animation animation3 = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                    delivery_button.startAnimation(animation3);
                    delivery_button_background.startAnimation(animation3);
                    delivery_button_border.startAnimation(animation3);

                    Intent popTracking = new Intent("popTracking");
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(popTracking);

                    // Track the most recently added order
                    Intent intent4 = new Intent(ctx, TrackingActivity.class);
                    // The last index is size minus one, so with three orders index 2 is opened.
                    // The list must be non-empty, and the block at the end of `onViewCreated`
                    // hides this button when it is empty.
                    RDOrder order = btnManager.ordersArray.get(btnManager.ordersArray.size() - 1);
                    intent4.putExtra("order", new Gson().toJson(order));
                    intent4.putExtra("orderKey", order.orderKey);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent4);

                }
            });

        // This replaces the `deliveryButtonVisible` flag applied earlier with the real list
        // contents. For example, if the flag is true but the list is empty, the button ends
        // hidden.
        if ( RDButtonsManager.ordersArray.size() > 0) {
            showDeliveryButton(true);
        } else {
            showDeliveryButton(false);
        }

    }


    /**
     * The null check makes calls that arrive before `onViewCreated` do nothing. `INVISIBLE` keeps
     * each view's layout space, so the other buttons do not shift.
     */
    public void showDriverButton(Boolean show) {
        if (driver_button != null) {
            if (show) {
                driver_button.setVisibility(View.VISIBLE);
                driver_button_background.setVisibility(View.VISIBLE);
                driver_button_border.setVisibility(View.VISIBLE);

            } else {
                driver_button.setVisibility(View.INVISIBLE);
                driver_button_background.setVisibility(View.INVISIBLE);
                driver_button_border.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Guarded like `showDriverButton`, so it does nothing until the views have been found.
     */
    public void showDeliveryButton(Boolean show) {
        if (delivery_button != null) {
            if (show) {
                delivery_button.setVisibility(View.VISIBLE);
                delivery_button_background.setVisibility(View.VISIBLE);
                delivery_button_border.setVisibility(View.VISIBLE);

            } else {
                delivery_button.setVisibility(View.INVISIBLE);
                delivery_button_background.setVisibility(View.INVISIBLE);
                delivery_button_border.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * This has no null guard, so it expects `onViewCreated` to have found the cash views first.
     */
    private void showCashButton(Boolean show) {
        if (show) {
                cash_button.setVisibility(View.VISIBLE);
                cash_button_background.setVisibility(View.VISIBLE);
                cash_button_border.setVisibility(View.VISIBLE);
        } else {
            cash_button.setVisibility(View.INVISIBLE);
            cash_button_background.setVisibility(View.INVISIBLE);
            cash_button_border.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Like `showCashButton`, this expects the cart views to have been found already.
     */
    public void showCartButton(Boolean show) {
        if (show) {
                cart_button.setVisibility(View.VISIBLE);
                cart_button_background.setVisibility(View.VISIBLE);
                cart_button_border.setVisibility(View.VISIBLE);
        } else {
            cart_button.setVisibility(View.INVISIBLE);
            cart_button_background.setVisibility(View.INVISIBLE);
            cart_button_border.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnItemClickListener(RDButtonsFrag.OnItemClickListener listener){
        mListener = listener;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each action string maps to exactly one receiver, registered with the context the
        // fragment is attached to.
        LocalBroadcastManager.getInstance(context).registerReceiver(listenToPreStorerOrders, new IntentFilter("listenToPreStorerOrders"));
        LocalBroadcastManager.getInstance(context).registerReceiver(removeButtons, new IntentFilter("removeButtons"));
        LocalBroadcastManager.getInstance(context).registerReceiver(listenToDriverOrders, new IntentFilter("listenToDriverOrders"));
        LocalBroadcastManager.getInstance(context).registerReceiver(listenToCashOrders, new IntentFilter("listenToCashOrders"));

    }

    private BroadcastReceiver listenToDriverOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // In tracking mode the manager's static flag decides, and the intent extras are
            // ignored.
            if( isTracking ) {
                System.out.println("RDDriverButton listenToDriverOrders    instanceof                    TrackingActivity              " + RDButtonsManager.driverButtonVisible);
                showDriverButton(RDButtonsManager.driverButtonVisible);

            } else {

                // This local is separate from `btnManager.isFirstRun`, and only sets this button's
                // visibility.
                Boolean isFirstRun = true;

                // An intent with no extras leaves the driver button as it was.
                if (intent != null && intent.getExtras() != null) {
                    String jsonDriverOrder = intent.getExtras().getString("jsonDriverOrder");

                    // Any non-empty "jsonDriverOrder" shows the trio; a missing or empty string
                    // such as "" hides it.
                    if (jsonDriverOrder != null && jsonDriverOrder.length() > 0) {
                        isFirstRun = true;
                    } else {
                        isFirstRun = false;
                    }
                    System.out.println("RDDriverButton  listenToDriverOrders   not instanceof                    Activity              " + isFirstRun);
                    showDriverButton(isFirstRun);
                }

            }
        }
    };


    private BroadcastReceiver listenToPreStorerOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Boolean isFirstRun = true;

            String jsonPreStoreOrder = intent.getExtras().getString("jsonPreStoreOrder");

            if( null != jsonPreStoreOrder && jsonPreStoreOrder.length() > 0 ) {
                isFirstRun = true;
            } else {
                isFirstRun = false;

            }

            // The visibility applied here follows `RDButtonsManager.driverButtonVisible`, whatever
            // the "jsonPreStoreOrder" extra held.
            showDriverButton( RDButtonsManager.driverButtonVisible );


        }
    };

    private BroadcastReceiver removeButtons = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Hides all four button groups at once, and only a later broadcast or view rebuild
            // shows them again.
            showDriverButton(false);
            showCartButton(false);
            showCashButton(false);
            showDeliveryButton(false);
        }
    };

    private BroadcastReceiver listenToCashOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Boolean receivedCash = true;

            String jsonCashOrder = intent.getExtras().getString("jsonCashOrder");

            // A non-empty "jsonCashOrder" shows the cash trio. A missing or empty value hides it.
            if( null != jsonCashOrder && jsonCashOrder.length() > 0 ) {
                receivedCash = true;
            } else {
                receivedCash = false;
            }
            showCashButton(receivedCash);
        }

    };

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Unregistering goes through the static `ctx`. `LocalBroadcastManager.getInstance`
        // resolves to one instance per application context, so this reaches the same manager used
        // in `onAttach`.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver((listenToDriverOrders));
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver((listenToPreStorerOrders));
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver((removeButtons));
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver((listenToCashOrders));
    }


    /**
     * Callback contract with one method that reports whether cash was paid.
     */
    public interface OnItemClickListener{
        void onCashButtonClick(boolean isCashPaid);
    }
}
