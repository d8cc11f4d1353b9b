/*
 * Shows a pop-up where the user gives a driver rating and a food rating, each of one to five
 * stars, for the last order reminder passed in by intent, and then submits them. onCreate parses
 * the reminder, fills the texts and wires ten star buttons; each button sets one rating and calls
 * checkToShowSubmitButton. Once both ratings are nonzero, showSubmitButton reveals the submit
 * button and the feedback box and grows the pop-up. Pressing submit runs submitButtonPressed,
 * which stores the ratings and removes the reminder. It may also open a one-time store review
 * prompt or log a low rating, then broadcasts "ratingSubmitted", and the activity finishes.
 */
package com.valtavia.e2me.Alerts;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.Ratings.RDRating;
import com.valtavia.e2me.Ratings.RDRatingPushReminderList;
import com.valtavia.e2me.Ratings.RDRatingsPushReminder;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AlertRatingsActivity extends AppCompatActivity {

    private View star_1;
    private View star_2;
    private View star_3;
    private View star_4;
    private View star_5;
    private View star_selected_1;
    private View star_selected_2;
    private View star_selected_3;
    private View star_selected_4;
    private View star_selected_5;
    private Button alert_button;
    private View alert_button_background;
    private Button delivery_button_1;
    private Button delivery_button_2;
    private Button delivery_button_3;
    private Button delivery_button_4;
    private Button delivery_button_5;
    private TextView alert_title;
    private TextView alert_message;
    private TextView alert_titles;
    private TextView delivery_title;
    private TextView delivery_txt;
    private EditText delivery_instructions_editText;
    private View delivery_instructions_border;
    private View pop_up_backing;
    private View pop_up;
    private View star_food_1;
    private View star_food_2;
    private View star_food_3;
    private View star_food_4;
    private View star_food_5;
    private View star_food_selected_1;
    private View star_food_selected_2;
    private View star_food_selected_3;
    private View star_food_selected_4;
    private View star_food_selected_5;
    private Button food_button_1;
    private Button food_button_2;
    private Button food_button_3;
    private Button food_button_4;
    private Button food_button_5;
    /**
     * Both ratings stay 0 until a star in their row is tapped. The submit button is shown only
     * after both are above 0, so a submitted rating is always 1 to 5.
     */
    private int driver_rating;
    private int food_rating;

    /**
     * Set by showSubmitButton, so the reveal and the height animation run only the first time both
     * ratings are set, and not on later star taps.
     */
    private boolean submitButonShown;

    /**
     * Holds the value of the shared-preference flag read in submitButtonPressed. Together with the
     * user record's flag, it decides whether the review prompt is offered.
     */
    private boolean rateAndReviewAlertShown;

    /**
     * The reminder being rated. Its order number and store name fill the screen, and its order,
     * driver, store and user fields go into the submitted ratings.
     */
    private RDRatingsPushReminder ratingsPushReminder;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_ratings);

        Gson gson = new Gson();
        // The extra "ratingsPushReminderList" must hold JSON for a RDRatingPushReminderList with
        // at least one entry. Only the last entry is used: with three reminders in the list, index
        // 2 is rated here and the others are not touched by this screen.
        String ratings = getIntent().getStringExtra("ratingsPushReminderList");
        RDRatingPushReminderList ratingPushReminderList = gson.fromJson(ratings, RDRatingPushReminderList.class);
        ratingsPushReminder = ratingPushReminderList.ratingPushRemindersList.get(ratingPushReminderList.ratingPushRemindersList.size() - 1);

        delivery_txt = findViewById(R.id.delivery_txt);
        String appName = getString(R.string.app_name);
        // Any store type other than "Restaurants" replaces the delivery prompt with an app rating
        // prompt. A null reminder or null store type keeps the layout's own text.
        if(ratingsPushReminder != null && ratingsPushReminder.storeType != null && !ratingsPushReminder.storeType.equals("Restaurants")){
            delivery_txt.setText("Please rate the "+appName+" app");
        }

        // Collection orders also get the app rating prompt as their title.
        if(ratingsPushReminder != null && ratingsPushReminder.type != null && ratingsPushReminder.type.equals("collect")){
            delivery_title = findViewById(R.id.delivery_title);
            delivery_title.setText("Please rate the "+appName+" app");
        }

        // The submit button, its background, the feedback box and the titles above it start
        // hidden; showSubmitButton reveals them together.
        alert_button = findViewById(R.id.alert_button);
        alert_button_background = findViewById(R.id.alert_button_background);
        alert_button.setVisibility(View.INVISIBLE);
        alert_button_background.setVisibility(View.INVISIBLE);
        alert_title = findViewById(R.id.alert_title);
        alert_message = findViewById(R.id.alert_message);
        pop_up_backing = findViewById(R.id.pop_up_backing);
        pop_up = findViewById(R.id.pop_up);

        delivery_instructions_editText = findViewById(R.id.delivery_instructions_editText);
        delivery_instructions_editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean arg1) {
            }
        });

        delivery_instructions_border = findViewById(R.id.delivery_instructions_border);
        delivery_instructions_editText.setVisibility(View.INVISIBLE);
        delivery_instructions_border.setVisibility(View.INVISIBLE);

        alert_titles = findViewById(R.id.alert_titles);
        alert_titles.setVisibility(View.INVISIBLE);

        // Each star button marks stars 1 through its own number as selected and hides the rest, so
        // the row always shows a filled prefix. For example, tapping 3 after 5 shrinks the
        // selection back to three. Some selected-star fields used in these handlers are only
        // looked up further down, but clicks cannot run until onCreate has finished.
        star_1 = findViewById(R.id.star_1);
        star_selected_1 = findViewById(R.id.star_selected_1);
        delivery_button_1 = findViewById(R.id.delivery_button_1);
        delivery_button_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_selected_1.setVisibility(View.VISIBLE);
                star_selected_2.setVisibility(View.INVISIBLE);
                star_selected_3.setVisibility(View.INVISIBLE);
                star_selected_4.setVisibility(View.INVISIBLE);
                star_selected_5.setVisibility(View.INVISIBLE);
                driver_rating = 1;
                checkToShowSubmitButton();
            }
        });

        star_2 = findViewById(R.id.star_2);
        star_selected_2 = findViewById(R.id.star_selected_2);
        delivery_button_2 = findViewById(R.id.delivery_button_2);
        delivery_button_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_selected_1.setVisibility(View.VISIBLE);
                star_selected_2.setVisibility(View.VISIBLE);
                star_selected_3.setVisibility(View.INVISIBLE);
                star_selected_4.setVisibility(View.INVISIBLE);
                star_selected_5.setVisibility(View.INVISIBLE);
                driver_rating = 2;
                checkToShowSubmitButton();
            }
        });

        star_3 = findViewById(R.id.star_3);
        star_selected_3 = findViewById(R.id.star_selected_3);
        delivery_button_3 = findViewById(R.id.delivery_button_3);
        delivery_button_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_selected_1.setVisibility(View.VISIBLE);
                star_selected_2.setVisibility(View.VISIBLE);
                star_selected_3.setVisibility(View.VISIBLE);
                star_selected_4.setVisibility(View.INVISIBLE);
                star_selected_5.setVisibility(View.INVISIBLE);
                driver_rating = 3;
                checkToShowSubmitButton();
            }
        });

        star_4 = findViewById(R.id.star_4);
        star_selected_4 = findViewById(R.id.star_selected_4);
        delivery_button_4 = findViewById(R.id.delivery_button_4);
        delivery_button_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_selected_1.setVisibility(View.VISIBLE);
                star_selected_2.setVisibility(View.VISIBLE);
                star_selected_3.setVisibility(View.VISIBLE);
                star_selected_4.setVisibility(View.VISIBLE);
                star_selected_5.setVisibility(View.INVISIBLE);
                driver_rating = 4;
                checkToShowSubmitButton();
            }
        });

        star_5 = findViewById(R.id.star_5);
        star_selected_5 = findViewById(R.id.star_selected_5);
        delivery_button_5 = findViewById(R.id.delivery_button_5);
        delivery_button_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_selected_1.setVisibility(View.VISIBLE);
                star_selected_2.setVisibility(View.VISIBLE);
                star_selected_3.setVisibility(View.VISIBLE);
                star_selected_4.setVisibility(View.VISIBLE);
                star_selected_5.setVisibility(View.VISIBLE);
                driver_rating = 5;
                checkToShowSubmitButton();
            }
        });

        // The food stars follow the same pattern as the driver stars but write food_rating instead
        // of driver_rating.
        star_food_1 = findViewById(R.id.star_food_1);
        star_food_selected_1 = findViewById(R.id.star_food_selected_1);
        food_button_1 = findViewById(R.id.food_button_1);
        food_button_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_food_selected_1.setVisibility(View.VISIBLE);
                star_food_selected_2.setVisibility(View.INVISIBLE);
                star_food_selected_3.setVisibility(View.INVISIBLE);
                star_food_selected_4.setVisibility(View.INVISIBLE);
                star_food_selected_5.setVisibility(View.INVISIBLE);
                food_rating = 1;
                checkToShowSubmitButton();
            }
        });

        star_food_2 = findViewById(R.id.star_food_2);
        star_food_selected_2 = findViewById(R.id.star_food_selected_2);
        food_button_2 = findViewById(R.id.food_button_2);
        food_button_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_food_selected_1.setVisibility(View.VISIBLE);
                star_food_selected_2.setVisibility(View.VISIBLE);
                star_food_selected_3.setVisibility(View.INVISIBLE);
                star_food_selected_4.setVisibility(View.INVISIBLE);
                star_food_selected_5.setVisibility(View.INVISIBLE);
                food_rating = 2;
                checkToShowSubmitButton();
            }
        });

        star_food_3 = findViewById(R.id.star_food_3);
        star_food_selected_3 = findViewById(R.id.star_food_selected_3);
        food_button_3 = findViewById(R.id.food_button_3);
        food_button_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_food_selected_1.setVisibility(View.VISIBLE);
                star_food_selected_2.setVisibility(View.VISIBLE);
                star_food_selected_3.setVisibility(View.VISIBLE);
                star_food_selected_4.setVisibility(View.INVISIBLE);
                star_food_selected_5.setVisibility(View.INVISIBLE);
                food_rating = 3;
                checkToShowSubmitButton();
            }
        });

        star_food_4 = findViewById(R.id.star_food_4);
        star_food_selected_4 = findViewById(R.id.star_food_selected_4);
        food_button_4 = findViewById(R.id.food_button_4);
        food_button_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_food_selected_1.setVisibility(View.VISIBLE);
                star_food_selected_2.setVisibility(View.VISIBLE);
                star_food_selected_3.setVisibility(View.VISIBLE);
                star_food_selected_4.setVisibility(View.VISIBLE);
                star_food_selected_5.setVisibility(View.INVISIBLE);
                food_rating = 4;
                checkToShowSubmitButton();
            }
        });

        star_food_5 = findViewById(R.id.star_food_5);
        star_food_selected_5 = findViewById(R.id.star_food_selected_5);
        food_button_5 = findViewById(R.id.food_button_5);
        food_button_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star_food_selected_1.setVisibility(View.VISIBLE);
                star_food_selected_2.setVisibility(View.VISIBLE);
                star_food_selected_3.setVisibility(View.VISIBLE);
                star_food_selected_4.setVisibility(View.VISIBLE);
                star_food_selected_5.setVisibility(View.VISIBLE);
                food_rating = 5;
                checkToShowSubmitButton();
            }
        });

        // Hide every selected-star overlay so both rows start empty, matching ratings of 0.
        star_selected_1.setVisibility(View.INVISIBLE);
        star_selected_2.setVisibility(View.INVISIBLE);
        star_selected_3.setVisibility(View.INVISIBLE);
        star_selected_4.setVisibility(View.INVISIBLE);
        star_selected_5.setVisibility(View.INVISIBLE);

        star_food_selected_1.setVisibility(View.INVISIBLE);
        star_food_selected_2.setVisibility(View.INVISIBLE);
        star_food_selected_3.setVisibility(View.INVISIBLE);
        star_food_selected_4.setVisibility(View.INVISIBLE);
        star_food_selected_5.setVisibility(View.INVISIBLE);

        // The title shows the order number and the message shows the store name. Unlike the checks
        // above, these lines need a non-null reminder.
        String title = ratingsPushReminder.orderNo;
        String message = ratingsPushReminder.storeName;
        alert_title.setText(title);
        alert_message.setText(message);

        alert_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                alert_button.startAnimation(anim);
                alert_button_background.startAnimation(anim);

                // The ratings are submitted, and any follow-up alert is started, before finish()
                // closes this screen. The expand animation is started, but the activity finishes
                // right after it.
                submitButtonPressed();
                finish();
            }
        });

        final View activityRootView = findViewById(R.id.rating_scroll_view);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Runs on every global layout pass. It treats the keyboard as open when the part of
            // the root view below the visible frame is more than 15% of the root height. For a
            // 2000 px root with a visible bottom of 1200, 800 > 300, so the scroll view moves to y
            // 200. With a bottom of 1950, 50 < 300, so it scrolls back to the top.
            public void onGlobalLayout() {
                Rect r = new Rect();
                View activityRootView = findViewById(R.id.rating_scroll_view);
                activityRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = activityRootView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) {
                    System.out.println("keypadHeight > screenHeight * 0.15 <<=>>>>>>  "+keypadHeight);
                    ScrollView scrollView = findViewById(R.id.rating_scroll_view);
                    scrollView.smoothScrollTo(0, 200);
                }else{
                    System.out.println("onGlobalLayout N0T AcceptingText <<=>>>>>>  "+keypadHeight);
                    ScrollView scrollView = findViewById(R.id.rating_scroll_view);
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        });

    }

    /**
     * Builds the two ratings for the reminder's order and sends them, then picks the follow-up UI.
     * The driver map and the food map share one timestamp, the user name and the same feedback
     * text. Each map is wrapped under the order key before it goes to RDRating.updateRating.
     */
    private void submitButtonPressed(){
        Map<String, Object> delivery_ratings = new HashMap<>();
        Map<String, Object> driver_rating_data   = new HashMap<>();
        Map<String, Object> food_rating_data   = new HashMap<>();

        long currentTime = System.currentTimeMillis();
        driver_rating_data.put("rating", driver_rating);
        driver_rating_data.put("name", ratingsPushReminder.userName);
        driver_rating_data.put("date", currentTime);

        food_rating_data.put("rating", food_rating);
        food_rating_data.put("name", ratingsPushReminder.userName);
        food_rating_data.put("date", currentTime);

        // The stored user supplies the id used for saving. Its flag, together with the shared
        // preference, limits the review prompt to a single showing.
        RDUser user = RDFileManager.getInstance().readUser(this);

        // Feedback is added only when the box has text, so an empty box sends both maps without a
        // feedBack key.
        if (delivery_instructions_editText.getText().length() > 0) {
            driver_rating_data.put("feedBack", delivery_instructions_editText.getText().toString());
            food_rating_data.put("feedBack", delivery_instructions_editText.getText().toString());
        }

        // Both maps are keyed by the order key. delivery_ratings carries the driver data and
        // food_ratings carries the food data.
        delivery_ratings.put(ratingsPushReminder.orderKey, driver_rating_data);
        Map<String, Object> food_ratings = new HashMap<>();
        food_ratings.put(ratingsPushReminder.orderKey, food_rating_data);

        String couponCode = "";
        String promoDiscount = "";
        // The submit button only appears once driver_rating is nonzero, so this test passes
        // whenever food_rating is 4 or 5, whatever the driver score. For example, driver 1 with
        // food 5 passes, while driver 5 with food 3 does not.
        if(driver_rating != 0 && food_rating >= 4 || driver_rating != 0 && driver_rating >= 4 && food_rating >= 4){
            SharedPreferences sharedPref = getApplication().getSharedPreferences("rateAndReviewAlertShown", 0);
            rateAndReviewAlertShown = sharedPref.getBoolean("rateAndReviewAlertShown", false);
            // The prompt is offered only while both the device preference and the user record say
            // it has not been shown. Both are set to true before the prompt opens, so a later high
            // rating skips it.
            if(rateAndReviewAlertShown == false && user.rateAndReviewAlertShown == false){

                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("rateAndReviewAlertShown", true);
                // commit() writes the preference synchronously, so the flag is stored before the
                // prompt activity starts.
                editor.commit();

                user.rateAndReviewAlertShown = true;
                Map<String, Object> usermap   = new HashMap<>();
                usermap.put(user.userId, RDUser.userModelToDataBase(user));
                RDUser.updateUserandSave(user, usermap, true, true, getApplicationContext());

                ConfigManager configManager = ConfigManager.getInstance();
                // Without a configured coupon, couponCode stays empty and the prompt opens with an
                // empty message.
                if(configManager.settings.ratingCouponDiscount != null){
                    couponCode = configManager.settings.ratingCouponDiscount;
                }
                promoDiscount = "Rate & Review "+getString(R.string.app_name)+" On The Play Store";
            }
        }else{
            // Reached when food_rating is 3 or less. Only a score of 1 or 2 on either rating is
            // logged. A low driver score paired with food 4 or 5 takes the branch above and is not
            // logged.
            if(food_rating != 0 && food_rating <= 2 || driver_rating != 0 && driver_rating <= 2){
                RDSlackManager.log_bad_rating(getApplicationContext(),"Bad Rating", "driver_rating: "+driver_rating+" food rating: "+food_rating+" feedback: "+delivery_instructions_editText.getText());
            }
        }

        // The ratings are written and the order's reminder is removed on every submission,
        // whichever branch ran above.
        RDRating.updateRating(delivery_ratings, food_ratings, ratingsPushReminder.driverKey, ratingsPushReminder.storeKey, ratingsPushReminder.storeType, user.userId);
        RDRatingsPushReminder.removeRatingsPushReminders(user.userId,ratingsPushReminder.orderKey);
        // The broadcast intent is created here but sent at the end, after the review prompt, if
        // any, has been started.
        Intent intent = new Intent("ratingSubmitted");

        // promoDiscount is non-empty only when the one-time prompt branch ran, so this alert opens
        // only in that case.
        if(promoDiscount.length() > 0){
            Intent intent2 = new Intent(getApplicationContext(),RDTwoButtonAlert.class);
            intent2.putExtra("title", promoDiscount);
            intent2.putExtra("message", couponCode);
            intent2.putExtra("rhs_button_title", "Play Store");
            intent2.putExtra("lhs_button_title", "No Thanks");
            intent2.putExtra("driver_rating", driver_rating);
            intent2.putExtra("food_rating", food_rating);
            intent2.putExtra("feedback", delivery_instructions_editText.getText());
            // ratingsPushReminder.type may be null here.
            intent2.putExtra("isCollect", "collect".equals(ratingsPushReminder.type) ? true : false);
            startActivity(intent2);
        }
        // A local broadcast tells receivers inside this app that a rating was submitted.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Reveals the submit controls the first time both ratings are above zero; later star taps only
     * change the ratings. For example, choosing driver 4 and then food 2 reveals them on the food
     * tap.
     */
    private void checkToShowSubmitButton(){
        if(food_rating > 0 && driver_rating > 0){
            if(submitButonShown == false){
                showSubmitButton();
            }
        }
    }

    private void showSubmitButton(){
        submitButonShown = true;
        alert_button.setVisibility(View.VISIBLE);
        alert_button_background.setVisibility(View.VISIBLE);

        delivery_instructions_editText.setVisibility(View.VISIBLE);
        delivery_instructions_border.setVisibility(View.VISIBLE);
        alert_titles.setVisibility(View.VISIBLE);

        // One fade-in animation instance is shared by all five views, so they fade in together.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        alert_button.startAnimation(anim);
        alert_button_background.startAnimation(anim);

        delivery_instructions_editText.startAnimation(anim);
        delivery_instructions_border.startAnimation(anim);
        alert_titles.startAnimation(anim);

        // Grows pop_up_backing from its current measured height to 370 dp over 300 ms. Each frame
        // assigns the same LayoutParams object to pop_up as well, so both views take the animated
        // height.
        int finalHeight = RDUtils.convDpToPx(getApplicationContext(), 370);
        ValueAnimator heightAnim = ValueAnimator.ofInt(pop_up_backing.getMeasuredHeight(), finalHeight);
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val =  (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = pop_up_backing.getLayoutParams();
                layoutParams.height = val;
                pop_up_backing.setLayoutParams(layoutParams);
                pop_up.setLayoutParams(layoutParams);
            }
        });
        heightAnim.setDuration(300);
        heightAnim.start();
    }

}
