/*
 * Full-screen alert that vibrates briefly, shows a title and message taken from the launching
 * Intent's extras, and closes when its single button is tapped. The extras also choose one of two
 * side behaviours: an "error_code" sends the title, message and code to RDSlackManager, and
 * otherwise a "SelfHideAlert" value makes the activity finish on its own. When the alert is
 * dismissed, "deletAcount" or "push_permission" extras become local broadcasts with the same
 * names, so a listening screen can react before this activity finishes.
 */
package com.valtavia.e2me.Alerts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDSlackManager;

/**
 * Alert screen showing a title and a message with a single dismiss button.
 */
public class AlertActivity extends AppCompatActivity {
    private Button alert_button;
    private TextView alert_title;
    private TextView alert_message;
    private View alert_button_background;
    private Vibrator myVib;
    /**
     * Kept as fields so the click listener, which runs after onCreate, knows which broadcasts to
     * send; only whether each is non-null matters, never its value.
     */
    private String push_permission;
    private String deletAcount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);

        myVib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // A 30 ms pulse when the alert appears.
        myVib.vibrate(30);

        alert_button = findViewById(R.id.alert_button);
        alert_button_background = findViewById(R.id.alert_button_background);
        alert_title = findViewById(R.id.alert_title);
        alert_message = findViewById(R.id.alert_message);

        Intent intent = getIntent();
        String alert_title_text = intent.getExtras().getString("title");
        String alert_message_text = intent.getExtras().getString("message");
        String SelfHideAlert = intent.getExtras().getString("SelfHideAlert");
        String error_code = intent.getExtras().getString("error_code");
        push_permission = intent.getExtras().getString("push_permission");
        deletAcount = intent.getExtras().getString("deletAcount");
        // error_code takes priority: when it is present, the auto-close timer is never scheduled,
        // even if SelfHideAlert is also set.
        if(error_code != null){
            RDSlackManager.logErrorToSlackWithTitle(getApplication(),alert_title_text, alert_message_text + " " + error_code);
        }else if(SelfHideAlert != null){
            // A Handler on the main looper makes the delayed finish() run on the UI thread; the
            // delay is 10000 ms.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Close the alert after 10 seconds
                    finish();
                }
            }, 10000);
        }
        alert_title.setText(alert_title_text);
        alert_message.setText(alert_message_text);

        alert_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same animation instance is started on both the button and its background so
                // that they animate together.
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.expand_in);
                alert_button.startAnimation(anim);
                alert_button_background.startAnimation(anim);
                // The two checks are independent, so an alert carrying both extras sends both
                // broadcasts, "deletAcount" first.
                if(deletAcount != null){
                    Intent intent = new Intent("deletAcount");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
                if(push_permission != null){
                    Intent intent = new Intent("push_permission");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
                finish();
            }
        });
    }
}
