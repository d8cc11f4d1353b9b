/*
 * Builds Firebase Cloud Messaging payloads for order, stock, replacement and help events and posts
 * them through one shared Volley queue, and manages which FCM topics this device is subscribed to
 * for the signed-in user's roles. Every send method builds nested Hashtable maps: a notification
 * block, a data block holding a trigger map with a type string, and a "to" topic. It then hands
 * them to sendPushWithParameters, which serialises them to JSON and queues a POST using the header
 * from getKey. Subscription methods derive topic names from user, order and store keys, shortening
 * driver keys to a configured hash precision, and call subscribeToTopic or unSubscribeToTopic,
 * which only log the outcome. The "userDefaults" preferences and the store keys saved through
 * RDFileManager are state shared by subscribe, unsubscribe and processsStorePushKeys.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valtavia.e2me.BackOffice.RDSoldOutItem;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.Settings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member is static; the only state held is the lazily created request queue.
 */
public class RDPushManager {

    /**
     * Read only through getRequestQueue, which creates it once and then returns the same instance.
     */
    private static RequestQueue requestQueue;

    /** The app's one Volley queue, for pushes and Slack logs alike. */
    static synchronized RequestQueue getRequestQueue(Context context) {
        // Synchronized lazy creation means concurrent first callers still get one queue, and the
        // application context keeps the queue from holding on to the Activity passed in.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Uses orderKey as the topic as well, so orderKey "o1" sends to /topics/o1 with o1 also in the
     * trigger data.
     */
    public static void sendPushWithTitle(Context activity, String message, String title, String orderKey, boolean silent) {
        sendPushWithTitle(activity, message, title, orderKey, orderKey, silent);
    }

    public static void sendOnDemandPushWithTitle(Context activity, String message, String title, String hubCode, String orderKey) {

        // The hub code is used exactly as given, with no precision trimming here.
        String topic = "/topics/" + hubCode;

        // Hashtable rejects null values, so message, title and orderKey must all be non-null or
        // put throws NullPointerException.
        Map<String, Object> dataParameters = new Hashtable<>();
        dataParameters.put("type", "onDemand");
        dataParameters.put("orderKey", orderKey);

        Map<String, Object> data = new Hashtable<>();
        data.put("trigger", dataParameters);

        Map<String, Object> customizedPushParameters = new Hashtable<>();
        customizedPushParameters.put("body", message);

        customizedPushParameters.put("title", title);
        customizedPushParameters.put("sound", "chime.wav");

        // This is the payload shape every sender uses: notification for the displayed alert,
        // data.trigger for the receiving app's handler, and to for the topic.
        Map<String, Object> parameters = new Hashtable<>();
        parameters.put("notification", customizedPushParameters);
        parameters.put("data", data);
        parameters.put("to", topic);

        sendPushWithParameters(activity, parameters);
    }

    public static void sendPushItemOutOfStockToUser(Context activity, RDOrder order, RDSoldOutItem soldOutItem, boolean ignoreItem) {

        // The topic is the user's own push id rather than a hub or store, and the title needs
        // order.user to be non-null.
        String topic = "/topics/" + order.userPushId;
        String title = "Hi " + order.user.firstName;
        String body = "Unfortunately we removed " + soldOutItem.itemName + " from your order as it's temporarily sold out. Would you like to add a replacement to yor order or proceed without a replacement? \uD83D\uDE4F\uD83C\uDF08\uD83D\uDC4D\uD83C\uDFFD";

        // Picks one of three bodies. ignoreItem uses the plural wording. Otherwise a non-empty
        // variantAddOnName is appended to the item name, so item "Latte" with variant "Oat" reads
        // "removed Latte Oat". In any other case the default singular text stays.
        if (ignoreItem) {
            body = "Unfortunately we removed " + soldOutItem.itemName + " from your order as they are temporarily sold out. Would you like to add a replacements to yor order or proceed without a replacements? \uD83D\uDE4F\uD83C\uDF08\uD83D\uDC4D\uD83C\uDFFD";
        } else if (soldOutItem.variantAddOnName != null && soldOutItem.variantAddOnName.length() > 0) {
            body = "Unfortunately we removed " + (soldOutItem.itemName + " " + soldOutItem.variantAddOnName )+ " from your order as it's temporarily sold out. Would you like to add a replacement to yor order or proceed without a replacement? \uD83D\uDE4F\uD83C\uDF08\uD83D\uDC4D\uD83C\uDFFD";
        }

        Map<String, Object> dataParameters = new Hashtable<>();
        dataParameters.put("type", "itemOutOfStock");
        // Each optional key is added only when non-null, because Hashtable throws on null values;
        // the receiver gets only the keys that are known.
        if (soldOutItem.sectionId != null) dataParameters.put("sectionKey", soldOutItem.sectionId);
        if (soldOutItem.superSectionId != null) dataParameters.put("superSectionKey", soldOutItem.superSectionId);
        if (order.storeKey != null) dataParameters.put("storeKey", order.storeKey);
        if (order.orderKey != null) dataParameters.put("orderKey", order.orderKey);

        Map<String, Object> data = new Hashtable<>();
        data.put("trigger", dataParameters);

        Map<String, Object> customizedPushParameters = new Hashtable<>();
        customizedPushParameters.put("body", body);
        customizedPushParameters.put("title", title);
        // The badge is fixed at 1 rather than incremented.
        customizedPushParameters.put("badge", 1);
        customizedPushParameters.put("sound", "doorbell_sound.wav");

        Map<String, Object> parameters = new Hashtable<>();
        parameters.put("notification", customizedPushParameters);
        parameters.put("data", data);
        parameters.put("to", topic);

        sendPushWithParameters(activity, parameters);
    }

    public static void sendPushReplacementItemToStore(Context activity, String storeKey, String orderKey, String message, boolean refund) {

        // Sends to the store's topic, the same /topics/<storeKey> that subscribeToPush subscribes
        // store users to.
        String topic = "/topics/" + storeKey;
        String body = "Replacement item added";

        // refund true swaps the body to the proceed-without text; message is always used as the
        // title.
        if (refund) {
            body = "Proceed without Replacement";
        }

        Map<String, Object> dataParameters = new Hashtable<>();
        dataParameters.put("type", "replacementItemAdded");
        if (storeKey != null) dataParameters.put("storeKey", storeKey);
        if (orderKey != null) dataParameters.put("orderKey", orderKey);

        Map<String, Object> data = new Hashtable<>();
        data.put("trigger", dataParameters);

        Map<String, Object> customizedPushParameters = new Hashtable<>();
        customizedPushParameters.put("body", body);
        customizedPushParameters.put("title", message);
        customizedPushParameters.put("badge", 1);
        customizedPushParameters.put("sound", "newSound.wav");

        Map<String, Object> parameters = new Hashtable<>();
        parameters.put("notification", customizedPushParameters);
        parameters.put("data", data);
        parameters.put("to", topic);

        sendPushWithParameters(activity, parameters);
    }

    public static void sendPushWithTitle(Context activity, String message, String title, String orderKey, String hubCode, boolean silent) {

        // The topic comes from hubCode while orderKey only rides in the data block, so this
        // overload can target a hub and the four-argument one the order's own topic.
        String topic = "/topics/" + hubCode;

        Map<String, Object> dataParameters = new Hashtable<>();
        dataParameters.put("orderKey", orderKey);
        dataParameters.put("type", "tracking");
        // The topic is repeated inside trigger as well as in the top-level to field.
        dataParameters.put("to", topic);

        Map<String, Object> data = new Hashtable<>();
        data.put("trigger", dataParameters);

        Map<String, Object> customizedPushParameters = new Hashtable<>();
        customizedPushParameters.put("body", message);

        customizedPushParameters.put("title", title);
        // Both branches play a sound: true picks newSound.wav and false the doorbell sound.
        if (silent) {
            customizedPushParameters.put("sound", "newSound.wav");
        }
        else {
            customizedPushParameters.put("sound", "doorbell_sound.wav");
        }
        Map<String, Object> parameters = new Hashtable<>();
        parameters.put("notification", customizedPushParameters);
        parameters.put("data", data);
        parameters.put("to", topic);

        sendPushWithParameters(activity, parameters);

    }

    public static void sendPushToHubWithOrder(Context activity, RDOrder order) {

        System.out.println( "sendPushToHubWithOrder" );


        // A hashPrecision of 0 falls back to 5, so store.g "abcdefgh" gives hub code "abcde". The
        // value of g must hold at least precision characters for substring. When g is null, the
        // order's own hub field is used instead.
        ConfigManager.getInstance();
        int precision = ConfigManager.settings.hashPrecision;
        if ( precision == 0 ) {
            precision = 5;
        }
        String hubCode = order.store.g != null ? order.store.g.substring(0,precision) : null;
        if ( hubCode == null ) {
            hubCode = order.hub;
        }

        // The current cart's store wins over the order's store, and the chosen store must be
        // non-null because its name is read next.
        RDStore store = RDCart.getInstance().store;
        if ( store == null) {
            store = order.store;
        }

        String storeName = store.name;
        // The suburb is appended when known, so "Cafe" in "Newtown" becomes "Cafe Newtown".
        if ( store.address != null && store.address.suburb != null ) {
            storeName = store.name + " " + store.address.suburb;
        }

        String topic = "/topics/" + hubCode;

        Map<String, Object> dataParameters = new Hashtable<>();
        dataParameters.put("orderKey", order.orderKey);
        dataParameters.put("type", "hub");

        if ( order.orderNoString != null ) dataParameters.put("orderNoString", order.orderNoString);
        // Zero values for collectionTime, latitude and longitude are treated as absent and left
        // out of the payload.
        if ( order.collectionTime != 0 ) dataParameters.put("collectionTime", order.collectionTime);
        if ( store != null && store.address != null && store.address.latitude != 0 ) dataParameters.put("latitude", store.address.latitude);
        if ( store != null && store.address != null && store.address.longitude != 0 ) dataParameters.put("longitude", store.address.longitude );
        if ( storeName != null ) dataParameters.put("storeName", storeName );

        Map<String, Object> data = new Hashtable<>();
        data.put("trigger", dataParameters);

        Map<String, Object> customizedPushParameters = new Hashtable<>();
        customizedPushParameters.put("body", "Awaiting acceptance");

        // The title is set only when there is an order number; the body is always the fixed
        // awaiting text.
        if ( order.orderNoString != null ) customizedPushParameters.put("title", order.orderNoString);
        customizedPushParameters.put("sound", "chime.wav");
        Map<String, Object> parameters = new Hashtable<>();

        parameters.put("notification", customizedPushParameters);
        parameters.put("data", data);
        parameters.put("to", topic);
        parameters.put("badge", 1);
        sendPushWithParameters(activity, parameters);

    }

    /**
     * Every send ends here. The call returns at once and the request runs on Volley's queue, so
     * success triggers nothing and only a failure is visible, as a short toast on the passed
     * context.
     */
    public static void sendPushWithParameters(Context activity, Map<String, Object> parameters) {

        System.out.println( "-----------------------------------------------");
        System.out.println( "RDPushManager sendPushWithParameters " + parameters );
        System.out.println( "-----------------------------------------------");

        StringRequest stringRequestParam = new StringRequest(Request.Method.POST, "https://fcm.googleapis.com/fcm/send",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(activity,"Oops error", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // JSONObject(Map) wraps nested maps into nested JSON objects, so the Hashtable
                // tree becomes the request body. getBytes uses the platform default charset, which
                // is UTF-8 on Android, matching the declared content type.
                return new JSONObject(parameters).toString().getBytes();
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Authorization carries the key= value built by getKey.
                params.put("Authorization", getKey() );
                params.put("Content-Type", "application/json");
                return params;
            }
        };

        getRequestQueue(activity).add(stringRequestParam);
    }

    /**
     * This is the single source of the Authorization header value for every push sent by
     * sendPushWithParameters.
     */
    public static String getKey() {
        return "key=YOUR_FCM_SERVER_KEY";
    }

    public static void sendSilentPushToSubscribeToHubFromOrder(Context activity, RDOrder order) {

        System.out.println( "sendSilentPushToSubscribeToHubFromOrder" );

        // Goes to the driver's own key topic at full length, unlike the shortened hub topics.
        String topic = "/topics/" + order.driverKey;

        Map<String, Object> dataParameters = new Hashtable<>();
        // driverKey, orderKey and orderStatus must be non-null, since Hashtable rejects null
        // values.
        dataParameters.put("driverKey", order.driverKey );
        dataParameters.put("orderKey", order.orderKey );
        dataParameters.put("orderStatus", order.orderStatus );
        dataParameters.put("type", "silentSubscribeToHub"  );

        Map<String, Object> data = new Hashtable<>();
        data.put("trigger", dataParameters);

        Map<String, Object> customizedPushParameters = new Hashtable<>();
        // The notification block carries only content_available, with no title, body or sound; the
        // receiver acts on data.trigger.type.
        customizedPushParameters.put("content_available", true );

        Map<String, Object> parameters = new Hashtable<>();
        parameters.put("notification", customizedPushParameters);
        parameters.put("data", data);
        parameters.put("to", topic);

        sendPushWithParameters(activity, parameters);
    }

    public static void sendSilentCancelledOrderPushToDriver(Context activity, RDOrder order) {

        System.out.println( "sendSilentCancelledOrderPushToDriver" );

        String topic = "/topics/" + order.driverKey;

        Map<String, Object> dataParameters = new Hashtable<>();
        dataParameters.put("driverKey", order.driverKey );
        dataParameters.put("orderKey", order.orderKey );
        dataParameters.put("orderStatus", order.orderStatus );
        // The payload matches sendSilentPushToSubscribeToHubFromOrder except for this type string,
        // which is what tells the two apart.
        dataParameters.put("type", "sendSilentCancelledOrderPushToDriver"  );

        Map<String, Object> data = new Hashtable<>();
        data.put("trigger", dataParameters);

        Map<String, Object> customizedPushParameters = new Hashtable<>();
        customizedPushParameters.put("content_available", true );

        Map<String, Object> parameters = new Hashtable<>();
        parameters.put("notification", customizedPushParameters);
        parameters.put("data", data);
        parameters.put("to", topic);

        sendPushWithParameters(activity, parameters);
    }

    public static void subscribeToPush(Context activity, RDUser user) {

        // Topic subscriptions run only for a non-empty userId, which must be non-null here. The
        // marketing and first-order steps below run for every user.
        if ( user.userId.length() > 0 ) {

            // Store
            if ( user.storeKey != null ) {
                subscribeToTopic("/topics/" + user.storeKey );
            }

            // Hub
            if ( ( user.driverKey != null && user.driverKey.length() > 0) || (user.driverBTeamKey != null && user.driverBTeamKey.length() > 0) ) {

                ConfigManager.getInstance();
                int precision = ConfigManager.settings.hashPrecision;
                if ( precision == 0 ) {
                    precision = 5;
                }

                // A non-empty driver key wins over the B-team key, so with precision 5, driverKey
                // "u9x2kq" yields /topics/u9x2k. Unlike subscribeToHubPush, this path does not
                // check autoUnabscribe.
                String hubCode = (user.driverKey != null && user.driverKey.length() > 0) ? user.driverKey.substring(0,precision) : user.driverBTeamKey.substring(0,precision);
                final String topic = "/topics/" + hubCode;

                FirebaseMessaging.getInstance().subscribeToTopic(topic )
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                String msg = "RDPushManager >> Success subscribing to push " + topic;
                                // On failure the error is also sent to the Slack logger, and a
                                // local "showAlert" broadcast goes out to any registered receiver.
                                if (!task.isSuccessful()) {
                                    msg = "RDPushManager >> Failure subscribing to push " + topic;
                                    RDSlackManager.logErrorToSlackWithTitle( activity, "ERROR SUBSCRING"+topic,"" );

                                    Intent mReceivedIntent = new Intent("showAlert");
                                    LocalBroadcastManager.getInstance(activity).sendBroadcast(mReceivedIntent);

                                }
                                Log.d("RDPushManager", msg );
                            }
                        });
                System.out.println( "RDPushManager subscribeToPush ---------------------------- " + topic);
            }

            // B-team users also get the BTeam-prefixed hub topic, whatever the hub block above
            // chose.
            if ( user.driverBTeamKey != null ) {
                subscribeToBTeamHubPush( user );
            }

            // Profile
            String userId = user.userId + "_Foodeez";
            // Users without any driver, B-team or C-team key subscribe to userId plus a fixed
            // suffix. Any of those keys switches to the plain userId, which makes this the same
            // topic as the one subscribed below.
            if ( user.driverKey != null || user.driverCTeamKey != null|| user.driverBTeamKey != null) {
                userId = user.userId;
            }
            subscribeToTopic("/topics/" + userId );
            System.out.println( "RDPushManager subscribeToPush userID ---------------------------- " + "/topics/" + userId );

            subscribeToTopic("/topics/" + user.mobilNo );
            System.out.println( "RDPushManager subscribeToPush mobile ---------------------------- " + "/topics/" + user.mobilNo );

            subscribeToTopic("/topics/" + user.userId );
            System.out.println( "RDPushManager subscribeToPush  ---------------------------- " + "/topics/" + user.userId);
        }

        SharedPreferences pref = activity.getSharedPreferences("userDefaults", 0);

        // Marketing
        boolean promNotificationsOff = pref.getBoolean("promNotificationsOff", false);
        // Marketing is skipped when the user opted out in preferences or holds any driver role.
        if ( !promNotificationsOff && user.driverKey==null && user.driverCTeamKey==null&& user.driverBTeamKey==null ) {
            subscribeToTopic("/topics/" + "marketing" );
        }

        // First order
        boolean savedFirstTimeOrder = pref.getBoolean("firstOrder", false);
        // The first-order topic is only for users with no orders, no store and no driver role, and
        // only while the firstOrder flag is still false.
        if ( !savedFirstTimeOrder && user.orderQuantity == 0 && user.storeKey==null && user.driverKey==null&& user.driverBTeamKey==null && user.driverCTeamKey==null ) {
            subscribeToFirstOrder(activity);
        }
    }

    /**
     * Reads the stored user from RDFileManager rather than taking one as an argument. It does
     * nothing unless settings.autoUnabscribe is on and a driver or B-team key is non-empty.
     */
    public static void subscribeToHubPush(Context activity) {

        ConfigManager.getInstance();
        Settings settings = ConfigManager.settings;
        RDUser user = RDFileManager.getInstance().readUser( activity );

        if ( settings.autoUnabscribe && ( ( user.driverKey != null && user.driverKey.length() > 0) || (user.driverBTeamKey != null && user.driverBTeamKey.length() > 0)) )
        {
            ConfigManager.getInstance();
            int precision = ConfigManager.settings.hashPrecision;
            if ( precision == 0 ) {
                precision = 5;
            }

            String hubCode = (user.driverKey != null && user.driverKey.length() > 0) ? user.driverKey.substring(0,precision) : user.driverBTeamKey.substring(0,precision);

            // A non-null driverKey always qualifies, while a B-team user is resubscribed only
            // while RDButtonsManager.isBTeamHubSubscribed is set.
            if ((user.driverKey != null) || (user.driverBTeamKey != null && RDButtonsManager.isBTeamHubSubscribed))
            {
                final String topic = "/topics/" + hubCode;
                System.out.println( "RDPushManager subscribeToHubPush ---------------------------- " + topic);
                subscribeToTopic( topic );
            }
        }
    }

    /**
     * The Firebase task completes later and its result is only logged, so callers cannot tell
     * whether the subscription took effect.
     */
    public static void subscribeToTopic( String topic ) {

        FirebaseMessaging.getInstance().subscribeToTopic(topic )
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = "RDPushManager >> Success subscribing to push " + topic;
                        if (!task.isSuccessful()) {
                            msg = "RDPushManager >> Failure subscribing to push " + topic;
                        }
                        Log.d("RDPushManager", msg);
                    }
                });
    }

    /**
     * The topic must be the same string that was passed when subscribing for that subscription to
     * be removed.
     */
    public static void unSubscribeToTopic( String topic ) {

        Log.d("TAG", "RDPushManager >>  UNSubscribing to push " + topic );
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = "RDPushManager >> Success UNSubscribing to push " + topic;
                        if (!task.isSuccessful()) {
                            msg = "RDPushManager >> Failure unSubscribing to push " + topic;
                        }
                        Log.d("TAG", msg);
                    }
                });
    }
    public static void sendHelpPush( String type, String message, String topic, String userId, Context activity ) {

        // Rewrites the topic argument to /topics/<topic> plus the suffix that subscribeToPush adds
        // for users without driver keys, so it reaches that user's suffixed topic.
        topic = "/topics/" + topic + "_Foodeez";
        Map<String, Object> notificationparameters = new Hashtable<>();
        // Unlike the other visible pushes, content_available is combined here with a title, body,
        // badge and sound.
        notificationparameters.put("content_available", true);
        notificationparameters.put("body", message + " \uD83D\uDC4D\uD83C\uDFFD\uD83C\uDF08\uD83D\uDE4F" );
        notificationparameters.put("title", type );
        notificationparameters.put("badge", 1);
        notificationparameters.put("sound", "doorbell_sound.wav");

        Map<String, Object> dataparameters = new Hashtable<>();
        dataparameters.put("userId", userId);
        dataparameters.put("type", "help");

        Map<String, Object> triggerdataParams = new Hashtable<>();
        triggerdataParams.put("trigger", dataparameters);

        Map<String, Object> parameters = new Hashtable<>();
        parameters.put("to", topic);
        parameters.put("notification", notificationparameters );
        parameters.put("data", triggerdataParams );

        RDPushManager.sendPushWithParameters(activity, parameters);
    }

    public static void adminPush(Context activity, RDUser user, boolean push ) {

        // Acts only for a non-empty userId that has an email. push false removes the plain userId
        // topic through unSubscribeToOrderNoPush, which just adds the /topics/ prefix.
        if ( user.userId.length() > 0 ) {
            if ( user.email != null ) {

                if ( push ) {
                    subscribeToTopic("/topics/" + user.userId );
                }
                else {
                    unSubscribeToOrderNoPush(activity, user.userId);
                }
            }
        }
    }

    /**
     * Prefixes /topics/ to any key, not only order numbers; store keys, user ids and the CTeam
     * topic pass through here too.
     */
    public static void subscribeToOrderNoPush(Context activity, String orderNo ) {
        String topic = "/topics/" + orderNo;
        subscribeToTopic(topic);
    }

    public static void unSubscribeToOrderNoPush(Context activity, String orderNo ) {
        String topic = "/topics/" + orderNo;
        unSubscribeToTopic(topic);
    }

    /**
     * Uses the same guards and hub code as subscribeToHubPush, so the topic removed matches the
     * one added, but without the B-team subscribed check.
     */
    public static void unsubscribeToHubPush(Context activity) {

        ConfigManager.getInstance();
        Settings settings = ConfigManager.settings;
        RDUser user = RDFileManager.getInstance().readUser( activity );
        if ( settings.autoUnabscribe && ( ( user.driverKey != null && user.driverKey.length() > 0) || ( user.driverBTeamKey != null && user.driverBTeamKey.length() > 0) ) ) {
            ConfigManager.getInstance();
            int precision = ConfigManager.settings.hashPrecision;
            if (precision == 0) {
                precision = 5;
            }

            String hubCode = (user.driverKey != null && user.driverKey.length() > 0) ? user.driverKey.substring(0, precision) : user.driverBTeamKey.substring(0, precision);
            final String topic = "/topics/" + hubCode;
            unSubscribeToTopic(topic);
            System.out.println("RDPushManager UNsubscribeToHubPush ---------------------------- " + topic);
        }
    }

    /**
     * Reverses subscribeToPush in this order: hub, B-team or C-team, store, the three profile
     * topics, marketing, first order, then the saved store keys. The hub step reads the stored
     * user from RDFileManager, not this user argument.
     */
    public static void unsubscribeToPush( Context activity, RDUser user ) {

        // Hub
        if ( user.driverKey != null ) {
            unsubscribeToHubPush(activity);
        }

        // The C-team topic is removed only when there is no B-team key.
        if (user.driverBTeamKey != null) {
            unsubscribeToBTeamHubPush( user );
        }
        else if (user.driverCTeamKey != null) {
            unSubscribeToOrderNoPush(activity, "CTeam" );
        }

        // Store
        if ( user.storeKey != null ) {
            unSubscribeToTopic("/topics/" + user.storeKey );
        }

        // Both the suffixed and the plain userId topics are dropped, so whichever form
        // subscribeToPush chose is covered.
        unSubscribeToTopic("/topics/" + user.userId + "_Foodeez" );
        unSubscribeToTopic("/topics/" + user.mobilNo );
        unSubscribeToTopic("/topics/" + user.userId );

        // Marketing
        SharedPreferences pref = activity.getSharedPreferences("userDefaults", 0);
        unSubscribeToTopic("/topics/" + "marketing" );
        // Marketing is unsubscribed here whatever the opt-out preference says.
        pref.edit().putBoolean("promNotificationsOn", false).apply();

        // First order
        boolean savedFirstTimeOrder = pref.getBoolean("firstOrder", false);
        if ( !savedFirstTimeOrder && user.driverKey==null && user.driverCTeamKey==null&& user.driverBTeamKey==null ) {
            unSubscribeToFirstOrder(activity);
        }
        removeMarketingPushKeys( activity );
    }

    /**
     * Writes this device's FCM registration token into the given order under deviceToken, together
     * with the hub code. The write happens asynchronously after getToken completes, and a failed
     * fetch only logs a warning and writes nothing.
     */
    public static void subscribeDriverToHubFunction(Context activity, String orderKey) {

        RDUser user = RDFileManager.getInstance().readUser( activity );

        if ( ( user.driverKey != null && user.driverKey.length() > 0) || (user.driverBTeamKey != null && user.driverBTeamKey.length() > 0) ) {

            ConfigManager.getInstance();
            int precision = ConfigManager.settings.hashPrecision;
            if ( precision == 0 ) {
                precision = 5;
            }

            String hubCode = (user.driverKey != null && user.driverKey.length() > 0) ? user.driverKey.substring(0,precision) : user.driverBTeamKey.substring(0,precision);

            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Log.w("G", "Fetching FCM registration token failed", task.getException());
                            return;}

                        // Get new FCM registration token
                        String deviceToken = task.getResult();
                        Log.w("G", "Fetching FCM registration token SUCCESS" );

                        List<String> tokens = new ArrayList<>();
                        tokens.add( deviceToken );

                        Map<String, Object> parameters = new HashMap<>();
                        // topic here is the bare hub code, without the /topics/ prefix used for
                        // subscriptions, and token is a one-element list, giving {deviceToken:
                        // {topic: abcde, token: [t]}}.
                        parameters.put( "topic", hubCode );
                        parameters.put("token", tokens );

                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("deviceToken", parameters );

                        RDOrderDBManager.updateDBOrder( hashMap, orderKey );
                    });
        }
    }

    /**
     * Cancels every notification this app has posted, whichever push produced it.
     */
    public static void clearNotifications( Context activity ) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
        notificationManager.cancelAll();
    }

    public static void subscribeToFirstOrder( Context activity ) {

        SharedPreferences pref = activity.getSharedPreferences("userDefaults", 0);
        pref.edit().putBoolean("firstOrder", true);

        // This is one fixed shared topic, not a per-user one.
        String topic = "/topics/" + "firstOrder";
        subscribeToTopic(topic);
    }

    public static void unSubscribeToFirstOrder( Context activity) {

        String topic = "/topics/" + "firstOrder";
        unSubscribeToTopic(topic);

        SharedPreferences pref = activity.getSharedPreferences("userDefaults", 0);
        pref.edit().putBoolean("firstOrder", true);
    }

    /**
     * The topic is BTeam plus the first precision characters of the B-team key, so key "k7mz9p"
     * with precision 5 gives /topics/BTeamk7mz9. Keys shorter than precision are skipped without
     * subscribing.
     */
    public static void subscribeToBTeamHubPush( RDUser user ) {

        ConfigManager.getInstance();
        int precision = ConfigManager.settings.hashPrecision;
        if ( precision == 0 ) {
            precision = 5;
        }
        if ( user.driverBTeamKey.length() >= precision ) {
            String topic = "/topics/" + "BTeam" + user.driverBTeamKey.substring(0, precision);
            System.out.println("RDPushManager subscribeToBTeamHubPush topic " + topic);
            subscribeToTopic(topic);
        }
    }

    public static void unsubscribeToBTeamHubPush(RDUser user ) {

        ConfigManager.getInstance();
        // Runs only with autoUnabscribe on, and builds the same BTeam topic as
        // subscribeToBTeamHubPush, so the two must change together.
        if ( ConfigManager.settings.autoUnabscribe && user.driverBTeamKey.length() > 0) {
            ConfigManager.getInstance();
            int precision = ConfigManager.settings.hashPrecision;
            if (precision == 0) {
                precision = 5;
            }
            String topic = "/topics/" + "BTeam" + user.driverBTeamKey.substring(0, precision);
            System.out.println("RDPushManager unsubscribeToBTeamHubPush topic " + topic);
            unSubscribeToTopic(topic);
        }
    }

    /**
     * Null saved keys mean there is nothing to remove. Otherwise each key is unsubscribed and an
     * empty array is saved, so a later processsStorePushKeys treats every key as new.
     */
    public static void removeMarketingPushKeys( Context activity ) {
        RDFileManager fileManager = RDFileManager.getInstance();
        String[] storeKeys = fileManager.readCurrentSaveStoreKeys(activity );
        if ( storeKeys != null ) {

            for (String storeKey : storeKeys) {
                unSubscribeToOrderNoPush(activity, storeKey);
            }

            fileManager.saveStoreKeys( new String[0], activity );
        }
    }

    /**
     * Treats pushKeys as the wanted set of store topics. For example, with saved [A, B] and
     * pushKeys [B, C], C is added and A is marked for removal, leaving the list as [B, C]. C is
     * then subscribed, A unsubscribed and [B, C] written back.
     */
    public static void processsStorePushKeys( ArrayList<String> pushKeys, Context activity ) {

        ArrayList<String> removeIds = new ArrayList<String>();
        ArrayList<String> addedPushKeys = new ArrayList<String>();
        RDFileManager fileManager = RDFileManager.getInstance();
        String[] exsistingPushKeys = fileManager.readCurrentSaveStoreKeys(activity );
        ArrayList<String> existingArray;
        if ( exsistingPushKeys != null ) {
            existingArray = new ArrayList<String>(Arrays.asList(exsistingPushKeys));
        }
        else {
            existingArray = new ArrayList<String>();
        }

        // The contains check keeps duplicate entries in pushKeys from being added or subscribed
        // twice.
        for (String pushKey : pushKeys ) {
            if ( !existingArray.contains(pushKey)) {
                existingArray.add(pushKey);
                addedPushKeys.add( pushKey );
            }
        }

        // Scans the merged list, so keys just added from pushKeys are never marked for removal.
        for ( String pushKey : existingArray ){

            if ( !pushKeys.contains(pushKey) ) {
                removeIds.add( pushKey );
            }
        }

        for (String pushKey : removeIds ) {
            // Removal happens after the scan because removing from existingArray while iterating
            // it would throw ConcurrentModificationException.
            existingArray.remove( pushKey );

        }

        for ( String storeKey : addedPushKeys ){
            subscribeToOrderNoPush( activity, storeKey );
        }

        for ( String storeKey : removeIds ){
            unSubscribeToOrderNoPush( activity, storeKey );
        }

        // Saves only when something changed. An empty pushKeys with saved keys removes them all
        // and saves an empty list.
        if (removeIds.size() > 0 || addedPushKeys.size() > 0 ) {
            fileManager.saveStoreKeys( ( existingArray.toArray(new String[0]) ), activity );
        }
    }
}
