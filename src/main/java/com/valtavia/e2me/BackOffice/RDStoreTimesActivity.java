/*
 * Lets the user edit a store's preparation time and shows summaries of its trading hours, closed
 * days and peak times. The store arrives as JSON in the "store" intent extra and is kept as a
 * working copy. The trading-hours, peak-time and closed-days buttons each pass that copy on to
 * another screen. The working copy is replaced through the "fetchStoreWithKey" broadcast, or the
 * screen is re-rendered after a "hasChanged" broadcast; both go through updateUI. On close, the
 * copy is sent back over "fetchStoreWithKey" only when isChanged is set, and the activity finishes
 * either way.
 */
package com.valtavia.e2me.BackOffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDClosedDayActivity;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class RDStoreTimesActivity extends AppCompatActivity {

    /**
     * Working copy of the store, replaced whole by fetchStoreWithKey and updated in prepTime from
     * the text field.
     */
    private RDStore                     store;
    public TextView                     trading_hours_label;
    public EditText                     trading_hours_edit_text;
    public TextView                     peak_time_label;
    public EditText                     peak_time_edit_text;
    public TextView                     days_closed_label;
    public EditText                     days_closed_edit_text;
    public TextView                     prep_time_label;
    public EditText                     prep_time_edit_text;
    /**
     * Decides whether savePrepTime broadcasts the store back; it is set by the watcher, the
     * buttons and both receivers.
     */
    private boolean                     isChanged;
    /**
     * Full field text (with suffix) from the previous watcher pass; only its length is compared,
     * to tell a deletion from an insertion.
     */
    private String prePrepTime;

    /**
     * A missing "store" extra makes Gson return null, so the current store is kept; any non-null
     * "isChanged" extra, whatever its value, marks the screen dirty.
     */
    private BroadcastReceiver fetchStoreWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            RDStore defStore = gson.fromJson(intent.getStringExtra("store"), RDStore.class);
            if(intent.getStringExtra("isChanged")!=null){
                isChanged=true;
            }
            if (defStore != null){
                store=defStore;
                updateUI();
            }
        }
    };
    /**
     * Carries no store, so it only marks the screen dirty and re-renders from the current copy.
     */
    private BroadcastReceiver hasChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged=true;
            updateUI();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_times);

        ViewGroup contentView = findViewById(R.id.root);

        ImageView imageView = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);
        BlurView blurView = findViewById(R.id.blurView);

        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // The blur uses the root layout as its source and is drawn over the stored screenshot
        // shown in image_view; auto update is off.
        blurView.setupWith(contentView).setFrameClearDrawable(windowBackground).setBlurAlgorithm(new RenderScriptBlur(this)).setBlurRadius(15f).setBlurAutoUpdate(false).setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();
        String json = getIntent().getStringExtra("store");
        // All later reads of store in this class use this copy until a broadcast replaces it.
        store = gson.fromJson(json, RDStore.class);

        prep_time_label= findViewById(R.id.prep_time_label);
        prep_time_edit_text=findViewById(R.id.prep_time_edit_text);

        // Labels start hidden and are shown by addLabel only once their field has a value.
        removeLabel(prep_time_label);
        // Rewrites every edit into "<digits> min", so the suffix stays attached while only the
        // number is edited.
        prep_time_edit_text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Detached while the text is rewritten, because setText would otherwise call this
                // watcher again without end.
                prep_time_edit_text.removeTextChangedListener(this);

                // Spaces and every 'm', 'i' and 'n' are stripped anywhere in the text, not only in
                // the suffix, leaving the numeric part.
                String text = editable.toString().replaceAll(" ", "");
                String unwanted      = "m";
                String unwanted2     = "i";
                String unwanted3     = "n";
                text = text.replaceAll(unwanted, "");
                text = text.replaceAll(unwanted2, "");
                text = text.replaceAll(unwanted3, "");

                String lastTime = text;

                // A shorter text means a deletion inside the " min" suffix, so drop the last digit instead
                if (prePrepTime!=null && prePrepTime.length()>editable.toString().length() && !editable.toString().endsWith(" min") && text.length()>0){
                    // Example: "12 min" backspaced to "12 mi" is shorter and lacks " min", and the
                    // stripped "12" becomes "1", giving "1 min".
                    lastTime = text.substring(0,text.length()-1);
                }

                // Saved before the rewrite, so the next pass compares against what the user
                // actually saw.
                prePrepTime=editable.toString();
                text = lastTime+" min";
                prep_time_edit_text.setText(text);
                // The cursor goes to the end, so a typed digit lands after " min": "12 min5"
                // strips to "125" and becomes "125 min".
                Selection.setSelection(prep_time_edit_text.getText(), prep_time_edit_text.getText().length());

                prep_time_edit_text.addTextChangedListener(this);
                // The setText calls in onCreate and updateUI also pass through this watcher, so
                // they set isChanged too; onCreate clears it once its own setup is done.
                isChanged=true;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // A prepTime of 0 counts as unset, so the label stays hidden and the field stays empty.
        if(store.prepTime != 0){
            addLabel(prep_time_label);
            prep_time_edit_text.setText(store.prepTime+" min");
        }



        trading_hours_label= findViewById(R.id.trading_hours_label);
        trading_hours_edit_text=findViewById(R.id.trading_hours_edit_text);

        removeLabel(trading_hours_label);

        Button trading_hours_button = findViewById(R.id.trading_hours_button);
        // Marked dirty before launch, because the other screen may change the store and the close
        // button must then send it back.
        trading_hours_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged=true;
                Intent target = new Intent(getApplicationContext(),RDTradingHoursActivity.class);
                Gson gson = new Gson();
                String json = gson.toJson(store);
                // The other screen gets a serialized snapshot, so its edits reach this activity
                // only through the receivers registered below.
                target.putExtra("store",json);
                startActivity(target);
            }
        });

        peak_time_label= findViewById(R.id.peak_time_label);
        peak_time_edit_text=findViewById(R.id.peak_time_edit_text);

        removeLabel(peak_time_label);

        Button peak_time_button = findViewById(R.id.peak_time_button);
        peak_time_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged=true;
                Intent target = new Intent(getApplicationContext(),RDPeakTimesActivity.class);
                Gson gson = new Gson();
                String json = gson.toJson(store);
                target.putExtra("store",json);
                startActivity(target);
            }
        });

        days_closed_label= findViewById(R.id.days_closed_label);
        days_closed_edit_text=findViewById(R.id.days_closed_edit_text);

        removeLabel(days_closed_label);

        Button days_closed_button = findViewById(R.id.days_closed_button);
        days_closed_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged=true;
                Intent target = new Intent(getApplicationContext(),RDClosedDayActivity.class);
                Gson gson = new Gson();
                String json = gson.toJson(store);
                target.putExtra("store",json);
                startActivity(target);
            }
        });

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                savePrepTime();
            }
        });

        updateUI();
        isChanged=false;
        // Registered after the first render and the isChanged reset; both receivers are removed in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(hasChanged, new IntentFilter("hasChanged"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreWithKey, new IntentFilter("fetchStoreWithKey"));
    }

    /**
     * Reads the typed prep time back into the store before rendering, so a store that a broadcast
     * has just replaced keeps the value typed here. Example: field "15 min" gives "15", and
     * prepTime becomes 15.
     */
    private void updateUI() {
        String typedPrepTime = prep_time_edit_text.getText().toString().replaceAll(" min", "");
        // With an empty field, the store's own prepTime is kept.
        if(typedPrepTime.length()>0){
            store.prepTime = Long.parseLong(typedPrepTime);
        }
        if(store.prepTime != 0){
            addLabel(prep_time_label);
            prep_time_edit_text.setText(store.prepTime+" min");
        }
        // The trading-hours summary shows only Monday's opening time followed by "...".
        if(store.tradingHours!=null){
            if(store.tradingHours.mondayHours !=null) {
                addLabel(trading_hours_label);
                trading_hours_edit_text.setText("Monday Opening time " + RDDateFormater.getTimeStringFromLong(store.tradingHours.mondayHours.openingHour) + "...");
            }
            if (store.tradingHours.daysClosed!=null && store.tradingHours.daysClosed.size()>0){
                addLabel(days_closed_label);
                // One closed day shows as a single date and two as "a, b"; three or more show the
                // first three as "a, b, c...".
                if(store.tradingHours.daysClosed.size() ==2){
                    days_closed_edit_text.setText(RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(0))+", "+RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(1)));
                }else if(store.tradingHours.daysClosed.size() >2){
                    days_closed_edit_text.setText(RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(0))+", "+RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(1))+", "+RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(2))+"...");
                }else {
                    days_closed_edit_text.setText(RDDateFormater.getShortStringFromLong(store.tradingHours.daysClosed.get(0)));
                }
            }
        }

        if(store.prepTime != 0){
            addLabel(prep_time_label);
            prep_time_edit_text.setText(store.prepTime+" min");
        }
        updatePeakTimeTxt();
    }

    /**
     * INVISIBLE keeps the label's space in the layout, so hiding it does not shift the field
     * below.
     */
    public void removeLabel(TextView label){
        Animation animationZoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(animationZoomOut);
        label.setVisibility(View.INVISIBLE);
    }

    public void addLabel(TextView label){
        Animation animationZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(animationZoomIn);
        label.setVisibility(View.VISIBLE);
    }

    /**
     * The peak-time text comes from RDPeakOnlineHours; an empty result hides the label and greys
     * the field.
     */
    private void updatePeakTimeTxt(){
        String text = RDPeakOnlineHours.peakTimesTxt(store);
        if(text.length()>0){
            addLabel(peak_time_label);
            peak_time_edit_text.setTextColor(Color.WHITE);
        }else {
            removeLabel(peak_time_label);
            peak_time_edit_text.setTextColor(Color.GRAY);
        }
        peak_time_edit_text.setText(text);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hasChanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreWithKey);
    }

    /**
     * Close handler: without changes it only finishes; otherwise it parses the field into prepTime
     * and broadcasts the whole store.
     */
    private void savePrepTime(){
        if(isChanged){
            String text = prep_time_edit_text.getText().toString().replaceAll(" min", "");
            System.out.println("prep_time_edit_text "+text);
            if(text.length()>0){
                store.prepTime = Long.parseLong(text);
            }

            Intent intent = new Intent("fetchStoreWithKey");
            Gson gson = new Gson();
            String json = gson.toJson(store);
            intent.putExtra("store",json);
            // The "isChanged" string extra is what fetchStoreWithKey receivers test to mark
            // themselves dirty; "hasChanged" is sent as a boolean extra.
            intent.putExtra("isChanged","isChanged");
            intent.putExtra("hasChanged",true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        }
        finish();
    }

}
