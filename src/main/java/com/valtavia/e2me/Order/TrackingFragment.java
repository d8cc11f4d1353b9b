/*
 * Shows an order's tracking steps as a list and turns a tap on a step into that order's next
 * status change. newInstance puts the order, its key and a context into static fields.
 * onViewCreated builds a TrackingAdapter over that order, and onItemClick reads the tapped
 * RDTrackingState and the saved RDUser to pick one transition. Transitions go through OrderManager
 * and RDOrderDBManager, failed location checks broadcast "enableLocationTracking" and open
 * AlertActivity, and doorbell taps also send a push. Each transition's result replaces the static
 * order, which every instance shares.
 */
package com.valtavia.e2me.Order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDDriver;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the adapter's click listener, so a tapped row comes back to onItemClick with
 * its position.
 */
public class TrackingFragment extends Fragment  implements TrackingAdapter.OnItemClickListener{

    public RecyclerView mRecyclerView;
    public  TrackingAdapter trackingAdapter;
    /**
     * This field is static, so newInstance must set it before the view is created, because
     * onViewCreated hands it to the adapter.
     */
    public static RDOrder order;
    /**
     * Every file read, broadcast and ctx.startActivity call in onItemClick uses this context from
     * newInstance, not the context passed to onAttach.
     */
    public static Context ctx;
    public static String orderKey;
    /**
     * Set in onAttach only when the context is an Activity, cleared in onDetach, and passed to the
     * adapter.
     */
    FragmentActivity listener;
    public static OrderReviewDetailsFragment orderReviewDetailsFragment;
    /**
     * When true, onItemClick lets taps on steps such as "On Route", "Doorbell" and "Order
     * Delivery" through without their usual status, owner and time checks.
     */
    public boolean testByPass;

    /**
     * The arguments go into static fields, not fragment arguments, so a second call replaces the
     * order for any instance already showing.
     */
    public static TrackingFragment newInstance(String orderKey,RDOrder order,Context ctx) {
        TrackingFragment trackingFragment = new TrackingFragment();
        TrackingFragment.order = order;
        TrackingFragment.ctx = ctx;
        TrackingFragment.orderKey = orderKey;
        return trackingFragment;
    }




    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //ENABLES THE BACK BUTTON AND OVERIDES IT FUNTIONALITY WITHT HE FOLLOWING CODE this
// callback will only be called when this fragment is at least Started.
        OnBackPressedCallback callback = new OnBackPressedCallback(true ) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                System.out.println("handleOnBackPressed");

            }
        };
// The callback can be enabled or disabled here or in handleOnBackPressed()
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tracking_fragment,  container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.tracking_recycler_view);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's content
        // changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // this.order reads the static field, and later transitions call notifyDataSetChanged on
        // this adapter.
        trackingAdapter = new TrackingAdapter(listener,this.order);
        mRecyclerView.setAdapter(trackingAdapter);
        trackingAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            this.listener =(FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the per-attachment references are cleared; the static order, key and context stay
        // set.
        this.listener = null;
        this.mRecyclerView = null;
        this.trackingAdapter = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Counts doorbell pushes for this instance; the driver path sends while the count is 0, 1 or 2
     * and stops at 3, while the testByPass path ignores the count.
     */
    private int doorbellSent =0;

    @Override
    public void onItemClick(int position) {

        System.out.println("position " + position);

        // position indexes order.tracking directly, so the adapter's rows must follow that list's
        // order.
        RDTrackingState trackingStatemodel = order.tracking.get(position);
        // The user is read from file on each tap; a non-null storeKey marks a store user, and
        // userId is compared with driverKey.
        RDUser user = RDFileManager.getInstance().readUser(ctx);

        System.out.println("RDDriverButton Tracking Frabment onItemClick "+trackingStatemodel.title+" ----------------------------------- "+TrackingFragment.order.orderNo);


        // The first matching branch of this chain wins. An untimed "Order Accepted" step tapped by
        // a store user asks the hosting TrackingActivity to check acceptance, and with any other
        // context the tap does nothing here.
        if(user.storeKey!=null && trackingStatemodel.time==null && trackingStatemodel.title.equals("Order Accepted")){

            if( ctx instanceof TrackingActivity){
                ((TrackingActivity) ctx).checkForRestaurantAcceptance();
            }

        } else if ( (order.isOnDemandDelivery && trackingStatemodel.title.equals("On Route") && user.userId.equals(order.user.userId)) ||
                (testByPass && trackingStatemodel.title.equals("On Route"))                                                             || //------Driver Arrive At Store
                ((order.orderStatus.equals("Order Accepted") && trackingStatemodel.time==null &&  trackingStatemodel.title.equals("On Route")) && order.driverKey!=null && order.driverKey.equals(user.userId)) ||
                ((order.orderStatus.equals("Order Accepted") && trackingStatemodel.time==null &&  trackingStatemodel.title.equals("On Route") && user.storeKey!= null ) && order.storeKey.equals(user.storeKey)) ){

            // An emulator build, or a driver with the range override, goes straight to On Route.
            // Otherwise a driver must be within range of the store, while a store user of this
            // order or testByPass needs no location.
            if(RDUtils.buildModelContainsEmulatorHints(Build.MODEL)){
                order = OrderManager.setOrderStatusToOnRoute(ctx,order);
                trackingAdapter.notifyDataSetChanged();

            } else if( (RDUser.isUserDriver(ctx) && ConfigManager.getInstance().settings.driverRangeOverride) ){
                //RangeOverride
                order = OrderManager.setOrderStatusToOnRoute(ctx,order);
                trackingAdapter.notifyDataSetChanged();

            } else if (
                    ((RDUser.isUserDriver(ctx) && RDStore.isWithinRangeOfStore(ctx,order))) || ( (user.storeKey!=null && order.storeKey.equals(user.storeKey)) || testByPass  ) ) {
                order = OrderManager.setOrderStatusToOnRoute(ctx,order);
                trackingAdapter.notifyDataSetChanged();

            } else {
                // On a failed range check, location tracking is asked for through a local
                // broadcast. FLAG_ACTIVITY_NEW_TASK is set because ctx need not be an activity
                // context.
                Intent intent = new Intent("enableLocationTracking");
                // You can also include some extra data.
                intent.putExtra("enableLocationTracking", true);
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                Intent i = new Intent(ctx, AlertActivity.class);
                i.putExtra("title", "Oops...");
                i.putExtra("message", "According to your gps co-ordinates you are not at "+order.store.name);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(i);
            }
        }  else if ((testByPass && trackingStatemodel.title.equals("Doorbell") ) || ((order.orderStatus.equals("On Route") && trackingStatemodel.time==null &&  trackingStatemodel.title.equals("Doorbell") ) && order.driverKey!=null && order.driverKey.equals(user.userId))){

            // Outside an emulator, the driver must be within range of order.user.address. The
            // status becomes Doorbell before any payment prompt is shown.
            if(RDUtils.buildModelContainsEmulatorHints(Build.MODEL) || RDDriver.isWithinRangeOfDestination(ctx,order.user.address, order )){
                //------Driver Arrive At Destination
                order = OrderManager.setOrderStatusToDoorBell(ctx,order);

                // A cash order prompts the driver to collect order.total divided by 100, formatted
                // to two decimals with an R prefix.
                if(order.paymentType.equals("Cash")){

                    //Show the alert activity class to collect cash
                    Intent i = new Intent(ctx, AlertActivity.class);
                    i.putExtra("title", "Cash Collection");
                    i.putExtra("message", "Please collect " + String.format("R%.2f", order.total/100) +" from customer and deliver to "+order.store.name +" "+order.store.address.suburb);
                    // This is the fragment's own startActivity, so it needs the fragment to be
                    // attached, unlike the ctx.startActivity calls.
                    startActivity(i);

                }  else if (order.onDemandClientPaysForDelivery || order.onDemandAmountToCollect > 0 ){ //if the client needs to pay for the delivery

                    //Show the alert activity class to collect a card payment
                    Intent i = new Intent(ctx, AlertActivity.class);
                    i.putExtra("title", "Card Payment");
                    // When the client pays for delivery, the full order total is charged;
                    // otherwise the amount to collect is, so clientPays false with an amount of
                    // 3000 passes 3000 to doubleToPrice.
                    double total = order.onDemandClientPaysForDelivery == true ? order.total : order.onDemandAmountToCollect;
                    i.putExtra("message", "Please ask client to pay "+ RDCurrencyFormater.doubleToPrice(total) +" by card");
                    startActivity(i);
                } //End if else Cash

            } else { //else show error message

                Intent intent = new Intent("enableLocationTracking");
                // You can also include some extra data.
                intent.putExtra("enableLocationTracking", true);
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                Intent i = new Intent(ctx, AlertActivity.class);
                i.putExtra("title", "Oops...");
                i.putExtra("message", "According to your gps co-ordinates you are not at the delivery destination");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(i);
            }

        } else if ( ( (testByPass && trackingStatemodel.title.equals("Order Delivery") ) || trackingStatemodel.title.equals("Order Delivered") )    ||
                ( (trackingStatemodel.title.equals("Order Delivery") && RDUser.isUserDriver(ctx) && order.orderStatus.equals("Doorbell")) && ConfigManager.getInstance().settings.driverRangeOverride) ||
                (trackingStatemodel.title.equals("Order Delivery") && order.driverKey!=null && order.driverKey.equals(user.userId)  && order.orderStatus.equals("Doorbell") ) //Pod Click
        ) {

            // A tapped "Order Delivered" step reaches this point with no user or status check, and
            // it changes no status.
            if(trackingStatemodel.title.equals("Order Delivered")){
                //Marks the order for a retry

                Map<String, Object> updates= new HashMap<>();
                // Only the current epoch milliseconds are written under "retry" on the order
                // record.
                updates.put("retry",System.currentTimeMillis());

                RDOrderDBManager.updateDBOrder(updates,order.orderKey);
            } else {
                // Card orders leave the driver's active list as soon as they are delivered. Cash
                // orders stay on it until the store confirms the cash payment in the next branch.
                order = OrderManager.setOrderStatusDelivered(ctx,order);

                if(!order.paymentType.equals("Cash")){
                    RDOrderDBManager.removeDriverActiveOrder(ctx, order.driverKey, order.orderKey);
                }
            }

        }  else if ( (order.orderStatus.equals("Order Delivered") && trackingStatemodel.time==null &&   trackingStatemodel.title.equals("Cash Payment")  &&  TrackingFragment.order.storeKey!=null && TrackingFragment.order.storeKey.equals(user.storeKey)) || (testByPass && trackingStatemodel.time==null &&   order.orderStatus.equals("Order Delivered") )){

            //Cash Payments
            order = OrderManager.setCashPaymentStatusPaid(ctx, TrackingFragment.order);
            RDOrderDBManager.removeDriverActiveOrder(ctx, order.driverKey, order.orderKey);//Remove the order from the driver so they can recieve new order requests

        } else if ((testByPass || (trackingStatemodel.title.equals("End Location Card Payment") && trackingStatemodel.time==null && ((TrackingFragment.order.driverKey!=null && TrackingFragment.order.driverKey.equals(user.userId)) || TrackingFragment.order.onDemandRoute.endContactPhone.equals(user.mobilNo) || TrackingFragment.order.onDemandRoute.startContactPhone.equals(user.mobilNo) ))) && (order.onDemandClientPaysForDelivery || order.onDemandAmountToCollect > 0 )){  //Card Payments

            // Allowed for the driver or either on-demand route contact, matched by mobile number,
            // and only when there is an amount to collect; whoever receives "showCardFrag" shows
            // the card screen.
            Intent intent = new Intent("showCardFrag");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent); //Sends out a local broadcast so that the card payment can be shown

        }

        // This check runs after the chain above on every tap. A driver's doorbell tap that passes
        // the range check therefore both sets the status and sends a push, up to three times per
        // instance.
        if (((testByPass && trackingStatemodel.title.equals("Doorbell")) || (trackingStatemodel.title.equals("Doorbell") && order.driverKey!=null && order.driverKey.equals(user.userId) && doorbellSent<3 && (RDUtils.buildModelContainsEmulatorHints(Build.MODEL) || RDDriver.isWithinRangeOfDestination(ctx,order.user.address, order ))))) {
            doorbellSent++;

            // On-demand orders push to the route's end contact and name the delivery address;
            // other orders use sendPushWithTitle with the user's address.
            if(order.isOnDemandDelivery) {
                String message ="Driver " + order.driverName + " has arrived at " + RDAddress.addressToShortString(order.user.deliveryAddress);
                RDPushManager.sendOnDemandPushWithTitle( ctx,"✨ Doorbell ✨",message, order.orderKey,order.onDemandRoute.endContactPhone);
            }
            else {
                String message ="Driver " + order.driverName + " has arrived at " + RDAddress.addressToShortString(order.user.address);
                //doorbell
                RDPushManager.sendPushWithTitle( ctx,"✨ Doorbell ✨",message, order.orderKey,false);

            }


        } else if (order.isCollect && order.orderStatus.equals("Order Accepted") && trackingStatemodel.title.equals("Order Collect") && user.storeKey!=null){ //if is collection

            // Reached only when the doorbell test above fails. A store user tapping "Order
            // Collect" on an accepted collection order marks it collected, and a cash order then
            // prompts the store to take the total from the named customer.
            order = OrderManager.setOrderStatusCollected(ctx, TrackingFragment.order);

            if(order.paymentType.equals("Cash")){
                Intent i = new Intent(ctx, AlertActivity.class);
                i.putExtra("title", "Cash Collection");
                i.putExtra("message", "Please collect " + String.format("R%.2f", order.total / 100) + " from customer "+order.user.firstName);
                startActivity(i);
            }

        }
    }

}
