/*
 * Shows a themed yes/no pop-up about a collection time and reports the driver's answer to the rest
 * of the app. onCreate gives a short vibration, looks up the views, colours them for a light or
 * dark theme chosen by the launching intent, then wires the two buttons. Each button plays the
 * same expand animation, sends a local broadcast with the choice in an accepted flag, and closes
 * the activity, so the pop-up does not stay open after an answer.
 */
package com.valtavia.e2me.Alerts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.R;

public class RDDriverCollectActivity extends AppCompatActivity {
    private boolean isLightTheme;
    private Button alert_button_yes;
    private Button alert_button_no;
    private TextView alert_title;
    private TextView alert_message;
    private View pop_up_backing;
    private View pop_up_backing2;
    private View alert_button_yes_backing;
    private View alert_button_no_backing;
    private View alert_backing;
    private Vibrator myVib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_collect);

        myVib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator.vibrate takes a duration in milliseconds, so this is a 30 ms haptic pulse as
        // the alert appears.
        myVib.vibrate(30);

        alert_backing = findViewById(R.id.alert_backing);
        pop_up_backing2 = findViewById(R.id.pop_up_backing2);
        pop_up_backing = findViewById(R.id.pop_up_backing);
        alert_title = findViewById(R.id.alert_title);
        alert_message = findViewById(R.id.alert_message);

        // Defaults to false when the launching intent has no isLightTheme extra, which selects the
        // dark styling below.
        isLightTheme = getIntent().getBooleanExtra("isLightTheme", false);

        if (isLightTheme) {
            // Light theme uses opaque white backings with dark blue text.
            pop_up_backing2.setBackgroundColor(getResources().getColor(R.color.android_white));
            pop_up_backing.setAlpha(1.0f);
            pop_up_backing.setBackgroundColor(getResources().getColor(R.color.android_white));
            alert_title.setTextColor(getResources().getColor(R.color.dark_blue));
            alert_message.setTextColor(getResources().getColor(R.color.dark_blue));
        } else {
            // Dark theme puts a blurred drawable behind a black layer at 40% opacity, with white
            // text so it stays readable on it.
            pop_up_backing2.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.alert_backing_blur));
            pop_up_backing.setAlpha(0.4f);
            pop_up_backing.setBackgroundColor(getResources().getColor(R.color.black));
            alert_title.setTextColor(getResources().getColor(R.color.android_white));
            alert_message.setTextColor(getResources().getColor(R.color.android_white));
        }

        alert_button_yes = findViewById(R.id.alert_button_yes);
        alert_button_yes_backing = findViewById(R.id.alert_button_yes_backing);
        alert_button_no = findViewById(R.id.alert_button_no);
        alert_button_no_backing = findViewById(R.id.alert_button_no_backing);

        alert_button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation expandIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.expand_in);
                alert_button_yes.startAnimation(expandIn);
                alert_button_yes_backing.startAnimation(expandIn);
                // Both buttons send this same action string, so receivers registered with
                // LocalBroadcastManager for it in this process tell the answers apart only by the
                // accepted extra, here true.
                Intent mIntent = new Intent("driverAcceptedCollectionTime");
                mIntent.putExtra("accepted", true);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
                // finish comes after the broadcast is sent, so the answer is delivered even though
                // the activity is closing.
                finish();
            }
        });

        alert_button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation expandIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.expand_in);
                alert_button_no.startAnimation(expandIn);
                alert_button_no_backing.startAnimation(expandIn);
                Intent mIntent = new Intent("driverAcceptedCollectionTime");
                // The decline path differs from the accept path only in this false value.
                mIntent.putExtra("accepted", false);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
                finish();
            }
        });
    }
}
