/*
 * Builds short text reports about app events and posts them as JSON to incoming-webhook URLs on
 * Slack through Volley, one URL per topic. Most public methods only pick a URL and hand off to
 * logToSlackUrl. logToSlackUrl appends the device model and SDK level, a fixed version tag and,
 * when a stored user is found, that user's details. It then wraps the title as "username" and the
 * text as "text" and sends it through sendSlackWithUrl. That send happens only while the config
 * flag alertLogging is on. sendSlackWithParameters instead posts a caller-built map directly, with
 * nothing appended.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class RDSlackManager {

    /**
     * Sends the caller's map as-is to the general webhook, skipping logToSlackUrl, so no device or
     * user suffix is added and the alertLogging flag is not checked.
     */
    public static void sendSlackWithParameters(final Context context, final Map parameters)   {
        System.out.println("sendPushWithParameters");

        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_GENERAL_WEBHOOK";
        sendSlackWithUrl(context, parameters, slackUrl);
    }

    /**
     * The call is fire-and-forget: the response is ignored and errors are only printed. All calls
     * share RDPushManager's one RequestQueue, built from the application context.
     */
    public static void sendSlackWithUrl(final Context context, final Map parameters, String slackUrl)   {
        System.out.println("sendPushWithParameters");
        StringRequest postRequest = new StringRequest(Request.Method.POST, slackUrl,
        new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        },
        new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                System.out.println("VolleyError "+error);
            }
        }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The JSON body is built from the parameters map when Volley asks for it, not when
                // the request is created; each map entry becomes one JSON member, for example
                // username and text.
                JSONObject payload = new JSONObject(parameters);
                // getBytes() uses the platform default charset, which is UTF-8 on Android, so the
                // bytes match the charset declared in the content type.
                return payload.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                // Volley takes the body's content type from here; getHeaders below repeats it as
                // an explicit header.
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        RDPushManager.getRequestQueue(context).add(postRequest);
    }

    /**
     * Each topic logger below keeps one fixed webhook URL and delegates to logToSlackUrl, so all
     * of them get the same device and user suffix and the same alertLogging gate.
     */
    public static void logCouponError(Context context, String title, String error) {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_COUPON_ERROR_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, error);
    }

    public static void logDriverGpsError(Context context, String title, String error) {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_DRIVER_GPS_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, error);
    }


    public static void driver_ping(Context context,String title,String msg)    {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_DRIVER_PING_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    public static void logIncomingOrder(Context context, String title, String msg)  {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_INCOMING_ORDER_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);

    }

    public static void log_order_terminated_save(Context context, String title, String msg) {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_ORDER_TERMINATED_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    public static void log_bad_rating(Context context, String title, String msg) {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_BAD_RATING_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    public static void log_good_rating(Context context, String title, String msg) {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_GOOD_RATING_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    public static void logUserAtCart(Context context, String title, String msg) {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_USER_AT_CART_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    public static void log_cash_payment_notavailable(Context context, String title, String msg) {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_CASH_PAYMENT_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }


    public static void logSchedualed_orders(Context context, String title, String msg) {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_SCHEDULED_ORDERS_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    public static void logPayfastRefundNotDone(Context context,String title, String msg)   {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_PAYFAST_REFUND_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    public static void logPayFastWebViewShown(Context context,String title, String msg)   {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_PAYFAST_WEBVIEW_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    /**
     * Adds attribution lines before sending; both RDUser getters must return non-null strings,
     * since length() is called on them directly.
     */
    public static void logStoresFetched(Context context,String title, String msg) {
        String firstAttrbution = RDUser.getFirstAttrbutionOnUser(context);
        if (firstAttrbution.length() > 0)   {
            msg += "\nfirstAttr: " + firstAttrbution;
        }
        String  latestAttrbutionOnUser = RDUser.getLatestAttrbutionOnUser(context);
        // The latest attribution is added only when non-empty and different from the first one.
        // For example, first "a" and latest "a" gives only a firstAttr line, while first "" and
        // latest "b" gives only a latestAttr line.
        if (latestAttrbutionOnUser.length() > 0 && !latestAttrbutionOnUser.equals(firstAttrbution)) {
            msg += "\n";
            msg += "latestAttr: " + latestAttrbutionOnUser;
        }
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_STORES_FETCHED_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }


    public static void logLatestVersionError(Context context,String title, String msg)   {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_LATEST_VERSION_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }



    /**
     * Shared formatter and sender for every topic logger. The message grows in a fixed order:
     * caller text, a device line, a version tag, and an optional user block.
     */
    public static void logToSlackUrl(Context context, String slackUrl, String title, String msg) {
        // For a device with model M on SDK 33, this appends "\nAndroid M OS 33".
        msg += "\nAndroid " + android.os.Build.MODEL + " OS " + android.os.Build.VERSION.SDK_INT;

        String appName = "Foodeez";
        // The version name and code are hardcoded here and in the next line, not read from the
        // package, so they change only when these strings are edited.
        System.out.println("versionCode 205 versionName 2.4.9 "+appName);
        msg += "  2.4.9 "+appName+"(205) ";

        RDUser user = RDFileManager.getInstance().readUser(context);
        // The user block is added only when a stored user with a non-null firstName exists. Other
        // fields such as surName or mobilNo that are null print as the text "null" through string
        // concatenation.
        if (user != null && user.firstName != null) {
            msg += "\n" + user.firstName + " " + user.surName;
            msg += "\n" + user.email + " " + user.mobilNo;
            // The address is shortened by RDAddress.addressToShortString before being added.
            msg += "\n" + RDAddress.addressToShortString(user.address);
        }

        // A Hashtable rejects null values, so a null title throws a NullPointerException here; msg
        // cannot be null at this point because concatenation always yields a string.
        Map params = new Hashtable();
        params.put("username", title);
        params.put("text",  msg);

        // The whole message is still built when the flag is off; only the network send is skipped.
        if (ConfigManager.getInstance().settings.alertLogging)  {
            sendSlackWithUrl(context, params, slackUrl);
        }
    }

    /**
     * The application loggers below all use the same layout: the title is the user's full name,
     * and the text is mobile, hub, suburb and email on separate lines. The user and user.address
     * must be non-null.
     */
    public static void logOnDemandPaymentApplicationToSlack(final Context context, final RDUser user) {
        Hashtable params = new Hashtable();
        String title = user.firstName + " " + user.surName;
        String msg = user.mobilNo + "\n";
        msg += user.hub + "\n";
        msg += user.address.suburb + "\n";
        msg += user.email;
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_ONDEMAND_PAYMENT_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, "https://hooks.slack.com/services/PLACEHOLDER_ONDEMAND_PAYMENT_WEBHOOK", title, msg);
    }


    public static void logStoreApplicationToSlack(final Context context, final RDUser user) {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_STORE_APPLICATION_WEBHOOK";

        String title = user.firstName + " " + user.surName;
        String msg = user.mobilNo + "\n";
        msg += user.hub + "\n";
        msg += user.address.suburb + "\n";
        msg += user.email;
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    public static void logDriverApplicationToSlack(final Context context, final RDUser user) {
        Hashtable params = new Hashtable();
        String title = user.firstName + " " + user.surName;
        String msg = user.mobilNo + "\n";
        msg += user.hub + "\n";
        msg += user.address.suburb + "\n";
        msg += user.email;
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_DRIVER_APPLICATION_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }



    public static void logDriverLoginErrorToSlackWithTitle(final Context context, String title, String msg)    {
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_DRIVER_LOGIN_ERROR_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    /**
     * Does nothing when there is no stored user or it has no email. It appends the device line and
     * user details itself, and logToSlackUrl then appends its own device line and, when firstName
     * is set, its own user block after them.
     */
    public static void logErrorToSlackWithTitle(final Context context, String title, String msg)    {
        RDUser user = RDFileManager.getInstance().readUser(context);
        if (user == null || user.email == null) {
            return;
        }

        Hashtable params = new Hashtable();
        msg += "\nAndroid " + android.os.Build.MODEL + " OS " + android.os.Build.VERSION.SDK_INT;
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_GENERAL_WEBHOOK";

        msg += "\n" + user.firstName + " " + user.surName;
        msg += "\n" + user.mobilNo + "\n";
        msg += user.hub + "\n";
        msg += user.address.suburb + "\n";
        msg += user.email;
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    /**
     * Same guard and message layout as logErrorToSlackWithTitle, posted to its own webhook.
     */
    public static void log_removing_cart_items_with_expired_offers(final Context context,String title, String msg)    {
        RDUser user = RDFileManager.getInstance().readUser(context);
        if (user == null || user.email == null) {
            return;
        }

        Hashtable params = new Hashtable();
        msg += "\nAndroid " + android.os.Build.MODEL + " OS " + android.os.Build.VERSION.SDK_INT;
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_EXPIRED_OFFERS_WEBHOOK";

        msg += "\n" + user.firstName + " " + user.surName;
        msg += "\n" + user.mobilNo + "\n";
        msg += user.hub + "\n";
        msg += user.address.suburb + "\n";
        msg += user.email;
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    /**
     * Same guard and message layout as logErrorToSlackWithTitle, posted to its own webhook.
     */
    public static void logCardError(final Context context,String title, String msg)    {
        RDUser user = RDFileManager.getInstance().readUser(context);
        if (user == null || user.email == null) {
            return;
        }

        Hashtable params = new Hashtable();
        msg += "\nAndroid " + android.os.Build.MODEL + " OS " + android.os.Build.VERSION.SDK_INT;
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_CARD_ERROR_WEBHOOK";

        msg += "\n" + user.firstName + " " + user.surName;
        msg += "\n" + user.mobilNo + "\n";
        msg += user.hub + "\n";
        msg += user.address.suburb + "\n";
        msg += user.email;
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
    }

    /**
     * Reports the stored user's collection and delivery addresses with a geohash for each. The
     * stored user, its address, collectionAddress and deliveryAddress must all be set, since none
     * is null-checked.
     */
    public static void logOnDemandAdressToSlack(final Context context) {
        RDUser user = RDFileManager.getInstance().readUser(context);
        String title = user.firstName + " " + user.surName;

        // The same configured precision is used for both geohashes and for trimming the hub.
        int precision = ConfigManager.getInstance().settings.hashPrecision;
        GeoHash geoHash1 = GeoHash.fromCoordinates(user.collectionAddress.latitude, user.collectionAddress.longitude, precision);
        GeoHash geoHash2 = GeoHash.fromCoordinates(user.deliveryAddress.latitude, user.deliveryAddress.longitude, precision);

        String ghash1 = geoHash1.toString();
        String ghash2 = geoHash2.toString();
        String hbFixed = "";
        // The hub is cut to its first precision characters, or left empty when shorter. For
        // example, with precision 6, hub "abcdefgh" becomes "abcdef" and hub "abc" becomes "".
        if (user.hub != null && user.hub.length() >= precision) {
            hbFixed = user.hub.substring(0, precision);
        }
        String msg = user.mobilNo + " " + hbFixed + " " + user.address.suburb + " " + user.email;

        msg += "\ncollection: " + ghash1 + " ";
        msg += user.collectionAddress.streetNumber + " " + user.collectionAddress.streetName + " " + user.collectionAddress.suburb + " " + user.collectionAddress.town;
        msg += "\ndelivery: " + ghash2 + " ";
        msg += user.deliveryAddress.streetNumber + " " + user.deliveryAddress.streetName + " " + user.deliveryAddress.suburb + " " + user.deliveryAddress.town;
        String slackUrl = "https://hooks.slack.com/services/PLACEHOLDER_ONDEMAND_ADDRESS_WEBHOOK";
        RDSlackManager.logToSlackUrl(context, slackUrl, title, msg);
   }
}
