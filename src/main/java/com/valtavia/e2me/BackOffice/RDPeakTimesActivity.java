/*
 * Lets the user edit two peak-hour slots for each weekday of a store, each slot holding a start
 * time, an end time and a prep time, then sends the edited store back to the rest of the app. The
 * store arrives as Gson JSON in the launching intent. updateUI copies any saved values into the
 * on-screen fields. The user picks a clock time with the shared time button, which fills
 * selectedTime through onTimeSet, then taps a day's start or end button to copy that time into the
 * matching slot of store.peakOnlineHours. Prep times stay in the EditTexts until onBackPressed
 * parses them into the store and broadcasts the result. That only happens when isChanged was set;
 * the activity finishes either way.
 */
package com.valtavia.e2me.BackOffice;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.TimePickerFragment;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.Calendar;

/**
 * Implements TimePickerDialog.OnTimeSetListener so a picker that reports to this activity lands in
 * onTimeSet. Every day's start and end buttons then read the one time kept there. All view fields
 * are plain references bound in onCreate, so any method touching them must run after the
 * findViewById calls.
 */
public class RDPeakTimesActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {
    /**
     * Epoch milliseconds of the time most recently chosen. onCreate sets the first value and
     * onTimeSet replaces it. Each start or end button copies this same value, so one picked time
     * can be stamped onto any number of slots until a new time is picked.
     */
    private long selectedTime;
    /**
     * A second view behind time_button that plays the same pop animation, so the button and its
     * backing move together on tap.
     */
    private View time_button_backing;
    private Button time_button;
    /**
     * Floating labels above each day's first-slot start time. addLabel shows them once a value is
     * present and removeLabel hides them, so an empty field shows only its hint.
     */
    private TextView monday_opening_label,tuesday_opening_label,wednesday_opening_label,
            thursday_opening_label,friday_opening_label,saturday_opening_label,sunday_opening_label;
    /**
     * Floating labels above each day's first-slot end time, shown or hidden the same way as the
     * start labels.
     */
    private TextView monday_closing_label,tuesday_closing_label,wednesday_closing_label,
            thursday_closing_label,friday_closing_label,saturday_closing_label,sunday_closing_label;
    /**
     * Labels for the second slot's start time. Fields whose names end in 2 always map to the
     * mondayHour2 through sundayHour2 entries of store.peakOnlineHours.
     */
    private TextView monday_opening_label2,tuesday_opening_label2,wednesday_opening_label2,
            thursday_opening_label2,friday_opening_label2,saturday_opening_label2,sunday_opening_label2;
    /**
     * Second-slot end labels, followed by the prep-time labels for both slots. onCreate hides
     * every prep label before updateUI runs, so only prep times with a saved non-zero value show a
     * label at start.
     */
    private TextView monday_closing_label2,tuesday_closing_label2,wednesday_closing_label2,
            thursday_closing_label2,friday_closing_label2,saturday_closing_label2,sunday_closing_label2,monday_prep_time_label,
            tuesday_prep_time_label, wednesday_prep_time_label, thursday_prep_time_label, friday_prep_time_label, saturday_prep_time_label, sunday_prep_time_label,
            monday_prep_time_label2, tuesday_prep_time_label2, wednesday_prep_time_label2, thursday_prep_time_label2, friday_prep_time_label2, saturday_prep_time_label2, sunday_prep_time_label2;
    /**
     * Prep-time inputs, two per day. Their text is read only in onBackPressed, where " min" is
     * stripped and the rest is parsed as a long. Typing here does not touch the store until then.
     */
    private EditText monday_prep_time,monday_prep_time2,tuesday_prep_time, tuesday_prep_time2, wednesday_prep_time, wednesday_prep_time2, thursday_prep_time, thursday_prep_time2, friday_prep_time, friday_prep_time2, saturday_prep_time, saturday_prep_time2, sunday_prep_time, sunday_prep_time2;
    /**
     * The prep field whose focus changed most recently. The scroll view's touch listener clears
     * its focus when the list is dragged. It stays null until the first prep field gains or loses
     * focus.
     */
    private EditText selectedEditText;
    /**
     * The store being edited, deserialized in onCreate and mutated in place by every button.
     * onBackPressed serializes this same object into the broadcast, so nothing else holds the
     * edits.
     */
    private RDStore store;
    /**
     * Text views that show each first-slot start and end time. Their text comes from
     * RDDateFormater.getTimeStringFromLong, and the delete buttons clear it back to a hint.
     */
    private TextView monday_opening_time, monday_closing_time,tuesday_opening_time, tuesday_closing_time,wednesday_opening_time, wednesday_closing_time,
            thursday_opening_time, thursday_closing_time,friday_opening_time, friday_closing_time,saturday_opening_time, saturday_closing_time,sunday_opening_time, sunday_closing_time;
    /**
     * Same as the first-slot time views, but for the second slot of each day.
     */
    private TextView monday_opening_time2, monday_closing_time2,tuesday_opening_time2, tuesday_closing_time2,wednesday_opening_time2, wednesday_closing_time2,
            thursday_opening_time2, thursday_closing_time2,friday_opening_time2, friday_closing_time2,saturday_opening_time2, saturday_closing_time2,sunday_opening_time2, sunday_closing_time2;
    /**
     * Buttons that copy selectedTime into a first-slot start or end. Each one creates
     * store.peakOnlineHours and the day's slot on demand, so it works even when the store had no
     * peak hours.
     */
    private Button monday_opening_button, monday_closing_button,tuesday_opening_button, tuesday_closing_button,wednesday_opening_button, wednesday_closing_button,
            thursday_opening_button, thursday_closing_button,friday_opening_button, friday_closing_button,saturday_opening_button, saturday_closing_button,
            sunday_opening_button, sunday_closing_button;
    /**
     * Second-slot counterparts of the start and end buttons. They write into the dayHour2 entries.
     */
    private Button monday_opening_button2, monday_closing_button2,tuesday_opening_button2, tuesday_closing_button2,wednesday_opening_button2, wednesday_closing_button2,
            thursday_opening_button2, thursday_closing_button2,friday_opening_button2, friday_closing_button2,saturday_opening_button2, saturday_closing_button2,
            sunday_opening_button2, sunday_closing_button2;
    /**
     * Buttons that reset a day's first slot to a new RDPeakHour and clear its three fields back to
     * hints.
     */
    private Button monday_delete_button, tuesday_delete_button, wednesday_delete_button, thursday_delete_button, friday_delete_button, saturday_delete_button, sunday_delete_button;
    /**
     * Delete buttons for each day's second slot. Each replaces the dayHour2 entry with a new
     * RDPeakHour.
     */
    private Button monday_delete_button2, tuesday_delete_button2, wednesday_delete_button2, thursday_delete_button2, friday_delete_button2, saturday_delete_button2, sunday_delete_button2;
    /**
     * Set to true by any start, end or delete tap and by any focus change on a prep field,
     * including simply gaining focus. onBackPressed skips parsing and broadcasting when it is
     * still false.
     */
    private boolean isChanged;

    /**
     * Fills the on-screen fields from store.peakOnlineHours, one slot at a time. Within a present
     * slot, each of the three values is handled on its own: zero counts as unset and hides its
     * label, and anything else is formatted, gets its label shown and is drawn in white. Example:
     * mondayHour with openingHour 0 and a non-zero closingHour shows the Monday end time and label
     * while the start label stays hidden. It must run after every view field is bound, which is
     * why onCreate calls it last.
     */
    private void updateUI() {
        // With no peakOnlineHours at all nothing is touched, and the layout's defaults plus the
        // prep labels hidden in onCreate remain.
        if( store.peakOnlineHours != null){
            if(store.peakOnlineHours.mondayHour != null){
                // closingHour is formatted from its long value, so the time shown is whatever
                // clock time that long encodes, as written by a closing button.
                if(store.peakOnlineHours.mondayHour.closingHour != 0) {
                    monday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour.closingHour));
                    addLabel(monday_closing_label);
                    monday_closing_time.setTextColor(Color.WHITE);
                }
                else removeLabel(monday_closing_label);
                // The prep time is shown as its bare number via String.valueOf. Example: a stored
                // 15 shows as "15", which onBackPressed parses back to 15 because there is no "
                // min" to strip.
                if(store.peakOnlineHours.mondayHour.prepTime != 0) {
                    monday_prep_time.setText(String.valueOf(store.peakOnlineHours.mondayHour.prepTime));
                    addLabel(monday_prep_time_label);
                    monday_prep_time.setTextColor(Color.WHITE);
                }
                else removeLabel(monday_prep_time_label);
                if(store.peakOnlineHours.mondayHour.openingHour != 0) {
                    monday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour.openingHour));
                    addLabel(monday_opening_label);
                    monday_opening_time.setTextColor(Color.WHITE);
                }
                else removeLabel(monday_opening_label);
            }
            else {
                removeLabel(monday_opening_label);
                removeLabel(monday_closing_label);
            }
            // The second Monday slot follows the same three zero-means-unset checks as the first,
            // but against the mondayHour2 fields and views.
            if(store.peakOnlineHours.mondayHour2 != null){
                if(store.peakOnlineHours.mondayHour2.closingHour != 0) {
                    monday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour2.closingHour));
                    addLabel(monday_closing_label2);
                    monday_closing_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(monday_closing_label2);
                if(store.peakOnlineHours.mondayHour2.prepTime != 0) {
                    monday_prep_time2.setText(String.valueOf(store.peakOnlineHours.mondayHour2.prepTime));
                    addLabel(monday_prep_time_label2);
                    monday_prep_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(monday_prep_time_label2);
                if(store.peakOnlineHours.mondayHour2.openingHour != 0) {
                    monday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour2.openingHour));
                    addLabel(monday_opening_label2);
                    monday_opening_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(monday_opening_label2);
            }
            else {
                removeLabel(monday_opening_label2);
                removeLabel(monday_closing_label2);
            }
            if(store.peakOnlineHours.tuesdayHour != null){
                if(store.peakOnlineHours.tuesdayHour != null) {
                    if (store.peakOnlineHours.tuesdayHour.closingHour != 0) {
                        tuesday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour.closingHour));
                        addLabel(tuesday_closing_label);
                        tuesday_closing_time.setTextColor(Color.WHITE);
                    } else removeLabel(tuesday_closing_label);
                }
                // Runs only inside the outer non-null check on tuesdayHour, so reading openingHour
                // here cannot hit a null slot.
                if(store.peakOnlineHours.tuesdayHour.openingHour != 0) {
                    tuesday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour.openingHour));
                    addLabel(tuesday_opening_label);
                    tuesday_opening_time.setTextColor(Color.WHITE);
                }
                else removeLabel(tuesday_opening_label);
                // Java binds this else to the inner if, so the prep label is hidden when prepTime
                // is 0. The outer peakOnlineHours check is always true here, since this whole
                // block sits inside the same check.
                if(store.peakOnlineHours != null)if(store.peakOnlineHours.tuesdayHour.prepTime != 0) {
                    tuesday_prep_time.setText(String.valueOf(store.peakOnlineHours.tuesdayHour.prepTime));
                    addLabel(tuesday_prep_time_label);
                    tuesday_prep_time.setTextColor(Color.WHITE);
                }
                else removeLabel(tuesday_prep_time_label);
            }
            else {
                removeLabel(tuesday_opening_label);
                removeLabel(tuesday_closing_label);
            }
            // Second Tuesday slot. It uses the same pattern, so a zero value hides its label and a
            // non-zero one is shown in white.
            if(store.peakOnlineHours.tuesdayHour2 != null){
                if(store.peakOnlineHours.tuesdayHour2.closingHour != 0) {
                    tuesday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour2.closingHour));
                    addLabel(tuesday_closing_label2);
                    tuesday_closing_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(tuesday_closing_label2);
                // As with the first Tuesday slot, the else pairs with the inner openingHour test,
                // so only a zero start time hides the label.
                if(store.peakOnlineHours != null)if(store.peakOnlineHours.tuesdayHour2.openingHour != 0) {
                    tuesday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour2.openingHour));
                    addLabel(tuesday_opening_label2);
                    tuesday_opening_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(tuesday_opening_label2);
                if(store.peakOnlineHours != null)if(store.peakOnlineHours.tuesdayHour2.prepTime != 0) {
                    tuesday_prep_time2.setText(String.valueOf(store.peakOnlineHours.tuesdayHour2.prepTime));
                    addLabel(tuesday_prep_time_label2);
                    tuesday_prep_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(tuesday_prep_time_label2);
            }
            else {
                removeLabel(tuesday_closing_label2);
                removeLabel(tuesday_opening_label2);
            }
            // Wednesday checks the start time before the end time. The order only affects the
            // sequence of label animations, not the result.
            if(store.peakOnlineHours.wednesdayHour != null){

                // The extra peakOnlineHours guard repeats the enclosing check. The else belongs to
                // the openingHour test, so a zero start time hides the Wednesday start label.
                if(store.peakOnlineHours != null)if(store.peakOnlineHours.wednesdayHour.openingHour != 0) {
                    wednesday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour.openingHour));
                    addLabel(wednesday_opening_label);
                    wednesday_opening_time.setTextColor(Color.WHITE);
                }
                else removeLabel(wednesday_opening_label);
                if(store.peakOnlineHours != null)if(store.peakOnlineHours.wednesdayHour.closingHour != 0) {
                    wednesday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour.closingHour));
                    addLabel(wednesday_closing_label);
                    wednesday_closing_time.setTextColor(Color.WHITE);
                }
                else removeLabel(wednesday_closing_label);
                if(store.peakOnlineHours != null)if(store.peakOnlineHours.wednesdayHour.prepTime != 0) {
                    wednesday_prep_time.setText(String.valueOf(store.peakOnlineHours.wednesdayHour.prepTime));
                    addLabel(wednesday_prep_time_label);
                    wednesday_prep_time.setTextColor(Color.WHITE);
                }
                else removeLabel(wednesday_prep_time_label);
            }
            else
            {
                removeLabel(wednesday_opening_label);
                removeLabel(wednesday_closing_label);
            }
            // Second Wednesday slot. The three values are handled on their own, so a slot with
            // only a prep time shows just that field and its label.
            if(store.peakOnlineHours.wednesdayHour2 != null){
                if(store.peakOnlineHours.wednesdayHour2.openingHour != 0) {
                    wednesday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour2.openingHour));
                    addLabel(wednesday_opening_label2);
                    wednesday_opening_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(wednesday_opening_label2);
                if(store.peakOnlineHours.wednesdayHour2.closingHour != 0) {
                    wednesday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour2.closingHour));
                    addLabel(wednesday_closing_label2);
                    wednesday_closing_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(wednesday_closing_label2);
                if(store.peakOnlineHours.wednesdayHour2.prepTime != 0) {
                    wednesday_prep_time2.setText(String.valueOf(store.peakOnlineHours.wednesdayHour2.prepTime));
                    addLabel(wednesday_prep_time_label2);
                    wednesday_prep_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(wednesday_prep_time_label2);
            }
            else
            {
                removeLabel(wednesday_closing_label2);
                removeLabel(wednesday_opening_label2);
            }
            // Thursday first slot. The zero-means-unset rule again decides each label's
            // visibility.
            if(store.peakOnlineHours.thursdayHour != null){
                if(store.peakOnlineHours.thursdayHour.openingHour != 0) {
                    thursday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour.openingHour));
                    addLabel(thursday_opening_label);
                    thursday_opening_time.setTextColor(Color.WHITE);
                }
                else removeLabel(thursday_opening_label);
                if(store.peakOnlineHours.thursdayHour.closingHour != 0) {
                    thursday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour.closingHour));
                    addLabel(thursday_closing_label);
                    thursday_closing_time.setTextColor(Color.WHITE);
                }
                else removeLabel(thursday_closing_label);
                if(store.peakOnlineHours.thursdayHour.prepTime != 0) {
                    thursday_prep_time.setText(String.valueOf(store.peakOnlineHours.thursdayHour.prepTime));
                    addLabel(thursday_prep_time_label);
                    thursday_prep_time.setTextColor(Color.WHITE);
                }
                else removeLabel(thursday_prep_time_label);
            }
            else
            {
                removeLabel(thursday_opening_label);
                removeLabel(thursday_closing_label);
            }
            // Thursday second slot, read from thursdayHour2 and written to the views ending in 2.
            if(store.peakOnlineHours.thursdayHour2 != null){
                if(store.peakOnlineHours.thursdayHour2.openingHour != 0) {
                    thursday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour2.openingHour));
                    addLabel(thursday_opening_label2);
                    thursday_opening_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(thursday_opening_label2);
                if(store.peakOnlineHours.thursdayHour2.closingHour != 0) {
                    thursday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour2.closingHour));
                    addLabel(thursday_closing_label2);
                    thursday_closing_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(thursday_closing_label2);
                if(store.peakOnlineHours.thursdayHour2.prepTime != 0) {
                    thursday_prep_time2.setText(String.valueOf(store.peakOnlineHours.thursdayHour2.prepTime));
                    addLabel(thursday_prep_time_label2);
                    thursday_prep_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(thursday_prep_time_label2);
            }
            else
            {
                removeLabel(thursday_closing_label2);
                removeLabel(thursday_opening_label2);
            }
            // Friday first slot. A non-null slot whose values are all zero, such as one left by a
            // delete button, hides all three labels.
            if(store.peakOnlineHours.fridayHour != null){
                if(store.peakOnlineHours.fridayHour.openingHour != 0) {
                    friday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour.openingHour));
                    addLabel(friday_opening_label);
                    friday_opening_time.setTextColor(Color.WHITE);
                }
                else removeLabel(friday_opening_label);
                if(store.peakOnlineHours.fridayHour.closingHour != 0) {
                    friday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour.closingHour));
                    addLabel(friday_closing_label);
                    friday_closing_time.setTextColor(Color.WHITE);
                }
                else removeLabel(friday_closing_label);
                if(store.peakOnlineHours.fridayHour.prepTime != 0) {
                    friday_prep_time.setText(String.valueOf(store.peakOnlineHours.fridayHour.prepTime));
                    addLabel(friday_prep_time_label);
                    friday_prep_time.setTextColor(Color.WHITE);
                }
                else removeLabel(friday_prep_time_label);
            }
            else
            {
                removeLabel(friday_closing_label);
                removeLabel(friday_opening_label);
            }
            // Friday second slot, mirroring the first but against fridayHour2.
            if(store.peakOnlineHours.fridayHour2 != null){
                if(store.peakOnlineHours.fridayHour2.openingHour != 0) {
                    friday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour2.openingHour));
                    addLabel(friday_opening_label2);
                    friday_opening_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(friday_opening_label2);
                if(store.peakOnlineHours.fridayHour2.closingHour != 0) {
                    friday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour2.closingHour));
                    addLabel(friday_closing_label2);
                    friday_closing_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(friday_closing_label2);
                if(store.peakOnlineHours.fridayHour2.prepTime != 0) {
                    friday_prep_time2.setText(String.valueOf(store.peakOnlineHours.fridayHour2.prepTime));
                    addLabel(friday_prep_time_label2);
                    friday_prep_time2.setTextColor(Color.WHITE);
                }
                else removeLabel(friday_prep_time_label2);
            }
            else
            {
                removeLabel(friday_closing_label2);
                removeLabel(friday_opening_label2);
            }
            // Saturday first slot. A saved start and end both show with their labels, and each is
            // formatted on its own.
            if(store.peakOnlineHours.saturdayHour != null){
                if(store.peakOnlineHours.saturdayHour.openingHour != 0) {
                    saturday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour.openingHour));
                    addLabel(saturday_opening_label);
                    saturday_opening_time.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(saturday_opening_label);
                if(store.peakOnlineHours.saturdayHour.closingHour != 0) {
                    saturday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour.closingHour));
                    addLabel(saturday_closing_label);
                    saturday_closing_time.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(saturday_closing_label);
                // The else belongs to the inner prepTime test, so a zero Saturday prep time hides
                // its label.
                if(store.peakOnlineHours != null)if(store.peakOnlineHours.saturdayHour.prepTime != 0) {
                    saturday_prep_time.setText(String.valueOf(store.peakOnlineHours.saturdayHour.prepTime));
                    addLabel(saturday_prep_time_label);
                    saturday_prep_time.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(saturday_prep_time_label);
            }
            else
            {
                removeLabel(saturday_closing_label);
                removeLabel(saturday_opening_label);
            }
            // Saturday second slot, same three checks against saturdayHour2.
            if(store.peakOnlineHours.saturdayHour2 != null){
                if(store.peakOnlineHours.saturdayHour2.openingHour != 0) {
                    saturday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour2.openingHour));
                    addLabel(saturday_opening_label2);
                    saturday_opening_time2.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(saturday_opening_label2);
                if(store.peakOnlineHours.saturdayHour2.closingHour != 0) {
                    saturday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour2.closingHour));
                    addLabel(saturday_closing_label2);
                    saturday_closing_time2.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(saturday_closing_label2);
                if(store.peakOnlineHours.saturdayHour2.prepTime != 0) {
                    saturday_prep_time2.setText(String.valueOf(store.peakOnlineHours.saturdayHour2.prepTime));
                    addLabel(saturday_prep_time_label2);
                    saturday_prep_time2.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(saturday_prep_time_label2);
            }
            else
            {
                removeLabel(saturday_opening_label2);
                removeLabel(saturday_closing_label2);
            }
            // Sunday first slot. The end time is checked first, which only changes animation
            // order.
            if(store.peakOnlineHours.sundayHour != null){
                if(store.peakOnlineHours.sundayHour.closingHour != 0) {
                    sunday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour.closingHour));
                    addLabel(sunday_closing_label);
                    sunday_closing_time.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(sunday_closing_label);
                if(store.peakOnlineHours.sundayHour.openingHour != 0) {
                    sunday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour.openingHour));
                    addLabel(sunday_opening_label);
                    sunday_opening_time.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(sunday_opening_label);
                if(store.peakOnlineHours.sundayHour.prepTime != 0) {
                    sunday_prep_time.setText(String.valueOf(store.peakOnlineHours.sundayHour.prepTime));
                    addLabel(sunday_prep_time_label);
                    sunday_prep_time.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(sunday_prep_time_label);
            }
            else
            {
                removeLabel(sunday_opening_label);
                removeLabel(sunday_closing_label);
            }
            // Sunday second slot, the last entry. Once it is done every slot that has data shows
            // it.
            if(store.peakOnlineHours.sundayHour2 != null){
                if(store.peakOnlineHours.sundayHour2.closingHour != 0) {
                    sunday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour2.closingHour));
                    addLabel(sunday_closing_label2);
                    sunday_closing_time2.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(sunday_closing_label2);
                if(store.peakOnlineHours.sundayHour2.openingHour != 0) {
                    sunday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour2.openingHour));
                    addLabel(sunday_opening_label2);
                    sunday_opening_time2.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(sunday_opening_label2);
                // Example: sundayHour2.prepTime of 30 puts "30" in the field and shows its label.
                // A value of 0 leaves the field text as the layout set it.
                if(store.peakOnlineHours.sundayHour2.prepTime != 0){
                    sunday_prep_time2.setText(String.valueOf(store.peakOnlineHours.sundayHour2.prepTime));
                    addLabel(sunday_prep_time_label2);
                    sunday_prep_time2.setTextColor(Color.WHITE);
                }
                else
                    removeLabel(sunday_prep_time_label2);
            }
            else
            {
                removeLabel(sunday_opening_label2);
                removeLabel(sunday_closing_label2);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peak_times);
        // The root view group is what BlurView samples, so the blur draws whatever sits under it
        // in this layout.
        ViewGroup rootView = findViewById(R.id.root);

        ImageView imageView = findViewById(R.id.image_view);
        // Fills the background image view through RDFileManager, giving the blur layer below a
        // picture to render.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);

        final BlurView blurView = findViewById(R.id.blurView);

        // The window's own background is passed to BlurView as the frame-clear drawable. It is
        // painted under the sampled content before blurring, so see-through areas do not blur into
        // garbage.
        final Drawable windowBackground = getWindow().getDecorView().getBackground();

        // RenderScriptBlur at radius 15 with auto-update off, so the blur is not recomputed on
        // every frame of the root. A fixed transformation matrix is not assumed.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Intent intent=getIntent();
        // The launching intent must carry a "store" extra. Gson returns null for a null string,
        // and store is read right after, so a missing extra stops onCreate at the selectedTime
        // check.
        store = new Gson().fromJson(intent.getStringExtra("store"), RDStore.class);
        Button exitButton = findViewById(R.id.close_button);
        // Closing goes through onBackPressed, so the close button and the system back key share
        // one save-and-finish path.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The initial selectedTime is the current time, or Monday's first-slot opening time when
        // that slot exists with a non-zero opening time. An openingHour of 0 means unset, so the
        // current time is used instead.
        if(store.peakOnlineHours == null || store.peakOnlineHours.mondayHour == null
                || store.peakOnlineHours.mondayHour.openingHour == 0)
            selectedTime = System.currentTimeMillis();
        else
            selectedTime = store.peakOnlineHours.mondayHour.openingHour;
        // Label lookups come first because the prep-field setup below calls removeLabel on the
        // prep labels, and updateUI needs every label bound.
        monday_opening_label = findViewById(R.id.monday_opening_label);
        monday_closing_label = findViewById(R.id.monday_closing_label);
        monday_prep_time_label = findViewById(R.id.monday_prep_time_label);
        monday_prep_time_label2 = findViewById(R.id.monday_prep_time_label2);
        tuesday_prep_time_label = findViewById(R.id.tuesday_prep_time_label);
        tuesday_prep_time_label2 = findViewById(R.id.tuesday_prep_time_label2);
        wednesday_prep_time_label = findViewById(R.id.wednesday_prep_time_label);
        wednesday_prep_time_label2 = findViewById(R.id.wednesday_prep_time_label2);
        thursday_prep_time_label = findViewById(R.id.thursday_prep_time_label);
        thursday_prep_time_label2 = findViewById(R.id.thursday_prep_time_label2);
        friday_prep_time_label = findViewById(R.id.friday_prep_time_label);
        friday_prep_time_label2 = findViewById(R.id.friday_prep_time_label2);
        saturday_prep_time_label = findViewById(R.id.saturday_prep_time_label);
        saturday_prep_time_label2 = findViewById(R.id.saturday_prep_time_label2);
        sunday_prep_time_label = findViewById(R.id.sunday_prep_time_label);
        sunday_prep_time_label2 = findViewById(R.id.sunday_prep_time_label2);
        tuesday_opening_label = findViewById(R.id.tuesday_opening_label);
        tuesday_closing_label = findViewById(R.id.tuesday_closing_label);
        wednesday_opening_label = findViewById(R.id.wednesday_opening_label);
        wednesday_closing_label = findViewById(R.id.wednesday_closing_label);
        thursday_opening_label = findViewById(R.id.thursday_opening_label);
        thursday_closing_label = findViewById(R.id.thursday_closing_label);
        thursday_opening_label2 = findViewById(R.id.thursday_opening_label2);
        thursday_closing_label2 = findViewById(R.id.thursday_closing_label2);
        friday_opening_label = findViewById(R.id.friday_opening_label);
        friday_closing_label = findViewById(R.id.friday_closing_label);
        friday_opening_label2 = findViewById(R.id.friday_opening_label2);
        friday_closing_label2 = findViewById(R.id.friday_closing_label2);
        saturday_opening_label = findViewById(R.id.saturday_opening_label);
        saturday_closing_label = findViewById(R.id.saturday_closing_label);
        sunday_opening_label = findViewById(R.id.sunday_opening_label);
        sunday_closing_label = findViewById(R.id.sunday_closing_label);
        monday_opening_label2 = findViewById(R.id.monday_opening_label2);
        monday_closing_label2 = findViewById(R.id.monday_closing_label2);
        tuesday_opening_label2 = findViewById(R.id.tuesday_opening_label2);
        tuesday_closing_label2 = findViewById(R.id.tuesday_closing_label2);
        wednesday_opening_label2 = findViewById(R.id.wednesday_opening_label2);
        wednesday_closing_label2 = findViewById(R.id.wednesday_closing_label2);
        saturday_opening_label2 = findViewById(R.id.saturday_opening_label2);
        saturday_closing_label2 = findViewById(R.id.saturday_closing_label2);
        sunday_opening_label2 = findViewById(R.id.sunday_opening_label2);
        sunday_closing_label2 = findViewById(R.id.sunday_closing_label2);
        // Scrolling the list is treated as leaving the prep fields. The listener below drops their
        // focus so the focus listeners can restore hints on empty fields.
        ScrollView peak_times_scroll_view = findViewById(R.id.peak_time_scroll_view);
        // Dragging the list drops focus from the prep time fields and hides the keyboard
        peak_times_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                // Only ACTION_MOVE reacts, so a plain tap inside the list still focuses a field
                // and keeps the keyboard up.
                if ((m != null) && (m.getAction() == MotionEvent.ACTION_MOVE)) {
                    if (selectedEditText != null)
                        selectedEditText.clearFocus();
                    // The keyboard is hidden only when the input method reports it is accepting
                    // text, using the scroll view's window token.
                    InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isAcceptingText()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });
        monday_opening_time = findViewById(R.id.monday_opening_time);
        monday_opening_button = findViewById(R.id.monday_opening_button);
        // Each start or end button follows the same three steps: create the missing parent
        // objects, store selectedTime, then show the formatted value with its label in white.
        // Example: after onTimeSet(9, 0), tapping here stores today's 09:00 (with the seconds of
        // the moment the time was set) as mondayHour.openingHour.
        monday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating peakOnlineHours and the slot here lets a store with no peak data gain
                // its first slot through a single tap, without a null check elsewhere.
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.mondayHour == null) store.peakOnlineHours.mondayHour = new RDPeakHour();
                store.peakOnlineHours.mondayHour.openingHour = selectedTime;
                monday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour.openingHour));
                addLabel(monday_opening_label);
                monday_opening_time.setTextColor(Color.WHITE);
                // Marks the store dirty so onBackPressed serializes and broadcasts it.
                isChanged = true;
            }
        });
        monday_closing_time = findViewById(R.id.monday_closing_time);
        monday_closing_button = findViewById(R.id.monday_closing_button);
        // Monday first-slot end time. It writes closingHour in the same mondayHour object the
        // start button uses, so start and end share one slot.
        monday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.mondayHour == null) store.peakOnlineHours.mondayHour = new RDPeakHour();
                store.peakOnlineHours.mondayHour.closingHour = selectedTime;
                monday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour.closingHour));
                addLabel(monday_closing_label);
                monday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        monday_opening_time2 = findViewById(R.id.monday_opening_time2);
        monday_opening_button2 = findViewById(R.id.monday_opening_button2);
        // Monday second slot. It writes only into mondayHour2, so the two Monday slots never
        // overwrite each other.
        monday_opening_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.mondayHour2 == null) store.peakOnlineHours.mondayHour2 = new RDPeakHour();
                store.peakOnlineHours.mondayHour2.openingHour = selectedTime;
                monday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour2.openingHour));
                addLabel(monday_opening_label2);
                monday_opening_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        monday_closing_time2 = findViewById(R.id.monday_closing_time2);
        monday_closing_button2 = findViewById(R.id.monday_closing_button2);
        // Monday second-slot end time, stored in mondayHour2.closingHour.
        monday_closing_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.mondayHour2 == null) store.peakOnlineHours.mondayHour2 = new RDPeakHour();
                store.peakOnlineHours.mondayHour2.closingHour = selectedTime;
                monday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour2.closingHour));
                addLabel(monday_closing_label2);
                monday_closing_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        monday_delete_button = findViewById(R.id.monday_delete_button);
        // Replaces mondayHour with a new RDPeakHour instead of null, so the slot stays non-null
        // for later taps and for onBackPressed. Clearing the prep text also matters because
        // onBackPressed re-reads prepTime from that field, and empty text becomes 0.
        monday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.mondayHour = new RDPeakHour();
                monday_closing_time.setText("");
                monday_opening_time.setText("");
                monday_prep_time.setText("");
                // Clearing the text brings back the hint, so the field shows a placeholder instead
                // of going blank.
                monday_prep_time.setHint("Prep time");
                removeLabel(monday_closing_label);
                removeLabel(monday_opening_label);
                removeLabel(monday_prep_time_label);
                // The end-time text is greyed so new input stands apart from the white used for
                // set values. The buttons turn it white again.
                monday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                monday_closing_time.setHint("End time");
                monday_opening_time.setHint("Start time");
                isChanged = true;
            }
        });
        monday_delete_button2 = findViewById(R.id.monday_delete_button2);
        // Second-slot reset. It clears mondayHour2 and the three second-slot views the same way as
        // the first-slot reset.
        monday_delete_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.mondayHour2 = new RDPeakHour();
                monday_closing_time2.setText("");
                monday_opening_time2.setText("");
                monday_prep_time2.setText("");
                removeLabel(monday_prep_time_label2);
                removeLabel(monday_closing_label2);
                removeLabel(monday_opening_label2);
                monday_closing_time2.setTextColor(getResources().getColor(R.color.lightGray));
                monday_closing_time2.setHint("End time");
                monday_opening_time2.setHint("Start time");
                monday_prep_time2.setHint("Prep time");
                isChanged = true;
            }
        });
        monday_prep_time = findViewById(R.id.monday_prep_time);
        // The prep label starts hidden. updateUI, called at the end of onCreate, shows it again
        // only when a non-zero prep time is saved.
        removeLabel(monday_prep_time_label);
        // Focus listener that gives the prep field a floating label while editing and removes it
        // once the field is left empty. Both gaining and losing focus count as a change and set
        // isChanged.
        monday_prep_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Records this field so the scroll listener can clear its focus on a later drag.
                selectedEditText = monday_prep_time;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b){
                    // On focus loss an empty field loses its label and gets its hint back. A field
                    // with text keeps its label visible.
                    monday_prep_time.clearFocus();
                    if(monday_prep_time.getText().length() == 0){
                        removeLabel(monday_prep_time_label);
                        monday_prep_time.setHint("Prep Time");
                    }
                }
                else {
                    // On focus gain the label moves up and the hint is cleared so the two do not
                    // overlap. The label is reset to grey with the "Prep Time" text each time.
                    addLabel(monday_prep_time_label);
                    monday_prep_time.setHint("");
                    monday_prep_time_label.setTextColor(getResources().getColor(R.color.lightGray));
                    monday_prep_time_label.setText("Prep Time");
                }
            }
        });
        // Monday second-slot prep field. It uses the same label and hint pattern, tied to
        // monday_prep_time_label2.
        monday_prep_time2 = findViewById(R.id.monday_prep_time2);
        removeLabel(monday_prep_time_label2);
        monday_prep_time2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = monday_prep_time2;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b){
                    monday_prep_time2.clearFocus();
                    if(monday_prep_time2.getText().length() == 0){
                        removeLabel(monday_prep_time_label2);
                        monday_prep_time2.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(monday_prep_time_label2);
                    monday_prep_time2.setHint("");
                    monday_prep_time_label2.setTextColor(getResources().getColor(R.color.lightGray));
                    monday_prep_time_label2.setText("Prep Time");
                }
            }
        });
        tuesday_closing_time = findViewById(R.id.tuesday_closing_time);
        tuesday_closing_button = findViewById(R.id.tuesday_closing_button);
        // Tuesday end time, stored in tuesdayHour.closingHour. It creates the slot on first use
        // like the Monday buttons.
        tuesday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.tuesdayHour == null) store.peakOnlineHours.tuesdayHour = new RDPeakHour();
                store.peakOnlineHours.tuesdayHour.closingHour = selectedTime;
                tuesday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour.closingHour));
                addLabel(tuesday_closing_label);
                tuesday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        tuesday_opening_time = findViewById(R.id.tuesday_opening_time);
        tuesday_opening_button = findViewById(R.id.tuesday_opening_button);
        // Tuesday start time, stored in tuesdayHour.openingHour from the shared selectedTime.
        tuesday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.tuesdayHour == null) store.peakOnlineHours.tuesdayHour = new RDPeakHour();
                store.peakOnlineHours.tuesdayHour.openingHour = selectedTime;
                tuesday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour.openingHour));
                addLabel(tuesday_opening_label);
                tuesday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        // Tuesday first-slot prep field. Its label is hidden here, then shown by focus or by
        // updateUI.
        tuesday_prep_time = findViewById(R.id.tuesday_prep_time);
        removeLabel(tuesday_prep_time_label);
        tuesday_prep_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = tuesday_prep_time;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b){
                    tuesday_prep_time.clearFocus();
                    if(tuesday_prep_time.getText().length() == 0){
                        removeLabel(tuesday_prep_time_label);
                        tuesday_prep_time.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(tuesday_prep_time_label);
                    tuesday_prep_time.setHint("");
                    tuesday_prep_time_label.setTextColor(getResources().getColor(R.color.lightGray));
                    tuesday_prep_time_label.setText("Prep Time");
                }
            }
        });
        // The label is hidden before the field is looked up. The order does not matter because
        // only the label is used.
        removeLabel(tuesday_prep_time_label2);
        tuesday_prep_time2 = findViewById(R.id.tuesday_prep_time2);
        tuesday_prep_time2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = tuesday_prep_time2;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b) {
                    tuesday_prep_time2.clearFocus();
                    if (tuesday_prep_time2.getText().length() == 0) {
                        removeLabel(tuesday_prep_time_label2);
                        tuesday_prep_time2.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(tuesday_prep_time_label2);
                    tuesday_prep_time2.setHint("");
                    tuesday_prep_time_label2.setTextColor(getResources().getColor(R.color.lightGray));
                    tuesday_prep_time_label2.setText("Prep Time");
                }
            }
        });
        tuesday_delete_button = findViewById(R.id.tuesday_delete_button);
        // Resets Tuesday's first slot to a new RDPeakHour and clears its start, end and prep
        // fields.
        tuesday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.tuesdayHour = new RDPeakHour();
                tuesday_closing_time.setText("");
                tuesday_opening_time.setText("");
                tuesday_prep_time.setText("");
                tuesday_prep_time.setHint("Prep time");
                removeLabel(tuesday_closing_label);
                removeLabel(tuesday_opening_label);
                removeLabel(tuesday_prep_time_label);
                tuesday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                tuesday_closing_time.setHint("End time");
                tuesday_opening_time.setHint("Start time");
                isChanged = true;
            }
        });
        tuesday_delete_button2 = findViewById(R.id.tuesday_delete_button2);
        // Resets Tuesday's second slot the same way, through tuesdayHour2.
        tuesday_delete_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.tuesdayHour2 = new RDPeakHour();
                tuesday_closing_time2.setText("");
                tuesday_opening_time2.setText("");
                tuesday_prep_time2.setText("");
                tuesday_prep_time2.setHint("Prep time");
                removeLabel(tuesday_closing_label2);
                removeLabel(tuesday_opening_label2);
                removeLabel(tuesday_prep_time_label2);
                tuesday_closing_time2.setTextColor(getResources().getColor(R.color.lightGray));
                tuesday_closing_time2.setHint("End time");
                tuesday_opening_time2.setHint("Start time");
                isChanged = true;
            }
        });
        wednesday_opening_time = findViewById(R.id.wednesday_opening_time);
        wednesday_opening_button = findViewById(R.id.wednesday_opening_button);
        // Wednesday start time. The shared pattern stores selectedTime, then shows it with its
        // label.
        wednesday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.wednesdayHour == null) store.peakOnlineHours.wednesdayHour = new RDPeakHour();
                store.peakOnlineHours.wednesdayHour.openingHour = selectedTime;
                wednesday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour.openingHour));
                addLabel(wednesday_opening_label);
                wednesday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        wednesday_closing_time = findViewById(R.id.wednesday_closing_time);
        wednesday_closing_button = findViewById(R.id.wednesday_closing_button);
        // Wednesday end time, in wednesdayHour.closingHour.
        wednesday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.wednesdayHour == null) store.peakOnlineHours.wednesdayHour = new RDPeakHour();
                store.peakOnlineHours.wednesdayHour.closingHour = selectedTime;
                wednesday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour.closingHour));
                addLabel(wednesday_closing_label);
                wednesday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        tuesday_closing_time2 = findViewById(R.id.tuesday_closing_time2);
        tuesday_closing_button2 = findViewById(R.id.tuesday_closing_button2);
        // Tuesday second-slot end time, bound here after the Wednesday buttons. Binding order does
        // not matter because updateUI runs only after all of them.
        tuesday_closing_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.tuesdayHour2 == null) store.peakOnlineHours.tuesdayHour2 = new RDPeakHour();
                store.peakOnlineHours.tuesdayHour2.closingHour = selectedTime;
                tuesday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour2.closingHour));
                addLabel(tuesday_closing_label2);
                tuesday_closing_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        tuesday_opening_time2 = findViewById(R.id.tuesday_opening_time2);
        tuesday_opening_button2 = findViewById(R.id.tuesday_opening_button2);
        // Tuesday second-slot start time, in tuesdayHour2.openingHour.
        tuesday_opening_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.tuesdayHour2 == null) store.peakOnlineHours.tuesdayHour2 = new RDPeakHour();
                store.peakOnlineHours.tuesdayHour2.openingHour = selectedTime;
                tuesday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour2.openingHour));
                addLabel(tuesday_opening_label2);
                tuesday_opening_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        wednesday_opening_time2 = findViewById(R.id.wednesday_opening_time2);
        wednesday_opening_button2 = findViewById(R.id.wednesday_opening_button2);
        // Wednesday second-slot start time, in wednesdayHour2.openingHour.
        wednesday_opening_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.wednesdayHour2 == null) store.peakOnlineHours.wednesdayHour2 = new RDPeakHour();
                store.peakOnlineHours.wednesdayHour2.openingHour = selectedTime;
                wednesday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour2.openingHour));
                addLabel(wednesday_opening_label2);
                wednesday_opening_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        wednesday_closing_time2 = findViewById(R.id.wednesday_closing_time2);
        wednesday_closing_button2 = findViewById(R.id.wednesday_closing_button2);
        // Wednesday second-slot end time, in wednesdayHour2.closingHour.
        wednesday_closing_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.wednesdayHour2 == null) store.peakOnlineHours.wednesdayHour2 = new RDPeakHour();
                store.peakOnlineHours.wednesdayHour2.closingHour = selectedTime;
                wednesday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour2.closingHour));
                addLabel(wednesday_closing_label2);
                wednesday_closing_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        // Wednesday first-slot prep field, with the same floating-label focus handling as the
        // other prep fields.
        wednesday_prep_time = findViewById(R.id.wednesday_prep_time);
        removeLabel(wednesday_prep_time_label);
        wednesday_prep_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = wednesday_prep_time;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b){
                    wednesday_prep_time.clearFocus();
                    if(wednesday_prep_time.getText().length() == 0){
                        removeLabel(wednesday_prep_time_label);
                        wednesday_prep_time.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(wednesday_prep_time_label);
                    wednesday_prep_time.setHint("");
                    wednesday_prep_time_label.setTextColor(getResources().getColor(R.color.lightGray));
                    wednesday_prep_time_label.setText("Prep Time");
                }
            }
        });
        removeLabel(wednesday_prep_time_label2);
        wednesday_prep_time2 = findViewById(R.id.wednesday_prep_time2);
        // Wednesday second-slot prep field. Focusing it also sets isChanged, so simply tapping
        // into it causes a broadcast on exit.
        wednesday_prep_time2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = wednesday_prep_time2;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b) {
                    wednesday_prep_time2.clearFocus();
                    if (wednesday_prep_time2.getText().length() == 0) {
                        removeLabel(wednesday_prep_time_label2);
                        wednesday_prep_time2.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(wednesday_prep_time_label2);
                    wednesday_prep_time2.setHint("");
                    wednesday_prep_time_label2.setTextColor(getResources().getColor(R.color.lightGray));
                    wednesday_prep_time_label2.setText("Prep Time");
                }
            }
        });
        wednesday_delete_button = findViewById(R.id.wednesday_delete_button);
        // Resets Wednesday's first slot. The new RDPeakHour replaces any saved start, end and prep
        // values in the store.
        wednesday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.wednesdayHour = new RDPeakHour();
                wednesday_closing_time.setText("");
                wednesday_opening_time.setText("");
                wednesday_prep_time.setText("");
                wednesday_prep_time.setHint("Prep time");
                removeLabel(wednesday_closing_label);
                removeLabel(wednesday_opening_label);
                removeLabel(wednesday_prep_time_label);
                wednesday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                wednesday_closing_time.setHint("End time");
                wednesday_opening_time.setHint("Start time");
                isChanged = true;
            }
        });
        wednesday_delete_button2 = findViewById(R.id.wednesday_delete_button2);
        // Resets Wednesday's second slot through wednesdayHour2.
        wednesday_delete_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.wednesdayHour2 = new RDPeakHour();
                wednesday_closing_time2.setText("");
                wednesday_opening_time2.setText("");
                wednesday_prep_time2.setText("");
                wednesday_prep_time2.setHint("Prep time");
                removeLabel(wednesday_closing_label2);
                removeLabel(wednesday_opening_label2);
                removeLabel(wednesday_prep_time_label2);
                wednesday_closing_time2.setTextColor(getResources().getColor(R.color.lightGray));
                wednesday_closing_time2.setHint("End time");
                wednesday_opening_time2.setHint("Start time");
                isChanged = true;
            }
        });

        thursday_opening_time = findViewById(R.id.thursday_opening_time);
        thursday_opening_button = findViewById(R.id.thursday_opening_button);
        // Thursday start time. It creates thursdayHour on demand, then stores selectedTime.
        thursday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.thursdayHour == null) store.peakOnlineHours.thursdayHour = new RDPeakHour();
                store.peakOnlineHours.thursdayHour.openingHour = selectedTime;
                thursday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour.openingHour));
                addLabel(thursday_opening_label);
                thursday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        thursday_closing_time = findViewById(R.id.thursday_closing_time);
        thursday_closing_button = findViewById(R.id.thursday_closing_button);
        // Thursday end time, in thursdayHour.closingHour.
        thursday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.thursdayHour == null) store.peakOnlineHours.thursdayHour = new RDPeakHour();
                store.peakOnlineHours.thursdayHour.closingHour = selectedTime;
                thursday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour.closingHour));
                addLabel(thursday_closing_label);
                thursday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        thursday_opening_time2 = findViewById(R.id.thursday_opening_time2);
        thursday_opening_button2 = findViewById(R.id.thursday_opening_button2);
        // Thursday second-slot start time, in thursdayHour2.openingHour.
        thursday_opening_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.thursdayHour2 == null) store.peakOnlineHours.thursdayHour2 = new RDPeakHour();
                store.peakOnlineHours.thursdayHour2.openingHour = selectedTime;
                thursday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour2.openingHour));
                addLabel(thursday_opening_label2);
                thursday_opening_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        thursday_closing_time2 = findViewById(R.id.thursday_closing_time2);
        thursday_closing_button2 = findViewById(R.id.thursday_closing_button2);
        // Thursday second-slot end time, in thursdayHour2.closingHour.
        thursday_closing_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.thursdayHour2 == null) store.peakOnlineHours.thursdayHour2 = new RDPeakHour();
                store.peakOnlineHours.thursdayHour2.closingHour = selectedTime;
                thursday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour2.closingHour));
                addLabel(thursday_closing_label2);
                thursday_closing_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        thursday_prep_time = findViewById(R.id.thursday_prep_time);
        removeLabel(thursday_prep_time_label);
        // Thursday first-slot prep field. Leaving it empty restores the hint and hides the label.
        thursday_prep_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = thursday_prep_time;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b){
                    thursday_prep_time.clearFocus();
                    if(thursday_prep_time.getText().length() == 0){
                        removeLabel(thursday_prep_time_label);
                        thursday_prep_time.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(thursday_prep_time_label);
                    thursday_prep_time.setHint("");
                    thursday_prep_time_label.setTextColor(getResources().getColor(R.color.lightGray));
                    thursday_prep_time_label.setText("Prep Time");
                }
            }
        });
        removeLabel(thursday_prep_time_label2);
        thursday_prep_time2 = findViewById(R.id.thursday_prep_time2);
        // Thursday second-slot prep field, paired with thursday_prep_time_label2.
        thursday_prep_time2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = thursday_prep_time2;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b) {
                    thursday_prep_time2.clearFocus();
                    if (thursday_prep_time2.getText().length() == 0) {
                        removeLabel(thursday_prep_time_label2);
                        thursday_prep_time2.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(thursday_prep_time_label2);
                    thursday_prep_time2.setHint("");
                    thursday_prep_time_label2.setTextColor(getResources().getColor(R.color.lightGray));
                    thursday_prep_time_label2.setText("Prep Time");
                }
            }
        });
        thursday_delete_button = findViewById(R.id.thursday_delete_button);
        // Resets Thursday's first slot and clears its fields to hints.
        thursday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.thursdayHour = new RDPeakHour();
                thursday_closing_time.setText("");
                thursday_opening_time.setText("");
                thursday_prep_time.setText("");
                thursday_prep_time.setHint("Prep time");
                removeLabel(thursday_closing_label);
                removeLabel(thursday_opening_label);
                removeLabel(thursday_prep_time_label);
                thursday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                thursday_closing_time.setHint("End time");
                thursday_opening_time.setHint("Start time");
                isChanged = true;
            }
        });
        thursday_delete_button2 = findViewById(R.id.thursday_delete_button2);
        // Resets Thursday's second slot through thursdayHour2.
        thursday_delete_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.thursdayHour2 = new RDPeakHour();
                thursday_closing_time2.setText("");
                thursday_opening_time2.setText("");
                thursday_prep_time2.setText("");
                thursday_prep_time2.setHint("Prep time");
                removeLabel(thursday_closing_label2);
                removeLabel(thursday_opening_label2);
                removeLabel(thursday_prep_time_label2);
                thursday_closing_time2.setTextColor(getResources().getColor(R.color.lightGray));
                thursday_closing_time2.setHint("End time");
                thursday_opening_time2.setHint("Start time");
                isChanged = true;
            }
        });
        friday_closing_time = findViewById(R.id.friday_closing_time);
        friday_closing_button = findViewById(R.id.friday_closing_button);
        // Friday end time, in fridayHour.closingHour.
        friday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.fridayHour == null) store.peakOnlineHours.fridayHour = new RDPeakHour();
                store.peakOnlineHours.fridayHour.closingHour = selectedTime;
                friday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour.closingHour));
                addLabel(friday_closing_label);
                friday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        friday_opening_time = findViewById(R.id.friday_opening_time);
        friday_opening_button = findViewById(R.id.friday_opening_button);
        // Friday start time, in fridayHour.openingHour.
        friday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.fridayHour == null) store.peakOnlineHours.fridayHour = new RDPeakHour();
                store.peakOnlineHours.fridayHour.openingHour = selectedTime;
                friday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour.openingHour));
                addLabel(friday_opening_label);
                friday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        friday_closing_time2 = findViewById(R.id.friday_closing_time2);
        friday_closing_button2 = findViewById(R.id.friday_closing_button2);
        // Friday second-slot end time, in fridayHour2.closingHour.
        friday_closing_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.fridayHour2 == null) store.peakOnlineHours.fridayHour2 = new RDPeakHour();
                store.peakOnlineHours.fridayHour2.closingHour = selectedTime;
                friday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour2.closingHour));
                addLabel(friday_closing_label2);
                friday_closing_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        friday_opening_time2 = findViewById(R.id.friday_opening_time2);
        friday_opening_button2 = findViewById(R.id.friday_opening_button2);
        // Friday second-slot start time, in fridayHour2.openingHour.
        friday_opening_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.fridayHour2 == null) store.peakOnlineHours.fridayHour2 = new RDPeakHour();
                store.peakOnlineHours.fridayHour2.openingHour = selectedTime;
                friday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour2.openingHour));
                addLabel(friday_opening_label2);
                friday_opening_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        friday_prep_time = findViewById(R.id.friday_prep_time);
        removeLabel(friday_prep_time_label);
        // Friday first-slot prep field. Its text is parsed only in onBackPressed.
        friday_prep_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = friday_prep_time;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b){
                    friday_prep_time.clearFocus();
                    if(friday_prep_time.getText().length() == 0){
                        removeLabel(friday_prep_time_label);
                        friday_prep_time.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(friday_prep_time_label);
                    friday_prep_time.setHint("");
                    friday_prep_time_label.setTextColor(getResources().getColor(R.color.lightGray));
                    friday_prep_time_label.setText("Prep Time");
                }
            }
        });
        removeLabel(friday_prep_time_label2);
        friday_prep_time2 = findViewById(R.id.friday_prep_time2);
        // Friday second-slot prep field, read in onBackPressed into fridayHour2.prepTime.
        friday_prep_time2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = friday_prep_time2;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b) {
                    friday_prep_time2.clearFocus();
                    if (friday_prep_time2.getText().length() == 0) {
                        removeLabel(friday_prep_time_label2);
                        friday_prep_time2.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(friday_prep_time_label2);
                    friday_prep_time2.setHint("");
                    friday_prep_time_label2.setTextColor(getResources().getColor(R.color.lightGray));
                    friday_prep_time_label2.setText("Prep Time");
                }
            }
        });
        friday_delete_button = findViewById(R.id.friday_delete_button);
        // Resets Friday's first slot to a new RDPeakHour and clears its fields.
        friday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.fridayHour = new RDPeakHour();
                friday_closing_time.setText("");
                friday_opening_time.setText("");
                friday_prep_time.setText("");
                friday_prep_time.setHint("Prep time");
                removeLabel(friday_closing_label);
                removeLabel(friday_opening_label);
                removeLabel(friday_prep_time_label);
                friday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                friday_closing_time.setHint("End time");
                friday_opening_time.setHint("Start time");
                isChanged = true;
            }
        });
        friday_delete_button2 = findViewById(R.id.friday_delete_button2);
        // Resets Friday's second slot the same way.
        friday_delete_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.fridayHour2 = new RDPeakHour();
                friday_closing_time2.setText("");
                friday_opening_time2.setText("");
                friday_prep_time2.setText("");
                friday_prep_time2.setHint("Prep time");
                removeLabel(friday_closing_label2);
                removeLabel(friday_opening_label2);
                removeLabel(friday_prep_time_label2);
                friday_closing_time2.setTextColor(getResources().getColor(R.color.lightGray));
                friday_closing_time2.setHint("End time");
                friday_opening_time2.setHint("Start time");
                isChanged = true;
            }
        });
        saturday_closing_time = findViewById(R.id.saturday_closing_time);
        saturday_closing_button = findViewById(R.id.saturday_closing_button);
        // Saturday end time, in saturdayHour.closingHour.
        saturday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.saturdayHour == null) store.peakOnlineHours.saturdayHour = new RDPeakHour();
                store.peakOnlineHours.saturdayHour.closingHour = selectedTime;
                saturday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour.closingHour));
                addLabel(saturday_closing_label);
                saturday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        saturday_opening_time = findViewById(R.id.saturday_opening_time);
        saturday_opening_button = findViewById(R.id.saturday_opening_button);
        // Saturday start time, in saturdayHour.openingHour.
        saturday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.saturdayHour == null) store.peakOnlineHours.saturdayHour = new RDPeakHour();
                store.peakOnlineHours.saturdayHour.openingHour = selectedTime;
                saturday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour.openingHour));
                addLabel(saturday_opening_label);
                saturday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        saturday_closing_time2 = findViewById(R.id.saturday_closing_time2);
        saturday_closing_button2 = findViewById(R.id.saturday_closing_button2);
        // Saturday second-slot end time, in saturdayHour2.closingHour.
        saturday_closing_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.saturdayHour2 == null) store.peakOnlineHours.saturdayHour2 = new RDPeakHour();
                store.peakOnlineHours.saturdayHour2.closingHour = selectedTime;
                saturday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour2.closingHour));
                addLabel(saturday_closing_label2);
                saturday_closing_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        saturday_opening_time2 = findViewById(R.id.saturday_opening_time2);
        saturday_opening_button2 = findViewById(R.id.saturday_opening_button2);
        // Saturday second-slot start time, in saturdayHour2.openingHour.
        saturday_opening_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.saturdayHour2 == null) store.peakOnlineHours.saturdayHour2 = new RDPeakHour();
                store.peakOnlineHours.saturdayHour2.openingHour = selectedTime;
                saturday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour2.openingHour));
                addLabel(saturday_opening_label2);
                saturday_opening_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        saturday_prep_time = findViewById(R.id.saturday_prep_time);
        removeLabel(saturday_prep_time_label);
        // Saturday first-slot prep field, with the same focus-driven label and hint behaviour.
        saturday_prep_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = saturday_prep_time;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b){
                    saturday_prep_time.clearFocus();
                    if(saturday_prep_time.getText().length() == 0){
                        removeLabel(saturday_prep_time_label);
                        saturday_prep_time.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(saturday_prep_time_label);
                    saturday_prep_time.setHint("");
                    saturday_prep_time_label.setTextColor(getResources().getColor(R.color.lightGray));
                    saturday_prep_time_label.setText("Prep Time");
                }
            }
        });
        removeLabel(saturday_prep_time_label2);
        saturday_prep_time2 = findViewById(R.id.saturday_prep_time2);
        // Saturday second-slot prep field, tied to saturday_prep_time_label2.
        saturday_prep_time2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = saturday_prep_time2;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b) {
                    saturday_prep_time2.clearFocus();
                    if (saturday_prep_time2.getText().length() == 0) {
                        removeLabel(saturday_prep_time_label2);
                        saturday_prep_time2.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(saturday_prep_time_label2);
                    saturday_prep_time2.setHint("");
                    saturday_prep_time_label2.setTextColor(getResources().getColor(R.color.lightGray));
                    saturday_prep_time_label2.setText("Prep Time");
                }
            }
        });
        saturday_delete_button = findViewById(R.id.saturday_delete_button);
        // Resets Saturday's first slot and its three fields.
        saturday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.saturdayHour = new RDPeakHour();
                saturday_closing_time.setText("");
                saturday_opening_time.setText("");
                saturday_prep_time.setText("");
                saturday_prep_time.setHint("Prep time");
                removeLabel(saturday_closing_label);
                removeLabel(saturday_opening_label);
                removeLabel(saturday_prep_time_label);
                saturday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                saturday_closing_time.setHint("End time");
                saturday_opening_time.setHint("Start time");
                isChanged = true;
            }
        });
        saturday_delete_button2 = findViewById(R.id.saturday_delete_button2);
        // Resets Saturday's second slot through saturdayHour2.
        saturday_delete_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.saturdayHour2 = new RDPeakHour();
                saturday_closing_time2.setText("");
                saturday_opening_time2.setText("");
                saturday_prep_time2.setText("");
                saturday_prep_time2.setHint("Prep time");
                removeLabel(saturday_closing_label2);
                removeLabel(saturday_opening_label2);
                removeLabel(saturday_prep_time_label2);
                saturday_closing_time2.setTextColor(getResources().getColor(R.color.lightGray));
                saturday_closing_time2.setHint("End time");
                saturday_opening_time2.setHint("Start time");
                isChanged = true;
            }
        });
        sunday_closing_time = findViewById(R.id.sunday_closing_time);
        sunday_closing_button = findViewById(R.id.sunday_closing_button);
        // Sunday end time, in sundayHour.closingHour.
        sunday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.sundayHour == null) store.peakOnlineHours.sundayHour = new RDPeakHour();
                store.peakOnlineHours.sundayHour.closingHour = selectedTime;
                sunday_closing_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour.closingHour));
                addLabel(sunday_closing_label);
                sunday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        sunday_opening_time = findViewById(R.id.sunday_opening_time);
        sunday_opening_button = findViewById(R.id.sunday_opening_button);
        // Sunday start time. Here the colour is set before the label is shown, which has no
        // visible effect on the result.
        sunday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.sundayHour == null) store.peakOnlineHours.sundayHour = new RDPeakHour();
                store.peakOnlineHours.sundayHour.openingHour = selectedTime;
                sunday_opening_time.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour.openingHour));

                sunday_opening_time.setTextColor(Color.WHITE);
                addLabel(sunday_opening_label);
                isChanged = true;
            }
        });
        sunday_closing_time2 = findViewById(R.id.sunday_closing_time2);
        sunday_closing_button2 = findViewById(R.id.sunday_closing_button2);
        // Sunday second-slot end time, in sundayHour2.closingHour.
        sunday_closing_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.sundayHour2 == null) store.peakOnlineHours.sundayHour2 = new RDPeakHour();
                store.peakOnlineHours.sundayHour2.closingHour = selectedTime;
                sunday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour2.closingHour));
                addLabel(sunday_closing_label2);
                sunday_closing_time2.setTextColor(Color.WHITE);
                isChanged = true;
            }
        });
        sunday_opening_time2 = findViewById(R.id.sunday_opening_time2);
        sunday_opening_button2 = findViewById(R.id.sunday_opening_button2);
        // Sunday second-slot start time, in sundayHour2.openingHour.
        sunday_opening_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                if(store.peakOnlineHours.sundayHour2 == null) store.peakOnlineHours.sundayHour2 = new RDPeakHour();
                store.peakOnlineHours.sundayHour2.openingHour = selectedTime;
                sunday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour2.openingHour));
                sunday_opening_time2.setTextColor(Color.WHITE);
                addLabel(sunday_opening_label2);
                isChanged = true;
            }
        });
        sunday_prep_time = findViewById(R.id.sunday_prep_time);
        removeLabel(sunday_prep_time_label);
        // Sunday first-slot prep field, same pattern as the other days.
        sunday_prep_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = sunday_prep_time;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b){
                    sunday_prep_time.clearFocus();
                    if(sunday_prep_time.getText().length() == 0){
                        removeLabel(sunday_prep_time_label);
                        sunday_prep_time.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(sunday_prep_time_label);
                    sunday_prep_time.setHint("");
                    sunday_prep_time_label.setTextColor(getResources().getColor(R.color.lightGray));
                    sunday_prep_time_label.setText("Prep Time");
                }
            }
        });
        removeLabel(sunday_prep_time_label2);
        sunday_prep_time2 = findViewById(R.id.sunday_prep_time2);
        // Sunday second-slot prep field, the last of the fourteen prep inputs.
        sunday_prep_time2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                selectedEditText = sunday_prep_time2;
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+b);
                if(!b) {
                    sunday_prep_time2.clearFocus();
                    if (sunday_prep_time2.getText().length() == 0) {
                        removeLabel(sunday_prep_time_label2);
                        sunday_prep_time2.setHint("Prep Time");
                    }
                }
                else {
                    addLabel(sunday_prep_time_label2);
                    sunday_prep_time2.setHint("");
                    sunday_prep_time_label2.setTextColor(getResources().getColor(R.color.lightGray));
                    sunday_prep_time_label2.setText("Prep Time");
                }
            }
        });
        sunday_delete_button = findViewById(R.id.sunday_delete_button);
        // Resets Sunday's first slot and clears its fields to hints.
        sunday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.sundayHour = new RDPeakHour();
                sunday_closing_time.setText("");
                sunday_opening_time.setText("");
                sunday_prep_time.setText("");
                sunday_prep_time.setHint("Prep time");
                removeLabel(sunday_closing_label);
                removeLabel(sunday_opening_label);
                removeLabel(sunday_prep_time_label);
                sunday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                sunday_closing_time.setHint("End time");
                sunday_opening_time.setHint("Start time");
                isChanged = true;
            }
        });
        sunday_delete_button2 = findViewById(R.id.sunday_delete_button2);
        // Resets Sunday's second slot through sundayHour2.
        sunday_delete_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(store.peakOnlineHours == null) store.peakOnlineHours = new RDPeakOnlineHours();
                store.peakOnlineHours.sundayHour2 = new RDPeakHour();
                sunday_closing_time2.setText("");
                sunday_opening_time2.setText("");
                sunday_prep_time2.setText("");
                sunday_prep_time2.setHint("Prep time");
                removeLabel(sunday_closing_label2);
                removeLabel(sunday_opening_label2);
                removeLabel(sunday_prep_time_label2);
                sunday_closing_time2.setTextColor(getResources().getColor(R.color.lightGray));
                sunday_closing_time2.setHint("End time");
                sunday_opening_time2.setHint("Start time");
                isChanged = true;
            }
        });
        // Runs after every view is bound and after all prep labels are hidden, so it can safely
        // show the saved values and their labels.
        updateUI();
        time_button = findViewById(R.id.time_button);
        time_button_backing = findViewById(R.id.time_button_backing);
        // The time button only opens the picker. Choosing a time does not write any slot by
        // itself; the user must still tap a start or end button.
        time_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One loaded Animation instance drives both the button and its backing, so they
                // pop in step.
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                time_button.startAnimation(animation);
                time_button_backing.startAnimation(animation);
                timeButtonPressed();
            }
        });
    }
    /**
     * Shows a TimePickerFragment under the tag "time picker". The time the user picks reaches this
     * activity only through onTimeSet, which replaces selectedTime.
     */
    public void timeButtonPressed(){
        DialogFragment dialogFragment = new TimePickerFragment();
        dialogFragment.show(getSupportFragmentManager(), "time picker");
    }
    /**
     * Shared exit path for the close button and the back key. Only a changed store is completed,
     * parsed and broadcast; finish runs in both cases.
     */
    @Override
    public void onBackPressed() {
        if(isChanged) {
            // Every one of the fourteen slots is made non-null before the prep parsing below,
            // which writes prepTime into each slot without further checks.
            if (store.peakOnlineHours == null)
                store.peakOnlineHours = new RDPeakOnlineHours();
            if (store.peakOnlineHours.mondayHour == null)
                store.peakOnlineHours.mondayHour = new RDPeakHour();
            if (store.peakOnlineHours.mondayHour2 == null)
                store.peakOnlineHours.mondayHour2 = new RDPeakHour();
            if (store.peakOnlineHours.tuesdayHour == null)
                store.peakOnlineHours.tuesdayHour = new RDPeakHour();
            if (store.peakOnlineHours.tuesdayHour2 == null)
                store.peakOnlineHours.tuesdayHour2 = new RDPeakHour();
            if (store.peakOnlineHours.wednesdayHour == null)
                store.peakOnlineHours.wednesdayHour = new RDPeakHour();
            if (store.peakOnlineHours.wednesdayHour2 == null)
                store.peakOnlineHours.wednesdayHour2 = new RDPeakHour();
            if (store.peakOnlineHours.thursdayHour == null)
                store.peakOnlineHours.thursdayHour = new RDPeakHour();
            if (store.peakOnlineHours.thursdayHour2 == null)
                store.peakOnlineHours.thursdayHour2 = new RDPeakHour();
            if (store.peakOnlineHours.fridayHour == null)
                store.peakOnlineHours.fridayHour = new RDPeakHour();
            if (store.peakOnlineHours.fridayHour2 == null)
                store.peakOnlineHours.fridayHour2 = new RDPeakHour();
            if (store.peakOnlineHours.saturdayHour == null)
                store.peakOnlineHours.saturdayHour = new RDPeakHour();
            if (store.peakOnlineHours.saturdayHour2 == null)
                store.peakOnlineHours.saturdayHour2 = new RDPeakHour();
            if (store.peakOnlineHours.sundayHour == null)
                store.peakOnlineHours.sundayHour = new RDPeakHour();
            if (store.peakOnlineHours.sundayHour2 == null)
                store.peakOnlineHours.sundayHour2 = new RDPeakHour();
            // Prep text becomes a long: " min" is stripped, empty text becomes 0, and anything
            // else goes to Long.parseLong. Example: "20 min" gives "20" and stores 20. Text such
            // as "20 mins" leaves "20s", and Long.parseLong throws NumberFormatException for it.
            String monday_prep_time_string = monday_prep_time.getText().toString();
            monday_prep_time_string = monday_prep_time_string.replaceAll(" min", "");
            if (monday_prep_time_string.equals("")) store.peakOnlineHours.mondayHour.prepTime = 0;
            else store.peakOnlineHours.mondayHour.prepTime = Long.parseLong(monday_prep_time_string);
            // Same parsing for Monday's second slot into mondayHour2.prepTime. Each field is read
            // on its own, so one empty field does not affect the others.
            String monday_prep_time_string2 = monday_prep_time2.getText().toString();
            monday_prep_time_string2 = monday_prep_time_string2.replaceAll(" min", "");
            if (monday_prep_time_string2.equals("")) store.peakOnlineHours.mondayHour2.prepTime = 0;
            else store.peakOnlineHours.mondayHour2.prepTime = Long.parseLong(monday_prep_time_string2);
            // Tuesday first slot. Clearing the field stores 0, matching the zero-means-unset rule
            // that updateUI applies when the screen is next filled.
            String tuesday_prep_time_string = tuesday_prep_time.getText().toString();
            tuesday_prep_time_string = tuesday_prep_time_string.replaceAll(" min", "");
            if (tuesday_prep_time_string.equals("")) store.peakOnlineHours.tuesdayHour.prepTime = 0;
            else store.peakOnlineHours.tuesdayHour.prepTime = Long.parseLong(tuesday_prep_time_string);
            String tuesday_prep_time_string2 = tuesday_prep_time2.getText().toString();
            tuesday_prep_time_string2 = tuesday_prep_time_string2.replaceAll(" min", "");
            if (tuesday_prep_time_string2.equals("")) store.peakOnlineHours.tuesdayHour2.prepTime = 0;
            else
                store.peakOnlineHours.tuesdayHour2.prepTime = Long.parseLong(tuesday_prep_time_string2);
            String wednesday_prep_time_string = wednesday_prep_time.getText().toString();
            wednesday_prep_time_string = wednesday_prep_time_string.replaceAll(" min", "");
            if (wednesday_prep_time_string.equals(""))
                store.peakOnlineHours.wednesdayHour.prepTime = 0;
            else
                store.peakOnlineHours.wednesdayHour.prepTime = Long.parseLong(wednesday_prep_time_string);
            String wednesday_prep_time_string2 = wednesday_prep_time2.getText().toString();
            wednesday_prep_time_string2 = wednesday_prep_time_string2.replaceAll(" min", "");
            if (wednesday_prep_time_string2.equals(""))
                store.peakOnlineHours.wednesdayHour2.prepTime = 0;
            else
                store.peakOnlineHours.wednesdayHour2.prepTime = Long.parseLong(wednesday_prep_time_string2);
            String thursday_prep_time_string = thursday_prep_time.getText().toString();
            thursday_prep_time_string = thursday_prep_time_string.replaceAll(" min", "");
            if (thursday_prep_time_string.equals("")) store.peakOnlineHours.thursdayHour.prepTime = 0;
            else
                store.peakOnlineHours.thursdayHour.prepTime = Long.parseLong(thursday_prep_time_string);
            String thursday_prep_time_string2 = thursday_prep_time2.getText().toString();
            thursday_prep_time_string2 = thursday_prep_time_string2.replaceAll(" min", "");
            if (thursday_prep_time_string2.equals(""))
                store.peakOnlineHours.thursdayHour2.prepTime = 0;
            else
                store.peakOnlineHours.thursdayHour2.prepTime = Long.parseLong(thursday_prep_time_string2);
            String friday_prep_time_string = friday_prep_time.getText().toString();
            friday_prep_time_string = friday_prep_time_string.replaceAll(" min", "");
            if (friday_prep_time_string.equals("")) store.peakOnlineHours.fridayHour.prepTime = 0;
            else store.peakOnlineHours.fridayHour.prepTime = Long.parseLong(friday_prep_time_string);
            // Friday second slot, parsed into fridayHour2.prepTime with the same strip-then-parse
            // steps.
            String fridayHour2_prep_time_string2 = friday_prep_time2.getText().toString();
            fridayHour2_prep_time_string2 = fridayHour2_prep_time_string2.replaceAll(" min", "");
            if (fridayHour2_prep_time_string2.equals(""))
                store.peakOnlineHours.fridayHour2.prepTime = 0;
            else
                store.peakOnlineHours.fridayHour2.prepTime = Long.parseLong(fridayHour2_prep_time_string2);
            String saturday_prep_time_string = saturday_prep_time.getText().toString();
            saturday_prep_time_string = saturday_prep_time_string.replaceAll(" min", "");
            if (saturday_prep_time_string.equals("")) store.peakOnlineHours.saturdayHour.prepTime = 0;
            else
                store.peakOnlineHours.saturdayHour.prepTime = Long.parseLong(saturday_prep_time_string);
            String saturday_prep_time_string2 = saturday_prep_time2.getText().toString();
            saturday_prep_time_string2 = saturday_prep_time_string2.replaceAll(" min", "");
            if (saturday_prep_time_string2.equals(""))
                store.peakOnlineHours.saturdayHour2.prepTime = 0;
            else
                store.peakOnlineHours.saturdayHour2.prepTime = Long.parseLong(saturday_prep_time_string2);
            String sunday_prep_time_string = sunday_prep_time.getText().toString();
            sunday_prep_time_string = sunday_prep_time_string.replaceAll(" min", "");
            if (sunday_prep_time_string.equals("")) store.peakOnlineHours.sundayHour.prepTime = 0;
            else store.peakOnlineHours.sundayHour.prepTime = Long.parseLong(sunday_prep_time_string);
            // Sunday second slot, the last of the fourteen prep values written before the store is
            // serialized.
            String sunday_prep_time_string2 = sunday_prep_time2.getText().toString();
            sunday_prep_time_string2 = sunday_prep_time_string2.replaceAll(" min", "");
            if (sunday_prep_time_string2.equals("")) store.peakOnlineHours.sundayHour2.prepTime = 0;
            else
                store.peakOnlineHours.sundayHour2.prepTime = Long.parseLong(sunday_prep_time_string2);
            // Sends the whole edited store as JSON on the local "fetchStoreWithKey" action with
            // hasChanged set to true. Only receivers registered with this process's
            // LocalBroadcastManager for that action get it.
            Intent intent = new Intent("fetchStoreWithKey");
            intent.putExtra("store", new Gson().toJson(store));
            intent.putExtra("hasChanged", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Finishes without calling super.onBackPressed. The activity closes whether or not
        // anything was broadcast.
        finish();
    }
    /**
     * Hides a floating label with the zoom_out animation. It uses INVISIBLE rather than GONE, so
     * the label keeps its space and the layout does not shift.
     */
    public void removeLabel(final TextView label){
        label.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
        label.setVisibility(View.INVISIBLE);
    }
    /**
     * Shows a floating label with the zoom_in animation. It is called even when the label is
     * already visible, which replays the animation.
     */
    public void addLabel(final TextView label){
        label.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        label.setVisibility(View.VISIBLE);
    }
    /**
     * Turns the picked hour and minute into epoch milliseconds on today's date and keeps them in
     * selectedTime. Only HOUR_OF_DAY and MINUTE are set, so seconds and milliseconds keep the
     * current clock's values. Example: picking 14:30 at 09:12:45.300 gives today at 14:30:45.300.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Calendar.getInstance uses the default time zone and locale, so the stored millis depend
        // on the device's zone when the time is set.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Nothing is written to the store here. A day's start or end button must be tapped to copy
        // this value into a slot.
        selectedTime = c.getTimeInMillis();
    }
}
