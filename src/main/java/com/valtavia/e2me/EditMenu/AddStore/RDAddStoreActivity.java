/*
 * Edits the signed-in user's store record. onCreate wires every field and button, then asks
 * RDStore to load the store by the user's store key, and waits behind a blur and spinner for a
 * "fetchStoreWithKey" local broadcast. That broadcast's receiver replaces the shared store field
 * and calls updateUi to fill the form. Sub-screens (bank, address, menu, promotion, hours, closed
 * days, staff, camera) are started with the store serialized to JSON in a "store" extra. Switch
 * changes are written straight into store, while text stays in the views until closing. Closing
 * (close button or back) validates name, email and mobile, then either copies the fields into
 * store via saveStore and waits for a "saveDBStore" broadcast before finishing, or finishes at
 * once when nothing changed.
 */
package com.valtavia.e2me.EditMenu.AddStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.BackOffice.RDStaffActivity;
import com.valtavia.e2me.BackOffice.RDTradingHoursActivity;
import com.valtavia.e2me.EditMenu.AddSuperSection.RDAddSuperSectionActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDBankActivity;
import com.valtavia.e2me.RDCameraEditor;
import com.valtavia.e2me.RDClosedDayActivity;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPromotionActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.Bank;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

import java.io.File;

public class RDAddStoreActivity extends AppCompatActivity {
    /**
     * Each TextView label is paired with the EditText after it. The label floats above its field
     * while the field has focus or holds text; otherwise it is hidden and the field's hint shows
     * in its place. Labels also carry validation errors in red.
     */
    public TextView store_name_label;
    public EditText store_name_edit_text;
    public TextView contact_name_label;
    public EditText contact_name_edit_text;
    public TextView email_label;
    public EditText email_edit_text;
    public TextView land_line_label;
    public EditText land_line_edit_text;
    public TextView mobile_label;
    public EditText mobile_edit_text;
    public TextView search_tags_label;
    public EditText search_tags_edit_text;
    public TextView menu_label;
    public EditText menu_edit_text;
    public TextView prep_time_label;
    public EditText prep_time_edit_text;
    public TextView promotion_label;
    public EditText promotion_edit_text;
    public TextView trading_hours_label;
    public EditText trading_hours_edit_text;
    public TextView days_closed_label;
    public EditText days_closed_edit_text;
    public TextView managers_label;
    public EditText managers_edit_text;
    public TextView cashiers_label;
    public EditText cashiers_edit_text;
    public TextView store_address_label;
    public EditText store_address_edit_text;
    public TextView bank_details_label;
    public EditText bank_details_edit_text;

    /**
     * Both picker buttons open the camera editor. Each backing view is animated together with its
     * button, so the button and its background pop as one.
     */
    public Button select_image_button;
    public Button select_logo_button;
    public View select_image_button_backing;
    public View select_image_logo_backing;

    private ScrollView scroll_view;
    private ProgressBar progress_circle;

    /**
     * Covers the form together with progress_circle while a fetch or save is in flight. onCreate
     * and saveStore show both, and either broadcast receiver hides them.
     */
    private View first_blur_view;
    /**
     * Lets a second close attempt leave without saving. closeView sets it true after each attempt,
     * and any focus change, sub-screen button or fetch broadcast sets it false. Example: the name
     * is too short, so the first close shows the error and sets this true. Pressing close again
     * without touching anything finishes the activity, while tapping a field first resets it so
     * the next close validates again.
     */
    private  Boolean failedValidationOnce = false;

    /**
     * Raw text of the prep time field as of the previous edit. The watcher uses it to tell a
     * deletion from an insertion; it is null until the first edit.
     */
    private String prePrepTime;
    /**
     * Set by focus changes, sub-screen buttons, switch changes and a fetch broadcast carrying
     * "isChanged". closeView only saves when it is true.
     */
    private boolean isChanged;

    private Switch show_super_section_switch;
    private TextView show_super_section_label;
    private Switch show_images_swtch;
    private TextView show_images_label;
    private Switch image_size_switch;
    private TextView image_size_label;
    private  Vibrator myVib;
    private Switch super_section_image_size_switch;
    private TextView super_section_image_size_label;

    File photoFile;
    /**
     * Loaded copy of the user's store, null until the fetch broadcast brings a parsable one.
     * Switch listeners write straight into it, saveStore copies the text fields into it before
     * saving, and sub-screens receive it as JSON.
     */
    private RDStore store;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_store);
        // Starts true, so closing before the store has arrived, when the empty name fails
        // validation, leaves straight away instead of needing a second press.
        failedValidationOnce = true;
        progress_circle = this.findViewById(R.id.progress_circle);
        first_blur_view = this.findViewById(R.id.first_blur_view);
        // The blur stays over the form until one of the broadcast receivers hides it.
        first_blur_view.setVisibility(View.VISIBLE);

        myVib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        scroll_view = findViewById(R.id.scroll_view);
        /*
         * Name
         *  */
        store_name_edit_text = findViewById(R.id.store_name_edit_text);
        store_name_edit_text.clearFocus();
        store_name_label = findViewById(R.id.store_name_label);
        // The floating label starts hidden; it appears on focus or when updateUi fills the field.
        removeLabel(store_name_label);
        // Focus pattern shared by the plain text fields below. Gaining focus shows the label in
        // gray with its normal text, which also replaces any red validation message, and empties
        // the hint. Losing focus with no text hides the label and restores the hint. Any focus
        // change, even without typing, marks the form as changed and re-arms validation.
        store_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                if (!hasFocus) {
                    store_name_edit_text.clearFocus();
                    if (store_name_edit_text.getText().length() == 0) {
                        removeLabel(store_name_label);
                        store_name_edit_text.setHint("Store Name");
                    }
                }else {
                    addLabel(store_name_label);
                    store_name_edit_text.setHint("");
                    store_name_label.setTextColor(getResources().getColor(R.color.gray));
                    store_name_label.setText("Store Name");
                }
            }
        });
        /*
         * Contact Name
         */
        contact_name_edit_text = findViewById(R.id.contact_name_edit_text);
        contact_name_edit_text.clearFocus();
        contact_name_label = findViewById(R.id.contact_name_label);
        removeLabel(contact_name_label);
        contact_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                if (!hasFocus) {
                    contact_name_edit_text.clearFocus();
                    if (contact_name_edit_text.getText().length() == 0) {
                        removeLabel(contact_name_label);
                        contact_name_edit_text.setHint("Contact Name");
                    }
                }else {
                    addLabel(contact_name_label);
                    contact_name_edit_text.setHint("");
                    contact_name_label.setTextColor(getResources().getColor(R.color.gray));
                    contact_name_label.setText("Contact Name");
                }
            }
        });

        /*
         * email_edit_text
         *  */
        email_edit_text = findViewById(R.id.email_edit_text);
        email_edit_text.clearFocus();
        email_label = findViewById(R.id.email_label);
        removeLabel(email_label);
        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                if (!hasFocus) {
                    email_edit_text.clearFocus();
                    if (email_edit_text.getText().length() == 0) {
                        removeLabel(email_label);
                        email_edit_text.setHint("Email address");
                    }
                }else {
                    addLabel(email_label);
                    email_edit_text.setHint("");
                    email_label.setTextColor(getResources().getColor(R.color.gray));
                    email_label.setText("Email address");
                }
            }
        });

        /*
         * Land Line
         *  */
        land_line_edit_text = findViewById(R.id.land_line_edit_text);
        land_line_edit_text.clearFocus();
        land_line_label = findViewById(R.id.land_line_label);
        removeLabel(land_line_label);
        land_line_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("password_edit_text  onFocusChange  <<=>>  " + hasFocus);
                if (!hasFocus) {
                    land_line_edit_text.clearFocus();
                    if (land_line_edit_text.getText().length() == 0) {
                         removeLabel(land_line_label);
                        land_line_edit_text.setHint("Land Line Number");
                    }
                }else {
                    addLabel(land_line_label);
                    land_line_edit_text.setHint("");
                    land_line_label.setTextColor(getResources().getColor(R.color.gray));
                    land_line_label.setText("Land Line Number");
                }
            }
        });
        /*
         * Mobile Number
         *  */
        mobile_edit_text = findViewById(R.id.mobile_edit_text);
        mobile_edit_text.clearFocus();
        mobile_label = findViewById(R.id.mobile_label);
        removeLabel(mobile_label);
        mobile_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("password_edit_text  onFocusChange  <<=>>  " + hasFocus);
                if (!hasFocus) {
                    mobile_edit_text.clearFocus();
                    if (mobile_edit_text.getText().length() == 0) {
                        removeLabel(mobile_label);
                        mobile_edit_text.setHint("Mobile");
                    }
                }else {
                    addLabel(mobile_label);
                    mobile_edit_text.setHint("");
                    mobile_label.setTextColor(getResources().getColor(R.color.gray));
                    mobile_label.setText("Mobile");
                }
            }
        });

        /*
         * Search Tags
         *  */
        search_tags_edit_text = findViewById(R.id.search_tags_edit_text);
        search_tags_edit_text.clearFocus();
        search_tags_label = findViewById(R.id.search_tags_label);
        removeLabel(search_tags_label);
        search_tags_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("password_edit_text  onFocusChange  <<=>>  " + hasFocus);
                if (!hasFocus) {
                    search_tags_edit_text.clearFocus();
                    if (search_tags_edit_text.getText().length() == 0) {
                        removeLabel(search_tags_label);
                        search_tags_edit_text.setHint("Search Tags");
                    }
                }else {
                    addLabel(search_tags_label);
                    search_tags_edit_text.setHint("");
                    search_tags_label.setTextColor(getResources().getColor(R.color.gray));
                    search_tags_label.setText("Search Tags");
                }
            }
        });

        /*
         * Bank Details
         *  */

        bank_details_label = findViewById(R.id.bank_details_label);
        bank_details_edit_text = findViewById(R.id.bank_details_edit_text);
        bank_details_edit_text.clearFocus();
        removeLabel(bank_details_label);
        // Bank details are never typed here. Gaining focus opens RDBankActivity with the store
        // JSON, and clearing focus right after lets the next tap gain focus again and reopen that
        // screen. The text shown comes from updateUi.
        bank_details_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                if (hasFocus) {
                    Intent intent = new Intent(getApplicationContext(), RDBankActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }
                bank_details_edit_text.clearFocus();
            }
        });



        /*
         * Address
         *  */
        store_address_label = findViewById(R.id.store_address_label);
        store_address_edit_text = findViewById(R.id.store_address_edit_text);
        store_address_edit_text.clearFocus();
        removeLabel(store_address_label);
        // Same open-on-focus pattern as bank details, launching the map screen to pick the
        // address.
        store_address_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                if (hasFocus) {
                    Intent intent = new Intent(getApplicationContext(), MapActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }
                 store_address_edit_text.clearFocus();
            }
        });

        /*
         * Menu
         *  */
        menu_label = findViewById(R.id.menu_label);
        menu_edit_text = findViewById(R.id.menu_edit_text);
        menu_edit_text.clearFocus();
        removeLabel(menu_label);
        final Button menu_button =findViewById(R.id.menu_button);
        // Opens the section editor that matches the store's structure: the super-section editor
        // when hasSuperSections is true, otherwise the plain section editor. Taps do nothing until
        // the store has loaded.
        menu_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menu_edit_text.clearFocus();
                if (store == null) {
                    return;
                }
                if (store.hasSuperSections) {
                    Intent intent = new Intent(getApplicationContext(), RDAddSuperSectionActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getApplicationContext(), RDAddSectionActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }

            }
        });

        /*
         * Prep Time
         *  */
        prep_time_label = findViewById(R.id.prep_time_label);
        prep_time_edit_text = findViewById(R.id.prep_time_edit_text);
        removeLabel(prep_time_label);
        // Keeps the field in the form "<number> min" while the user types. The listener removes
        // itself before setText and re-adds itself after, because setText would otherwise call
        // afterTextChanged again without end.
        prep_time_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                prep_time_edit_text.removeTextChangedListener(this);
                String resultString = "";
                // Strips spaces and every m, i and n, leaving only the characters of the number.
                resultString = editable.toString().replaceAll(" ", "");
                resultString = resultString.replaceAll("m", "");
                resultString = resultString.replaceAll("i", "");
                resultString = resultString.replaceAll("n", "");
                // Text shorter than last time means a deletion. Since the cursor is kept at the
                // end, a backspace removes the suffix's last letter, so one character of the
                // number is dropped instead. Example: "15 min" backspaced to "15 mi" strips to
                // "15"; the previous text was longer, so it becomes "1" and then "1 min".
                if (prePrepTime != null) {
                    if (prePrepTime.length() > editable.toString().length() && !resultString.isEmpty()) {
                        resultString = resultString.substring(0, resultString.length() - 1);
                    }
                }
                // Records the text as the user left it, before reformatting, so the next
                // comparison is against the user's edit and not the rewritten value.
                prePrepTime = editable.toString();
                resultString += " min";
                prep_time_edit_text.setText(resultString);
                // Puts the cursor after the suffix, so a typed digit lands there and stripping
                // moves it into the number: "1 min2" becomes "12 min".
                Selection.setSelection(prep_time_edit_text.getText(),prep_time_edit_text.getText().length());
                prep_time_edit_text.addTextChangedListener(this);
            }
        });

        /*
         * Promotion
         *  */
        promotion_label = findViewById(R.id.promotion_label);
        promotion_edit_text = findViewById(R.id.promotion_edit_text);
        removeLabel(promotion_label);
        final Button promotion_button =findViewById(R.id.promotion_button);
        // The promotion, trading hours, closed days and staff buttons share one shape. Each marks
        // the form changed, re-arms validation and opens its sub-screen with the store JSON.
        promotion_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged = true;
                failedValidationOnce = false;
                Intent intent = new Intent(RDAddStoreActivity.this, RDPromotionActivity .class);
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                startActivity(intent);
            }
        });

        /*
         * Trading Hours
         *  */
        trading_hours_label = findViewById(R.id.trading_hours_label);
        trading_hours_edit_text = findViewById(R.id.trading_hours_edit_text);
        removeLabel(trading_hours_label);
        final Button trading_hours_button =findViewById(R.id.trading_hours_button);
        trading_hours_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged = true;
                failedValidationOnce = false;
                Intent intent = new Intent(RDAddStoreActivity.this, RDTradingHoursActivity.class);
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                startActivity(intent);
            }
        });

        /*
         * Days Closed
         *  */
        days_closed_label = findViewById(R.id.days_closed_label);
        days_closed_edit_text = findViewById(R.id.days_closed_edit_text);
        removeLabel(days_closed_label);
        final Button days_closed_button =findViewById(R.id.days_closed_button);
        days_closed_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged = true;
                failedValidationOnce = false;
                Intent intent = new Intent(getApplicationContext(), RDClosedDayActivity.class);
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                startActivity(intent);
            }
        });

        /*
         * Managers
         *  */
        managers_label = findViewById(R.id.managers_label);
        managers_edit_text = findViewById(R.id.managers_edit_text);
        removeLabel(managers_label);
        final Button manager_button =findViewById(R.id.manager_button);
        manager_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged = true;
                failedValidationOnce = false;
                Intent intent = new Intent(RDAddStoreActivity.this, RDStaffActivity.class);
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                // The "type" extra picks which staff list RDStaffActivity edits; the cashier
                // button below sends "Cashiers" to the same activity.
                intent.putExtra("type", "Managers");
                startActivity(intent);
            }
        });

        /*
         * Cashiers
         *  */
        cashiers_label = findViewById(R.id.cashiers_label);
        cashiers_edit_text = findViewById(R.id.cashiers_edit_text);
        removeLabel(cashiers_label);
        final Button cashier_button =findViewById(R.id.cashier_button);
        cashier_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged = true;
                failedValidationOnce = false;
                Intent intent = new Intent(getApplicationContext(), RDStaffActivity.class);
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                intent.putExtra("type", "Cashiers");
                startActivity(intent);
            }
        });

        /*
         * Super Section switch
         */
        show_super_section_label = findViewById(R.id.show_super_section_label);
        show_super_section_switch = findViewById(R.id.show_super_section_switch);
        // Switch listeners write straight into store, so their changes reach the save even though
        // text fields are only copied in saveStore. Checked means shown or large, so each stored
        // flag is the inverse of its switch. Changes made before the store loads are ignored and
        // do not mark the form as changed.
        show_super_section_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (store != null) {
                    isChanged = true;
                    if (b) {
                        store.hideSuperSections = false;
                        show_super_section_label.setText("Show");
                    }else {
                        show_super_section_label.setText("Hide");
                        store.hideSuperSections = true;
                    }
                }
            }
        });

        /*
         * Super Section image switch
         */
        super_section_image_size_label = findViewById(R.id.super_section_image_size_label);
        super_section_image_size_switch = findViewById(R.id.super_section_image_size_switch);
        super_section_image_size_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (store != null) {
                    isChanged = true;
                    if (b) {
                        store.isSmallSuperSectionImage = false;
                        super_section_image_size_label.setText("Large Image");
                    }else {
                        super_section_image_size_label.setText("Small Image");
                        store.isSmallSuperSectionImage = true;
                    }
                }
            }
        });
        /*
         * Show Images switch
         */
        show_images_label = findViewById(R.id.show_images_label);
        show_images_swtch = findViewById(R.id.show_images_swtch);
        show_images_swtch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (store != null) {
                    isChanged = true;
                    if (b) {
                        store.hideSuperSectionImages = false;
                        show_images_label.setText("Show Images");
                    }else {
                        show_images_label.setText("Hide Images");
                        store.hideSuperSectionImages = true;
                    }
                }
            }
        });

        /*
         * Image Size switch
         */
        image_size_label = findViewById(R.id.image_size_label);
        image_size_switch = findViewById(R.id.image_size_switch);
        image_size_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (store != null) {
                    isChanged = true;
                    if (b) {
                        store.isSmallImage = false;
                        image_size_label.setText("Large Item Image");
                    }else {
                        image_size_label.setText("Small Item Image");
                        store.isSmallImage = true;
                    }
                }
            }
        });

        /*
         * Photo button
         */
        select_image_button = findViewById(R.id.select_image_button);
        select_image_button_backing = this.findViewById(R.id.select_image_button_backing);
        // Pops the button and its backing with one shared animation, then opens the camera editor
        // for the store image. The logo button below does the same with isLogo true.
        select_image_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                select_image_button.startAnimation(animation);
                select_image_button_backing.startAnimation(animation);
                onPickPhoto(false);
            }
        });

        /*
         * Logo button
         */
        select_logo_button = findViewById(R.id.select_logo_button);
        select_image_logo_backing = this.findViewById(R.id.select_image_logo_backing);
        select_logo_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                select_logo_button.startAnimation(animation);
                select_image_logo_backing.startAnimation(animation);
                onPickPhoto(true);
            }
        });

        /*
         * Close button
         */
        final Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeView();
            }
        });

        /*
         * Scroll view touch listener
         *  */
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    System.out.println("ACTION_DOWN  <<=>>  ");
                    email_edit_text.clearFocus();
                    land_line_edit_text.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });

        /*
         * Setup Receivers
         */

        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreWithKey,
                new IntentFilter("fetchStoreWithKey"));
        LocalBroadcastManager.getInstance(this).registerReceiver(saveDBStore,
                new IntentFilter("saveDBStore"));

        /*
         * Fetch the user's store
         */
        RDUser dbUser = RDFileManager.getInstance().readUser(this);
        RDStore.fetchStoreWithKey(this, dbUser.storeKey);
    }

    /**
     * Handles the fetch reply. It hides the loading overlay, re-arms validation and parses the
     * "store" extra. A parsable store replaces the field and refreshes the form; otherwise the
     * "error" extra, itself JSON-encoded, is shown as an alert. A non-null "isChanged" extra,
     * whatever its value, marks the form as changed, so a later close saves.
     */
    private BroadcastReceiver fetchStoreWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            progress_circle.setVisibility(View.GONE);
            first_blur_view.setVisibility(View.GONE);
            failedValidationOnce = false;
            String json = intent.getStringExtra("store");
            String isChangedString = intent.getStringExtra("isChanged");
            Gson gson = new Gson();
            // Gson returns null for a null or empty JSON string, which routes the reply to the
            // error branch.
            RDStore fetchedStore = gson.fromJson(json, RDStore.class);
            if (isChangedString != null) {
                isChanged = true;
            }
            if (fetchedStore != null) {
                store = fetchedStore;
                updateUi();
            }else {
                String error = gson.fromJson(intent.getStringExtra("error"), String.class);
                if (error != null) {
                    pushAlert("Oops", error);
                }
            }
        }
    };

    /**
     * Handles the save reply by hiding the overlay. When a JSON-encoded "success" extra is present
     * it closes the screen; otherwise it shows the "error" extra as an alert and leaves the form
     * open for another try.
     */
    private BroadcastReceiver saveDBStore = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            progress_circle.setVisibility(View.GONE);
            first_blur_view.setVisibility(View.GONE);
            Gson gson = new Gson();
            String success = gson.fromJson(intent.getStringExtra("success"), String.class);
            if (success != null) {
                finish();
            }else {
                String error = gson.fromJson(intent.getStringExtra("error"), String.class);
                if (error != null) {
                    pushAlert("Oops", error);
                }
            }
        }
    };

    /**
     * Shows messages by starting AlertActivity with "title" and "message" extras instead of
     * building a dialog here.
     */
    private void pushAlert (String title, String message) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        startActivity(intent);
    }
    public void removeLabel(TextView textView) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        textView.startAnimation(animation);
        // Set the View to be INVISIBLE as the animation plays,  otherwise it will
        // disappear and snap back to VISIBLE
        textView.setVisibility(View.INVISIBLE);
    }
    /**
     * Mirror of removeLabel: plays the zoom-in animation and makes the label visible.
     */
    public void addLabel(TextView textView) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        textView.startAnimation(animation);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registrations in onCreate, so a destroyed activity no longer receives
        // fetch or save replies.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreWithKey);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(saveDBStore);
    }

    /**
     * Copies the loaded store into the form; it is called only from the fetch receiver, after
     * store is set to a non-null value. Each field is filled and its label raised only when its
     * value is present, so missing values keep their hint.
     */
    private void updateUi () {
        if (store.name != null) {
            addLabel(store_name_label);
            store_name_edit_text.setText(store.name);
        }
        if (store.details.contact != null) {
            addLabel(contact_name_label);
            contact_name_edit_text.setText(store.details.contact);
        }
        if (store.details.email != null) {
            addLabel(email_label);
            email_edit_text.setText(store.details.email);
        }
        if (store.phone != null) {
            addLabel(land_line_label);
            land_line_edit_text.setText(store.phone);
        }
        if (store.details.cell != null) {
            addLabel(mobile_label);
            mobile_edit_text.setText(store.details.cell);
        }
        if (store.tagString != null) {
            addLabel(search_tags_label);
            search_tags_edit_text.setText(store.tagString);
        }
        // Address and bank details are shown as short summaries built by RDAddress and Bank, not
        // as the full records.
        if (store.address != null) {
            addLabel(store_address_label);
            store_address_edit_text.setText(RDAddress.addressToShortString(store.address));
        }
        if (store.details.bank != null) {
            addLabel(bank_details_label);
            bank_details_edit_text.setText(Bank.bankDetailsToShortString(store.details.bank));
        }
        if (store.menuName != null) {
            addLabel(menu_label);
            menu_edit_text.setText(store.menuName);
        }
        // A prep time of 0 means unset and leaves the field empty. This setText also runs the prep
        // time watcher, which rewrites "15 min" to the same text.
        if (store.prepTime != 0) {
            addLabel(prep_time_label);
            prep_time_edit_text.setText(store.prepTime+" min");
        }

        // A promotion is shown only when present and flagged valid. Otherwise the field and label
        // are cleared, so a promotion from an earlier fetch does not linger.
        if (store.promotion != null && store.promotion.isValid) {
            addLabel(promotion_label);
            promotion_edit_text.setText(store.promotion.promoTxt);
            addLabel(promotion_label);
        }else {
            promotion_edit_text.setText("");
            removeLabel(promotion_label);
        }
        // Only Monday's opening time is summarised, formatted by RDDateFormater and followed by
        // "...".
        if (store.tradingHours != null) {
            if (store.tradingHours.mondayHours != null) {
                addLabel(trading_hours_label);
                trading_hours_edit_text.setText("Monday Opening time "+RDDateFormater.getTimeStringFromLong(store.tradingHours.mondayHours.openingHour)+"...");
            }
            if (store.tradingHours.daysClosed != null) {
                if (store.tradingHours.daysClosed.size() > 0) {
                    addLabel(days_closed_label);
                    // Closed days show at most three dates. One date shows alone, two are joined
                    // by a comma, and three or more show the first three plus "...". Example: four
                    // closed days give "d1, d2, d3...".
                    if (store.tradingHours.daysClosed.size() == 2) {
                        days_closed_edit_text.setText(RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(0)) + ", " + RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(1)));
                    }else if (store.tradingHours.daysClosed.size() > 2){
                        days_closed_edit_text.setText(RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(0)) + ", " + RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(1)) + ", " + RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(2)) + "...");
                    }else {
                        days_closed_edit_text.setText(RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(0)));
                    }
                }
            }
        }
        // Each staff list is joined into one display string by RDUser.stringFromArray; an empty
        // list leaves the field and its label hidden.
        if (store.details.managers.size() > 0) {
            addLabel(managers_label);
            managers_edit_text.setText(RDUser.stringFromArray(store.details.managers));
        }
        if (store.details.cashiers.size() > 0) {
            addLabel(cashiers_label);
            cashiers_edit_text.setText(RDUser.stringFromArray(store.details.cashiers));
        }

        // setChecked calls the switch listener when the state actually changes, and since store is
        // set, that listener also marks isChanged.
        if (store != null) {
            if (!store.isSmallImage) {
                image_size_switch.setChecked(true);
                this.image_size_label.setText("Large Item Image");
            }else {
                image_size_switch.setChecked(false);
                this.image_size_label.setText("Small Item Image");
            }
        }

        // The three super-section switches are synced only when the store uses super sections.
        // Otherwise their title row, switch row and super-section title row are collapsed.
        if (this.store.hasSuperSections) {

            if (store != null) {
                if (!store.isSmallSuperSectionImage) {
                    super_section_image_size_switch.setChecked(true);
                    this.super_section_image_size_label.setText("Large Image");
                }else {
                    super_section_image_size_switch.setChecked(false);
                    this.super_section_image_size_label.setText("Small Image");
                }
            }

            if (store != null) {
                if (!store.hideSuperSections) {
                    this.show_super_section_switch.setChecked(true);
                    this.show_super_section_label.setText("Show");
                }else {
                    this.show_super_section_switch.setChecked(false);
                    this.show_super_section_label.setText("Hide");
                }
            }

            if (store != null) {
                if (!store.hideSuperSectionImages) {
                    this.show_images_swtch.setChecked(true);
                    this.show_images_label.setText("Show Images");
                }else {
                    this.show_images_swtch.setChecked(false);
                    this.show_images_label.setText("Hide Images");
                }
            }
        }else {
            // Each row gets zero height and GONE visibility, so it takes no space and leaves no
            // blank gap.
            LinearLayout linearLayout = this.findViewById(R.id.titles_layout);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            linearLayoutParams.height = 0;
            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setVisibility(View.GONE);
            LinearLayout linearLayout2 = this.findViewById(R.id.switch_layout);
            LinearLayout.LayoutParams linearLayoutParams2 = (LinearLayout.LayoutParams) linearLayout2.getLayoutParams();
            linearLayoutParams2.height = 0;
            linearLayout2.setLayoutParams(linearLayoutParams2);
            linearLayout2.setVisibility(View.GONE);
            LinearLayout linearLayout3 = this.findViewById(R.id.super_section_title_layout);
            LinearLayout.LayoutParams linearLayoutParams3 = (LinearLayout.LayoutParams) linearLayout3.getLayoutParams();
            linearLayoutParams3.height = 0;
            linearLayout3.setLayoutParams(linearLayoutParams3);
            linearLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay, copies every text field into store, and hands the store to
     * RDStore.saveDBStore. An empty field becomes null, or 0 for prep time. The screen closes only
     * when the saveDBStore receiver gets success.
     */
    private void saveStore () {
        progress_circle.setVisibility(View.VISIBLE);
        first_blur_view.setVisibility(View.VISIBLE);
        if (store_name_edit_text.getText().length() > 0) {
            store.name = store_name_edit_text.getText().toString();
        }else {
            store.name = null;
        }
        if (contact_name_edit_text.getText().length() > 0) {
            store.details.contact = contact_name_edit_text.getText().toString();
        }else {
            store.details.contact = null;
        }
        if (email_edit_text.getText().length() > 0) {
            store.details.email = email_edit_text.getText().toString();
        }else {
            store.details.email = null;
        }
        if (land_line_edit_text.getText().length() > 0) {
            // Phone numbers are saved without spaces, parentheses or hyphens.
            store.phone = removeAddressManagerAdditions(land_line_edit_text.getText().toString());
        }else {
            store.phone = null;
        }
        if (mobile_edit_text.getText().length() > 0) {
            store.details.cell = removeAddressManagerAdditions(mobile_edit_text.getText().toString());
        }else {
            store.details.cell = null;
        }
        if (search_tags_edit_text.getText().length() > 0) {
            store.tagString = search_tags_edit_text.getText().toString();
        }else {
            store.tagString = null;
        }

        if (menu_edit_text.getText().length() > 0) {
            store.menuName = menu_edit_text.getText().toString();
        }else {
            store.menuName = null;
        }
        if (prep_time_edit_text.getText().length() > 0) {
            System.out.println("prep_time_edit_text "+ prep_time_edit_text.getText().toString() );

            // Removes the suffix and parses the rest as a whole number of minutes: "20 min" gives
            // 20.
            String prepTime = prep_time_edit_text.getText().toString().replaceAll(" min","");
            System.out.println("prep_time_edit_text "+ prepTime);
            // A cleared field still shows the " min" suffix
            if (prepTime.isEmpty()) {
                store.prepTime = 0;
            }else {
                store.prepTime = Long.parseLong(prepTime);
            }
        }else {
            store.prepTime = 0;
        }

        RDStore.saveDBStore(this, store);
    }

    /**
     * Back goes through the same validate-and-save path as the close button instead of finishing
     * directly.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }

    /**
     * Hides the keyboard, then decides how to leave. The validators are joined with &&, so they
     * stop at the first failure and only that field shows its error. If all pass, a changed,
     * loaded store is saved and the screen closes on the save reply; otherwise it finishes at
     * once. If one fails, the screen finishes only when failedValidationOnce was already true.
     */
    private void closeView () {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
        }
        if (validateStoreName() && validateEmail() && validatePhoneNumber()) {
            if (isChanged && store != null) {
                saveStore();
            } else {
                finish();
            }
        }else if (failedValidationOnce) {
            finish();
        }
        // Set after every attempt, so an immediate second press after a failure leaves without
        // saving.
        failedValidationOnce = true;
    }
    /**
     * Names of two characters or fewer fail: "Al" fails and "Bob" passes. On failure the label
     * turns red with the message, the view scrolls to the top, and the device vibrates for 30 ms.
     */
    private boolean validateStoreName () {
        if (store_name_edit_text.getText().toString().length() <= 2) {
            store_name_label.setTextColor(getResources().getColor(R.color.red));
            store_name_label.setText("Store name is invalid");
            store_name_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30L);
            return  false;
        }
        return true;
    }

    /**
     * An email is required: an empty field fails just like one that does not match Android's
     * Patterns.EMAIL_ADDRESS.
     */
    private boolean validateEmail () {
        if (email_edit_text.getText().toString().length() != 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email_edit_text.getText()).matches()) {
                email_label.setTextColor(getResources().getColor(R.color.red));
                email_label.setText("Email is invalid");
                email_edit_text.clearFocus();
                scroll_view.smoothScrollTo(0, 0);

                myVib.vibrate(30L);
                return false;
            }
        }else {
            email_label.setTextColor(getResources().getColor(R.color.red));
            email_label.setText("Email is invalid");
            email_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);
            myVib.vibrate(30L);
            return false;
        }
        return  true;
    }
    /**
     * Checks the mobile number after stripping formatting, so "(082) 555-1234" becomes
     * "0825551234", ten characters, and passes. An empty field, or one with fewer than ten
     * characters, fails with the same red label message.
     */
    private boolean validatePhoneNumber () {
        String mobile = removeAddressManagerAdditions(mobile_edit_text.getText().toString());
        if (mobile.length() < 10 && mobile.length() > 0) {
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");
            mobile_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30L);
            return  false;
        }else if (mobile.length() == 0) {
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");
            mobile_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);
            return  false;
        }else if (mobile.matches("(^([0-9]{0,3})?)(\\.[0-9]{0,1})?$")) {
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");
            mobile_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 100);
            return  false;
        }
        return true;
    }
    /**
     * Removes spaces, parentheses and hyphens only; other characters such as a leading plus sign
     * stay. Example: "+27 82-555" becomes "+2782555".
     */
    private String removeAddressManagerAdditions (String phoneNo) {
        phoneNo = phoneNo.replaceAll(" ", "");
        phoneNo = phoneNo.replaceAll("\\(", "");
        phoneNo = phoneNo.replaceAll("\\)", "");
        phoneNo = phoneNo.replaceAll("-", "");
        return  phoneNo;
    }

    /**
     * The editor receives the store JSON and its aspectRatio. "isLogo" is added only for the logo,
     * so its absence means the store image. Nothing happens until the store has loaded.
     */
    public void onPickPhoto(Boolean isLogo) {
        // Open the camera editor for the store image or logo.
        if (store == null) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), RDCameraEditor.class);
        Gson gson = new Gson();
        intent.putExtra("store", gson.toJson(store));
        if (isLogo) {
            intent.putExtra("isLogo", isLogo);
        }
        intent.putExtra("aspectRatio", store.aspectRatio);
        startActivity(intent);

    }
}
