/*
 * Builds and changes the ordered list of tracking steps for an order. Each step is an
 * RDTrackingState whose title names the step and whose null or set time marks it as pending or
 * reached. createTrackingStack assembles the first list from the order, the cart singleton and the
 * stored user. The other static methods find steps by case-insensitive title through
 * getTrackingState, then rename, stamp, reprice or remove them as the order's status changes.
 * Renaming a step changes which later lookups find it, so each status method depends on the titles
 * that earlier calls left behind.
 */
package com.valtavia.e2me.Order;

import android.content.Context;

import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDHub;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tracking step. title is the lookup key, message and message2 are display lines, time is
 * formatted text, and timeNumber is epoch milliseconds; callers treat a timeNumber of 0 as unset.
 */
public class RDTrackingState implements Serializable {
    public String title;
    public String message;
    public String message2;
    public String time;
    public long timeNumber;

    /**
     * Stamps a step as reached now, setting both the numeric and the formatted time; steps not
     * passed through here stay pending.
     */
    public static void setTime(RDTrackingState trackingState) {
        trackingState.timeNumber = RDDateFormater.longFromNowTime();
        trackingState.time = RDDateFormater.trackingTimeFormatter();
    }
    /**
     * Adds steps in display order: Order Placed, an up-front Card Payment when one applies, and
     * Order Acceptance. Collections then get Order Collect. Deliveries get On Route, Doorbell, an
     * optional End Location Card Payment, Order Delivery and an optional Cash Payment. Only the
     * first two steps are stamped, so every later step starts pending. The store and cash settings
     * come from the cart singleton.
     */
    public static ArrayList createTrackingStack(RDOrder order,Context context){

        ArrayList<RDTrackingState> trackingStack=new ArrayList<RDTrackingState>();
        RDUser user = RDFileManager.getInstance().readUser(context);
        RDCart cart = RDCart.getInstance();
        RDStore store = cart.store;
        RDTrackingState currentTrackingState = new RDTrackingState();
        currentTrackingState.timeNumber =System.currentTimeMillis();
        currentTrackingState.message=user.firstName;
        currentTrackingState.title ="Order Placed";
        RDTrackingState.setTime(currentTrackingState);
        trackingStack.add(currentTrackingState);
        RDLogger.logObject(currentTrackingState);

        // For on-demand delivery the card charge taken now covers only the delivery fee plus the
        // driver tip, and only when the client does not pay for delivery; a fee of 30 and a tip of
        // 10 give doubleToPrice(40).
        if(order.isOnDemandDelivery) {
            if (!order.onDemandClientPaysForDelivery) {
                RDTrackingState pay=new RDTrackingState();
                pay.message= RDCurrencyFormater.doubleToPrice(order.deliveryFee+order.driverTip);
                pay.title="Card Payment";
                RDTrackingState.setTime(pay);
                trackingStack.add(pay);
                RDLogger.logObject(pay);
            }
        }
        else {
            // Other orders show the whole total as an up-front charge when paymentType matches
            // Card in any letter case.
            if (order.paymentType.equalsIgnoreCase("Card")) {
                RDTrackingState pay=new RDTrackingState();
                pay.message= RDCurrencyFormater.doubleToPrice(order.total);
                pay.title="Card Payment";
                RDTrackingState.setTime(pay);
                trackingStack.add(pay);
                RDLogger.logObject(pay);
            }

        }
        RDTrackingState orderAcceptanceState=new RDTrackingState();
        orderAcceptanceState.message=store.name;
        orderAcceptanceState.title="Order Acceptance";
        trackingStack.add(orderAcceptanceState);
        RDLogger.logObject(orderAcceptanceState);
        // A collection order ends with a single step that holds the store's short address and the
        // estimated day.
        if(order.isCollect){

            RDTrackingState collectState=new RDTrackingState();
            collectState.message= RDAddress.addressToShortString(store.address);
            collectState.message2= RDDateFormater.whenDay(order.estimatedDeliveryTime, order.isCollect);
            collectState.title="Order Collect";
            trackingStack.add(collectState);
        }else {
            RDTrackingState  onRouteTrackingState=new RDTrackingState();
            // On-demand routes start at the user's collection address, other deliveries at the
            // store.
            if(order.isOnDemandDelivery){
                onRouteTrackingState.message=RDAddress.addressToShortString(order.user.collectionAddress);
            }else {
                onRouteTrackingState.message=RDAddress.addressToShortString(store.address);
            }
            onRouteTrackingState.title="On Route";
            trackingStack.add(onRouteTrackingState);
            RDLogger.logObject(onRouteTrackingState);

            RDTrackingState doorbellTrackingState=new RDTrackingState();
            if(order.isOnDemandDelivery){
                doorbellTrackingState.message=RDAddress.addressToShortString(order.user.deliveryAddress);
            }else {
                doorbellTrackingState.message=RDAddress.addressToShortString(order.user.address);
            }


            doorbellTrackingState.title="Doorbell";
            trackingStack.add(doorbellTrackingState);
            RDLogger.logObject(doorbellTrackingState);
            //Card payment taken at the end location
            if(order.paymentType.equals("Card")) {
                // This charge at the destination needs an exact Card match. When the client pays
                // for delivery it shows the full total. Otherwise it subtracts the fee and tip
                // already taken up front, so a total of 200 with a fee of 30 and a tip of 10 gives
                // 160.
                if (cart.onDemandClientPaysForDelivery || order.onDemandAmountToCollect>0) {
                    RDTrackingState cardPaymentTrackingState=new RDTrackingState();
                    if(cart.onDemandClientPaysForDelivery){
                        cardPaymentTrackingState.message= RDCurrencyFormater.doubleToPrice(order.total);
                    }
                    else{
                        cardPaymentTrackingState.message= RDCurrencyFormater.doubleToPrice(order.total-order.deliveryFee-order.driverTip);
                    }

                    cardPaymentTrackingState.title="End Location Card Payment";
                    trackingStack.add(cardPaymentTrackingState);

                }
            }

            RDTrackingState orderDeliveryTrackingState=new RDTrackingState();
            orderDeliveryTrackingState.message= RDDateFormater.estimatedDeliveryTimeString() ;
            // order.distance is divided by 1000 and shown to one decimal, so 12500 becomes 12.5
            // km.
            orderDeliveryTrackingState.message2=String.format("Delivery distance: %.1f km",order.distance/1000.0);
            orderDeliveryTrackingState.title="Order Delivery";
            trackingStack.add(orderDeliveryTrackingState);
            RDLogger.logObject(orderDeliveryTrackingState);
            //if order paymentType is cash
            boolean paymentTypeIsCash=false;
            // Cash counts when the cart's payment type is Cash or, failing that, when the order
            // being edited was paid in cash. The step shows the cart total.
            if(cart!=null){
                if (cart.paymentType.equalsIgnoreCase("Cash")) {
                    paymentTypeIsCash=true;
                }else{
                    if(cart.editingOrder!=null && cart.editingOrder.paymentType.equalsIgnoreCase("Cash")){
                        paymentTypeIsCash=true;
                    }
                }
                if(paymentTypeIsCash){
                        RDTrackingState cashState=new RDTrackingState();
                        cashState.title ="Cash Payment";
                        cashState.message= RDCurrencyFormater.doubleToPrice(cart.total);
                        trackingStack.add(cashState);
                        RDLogger.logObject(cashState);
                }
            }
        }


        return  trackingStack;

    }
    /**
     * Applies a status to the list in place and returns that same list. Refund, decline, reject
     * and reversal statuses rename the matching step. Any step still titled Order Acceptance
     * becomes Order Accepted, and a step whose title equals the status is picked. The last step
     * picked is stamped now. With status On Route, Acceptance is renamed and picked first, then On
     * Route is picked because it comes later, so only On Route gets the time.
     */
    public static ArrayList<RDTrackingState> setTrackingStateDone(ArrayList<RDTrackingState> trackingArray,String status){
        RDTrackingState trackingState = new RDTrackingState();
        for (RDTrackingState ts : trackingArray){

            if(ts.title.equalsIgnoreCase("Payment Refund") && status.equalsIgnoreCase("Payment Refunded")) {
                ts.title = "Payment Refunded";
                continue;
            }
            if(ts.title.equalsIgnoreCase("Order Acceptance") || ts.title.equalsIgnoreCase("Order Accepted") ){
                if (status.equalsIgnoreCase("Order Declined")) {
                    ts.title = "Order Declined";
                    trackingState = ts;
                    continue;
                }

            }
            if(ts.title.equalsIgnoreCase("Order Acceptance") || ts.title.equalsIgnoreCase("Order Accepted")  ){
                if (status.equalsIgnoreCase("Order Rejected")) {
                    ts.title = "Order Rejected";
                    trackingState = ts;
                    continue;
                }

            }
            // Payment Reverse only renames On Route and picks nothing, so the stamp lands on
            // whichever step the loop picked elsewhere.
            if(ts.title.equalsIgnoreCase("On Route")){
                if (status.equalsIgnoreCase("Payment Reverse")) {
                    ts.title = "Payment Reverse";
                    continue;
                }

            }
            if (ts.title.equalsIgnoreCase("Payment Reverse") || ts.title.equalsIgnoreCase("On Route") ) {
                if (status.equalsIgnoreCase("Payment Reversed")) {
                    ts.title = "Payment Reversed";
                    trackingState = ts;
                    continue;
                }

            }
            if (ts.title.equalsIgnoreCase("Order Acceptance")) {
                ts.title = "Order Accepted";
                trackingState = ts;

            }else
            if (ts.title.equalsIgnoreCase(status)) {
                trackingState = ts;
            }
        }
        // A reversal drops the Doorbell and Order Delivery steps. Its time comes from Order
        // Declined's timeNumber through addToTrackingTime. If no step has that title, the lookup's
        // blank has timeNumber 0 and the time stays unset.
        if(status.equalsIgnoreCase("Payment Reversed")) {
            trackingArray.remove(getTrackingState(trackingArray, "Doorbell"));
            trackingArray.remove(getTrackingState(trackingArray, "Order Delivery"));
            if(trackingState.time==null){
                long timeNumber = getTrackingState(trackingArray, "Order Declined").timeNumber;
                if(timeNumber!=0l){
                    trackingState.time=RDDateFormater.addToTrackingTime(timeNumber);
                }

            }
        }
        else{
            trackingState.time=RDDateFormater.trackingTimeFormatter();
            trackingState.timeNumber=System.currentTimeMillis();
        }


        return trackingArray;
    }
    /**
     * Returns the first step whose title matches ignoring case, or a new unattached blank when
     * none does. Callers never get null, but writes to a blank are lost and remove() of it leaves
     * the list unchanged.
     */
    public static RDTrackingState getTrackingState(ArrayList<RDTrackingState> trackingArray,String title){
        RDTrackingState trackingState = new RDTrackingState();
        for (RDTrackingState ts : trackingArray){
            if(ts.title.equalsIgnoreCase(title)) {
                trackingState=ts;
                break;
            }

        }
        return trackingState;
    }
    /**
     * Sets the refund step's timeNumber to now and its message to the order total. Its display
     * time is derived from the cancellation's timeNumber, but only when the cancellation was
     * stamped.
     */
    public static void setTrackingStateToRefunded(RDOrder order){

        RDTrackingState refundedState = RDTrackingState.getTrackingState(order.tracking, "Payment Refunded");
        RDTrackingState cancelledState = RDTrackingState.getTrackingState(order.tracking, "Order Cancelled");
        refundedState.timeNumber=System.currentTimeMillis();

        if(cancelledState.timeNumber!=0l){
            refundedState.time=RDDateFormater.addToTrackingTime(cancelledState.timeNumber);
        }

        refundedState.message=RDCurrencyFormater.doubleToPrice(order.total);
    }
    /**
     * Same pattern after a rejection: the display time derives from Order Rejected while
     * timeNumber is now.
     */
    public static void setTrackingStateToReversed(RDOrder order){

        RDTrackingState reversedState = RDTrackingState.getTrackingState(order.tracking, "Payment Reversed");
        RDTrackingState rejectedState = RDTrackingState.getTrackingState(order.tracking, "Order Rejected");
        long time=rejectedState.timeNumber;
        if(time!=0l){
            reversedState.time=RDDateFormater.addToTrackingTime(time);
        }
        reversedState.timeNumber=System.currentTimeMillis();
        reversedState.message=RDCurrencyFormater.doubleToPrice(order.total);
    }
    public static void setTrackingStateToReversedFromDecline(RDOrder order){

        RDTrackingState reversedState = RDTrackingState.getTrackingState(order.tracking, "Payment Reversed");
        RDTrackingState declinedState = RDTrackingState.getTrackingState(order.tracking, "Order Declined");
        long time=declinedState.timeNumber;
        if(time!=0l){
            reversedState.time=RDDateFormater.addToTrackingTime(time);
        }
        reversedState.timeNumber=System.currentTimeMillis();
        reversedState.message=RDCurrencyFormater.doubleToPrice(order.total);
    }

    public static void setPayFastTrackingStateToRefunded(RDOrder order){

        // The rejected state becomes "Order Cancelled" and the on route state becomes "Payment Refunded"
        RDTrackingState refundedState = RDTrackingState.getTrackingState(order.tracking, "Payment Refunded");
        RDTrackingState rejectedState = RDTrackingState.getTrackingState(order.tracking, "Order Rejected");
        RDTrackingState onRouteState = RDTrackingState.getTrackingState(order.tracking, "On Route");
        rejectedState.title="Order Cancelled";
        rejectedState.message="Due to technical difficulties";
        onRouteState.title="Payment Refunded";
        onRouteState.timeNumber=System.currentTimeMillis();
        onRouteState.message="May take a few days to reflect";
        // Times are offset from the rejected step. The renamed step's display time uses the
        // rejection time. The original refund step's display time uses rejection plus 120000 ms (2
        // minutes), and its timeNumber uses rejection plus 600000 ms (10 minutes).
        onRouteState.time=RDDateFormater.addToTrackingTime(rejectedState.timeNumber);
        refundedState.time=RDDateFormater.addToTrackingTime(rejectedState.timeNumber+120000);
        refundedState.timeNumber=rejectedState.timeNumber+1000*60*10;
        refundedState.message=RDCurrencyFormater.doubleToPrice(order.total);
        // Index 4 is removed up to twice. With seven steps the fifth and sixth go and the last
        // shifts to index 4; with five steps only the fifth goes.
        if(order.tracking.size()>4){order.tracking.remove(4);}
        if(order.tracking.size()>4){order.tracking.remove(4);}
    }
    /**
     * Finds the first step with one of the four outcome titles, matched exactly, and returns true
     * only if that step was stamped. With no such step the blank has a null time, so the result is
     * false.
     */
    public static boolean hasBeenAccepted(ArrayList<RDTrackingState> trackingArray){
        RDTrackingState state = new RDTrackingState();
        for (RDTrackingState ts : trackingArray){

            if(ts.title.equals("Order Accepted") || ts.title.equals("Order Declined")
                    || ts.title.equals("Order Cancelled") || ts.title.equals("Order Rejected")) {
                state = ts;
                break;
            }
        }

        if(state.time!=null){
            return true;
        }
        return  false;
    }
    // The first state without a time becomes "Order Declined", the last state becomes "Payment Reverse"
    public static ArrayList<RDTrackingState> setTrackingStateToDeclined(RDOrder order){

        // The loop keeps the first unstamped step as declined and every other step as last. So
        // last ends as the final entry unless that entry is the declined one. If no step is
        // unstamped, declined stays a blank and its rename is lost.
        RDTrackingState declined = new RDTrackingState();
        RDTrackingState last = new RDTrackingState();
        boolean done=false;
        for (RDTrackingState ts : order.tracking){

            if(ts.time==null && !done){
                declined=ts;
                done=true;
            }
            else{
                last=ts;
            }
        }
        last.title = "Payment Reverse";
        last.message = RDCurrencyFormater.doubleToPrice(order.total);
        declined.title = "Order Declined";
        declined.message =order.declinedReason;
        RDTrackingState.setTime(declined);
        // Titles were set before these removals, so the lookup finds the new Payment Reverse step;
        // only Cash orders drop it.
        if (order.paymentType.equals("Cash")){
            order.tracking.remove(getTrackingState(order.tracking,"Payment Reverse"));
        }
        order.tracking.remove(getTrackingState(order.tracking,"Doorbell"));
        order.tracking.remove(getTrackingState(order.tracking,"Order Delivery"));
        order.tracking.remove(getTrackingState(order.tracking,"On Route"));

        return  order.tracking;
    }
    public static void updateTrackingStateOfCashPaymentAmount(RDOrder order){
        // order.total is divided by 100 and shown with two decimals after R, so 12345 becomes
        // R123.45.
        getTrackingState(order.tracking,"Cash Payment").message= String.format("R%.2f",(order.total)/100.0);
    }
    public static void updateTrackingStateOfCardPaymentAmount(RDOrder order){
        getTrackingState(order.tracking,"Card Payment").message= String.format("R%.2f",(order.total)/100.0);
    }
    public static void updateTrackingStateWithDriverDetails(RDOrder order, Context context){
        RDFileManager.getInstance().readUser(context);
        getTrackingState(order.tracking,"On Route").message2=RDHub.getHubName(order.hub);
        // A null deliveryTeam becomes an empty string, so the Doorbell line reads driverName, two
        // spaces, then Driver.
        String teamName=order.deliveryTeam!=null?order.deliveryTeam:"";
        getTrackingState(order.tracking,"Doorbell").message2=order.driverName+" "+teamName+" Driver";
    }
}
