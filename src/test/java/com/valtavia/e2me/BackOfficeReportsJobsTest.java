/*
 * Robolectric tests of back-office reports and menu editing: the payments chain for an Owner and a
 * Manager, and variants, super-section offers and scheduled section dates saved into the menu.
 * Each test clicks a row or field, takes the intent that click started from Support.next, opens it
 * with Support.start, and finally reads the stored nodes back with Support.read. All tests share
 * one Firebase database, and some rewrite user or menu data while they run; destroyScreens hands
 * teardown to Support.closeScreens after every test.
 */
package com.valtavia.e2me;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDAddItemActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDItemEditActivity;
import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOfferActivity;
import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOfferRepeatActivity;
import com.valtavia.e2me.BackOffice.RDAccountantPaymentsActivity;
import com.valtavia.e2me.BackOffice.RDAddVariantActivity;
import com.valtavia.e2me.BackOffice.RDMonthlyPaymentsActivity;
import com.valtavia.e2me.BackOffice.RDPaymentsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackOfficeReportsJobsTest {
    /** A collected cash order reaches the Owner's payments (branch, month, the order) and a Manager's (the store's months, the order), counted once on the month row and the screen it opens; its row opens it from the archive. */
    @Test
    public void collectedOrderReachesThePayments() {
        // The month label uses the same "MMMM yyyy" pattern and default locale that the month rows
        // are expected to show, so the order must fall in the current month.
        String month = new SimpleDateFormat("MMMM yyyy").format(new Date());
        String key = Support.collectedOrder();
        // Whole numbers come back from the database as a Number, so the value is widened through
        // longValue; a single order gives a range from itself to itself, e.g. 42 is expected as
        // "Order No's: 42-42".
        long no = ((Number) Support.read("OrdersArchive/" + key + "/orderNo")).longValue();
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        // For the Owner, the Payments row starts the branch list first; the month list comes one
        // click later.
        Activity branches = Support.start(RDAccountantPaymentsActivity.class, Support.row(office, "Payments"));
        Support.idle();
        View branch = Support.rowAt(branches, 0);
        assertEquals("Foodeez", text(branch, R.id.text));
        assertEquals("Order No's: " + no + "-" + no, text(branch, R.id.orderNumbers));
        branch.performClick();
        Activity months = Support.start(RDMonthlyPaymentsActivity.class, Support.next());
        assertEquals(month, text(Support.rowAt(months, 0), R.id.text));
        assertOrderListed(months, key, month);

        // Turning the customer account into a Manager of the central store makes its Payments row
        // skip the branch list and open the months directly.
        FirebaseDatabase.getInstance().getReference("Users/customerUid00000000000000001/type").setValue("Manager");
        FirebaseDatabase.getInstance().getReference("Users/customerUid00000000000000001/storeKey").setValue("FoodeezCentral");
        office = Support.openBackOffice("customer@example.com", "customer123");
        months = Support.start(RDMonthlyPaymentsActivity.class, Support.row(office, "Payments"));
        Support.idle();
        assertEquals(month, text(Support.rowAt(months, 0), R.id.text));
        // The Manager's month row carries the same single-order range that the Owner's branch row
        // showed.
        assertEquals("Order No's: " + no + "-" + no, text(Support.rowAt(months, 0), R.id.orderNumbers));
        assertOrderListed(months, key, month);
    }

    /** With no monthly totals stored, an order placed at the store still gives the Owner's payments its branch row with the order's number. */
    @Test
    public void placedOrderReachesThePaymentsWithoutMonthlyTotals() {
        // With the stored monthly totals removed, the branch row and its order range can only come
        // from the placed order itself.
        FirebaseDatabase.getInstance().getReference("StoreMonthlyTotals/FoodeezMenu").setValue(null);
        String key = Support.placeOrder("Cash", true);
        long no = ((Number) Support.read("Orders/" + key + "/orderNo")).longValue();
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        View branch = Support.rowAt(Support.start(RDAccountantPaymentsActivity.class, Support.row(office, "Payments")), 0);
        assertEquals("Foodeez", text(branch, R.id.text));
        assertEquals("Order No's: " + no + "-" + no, text(branch, R.id.orderNumbers));
        // Removes the order from the three nodes this test cleans up, so later tests do not count
        // it.
        for (String path : new String[] {"Orders/", "preStoreOrders/FoodeezCentral/", "CashOrders/FoodeezCentral/"}) FirebaseDatabase.getInstance().getReference(path + key).setValue(null);
    }

    /** A variant added to an item with its price is saved in the single menu; the item's price field then opens the variants instead of taking a price. */
    @Test
    public void variantIsSavedWithTheItem() {
        // Index 0 opens the first super section's sections, which matches the
        // superSections/0/sections/0 part of the path checked below.
        Activity sections = Support.openSections(Support.openMenu(), 0);
        Support.rowAt(sections, 0).findViewById(R.id.items_button).performClick();
        Activity items = Support.start(RDItemEditActivity.class, Support.next());
        // Row 1 of the items list is the item stored at items/1.
        Support.rowAt(items, 1).performClick();
        Activity item = Support.start(RDAddItemActivity.class, Support.next());
        item.findViewById(R.id.variants_button).performClick();
        Activity variants = Support.start(RDAddVariantActivity.class, Support.next());
        // The new variant row is read at position 0, which is variants/0 in the checked path.
        variants.findViewById(R.id.add_section_button).performClick();
        View variant = Support.rowAt(variants, 0);
        Support.type(variant, R.id.variant_name_edit_text, "Large");
        ((EditText) variant.findViewById(R.id.price_edit_text)).setText("9500");
        Support.close(variants);
        // Once the item has a variant, focusing its price field is expected to start the variant
        // screen instead of taking a typed price.
        item.findViewById(R.id.price_edit_text).requestFocus();
        assertEquals(RDAddVariantActivity.class.getName(), Support.next().getComponent().getClassName());
        // Nothing is read from the database until the item screen is closed, since the checks
        // depend on what that close writes.
        Support.close(item);
        String path = "Menus/FoodeezMenu/superSections/0/sections/0/items/1/variants/0/";
        assertEquals("Large", Support.read(path + "variantName"));
        // Compared as a double with zero tolerance, because the stored whole number 9500 may come
        // back as a Long.
        assertEquals(9500.0, ((Number) Support.read(path + "price")).doubleValue(), 0);
    }

    /** A super section made visible only on offer, repeating on Mondays from a start date, is saved in the single menu. */
    @Test
    public void specialOfferIsSavedWithTheSuperSection() {
        Activity supers = Support.openMenu();
        Support.rowAt(supers, 0).findViewById(R.id.visibility_edit_text).requestFocus();
        RDSpecialOfferActivity offer = Support.start(RDSpecialOfferActivity.class, Support.next());
        ((Switch) offer.findViewById(R.id.vissible_switch)).setChecked(false);
        offer.findViewById(R.id.starts_on_edit_text).requestFocus();
        // Calls the date listener directly with no picker; the start-date field was focused first,
        // so the date lands as the start date. The month argument counts from zero.
        offer.onDateSet(null, 2030, 0, 7);
        offer.findViewById(R.id.repeat_label_edit_text).requestFocus();
        Activity repeat = Support.start(RDSpecialOfferRepeatActivity.class, Support.next());
        repeat.findViewById(R.id.monday_button).performClick();
        Support.close(repeat);
        // With only Monday picked, the repeat label is expected to be shortened to "Mon ...".
        assertEquals("Mon ...", ((EditText) offer.findViewById(R.id.repeat_label_edit_text)).getText().toString());
        Support.close(offer);
        // The screens are closed from the innermost outward, and the stored values are read only
        // after the last one has closed.
        Support.close(supers);
        String path = "Menus/FoodeezMenu/superSections/0/";
        assertEquals(true, Support.read(path + "isVissibleOnlyOnOffer"));
        assertEquals(true, Support.read(path + "specialOffer/repeatDays/isMonday"));
        assertEquals(false, Support.read(path + "specialOffer/repeatDays/isTuesday"));
        Calendar start = Calendar.getInstance();
        // The start date is stored as epoch milliseconds; only its year is compared.
        start.setTimeInMillis(((Number) Support.read(path + "specialOffer/startDate")).longValue());
        assertEquals(2030, start.get(Calendar.YEAR));
    }

    /** A day scheduled for a section's offer, picked on the offer's dates screen, is saved with the section in its super section. */
    @Test
    public void scheduledDateIsSavedWithTheSection() {
        Activity supers = Support.openMenu();
        Activity sections = Support.openSections(supers, 0);
        Support.rowAt(sections, 0).findViewById(R.id.visibility_edit_text).requestFocus();
        RDSpecialOfferActivity offer = Support.start(RDSpecialOfferActivity.class, Support.next());
        offer.findViewById(R.id.dates_edit_text).requestFocus();
        RDClosedDayActivity dates = Support.start(RDClosedDayActivity.class, Support.next());
        dates.onDateSet(null, 2030, 0, 7);
        // Closed from the dates screen out to the super sections, the order in which a user backs
        // out.
        for (Activity screen : new Activity[] {dates, offer, sections, supers}) Support.close(screen);
        String path = "Menus/FoodeezMenu/superSections/0/sections/0/specialOffer";
        Calendar day = Calendar.getInstance();
        // The scheduled dates are stored as a list of epoch milliseconds; the first entry is the
        // one picked.
        day.setTimeInMillis(((Number) ((List<?>) Support.read(path + "/schedualedDates")).get(0)).longValue());
        assertEquals(2030, day.get(Calendar.YEAR));
        // Clears the section's special offer so that the scheduled date does not reach later
        // tests.
        FirebaseDatabase.getInstance().getReference(path).setValue(null);
    }

    /** Opens the first month's payments: the screen counts the order as its month row does ("1 Order"), shows it once, and its row opens it. */
    private static void assertOrderListed(Activity months, String key, String month) {
        assertEquals("1 Order", text(Support.rowAt(months, 0), R.id.ordersTotal));
        Support.rowAt(months, 0).performClick();
        Activity payments = Support.start(RDPaymentsActivity.class, Support.next());
        Support.idle();
        // These labels belong to the screen's own layout rather than to a list row, so they are
        // looked up from the decor view.
        assertEquals("Foodeez", text(payments.getWindow().getDecorView(), R.id.section_title));
        assertEquals(month, text(payments.getWindow().getDecorView(), R.id.text));
        assertEquals("1 Order", text(payments.getWindow().getDecorView(), R.id.ordersTotal));
        // Finds the row for this order key and checks that tapping it opens the order from the
        // archive.
        Support.opensArchived(Support.paymentRow(payments, key), key);
    }

    private static String text(View view, int id) {
        // Throws a NullPointerException if the id is not under the given view, and a
        // ClassCastException if that view is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @After
    public void destroyScreens() {
        Support.closeScreens();
    }
}
