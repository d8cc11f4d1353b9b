/*
 * Loads one order by the "orderKey" extra and shows it as a delivery offer to a C-team driver. The
 * order field stays null until the single database read succeeds, and the accept button does
 * nothing until then; a cancelled read closes the screen. Accepting writes the driver's details to
 * the order, swaps push subscriptions, broadcasts "popTracking" and opens TrackingActivity before
 * finishing. Every way out, whether accept, decline or a failed read, ends in onDestroy, which
 * broadcasts "deliveryAcceptanceVShowing".
 */
package com.valtavia.e2me.Alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.Order.RDTrackingState;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

/**
 * The delivery offered to a C-team driver, read from Orders/<orderKey>. Accept claims it for the
 * driver as RDABAcceptanceActivity does and opens tracking; decline closes the offer. Going away
 * sends "deliveryAcceptanceVShowing" so that the next offer can be shown.
 */
public class RDCTeamAcceptanceV extends AppCompatActivity {
    /**
     * Null until the order loads; acceptButtonPressed relies on it being set.
     */
    private RDOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_acceptance);

        // A single read, so later changes to the order do not reach this screen.
        FirebaseDatabase.getInstance().getReference("Orders/" + getIntent().getStringExtra("orderKey")).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // An empty node leaves the spinner running and the order null, so the offer can
                // then only be declined.
                if (dataSnapshot.getValue() != null) {
                    showOrder(RDOrder.orderToModel(dataSnapshot));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                finish();
            }
        });

        ((Button) findViewById(R.id.accept_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the order has loaded are ignored.
                if (order != null) {
                    acceptButtonPressed();
                }
            }
        });
        ((Button) findViewById(R.id.decline_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * An on-demand delivery is collected at the customer's collection address; other orders at the
     * store. Amounts are in cents and the distance in metres.
     */
    private void showOrder(RDOrder order) {
        // Storing the order here is what enables the accept button.
        this.order = order;
        // Hiding the spinner marks the load as done. Below, the trip amount adds fee and tip (for
        // example, 3500 + 500 cents), and a distance of 4200 m shows as "4.2 km".
        findViewById(R.id.progress_circle).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.orderNo)).setText(RDOrder.orderNoToString(order.orderNo));
        ((TextView) findViewById(R.id.store_name_text)).setText(order.store.name);
        ((TextView) findViewById(R.id.store_address_text)).setText(RDAddress.addressToShortString(order.isOnDemandDelivery ? order.user.collectionAddress : order.store.address));
        ((TextView) findViewById(R.id.user_name_text)).setText(order.user.firstName);
        ((TextView) findViewById(R.id.user_address_text)).setText(RDAddress.addressToShortString(order.isOnDemandDelivery ? order.user.deliveryAddress : order.user.address));
        ((TextView) findViewById(R.id.trip_amount)).setText(RDCurrencyFormater.doubleToPrice(order.driverFee + order.driverTip));
        ((TextView) findViewById(R.id.tip_included)).setText("Tip included: " + RDCurrencyFormater.doubleToPrice(order.driverTip));
        ((TextView) findViewById(R.id.time_distance)).setText(String.format("%.1f km", order.distance / 1000));
        ((TextView) findViewById(R.id.collect_before_text)).setText("Collect before " + RDDateFormater.getStringFromLong(order.collectionTime));
    }

    /**
     * Writes this driver onto Orders/<orderKey> and moves the driver from hub offers to the
     * order's pushes. An on-demand order is then marked accepted; for others the store is told.
     */
    private void acceptButtonPressed() {
        // The driver is the user saved on this device; their name, mobile number and bank details
        // go onto the order.
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        // The order is removed from the pre-driver orders kept for order.hub before it is claimed.
        RDOrderDBManager.removePreDriverOrder(getApplicationContext(), order.hub, order.orderKey);

        // These fields are set on the local order first, because the tracking update and the map
        // below both use it. The map copies driverName, orderStatus, deliveryTeam and tracking
        // from it.
        order.deliveryTeam = "CTeam";
        order.driverName = user.firstName + " " + user.surName;
        order.orderStatus = "Driver Accepted";
        RDTrackingState.updateTrackingStateWithDriverDetails(order, getApplicationContext());

        // Only these keys go to updateDBOrder for Orders/<orderKey>; the acceptance time is this
        // device's clock in milliseconds.
        HashMap<String, Object> driverMap = new HashMap<>();
        driverMap.put("driverKey", user.userId);
        driverMap.put("driverAcceptanceTime", System.currentTimeMillis());
        driverMap.put("driverName", order.driverName);
        driverMap.put("driverMobile", user.mobilNo);
        driverMap.put("orderStatus", order.orderStatus);
        driverMap.put("deliveryTeam", order.deliveryTeam);
        driverMap.put("tracking", order.tracking);
        // A driver without bank details is still accepted, just without branch code and account
        // number.
        if (user.bank != null) {
            driverMap.put("driverBranchCode", user.bank.branchCode);
            driverMap.put("driverAccountNumber", user.bank.accountNumber);
        }
        RDOrderDBManager.updateDBOrder(driverMap, order.orderKey);

        // From here on, the driver gets pushes for this order instead of the hub's offers.
        RDPushManager.subscribeToOrderNoPush(getApplicationContext(), order.orderKey);
        RDPushManager.unsubscribeToHubPush(getApplicationContext());
        // An on-demand order goes through OrderManager.setOrderStatusToAccepted. Any other order
        // sends an "Order Placed" push with the order number to its storeKey.
        if (order.isOnDemandDelivery) {
            OrderManager.setOrderStatusToAccepted(getApplicationContext(), order);
        } else {
            RDPushManager.sendPushWithTitle(getApplicationContext(), "Order Placed", RDOrder.orderNoToString(order.orderNo), order.orderKey, order.storeKey, true);
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("popTracking"));
        Intent intent = new Intent(getApplicationContext(), TrackingActivity.class);
        intent.putExtra("orderKey", order.orderKey);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after accept, decline and a failed load alike, since each of those paths calls
        // finish().
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("deliveryAcceptanceVShowing"));
    }
}
