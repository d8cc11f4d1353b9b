/*
 * Shows a driver a delivery offer and, when the driver taps YES, tries to claim an order by
 * writing the driver's details into that order's record under the Firebase "Orders" node. The
 * offer arrives as JSON in the launching intent. Tapping YES reads the pending orders stored under
 * a prefix of the driver's key, sorts them and attempts the first one, then steps through the list
 * with index after each failed write. A successful write whose key is found in the loaded list
 * switches the screen to a success state, and the same button, now labelled "Ok", opens tracking.
 * The button label works as the screen's state, and the flags firstRun, stopFetch and showSuccess,
 * with index, are shared by all the asynchronous callbacks.
 */
package com.valtavia.e2me.Alerts;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.RDPaymentsActivity;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.Order.RDTrackingState;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AlertDriverAcceptanceActivity extends AppCompatActivity {

    /**
     * Pending offers read from Firebase and walked in order by index; cleared by success(), and by
     * a cancelled read when no success has been shown.
     */
    private ArrayList<RDOrder> outstandingOrders = new ArrayList<RDOrder>();
    private View alert_button_background;
    private View alert_button_background2;
    private View closeTracking_view;
    private Button alert_button;
    private Button close_button;
    private Button map_button;
    private ImageView map_button_icon;
    private ProgressBar progress_button;
    private TextView alert_message;
    private TextView alert_title;
    private TextView alert_time;
    private View pop_up_success;
    private RDUser user;
    /**
     * Key of the order being claimed or shown; seeded from the intent, reassigned while stepping
     * and matching, and passed to TrackingActivity.
     */
    private String orderKey;
    private String _hub;
    private String _storeName;
    private String _orderNoString;
    private double _latitude;
    private double _longitude;
    private String _storeKey;
    /**
     * Set once a claim has succeeded; it stops pushAlert from leaving the screen and keeps
     * success() from running twice.
     */
    private boolean showSuccess;
    /**
     * FCM token filled in asynchronously by onCreate; it is written to the order only if that
     * fetch has finished before the claim.
     */
    private String token;
    /**
     * False until a fetch has made its first claim attempt; later fetches with it true skip
     * sorting and continue through the list instead.
     */
    private boolean firstRun;
    private long _collectionTime;
    /**
     * Once true, checkForOutstandingOrders makes no further attempts.
     */
    private boolean stopFetch;
    /**
     * Position of the next order checkForOutstandingOrders tries, incremented before each attempt.
     * The fetch's first attempt leaves it at 0, so a failure there makes checkForOutstandingOrders
     * try element 0 and set index to 1.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_driver_acceptance);

        // The stored user is read first because the key checks and the claim write both
        // dereference its fields.
        user = RDFileManager.getInstance().readUser(this);

        // Asks other components, by local broadcast, to turn on location tracking.
        Intent act_intent = new Intent("enableLocationTracking");
        act_intent.putExtra("enableLocationTracking", true);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(act_intent);



        // The token arrives later; if the fetch fails, token stays null and the claim is written
        // without it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    private static final String TAG = "DriverAcceptance";

                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        token = task.getResult();

                        Log.d(TAG, "Fetching FCM registration token SUCCESS "+token);
                    }
                });

        alert_button = findViewById(R.id.alert_button);
        alert_button_background = findViewById(R.id.alert_button_background);
        alert_button_background2 = findViewById(R.id.alert_button_background2);
        closeTracking_view = findViewById(R.id.closeTracking_view);
        close_button = findViewById(R.id.close_button);
        alert_time = findViewById(R.id.alert_time);
        alert_title = findViewById(R.id.alert_title);
        alert_message = findViewById(R.id.alert_message);
        alert_time = findViewById(R.id.alert_time);
        pop_up_success = findViewById(R.id.pop_up_success);

        map_button = findViewById(R.id.map_button);
        map_button_icon = findViewById(R.id.map_button_icon);

        map_button.setVisibility(View.INVISIBLE);
        map_button.setVisibility(View.INVISIBLE);

        progress_button = findViewById(R.id.progress_button);

        // The offer comes as JSON under "jsonPreDriverOrder", and its store, key and number fill
        // the fields shown before any claim.
        String jsonOrder = getIntent().getStringExtra("jsonPreDriverOrder");
        Gson gson = new Gson();
        RDOrder order = gson.fromJson(jsonOrder, RDOrder.class);

        // Without a store address the coordinates keep the double default of 0.0.
        if (order.store.address != null) {
            _latitude = order.store.address.latitude;
            _longitude = order.store.address.longitude;
        }
        orderKey = order.orderKey;
        _storeKey = order.storeKey;
        if(order.store.address != null &&  order.store.address.suburb != null)
            _storeName = order.store.name+order.store.address.suburb;
        else _storeName = order.store.name;

        _orderNoString = order.orderNoString;
        alert_time.setText(RDDateFormater.getStringFromLong(order.collectionTime));

        // The tap only animates; acceptButtonPressed decides what to do from the button's current
        // label.
        alert_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation an = AnimationUtils.loadAnimation (getApplicationContext(), R.anim.expand_in);
                alert_button.startAnimation(an);
                alert_button_background.startAnimation(an);
                alert_button_background2.startAnimation(an);

                acceptButtonPressed();
            }
        });

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation an = AnimationUtils.loadAnimation (getApplicationContext(), R.anim.expand_in);
                closeTracking_view.startAnimation(an);
                close_button.startAnimation(an);
                finish();
            }
        });

        // Opens directions to the store, then closes this screen.
        map_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation an = AnimationUtils.loadAnimation (getApplicationContext(), R.anim.expand_in);
                map_button_icon.startAnimation(an);
                directionsButtonPressed();
                finish();
            }
        });
    }

    /**
     * Probes for the Maps package; NameNotFoundException means it is not installed.
     */
    public boolean isGoogleMapsInstalled()
    {
        try
        {
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * With Maps installed, a loc: query carrying the coordinates and the encoded store name goes
     * straight to that app, e.g. "q=loc:-26.1,28.0 (Store)". Otherwise a web directions URL opens
     * in whatever app handles it.
     */
    private void directionsButtonPressed(){
        if(isGoogleMapsInstalled()) {
            Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:" + _latitude + "," + _longitude + " (" + Uri.encode(_storeName) + ")");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        }else {
            String uri = "https://www.google.com/maps/dir/?api=1&query="+_latitude+","+_longitude;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        }
    }


    /**
     * Reads all pending offers under the driver's key prefix in a single read, then decides which
     * order to try.
     */
    private void fetchOutstandingDriverAllocationOrders(){
        System.out.println(">>>>>>>>>>>>>>>>>>>     fetchOutstandingDriverAllocationOrders");

        String driverKey_substring = "";
        ConfigManager config = ConfigManager.getInstance();
        int hashPrecision = ConfigManager.settings.hashPrecision;

        // The path uses the first hashPrecision characters of the driver key, or of the B-team key
        // when both are set. With a precision of 4 and the key "abcdef12", the read goes to
        // preDriverOrders/abcd.
        if(user.driverKey != null) {
            driverKey_substring = user.driverKey.substring(0, hashPrecision);
        }

        // the B-team key takes precedence over the driver key
        if(user.driverBTeamKey != null)
            driverKey_substring = user.driverBTeamKey.substring(0, hashPrecision);

        FirebaseDatabase.getInstance().getReference("preDriverOrders/" + driverKey_substring).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Children are appended to the existing list, so entries from an earlier fetch
                // stay unless the list was cleared.
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot noteDataSnapshot : dataSnapshot.getChildren()) {
                        RDOrder order = noteDataSnapshot.getValue(RDOrder.class);
                        order.orderNoString = RDOrder.orderNoToString(order.orderNo);
                        outstandingOrders.add(order);
                    }

                    // On the first run the list is sorted: by expiry and distance when a location
                    // is known, otherwise by RDPaymentsActivity.sortOrders, with a toast and a
                    // Slack report. The head order then fills the display fields and is claimed.
                    if(!firstRun) {
                        if (MapActivity.mCurrentLocation != null) {
                            outstandingOrders = RDOrder.sortOrdersByExpireyAndDistance(outstandingOrders);
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), "Location services not giving accurate positioning: ", Toast.LENGTH_LONG);
                            toast.show();
                            RDSlackManager.logErrorToSlackWithTitle(getApplicationContext(), "Location services not giving accurate positioning ", user.firstName + " " + user.mobilNo);
                            outstandingOrders = RDPaymentsActivity.sortOrders(outstandingOrders);
                        }

                        // An empty list makes no claim and leaves firstRun false, so the next
                        // fetch sorts again.
                        if (outstandingOrders.size() > 0) {

                            RDOrder firstOrder = outstandingOrders.get(0);
                            _hub = firstOrder.hub;
                            orderKey = firstOrder.orderKey;
                            _orderNoString = RDOrder.orderNoToString(firstOrder.orderNo);
                            _collectionTime = firstOrder.collectionTime;
                            if (firstOrder.store.address != null) {
                                _latitude = firstOrder.store.address.latitude;
                                _longitude = firstOrder.store.address.longitude;
                            }
                            if(firstOrder.store.address != null &&  firstOrder.store.address.suburb != null)
                                _storeName = firstOrder.store.name+" "+firstOrder.store.address.suburb;
                            else _storeName = firstOrder.store.name;

                            for (RDOrder order : outstandingOrders) {
                                System.out.println("orderNo: " + order.orderNoString + " expiry: " + RDDateFormater.getStringFromLong(order.collectionTime) + " distance: " + order.distance);
                            }

                            updateDBwithDriverAccepted(firstOrder);
                            firstRun = true;
                        }

                    } else if(index==0){
                       // On later runs, continues through the list only while index is still 0.
                       checkForOutstandingOrders();
                    }
                } else {
                    // Nothing is stored under the prefix: further attempts stop, and unless a
                    // claim already succeeded the screen gives way to the "already assigned"
                    // alert.
                    stopFetch=true;
                    pushAlert("Unfortunately Delivery was already assigned","Stand by for next delivery");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                System.out.println("fetchOutstandingDriverAllocationOrders Failed " + databaseError.getMessage());
                // A failed read resets the screen to the YES state so the driver can retry, unless
                // success is already showing.
                if(!showSuccess) {
                    outstandingOrders.clear();
                    index = 0;
                    firstRun = false;
                    progress_button.setVisibility(View.INVISIBLE);
                    alert_button.setText("YES");
                }
            }
        });
    }

    /**
     * claimHub and claimKey capture the fields at call time, so the success callback removes the
     * pre-driver entry for the order attempted here even if later steps change _hub or orderKey.
     */
    private void updateDBwithDriverAccepted(RDOrder order){
        final String claimHub = _hub;
        final String claimKey = orderKey;
        System.out.println(">>>>>>>>>>>>>>>>>>>     updateDBwithDriverAccepted");

        final Map<String, Object> dbMap = new HashMap<>();

        // The driver details are set on the order object first so that RDTrackingState can build
        // order.tracking, which is written below.
        order.deliveryTeam = "ATeam";
        order.driverName = user.firstName+" "+user.surName;
        if(user != null && user.bank != null && user.bank.branchCode != null)
            order.driverBranchCode = user.bank.branchCode;
        if(user != null && user.bank != null && user.bank.accountNumber != null)
        order.driverAccountNumber = user.bank.accountNumber;

        RDTrackingState.updateTrackingStateWithDriverDetails(order, getApplicationContext());

        dbMap.put("driverKey", user.userId);
        dbMap.put("driverAcceptanceTime", System.currentTimeMillis());
        dbMap.put("driverName", user.firstName+" "+user.surName);
        dbMap.put("driverMobile", user.mobilNo);
        dbMap.put("orderStatus", "Driver Accepted");
        dbMap.put("tracking", order.tracking);
        if(order != null && order.driverAccountNumber != null) dbMap.put("driverAccountNumber", order.driverAccountNumber);
        if(order != null && order.driverBranchCode != null) dbMap.put("driverBranchCode", order.driverBranchCode);

        if(token != null)
            dbMap.put("token", token);


        // The write targets the orderKey field. On success, matchSuccesOrder checks that key
        // against the loaded list and refreshes the display fields from the matching entry.
        FirebaseDatabase.getInstance().getReference("Orders").child(orderKey).updateChildren(dbMap).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                RDOrderDBManager.removePreDriverOrder(getApplicationContext(), claimHub, claimKey);
                System.out.println("updateDBOrder Data saved successfully.");
                if(matchSuccesOrder(orderKey)) {
                    if(!showSuccess) {
                        showSuccess=true;
                        success();
                        RDPushManager.sendPushWithTitle(getApplicationContext(), "Order Placed", _orderNoString, orderKey, _storeKey, true);
                    }
                    stopFetch = true;
                }else {
                    // The key is not in the list, for example after success() cleared it, so the
                    // screen leaves for the "already assigned" alert unless success is showing.
                    pushAlert("Unfortunately Delivery was already assigned","Stand by for next delivery");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            // On a failed write, the next listed order is tried. A failure with index 0 steps the
            // list directly; otherwise declined() either refetches, when the list is empty, or
            // advances again.
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("uupdateDBOrder not be saved: >>> "+e);
                if(index==0)  checkForOutstandingOrders();
                else declined();
            }
        });
    }

    /**
     * Acts only while no success has been shown, so a late failure cannot replace the success
     * screen with this alert.
     */
    private void pushAlert(String title, String message){
        if(!showSuccess) {
            finish();
            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
            intent.putExtra("title", title );
            intent.putExtra("message", message);
            startActivity(intent);
        }
    }


    /**
     * Switches the screen to the confirmed order: shows the map button and summary, subscribes to
     * pushes for this order and drops hub pushes. The button is relabelled "Ok" so the next tap
     * goes to tracking, then the list and all notifications are cleared.
     */
    private void success(){
        System.out.println(">>>>>>>>>>>>>>>>>>>     success");

        progress_button.setVisibility(View.INVISIBLE);
        alert_button_background.setVisibility(View.GONE);
        alert_button_background2.setVisibility(View.VISIBLE);

        RDPushManager.subscribeToOrderNoPush(getApplicationContext(), orderKey);
        RDPushManager.unsubscribeToHubPush(getApplicationContext());

        map_button.setVisibility(View.VISIBLE);
        map_button_icon.setVisibility(View.VISIBLE);

        Animation an = AnimationUtils.loadAnimation (getApplicationContext(), R.anim.zoom_in);
        pop_up_success.startAnimation(an);
        pop_up_success.setVisibility(View.VISIBLE);
        alert_title.setText(_storeName);
        alert_message.setText("Collect before "+ RDDateFormater.getStringFromLong(_collectionTime));
        alert_time.setText(_orderNoString);
        alert_button.setText("Ok");

        outstandingOrders.clear();
        clearNotifications();
    }

    private void acceptButtonPressed() {

        // Both branches need a driver or B-team key. "YES" starts the fetch and blanks the label,
        // so further taps match neither branch while loading.
        if ((user.driverKey != null || user.driverBTeamKey != null) && alert_button.getText().equals("YES")) {
            progress_button.setVisibility(View.VISIBLE);
            alert_button.setText("");
            fetchOutstandingDriverAllocationOrders();
        } else if ((user.driverKey != null || user.driverBTeamKey != null) && alert_button.getText().equals("Ok")) {

            // The "Ok" branch broadcasts popTracking, closes this screen and opens tracking for
            // the first active order in RDButtonsManager, or for orderKey when there is none.
            Intent intent = new Intent("popTracking");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            finish();
            RDButtonsManager buttonsManager = RDButtonsManager.getInstance();
            Intent act_intent = new Intent(this, TrackingActivity.class);
            Gson gson = new Gson();
            System.out.println("------------------------  RDDriverButton acceptButtonPressed orderNo -------------------------------" + alert_button.getText() + "  " + _orderNoString);
            if (buttonsManager.driverActiveOrders.size() >= 1) {
                RDOrder order = buttonsManager.driverActiveOrders.get(0);
                orderKey = order.orderKey;
                System.out.println("------------------------  RDDriverButton acceptButtonPressed orderNo ------------------------------- " + order.orderNo);
            }
            act_intent.putExtra("orderKey", orderKey);
            act_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(act_intent);
        }
    }

    /**
     * Linear search by key. On a match it copies that entry into the display fields; an empty list
     * always returns false.
     */
    private boolean matchSuccesOrder(String claimedOrderKey){
        for (RDOrder order : outstandingOrders) {
            if (claimedOrderKey.equals(order.orderKey)) {

                _orderNoString = RDOrder.orderNoToString(order.orderNo);
                _collectionTime = order.collectionTime;
                if (order.store.address != null) {
                    _latitude = order.store.address.latitude;
                    _longitude = order.store.address.longitude;
                }
                orderKey = order.orderKey;
                _hub = order.hub;
                if(order.store.address != null &&  order.store.address.suburb != null)
                    _storeName = order.store.name+" "+order.store.address.suburb;
                else _storeName = order.store.name;

                return true;
            }
        }
        return  false;
    }

    private void clearNotifications(){
        // Cancels every notification this app has posted.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Refetches when the list is empty, otherwise tries the order at index.
     */
    public void declined(){
        System.out.println(">>>>>>>>>>>>>>>>>>>     declined");

        if(outstandingOrders.size()==0) {
            fetchOutstandingDriverAllocationOrders();
        }else {
            checkForOutstandingOrders();
        }
    }

    private void checkForOutstandingOrders(){
        System.out.println(">>>>>>>>>>>>>>>>>>>     checkForOutstandingOrders");

        // Tries an order only while the list is non-empty, stopFetch is false and index is in
        // range. With 3 orders and index 3 nothing happens, and the retry chain ends without any
        // message.
        if(outstandingOrders.size() > 0 && !stopFetch && index < outstandingOrders.size()) {
            RDOrder order = outstandingOrders.get(index);
            orderKey = order.orderKey;
            _hub = order.hub;
            index++;
            updateDBwithDriverAccepted(order);
        }
    }
}
