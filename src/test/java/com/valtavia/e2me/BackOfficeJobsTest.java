package com.valtavia.e2me;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.EditMenu.AddStore.RDAddStoreActivity;
import com.valtavia.e2me.BackOffice.RDPrepTimeActivity;
import com.valtavia.e2me.BackOffice.RDStaffActivity;
import com.valtavia.e2me.BackOffice.RDStaffSubmitActivity;
import com.valtavia.e2me.BackOffice.RDStoreDetailsActivity;
import com.valtavia.e2me.BackOffice.RDStoreImagesActivity;
import com.valtavia.e2me.BackOffice.RDStoreUsersActivity;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    /** H1: the host starts the store editor, which nothing in the app opens; a name and contact edited there are saved to Stores and StoreDetails on close, the menu is left alone, and the customer's store screen shows the name. */
    @Test
    public void storeEditedOnTheAddStoreScreenIsSaved() {
        RDAddStoreActivity editor = openStoreEditor();
        editor.store_name_edit_text.requestFocus();
        editor.store_name_edit_text.setText("Foodeez Gardens");
        editor.contact_name_edit_text.requestFocus();
        editor.contact_name_edit_text.setText("Omar Owner");
        Support.close(editor);
        assertEquals("Foodeez Gardens", Support.read("Stores/FoodeezCentral/name"));
        assertEquals("Omar Owner", Support.read("StoreDetails/FoodeezCentral/contact"));
        assertEquals("Specials", Support.read("Menus/FoodeezMenu/superSections/0/superSectionName"));
        assertNull(Support.read("Menus/FoodeezCentral"));
        assertEquals("Foodeez Gardens", ((TextView) Support.customerStore().findViewById(R.id.store_name)).getText().toString());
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
        assertEquals("Foodeez", Support.read("StoreDetails/FoodeezCentral/name"));
        assertNull(Support.read("Menus/FoodeezCentral"));
        assertTrue(((TextView) Support.customerStore().findViewById(R.id.distance_time_label)).getText().toString().contains("44-54min"));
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
