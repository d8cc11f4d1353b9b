/*
 * Robolectric tests that run the app's model classes against the Firebase database and check what
 * they write and broadcast. Results come back two ways: stored paths read through Support.read,
 * and LocalBroadcastManager intents collected by listen, which must be registered before the call
 * that broadcasts. Support.idle runs after each asynchronous step so pending listeners and
 * broadcasts have fired before anything is asserted. fetchStore and queue bundle the shared
 * fetch-then-wait and write-then-wait steps.
 */
package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The models load and save through the database stand-in from the app's own code, and its backend numbers and queues orders. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void modelsLoadAndSaveThroughTheAppsCode() {
        // Idling first lets the settings load started at startup finish, so both the ConfigManager
        // copy and the file-cached copy are filled before they are checked.
        Support.idle();
        assertEquals("PeachPayments", ConfigManager.settings.paymentGateway);
        assertEquals(2.5, RDFileManager.getInstance().readSettings(Support.context()).cardRate, 0);

        RDStore store = fetchStore();
        assertEquals("Foodeez", store.name);
        assertEquals(-33.931, store.address.latitude, 1e-9);
        // The menu fetch returns nothing directly; its result reaches the file cache only after
        // idling, which is why the burger is read back through RDFileManager.
        Menu.fetchSuperSectionUserMenuWithKey(store, Support.context(), false);
        Support.idle();
        // Takes the first item of the first section of the first super-section; an empty list at
        // any level throws IndexOutOfBoundsException and fails the test.
        Item burger = RDFileManager.getInstance().readUserMenu(Support.context()).superSections.get(0).sections.get(0).items.get(0);
        assertEquals("Classic Burger", burger.itemName);
        // Index 1 means the burger must have at least two variants; the price is compared exactly,
        // with zero tolerance.
        assertEquals(11900, burger.variants.get(1).price, 0);
        assertEquals("Avocado", burger.itemAddOns.get(0).addOns.get(1).detail);

        RDUser user = Support.signIn("customer@example.com", "customer123");
        assertEquals("Carla", user.firstName);
        assertEquals(18.425, user.address.longitude, 1e-9);
        // The edited model is converted with userModelToDataBase and placed in the update map
        // under the user's id before updateUserandSave writes it.
        user.firstName = "Caroline";
        Map<String, Object> update = new HashMap<>();
        update.put(user.userId, RDUser.userModelToDataBase(user));
        RDUser.updateUserandSave(user, update, true, false, Support.context());
        Support.idle();
        // Three checks follow: the stored first name, the nested address still present after the
        // write, and the locally cached user also carrying the new name.
        assertEquals("Caroline", Support.read("Users/" + user.userId + "/firstName"));
        assertEquals(-33.935, (Double) Support.read("Users/" + user.userId + "/address/latitude"), 1e-9);
        assertEquals("Caroline", RDFileManager.getInstance().readUser(Support.context()).firstName);
    }

    @Test
    public void cashOrderGetsItsNumberAndReachesTheStoresQueues() {
        RDUser user = Support.signIn("customer@example.com", "customer123");
        // Caches the signed-in user's address before the store is set and the order is built,
        // since createOrder is given only the context.
        RDFileManager.getInstance().saveAddress(user.address, Support.context());
        RDCart cart = RDCart.getInstance();
        RDCart.setStore(fetchStore(), Support.context());
        CartItem fries = new CartItem();
        fries.itemKey = "i3";
        fries.itemName = "Fries";
        fries.itemPrice = 3000;
        fries.itemQuantity = 2;
        cart.cartItems.add(fries);
        // Two fries at 3000 each; calculateTotal runs after the item is added so the cart total
        // covers it.
        cart.calculateTotal(Support.context());
        cart.paymentType = "Cash";
        // Registered before orderPlaced so the popToStores broadcast is collected rather than
        // missed.
        List<Intent> placed = listen("popToStores");

        RDOrder order = OrderManager.createOrder(Support.context());
        order.paymentStatus = "CA";
        OrderManager.orderPlaced(order, Support.context());
        Support.idle();

        Object orderNo = Support.read("Orders/" + order.orderKey + "/orderNo");
        // Whole numbers come back from the database as Long, so the instanceof check separates a
        // numbered order from a missing or differently typed value.
        assertTrue(orderNo instanceof Long && (Long) orderNo > 0);
        // The same number must also be copied into the branch's preStoreOrders queue, and the cash
        // queue must hold the payment type.
        assertEquals(orderNo, Support.read("preStoreOrders/FoodeezCentral/" + order.orderKey + "/orderNo"));
        assertEquals("Cash", Support.read("CashOrders/FoodeezCentral/" + order.orderKey + "/paymentType"));
        // Uses the last popToStores intent in case earlier ones were collected, decoding its order
        // JSON with Gson.
        RDOrder told = new Gson().fromJson(placed.get(placed.size() - 1).getStringExtra("order"), RDOrder.class);
        assertEquals(((Long) orderNo).intValue(), told.orderNo);
        assertEquals("Fries", told.itemsArray.get(0).itemName);
        assertEquals("CA", told.paymentStatus);
    }

    @Test
    public void queriesAndListenerRemovalAsTheJobsUseThem() {
        List<Intent> found = listen("fetchUserWithEmail");
        RDUser.fetchUserWithEmail(Support.context(), "driver.a@example.com", RDUser.UserType.Owner);
        RDUser.fetchUserWithEmail(Support.context(), "nobody@example.com", RDUser.UserType.Owner);
        Support.idle();
        // Each fetchUserWithEmail call broadcasts once, so the known email's result is at index 0
        // and the unknown one at index 1.
        assertEquals("driverAUid000000000000000003", new Gson().fromJson(found.get(0).getStringExtra("owner"), RDUser.class).userId);
        // An unknown email still broadcasts, carrying a user whose userId is null.
        assertNull(new Gson().fromJson(found.get(1).getStringExtra("owner"), RDUser.class).userId);

        // Staff who switch branch stop hearing the old branch's queue: removal on the reference drops the query's listener.
        RDUser owner = new RDUser();
        owner.userId = "ownerUid00000000000000000002";
        owner.storeKey = "FoodeezCentral";
        // The owner is saved with the first branch and listeners are set up, then saved with the
        // second branch and updated again.
        RDFileManager.getInstance().saveUser(owner, Support.context());
        RDButtonsManager.updateListners(Support.context());
        owner.storeKey = "FoodeezSeaPoint";
        RDFileManager.getInstance().saveUser(owner, Support.context());
        RDButtonsManager.updateListners(Support.context());
        Support.idle();
        queue("FoodeezCentral", "central1");
        // A write to the old branch's queue leaves preStoreOrders empty, showing that listener is
        // gone; the new branch's write is heard and its key recorded.
        assertTrue(RDButtonsManager.preStoreOrders.isEmpty());
        queue("FoodeezSeaPoint", "seapoint1");
        assertEquals("seapoint1", RDButtonsManager.listenToPreStoreOrdersKey);
    }

    /**
     * Writes a minimal order map (key, number 7, store) at preStoreOrders/<store>/<key> and idles
     * so any listener has fired before returning.
     */
    private static void queue(String store, String key) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderKey", key);
        order.put("orderNo", 7);
        order.put("storeKey", store);
        FirebaseDatabase.getInstance().getReference("preStoreOrders/" + store + "/" + key).setValue(order);
        Support.idle();
    }

    /**
     * Registers for the fetchStore broadcast before calling, waits, and decodes the first
     * collected intent's store JSON; if nothing was broadcast, get(0) throws.
     */
    private static RDStore fetchStore() {
        List<Intent> fetched = listen("fetchStore");
        RDStore.fetchStore(Support.context(), "FoodeezCentral");
        Support.idle();
        return new Gson().fromJson(fetched.get(0).getStringExtra("store"), RDStore.class);
    }

    /**
     * Each call adds a new receiver that is never unregistered, so it keeps collecting every later
     * broadcast of that action; the list fills only once idling delivers the intents.
     */
    private static List<Intent> listen(String action) {
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(Support.context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }
}
