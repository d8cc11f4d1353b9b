/*
 * Lets a driver claim a delivery offer that arrived by push. onCreate reads the offered order from
 * the intent's JSON and shows it. Tapping the accept button while it reads "YES" reads the team's
 * pending orders once, sorts them and writes the driver onto the first.
 * updateDBwithDriverAccepted, its failure handler, declined and checkForOutstandingOrders then
 * step through outstandingOrders by index until a write succeeds, the list runs out or stopFetch
 * is set. A claim that matches the list shows the success pop-up and changes the button to "Ok",
 * after which a tap opens TrackingActivity. A lost claim opens AlertActivity instead.
 */
package com.valtavia.e2me.Alerts;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.RDPaymentsActivity;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.OrderManager;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class RDABAcceptanceActivity extends AppCompatActivity {

    private RDUser user;
    private Button alert_button, close_button;
    private View alert_button_background, alert_button_background2, closeTracking_view, pop_up_success;
    private TextView alert_time;
    private String _hub, orderKey, token, _storeName, _orderNoString;
    private Vibrator myVib;
    /**
     * showSuccess is set when the success pop-up first shows and from then on silences pushAlert.
     * stopFetch halts checkForOutstandingOrders. firstRun records that a fetch has already sorted
     * the list and started a claim.
     */
    private boolean showSuccess, stopFetch, firstRun;
    private TextView alert_title, alert_message;
    private double _latitude;
    private double _longitude;
    private String _storeKey;
    private long _collectionTime;
    /**
     * Pending orders appended by every fetch, tried in list order after sorting; success() empties
     * it.
     */
    private ArrayList<RDOrder> outstandingOrders = new ArrayList<RDOrder>();
    private ProgressBar progress_button;
    /**
     * Position of the next order checkForOutstandingOrders will try. The first failure moves it
     * off 0, because the fetch path has already tried element 0.
     */
    private int index;

    private boolean isOnDemandDelivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_driver_acceptance);

        myVib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        user = RDFileManager.getInstance().readUser(this);

        // Asks any local receiver of "enableLocationTracking" to start tracking; the sort in
        // fetchOutstandingDriverAllocationOrders checks MapActivity.mCurrentLocation.
        Intent dctIntent = new Intent("enableLocationTracking");
        dctIntent.putExtra("enableLocationTracking",true);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(dctIntent);


        // The token arrives asynchronously, so the token field is null until then, and a claim
        // written earlier carries a null token.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    private static final String TAG = "DriverAcceptance";

                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        token = task.getResult();

                        // Re-reads the stored user rather than using the user field, then saves it
                        // back with the new token.
                        RDUser user2save = RDFileManager.getInstance().readUser(RDABAcceptanceActivity.this.getApplicationContext());
                        user2save.token = token;
                        RDFileManager.getInstance().saveUser(user2save, RDABAcceptanceActivity.this.getApplicationContext());

                        // Log
                        Log.d(TAG, "Fetching FCM registration token SUCCESS " + token);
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
        progress_button = findViewById(R.id.progress_button);

        // The extra must hold order JSON with a non-null store, because store is dereferenced
        // below; a null address leaves both coordinates at 0.
        String detail = getIntent().getStringExtra("jsonPreDriverOrder");
        Gson gson = new Gson();
        RDOrder order = gson.fromJson(detail, RDOrder.class);
        if (order.store.address != null) {
            _latitude = order.store.address.latitude;
            _longitude = order.store.address.longitude;
        }
        orderKey = order.orderKey;
        _storeKey = order.storeKey;

        if (order.store.address != null && order.store.address.suburb != null)
            _storeName = order.store.name + order.store.address.suburb;
        else
            _storeName = order.store.name;

        _orderNoString = order.orderNoString;

        alert_time.setText(RDDateFormater.getStringFromLong(order.collectionTime));

        // Both buttons play the same expand animation; the accept tap then branches on the
        // button's current text in acceptButtonPressed.
        alert_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                alert_button.startAnimation(animation1);
                alert_button_background.startAnimation(animation1);
                alert_button_background2.startAnimation(animation1);
                acceptButtonPressed();
            }
        });


        // Closing only finishes the screen; updateDBwithDriverAccepted hides these controls once a
        // claim starts.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                closeTracking_view.startAnimation(animation1);
                close_button.startAnimation(animation1);
                finish();
            }
        });
    }

    /**
     * Detects the maps app by looking up its package; NameNotFoundException means it is not
     * installed.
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

    private void fetchOutstandingDriverAllocationOrders() {
        System.out.println(">>>>>>>>>>>>>>>>>>>     fetchOutstandingDriverAllocationOrders");

        // Team path is the first hashPrecision characters of a key, e.g. precision 5 and driverKey
        // "abcdefgh" give "abcde"; a shorter key makes substring throw. The B-team prefix is used
        // when present, else the A-team one, and with neither the path is preDriverOrders/ itself.
        int hashLength = ConfigManager.getInstance().settings.hashPrecision;
        String mATeamKey = user.driverKey != null ? user.driverKey.substring(0, hashLength) : "";
        String mBTeamKey = user.driverBTeamKey != null ? user.driverBTeamKey.substring(0, hashLength) : mATeamKey;

        DatabaseReference preDriverOrdersRef = FirebaseDatabase.getInstance().getReference("preDriverOrders/" + mBTeamKey);
        preDriverOrdersRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                if (snapshot.getValue() != null) {

                    // Every child is appended, so a repeat fetch adds to whatever the list still
                    // holds.
                    for (DataSnapshot orderSnap : snapshot.getChildren()) {

                        RDOrder order = orderSnap.getValue(RDOrder.class);
                        order.orderNoString = RDOrder.orderNoToString(order.orderNo);
                        outstandingOrders.add(order);
                    }

                    if (firstRun == false) {

                        boolean allowOnDemandOrders = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE).getBoolean("onDemandIncATeam", false);

                        // On-demand orders are dropped only for drivers with a C-team key who have
                        // not opted in through the onDemandIncATeam preference.
                        if (allowOnDemandOrders == false && user.driverCTeamKey != null)
                            outstandingOrders = RDOrder.excluderOnDemandOrders(outstandingOrders);

                        // With a known location the list is ordered by expiry and distance.
                        // Otherwise the driver sees a toast, an error goes to Slack, and
                        // RDPaymentsActivity.sortOrders sets the order.
                        if (MapActivity.mCurrentLocation != null)
                            outstandingOrders = RDOrder.sortOrdersByExpireyAndDistance(outstandingOrders);
                        else {

                            Toast.makeText(getApplicationContext(), "Location services not giving accurate positioning: ", Toast.LENGTH_LONG).show();
                            RDSlackManager.logErrorToSlackWithTitle(getApplicationContext(), "Location services not giving accurate positioning ", user.firstName + " " + user.mobilNo);

                            outstandingOrders = RDPaymentsActivity.sortOrders(outstandingOrders);
                        }

                        // If filtering left the list empty, no claim starts, firstRun stays false
                        // and the progress spinner stays visible.
                        if (outstandingOrders.size() > 0) {

                            RDOrder order = outstandingOrders.get(0);

                            // updateDBwithDriverAccepted reads _hub and orderKey, so both must
                            // name this order before the call.
                            _hub = order.hub;
                            orderKey = order.orderKey;
                            _orderNoString = RDOrder.orderNoToString(order.orderNo);
                            _collectionTime = order.collectionTime;
                            isOnDemandDelivery = order.isOnDemandDelivery;

                            if (order.store.address != null && order.store.address.suburb != null)
                                _storeName = order.store.name + " " + order.store.address.suburb;
                            else
                                _storeName = order.store.name;

                            for (RDOrder order2Log : outstandingOrders)
                                System.out.println("orderNo: " + order2Log.orderNoString + " expiry: " + RDDateFormater.getStringFromLong(order2Log.collectionTime) + " distance: " + order2Log.distance);

                            // update DB

                            updateDBwithDriverAccepted(order);
                            // Later fetches skip filtering and sorting and only continue the index
                            // walk.
                            firstRun = true;
                        }
                    } else {

                        // Continues the walk only while no failure has moved index off 0.
                        if (index == 0)
                            checkForOutstandingOrders();
                    }
                } else {

                    // No pending orders means the offer was already taken: stopFetch blocks
                    // further attempts and the driver is sent to AlertActivity.
                    stopFetch = true;
                    pushAlert("Unfortunately Delivery was already assigned", "Stand by for next delivery");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                System.out.println("fetchOutstandingDriverAllocationOrders Failed " + databaseError.getMessage());
                // Restores "YES" so the next tap runs the fetch branch again.
                progress_button.setVisibility(View.INVISIBLE);
                alert_button.setText("YES");
            }
        });
    }

    /**
     * Writes the acceptance onto Orders/<orderKey> with updateChildren, so only the keys in
     * userMap change. On success it removes the pending entry, then either shows success or
     * reports the offer lost. On failure it moves to the next candidate.
     */
    private void updateDBwithDriverAccepted(final RDOrder _order) {

        // Uses the _hub and orderKey fields, not the argument, so callers set both fields to this
        // order first. The pending entry is removed only once the claim is written.
        final String claimHub = _hub;
        final String claimKey = orderKey;

        System.out.println(">>>>>>>>>>>>>>>>>>>     updateDBwithDriverAccepted");

        // The team is "BTeam" whenever a B-team key exists, otherwise "ATeam", including for
        // C-team drivers.
        String deliveryTeam = "ATeam";
        if (user.driverBTeamKey != null)
            deliveryTeam = "BTeam";

        _order.deliveryTeam = deliveryTeam;
        _order.driverName = user.firstName + " " + user.surName;

        if (user != null && user.bank != null && user.bank.branchCode != null)
            _order.driverBranchCode = user.bank.branchCode;

        if (user != null && user.bank != null && user.bank.accountNumber != null)
            _order.driverAccountNumber = user.bank.accountNumber;

        // Runs before userMap is built, so the tracking value copied into the map reflects this
        // call.
        RDTrackingState.updateTrackingStateWithDriverDetails(_order, getApplicationContext());

        Map<String, Object> userMap = new HashMap<String, Object>();
        userMap.put("driverKey", user.userId);
        userMap.put("driverAcceptanceTime", System.currentTimeMillis());
        userMap.put("driverName", user.firstName + " " + user.surName);
        userMap.put("driverMobile", user.mobilNo);
        userMap.put("orderStatus", "Driver Accepted");
        userMap.put("deliveryTeam", deliveryTeam);
        userMap.put("token", token);
        userMap.put("tracking",_order.tracking);

        if (_order != null && _order.driverAccountNumber != null)
            userMap.put("driverAccountNumber", _order.driverAccountNumber);

        if (_order != null && _order.driverBranchCode != null)
            userMap.put("driverBranchCode", _order.driverBranchCode);

        // Hiding the close controls keeps the driver on this screen while the claim is in flight.
        closeTracking_view.setVisibility(View.GONE);
        close_button.setVisibility(View.GONE);

        FirebaseDatabase.getInstance().getReference("Orders").child(orderKey).updateChildren(userMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                        // Uses the captured hub and key, because the fields can be reassigned by
                        // another attempt before this callback runs.
                        RDOrderDBManager.removePreDriverOrder(getApplicationContext(), claimHub, claimKey);
                        System.out.println("updateDBOrder Data saved successfully.");

                        // Reads orderKey at callback time; on a match, matchSuccesOrder also
                        // reloads the display fields from that list entry.
                        if (matchSuccesOrder(orderKey)) {

                            // showSuccess ensures the pop-up, push subscription and follow-up
                            // request happen only once.
                            if (showSuccess == false) {

                                showSuccess = true;
                                success();
                                // On-demand orders are re-read and marked accepted; any other
                                // order sends an "Order Placed" push instead.
                                if (isOnDemandDelivery == true)
                                    fetchOnDemandOrder(orderKey);
                                else
                                    RDPushManager.sendPushWithTitle(getApplicationContext(), "Order Placed", _orderNoString, orderKey, _storeKey, true);
                            }
                            // Stops checkForOutstandingOrders from claiming any further orders.
                            stopFetch = true;
                        } else
                            pushAlert("Unfortunately Delivery was already assigned", "Stand by for next delivery");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("uupdateDBOrder not be saved: >>> " + e);
                        // Example: with list [A, B, C], the fetch tries A at index 0, and A's
                        // failure sets index to 1 so declined tries B rather than A again. Later
                        // failures leave index alone, because checkForOutstandingOrders has
                        // already advanced it. After C fails, index 3 is not below 3 and nothing
                        // more is tried.
                        if (index == 0)
                            index++;
                        declined();
                    }
                });
    }

    /**
     * Re-reads the accepted order and passes it to setOrderStatusToAccepted only when it has an
     * onDemandRoute; a cancelled read is ignored.
     */
    private void fetchOnDemandOrder(String orderKey) {
        DatabaseReference ordersDB = FirebaseDatabase.getInstance().getReference("Orders/" + orderKey);
        ordersDB.orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.getValue() != null) {

                    RDOrder order = RDOrder.orderToModel(dataSnapshot);

                    if (order.orderNoString == null)
                        order.orderNoString = "";

                    if (order.onDemandRoute != null)
                        OrderManager.setOrderStatusToAccepted(getApplicationContext(), order);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Ignored once success has shown, so a late failure cannot replace the success pop-up.
     * Otherwise it finishes this screen, opens AlertActivity with the title and message, and
     * vibrates for 30 ms.
     */
    private void pushAlert(String title, String message) {

        if (!showSuccess) {

            finish();

            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            startActivity(intent);
            myVib.vibrate(30);

        }
    }

    /**
     * Swaps the screen to its confirmed state, showing the store, collection deadline and order
     * number taken from the fields set for the claimed order.
     */
    private void success() {

        System.out.println(">>>>>>>>>>>>>>>>>>>     success");

        progress_button.setVisibility(View.INVISIBLE);

        alert_button_background.setVisibility(View.GONE);
        alert_button_background2.setVisibility(View.VISIBLE);

        // Push subscriptions move from the hub topic to this order.
        RDPushManager.subscribeToOrderNoPush(getApplicationContext(), orderKey);
        RDPushManager.unsubscribeToHubPush(getApplicationContext());

        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        pop_up_success.startAnimation(animation1);
        pop_up_success.setVisibility(View.VISIBLE);

        alert_title.setText(_storeName);

        alert_message.setText("Collect before " + RDDateFormater.getStringFromLong(_collectionTime));

        alert_time.setText(_orderNoString);

        // "Ok" routes the next accept tap to the tracking branch of acceptButtonPressed.
        alert_button.setText("Ok");

        // Clearing the list makes any later declined() refetch instead of walking old entries.
        outstandingOrders.clear();

        // cancelAll removes every notification the app has posted, including the offer.
        clearNotifications();
    }

    /**
     * Branches on the button text. While a claim runs the text is empty, which matches neither
     * branch, so extra taps are ignored; a user with no team key is also ignored.
     */
    private void acceptButtonPressed() {

        if ((user.driverKey != null || user.driverBTeamKey != null || user.driverCTeamKey != null) && alert_button.getText().equals("YES")) {

            progress_button.setVisibility(View.VISIBLE);
            alert_button.setText("");

            fetchOutstandingDriverAllocationOrders();

        } else if ((user.driverKey != null || user.driverBTeamKey != null || user.driverCTeamKey != null) && alert_button.getText().equals("Ok")) {

            Intent intentpop = new Intent("popTracking");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentpop);
            finish();

            RDButtonsManager buttonsManager = RDButtonsManager.getInstance();
            Intent i = new Intent(RDABAcceptanceActivity.this, TrackingActivity.class);
            Gson gson = new Gson();
            System.out.println("------------------------  RDDriverButton acceptButtonPressed orderNo -------------------------------" + alert_button.getText() + "  " + _orderNoString);

            // With exactly two active orders they are sorted oldest first, so tracking opens on
            // the older one. One order is used as is, larger lists are not sorted, and with none
            // the claimed orderKey is passed.
            if (RDButtonsManager.driverActiveOrders.size() >= 1) {

                if (RDButtonsManager.driverActiveOrders.size() == 2)
                    sortToOldestFirstOrders(RDButtonsManager.driverActiveOrders);

                RDOrder order = RDButtonsManager.driverActiveOrders.get(0);
                orderKey = order.orderKey;

                System.out.println("------------------------  RDDriverButton acceptButtonPressed orderNo ------------------------------- " + order.orderNo);
            }

            i.putExtra("orderKey", orderKey);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(i);
        }
    }

    /**
     * Sorts the given list in place by ascending orderTime and returns the same list, e.g. times
     * 200 then 100 become 100 then 200.
     */
    public static ArrayList sortToOldestFirstOrders(ArrayList<RDOrder> _orders) {

        Collections.sort(_orders, new Comparator<RDOrder>() {

            @Override
            public int compare(RDOrder m1, RDOrder m2) {

                return Long.compare(m1.orderTime, m2.orderTime);
            }
        });
        return _orders;
    }

    /**
     * Linear search that stops at the first order with the given key and copies its number,
     * collection time, key, hub and store name into the fields; returns false when none match.
     */
    private boolean matchSuccesOrder(String successOrder) {

        boolean found = false;
        for (RDOrder order : outstandingOrders) {

            if (successOrder.equals(order.orderKey)) {
                found = true;
                _orderNoString = RDOrder.orderNoToString(order.orderNo);
                _collectionTime = order.collectionTime;
                orderKey = order.orderKey;
                _hub = order.hub;

                if (order.store.address != null && order.store.address.suburb != null)
                    _storeName = order.store.name + " " + order.store.address.suburb;
                else
                    _storeName = order.store.name;
                break;
            }
        }

        return found;
    }

    private void clearNotifications() {
        NotificationManager notManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notManager.cancelAll();
    }

    /**
     * Moves to the next candidate: an empty list triggers a fresh fetch, otherwise the next
     * indexed order is tried.
     */
    public void declined() {
        System.out.println(">>>>>>>>>>>>>>>>>>>     declined");

        if (outstandingOrders.size() == 0)
            fetchOutstandingDriverAllocationOrders();
        else
            checkForOutstandingOrders();
    }

    private void checkForOutstandingOrders() {

        System.out.println(">>>>>>>>>>>>>>>>>>>     checkForOutstandingOrders");

        // Tries nothing after a success or a known lost offer (stopFetch), or once index has
        // passed the last order.
        if (outstandingOrders.size() > 0 && stopFetch == false && index < outstandingOrders.size())  // index to prevent repeating of same orders in list
        {
            RDOrder order = outstandingOrders.get(index);

            orderKey = order.orderKey;
            _hub = order.hub;
            index++;

            updateDBwithDriverAccepted(order);
        }
    }
}
