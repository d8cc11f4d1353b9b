/*
 * Entry activity that turns a launch Intent, whether a push notification or a deep link, into
 * navigation and then finishes at once. It logs the extras, records the screen width in the
 * "userDefaults" preferences, and parses the "trigger" extra into an RDNotifications object with
 * Gson. If the app's current task holds only this activity, it starts MapActivity carrying all the
 * extras. Otherwise the app's screens are already running, and the trigger type is handed to them
 * as a local broadcast. Whenever a deep link was built from the extras, it is broadcast
 * afterwards, whatever path was taken.
 */
package com.valtavia.e2me;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDNotifications;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    /**
     * Static flag shared across the process. While it is true, a cTeam driver offer does not
     * produce the "cTeamPushRecieved" broadcast; the receiver below sets it back to false.
     */
    public static boolean isDeliveryAcceptanceVShowing = false;


    /**
     * Clears the flag on any broadcast it receives; the Intent's contents are ignored.
     */
    private BroadcastReceiver deliveryAcceptanceVShowing = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isDeliveryAcceptanceVShowing = false;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "RDPushManager onCreate ");
        // Logs every extra key and value; this changes no state.
        if (getIntent().getExtras() != null) {
            for (String key: getIntent().getExtras().keySet())
            {
                Object value = getIntent().getExtras().get(key);
                Log.i(TAG, "SPLASH RDPushManager onCreate getIntent().getExtras Key: " + key + " Value: " + value);
            }
        }
        // Starts empty so the length check further down logs nothing when no type is found.
        String push_type= "";
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            try {
                // The JSON is built from the Bundle's extras. A missing "type", "orderKey" or
                // "driverKey" throws JSONException, which is only logged. push_type is assigned
                // before orderKey is read, so it survives a missing orderKey.
                JSONObject json = new JSONObject();
                for (String key : bundle.keySet()) {
                    // JSONObject.wrap turns each Bundle value into a JSON-compatible form that put
                    // accepts.
                    json.put(key, JSONObject.wrap(bundle.get(key)));
                }
		    Context context = getApplicationContext();
		    Log.d(TAG, "type: " + json.get("type"));
                if(json.get("type").toString() != null){
                    push_type =json.get("type").toString();
                }
                String orderKey =json.get("orderKey").toString();
                String driverKey =json.get("driverKey").toString();
                Log.i(TAG, "RDPushManager >> ------------------------------SplashActivity  processPushNotification type " + push_type);
                Log.i(TAG, "RDPushManager >> ------------------------------SplashActivity  processPushNotification driverKey " + driverKey);
                Log.i(TAG, "RDPushManager >> ------------------------------SplashActivity  processPushNotification orderKey " + orderKey);
		    Log.d(TAG, "type: " + json.get("type"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RDDeepLink deepLink = null;

        // A "trigger" extra takes precedence: its raw string overwrites push_type, and no deep
        // link is built even if "host" is present.
        if(getIntent() != null  && getIntent().getExtras() != null && getIntent().getExtras().get("trigger") != null){
            push_type = (String) getIntent().getExtras().get("trigger");
        }else if(getIntent() != null  && getIntent().getExtras() != null && getIntent().getExtras().get("host") != null && ((String)getIntent().getExtras().get("host")).equals("DeepLink")){
            deepLink = new RDDeepLink();
            if(getIntent().getExtras().get("superSectionId") != null){
                deepLink.superSectionId = (String) getIntent().getExtras().get("superSectionId");
            }
            if(getIntent().getExtras().get("sectionId") != null){
                deepLink.sectionId = (String) getIntent().getExtras().get("sectionId");
            }
            if(getIntent().getExtras().get("storeKey") != null){
                deepLink.storeKey = (String) getIntent().getExtras().get("storeKey");
    
            }
            if(getIntent().getExtras().get("storeName") != null){
                deepLink.storeName = (String) getIntent().getExtras().get("storeName");
                
            }
            if(getIntent().getExtras().get("itemId") != null){
                deepLink.itemId = (String) getIntent().getExtras().get("itemId");
                
            }
            if(getIntent().getExtras().get("campaign") != null){
                deepLink.campaign = (String) getIntent().getExtras().get("campaign");
            }
                // Always true here, because the branch required host to equal "DeepLink", so
                // deepLink.host ends up as "DeepLink".
                if(getIntent().getExtras().get("host") != null){
                deepLink.host = (String) getIntent().getExtras().get("host");
            }
        }
	    if (push_type.length() > 0){
    		    Log.i(TAG, "RDPushManager onCreate trigger.type: " + push_type);
	    }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        Context mContext = getApplicationContext();
        SharedPreferences sp = mContext.getSharedPreferences("userDefaults", MODE_PRIVATE);
        SharedPreferences.Editor sharedpreferencesEditor = sp.edit();
        // The width is stored as a float; a 1080-pixel-wide display, for example, writes 1080.0.
        // commit writes synchronously, so the value is saved before the activity finishes.
        sharedpreferencesEditor.putFloat("widthPixels", widthPixels);
        sharedpreferencesEditor.commit();
        Gson gson = new Gson();
        // Gson returns null when the "trigger" extra is missing, so each trigger branch below
        // checks for null first.
        RDNotifications trigger = gson.fromJson(getIntent().getStringExtra("trigger"), RDNotifications.class);

        if(trigger != null && trigger.type != null){ // User Trigger push
            Log.i(TAG, "RDPushManager onCreate trigger.type: " + trigger.type);
           }

	    System.out.println("========== linkProperties SplashActivity");

        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Up to ten tasks are requested, but only the first, taken as this app's current task, is
        // read below.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(10);
        
    
        Log.d(TAG, "RDPushManager topActivity: " + runningTasks.get(0).topActivity.getClassName());
        Log.d(TAG, "RDPushManager numActivities: " + runningTasks.get(0).numActivities);


        // Leaving this block still delivers the deep link broadcast and finishes the activity
        pushHandling: {
        // A count of one means SplashActivity is alone in its task, so no other app screen is up
        // and the map is started. The extras are copied so that the new screen receives the same
        // data.
        if (runningTasks.get(0).numActivities == 1) {
            Log.i(TAG, "RDPushManager PUSH: MapActivity ");
            Intent intent = new Intent(SplashActivity.this, MapActivity.class);
            if(getIntent().getExtras() != null){
                intent.putExtras(getIntent().getExtras());
                Log.i(TAG, "linkProperties " + getIntent().getExtras());
            }
            intent.putExtra("mapType","userMap");
            // CLEAR_TOP together with SINGLE_TOP reuses a MapActivity already at the top of the
            // task and delivers the Intent to it, instead of stacking a second instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if(deepLink != null){
                // The map gets the deep link as JSON under "deeplink", in addition to the
                // broadcast sent after the block.
                intent.putExtra("deeplink", new Gson().toJson(deepLink));
            }
            startActivity(intent);
        }else if(trigger != null && "sendCTeamDriverOffer".equals(trigger.type)){

            Log.i(TAG, "RDPushManager  >> ------------------------------ sendCTeamDriverOffer ");

            String orderKey = null;
            String driverKey = null;
            RDNotifications param = trigger;
            if (param.orderKey != null) {
                orderKey = param.orderKey;
            }
            if (param.driverKey != null){
                driverKey = param.driverKey;
            }
            Log.i(TAG, "RDPushManager  >> ------------------------------ sendCTeamDriverOffer params.get driverKey:" + driverKey);
            Log.i(TAG, "RDPushManager  >> ------------------------------ sendCTeamDriverOffer params.get driverKey:" + orderKey);

            RDUser user = RDFileManager.getInstance().readUser(this.getApplicationContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later the app's own task list is read. An empty list or a missing
                // top activity counts as the acceptance screen not showing.
                List<ActivityManager.AppTask> appTasks = am.getAppTasks();
                if (appTasks.isEmpty() || appTasks.get(0).getTaskInfo().topActivity == null || !appTasks.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV")) {
                    Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer orderKey:" + orderKey);
                    Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer userIb:" + user.userId);
                    Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer driverKey:" + driverKey);
                    Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer RDButtonsManager.driverActiveOrders.size():" + RDButtonsManager.driverActiveOrders.size());
                } else {
                    // The acceptance screen is already on top, so the offer is dropped.
                    break pushHandling;
                }
            }else{
                Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer getClassName:" + runningTasks.get(0).topActivity.getClassName());

                if (!runningTasks.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV")) {
                    Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer orderKey:" + orderKey);
                    Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer userIb:" + user.userId);
                    Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer driverKey:" + driverKey);
                    Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer RDButtonsManager.driverActiveOrders.size():" + RDButtonsManager.driverActiveOrders.size());
                    } else {
                    break pushHandling;
                }
            }

            // Only the driver named by the offer, and only while that driver has fewer than two
            // active orders, gets it. One active order gives size 1, which passes; two give size
            // 2, which skips.
            if(user.userId.equals(driverKey) && RDButtonsManager.driverActiveOrders.size() < 2){
                if(!isDeliveryAcceptanceVShowing) {
                    Log.i(TAG, "RDPushManager>> ------------------------------ sendCTeamDriverOffer driverActiveOrders >>>>>>>" + RDButtonsManager.driverActiveOrders.size());
                    // If the single active order is still at "Order Placed" or "Order Accepted",
                    // the offer is dropped; any other status lets it through.
                    if (RDButtonsManager.driverActiveOrders.size() > 0) {
                        RDOrder order = RDButtonsManager.driverActiveOrders.get(0);
                        if (order.orderStatus.equals("Order Placed") || order.orderStatus.equals("Order Accepted")) {
                            break pushHandling;
                        }
                    }
                    Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer pushing Acceptance sendBroadcast >>>>>>>");
                    // The broadcast is sent only when the trigger carried an orderKey.
                    if (orderKey != null){
                        Intent intent = new Intent("cTeamPushRecieved");
                        intent.putExtra("orderKey", orderKey);
                        LocalBroadcastManager.getInstance(SplashActivity.this.getApplicationContext()).sendBroadcast(intent);
                    }
                }
            }
        }else if(trigger != null && "help".equals(trigger.type)){
            Log.d(TAG,  "RDPushManager LocalBroadcastManager pushHelpActivity: ");
            // The "help" and "Activation" cases send broadcasts with no extras, so only the action
            // string tells the listener what happened.
            Intent intent = new Intent("pushHelpActivity");
            LocalBroadcastManager.getInstance(SplashActivity.this.getApplicationContext()).sendBroadcast(intent);
        } else if(trigger != null && "Activation".equals(trigger.type)){
            Log.d(TAG,  "RDPushManager LocalBroadcastManager Activation: ");
            Intent intent = new Intent("logOutFromDeiverActivation");
            LocalBroadcastManager.getInstance(SplashActivity.this.getApplicationContext()).sendBroadcast(intent);
        }else if(trigger != null && "itemOutOfStock".equals(trigger.type)){
            // If the trigger lacks orderKey or userId, these stay null and are still put on the
            // "pushTracking" Intent; userId travels under the key "userKey".
            String orderKey = null;
            String userKey = null;

            if (trigger.orderKey != null) {
                orderKey = trigger.orderKey;
            }
            if (trigger.userId != null) {
                userKey = trigger.userId;
            }
            Intent intent = new Intent("pushTracking");
            intent.putExtra("userKey", userKey);
            intent.putExtra("orderKey", orderKey);
            LocalBroadcastManager.getInstance(SplashActivity.this.getApplicationContext()).sendBroadcast(intent);

        }
        }

        if(deepLink != null){
            // The deep link is sent as the Gson JSON of RDDeepLink under "deepLink", a different
            // key from the "deeplink" extra given to MapActivity.
            String myJson = new Gson().toJson(deepLink);
            Intent intent = new Intent("pushStoreFromDeepLink");
            intent.putExtra("deepLink", myJson);
            LocalBroadcastManager.getInstance(SplashActivity.this.getApplicationContext()).sendBroadcast(intent);
        }

        // Because finish is called from onCreate, the splash never stays on the back stack.
        finish();
    }
    @Override
    public void onStart() {
        super.onStart();
        System.out.println(TAG + " onStart linkProperties");
    }
}
