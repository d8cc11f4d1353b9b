package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.BitmapUtils;
import com.canhub.cropper.CropImageView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSuperSection.RDAddSuperSectionActivity;
import com.valtavia.e2me.BackOffice.RDBackOfficeActivity;
import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Order.OrderHistoryActivity;
import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test support: the app's context, the main looper's posted work run out, an account signed in as the app keeps it, screens, a cropped photo and an order. */
final class Support {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the stand-ins and the app post to the main looper, including what that work posts in turn. */
    static void idle() {
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper();
    }

    /** Signs in through the Auth stand-in and stores Users/<uid> in rd_user.bin as LoginActivity does. */
    static RDUser signIn(String email, String password) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        idle();
        RDUser.getInstance().fetchUserWithId(FirebaseAuth.getInstance().getCurrentUser().getUid(), context());
        idle();
        return RDFileManager.getInstance().readUser(context());
    }

    /** Reads a database path once through the stand-in, as the app's single-value listeners do. */
    static DataSnapshot snapshot(String path) {
        DataSnapshot[] found = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                found[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return found[0];
    }

    static Object read(String path) {
        return snapshot(path).getValue();
    }

    static Object read(String path, Class<?> type) {
        return type == null ? read(path) : snapshot(path).getValue(type);
    }

    /** Starts a screen and keeps it to be ended by closeScreens. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    /** Ends the screens a test started and the pushes still out, so neither their broadcast receivers nor the push server's answers reach the next test. */
    static void closeScreens() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
        RDPushManager.getRequestQueue(context()).cancelAll(request -> true);
    }

    /** Runs the main looper until the work of the app's and libraries' own threads makes this true, for up to 5 seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * The host's GPU, as a device's answers: the cropper asks EGL for the largest texture only while
     * BitmapUtils.mMaxTextureSize is 0, and the Robolectric host has no EGL.
     */
    static void deviceGpu() throws ReflectiveOperationException {
        Field size = BitmapUtils.class.getDeclaredField("mMaxTextureSize");
        size.setAccessible(true);
        size.setInt(null, 4096);
    }

    /** Opens RDCameraEditor, picks a 700 by 500 photo from the gallery, presses the crop button once the cropper shows it and waits for the editor to finish. */
    static RDCameraEditor cropPhoto(Intent intent) throws Exception {
        deviceGpu();
        // MapActivity, the app's first screen, leaves its context here for RDCropperFragment's broadcasts.
        ConnectivityFrag.newInstance(context());
        RDCameraEditor editor = start(RDCameraEditor.class, intent);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_button).performClick();
        File photo = new File(context().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(700, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        View cropper = editor.getSupportFragmentManager().getFragments().get(0).getView();
        idleUntil(() -> ((CropImageView) cropper.findViewById(R.id.cropImageView)).getImageUri() != null);
        cropper.findViewById(R.id.settings).performClick();
        idleUntil(editor::isFinishing);
        return editor;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Activity openBackOffice(String email, String password) {
        signIn(email, password);
        Activity office = start(RDBackOfficeActivity.class, null);
        idle();
        return office;
    }

    /** Lays out the screen's list and returns the row at this position. */
    static View rowAt(Activity screen, int position) {
        return rowAt((RecyclerView) screen.findViewById(R.id.recycler_view), position);
    }

    /** Lays out this list and returns the row at this position. */
    static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The customer's store screen as the map opens it, from an address near the store. */
    static Activity customerStore() {
        RDAddress near = new RDAddress();
        near.latitude = -33.935;
        near.longitude = 18.425;
        RDFileManager.getInstance().saveAddress(near, context());
        Activity store = start(RDSuperSpecialsActivity.class, new Intent(context(), RDSuperSpecialsActivity.class).putExtra("store", "null"));
        idle();
        return store;
    }

    /** Lays the view out on a 1080 by 1920 phone screen. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The customer's item tile with this name on a store screen, laid out as on a phone. */
    static View itemTile(Activity store, String name) {
        layout(store.getWindow().getDecorView());
        RecyclerView rows = store.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView tiles = rows.getChildAt(i).findViewById(R.id.item_scroll_bar);
            for (int j = 0; j < tiles.getChildCount(); j++) {
                View tile = tiles.getChildAt(j);
                if (name.contentEquals(((TextView) tile.findViewById(R.id.item_name)).getText())) return tile;
            }
        }
        throw new AssertionError(name);
    }

    /** Types into a row's field as the user does: the field takes the focus first. */
    static void type(View row, int field, String text) {
        EditText edit = row.findViewById(field);
        edit.requestFocus();
        edit.setText(text);
    }

    /** The owner's back office "Menu": the super sections editor. */
    static Activity openMenu() {
        Activity supers = start(RDAddSuperSectionActivity.class, row(openBackOffice("owner@example.com", "owner123"), "Menu"));
        idle();
        return supers;
    }

    /** The sections editor of the super section at this row. */
    static Activity openSections(Activity supers, int row) {
        rowAt(supers, row).findViewById(R.id.section_button).performClick();
        return start(RDAddSectionActivity.class, next());
    }

    /** Taps the screen's close button and runs what that posts. */
    static void close(Activity screen) {
        screen.findViewById(R.id.close_button).performClick();
        idle();
    }

    /** Taps the back office row with this label and returns the screen it starts. */
    static Intent row(Activity office, String label) {
        RecyclerView list = office.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View child = rowAt(office, i);
            if (label.contentEquals(((TextView) child.findViewById(R.id.text)).getText())) child.performClick();
        }
        return next();
    }

    /** The week's days as the store's hours name them, by Calendar.DAY_OF_WEEK - 1. */
    static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    /** Today's hours at the store: open all day (opening and closing 0) or offline, so that a job does not hang on the hour it runs at. */
    static void today(boolean open) {
        String day = DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        FirebaseDatabase.getInstance().getReference("Stores/FoodeezCentral/tradingHours/" + day + "Hours").setValue(Map.of("openingHour", 0, "closingHour", 0, "isOffline", !open));
        idle();
    }

    /** The signed-in customer's order of one Chicken Wrap at FoodeezCentral, made from the cart as OrderReviewActivity makes it; the caller places it. */
    static RDOrder chickenWrapOrder(String paymentType, boolean collect, long scheduledTime) {
        return order(paymentType, collect, scheduledTime, cartItem("i2", "Chicken Wrap", 7500));
    }

    /** One of the Specials' Burgers & Wraps section's items, once, for the cart. */
    static CartItem cartItem(String key, String name, double price) {
        CartItem item = new CartItem();
        item.itemKey = key; item.itemName = name; item.itemPrice = price; item.itemQuantity = 1;
        item.sectionId = "s1"; item.superSectionId = "ss1"; item.sectionName = "Burgers & Wraps";
        return item;
    }

    /** The signed-in customer's order of these items at FoodeezCentral, made from the cart as OrderReviewActivity makes it; the caller places it. */
    static RDOrder order(String paymentType, boolean collect, long scheduledTime, CartItem... items) {
        RDCart cart = RDCart.getInstance();
        cart.clearCart();
        cart.store = (RDStore) read("Stores/FoodeezCentral", RDStore.class);
        cart.cartItems.addAll(java.util.Arrays.asList(items));
        cart.paymentType = paymentType;
        cart.isCollect = collect;
        cart.schedualedTime = scheduledTime;
        cart.calculateTotal(context());
        RDOrder order = OrderManager.createOrder(context());
        order.paymentStatus = paymentType.equals("Cash") ? "CA" : "PA";
        return order;
    }

    /** The customer places an order of one Chicken Wrap as OrderReviewActivity does; returns its key. */
    static String placeOrder(String paymentType, boolean collect) {
        signIn("customer@example.com", "customer123");
        RDOrder order = chickenWrapOrder(paymentType, collect, 0);
        OrderManager.orderPlaced(order, context());
        idle();
        return order.orderKey;
    }

    /** The order as it stands under Orders. */
    static RDOrder stored(String key) {
        return (RDOrder) read("Orders/" + key, RDOrder.class);
    }

    /** A cash collect order placed, then accepted and marked collected as the store's tracking screen does; returns its key. */
    static String collectedOrder() {
        String key = placeOrder("Cash", true);
        signIn("owner@example.com", "owner123");
        OrderManager.setOrderStatusToAccepted(context(), stored(key));
        idle();
        OrderManager.setOrderStatusCollected(context(), stored(key));
        idle();
        return key;
    }

    /** A placed cash delivery claimed by the driver (the acceptance screen's write) and then accepted by the store (its tracking screen's call). */
    static String acceptedOrder(String driver) {
        String key = placeOrder("Cash", false);
        RDOrderDBManager.removePreDriverOrder(context(), "k3vng", key);
        Map<String, Object> claim = new HashMap<>();
        claim.put("driverKey", driver);
        claim.put("driverName", "Test Driver");
        claim.put("orderStatus", "Driver Accepted");
        RDOrderDBManager.updateDBOrder(claim, key);
        idle();
        OrderManager.setOrderStatusToAccepted(context(), stored(key));
        idle();
        return key;
    }

    /** A cash delivery of the A-team driver, delivered by the driver and its cash marked paid by the store as their tracking screens do; returns its key. */
    static String deliveredOrder() {
        String key = acceptedOrder("driverAUid000000000000000003");
        signIn("driver.a@example.com", "drivera123");
        OrderManager.setOrderStatusDelivered(context(), stored(key));
        idle();
        signIn("owner@example.com", "owner123");
        RDOrder order = OrderManager.setCashPaymentStatusPaid(context(), stored(key));
        RDOrderDBManager.removeDriverActiveOrder(context(), order.driverKey, order.orderKey);
        idle();
        return key;
    }

    /** The keys of a history screen's rows, in row order, after checking that it shows one row an order. */
    static List<String> historyKeys(OrderHistoryActivity history) {
        List<String> keys = new ArrayList<>();
        for (RDOrder order : history.orders) keys.add(order.orderKey);
        assertEquals(keys.size(), ((RecyclerView) history.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("rows " + keys, new HashSet<>(keys).size(), keys.size());
        return keys;
    }

    /** The payments screen's row of this order, after checking that the screen shows one row an order. */
    static View paymentRow(Activity payments, String key) {
        ExpandableListView list = payments.findViewById(R.id.lvExp);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        Set<String> keys = new HashSet<>();
        View row = null;
        for (int section = 0; section < rows.getGroupCount(); section++) {
            for (int i = 0; i < rows.getChildrenCount(section); i++) {
                String shown = ((RDOrder) rows.getChild(section, i)).orderKey;
                assertTrue(shown + " has two rows", keys.add(shown));
                if (shown.equals(key)) row = rows.getChildView(section, i, false, null, list);
            }
        }
        assertNotNull(key, row);
        return row;
    }

    /** Taps the row of an archived order and checks that the tracking screen it starts shows that order from OrdersArchive. */
    static void opensArchived(View row, String key) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        Intent next = next();
        assertEquals(TrackingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isArchived", false));
        ActivityController<TrackingActivity> tracking = Robolectric.buildActivity(TrackingActivity.class, next).setup();
        idle();
        assertEquals("Order No: " + read("OrdersArchive/" + key + "/orderNo"), ((TextView) tracking.get().findViewById(R.id.orderNo)).getText().toString());
        tracking.pause().stop().destroy();
    }
}
