/*
 * A password-reset screen: the user types an email address and asks Firebase Authentication to
 * send a reset email to it. onCreate gets the auth and vibrator services and wires the views. The
 * close button finishes the screen. A focus listener swaps the field's hint for a floating label.
 * The submit button plays a pop animation and calls loginPressed. Dragging the scroll view clears
 * focus and hides the keyboard. loginPressed checks the address with validateEmail. If it passes,
 * it shows the progress bar and sends the request, and the completion callback shows a toast and
 * closes the screen.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public class RDForgottenPasswordActivity extends AppCompatActivity
{
    /**
     * Floating label above the field. It is shown while the field has focus or to report a
     * validation error, and hidden when the field is empty and unfocused.
     */
    public TextView email_label;
    public EditText email_edit_text;
    private ProgressBar progress_login;

    private FirebaseAuth mAuth;
    /**
     * Gives a 30 ms buzz on invalid input and in pushAlert.
     */
    private Vibrator myVib;

    @Override
    protected void onResume()
    {
        // Clearing focus on every return runs the focus listener's unfocused branch, so an empty
        // field shows its hint instead of the label.
        email_edit_text.clearFocus ();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotten_password);

        mAuth= FirebaseAuth.getInstance();
        myVib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

        final Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        progress_login = findViewById(R.id.progress_login);
        // Stays hidden until a reset request is in flight.
        progress_login.setVisibility(View.INVISIBLE);

        email_edit_text = findViewById(R.id.email_edit_text);
        email_label = findViewById(R.id.email_label);
        // The field starts empty, so the label starts hidden and only the hint shows.
        removeLabel(email_label);




        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);
                // On focus loss the label is hidden only if the field is empty; a typed address
                // keeps its label visible above it.
                if (!hasFocus) {
                    email_edit_text.clearFocus();

                    if(email_edit_text.getText ().length ()==0)
                    {
                        removeLabel(email_label);
                        email_edit_text.setHint("Email address");
                    }
                }
                else{
                    // On focus gain the hint is emptied so it does not duplicate the label. The
                    // label is reset to gray "Email address", which also replaces a red "Email is
                    // invalid" left by validateEmail.
                    addLabel(email_label);
                    email_edit_text.setHint("");
                    email_label.setTextColor(getResources().getColor(R.color.lightGray));
                    email_label.setText("Email address");

                }
            }
        });


        final Button login_button = findViewById(R.id.login_button);
        final View login_button_backing = findViewById(R.id.login_button_backing);
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One animation instance is started on both the button and its backing view so the
                // two pop together.
                Animation movement = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                login_button.startAnimation(movement);
                login_button_backing.startAnimation(movement);

                loginPressed();
            }
        });


        final Button forgot_password_button = findViewById(R.id.forgot_password_button);
        ScrollView review_scroll_view = findViewById(R.id.review_scroll_view);
        review_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                // Only a drag (ACTION_MOVE) dismisses the keyboard; a plain tap leaves it open.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    System.out.println("ACTION_DOWN  <<=>>  ");

                    email_edit_text.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
                    }

                }

                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });

    }

    /**
     * Hides a label with a zoom-out animation. It is shared by onCreate, the focus listener and,
     * through addLabel, validateEmail, and it changes only visibility, never text or color.
     */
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


    public void loginPressed()
    {
        System.out.println("email_edit_text  <<=>>  "+email_edit_text.getText().toString()+"password_edit_text  <<=>>  ");
        if(validateEmail()) {

            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
            }


            // The progress bar is shown before the asynchronous call and is hidden again only in
            // its completion callback.
            progress_login.setVisibility(View.VISIBLE);
            mAuth.sendPasswordResetEmail(email_edit_text.getText().toString())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                Toast.makeText (RDForgottenPasswordActivity.this, "Email sent..", Toast.LENGTH_SHORT).show ();
                            }
                            else
                            {
                                Exception exception = task.getException();
                                // On failure the toast shows the exception's localized message.
                                Toast.makeText (RDForgottenPasswordActivity.this, exception.getLocalizedMessage (), Toast.LENGTH_LONG).show ();
                            }
                            progress_login.setVisibility(View.INVISIBLE);
                            // The screen finishes in both branches, so after a failed request the
                            // user must reopen it to retry.
                            finish();
                        }
                    });
        }
    }

    private boolean validateEmail()
    {
        // Fails for empty text or text that does not match Patterns.EMAIL_ADDRESS. The length test
        // short-circuits, so the matcher runs only on non-empty text.
        if (email_edit_text.getText().toString().length ()==0 || !Patterns.EMAIL_ADDRESS.matcher(email_edit_text.getText()).matches())
        {
            email_edit_text.clearFocus();
            // Error display: the label turns red with an error text and is shown even though the
            // field has just lost focus. The next focus gain restores the gray text.
            email_label.setTextColor(getResources().getColor(R.color.red));
            email_label.setText("Email is invalid");
            addLabel(email_label);
            myVib.vibrate(30);
            return false;
        }
        return true;
    }

    /**
     * Opens AlertActivity, passing the title and message as "title" and "message" extras, then
     * vibrates.
     */
    private void pushAlert(String title_text, String message_text)
    {
        Intent alertIntent = new Intent(getApplicationContext(), AlertActivity.class);
        alertIntent.putExtra("title", title_text);
        alertIntent.putExtra("message", message_text);
        startActivity(alertIntent);
        myVib.vibrate(30);
    }



}
