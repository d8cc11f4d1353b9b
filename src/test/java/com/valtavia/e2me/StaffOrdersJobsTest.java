package com.valtavia.e2me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.RDSoldOutItemsActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDAddItemActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDItemEditActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSuperSection.RDAddSuperSectionActivity;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.OrderHistoryActivity;
import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.Section.SectionActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.Stores.RDStoresActivity;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The store's order list, items out of stock, and the long-press menu editing entry points. */
@RunWith(RobolectricTestRunner.class)
public class StaffOrdersJobsTest {
    /** The drawer's "Store Orders" lists the store's live, scheduled and finished orders once each for the owner and for a cashier; a row opens its tracking, a finished one from the archive. */
    @Test
    public void storeOrdersForOwnerAndCashier() {
        String collected = Support.collectedOrder(), delivered = Support.deliveredOrder();
        String live = placeOrder(false, 0);
        String scheduled = placeOrder(false, System.currentTimeMillis() + 86400000L);

        OrderHistoryActivity history = start(OrderHistoryActivity.class, drawer("owner@example.com", "owner123", "Store Orders"));
        List<String> keys = keys(history);
        assertTrue(keys.toString(), keys.containsAll(List.of(collected, delivered, live, scheduled)));
        assertEquals(View.INVISIBLE, history.findViewById(R.id.order_history_text).getVisibility());
        Support.rowAt(history, keys.indexOf(live)).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(TrackingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(live, next.getStringExtra("orderKey"));
        Support.opensArchived(Support.rowAt(history, keys.indexOf(delivered)), delivered);
        Support.opensArchived(Support.rowAt(history, keys.indexOf(collected)), collected);

        assertTrue(keys(start(OrderHistoryActivity.class, drawer("cashier@example.com", "cashier123", "Store Orders"))).contains(live));
        assertEquals(-1, drawerItems().getPosition("Items out of Stock"));
    }

    private static List<String> keys(OrderHistoryActivity history) {
        assertEquals("StoreTracking", history._type);
        return Support.historyKeys(history);
    }

    /** "Items out of Stock" lists what the store has sold out; ticking an item, a variant and an add-on back in stock and saving updates the shared menu for this store, which the customer's store screen follows. Ticking and unticking leaves an entry sold out. */
    @Test
    public void itemsOutOfStockPutBackInStock() {
        String item = "Menus/FoodeezMenu/superSections/0/sections/0/items/";
        for (String path : new String[]{"1", "2", "0/variants/1", "0/variants/0", "0/itemAddOns/0/addOns/0", "0/itemAddOns/0/addOns/1"}) {
            FirebaseDatabase.getInstance().getReference(item + path + "/soldOuts").setValue(Collections.singletonList("FoodeezCentral"));
        }
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/banners/0/bannerImageUrl").setValue("banner.jpg");
        Support.idle();
        RDSoldOutItemsActivity screen = start(RDSoldOutItemsActivity.class, drawer("owner@example.com", "owner123", "Items out of Stock"));
        soldOutRow(screen, "Fries", "").findViewById(R.id.checkbox).performClick();
        soldOutRow(screen, "Classic Burger", "Double").performClick();
        soldOutRow(screen, "Classic Burger", "Bacon").performClick();
        soldOutRow(screen, "Classic Burger", "Single").performClick();
        soldOutRow(screen, "Classic Burger", "Single").performClick();
        screen.findViewById(R.id.addStaff).performClick();
        Support.idle();
        assertEquals(Collections.emptyList(), list(Support.read(item + "2/soldOuts")));
        assertEquals(Collections.emptyList(), list(Support.read(item + "0/variants/1/soldOuts")));
        assertEquals(Collections.emptyList(), list(Support.read(item + "0/itemAddOns/0/addOns/0/soldOuts")));
        assertEquals(Collections.singletonList("FoodeezCentral"), Support.read(item + "0/variants/0/soldOuts"));
        assertEquals(Collections.singletonList("FoodeezCentral"), Support.read(item + "0/itemAddOns/0/addOns/1/soldOuts"));
        assertEquals("banner.jpg", Support.read("Menus/FoodeezMenu/banners/0/bannerImageUrl"));

        RDFileManager.getInstance().saveAddress(Support.signIn("customer@example.com", "customer123").address, Support.context());
        Activity store = start(RDSuperSpecialsActivity.class, new Intent(Support.context(), RDSuperSpecialsActivity.class).putExtra("store", "null"));
        assertTrue(itemPrice(store, "Chicken Wrap").endsWith("SOLD OUT"));
        assertEquals("R30.00", itemPrice(store, "Fries"));
    }

    private static List<?> list(Object value) {
        return value == null ? Collections.emptyList() : (List<?>) value;
    }

    /** For the store's owner, not a customer or a cashier, a long press opens its editor on a fresh install: on the store screen's header the super-section editor, on an item of the item screen the item editor, on a flat store's sections screen its header the section editor and a section's row the items editor, whose item opens. */
    @Test
    public void longPressOpensTheMenuEditorByRole() {
        assertEquals(RDAddSuperSectionActivity.class.getName(), longPressStoreHeader("owner@example.com", "owner123"));
        assertNull(longPressStoreHeader("customer@example.com", "customer123"));
        assertNull(longPressStoreHeader("cashier@example.com", "cashier123"));

        assertEquals(RDAddItemActivity.class.getName(), longPressItem("owner@example.com", "owner123"));
        assertNull(longPressItem("customer@example.com", "customer123"));

        assertEquals(RDAddSectionActivity.class.getName(), longPressSections("owner@example.com", "owner123", false));
        assertNull(longPressSections("customer@example.com", "customer123", false));
        assertEquals(RDAddItemActivity.class.getName(), longPressSections("owner@example.com", "owner123", true));
    }

    /** On a fresh install the store screen's long presses on its header and on a super section open their editors on the shown menu: a super section renamed, shown on the store screen, and a section added to it are saved to the single menu, which keeps its banners. */
    @Test
    public void longPressEditsTheMenuOnAFreshInstall() {
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/banners/0/bannerImageUrl").setValue("banner.jpg");
        Support.signIn("owner@example.com", "owner123");
        RDStore central = (RDStore) Support.read("Stores/FoodeezCentral", RDStore.class);
        RDCart.setStore(central, Support.context());
        Activity store = start(RDSuperSectionActivity.class, new Intent(Support.context(), RDSuperSectionActivity.class).putExtra("store", new Gson().toJson(central)));
        store.findViewById(R.id.section_header).performLongClick();
        Activity supers = start(RDAddSuperSectionActivity.class, started(RDAddSuperSectionActivity.class));
        Support.type(Support.rowAt(supers, 0), R.id.super_section_name_edit_text, "Weekly Specials");
        Support.close(supers);
        Support.layout(store.getWindow().getDecorView());
        View tile = ((RecyclerView) Support.rowAt(store, 0).findViewById(R.id.item_scroll_bar)).getChildAt(0);
        assertEquals("Weekly Specials", ((TextView) tile.findViewById(R.id.item_name)).getText().toString());
        tile.findViewById(R.id.item_image_view).performLongClick();
        Activity sections = start(RDAddSectionActivity.class, started(RDAddSectionActivity.class));
        sections.findViewById(R.id.add_section_button).performClick();
        Support.type(Support.rowAt(sections, 1), R.id.section_name_edit_text, "Cold Drinks");
        Support.close(sections);
        assertEquals("Weekly Specials", Support.read("Menus/FoodeezMenu/superSections/0/superSectionName"));
        assertEquals("Cold Drinks", Support.read("Menus/FoodeezMenu/superSections/0/sections/1/sectionName"));
        assertEquals("banner.jpg", Support.read("Menus/FoodeezMenu/banners/0/bannerImageUrl"));
        assertNull(Support.read("Menus/FoodeezCentral"));
    }

    /** The flat store's sections screen as the stores list opens it, on a fresh install, for that store's staff: a long press on its header, or on a section's row and then its first item. */
    private String longPressSections(String email, String password, boolean onRow) {
        closeScreens();
        new File(Support.context().getFilesDir(), "doorbellStoreMenu.bin").delete();
        FirebaseDatabase.getInstance().getReference("Users/ownerUid00000000000000000002/storeKey").setValue("FoodeezDurban");
        RDAddress durban = new RDAddress();
        durban.latitude = -29.858;
        durban.longitude = 31.029;
        RDFileManager.getInstance().saveAddress(durban, Support.context());
        Support.signIn(email, password);
        Activity stores = start(RDStoresActivity.class, new Intent(Support.context(), RDStoresActivity.class));
        Support.rowAt(stores, 0).performClick();
        SectionActivity sections = start(SectionActivity.class, started(SectionActivity.class));
        if (!onRow) {
            sections.findViewById(R.id.section_header).performLongClick();
            return nextScreen();
        }
        View row = Support.rowAt(sections, 1);
        sections.findViewById(R.id.recycler_view).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, row.getTop() + 10, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        assertEquals(RDItemEditActivity.class.getName(), nextScreen());
        Support.rowAt(editor, 0).performClick();
        return nextScreen();
    }

    /** The user opens the app cold (no store loaded yet): map, then the store screen it pushes. */
    private RDSuperSpecialsActivity openStore(String email, String password, String deepLink) {
        closeScreens();
        RDCart.getInstance().store = null;
        RDFileManager.getInstance().saveAddress(Support.signIn("customer@example.com", "customer123").address, Support.context());
        Intent push = drawer(email, password, null);
        if (deepLink != null) push.putExtra("deepLink", deepLink);
        return start(RDSuperSpecialsActivity.class, push);
    }

    private String longPressStoreHeader(String email, String password) {
        openStore(email, password, null).findViewById(R.id.section_header).performLongClick();
        return nextScreen();
    }

    private String longPressItem(String email, String password) {
        openStore(email, password, "{\"storeKey\":\"FoodeezCentral\",\"superSectionId\":\"ss1\",\"sectionId\":\"s1\"}");
        ItemsActivity items = start(ItemsActivity.class, started(ItemsActivity.class));
        Support.layout(items.getWindow().getDecorView());
        RecyclerView tiles = ((RecyclerView) items.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.item_scroll_bar);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tiles.getChildAt(0).findViewById(R.id.item_image_view).performLongClick();
        return nextScreen();
    }

    /** The price label of the customer's item tile with this name on the store screen. */
    private static String itemPrice(Activity store, String name) {
        return ((TextView) Support.itemTile(store, name).findViewById(R.id.item_price)).getText().toString();
    }

    /** The row of the sold-out list with this heading and detail. */
    private static View soldOutRow(Activity screen, String heading, String detail) {
        RecyclerView sections = screen.findViewById(R.id.recycler_view);
        sections.measure(0, 0); sections.layout(0, 0, 1000, 5000);
        for (int i = 0; i < sections.getChildCount(); i++) {
            RecyclerView rows = sections.getChildAt(i).findViewById(R.id.item_recycler_view);
            rows.measure(0, 0); rows.layout(0, 0, 1000, 5000);
            for (int j = 0; j < rows.getChildCount(); j++) {
                View row = rows.getChildAt(j);
                if (heading.contentEquals(((TextView) row.findViewById(R.id.heading)).getText()) && detail.contentEquals(((TextView) row.findViewById(R.id.detail)).getText())) return row;
            }
        }
        throw new AssertionError(heading + " " + detail);
    }

    /** The customer places a cash order of one Chicken Wrap, now or for later, as OrderReviewActivity does. */
    private static String placeOrder(boolean collect, long scheduledTime) {
        RDFileManager.getInstance().saveAddress(Support.signIn("customer@example.com", "customer123").address, Support.context());
        RDOrder order = Support.chickenWrapOrder("Cash", collect, scheduledTime);
        if (scheduledTime == 0) OrderManager.orderPlaced(order, Support.context());
        else OrderManager.createSchedualedOrder(order, Support.context());
        Support.idle();
        return order.orderKey;
    }

    private MapActivity map;

    /** Signs the user in, opens the map and taps the drawer row with this label (with none, the store it pushes); returns the screen started. */
    private Intent drawer(String email, String password, String label) {
        Support.signIn(email, password);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        map = start(MapActivity.class, new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap"));
        if (label == null) return started(RDSuperSpecialsActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ListView list = map.findViewById(R.id.drawer_list);
        int i = drawerItems().getPosition(label);
        assertTrue(label, i >= 0);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Support.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Activity editor;

    /** Starts the screen the press opened, if any, as editor and returns its name. */
    private String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        try {
            editor = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return next.getComponent().getClassName();
    }

    private static Intent started(Class<?> screen) {
        Intent next;
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); while (next != null && !screen.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        assertNotNull(screen.getSimpleName(), next);
        return next;
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> drawerItems() {
        return (ArrayAdapter<String>) ((ListView) map.findViewById(R.id.drawer_list)).getAdapter();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Support.start(screen, intent);
        Support.idle();
        return activity;
    }

    @After
    public void closeScreens() {
        Support.closeScreens();
    }
}
