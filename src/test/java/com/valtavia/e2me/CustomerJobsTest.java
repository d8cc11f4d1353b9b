/*
 * Robolectric tests that drive the customer screens through whole jobs, with Geocoder replaced by
 * the TownGeocoder shadow and data read through FirebaseDatabase. Each test first seeds shared
 * state, such as the saved address in RDFileManager, the RDCart singleton, database nodes or the
 * userDefaults preferences. It then starts screens through open(), clicks views and asserts on the
 * next intent taken from Support.next(). open() records every controller so that closeScreens
 * tears each one down after the test. Screens are usually followed by Support.idle() so their
 * loads finish, and by a layout pass before view holders are looked up. Tests that change database
 * nodes or preferences put them back in finally blocks, so later tests see the data they expect.
 */
package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Cart.CartActivity;
import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.LoginSignUp.LoginActivity;
import com.valtavia.e2me.Order.OrderReviewActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.MenuSearch.MenuSearchGroupAdapter;
import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.Stores.RDAreaNoSupportedActivity;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.Stores.RDStoresActivity;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.RDAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Customer jobs: the delivery address on the map, the store, its menu, options, schedule, cart and the stores list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CustomerJobsTest.TownGeocoder.class)
public class CustomerJobsTest {

    /** The device's geocoder for the tests: knows one street address near the store. */
    @Implements(Geocoder.class)
    public static class TownGeocoder {
        /**
         * Builds a new Address on each call, so callers never share one instance. Its coordinates
         * match the latitude and longitude the tests save as the customer's address, and its
         * sub-thoroughfare gives the street number the map test expects to be saved.
         */
        static Address home() {
            Address a = new Address(Locale.ROOT);
            a.setAddressLine(0, "12 Upper Orange Street, Oranjezicht, Cape Town");
            a.setFeatureName("12");
            a.setSubThoroughfare("12");
            a.setThoroughfare("Upper Orange Street");
            a.setSubLocality("Oranjezicht");
            a.setLocality("Cape Town");
            a.setLatitude(-33.935);
            a.setLongitude(18.425);
            return a;
        }

        /**
         * Reporting the geocoder as present lets code that checks Geocoder.isPresent() go on to
         * geocode instead of skipping it.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Reverse geocoding ignores the coordinates and the maximum, so any point on the map
         * resolves to the one known address.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            return Collections.singletonList(home());
        }

        /**
         * Forward geocoding answers through the listener synchronously. The list is empty unless
         * the query is a case-insensitive substring of the known address line.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            // For example, the map test types "Upper Orange", which lowercases to "upper orange"
            // and appears in the lowercased address line, so the listener gets exactly one result.
            if (home().getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) found.add(home());
            listener.onGeocode(found);
        }
    }

    /**
     * Controllers opened during the current test, in the order they were opened, so closeScreens
     * can tear down every one of them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts a screen as the app starts it; @After closes it so its receivers leave the shared broadcast manager. */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen;
    }

    /**
     * Uses a plain explicit intent for screens that need no extras.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        return open(type, new Intent(Support.context(), type));
    }

    @After
    public void closeScreens() {
        // Pause, stop and destroy run in lifecycle order for each controller. This assumes every
        // recorded controller was at least set up, which holds for each call site here.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    /**
     * Only the street number and the coordinates vary between tests. The street, suburb and town
     * are fixed.
     */
    private static RDAddress address(String number, double lat, double lon) {
        RDAddress a = new RDAddress();
        a.streetNumber = number;
        a.streetName = "Upper Orange Street";
        a.suburb = "Oranjezicht";
        a.town = "Cape Town";
        a.latitude = lat;
        a.longitude = lon;
        return a;
    }

    @Test
    public void pickAddressOnMapThenStore() {
        Activity map = open(MapActivity.class, new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap")).setup().get();
        // After idling, the loop drains every intent started while the map was being set up, so
        // the Support.next() after the destination click returns that click's intent.
        Support.idle();
        while (Support.next() != null) ;
        // Opening the address entry and typing part of the street sends the query to
        // TownGeocoder.getFromLocationName.
        map.findViewById(R.id.address_button).performClick();
        ((TextView) map.findViewById(R.id.editAddress)).setText("Upper Orange");
        Support.idle();
        RecyclerView rows = map.findViewById(R.id.recycler_auto_complete);
        Support.layout(rows);
        // Exactly one suggestion is expected, because the shadow returns the single matching
        // address.
        assertEquals(1, rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition only returns a holder once the list has been laid out,
        // which is why Support.layout runs first.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Support.idle();
        map.findViewById(R.id.use_destination_button).performClick();
        Support.idle();
        Intent store = Support.next();
        assertEquals(RDSuperSpecialsActivity.class.getName(), store.getComponent().getClassName());
        // The saved street number and latitude come from the geocoded Address. The list of saved
        // addresses holds one entry, so picking the address added it once.
        RDAddress saved = RDFileManager.getInstance().readAddress(Support.context());
        assertEquals("12", saved.streetNumber);
        assertEquals(-33.935, saved.latitude, 1e-6);
        assertEquals(1, RDFileManager.getInstance().getAddresses(Support.context()).size());
    }

    @Test
    public void openStoreThenAddItemWithVariantAndAddOns() {
        RDFileManager.getInstance().saveAddress(address("12", -33.935, 18.425), Support.context());
        // A saved address has to exist before this screen starts, because the no-address test
        // shows the screen leaves for the area-not-supported screen without one.
        Activity store = open(RDSuperSpecialsActivity.class, new Intent(Support.context(), RDSuperSpecialsActivity.class).putExtra("store", "null")).setup().get();
        Support.idle();
        assertEquals("Foodeez", ((TextView) store.findViewById(R.id.store_name)).getText().toString());
        // Opening the store puts that store into the RDCart singleton, and the user's menu is
        // written through RDFileManager.
        assertEquals("FoodeezCentral", RDCart.getInstance().store.key);
        assertEquals("Specials", RDFileManager.getInstance().readUserMenu(Support.context()).superSections.get(0).superSectionName);
        // Lays out the whole window so the nested horizontal list inside the first row has view
        // holders too.
        Support.layout(store.getWindow().getDecorView());
        RecyclerView rows = store.findViewById(R.id.recycler_view);
        // The first row of the store list holds its own RecyclerView of tiles, and clicking the
        // first tile starts OptionsActivity.
        RecyclerView tiles = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_scroll_bar);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent options = Support.next();
        assertEquals(OptionsActivity.class.getName(), options.getComponent().getClassName());

        // The options screen is started with the exact intent the store screen produced, so it
        // gets the same extras.
        Activity screen = open(OptionsActivity.class, options).setup().get();
        Support.idle();
        Support.layout(screen.getWindow().getDecorView());
        RecyclerView groups = screen.findViewById(R.id.sectioned_recycler_view);
        // Picks the second row of the first option group.
        option(groups, 0, 1).performClick();
        // Advances the main looper's clock by 200 ms so that delayed work posted by that click
        // runs before the next group is relaid out and clicked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Support.layout(screen.getWindow().getDecorView());
        option(groups, 1, 0).performClick();
        // The price text reflects both choices, the second-row variant and the first add-on row of
        // the second group.
        assertEquals("R134.00", ((TextView) screen.findViewById(R.id.price_text)).getText().toString());
        screen.findViewById(R.id.addToCart).performClick();
        // The newest line is the last element of cartItems, since adding to the cart appends.
        CartItem added = RDCart.getInstance().cartItems.get(RDCart.getInstance().cartItems.size() - 1);
        assertEquals("v2", added.variantId);
        // Index 1 is read because the add-on list holds more than one entry, and the chosen add-on
        // is expected at that index.
        assertEquals("Bacon", added.addOnsArray.get(1).detail);
        assertTrue(screen.isFinishing());
    }

    /**
     * Each group view holds its own RecyclerView of rows, so a choice is addressed by group
     * position and then row position. Both lists must already be laid out.
     */
    private static View option(RecyclerView groups, int group, int row) {
        RecyclerView list = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.item_recycler_view);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    public void cartTotalsQuantityCollectMinimumAndCheckout() {
        RDCart cart = storeInCart();
        // Amounts are kept in cents and shown in rand: 10000 displays as R100.00.
        cart.store.min_order_value = 10000;
        cart.cartItems.add(cartItem("i3", "Fries", 3000));
        cart.cartItems.add(cartItem("i2", "Chicken Wrap", 7500));
        Activity screen = open(CartActivity.class).setup().get();
        Support.idle();
        Support.layout(screen.getWindow().getDecorView());
        RecyclerView lines = screen.findViewById(R.id.sectioned_recycler_view);
        // 3000 + 7500 = 10500 cents, shown as R105.00.
        assertEquals("R105.00", text(screen, R.id.subtotal_value));
        // Deleting the line at adapter position 1 removes the 7500 line, leaving 3000, which is
        // R30.00.
        lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.section_delete_button).performClick();
        assertEquals(1, cart.cartItems.size());
        assertEquals("R30.00", text(screen, R.id.subtotal_value));

        screen.findViewById(R.id.addToCar).performClick();
        // With delivery chosen, 3000 is below the 10000 minimum, so checkout starts a screen whose
        // message states the minimum.
        assertEquals("The minimum spend is R100.00", Support.next().getStringExtra("message"));
        screen.findViewById(R.id.order_type_button_collect).performClick();
        assertEquals("R0.00", text(screen, R.id.delivery_fee_value));
        // After switching to collect, the delivery fee is R0.00 and the same R30.00 cart passes to
        // the next check. With no signed-in user, that check opens LoginActivity flagged
        // fromReview.
        screen.findViewById(R.id.addToCar).performClick();
        Intent login = Support.next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("fromReview", false));

        screen.findViewById(R.id.order_type_button_delivery).performClick();
        Support.layout(screen.getWindow().getDecorView());
        RecyclerView footer = lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recycler_view);
        // The last row of the footer list inside position 0 carries the plus button that raises
        // the quantity.
        View plus = footer.findViewHolderForAdapterPosition(footer.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.plus_button);
        for (int i = 0; i < 3; i++) plus.performClick();
        // Three clicks take the quantity from 1 to 4: 4 × 3000 = 12000 cents, R120.00, which
        // clears the 10000 minimum on delivery.
        assertEquals("R120.00", text(screen, R.id.subtotal_value));
        // Now that the minimum is met and a user is signed in, checkout goes straight to
        // OrderReviewActivity.
        Support.signIn("customer@example.com", "customer123");
        screen.findViewById(R.id.addToCar).performClick();
        assertEquals(OrderReviewActivity.class.getName(), Support.next().getComponent().getClassName());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The store as the store screen puts it in the cart, for a customer at the saved address. */
    private static RDCart storeInCart() {
        RDFileManager.getInstance().saveAddress(address("12", -33.935, 18.425), Support.context());
        // A one-element array lets the anonymous listener hand its result back, since a captured
        // local must be effectively final.
        RDStore[] store = new RDStore[1];
        // The store is read once from the database and converted with RDStore.storeToModel. If the
        // read is cancelled, store[0] stays null.
        FirebaseDatabase.getInstance().getReference("Stores/FoodeezCentral").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                store[0] = RDStore.storeToModel(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling delivers the listener callback, so store[0] is set before it is used below.
        Support.idle();
        // Clearing first keeps lines left by an earlier test in the shared singleton out of this
        // cart.
        RDCart.getInstance().clearCart();
        RDCart.setStore(store[0], Support.context());
        return RDCart.getInstance();
    }

    /** A line as OptionsActivity adds it: the item, its quantity and the closing empty add-on. */
    private static CartItem cartItem(String key, String name, double price) {
        CartItem line = new CartItem();
        line.itemKey = key;
        line.itemName = name;
        line.itemPrice = price;
        // A quantity of 1 is the base that the plus-button clicks and subtotal checks count from.
        line.itemQuantity = 1;
        line.sectionId = "s1";
        line.sectionName = "Burgers & Wraps";
        line.superSectionId = "ss1";
        line.addOnsArray.add(new AddOn());
        return line;
    }

    @Test
    public void storeOutOfRangeGoesToAreaNotSupported() {
        // These coordinates lie far from the store's location near the saved test address, so the
        // store screen treats the customer as out of range.
        RDFileManager.getInstance().saveAddress(address("1", -29.858, 31.029), Support.context());
        open(RDSuperSpecialsActivity.class, new Intent(Support.context(), RDSuperSpecialsActivity.class).putExtra("store", "null")).setup();
        Support.idle();
        assertEquals(RDAreaNoSupportedActivity.class.getName(), Support.next().getComponent().getClassName());
    }

    /** A store link naming no section opens the store's items instead of crashing. */
    @Test
    public void storeLinkWithoutASectionOpensTheItems() {
        RDFileManager.getInstance().saveAddress(address("12", -33.935, 18.425), Support.context());
        // The deep link gives a store key but no section, and the screen is expected to start
        // ItemsActivity for it.
        open(RDSuperSpecialsActivity.class, new Intent(Support.context(), RDSuperSpecialsActivity.class).putExtra("store", "null").putExtra("deepLink", "{\"storeKey\":\"FoodeezCentral\"}")).setup();
        Support.idle();
        assertEquals(ItemsActivity.class.getName(), Support.next().getComponent().getClassName());
    }

    /** A store opened before any address is saved goes to the area-not-supported screen instead of crashing. */
    @Test
    public void storeWithoutAnAddressGoesToAreaNotSupported() {
        open(RDSuperSpecialsActivity.class, new Intent(Support.context(), RDSuperSpecialsActivity.class).putExtra("store", "null")).setup();
        Support.idle();
        assertEquals(RDAreaNoSupportedActivity.class.getName(), Support.next().getComponent().getClassName());
    }

    @Test
    public void searchTheMenuByName() throws Exception {
        RDFileManager.getInstance().saveAddress(address("12", -33.935, 18.425), Support.context());
        Activity store = open(RDSuperSpecialsActivity.class, new Intent(Support.context(), RDSuperSpecialsActivity.class).putExtra("store", "null")).setup().get();
        Support.idle();
        store.findViewById(R.id.search_button).performClick();
        ((TextView) store.findViewById(R.id.searchView)).setText("chick");
        RecyclerView found = store.findViewById(R.id.menu_search_recycler_view);
        MenuSearchGroupAdapter results = (MenuSearchGroupAdapter) found.getAdapter();
        // The search fills sectionList asynchronously, so the test idles until the first section
        // holds exactly the one match for "chick".
        Support.idleUntil(() -> results.sectionList.get(0).items.size() == 1);
        Support.layout(found);
        RecyclerView items = found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recycler_view);
        assertEquals(1, items.getAdapter().getItemCount());
        Support.layout(items);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent options = Support.next();
        assertEquals(OptionsActivity.class.getName(), options.getComponent().getClassName());
        // The item reaches the options screen as a string extra that includes the item's name.
        assertTrue(options.getStringExtra("item").contains("Chicken Wrap"));
    }

    /** With a second section in the Specials, search still finds the first section's items. */
    @Test
    public void searchFindsItemsOfEverySection() throws Exception {
        // Adds a second section at index 1 of the first super-section, holding an item that does
        // not match "chick".
        String drinks = "Menus/FoodeezMenu/superSections/0/sections/1";
        FirebaseDatabase.getInstance().getReference(drinks).setValue(Map.of("sectionId", "s2", "sectionName", "Cold Drinks",
                "items", List.of(Map.of("key", "i4", "itemName", "Cola", "price", 2000, "sectionName", "Cold Drinks"))));
        Support.idle();
        try {
            RDFileManager.getInstance().saveAddress(address("12", -33.935, 18.425), Support.context());
            Activity store = open(RDSuperSpecialsActivity.class, new Intent(Support.context(), RDSuperSpecialsActivity.class).putExtra("store", "null")).setup().get();
            Support.idle();
            store.findViewById(R.id.search_button).performClick();
            ((TextView) store.findViewById(R.id.searchView)).setText("chick");
            MenuSearchGroupAdapter results = (MenuSearchGroupAdapter) ((RecyclerView) store.findViewById(R.id.menu_search_recycler_view)).getAdapter();
            // Exactly one section and one item are expected: the drinks section has no match, so
            // it must not show up as an empty group.
            Support.idleUntil(() -> results.sectionList.size() == 1 && results.sectionList.get(0).items.size() == 1);
            assertEquals("Chicken Wrap", results.sectionList.get(0).items.get(0).itemName);
        } finally {
            // Removing the node restores the menu for later tests even when an assertion above
            // fails.
            FirebaseDatabase.getInstance().getReference(drinks).setValue(null);
            Support.idle();
        }
    }

    /** A saved category position past the categories now found falls back to the first, whose one store is listed. */
    @Test
    public void storesListWithASavedTileBeyondTheTilesFound() {
        RDFileManager.getInstance().saveAddress(address("12", -33.935, 18.425), Support.context());
        // Position 5 is beyond the categories found, so the screen has to fall back to the first
        // category.
        Support.context().getSharedPreferences("userDefaults", 0).edit().putInt("selectedStoreTypePosition", 5).commit();
        // Clearing this store's notVissible flag brings it into the data the screen reads. The
        // list is still expected to show just one store, the one in the first category.
        FirebaseDatabase.getInstance().getReference("Stores/OnDemandOlwethu/notVissible").setValue(null);
        try {
            Activity stores = open(RDStoresActivity.class).setup().get();
            Support.idle();
            assertEquals(1, ((RecyclerView) stores.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        } finally {
            // Both the visibility flag and the saved position are restored in the finally block,
            // whatever the assertion does.
            FirebaseDatabase.getInstance().getReference("Stores/OnDemandOlwethu/notVissible").setValue(true);
            Support.context().getSharedPreferences("userDefaults", 0).edit().remove("selectedStoreTypePosition").commit();
        }
    }

    @Test
    public void nearbyStoresFromTakeAwayLink() {
        RDFileManager.getInstance().saveAddress(address("12", -33.935, 18.425), Support.context());
        ActivityController<MapActivity> map = open(MapActivity.class, new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap")).setup();
        // Draining the intents started during setup means the next intent read comes from the deep
        // link.
        Support.idle();
        while (Support.next() != null) ;
        // newIntent hands the link to the map screen that is already running, and the takeAway
        // link is expected to lead to the stores list.
        map.newIntent(new Intent(Support.context(), MapActivity.class).putExtra("deepLink", "takeAway://DeepLink/FoodeezCentral"));
        Support.idle();
        Intent list = Support.next();
        assertEquals(RDStoresActivity.class.getName(), list.getComponent().getClassName());
        Activity stores = open(RDStoresActivity.class, list).setup().get();
        Support.idle();
        Support.layout(stores.getWindow().getDecorView());
        RecyclerView rows = stores.findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Clicking the only store row starts RDSuperSectionActivity, with the chosen store
        // serialised into the store extra.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = Support.next();
        assertEquals(RDSuperSectionActivity.class.getName(), store.getComponent().getClassName());
        assertTrue(store.getStringExtra("store").contains("FoodeezCentral"));
    }
}
