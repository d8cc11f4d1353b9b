package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.RDCTeamAcceptanceV;
import com.valtavia.e2me.Help.RDHelpActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.TrackingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Pushes as the host delivers them to MyFirebaseMessagingService, and a tapped push relayed by SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String CUSTOMER = "customerUid00000000000000001";

    /** A customer's order and help pushes open tracking and help, unless that screen is on top or the push names someone else. */
    @Test
    public void customerPushesOpenTrackingAndHelp() {
        Support.signIn("customer@example.com", "customer123");
        top(MapActivity.class, 2);
        push("trigger", "{\"type\":\"tracking\",\"orderKey\":\"pushOrderT\"}");
        assertEquals("pushOrderT", started(TrackingActivity.class).getStringExtra("orderKey"));
        push("trigger", "{\"type\":\"itemOutOfStock\",\"orderKey\":\"pushOrderS\",\"userKey\":\"" + CUSTOMER + "\"}");
        assertEquals("pushOrderS", started(TrackingActivity.class).getStringExtra("orderKey"));
        push("trigger", "{\"type\":\"itemOutOfStock\",\"orderKey\":\"pushOrderS\",\"userKey\":\"someoneElse\"}");
        assertNull(started(TrackingActivity.class));
        push("trigger", "{\"type\":\"help\"}");
        assertTrue(started(RDHelpActivity.class) != null);

        top(TrackingActivity.class, 2);
        push("trigger", "{\"type\":\"tracking\",\"orderKey\":\"pushOrderT\"}");
        assertNull(started(TrackingActivity.class));
    }

    /** A driver's silent pushes: the order's hub token, a new hub, the route points, the capacity notice and a C-team offer. */
    @Test
    public void driverSilentPushes() {
        Support.signIn("driver.a@example.com", "drivera123");
        Robolectric.buildActivity(MapActivity.class, new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap")).setup();
        top(MapActivity.class, 2);
        List<String> heard = listen("showBannerDriversAvailable", "updateLocationOnDB", "cTeamPushRecieved", "logOutFromDeiverActivation");

        push("trigger", "{\"type\":\"silentSubscribeToHub\",\"orderKey\":\"pushOrderD\"}");
        assertEquals("k3vng", Support.read("Orders/pushOrderD/deviceToken/topic"));

        Location here = new Location("gps");
        here.setLatitude(-33.93);
        here.setLongitude(18.42);
        MapActivity.mCurrentLocation = here;
        push("trigger", "{\"type\":\"sendSilentPushForLatLong\",\"orderKey\":\"pushOrderD\",\"trackingLatLongs\":[{\"latitude\":-33.92,\"longitude\":18.41}]}");
        assertEquals(-33.93, ((Number) Support.read("Orders/pushOrderD/trackingLatLongs/1/latitude")).doubleValue(), 1e-9);

        push("trigger", "{\"type\":\"sendSilentPushToAlocateHub\",\"userId\":\"driverAUid000000000000000003\",\"hub\":\"k3vnu\",\"token\":\"t\",\"preHub\":\"k3vng\"}");
        assertEquals("k3vnu", RDFileManager.getInstance().readUser(Support.context()).driverKey);
        assertEquals("k3vnu", Support.read("Drivers/driverAUid000000000000000003/deviceToken/hub"));

        push("trigger", "{\"type\":\"sendSilentPushToDriversForLocation\",\"driverKey\":\"driverAUid000000000000000003\",\"prevGeoHash\":\"k3vng\"}");
        push("trigger", "{\"type\":\"silentUnsubsribeToDriverCapacity2\",\"hub\":\"k3vng\"}");
        NotificationManager notifications = (NotificationManager) Support.context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        // The app's start made the channel the notice is posted to; without one, Android 8 and later drop it.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getAllNotifications().get(0).getChannelId()));
        push("type", "Activation");
        assertEquals(List.of("updateLocationOnDB", "showBannerDriversAvailable", "logOutFromDeiverActivation"), heard);

        // A C-team offer reaches only the driver it names.
        heard.clear();
        Support.signIn("driver.c@example.com", "driverc123");
        push("type", "sendCTeamDriverOffer", "orderKey", "pushOrderC", "driverKey", "driverA");
        assertTrue(heard.isEmpty());
        push("type", "sendCTeamDriverOffer", "orderKey", "pushOrderC", "driverKey", "driverCUid000000000000000004");
        assertEquals(List.of("cTeamPushRecieved"), heard);
    }

    /** A tapped push opens SplashActivity: alone it starts MapActivity with the push; with the app running it relays the push to MapActivity. */
    @Test
    public void tappedPushIsRelayedBySplash() {
        Support.signIn("driver.c@example.com", "driverc123");
        String offer = "{\"type\":\"sendCTeamDriverOffer\",\"orderKey\":\"pushOrderC2\",\"driverKey\":\"driverCUid000000000000000004\"}";
        top(SplashActivity.class, 1);
        Robolectric.buildActivity(SplashActivity.class, tapped(offer)).setup();
        assertEquals(offer, started(MapActivity.class).getStringExtra("trigger"));

        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class, new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap")).setup();
        Support.idle();
        started(MapActivity.class);
        top(MapActivity.class, 2);
        Robolectric.buildActivity(SplashActivity.class, tapped(offer)).setup();
        Support.idle();
        assertEquals("pushOrderC2", started(RDCTeamAcceptanceV.class).getStringExtra("orderKey"));

        // Help is shown when the map comes back to the front.
        Robolectric.buildActivity(SplashActivity.class, tapped("{\"type\":\"help\"}")).setup();
        Support.idle();
        assertNull(started(RDHelpActivity.class));
        map.pause().resume();
        assertTrue(started(RDHelpActivity.class) != null);
    }

    /** A tapped push whose trigger has no type, with the app running, is passed over and the splash closes. */
    @Test
    public void tappedPushWithoutTypeIsPassedOver() {
        top(MapActivity.class, 2);
        assertTrue(Robolectric.buildActivity(SplashActivity.class, tapped("{\"orderKey\":\"pushOrderX\"}")).setup().get().isFinishing());
    }

    private static Intent tapped(String trigger) {
        return Support.context().getPackageManager().getLaunchIntentForPackage(Support.context().getPackageName()).putExtra("trigger", trigger);
    }

    /** The data message as the host hands it to the service: a start with the data pairs as extras. */
    private static void push(String... pairs) {
        Intent intent = new Intent(Support.context(), MyFirebaseMessagingService.class).putExtra("from", "/topics/test");
        for (int i = 0; i < pairs.length; i += 2) intent.putExtra(pairs[i], pairs[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        Support.idle();
    }

    private static List<String> listen(String... actions) {
        List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        LocalBroadcastManager.getInstance(Support.context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
        return heard;
    }

    /** The screen on top of the app's task, as both task APIs report it. */
    static void top(Class<?> screen, int activities) {
        ActivityManager am = (ActivityManager) Support.context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = activities;
        task.topActivity = new ComponentName(Support.context(), screen);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.topActivity = task.topActivity;
        ActivityManager.AppTask appTask = ShadowAppTask.newInstance();
        shadowOf(appTask).setTaskInfo(info);
        shadowOf(am).setAppTasks(Collections.singletonList(appTask));
    }

    /** The latest intent that started the given screen since the last call, or null; all started intents are taken. */
    static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null; i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (found == null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }
}
