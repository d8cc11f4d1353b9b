/*
 * Shows a themed two-button alert, reusing the driver-collect layout, whose title, message and
 * button labels come from the launching intent. After a short vibration and the same theme styling
 * as the collection alert, the right-hand button records in the stored user that the
 * rate-and-review alert was shown, logs the ratings and message through
 * RDSlackManager.log_good_rating, closes the alert and opens the app's store listing. The
 * left-hand button only animates and closes. The ratings and the isCollect flag are read once in
 * onCreate and captured as finals by the click handler.
 */
package com.valtavia.e2me.Alerts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.models.RDUser;

public class RDTwoButtonAlert extends AppCompatActivity {

    private String title;
    private String message;
    private String lhs_button_title = "NO";
    private String rhs_button_title = "YES";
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
        myVib.vibrate(30);

        alert_backing = findViewById(R.id.alert_backing);
        pop_up_backing2 = findViewById(R.id.pop_up_backing2);
        pop_up_backing = findViewById(R.id.pop_up_backing);
        alert_title = findViewById(R.id.alert_title);
        alert_message = findViewById(R.id.alert_message);

        isLightTheme = getIntent().getBooleanExtra("isLightTheme", false);

        final String mTitle = getIntent().getStringExtra("title");
        final String mMessage = getIntent().getStringExtra("message");
        // The intent extras replace the field defaults for both labels; the right-hand label goes
        // on the yes button and the left-hand one on the no button below.
        rhs_button_title = getIntent().getStringExtra("rhs_button_title");
        lhs_button_title = getIntent().getStringExtra("lhs_button_title");
        getIntent().getStringExtra("feedback");
        // Both ratings fall back to 0 when the extra is missing, and that 0 is what gets logged.
        final int driver_rating = getIntent().getIntExtra("driver_rating", 0);
        final int food_rating = getIntent().getIntExtra("food_rating", 0);
        // isCollect only picks the label prefix used in the logged text.
        final boolean isCollect = getIntent().getBooleanExtra("isCollect", false);

        alert_message.setText(mMessage);
        alert_title.setText(mTitle);

        // Light theme gives white backings and dark blue text; dark theme gives a blurred drawable
        // under a 40% black layer with white text.
        if (isLightTheme) {
            pop_up_backing2.setBackgroundColor(getResources().getColor(R.color.android_white));
            pop_up_backing.setAlpha(1.0f);
            pop_up_backing.setBackgroundColor(getResources().getColor(R.color.android_white));
            alert_title.setTextColor(getResources().getColor(R.color.dark_blue));
            alert_message.setTextColor(getResources().getColor(R.color.dark_blue));
        } else {
            pop_up_backing2.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.alert_backing_blur));
            pop_up_backing.setAlpha(0.4f);
            pop_up_backing.setBackgroundColor(getResources().getColor(R.color.black));
            alert_title.setTextColor(getResources().getColor(R.color.android_white));
            alert_message.setTextColor(getResources().getColor(R.color.android_white));
        }

        alert_button_yes = findViewById(R.id.alert_button_yes);
        alert_button_yes.setText(rhs_button_title);
        alert_button_yes_backing = findViewById(R.id.alert_button_yes_backing);
        alert_button_no = findViewById(R.id.alert_button_no);
        alert_button_no.setText(lhs_button_title);
        alert_button_no_backing = findViewById(R.id.alert_button_no_backing);

        alert_button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation expandIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.expand_in);
                alert_button_yes.startAnimation(expandIn);
                alert_button_yes_backing.startAnimation(expandIn);
                // The prefix depends on isCollect but the value after it is always driver_rating;
                // with isCollect false, driver_rating 4 and food_rating 5, the text becomes
                // "driver_rating: 4 food rating: 5  " followed by the message, with two spaces
                // before it.
                String appRating = "app_rating: ";
                if (!isCollect) {
                    appRating = "driver_rating: ";
                }
                // Read, flag and save run in this order so the shown flag is persisted before the
                // alert closes and the store opens.
                final RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                user.rateAndReviewAlertShown = true;
                RDFileManager.getInstance().saveUser(user, getApplicationContext());
                RDSlackManager.log_good_rating(getApplicationContext(), "Good Rating", appRating + driver_rating + " food rating: " + food_rating + "  " + mMessage);
                // finish only schedules the close, so startActivity below still launches from this
                // activity's context.
                finish();
                try {
                    // The market scheme opens the store app; if no activity handles it, the
                    // ActivityNotFoundException path opens the https store page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.valtavia.e2me.foodeez")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.valtavia.e2me.foodeez")));
                }
            }
        });

        alert_button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation expandIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.expand_in);
                alert_button_no.startAnimation(expandIn);
                alert_button_no_backing.startAnimation(expandIn);
                // Declining writes nothing and logs nothing, so the stored user keeps its previous
                // flag.
                finish();
            }
        });
    }
}
