/*
 * A screen where the user types a verification code and sends it back to the app by local
 * broadcast. onCreate wires the views. The close button finishes the screen. A focus listener
 * swaps the field's hint for a floating "Verification Code" label. Dragging the scroll view clears
 * focus and hides the keyboard. The submit button plays a pop animation, broadcasts the typed text
 * under the action "verifyPhoneNumber" with the extra "code", and finishes. loginPressed takes a
 * separate route: it validates the text as an email address and passes it, with type, to
 * RDUser.fetchUserWithEmail.
 */
package com.valtavia.e2me.LoginSignUp;

import android.content.Context;
import android.content.Intent;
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

public class RDPhoneVerificationActivity extends AppCompatActivity
{
    /**
     * Floating label that reads "Verification Code" while the field has focus or holds text.
     */
    public TextView email_label;
    public EditText email_edit_text;
    private ProgressBar progress_login;

    /**
     * User category passed with the entered text to RDUser.fetchUserWithEmail in loginPressed.
     */
    private RDUser.UserType type;
    private Vibrator myVib;

    @Override
    protected void onResume()
    {
        // Clearing focus on return runs the focus listener's unfocused branch, so an empty field
        // shows its hint again.
        email_edit_text.clearFocus ();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);

        myVib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

        final Button close_button = findViewById(R.id.close_button);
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
        // The field starts empty, so the label starts hidden and only the hint shows.
        removeLabel(email_label);




        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
                if (!hasFocus) {
                    email_edit_text.clearFocus();

                    // The label is hidden only when the field is empty; a typed code keeps its
                    // label visible.
                    if(email_edit_text.getText ().length ()==0)
                    {
                        removeLabel(email_label);
                        email_edit_text.setHint("Verification Code");
                    }
                }
                else{
                    // The hint is emptied while focused so it does not duplicate the label. The
                    // label is reset to gray, replacing any red error text.
                    addLabel(email_label);
                    email_edit_text.setHint("");
                    email_label.setTextColor(getResources().getColor(R.color.lightGray));
                    email_label.setText("Verification Code");

                }
            }
        });


        final Button login_button = findViewById(R.id.login_button);
        final View login_button_backing = findViewById(R.id.login_button_backing);
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One animation instance drives both the button and its backing view so they pop
                // together.
                Animation movement = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                login_button.startAnimation(movement);
                login_button_backing.startAnimation(movement);

                // Hand the entered code to whoever is waiting on the phone verification
                Intent intent = new Intent("verifyPhoneNumber");

                // The text is sent as typed, with no format or length check, so an empty field
                // sends "".
                intent.putExtra("code", email_edit_text.getText().toString());

                // LocalBroadcastManager delivers only to receivers registered in this app's
                // process for the exact action string "verifyPhoneNumber".
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                // The screen finishes right after sending, whether or not any receiver handled the
                // code.
                finish();
            }
        });



        ScrollView review_scroll_view = findViewById(R.id.review_scroll_view);
        review_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                // Only a drag dismisses the keyboard, and returning false lets the ScrollView
                // still scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    System.out.println("ACTION_DOWN  <<=>>  ");

                    email_edit_text.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
                    }
                }

                return false;
            }
        });

    }

    public void removeLabel(TextView whichLabel)
    {
        Animation label_anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);
        whichLabel.startAnimation(label_anim);
        whichLabel.setVisibility(View.INVISIBLE);
    }

    public void addLabel(TextView whichLabel)
    {
        Animation label_anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
        whichLabel.startAnimation(label_anim);
        whichLabel.setVisibility(View.VISIBLE);
    }


    /**
     * Validates the field as an email address. If it passes, it shows the progress bar and hands
     * this activity, the text and type to RDUser.fetchUserWithEmail. The progress bar is not
     * hidden again anywhere in this class.
     */
    public void loginPressed()
    {
        System.out.println("email_edit_text  <<=>>  "+email_edit_text.getText().toString()+"password_edit_text  <<=>>  ");
        if(validateEmail()) {
            progress_login.setVisibility(View.VISIBLE);

            RDUser.fetchUserWithEmail(this, email_edit_text.getText().toString(), type);
        }
    }

    private boolean validateEmail()
    {
        if (email_edit_text.getText().toString().length ()==0 || !Patterns.EMAIL_ADDRESS.matcher(email_edit_text.getText()).matches())
        {
            email_label.setTextColor(getResources().getColor(R.color.red));
            email_label.setText("Email is invalid");
            email_edit_text.clearFocus();
            myVib.vibrate(30);
            return false;
        }
        return true;
    }

    /**
     * Opens AlertActivity, passing the title and message as the "title" and "message" extras,
     * without vibrating.
     */
    private void pushAlert(String title_text, String message_text)
    {
        Intent alertIntent = new Intent(getApplicationContext(), AlertActivity.class);
        alertIntent.putExtra("title", title_text);
        alertIntent.putExtra("message", message_text);
        startActivity(alertIntent);
    }



}
