/*
 * Edits the signed-in user's store profile. It loads the store named by the saved user's store
 * key, fills a form of floating-label fields and switches from it, and writes the form back when
 * the screen is closed. Loading and saving both finish through local broadcasts: the
 * fetchStoreWithKey receiver replaces the shared store object and redraws the form through
 * updateUi, and the saveDBStore receiver closes the screen on success or shows an alert on error.
 * Most settings beyond the typed contact fields open another screen, and each of those screens is
 * given the current store as Gson JSON. Two flags steer closeView: isChanged decides whether a
 * save is sent, and failedValidationOnce lets a second close after a failed validation leave
 * without saving.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSuperSection.RDAddSuperSectionActivity;
import com.valtavia.e2me.BackOffice.Load_shedding.RDLoadSheddingActivity;
import com.valtavia.e2me.BackOffice.RDPrepTimeActivity;
import com.valtavia.e2me.BackOffice.RDStaffActivity;
import com.valtavia.e2me.BackOffice.RDTradingHoursActivity;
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
import com.valtavia.e2me.models.DayHours;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

import java.io.File;

public class RDAddStoreActivity extends AppCompatActivity {

    /**
     * Each EditText is paired with a TextView label that floats above it. The label is hidden
     * while the field is empty and unfocused, and is shown with a zoom animation once the field is
     * focused or filled.
     */
    public EditText store_name_edit_text;
    public TextView store_name_label;
    public EditText contact_name_edit_text;
    public TextView contact_name_label;
    public EditText email_edit_text;
    public TextView email_label;
    public EditText land_line_edit_text;
    public TextView land_line_label;
    public EditText mobile_edit_text;
    public TextView mobile_label;
    public EditText search_tags_edit_text;
    public TextView search_tags_label;
    public EditText bank_details_edit_text;
    public TextView bank_details_label;
    public EditText store_address_edit_text;
    public TextView store_address_label;
    public EditText menu_edit_text;
    public TextView menu_label;
    public EditText prep_time_edit_text;
    public TextView prep_time_label;
    public EditText promotion_edit_text;
    public TextView promotion_label;
    public EditText trading_hours_edit_text;
    public TextView trading_hours_label;
    public EditText days_closed_edit_text;
    public TextView days_closed_label;
    public EditText load_shedding_edit_text;
    public TextView load_shedding_label;
    public EditText owners_edit_text;
    public TextView owners_label;
    public EditText managers_edit_text;
    public TextView managers_label;
    public EditText cashiers_edit_text;
    public TextView cashiers_label;
    public Button select_image_button;
    public Button select_logo_button;
    /**
     * These backing views play the same pop animation as their buttons so that each button and its
     * background move together.
     */
    public  View select_image_logo_backing;
    public  View select_image_button_backing;

    /**
     * progress_circle and first_blur_view are shown together while a fetch or save is outstanding,
     * and both broadcast receivers hide them again.
     */
    private ProgressBar progress_circle;
    private ProgressBar progress_signUp;
    private ScrollView scroll_view;
    /**
     * True means the last close attempt failed validation and nothing has been touched since, so
     * closeView lets the next failing close finish without saving. Every receiver, field focus and
     * most buttons reset it to false.
     */
    private Boolean failedValidationOnce = false;
    /**
     * Shared working copy of the store. It is null until the first fetchStoreWithKey broadcast
     * carries a store. After that, the switches edit it directly and saveStore copies the text
     * fields into it before sending.
     */
    private RDStore store;
    private View first_blur_view;
    /**
     * Used for a 30 ms buzz on every validation failure and on every alert.
     */
    private Vibrator myVib;
    private Switch image_size_switch;
    private TextView image_size_label;
    private Switch show_super_section_switch;
    private TextView show_super_section_label;
    private TextView super_section_image_size_label;
    private Switch super_section_image_size_switch;
    private TextView show_images_label;
    private Switch show_images_swtch;
    /**
     * Marks the form as needing a save. It is set by any text-field focus change (a tap with no
     * edit still counts), by most buttons, by any switch change once a store is loaded, and by an
     * isChanged extra on the fetch broadcast.
     */
    private boolean isChanged;
    private String prePrepTime;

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

        // Starts true so that a close attempted before the store arrives, with failing fields,
        // finishes at once instead of asking for a second tap.
        failedValidationOnce = true;

        progress_circle = findViewById(R.id.progress_circle);
        first_blur_view = findViewById(R.id.first_blur_view);
        // The blur overlay stays up until the fetchStoreWithKey receiver hides it, which covers
        // the form while it has no store.
        first_blur_view.setVisibility(View.VISIBLE);

        myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        scroll_view = findViewById(R.id.scroll_view);

        store_name_edit_text = findViewById(R.id.store_name_edit_text);
        // Clearing focus before the listener is attached means the listener does not fire during
        // setup and does not set isChanged.
        store_name_edit_text.clearFocus();
        store_name_label = findViewById(R.id.store_name_label);
        // The label starts hidden and the layout hint shows instead. updateUi shows the label
        // again if the loaded store has a name.
        removeLabel(store_name_label);
        // Floating-label behaviour: on focus the hint is cleared and the label is shown. On blur
        // the label is hidden and the hint is restored, but only if the field is empty, so a
        // filled field keeps its label.
        store_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            // Any focus change counts as a change, so focusing the field and leaving it untouched
            // still causes closeView to save.
            isChanged = true;
            failedValidationOnce = false;
            System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
            if (!hasFocus) {
                store_name_edit_text.clearFocus();
                if (store_name_edit_text.getText().length() == 0) {
                    removeLabel(store_name_label);
                    store_name_edit_text.setHint("Store Name");
                }
            } else {
                // Resetting the label colour and text on focus also replaces the red "Store name
                // is invalid" message that validateStoreName may have written.
                addLabel(store_name_label);
                store_name_edit_text.setHint("");
                store_name_label.setTextColor(getResources().getColor(R.color.lightGray));
                store_name_label.setText("Store Name");
            }
        }
    });

        // Same floating-label pattern as the store name field. Focus again restores the grey label
        // text after an error.
        contact_name_edit_text = findViewById(R.id.contact_name_edit_text);
        contact_name_edit_text.clearFocus();
        contact_name_label = findViewById(R.id.contact_name_label);
        removeLabel(contact_name_label);
        contact_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (!hasFocus) {
                    contact_name_edit_text.clearFocus();
                    if (contact_name_edit_text.getText().length() == 0) {
                        removeLabel(contact_name_label);
                        contact_name_edit_text.setHint("Contact Name");
                    }
                } else {
                    addLabel(contact_name_label);
                    contact_name_edit_text.setHint("");
                    contact_name_label.setTextColor(getResources().getColor(R.color.lightGray));
                    contact_name_label.setText("Contact Name");
                }
            }
        });

        // Same floating-label pattern. Focus resets the label from the red "Email is invalid" text
        // back to its normal text.
        email_edit_text = findViewById(R.id.email_edit_text);
        email_edit_text.clearFocus();
        email_label = findViewById(R.id.email_label);
        removeLabel(email_label);
        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            isChanged = true;
            failedValidationOnce = false;
            System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
            if (!hasFocus) {
                email_edit_text.clearFocus();
                if (email_edit_text.getText().length() == 0) {
                    removeLabel(email_label);
                    email_edit_text.setHint("Email address");
                }
            } else {
                addLabel(email_label);
                email_edit_text.setHint("");
                email_label.setTextColor(getResources().getColor(R.color.lightGray));
                email_label.setText("Email address");
            }
        }
    });

        // Same floating-label pattern for the land line. saveStore strips its spaces, brackets and
        // dashes, but no validator checks it.
        land_line_edit_text = findViewById(R.id.land_line_edit_text);
        land_line_edit_text.clearFocus();
        land_line_label = findViewById(R.id.land_line_label);
        removeLabel(land_line_label);
        land_line_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (!hasFocus) {
                    land_line_edit_text.clearFocus();
                    if (land_line_edit_text.getText().length() == 0) {
                        removeLabel(land_line_label);
                        land_line_edit_text.setHint("Land Line Number");
                    }
                } else {
                    addLabel(land_line_label);
                    land_line_edit_text.setHint("");
                    land_line_label.setTextColor(getResources().getColor(R.color.lightGray));
                    land_line_label.setText("Land Line Number");
                }
            }
        });

        // Same floating-label pattern for the mobile number. Focus clears the red message that
        // validatePhoneNumber writes.
        mobile_edit_text = findViewById(R.id.mobile_edit_text);
        mobile_edit_text.clearFocus();
        mobile_label = findViewById(R.id.mobile_label);
        removeLabel(mobile_label);
        mobile_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (!hasFocus) {
                    mobile_edit_text.clearFocus();
                    if (mobile_edit_text.getText().length() == 0) {
                        removeLabel(mobile_label);
                        mobile_edit_text.setHint("Mobile");
                    }
                } else {
                    addLabel(mobile_label);
                    mobile_edit_text.setHint("");
                    mobile_label.setTextColor(getResources().getColor(R.color.lightGray));
                    mobile_label.setText("Mobile");
                }
            }
        });

        // Same floating-label pattern for the search tags, which are saved as the store's
        // tagString.
        search_tags_edit_text = findViewById(R.id.search_tags_edit_text);
        search_tags_edit_text.clearFocus();
        search_tags_label = findViewById(R.id.search_tags_label);
        removeLabel(search_tags_label);
        search_tags_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (!hasFocus) {
                    search_tags_edit_text.clearFocus();
                    if (search_tags_edit_text.getText().length() == 0) {
                        removeLabel(search_tags_label);
                        search_tags_edit_text.setHint("Search Tags");
                    }
                } else {
                    addLabel(search_tags_label);
                    search_tags_edit_text.setHint("");
                    search_tags_label.setTextColor(getResources().getColor(R.color.lightGray));
                    search_tags_label.setText("Search Tags");
                }
            }
        });

        bank_details_label = findViewById(R.id.bank_details_label);
        bank_details_edit_text = findViewById(R.id.bank_details_edit_text);
        bank_details_edit_text.clearFocus();
        removeLabel(bank_details_label);
        // The bank field works as a button. Gaining focus opens the bank screen with the store as
        // JSON, and focus is then dropped.
        bank_details_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                if(hasFocus){
                    Intent intent = new Intent(getApplicationContext(), RDBankActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }
                // Focus is cleared on both gain and loss. Without this, the field would stay
                // focused and a second tap would not fire another focus gain to reopen the bank
                // screen.
                bank_details_edit_text.clearFocus();
            }
        });

        store_address_label = findViewById(R.id.store_address_label);
        store_address_edit_text = findViewById(R.id.store_address_edit_text);
        store_address_edit_text.clearFocus();
        removeLabel(store_address_label);
        // Also works as a button: gaining focus opens the map screen with the store JSON, and
        // focus is then cleared so the next tap opens the map again.
        store_address_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                failedValidationOnce = false;
                if(hasFocus){
                    Intent intent = new Intent(getApplicationContext(), MapActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }
                store_address_edit_text.clearFocus();
            }
        });


        menu_label = findViewById(R.id.menu_label);
        menu_edit_text = findViewById(R.id.menu_edit_text);
        menu_edit_text.clearFocus();
        removeLabel(menu_label);

        Button menu_button = findViewById(R.id.menu_button);
        // Opens the menu editor that suits the store's structure. Unlike most buttons, it does not
        // set isChanged or reset failedValidationOnce.
        menu_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menu_edit_text.clearFocus();
                Intent intent;
                // Without a loaded store there is no hasSuperSections flag to choose an editor by,
                // so the tap does nothing.
                if(store == null){
                    return;
                }
                // Stores with super sections go to the super-section editor, and all others go
                // straight to the section editor. Both are given the same store JSON.
                if(store.hasSuperSections){
                    intent = new Intent(getApplicationContext(), RDAddSuperSectionActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }else{
                    intent = new Intent(getApplicationContext(), RDAddSectionActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }
            }
        });



        prep_time_label = findViewById(R.id.prep_time_label);
        prep_time_edit_text = findViewById(R.id.prep_time_edit_text);
        removeLabel(prep_time_label);

        Button prep_time_button = findViewById(R.id.prep_time_button);
        // Opens the prep time screen with the current store. The result is shown in
        // prep_time_edit_text as "<n> min" by updateUi, and saveStore parses it back.
        prep_time_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged = true;
                failedValidationOnce = false;
                Intent preptime = new Intent(RDAddStoreActivity.this, RDPrepTimeActivity.class);
                Gson gson = new Gson();
                preptime.putExtra("store", gson.toJson(store));
                startActivity(preptime);

            }
        });

        promotion_label = findViewById(R.id.promotion_label);
        promotion_edit_text = findViewById(R.id.promotion_edit_text);
        removeLabel(promotion_label);

        Button promotion_button = findViewById(R.id.promotion_button);
        // Opens the promotion screen. updateUi shows a promotion only when it is present and
        // marked valid.
        promotion_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged = true;
                failedValidationOnce = false;
                Intent promotion = new Intent(RDAddStoreActivity.this, RDPromotionActivity.class);
                Gson gson = new Gson();
                promotion.putExtra("store", gson.toJson(store));
                startActivity(promotion);
            }}
                );

        trading_hours_label = findViewById(R.id.trading_hours_label);
        trading_hours_edit_text = findViewById(R.id.trading_hours_edit_text);
        removeLabel(trading_hours_label);

        Button trading_hours_button = findViewById(R.id.trading_hours_button);
        // Opens the trading hours screen. updateUi summarises the result as Monday's opening time
        // only.
        trading_hours_button.setOnClickListener(new View.OnClickListener() {
                                                    public void onClick(View v) {
                                                        isChanged = true;
                                                        failedValidationOnce = false;
                                                        Intent tradingHours = new Intent(RDAddStoreActivity.this, RDTradingHoursActivity.class);
                                                        Gson gson = new Gson();
                                                        tradingHours.putExtra("store", gson.toJson(store));
                                                        startActivity(tradingHours);
                                                    }}
        );

        days_closed_label = findViewById(R.id.days_closed_label);
        days_closed_edit_text = findViewById(R.id.days_closed_edit_text);
        removeLabel(days_closed_label);

        Button days_closed_button = findViewById(R.id.days_closed_button);
        // Opens the closed days screen. Its dates are summarised in days_closed_edit_text by
        // updateUi.
        days_closed_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged = true;
                failedValidationOnce = false;
                Intent closedDays = new Intent(getApplicationContext(), RDClosedDayActivity.class);
                Gson gson = new Gson();
                closedDays.putExtra("store", gson.toJson(store));
                startActivity(closedDays);

            }
        });


        load_shedding_label = findViewById(R.id.load_shedding_label);
        // No removeLabel call is made here, so this label keeps its layout visibility until
        // updateUi decides it or collapses the whole load shedding row.
        load_shedding_edit_text = findViewById(R.id.load_shedding_edit_text);

        Button load_shedding_button = findViewById(R.id.load_shedding_button);
        load_shedding_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged = true;
                failedValidationOnce = false;
                Intent loadShedding = new Intent(getApplicationContext(), RDLoadSheddingActivity.class);
                Gson gson = new Gson();
                loadShedding.putExtra("store", gson.toJson(store));
                startActivity(loadShedding);
            }
        });



        owners_label = findViewById(R.id.owners_label);
        owners_edit_text = findViewById(R.id.owners_edit_text);
        removeLabel(owners_label);

        Button owners_button = findViewById(R.id.owners_button);
        // The owners, managers and cashiers buttons all open RDStaffActivity, and the "type" extra
        // picks the list. This one, unlike the other two, does not set isChanged or reset
        // failedValidationOnce.
        owners_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RDAddStoreActivity.this, RDStaffActivity.class);
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                intent.putExtra("type", "Owners");
                startActivity(intent);


            }
        });


        managers_label = findViewById(R.id.managers_label);
        managers_edit_text = findViewById(R.id.managers_edit_text);
        removeLabel(managers_label);

        Button manager_button = findViewById(R.id.manager_button);
        // Opens the staff screen with type "Managers".
        manager_button.setOnClickListener(new View.OnClickListener() {
                                                 public void onClick(View v) {
                                                     isChanged = true;
                                                     failedValidationOnce = false;
                                                     Intent intent = new Intent(RDAddStoreActivity.this, RDStaffActivity.class);
                                                     Gson gson = new Gson();
                                                     intent.putExtra("store", gson.toJson(store));
                                                     intent.putExtra("type", "Managers");
                                                     startActivity(intent);
                                                 }
                                             }
                );


        cashiers_label = findViewById(R.id.cashiers_label);
        cashiers_edit_text = findViewById(R.id.cashiers_edit_text);
        removeLabel(cashiers_label);

        Button cashier_button = findViewById(R.id.cashier_button);
        // Opens the staff screen with type "Cashiers".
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



        show_super_section_label = findViewById(R.id.show_super_section_label);
        show_super_section_switch = findViewById(R.id.show_super_section_switch);
        // Checked means "Show" and stores hideSuperSections as false. Before a store is loaded the
        // toggle changes neither the label nor any flag. updateUi calls setChecked, and when that
        // flips the state this listener also runs and sets isChanged.
        show_super_section_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(store!=null){
                    isChanged = true;
                    if (isChecked) {
                        store.hideSuperSections = false;
                        show_super_section_label.setText("Show");
                    } else {
                        show_super_section_label.setText("Hide");
                        store.hideSuperSections = true;
                    }
                }

            }
        });


        super_section_image_size_label = findViewById(R.id.super_section_image_size_label);
        super_section_image_size_switch = findViewById(R.id.super_section_image_size_switch);
        // Checked means a large super-section image, so isSmallSuperSectionImage is stored as its
        // inverse. It follows the same null guard and isChanged rule as the other switches.
        super_section_image_size_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(store!=null){
                    isChanged = true;
                    if (isChecked) {
                        store.isSmallSuperSectionImage = false;
                        super_section_image_size_label.setText("Large Image");
                    } else {
                        super_section_image_size_label.setText("Small Image");
                        store.isSmallSuperSectionImage = true;
                    }
                }

            }
        });


        show_images_label = findViewById(R.id.show_images_label);
        show_images_swtch = findViewById(R.id.show_images_swtch);
        // Checked shows super-section images, stored inverted as hideSuperSectionImages.
        show_images_swtch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(store!=null){
                    isChanged = true;
                    if (isChecked) {
                        store.hideSuperSectionImages = false;
                        show_images_label.setText("Show Images");
                    } else {
                        show_images_label.setText("Hide Images");
                        store.hideSuperSectionImages = true;
                    }
                }

            }
        });




        image_size_label = findViewById(R.id.image_size_label);
        image_size_switch = findViewById(R.id.image_size_switch);
        // Checked means large item images, stored inverted as isSmallImage. The label text follows
        // the state.
        image_size_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(store!=null){
                    isChanged = true;
                    if (isChecked) {
                        store.isSmallImage = false;
                        image_size_label.setText("Large Item Image");
                    } else {
                        image_size_label.setText("Small Item Image");
                        store.isSmallImage = true;
                    }
                }

            }
        });


        select_image_button = findViewById(R.id.select_image_button);
        select_image_button_backing = findViewById(R.id.select_image_button_backing);
        // Plays the pop animation on the button and its backing, then opens the camera editor for
        // the store image.
        select_image_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                select_image_button.startAnimation(animation);
                select_image_button_backing.startAnimation(animation);
                onPickPhoto( false);
            }
        });



        select_logo_button = findViewById(R.id.select_logo_button);
        select_image_logo_backing = findViewById(R.id.select_image_logo_backing);
        // Same as the image button, but it passes isLogo so the camera editor treats the picture
        // as the logo.
        select_logo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                select_logo_button.startAnimation(animation);
                select_image_logo_backing.startAnimation(animation);
                onPickPhoto( true);
            }
        });


        Button close_button = findViewById(R.id.close_button);
        // The close button and the system back button both go through closeView, so both validate
        // and possibly save before leaving.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeView();
            }
        });

        // Only ACTION_MOVE is acted on, so a plain tap on the scroll area keeps focus. Only the
        // email and land line fields are cleared here.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Dismiss the keyboard while the form is being scrolled
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    System.out.println("ACTION_DOWN  <<=>>  ");
                    email_edit_text.clearFocus();
                    land_line_edit_text.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(),0);
                    }
                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                return false;
            }});





        // Both receivers are registered before the fetch starts, so a reply delivered on these
        // actions is not missed. They stay registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreWithKey,
                new IntentFilter("fetchStoreWithKey"));

        LocalBroadcastManager.getInstance(this).registerReceiver(saveDBStore,
                new IntentFilter("saveDBStore"));

        // The store to edit is chosen by the saved user's storeKey. The result comes back through
        // the fetchStoreWithKey receiver, not as a return value.
        RDUser user = RDFileManager.getInstance().readUser(this);
        RDStore.fetchStoreWithKey(this, user.storeKey);
    }

    /**
     * Shows an alert screen with the given title and message and buzzes the device for 30 ms.
     */
    private void pushAlert(String title, String message){
        Intent alert = new Intent(getApplicationContext(), AlertActivity.class);
        alert.putExtra("title", title );
        alert.putExtra("message", message);
        startActivity(alert);
        myVib.vibrate(30);
    }

    /**
     * Receives a store as JSON under "store", with an optional "isChanged" marker and an "error"
     * message. It is used both for the first load and for any later broadcast on the same action.
     */
    private BroadcastReceiver fetchStoreWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any reply, success or error, removes the loading overlay, so the form becomes usable
            // even when no store arrived.
            progress_circle.setVisibility(View.GONE);
            first_blur_view.setVisibility(View.GONE);
            // A fresh store means earlier validation failures no longer apply, so the next failing
            // close asks again instead of leaving.
            failedValidationOnce = false;
            Gson gson = new Gson();
            // This local variable shadows the field. The field is assigned explicitly below, and
            // only when parsing produced a store, so a failed reply keeps the store already
            // loaded.
            RDStore store = gson.fromJson(intent.getStringExtra("store"), RDStore.class);



            // Only the presence of the extra matters, so any non-null string marks the form as
            // changed.
            if(intent.getStringExtra("isChanged")!=null){
                isChanged = true;
            }
            if (store != null) {
                    RDAddStoreActivity.this.store = store;
                    updateUi();

            } else {
                // The error arrives as a JSON-encoded string and is decoded with Gson. The alert
                // is shown only if that decoding gives a non-null message.
                String errorMessage = gson.fromJson(intent.getStringExtra("error"), String.class);
                if(errorMessage != null){
                    pushAlert("Oops",errorMessage);
                }
            }
        }
    };

    /**
     * Handles the outcome of saveStore. Success closes the screen. An error keeps it open with an
     * alert so the user can retry or close again.
     */
    private BroadcastReceiver saveDBStore = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            progress_circle.setVisibility(View.GONE);
            first_blur_view.setVisibility(View.GONE);

            Gson gson = new Gson();
            String success = gson.fromJson(intent.getStringExtra("success"), String.class);
            // Only the presence of a decoded success value is checked, not its content.
            if (success != null) {


                finish();
            } else {
                String errorMessage = gson.fromJson(intent.getStringExtra("error"), String.class);
                if(errorMessage != null){
                    pushAlert("Oops",errorMessage);
                }
            }
        }
    };

    /**
     * INVISIBLE rather than GONE keeps the label's space in the layout, so the field does not
     * shift when the label appears or disappears.
     */
    public void removeLabel(TextView label) {
        Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(zoomOut);
        label.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of removeLabel: plays the zoom-in animation and makes the label visible. It is
     * also called for labels that are already visible.
     */
    public void addLabel(TextView label) {
        Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(zoomIn);
        label.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters both local receivers so that broadcasts arriving after the screen is gone are
     * not delivered to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreWithKey);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(saveDBStore);
    }

    /**
     * Copies the current store into the form. Each present value shows its label and fills its
     * field, while null values leave the field as it was. It also sets the switches and collapses
     * rows that do not apply to this store.
     */
    private void updateUi() {
        if(store.name!=null){
            this.addLabel(this.store_name_label);
            store_name_edit_text.setText(store.name);
        }
        if(store.details.contact!=null){
            this.addLabel(this.contact_name_label);
            contact_name_edit_text.setText(store.details.contact);
        }
        if(store.details.email!=null){
            this.addLabel(this.email_label);
            email_edit_text.setText(store.details.email);
        }

        if(store.phone!=null){
            addLabel(land_line_label);
            land_line_edit_text.setText(store.phone);
        }

        if(store.details.cell!=null){
            addLabel(mobile_label);
            mobile_edit_text.setText(store.details.cell);
        }
        if(store.tagString!=null){
            addLabel(search_tags_label);
            search_tags_edit_text.setText(store.tagString);
        }

        if(store.address!=null){
            addLabel(store_address_label);
            // The address and bank details are shown as short summaries built by their model
            // classes, and saveStore does not read them back from these fields.
            store_address_edit_text.setText(RDAddress.addressToShortString(store.address));
        }

        if(store.details.bank!=null){
            addLabel(bank_details_label);
            bank_details_edit_text.setText(Bank.bankDetailsToShortString(store.details.bank));
        }

        if(store.menuName!=null){
            addLabel(menu_label);
            menu_edit_text.setText(store.menuName);
        }

        // A prep time of 0 is treated as unset: the field is left untouched and its label stays
        // hidden. For example, a prepTime of 25 shows "25 min".
        if(store.prepTime!=0){
            addLabel(prep_time_label);
            prep_time_edit_text.setText(store.prepTime+" min");
        }

        // An invalid or missing promotion actively clears the field and hides the label, so a
        // promotion that stops being valid disappears on the next refresh.
        if(store.promotion!=null && store.promotion.isValid){

            addLabel(promotion_label);
            promotion_edit_text.setText(store.promotion.promoTxt);
            addLabel(promotion_label);
        }else{
            promotion_edit_text.setText("");
            removeLabel(promotion_label);
        }

        if(store.tradingHours!=null){
            if(store.tradingHours.mondayHours!=null){
                addLabel(trading_hours_label);
                // Only Monday's opening hour is shown, followed by "..." as a hint that more hours
                // exist.
                String timeString = "Monday Opening time "+ RDDateFormater. getTimeStringFromLong(store.tradingHours.mondayHours.openingHour)+"...";
                trading_hours_edit_text.setText(timeString);
            }
            // At most three closed dates are listed. One date is shown alone, two are joined as
            // "A, B", and three or more show the first three as "A, B, C..." so that, for example,
            // five dates display as three plus an ellipsis.
            if(store.tradingHours.daysClosed!=null && store.tradingHours.daysClosed.size()>0){
                addLabel(days_closed_label);
                if(store.tradingHours.daysClosed.size()==2){
                    String daysClosedString = RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(0))+", "+ RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(1));
                    days_closed_edit_text.setText(daysClosedString);
                }else if(store.tradingHours.daysClosed.size()>2){
                    String daysClosedString = RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(0))+", "+ RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(1)) + ", " + RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(2))+"...";
                    days_closed_edit_text.setText(daysClosedString);
                }else{
                    days_closed_edit_text.setText(RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(0)));
                }
            }
        }

        // Each staff list is shown only when it has entries. An empty list leaves the field and
        // label untouched.
        if(store.details.managers.size()>0){
            this.addLabel(managers_label);
            managers_edit_text.setText(RDUser.stringFromArray(store.details.managers));
        }
        if(store.details.cashiers.size()>0){
            this.addLabel(cashiers_label);
            cashiers_edit_text.setText(RDUser.stringFromArray(store.details.cashiers));
        }
        if(store.details.owners.size()>0){
            this.addLabel(owners_label);
            owners_edit_text.setText(RDUser.stringFromArray(store.details.owners));
        }


        // Checked means a large item image. Calling setChecked here runs the switch listener
        // whenever the state changes, which also sets isChanged.
        if(store!=null){
            if(!store.isSmallImage){
                image_size_switch.setChecked(true);
                this.image_size_label.setText("Large Item Image");
            }else{
                image_size_switch.setChecked(false);
                this.image_size_label.setText("Small Item Image");
            }
        }


        // The three super-section switches matter only for stores that have super sections. For
        // other stores their title, switch and super-section title rows are collapsed below.
        if(store.hasSuperSections) {

            if(store!=null){
                if(!store.isSmallSuperSectionImage){
                    super_section_image_size_switch.setChecked(true);
                    this.super_section_image_size_label.setText("Large Image");
                }else{
                    super_section_image_size_switch.setChecked(false);
                    this.super_section_image_size_label.setText("Small Image");
                }
            }

            if(store!=null){
                if(!store.hideSuperSections){
                    show_super_section_switch.setChecked(true);
                    this.show_super_section_label.setText("Show");
                }else{
                    show_super_section_switch.setChecked(false);
                    this.show_super_section_label.setText("Hide");
                }
            }

            if(store!=null){
                if(!store.hideSuperSectionImages){
                    show_images_swtch.setChecked(true);
                    this.show_images_label.setText("Show Images");
                }else{
                    show_images_swtch.setChecked(false);
                    this.show_images_label.setText("Hide Images");
                }
            }
        }else {

            // Height is set to 0 as well as GONE so the parent LinearLayout leaves no gap where
            // the row was.
            LinearLayout titles_layout = findViewById(R.id.titles_layout);
            LinearLayout.LayoutParams params_titles = (LinearLayout.LayoutParams)
                    titles_layout.getLayoutParams();
            params_titles.height = 0;
            titles_layout.setLayoutParams(params_titles);
            titles_layout.setVisibility(View.GONE);

            LinearLayout switch_layout = findViewById(R.id.switch_layout);
            LinearLayout.LayoutParams params_switches = (LinearLayout.LayoutParams)
                    switch_layout.getLayoutParams();
            params_switches.height = 0;
            switch_layout.setLayoutParams(params_switches);
            switch_layout.setVisibility(View.GONE);

            LinearLayout super_section_title_layout = findViewById(R.id.super_section_title_layout);
            LinearLayout.LayoutParams super_section_params_titles = (LinearLayout.LayoutParams)
                    super_section_title_layout.getLayoutParams();
            params_switches.height = 0;
            super_section_title_layout.setLayoutParams(super_section_params_titles);
            super_section_title_layout.setVisibility(View.GONE);
        }

        // The load shedding row is shown only for stores flagged with load-shedding exceptions,
        // and for other stores it is collapsed.
        if(store.hasLoadSheddingExeptions){

            // Case one: both hours are set above zero, so the row shows a time range of the form
            // opening time " - " closing time.
            if(store!=null  && store.tradingHours!=null && store.tradingHours.loadSheddingHours!=null && store.tradingHours.loadSheddingHours.openingHour>0 && store.tradingHours.loadSheddingHours.closingHour>0){
                addLabel(load_shedding_label);
                String timeString = RDDateFormater.getTimeStringFromLong(store.tradingHours.loadSheddingHours.openingHour)+" - "+ RDDateFormater. getTimeStringFromLong(store.tradingHours.loadSheddingHours.closingHour);
                this.load_shedding_edit_text.setText(timeString);
            }else if(store.tradingHours.loadSheddingHours != null && !store.tradingHours.loadSheddingHours.isOffline && (store.tradingHours.loadSheddingHours.closingHour==0  || store.tradingHours.loadSheddingHours.openingHour==0)){
                if(DayHours.isLoadSheddingActive(store.tradingHours.loadSheddingHours)){
                    load_shedding_edit_text.setText("Active");
                }else{
                    load_shedding_edit_text.setText("Not Active");
                }
                addLabel(load_shedding_label);
            }else{
                // Any other state, including offline hours, hides the label.
                removeLabel(load_shedding_label);
            }

        }else{
            // The load shedding row is collapsed with height 0 and GONE, the same as the
            // super-section rows.
            RelativeLayout load_shedding_layout = findViewById(R.id.load_shedding_layout);
            LinearLayout.LayoutParams params_load_shedding = (LinearLayout.LayoutParams)
                    load_shedding_layout.getLayoutParams();
            params_load_shedding.height = 0;
            load_shedding_layout.setLayoutParams(params_load_shedding);
            load_shedding_layout.setVisibility(View.GONE);
        }

        RDUser user = RDFileManager.getInstance().readUser(this);
        // The owners row is collapsed when the saved user has no store key and is not of the Owner
        // type.
        if((user==null || user.storeKey==null) && user.type!= RDUser.UserType.Owner){
            RelativeLayout owners_layout = findViewById(R.id.owners_layout);
            LinearLayout.LayoutParams params_owners = (LinearLayout.LayoutParams)
                    owners_layout.getLayoutParams();
            params_owners.height = 0;
            owners_layout.setLayoutParams(params_owners);
            owners_layout.setVisibility(View.GONE);
        }


    }

    /**
     * Copies the typed fields into the shared store and sends it. Settings edited on other
     * screens, such as the address, bank, hours and staff, are sent as the store object already
     * holds them. The overlay shown here is hidden by the saveDBStore receiver.
     */
    private void saveStore(){
        progress_circle.setVisibility(View.VISIBLE);
        first_blur_view.setVisibility(View.VISIBLE);


        // An empty field is saved as null, not as an empty string, which matches updateUi treating
        // null as "no value".
        if(store_name_edit_text.getText().length()>0){
            store.name = store_name_edit_text.getText().toString();
        }else{
            store.name = null;
        }

        if(contact_name_edit_text.getText().length()>0){
            store.details.contact = contact_name_edit_text.getText().toString();
        }else{
            store.details.contact = null;
        }

        if(email_edit_text.getText().length()>0){
            store.details.email = email_edit_text.getText().toString();
        }else{
            store.details.email = null;
        }

        if(land_line_edit_text.getText().length()>0){
            // Both phone numbers are saved without spaces, brackets or dashes, so "(011) 555-1234"
            // is stored as "0115551234".
            store.phone = removeAddressManagerAdditions(land_line_edit_text.getText().toString());
        }else{
            store.phone = null;
        }

        if(mobile_edit_text.getText().length()>0){
            store.details.cell = removeAddressManagerAdditions(mobile_edit_text.getText().toString());
        }else{
            store.details.cell = null;
        }

        if(search_tags_edit_text.getText().length()>0){
            store.tagString = search_tags_edit_text.getText().toString();
        }else{
            store.tagString = null;
        }

        if(menu_edit_text.getText().length()>0){
            store.menuName = menu_edit_text.getText().toString();
        }else{
            store.menuName = null;
        }

        // The " min" suffix added by updateUi is removed before parsing, so "25 min" becomes 25.
        // Text that is not a whole number after removing the suffix makes Long.parseLong throw
        // NumberFormatException.
        if(prep_time_edit_text.getText().length()>0){
            System.out.println("prep_time_edit_text "+ prep_time_edit_text.getText().toString());
            String cleanedTime = prep_time_edit_text.getText().toString().replaceAll(" min","");
            System.out.println("prep_time_edit_text "+ cleanedTime);
            store.prepTime  =Long.parseLong(cleanedTime);
        }else{
            store.prepTime=0;
        }
        // The result is not returned here. It arrives later on the saveDBStore broadcast, which
        // either finishes the screen or shows an error.
        RDStore.saveDBStore(this, store);
    }

    @Override
    public void onBackPressed() {
        closeView();
    }

    /**
     * Decides how the screen closes. The validators run in order and stop at the first failure, so
     * only one error label is shown at a time.
     */
    private void closeView(){

        // The keyboard is hidden by way of the email field's window token, which belongs to the
        // same window as every field in the form.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(),0);
        }

        // A second close attempt after a failed validation closes without saving
        if(validateStoreName() && validateEmail() && validatePhoneNumber()){
            // An unchanged or never loaded store is not sent and closes at once. A changed one
            // closes when the saveDBStore receiver hears the save succeed, and stays open to show
            // its error.
            if(isChanged && store != null){
                this.saveStore();
            }else{
                finish();
            }
        }else if(failedValidationOnce){
            finish();
        }
        // Set after every close attempt, including a successful save request. Any later focus,
        // most button taps or a new fetch reset it, which turns the next failing close back into a
        // warning.
        failedValidationOnce = true;

    }

    /**
     * Names of two characters or fewer fail, for example "Bo". "Bob" passes. On failure the label
     * turns red with an error, focus is dropped, and the form scrolls to the top and buzzes.
     */
    private boolean validateStoreName(){
        if(store_name_edit_text.getText().toString().length()<=2){
            store_name_label.setTextColor(getResources().getColor(R.color.red));
            store_name_label.setText("Store name is invalid");
            store_name_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);
            myVib.vibrate(30);
            return false;
        }else{
            return true;
        }
    }

    /**
     * The email is required: an empty field fails, and otherwise it must match Android's
     * Patterns.EMAIL_ADDRESS. On failure the label shows a red error and the form scrolls to the
     * top.
     */
    private  boolean validateEmail(){
        if(!(email_edit_text.getText().toString().length()==0) && Patterns.EMAIL_ADDRESS.matcher(email_edit_text.getText()).matches()){
            return true;
        }else{
            email_label.setTextColor(getResources().getColor(R.color.red));
            email_label.setText("Email is invalid");
            email_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);
            myVib.vibrate(30);
            return false;
        }


    }

    /**
     * Checks the mobile number after stripping spaces, brackets and dashes. The length decides the
     * result: after cleaning, 10 or more characters pass and anything shorter fails, including an
     * empty field.
     */
    private  boolean validatePhoneNumber(){

        String mobileNumber = removeAddressManagerAdditions( mobile_edit_text.getText().toString());

        // This check catches numbers of 1 to 9 characters. For example, "082 555 12" cleans to
        // "08255512", which has 8 characters and fails.
        if(mobileNumber.length() < 10 && mobileNumber.length() > 0 ) {
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");
            mobile_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);
            myVib.vibrate(30);
            return false;
        }


        // An empty number is rejected with the same message, so the mobile number is required.
        if(mobileNumber.length() == 0 ){
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");
            mobile_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);
            myVib.vibrate(30);
            return false;
        }else if (mobileNumber.matches("(^([0-9]{0,3})?)(\\.[0-9]{0,1})?$")){
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");
            mobile_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 100);
            myVib.vibrate(30);
            return false;
        }
        // Reached only by cleaned numbers of at least 10 characters. Other characters, such as a
        // leading "+", are not checked.
        return true;
    }

    // Strips spaces, brackets and dashes from a phone number
    private  String removeAddressManagerAdditions(String address){
        // The space and dash are literal patterns, and the brackets are escaped because replaceAll
        // takes a regular expression.
        String cleanedAdress = address.replaceAll(" ","");
        cleanedAdress = cleanedAdress.replaceAll("\\(","");
        cleanedAdress = cleanedAdress.replaceAll("\\)","");
        cleanedAdress = cleanedAdress.replaceAll("-","");
        return cleanedAdress;
    }




    File photoFile;


    /**
     * Opens the camera editor for the store photo or logo. It does nothing until a store has
     * loaded, because the editor needs the store JSON and its aspect ratio.
     */
    public void onPickPhoto(Boolean isLogo) {
        if (store == null) {
            return;
        }
        Intent photocamera = new Intent(getApplicationContext(), RDCameraEditor.class);
        Gson gson = new Gson();
        photocamera.putExtra("store", gson.toJson(store));
        // The store's aspect ratio is passed so the editor can use it for the picture.
        photocamera.putExtra("aspectRatio", store.aspectRatio);
        // isLogo is added only when true. For the store image the extra is absent rather than
        // false.
        if(isLogo){
            photocamera.putExtra("isLogo", isLogo);
        }
        startActivity(photocamera);
    }

}
