/*
 * Lets a user edit weekly opening and closing times for one of five owners passed in as JSON
 * extras: a banner, a section, a super section with a special offer, a plain super section, or a
 * store. onCreate decodes the extras, picks the owner and points tradingHours at that owner's
 * hours object, fills in missing days, binds every day's views and listeners, then calls updateUI
 * to show the saved times. The time button stores a picked time in selectedTime through onTimeSet,
 * and each day's opening or closing button copies selectedTime into that day. So the time must be
 * picked before the day button is tapped. Day switches, delete buttons and the active switch all
 * edit the same shared object and set isChanged, and onBackPressed broadcasts the edited owner as
 * JSON only when isChanged is true.
 */
package com.valtavia.e2me.BackOffice;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOffer;
import com.valtavia.e2me.EditMenu.Banner.RDBanner;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.TimePickerFragment;
import com.valtavia.e2me.models.DayHours;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.Calendar;

/**
 * Implements TimePickerDialog.OnTimeSetListener, so onTimeSet is where a reported hour and minute
 * arrive. Almost all state is kept in fields because the many anonymous listeners built in
 * onCreate read and write those fields when they fire, not when they are created.
 */
public class RDTradingHoursActivity extends AppCompatActivity
        implements TimePickerDialog.OnTimeSetListener {

    /**
     * Set to true by every edit handler and never cleared. onBackPressed reads it to decide
     * whether any broadcast is sent at all. Each switch gets its initial checked state before its
     * listener is attached, so opening the screen alone leaves this false and closing an untouched
     * screen sends nothing.
     */
    private boolean isChanged;
    /**
     * Epoch milliseconds of the last chosen time. It is seeded in onCreate and replaced by
     * onTimeSet. Day buttons copy the whole long into a DayHours field, including the date part of
     * the moment it was built.
     */
    private long selectedTime;

    /**
     * Points at the owner's own hours object, not a copy. Every write through it therefore changes
     * the banner, section, super section or store that onBackPressed serializes. The same aliasing
     * lets the delete handlers write through the owner's path and still affect what this field
     * sees.
     */
    private TradingHours tradingHours;
    /**
     * The owners are decoded from intent extras, and any whose extra is absent stays null. Which
     * of them are non-null selects the editing mode, and the same checks are used in both onCreate
     * and onBackPressed.
     */
    private RDStore store;
    private RDBanner banner;
    private Section section;
    private RDSuperSection superSection;
    /**
     * Only whether it is non-null matters for the mode checks. Edits go to
     * superSection.specialOffer instead, and this decoded object is sent back unmodified next to
     * the super section.
     */
    private RDSpecialOffer specialOffer;


    /**
     * Given a 180-pixel bottom margin in every mode except the plain super-section one, where the
     * active row stays on screen.
     */
    private ScrollView review_scroll_view;

    /**
     * Visible only in the plain super-section mode. It writes tradingHoursDeActive with the
     * inverted sense: checked means not deactivated.
     */
    private Switch active_switch;

    /**
     * Each day group has a switch for the offline state and, for both opening and closing, a
     * floating label, a time text, a tap button and an underline view. It also has a delete row
     * holding the delete button. Tuesday through Sunday repeat the same shape.
     */
    private Switch monday_switch;
    private TextView monday_opening_label;
    private TextView monday_closing_label;
    private TextView monday_opening_time;
    private TextView monday_closing_time;
    private Button monday_opening_button;
    private Button monday_closing_button;
    private View monday_opening_line;
    private View monday_closing_line;
    private View monday_delete_view;
    private Button monday_delete_button;

    private Switch tuesday_switch;
    private TextView tuesday_opening_label;
    private TextView tuesday_closing_label;
    private TextView tuesday_opening_time;
    private TextView tuesday_closing_time;
    private Button tuesday_opening_button;
    private Button tuesday_closing_button;
    private View tuesday_opening_line;
    private View tuesday_closing_line;
    private View tuesday_delete_view;
    private Button tuesday_delete_button;

    private Switch wednesday_switch;
    private TextView wednesday_opening_label;
    private TextView wednesday_closing_label;
    private TextView wednesday_opening_time;
    private TextView wednesday_closing_time;
    private Button wednesday_opening_button;
    private Button wednesday_closing_button;
    private View wednesday_opening_line;
    private View wednesday_closing_line;
    private View wednesday_delete_view;
    private Button wednesday_delete_button;

    private Switch thursday_switch;
    private TextView thursday_opening_label;
    private TextView thursday_closing_label;
    private TextView thursday_opening_time;
    private TextView thursday_closing_time;
    private Button thursday_opening_button;
    private Button thursday_closing_button;
    private View thursday_opening_line;
    private View thursday_closing_line;
    private View thursday_delete_view;
    private Button thursday_delete_button;

    private Switch friday_switch;
    private TextView friday_opening_label;
    private TextView friday_closing_label;
    private TextView friday_opening_time;
    private TextView friday_closing_time;
    private Button friday_opening_button;
    private Button friday_closing_button;
    private View friday_opening_line;
    private View friday_closing_line;
    private View friday_delete_view;
    private Button friday_delete_button;

    /**
     * Second Friday slot, backed by fridayHours2. It has no switch of its own and is shown or
     * hidden by friday_switch together with the first slot.
     */
    private TextView friday_opening_label2;
    private TextView friday_closing_label2;
    private TextView friday_opening_time2;
    private TextView friday_closing_time2;
    private Button friday_opening_button2;
    private Button friday_closing_button2;
    private View friday_opening_line2;
    private View friday_closing_line2;
    private View friday_delete_view2;
    private Button friday_delete_button2;

    private Switch saturday_switch;
    private TextView saturday_opening_label;
    private TextView saturday_closing_label;
    private TextView saturday_opening_time;
    private TextView saturday_closing_time;
    private Button saturday_opening_button;
    private Button saturday_closing_button;
    private View saturday_opening_line;
    private View saturday_closing_line;
    private View saturday_delete_view;
    /**
     * Bound to the saturday_delete_button id; the field name is used as spelled.
     */
    private Button saterday_delete_button;

    private Switch sunday_switch;
    private TextView sunday_opening_label;
    private TextView sunday_closing_label;
    private TextView sunday_opening_time;
    private TextView sunday_closing_time;
    private Button sunday_opening_button;
    private Button sunday_closing_button;
    private View sunday_opening_line;
    private View sunday_closing_line;
    private View sunday_delete_view;
    private Button sunday_delete_button;

    /**
     * Its text mirrors active_switch: "Active" when checked, "Not Active" otherwise.
     */
    private TextView active_label;
    /**
     * Pressing it opens the time picker. The backing view is animated together with it so the two
     * pop as one control.
     */
    private Button time_button;
    private View time_button_backing;


    /**
     * The order of steps matters. Extras are decoded before the mode is chosen, the mode sets
     * tradingHours before missing days are filled, every view is bound before any listener can
     * fire, and updateUI runs last once all time texts, labels and delete rows exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_hours);
        // The root view group is what the blur view samples from.
        final ViewGroup root = findViewById(R.id.root);

        // RDFileManager is given the image view under the blur, so the blur has a backdrop to
        // render.
        final ImageView imageView = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);
        BlurView blurView = findViewById(R.id.blurView);
        final Drawable windowBackground = getWindow().getDecorView().getBackground();

        // Blurs the root content at radius 15 using the window background as the clear drawable.
        // With auto update off, the blur is not recomputed on every frame.
        blurView.setupWith(root)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        // Gson returns null when fromJson is given a null string. An absent extra therefore leaves
        // the matching owner null, and that null is what steers the mode branches below.
        Gson gson = new Gson();
        store = gson.fromJson(getIntent().getStringExtra("store"), RDStore.class);
        superSection = gson.fromJson(getIntent().getStringExtra("superSection"), RDSuperSection.class);
        specialOffer = gson.fromJson(getIntent().getStringExtra("specialOffer"), RDSpecialOffer.class);
        section = gson.fromJson(getIntent().getStringExtra("section"), Section.class);
        banner = gson.fromJson(getIntent().getStringExtra("banner"), RDBanner.class);

        // These three are bound before the mode branches because the branches hide or resize them.
        active_label = findViewById(R.id.active_label);
        active_switch = findViewById(R.id.active_switch);
        review_scroll_view = findViewById(R.id.review_scroll_view);

        // Banner mode creates a missing special offer and its online hours on the banner itself.
        // tradingHours then aliases an object the banner owns, so edits travel with the banner
        // when it is serialized on back.
        if (this.banner != null) {

            if (banner.specialOffer == null) {
                banner.specialOffer = new RDSpecialOffer();
            }

            if (banner.specialOffer.offerOnlineHours == null) {
                banner.specialOffer.offerOnlineHours = new TradingHours();
            }

            // The deactivate toggle only applies to plain super-section hours, so the active row
            // is hidden here.
            active_switch.setVisibility(View.GONE);
            active_label.setVisibility(View.GONE);

            tradingHours = banner.specialOffer.offerOnlineHours;
            // LayoutParams margins are raw pixels, so 180 is not scaled by screen density.
            // setLayoutParams requests a layout pass with the new margin.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) review_scroll_view.getLayoutParams();
            layoutParams.bottomMargin = 180;
            review_scroll_view.setLayoutParams(layoutParams);

        } else if (section != null) {

            // Section mode follows the banner pattern, but on section.specialOffer. It is only
            // reached when no banner extra was given.
            if (section.specialOffer == null) {
                section.specialOffer = new RDSpecialOffer();
            }

            if (section.specialOffer.offerOnlineHours == null) {
                section.specialOffer.offerOnlineHours = new TradingHours();
            }

            active_switch.setVisibility(View.GONE);
            active_label.setVisibility(View.GONE);

            tradingHours = section.specialOffer.offerOnlineHours;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) review_scroll_view.getLayoutParams();
            layoutParams.bottomMargin = 180;
            review_scroll_view.setLayoutParams(layoutParams);

        } else if (specialOffer != null && superSection != null) {

            // This case is checked before the plain super-section case because both require
            // superSection. The hours edited are superSection.specialOffer.offerOnlineHours,
            // created on demand, and not anything inside the separately decoded specialOffer.
            if (superSection.specialOffer == null) {
                superSection.specialOffer = new RDSpecialOffer();
            }

            if (superSection.specialOffer.offerOnlineHours == null) {
                superSection.specialOffer.offerOnlineHours = new TradingHours();
            }

            active_switch.setVisibility(View.GONE);
            active_label.setVisibility(View.GONE);

            tradingHours = superSection.specialOffer.offerOnlineHours;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) review_scroll_view.getLayoutParams();
            layoutParams.bottomMargin = 180;
            review_scroll_view.setLayoutParams(layoutParams);

        } else if (superSection != null) {

            // Plain super-section mode uses the super section's own tradingHours. If none exists,
            // it creates one and attaches it, so later edits reach the object serialized on back.
            tradingHours = superSection.tradingHours;

            if (tradingHours == null) {
                tradingHours = new TradingHours();
                superSection.tradingHours = tradingHours;
            }

            // The switch is set here, before its listener is attached further down, so this
            // initial setChecked does not mark the screen as changed. For example,
            // tradingHoursDeActive false gives a checked switch labelled "Active".
            if (!tradingHours.tradingHoursDeActive) {
                active_switch.setChecked(true);
                active_label.setText("Active");
            } else {
                active_switch.setChecked(false);
                active_label.setText("Not Active");
            }
        } else {

            // Store mode is the fallback when no other owner is present. It takes
            // store.tradingHours as it is, so it expects both the store extra and the store's
            // hours to be present.
            active_switch.setVisibility(View.GONE);
            active_label.setVisibility(View.GONE);

            tradingHours = store.tradingHours;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) review_scroll_view.getLayoutParams();
            layoutParams.bottomMargin = 180;
            review_scroll_view.setLayoutParams(layoutParams);
        }

        // Every weekday slot except fridayHours2 gets a DayHours here. The switch setup further
        // down can then read isOffline without null checks. fridayHours2 stays null until a
        // second-slot button is tapped, and every read of it below checks for null first.
        if (tradingHours.mondayHours == null) {
            tradingHours.mondayHours = new DayHours();
        }

        if (tradingHours.tuesdayHours == null) {
            tradingHours.tuesdayHours = new DayHours();
        }

        if (tradingHours.wednesdayHours == null) {
            tradingHours.wednesdayHours = new DayHours();
        }

        if (tradingHours.thursdayHours == null) {
            tradingHours.thursdayHours = new DayHours();
        }

        if (tradingHours.fridayHours == null) {
            tradingHours.fridayHours = new DayHours();
        }

        if (tradingHours.saturdayHours == null) {
            tradingHours.saturdayHours = new DayHours();
        }

        if (tradingHours.sundayHours == null) {
            tradingHours.sundayHours = new DayHours();
        }

        // Attached only after the initial setChecked. Each later toggle flips
        // tradingHoursDeActive, updates the label and marks the screen changed.
        active_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isChanged = true;
                if (isChecked) {
                    active_label.setText("Active");
                    tradingHours.tradingHoursDeActive = false;
                } else {
                    active_label.setText("Not Active");
                    tradingHours.tradingHoursDeActive = true;
                }
            }
        });


        // Seeds selectedTime so a day button tapped before any pick still stores something. If
        // Monday's opening time is 0, which is treated as unset, the current moment is used;
        // otherwise Monday's stored opening value is reused.
        if (tradingHours != null && tradingHours.mondayHours.openingHour != 0) {
            selectedTime = tradingHours.mondayHours.openingHour;
        } else {
            selectedTime = System.currentTimeMillis();
        }

        // All labels are bound up front because the button handlers and updateUI call addLabel and
        // removeLabel on them.
        monday_opening_label = findViewById(R.id.monday_opening_label);
        monday_closing_label = findViewById(R.id.monday_closing_label);
        tuesday_opening_label = findViewById(R.id.tuesday_opening_label);
        tuesday_closing_label = findViewById(R.id.tuesday_closing_label);
        wednesday_opening_label = findViewById(R.id.wednesday_opening_label);
        wednesday_closing_label = findViewById(R.id.wednesday_closing_label);
        thursday_opening_label = findViewById(R.id.thursday_opening_label);
        thursday_closing_label = findViewById(R.id.thursday_closing_label);
        friday_opening_label = findViewById(R.id.friday_opening_label);
        friday_closing_label = findViewById(R.id.friday_closing_label);
        friday_opening_label2 = findViewById(R.id.friday_opening_label2);
        friday_closing_label2 = findViewById(R.id.friday_closing_label2);
        saturday_opening_label = findViewById(R.id.saturday_opening_label);
        saturday_closing_label = findViewById(R.id.saturday_closing_label);
        sunday_opening_label = findViewById(R.id.sunday_opening_label);
        sunday_closing_label = findViewById(R.id.sunday_closing_label);

        monday_opening_time = findViewById(R.id.monday_opening_time);
        monday_opening_button = findViewById(R.id.monday_opening_button);
        // The Saturday, Sunday, Monday, Tuesday and Wednesday delete buttons are bound here, ahead
        // of their handlers. The Thursday and Friday ones are bound next to their handlers further
        // down.
        saterday_delete_button = findViewById(R.id.saturday_delete_button);
        sunday_delete_button = findViewById(R.id.sunday_delete_button);
        monday_delete_button = findViewById(R.id.monday_delete_button);
        tuesday_delete_button = findViewById(R.id.tuesday_delete_button);
        wednesday_delete_button = findViewById(R.id.wednesday_delete_button);

        // Handlers read fields only when clicked. That is why monday_delete_view can be bound a
        // few lines after this listener is set: binding finishes inside onCreate, before any click
        // can happen.
        monday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // After onCreate, tradingHours and mondayHours are already non-null, so these
                // guards only act if those fields become null later.
                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.mondayHours == null) {
                    tradingHours.mondayHours = new DayHours();
                }

                // Copies selectedTime as it is. Tapping opening and then closing without picking
                // again stores the same value in both, for example 09:30 twice.
                tradingHours.mondayHours.openingHour = selectedTime;

                // Shows the stored value as text through RDDateFormater. Together with the visible
                // label and white text, this is the "set" look that updateUI also restores on
                // load.
                monday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.mondayHours.openingHour));
                addLabel(monday_opening_label);
                monday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
                // A set value makes the day's delete row available.
                monday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        monday_closing_time = findViewById(R.id.monday_closing_time);
        monday_closing_button = findViewById(R.id.monday_closing_button);
        monday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.mondayHours == null) {
                    tradingHours.mondayHours = new DayHours();
                }

                // Same steps as the opening handler, but fills closingHour. Opening and closing
                // can be set in either order and are not compared.
                tradingHours.mondayHours.closingHour = selectedTime;
                monday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.mondayHours.closingHour));
                addLabel(monday_closing_label);
                monday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
                monday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        monday_delete_view = findViewById(R.id.monday_delete_view);
        // Clears the day by putting a fresh DayHours on the owner. In special-offer super-section
        // mode only that nested offer is touched. Otherwise every non-null owner's matching hours
        // object is updated, and one of those is the very object tradingHours points at. A
        // replaced DayHours is also what the day switch later writes isOffline into, because it
        // re-reads tradingHours.mondayHours on each change.
        monday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (specialOffer != null && superSection != null) {
                    superSection.specialOffer.offerOnlineHours.mondayHours = new DayHours();
                }else{
                    if (store != null) {
                        store.tradingHours.mondayHours = new DayHours();
                    }

                    if (superSection != null) {
                        superSection.tradingHours.mondayHours = new DayHours();
                    }

                    if (section != null) {
                        section.specialOffer.offerOnlineHours.mondayHours = new DayHours();
                    }

                    if (banner != null) {
                        banner.specialOffer.offerOnlineHours.mondayHours = new DayHours();
                    }
                }


                // Resets the texts to their hints and grey colour, makes both time fields visible
                // again and hides the delete row until a new value is set.
                monday_closing_time.setText("");
                monday_opening_time.setText("");
                removeLabel(monday_closing_label);
                removeLabel(monday_opening_label);
                monday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                monday_closing_time.setHint("Closing time");
                monday_opening_time.setHint("Opening time");
                monday_closing_time.setVisibility(View.VISIBLE);
                monday_opening_time.setVisibility(View.VISIBLE);
                isChanged = true;
                monday_delete_view.setVisibility(View.GONE);
            }
        });
        tuesday_closing_time = findViewById(R.id.tuesday_closing_time);
        tuesday_closing_button = findViewById(R.id.tuesday_closing_button);
        // Tuesday's closing handler is set before its opening handler. The order has no effect,
        // because each one only writes its own field.
        tuesday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.tuesdayHours == null) {
                    tradingHours.tuesdayHours = new DayHours();
                }

                // Writes the shared selectedTime into tuesdayHours.closingHour. For example, a
                // picked 17:00 then appears as Tuesday's closing text.
                tradingHours.tuesdayHours.closingHour = selectedTime;
                tuesday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.tuesdayHours.closingHour));
                addLabel(tuesday_closing_label);
                tuesday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
                tuesday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        tuesday_opening_time = findViewById(R.id.tuesday_opening_time);
        tuesday_opening_button = findViewById(R.id.tuesday_opening_button);
        tuesday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.tuesdayHours == null) {
                    tradingHours.tuesdayHours = new DayHours();
                }

                tradingHours.tuesdayHours.openingHour = selectedTime;
                tuesday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.tuesdayHours.openingHour));
                addLabel(tuesday_opening_label);
                tuesday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
                tuesday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        tuesday_delete_view = findViewById(R.id.tuesday_delete_view);
        // Same clearing rule as Monday, applied to tuesdayHours on each relevant owner.
        tuesday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (specialOffer != null && superSection != null) {
                    superSection.specialOffer.offerOnlineHours.tuesdayHours = new DayHours();
                }else{
                    if (store != null) {
                        store.tradingHours.tuesdayHours = new DayHours();
                    }

                    if (superSection != null) {
                        superSection.tradingHours.tuesdayHours = new DayHours();
                    }

                    if (section != null) {
                        section.specialOffer.offerOnlineHours.tuesdayHours = new DayHours();
                    }

                    if (banner != null) {
                        banner.specialOffer.offerOnlineHours.tuesdayHours = new DayHours();
                    }
                }

                // Restores the empty look for both Tuesday times and hides the delete row.
                tuesday_closing_time.setText("");
                tuesday_opening_time.setText("");
                removeLabel(tuesday_closing_label);
                removeLabel(tuesday_opening_label);
                tuesday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                tuesday_closing_time.setHint("Closing time");
                tuesday_opening_time.setHint("Opening time");
                tuesday_closing_time.setVisibility(View.VISIBLE);
                tuesday_opening_time.setVisibility(View.VISIBLE);
                isChanged = true;
                tuesday_delete_view.setVisibility(View.GONE);
            }
        });
        wednesday_opening_time = findViewById(R.id.wednesday_opening_time);
        wednesday_opening_button = findViewById(R.id.wednesday_opening_button);
        // Wednesday's handlers repeat the pattern: guard, copy selectedTime, format, show the
        // label, mark changed, reveal the delete row.
        wednesday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.wednesdayHours == null) {
                    tradingHours.wednesdayHours = new DayHours();
                }

                tradingHours.wednesdayHours.openingHour = selectedTime;
                wednesday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.wednesdayHours.openingHour));
                addLabel(wednesday_opening_label);
                wednesday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
                wednesday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        wednesday_closing_time = findViewById(R.id.wednesday_closing_time);
        wednesday_closing_button = findViewById(R.id.wednesday_closing_button);
        wednesday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.wednesdayHours == null) {
                    tradingHours.wednesdayHours = new DayHours();
                }

                tradingHours.wednesdayHours.closingHour = selectedTime;
                wednesday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.wednesdayHours.closingHour));
                addLabel(wednesday_closing_label);
                wednesday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
                wednesday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        wednesday_delete_view = findViewById(R.id.wednesday_delete_view);
        // Clears wednesdayHours with the same owner-by-owner rule used for the other days.
        wednesday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (specialOffer != null && superSection != null) {
                    superSection.specialOffer.offerOnlineHours.wednesdayHours = new DayHours();
                }else{
                    if (store != null) {
                        store.tradingHours.wednesdayHours = new DayHours();
                    }

                    if (superSection != null) {
                        superSection.tradingHours.wednesdayHours = new DayHours();
                    }

                    if (section != null) {
                        section.specialOffer.offerOnlineHours.wednesdayHours = new DayHours();
                    }

                    if (banner != null) {
                        banner.specialOffer.offerOnlineHours.wednesdayHours = new DayHours();
                    }
                }

                wednesday_closing_time.setText("");
                wednesday_opening_time.setText("");
                removeLabel(wednesday_closing_label);
                removeLabel(wednesday_opening_label);
                wednesday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                wednesday_closing_time.setHint("Closing time");
                wednesday_opening_time.setHint("Opening time");
                wednesday_closing_time.setVisibility(View.VISIBLE);
                wednesday_opening_time.setVisibility(View.VISIBLE);
                isChanged = true;
                wednesday_delete_view.setVisibility(View.GONE);
            }
        });
        thursday_opening_time = findViewById(R.id.thursday_opening_time);
        thursday_opening_button = findViewById(R.id.thursday_opening_button);
        // Thursday opening: copies selectedTime into thursdayHours.openingHour.
        thursday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.thursdayHours == null) {
                    tradingHours.thursdayHours = new DayHours();
                }

                tradingHours.thursdayHours.openingHour = selectedTime;
                thursday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.thursdayHours.openingHour));
                addLabel(thursday_opening_label);
                thursday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
                thursday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        thursday_closing_time = findViewById(R.id.thursday_closing_time);
        thursday_closing_button = findViewById(R.id.thursday_closing_button);
        // Thursday closing: copies selectedTime into thursdayHours.closingHour and reveals the
        // delete row.
        thursday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.thursdayHours == null) {
                    tradingHours.thursdayHours = new DayHours();
                }

                tradingHours.thursdayHours.closingHour = selectedTime;
                thursday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.thursdayHours.closingHour));
                addLabel(thursday_closing_label);
                thursday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
                thursday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        thursday_delete_view = findViewById(R.id.thursday_delete_view);
        thursday_delete_button = findViewById(R.id.thursday_delete_button);
        // Thursday's delete button was bound just above. Its handler clears thursdayHours the same
        // way as the other days.
        thursday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (specialOffer != null && superSection != null) {
                    superSection.specialOffer.offerOnlineHours.thursdayHours = new DayHours();
                }else{
                    if (store != null) {
                        store.tradingHours.thursdayHours = new DayHours();
                    }

                    if (superSection != null) {
                        superSection.tradingHours.thursdayHours = new DayHours();
                    }

                    if (section != null) {
                        section.specialOffer.offerOnlineHours.thursdayHours = new DayHours();
                    }

                    if (banner != null) {
                        banner.specialOffer.offerOnlineHours.thursdayHours = new DayHours();
                    }
                }

                thursday_closing_time.setText("");
                thursday_opening_time.setText("");;
                removeLabel(thursday_closing_label);
                removeLabel(thursday_opening_label);
                thursday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                thursday_closing_time.setHint("Closing time");
                thursday_opening_time.setHint("Opening time");
                thursday_closing_time.setVisibility(View.VISIBLE);
                thursday_opening_time.setVisibility(View.VISIBLE);
                isChanged = true;
                thursday_delete_view.setVisibility(View.GONE);
            }
        });
        friday_closing_time = findViewById(R.id.friday_closing_time);
        friday_closing_button = findViewById(R.id.friday_closing_button);
        // The first Friday slot is backed by fridayHours, which onCreate has already created.
        friday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.fridayHours == null) {
                    tradingHours.fridayHours = new DayHours();
                }

                tradingHours.fridayHours.closingHour = selectedTime;
                friday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.fridayHours.closingHour));
                addLabel(friday_closing_label);
                friday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
                friday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        friday_opening_time = findViewById(R.id.friday_opening_time);
        friday_opening_button = findViewById(R.id.friday_opening_button);
        friday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.fridayHours == null) {
                    tradingHours.fridayHours = new DayHours();
                }

                tradingHours.fridayHours.openingHour = selectedTime;
                friday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.fridayHours.openingHour));
                addLabel(friday_opening_label);
                friday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
                friday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        friday_delete_view = findViewById(R.id.friday_delete_view);
        friday_delete_button = findViewById(R.id.friday_delete_button);
        // Clears only the first Friday slot. The second slot has its own delete button and data.
        friday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (specialOffer != null && superSection != null) {
                    superSection.specialOffer.offerOnlineHours.fridayHours = new DayHours();
                }else{
                    if (store != null) {
                        store.tradingHours.fridayHours = new DayHours();
                    }

                    if (superSection != null) {
                        superSection.tradingHours.fridayHours = new DayHours();
                    }

                    if (section != null) {
                        section.specialOffer.offerOnlineHours.fridayHours = new DayHours();
                    }

                    if (banner != null) {
                        banner.specialOffer.offerOnlineHours.fridayHours = new DayHours();
                    }
                }

                friday_closing_time.setText("");
                friday_opening_time.setText("");
                removeLabel(friday_closing_label);
                removeLabel(friday_opening_label);
                friday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                friday_closing_time.setHint("Closing time");
                friday_opening_time.setHint("Opening time");
                friday_opening_time.setVisibility(View.VISIBLE);
                friday_closing_time.setVisibility(View.VISIBLE);
                isChanged = true;
                friday_delete_view.setVisibility(View.GONE);
            }
        });

        // Second Friday time slot
        friday_delete_view2 = findViewById(R.id.friday_delete_view2);
        // These second-slot handlers write fridayHours2, which may still be null at this point.
        friday_closing_time2 = findViewById(R.id.friday_closing_time2);
        friday_closing_button2 = findViewById(R.id.friday_closing_button2);
        friday_closing_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                // fridayHours2 is created on the first tap of either second-slot button. Until
                // then, readers find it null and treat the slot as empty.
                if (tradingHours.fridayHours2 == null) {
                    tradingHours.fridayHours2 = new DayHours();
                }

                tradingHours.fridayHours2.closingHour = selectedTime;
                friday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(tradingHours.fridayHours2.closingHour));
                addLabel(friday_closing_label2);
                friday_closing_time2.setTextColor(Color.WHITE);
                isChanged = true;
                // Shows the second slot's delete row as soon as either of its times is set.
                friday_delete_view2.setVisibility(View.VISIBLE);
            }
        });
        friday_opening_time2 = findViewById(R.id.friday_opening_time2);
        friday_opening_button2 = findViewById(R.id.friday_opening_button2);
        friday_opening_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.fridayHours2 == null) {
                    tradingHours.fridayHours2 = new DayHours();
                }

                tradingHours.fridayHours2.openingHour = selectedTime;
                friday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(tradingHours.fridayHours2.openingHour));
                addLabel(friday_opening_label2);
                friday_opening_time2.setTextColor(Color.WHITE);
                isChanged = true;
                friday_delete_view2.setVisibility(View.VISIBLE);
            }
        });
        friday_delete_button2 = findViewById(R.id.friday_delete_button2);
        // Clears fridayHours2 on the relevant owners. This replaces it with a fresh DayHours
        // rather than null, so later null checks pass and rely on the zero times.
        friday_delete_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (specialOffer != null && superSection != null) {
                    superSection.specialOffer.offerOnlineHours.fridayHours2 = new DayHours();
                }else{
                    if (store != null) {
                        store.tradingHours.fridayHours2 = new DayHours();
                    }

                    if (superSection != null) {
                        superSection.tradingHours.fridayHours2 = new DayHours();
                    }

                    if (section != null) {
                        section.specialOffer.offerOnlineHours.fridayHours2 = new DayHours();
                    }

                    if (banner != null) {
                        banner.specialOffer.offerOnlineHours.fridayHours2 = new DayHours();
                    }
                }

                // Resets the second slot's texts and hints. Unlike the first slot, the visibility
                // of the second-slot time texts is left as it is.
                friday_closing_time2.setText("");
                friday_opening_time2.setText("");
                removeLabel(friday_closing_label2);
                removeLabel(friday_opening_label2);
                friday_closing_time2.setTextColor(getResources().getColor(R.color.lightGray));
                friday_closing_time2.setHint("Closing time");
                friday_opening_time2.setHint("Opening time");
                isChanged = true;
                friday_delete_view2.setVisibility(View.GONE);
            }
        });

        saturday_closing_time = findViewById(R.id.saturday_closing_time);
        saturday_closing_button = findViewById(R.id.saturday_closing_button);
        // Saturday closing: copies selectedTime into saturdayHours.closingHour and shows the
        // delete row.
        saturday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.saturdayHours == null) {
                    tradingHours.saturdayHours = new DayHours();
                }

                tradingHours.saturdayHours.closingHour = selectedTime;
                saturday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.saturdayHours.closingHour));
                addLabel(saturday_closing_label);
                saturday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
                saturday_delete_view.setVisibility(View.VISIBLE);

            }
        });
        saturday_opening_time = findViewById(R.id.saturday_opening_time);
        saturday_opening_button = findViewById(R.id.saturday_opening_button);
        // Saturday opening: copies selectedTime into saturdayHours.openingHour.
        saturday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.saturdayHours == null) {
                    tradingHours.saturdayHours = new DayHours();
                }

                tradingHours.saturdayHours.openingHour = selectedTime;
                saturday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.saturdayHours.openingHour));
                addLabel(saturday_opening_label);
                saturday_opening_time.setTextColor(Color.WHITE);
                isChanged = true;
                saturday_delete_view.setVisibility(View.VISIBLE);

            }
        });
        saturday_delete_view = findViewById(R.id.saturday_delete_view);
        // Uses the saterday_delete_button field bound earlier, and clears saturdayHours on each
        // relevant owner.
        saterday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (specialOffer != null && superSection != null) {
                    superSection.specialOffer.offerOnlineHours.saturdayHours = new DayHours();
                }else{
                    if (store != null) {
                        store.tradingHours.saturdayHours = new DayHours();
                    }

                    if (superSection != null) {
                        superSection.tradingHours.saturdayHours = new DayHours();
                    }

                    if (section != null) {
                        section.specialOffer.offerOnlineHours.saturdayHours = new DayHours();
                    }

                    if (banner != null) {
                        banner.specialOffer.offerOnlineHours.saturdayHours = new DayHours();
                    }
                }

                saturday_closing_time.setText("");
                saturday_opening_time.setText("");;
                removeLabel(saturday_closing_label);
                removeLabel(saturday_opening_label);
                saturday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                saturday_closing_time.setHint("Closing time");;
                saturday_opening_time.setHint("Opening time");
                saturday_closing_time.setVisibility(View.VISIBLE);
                saturday_opening_time.setVisibility(View.VISIBLE);
                isChanged = true;
                saturday_delete_view.setVisibility(View.GONE);
            }
        });

        sunday_closing_time = findViewById(R.id.sunday_closing_time);
        sunday_closing_button = findViewById(R.id.sunday_closing_button);
        // Sunday closing: copies selectedTime into sundayHours.closingHour.
        sunday_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.sundayHours == null) {
                    tradingHours.sundayHours = new DayHours();
                }

                tradingHours.sundayHours.closingHour = selectedTime;
                sunday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.sundayHours.closingHour));
                addLabel(sunday_closing_label);
                sunday_closing_time.setTextColor(Color.WHITE);
                isChanged = true;
                sunday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        sunday_opening_time = findViewById(R.id.sunday_opening_time);
        sunday_opening_button = findViewById(R.id.sunday_opening_button);
        // Sunday opening: sets the white colour before showing the label; the order has no visible
        // effect.
        sunday_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradingHours == null) {
                    tradingHours = new TradingHours();
                }

                if (tradingHours.sundayHours == null) {
                    tradingHours.sundayHours = new DayHours();
                }

                tradingHours.sundayHours.openingHour = selectedTime;
                sunday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.sundayHours.openingHour));
                sunday_opening_time.setTextColor(Color.WHITE);
                addLabel(sunday_opening_label);
                isChanged = true;
                sunday_delete_view.setVisibility(View.VISIBLE);
            }
        });
        sunday_delete_view = findViewById(R.id.sunday_delete_view);
        // Clears sundayHours on each relevant owner and restores the empty look.
        sunday_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (specialOffer != null && superSection != null) {
                    superSection.specialOffer.offerOnlineHours.sundayHours = new DayHours();
                }else{
                    if (store != null) {
                        store.tradingHours.sundayHours = new DayHours();
                    }

                    if (superSection != null) {
                        superSection.tradingHours.sundayHours = new DayHours();
                    }

                    if (section != null) {
                        section.specialOffer.offerOnlineHours.sundayHours = new DayHours();
                    }

                    if (banner != null) {
                        banner.specialOffer.offerOnlineHours.sundayHours = new DayHours();
                    }
                }

                sunday_closing_time.setText("");
                sunday_opening_time.setText("");;
                removeLabel(sunday_closing_label);
                removeLabel(sunday_opening_label);
                sunday_closing_time.setTextColor(getResources().getColor(R.color.lightGray));
                sunday_closing_time.setHint("Closing time");;
                sunday_opening_time.setHint("Opening time");
                sunday_closing_time.setVisibility(View.VISIBLE);
                sunday_opening_time.setVisibility(View.VISIBLE);
                isChanged = true;
                sunday_delete_view.setVisibility(View.GONE);
            }
        });

        // The initial state comes from isOffline and is applied before the listener is attached,
        // so loading does not set isChanged. The online branch leaves monday_closing_time's
        // visibility as laid out.
        monday_opening_line = findViewById(R.id.monday_opening_line);
        monday_closing_line = findViewById(R.id.monday_closing_line);
        monday_switch = findViewById(R.id.monday_switch);
        if (tradingHours.mondayHours.isOffline) {
            monday_switch.setChecked(false);
            monday_closing_time.setVisibility(View.GONE);
            monday_opening_time.setVisibility(View.GONE);
            monday_opening_label.setVisibility(View.GONE);
            monday_closing_label.setVisibility(View.GONE);
            monday_opening_line.setVisibility(View.GONE);
            monday_closing_line.setVisibility(View.GONE);
        } else {
            monday_switch.setChecked(true);
            monday_opening_time.setVisibility(View.VISIBLE);
            monday_opening_label.setVisibility(View.VISIBLE);
            monday_closing_label.setVisibility(View.VISIBLE);
            monday_opening_line.setVisibility(View.VISIBLE);
            monday_closing_line.setVisibility(View.VISIBLE);
        }
        // Re-reads tradingHours.mondayHours on every toggle, so after a delete it writes isOffline
        // into the fresh DayHours. Turning the switch off only hides the views; stored times are
        // kept.
        monday_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChanged = true;

                if (isChecked) {
                    monday_closing_time.setVisibility(View.VISIBLE);
                    monday_opening_time.setVisibility(View.VISIBLE);
                    monday_opening_label.setVisibility(View.VISIBLE);
                    monday_closing_label.setVisibility(View.VISIBLE);
                    tradingHours.mondayHours.isOffline = false;
                    monday_opening_line.setVisibility(View.VISIBLE);
                    monday_closing_line.setVisibility(View.VISIBLE);
                } else {
                    monday_closing_time.setVisibility(View.GONE);
                    monday_opening_time.setVisibility(View.GONE);
                    monday_opening_label.setVisibility(View.GONE);
                    monday_closing_label.setVisibility(View.GONE);
                    tradingHours.mondayHours.isOffline = true;
                    monday_opening_line.setVisibility(View.GONE);
                    monday_closing_line.setVisibility(View.GONE);
                }
            }
        });

        // Tuesday's switch applies the same offline rule, with both time texts shown in the online
        // case.
        tuesday_opening_line = findViewById(R.id.tuesday_opening_line);
        tuesday_closing_line = findViewById(R.id.tuesday_closing_line);
        tuesday_switch = findViewById(R.id.tuesday_switch);
        if (tradingHours.tuesdayHours.isOffline) {
            tuesday_switch.setChecked(false);
            tuesday_closing_time.setVisibility(View.GONE);
            tuesday_opening_time.setVisibility(View.GONE);
            tuesday_opening_label.setVisibility(View.GONE);
            tuesday_closing_label.setVisibility(View.GONE);
            tuesday_opening_line.setVisibility(View.GONE);
            tuesday_closing_line.setVisibility(View.GONE);
        } else {
            tuesday_switch.setChecked(true);
            tuesday_closing_time.setVisibility(View.VISIBLE);
            tuesday_opening_time.setVisibility(View.VISIBLE);
            tuesday_opening_label.setVisibility(View.VISIBLE);
            tuesday_closing_label.setVisibility(View.VISIBLE);
            tuesday_opening_line.setVisibility(View.VISIBLE);
            tuesday_closing_line.setVisibility(View.VISIBLE);
        }
        // Toggling writes tuesdayHours.isOffline and shows or hides the Tuesday views; stored
        // times are untouched.
        tuesday_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChanged = true;

                if (isChecked) {
                    tuesday_closing_time.setVisibility(View.VISIBLE);
                    tuesday_opening_time.setVisibility(View.VISIBLE);
                    tuesday_opening_label.setVisibility(View.VISIBLE);
                    tuesday_closing_label.setVisibility(View.VISIBLE);
                    tradingHours.tuesdayHours.isOffline = false;
                    tuesday_opening_line.setVisibility(View.VISIBLE);
                    tuesday_closing_line.setVisibility(View.VISIBLE);
                } else {
                    tuesday_closing_time.setVisibility(View.GONE);
                    tuesday_opening_time.setVisibility(View.GONE);
                    tuesday_opening_label.setVisibility(View.GONE);
                    tuesday_closing_label.setVisibility(View.GONE);
                    tradingHours.tuesdayHours.isOffline = true;
                    tuesday_opening_line.setVisibility(View.GONE);
                    tuesday_closing_line.setVisibility(View.GONE);
                }
            }
        });

        // Wednesday switch setup, following the same pattern as Tuesday.
        wednesday_opening_line = findViewById(R.id.wednesday_opening_line);
        wednesday_closing_line = findViewById(R.id.wednesday_closing_line);
        wednesday_switch = findViewById(R.id.wednesday_switch);
        if (tradingHours.wednesdayHours.isOffline) {
            wednesday_switch.setChecked(false);
            wednesday_closing_time.setVisibility(View.GONE);
            wednesday_opening_time.setVisibility(View.GONE);
            wednesday_opening_label.setVisibility(View.GONE);
            wednesday_closing_label.setVisibility(View.GONE);
            wednesday_opening_line.setVisibility(View.GONE);
            wednesday_closing_line.setVisibility(View.GONE);
        } else {
            wednesday_switch.setChecked(true);
            wednesday_closing_time.setVisibility(View.VISIBLE);
            wednesday_opening_time.setVisibility(View.VISIBLE);
            wednesday_opening_label.setVisibility(View.VISIBLE);
            wednesday_closing_label.setVisibility(View.VISIBLE);
            wednesday_opening_line.setVisibility(View.VISIBLE);
            wednesday_closing_line.setVisibility(View.VISIBLE);
        }
        // Writes wednesdayHours.isOffline on each toggle.
        wednesday_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChanged = true;

                if (isChecked) {
                    wednesday_closing_time.setVisibility(View.VISIBLE);
                    wednesday_opening_time.setVisibility(View.VISIBLE);
                    wednesday_opening_label.setVisibility(View.VISIBLE);
                    wednesday_closing_label.setVisibility(View.VISIBLE);
                    tradingHours.wednesdayHours.isOffline = false;
                    wednesday_opening_line.setVisibility(View.VISIBLE);
                    wednesday_closing_line.setVisibility(View.VISIBLE);
                } else {
                    wednesday_closing_time.setVisibility(View.GONE);
                    wednesday_opening_time.setVisibility(View.GONE);
                    wednesday_opening_label.setVisibility(View.GONE);
                    wednesday_closing_label.setVisibility(View.GONE);
                    tradingHours.wednesdayHours.isOffline = true;
                    wednesday_opening_line.setVisibility(View.GONE);
                    wednesday_closing_line.setVisibility(View.GONE);
                }
            }
        });

        // Thursday switch setup, following the same pattern.
        thursday_opening_line = findViewById(R.id.thursday_opening_line);
        thursday_closing_line = findViewById(R.id.thursday_closing_line);
        thursday_switch = findViewById(R.id.thursday_switch);
        if (tradingHours.thursdayHours.isOffline) {
            thursday_switch.setChecked(false);
            thursday_closing_time.setVisibility(View.GONE);
            thursday_opening_time.setVisibility(View.GONE);
            thursday_opening_label.setVisibility(View.GONE);
            thursday_closing_label.setVisibility(View.GONE);
            thursday_opening_line.setVisibility(View.GONE);
            thursday_closing_line.setVisibility(View.GONE);
        } else {
            thursday_switch.setChecked(true);
            thursday_closing_time.setVisibility(View.VISIBLE);
            thursday_opening_time.setVisibility(View.VISIBLE);
            thursday_opening_label.setVisibility(View.VISIBLE);
            thursday_closing_label.setVisibility(View.VISIBLE);
            thursday_opening_line.setVisibility(View.VISIBLE);
            thursday_closing_line.setVisibility(View.VISIBLE);
        }
        // Writes thursdayHours.isOffline on each toggle.
        thursday_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChanged = true;

                if (isChecked) {
                    thursday_closing_time.setVisibility(View.VISIBLE);
                    thursday_opening_time.setVisibility(View.VISIBLE);
                    thursday_opening_label.setVisibility(View.VISIBLE);
                    thursday_closing_label.setVisibility(View.VISIBLE);
                    tradingHours.thursdayHours.isOffline = false;
                    thursday_opening_line.setVisibility(View.VISIBLE);
                    thursday_closing_line.setVisibility(View.VISIBLE);
                } else {
                    thursday_closing_time.setVisibility(View.GONE);
                    thursday_opening_time.setVisibility(View.GONE);
                    thursday_opening_label.setVisibility(View.GONE);
                    thursday_closing_label.setVisibility(View.GONE);
                    tradingHours.thursdayHours.isOffline = true;
                    thursday_opening_line.setVisibility(View.GONE);
                    thursday_closing_line.setVisibility(View.GONE);
                }
            }
        });

        // The second-slot underlines are bound here because friday_switch controls both Friday
        // slots.
        friday_opening_line = findViewById(R.id.friday_opening_line);
        friday_closing_line = findViewById(R.id.friday_closing_line);
        friday_opening_line2 = findViewById(R.id.friday_opening_line2);
        friday_closing_line2 = findViewById(R.id.friday_closing_line2);
        friday_switch = findViewById(R.id.friday_switch);
        // Only fridayHours.isOffline is read; fridayHours2 has no offline flag of its own here.
        // When offline, the first slot's time texts become INVISIBLE and so keep their space,
        // while everything else becomes GONE.
        if (tradingHours.fridayHours.isOffline) {
            friday_switch.setChecked(false);
            friday_closing_time.setVisibility(View.INVISIBLE);
            friday_opening_time.setVisibility(View.INVISIBLE);
            friday_closing_time2.setVisibility(View.GONE);
            friday_opening_time2.setVisibility(View.GONE);
            friday_opening_label.setVisibility(View.GONE);
            friday_closing_label.setVisibility(View.GONE);
            friday_opening_label2.setVisibility(View.GONE);
            friday_closing_label2.setVisibility(View.GONE);
            friday_opening_line.setVisibility(View.GONE);
            friday_closing_line.setVisibility(View.GONE);
            friday_opening_line2.setVisibility(View.GONE);
            friday_closing_line2.setVisibility(View.GONE);
        } else {
            friday_switch.setChecked(true);
            friday_closing_time.setVisibility(View.VISIBLE);
            friday_opening_time.setVisibility(View.VISIBLE);
            friday_closing_time2.setVisibility(View.VISIBLE);
            friday_opening_time2.setVisibility(View.VISIBLE);
            friday_opening_label.setVisibility(View.VISIBLE);
            friday_closing_label.setVisibility(View.VISIBLE);
            friday_opening_label2.setVisibility(View.VISIBLE);
            friday_closing_label2.setVisibility(View.VISIBLE);
            friday_opening_line.setVisibility(View.VISIBLE);
            friday_closing_line.setVisibility(View.VISIBLE);
            friday_opening_line2.setVisibility(View.VISIBLE);
            friday_closing_line2.setVisibility(View.VISIBLE);
        }
        // One switch drives both slots but sets isOffline only on fridayHours.
        friday_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChanged = true;

                if (isChecked) {
                    friday_closing_time.setVisibility(View.VISIBLE);
                    friday_opening_time.setVisibility(View.VISIBLE);
                    friday_closing_time2.setVisibility(View.VISIBLE);
                    friday_opening_time2.setVisibility(View.VISIBLE);
                    friday_opening_label.setVisibility(View.VISIBLE);
                    friday_closing_label.setVisibility(View.VISIBLE);
                    tradingHours.fridayHours.isOffline = false;
                    friday_opening_line.setVisibility(View.VISIBLE);
                    friday_closing_line.setVisibility(View.VISIBLE);
                    friday_opening_line2.setVisibility(View.VISIBLE);
                    friday_closing_line2.setVisibility(View.VISIBLE);

                    // Delete rows come back only for slots with a closing time above zero. For
                    // example, if fridayHours2.closingHour is 0, row 2 keeps whatever visibility
                    // it had; if it is positive, row 2 and its labels are shown.
                    if (tradingHours.fridayHours2 != null && tradingHours.fridayHours2.closingHour > 0) {
                        friday_delete_view2.setVisibility(View.VISIBLE);
                        friday_opening_label2.setVisibility(View.VISIBLE);
                        friday_closing_label2.setVisibility(View.VISIBLE);
                    }

                    if (tradingHours.fridayHours != null && tradingHours.fridayHours.closingHour > 0) {
                        friday_delete_view.setVisibility(View.VISIBLE);
                        friday_opening_label.setVisibility(View.VISIBLE);
                        friday_closing_label.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Going offline hides the second slot's delete row too. The first slot's
                    // delete row is left as it was.
                    friday_closing_time.setVisibility(View.GONE);
                    friday_opening_time.setVisibility(View.GONE);
                    friday_closing_time2.setVisibility(View.GONE);
                    friday_opening_time2.setVisibility(View.GONE);
                    friday_opening_label.setVisibility(View.GONE);
                    friday_closing_label.setVisibility(View.GONE);
                    friday_opening_label2.setVisibility(View.GONE);
                    friday_closing_label2.setVisibility(View.GONE);
                    tradingHours.fridayHours.isOffline = true;
                    friday_opening_line.setVisibility(View.GONE);
                    friday_closing_line.setVisibility(View.GONE);
                    friday_opening_line2.setVisibility(View.GONE);
                    friday_closing_line2.setVisibility(View.GONE);
                    friday_delete_view2.setVisibility(View.GONE);
                }
            }
        });

        // Saturday switch setup, following the same pattern.
        saturday_opening_line = findViewById(R.id.saturday_opening_line);
        saturday_closing_line = findViewById(R.id.saturday_closing_line);
        saturday_switch = findViewById(R.id.saturday_switch);
        if (tradingHours.saturdayHours.isOffline) {
            saturday_switch.setChecked(false);
            saturday_closing_time.setVisibility(View.GONE);
            saturday_opening_time.setVisibility(View.GONE);
            saturday_opening_label.setVisibility(View.GONE);
            saturday_closing_label.setVisibility(View.GONE);
            saturday_opening_line.setVisibility(View.GONE);
            saturday_closing_line.setVisibility(View.GONE);
        } else {
            saturday_switch.setChecked(true);
            saturday_closing_time.setVisibility(View.VISIBLE);
            saturday_opening_time.setVisibility(View.VISIBLE);
            saturday_opening_label.setVisibility(View.VISIBLE);
            saturday_closing_label.setVisibility(View.VISIBLE);
            saturday_opening_line.setVisibility(View.VISIBLE);
            saturday_closing_line.setVisibility(View.VISIBLE);
        }
        // Writes saturdayHours.isOffline on each toggle.
        saturday_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChanged = true;

                if (isChecked) {
                    saturday_closing_time.setVisibility(View.VISIBLE);
                    saturday_opening_time.setVisibility(View.VISIBLE);
                    saturday_opening_label.setVisibility(View.VISIBLE);
                    saturday_closing_label.setVisibility(View.VISIBLE);
                    tradingHours.saturdayHours.isOffline = false;
                    saturday_opening_line.setVisibility(View.VISIBLE);
                    saturday_closing_line.setVisibility(View.VISIBLE);
                } else {
                    saturday_closing_time.setVisibility(View.GONE);
                    saturday_opening_time.setVisibility(View.GONE);
                    saturday_opening_label.setVisibility(View.GONE);
                    saturday_closing_label.setVisibility(View.GONE);
                    tradingHours.saturdayHours.isOffline = true;
                    saturday_opening_line.setVisibility(View.GONE);
                    saturday_closing_line.setVisibility(View.GONE);
                }
            }
        });

        // Sunday switch setup, following the same pattern.
        sunday_opening_line = findViewById(R.id.sunday_opening_line);
        sunday_closing_line = findViewById(R.id.sunday_closing_line);
        sunday_switch = findViewById(R.id.sunday_switch);
        if (tradingHours.sundayHours.isOffline) {
            sunday_switch.setChecked(false);
            sunday_closing_time.setVisibility(View.GONE);
            sunday_opening_time.setVisibility(View.GONE);
            sunday_opening_label.setVisibility(View.GONE);
            sunday_closing_label.setVisibility(View.GONE);
            sunday_opening_line.setVisibility(View.GONE);
            sunday_closing_line.setVisibility(View.GONE);
        } else {
            sunday_switch.setChecked(true);
            sunday_closing_time.setVisibility(View.VISIBLE);
            sunday_opening_time.setVisibility(View.VISIBLE);
            sunday_opening_label.setVisibility(View.VISIBLE);
            sunday_closing_label.setVisibility(View.VISIBLE);
            sunday_opening_line.setVisibility(View.VISIBLE);
            sunday_closing_line.setVisibility(View.VISIBLE);
        }
        // Writes sundayHours.isOffline on each toggle.
        sunday_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChanged = true;

                if (isChecked) {
                    sunday_closing_time.setVisibility(View.VISIBLE);
                    sunday_opening_time.setVisibility(View.VISIBLE);
                    sunday_opening_label.setVisibility(View.VISIBLE);
                    sunday_closing_label.setVisibility(View.VISIBLE);
                    tradingHours.sundayHours.isOffline = false;
                    sunday_opening_line.setVisibility(View.VISIBLE);
                    sunday_closing_line.setVisibility(View.VISIBLE);
                } else {
                    sunday_closing_time.setVisibility(View.GONE);
                    sunday_opening_time.setVisibility(View.GONE);
                    sunday_opening_label.setVisibility(View.GONE);
                    sunday_closing_label.setVisibility(View.GONE);
                    tradingHours.sundayHours.isOffline = true;
                    sunday_opening_line.setVisibility(View.GONE);
                    sunday_closing_line.setVisibility(View.GONE);
                }
            }
        });

        time_button = findViewById(R.id.time_button);
        time_button_backing = findViewById(R.id.time_button_backing);
        // One Animation instance is loaded on each press and started on both views, so the button
        // and its backing pop together before the picker opens.
        time_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slightPop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                time_button.startAnimation(slightPop);
                time_button_backing.startAnimation(slightPop);
                timeButtonPressed();
            }
        });

        Button close = findViewById(R.id.close_button);
        // Routes through onBackPressed, so the close button and the system back key share the same
        // broadcast and finish logic.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Runs last because it touches every day's time text, label and delete row, and all of
        // those are bound only above.
        updateUI();
    }

    /**
     * Treats 0 as "not set". A non-zero value is formatted into its text, shown in white and given
     * a visible label. For a zero value the label is hidden and, for most checks, the day's delete
     * row is hidden too. For example, a Wednesday with opening 0 and a set closing time ends with
     * its row hidden, because the opening check hides it.
     */
    private void updateUI() {
        // For Monday, only the opening check below hides the delete row; a zero closing time just
        // removes the label.
        if (tradingHours != null && tradingHours.mondayHours != null && tradingHours.mondayHours.closingHour != 0) {
            monday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.mondayHours.closingHour));
            addLabel(monday_closing_label);
            monday_closing_time.setTextColor(Color.WHITE);
        } else {
            removeLabel(monday_closing_label);
        }

        if (tradingHours != null && tradingHours.mondayHours != null && tradingHours.mondayHours.openingHour != 0) {
            monday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.mondayHours.openingHour));
            addLabel(monday_opening_label);
            monday_opening_time.setTextColor(Color.WHITE);
        } else {
            monday_delete_view.setVisibility(View.GONE);
            removeLabel(monday_opening_label);
        }

        // For Tuesday it is the other way round: the closing time decides whether the delete row
        // is hidden.
        if (tradingHours != null && tradingHours.tuesdayHours != null && tradingHours.tuesdayHours.closingHour != 0) {
            tuesday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.tuesdayHours.closingHour));
            addLabel(tuesday_closing_label);
            tuesday_closing_time.setTextColor(Color.WHITE);
        } else {
            removeLabel(tuesday_closing_label);
            tuesday_delete_view.setVisibility(View.GONE);
        }

        if (tradingHours != null && tradingHours.tuesdayHours != null && tradingHours.tuesdayHours.openingHour != 0) {
            tuesday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.tuesdayHours.openingHour));
            addLabel(tuesday_opening_label);
            tuesday_opening_time.setTextColor(Color.WHITE);
        } else {
            removeLabel(tuesday_opening_label);
        }

        // From Wednesday on, a zero in either field hides the day's delete row.
        if (tradingHours != null && tradingHours.wednesdayHours != null && tradingHours.wednesdayHours.openingHour != 0) {
            wednesday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.wednesdayHours.openingHour));
            addLabel(wednesday_opening_label);
            wednesday_opening_time.setTextColor(Color.WHITE);
        } else {
            wednesday_delete_view.setVisibility(View.GONE);
            removeLabel(wednesday_opening_label);
        }

        if (tradingHours != null && tradingHours.wednesdayHours != null && tradingHours.wednesdayHours.closingHour != 0) {
            wednesday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.wednesdayHours.closingHour));
            addLabel(wednesday_closing_label);
            wednesday_closing_time.setTextColor(Color.WHITE);
        } else {
            wednesday_delete_view.setVisibility(View.GONE);
            removeLabel(wednesday_closing_label);
        }

        if (tradingHours != null && tradingHours.thursdayHours != null && tradingHours.thursdayHours.openingHour != 0) {
            thursday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.thursdayHours.openingHour));
            addLabel(thursday_opening_label);
            thursday_opening_time.setTextColor(Color.WHITE);
        } else {
            thursday_delete_view.setVisibility(View.GONE);
            removeLabel(thursday_opening_label);
        }

        if (tradingHours != null && tradingHours.thursdayHours != null && tradingHours.thursdayHours.closingHour != 0) {
            thursday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.thursdayHours.closingHour));
            addLabel(thursday_closing_label);
            thursday_closing_time.setTextColor(Color.WHITE);
        } else {
            thursday_delete_view.setVisibility(View.GONE);
            removeLabel(thursday_closing_label);
        }

        if (tradingHours != null && tradingHours.fridayHours != null && tradingHours.fridayHours.openingHour != 0) {
            friday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.fridayHours.openingHour));
            addLabel(friday_opening_label);
            friday_opening_time.setTextColor(Color.WHITE);
        } else {
            friday_delete_view.setVisibility(View.GONE);
            removeLabel(friday_opening_label);
        }

        if (tradingHours != null && tradingHours.fridayHours != null && tradingHours.fridayHours.closingHour != 0) {
            friday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.fridayHours.closingHour));
            addLabel(friday_closing_label);
            friday_closing_time.setTextColor(Color.WHITE);
        } else {
            friday_delete_view.setVisibility(View.GONE);
            removeLabel(friday_closing_label);
        }

        // Second Friday slot. A null fridayHours2 counts as unset for both fields.
        if (tradingHours != null && tradingHours.fridayHours2 != null && tradingHours.fridayHours2.openingHour != 0) {
            friday_opening_time2.setText(RDDateFormater.getTimeStringFromLong(tradingHours.fridayHours2.openingHour));
            addLabel(friday_opening_label2);
            friday_opening_time2.setTextColor(Color.WHITE);
        } else {
            friday_delete_view2.setVisibility(View.GONE);
            removeLabel(friday_opening_label2);
        }

        // This is the only branch in updateUI that shows a delete row, so the second slot's row
        // appears on load whenever its closing time is set.
        if (tradingHours != null && tradingHours.fridayHours2 != null && tradingHours.fridayHours2.closingHour != 0) {
            friday_closing_time2.setText(RDDateFormater.getTimeStringFromLong(tradingHours.fridayHours2.closingHour));
            addLabel(friday_closing_label2);
            friday_closing_time2.setTextColor(Color.WHITE);
            friday_delete_view2.setVisibility(View.VISIBLE);
        } else {
            removeLabel(friday_closing_label2);
            friday_delete_view2.setVisibility(View.GONE);
        }

        // Saturday: a zero in either field hides the delete row.
        if (tradingHours != null && tradingHours.saturdayHours != null && tradingHours.saturdayHours.openingHour != 0) {
            saturday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.saturdayHours.openingHour));
            addLabel(saturday_opening_label);
            saturday_opening_time.setTextColor(Color.WHITE);
        } else {
            removeLabel(saturday_opening_label);
            saturday_delete_view.setVisibility(View.GONE);
        }

        if (tradingHours != null && tradingHours.saturdayHours != null && tradingHours.saturdayHours.closingHour != 0) {
            saturday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.saturdayHours.closingHour));
            addLabel(saturday_closing_label);
            saturday_closing_time.setTextColor(Color.WHITE);
        } else {
            saturday_delete_view.setVisibility(View.GONE);
            removeLabel(saturday_closing_label);
        }

        // Sunday checks closing first, then opening; a zero in either hides the delete row.
        if (tradingHours != null && tradingHours.sundayHours != null && tradingHours.sundayHours.closingHour != 0) {
            sunday_closing_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.sundayHours.closingHour));
            addLabel(sunday_closing_label);
            sunday_closing_time.setTextColor(Color.WHITE);
        } else {
            sunday_delete_view.setVisibility(View.GONE);
            removeLabel(sunday_closing_label);
        }

        if (tradingHours != null && tradingHours.sundayHours != null && tradingHours.sundayHours.openingHour != 0) {
            sunday_opening_time.setText(RDDateFormater.getTimeStringFromLong(tradingHours.sundayHours.openingHour));
            addLabel(sunday_opening_label);
            sunday_opening_time.setTextColor(Color.WHITE);
        } else {
            sunday_delete_view.setVisibility(View.GONE);
            removeLabel(sunday_opening_label);
        }
    }

    /**
     * Sends local broadcasts only when something was edited, then always finishes. The edited
     * owner is serialized with Gson, so receivers get the state including every change made
     * through tradingHours.
     */
    @Override
    public void onBackPressed() {
        if (isChanged) {

            // Built for every changed exit but sent only in store mode, at the end.
            Intent intent = new Intent("fetchStoreWithKey");
            Intent intentHasChanged = new Intent("hasChanged");
            // "hasChanged" is sent before the owner-specific broadcast on every changed exit.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentHasChanged);

            // The branch order mirrors the mode selection in onCreate, so the object serialized is
            // the one whose hours were edited.
            if (banner != null) {
                Intent intent2 = new Intent("specialOfferOnlineHoursUpdate");
                Gson gson = new Gson();
                intent2.putExtra("banner", gson.toJson(banner));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
            }else if (section != null) {//section special offer
                Intent intent2 = new Intent("specialOfferOnlineHoursUpdate");
                Gson gson = new Gson();
                intent2.putExtra("section", gson.toJson(section));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
            } else if (superSection != null && specialOffer != null){//super section special offer
                Intent intent2 = new Intent("specialOfferOnlineHoursUpdate");
                Gson gson = new Gson();
                intent2.putExtra("superSection", gson.toJson(superSection));
                intent2.putExtra("specialOffer", gson.toJson(specialOffer));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
            } else if (superSection != null) {
                // Plain super-section hours use their own action name instead of the special-offer
                // one.
                Intent intent2 = new Intent("updateSuperSectionTradingHours");
                Gson gson = new Gson();
                intent2.putExtra("superSection", gson.toJson(superSection));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);

            } else {
                // Store mode sends the whole store under the "fetchStoreWithKey" action.
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
        // Runs even when nothing changed, so back always closes the screen.
        finish();
    }

    /**
     * Loads the zoom-out animation on each call, starts it, and then sets the label INVISIBLE.
     * INVISIBLE rather than GONE keeps the label's space, so the time text does not shift when a
     * value is cleared.
     */
    public void removeLabel(TextView label) {
        Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(zoomOut);
        label.setVisibility(View.INVISIBLE);

    }

    /**
     * Counterpart of removeLabel: starts the zoom-in animation and makes the label VISIBLE.
     */
    public void addLabel(TextView label) {
        Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(zoomIn);
        label.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a TimePickerFragment under the tag "time picker". A time it reports to this activity
     * reaches onTimeSet, which only updates selectedTime; no day changes until one of its buttons
     * is tapped.
     */
    public void timeButtonPressed() {

        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.show(getSupportFragmentManager(), "time picker");
    }

    /**
     * Builds a time on today's date in the default time zone. For example, 18:05 picked gives
     * today at 18:05, with seconds and milliseconds left at the values they had when the Calendar
     * was created. That long is what the next day-button tap stores and formats.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        selectedTime = c.getTimeInMillis();
    }
}
