/*
 * Shows an update prompt with one button, taking its title and message from the launching intent's
 * extras. Tapping the button animates it and its background, closes this activity and opens the
 * app's listing in a store app. If no store app can handle the link, the web listing opens
 * instead.
 */
package com.valtavia.e2me.Alerts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavia.e2me.BuildConfig;
import com.valtavia.e2me.R;

/**
 * Update prompt: shows the "title" and "message" extras, and its button opens the app's store page.
 */
public class AlertPlayStoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_play_store);

        final Button alert_button = findViewById(R.id.alert_button);
        final View alert_button_background = findViewById(R.id.alert_button_background);
        ((TextView) findViewById(R.id.alert_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.alert_message)).setText(getIntent().getStringExtra("message"));

        // finish() only marks this activity to close, so the store intent below is still started
        // from it.
        alert_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                alert_button.startAnimation(anim);
                alert_button_background.startAnimation(anim);
                finish();
                // The market: scheme needs a store app; without one the web listing opens.
                try {
                    // The listing is chosen by BuildConfig.APPLICATION_ID, the package name of
                    // this build, on both the store and the web link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
                }
            }
        });
    }
}
