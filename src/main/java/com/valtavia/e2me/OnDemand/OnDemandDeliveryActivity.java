/*
 * Collects two contacts, two map-picked addresses and an optional amount to collect, then prices
 * and books an on-demand delivery. Each time both addresses are known, updateAddresses starts a
 * driver-cover check and writes a fresh quote to the database. quoteListener then fills in the
 * quote's route, distance, duration and fee as the node changes. Checkout opens only after the
 * route and the store (from the "fetchStoreWithKey" broadcast) have arrived. It runs through the
 * who's-paying alert, then the card alert when the user pays, and finally book, which fills the
 * shared RDCart. onDestroy detaches the receivers and the quote listener.
 */
package com.valtavia.e2me.OnDemand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.OrderReviewActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDRouteLeg;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDHub;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.Stores.RDAreaNoSupportedActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.Settings;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Books an on-demand delivery. Both addresses are picked on MapActivity, which answers with
 * "updateOnDemandAddresses". The route is added by the backend to OnDemandQuotes/<quote key>, and
 * the fee is onDemandBaseRate plus onDemandPerKm per km, in cents. Checkout puts the delivery into
 * RDCart and opens OrderReviewActivity, which reads the saved quote by the user's onDemandRouteKey.
 */
public class OnDemandDeliveryActivity extends AppCompatActivity implements AlertWhosPayingFrag.OnItemClickListener, AlertOnDemandFrag.OnItemClickListener {

    private EditText start_contact_edit_text, start_contact_mobile_edit_text, end_contact_edit_text, end_contact_mobile_edit_text, price_edit_text;
    private TextView start_contact_address_edit_text, end_contact_address_edit_text;
    /**
     * Null until both addresses are set. It is replaced by a new quote whenever they change, which
     * clears its route until the listener fills it again.
     */
    private RDOnDemandQuote quote;
    /**
     * Filled by quoteListener: deliveryFee in cents, duration in seconds summed over the route
     * legs.
     */
    private double deliveryFee, duration;
    /**
     * Null until the "fetchStoreWithKey" broadcast arrives; checkout waits for it.
     */
    private RDStore store;
    /**
     * The alert currently shown, kept so its button callback can remove it.
     */
    private Fragment alertFrag;
    /**
     * The quote node being listened to. It is kept so the listener can be moved when the addresses
     * change and detached on destroy.
     */
    private DatabaseReference quoteRef;

    private BroadcastReceiver updateOnDemandAddresses = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sent by MapActivity after an address is picked; the addresses are read back from the
            // saved user.
            updateAddresses();
        }
    };

    private BroadcastReceiver fetchStoreWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The store arrives as JSON in the "store" extra.
            store = new Gson().fromJson(intent.getStringExtra("store"), RDStore.class);
        }
    };

    private ValueEventListener quoteListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Nothing to price until the backend has added the route.
            if (dataSnapshot.getValue() == null) {
                return;
            }
            // Only the route is taken from the node; the addresses and contacts already on the
            // local quote are kept.
            quote.onDemandroute = RDOnDemandQuote.onDemandQuoteToModel(dataSnapshot).onDemandroute;
            if (quote.onDemandroute == null) {
                return;
            }
            // The totals restart from zero because this listener runs on every change of the node,
            // not just once.
            quote.distance = 0;
            duration = 0;
            for (RDRouteLeg leg : quote.onDemandroute.legs) {
                quote.distance += leg.distance;
                duration += leg.duration;
            }
            Settings settings = ConfigManager.getInstance().settings;
            // For example, a base rate of 2500, 700 per km and legs summing to 8000 m give 2500 +
            // 700 * 8000 / 1000 = 8100 cents.
            deliveryFee = settings.onDemandBaseRate + settings.onDemandPerKm * quote.distance / 1000;
            ((TextView) findViewById(R.id.trip_amount)).setText(RDCurrencyFormater.doubleToPrice(deliveryFee));
            ((TextView) findViewById(R.id.time_distance)).setText(String.format("%d min  %.1f km", (int) duration / 60, quote.distance / 1000));
            // Above, 1530 s shows as "25 min", because the int cast truncates before the division
            // by 60. The spinner hides only once a route has been priced.
            findViewById(R.id.progress_bar).setVisibility(View.INVISIBLE);
        }

        // A failed read leaves the spinner showing and no route, so checkout stays blocked.
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_demand_delivery);

        start_contact_edit_text = findViewById(R.id.start_contact_edit_text);
        start_contact_mobile_edit_text = findViewById(R.id.start_contact_mobile_edit_text);
        start_contact_address_edit_text = findViewById(R.id.start_contact_address_edit_text);
        end_contact_edit_text = findViewById(R.id.end_contact_edit_text);
        end_contact_mobile_edit_text = findViewById(R.id.end_contact_mobile_edit_text);
        end_contact_address_edit_text = findViewById(R.id.end_contact_address_edit_text);
        price_edit_text = findViewById(R.id.price_edit_text);

        // Both address buttons open MapActivity; only the mapType tells it which address to set.
        findViewById(R.id.start_contact_address_button).setOnClickListener(v -> pickAddress("OnDemandCollectionMap"));
        findViewById(R.id.end_contact_address_button).setOnClickListener(v -> pickAddress("OnDemandDeliveryMap"));
        findViewById(R.id.close_button).setOnClickListener(v -> finish());
        findViewById(R.id.check_out_button).setOnClickListener(v -> {
            // The route and the store must have arrived first.
            if (quote != null && quote.onDemandroute != null && store != null) {
                // The who's-paying alert is the first step; its answer arrives in
                // onAlertWhosPayingButtonClick.
                AlertWhosPayingFrag whosPayingFrag = AlertWhosPayingFrag.newInstance(this);
                whosPayingFrag.setOnItemClickListener(this);
                showAlert(whosPayingFrag, R.id.onDemand_apply_payment);
            }
        });

        // Both receivers are registered before the store fetch and the first address update below,
        // and onDestroy unregisters them.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateOnDemandAddresses, new IntentFilter("updateOnDemandAddresses"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreWithKey, new IntentFilter("fetchStoreWithKey"));

        // The order is booked for the user's store, or for the on-demander's account.
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        RDStore.fetchStoreWithKey(getApplicationContext(), user.storeKey != null ? user.storeKey : user.onDemanderKey);
        // Addresses already saved on the user are shown at once. If both exist, a quote is
        // requested without opening the map.
        updateAddresses();
    }

    private void pickAddress(String mapType) {
        Intent intent = new Intent(getApplicationContext(), MapActivity.class);
        intent.putExtra("mapType", mapType);
        startActivity(intent);
    }

    /**
     * Shows the picked addresses. Once both are set, the pair is logged, driver cover is checked
     * and a quote for the route is requested.
     */
    private void updateAddresses() {
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if (user.collectionAddress != null) {
            start_contact_address_edit_text.setText(RDAddress.addressToShortString(user.collectionAddress));
        }
        if (user.deliveryAddress != null) {
            end_contact_address_edit_text.setText(RDAddress.addressToShortString(user.deliveryAddress));
        }
        // With only one address there is nothing to route, so neither the check nor the quote
        // starts.
        if (user.collectionAddress == null || user.deliveryAddress == null) {
            return;
        }
        RDSlackManager.logOnDemandAdressToSlack(getApplicationContext());
        checkDriverAvailability(user);

        // A new quote each time, so a route for the old addresses is never attached to the new
        // ones.
        quote = new RDOnDemandQuote();
        quote.startAddress = user.collectionAddress;
        quote.endAddress = user.deliveryAddress;
        quote.startAddressKey = RDAddress.addressToAddressKey(user.collectionAddress);
        quote.endAddressKey = RDAddress.addressToAddressKey(user.deliveryAddress);
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        // Without this, the old node's listener would keep writing its route into the new quote.
        if (quoteRef != null) {
            quoteRef.removeEventListener(quoteListener);
        }
        // The key is computed after both address keys have been set on the quote.
        quoteRef = FirebaseDatabase.getInstance().getReference("OnDemandQuotes/" + RDOnDemandQuote.getonDemandQuoteKey(quote));
        // The model leaves the addresses out; the backend routes between their coordinates.
        Map<String, Object> data = RDOnDemandQuote.onDemandQuoteModelToDataBase(quote, false);
        data.put("startAddress", quote.startAddress);
        data.put("endAddress", quote.endAddress);
        // The write comes before the listener is attached. A value listener also fires at once
        // with the current node, so a route already stored for this key is priced immediately.
        quoteRef.updateChildren(data);
        quoteRef.addValueEventListener(quoteListener);
    }

    /**
     * Cover means a driver whose active orders all leave him free, and a driver hub that serves the
     * collection hub and the delivery cell. Without cover the area is reported as not supported.
     */
    private void checkDriverAvailability(final RDUser user) {
        final FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Three reads run in sequence, each inside the previous callback: HubsSettings, then
        // Drivers, then driverActiveOrders.
        database.getReference("HubsSettings").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot hubsSnapshot) {
                final HashMap<String, RDHub> hubs = new HashMap<>();
                for (DataSnapshot hubSnapshot : hubsSnapshot.getChildren()) {
                    RDHub hub = hubSnapshot.getValue(RDHub.class);
                    // Hubs are keyed by geoHash; if two entries share a geoHash, the last one read
                    // is kept.
                    hubs.put(hub.geoHash, hub);
                }
                database.getReference("Drivers").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(final DataSnapshot driversSnapshot) {
                        database.getReference("driverActiveOrders").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot activeOrdersSnapshot) {
                                boolean driverFree = false;
                                for (DataSnapshot driverSnapshot : driversSnapshot.getChildren()) {
                                    // A driver with no active orders counts as free; a single
                                    // order that fails the check makes the driver not free.
                                    boolean free = true;
                                    for (DataSnapshot orderSnapshot : activeOrdersSnapshot.child(driverSnapshot.getKey()).getChildren()) {
                                        free = free && RDDriverManager.checkIfDriverAvaiable(orderSnapshot.getValue(RDOrder.class));
                                    }
                                    // One free driver anywhere is enough for this part of the
                                    // check.
                                    driverFree = driverFree || free;
                                }
                                // The hub test runs only when some driver is free, because ||
                                // stops at the first true operand.
                                if (!driverFree || !RDDriverManager.getHubsAndNeiboursAvailability(RDHub.getGeoHash(user.collectionAddress),
                                        RDHub.getGeoHash(user.deliveryAddress), RDDriverManager.allocateDriversToHubs(driversSnapshot), hubs)) {
                                    Intent intent = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                                    intent.putExtra("isOnDemand", true);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        });
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }

            // A failed read at any level shows nothing and leaves booking open.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    private void showAlert(Fragment fragment, int containerId) {
        alertFrag = fragment;
        // replace swaps out whatever fragment the container holds.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * "I am" pays by card, confirmed on the card alert; "My Client" pays the fee on delivery.
     */
    @Override
    public void onAlertWhosPayingButtonClick(boolean accepted, AlertWhosPayingFrag.AlertType type) {
        // The who's-paying alert is removed before either path continues.
        getSupportFragmentManager().beginTransaction().remove(alertFrag).commit();
        if (accepted) {
            AlertOnDemandFrag cardFrag = AlertOnDemandFrag.newInstance(this, AlertOnDemandFrag.AlertType.CreditCard);
            cardFrag.setOnItemClickListener(this);
            showAlert(cardFrag, R.id.alert_onDemand);
        } else {
            // Declining means the client pays, so booking starts straight away with no card step.
            book(true);
        }
    }

    @Override
    public void onAlertButtonClick(boolean accepted, AlertOnDemandFrag.AlertType type) {
        getSupportFragmentManager().beginTransaction().remove(alertFrag).commit();
        // Declining the card alert only closes it; nothing is booked.
        if (accepted) {
            book(false);
        }
    }

    /**
     * The amount typed in rands is collected from the end contact, in cents. One parcel line
     * makes the cart total carry the delivery fee.
     */
    private void book(boolean clientPays) {
        String amount = price_edit_text.getText().toString();
        double amountToCollect;
        try {
            // For example, "45.50" gives 4550.0 cents and an empty field gives 0.
            amountToCollect = amount.length() > 0 ? Double.parseDouble(amount) * 100 : 0;
        } catch (NumberFormatException e) {
            // A bad amount stops booking before the quote or cart is touched, so the user can
            // correct it and check out again.
            price_edit_text.setError("Enter a valid amount");
            return;
        }
        quote.startContactName = start_contact_edit_text.getText().toString();
        quote.startContactPhone = start_contact_mobile_edit_text.getText().toString();
        quote.endContactName = end_contact_edit_text.getText().toString();
        quote.endContactPhone = end_contact_mobile_edit_text.getText().toString();
        // Saved with the contacts so OrderReviewActivity can read it back.
        RDOnDemandQuote.saveOnDemandQuote(quote, getApplicationContext());

        RDCart cart = RDCart.getInstance();
        // Cleared first so items and settings from an earlier cart do not mix into this delivery.
        cart.clearCart();
        cart.store = store;
        // The store object carries the route distance in metres into the cart.
        store.distance = quote.distance;
        cart.isOnDemandOrder = true;
        cart.onDemandClientPaysForDelivery = clientPays;
        cart.deliveryFee = deliveryFee;
        // The same amount serves as both the delivery fee and the driver's fee.
        cart.onDemandDriverFee = deliveryFee;
        cart.onDemandDuration = duration;
        cart.onDemandAmountToCollect = amountToCollect;
        CartItem parcel = new CartItem();
        parcel.itemName = "Parcel";
        parcel.itemQuantity = 1;
        cart.cartItems.add(parcel);
        cart.calculateTotal(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), OrderReviewActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateOnDemandAddresses);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreWithKey);
        // Detaching stops database updates from touching this activity's views after it is gone.
        if (quoteRef != null) {
            quoteRef.removeEventListener(quoteListener);
        }
    }
}
