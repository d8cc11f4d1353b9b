/*
 * Robolectric tests for the driver side: the map screen, delivery offers, tracking steps, history,
 * payouts and push handling, all run against the Firebase database through the Support helpers.
 * The @Before step sets up the running task list so the app sees MapActivity on top, and any test
 * that opens the map keeps its controller in the map field so closeMap can shut it down. Private
 * helpers feed location fixes, deliver push data to the messaging service, pull the next started
 * screen of a given class, and click list rows after forcing layout. Most assertions read database
 * paths back after Support.idle has flushed pending work.
 */
package com.valtavia.e2me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Alerts.RDABAcceptanceActivity;
import com.valtavia.e2me.Alerts.RDCTeamAcceptanceV;
import com.valtavia.e2me.BackOffice.RDMonthlyPaymentsActivity;
import com.valtavia.e2me.BackOffice.RDPaymentsActivity;
import com.valtavia.e2me.LoginSignUp.LoginActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.OrderHistoryActivity;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.Order.RDTrackingState;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.Order.TrackingFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowSystemClock;

/** Driver jobs: A team driverAUid…3 (hub k3vng), C team driverCUid…4; the store FoodeezCentral and the customer at -33.935, 18.425. */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest {
    /**
     * The two driver uids under which ActiveDrivers, ActiveCTeamDrivers, DriverOrders and
     * Orders/<key>/driverKey are checked.
     */
    private static final String A = "driverAUid000000000000000003", C = "driverCUid000000000000000004";
    /**
     * Set by openMap and left null when a test never opens the map, which is what closeMap checks.
     */
    private ActivityController<MapActivity> map;

    /** The host's part: the app's running task, with the driver map on top. */
    @Before
    public void runningTask() {
        // Both the running-task list and the AppTask list report MapActivity as the top activity,
        // so either lookup the app makes gets the same answer.
        ActivityManager.RunningTaskInfo running = new ActivityManager.RunningTaskInfo();
        running.topActivity = new ComponentName(Support.context(), MapActivity.class);
        ActivityManager.RecentTaskInfo top = new ActivityManager.RecentTaskInfo();
        top.topActivity = running.topActivity;
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(top);
        ShadowActivityManager host = shadowOf((ActivityManager) Support.context().getSystemService(Context.ACTIVITY_SERVICE));
        host.setTasks(Collections.singletonList(running));
        host.setAppTasks(Collections.singletonList(task));
    }

    @After
    public void closeMap() {
        // Runs the map down through pause, stop and destroy in lifecycle order; skipped when no
        // map was opened.
        if (map != null) map.pause().stop().destroy();
    }

    /** The C-team driver's next order, pushed to the open tracking screen, stays shown when the previous one changes. */
    @Test
    public void nextOrderReplacesTheTrackedOne() {
        // Two cash delivery orders; the second argument false means delivery, since
        // driverOpensACollectOrder passes true for a collect order.
        String previous = Support.placeOrder("Cash", false), next = Support.placeOrder("Cash", false);
        Support.signIn("driver.c@example.com", "driverc123");
        TrackingActivity tracking = Support.start(TrackingActivity.class, new Intent(Support.context(), TrackingActivity.class).putExtra("orderKey", previous));
        Support.idle();
        // The next order is pushed while the previous one is tracked; the later status change to
        // the previous order must not bring it back on screen.
        RDButtonsManager.pushTracking(Support.context(), Support.stored(next));
        Support.idle();
        RDOrderDBManager.updateDBOrder(Collections.singletonMap("orderStatus", "Driver Accepted"), previous);
        Support.idle();
        // The expected label is built from the next order's stored number.
        assertEquals("Order No: " + Support.read("Orders/" + next + "/orderNo"), ((TextView) tracking.findViewById(R.id.orderNo)).getText().toString());
        Support.closeScreens();
    }

    /** The driver map shows the stores and hubs of the driver's hub; only the C team gets the on/off button. */
    @Test
    public void driverMapShowsTheHubsStores() {
        MapActivity screen = openMap("driver.a@example.com", "drivera123");
        assertEquals("FoodeezCentral", MapActivity.getStores().get(0).key);
        assertTrue(screen._hubsDic.containsKey("k3vng"));
        // The A-team driver gets the menu button but not the on/off button that C-team drivers
        // use.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.driver_menu_buttton).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.driver_on_off_buttton).getVisibility());
    }

    /** On adds the C-team driver with position and hash, Off removes it. */
    @Test
    public void cTeamGoesOnlineAndOffline() {
        Button onOff = openMap("driver.c@example.com", "driverc123").findViewById(R.id.driver_on_off_buttton);
        // A fix is fed before going online so the driver has a position to publish.
        moveTo(-33.931, 18.418);
        onOff.performClick();
        Support.idle();
        assertEquals("On", onOff.getText().toString());
        // The stored latitude comes back as a Double and is compared exactly to the fix's value.
        assertEquals(-33.931, Support.read("ActiveCTeamDrivers/" + C + "/lat"));
        // The hash is recomputed from the same point at precision 7 with the app's GeoHash class.
        assertEquals(GeoHash.fromCoordinates(-33.931, 18.418, 7).toString(), Support.read("ActiveCTeamDrivers/" + C + "/locationHash"));
        onOff.performClick();
        Support.idle();
        assertEquals("Off", onOff.getText().toString());
        // Going offline removes the driver's whole node, so reading it returns null.
        assertNull(Support.read("ActiveCTeamDrivers/" + C));
    }

    /** A location update writes ActiveDrivers/<uid>; a move inside the same cell is not written again. */
    @Test
    public void locationUpdateWritesThePosition() {
        openMap("driver.c@example.com", "driverc123");
        // The first fix creates the ActiveDrivers entry with the team and coordinates.
        moveTo(-33.925, 18.41);
        assertEquals("CTeam", Support.read("ActiveDrivers/" + C + "/team"));
        assertEquals(18.41, Support.read("ActiveDrivers/" + C + "/lng"));
        // The second fix is 0.0001 degrees off in each axis, and lng keeping its first value of
        // 18.41 shows no second write happened.
        moveTo(-33.9251, 18.4101);
        assertEquals(18.41, Support.read("ActiveDrivers/" + C + "/lng"));
    }

    /** The hub's order lights the driver button; YES claims it and Ok opens tracking. An offer taken meanwhile is refused. */
    @Test
    public void aTeamAcceptsADelivery() {
        String taken = Support.placeOrder("Cash", false);
        MapActivity screen = openMap("driver.a@example.com", "drivera123");
        // Moving to the store's position lights the driver button for the hub's pending order.
        moveTo(-33.931, 18.418);
        View driverButton = screen.findViewById(R.id.driver_button);
        assertEquals(View.VISIBLE, driverButton.getVisibility());
        driverButton.performClick();
        RDABAcceptanceActivity offer = Robolectric.buildActivity(RDABAcceptanceActivity.class, nextScreen(RDABAcceptanceActivity.class)).setup().get();
        // The order is pulled from hub k3vng's queue after the offer is shown, so YES finds it
        // gone and the "already assigned" alert is the next AlertActivity.
        RDOrderDBManager.removePreDriverOrder(Support.context(), "k3vng", taken);
        offer.findViewById(R.id.alert_button).performClick();
        Support.idle();
        assertEquals("Unfortunately Delivery was already assigned", nextScreen(AlertActivity.class).getStringExtra("title"));

        String key = Support.placeOrder("Cash", false);
        // The driver is signed in again before the second offer is opened.
        Support.signIn("driver.a@example.com", "drivera123");
        driverButton.performClick();
        offer = Robolectric.buildActivity(RDABAcceptanceActivity.class, nextScreen(RDABAcceptanceActivity.class)).setup().get();
        Button yes = offer.findViewById(R.id.alert_button);
        yes.performClick();
        Support.idle();
        assertEquals(A, Support.read("Orders/" + key + "/driverKey"));
        assertEquals("Driver Accepted", Support.read("Orders/" + key + "/orderStatus"));
        assertEquals("ATeam", Support.read("Orders/" + key + "/deliveryTeam"));
        // A successful claim removes the order from the hub's preDriverOrders queue.
        assertNull(Support.read("preDriverOrders/k3vng/" + key));
        // A second tap on the same button, which opens tracking, is expected to start
        // TrackingActivity for the claimed order.
        yes.performClick();
        assertEquals(key, nextScreen(TrackingActivity.class).getStringExtra("orderKey"));
    }

    /** An offer whose store has no address on record opens, and YES claims it. */
    @Test
    public void aTeamAcceptsAnOfferWhoseStoreHasNoAddress() {
        String key = Support.placeOrder("Cash", false);
        // Only the queued copy under preDriverOrders loses its store address; the offer must still
        // open and be claimable.
        FirebaseDatabase.getInstance().getReference("preDriverOrders/k3vng/" + key + "/store/address").setValue(null);
        MapActivity screen = openMap("driver.a@example.com", "drivera123");
        moveTo(-33.931, 18.418);
        screen.findViewById(R.id.driver_button).performClick();
        RDABAcceptanceActivity offer = Robolectric.buildActivity(RDABAcceptanceActivity.class, nextScreen(RDABAcceptanceActivity.class)).setup().get();
        offer.findViewById(R.id.alert_button).performClick();
        Support.idle();
        assertEquals(A, Support.read("Orders/" + key + "/driverKey"));
        assertNull(Support.read("preDriverOrders/k3vng/" + key));
    }

    /** A sendCTeamDriverOffer push opens the offer for the driver it names (not for another); accept claims it for the C team. */
    @Test
    public void cTeamAcceptsAnOfferFromAPush() {
        String key = Support.placeOrder("Cash", false);
        openMap("driver.c@example.com", "driverc123");
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The loop on the line above drains every activity started while opening the map, so the
        // null check after this push sees only what the push started; a push naming driver A on
        // C's device starts nothing.
        push("sendCTeamDriverOffer", key, A);
        assertNull(shadowOf(app()).getNextStartedActivity());

        push("sendCTeamDriverOffer", key, C);
        RDCTeamAcceptanceV offer = Robolectric.buildActivity(RDCTeamAcceptanceV.class, nextScreen(RDCTeamAcceptanceV.class)).setup().get();
        // Idling after setup lets the offer screen load the order and fill in the store name.
        Support.idle();
        assertEquals("Foodeez", ((TextView) offer.findViewById(R.id.store_name_text)).getText().toString());
        offer.findViewById(R.id.accept_button).performClick();
        Support.idle();
        assertEquals(C, Support.read("Orders/" + key + "/driverKey"));
        assertEquals("CTeam", Support.read("Orders/" + key + "/deliveryTeam"));
        assertNull(Support.read("preDriverOrders/k3vng/" + key));
        assertEquals(key, nextScreen(TrackingActivity.class).getStringExtra("orderKey"));
    }

    /** On Route at the store, Doorbell (refused away from the door, then the cash alert at it), Order Delivered; the order stays live until the store marks its cash paid. */
    @Test
    public void driverRunsTheDeliverySteps() {
        // acceptedOrder gives an order already claimed by the C-team driver.
        String key = Support.acceptedOrder(C);
        openMap("driver.c@example.com", "driverc123");
        // The first fix is at the store's coordinates, where On Route is tapped.
        moveTo(-33.931, 18.418);
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class, new Intent(Support.context(), TrackingActivity.class).putExtra("orderKey", key)).setup().get();
        Support.idle();
        RecyclerView steps = tracking.findViewById(R.id.tracking_recycler_view);
        tap(steps, "On Route");
        assertEquals("On Route", Support.read("Orders/" + key + "/orderStatus"));
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // Activities started so far are drained first, so the alert checked next is the one the
        // first Doorbell tap started; that tap happens at the store, away from the customer.
        tap(steps, "Doorbell");
        assertEquals("According to your gps co-ordinates you are not at the delivery destination", nextScreen(AlertActivity.class).getStringExtra("message"));
        // Moving to the customer's position at -33.935, 18.425 lets the second Doorbell tap
        // succeed.
        moveTo(-33.935, 18.425);
        tap(steps, "Doorbell");
        assertEquals("Doorbell", Support.read("Orders/" + key + "/orderStatus"));
        assertEquals("Cash Collection", nextScreen(AlertActivity.class).getStringExtra("title"));
        tap(steps, "Order Delivery");
        assertEquals("Order Delivered", Support.read("Orders/" + key + "/orderStatus"));
        assertNotNull(Support.read("RatingsPushReminders/customerUid00000000000000001/" + key));
        // The month key is the full month name and four-digit year in the default locale; no
        // DriverOrders entry exists yet because the cash has not been marked paid.
        assertNull(Support.read("DriverOrders/" + C + "/" + new java.text.SimpleDateFormat("MMMM yyyy").format(new java.util.Date()) + "/" + key));
    }

    /** A driver opening a collect order sees it without drop-off instructions. */
    @Test
    public void driverOpensACollectOrder() {
        // true asks for a collect order, which the tracking screen shows without drop-off
        // instructions.
        String key = Support.placeOrder("Cash", true);
        Support.signIn("driver.a@example.com", "drivera123");
        TrackingActivity tracking = Support.start(TrackingActivity.class, new Intent(Support.context(), TrackingActivity.class).putExtra("orderKey", key));
        Support.idle();
        assertEquals(View.GONE, tracking.findViewById(R.id.delivery_instructionslayout_1).getVisibility());
        Support.closeScreens();
    }

    /** The drawer's Driver Orders lists the driver's orders once each; Driver Payments lists the month and then, under the month row's driver name, its orders once each; a finished order's row opens it from the archive. */
    @Test
    public void driverSeesHistoryAndPayouts() {
        String key = Support.deliveredOrder();
        ListView drawer = openMap("driver.a@example.com", "drivera123").findViewById(R.id.drawer_list);
        drawerItem(drawer, "Driver Orders");
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, nextScreen(OrderHistoryActivity.class)).setup().get();
        Support.idle();
        // indexOf gives -1 when the order is missing from the history, which makes the row lookup
        // fail.
        Support.opensArchived(Support.rowAt(history, Support.historyKeys(history).indexOf(key)), key);
        drawerItem(drawer, "Driver Payments");
        RDMonthlyPaymentsActivity months = Robolectric.buildActivity(RDMonthlyPaymentsActivity.class, nextScreen(RDMonthlyPaymentsActivity.class)).setup().get();
        Support.idle();
        // Opens the first month row, whose payments screen must show the driver's name as its
        // section title.
        tap(months.findViewById(R.id.recycler_view), 0);
        RDPaymentsActivity payments = Robolectric.buildActivity(RDPaymentsActivity.class, nextScreen(RDPaymentsActivity.class)).setup().get();
        Support.idle();
        assertEquals("Test Driver", ((TextView) payments.findViewById(R.id.section_title)).getText().toString());
        Support.opensArchived(Support.paymentRow(payments, key), key);
    }

    /** With the range override on, ringing the doorbell again does not mark the order delivered. */
    @Test
    public void ringingAgainLeavesTheOrderAtTheDoor() {
        String key = Support.acceptedOrder(A);
        openMap("driver.a@example.com", "drivera123");
        moveTo(-33.935, 18.425);
        // The override is set before tracking opens, with the driver already at the customer's
        // position.
        FirebaseDatabase.getInstance().getReference("settings/driverRangeOverride").setValue(true);
        RecyclerView steps = Support.start(TrackingActivity.class, new Intent(Support.context(), TrackingActivity.class).putExtra("orderKey", key)).findViewById(R.id.tracking_recycler_view);
        Support.idle();
        tap(steps, "On Route");
        tap(steps, "Doorbell");
        tap(steps, "Doorbell");
        // The override, the driver's active order and the open screens are cleared before
        // asserting, so a failed assertion cannot leave them behind for later tests.
        FirebaseDatabase.getInstance().getReference("settings/driverRangeOverride").setValue(null);
        RDOrderDBManager.removeDriverActiveOrder(Support.context(), A, key);
        Support.closeScreens();
        assertEquals("Doorbell", Support.read("Orders/" + key + "/orderStatus"));
    }

    /** An Activation push signs the driver out and back in with the stored login, reloading Users/<uid>; without a stored password it stays signed out. */
    @Test
    public void activationPushSignsTheDriverBackIn() {
        // Signs in through the login screen rather than Support.signIn, so the Activation push
        // reuses the credentials this login stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_edit_text)).setText("driver.a@example.com");
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("drivera123");
        login.findViewById(R.id.login_button).performClick();
        Support.idle();
        // Passing null skips signIn and keeps the session the login screen opened.
        openMap(null, null);
        // Changing the mobile number in the database makes the reload visible in the cached user.
        FirebaseDatabase.getInstance().getReference("Users/" + A + "/mobilNo").setValue("0820000033");
        push("Activation", null, null);
        assertEquals(A, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("0820000033", RDFileManager.getInstance().readUser(Support.context()).mobilNo);

        // commit writes synchronously, so the password is gone before the second push runs.
        Support.context().getSharedPreferences("userDefaults", Context.MODE_PRIVATE).edit().remove("password").commit();
        push("Activation", null, null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    private MapActivity openMap(String email, String password) {
        // Permissions are granted before setup so the map's location requests are not refused.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (email != null) Support.signIn(email, password);
        // The mapType extra asks for the user map; the controller is kept in map for closeMap.
        map = Robolectric.buildActivity(MapActivity.class, new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap"));
        map.setup();
        Support.idle();
        return map.get();
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static Intent nextScreen(Class<?> screen) {
        Support.idle();
        // Pops started intents, dropping any of other classes, until one of the wanted class is
        // found; dropped intents are lost to later calls, and none found fails with the class's
        // simple name.
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(screen.getName())) ;
        assertNotNull(screen.getSimpleName(), next);
        return next;
    }

    /** The phone reports a fix from the network provider, some seconds after the last. */
    private static void moveTo(double lat, double lng) {
        // Each fix is six seconds after the last, and both wall-clock time and elapsed realtime
        // are set, so the fix counts as newer whichever clock the app compares.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) Support.context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Support.idle();
    }

    /** FCM delivers a data message to MyFirebaseMessagingService. */
    private static void push(String type, String orderKey, String driverKey) {
        // Type, order key and driver key go in as extras; null values are allowed, as Activation
        // pushes pass them.
        Intent data = new Intent(Support.context(), MyFirebaseMessagingService.class).putExtra("type", type).putExtra("orderKey", orderKey).putExtra("driverKey", driverKey);
        // The service is created and sent one start command with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
        Support.idle();
    }

    private static void tap(RecyclerView list, String step) {
        // Rows are found by title in TrackingFragment's static order, so tracking must already
        // have loaded; every matching row is tapped, and an unknown title taps nothing.
        for (int i = 0; i < TrackingFragment.order.tracking.size(); i++) {
            RDTrackingState state = TrackingFragment.order.tracking.get(i);
            if (state.title.equals(step)) tap(list, i);
        }
    }

    private static void tap(RecyclerView list, int row) {
        // Measuring and laying out on a 1080 by 5000 area makes the RecyclerView bind its rows;
        // without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Support.idle();
    }

    private static void drawerItem(ListView drawer, String item) {
        // getPosition returns -1 for a label that is not in the adapter; the fresh row view is
        // passed with i as both position and id.
        int i = ((ArrayAdapter<String>) drawer.getAdapter()).getPosition(item);
        drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
        Support.idle();
    }
}
