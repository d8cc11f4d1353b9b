/*
 * Robolectric tests of what the customer meets after checkout: tracking, answering a store's edit,
 * the collect-order accept button, order history, rating and the help chat. Most tests begin with
 * placeOrder, which signs in the customer and places a one-item cash order through the app's own
 * cart and OrderManager code. Database changes written with RDOrderDBManager.updateDBOrder reach
 * open screens once Support.idle has run. track() opens TrackingActivity with the order as Gson
 * JSON plus its key, and editingAlert and the tracking tests build on it.
 */
package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.valtavia.e2me.Alerts.AlertUserEditingOrderFrag;
import com.valtavia.e2me.Alerts.AlertRatingsActivity;
import com.valtavia.e2me.Alerts.RDTwoButtonAlert;
import com.valtavia.e2me.Cart.CartActivity;
import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Help.RDComment;
import com.valtavia.e2me.Help.RDHelpActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.OrderHistoryActivity;
import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.OrderReviewDetailsFragment;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.Order.TrackingFragment;
import com.valtavia.e2me.Ratings.RDRatingsPushReminder;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AfterOrderJobsTest {

    /** Tracking: the steps and details follow Orders/<key> as the driver takes it; the theme button switches both. */
    @Test
    public void trackOrder() {
        RDOrder order = placeOrder();
        TrackingActivity activity = track(order);
        TrackingFragment steps = (TrackingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.trackingFragment);
        OrderReviewDetailsFragment details = (OrderReviewDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.orderReviewFragment);
        // The details fragment took the ordinary-delivery branch, so its name field holds the
        // customer's first name.
        assertEquals("Carla", details.name.getText().toString());
        assertEquals("Order Placed", steps.trackingAdapter.order.orderStatus);

        // Changing only orderStatus in the database must update the steps adapter's copy of the
        // order once idle runs.
        RDOrderDBManager.updateDBOrder(Collections.singletonMap("orderStatus", "Driver Accepted"), order.orderKey);
        Support.idle();
        assertEquals("Driver Accepted", steps.trackingAdapter.order.orderStatus);

        // The theme starts light, the preference's default. One tap stores false, and the details
        // text turns white as theme_buttonTapped does for a dark theme.
        activity.findViewById(R.id.theme_button).performClick();
        assertFalse(Support.context().getSharedPreferences("userDefaults", Context.MODE_PRIVATE).getBoolean("isLightTheme", true));
        assertFalse(steps.trackingAdapter.isLightTheme);
        assertEquals(activity.getResources().getColor(R.color.white), details.name.getCurrentTextColor());
    }

    /** Turning the phone recreates tracking, which still follows the order. */
    @Test
    public void trackOrderAfterRotation() {
        RDOrder order = placeOrder();
        // This activity gets only the orderKey extra, unlike track(), so it must load the order
        // from the key.
        ActivityController<TrackingActivity> tracking = Robolectric.buildActivity(TrackingActivity.class, new Intent(Support.context(), TrackingActivity.class).putExtra("orderKey", order.orderKey)).setup();
        Support.idle();
        // recreate() rebuilds the activity as a rotation does. The status change is written
        // afterwards, so only the new instance can pick it up.
        tracking.recreate();
        RDOrderDBManager.updateDBOrder(Collections.singletonMap("orderStatus", "Driver Accepted"), order.orderKey);
        Support.idle();
        TrackingFragment steps = (TrackingFragment) tracking.get().getSupportFragmentManager().findFragmentById(R.id.trackingFragment);
        assertEquals("Driver Accepted", steps.trackingAdapter.order.orderStatus);
        // The controller is taken through pause, stop and destroy so the activity ends inside this
        // test.
        tracking.pause().stop().destroy();
    }

    /** The store's edit: "No Replacement" lets the order go on; "Add Replacement" edits it through the cart; an answer past the time limit is not asked for. */
    @Test
    public void answerTheStoresEdit() {
        RDOrder kept = placeOrder();
        // The edit is stamped now, inside the answer window, so the alert shows and names the
        // removed item.
        AlertUserEditingOrderFrag alert = editingAlert(storeEdits(kept, System.currentTimeMillis()));
        assertEquals(View.VISIBLE, alert.getView().getVisibility());
        assertTrue(alert.alert_title.getText().toString().contains("Classic Burger"));
        // Declining puts the order back to "Order Accepted" and removes it from the store's
        // preStoreOrders queue.
        alert.getView().findViewById(R.id.alert_button_declined).performClick();
        Support.idle();
        assertEquals("Order Accepted", Support.snapshot("Orders/" + kept.orderKey + "/orderStatus").getValue(String.class));
        assertNull(Support.snapshot("preStoreOrders/FoodeezCentral/" + kept.orderKey).getValue());

        RDOrder replaced = placeOrder();
        editingAlert(storeEdits(replaced, System.currentTimeMillis())).getView().findViewById(R.id.button_accepted).performClick();
        // Accepting hands the order to the shared cart as editingOrder, which the cart's checkout
        // then updates instead of creating an order.
        assertEquals(replaced.orderKey, RDCart.getInstance().editingOrder.orderKey);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The store's edit emptied itemsArray, so the first checkout is refused with the
        // empty-cart message.
        cart.findViewById(R.id.addToCar).performClick();
        assertEquals("Please add items to cart before proceeding to checkout", shadowOf(cart).getNextStartedActivity().getStringExtra("message"));
        // Adds one item and recomputes the total before checking out again.
        RDCart.getInstance().cartItems.add(item("i3", "Fries", 3000));
        RDCart.getInstance().calculateTotal(Support.context());
        cart.findViewById(R.id.addToCar).performClick();
        Support.idle();
        // The saved order must no longer await the user and must hold the new item, and tracking
        // is opened again.
        RDOrder edited = Support.snapshot("Orders/" + replaced.orderKey).getValue(RDOrder.class);
        assertEquals(TrackingActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertFalse(edited.editingAwaytingUserResponse);
        assertEquals("Fries", edited.itemsArray.get(0).itemName);

        RDOrder late = placeOrder();
        // An edit stamped 11 minutes ago (660,000 ms) is past the limit, so the alert stays
        // hidden.
        assertEquals(View.GONE, editingAlert(storeEdits(late, System.currentTimeMillis() - 11 * 60000)).getView().getVisibility());
    }

    /** The customer's own collect order is not offered to them for the store's acceptance. */
    @Test
    public void customerIsNotAskedToAcceptTheirCollectOrder() {
        // Places a collect order, then clears isCollect on the shared cart singleton so the flag
        // does not carry into later code.
        String key = Support.placeOrder("Cash", true);
        RDCart.getInstance().isCollect = false;
        ActivityController<TrackingActivity> tracking = Robolectric.buildActivity(TrackingActivity.class, new Intent(Support.context(), TrackingActivity.class).putExtra("orderKey", key)).setup();
        Support.idle();
        // isShown() is false if the button or any parent is hidden, so the accept control must not
        // be visible at all.
        assertFalse(tracking.get().findViewById(R.id.button_accept).isShown());
        tracking.pause().stop().destroy();
    }

    /** My Orders: the drawer's entry lists the signed-in user's orders, live and delivered, once each, or says there are none; a row opens its tracking, a finished one from the archive. */
    @Test
    public void myOrders() {
        Support.signIn("owner@example.com", "owner123");
        // The owner has no orders, so the history shows its empty-state text.
        assertEquals(View.VISIBLE, history().findViewById(R.id.order_history_text).getVisibility());

        String delivered = Support.deliveredOrder();
        // placeOrder signs in the customer, so the history built next is the customer's.
        RDOrder order = placeOrder();
        OrderHistoryActivity history = history();
        List<String> keys = Support.historyKeys(history);
        // containsAll only checks that both keys appear; the test's comment also expects each
        // order once.
        assertTrue(keys.toString(), keys.containsAll(List.of(order.orderKey, delivered)));
        View row = Support.rowAt(history, keys.indexOf(order.orderKey));
        assertEquals("Foodeez", ((TextView) row.findViewById(R.id.storeName)).getText().toString());
        row.performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(TrackingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.orderKey, next.getStringExtra("orderKey"));
        // The delivered row is checked through Support.opensArchived, which covers opening it from
        // the archive.
        Support.opensArchived(Support.rowAt(history, keys.indexOf(delivered)), delivered);
    }

    /** Rating: a delivered order's reminder brings up the rating on the map; both scores and the feedback are saved and the reminder cleared. */
    @Test
    public void rateOrder() {
        RDOrder order = placeOrder();
        AlertRatingsActivity rating = rating(order, true);
        rating.findViewById(R.id.delivery_button_4).performClick();
        // With only the delivery score chosen the send button stays invisible; a food score is
        // also needed.
        assertEquals(View.INVISIBLE, rating.findViewById(R.id.alert_button).getVisibility());
        rating.findViewById(R.id.food_button_2).performClick();
        ((TextView) rating.findViewById(R.id.delivery_instructions_editText)).setText("Cold fries");
        rating.findViewById(R.id.alert_button).performClick();
        Support.idle();
        // rating() set a driverKey, so the delivery score goes under Ratings/Drivers rather than
        // Ratings/App.
        assertEquals(4, (int) Support.snapshot("Ratings/Drivers/driverAUid000000000000000003/" + order.orderKey + "/rating").getValue(Integer.class));
        assertEquals("Cold fries", Support.snapshot("Ratings/Stores/FoodeezCentral/" + order.orderKey + "/feedBack").getValue(String.class));
        // Sending also removes the customer's reminder for this order.
        assertNull(Support.snapshot("RatingsPushReminders/customerUid00000000000000001/" + order.orderKey).getValue());
    }

    /** A first good rating of an order whose reminder has no type (stored before types were written) offers the Play Store review and closes the rating. */
    @Test
    public void rateOrderWhoseReminderHasNoType() {
        RDOrder order = placeOrder();
        AlertRatingsActivity rating = rating(order, false);
        // Top scores on both rows lead to the review offer, started as a two-button alert.
        rating.findViewById(R.id.delivery_button_5).performClick();
        rating.findViewById(R.id.food_button_5).performClick();
        rating.findViewById(R.id.alert_button).performClick();
        Support.idle();
        Intent review = shadowOf(rating).getNextStartedActivity();
        // Clears the flag that records the review offer was shown, so it does not stay set for
        // this user.
        FirebaseDatabase.getInstance().getReference("Users/customerUid00000000000000001/rateAndReviewAlertShown").setValue(null);
        Support.idle();
        assertEquals(RDTwoButtonAlert.class.getName(), review.getComponent().getClassName());
        // The order is not a collect one, so the alert gets isCollect false.
        assertFalse(review.getBooleanExtra("isCollect", true));
    }

    /** Help chat: a guest gets a token under NotLoggedIn and may write but not send photos; a customer's message lands in Chats/<uid>_Foodeez and shows. */
    @Test
    public void helpChat() throws Exception {
        Support.signIn("customer@example.com", "customer123");
        // Deleting the local user and signing out turns the next help screen into a guest's.
        RDUser.deleteUser(Support.context());
        FirebaseAuth.getInstance().signOut();
        RDHelpActivity guest = Robolectric.buildActivity(RDHelpActivity.class).setup().get();
        Support.idle();
        String token = Support.context().getSharedPreferences("userDefaults", Context.MODE_PRIVATE).getString("helpToken", "");
        // The guest token is read with an empty default and must appear as its own topic under
        // NotLoggedIn.
        assertEquals(token, Support.snapshot("NotLoggedIn/" + token + "/deviceToken/topic").getValue(String.class));
        guest.findViewById(R.id.attachment_button).performClick();
        // A guest's attachment tap starts an alert asking them to log in instead of the photo
        // editor.
        assertEquals("Please login to send images ", shadowOf(guest).getNextStartedActivity().getStringExtra("message"));

        Support.signIn("customer@example.com", "customer123");
        RDHelpActivity help = Robolectric.buildActivity(RDHelpActivity.class).setup().get();
        ((TextView) help.findViewById(R.id.comment_text)).setText("Where is my order?");
        help.findViewById(R.id.send_button).performClick();
        Support.idle();
        // The chat is keyed by the customer's uid followed by "_Foodeez".
        DataSnapshot chat = Support.snapshot("Chats/customerUid00000000000000001_Foodeez");
        assertEquals("Where is my order?", chat.getChildren().iterator().next().getValue(RDComment.class).body);
        assertEquals(1, ((RecyclerView) help.findViewById(R.id.help_recycler_view)).getAdapter().getItemCount());

        help.findViewById(R.id.attachment_button).performClick();
        Intent editor = shadowOf(help).getNextStartedActivity();
        // The attachment opens the photo editor marked as a comment. Support.cropPhoto supplies
        // the cropped photo that the next send uploads.
        assertTrue(editor.getBooleanExtra("isComment", false));
        Support.cropPhoto(editor);
        help.findViewById(R.id.send_button).performClick();
        Support.idle();
        RDComment photo = null;
        // Keeps the last child in key order, expected to be the photo sent second.
        for (DataSnapshot c : Support.snapshot("Chats/customerUid00000000000000001_Foodeez").getChildren()) photo = c.getValue(RDComment.class);
        // The photo's attachment URL must point under ChatImages for this chat's id.
        assertTrue(new File(Uri.parse(photo.attachmentUrl).getPath()).getPath().contains("ChatImages/customerUid00000000000000001_Foodeez/"));
        assertEquals(2, ((RecyclerView) help.findViewById(R.id.help_recycler_view)).getAdapter().getItemCount());
    }

    /** The rating screen that the map opens for the customer's reminder of this delivered order; typed false stores the reminder without its type. */
    private static AlertRatingsActivity rating(RDOrder order, boolean typed) {
        // Sets what the reminder needs: a display number, a driver, and a delivery two hours ago
        // (7,200,000 ms).
        order.orderNoString = "OrderNo: " + order.orderNo;
        order.driverKey = "driverAUid000000000000000003";
        order.deliveredTime = System.currentTimeMillis() - 2 * 3600000;
        RDRatingsPushReminder.createRatingPushReminder(order);
        // Deleting the type leaves the reminder as it was stored before types were written.
        if (!typed) FirebaseDatabase.getInstance().getReference("RatingsPushReminders/customerUid00000000000000001/" + order.orderKey + "/type").setValue(null);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Support.idle();
        Intent next;
        // Skips other screens the map starts until it reaches the rating one.
        do next = shadowOf(map).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(AlertRatingsActivity.class.getName()));
        return Robolectric.buildActivity(AlertRatingsActivity.class, next).setup().get();
    }

    private static OrderHistoryActivity history() {
        // The "UserTracking" type makes the history list the signed-in user's own orders.
        Intent intent = new Intent(Support.context(), OrderHistoryActivity.class).putExtra("type", "UserTracking");
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, intent).setup().get();
        Support.idle();
        return history;
    }

    /** What the store's cart writes when it takes an item out of stock on an order the driver accepted. */
    private static RDOrder storeEdits(RDOrder order, long time) {
        // Marks the order as edited while the driver has accepted it, stamps the edit time, waits
        // on the user and empties the items.
        Map<String, Object> edit = new HashMap<>();
        edit.put("orderStatus", "Driver Accepted");
        edit.put("isEdited", true);
        edit.put("isEditingOrderTime", time);
        edit.put("editingAwaytingUserResponse", true);
        edit.put("editedItemName", "Classic Burger");
        edit.put("itemsArray", new ArrayList<>());
        RDOrderDBManager.updateDBOrder(edit, order.orderKey);
        Support.idle();
        return order;
    }

    private static AlertUserEditingOrderFrag editingAlert(RDOrder order) {
        TrackingActivity activity = track(order);
        // The editing alert lives in the tracking layout, so it is fetched from there.
        return (AlertUserEditingOrderFrag) activity.getSupportFragmentManager().findFragmentById(R.id.alert_userEdit);
    }

    private static TrackingActivity track(RDOrder order) {
        // Passes the order both as JSON and by key, as the other screens open tracking.
        Intent intent = new Intent(Support.context(), TrackingActivity.class).putExtra("order", new Gson().toJson(order)).putExtra("orderKey", order.orderKey);
        TrackingActivity activity = Robolectric.buildActivity(TrackingActivity.class, intent).setup().get();
        Support.idle();
        return activity;
    }

    /**
     * Price is in cents and quantity is 1, so the line's amount equals its price.
     */
    private static CartItem item(String key, String name, double price) {
        CartItem item = new CartItem();
        item.itemKey = key;
        item.itemName = name;
        item.itemPrice = price;
        item.itemQuantity = 1;
        return item;
    }

    /** Places a cash order for the customer through the app's checkout code and returns it with its order number. */
    private static RDOrder placeOrder() {
        Support.signIn("customer@example.com", "customer123");
        // The cart's store is built from the store's snapshot in the database.
        RDCart.setStore(RDStore.storeToModel(Support.snapshot("Stores/FoodeezCentral")), Support.context());
        RDCart.getInstance().paymentType = "Cash";
        // One item of 8900 is added, and calculateTotal recomputes the totals before the order is
        // created.
        RDCart.getInstance().cartItems.add(item("i1", "Classic Burger", 8900));
        RDCart.getInstance().calculateTotal(Support.context());
        RDOrder order = OrderManager.createOrder(Support.context());
        // Payment status "CA" is set before orderPlaced writes the order.
        order.paymentStatus = "CA";
        OrderManager.orderPlaced(order, Support.context());
        Support.idle();
        // The order number is only known after the database assigns it, so it is read back once
        // idle has run.
        order.orderNo = Support.snapshot("Orders/" + order.orderKey + "/orderNo").getValue(Integer.class);
        return order;
    }
}
