/*
 * Holds the app's order lists and floating-button visibility flags in static fields, which
 * Firebase Realtime Database value listeners keep current for the user stored on disk.
 * updateListners clears the flags and broadcasts removeButtons. It then attaches driver listeners
 * for a user with any driver key and store listeners for a user with a store key; each ref and its
 * listener sit in a pair of fields so a later call can detach the old one first. The order
 * listeners clear and refill their list from each snapshot and sort it, and most announce the
 * change through LocalBroadcastManager intents. Pre-driver and active-order snapshots feed
 * setDriverButtonVissibility and setViss, which derive driverButtonVisible, and
 * updatePushSubscribtion, which moves the hub push subscription; getNextOrder and pushTracking
 * read the same lists to choose and show an order.
 */
package com.valtavia.e2me;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.RDPaymentsActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.models.RDDriver;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RDButtonsManager {
    private final static String TAG = "ButtonManager";
    public static RDOrder order;

    /**
     * updateListners resets all five flags to false. cashButtonVisible is then set by
     * listenToCashOrders. driverButtonVisible is written by listenToPreStoreOrders and by
     * setDriverButtonVissibility. Nothing in this class sets the other three back to true.
     */
    public static Boolean cartButtonVisible = false;
    public static Boolean driverButtonVisible = false;
    public static Boolean deliveryButtonVisible = false;
    public static Boolean cashButtonVisible = false;
    public static Boolean locationButtonVisible = false;


    /**
     * getInstance returns this object, but every member is static, so all data lives on the class
     * rather than on the instance.
     */
    private static final RDButtonsManager ourInstance = new RDButtonsManager();

    /**
     * Each listener below clears its list and then often reassigns it to a sorted result, so a
     * reference held by a caller may stop matching the field after the next snapshot. ordersArray
     * is not filled here; checkForAndRemoveUserOrder only removes from it.
     */
    public static ArrayList<RDOrder> cashOrders = new ArrayList<>();
    public static ArrayList<RDOrder> ordersArray = new ArrayList<>();
    public static ArrayList<RDOrder> preUserOrders = new ArrayList<>();
    public static ArrayList<RDOrder> preStoreOrders = new ArrayList<>();
    public static ArrayList<RDOrder> preDriverOrders = new ArrayList<>();
    public static ArrayList<RDOrder> driverActiveOrders = new ArrayList<>();

    /**
     * defereUnsubscribeBTeamBriver is set by the B-team hub listener when the hub node is empty
     * and no order is active. isBTeamHubSubscribed gates which B-team orders enter
     * preDriverOrders. isATeamPushSubscribed records the hub push state that
     * updatePushSubscribtion switches. isFirstRun and cashOrderInProgress are only read here.
     */
    public static Boolean defereUnsubscribeBTeamBriver = false;
    public static Boolean isBTeamSubscribed = false;
    public static Boolean isBTeamHubSubscribed = true;
    public static Boolean isATeamPushSubscribed = true;
    public static boolean isFirstRun = false;
    public static Boolean isFirstNextOrder = false;
    /**
     * Cleared after the first active-orders snapshot; until then, setViss and
     * setDriverButtonVissibility ignore cashOrderInProgress.
     */
    public static Boolean isFirstLaunch = true;
    public static Boolean cashOrderInProgress = false;
    /**
     * Default cap on active orders; it is overwritten from ConfigManager.settings whenever an
     * active-orders snapshot has data.
     */
    public static int maxDriverOrders = 2;


    /**
     * Refs and listeners are stored in pairs so removeEventListener can be called on the same ref
     * the old listener was registered against.
     */
    private static DatabaseReference cashOrdersRef;
    private static DatabaseReference preStoreOrdersRef;
    private static DatabaseReference preUserOrdersRef;
    private static DatabaseReference preDriverOrdersRef;
    private static DatabaseReference driverActiveOrdersRef;
    private static DatabaseReference fetchOnDemandHubRef;
    private static DatabaseReference bTeamHubsDeliveringRef;


    private static ValueEventListener cashOrdersListner;
    private static ValueEventListener preStoreOrdersListner;
    private static ValueEventListener preUserOrdersListner;
    private static ValueEventListener preDriverOrdersListner;
    private static ValueEventListener driverActiveOrdersListner;
    private static ValueEventListener fetchOnDemandHubListner;
    private static ValueEventListener bTeamHubsDeliveringListner;


    /**
     * Key of the first order after sorting, or null when the list is empty; the same value goes
     * out in that list's broadcast.
     */
    public static String listenToCashOrdersKey;
    public static String listenToPreStoreOrdersKey;



    public static RDButtonsManager getInstance() {
        return ourInstance;
    }

    private RDButtonsManager() {

    }




    /**
     * Re-wires listeners for the user currently on disk. Clearing the flags and sending
     * removeButtons first lets receivers hide buttons before fresh callbacks turn them on again.
     * Existing listeners are detached before new ones attach, so repeated calls do not stack
     * listeners on one path. A user with both a driver key and a store key gets both sets, and
     * with no stored user nothing is attached after the reset.
     */
    public static void updateListners(Context ctx){



        cartButtonVisible = false;
        driverButtonVisible = false;
        deliveryButtonVisible = false;
        cashButtonVisible = false;
        locationButtonVisible = false;

        Intent i = new Intent("removeButtons");
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);


        // readUser can return null; both role branches check for that before touching fields.
        RDUser user = RDFileManager.getInstance().readUser(ctx);

        if(user != null && (user.driverKey != null  || user.driverBTeamKey != null  || user.driverCTeamKey != null)){

            if(preDriverOrdersListner != null){
                preDriverOrdersRef.removeEventListener(preDriverOrdersListner);
                preDriverOrdersListner = null;
            }

            if(driverActiveOrdersListner != null){
                driverActiveOrdersRef.removeEventListener(driverActiveOrdersListner);
                driverActiveOrdersListner = null;
            }

            if(preUserOrdersListner != null){
                preUserOrdersRef.removeEventListener(preUserOrdersListner);
                preUserOrdersListner = null;
            }

            if(bTeamHubsDeliveringListner != null){
                bTeamHubsDeliveringRef.removeEventListener(bTeamHubsDeliveringListner);
                bTeamHubsDeliveringListner = null;
            }

            if(user != null && (user.driverKey != null  || user.driverBTeamKey != null  || user.driverCTeamKey != null)) {
                // Only B-team drivers watch their hub's delivering node; the other driver
                // listeners run for all three key kinds.
                if(user.driverBTeamKey != null) {

                    listenToBTeamHubsDelivering(ctx, user);
                }
                // listenToPreDriverOrders runs here and again from fetchOnDemandHub's callback
                // once onDemandIncATeam is stored. The second attach makes the pre-driver filter
                // use the fresh preference.
                listenToPreDriverOrders(ctx);
                listenToPreUserOrders(ctx);
                listenToDriverActiveOrders(ctx);
                fetchOnDemandHub(ctx);

            }


        }

        if(user != null && user.storeKey != null){

            if(preStoreOrdersListner != null){
                preStoreOrdersRef.removeEventListener(preStoreOrdersListner);
                preStoreOrdersListner = null;
            }

            if(cashOrdersListner != null){
                cashOrdersRef.removeEventListener(cashOrdersListner);
                cashOrdersListner = null;
            }

            listenToPreStoreOrders(ctx, user.storeKey);
            listenToCashOrders(ctx, user.storeKey);
        }
    }




    /**
     * Derives the hub hash as the first hashPrecision characters of the first non-null key,
     * checked in the order driverKey, driverBTeamKey, driverCTeamKey. For example, precision 5 and
     * key "abcdefgh" give "abcde" and the path HubsSettings/abcde. listenToPreDriverOrders checks
     * the same keys in the reverse order.
     */
    public static void fetchOnDemandHub(final Context ctx) {

        // Drops the previous hub-settings listener so only one stays attached across repeated
        // calls.
        if(fetchOnDemandHubListner != null){
            fetchOnDemandHubRef.removeEventListener(fetchOnDemandHubListner);
            fetchOnDemandHubListner = null;
        }

        RDUser user= RDFileManager.getInstance().readUser(ctx);

        String hash = "";


        if(user != null && user.driverKey != null) {

            ConfigManager.getInstance();
            int hashPrecision = ConfigManager.settings.hashPrecision;
            if(user.driverKey != null) {
                // substring throws StringIndexOutOfBoundsException if the key is shorter than
                // hashPrecision.
                hash = user.driverKey.substring(0, hashPrecision);
            }
        }else if(user.driverBTeamKey != null) {

            ConfigManager.getInstance();

            int hashPrecision = ConfigManager.settings.hashPrecision;

            if(user.driverBTeamKey != null) {
                hash = user.driverBTeamKey.substring(0, hashPrecision);
            }
        }else if(user.driverCTeamKey != null) {

            ConfigManager.getInstance();

            int hashPrecision = ConfigManager.settings.hashPrecision;

            hash = user.driverCTeamKey.substring(0, hashPrecision);
        }


        fetchOnDemandHubRef = FirebaseDatabase.getInstance().getReference("HubsSettings/" + hash );


        fetchOnDemandHubListner = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {

                if(dataSnapshot != null) {

                    // getValue returns null when no node exists at the path, which leads to the
                    // else branch below.
                    RDHub hubSetting = dataSnapshot.getValue(RDHub.class);

                    if (hubSetting != null) {

                        boolean onDemandIncATeam = hubSetting.onDemandIncATeam;



                        // commit writes synchronously, so the value is stored before
                        // listenToPreDriverOrders reads it back in its own callback.
                        SharedPreferences prefs = ctx.getSharedPreferences("userDefaults", 0);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("onDemandIncATeam", onDemandIncATeam);
                        edit.commit();

                        listenToPreDriverOrders(ctx);


                        System.out.println("------------------------RDPushManager  fetchOnDemandHub onDemandIncATeam -------------------------------" + onDemandIncATeam);


                    }else{
                        // A missing hub-settings node stores false, which makes the pre-driver
                        // listener drop on-demand orders. This branch does not re-attach that
                        // listener, so the filter applies from its next snapshot.
                        SharedPreferences prefs = ctx.getSharedPreferences("userDefaults", 0);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("onDemandIncATeam", false);
                        edit.commit();

                        System.out.println("------------------------RDPushManager  fetchOnDemandHub onDemandIncATeamDefault -------------------------------" + false);
                    }
                }

            }

            @Override
            public void onCancelled (@NonNull DatabaseError databaseError){
                System.out.println("------------------------  fetchOnDemandHub ERROR -------------------------------" + databaseError.getMessage());
            }
        };

        // A value listener fires once with the current data and then again on each change under
        // the path.
        fetchOnDemandHubRef.addValueEventListener(fetchOnDemandHubListner);

    }

    /**
     * Unlike updateListners, this clears no flags, skips fetchOnDemandHub and detaches nothing
     * itself; of the listeners it starts, only listenToPreDriverOrders removes its own previous
     * listener.
     */
    public static void listenToOrders(Context ctx) {

        RDUser user = RDFileManager.getInstance().readUser(ctx);

        if(user != null && (user.driverKey != null  || user.driverBTeamKey != null  || user.driverCTeamKey != null)) {
            if(user.driverBTeamKey != null) {

                listenToBTeamHubsDelivering(ctx, user);
            }
            listenToPreDriverOrders(ctx);
            listenToDriverActiveOrders(ctx);
            listenToPreUserOrders(ctx);
        }

    }




    /**
     * Linear scan in which count ends as the index of the first order whose key matches. For
     * example, keys [a, b, c] and "b" stop at count 1, and remove(1) deletes by index. Later
     * duplicates of the key stay.
     */
    public static void checkForAndRemoveUserOrder(String orderKey) {
        int count = 0;
        Boolean exsistingOrder = false;
        for(RDOrder order : ordersArray) {
            if (orderKey.equals(order.orderKey)) {

                exsistingOrder = true;
                break;
            }
            count++;
        }

        if(ordersArray.size()>0) {
            if (exsistingOrder) {
                ordersArray.remove(count);

            }
        }
    }




    /**
     * Watches CashOrders/<hubKey>, ordered by the child named hubKey. It does not detach an
     * earlier listener itself; updateListners does that before calling it.
     */
    public static void listenToCashOrders(final Context ctx, String hubKey) {

        cashOrdersRef = FirebaseDatabase.getInstance().getReference("CashOrders/" + hubKey);

        final Query query = cashOrdersRef.orderByChild(hubKey);

        cashOrdersListner = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // Clearing first makes the list mirror the snapshot exactly, including removals
                // made on the server.
                cashOrders.clear();

                Object object = dataSnapshot.getValue();

                if (object == null) {

                    cashButtonVisible = false;
                    System.out.println("------------------------  listenToCashOrders NO Orders -------------------------------");

                } else {

                    for (DataSnapshot item_snapshot : dataSnapshot.getChildren()) {
                        RDOrder order = item_snapshot.getValue(RDOrder.class);
                        // orderNoString is filled here because the database only supplies orderNo.
                        order.orderNoString = RDOrder.orderNoToString(order.orderNo);

                        cashOrders.add(order);
                    }


                    // The button shows whenever the node holds data, even before the list is
                    // checked for size.
                    cashButtonVisible = true;
                    cashOrders = RDPaymentsActivity.sortOrders(cashOrders);
                }
                Intent i = new Intent("listenToCashOrders");
                // Only the first order after sortOrders is announced. The extra named
                // jsonCashOrder carries that order's key, or an empty string when there is none.
                if(cashOrders.size()>0) {

                    listenToCashOrdersKey = cashOrders.get(0).orderKey;

                    i.putExtra("jsonCashOrder", listenToCashOrdersKey);
                }else{
                    i.putExtra("jsonCashOrder", "");
                    listenToCashOrdersKey = null;
                }
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);


            }

            @Override
            public void onCancelled (@NonNull DatabaseError databaseError){
                System.out.println("------------------------  listenToCashOrders ERROR -------------------------------" + databaseError.getMessage());
            }
        };

        query.addValueEventListener(cashOrdersListner);

    }



    /**
     * Same shape as listenToCashOrders for preStoreOrders/<hubKey>, but it drives
     * driverButtonVisible rather than a store-specific flag. updateListners detaches it before
     * each call.
     */
    public static void listenToPreStoreOrders(final Context ctx, final String hubKey) {


        preStoreOrdersRef = FirebaseDatabase.getInstance().getReference("preStoreOrders/" + hubKey);

        final Query query = preStoreOrdersRef.orderByChild(hubKey);

        preStoreOrdersListner = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // Cleared before refilling so orders removed on the server disappear from the
                // list.
                preStoreOrders.clear();


                Object object = dataSnapshot.getValue();

                if (object == null) {

                    driverButtonVisible = false;
                    System.out.println("------------------------  listenToPreStoreOrders NO Orders -------------------------------");

                }else {


                    for (DataSnapshot item_snapshot : dataSnapshot.getChildren()) {
                        RDOrder order = item_snapshot.getValue(RDOrder.class);
                        order.orderNoString = RDOrder.orderNoToString(order.orderNo);

                        preStoreOrders.add(order);

                        System.out.println("------------------------  listenToPreStoreOrders  ------------------------------- " + order.orderNo + " key " + hubKey);
                    }

                    preStoreOrders = RDPaymentsActivity.sortOrders(preStoreOrders);


                    driverButtonVisible = true;


                }
                // Receivers must register for this exact action string, listenToPreStorerOrders,
                // and read the extra jsonPreStoreOrder, which holds an order key or an empty
                // string.
                Intent i = new Intent("listenToPreStorerOrders");
                if(preStoreOrders.size()>0) {

                    listenToPreStoreOrdersKey = preStoreOrders.get(0).orderKey;
                    i.putExtra("jsonPreStoreOrder", listenToPreStoreOrdersKey);

                    System.out.println("------------------------  listenToPreStoreOrders listenToPreStoreOrdersKey ------------------ " + listenToPreStoreOrdersKey);
                }else{
                    i.putExtra("jsonPreStoreOrder", "");
                    listenToPreStoreOrdersKey = null;
                }
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
            }

            @Override
            public void onCancelled (@NonNull DatabaseError databaseError){
                System.out.println("------------------------  listenToPreStoreOrders ERROR -------------------------------" + databaseError.getMessage());

            }
        };

        query.addValueEventListener(preStoreOrdersListner);


    }



    /**
     * Returns null when both lists are empty. On the first call it prefers the oldest active
     * order, then the first pre-driver order. On later calls a pending offer wins when exactly one
     * order is active. An active order is returned only when there are no offers, otherwise the
     * first offer. For example, 2 active and 1 pre return the pre order through the last branch.
     */
    public static RDOrder getNextOrder() {
        System.out.println("RDButtonsManager isFirstNextOrder "+ isFirstNextOrder + " driverActiveOrders " + driverActiveOrders.size() +" preDriverOrders " + preDriverOrders.size());

        RDOrder nexOrder = null;

        if (!isFirstNextOrder) {
            // Set on the first call and never reset here, so each later call uses the second rule
            // set.
            isFirstNextOrder = true;
            if (driverActiveOrders.size() > 0) {
                nexOrder = driverActiveOrders.get(0);
                System.out.println("RDButtonsManager nextOrder " + nexOrder.orderNo + " 1 ");
            } else if (preDriverOrders.size() > 0) {
                nexOrder = preDriverOrders.get(0);
                System.out.println("RDButtonsManager nextOrder " + nexOrder.orderNo + " 2");
            }
        } else {



            if (driverActiveOrders.size() == 1 && preDriverOrders.size() > 0) {
                nexOrder = preDriverOrders.get(0);
                System.out.println("RDButtonsManager nextOrder " + nexOrder.orderNo + " 3");
            } else if(driverActiveOrders.size() > 0 && preDriverOrders.size() == 0) {
                nexOrder = driverActiveOrders.get(0);
                System.out.println("RDButtonsManager nextOrder " + nexOrder.orderNo + " 4");
            }else if(preDriverOrders.size() > 0){
                nexOrder = preDriverOrders.get(0);
                System.out.println("RDButtonsManager nextOrder " + nexOrder.orderNo + " 5");

            }
        }
        return nexOrder;
    }





    /**
     * Recomputes driverButtonVisible. After the first launch, a cash order in progress hides the
     * button. For driver and B-team users, pending cash orders hide it; otherwise setViss decides
     * and a listenToDriverOrders broadcast follows. A user with only driverCTeamKey lands in the
     * final else and gets no broadcast.
     */
    public static void setDriverButtonVissibility(final Context ctx) {

        RDUser user = RDFileManager.getInstance().readUser(ctx);

        if(!isFirstLaunch && cashOrderInProgress){
            driverButtonVisible = false;
        }else if (user.driverKey != null || user.driverBTeamKey != null) {
            if(cashOrders.size()>0){
                driverButtonVisible = false;
            }else{

                driverButtonVisible = setViss();

                Intent i = new Intent("listenToDriverOrders");
                // The extra is a non-empty marker rather than JSON; an empty string tells
                // receivers there are no driver orders at all.
                if(preDriverOrders.size()>0 || driverActiveOrders.size() >0 ) {
                    i.putExtra("jsonDriverOrder", "jsonDriverOrder");
                }else{
                    i.putExtra("jsonDriverOrder", "");
                }

                LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
            }
        }else{
            driverButtonVisible = false;
        }
    }




    /**
     * Returns the visibility decision; only the first branch also writes driverButtonVisible
     * itself. While isFirstRun is false, any order shows the button, even above maxDriverOrders.
     * When it is true: reaching the cap hides the button; zero active orders with offers shows it;
     * one active order shows it only if that order's status is On Route, Doorbell or Order
     * Delivered. With a cap of 1, one active order already hits the cap branch.
     */
    public static Boolean setViss() {

        System.out.println("RDDriverButton isFirstRun "+ isFirstRun + "  preDriverOrders " + preDriverOrders.size() +" driverActiveOrders " + driverActiveOrders.size());
        Boolean viss = false;
        if(!isFirstLaunch && cashOrderInProgress) {
            driverButtonVisible = false;
            viss = false;
        }else if(!isFirstRun && cashOrders.size()>0 ){
            viss = false;
        }else if(!isFirstRun && (preDriverOrders.size() > 0 || driverActiveOrders.size() > 0) ){

            viss = true;
            System.out.println("RDDriverButton setViss 1 >>>>>>>>>>> " + viss);
        }else if(driverActiveOrders.size() >= maxDriverOrders ){
            viss = false;
            System.out.println("RDDriverButton setViss 2 >>>>>>>>>>> " + viss);
        }else if(driverActiveOrders.size() <= 1 && preDriverOrders.size() > 0 ){
            if(driverActiveOrders.size() == 0) {
                viss = true;
                System.out.println("RDDriverButton setViss 3 >>>>>>>>>>> " + viss);
            }else if(driverActiveOrders.size() == 1){
                RDOrder order = driverActiveOrders.get(0);
                if(order.orderStatus.equals("On Route") || order.orderStatus.equals("Doorbell") || order.orderStatus.equals("Order Delivered")) {
                    viss = true;
                    System.out.println("RDDriverButton setViss 4 >>>>>>>>>>> " + viss);
                }else{
                    viss =  false;
                    System.out.println("RDDriverButton setViss 5 >>>>>>>>>>> " + viss);
                }
            }
        }else{
            viss = false;
            System.out.println("RDDriverButton setViss 6 >>>>>>>>>>> " + viss);
        }
        return viss;
    }




    /**
     * Watches BTeamHubsDelivering/<first hashPrecision characters of user.hub>. An empty node
     * marks the hub inactive, and a non-empty one marks it active and subscribes the B-team driver
     * on every such snapshot. Both end by recomputing button visibility. It does not detach an
     * earlier listener itself.
     */
    public static void listenToBTeamHubsDelivering(final Context ctx, RDUser user) {


        ConfigManager.getInstance();

        int hashPrecision = ConfigManager.settings.hashPrecision;

        String hub = user.hub.substring(0, hashPrecision);

        bTeamHubsDeliveringRef = FirebaseDatabase.getInstance().getReference("BTeamHubsDelivering/" + hub);

        final Query query = bTeamHubsDeliveringRef.orderByChild(hub);
        System.out.println("------------------------RDDriverButton  addValueEventListener preDriverOrders -------------------------------" + hub);

        bTeamHubsDeliveringListner =  new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {


                Object object = dataSnapshot.getValue();

                if (object == null) {

                    System.out.println("------------------------ RDDriverButton  isBTeamSubscribed FALSE ------------------------------- " + hub );
                    // While this is false, the pre-driver listener skips orders for users without
                    // driverKey. Orders already in the list stay until the next pre-driver
                    // snapshot.
                    isBTeamHubSubscribed = false;

                    // The unsubscribe is only deferred when no order is active, so a driver
                    // mid-delivery keeps the B-team subscription.
                    if(driverActiveOrders.size() == 0) {

                        defereUnsubscribeBTeamBriver = true;
                    }

                }else {

                    // When the hub turns active again, re-attaching forces a fresh pre-driver
                    // snapshot that now passes the isBTeamHubSubscribed filter.
                    if(!isBTeamHubSubscribed) {

                        isBTeamHubSubscribed = true;
                        listenToPreDriverOrders(ctx);
                    }
                    isBTeamHubSubscribed = true;
                    isBTeamSubscribed = true;

                    System.out.println("------------------------ RDDriverButton  isBTeamSubscribed TRUE ------------------------------- " + hub );
                    RDDriver.subsribeBTeamDriver(ctx);
                }
                setDriverButtonVissibility(ctx);
            }

            @Override
            public void onCancelled (@NonNull DatabaseError databaseError){
                System.out.println("------------------------  listenToPreDriverOrders ERROR -------------------------------" + databaseError.getMessage());

            }
        };

        query.addValueEventListener(bTeamHubsDeliveringListner);

    }



    // Returns false while the tracking or alert screen is on top of the task.
    public static Boolean checkForTracking(final Context ctx){

        // The two SDK branches cover every version, so this default is always overwritten.
        Boolean tracking = true;
        String className = "";

        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        // API 23 and up reads this app's own task list; older versions fall back to
        // getRunningTasks with a limit of 10. Both compare fully qualified class-name strings, so
        // moving or renaming either activity class means updating these literals.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List< ActivityManager.AppTask > tasks = activityManager.getAppTasks();
            className = tasks.get(0).getTaskInfo().topActivity.getClassName();

            if( className.equals("com.valtavia.e2me.Order.TrackingActivity") ||
                    className.equals("com.valtavia.e2me.Alerts.AlertActivity")){
                tracking = false;
            }else{
                tracking = true;
            }
        }else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            List< ActivityManager.RunningTaskInfo > task = activityManager.getRunningTasks(10);
            ComponentName componentInfo = task.get(0).topActivity;
            className = componentInfo.getClassName();

            if(className.equals("com.valtavia.e2me.Order.TrackingActivity") ||
                    className.equals("com.valtavia.e2me.Alerts.AlertActivity")){
                tracking = false;
            }else{
                tracking = true;
            }
        }



        return tracking;
    }





    /**
     * Detaches the previous listener, then hashes the first non-null key, checked in the order
     * driverCTeamKey, driverBTeamKey, driverKey, to hashPrecision characters. If no key exists,
     * nothing is re-attached and the old listener stays removed. The user is read once here, so
     * later key changes need another call.
     */
    public static void listenToPreDriverOrders(final Context ctx) {

        if(preDriverOrdersListner != null){
            preDriverOrdersRef.removeEventListener(preDriverOrdersListner);
            preDriverOrdersListner = null;
        }

        ConfigManager.getInstance();

        int hashPrecision = ConfigManager.settings.hashPrecision;

        String hash = null;

        RDUser user = RDFileManager.getInstance().readUser(ctx);



        if(user.driverCTeamKey != null) {
            hash = user.driverCTeamKey.substring(0, hashPrecision);
        }else if(user.driverBTeamKey != null) {
            hash = user.driverBTeamKey.substring(0, hashPrecision);
        }else if(user.driverKey != null) {
            hash = user.driverKey.substring(0, hashPrecision);
        }

        if(hash != null ) {


            preDriverOrdersRef = FirebaseDatabase.getInstance().getReference("preDriverOrders/" + hash);

            // On every snapshot, including an empty one, the button is recomputed and
            // sendMessageShowDriverButton is broadcast.
            preDriverOrdersListner = new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {
                    preDriverOrders.clear();


                    Object object = dataSnapshot.getValue();

                    if (object != null) {

                        for (DataSnapshot item_snapshot : dataSnapshot.getChildren()) {
                            RDOrder order = RDOrder.orderToModel(item_snapshot);


                            // Users with driverKey keep every offer, while B-team-only users keep
                            // offers only while their hub is marked active.
                            if(user.driverKey != null || isBTeamHubSubscribed) {


                                preDriverOrders.add(order);
                            }
                        }


                        SharedPreferences prefs = ctx.getSharedPreferences("userDefaults", 0);
                        // Written by fetchOnDemandHub, defaulting to false, so on-demand orders
                        // are dropped until hub settings say otherwise.
                        Boolean onDemandIncATeam = prefs.getBoolean("onDemandIncATeam", false);
                        System.out.println("------------------------RDPushManager  listenToPreDriverOrders onDemandIncATeam -------------------------------" + onDemandIncATeam);

                        if (!onDemandIncATeam) {
                            preDriverOrders = RDOrder.excluderOnDemandOrders(preDriverOrders);

                        }

                        // Filtering happens before sorting, so the sort only sees orders that
                        // stay.
                        preDriverOrders =  RDOrder.sortOrdersByExpireyAndDistance(preDriverOrders);

                    }
                    setDriverButtonVissibility(ctx);
                    Intent i = new Intent("sendMessageShowDriverButton");

                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    System.out.println("------------------------  listenToPreDriverOrders ERROR -------------------------------" + databaseError.getMessage());
                }
            };

            preDriverOrdersRef.addValueEventListener(preDriverOrdersListner);
        }

    }




    /**
     * Watches driverActiveOrders/<userId>. An empty node unsubscribes a B-team driver who also has
     * no offers. A non-empty node is sorted oldest-accepted first and refreshes maxDriverOrders
     * from settings. Non-C drivers leave hub push at the cap, and C-team drivers get the tracking
     * screen on the first snapshot only. Every snapshot then clears isFirstLaunch, recomputes
     * visibility, updates push subscription and broadcasts.
     */
    public static void listenToDriverActiveOrders(final Context ctx) {

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        final RDUser user = RDFileManager.getInstance().readUser(ctx);
        final String key = user.userId;

        driverActiveOrdersRef = database.getReference("driverActiveOrders/" + key);

        final Query query = driverActiveOrdersRef.orderByChild(key);

        System.out.println("------------------------ RDDriverButton addValueEventListener listenToDriverActiveOrders -------------------------------" + key);

        driverActiveOrdersListner = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                driverActiveOrders.clear();

                System.out.println("------------------------ RDDriverButtonVis  listenToDriverActiveOrders:");




                Object object = dataSnapshot.getValue();

                if (object == null) {

                    if(preDriverOrders.size() == 0) {
                        if (user != null && user.driverBTeamKey != null) {

                            RDDriver.unsubsribeBTeamDriver(ctx);

                        }
                    }

                }else {

                    for (DataSnapshot item_snapshot : dataSnapshot.getChildren()) {
                        RDOrder order = item_snapshot.getValue(RDOrder.class);

                        driverActiveOrders.add(order);

                    }

                    driverActiveOrders = sortToOldestFirstOrders(driverActiveOrders);
                    ConfigManager.getInstance();
                    maxDriverOrders = ConfigManager.settings.maxDriverOrders;


                    if(user.driverCTeamKey == null) {

                        if (driverActiveOrders.size() > 0) {

                            // Equal to the cap, for example 2 of 2. updatePushSubscribtion below
                            // then also handles counts above one.
                            if (driverActiveOrders.size() == maxDriverOrders) {

                                RDPushManager.unsubscribeToHubPush(ctx);
                            }
                        } else if (defereUnsubscribeBTeamBriver && !isBTeamSubscribed) {

                            defereUnsubscribeBTeamBriver = false;
                        }

                        setDriverButtonVissibility(ctx);


                    }else{

                        if (driverActiveOrders.size() > 0) {

                            // isFirstLaunch is still true only during the first snapshot, so this
                            // opens tracking once, for the oldest active order.
                            if (isFirstLaunch) {

                                RDOrder order = driverActiveOrders.get(0);
                                pushTracking(ctx, order);

                            }
                        }
                    }

                }

                // Cleared after the first snapshot whether or not it had data; from then on,
                // cashOrderInProgress can hide the driver button.
                isFirstLaunch = false;

                setDriverButtonVissibility(ctx);

                updatePushSubscribtion(ctx);
                Intent i = new Intent("sendMessageShowDriverButton");

                LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);



            }

            @Override
            public void onCancelled (@NonNull DatabaseError databaseError){
                System.out.println("------------------------  RDDriverButton listenToDriverActiveOrders ERROR -------------------------------" + databaseError.getMessage());

            }
        };

        query.addValueEventListener(driverActiveOrdersListner);

    }




    /**
     * Sorts the given list in place by driverAcceptanceTime ascending and returns the same list;
     * times 300 and 100 end up ordered 100, 300. Long.compare avoids the overflow that subtracting
     * two longs could cause.
     */
    public static ArrayList sortToOldestFirstOrders(ArrayList<RDOrder> _orderArray) {




        Collections.sort(_orderArray, new Comparator<RDOrder>() {
            @Override
            public int compare(RDOrder o1, RDOrder o2) {
                return Long.compare(o1.driverAcceptanceTime, o2.driverAcceptanceTime);
            }
        });


        return _orderArray;
    }





    /**
     * Switches hub push for driver and B-team users, using isATeamPushSubscribed to record the
     * last state. With no active orders, it subscribes if unsubscribed; if already subscribed and
     * there are no offers, a B-team driver is unsubscribed as a B-team driver instead. With one
     * active order, statuses On Route, Doorbell, Order Delivered or PAID subscribe, and other
     * statuses unsubscribe. With two or more, it unsubscribes.
     */
    public static void updatePushSubscribtion(Context ctx){

        System.out.println("RDPushManager >> isATeamPushSubscribed "+ isATeamPushSubscribed + " driverActiveOrders " + driverActiveOrders.size() +" preDriverOrders " + preDriverOrders.size());

        RDUser user = RDFileManager.getInstance().readUser(ctx);
        if(user.driverKey != null||  user.driverBTeamKey != null) {


            if (driverActiveOrders.size() == 0) {

                if(!isATeamPushSubscribed) {

                    isATeamPushSubscribed = true;
                    RDPushManager.subscribeToHubPush(ctx);
                    System.out.println("RDPushManager >> subscribeToHubPush 1");
                }else if(isATeamPushSubscribed && preDriverOrders.size() == 0){

                    if (user != null && user.driverBTeamKey != null) {

                        isATeamPushSubscribed = false;

                        RDDriver.unsubsribeBTeamDriver(ctx);
                    }else{

                        isATeamPushSubscribed = true;
                        RDPushManager.subscribeToHubPush(ctx);
                        System.out.println("RDPushManager >> subscribeToHubPush 1 B");
                    }
                }
            } else if (driverActiveOrders.size() == 1) {

                // With exactly one element, size() - 1 is index 0, so this is the only active
                // order.
                RDOrder firstDriverOrder = driverActiveOrders.get(driverActiveOrders.size() - 1);
                if (firstDriverOrder.orderStatus.equals("On Route") || firstDriverOrder.orderStatus.equals("Doorbell") ||
                        firstDriverOrder.orderStatus.equals("Order Delivered") || firstDriverOrder.orderStatus.equals("PAID")) {

                    if (!isATeamPushSubscribed) {

                        isATeamPushSubscribed = true;
                        RDPushManager.subscribeToHubPush(ctx);
                        System.out.println("RDPushManager >> subscribeToHubPush 2");
                    }
                } else {
                    if (isATeamPushSubscribed) {
                        isATeamPushSubscribed = false;
                        RDPushManager.unsubscribeToHubPush(ctx);
                        System.out.println("RDPushManager >> unsubscribeToHubPush 3");
                    }
                }
            } else {
                if (isATeamPushSubscribed) {
                    isATeamPushSubscribed = false;
                    RDPushManager.unsubscribeToHubPush(ctx);
                    System.out.println("RDPushManager >> unsubscribeToHubPush 4");
                }
            }
        }
    }





    /**
     * Acts only when orderKey is in the local active list, and writes at most once because of the
     * break. An empty map has no children, and the database keeps no empty nodes, so the write
     * removes driverActiveOrders/<key>/<orderKey>. The active-orders listener then sees the
     * removal. Failures are logged and sent to Slack with the order number in the title.
     */
    public static void checkForStaleDriverActiveOrders(String orderKey, String key , final Context ctx, final int orderNo) {


        for (RDOrder order : driverActiveOrders) {
            if (orderKey.equals(order.orderKey)) {

                final Map<String, Object> emptyMap = new HashMap<String, Object>();
                String emptyMapPath = "driverActiveOrders/" + key + "/" + orderKey;

                FirebaseDatabase.getInstance().getReference(emptyMapPath).setValue(emptyMap)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                System.out.println("checkForStaleDriverActiveOrders Active driver Order removerd successfully.");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                System.out.println("checkForStaleDriverActiveOrders Active driver Order ERROR: >>> "+ e);

                                final String title = "checkForStaleDriverActiveOrders android " + orderNo;
                                final String error = e.toString();

                                RDSlackManager.logErrorToSlackWithTitle(ctx, title, error);
                            }
                        });

                break;
            }
        }

    }




    /**
     * Broadcasts popTracking to close the tracking screen, then waits 1000 ms on the main looper.
     * The list is read when the runnable runs, so a snapshot arriving during the delay decides
     * which order, if any, is pushed.
     */
    public static void fetchNextCDriverOrder(final Context ctx) {
        Intent i = new Intent("popTracking");
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);

        final Handler myHandler;
        myHandler = new Handler(Looper.getMainLooper());

        myHandler.postDelayed(new Runnable() {
            public void run() {

               if(driverActiveOrders.size() > 0) {
                   pushTracking(ctx, driverActiveOrders.get(0));
               }


            }
        }, 1000);


    }

    /**
     * If TrackingActivity is on top, this starts it again with the order key;
     * FLAG_ACTIVITY_NEW_TASK is required when ctx is not an Activity. Otherwise it broadcasts
     * updateOrderFromNotification carrying the whole order as Gson JSON.
     */
    public static void pushTracking(Context ctx, RDOrder order) {


        Log.d(TAG, "topActivity:: " + order.orderNo);

        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        boolean isHome = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            // An empty task list yields null here, which leaves isHome false and falls through to
            // the broadcast.
            ActivityManager.RecentTaskInfo ti = tasks.isEmpty() ? null : tasks.get(0).getTaskInfo();

            if (ti != null && ti.topActivity != null && ti.topActivity.getClassName().equals("com.valtavia.e2me.Order.TrackingActivity")) {
                isHome = true;
            }

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            List<ActivityManager.RunningTaskInfo> task = activityManager.getRunningTasks(10);
            ActivityManager.RunningTaskInfo ti = task.get(0);
            if (ti.topActivity.getClassName().equals("com.valtavia.e2me.Order.TrackingActivity")) {
                isHome = true;
            }
        }

        if (isHome) {
            Intent i = new Intent(ctx, TrackingActivity.class);
            Gson gson = new Gson();
            i.putExtra("orderKey", order.orderKey);

            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(i);

        } else {

            Intent intent = new Intent("updateOrderFromNotification");
            Gson gson = new Gson();
            String orderString = gson.toJson(order);
            intent.putExtra("order", orderString);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);


        }

    }





    /**
     * Watches preUserOrders/<userId>, ordered by the child named userId, and keeps preUserOrders
     * sorted. It sends no broadcast and changes no flag, so readers pick up the list when they
     * next look. It does not detach an earlier listener itself.
     */
    public static void listenToPreUserOrders(final Context ctx) {

        RDUser user = RDFileManager.getInstance().readUser(ctx);

        preUserOrdersRef = FirebaseDatabase.getInstance().getReference("preUserOrders/" + user.userId);

        final Query query = preUserOrdersRef.orderByChild(user.userId);


        System.out.println("------------------------ addValueEventListener preUserOrders -------------------------------");

        preUserOrdersListner =  new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // Cleared first so the list matches the snapshot, and stays empty when the node
                // has no data.
                preUserOrders.clear();

                Object object = dataSnapshot.getValue();

                if (object == null) {

                    System.out.println("------------------------  listenToPreUserOrders NO Orders -------------------------------");
                } else {

                    for (DataSnapshot item_snapshot : dataSnapshot.getChildren()) {
                        RDOrder order = item_snapshot.getValue(RDOrder.class);

                        preUserOrders.add(order);
                    }

                    preUserOrders = RDPaymentsActivity.sortOrders(preUserOrders);


                    System.out.println("------------------------  listenToPreUserOrders preUserOrders ------------------------------- " + preUserOrders.size());

                }


            }

            @Override
            public void onCancelled (@NonNull DatabaseError databaseError){
                System.out.println("------------------------  listenToPreUserOrders ERROR -------------------------------" + databaseError.getMessage());

            }
        };

        query.addValueEventListener(preUserOrdersListner);

    }




}
