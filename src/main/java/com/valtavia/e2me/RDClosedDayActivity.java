/*
 * Lists and edits a set of dates for one of four targets: the scheduled special-offer dates of a
 * super section, banner or section, or the store's closed days. onCreate decodes the store and any
 * other target from JSON extras and draws a blurred background. It then binds an
 * RDClosedDayAdapter to the first target present, in the order superSection, banner, section,
 * store. Dates picked in the dialog arrive in onDateSet and are appended to that target's list,
 * while updateDays replaces a list outright. closeView, reached by the close button or Back,
 * broadcasts the edited target only if something changed, then finishes.
 */
package com.valtavia.e2me;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOffer;
import com.valtavia.e2me.EditMenu.Banner.RDBanner;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Picked dates come back through onDateSet, the DatePickerDialog callback this class implements.
 */
public class RDClosedDayActivity extends AppCompatActivity
        implements DatePickerDialog.OnDateSetListener {

    public RDStore store;
    private RDSuperSection superSection;
    private RDBanner banner;
    private Section section;
    private RecyclerView mRecyclerView;
    private RDClosedDayAdapter mAdapter;
    private Button close_button;
    private Button closed_day_button;
    private View closed_day_button_backing;

    /**
     * Set by every add or replace; closeView broadcasts only when it is true, so closing an
     * untouched screen sends nothing.
     */
    private Boolean isChanged = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closed_day);

        final ViewGroup rootView = findViewById(R.id.root);
        ImageView blurredviewBackground = findViewById(R.id.image_view);

        // RDFileManager fills the background image view that the BlurView then blurs.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), blurredviewBackground);

        float radius = 15f;

        final BlurView blurView = findViewById(R.id.blurView);
        View decorView = getWindow().getDecorView();

//Set drawable to draw in the beginning of each blurred frame.
//Can be used in case your layout has a lot of transparent space and your content
//gets kinda lost after blur is applied.
        Drawable windowBackground = decorView.getBackground();

        // Auto update is off, so the blur of the root view is not recomputed on every frame;
        // radius 15 sets its strength.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();
        // The store is always decoded, even when another target is passed; a missing extra leaves
        // it null.
        this.store = gson.fromJson(getIntent().getStringExtra("store"), RDStore.class);

        close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeView();
            }
        });

        closed_day_button_backing = findViewById(R.id.closed_day_button_backing);
        closed_day_button = findViewById(R.id.closed_day_button);
        closed_day_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                closed_day_button.startAnimation(startAnimation);
                closed_day_button_backing.startAnimation(startAnimation);
                DialogFragment datePicker = new RDDaysClosedPickerFragment();
                datePicker.show(getSupportFragmentManager(), "datePicker");
            }
        });

        // Each optional target retitles the screen for scheduled dates and gets a new
        // RDSpecialOffer if it has none, so specialOffer is non-null from here on.
        this.banner = gson.fromJson(getIntent().getStringExtra("banner"), RDBanner.class);
        if (banner != null) {
            TextView title = findViewById(R.id.menu);
            title.setText("Scheduled Dates");
            Button button = findViewById(R.id.closed_day_button);
            button.setText("Add Scheduled Day");
            if (banner.specialOffer == null) {
                banner.specialOffer = new RDSpecialOffer();
            }
        }

        this.section = gson.fromJson(getIntent().getStringExtra("section"), Section.class);
        if (section != null) {
            TextView title = findViewById(R.id.menu);
            title.setText("Scheduled Dates");
            Button button = findViewById(R.id.closed_day_button);
            button.setText("Add Scheduled Day");
            if (section.specialOffer == null) {
                section.specialOffer = new RDSpecialOffer();
            }
        }
            this.superSection = gson.fromJson(getIntent().getStringExtra("superSection"), RDSuperSection.class);
            if (superSection != null) {
                TextView title = findViewById(R.id.menu);
                title.setText("Scheduled Dates");
                Button button = findViewById(R.id.closed_day_button);
                button.setText("Add Scheduled Day");
                if (superSection.specialOffer == null) {
                    superSection.specialOffer = new RDSpecialOffer();
                }
            }

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Adapter precedence is superSection, banner, section, then store, and onDateSet follows
        // the same order so new dates land in the list the adapter shows.
        if (superSection != null) {
            mAdapter = new RDClosedDayAdapter(RDClosedDayActivity.this, superSection);
        } else
            if (banner != null) {
                mAdapter = new RDClosedDayAdapter(RDClosedDayActivity.this, banner);
            } else
                if (section != null) {
                    mAdapter = new RDClosedDayAdapter(RDClosedDayActivity.this, section);
                }
                else {
                    mAdapter = new RDClosedDayAdapter(RDClosedDayActivity.this, store);
                }
        mRecyclerView.setAdapter(mAdapter);

    }


    @Override
    public void onDateSet(DatePicker view , int year, int month, int dayOfMonth) {
        // Calendar.getInstance starts at the current moment, so only the date is replaced and the
        // time of day is kept. The month is 0-based, as DatePicker delivers it, so 0 means
        // January.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Long millis = cal.getTimeInMillis();
        System.out.println("millis2 : "+RDDateFormater.getStringFromLong(millis));
        if (superSection != null) {
            superSection.specialOffer.schedualedDates.add(millis);
            // Pointing mUploads at the same list keeps the adapter and the target in step before
            // notifyDataSetChanged redraws the rows.
            mAdapter.mUploads = superSection.specialOffer.schedualedDates;
        } else
            if (banner != null) {
                banner.specialOffer.schedualedDates.add(millis);
                mAdapter.mUploads = banner.specialOffer.schedualedDates;
            } else
                if (section != null) {
                    section.specialOffer.schedualedDates.add(millis);
                    mAdapter.mUploads = section.specialOffer.schedualedDates;
                }
                else {
                    store.tradingHours.daysClosed.add(millis);
                    mAdapter.mUploads = store.tradingHours.daysClosed;
                }

        mAdapter.notifyDataSetChanged();
        isChanged = true;
    }

    /**
     * Replaces the active list outright, checking store first, then superSection, section and
     * banner. Whenever the store extra was present, the store receives the list regardless of
     * which target the adapter shows.
     */
    public void updateDays(ArrayList<Long> daysClosed) {
        if (store != null) {
            store.tradingHours.daysClosed = daysClosed;
        }
        else
            if (superSection != null) {
                superSection.specialOffer.schedualedDates = daysClosed;
            }
            else
                if (section != null) {
                    section.specialOffer.schedualedDates = daysClosed;
                }
                else {
                    if (banner != null) {
                        banner.specialOffer.schedualedDates = daysClosed;
                    }
                }

        isChanged = true;
    }

    /**
     * Broadcast precedence is banner, superSection, section, then store. The three targets are
     * sent as JSON on updateScheduledDates, while the store is sent on fetchStoreWithKey.
     */
    private void closeView() {
        if (isChanged) {
            if (banner != null) {
                Intent feedintent = new Intent("updateScheduledDates");
                feedintent.putExtra("banner", new Gson().toJson(banner));
                LocalBroadcastManager.getInstance(this).sendBroadcast(feedintent);
            } else
                if (superSection != null) {
                    Intent feedintent = new Intent("updateScheduledDates");
                    feedintent.putExtra("superSection", new Gson().toJson(superSection));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(feedintent);
                } else
                    if (section != null) {
                        Intent feedintent = new Intent("updateScheduledDates");
                        feedintent.putExtra("section", new Gson().toJson(section));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(feedintent);
                    }

                    else {
                        Intent feedintent = new Intent("fetchStoreWithKey");
                        feedintent.putExtra("store", new Gson().toJson(store));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(feedintent);
                    }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        closeView();
    }
}
