/*
 * Handles incoming Firebase Cloud Messaging data messages, sending each by a type field to topic
 * changes, screen launches, local broadcasts, stored-user updates or order tracking writes.
 * onMessageReceived registers a local receiver once per service instance and passes the data map
 * to processPushNotification. processPushNotification parses the JSON string under "trigger" and
 * switches on its "type"; when no trigger is present, it switches on a top-level "type" entry
 * instead. Many branches read the stored user and compare its id or keys with keys in the message,
 * and several check the app's top activity so a screen already on view is not pushed again. Static
 * fields hold state shared across messages: the last recorded location, the last offered order key
 * and a flag that blocks driver offers while set.
 */
package com.valtavia.e2me;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Help.RDHelpActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Map.RDLatLong;
import com.valtavia.e2me.OnDemand.OnDemandDeliveryActivity;
import com.valtavia.e2me.OnDemand.RDDriverManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.RDDriver;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag for most Log calls here; the location branch logs under its own tag, and a few
     * branches print to standard output instead.
     */
    private static final String TAG = "FirebaseMessaging";
    /**
     * Last location written to an order by the location branch. It is static, so it persists
     * across messages and service instances while the process lives, and it is null until the
     * first fix is recorded.
     */
    private static RDLatLong prevLatLong;

    /**
     * Order key of the most recent driver offer that passed every check. It is public and static
     * so other classes can read it after the "cTeamPushRecieved" broadcast. In the trigger path it
     * is assigned before the null check on orderKey, so it can become null.
     */
    public static String orderToPush;
    /**
     * While true, both offer branches skip broadcasting a new offer. In this class the receiver
     * below only ever resets it to false.
     */
    public static boolean isDeliveryAcceptanceVShowing;

    /**
     * Entry point for each incoming message. Data-payload messages go to processPushNotification,
     * and a notification payload is only logged. The receiver registration must come first so the
     * acceptance-screen flag can be cleared while messages arrive.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // isFirstRun is an instance field, so each new service instance registers the receiver
        // once, and onDestroy unregisters it only when this registration happened.
        if (!isFirstRun){
            isFirstRun = true;
            LocalBroadcastManager.getInstance(this).registerReceiver(deliveryAcceptanceVShowing,
                    new IntentFilter("deliveryAcceptanceVShowing"));
        }

        Log.i(TAG, "RDPushManager processPushNotification <<==========>> ");
        Log.i(TAG, "RDPushManager From: " + remoteMessage.getFrom());

        Log.i(TAG, "RDPushManager Data: " + remoteMessage.getData());
        Log.i(TAG, "RDPushManager Notification: " + remoteMessage.getNotification());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Log.i(TAG, "RDPushManager Message data payload: " + remoteMessage.getData());
            // getData holds the message's string key-value pairs; trigger-based messages carry a
            // JSON object encoded as a string under "trigger".
            Map<String, String> params = remoteMessage.getData();
            String trigger = params.get("trigger");

            Log.i(TAG, "RDPushManager params: " + trigger);

            if (params != null) {
                processPushNotification(params);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Notification payloads get no handling beyond this log line; all behaviour comes from
            // the data map.
            Log.i(TAG, "RDPushManager Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


    /**
     * Runs two separate try blocks over the same params. The first handles only the driver ping,
     * and the second handles every other trigger type plus the top-level type path. A
     * JSONException in either block is logged and ends only that block. JSONObject.get throws
     * JSONException for a missing key, so a trigger missing a field that a branch reads ends that
     * branch in the catch.
     */
    private void processPushNotification(Map<String, String> params) {

        Log.i(TAG, "RDPushManager processPushNotification <<==========>> " + params.get("type"));

        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        try {

            // A ping trigger also goes through the second block, where no named type matches, so
            // it reaches the final else there, which reads "orderKey".
            if (params.get("trigger") != null) {

                JSONObject trigger = new JSONObject(params.get("trigger"));

                String type = String.valueOf(trigger.get("type"));

                // Only this type is handled in the first block. The trigger is parsed again in the
                // second block because the two blocks fail independently.
                if (type.equals("sendSilentPushToPingDriver")) {

                    Context mContext = getApplicationContext();

                    RDUser user = RDFileManager.getInstance().readUser(mContext);
                    Log.i(TAG, "RDPushManager >> ------------------------------MyFirebaseMessagingService  sendSilentPushToPingDriver <<<<<<<< ");

                    // Drivers with fewer than two active orders (zero or one) subscribe to a topic
                    // named by their own user id and are added as active C-team drivers at
                    // MapActivity's current location. Drivers at two or more orders only report
                    // their count. For example, with one active order, the driver subscribes; with
                    // two, the report reads "driverActiveOrders 2".
                    if (RDUser.isUserDriver(mContext) == true) {
                        String userName = user.firstName + "\n" + user.surName;
                        if (RDButtonsManager.driverActiveOrders.size() < 2) {
                            RDPushManager.subscribeToTopic(user.userId);
                            RDDriverManager.addActiveCTeamDriver(mContext, user, MapActivity.mCurrentLocation, true);
                            // The hub name in the report is looked up from a geohash of the
                            // current location; with no location yet, the report ends with an
                            // empty string.
                            final String geoHash = MapActivity.mCurrentLocation != null ? GeoHash.fromLocation(MapActivity.mCurrentLocation, 5).toString() : null;
                            RDSlackManager.driver_ping(mContext, userName, user.mobilNo + "\n" + user.userId + "\nRecieved SilentPushToPingDriver \nSubscribing to Cteam Orders\n" + (geoHash != null ? RDHub.getHubName(geoHash) : ""));
                        } else {
                            RDSlackManager.driver_ping(mContext, userName, "driverActiveOrders " + RDButtonsManager.driverActiveOrders.size());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(TAG, "RDPushManager >> ------------------------------MyFirebaseMessagingService  catch 2 " + e);

        }
        // Main dispatch on the trigger's "type". Each branch reads only the trigger fields it
        // needs, and the final else covers every type not named here.
        try {
            if (params.get("trigger") != null) {

                JSONObject trigger = new JSONObject(params.get("trigger"));

                Context mContext = getApplicationContext();
                Log.d(TAG, "type: " + trigger.get("type"));
                String type = trigger.get("type").toString();

                Log.i(TAG, "RDPushManager >> ------------------------------MyFirebaseMessagingService  processPushNotification type " + type);
                // Opens tracking for the order when the stored user's id equals "userKey" and the
                // cart is not being edited, unless tracking or the alert screen is already on top.
                if (type.equals("itemOutOfStock")) {

                    String orderKey = null;

                    if (trigger.get("orderKey") != null)
                        orderKey = trigger.get("orderKey").toString();

                    String userKey = null;

                    if (trigger.get("userKey") != null)
                        userKey = trigger.get("userKey").toString();

                    ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
                    // getRunningTasks has been deprecated since API 21. From M onward, the top
                    // activity is read from this app's own tasks via getAppTasks. The pre-M path takes
                    // element 0 unchecked, so an empty task list there throws IndexOutOfBoundsException,
                    // which the JSONException catch does not handle.
                    if (VERSION.SDK_INT >= VERSION_CODES.M) {
                        // getAppTasks lists only this app's tasks; the first task's topActivity is
                        // the screen compared with the two class names, and a null topActivity
                        // lets the branch go on.
                        List< ActivityManager.AppTask > tasks = mActivityManager.getAppTasks();

                        if (!tasks.isEmpty() && tasks.get(0).getTaskInfo().topActivity != null &&
                                (tasks.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Order.TrackingActivity") ||
                                tasks.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity") )) {
                            return;
                        }
                    } else if (VERSION.SDK_INT < VERSION_CODES.M) {

                        List< RunningTaskInfo > runningTaskInfo = mActivityManager.getRunningTasks(10);

                        if (runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Order.TrackingActivity") ||
                                runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity") ) {
                            return;
                        }
                    }

                    RDUser user = RDFileManager.getInstance().readUser(mContext);
                    RDCart cart = RDCart.getInstance();

                    // Requires a stored user whose userId matches the message's userKey, a present
                    // order key and a cart not in edit mode. For example, if userIsEditingOrder is
                    // true, nothing is opened.
                    if (user != null && user.userId.equals(userKey) && orderKey != null & cart.userIsEditingOrder == false) {
                        pushTracking(mContext, orderKey);
                    }
                } else if (type.equals("replacementItemAdded")) {

                    // Same flow as itemOutOfStock, but it matches on the user's storeKey instead
                    // of user id and does no top-activity check before opening tracking.
                    String orderKey = null;

                    if (trigger.get("orderKey") != null)
                        orderKey = trigger.get("orderKey").toString();

                    String storeKey = null;

                    if (trigger.get("storeKey") != null)
                        storeKey = trigger.get("storeKey").toString();

                    ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);

                    List< RunningTaskInfo > runningTaskInfo = mActivityManager.getRunningTasks(10);

                    RDUser user = RDFileManager.getInstance().readUser(mContext);
                    RDCart cart = RDCart.getInstance();

                    // storeKey is checked for null before equals is called on user.storeKey, and
                    // all conditions must hold before tracking is pushed.
                    if (user != null && storeKey != null && user.storeKey.equals(storeKey) && orderKey != null & cart.userIsEditingOrder == false) {
                        pushTracking(mContext, orderKey);
                    }
                }else if (type.equals("sendCTeamDriverOffer")) {

                    Log.i(TAG, "RDPushManager  >> ------------------------------ sendCTeamDriverOffer ");

                    // Unlike the other trigger branches, orderKey and driverKey are read from the
                    // top-level params map, not from the trigger JSON.
                    String orderKey = params.get("orderKey");
                    String driverKey = params.get("driverKey");

                    Log.i(TAG, "RDPushManager  >> ------------------------------ sendCTeamDriverOffer params.get driverKey:" + driverKey);
                    Log.i(TAG, "RDPushManager  >> ------------------------------ sendCTeamDriverOffer params.get driverKey:" + orderKey);
                    RDUser user = RDFileManager.getInstance().readUser(mContext);

                    ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
                    boolean isAcceptanceVAlreadyShowing = false;

                    // Skips the offer when the acceptance screen is already the top activity. From
                    // M onward it reads the app's own first task, with empty-list and null checks;
                    // before M it reads the first running task.
                    if (VERSION.SDK_INT >= VERSION_CODES.M) {
                        List< ActivityManager.AppTask > tasks = mActivityManager.getAppTasks();
                        isAcceptanceVAlreadyShowing = !tasks.isEmpty() && tasks.get(0).getTaskInfo().topActivity != null && tasks.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV");
                    } else {
                        List< RunningTaskInfo > runningTaskInfo = mActivityManager.getRunningTasks(3);
                        isAcceptanceVAlreadyShowing = runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV");
                        Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer getClassName:" + runningTaskInfo.get(0).topActivity.getClassName());
                    }

                    if (isAcceptanceVAlreadyShowing == false && user != null) {
                        Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer orderKey:" + orderKey);
                        Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer userIb:" + user.userId);
                        Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer driverKey:" + driverKey);
                        Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer RDButtonsManager.driverActiveOrders.size():" + RDButtonsManager.driverActiveOrders.size());

                        // An offer is only passed on to the driver it was addressed to, while that
                        // driver has fewer than two active orders and the acceptance-screen flag
                        // is clear.
                        if (user.userId.equals(driverKey) && RDButtonsManager.driverActiveOrders.size() < 2 && isDeliveryAcceptanceVShowing == false) {
                            Log.i(TAG, "RDPushManager>> ------------------------------ sendCTeamDriverOffer driverActiveOrders >>>>>>>" + RDButtonsManager.driverActiveOrders.size());

                            // With exactly one active order, the offer is dropped while that order
                            // is still "Order Placed" or "Order Accepted". For example, one order
                            // "On Route" lets the offer through, but one order "Order Accepted"
                            // returns here.
                            if (RDButtonsManager.driverActiveOrders.size() > 0) {
                                RDOrder order = RDButtonsManager.driverActiveOrders.get(0);
                                if (order.orderStatus.equals("Order Placed") == true || order.orderStatus.equals("Order Accepted") == true) {
                                    return;
                                }
                            }

                            Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer pushing Acceptance sendBroadcast >>>>>>>");
                            orderToPush = orderKey;

                            if (orderKey != null) {
                                // In-process broadcast carrying the order key; receivers
                                // registered for "cTeamPushRecieved" with LocalBroadcastManager
                                // handle showing the offer.
                                Intent intent = new Intent("cTeamPushRecieved");
                                intent.putExtra("orderKey", orderKey);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            }
                        }
                    }
                }else if (type.equals("silentSubscribeToHub")) {

                    RDUser user = RDFileManager.getInstance().readUser(mContext);
                    // Only users holding a driver key or a B-team driver key subscribe to hub
                    // pushes and to the hub function for the given order. The trigger must carry
                    // "orderKey" here, or JSONException ends the branch before the logs run.
                    if(user != null && (user.driverKey != null || user.driverBTeamKey != null)){
                        RDPushManager.subscribeToHubPush(mContext);

                        String orderKey = trigger.get("orderKey").toString();
                        RDPushManager.subscribeDriverToHubFunction(mContext, orderKey);
                        Log.d(TAG, "driverKey: " + trigger.get("driverKey"));
                        Log.d(TAG, "orderStatus: " + trigger.get("orderStatus"));

                    }

                }else if (type.equals("SilentPushToUnSubscribeToOrder")) {
                    // The topic name is the order key with the "/topics/" prefix, so order "A1"
                    // unsubscribes "/topics/A1".
                    String orderKey = trigger.get("orderKey").toString();
                    RDPushManager.unSubscribeToTopic("/topics/"+orderKey);

                }else if (type.equals("silentUnsubsribeToDriverCapacity" )) {

                    // The topic name is the prefix plus the hub value, so hub "H1" gives
                    // "/topics/driverAtFullCapacityH1".
                    String hub = trigger.get("hub").toString();
                    RDPushManager.unSubscribeToTopic("/topics/driverAtFullCapacity" + hub);
                }else if (type.equals("silentUnsubsribeToDriverCapacity2" )) {

                    // Same pattern with the "driverAtFullCapacity2" prefix. After unsubscribing,
                    // this branch posts the "drivers available" notification, clears the stored
                    // full-capacity flag and asks banners to refresh.
                    String hub = trigger.get("hub").toString();
                    RDPushManager.unSubscribeToTopic("/topics/driverAtFullCapacity2" + hub);
                    Log.i(TAG, "unSubscribeToTopic <<==========>> driverAtFullCapacity2" + hub);
                    sendLocalNotification();
                    SharedPreferences preferences = mContext.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                    preferences.getBoolean("driverAtFullCapacity", false);
                    Editor edit = preferences.edit();
                    // commit writes the preference synchronously, so the flag is false before the
                    // banner broadcast goes out.
                    edit.putBoolean("driverAtFullCapacity", false);
                    edit.commit();

                    Intent intent = new Intent("showBannerDriversAvailable");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    Log.i(TAG, "------------------------ Banners RDDriverCapacityManager sendBroadcast showBannerDriversAvailable -------------------------------" + hub);

                }else if (type.equals("silentSubsribeBTeamDrivers")) {

                    Log.i(TAG, "RDPushManager MyFirebaseMessagingService silentSubsribeBTeamDrivers ");
                    RDUser user = RDFileManager.getInstance().readUser(mContext);
                    if(user != null && user.driverBTeamKey != null){
                        // getBoolean throws JSONException when "subscribe" is missing or not a
                        // boolean value. A false value changes nothing, and neither subscribes nor
                        // unsubscribes.
                        Boolean subscribe = trigger.getBoolean("subscribe");
                        if(subscribe) {
                            RDButtonsManager.isBTeamSubscribed = true;
                            Log.i(TAG, "RDPushManager >> ------------------------------ silentSubsribeBTeamDrivers subscribe");
                            // With zero active orders the driver subscribes to hub pushes. With
                            // one order it subscribes only once that order is "On Route",
                            // "Doorbell" or "Order Delivered". With two or more it is unsubscribed
                            // and the flag is cleared. For example, one "Order Placed" order
                            // leaves the flag true without subscribing.
                            if(RDButtonsManager.driverActiveOrders.size() == 0 || RDButtonsManager.driverActiveOrders.size() == 1){
                                if (RDButtonsManager.driverActiveOrders.size() == 1) {
                                    RDOrder order = RDButtonsManager.driverActiveOrders.get(0);
                                    if( order.orderStatus.equals("On Route") == true ||
                                            order.orderStatus.equals("Doorbell") == true ||
                                            order.orderStatus.equals("Order Delivered") == true){
                                        RDPushManager.subscribeToHubPush(mContext);
                                    }
                                }else{
                                    RDPushManager.subscribeToHubPush(mContext);
                                }

                            }else{
                                Log.i(TAG, "RDPushManager >> ---------------------------------silentSubsribeBTeamDrivers UNsubscribe ");
                                RDButtonsManager.isBTeamSubscribed = false;
                                RDDriver.unsubsribeBTeamDriver(mContext);
                            }

                        }

                    }

                } else if (type.equals("help")) {

                    // This trigger path checks the top activity with getRunningTasks on every SDK
                    // level and starts the help screen directly.
                    ActivityManager mActivityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
                    List< RunningTaskInfo > runningTaskInfo = mActivityManager.getRunningTasks(10);
                    Log.d(TAG, "RDPushManager topActivity: " + runningTaskInfo.get(0).topActivity.getClassName());
                    if( !runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Help.RDHelpActivity") &&
                            !runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")) {

                        Log.d(TAG, "RDPushManager >> ------------------------------MyFirebaseMessagingService  PUSH: RDHelpActivity  type " + type);

                        Intent i = new Intent(getApplicationContext(), RDHelpActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context, not from an activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(i);
                    }
                }else if (type.equals("sendSilentPushToDriversForLocation")) {
                    String driverKey = trigger.get("driverKey").toString();

                    RDUser user = RDFileManager.getInstance().readUser(mContext);

                    // Only the driver named in the trigger is asked to update its location; the
                    // previous geohash is passed along in the "updateLocationOnDB" broadcast.
                    if (user != null && user.userId.equals(driverKey)) {
                        String prevGeoHash = trigger.get("prevGeoHash").toString();
                        Intent intent = new Intent("updateLocationOnDB");
                        intent.putExtra("prevGeoHash", prevGeoHash);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                }else if (type.equals("sendSilentPushToAlocateHub")) {

                    RDUser user = RDFileManager.getInstance().readUser(mContext);
                    String userId = trigger.get("userId").toString();

                    // Applies only to a driver (either key set) whose userId matches the trigger's
                    // "userId".
                    if(user != null && (user.driverKey != null || user.driverBTeamKey != null) && user.userId.equals(userId)){

                        System.out.println("RDPushManager >> ------------------------------ sendSilentPushToAlocateHub ");

                        String hub = trigger.get("hub").toString();
                        String token = trigger.get("token").toString();
                        String preHub = trigger.get("preHub").toString();

                        // The update has the shape {"deviceToken": {"hub", "preHub", "token"}}.
                        // preHub is filled from the stored user's hub before the new hub is saved
                        // at the end of this branch. For example, a stored hub "H1" and a new hub
                        // "H2" send preHub "H1", and the user is then saved with hub "H2".
                        Map<String, Object> map = new HashMap<>();
                        Map<String, Object> objMap = new HashMap<>();

                        objMap.put("hub", hub);
                        objMap.put("preHub",user.hub);
                        objMap.put("token", user.token);
                        map.put("deviceToken", objMap);

                        RDDriver.updateDriverToken(map, user.userId, mContext);

                        // Only one key is replaced with the hub value: driverKey if set, otherwise
                        // driverBTeamKey.
                        if(user.driverKey != null){
                            user.driverKey = hub;
                        }else if(user.driverBTeamKey != null){
                            user.driverBTeamKey = hub;
                        }

                        user.hub = hub;
                        // The user is saved before the listener update so that the update works
                        // from the new hub.
                        RDFileManager.getInstance().saveUser(user, mContext);
                        RDButtonsManager.getInstance().updateListners(MyFirebaseMessagingService.this);

                    }
                }else if (type.equals("sendSilentPushForLatLong")) {

                    // The list written to the order is the trigger's trackingLatLongs, each
                    // element converted to RDLatLong with Gson, plus the current location when it
                    // qualifies.
                    String orderKey = trigger.get("orderKey").toString();
                    ArrayList< RDLatLong > trackingLatLongs  = new ArrayList<>();
                    JSONArray objects = (JSONArray) trigger.get("trackingLatLongs");

                    if(objects != null){
                        for (int i = 0; i < objects.length(); i++) {
                            JSONObject json_data = objects.getJSONObject(i);
                            RDLatLong latLong = new Gson().fromJson(String.valueOf(json_data), RDLatLong.class);
                            trackingLatLongs.add(latLong);
                        }
                    }

                    // With no current location, nothing is written to the order; location tracking
                    // is requested by broadcast and an error naming the stored user is reported.
                    // This step expects a stored user.
                    if( MapActivity.mCurrentLocation == null) {

                        Intent intent = new Intent("enableLocationTracking");
                        intent.putExtra("enableLocationTracking", true);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        RDUser user = RDFileManager.getInstance().readUser(mContext);

                        RDSlackManager.logErrorToSlackWithTitle(getApplicationContext(), "Driver Route location Error  android", user.firstName + " " + user.surName + "  " + user.userId);
                    }else{

                        RDLatLong latLong = new RDLatLong();
                        latLong.latitude = MapActivity.mCurrentLocation.getLatitude();
                        latLong.longitude = MapActivity.mCurrentLocation.getLongitude();

                        // distance stays 0 when there is no earlier point, and the prevLatLong ==
                        // null test then records the first fix.
                        double distance = 0;
                        if(prevLatLong != null) {
                            distance = RDUtils.distanceBetweenLatLongs(latLong, prevLatLong);
                        }
                        Log.i("SilentPushForLatLong", "mCurrentLocation  <<=>> " + MapActivity.mCurrentLocation + "distance: " + distance);
                        // Only record a new point after moving more than 30 units or on the first fix
                        if(distance > 30 || prevLatLong == null) {
                            prevLatLong = latLong;
                            trackingLatLongs.add(latLong);
                            Map<String, Object> dataToSave = new HashMap<String, Object>();
                            dataToSave.put("trackingLatLongs", trackingLatLongs);
                            // The whole list, including the server-sent points, is saved under
                            // "trackingLatLongs" on the order.
                            RDOrderDBManager.updateDBOrder(dataToSave, orderKey);
                            Log.i("SilentPushForLatLong", "mCurrentLocation  <<=>> sending " + MapActivity.mCurrentLocation + "distance: " + distance);
                        }
                    }
                } else{
                    // Fallback for every other trigger type; it requires an "orderKey" field. Only
                    // "tracking" and "onDemand" types with an order key other than "ADMIN" can
                    // open tracking.
                    String orderKey = trigger.get("orderKey").toString();

                    if((type.equals("tracking") == true || type.equals("onDemand") == true) && orderKey.equals("ADMIN")==false) {

                        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
                        // getRunningTasks is used on every SDK level here. An empty list counts as
                        // "not on screen" and lets tracking open.
                        List< RunningTaskInfo > runningTaskInfo = mActivityManager.getRunningTasks(10);
                        Log.d(TAG, "topActivity: " + (runningTaskInfo.isEmpty() ? null : runningTaskInfo.get(0).topActivity.getClassName()));
                        if( runningTaskInfo.isEmpty() || !runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Order.TrackingActivity") &&
                                !runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Cart.CartActivity") &&
                                !runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Cart.RDEditCartVarientActivity") &&
                                !runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity") ) {
                            RDUser user = RDFileManager.getInstance().readUser(mContext);

                            // Users with no driver, B-team or C-team key get tracking for
                            // "tracking" types; an "onDemand" type opens tracking without that key
                            // check.
                            if (user != null && (user.driverKey == null && user.driverBTeamKey == null && user.driverCTeamKey == null) || type.equals("onDemand")) {

                                pushTracking(mContext, orderKey);


                            }
                        }
                    }
                }

            } else if (params.get("type") != null) {

                // Top-level path for messages with no trigger, reading "type" directly from
                // params. The offer here follows the same checks as the trigger version, with the
                // user-null check made after the screen check.
                if (params.get("type").equals("sendCTeamDriverOffer")) {
                    System.out.println("RDPushManager >> ------------------------------ sendCTeamDriverOffer ");

                    String orderKey = params.get("orderKey");
                    String driverKey = params.get("driverKey");

                    System.out.println("RDPushManager >> ------------------------------ sendCTeamDriverOffer driverKey:" + driverKey);

                    Context mContext = getApplicationContext();

                    RDUser user = RDFileManager.getInstance().readUser(mContext);

                    ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);

                    if (VERSION.SDK_INT >= VERSION_CODES.M) {
                        List< ActivityManager.AppTask > tasks = mActivityManager.getAppTasks();

                        // Like the trigger path above, this path checks the task list and topActivity
                        // before reading its class name.
                        if (!tasks.isEmpty() && tasks.get(0).getTaskInfo().topActivity != null && tasks.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV")) {
                            return;
                        }
                    } else {

                        List< RunningTaskInfo > runningTaskInfo = mActivityManager.getRunningTasks(10);
                        System.out.println("RDPushManager >> ------------------------------ sendCTeamDriverOffer getClassName:" + runningTaskInfo.get(0).topActivity.getClassName());

                        if (runningTaskInfo.get(0).topActivity != null && runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV")) {
                            return;
                        }
                    }

                    // With no stored user there is no id to compare with driverKey, so the offer
                    // is dropped.
                    if (user == null) {
                        return;
                    }
                    System.out.println("RDPushManager >> ------------------------------ sendCTeamDriverOffer orderKey:" + orderKey);
                    System.out.println("RDPushManager >> ------------------------------ sendCTeamDriverOffer userIb:" + user.userId);
                    System.out.println("RDPushManager >> ------------------------------ sendCTeamDriverOffer driverKey:" + driverKey);
                    System.out.println("RDPushManager >> ------------------------------ sendCTeamDriverOffer RDButtonsManager.driverActiveOrders.size():" + RDButtonsManager.driverActiveOrders.size());

                    if (user.userId.equals(driverKey) && RDButtonsManager.driverActiveOrders.size() < 2 && isDeliveryAcceptanceVShowing == false) {

                        System.out.println("RDPushManager >> ------------------------------ sendCTeamDriverOffer driverActiveOrders >>>>>>>" + RDButtonsManager.driverActiveOrders.size());

                        if (RDButtonsManager.driverActiveOrders.size() > 0) {
                            RDOrder order = RDButtonsManager.driverActiveOrders.get(0);
                            if (order.orderStatus.equals("Order Placed") == true || order.orderStatus.equals("Order Accepted") == true) {
                                return;
                            }
                        }

                        System.out.println("RDPushManager >> ------------------------------ sendCTeamDriverOffer pushing Acceptance sendBroadcast >>>>>>>");

                        orderToPush = orderKey;

                        // The broadcast also requires a user id, on top of the offer checks above.
                        if (orderKey != null && user.userId != null) {
                            Intent intent = new Intent("cTeamPushRecieved");
                            intent.putExtra("orderKey", orderKey);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    }

                }else if (params.get("type").equals("Activation")) {
                    // Asks in-process receivers to log the driver out through the
                    // "logOutFromDeiverActivation" action; nothing else is done here.
                    Intent intent = new Intent( "logOutFromDeiverActivation");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                }else if (params.get("type").equals("ActivationOnDemand")) {
                    // Expects a stored user. The user is fetched again by id, and a marker string
                    // is stored under "ActivationOnDemand" for later reads of the same
                    // preferences.
                    Context mContext = getApplicationContext();
                    RDUser user = RDFileManager.getInstance().readUser(mContext);
                    RDUser.getInstance().fetchUserWithId(user.userId, getApplicationContext());

                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE );
                    Editor e = preferences.edit();
                    e.putString("ActivationOnDemand", "ActivationOnDemand" );
                    e.commit();


                }else if (params.get("type").equals("help")) {

                    Log.d(TAG, "RDPushManager LocalBroadcastManager pushHelpActivity: ");



                    ActivityManager mActivityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

                    if (VERSION.SDK_INT >= VERSION_CODES.M) {
                        List< ActivityManager.AppTask > tasks = mActivityManager.getAppTasks();

                        // Unlike the offer check, this M+ path does not guard against a null
                        // topActivity before reading its class name.
                        if (!tasks.isEmpty() && (tasks.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Help.RDHelpActivity") ||
                                tasks.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity") )) {
                            return;
                        }
                    } else {

                        List< RunningTaskInfo > runningTaskInfo = mActivityManager.getRunningTasks(3);
                        Log.i(TAG, "RDPushManager  topActivity: " + runningTaskInfo.get(0).topActivity.getClassName());

                        if (runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Help.RDHelpActivity")||
                                runningTaskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")) {
                            return;
                        }
                    }

                    Log.d(TAG, "RDPushManager >> ------------------------------ PUSH: RDHelpActivity  type help");

                    // Here help is shown through a "pushHelpActivity" broadcast, whereas the
                    // trigger "help" path starts RDHelpActivity directly.
                    Intent intent = new Intent("pushHelpActivity");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);



                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

            Log.i(TAG, "RDPushManager >> ------------------------------MyFirebaseMessagingService  catch " + e);

        }
    }

    /**
     * Clears isDeliveryAcceptanceVShowing when a "deliveryAcceptanceVShowing" local broadcast
     * arrives, which lets later driver offers through again.
     */
    private BroadcastReceiver deliveryAcceptanceVShowing = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isDeliveryAcceptanceVShowing = false;
        }
    };

    /**
     * Per-instance marker that the receiver was registered; it pairs registration in
     * onMessageReceived with unregistration in onDestroy.
     */
    private boolean isFirstRun = false;

    /**
     * Unregisters only when this instance registered, since unregistering a receiver that was
     * never registered would fail.
     */
    @Override
    public void onDestroy() {
        if (isFirstRun) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(deliveryAcceptanceVShowing);
        }
        super.onDestroy();
    }
    /**
     * Posts the "drivers available" notification. A tap opens the on-demand screen when a
     * non-empty "driverAtFullCapacity3" value is stored; otherwise it opens the specials screen or
     * the super-section screen, depending on the config flag.
     */
    private void sendLocalNotification() {


        Log.i(TAG, "noti <<==========>> ");
        Context mContext = getApplicationContext();
        Intent notificationIntent;
        SharedPreferences preferences = mContext.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        Editor edit = preferences.edit();
        // The default is the empty string, so a missing key takes the else path in the same way as
        // a stored empty value.
        String driverAtFullCapacityUid = preferences.getString("driverAtFullCapacity3", "");

        if(driverAtFullCapacityUid != null && driverAtFullCapacityUid.length() > 0 ){
           notificationIntent = new Intent(this, OnDemandDeliveryActivity.class);
        }else{
            if(ConfigManager.getInstance().settings.foodeezSpecialsOnly)
                notificationIntent = new Intent(getApplicationContext(), RDSuperSpecialsActivity.class);
            else
                notificationIntent = new Intent(this, RDSuperSectionActivity.class);
        }

        // CLEAR_TOP brings back an existing instance of the target screen by closing the
        // activities above it, instead of stacking a duplicate.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire once, and FLAG_IMMUTABLE is one of the
        // mutability flags Android requires from API 31.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The sound is addressed as an android.resource URI built from the package name and the
        // raw resource id.
        String path = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.driver_available_now;
        Uri alarmsound= Uri.parse(path);

        BitmapDrawable bd=(BitmapDrawable) this.getResources().getDrawable(R.drawable.doorbell_background);
        Bitmap iconLarge = bd.getBitmap();

        // The builder is given channel ID "11"; from API 26 the notification is shown on that
        // channel, and the channel's sound settings apply there.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext(), "11")
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setLargeIcon(iconLarge)
                        .setContentTitle("Drivers Available for delivery now!")
                       .setContentText("Thank you for your patience \uD83C\uDF08\uD83D\uDE4F\uD83D\uDC4D\uD83C\uDFFD")
                        .setSound(alarmsound)
                        .setAutoCancel(true)
                        .setContentIntent(mPendingIntent);

        // A fixed id means a new notification replaces an earlier one with id 2 that is still
        // showing.
        int notificationId = 2;
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mNotificationManager.notify(notificationId, mBuilder.build());

    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Opens TrackingActivity for the order. SINGLE_TOP with CLEAR_TOP reuses an existing instance,
     * and NEW_TASK allows starting from a non-activity context. orderKey must be non-null; every
     * caller here checks for null or builds it with toString, and an empty key starts nothing.
     */
    private void pushTracking(Context context, String orderKey){
        Log.i(TAG, "RDPushManager PUSH: TrackingActivity orderKey: "+ orderKey);
        Intent intent = new Intent(context, TrackingActivity.class);
        Gson gson = new Gson();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (orderKey.length() > 0 ) {
            intent.putExtra("orderKey", orderKey);
            context.startActivity(intent);
        }
    }
}
