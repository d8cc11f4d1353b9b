/*
 * Robolectric tests that walk checkout from the store to tracking, scheduling, card and web
 * payments, coupons and the address checks. Most tests build a cart with checkoutFromCart (store,
 * options, cart), open the review screen from the intent it returns, press its buttons, and follow
 * the screens those presses start with next. The checks read the Firebase database, the
 * "userDefaults" preferences and the RDCart and RDFileManager singletons, all of which persist
 * across tests. Tests that change store or gateway settings put them back afterwards. @Before
 * opens today all day, and @After resets the broadcast manager and cancels queued push requests.
 */
package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.stripe.android.view.CardInputWidget;
import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Cart.CartActivity;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.Order.OrderReviewActivity;
import com.valtavia.e2me.Order.RDAddressComfirmationActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.Scheduale.RDSchedualeActivity;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.Stores.RDAreaNoSupportedActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

/** Checkout: a cash order, a scheduled one, card and web payments, resuming a card payment, coupons, the address check, an area not covered. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    /**
     * Uid of the signed-in customer, used to build the payments/ and NotCoveredAddresses/ paths.
     */
    private static final String UID = "customerUid00000000000000001";

    /** Drops the process-wide broadcast manager, which keeps this test's application and receivers, and the pushes still out, as a new process would. */
    @After
    public void newProcess() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // With the static instance nulled, the next LocalBroadcastManager.getInstance call builds
        // a fresh one for the next test's application.
        instance.set(null, null);
        // Pushes still out to the unreachable push server would answer into the next test.
        RDPushManager.getRequestQueue(Support.context()).cancelAll(request -> true);
    }

    /** Today open all day, so that ordering for now does not hang on the hour the tests run at. */
    @Before
    public void openToday() {
        Support.today(true);
    }

    /** A cash order placed inside today's second peak window, which ends later in this hour than the first one's closing minute, takes that window's prep time. */
    @Test
    public void cashOrderGoesFromTheReviewToTracking() {
        android.icu.util.Calendar at = android.icu.util.Calendar.getInstance();
        // At minute zero the clock is moved on a minute, so that now lies inside the window that
        // starts at the top of the hour instead of on its edge.
        if (at.get(android.icu.util.Calendar.MINUTE) == 0) ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // Only the minute is zeroed; the seconds and milliseconds of the current time are kept in
        // the window's start.
        at.set(android.icu.util.Calendar.MINUTE, 0);
        long hour = at.getTimeInMillis();
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives a zero-based index.
        String day = Support.DAYS[at.get(android.icu.util.Calendar.DAY_OF_WEEK) - 1];
        // The first window opens and closes one hour ahead, after now. The second runs from the
        // top of this hour to 59 minutes past it, so the order placed now is expected to take its
        // prep time of 40.
        FirebaseDatabase.getInstance().getReference("Stores/FoodeezCentral/peakOnlineHours").setValue(Map.of(
                day + "Hour", Map.of("openingHour", hour + 3600000L, "closingHour", hour + 3600000L, "prepTime", 30),
                day + "Hour2", Map.of("openingHour", hour, "closingHour", hour + 59 * 60000L, "prepTime", 40)));
        OrderReviewActivity review = open(OrderReviewActivity.class, checkoutFromCart(1));
        review.findViewById(R.id.payment_type_button_cash).performClick();
        review.findViewById(R.id.place_order_button).performClick();
        // With no address confirmed beforehand, placing the order goes through the confirmation
        // screen, and its yes button stores the confirmed address checked below.
        open(RDAddressComfirmationActivity.class, next(RDAddressComfirmationActivity.class)).findViewById(R.id.yes_button).performClick();
        Support.idle();
        assertEquals(RDAddress.addressToShortString(RDFileManager.getInstance().readAddress(Support.context())), prefs().getString("confirmedAddress", null));
        // The tracking intent carries the order as Gson JSON; next discards any screens started
        // after it.
        RDOrder placed = new Gson().fromJson(next(TrackingActivity.class).getStringExtra("order"), RDOrder.class);
        Map<?, ?> order = (Map<?, ?>) Support.read("Orders/" + placed.orderKey);
        assertEquals("CA", order.get("paymentStatus"));
        // The int order number is cast to long so its boxed Long equals the Long read from the
        // database; an Integer would not be equal.
        assertEquals((long) placed.orderNo, order.get("orderNo"));
        assertTrue(placed.orderNo > 0);
        // The saved orders array can hold null entries, so they are skipped before the keys are
        // compared.
        assertTrue(Arrays.stream(RDFileManager.getInstance().readCurrentSavedOrders(Support.context())).anyMatch(o -> o != null && placed.orderKey.equals(o.orderKey)));
        assertTrue(RDCart.getInstance().cartItems.isEmpty());
        // 40 is the second window's prep time; the first window's 30 would mean the wrong window
        // was picked.
        assertEquals(40L, ((Map<?, ?>) order.get("store")).get("prepTime"));
        // Removes the peak hours so that later orders use the store's usual prep time.
        FirebaseDatabase.getInstance().getReference("Stores/FoodeezCentral/peakOnlineHours").setValue(null);
    }

    /** The store offline today: placing the order opens the scheduler, where the data's trading hours offer tomorrow; its first time is taken and the cash order scheduled. */
    @Test
    public void closedStoreOrderIsScheduledFromTheReviewAndPlaced() {
        // Marks the store offline today, so placing the order must schedule it for a later day.
        Support.today(false);
        OrderReviewActivity review = open(OrderReviewActivity.class, checkoutFromCart(1));
        review.findViewById(R.id.payment_type_button_cash).performClick();
        // Confirming the address in advance skips the confirmation screen, so the place button
        // leads straight to the scheduler.
        confirmAddress();
        review.findViewById(R.id.place_order_button).performClick();
        RDSchedualeActivity scheduler = open(RDSchedualeActivity.class, next(RDSchedualeActivity.class));
        // A layout pass is needed before findViewHolderForAdapterPosition returns holders; rows
        // that have not been laid out give null.
        Support.layout(scheduler.getWindow().getDecorView());
        RecyclerView days = scheduler.findViewById(R.id.scroller_day_bar);
        // Because today is offline, the first day tile is expected to be tomorrow.
        TextView tomorrow = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tile_title);
        assertEquals("Tomorrow", tomorrow.getText().toString());
        tomorrow.performClick();
        // Laid out again after the day is picked, so that the time bar holds that day's times.
        Support.layout(scheduler.getWindow().getDecorView());
        RecyclerView times = scheduler.findViewById(R.id.scroller_time_bar);
        times.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tile_title).performClick();
        Support.idle();
        // Picking a time alone is expected to close the scheduler, with no OK button pressed.
        assertTrue(scheduler.isFinishing());
        long scheduled = RDCart.getInstance().schedualedTime;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(scheduled);
        // Tomorrow is computed with add, which rolls over the month end, so on the last day of a
        // month the expected day of the month is 1.
        assertEquals(day.get(Calendar.DAY_OF_MONTH), when.get(Calendar.DAY_OF_MONTH));
        review.findViewById(R.id.place_order_button).performClick();
        Support.idle();
        RDOrder placed = new Gson().fromJson(next(TrackingActivity.class).getStringExtra("order"), RDOrder.class);
        // A scheduled order is stored under SchedualedOrders and, as the check below confirms, not
        // under Orders.
        Map<?, ?> order = (Map<?, ?>) Support.read("SchedualedOrders/" + placed.orderKey);
        assertEquals(scheduled, order.get("schedualedTime"));
        assertEquals("CA", order.get("paymentStatus"));
        assertTrue(placed.orderNo > 0);
        assertEquals((long) placed.orderNo, order.get("orderNo"));
        assertNull(Support.read("Orders/" + placed.orderKey));
        assertTrue(Arrays.stream(RDFileManager.getInstance().readCurrentSavedOrders(Support.context())).anyMatch(o -> o != null && placed.orderKey.equals(o.orderKey)));
    }

    @Test
    public void cashIsRefusedOverTheLimit() {
        // Seven wraps at R75.00 come to R525.00, which is over the R500.00 cash limit; six would
        // be R450.00.
        OrderReviewActivity review = open(OrderReviewActivity.class, checkoutFromCart(7));
        review.findViewById(R.id.payment_type_button_cash).performClick();
        assertTrue(next(AlertActivity.class).getStringExtra("message").contains("less than R500.00"));
        // After the refusal the payment type is expected to go back to Card.
        assertEquals("Card", RDCart.getInstance().paymentType);
    }

    @Test
    public void cardPaymentIsDeclinedAndTheCartKept() {
        // The controller is kept so that newIntent can later deliver the payment page's return to
        // the same screen.
        ActivityController<OrderReviewActivity> screen = Robolectric.buildActivity(OrderReviewActivity.class, checkoutFromCart(1)).setup();
        OrderReviewActivity review = screen.get();
        Support.idle();
        // No card details have been entered yet, so placing the order is refused first.
        review.findViewById(R.id.place_order_button).performClick();
        assertEquals("Card details are not valid", next(AlertActivity.class).getStringExtra("message"));
        RDOrder unpaid = payByCard(review);
        Map<?, ?> request = (Map<?, ?>) Support.read("payments/" + UID + "/" + unpaid.uuid);
        // The PayFast test expects 102.50 for the same cart, so the extra R5.00 here is the fee
        // this card gateway adds to the delivery fee.
        assertEquals("107.50", request.get("amount")); // the wrap, delivery and a 10% tip
        assertEquals("PA", request.get("paymentType"));
        assertNotNull(((Map<?, ?>) request.get("checkout")).get("id"));
        assertTrue(next(AlertActivity.class).getStringExtra("error_code").contains("ERROR_CODE_PAYMENT_DECLINED"));
        // After the decline the unpaid flag is gone, while the cart and the unpaid order file are
        // kept.
        assertFalse(prefs().contains("UnpaidOrder"));
        assertEquals("Chicken Wrap", RDCart.getInstance().cartItems.get(0).itemName);
        // A declined order is never written under Orders.
        assertNull(Support.read("Orders/" + unpaid.orderKey));
        assertEquals(unpaid.orderKey, RDFileManager.getInstance().readUnpaidOrder(Support.context()).orderKey);
        // Delivers the app's own scheme link with the checkout id, the way the payment page
        // returns to the app.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("com.valtavia.e2me://result?id=" + ((Map<?, ?>) request.get("checkout")).get("id"))));
        Support.idle(); // the payment page's return asks for the payment's status
        // The message joins "Card declined " and the provider's description with a newline.
        assertEquals("Card declined \ntransaction declined for unknown reason", next(AlertActivity.class).getStringExtra("message"));
    }

    @Test
    public void interruptedCardPaymentIsResumedFromTheStore() {
        RDOrder unpaid = payByCard(open(OrderReviewActivity.class, checkoutFromCart(1)));
        prefs().edit().putBoolean("UnpaidOrder", true).commit(); // as if the app had stopped before the provider answered
        // The cart is cleared so that the item seen on review can only come from the saved unpaid
        // order.
        RDCart.getInstance().clearCart();
        openStore();
        Intent cart = next(CartActivity.class);
        // Opening the store with the unpaid flag set is expected to route to the cart and ask for
        // the payment's status.
        assertTrue(cart.getBooleanExtra("getPaymentStatus", false));
        open(CartActivity.class, cart);
        OrderReviewActivity review = open(OrderReviewActivity.class, next(OrderReviewActivity.class));
        assertEquals("Chicken Wrap", RDCart.getInstance().cartItems.get(0).itemName);
        // The saved card label shows the last four digits of the test card used in payByCard.
        assertEquals("VISA xxxx xxxx 4242", ((TextView) review.findViewById(R.id.saved_card_text)).getText().toString());
        assertFalse(prefs().contains("UnpaidOrder"));
        // Writes a result into the payment node; the review screen is expected to react by showing
        // the result's description in a decline alert.
        FirebaseDatabase.getInstance().getReference("payments/" + UID + "/" + unpaid.uuid + "/payment/result")
                .setValue(Map.of("code", "800.100.100", "description", "declined"));
        Support.idle();
        assertEquals("Card declined \ndeclined", next(AlertActivity.class).getStringExtra("message"));
    }

    @Test
    public void payFastPagePostsTheOrderAndItsFinishPlacesItUnlessCancelled() {
        // The gateway is switched for this test only; the finally block sets it back and runs the
        // pending work so the change lands before the next test.
        FirebaseDatabase.getInstance().getReference("settings/paymentGateway").setValue("PayFast");
        try {
            OrderReviewActivity review = open(OrderReviewActivity.class, checkoutFromCart(1));
            confirmAddress();
            // The page passes through the cancel URL before it finishes, so no order may be
            // stored.
            RDOrder cancelled = finishPayFastPage(review, "http://localhost:8080/eng/process/cancel");
            assertNull(Support.read("Orders/" + cancelled.orderKey));
            // The same review screen, paid again without cancelling, is expected to store the
            // order with status "CP".
            RDOrder order = finishPayFastPage(review, null);
            Map<?, ?> placed = (Map<?, ?>) Support.read("Orders/" + order.orderKey);
            assertEquals("CP", placed.get("paymentStatus"));
            // The order number comes back from the database as a Long.
            assertTrue((Long) placed.get("orderNo") > 0);
            assertNotNull(next(TrackingActivity.class));
        } finally {
            FirebaseDatabase.getInstance().getReference("settings/paymentGateway").setValue("PeachPayments");
            Support.idle();
        }
    }

    /** Backing out of a PayFast payment page and paying again posts the order afresh, not the old page. */
    @Test
    public void payFastBackOutThenPayAgainPostsTheOrder() {
        FirebaseDatabase.getInstance().getReference("settings/paymentGateway").setValue("PayFast");
        try {
            OrderReviewActivity review = open(OrderReviewActivity.class, checkoutFromCart(1));
            confirmAddress();
            review.findViewById(R.id.place_order_button).performClick();
            RDWebPaymentActivity web = open(RDWebPaymentActivity.class, next(RDWebPaymentActivity.class));
            WebView page = web.findViewById(R.id.webView1);
            // The payment page is reported as loaded before the back press, so there is a page to
            // back out of.
            shadowOf(page).getWebViewClient().onPageFinished(page, "http://localhost:8080/eng/payment/1");
            web.onBackPressed();
            Support.idle();
            // The second attempt must post the same checks of the form as a first attempt.
            finishPayFastPage(review, null);
        } finally {
            FirebaseDatabase.getInstance().getReference("settings/paymentGateway").setValue("PeachPayments");
            Support.idle();
        }
    }

    /** The payment page reports an error through the bridge the screen gives it; the screen stays on the payment. */
    @Test
    public void paymentPageErrorReportKeepsThePayment() throws ReflectiveOperationException {
        Support.signIn("customer@example.com", "customer123");
        // The payment screen is started directly with an order built by Support, without going
        // through the review screen.
        RDWebPaymentActivity web = open(RDWebPaymentActivity.class, new Intent(Support.context(), RDWebPaymentActivity.class).putExtra("order", new Gson().toJson(Support.chickenWrapOrder("Card", false, 0))));
        // The shadow returns the object that the screen registered for the page under the name
        // "AndroidErrorReporter".
        Object reporter = shadowOf((WebView) web.findViewById(R.id.webView1)).getJavascriptInterface("AndroidErrorReporter");
        Method onError = reporter.getClass().getMethod("onError", String.class);
        // Needed when the object's class is not public; without it, calling even a public method
        // reflectively throws IllegalAccessException.
        onError.setAccessible(true);
        onError.invoke(reporter, "Card declined");
        assertFalse(web.isFinishing());
    }

    /** Places the order on the review screen, checks what its web page posts and lets the page reach its finish URL, after the given one. */
    private static RDOrder finishPayFastPage(OrderReviewActivity review, String visited) {
        review.findViewById(R.id.place_order_button).performClick();
        Intent web = next(RDWebPaymentActivity.class);
        WebView page = open(RDWebPaymentActivity.class, web).findViewById(R.id.webView1);
        // The shadow keeps the HTML that the screen loaded with loadData, which here is the form
        // that gets posted.
        String posted = shadowOf(page).getLastLoadData().data;
        assertTrue(posted.contains("action=http://localhost:8080/eng/process method='post'"));
        assertTrue(posted.contains("name='amount' value=102.50")); // no gateway fee in the delivery fee with PayFast
        assertTrue(posted.contains("name='email_address' value='customer@example.com'"));
        // Reports a resource load for the given URL first, the way a page passing through it
        // would.
        if (visited != null) shadowOf(page).getWebViewClient().onLoadResource(page, visited);
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://localhost:8080/eng/process/finish");
        Support.idle();
        // The order is taken from the intent that started the page, so its key is the one the page
        // paid for.
        return new Gson().fromJson(web.getStringExtra("order"), RDOrder.class);
    }

    @Test
    public void couponLowersTheTotalAndUnknownOrUsedCodesAreRefused() {
        OrderReviewActivity review = open(OrderReviewActivity.class, checkoutFromCart(1));
        double total = RDCart.getInstance().total;
        applyCoupon(review, "Welcome 10");
        assertEquals("-R7.50", ((TextView) review.findViewById(R.id.coupon_discount_value)).getText().toString());
        // The cart total is held in cents, so the R7.50 discount shown is 750.
        assertEquals(total - 750, RDCart.getInstance().total, 0);
        applyCoupon(review, "nope");
        assertEquals("nope is not a valid coupon", next(AlertActivity.class).getStringExtra("message"));
        RDUser user = RDFileManager.getInstance().readUser(Support.context());
        // Marks "WELCOME10" as used. The refusal of "welcome10" below, after "Welcome 10" was
        // accepted, expects codes to be compared regardless of case and spaces.
        user.coupons.add("WELCOME10");
        RDFileManager.getInstance().saveUser(user, Support.context());
        applyCoupon(review, "welcome10");
        assertEquals("Coupon has already been used", next(AlertActivity.class).getStringExtra("message"));
    }

    @Test
    public void addressConfirmationKeepsTheDropOffAndNoGoesBackToTheMap() {
        OrderReviewActivity review = open(OrderReviewActivity.class, checkoutFromCart(1));
        review.findViewById(R.id.payment_type_button_cash).performClick();
        review.findViewById(R.id.place_order_button).performClick();
        RDAddressComfirmationActivity confirm = open(RDAddressComfirmationActivity.class, next(RDAddressComfirmationActivity.class));
        // A drop-off type is picked before answering no, so that the preference is still kept.
        confirm.findViewById(R.id.dropOff_type_button_meet_outside_2).performClick();
        confirm.findViewById(R.id.no_button).performClick();
        // Uses the confirmation screen's own shadow to see the screen started by the no button.
        assertEquals(MapActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Meet Outside", prefs().getString("dropOfftype", null));
        assertFalse(prefs().contains("confirmedAddress"));
        // Answering no leaves the cart as it was.
        assertEquals(1, RDCart.getInstance().cartItems.size());
    }

    @Test
    public void areaNotCoveredKeepsTheEmail() {
        RDUser user = Support.signIn("customer@example.com", "customer123");
        user.address.latitude = -33.93; // Stellenbosch, 41 km from the store
        user.address.longitude = 18.86;
        // The far address is saved as the current one, so opening the store checks coverage
        // against it.
        RDFileManager.getInstance().saveAddress(user.address, Support.context());
        openStore();
        RDAreaNoSupportedActivity area = open(RDAreaNoSupportedActivity.class, next(RDAreaNoSupportedActivity.class));
        EditText email = area.findViewById(R.id.email_edit_text);
        // An empty email must be refused with a label and must write nothing to the database.
        email.setText("");
        area.findViewById(R.id.login_button).performClick();
        Support.idle();
        assertEquals("Email is invalid", ((TextView) area.findViewById(R.id.email_label)).getText().toString());
        assertNull(Support.read("NotCoveredAddresses/" + UID));
        email.setText("customer@example.com");
        area.findViewById(R.id.login_button).performClick();
        Support.idle();
        // A valid email is stored under the customer's uid, and the success fragment is shown.
        assertEquals("customer@example.com", ((Map<?, ?>) Support.read("NotCoveredAddresses/" + UID)).get("email"));
        assertEquals(View.VISIBLE, area.getSupportFragmentManager().findFragmentById(R.id.alert_no_store_success_frag).getView().getVisibility());
    }

    /** A store's delivery percentage fee is added once to a collect order: the cart reopened shows it once in the delivery fee and the total. */
    @Test
    public void percentageFeeIsAddedOnceToACollectOrder() {
        // A value of 5 is read as 5 percent.
        FirebaseDatabase.getInstance().getReference("Stores/FoodeezCentral/deliveryPercentageFee").setValue(5);
        try {
            checkoutFromCart(1);
            // The first cart screen switches to collect; a fresh cart screen is opened to check
            // that reopening the cart does not add the fee a second time.
            open(CartActivity.class, new Intent(Support.context(), CartActivity.class)).findViewById(R.id.order_type_button_collect).performClick();
            CartActivity cart = open(CartActivity.class, new Intent(Support.context(), CartActivity.class));
            // 5% of R75.00 is R3.75, and with R1.00 for the one item the fee is R4.75.
            assertEquals("R4.75", ((TextView) cart.findViewById(R.id.delivery_fee_value)).getText().toString()); // 5% of R75.00 and R1.00 for the one item
            // R75.00 plus the R4.75 fee gives R79.75.
            assertEquals("R79.75", ((TextView) cart.findViewById(R.id.total_value)).getText().toString());
        } finally {
            // RDCart is a singleton that outlives the test, so collect is switched off again here.
            RDCart.getInstance().isCollect = false;
            FirebaseDatabase.getInstance().getReference("Stores/FoodeezCentral/deliveryPercentageFee").setValue(null);
            Support.idle();
        }
    }

    /** Signs the customer in at her address, opens the store, adds Chicken Wraps through their options and checks out from the cart. */
    private static Intent checkoutFromCart(int wraps) {
        // The cart singleton may hold items from an earlier test.
        RDCart.getInstance().clearCart();
        RDUser user = Support.signIn("customer@example.com", "customer123");
        RDFileManager.getInstance().saveAddress(user.address, Support.context());
        RDSuperSpecialsActivity store = openStore();
        // Item 1 of the first section of the first super section is the item the checkout tests
        // buy.
        store.onItemClick(RDFileManager.getInstance().readUserMenu(Support.context()).superSections.get(0).sections.get(0).items.get(1));
        OptionsActivity options = open(OptionsActivity.class, next(OptionsActivity.class));
        // The quantity starts at one, so plus is pressed wraps minus one times; 7 wraps means 6
        // presses.
        for (int i = 1; i < wraps; i++) options.findViewById(R.id.plus_button).performClick();
        options.findViewById(R.id.addToCart).performClick();
        // The cart's checkout button starts the review screen, whose intent next returns.
        open(CartActivity.class, new Intent(Support.context(), CartActivity.class)).findViewById(R.id.addToCar).performClick();
        return next(OrderReviewActivity.class);
    }

    /** Pays with a new card on the review screen, its address already confirmed; returns the order kept for the unpaid payment. */
    private static RDOrder payByCard(OrderReviewActivity review) {
        CardInputWidget card = review.findViewById(R.id.cardInputWidget);
        // The 4242 number is the card library's standard test number, and its expiry is set in a
        // future year.
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2030);
        card.setCvcCode("123");
        confirmAddress();
        review.findViewById(R.id.place_order_button).performClick();
        // The unpaid order and its flag are read before the pending work runs, so they show the
        // state saved before the provider answers.
        RDOrder unpaid = RDFileManager.getInstance().readUnpaidOrder(Support.context());
        assertTrue(prefs().getBoolean("UnpaidOrder", false));
        Support.idle();
        return unpaid;
    }

    private static void applyCoupon(OrderReviewActivity review, String code) {
        ((EditText) review.findViewById(R.id.coupon_edit_text)).setText(code);
        review.findViewById(R.id.coupon_apply_button).performClick();
        Support.idle();
    }

    private static void confirmAddress() {
        // Stores the confirmation in the same short-string form that the confirmation screen's yes
        // button writes.
        prefs().edit().putString("confirmedAddress", RDAddress.addressToShortString(RDFileManager.getInstance().readAddress(Support.context()))).commit();
    }

    private static RDSuperSpecialsActivity openStore() {
        // The store extra is the literal string "null", which is what Gson produces for no store.
        return open(RDSuperSpecialsActivity.class, new Intent(Support.context(), RDSuperSpecialsActivity.class).putExtra("store", "null"));
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return Support.context().getSharedPreferences("userDefaults", 0);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and visible before the pending work is run.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Support.idle();
        return activity;
    }

    /** The latest started screen of this class, skipping those started after it. */
    private static Intent next(Class<?> screen) {
        Intent next;
        // Each intent returned is removed from the shadow's list, so the skipped intents are gone
        // as well; null means none of this class is left.
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }
}
