/*
 * Lets the user edit a store's preparation time in minutes. The store arrives as JSON in the
 * "store" extra, and its nonzero prepTime is shown with a " min" suffix. A TextWatcher rewrites
 * every edit so that digits are followed by exactly one " min". The "fetchStoreWithKey" local
 * broadcast is received here to replace the store or mark it changed. On back press, a changed
 * time is parsed back into the store and broadcast as JSON under that same action.
 */
package com.valtavia.e2me.BackOffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.R;
import com.valtavia.e2me.Stores.RDStore;
import com.google.gson.Gson;

public class RDPrepTimeActivity extends AppCompatActivity {

    public TextView prep_time_label;
    public EditText prep_time_edit_text;
    /**
     * Parsed from the launching intent, and swapped whole by the receiver when a broadcast carries
     * a store.
     */
    private RDStore store;
    private boolean isChanged;

    /**
     * The field's previous rewritten text. It is null until the first edit, so the first edit
     * never counts as a deletion.
     */
    private String prePrepTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prep_time);
        Intent intent = getIntent();
        this.store = new Gson().fromJson(intent.getStringExtra("store"), RDStore.class);
        this.prep_time_label = this.findViewById(R.id.prep_time_label);
        this.prep_time_edit_text = this.findViewById(R.id.prep_time_edit_text);
        removeLabel(this.prep_time_label);

        this.prep_time_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is removed before setText and re-added after it, because setText
                // would otherwise call afterTextChanged again recursively.
                prep_time_edit_text.removeTextChangedListener(this);
                // Strips the spaces and the suffix letters, so "12 min" becomes "12". Any other
                // character the user types stays in the text.
                String time = s.toString().replaceAll(" ", "");
                time = time.replaceAll("m", "");
                time = time.replaceAll("i", "");
                time = time.replaceAll("n", "");
                // text got shorter: a character of the " min" suffix was deleted, so drop the last digit instead
                if (prePrepTime != null) {
                    if (prePrepTime.length() > s.toString().length()) {
                        if (time.length() > 0) {
                            // Example: the user deletes the "n" of "12 min", giving "12 mi". That
                            // strips to "12", and since 6 > 5 it is cut to "1", so the field shows
                            // "1 min".
                            time = time.substring(0, time.length() - 1);
                        }
                    }
                }
                // The rewritten text is kept with its suffix so that the next edit can detect a deletion
                // by comparing lengths.
                prePrepTime = time + " min";
                time = time + " min";
                prep_time_edit_text.setText(time);
                // Putting the cursor at the end makes a typed digit land after the suffix. For
                // example, "12 min3" strips to "123" and is rewritten as "123 min".
                Selection.setSelection(prep_time_edit_text.getText(), prep_time_edit_text.getText().length());
                prep_time_edit_text.addTextChangedListener(this);
                // Typing (the field has the focus) marks the screen changed; the setText of a
                // loaded time does not.
                if (prep_time_edit_text.hasFocus()) isChanged = true;
            }
        });

        // A prepTime of 0 counts as unset, so the label stays hidden and the field stays empty.
        if (this.store.prepTime != 0) {
            this.addLabel(this.prep_time_label);
            this.prep_time_edit_text.setText(this.store.prepTime + " min");
        }

        // This is unregistered in onDestroy. A received broadcast can replace the store and set
        // isChanged, as typing does.
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreWithKey, new IntentFilter("fetchStoreWithKey"));
    }

    private BroadcastReceiver fetchStoreWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RDStore store = new Gson().fromJson(intent.getStringExtra("store"), RDStore.class);
            // Only the presence of the "isChanged" extra matters; its value is ignored.
            if (intent.getStringExtra("isChanged") != null) {
                isChanged = true;
            }
            // A missing or unparsable "store" extra yields null, which leaves the current store in
            // place.
            if (store != null) {
                RDPrepTimeActivity.this.store = store;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreWithKey);
    }

    /**
     * Writes the field's number into the store and broadcasts the store as JSON so other screens
     * can pick it up.
     */
    private void savePrepTime() {
        RDStore store = this.store;
        // An empty field sets prepTime to 0 without any broadcast.
        if (this.prep_time_edit_text.getText().length() > 0) {
            System.out.println("prep_time_edit_text " + this.prep_time_edit_text.getText().toString());
            // A field showing only " min" (every digit deleted) becomes "", which is stored as 0
            // and still broadcast. Text that is not a whole number makes Long.parseLong throw.
            String prepTime = this.prep_time_edit_text.getText().toString().replaceAll(" min", "");
            System.out.println("prep_time_edit_text " + prepTime);
            store.prepTime = prepTime.isEmpty() ? 0 : Long.parseLong(prepTime);
            Intent intent = new Intent("fetchStoreWithKey");
            intent.putExtra("store", new Gson().toJson(store));
            LocalBroadcastManager.getInstance(RDPrepTimeActivity.this).sendBroadcast(intent);
        } else {
            this.store.prepTime = 0;
        }
    }

    /**
     * The time is saved only if typing or a received broadcast set isChanged.
     */
    public void onBackPressed() {
        if (isChanged) {
            this.savePrepTime();
        }
        finish();
    }

    /**
     * INVISIBLE hides the label but keeps its layout space, so the field does not shift.
     */
    public void removeLabel(TextView label) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(animation);
        label.setVisibility(View.INVISIBLE);
    }

    public void addLabel(TextView label) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(animation);
        label.setVisibility(View.VISIBLE);
    }
}
