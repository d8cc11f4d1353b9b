/*
 * Lets the user pick a future delivery time for the cart. The time button opens a day picker; its
 * onDateSet stores the day in the shared cal and opens a time picker, whose onTimeSet completes
 * cal and checks it. A time that is in the future, within a week and inside the trading hours
 * shows the success fragment. Its OK button copies the time into the RDCart singleton, and either
 * button broadcasts "updateScheduale" and closes the activity. Trading hours come from the super
 * section passed as JSON in the intent, or else from the cart's store.
 */
package com.valtavia.e2me.Options;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Order.RDDeliveryDateFrag;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RDSchedualeActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, RDSchedualeSuccessAlertFrag.OnItemClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Built once in onCreate and changed by both picker callbacks, so seconds and milliseconds
     * keep the values from when the activity was created.
     */
    private Calendar cal;
    private Button time_button;
    private View time_button_backing;
    private TextView sunday_opening_time;
    private TextView sunday_closing_time;
    private TextView monday_opening_time;
    private TextView monday_closing_time;
    private TextView tuesday_opening_time;
    private TextView tuesday_closing_time;
    private TextView wednesday_opening_time;
    private TextView wednesday_closing_time;
    private TextView thursday_opening_time;
    private TextView thursday_closing_time;
    private TextView friday_opening_time;
    private TextView friday_closing_time;

    private TextView saturday_opening_time;
    private TextView saturday_closing_time;

    private RecyclerView scroll_bar;
    private RDSchedualeSuccessAlertFrag schedualeSuccessAlertFrag;
    private RDSuperSection superSection;
    private TradingHours tradingHours;

    private RDDeliveryDateFrag deliveryDateFrag;
    /**
     * Set only when saveScheduale accepts a time; onAlertButtonClick copies it to the cart when OK
     * is pressed.
     */
    private long preSchedualedDate;

    private TextView sunday_opening_label;
    private TextView sunday_closing_label;
    private TextView monday_opening_label;
    private TextView monday_closing_label;
    private TextView tuesday_opening_label;
    private TextView tuesday_closing_label;
    private TextView wednesday_opening_label;
    private TextView wednesday_closing_label;
    private TextView thursday_opening_label;
    private TextView thursday_closing_label;
    private TextView friday_opening_label;
    private TextView friday_closing_label;

    private Button friday_opening_button;
    private Button friday_closing_button;

    private TextView saturday_opening_label;
    private TextView saturday_closing_label;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduale);

        cal = Calendar.getInstance();

        // The success fragment is attached here and hidden by a second transaction. Committed
        // transactions run in order, so it starts hidden until saveScheduale makes its view
        // visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        schedualeSuccessAlertFrag = RDSchedualeSuccessAlertFrag.newInstance(getApplicationContext());
        schedualeSuccessAlertFrag.setOnItemClickListener(this);
        transaction.replace(R.id.schedual_success_frag,schedualeSuccessAlertFrag);
        transaction.commit();
        removeSchedualeSuccessAlertFrag();

        String restored = getIntent().getStringExtra("superSection");
        // Gson returns null for a missing extra, which selects the store fallback below.
        superSection = new Gson().fromJson(restored, RDSuperSection.class);

        // Only used when there is no super section, and in that case the cart must already hold a
        // store.
        RDStore store = RDCart.getInstance().store;
        if(superSection != null) {
            tradingHours = superSection.tradingHours;
        } else {
            tradingHours = store.tradingHours;
        }

        // The delivery date fragment is added hidden and then shown by the next transaction, so
        // once both commits run it is visible.
        FragmentTransaction fmA = getSupportFragmentManager().beginTransaction();
        deliveryDateFrag = RDDeliveryDateFrag.newInstance(tradingHours, this);
        fmA.replace(R.id.delivery_date_frag, deliveryDateFrag);
        fmA.hide(deliveryDateFrag);
        fmA.commit();

        FragmentTransaction fmB = getSupportFragmentManager().beginTransaction();
        fmB.show(deliveryDateFrag);
        fmB.commit();

        time_button = findViewById(R.id.time_button);
        time_button_backing = findViewById(R.id.time_button_backing);

        time_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation pop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                time_button.startAnimation(pop);
                time_button_backing.startAnimation(pop);
                timeButtonPressed();
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Both the picker and Calendar count months from zero. Hour and minute keep their old
        // values until onTimeSet overwrites them.
        cal.set(year, month, dayOfMonth);

        long millis = cal.getTimeInMillis();
        System.out.println("millis : " + RDDateFormater.getStringFromLong(millis));
        // The dialog reports back to onTimeSet because this activity is its host.
        DialogFragment newFragment = new RDSchedualeTimePickerFrag();
        newFragment.show(getSupportFragmentManager(), "time picker");
    }

    /**
     * Starts the scheduling flow: day picker, then onDateSet, then the time picker, then
     * onTimeSet.
     */
    public void timeButtonPressed() {
        DialogFragment newFragment = new RDSchedualeDayPickerFrag();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);

        long millis = cal.getTimeInMillis();
        long now = System.currentTimeMillis();

        // Example: with now at Monday 10:00, Monday 09:59 is rejected as past and next Monday
        // 10:01 as more than a week ahead. Next Monday 09:59 goes on to the trading-hours check.
        if(now > millis) {
            pushAlert("Oops...", "We can only schedule an order in the future");
            return;
        }
        // 604800000 ms = one week
        if(now + 604800000 < millis) {
            pushAlert("Oops", "We can only schedule an order within a week");
            return;
        }
        saveScheduale(new Date(millis));
    }

    /**
     * Messages appear in a separate AlertActivity. Callers return right after, so a rejected time
     * changes no state.
     */
    private void pushAlert(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    /**
     * Accepts the time only if it passes both the closed-days check and the opening-hours check,
     * then shows the success panel and remembers the time.
     */
    private void saveScheduale(Date sheduleDate) {
        Boolean goodToGo = false;

        long startTime = sheduleDate.getTime();
        ArrayList<Long> daysNotOpen = tradingHours.daysClosed;
        // API 24 (N) and later use checkForClosed and checkIfOpen, older versions the Legacey
        // variants, and a true result passes each step. Only the newer branch names the closed day
        // in its own alert. In both branches a failed check also reaches the generic alert below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            goodToGo = TradingHours.checkForClosed(daysNotOpen, startTime);
            if(goodToGo) {
                goodToGo = TradingHours.checkIfOpen(tradingHours, sheduleDate);
            } else {
                pushAlert("Oops...", "Unfortunately store will be closed on " + RDDateFormater.getShortStringFromLong(startTime));
            }
        } else {
            goodToGo = TradingHours.checkForClosedLegacey(daysNotOpen, startTime);
            if(goodToGo) {
                goodToGo = TradingHours.checkIfOpenLegacey(tradingHours, sheduleDate);
            }
        }

        // getView is not null here because the fragment was committed in onCreate. Setting it
        // VISIBLE directly overrides the hide from onCreate.
        if(goodToGo) {
            Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            schedualeSuccessAlertFrag.getView().startAnimation(zoomIn);
            schedualeSuccessAlertFrag.getView().setVisibility(View.VISIBLE);
            schedualeSuccessAlertFrag.setShedualedTime(RDDateFormater.getStringFromLong(startTime));

            ImageView backingImageView = findViewById(R.id.backing_image);
            RDFileManager.loadScreenShotFromStorage(getApplicationContext(), backingImageView);
            schedualeSuccessAlertFrag.setUpBlur(getWindow().getDecorView().getBackground());
            // Stored only on success, so cancelling keeps the last accepted time.
            preSchedualedDate = startTime;
        } else {
            pushAlert("Oops...", "Please scheduale a time within this store's online hours");
        }
    }

    /**
     * Hides rather than removes, so the same fragment instance can be shown again by
     * saveScheduale.
     */
    private void removeSchedualeSuccessAlertFrag() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(schedualeSuccessAlertFrag);
        transaction.commit();
    }

    /**
     * scheduale is true from OK and false from cancel. The cart changes only on OK, but the
     * broadcast is sent either way, so listeners refresh before the activity finishes.
     */
    @Override
    public void onAlertButtonClick(boolean scheduale) {
        if(scheduale) {
            RDCart.getInstance().schedualedTime = preSchedualedDate;
        }
        Intent intent = new Intent("updateScheduale");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        removeSchedualeSuccessAlertFrag();
        finish();
    }
}
