package com.valtavia.e2me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.EditMenu.AddStore.RDAddStoreActivity;
import com.valtavia.e2me.BackOffice.Load_shedding.Items.RDLoadSheddingItemExclActivity;
import com.valtavia.e2me.BackOffice.Load_shedding.RDLoadSheddingActivity;
import com.valtavia.e2me.BackOffice.Load_shedding.Sections.RDLoadSheddingSectionExclActivity;
import com.valtavia.e2me.BackOffice.Load_shedding.SuperSections.RDLoadSheddingSuperExclActivity;
import com.valtavia.e2me.BackOffice.RDPrepTimeActivity;
import com.valtavia.e2me.BackOffice.RDStaffActivity;
import com.valtavia.e2me.BackOffice.RDStaffSubmitActivity;
import com.valtavia.e2me.BackOffice.RDStoreDetailsActivity;
import com.valtavia.e2me.BackOffice.RDStoreImagesActivity;
import com.valtavia.e2me.BackOffice.RDStoreUsersActivity;
import com.valtavia.e2me.Options.OptionsActivity;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackOfficeJobsTest {
    /** The store's record opens in the back office, a detail edited on its screen is saved to Stores and StoreDetails on close. */
    @Test
    public void storeDetailsAreSavedWhenTheBackOfficeCloses() {
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        RDStoreDetailsActivity details = Support.start(RDStoreDetailsActivity.class, Support.row(office, "Store Details"));
        assertEquals("Foodeez", details.store_name_edit_text.getText().toString());
        details.contact_name_edit_text.requestFocus();
        details.contact_name_edit_text.setText("Omar Owner");
        details.store_name_edit_text.setText("Foodeez Gardens");
        details.findViewById(R.id.close_button).performClick();
        assertTrue(details.isFinishing());
        Support.idle();
        office.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertEquals("Foodeez Gardens", Support.read("Stores/FoodeezCentral/name"));
        assertEquals("Omar Owner", Support.read("StoreDetails/FoodeezCentral/contact"));
    }

    /** Bank details (Owner only) reach StoreDetails and the store's account number; a short store name keeps the screen open. */
    @Test
    public void bankDetailsAreSavedWithTheStore() {
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        RDStoreDetailsActivity details = Support.start(RDStoreDetailsActivity.class, Support.row(office, "Store Details"));
        details.bank_details_edit_text.requestFocus();
        Activity bank = Support.start(RDBankActivity.class, Support.next());
        EditText account = bank.findViewById(R.id.acount_number_edit_text);
        account.requestFocus();
        account.setText("62999999999");
        bank.findViewById(R.id.close_button).performClick();
        Support.idle();
        details.store_name_edit_text.requestFocus();
        details.store_name_edit_text.setText("Fo");
        details.findViewById(R.id.close_button).performClick();
        assertFalse(details.isFinishing());
        details.store_name_edit_text.setText("Foodeez");
        details.findViewById(R.id.close_button).performClick();
        Support.idle();
        office.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertEquals("62999999999", Support.read("StoreDetails/FoodeezCentral/bank/accountNumber"));
        assertEquals("62999999999", Support.read("Stores/FoodeezCentral/accountNumber"));
    }

    /** A photo picked from the gallery and cropped by the cropper is uploaded to Storage and its address saved as the store's main_image. */
    @Test
    public void storeImageIsUploadedAndSaved() throws Exception {
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        RDStoreImagesActivity images = Support.start(RDStoreImagesActivity.class, Support.row(office, "Images"));
        images.select_image_button.performClick();
        assertTrue(Support.cropPhoto(Support.next()).isFinishing());
        String url = (String) Support.read("Stores/FoodeezCentral/main_image");
        assertTrue(url.endsWith("StoreImages/mainImage/FoodeezCentral"));
        Bitmap upload = BitmapFactory.decodeFile(Uri.parse(url).getPath());
        assertEquals(700, upload.getWidth());
        assertEquals(350, upload.getHeight());
    }

    /** The editor is recreated while the camera app takes the store's photo; the photo still reaches the cropper. */
    @Test
    public void cameraPhotoSurvivesRecreation() throws Exception {
        Support.deviceGpu();
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        Support.start(RDStoreImagesActivity.class, Support.row(office, "Images")).select_image_button.performClick();
        ActivityController<RDCameraEditor> editor = Robolectric.buildActivity(RDCameraEditor.class, Support.next()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_button).performClick();
        int camera = shadowOf(editor.get()).getNextStartedActivityForResult().requestCode;
        editor.recreate();
        editor.get().getActivityResultRegistry().dispatchResult(camera, Activity.RESULT_OK, null);
        boolean cancelled = editor.get().isFinishing();
        editor.pause().stop().destroy();
        assertFalse(cancelled);
    }

    /** A manager is added by email (a malformed email is refused first), gets the store key, and is saved in StoreDetails. */
    @Test
    public void managerIsAddedByEmailAndSaved() {
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        Activity users = Support.start(RDStoreUsersActivity.class, Support.row(office, "Users"));
        users.findViewById(R.id.manager_button).performClick();
        Activity staff = Support.start(RDStaffActivity.class, Support.next());
        assertEquals("Managers", ((TextView) staff.findViewById(R.id.staff_title)).getText().toString());
        staff.findViewById(R.id.addStaff).performClick();
        RDStaffSubmitActivity submit = Support.start(RDStaffSubmitActivity.class, Support.next());
        submit.email_edit_text.setText("customer@");
        submit.findViewById(R.id.login_button).performClick();
        assertEquals("Email is invalid", submit.email_label.getText().toString());
        submit.email_edit_text.setText("customer@example.com");
        submit.findViewById(R.id.login_button).performClick();
        Support.idle();
        assertTrue(submit.isFinishing());
        assertEquals("FoodeezCentral", Support.read("Users/customerUid00000000000000001/storeKey"));
        assertEquals("Manager", Support.read("admin/customerUid00000000000000001/type"));
        staff.findViewById(R.id.close_button).performClick();
        Support.idle();
        office.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertEquals("customer@example.com", Support.read("StoreDetails/FoodeezCentral/managers/0/email"));
    }

    /** A minimum spend, a fixed discount and an expiry are saved as the store's promotion; a percentage over 70 is refused. */
    @Test
    public void promotionIsSavedWithTheStore() {
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        Activity promo = Support.start(RDPromotionActivity.class, Support.row(office, "Promotions"));
        EditText discount = promo.findViewById(R.id.discount_edit_text);
        ((Switch) promo.findViewById(R.id.discount_switch)).setChecked(true);
        discount.setText("75");
        assertEquals("%", discount.getText().toString());
        ((Switch) promo.findViewById(R.id.discount_switch)).setChecked(false);
        ((Switch) promo.findViewById(R.id.minimum_spend_switch)).setChecked(true);
        ((EditText) promo.findViewById(R.id.min_spend_edit_text)).setText("15000");
        discount.setText("2000");
        promo.findViewById(R.id.expiry_date).requestFocus();
        Support.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Support.idle();
        promo.findViewById(R.id.close_button).performClick();
        Support.idle();
        office.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertEquals(15000.0, ((Number) Support.read("Stores/FoodeezCentral/promotion/minSpend")).doubleValue(), 0);
        assertEquals(2000.0, ((Number) Support.read("Stores/FoodeezCentral/promotion/amount")).doubleValue(), 0);
        assertEquals("SPEND R150.00 GET R20.00 OFF", Support.read("Stores/FoodeezCentral/promotion/promoTxt"));
        assertEquals(true, Support.read("Stores/FoodeezCentral/promotion/isValid"));
    }

    /** On a South African device, whose locale groups thousands with a no-break space, a minimum spend and a discount of R1 500 are saved. */
    @Test
    public void promotionOfThousandsIsSavedInTheSouthAfricanLocale() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("en", "ZA"));
        FirebaseDatabase.getInstance().getReference("Stores/FoodeezCentral/promotion/expiryDate").setValue(System.currentTimeMillis() + 86400000L);
        try {
            Activity office = Support.openBackOffice("owner@example.com", "owner123");
            Activity promo = Support.start(RDPromotionActivity.class, Support.row(office, "Promotions"));
            ((Switch) promo.findViewById(R.id.minimum_spend_switch)).setChecked(true);
            ((EditText) promo.findViewById(R.id.min_spend_edit_text)).setText("150000");
            ((EditText) promo.findViewById(R.id.discount_edit_text)).setText("150000");
            promo.findViewById(R.id.close_button).performClick();
            Support.idle();
            office.findViewById(R.id.close_button).performClick();
            Support.idle();
            assertEquals(150000.0, ((Number) Support.read("Stores/FoodeezCentral/promotion/minSpend")).doubleValue(), 0);
            assertEquals(150000.0, ((Number) Support.read("Stores/FoodeezCentral/promotion/amount")).doubleValue(), 0);
        } finally {
            java.util.Locale.setDefault(before);
            FirebaseDatabase.getInstance().getReference("Stores/FoodeezCentral/promotion").setValue(null);
        }
    }

    /** H1: the host starts the store editor, which nothing in the app opens; a name and contact edited there are saved to Stores and StoreDetails on close, the menu is left alone, and the customer's store screen shows the name. */
    @Test
    public void storeEditedOnTheAddStoreScreenIsSaved() {
        RDAddStoreActivity editor = openStoreEditor();
        editor.store_name_edit_text.requestFocus();
        editor.store_name_edit_text.setText("Foodeez Kloof");
        editor.contact_name_edit_text.requestFocus();
        editor.contact_name_edit_text.setText("Kim Owner");
        Support.close(editor);
        assertEquals("Foodeez Kloof", Support.read("Stores/FoodeezCentral/name"));
        assertEquals("Kim Owner", Support.read("StoreDetails/FoodeezCentral/contact"));
        assertEquals("Specials", Support.read("Menus/FoodeezMenu/superSections/0/superSectionName"));
        assertNull(Support.read("Menus/FoodeezCentral"));
        assertEquals("Foodeez Kloof", ((TextView) Support.customerStore().findViewById(R.id.store_name)).getText().toString());
    }

    /** The store editor closed after an edit stays open until the save answers, so a failed save can show its error, and then closes. */
    @Test
    public void storeEditorClosesWhenTheSaveAnswers() {
        RDAddStoreActivity editor = openStoreEditor();
        editor.contact_name_edit_text.requestFocus();
        editor.findViewById(R.id.close_button).performClick();
        assertFalse(editor.isFinishing());
        Support.idle();
        assertTrue(editor.isFinishing());
    }

    /** H2: prep time opened from the store editor; a time typed there is saved with the store on back and close, and the customer's store screen estimates the delivery from it. */
    @Test
    public void prepTimeTypedIsSaved() {
        RDAddStoreActivity editor = openStoreEditor();
        editor.findViewById(R.id.prep_time_button).performClick();
        RDPrepTimeActivity prep = Support.start(RDPrepTimeActivity.class, Support.next());
        prep.prep_time_edit_text.requestFocus();
        prep.prep_time_edit_text.setText("");
        prep.prep_time_edit_text.append("3");
        prep.prep_time_edit_text.append("7");
        prep.onBackPressed();
        Support.idle();
        assertEquals("37 min", editor.prep_time_edit_text.getText().toString());
        Support.close(editor);
        assertEquals(37L, Support.read("Stores/FoodeezCentral/prepTime"));
        assertEquals("owner@example.com", Support.read("StoreDetails/FoodeezCentral/email"));
        assertNull(Support.read("Menus/FoodeezCentral"));
        assertTrue(((TextView) Support.customerStore().findViewById(R.id.distance_time_label)).getText().toString().contains("44-54min"));
    }

    /** H3: load shedding from the store editor: its hours, all day today (the end set after the exclusions), and an item excluded through the super section, section and item exclusion screens are saved with the store and in the single menu; while it lasts the customer can order the excluded item only. A super section excluded on its own is named on the load-shedding screen. */
    @Test
    public void loadSheddingHoursAndExclusionsAreSaved() {
        Support.today(true);
        FirebaseDatabase.getInstance().getReference("Stores/FoodeezCentral/hasLoadSheddingExeptions").setValue(true);
        RDAddStoreActivity editor = openStoreEditor();
        editor.findViewById(R.id.load_shedding_button).performClick();
        RDLoadSheddingActivity hours = Support.start(RDLoadSheddingActivity.class, Support.next());
        hours.onTimeSet(null, 0, 0);
        hours.findViewById(R.id.monday_opening_button).performClick();
        hours.findViewById(R.id.load_shedding_edit_text_button).performClick();
        Activity supers = Support.start(RDLoadSheddingSuperExclActivity.class, Support.next());
        Support.idle();
        Support.rowAt(supers, 0).performClick();
        Activity sections = Support.start(RDLoadSheddingSectionExclActivity.class, Support.next());
        Support.rowAt(sections, 0).performClick();
        Activity items = Support.start(RDLoadSheddingItemExclActivity.class, Support.next());
        Support.rowAt(items, 1).findViewById(R.id.checkbox).performClick();
        for (Activity screen : new Activity[] {items, sections, supers}) {
            screen.onBackPressed();
            Support.idle();
        }
        hours.onTimeSet(null, 23, 59);
        hours.findViewById(R.id.monday_closing_button).performClick();
        hours.onBackPressed();
        Support.idle();
        Support.close(editor);
        assertEquals(true, Support.read("Menus/FoodeezMenu/superSections/0/sections/0/items/1/isLoadSheddingExc"));
        assertNull(Support.read("Menus/FoodeezCentral"));
        Calendar closing = Calendar.getInstance();
        closing.setTimeInMillis(((Number) Support.read("Stores/FoodeezCentral/tradingHours/loadSheddingHours/closingHour")).longValue());
        assertEquals(23 * 60 + 59, closing.get(Calendar.HOUR_OF_DAY) * 60 + closing.get(Calendar.MINUTE));
        assertEquals("owner@example.com", Support.read("StoreDetails/FoodeezCentral/email"));
        Activity store = Support.customerStore();
        assertNull(offline(store, "Chicken Wrap"));
        assertEquals("Offline for now!", offline(store, "Fries"));

        openStoreEditor().findViewById(R.id.load_shedding_button).performClick();
        hours = Support.start(RDLoadSheddingActivity.class, Support.next());
        hours.findViewById(R.id.load_shedding_edit_text_button).performClick();
        supers = Support.start(RDLoadSheddingSuperExclActivity.class, Support.next());
        Support.idle();
        Support.rowAt(supers, 0).findViewById(R.id.checkbox).performClick();
        supers.onBackPressed();
        Support.idle();
        assertEquals("Specials ...", ((TextView) hours.findViewById(R.id.load_shedding_edit_text)).getText().toString());
    }

    /** Taps the item's tile on the customer's store screen and returns the heading its options screen shows in place of the add button, if any. */
    private static String offline(Activity store, String item) {
        Support.itemTile(store, item).performClick();
        TextView heading = Support.start(OptionsActivity.class, Support.next()).findViewById(R.id.sold_out_heading);
        return heading.getVisibility() == View.VISIBLE ? heading.getText().toString() : null;
    }

    /** The owner's store editor as the host starts a registered screen, with the store loaded. */
    private RDAddStoreActivity openStoreEditor() {
        Support.signIn("owner@example.com", "owner123");
        RDAddStoreActivity editor = Support.start(RDAddStoreActivity.class, new Intent(Support.context(), RDAddStoreActivity.class));
        Support.idle();
        return editor;
    }

    @After
    public void destroyScreens() {
        Support.closeScreens();
    }
}
