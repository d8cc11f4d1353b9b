/*
 * Edits the special-offer settings of one menu item: a section inside a super section, a super
 * section, a banner, or a top-level section, chosen from the launching intent's extras. The stored
 * menu is read once in onCreate, and the target's specialOffer is kept in a field. That field is
 * changed by the date picker through onDateSet, and by three local broadcast receivers that
 * replace the target or its offer from JSON extras. On close or back, closeView attaches the offer
 * to the target, writes the whole menu and broadcasts updateBanners or updateMenu. The receivers
 * are registered in onCreate and unregistered in onDestroy.
 */
package com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.RDTradingHoursActivity;
import com.valtavia.e2me.EditMenu.Banner.RDBanner;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDClosedDayActivity;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDDaysClosedPickerFragment;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class RDSpecialOfferActivity extends AppCompatActivity  implements DatePickerDialog.OnDateSetListener{

    private Button close_button;
    private TextView vissible_label;
    private Switch vissible_switch;
    private TextView starts_on_label;
    private EditText starts_on_edit_text;
    private TextView ends_on_label;
    private EditText ends_on_edit_text;
    private TextView dates_label;
    private EditText dates_edit_text;
    private TextView repeat_label;
    private EditText repeat_label_edit_text;
    private TextView online_label;
    private EditText online_edit_text;


    /**
     * Tells onDateSet where a picked date goes: 1 means the start date and 2 the end date. The
     * dates, repeat and online fields set 3, so a date picked after one of them is not stored
     * anywhere.
     */
    private int selectedEditText = 0;

    /**
     * Index into either the chosen super section's sections or menu.sections, depending on
     * superSectionId. It is 0 when the extra is absent.
     */
    private int sectionIndex = 0;
    private int bannerIndex = 0;
    /**
     * Null means the target is a banner or a top-level section. Otherwise it names the super
     * section that either is the target or holds it.
     */
    private String superSectionId;
    private boolean isSection;
    private boolean isBanner;
    /**
     * section, superSection and the banner field point at objects inside menu, so in-place edits
     * are saved when menu is written. The receivers swap in new objects and also set them back
     * into menu.
     */
    private Section section;
    private RDSuperSection superSection;
    private Menu menu;
    private boolean isChanged;
    /**
     * Resolves the target in a fixed order: a section in a super section, then a super section,
     * then a banner, then a top-level section. For example, superSectionId "x" with isSection
     * false takes the super-section branch even when isBanner is true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rdspecial_offer);

        // All edits go into this in-memory menu, and nothing reaches storage until writeStoreMenu
        // is called in closeView or in the scheduled-dates receiver.
        menu=RDFileManager.getInstance().readStoreMenu(getApplicationContext());

        sectionIndex = getIntent().getIntExtra("sectionIndex",0);
        superSectionId = getIntent().getStringExtra("superSectionId");
        isBanner = getIntent().getBooleanExtra("isBanner",false);
        bannerIndex = getIntent().getIntExtra("bannerIndex",0);

        isSection = getIntent().getBooleanExtra("isSection",false);
        if (superSectionId!=null && isSection){

            section=RDSuperSection.superSectionAtId(superSectionId,menu.superSections).sections.get(sectionIndex);
            specialOffer =section.specialOffer;

        }else if (superSectionId!=null){
            superSection = RDSuperSection.superSectionAtId(superSectionId,menu.superSections);
            specialOffer = superSection.specialOffer;
        } else if (isBanner) {
            // With no banner list yet, an empty list is created and a fresh banner is added to it
            // and edited at index 0.
            if (menu.banners==null){
                menu.banners= new ArrayList<>();
                banner = new RDBanner();
                menu.banners.add(banner);
                bannerIndex = 0;
            }else{
                banner = menu.banners.get(bannerIndex);
            }
            // A new offer made here is attached to the banner only when closeView assigns
            // banner.specialOffer.
            if (banner.specialOffer==null){
                specialOffer = new RDSpecialOffer();
            }else {
                specialOffer = banner.specialOffer;
            }
        } else {
            section=menu.sections.get(sectionIndex);
            specialOffer =section.specialOffer;
        }
        // Guarantees a non-null offer for the rest of the activity. For sections and super
        // sections, a newly made offer is attached to the target only in closeView.
        if (specialOffer==null){
            specialOffer = new RDSpecialOffer();
        }


        close_button = findViewById(R.id.close_button);
        // closeView runs before finish so the menu is written and listeners are notified while the
        // activity still exists.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeView();
                finish();
            }
        });
        vissible_label = findViewById(R.id.vissible_label);
        vissible_switch = findViewById(R.id.vissible_switch);
        // Checked means always visible, and unchecked sets isVissibleOnlyOnOffer and shows
        // special_offer_layout. The branches check isBanner, then isSection, then fall to
        // superSection, in the same order as updateVissibleSwitch.
        vissible_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LinearLayout special_offer_layout = findViewById(R.id.special_offer_layout);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) special_offer_layout.getLayoutParams();
                isChanged = true;
                if (isBanner){
                    if (isChecked){
                        banner.isVissibleOnlyOnOffer = false;
                        vissible_label.setText("Visible");
                        special_offer_layout.setVisibility(View.INVISIBLE);
                    }else {
                        vissible_label.setText("Only On Offer");
                        banner.isVissibleOnlyOnOffer = true;
                        special_offer_layout.setVisibility(View.VISIBLE);
                    }
                }else if (isSection) {
                    if (isChecked){
                        section.isVissibleOnlyOnOffer = false;
                        vissible_label.setText("Visible");
                        special_offer_layout.setVisibility(View.INVISIBLE);
                    }else {
                        vissible_label.setText("Only On Offer");
                        section.isVissibleOnlyOnOffer = true;
                        special_offer_layout.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (isChecked){
                        superSection.isVissibleOnlyOnOffer = false;
                        vissible_label.setText("Visible");
                        special_offer_layout.setVisibility(View.INVISIBLE);
                    }else {
                        vissible_label.setText("Only On Offer");
                        superSection.isVissibleOnlyOnOffer = true;
                        special_offer_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Each date or schedule field works as a tap target. Gaining focus opens a picker or
        // another activity, and focus is cleared at once so the next tap fires again.
        starts_on_edit_text = findViewById(R.id.starts_on_edit_text);
        starts_on_edit_text.clearFocus();
        starts_on_label = findViewById(R.id.starts_on_label);
        removeLabel(starts_on_label);
        starts_on_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (hasFocus)
                {
                    addLabel(starts_on_label);
                    starts_on_edit_text.setHint("");
                    starts_on_label.setTextColor(getResources().getColor(R.color.gray));
                    starts_on_label.setText("Starts On");
                    // Must be set before showDatePicker, because onDateSet routes the picked
                    // date by this value.
                    selectedEditText = 1;
                    showDatePicker();
                    starts_on_edit_text.clearFocus();
                }
                else {
                    starts_on_edit_text.clearFocus();
                    if (starts_on_edit_text.getText().length() == 0) {
                        removeLabel(starts_on_label);
                        starts_on_edit_text.setHint("Starts On");
                    }
                }
            }
        });
        ends_on_edit_text = findViewById(R.id.ends_on_edit_text);
        ends_on_edit_text.clearFocus();
        ends_on_label = findViewById(R.id.ends_on_label);
        removeLabel(ends_on_label);
        ends_on_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (hasFocus)
                {
                    addLabel(ends_on_label);
                    ends_on_edit_text.setHint("");
                    ends_on_label.setTextColor(getResources().getColor(R.color.gray));
                    ends_on_label.setText("Ends On");
                    // Routes the next picked date to specialOffer.endDate in onDateSet.
                    selectedEditText = 2;
                    showDatePicker();
                    ends_on_edit_text.clearFocus();
                }
                else {
                    ends_on_edit_text.clearFocus();
                    if (ends_on_edit_text.getText().length() == 0) {
                        removeLabel(ends_on_label);
                        ends_on_edit_text.setHint("Ends On");
                    }
                }
            }
        });
        dates_edit_text = findViewById(R.id.dates_edit_text);
        dates_edit_text.clearFocus();
        dates_label = findViewById(R.id.dates_label);
        removeLabel(dates_label);
        dates_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (hasFocus)
                {
                    addLabel(dates_label);
                    dates_edit_text.setHint("");
                    dates_label.setTextColor(getResources().getColor(R.color.gray));
                    dates_label.setText("Scheduled Dates");
                    // 3 stops onDateSet from storing a date while this flow is open.
                    selectedEditText = 3;

                    // Sends the whole target as JSON, under a key that matches the receiver's
                    // check order. superSection is non-null only when the super-section branch of
                    // onCreate ran. The updated object is taken back in the updateScheduledDates
                    // receiver.
                    Gson gson= new Gson();
                    Intent backStatusIntent = new Intent(getApplicationContext(), RDClosedDayActivity.class);
                    if (isBanner){
                        backStatusIntent.putExtra("banner", gson.toJson(banner));
                    }else if (superSection!=null){
                        backStatusIntent.putExtra("superSection", gson.toJson(superSection));
                    }else{
                        backStatusIntent.putExtra("section", gson.toJson(section));
                    }
                    startActivity(backStatusIntent);

                    dates_edit_text.clearFocus();
                }
                else {
                    dates_edit_text.clearFocus();
                    if (dates_edit_text.getText().length() == 0) {
                        removeLabel(dates_label);
                        dates_edit_text.setHint("Scheduled Dates");
                    }
                }
            }
        });
        repeat_label_edit_text = findViewById(R.id.repeat_label_edit_text);
        repeat_label_edit_text.clearFocus();
        repeat_label = findViewById(R.id.repeat_label);
        removeLabel(repeat_label);
        repeat_label_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (hasFocus)
                {
                    addLabel(repeat_label);
                    repeat_label_edit_text.setHint("");
                    repeat_label.setTextColor(getResources().getColor(R.color.gray));
                    repeat_label.setText("Repeat Days");
                    // Only the offer is sent here, and the reply is handled by the
                    // updateSpecialOfferRepeatDays receiver.
                    selectedEditText = 3;
                    Intent intent = new Intent(getApplicationContext(),RDSpecialOfferRepeatActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("specialOffer",gson.toJson(specialOffer));
                    startActivity(intent);
                    repeat_label_edit_text.clearFocus();
                }
                else {
                    repeat_label_edit_text.clearFocus();
                    if (repeat_label_edit_text.getText().length() == 0) {
                        removeLabel(repeat_label);
                        repeat_label_edit_text.setHint("Repeat Days");
                    }
                }
            }
        });
        online_edit_text = findViewById(R.id.online_edit_text);
        online_edit_text.clearFocus();
        online_label = findViewById(R.id.online_label);
        removeLabel(online_label);
        online_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (hasFocus)
                {
                    addLabel(online_label);
                    online_edit_text.setHint("");
                    online_label.setTextColor(getResources().getColor(R.color.gray));
                    online_label.setText("Online Hours");
                    selectedEditText = 3;
                    Intent intent = new Intent(getApplicationContext(),RDTradingHoursActivity.class);
                    Gson gson = new Gson();
                    // The super-section path also sends the offer on its own. The reply is handled
                    // by the specialOfferOnlineHoursUpdate receiver.
                    if (isBanner) {
                        intent.putExtra("banner", gson.toJson(banner));
                    }else if (superSection!=null){
                        intent.putExtra("superSection", gson.toJson(superSection));
                        intent.putExtra("specialOffer", gson.toJson(specialOffer));
                    } else {
                        intent.putExtra("section", gson.toJson(section));
                    }
                    startActivity(intent);
                    online_edit_text.clearFocus();
                }
                else {
                    online_edit_text.clearFocus();
                    if (online_edit_text.getText().length() == 0) {
                        removeLabel(online_label);
                        online_edit_text.setHint("Online Hours");
                    }
                }
            }
        });


        // Registered after every view is looked up, because each receiver refreshes one of the
        // fields.
        LocalBroadcastManager.getInstance(RDSpecialOfferActivity.this).registerReceiver(updateScheduledDates, new IntentFilter("updateScheduledDates"));
        LocalBroadcastManager.getInstance(RDSpecialOfferActivity.this).registerReceiver(updateSpecialOfferRepeatDays, new IntentFilter("updateSpecialOfferRepeatDays"));
        LocalBroadcastManager.getInstance(RDSpecialOfferActivity.this).registerReceiver(specialOfferOnlineHoursUpdate, new IntentFilter("specialOfferOnlineHoursUpdate"));

        // Fills the fields from the loaded offer. setChecked fires the switch listener when the
        // state changes, which is why that listener is set up first.
        updateStartDate();
        updateEndDate();
        updateVissibleSwitch();
        updateScheduledDatesUI();
        updateReatDays();
        updateOnlineHours();

    }

    /**
     * With all seven days set, it shows "Every Day". Otherwise it lists at most three set days
     * from Monday to Sunday and then adds "...". For example, Mon, Wed, Fri and Sun give "Mon Wed
     * Fri ...", because count reaches 3 before Sunday is checked.
     */
    public void updateReatDays(){


        if (specialOffer!=null && specialOffer.repeatDays!=null){
            // This test starts at Sunday, but the listing below starts at Monday and puts Sunday
            // last.
            if(specialOffer.repeatDays.isSunday &&
               specialOffer.repeatDays.isMonday &&
                    specialOffer.repeatDays.isTuesday &&
                    specialOffer.repeatDays.isWednesday &&
                    specialOffer.repeatDays.isThursday &&
                    specialOffer.repeatDays.isFriday &&
                    specialOffer.repeatDays.isSaturday){

                repeat_label_edit_text.setText("Every Day");
                addLabel(repeat_label);
            }else {
                int count =0;
                String dayStr = "";
                if (specialOffer.repeatDays.isMonday){
                    dayStr = dayStr + "Mon ";
                    count++;
                }
                if (specialOffer.repeatDays.isTuesday && count<3){
                    dayStr = dayStr + "Tue ";
                    count++;
                }
                if (specialOffer.repeatDays.isWednesday && count<3){
                    dayStr = dayStr + "Wed ";
                    count++;
                }
                if (specialOffer.repeatDays.isThursday && count<3){
                    dayStr = dayStr + "Thu ";
                    count++;
                }
                if (specialOffer.repeatDays.isFriday && count<3){
                    dayStr = dayStr + "Fri ";
                    count++;
                }
                if (specialOffer.repeatDays.isSaturday && count<3){
                    dayStr = dayStr + "Sat ";
                    count++;
                }
                // No count++ here because Sunday is the last day checked.
                if (specialOffer.repeatDays.isSunday && count<3){
                    dayStr = dayStr + "Sun ";
                }
                if(dayStr.length()>0){
                    dayStr = dayStr + "...";
                }
                repeat_label_edit_text.setText(dayStr);
                // No day set gives an empty string, so the label hides and the hint comes back.
                if (dayStr.length()==0){
                    removeLabel(repeat_label);
                    repeat_label_edit_text.setHint("Repeat Days");
                    repeat_label.setTextColor(getResources().getColor(R.color.gray));
                }else{
                    addLabel(repeat_label);
                }
            }
        }else {
            removeLabel(repeat_label);
        }
    }

    /**
     * Checked means visible at all times, and unchecked means visible only while on offer. For the
     * final branch, superSection must be set.
     */
    public void updateVissibleSwitch(){

        if (isBanner) {

            if (!banner.isVissibleOnlyOnOffer){
                vissible_switch.setChecked(true);
                vissible_label.setText("Visible");
            }else {
                vissible_switch.setChecked(false);
                vissible_label.setText("Visible Only On Offer");
            }
        }else if (isSection) {
            if (!section.isVissibleOnlyOnOffer){
                vissible_switch.setChecked(true);
                vissible_label.setText("Visible");
            }else {
                vissible_switch.setChecked(false);
                vissible_label.setText("Visible Only On Offer");
            }
        }else {
            if (!superSection.isVissibleOnlyOnOffer){
                vissible_switch.setChecked(true);
                vissible_label.setText("Visible");
            }else {
                vissible_switch.setChecked(false);
                vissible_label.setText("Visible Only On Offer");
            }
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the field below does not shift when
     * the label hides.
     */
    public void removeLabel(TextView label){
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);
        label.startAnimation(animation);
        label.setVisibility(View.INVISIBLE);
    }

    public void addLabel(TextView label){
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
        label.startAnimation(animation);
        label.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the same save-then-finish path as the close button.
     */
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed  <<=>>  ");
        closeView();
        finish();
    }

    /**
     * Writes the working offer back onto the target, saves the menu and notifies listeners. The
     * updateMenu broadcast carries sectionIndex and superSectionId so receivers can find the item.
     */
    private void closeView(){


        Context context = getApplicationContext();
        // The updateBanners broadcast is sent once before and once after the menu is written.
        if (isBanner){
            banner.specialOffer = specialOffer;
            Intent intent = new Intent("updateBanners");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        }else if(isSection) {
            Intent intent = new Intent("updateMenu");
            intent.putExtra("sectionIndex",sectionIndex);
            intent.putExtra("superSectionId",superSectionId);
            if (superSectionId!=null) {
                // Looks the super section up again in menu by id and sets the offer on the section
                // at sectionIndex.
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId,menu.superSections);
                superSection.sections.get(sectionIndex).specialOffer = specialOffer;
                RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
            }else{
                menu.sections.get(sectionIndex).specialOffer = specialOffer;
                RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else if (superSectionId!=null) {

            Intent intent = new Intent("updateMenu");
            // superSection is the object held in menu.superSections, either from onCreate or as
            // set back by a receiver, so this assignment is saved by the write below.
            superSection.specialOffer=specialOffer;
            RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
            intent.putExtra("sectionIndex",sectionIndex);
            intent.putExtra("superSectionId",superSectionId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        }
    }

    private RDBanner banner;
    /**
     * The working offer for the whole activity. Receivers may replace it, and closeView attaches
     * it to the target.
     */
    private RDSpecialOffer specialOffer;
    /**
     * The picked date comes back through onDateSet, which this activity implements as
     * DatePickerDialog.OnDateSetListener.
     */
    public void showDatePicker(){
        DialogFragment datePicker = new RDDaysClosedPickerFragment();
        datePicker.show(getSupportFragmentManager(), "datePicker");

    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        long dayFromDatePickerPopUp = c.getTimeInMillis();

        if (specialOffer==null){
            specialOffer= new RDSpecialOffer();
        }
        // Any other selectedEditText value, such as 3, stores no date and only marks the screen
        // changed.
        if (selectedEditText==1){
            specialOffer.startDate = dayFromDatePickerPopUp;
            starts_on_edit_text.setText(RDDateFormater.getStringDayDateFromLong(dayFromDatePickerPopUp));
            addLabel(starts_on_label);
        }else if(selectedEditText==2){
            specialOffer.endDate = dayFromDatePickerPopUp;
            ends_on_edit_text.setText(RDDateFormater.getStringDayDateFromLong(dayFromDatePickerPopUp));
            addLabel(ends_on_label);
        }
        isChanged = true;
    }

    /**
     * A startDate of 0 counts as unset, and the field keeps its hint.
     */
    public void updateStartDate(){
        if (specialOffer!=null && specialOffer.startDate!=0){
            starts_on_edit_text.setText(RDDateFormater.getStringDayDateFromLong(specialOffer.startDate));
            addLabel(starts_on_label);
        }
    }

    /**
     * An endDate of 0 counts as unset, as with the start date.
     */
    public void updateEndDate(){
        if (specialOffer!=null && specialOffer.endDate!=0){
            ends_on_edit_text.setText(RDDateFormater.getStringDayDateFromLong(specialOffer.endDate));
            addLabel(ends_on_label);
        }
    }

    /**
     * Replaces the whole target with the copy from the JSON extra, using the same check order as
     * the sender. It puts the copy back into menu at its position and takes its offer as the new
     * working offer. Unlike the other two receivers, it writes the menu to storage at once.
     */
    private BroadcastReceiver updateScheduledDates = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            if (isBanner){
                banner = gson.fromJson(intent.getStringExtra("banner"),RDBanner.class);
                menu.banners.set(bannerIndex,banner);
                specialOffer=banner.specialOffer;
            }else   if (superSection!=null) {
                superSection = gson.fromJson(intent.getStringExtra("superSection"), RDSuperSection.class);
                // superSectionAtIndex gives the position of superSectionId in the list, so the new
                // copy can replace the old one.
                int superSectionIndex = RDSuperSection.superSectionAtIndex(superSectionId, menu.superSections);
                menu.superSections.set(superSectionIndex, superSection);
                specialOffer = superSection.specialOffer;
            }else{
                section = gson.fromJson(intent.getStringExtra("section"),Section.class);
                if (superSectionId!=null){
                    RDSuperSection.superSectionAtId(superSectionId,menu.superSections).sections.set(sectionIndex,section);
                }else{
                    menu.sections.set(sectionIndex,section);
                }
                specialOffer=section.specialOffer;
            }
            RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
            isChanged = true;
            updateScheduledDatesUI();
        }
    };
    /**
     * Replaces only the offer and reattaches it to the current target. Nothing is written until
     * closeView.
     */
    private BroadcastReceiver updateSpecialOfferRepeatDays = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            specialOffer = gson.fromJson(intent.getStringExtra("specialOffer"),RDSpecialOffer.class);
            if (isBanner){
                banner.specialOffer=specialOffer;
            }else if (superSection!=null) {
                superSection.specialOffer = specialOffer;
            } else {
                section.specialOffer = specialOffer;
            }

            isChanged = true;
            updateReatDays();
        }
    };


    /**
     * Joins each scheduled date's short form with a trailing space, for example two dates become
     * "A B ". An empty set shows empty text with the label visible, and a null set leaves the
     * field untouched.
     */
    public void updateScheduledDatesUI(){

        if (specialOffer!=null && specialOffer.schedualedDates!=null){
            String dateStr="";
            Iterator<Long> dates = specialOffer.schedualedDates.iterator();
            while (dates.hasNext()){
                Long date = dates.next();
                dateStr = dateStr+RDDateFormater.getShortStringFromLong(date);
                dateStr= dateStr+" ";
            }
            dates_edit_text.setText(dateStr);
            addLabel(dates_label);

        }

    }

    /**
     * Tests superSection before isBanner, unlike the other receivers. That gives the same result,
     * because superSection is only non-null for a super-section target. The menu is updated in
     * memory and saved later by closeView.
     */
    private BroadcastReceiver specialOfferOnlineHoursUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            if (superSection!=null){
                superSection = gson.fromJson(intent.getStringExtra("superSection"),RDSuperSection.class);
                specialOffer = superSection.specialOffer;

                int superSectionIndex = RDSuperSection.superSectionAtIndex(superSectionId,menu.superSections);
                menu.superSections.set(superSectionIndex,superSection);

            }else if (isBanner){
                banner = gson.fromJson(intent.getStringExtra("banner"),RDBanner.class);
                specialOffer=banner.specialOffer;
                menu.banners.set(bannerIndex,banner);
            } else {
                section = gson.fromJson(intent.getStringExtra("section"),Section.class);
                specialOffer=section.specialOffer;
                if (superSectionId!=null){
                    RDSuperSection.superSectionAtId(superSectionId,menu.superSections).sections.set(sectionIndex,section);
                }else{
                    menu.sections.set(sectionIndex,section);
                }
            }
            isChanged = true;
            updateOnlineHours();


        }
    };


    /**
     * Shows at most two days whose openingHour is non-zero, from Monday to Sunday, as "Day
     * open-close". Days are separated by two spaces and "..." is added directly after the last
     * time. For example, Mon, Wed and Fri open give the Monday and Wednesday ranges only.
     */
    public void updateOnlineHours(){

        if (specialOffer!=null && specialOffer.offerOnlineHours!=null){

            int numberOfWorkingDays=0;
            String onlineHoursStr="";

            // An openingHour of 0 counts as closed, so that day is skipped.
            if (specialOffer.offerOnlineHours.mondayHours.openingHour!=0){
                onlineHoursStr = onlineHoursStr+"Mon ";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.mondayHours.openingHour);
                onlineHoursStr= onlineHoursStr+"-";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.mondayHours.closingHour);
                numberOfWorkingDays++;
            }
            // Checks stop adding days once two are shown, and the two-space gap goes only before
            // the second entry.
            if (numberOfWorkingDays<2 && specialOffer.offerOnlineHours.tuesdayHours.openingHour!=0){
                if (numberOfWorkingDays>0){
                    onlineHoursStr = onlineHoursStr+"  ";
                }
                onlineHoursStr = onlineHoursStr+"Tue ";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.tuesdayHours.openingHour);
                onlineHoursStr= onlineHoursStr+"-";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.tuesdayHours.closingHour);
                numberOfWorkingDays++;
            }
            if (numberOfWorkingDays<2 && specialOffer.offerOnlineHours.wednesdayHours.openingHour!=0){
                if (numberOfWorkingDays>0){
                    onlineHoursStr = onlineHoursStr+"  ";
                }
                onlineHoursStr = onlineHoursStr+"Wed ";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.wednesdayHours.openingHour);
                onlineHoursStr= onlineHoursStr+"-";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.wednesdayHours.closingHour);
                numberOfWorkingDays++;
            }
            if (numberOfWorkingDays<2 && specialOffer.offerOnlineHours.thursdayHours.openingHour!=0){
                if (numberOfWorkingDays>0){
                    onlineHoursStr = onlineHoursStr+"  ";
                }
                onlineHoursStr = onlineHoursStr+"Thu ";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.thursdayHours.openingHour);
                onlineHoursStr= onlineHoursStr+"-";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.thursdayHours.closingHour);
                numberOfWorkingDays++;
            }
            if (numberOfWorkingDays<2 && specialOffer.offerOnlineHours.fridayHours.openingHour!=0){
                if (numberOfWorkingDays>0){
                    onlineHoursStr = onlineHoursStr+"  ";
                }
                onlineHoursStr = onlineHoursStr+"Fri ";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.fridayHours.openingHour);
                onlineHoursStr= onlineHoursStr+"-";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.fridayHours.closingHour);
                numberOfWorkingDays++;
            }
            if (numberOfWorkingDays<2 && specialOffer.offerOnlineHours.saturdayHours.openingHour!=0){
                if (numberOfWorkingDays>0){
                    onlineHoursStr = onlineHoursStr+"  ";
                }
                onlineHoursStr = onlineHoursStr+"Sat ";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.saturdayHours.openingHour);
                onlineHoursStr= onlineHoursStr+"-";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.saturdayHours.closingHour);
                numberOfWorkingDays++;
            }
            if (numberOfWorkingDays<2 && specialOffer.offerOnlineHours.sundayHours.openingHour!=0){
                if (numberOfWorkingDays>0){
                    onlineHoursStr = onlineHoursStr+"  ";
                }
                onlineHoursStr = onlineHoursStr+"Sun ";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.sundayHours.openingHour);
                onlineHoursStr= onlineHoursStr+"-";
                onlineHoursStr = onlineHoursStr+RDDateFormater.getTimeStringFromLong(specialOffer.offerOnlineHours.sundayHours.closingHour);
                numberOfWorkingDays++;
            }

            // With no open day, the text is empty, but the label is still shown below.
            if (numberOfWorkingDays>0){
                onlineHoursStr = onlineHoursStr+"...";
            }

            online_edit_text.setText(onlineHoursStr);
            addLabel(online_label);

        }

    }

    /**
     * Unregisters all three receivers so LocalBroadcastManager no longer holds this activity or
     * delivers to it after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateScheduledDates);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateSpecialOfferRepeatDays);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(specialOfferOnlineHoursUpdate);
    }
}
