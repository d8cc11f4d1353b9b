package com.valtavia.e2me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDAddItemActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDItemEditActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSuperSection.RDAddSuperSectionActivity;
import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOfferActivity;
import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOfferRepeatActivity;
import com.valtavia.e2me.BackOffice.RDAccountantPaymentsActivity;
import com.valtavia.e2me.BackOffice.RDAddVariantActivity;
import com.valtavia.e2me.BackOffice.RDBackOfficeActivity;
import com.valtavia.e2me.BackOffice.RDMonthlyPaymentsActivity;
import com.valtavia.e2me.BackOffice.RDPaymentsActivity;
import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Stores.RDStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BackOfficeReportsJobsTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** A collected order reaches the Owner's payments (branch, month, the order) and a Manager's (the store's months, the order). */
    @Test
    public void collectedOrderReachesThePayments() {
        String month = new SimpleDateFormat("MMMM yyyy").format(new Date());
        long no = ((Number) Support.read("Orders/" + collectedOrder() + "/orderNo")).longValue();
        Activity office = openBackOffice("owner@example.com", "owner123");
        Activity branches = start(RDAccountantPaymentsActivity.class, row(office, "Payments"));
        Support.idle();
        View branch = rowAt(branches, 0);
        assertEquals("Foodeez", text(branch, R.id.text));
        assertEquals("Order No's: " + no + "-" + no, text(branch, R.id.orderNumbers));
        branch.performClick();
        Activity months = start(RDMonthlyPaymentsActivity.class, next());
        assertEquals(month, text(rowAt(months, 0), R.id.text));
        rowAt(months, 0).performClick();
        assertOrderListed(start(RDPaymentsActivity.class, next()), no, month);

        FirebaseDatabase.getInstance().getReference("Users/customerUid00000000000000001/type").setValue("Manager");
        FirebaseDatabase.getInstance().getReference("Users/customerUid00000000000000001/storeKey").setValue("FoodeezCentral");
        office = openBackOffice("customer@example.com", "customer123");
        months = start(RDMonthlyPaymentsActivity.class, row(office, "Payments"));
        Support.idle();
        assertEquals(month, text(rowAt(months, 0), R.id.text));
        assertEquals("Order No's: " + no + "-" + no, text(rowAt(months, 0), R.id.orderNumbers));
        rowAt(months, 0).performClick();
        assertOrderListed(start(RDPaymentsActivity.class, next()), no, month);
    }

    /** A variant added to an item with its price is saved in the single menu; the item's price field then opens the variants instead of taking a price. */
    @Test
    public void variantIsSavedWithTheItem() {
        Activity office = openBackOffice("owner@example.com", "owner123");
        Activity supers = start(RDAddSuperSectionActivity.class, row(office, "Menu"));
        Support.idle();
        rowAt(supers, 0).findViewById(R.id.section_button).performClick();
        Activity sections = start(RDAddSectionActivity.class, next());
        rowAt(sections, 0).findViewById(R.id.items_button).performClick();
        Activity items = start(RDItemEditActivity.class, next());
        rowAt(items, 1).performClick();
        Activity item = start(RDAddItemActivity.class, next());
        item.findViewById(R.id.variants_button).performClick();
        Activity variants = start(RDAddVariantActivity.class, next());
        variants.findViewById(R.id.add_section_button).performClick();
        View variant = rowAt(variants, 0);
        EditText name = variant.findViewById(R.id.variant_name_edit_text);
        name.requestFocus();
        name.setText("Large");
        ((EditText) variant.findViewById(R.id.price_edit_text)).setText("9500");
        variants.findViewById(R.id.close_button).performClick();
        Support.idle();
        item.findViewById(R.id.price_edit_text).requestFocus();
        assertEquals(RDAddVariantActivity.class.getName(), next().getComponent().getClassName());
        item.findViewById(R.id.close_button).performClick();
        Support.idle();
        String path = "Menus/FoodeezMenu/superSections/0/sections/0/items/1/variants/0/";
        assertEquals("Large", Support.read(path + "variantName"));
        assertEquals(9500.0, ((Number) Support.read(path + "price")).doubleValue(), 0);
    }

    /** A super section made visible only on offer, repeating on Mondays from a start date, is saved in the single menu. */
    @Test
    public void specialOfferIsSavedWithTheSuperSection() {
        Activity office = openBackOffice("owner@example.com", "owner123");
        Activity supers = start(RDAddSuperSectionActivity.class, row(office, "Menu"));
        Support.idle();
        rowAt(supers, 0).findViewById(R.id.visibility_edit_text).requestFocus();
        RDSpecialOfferActivity offer = start(RDSpecialOfferActivity.class, next());
        ((Switch) offer.findViewById(R.id.vissible_switch)).setChecked(false);
        offer.findViewById(R.id.starts_on_edit_text).requestFocus();
        offer.onDateSet(null, 2030, 0, 7);
        offer.findViewById(R.id.repeat_label_edit_text).requestFocus();
        Activity repeat = start(RDSpecialOfferRepeatActivity.class, next());
        repeat.findViewById(R.id.monday_button).performClick();
        repeat.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertEquals("Mon ...", ((EditText) offer.findViewById(R.id.repeat_label_edit_text)).getText().toString());
        offer.findViewById(R.id.close_button).performClick();
        Support.idle();
        supers.findViewById(R.id.close_button).performClick();
        Support.idle();
        String path = "Menus/FoodeezMenu/superSections/0/";
        assertEquals(true, Support.read(path + "isVissibleOnlyOnOffer"));
        assertEquals(true, Support.read(path + "specialOffer/repeatDays/isMonday"));
        assertEquals(false, Support.read(path + "specialOffer/repeatDays/isTuesday"));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(((Number) Support.read(path + "specialOffer/startDate")).longValue());
        assertEquals(2030, start.get(Calendar.YEAR));
    }

    private static void assertOrderListed(Activity payments, long no, String month) {
        Support.idle();
        assertEquals("Foodeez", text(payments.getWindow().getDecorView(), R.id.section_title));
        assertEquals(month, text(payments.getWindow().getDecorView(), R.id.text));
        ExpandableListAdapter orders = ((ExpandableListView) payments.findViewById(R.id.lvExp)).getExpandableListAdapter();
        assertEquals(no, ((RDOrder) orders.getChild(0, 0)).orderNo);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The customer's cash order, collected: placed as OrderReviewActivity does, accepted and collected as the store's tracking screen does. */
    private static String collectedOrder() {
        Support.signIn("customer@example.com", "customer123");
        RDCart cart = RDCart.getInstance();
        cart.clearCart();
        cart.store = (RDStore) Support.read("Stores/FoodeezCentral", RDStore.class);
        CartItem item = new CartItem();
        item.itemKey = "i2"; item.itemName = "Chicken Wrap"; item.itemPrice = 7500; item.itemQuantity = 1;
        item.sectionId = "s1"; item.superSectionId = "ss1"; item.sectionName = "Burgers & Wraps";
        cart.cartItems.add(item);
        cart.paymentType = "Cash";
        cart.isCollect = true;
        cart.calculateTotal(Support.context());
        RDOrder order = OrderManager.createOrder(Support.context());
        order.paymentStatus = "CA";
        OrderManager.orderPlaced(order, Support.context());
        Support.idle();
        Support.signIn("owner@example.com", "owner123");
        OrderManager.setOrderStatusToAccepted(Support.context(), (RDOrder) Support.read("Orders/" + order.orderKey, RDOrder.class));
        Support.idle();
        OrderManager.setOrderStatusCollected(Support.context(), (RDOrder) Support.read("Orders/" + order.orderKey, RDOrder.class));
        Support.idle();
        return order.orderKey;
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    /** Ends the screens a test started, so their broadcast receivers don't hear the next test. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    private Activity openBackOffice(String email, String password) {
        Support.signIn(email, password);
        Activity office = start(RDBackOfficeActivity.class, null);
        Support.idle();
        return office;
    }

    /** Lays out the screen's list and returns the row at this position. */
    private static View rowAt(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the back office row with this label and returns the screen it starts. */
    private static Intent row(Activity office, String label) {
        RecyclerView list = office.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View child = rowAt(office, i);
            if (label.contentEquals(((TextView) child.findViewById(R.id.text)).getText())) child.performClick();
        }
        return next();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
