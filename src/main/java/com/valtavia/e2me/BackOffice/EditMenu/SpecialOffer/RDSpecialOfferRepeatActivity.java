/*
 * Lets the user pick the weekdays on which a special offer repeats and sends the edited offer back
 * to whoever opened the screen. The offer arrives as JSON in the "specialOffer" intent extra and
 * is parsed into one RDSpecialOffer whose repeatDays flags every click handler edits in place.
 * Each of the seven weekdays has a checkbox and a row button that run the same toggle, and an
 * every-day control sets or clears all seven at once. On leaving, closeView serialises the edited
 * offer back to JSON and sends it in a local broadcast before finishing. Every toggle reads a
 * view's selected state and then writes both its selected and checked states, so the two stay in
 * step.
 */
package com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.R;
import com.google.gson.Gson;

/**
 * The screen's state lives in two places that must agree: the checkbox views and the boolean
 * fields of specialOffer.repeatDays. Every click handler updates both together.
 */
public class RDSpecialOfferRepeatActivity extends AppCompatActivity {

    /**
     * Row buttons sit beside the checkboxes. Each one runs the same toggle as its checkbox, so a
     * tap on either changes the same day.
     */
    private Button close_button;
    private Button every_day_button;
    private Button monday_button;
    private Button every_tuesday_button;
    private Button every_wednesday_button;
    private Button every_thursday_button;
    private Button every_friday_button;
    private Button every_saturday_button;
    private Button every_sunday_button;

    /**
     * Each checkbox is driven by its selected flag rather than its checked flag. A click toggles
     * checked before the listener runs, but leaves selected alone, so handlers read isSelected()
     * and then set both flags to the new value.
     */
    private CheckBox every_day_checkbox;
    private CheckBox monday_checkbox;
    private CheckBox every_tuesday_checkbox;
    private CheckBox every_wednesday_checkbox;
    private CheckBox every_thursday_checkbox;
    private CheckBox every_friday_checkbox;
    private CheckBox every_saturday_checkbox;
    private CheckBox every_sunday_checkbox;

    private Boolean isChanged = false;

    /**
     * This is the single copy of the offer the screen edits. It is built from the incoming JSON in
     * onCreate and is the object serialised back in closeView, so every handler writes its day
     * flags directly into it.
     */
    private RDSpecialOffer specialOffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would find
        // nothing.
        setContentView(R.layout.activity_rdspecial_offer_repeat);

        TextView title_bar = findViewById(R.id.title);
        title_bar.setText("Repeat Days");

        Intent intent = getIntent();
        // Gson builds a fresh object from the JSON string, so edits here do not reach the caller's
        // object. They only travel back through the broadcast in closeView.
        specialOffer = new Gson().fromJson(intent.getStringExtra("specialOffer"),RDSpecialOffer.class);

        // An offer saved without repeat days gets an empty RDRepeatDays here. Every handler and
        // updateUi can then dereference repeatDays without a check.
        if (specialOffer.repeatDays == null) {
            specialOffer.repeatDays = new RDRepeatDays();
        }

        close_button = findViewById(R.id.close_button);
        // Closing goes through closeView, the same path as back press, so the current selection is
        // always broadcast before the screen finishes.
        close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeView();
            }
        });

        every_day_checkbox = findViewById(R.id.every_day_checkbox);

        // This listener calls setDayBoxes, which uses the seven day checkbox fields assigned
        // further down. That works because a click can only arrive after onCreate has finished
        // assigning them all.
        every_day_checkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Turning every-day off clears all seven days, and turning it on sets all seven.
                // For example, if Monday and Friday were on and every-day was off, one click
                // leaves all seven flags true.
                if (every_day_checkbox.isSelected()) {
                    every_day_checkbox.setSelected(false);
                    every_day_checkbox.setChecked(false);
                    // The day checkboxes are updated as a group, and the seven repeatDays fields
                    // below are written one by one to match.
                    setDayBoxes(false);
                    specialOffer.repeatDays.isMonday = false;
                    specialOffer.repeatDays.isTuesday = false;
                    specialOffer.repeatDays.isWednesday = false;
                    specialOffer.repeatDays.isThursday = false;
                    specialOffer.repeatDays.isFriday = false;
                    specialOffer.repeatDays.isSaturday = false;
                    specialOffer.repeatDays.isSunday = false;
                }else{
                    every_day_checkbox.setSelected(true);
                    every_day_checkbox.setChecked(true);
                    setDayBoxes(true);
                    specialOffer.repeatDays.isMonday = true;
                    specialOffer.repeatDays.isTuesday = true;
                    specialOffer.repeatDays.isWednesday = true;
                    specialOffer.repeatDays.isThursday = true;
                    specialOffer.repeatDays.isFriday = true;
                    specialOffer.repeatDays.isSaturday = true;
                    specialOffer.repeatDays.isSunday = true;
                }
            }
        });

        // This does the same as the every-day checkbox listener, but spells out each day's view
        // and flag instead of calling setDayBoxes. A change to one of the two should be made to
        // both.
        every_day_button = findViewById(R.id.every_day_button);
        every_day_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // This branches on the checkbox's selected state, not on the button, so a tap on
                // the row and a tap on the box share one source of truth.
                if (every_day_checkbox.isSelected()) {
                    every_day_checkbox.setSelected(false);
                    every_day_checkbox.setChecked(false);

                    monday_checkbox.setSelected(false);
                    monday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isMonday = false;

                    every_tuesday_checkbox.setSelected(false);
                    every_tuesday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isTuesday = false;

                    every_wednesday_checkbox.setSelected(false);
                    every_wednesday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isWednesday = false;

                    every_thursday_checkbox.setSelected(false);
                    every_thursday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isThursday = false;

                    every_friday_checkbox.setSelected(false);
                    every_friday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isFriday = false;

                    every_saturday_checkbox.setSelected(false);
                    every_saturday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isSaturday = false;

                    every_sunday_checkbox.setSelected(false);
                    every_sunday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isSunday = false;
                }else{
                    every_day_checkbox.setSelected(true);
                    every_day_checkbox.setChecked(true);

                    monday_checkbox.setSelected(true);
                    monday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isMonday = true;

                    every_tuesday_checkbox.setSelected(true);
                    every_tuesday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isTuesday = true;

                    every_wednesday_checkbox.setSelected(true);
                    every_wednesday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isWednesday = true;

                    every_thursday_checkbox.setSelected(true);
                    every_thursday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isThursday = true;

                    every_friday_checkbox.setSelected(true);
                    every_friday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isFriday = true;

                    every_saturday_checkbox.setSelected(true);
                    every_saturday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isSaturday = true;

                    every_sunday_checkbox.setSelected(true);
                    every_sunday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isSunday = true;
                }
            }
        });

        // The seven weekday checkbox and button pairs below all follow this pattern, differing
        // only in which checkbox and which repeatDays field they touch.
        monday_checkbox = findViewById(R.id.monday_checkbox);
        monday_checkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Turning a day off also clears every-day, since not all seven days are on any
                // more. Turning a day on leaves the every-day box as it is, even when it makes all
                // seven true.
                if (monday_checkbox.isSelected()) {
                    monday_checkbox.setSelected(false);
                    monday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isMonday = false;
                    // clearEveryDay only changes the every-day view. No repeatDays field records
                    // every-day, because updateUi works it out from the seven day flags.
                    clearEveryDay();
                }else{
                    monday_checkbox.setSelected(true);
                    monday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isMonday = true;
                }
            }
        });

        // This mirrors the Monday checkbox listener. Both read monday_checkbox's selected flag, so
        // the row and the box cannot drift apart.
        monday_button = findViewById(R.id.monday_button);
        monday_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (monday_checkbox.isSelected()) {
                    monday_checkbox.setSelected(false);
                    monday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isMonday = false;
                    clearEveryDay();
                }else{
                    monday_checkbox.setSelected(true);
                    monday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isMonday = true;
                }
            }
        });

        // This has the same toggle as Monday, applied to the Tuesday box and the isTuesday flag.
        every_tuesday_checkbox = findViewById(R.id.every_tuesday_checkbox);
        every_tuesday_checkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_tuesday_checkbox.isSelected()) {
                    every_tuesday_checkbox.setSelected(false);
                    every_tuesday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isTuesday = false;
                    clearEveryDay();
                }else{
                    every_tuesday_checkbox.setSelected(true);
                    every_tuesday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isTuesday = true;
                }
            }
        });

        every_tuesday_button = findViewById(R.id.every_tuesday_button);
        every_tuesday_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_tuesday_checkbox.isSelected()) {
                    every_tuesday_checkbox.setSelected(false);
                    every_tuesday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isTuesday = false;
                    clearEveryDay();
                }else{
                    every_tuesday_checkbox.setSelected(true);
                    every_tuesday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isTuesday = true;
                }
            }
        });

        // This has the same toggle as Monday, applied to the Wednesday box and the isWednesday
        // flag.
        every_wednesday_checkbox = findViewById(R.id.every_wednesday_checkbox);
        every_wednesday_checkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_wednesday_checkbox.isSelected()) {
                    every_wednesday_checkbox.setSelected(false);
                    every_wednesday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isWednesday = false;
                    clearEveryDay();
                }else{
                    every_wednesday_checkbox.setSelected(true);
                    every_wednesday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isWednesday = true;
                }
            }
        });

        every_wednesday_button = findViewById(R.id.every_wednesday_button);
        every_wednesday_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_wednesday_checkbox.isSelected()) {
                    every_wednesday_checkbox.setSelected(false);
                    every_wednesday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isWednesday = false;
                    clearEveryDay();
                }else{
                    every_wednesday_checkbox.setSelected(true);
                    every_wednesday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isWednesday = true;
                }
            }
        });

        // This has the same toggle as Monday, applied to the Thursday box and the isThursday flag.
        every_thursday_checkbox = findViewById(R.id.every_thursday_checkbox);
        every_thursday_checkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_thursday_checkbox.isSelected()) {
                    every_thursday_checkbox.setSelected(false);
                    every_thursday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isThursday = false;
                    clearEveryDay();
                }else{
                    every_thursday_checkbox.setSelected(true);
                    every_thursday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isThursday = true;
                }
            }
        });

        every_thursday_button = findViewById(R.id.every_thursday_button);
        every_thursday_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_thursday_checkbox.isSelected()) {
                    every_thursday_checkbox.setSelected(false);
                    every_thursday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isThursday = false;
                    clearEveryDay();
                }else{
                    every_thursday_checkbox.setSelected(true);
                    every_thursday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isThursday = true;
                }
            }
        });

        // This has the same toggle as Monday, applied to the Friday box and the isFriday flag.
        every_friday_checkbox = findViewById(R.id.every_friday_checkbox);
        every_friday_checkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_friday_checkbox.isSelected()) {
                    every_friday_checkbox.setSelected(false);
                    every_friday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isFriday = false;
                    clearEveryDay();
                }else{
                    every_friday_checkbox.setSelected(true);
                    every_friday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isFriday = true;
                }
            }
        });

        every_friday_button = findViewById(R.id.every_friday_button);
        every_friday_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_friday_checkbox.isSelected()) {
                    every_friday_checkbox.setSelected(false);
                    every_friday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isFriday = false;
                    clearEveryDay();
                }else{
                    every_friday_checkbox.setSelected(true);
                    every_friday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isFriday = true;
                }
            }
        });

        // This has the same toggle as Monday, applied to the Saturday box and the isSaturday flag.
        every_saturday_checkbox = findViewById(R.id.every_saturday_checkbox);
        every_saturday_checkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_saturday_checkbox.isSelected()) {
                    every_saturday_checkbox.setSelected(false);
                    every_saturday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isSaturday = false;
                    clearEveryDay();
                }else{
                    every_saturday_checkbox.setSelected(true);
                    every_saturday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isSaturday = true;
                }
            }
        });

        every_saturday_button = findViewById(R.id.every_saturday_button);
        every_saturday_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_saturday_checkbox.isSelected()) {
                    every_saturday_checkbox.setSelected(false);
                    every_saturday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isSaturday = false;
                    clearEveryDay();
                }else{
                    every_saturday_checkbox.setSelected(true);
                    every_saturday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isSaturday = true;
                }
            }
        });

        // This has the same toggle as Monday, applied to the Sunday box and the isSunday flag.
        every_sunday_checkbox = findViewById(R.id.every_sunday_checkbox);
        every_sunday_checkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_sunday_checkbox.isSelected()) {
                    every_sunday_checkbox.setSelected(false);
                    every_sunday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isSunday = false;
                    clearEveryDay();
                }else{
                    every_sunday_checkbox.setSelected(true);
                    every_sunday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isSunday = true;
                }
            }
        });

        every_sunday_button = findViewById(R.id.every_sunday_button);
        every_sunday_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (every_sunday_checkbox.isSelected()) {
                    every_sunday_checkbox.setSelected(false);
                    every_sunday_checkbox.setChecked(false);
                    specialOffer.repeatDays.isSunday = false;
                    clearEveryDay();
                }else{
                    every_sunday_checkbox.setSelected(true);
                    every_sunday_checkbox.setChecked(true);
                    specialOffer.repeatDays.isSunday = true;
                }
            }
        });

        // updateUi has to run after every checkbox field above is assigned, because it writes to
        // all eight of them.
        updateUi();
    }

    /**
     * Copies the loaded repeat flags onto the views once at start-up. It only ever turns views on,
     * which is enough because freshly inflated checkboxes start unchecked and unselected.
     */
    private void updateUi()
    {
        // Every-day shows as on only when all seven flags are true. For example, with Saturday
        // false and the rest true, this test fails, every-day stays off, and the six true days are
        // checked below.
        if (specialOffer.repeatDays.isSunday && specialOffer.repeatDays.isMonday && specialOffer.repeatDays.isTuesday && specialOffer.repeatDays.isWednesday && specialOffer.repeatDays.isThursday && specialOffer.repeatDays.isFriday && specialOffer.repeatDays.isSaturday) {
            every_day_checkbox.setSelected(true);
            every_day_checkbox.setChecked(true);
        }

        if (specialOffer.repeatDays != null) {
            if (specialOffer.repeatDays.isMonday) {
                monday_checkbox.setSelected(true);
                monday_checkbox.setChecked(true);
            }
            if (specialOffer.repeatDays.isTuesday) {
                every_tuesday_checkbox.setChecked(true);
                every_tuesday_checkbox.setSelected(true);
            }
            if (specialOffer.repeatDays.isWednesday) {
                every_wednesday_checkbox.setChecked(true);
                every_wednesday_checkbox.setSelected(true);
            }
            if (specialOffer.repeatDays.isThursday) {
                every_thursday_checkbox.setChecked(true);
                every_thursday_checkbox.setSelected(true);
            }
            if (specialOffer.repeatDays.isFriday) {
                every_friday_checkbox.setChecked(true);
                every_friday_checkbox.setSelected(true);
            }
            if (specialOffer.repeatDays.isSaturday) {
                every_saturday_checkbox.setChecked(true);
                every_saturday_checkbox.setSelected(true);
            }
            if (specialOffer.repeatDays.isSunday) {
                every_sunday_checkbox.setChecked(true);
                every_sunday_checkbox.setSelected(true);
            }
        }
    }

    /**
     * Sets the seven weekday checkboxes together, writing selected and checked to the same value.
     * It does not touch repeatDays, so callers must update the flags themselves.
     */
    private void setDayBoxes(boolean on) {
        // The array is rebuilt on each call from the current fields. It must list exactly the
        // seven day boxes and not the every-day box.
        CheckBox[] boxes = {monday_checkbox, every_tuesday_checkbox, every_wednesday_checkbox,
                every_thursday_checkbox, every_friday_checkbox, every_saturday_checkbox, every_sunday_checkbox};
        for (CheckBox box : boxes) {
            box.setSelected(on);
            box.setChecked(on);
        }
    }

    /**
     * Turns the every-day control off in the view only, for use when a single day is unchecked.
     */
    private void clearEveryDay() {
        every_day_checkbox.setSelected(false);
        every_day_checkbox.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back press is routed to closeView instead of the default finish, so the edited days are
     * broadcast rather than dropped.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }

    /**
     * Hands the edited offer back and ends the screen. A receiver registered for this action name
     * on the local broadcast manager gets the full offer as JSON, not just the repeat days.
     */
    private void closeView() {
        // The action string is the only link to the receiver, so it must match the action the
        // listening side registers for.
        Intent localIntent = new Intent("updateSpecialOfferRepeatDays");
        // The whole offer is re-serialised under the same "specialOffer" key that onCreate read
        // from, so the receiver can parse it the same way.
        localIntent.putExtra("specialOffer", new Gson().toJson(specialOffer));
        // LocalBroadcastManager only delivers inside this app's process, and sendBroadcast queues
        // the message rather than delivering it during this call.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
        // The activity finishes right after the send, so all edits must already be in
        // specialOffer. Nothing made after this point is sent.
        finish();
    }

}
