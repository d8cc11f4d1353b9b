/*
 * Hosts the scheduling screen shown when a super section or the store is offline. onCreate picks
 * the data source from the intent or the cart, then adds the date picker fragment and a hidden
 * success alert. When the picker reports a date through saveScheduale, the store path finishes at
 * once, while the super-section path shows the alert. The alert's answer then writes the schedule
 * to the cart, broadcasts "updateScheduale" and closes the screen.
 */
package com.valtavia.e2me.Order.Scheduale;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Options.RDSchedualeSuccessAlertFrag;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.google.gson.Gson;

public class RDSchedualeActivity extends AppCompatActivity implements RDSchedualeSuccessAlertFrag.OnItemClickListener {
    private RDDeliveryDateFrag deliveryDateFrag;
    private TradingHours tradingHours;
    private TextView txt_line_1;
    private RDSuperSection superSection;
    private Vibrator myVib;
    private RDSchedualeSuccessAlertFrag schedualeSuccessAlertFrag;
    /**
     * Date received by saveScheduale, kept until the alert is answered.
     */
    private long pre_schedualeed_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduale);
        myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The alert fragment is added and then hidden immediately; it becomes visible only in
        // saveScheduale's super-section branch.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        schedualeSuccessAlertFrag = RDSchedualeSuccessAlertFrag.newInstance(getApplicationContext());
        schedualeSuccessAlertFrag.setOnItemClickListener(this);
        transaction.replace(R.id.schedual_success_frag, schedualeSuccessAlertFrag);
        transaction.commit();
        removeSchedualeSuccessAlertFrag();

        Gson gson = new Gson();
        // The super section arrives as JSON. A missing extra parses to null and falls through to
        // the store check.
        String superSectionString = getIntent().getStringExtra("superSection");
        superSection = gson.fromJson(superSectionString, RDSuperSection.class);
        RDStore store = RDCart.getInstance().store;
        txt_line_1 = findViewById(R.id.txt_line_1);

        // An offline super section takes priority, and its carrier, also JSON, supplies the day
        // lists.
        if (superSection != null && !superSection.isOpen) {
            String schedualeCarrierString = getIntent().getStringExtra("schedualeCarrier");
            RDSchedualeCarrier carrier = gson.fromJson(schedualeCarrierString, RDSchedualeCarrier.class);
            txt_line_1.setText("The " + superSection.superSectionName + " section is offline for now!");
            tradingHours = superSection.tradingHours;
            deliveryDateFrag = RDDeliveryDateFrag.newInstance(carrier, this);
        } else if (store != null && !store.isOpen) {
            tradingHours = store.tradingHours;
            txt_line_1.setText(store.name + " is offline for now!");
            deliveryDateFrag = RDDeliveryDateFrag.newInstance(this);
        }

        // Adds the picker hidden, then shows it in a separate transaction.
        FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
        transaction2.replace(R.id.delivery_date_frag, deliveryDateFrag);
        transaction2.hide(deliveryDateFrag);
        transaction2.commit();

        FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
        transaction5.show(deliveryDateFrag);
        transaction5.commit();
    }

    /**
     * Starts the alert screen with the given title and message, then vibrates for 30 ms.
     */
    private void pushAlert(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        startActivity(intent);
        myVib.vibrate(30);
    }

    /**
     * Called by the picker after a time click. It hides and drops the picker. For an offline super
     * section it then shows the animated confirmation with the formatted time over a screenshot
     * backdrop with blur; otherwise it closes straight away.
     */
    public void saveScheduale(long date) {
        removeDeliveryDateFrag();
        pre_schedualeed_date = date;

        if (superSection != null && !superSection.isOpen) {
            Animation drop_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            schedualeSuccessAlertFrag.getView().startAnimation(drop_in);
            schedualeSuccessAlertFrag.getView().setVisibility(View.VISIBLE);
            schedualeSuccessAlertFrag.setShedualedTime(RDDateFormater.getStringWithTimeFromLong(date));

            ImageView view = findViewById(R.id.backing_image);
            RDFileManager.loadScreenShotFromStorage(getApplicationContext(), view);
            schedualeSuccessAlertFrag.setUpBlur(getWindow().getDecorView().getBackground());
        } else {
            finish();
        }
    }

    private void removeSchedualeSuccessAlertFrag() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(schedualeSuccessAlertFrag);
        transaction.commit();
    }

    /**
     * The null check makes repeat calls do nothing after the first.
     */
    private void removeDeliveryDateFrag() {
        if (deliveryDateFrag != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(deliveryDateFrag);
            transaction.commit();
            deliveryDateFrag = null;
        }
    }

    /**
     * On agree, the stored date is formatted as weekday, day, month and 24-hour time for the
     * cart's estimate text and converted for schedualedTime. The picker's static day lists are
     * then recorded: the earlier days under this super section's id, and the current days as the
     * cart's super-section hours. Either answer broadcasts, hides the alert and finishes.
     */
    @Override
    public void onAlertButtonClick(boolean agree) {
        if (agree) {
            RDCart cart = RDCart.getInstance();
            CharSequence sequence = android.text.format.DateFormat.format("EEE dd MMM  HH:mm", pre_schedualeed_date);
            System.out.println("Estimated Delivery: " + sequence.toString());
            cart.estimatedTime = "Estimated Delivery: " + sequence.toString();
            cart.schedualedTime = RDDateFormater.reverseEstimatedDeliveryTime(pre_schedualeed_date);

            // Needs superSection to be set, which holds on the super-section path, the only path
            // that makes the alert visible.
            cart.superSectionDeliveryHoursDic.put(superSection.superSectionId, RDDeliveryDateFrag.superSectionDeliveryDays);
            cart.superSectionsDeliveryHours = RDDeliveryDateFrag.deliveryDays;
            System.out.println(">>>>> selectedDate: " + cart.estimatedTime);
            System.out.println(">>>>> selectedDate: " + RDDateFormater.getStringDayDateFromLong(cart.schedualedTime));
            System.out.println(">>>>> selectedDate cart: " + RDDateFormater.getTimeStringFromLong(cart.schedualedTime));
        }
        Intent intent = new Intent("updateScheduale");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        removeSchedualeSuccessAlertFrag();
        finish();
    }
}
