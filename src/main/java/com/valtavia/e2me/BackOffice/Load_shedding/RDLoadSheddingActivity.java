/*
 * Lets a user edit a store's load-shedding window: an opening and a closing time, an on/off
 * suspension switch, and an exclusion label that is set on a separate screen. The store arrives as
 * JSON in the launching intent and is edited in place through tradingHours.loadSheddingHours. On
 * back press it is broadcast as JSON under "fetchStoreWithKey", but only if something changed. A
 * time is entered in two steps: the picker stores the chosen time in selectedTime through
 * onTimeSet, then the opening or closing button copies that value into the hours. The exclusion
 * screens return an updated store through two local broadcasts, and updateUI redraws the switch,
 * rows and status from the current hours.
 */
package com.valtavia.e2me.BackOffice.Load_shedding;

import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.Load_shedding.Sections.RDLoadSheddingSectionExclActivity;
import com.valtavia.e2me.BackOffice.Load_shedding.SuperSections.RDLoadSheddingSuperExclActivity;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.TimePickerFragment;
import com.valtavia.e2me.models.DayHours;
import com.google.gson.Gson;

import java.util.Calendar;

public class RDLoadSheddingActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {


    private Button monday_opening_button, monday_closing_button;
    private TextView monday_opening_label, monday_closing_label;
    private TextView monday_opening_time, monday_closing_time;
    private View monday_opening_line, monday_closing_line;
    /**
     * Once onCreate has run, this is the same object as store.tradingHours, and both receivers
     * reassign the two together. Edits made through it therefore land in the store that
     * onBackPressed serializes.
     */
    private TradingHours tradingHours;
    private Switch monday_switch;
    private TextView switchLabel;
    private RDStore store;

    /**
     * Last picked time in epoch milliseconds. It starts as the moment the screen opened, so
     * pressing the opening or closing button before any pick stores the current time.
     */
    private long selectedTime;
    private View load_shedding_delete_view;
    private Button load_shedding_button;
    public TextView load_shedding_label;
    public EditText load_shedding_edit_text;
    private Button time_button;
    private View time_button_backing;


    /**
     * Set by every edit, and also when the exclusion screen is opened. Only when it is true does
     * onBackPressed send the store back to the caller.
     */
    private boolean isChanged;
    private RDSuperSection superSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_shedding);

        // The caller must supply the store as JSON under the "store" extra; its tradingHours is
        // read straight away below.
        Gson gson = new Gson();
        String storeJson = getIntent().getStringExtra("store");
        store = gson.fromJson(storeJson, RDStore.class);
        tradingHours = store.tradingHours;
        selectedTime = System.currentTimeMillis();


        monday_opening_label = findViewById(R.id.monday_opening_label);
        monday_closing_label = findViewById(R.id.monday_closing_label);

        monday_opening_time = findViewById(R.id.monday_opening_time);
        monday_opening_button = findViewById(R.id.monday_opening_button);
        // Applies the time last chosen in the picker as the opening time, so the picker has to be
        // used before this button for a specific time.
        monday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }
                if (tradingHours.loadSheddingHours == null) {
                    tradingHours.loadSheddingHours = new DayHours();
                }
                tradingHours.loadSheddingHours.openingHour = selectedTime;
                monday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.loadSheddingHours.openingHour));
                // The floating label is shown only while the field holds a value; the reset button
                // and the initial load hide it again when the time is zero.
                addLabel(monday_opening_label);
                monday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
                load_shedding_delete_view.setVisibility(View.VISIBLE);

                // Re-derives the Active/Not Active status, since the new window may now include or
                // exclude the current moment.
                updateUI();

            }
        });

        monday_closing_time = findViewById(R.id.monday_closing_time);
        monday_closing_button = findViewById(R.id.monday_closing_button);
        // Same two-step flow as the opening button, but writes the picked time into closingHour.
        monday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }
                if (tradingHours.loadSheddingHours == null) {
                    tradingHours.loadSheddingHours = new DayHours();
                }
                tradingHours.loadSheddingHours.closingHour = selectedTime;
                monday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.loadSheddingHours.closingHour));
                addLabel(monday_closing_label);
                monday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;

                load_shedding_delete_view.setVisibility(View.VISIBLE);

                updateUI();



            }
        });

        load_shedding_delete_view = findViewById(R.id.load_shedding_delete_view);

        load_shedding_button = findViewById(R.id.load_shedding_button);
        // Clears the whole window rather than one end, then hides the delete view because there is
        // nothing left to clear.
        load_shedding_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (tradingHours.loadSheddingHours == null) {
                    tradingHours.loadSheddingHours = new DayHours();
                }

                monday_closing_time.setText("");
                monday_opening_time.setText("");

                // Zero is the "unset" marker: when the screen loads, a time is shown only if it is
                // greater than zero.
                tradingHours.loadSheddingHours.closingHour = 0;
                tradingHours.loadSheddingHours.openingHour = 0;

                removeLabel(monday_closing_label);
                removeLabel(monday_opening_label);

                monday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));

                monday_closing_time.setHint("Start Time");
                monday_opening_time.setHint("End Time");

                isChanged = true;

                load_shedding_delete_view.setVisibility(View.GONE);
                updateUI();

            }
        });

        switchLabel = findViewById(R.id.switchLabel);

        monday_opening_line = findViewById(R.id.monday_opening_line);
        monday_closing_line = findViewById(R.id.monday_closing_line);

        monday_switch = findViewById(R.id.monday_switch);
        // Guarantees that tradingHours and loadSheddingHours exist before the switch listener and
        // updateUI dereference them. A newly made TradingHours is also attached to the store so
        // that edits reach what is sent back.
        if (tradingHours == null) {
            tradingHours = new TradingHours();
            store.tradingHours = tradingHours;
        }
        if (tradingHours.loadSheddingHours == null) {
            tradingHours.loadSheddingHours = new DayHours();
        }
        // isOffline is the inverse of the switch: off means suspended, which hides the time rows
        // and the delete view. updateUI calls setChecked, and that runs this listener whenever it
        // flips the state, so such a redraw also sets isChanged.
        monday_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChanged = true;
                if (isChecked) {
                    monday_closing_time.setVisibility(View.VISIBLE);
                    monday_opening_time.setVisibility(View.VISIBLE);
                    monday_opening_label.setVisibility(View.VISIBLE);
                    monday_closing_label.setVisibility(View.VISIBLE);
                    tradingHours.loadSheddingHours.isOffline = false;
                    monday_opening_line.setVisibility(View.VISIBLE);
                    monday_closing_line.setVisibility(View.VISIBLE);

                    // The status text depends on DayHours.isLoadSheddingActive for the stored
                    // hours: white "Active" when it returns true, grey "Not Active" otherwise.
                    if (tradingHours.loadSheddingHours != null
                            && DayHours.isLoadSheddingActive(tradingHours.loadSheddingHours)) {
                        switchLabel.setText("Active");
                        switchLabel.setTextColor(Color.WHITE);
                    } else {
                        switchLabel.setText("Not Active");
                        switchLabel.setTextColor(Color.GRAY);
                    }
                    load_shedding_delete_view.setVisibility(View.VISIBLE);

                } else {
                    tradingHours.loadSheddingHours.isOffline = true;
                    monday_closing_time.setVisibility(View.GONE);
                    monday_opening_time.setVisibility(View.GONE);
                    monday_opening_label.setVisibility(View.GONE);
                    monday_closing_label.setVisibility(View.GONE);
                    monday_opening_line.setVisibility(View.GONE);
                    monday_closing_line.setVisibility(View.GONE);

                    switchLabel.setText("Suspended");
                    switchLabel.setTextColor(Color.GRAY);

                    load_shedding_delete_view.setVisibility(View.GONE);

                }


            }
        });

        load_shedding_label = findViewById(R.id.load_shedding_label);
        load_shedding_edit_text = findViewById(R.id.load_shedding_edit_text);

        Button load_shedding_edit_text_button = findViewById(R.id.load_shedding_edit_text_button);
        // Opens the exclusion editor that matches the store's layout: the super-section screen if
        // hasSuperSections, otherwise the section screen. isChanged is set first, so a store
        // returned by broadcast is passed on at back press.
        load_shedding_edit_text_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChanged = true;
                Intent intent;
                if (store.hasSuperSections) {
                    intent = new Intent(getApplicationContext(), RDLoadSheddingSuperExclActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), RDLoadSheddingSectionExclActivity.class);
                }
                Gson gson = new Gson();
                // The editor receives a JSON copy, so its changes reach this screen only through
                // the updateLoadShedding broadcasts registered below.
                intent.putExtra("store", gson.toJson(store));
                startActivity(intent);
            }
        });

        // Runs before the fields are filled so that the switch and row visibility already match
        // isOffline.
        updateUI();



        // A label text that is present but empty still takes this branch here, whereas the
        // updateLoadShedding receiver treats empty text as absent.
        if (store.tradingHours.loadSheddingLabelTxt != null) {
            addLabel(load_shedding_label);
            load_shedding_edit_text.setTextColor(Color.WHITE);
            load_shedding_edit_text.setText(store.tradingHours.loadSheddingLabelTxt);


        } else {
            removeLabel(load_shedding_label);

        }

        // A stored time is shown only when it is positive; zero, as written by the reset button,
        // leaves the field empty with its label hidden.
        if (tradingHours != null && tradingHours.loadSheddingHours != null
                && tradingHours.loadSheddingHours.closingHour > 0) {
            monday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.loadSheddingHours.closingHour));
            addLabel(monday_closing_label);
            monday_closing_time.setTextColor(Color.WHITE);

        } else {
            removeLabel(monday_closing_label);

        }

        if (tradingHours != null && tradingHours.loadSheddingHours != null
                && tradingHours.loadSheddingHours.openingHour > 0) {
            monday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.loadSheddingHours.openingHour));
            addLabel(monday_opening_label);
            monday_opening_time.setTextColor(Color.WHITE);


        } else {
            removeLabel(monday_opening_label);

        }


        time_button = findViewById(R.id.time_button);
        time_button_backing = findViewById(R.id.time_button_backing);

        // The pop animation plays on both the button and its backing view so that they move
        // together before the picker opens.
        time_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animSlightPop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                time_button.startAnimation(animSlightPop);
                time_button_backing.startAnimation(animSlightPop);
                timeButtonPressed();

            }
        });

        // Both receivers stay registered for the activity's whole lifetime so that results from
        // the exclusion screens arrive even while this screen is in the background. They are
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateLoadShedding, new IntentFilter("updateLoadShedding"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateLoadSheddingSuperExcl, new IntentFilter("updateLoadSheddingSuperExcl"));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here releases the manager's reference to this activity's receivers once
        // the screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateLoadShedding);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateLoadSheddingSuperExcl);
    }

    /**
     * Shows the picker; the picked hour and minute come back through onTimeSet, which only updates
     * selectedTime, not any displayed field.
     */
    public void timeButtonPressed() {
        TimePickerFragment timePicker = new TimePickerFragment();
        timePicker.show(getSupportFragmentManager(), "time picker");

    }

    /**
     * Swaps in the store returned by the super-section exclusion screen. It does not redraw
     * anything or touch isChanged; the screen's button already set the flag before launching.
     */
    private BroadcastReceiver updateLoadSheddingSuperExcl = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            store = gson.fromJson(intent.getStringExtra("store"), RDStore.class);
            tradingHours = store.tradingHours;

        }
    };


    /**
     * Rebuilds switch state, row visibility, delete view and status text from tradingHours. The
     * order of its branches is offline first, then online, then the case where no hours object
     * exists yet.
     */
    private void updateUI() {
        if (tradingHours != null) {
            if (tradingHours.loadSheddingHours != null) {
                // A suspended window hides both time rows and the delete view and shows a grey
                // "Suspended" status instead of evaluating the hours.
                if (tradingHours.loadSheddingHours.isOffline) {
                    monday_switch.setChecked(false);
                    monday_closing_time.setVisibility(View.GONE);
                    monday_opening_time.setVisibility(View.GONE);
                    monday_opening_label.setVisibility(View.GONE);
                    monday_closing_label.setVisibility(View.GONE);
                    monday_opening_line.setVisibility(View.GONE);
                    monday_closing_line.setVisibility(View.GONE);

                    switchLabel.setText("Suspended");
                    switchLabel.setTextColor(Color.GRAY);

                    load_shedding_delete_view.setVisibility(View.GONE);

                } else {
                    // The online branch leaves the closing time's visibility to the switch
                    // listener, which setChecked runs only when the state actually changes.
                    monday_switch.setChecked(true);
                    load_shedding_delete_view.setVisibility(View.VISIBLE);
                    monday_opening_time.setVisibility(View.VISIBLE);
                    monday_opening_label.setVisibility(View.VISIBLE);
                    monday_closing_label.setVisibility(View.VISIBLE);
                    monday_opening_line.setVisibility(View.VISIBLE);
                    monday_closing_line.setVisibility(View.VISIBLE);

                    if (tradingHours.loadSheddingHours != null
                            && DayHours.isLoadSheddingActive(tradingHours.loadSheddingHours)) {
                        switchLabel.setText("Active");
                        switchLabel.setTextColor(Color.WHITE);
                    } else {
                        switchLabel.setText("Not Active");
                        switchLabel.setTextColor(Color.GRAY);
                    }

                }
            } else {
                // With no hours object, the null check makes the status read "Not Active" while
                // the rows stay visible.
                monday_switch.setChecked(true);
                load_shedding_delete_view.setVisibility(View.VISIBLE);
                monday_opening_time.setVisibility(View.VISIBLE);
                monday_opening_label.setVisibility(View.VISIBLE);
                monday_closing_label.setVisibility(View.VISIBLE);
                monday_opening_line.setVisibility(View.VISIBLE);
                monday_closing_line.setVisibility(View.VISIBLE);

                if (tradingHours.loadSheddingHours != null
                        && DayHours.isLoadSheddingActive(tradingHours.loadSheddingHours)) {
                    switchLabel.setText("Active");
                    switchLabel.setTextColor(Color.WHITE);
                } else {
                    switchLabel.setText("Not Active");
                    switchLabel.setTextColor(Color.GRAY);
                }

            }
        } else {
            monday_switch.setChecked(true);
            load_shedding_delete_view.setVisibility(View.VISIBLE);
            monday_opening_time.setVisibility(View.VISIBLE);
            monday_opening_label.setVisibility(View.VISIBLE);
            monday_closing_label.setVisibility(View.VISIBLE);
            monday_opening_line.setVisibility(View.VISIBLE);
            monday_closing_line.setVisibility(View.VISIBLE);

            if (tradingHours.loadSheddingHours != null
                    && DayHours.isLoadSheddingActive(tradingHours.loadSheddingHours)) {
                switchLabel.setText("Active");
                switchLabel.setTextColor(Color.WHITE);
            } else {
                switchLabel.setText("Not Active");
                switchLabel.setTextColor(Color.GRAY);
            }

        }
    }


    /**
     * Swaps in the store returned by the section exclusion screen and refreshes the exclusion
     * label from it. A null or empty text clears the field and hides its floating label.
     */
    private BroadcastReceiver updateLoadShedding = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Gson gson = new Gson();
            store = gson.fromJson(intent.getStringExtra("store"), RDStore.class);
            // Times set from here on go into the hours of the store that back sends.
            tradingHours = store.tradingHours;
            if (store.tradingHours.loadSheddingLabelTxt != null
                    && store.tradingHours.loadSheddingLabelTxt.length() > 0) {
                addLabel(load_shedding_label);
                load_shedding_edit_text.setText(store.tradingHours.loadSheddingLabelTxt);
                // Only a non-empty label marks the screen as changed here; an empty result relies
                // on the flag that the exclusion button already set.
                isChanged = true;
            } else {
                removeLabel(load_shedding_label);
                load_shedding_edit_text.setText("");
            }


        }
    };

    @Override
    public void onBackPressed() {
        // Without a change nothing is broadcast, so the caller keeps its own copy of the store;
        // finish runs in both cases.
        if (isChanged) {
            Intent intent = new Intent("fetchStoreWithKey");
            Gson gson = new Gson();
            intent.putExtra("store", gson.toJson(store));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }

    /**
     * INVISIBLE, not GONE, keeps the label's space in the layout, so the fields do not shift when
     * it hides.
     */
    public void removeLabel(TextView label) {
        Animation animZoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(animZoomOut);
        label.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of removeLabel: plays the zoom-in animation and makes the label visible again.
     */
    public void addLabel(TextView label) {
        Animation animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(animZoomIn);
        label.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        selectedTime = c.getTimeInMillis();
    }
}
