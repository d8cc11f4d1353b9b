package com.valtavia.e2me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertDeclineActivity;
import com.valtavia.e2me.Cart.CartActivity;
import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Cart.RDEditCartVarientActivity;
import com.valtavia.e2me.LoginSignUp.LoginActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.Constants;
import com.valtavia.e2me.models.RDCardAuthCharge;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    @Test
    public void incomingOrderLightsTheButtonAndOpensTheOrder() {
        String key = placeOrder("Cash", false);
        Activity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        logIn("owner@example.com", "owner123");
        assertEquals(View.VISIBLE, map.findViewById(R.id.driver_button).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.cash_button).getVisibility());
        nextStarted();
        map.findViewById(R.id.driver_button).performClick();
        assertEquals(key, nextStarted().getStringExtra("orderKey"));
        map.findViewById(R.id.cash_button).performClick();
        Intent cash = nextStarted();
        assertTrue(key.equals(cash.getStringExtra("orderKey")) || cash.getStringExtra("cashOrders").contains(key));
    }

    @Test
    public void storeAcceptsOrDeclinesWithAReason() {
        String accepted = placeOrder("Cash", false);
        driverSets(accepted, "Driver Accepted");
        String declined = placeOrder("Card", true);
        logIn("owner@example.com", "owner123");
        FirebaseDatabase.getInstance().getReference("settings/orderEditing").setValue(false);
        Support.idle();
        TrackingActivity tracking = track(accepted);
        FirebaseDatabase.getInstance().getReference("settings/orderEditing").setValue(true);
        Support.idle();
        assertTrue(tracking.findViewById(R.id.button_accepted).isShown());
        tracking.findViewById(R.id.button_accepted).performClick();
        Support.idle();
        assertEquals("Order Accepted", Support.read("Orders/" + accepted + "/orderStatus"));
        assertEquals("k3vng", Support.read("Orders/" + accepted + "/hub"));

        tracking = track(declined);
        nextStarted();
        tracking.findViewById(R.id.button_decline).performClick();
        assertEquals(AlertDeclineActivity.class.getName(), nextStarted().getComponent().getClassName());
        AlertDeclineActivity decline = Robolectric.buildActivity(AlertDeclineActivity.class).setup().get();
        decline.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertEquals("Order Placed", Support.read("Orders/" + declined + "/orderStatus"));
        decline = Robolectric.buildActivity(AlertDeclineActivity.class).setup().get();
        RecyclerView reasons = decline.findViewById(R.id.recycler_view);
        reasons.getChildAt(2).performClick();
        decline.findViewById(R.id.alert_button).performClick();
        Support.idle();
        assertEquals("Order Declined", Support.read("Orders/" + declined + "/orderStatus"));
        assertEquals("Store closed", Support.read("Orders/" + declined + "/declinedReason"));
        assertEquals("auth1", Support.read("payments/customerUid00000000000000001/uuid1/reverse/id"));
    }

    @Test
    public void storeMarksTheSteps() {
        String collect = placeOrder("Cash", true);
        String delivery = placeOrder("Cash", false);
        driverSets(delivery, "Driver Accepted");
        logIn("owner@example.com", "owner123");
        TrackingActivity tracking = track(collect);
        tracking.findViewById(R.id.button_accept).performClick();
        Support.idle();
        assertNotNull(Support.read("CashOrders/FoodeezCentral/" + collect));
        tapStep(tracking, "Order Collect");
        assertEquals("Order Collected", Support.read("OrdersArchive/" + collect + "/orderStatus"));
        assertNull(Support.read("CashOrders/FoodeezCentral/" + collect));

        tracking = track(delivery);
        tapStep(tracking, "On Route");
        assertEquals("Driver Accepted", Support.read("Orders/" + delivery + "/orderStatus"));
        tracking.findViewById(R.id.button_accept).performClick();
        Support.idle();
        tapStep(tracking, "On Route");
        assertEquals("On Route", Support.read("Orders/" + delivery + "/orderStatus"));
        driverSets(delivery, "Order Delivered");
        assertNotNull(Support.read("CashOrders/FoodeezCentral/" + delivery));
        tapStep(tracking, "Cash Payment");
        assertEquals("PAID", Support.read("OrdersArchive/" + delivery + "/paymentStatus"));
        assertNull(Support.read("Orders/" + delivery));
        assertNull(Support.read("CashOrders/FoodeezCentral/" + delivery));
    }

    /** The store's order button stops offering an order once the store accepts or declines it, and the cash button a declined cash order. */
    @Test
    public void answeredOrdersLeaveTheStoresButtons() {
        String declined = placeOrder("Cash", true);
        String accepted = placeOrder("Cash", true);
        Activity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        logIn("owner@example.com", "owner123");
        OrderManager.setOrderStatusToAccepted(Support.context(), Support.stored(accepted));
        Support.idle();
        assertEquals(declined, offered(map, R.id.driver_button));
        RDOrder order = Support.stored(declined);
        order.declinedReason = "Store closed";
        OrderManager.setOrderStatusToDeclined(Support.context(), order);
        Support.idle();
        assertNotEquals(declined, offered(map, R.id.driver_button));
        assertFalse(offered(map, R.id.cash_button).contains(declined));
    }

    /** Taps the button and returns what the screen it opens is given: the order's key, or the cash list; empty when nothing opens. */
    private static String offered(Activity map, int button) {
        nextStarted();
        map.findViewById(button).performClick();
        Intent next = nextStarted();
        return next == null ? "" : next.hasExtra("cashOrders") ? next.getStringExtra("cashOrders") : next.getStringExtra("orderKey");
    }

    @Test
    public void storeEditsAnOrderAndWaitsForTheCustomer() {
        String key = placeOrder("Cash", true);
        logIn("owner@example.com", "owner123");
        track(key).findViewById(R.id.button_edit).performClick();
        Intent edit = nextStarted();
        assertEquals(CartActivity.class.getName(), edit.getComponent().getClassName());
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, edit).setup().get();
        RecyclerView rows = cart.findViewById(R.id.sectioned_recycler_view);
        rows.measure(0, 0); rows.layout(0, 0, 1000, 5000);
        rows.getChildAt(0).findViewById(R.id.section_delete_button).performClick();
        cart.findViewById(R.id.addToCar).performClick();
        Support.idle();
        assertEquals(true, Support.read("Orders/" + key + "/editingAwaytingUserResponse"));
        assertEquals("Chicken Wrap", ((String) Support.read("Orders/" + key + "/editedItemName")).trim());
        assertEquals(Collections.singletonList("FoodeezCentral"), Support.read("Menus/FoodeezMenu/superSections/0/sections/0/items/1/soldOuts"));
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class, nextStarted()).setup().get();
        Support.idle();
        assertTrue(tracking.findViewById(R.id.alert_awaitng_user_edit).findViewById(R.id.alert_title).isShown());
    }

    /** The reason picked with a row's Select button, not only by tapping the row, is the one the order is declined with. */
    @Test
    public void storeDeclinesWithTheReasonPickedBySelect() {
        String key = placeOrder("Cash", true);
        logIn("owner@example.com", "owner123");
        track(key).findViewById(R.id.button_decline).performClick();
        AlertDeclineActivity decline = Robolectric.buildActivity(AlertDeclineActivity.class, nextStarted()).setup().get();
        ((RecyclerView) decline.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.rad).performClick();
        decline.findViewById(R.id.alert_button).performClick();
        Support.idle();
        assertEquals("Load shedding", Support.read("Orders/" + key + "/declinedReason"));
    }

    /** Deleting both variant lines of one item while editing an order tells the customer of both. */
    @Test
    public void storeTakesTwoVariantsOfAnItemOutOfStock() {
        RDFileManager.getInstance().saveAddress(Support.signIn("customer@example.com", "customer123").address, Support.context());
        CartItem singleBurger = Support.cartItem("i1", "Classic Burger", 8900), doubleBurger = Support.cartItem("i1", "Classic Burger", 8900);
        singleBurger.hasVariants = doubleBurger.hasVariants = true;
        singleBurger.variantId = "v1"; doubleBurger.variantId = "v2";
        RDOrder order = Support.order("Cash", true, 0, singleBurger, doubleBurger);
        CartActivity edit = editPlaced(order);
        RecyclerView rows = edit.findViewById(R.id.sectioned_recycler_view);
        for (int i = 0; i < 2; i++) {
            Support.rowAt(rows, 0).findViewById(R.id.section_delete_button).performClick();
        }
        edit.findViewById(R.id.addToCar).performClick();
        Support.idle();
        String edited = (String) Support.read("Orders/" + order.orderKey + "/editedItemName");
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections/0/sections/0/items/0/soldOuts").setValue(null);
        Support.idle();
        assertEquals("Classic Burger & Classic Burger", edited.replaceAll("\\s+", " ").trim());
    }

    /** An item add-on of an order's line taken out of stock is marked sold out for the branch, not the whole item. */
    @Test
    public void storeTakesAnItemAddOnOutOfStock() {
        RDFileManager.getInstance().saveAddress(Support.signIn("customer@example.com", "customer123").address, Support.context());
        CartItem burger = Support.cartItem("i1", "Classic Burger", 8900);
        burger.hasVariants = true; burger.variantId = "v1"; burger.itemAddOnGroupId = "g1";
        AddOn bacon = new AddOn("Bacon", 1500, false, false, true, "a1", 1, new ArrayList<>());
        bacon.addOnType = Constants.AddOnType.Item;
        burger.addOnsArray.add(bacon);
        takeFirstAddOnOutOfStock(Support.order("Cash", true, 0, burger));
        String item = "Menus/FoodeezMenu/superSections/0/sections/0/items/0/";
        Object addOnSoldOuts = Support.read(item + "itemAddOns/0/addOns/0/soldOuts"), itemSoldOuts = Support.read(item + "soldOuts");
        FirebaseDatabase.getInstance().getReference(item + "itemAddOns/0/addOns/0/soldOuts").setValue(null);
        FirebaseDatabase.getInstance().getReference(item + "soldOuts").setValue(null);
        Support.idle();
        assertEquals(Collections.singletonList("FoodeezCentral"), addOnSoldOuts);
        assertNull(itemSoldOuts);
    }

    /** A section add-on of an order's line taken out of stock is marked sold out for the branch, not the whole item. */
    @Test
    public void storeTakesASectionAddOnOutOfStock() {
        String section = "Menus/FoodeezMenu/superSections/0/sections/0/";
        FirebaseDatabase.getInstance().getReference(section + "addOns").setValue(Collections.singletonList(Map.of("addOnsId", "sg1", "heading", "Sauces",
                "addOns", Collections.singletonList(Map.of("addOnId", "sa1", "detail", "Chilli Sauce", "price", 500)))));
        try {
            RDFileManager.getInstance().saveAddress(Support.signIn("customer@example.com", "customer123").address, Support.context());
            CartItem burger = Support.cartItem("i1", "Classic Burger", 8900);
            burger.itemAddOnGroupId = "sg1";
            AddOn sauce = new AddOn("Chilli Sauce", 500, false, false, true, "sa1", 1, new ArrayList<>());
            sauce.addOnType = Constants.AddOnType.Section;
            burger.addOnsArray.add(sauce);
            takeFirstAddOnOutOfStock(Support.order("Cash", true, 0, burger));
            assertEquals(Collections.singletonList("FoodeezCentral"), Support.read(section + "addOns/0/addOns/0/soldOuts"));
            assertNull(Support.read(section + "items/0/soldOuts"));
        } finally {
            FirebaseDatabase.getInstance().getReference(section + "addOns").setValue(null);
            FirebaseDatabase.getInstance().getReference(section + "items/0/soldOuts").setValue(null);
            Support.idle();
        }
    }

    /** Taking out of stock a line whose item has left the menu since the order still edits the order. */
    @Test
    public void storeTakesOutOfStockAnItemNoLongerOnTheMenu() {
        RDFileManager.getInstance().saveAddress(Support.signIn("customer@example.com", "customer123").address, Support.context());
        RDOrder order = Support.order("Cash", true, 0, Support.cartItem("i9", "Milkshake", 4000), Support.cartItem("i2", "Chicken Wrap", 7500));
        CartActivity edit = editPlaced(order);
        Support.rowAt((RecyclerView) edit.findViewById(R.id.sectioned_recycler_view), 0).findViewById(R.id.section_delete_button).performClick();
        edit.findViewById(R.id.addToCar).performClick();
        Support.idle();
        assertEquals("Milkshake", ((String) Support.read("Orders/" + order.orderKey + "/editedItemName")).trim());
    }

    /** Ends the tracking screens a test opened, so that their receivers don't hear the next test's broadcasts. */
    @After
    public void closeScreens() {
        Support.closeScreens();
    }

    /** The customer places an order of one Chicken Wrap as OrderReviewActivity does; a card is authorised by the test. */
    private static String placeOrder(String paymentType, boolean collect) {
        RDFileManager.getInstance().saveAddress(Support.signIn("customer@example.com", "customer123").address, Support.context());
        RDOrder order = Support.chickenWrapOrder(paymentType, collect, 0);
        if (paymentType.equals("Card")) {
            RDCardAuthCharge auth = new RDCardAuthCharge();
            auth.uuid = "uuid1"; auth.captureId = "auth1"; auth.amount = order.total;
            order.cardAuthCharges = new ArrayList<>(Collections.singletonList(auth));
        }
        OrderManager.orderPlaced(order, Support.context());
        Support.idle();
        return order.orderKey;
    }

    /** Places the customer's order, then the owner opens it from its tracking screen for editing. */
    private static CartActivity editPlaced(RDOrder order) {
        OrderManager.orderPlaced(order, Support.context());
        Support.idle();
        logIn("owner@example.com", "owner123");
        track(order.orderKey).findViewById(R.id.button_edit).performClick();
        return Robolectric.buildActivity(CartActivity.class, nextStarted()).setup().get();
    }

    /** The owner deletes the order's first line, picks its first add-on as out of stock and saves the order. */
    private static void takeFirstAddOnOutOfStock(RDOrder order) {
        CartActivity edit = editPlaced(order);
        Support.rowAt((RecyclerView) edit.findViewById(R.id.sectioned_recycler_view), 0).findViewById(R.id.section_delete_button).performClick();
        RDEditCartVarientActivity pick = Robolectric.buildActivity(RDEditCartVarientActivity.class, nextStarted()).setup().get();
        Support.rowAt((RecyclerView) Support.rowAt(pick, 0).findViewById(R.id.item_recycler_view), 0).performClick();
        pick.findViewById(R.id.addStaff).performClick();
        Support.idle();
        edit.findViewById(R.id.addToCar).performClick();
        Support.idle();
    }

    /** The driver's app moves the order on. */
    private static void driverSets(String key, String status) {
        HashMap<String, Object> update = new HashMap<>();
        update.put("orderStatus", status);
        update.put("driverKey", "driverAUid000000000000000003");
        RDOrderDBManager.updateDBOrder(update, key);
        Support.idle();
    }

    private static void logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        Support.idle();
    }

    private static TrackingActivity track(String key) {
        TrackingActivity t = Support.start(TrackingActivity.class, new Intent(Support.context(), TrackingActivity.class).putExtra("orderKey", key));
        Support.idle();
        return t;
    }

    private static void tapStep(TrackingActivity tracking, String title) {
        RecyclerView steps = tracking.findViewById(R.id.tracking_recycler_view);
        steps.measure(0, 0); steps.layout(0, 0, 1000, 5000);
        for (int i = 0; i < steps.getChildCount(); i++) {
            if (title.contentEquals(((TextView) steps.getChildAt(i).findViewById(R.id.label)).getText())) steps.getChildAt(i).performClick();
        }
        Support.idle();
    }

    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), last = next;
        while (next != null) { last = next; next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }
        return last;
    }
}
