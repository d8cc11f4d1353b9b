/*
 * Drives the app's screens under Robolectric, starting each one by hand from the intent the
 * previous screen started, because Robolectric only records started activities and does not launch
 * them. map and open build and set up an activity, then let Support.idle run queued work. started
 * comes from PushTest: it drains the application's queue of started intents and returns the first
 * match, so each call sees only intents started since the previous call. tap finds a drawer row by
 * its label and returns the intent its click started. Backend state is written through
 * FirebaseDatabase and read back with Support.read, and two tests put changed settings or flags
 * back in finally blocks.
 */
package com.valtavia.e2me;

import static com.valtavia.e2me.PushTest.started;
import static com.valtavia.e2me.PushTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Alerts.AlertLocationSettingsFrag;
import com.valtavia.e2me.Alerts.AlertPlayStoreActivity;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.OnDemand.OnDemandActivity;
import com.valtavia.e2me.OnDemand.OnDemandDeliveryActivity;
import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.Order.OrderReviewActivity;
import com.valtavia.e2me.Stores.RDAreaNoSupportedActivity;
import com.valtavia.e2me.Stores.RDStoresActivity;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Deep links, the app's prompts, and the screens joined to the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {

    /** A store deep link through SplashActivity opens the store, then the linked section, then the item; an unknown item stops at its section. */
    @Test
    public void storeDeepLinkOpensTheItem() {
        // followLink reads the user this sign-in saved, so the address it writes is kept on that
        // customer.
        Support.signIn("customer@example.com", "customer123");
        // OptionsActivity gets the item as a JSON string extra, so it is parsed back into Item to
        // compare its name; i2 resolves to Chicken Wrap.
        assertEquals("Chicken Wrap", new Gson().fromJson(followLink("i2").getStringExtra("item"), Item.class).itemName);
        // For an id the section does not hold, ItemsActivity still opens but starts no
        // OptionsActivity, so started returns null.
        assertNull(followLink("noSuchItem"));
    }

    /** A takeAway:// link relayed to the running map opens RDStoresActivity with the link. */
    @Test
    public void takeAwayLinkOpensStores() {
        Support.signIn("customer@example.com", "customer123");
        // The map is already running before the link arrives, so the splash relays the link
        // instead of starting the app fresh.
        ActivityController<MapActivity> map = map(new Intent());
        // Reports the splash as the only activity in the task, as both task APIs would show it.
        top(SplashActivity.class, 1);
        // The link travels as a deepLink string extra on the package's launch intent, not as the
        // intent's data.
        Robolectric.buildActivity(SplashActivity.class, launch().putExtra("deepLink", "takeAway://DeepLink/FoodeezCentral/ss1/s1/i1/Foodeez/promo")).setup();
        // Delivers the splash's intent to the existing map as a new intent; because started drains
        // the queue, the next check sees only what the map starts.
        map.newIntent(started(MapActivity.class));
        // The link reaches RDStoresActivity as JSON: the first path segment after DeepLink,
        // FoodeezCentral, becomes storeKey, and the fourth, i1, becomes itemId.
        RDDeepLink link = new Gson().fromJson(started(RDStoresActivity.class).getStringExtra("deepLink"), RDDeepLink.class);
        assertEquals("FoodeezCentral", link.storeKey);
        assertEquals("i1", link.itemId);
    }

    /** A takeAway:// link opened as a link reaches its item: on a cold start through the store, with the map running through the nearby stores. */
    @Test
    public void takeAwayLinkReachesTheItem() {
        Support.signIn("customer@example.com", "customer123");
        Uri link = Uri.parse("takeAway://DeepLink/FoodeezCentral/ss1/s1/i2/Foodeez/promo");
        saveAddress();
        // Cold start: the view intent is the map's own launching intent, and setClass gives it a
        // component. This route goes to the store screen directly.
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class, new Intent(Intent.ACTION_VIEW, link).setClass(Support.context(), MapActivity.class)).setup();
        Support.idle();
        open(started(RDSuperSpecialsActivity.class));
        open(started(ItemsActivity.class));
        assertTrue(started(OptionsActivity.class).getStringExtra("item").contains("Chicken Wrap"));

        // The same link, sent to the created map through onNewIntent, goes through
        // RDStoresActivity and RDSuperSectionActivity instead.
        map.newIntent(new Intent(Intent.ACTION_VIEW, link));
        Support.idle();
        open(started(RDStoresActivity.class));
        open(started(RDSuperSectionActivity.class));
        open(started(ItemsActivity.class));
        assertTrue(started(OptionsActivity.class).getStringExtra("item").contains("Chicken Wrap"));
    }

    /** A Branch link's parameters open the store at the link, also a section's link without item or campaign; a Dynamic Link is kept for the store and attributed to the user. */
    @Test
    public void branchAndDynamicLinks() {
        Support.signIn("customer@example.com", "customer123");
        // In a Branch link every routing field is a query parameter, and itemId i3 comes back in
        // the deepLink extra.
        map(new Intent(Intent.ACTION_VIEW, Uri.parse("https://foodeez.app.link/w?storeKey=FoodeezCentral&superSectionId=ss1&sectionId=s1&itemId=i3&campaign=winter&storeName=Foodeez")));
        assertEquals("i3", new Gson().fromJson(started(RDSuperSpecialsActivity.class).getStringExtra("deepLink"), RDDeepLink.class).itemId);
        // Without itemId and campaign the store still opens and carries sectionId s1.
        map(new Intent(Intent.ACTION_VIEW, Uri.parse("https://foodeez.app.link/w?storeKey=FoodeezCentral&superSectionId=ss1&sectionId=s1")));
        assertEquals("s1", new Gson().fromJson(started(RDSuperSpecialsActivity.class).getStringExtra("deepLink"), RDDeepLink.class).sectionId);

        // In a Dynamic Link the real target is URL-encoded inside the link parameter. The map
        // keeps it in its deepLink field, where s1 is the target's second path segment.
        MapActivity map = map(new Intent(Intent.ACTION_VIEW, Uri.parse("https://foodeez.page.link/?link=" + Uri.encode("https://foodeez.co.za/FoodeezCentral/s1/i1/Foodeez/spring")))).get();
        assertEquals("s1", map.deepLink.sectionId);
        // The campaign, spring, is the target's last path segment, and it is written under the
        // signed-in customer's node.
        assertEquals("spring", Support.read("Users/customerUid00000000000000001/latestAttrubution"));
    }

    /** Notifications off: AlertActivity asks, and its button requests POST_NOTIFICATIONS; location off: the settings alert opens the location settings. */
    @Test
    public void notificationAndLocationPrompts() {
        // Notifications are disabled before the map is built, so the map sees them off from the
        // start.
        shadowOf((NotificationManager) Support.context().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        LocationManager lm = (LocationManager) Support.context().getSystemService(Context.LOCATION_SERVICE);
        MapActivity map = map(new Intent()).get();
        // Both location providers are disabled after setup; the idle that follows lets the map
        // react before the checks.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Support.idle();
        Intent ask = started(AlertActivity.class);
        // The alert screen learns what to ask for from a push_permission extra whose value repeats
        // its key.
        assertEquals("push_permission", ask.getStringExtra("push_permission"));
        // The alert is built from the intent the map started, so that its button can be clicked.
        Robolectric.buildActivity(AlertActivity.class, ask).setup().get().findViewById(R.id.alert_button).performClick();
        // Advances the main looper two seconds so that work the click posted with a delay runs
        // before the check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The permission request is recorded on the map activity, not on the alert screen.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);

        // The location alert is a fragment held in the map's alert_clear_cart container.
        AlertLocationSettingsFrag alert = (AlertLocationSettingsFrag) map.getSupportFragmentManager().findFragmentById(R.id.alert_clear_cart);
        alert.getView().findViewById(R.id.button_right).performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());
    }

    /** The connectivity banner follows the default network; a settings version above the app's shows the update prompt, and a forced one stops the store. */
    @Test
    public void connectivityBannerAndUpdatePrompt() {
        MapActivity map = map(new Intent()).get();
        View banner = map.findViewById(R.id.connection_banner);
        // Simulates losing the network by calling every registered callback, passing null for the
        // Network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf((ConnectivityManager) Support.context().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks()) callback.onLost(null);
        Support.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        for (ConnectivityManager.NetworkCallback callback : shadowOf((ConnectivityManager) Support.context().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks()) callback.onAvailable(null);
        Support.idle();
        // When the network comes back the banner becomes INVISIBLE, not GONE, so this exact value
        // is asserted.
        assertEquals(View.INVISIBLE, banner.getVisibility());

        try {
            // A lowest supported version of 3 shows the update prompt, while the store still gets
            // an adapter for its list.
            setting("lowestSupportedVersionAndroid", 3);
            RDSuperSpecialsActivity store = store();
            assertEquals("Please update to the latest version", started(AlertPlayStoreActivity.class).getStringExtra("message"));
            assertTrue(((RecyclerView) store.findViewById(R.id.recycler_view)).getAdapter() != null);
            // A forced version of 3 makes the store leave its list without an adapter, which is
            // how the store is stopped.
            setting("lowestForcedVersionAndroid", 3);
            store = store();
            assertTrue(started(AlertPlayStoreActivity.class) != null);
            assertNull(((RecyclerView) store.findViewById(R.id.recycler_view)).getAdapter());
        } finally {
            // Both settings go back to 1 even when an assertion fails, so store screens built
            // later see no prompt from this test.
            setting("lowestSupportedVersionAndroid", 1);
            setting("lowestForcedVersionAndroid", 1);
        }
    }

    /** A hub full elsewhere leaves the customer's own hub without the full-capacity flag. */
    @Test
    public void hubFullElsewhereLeavesTheCustomerFree() {
        Support.signIn("customer@example.com", "customer123");
        // kdwn4 is a hub other than the customer's, so the manager must not raise the flag because
        // of it.
        FirebaseDatabase.getInstance().getReference("HubsAtCapacity/kdwn4").setValue(true);
        try {
            // Starting the manager and then idling lets its listener receive the HubsAtCapacity
            // value before the flag is read.
            RDDriverCapacityManager.start(Support.context());
            Support.idle();
            assertFalse(RDDriverCapacityManager.driverAtFullCapacity);
        } finally {
            // driverAtFullCapacity is a static field, so the listener is removed, the flag is
            // cleared and the node is deleted even when the assertion fails.
            RDDriverCapacityManager.removeDiverCapacityListner();
            RDDriverCapacityManager.driverAtFullCapacity = false;
            FirebaseDatabase.getInstance().getReference("HubsAtCapacity/kdwn4").setValue(null);
        }
    }

    /** A customer's drawer "Apply as a driver" saves the application with the address's hub under Users/<uid>, and the hub's super hub answers that the area is covered. */
    @Test
    public void applyAsDriverFromDrawer() {
        Support.signIn("customer@example.com", "customer123");
        MapActivity map = map(new Intent()).get();
        Activity apply = open(tap(map, "Apply as a driver"));
        apply.findViewById(R.id.submit_button).performClick();
        Support.idle();
        // The stored application value is the hub of the address that map saved, k3vng here.
        assertEquals("k3vng", Support.read("Users/customerUid00000000000000001/driverApplication"));
        assertEquals("We are currently in your area", ((TextView) apply.findViewById(R.id.alert_no_store_success_frag).findViewById(R.id.detail)).getText().toString());
        // The partner row's intent carries StoreApplication in applicationAddress, where the
        // driver path uses DriverApplication.
        assertEquals("StoreApplication", tap(map, "Partner with doorbell").getStringExtra("applicationAddress"));
    }

    /** A customer whose saved profile has no address presses submit on "Apply as a driver" and is sent to pick one on the map. */
    @Test
    public void applyWithoutAnAddressPicksOne() {
        RDUser user = Support.signIn("customer@example.com", "customer123");
        // Clearing the address and saving the user leaves the profile with no address for the
        // apply screen.
        user.address = null;
        RDFileManager.getInstance().saveUser(user, Support.context());
        // The screen is opened directly rather than through the drawer, because map() would save
        // an address again.
        Activity apply = open(new Intent(Support.context(), RDApplyWithDoorbellActivity.class).putExtra("applicationAddress", "DriverApplication"));
        apply.findViewById(R.id.submit_button).performClick();
        assertTrue(started(MapActivity.class) != null);
    }

    /**
     * An on-demander's drawer "On-Demand" leads to the delivery booking, which will not check out before a quote. Both
     * addresses picked on the map, within reach of a signed-in driver, get a quote priced from the backend's route;
     * checked out with the client paying, the booking reaches the order review and is placed.
     */
    @Test
    public void onDemandFromDrawer() {
        // Driver A signs in first so that a driver is signed in within reach; the on-demand user
        // signs in last and becomes the current user.
        Support.signIn("driver.a@example.com", "drivera123");
        Support.signIn("ondemand@example.com", "ondemand123");
        MapActivity map = map(new Intent()).get();
        OnDemandActivity hub = (OnDemandActivity) open(tap(map, "On-Demand"));
        RecyclerView rows = hub.findViewById(R.id.recycler_view);
        // Measuring and laying out the list into a 1000 by 2000 box creates its view holders;
        // without that, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        OnDemandDeliveryActivity booking = (OnDemandDeliveryActivity) open(started(OnDemandDeliveryActivity.class));
        booking.findViewById(R.id.check_out_button).performClick();
        Support.idle();
        // Check-out before a quote adds no fragment, so the booking has nothing to show.
        assertTrue(booking.getSupportFragmentManager().getFragments().isEmpty());

        // The start and end points are picked through the map; the backend's route between them is
        // 1.6 km.
        pick(booking, R.id.start_contact_address_button, "12", -33.935, 18.425);
        pick(booking, R.id.end_contact_address_button, "40", -33.921, 18.423);
        assertNull(started(RDAreaNoSupportedActivity.class));
        // R42.84 is the quote; the placed order later stores it as 4284, the amount times 100.
        assertEquals("R42.84", text(booking, R.id.trip_amount));
        assertEquals("3 min  1.6 km", text(booking, R.id.time_distance));
        ((TextView) booking.findViewById(R.id.end_contact_edit_text)).setText("Thandi");
        booking.findViewById(R.id.check_out_button).performClick();
        Support.idle();
        assertEquals("Who's paying the delivery fee?", text(booking, R.id.alert_message));
        // The declined button is the answer that makes the client pay the fee.
        booking.findViewById(R.id.alert_button_declined).performClick();
        Support.idle();
        OrderReviewActivity review = (OrderReviewActivity) open(started(OrderReviewActivity.class));
        assertEquals("Thandi", text(review, R.id.end_contact));
        review.findViewById(R.id.place_order_button).performClick();
        Support.idle();
        // The order is read back under the key the review screen holds.
        Map<?, ?> order = (Map<?, ?>) Support.read("Orders/" + review.order.orderKey);
        assertEquals(true, order.get("isOnDemandDelivery"));
        // 42.84 × 100 gives 4284, read back from the database as a Long.
        assertEquals(4284L, order.get("deliveryFee"));
        assertEquals("DF", order.get("paymentStatus"));
    }

    /** The on-demand client's "On-Demand" -> "Bank Details" saves the bank under the client's own StoreDetails and leaves the store's bank as it was. */
    @Test
    public void onDemandBankDetailsAreTheClientsOwn() {
        Support.signIn("ondemand@example.com", "ondemand123");
        Activity hub = open(tap(map(new Intent()).get(), "On-Demand"));
        // Row 0 of the on-demand screen opens Bank Details.
        Support.rowAt(hub, 0).performClick();
        Activity bank = open(started(RDBankActivity.class));
        Support.type(bank.getWindow().getDecorView(), R.id.acount_number_edit_text, "63000000005");
        // Closing the bank screen saves it, so the database is read only afterwards.
        Support.close(bank);
        assertEquals("63000000005", Support.read("StoreDetails/OnDemandOlwethu/bank/accountNumber"));
        // The store's own account number stays as seeded, which shows the save went to the
        // client's node only.
        assertEquals("62000000001", Support.read("StoreDetails/FoodeezCentral/bank/accountNumber"));
    }

    /** An A-team driver's drawer "Orders Awaiting Acceptance" lists the hub's preDriverOrders. */
    @Test
    public void outstandingDeliveriesFromDrawer() {
        // The order is written straight to Orders with hub k3vng before the driver signs in, so it
        // exists when the list loads.
        Map<String, Object> order = new HashMap<>();
        order.put("orderKey", "awaitingOrder1");
        order.put("orderStatus", "Order Placed");
        order.put("storeKey", "FoodeezCentral");
        order.put("hub", "k3vng");
        order.put("paymentType", "Card");
        order.put("store", Map.of("key", "FoodeezCentral", "name", "Foodeez"));
        FirebaseDatabase.getInstance().getReference("Orders/awaitingOrder1").setValue(order);
        Support.idle();
        Support.signIn("driver.a@example.com", "drivera123");
        MapActivity map = map(new Intent()).get();
        Activity list = open(tap(map, "Orders Awaiting Acceptance"));
        Support.idle();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Exactly one row means the seeded order is the only one awaiting acceptance for this hub.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Taps the booking's address button and, on the map it starts, picks this address from the saved ones. */
    private static void pick(Activity booking, int button, String number, double latitude, double longitude) {
        RDAddress address = new RDAddress();
        address.streetNumber = number;
        address.streetName = "Upper Orange Street";
        address.latitude = latitude;
        address.longitude = longitude;
        // The address is saved first so that the map offers it as the first suggestion.
        RDFileManager.getInstance().addAddress(address, Support.context());
        booking.findViewById(button).performClick();
        MapActivity map = (MapActivity) open(started(MapActivity.class));
        map.findViewById(R.id.address_button).performClick();
        Support.idle();
        RecyclerView rows = map.findViewById(R.id.recycler_auto_complete);
        // The suggestion list is laid out by hand so that a view holder exists for row 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // use_destination sends the chosen address back to the booking; the idle lets the quote
        // arrive.
        map.findViewById(R.id.use_destination_button).performClick();
        Support.idle();
    }

    private static String text(Activity screen, int id) {
        // Returns the TextView's current text as a plain String.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent followLink(String itemId) {
        saveAddress();
        // A task that holds only the splash makes it start MapActivity itself, and that intent is
        // opened next.
        top(SplashActivity.class, 1);
        // The link comes as separate extras: host DeepLink and the store, super section, section
        // and item ids.
        Robolectric.buildActivity(SplashActivity.class, launch().putExtra("host", "DeepLink").putExtra("storeKey", "FoodeezCentral")
                .putExtra("superSectionId", "ss1").putExtra("sectionId", "s1").putExtra("itemId", itemId)).setup();
        open(started(MapActivity.class));
        open(started(RDSuperSpecialsActivity.class));
        open(started(ItemsActivity.class));
        return started(OptionsActivity.class);
    }

    private static RDSuperSpecialsActivity store() {
        // The map is started first because the store is reached through it, as in the other
        // routes.
        map(new Intent());
        RDSuperSpecialsActivity store = (RDSuperSpecialsActivity) open(started(RDSuperSpecialsActivity.class));
        // Six seconds of main-looper time let work the store posts with a delay run before the
        // caller checks the prompt and the list.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return store;
    }

    private static void setting(String name, double value) {
        // The setting is written under settings, and the idle lets listeners get it before the
        // next screen is built.
        FirebaseDatabase.getInstance().getReference("settings/" + name).setValue(value);
        Support.idle();
    }

    private static Intent launch() {
        // This is the intent the launcher sends, so it starts the splash.
        return Support.context().getPackageManager().getLaunchIntentForPackage(Support.context().getPackageName());
    }

    /** MapActivity for a returning user with a saved address, started with the given intent. */
    private static ActivityController<MapActivity> map(Intent intent) {
        // Saving an address first makes the map start for a returning user with a place.
        saveAddress();
        // setClass replaces any component the caller set, and the userMap extra picks the user
        // map.
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class, intent.setClass(Support.context(), MapActivity.class).putExtra("mapType", "userMap")).setup();
        Support.idle();
        return map;
    }

    private static void saveAddress() {
        // The saved user's address object is kept when there is one, so its other fields survive
        // and only the street and coordinates change.
        RDUser user = RDFileManager.getInstance().readUser(Support.context());
        RDAddress address = user != null && user.address != null ? user.address : new RDAddress();
        address.streetNumber = "12";
        address.streetName = "Upper Orange Street";
        address.latitude = -33.935;
        address.longitude = 18.425;
        RDFileManager.getInstance().saveAddress(address, Support.context());
    }

    private static Activity open(Intent intent) {
        try {
            // The screen class comes from the intent's component, so the intent must name one; a
            // missing class becomes a test failure.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Support.idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the drawer row with this label and returns the screen it started. */
    private static Intent tap(MapActivity map, String label) {
        ListView list = map.findViewById(R.id.drawer_list);
        int position = -1;
        // The loop does not stop at a match, so with repeated labels the last row wins; position
        // stays -1 when no label matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (label.equals(list.getAdapter().getItem(i))) position = i;
        assertTrue(label, position >= 0);
        // Earlier starts are cleared so that the intent returned is the one this click made.
        shadowOf(map.getApplication()).clearNextStartedActivities();
        // performItemClick needs the row's view, so it is built from the adapter, and the position
        // is passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(map).getNextStartedActivity();
        // The activity's own queue is checked first, then the application's.
        return next != null ? next : shadowOf(map.getApplication()).getNextStartedActivity();
    }
}
