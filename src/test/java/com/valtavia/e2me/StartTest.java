/*
 * Runs the app's start and a returning customer's path under Robolectric: SplashActivity from the
 * launcher intent, then MapActivity, then the store screen RDSuperSpecialsActivity. Each step is
 * checked through the shadow application's queue of started intents. `started` empties that queue
 * on every call, so each check sees only what was started since the previous one. A delivery
 * address is saved through RDFileManager before the map opens, and the store screen's result
 * depends on it.
 */
package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Stores.RDAreaNoSupportedActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.RDAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

/** The app's start (SplashActivity -> MapActivity) and a returning customer's way to the store's menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStartsMapOnlyWhenAloneInItsTask() {
        Intent launch = Support.context().getPackageManager().getLaunchIntentForPackage(Support.context().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // One activity in the task means the splash is alone, so it finishes itself and starts the
        // map with mapType "userMap".
        runningTask(1);
        assertTrue(Robolectric.buildActivity(SplashActivity.class, launch).setup().get().isFinishing());
        Intent next = started(MapActivity.class);
        assertEquals("userMap", next.getStringExtra("mapType"));

        // Three activities means the splash opened on top of a running task. The call at 45
        // already emptied the queue, so null here proves no new map start.
        runningTask(3);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertNull(started(MapActivity.class));
    }

    @Test
    public void returningCustomerReachesTheStoresMenu() {
        // Near coordinates: the store screen then shows its menu.
        saveAddress(-33.935, 18.425);
        Support.idle();
        Intent store = fromMap();

        RDSuperSpecialsActivity screen = Robolectric.buildActivity(RDSuperSpecialsActivity.class, store).setup().get();
        Support.idle();
        // The store's record and its menu's first section, from the data file.
        String texts = texts(screen.getWindow().getDecorView());
        // Every text is joined into one string, which is also the failure message, so a missing
        // name shows what the screen did show.
        assertTrue(texts, texts.contains("Burgers, Wraps, Sides") && texts.contains("Classic Burger") && texts.contains("Fries"));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());

        // An address beyond the store's reach: the store screen sends the customer to "area not supported".
        saveAddress(-26.2, 28.04);
        Robolectric.buildActivity(RDSuperSpecialsActivity.class, fromMap()).setup();
        Support.idle();
        assertNotNull(started(RDAreaNoSupportedActivity.class));
    }

    /**
     * Opens the map as the splash does and fails the test unless the map starts the store screen.
     * It returns that intent so the store screen gets the map's extras.
     */
    private static Intent fromMap() {
        Intent map = new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap");
        Robolectric.buildActivity(MapActivity.class, map).setup();
        Support.idle();
        Intent store = started(RDSuperSpecialsActivity.class);
        assertNotNull(store);
        return store;
    }

    /** The intent that started the given screen since the last call, or null; the host's other intents are passed by. */
    private static Intent started(Class<?> screen) {
        Intent found = null;
        // Empties the whole queue. When the screen was started more than once, the last matching
        // intent wins.
        for (Intent i = app().getNextStartedActivity(); i != null; i = app().getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    private static void saveAddress(double lat, double lng) {
        RDAddress address = new RDAddress();
        address.streetNumber = "12";
        address.streetName = "Upper Orange Street";
        address.latitude = lat;
        address.longitude = lng;
        RDFileManager.getInstance().saveAddress(address, Support.context());
    }

    /**
     * Replaces the shadow ActivityManager's task list with a single task topped by the splash,
     * which is what the splash inspects.
     */
    private static void runningTask(int activities) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = activities;
        task.topActivity = new ComponentName(Support.context(), SplashActivity.class);
        shadowOf((ActivityManager) Support.context().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Walks the view tree depth first and puts each TextView's text on its own line.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
