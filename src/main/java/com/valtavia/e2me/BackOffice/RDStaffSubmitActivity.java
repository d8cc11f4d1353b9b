/*
 * Android screen where a staff email is submitted for one kind of user. The launching intent's
 * "type" extra picks the user type and title. The email field shows a floating label in place of
 * its hint while focused or filled. The submit button checks the text against the platform email
 * pattern, shows a spinner and hands the email and type to RDUser. A local broadcast named
 * "fetchUserWithEmail" closes the screen; its receiver is registered at the end of onCreate and
 * removed in onDestroy.
 */
package com.valtavia.e2me.BackOffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.models.RDUser;

public class RDStaffSubmitActivity extends AppCompatActivity {
    public EditText email_edit_text;
    public TextView email_label;
    private ProgressBar progress_login;
    private Vibrator myVib;
    private RDUser.UserType type;

    @Override
    protected void onResume() {
        // onCreate has already assigned the field by now; clearing focus fires the focus listener,
        // which hides the label again when the field is empty.
        email_edit_text.clearFocus();

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_submit);
        myVib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // Only "Managers", "Cashiers" and "Owners" are matched; any other value leaves type null
        // and keeps the layout's own title text.
        String typeStr = getIntent().getExtras().getString("type");

        TextView onboard_title = findViewById(R.id.title);
        if(typeStr.equals("Managers")) {
            type = RDUser.UserType.Manager;
            onboard_title.setText("Submit Managers signed up email");
        }else if(typeStr.equals("Cashiers")) {
            type = RDUser.UserType.Cashier;
            onboard_title.setText("Submit Cashiers signed up email");
        }
        else if(typeStr.equals("Owners")){
            type = RDUser.UserType.Owner;
            onboard_title.setText("Submit Owners signed up email");
        }

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progress_login = findViewById(R.id.progress_login);
        progress_login.setVisibility(View.INVISIBLE);
        email_edit_text = findViewById(R.id.email_edit_text);
        email_label = findViewById(R.id.email_label);
        // The field starts empty, so the label starts hidden and the hint shows instead.
        removeLabel(email_label);

        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                // On losing focus, the label stays only if text was typed; an empty field gets its
                // hint back.
                if (hasFocus == false) {
                    email_edit_text.clearFocus();
                    if (email_edit_text.getText().length() == 0){
                        removeLabel(email_label);
                        email_edit_text.setHint("Email address");
                    }
                }else {
                    // Gaining focus resets the label to gray "Email address", which also replaces
                    // a red error left by validateEmail.
                    addLabel(email_label);
                    email_edit_text.setHint("");
                    email_label.setTextColor(getResources().getColor(R.color.lightGray));
                    email_label.setText("Email address");
                }
            }
        });
        // Login button
        Button login_button = findViewById(R.id.login_button);
        View login_button_backing = findViewById(R.id.login_button_backing);
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One animation instance runs on both the button and its backing so they pop
                // together.
                Animation load_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                login_button.startAnimation(load_animation);
                login_button_backing.startAnimation(load_animation);
                loginPressed();
            }
        });

        ScrollView review_scroll_view = findViewById(R.id.review_scroll_view);
        review_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Scrolling drops focus and hides the keyboard
                if (action == MotionEvent.ACTION_MOVE) {
                    System.out.println("ACTION_DOWN  <<=>>  ");
                    email_edit_text.clearFocus();

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls.
                return false;
            }
        });

				// Any local broadcast with this action name finishes the screen, whatever its
				// contents.
				LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(fetchUserWithEmail, new IntentFilter("fetchUserWithEmail"));
		}

    public void removeLabel(TextView textView){
        final Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        textView.startAnimation(animation1);
        textView.setVisibility(View.INVISIBLE);
    }

    public void addLabel(TextView textView){
        final Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        textView.startAnimation(animation1);
        textView.setVisibility(View.VISIBLE);
    }
    public void loginPressed() {
        System.out.println("email_edit_text  <<=>>  " + email_edit_text.getText().toString() + "password_edit_text  <<=>>  ");

        // The lookup is requested and the spinner shown only after the email passes validation.
        if (validateEmail()) {
            progress_login.setVisibility(View.VISIBLE);
            RDUser.fetchUserWithEmail(this, email_edit_text.getText().toString(), type);
        }
    }
    // Closes the screen once the user lookup has been broadcast
    private BroadcastReceiver fetchUserWithEmail = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private boolean validateEmail() {
        if( email_edit_text.getText().toString().length() == 0 || String.valueOf(email_edit_text.getText()).matches(Patterns.EMAIL_ADDRESS.toString()) == false  ) {
            email_label.setTextColor(getResources().getColor(R.color.red));
            email_label.setText("Email is invalid");
            // Clearing focus first matters: the focus listener would hide the label for an empty
            // field, and addLabel then shows it again carrying the red message.
            email_edit_text.clearFocus();
            addLabel(email_label);
            // A 30 ms buzz marks the rejection.
            myVib.vibrate(30);
            return false;
        }
        return true;
    }

    /**
     * Opens AlertActivity with the title and message passed as "title" and "message" extras.
     */
    private void pushAlert(String title, String message){
        Intent alertIntent = new Intent(getApplicationContext(), AlertActivity.class);
        alertIntent.putExtra("title", title);
        alertIntent.putExtra("message", message);
        startActivity(alertIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate from the same application-context manager, so
        // a later broadcast cannot reach a destroyed activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(fetchUserWithEmail);
    }
}
