/*
 * Sign-in screen that checks the email and password fields locally, then signs in with Firebase
 * email authentication. onCreate wires the blurred backdrop, floating field labels, buttons and a
 * local broadcast receiver. The login button runs loginPressed, which calls validateEmail and
 * validatePassword before loginWithEmailAndPassword. That method's completion callback either
 * saves the login details, loads the user profile, subscribes to a marketing topic, logs an
 * analytics event and closes the screen, or shows AlertActivity with the error. The receiver,
 * registered in onCreate and removed in onDestroy, handles a driver-login refusal by signing the
 * user out.
 */
package com.valtavia.e2me.LoginSignUp;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class LoginActivity extends AppCompatActivity {
    public EditText email_edit_text;
    public TextView email_label;
    public View email_line;
    public EditText password_edit_text;
    public TextView password_label;
    private ProgressBar progress_login;
    private FirebaseAuth mAuth;
    private TextView new_to_app_label;
    private Vibrator myVib;
    /**
     * Taken from the launching intent, false if absent, and forwarded unchanged to SignUpActivity.
     */
    private boolean fromReview;
    private static final String TAG = "LoginActivity";
    private String mVerificationId;
    /**
     * Set only in onRequestPermissionsResult, when the telephony service returns a non-null line
     * number.
     */
    private String mPhoneNumber;

    @Override
    protected void onResume() {
        // Both fields are assigned in onCreate, which runs before onResume. Clearing a focused
        // field triggers its lost-focus branch, which hides the label of an empty field.
        email_edit_text.clearFocus();
        password_edit_text.clearFocus();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        fromReview = getIntent().getBooleanExtra("fromReview",false);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();

        myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        new_to_app_label = findViewById(R.id.new_to_app_label);

        String appName = getString(R.string.app_name);
        // The label is built from the app_name resource; for example, an app named Shop gives "New
        // to the Shop App?".
        new_to_app_label.setText("New to the " + appName + " App?");

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progress_login = findViewById(R.id.progress_login);
        progress_login.setVisibility(View.INVISIBLE);

        ViewGroup rootView = findViewById(R.id.root);


        ImageView imageView = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);

        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground = getWindow().getDecorView().getBackground();


        // Blurs the content of root at radius 15 with RenderScript, clearing each frame with the
        // window background. Auto update is off, so the blur is not recomputed automatically as
        // the content beneath it changes.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);



        email_edit_text = findViewById(R.id.email_edit_text);
        email_label = findViewById(R.id.email_label);
        email_line = findViewById(R.id.email_line);
        // Floating-label rule: gaining focus shows the label and empties the hint. Losing focus
        // with an empty field hides the label and restores the hint, while a filled field keeps
        // its label.
        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false){
                    email_edit_text.clearFocus();
                    if (email_edit_text.getText().length() == 0){
                        removeLabel(email_label);
                        email_edit_text.setHint("Email address");
                    }
                }else{
                    addLabel(email_label);
                    email_edit_text.setHint("");
                    email_label.setText("Email address");
                }
            }
        });

        password_edit_text = findViewById(R.id.password_edit_text);
        password_label = findViewById(R.id.password_label);
        // Same floating-label rule as the email field.
        password_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false){
                    password_edit_text.clearFocus();
                    if (password_edit_text.getText().length() == 0){
                        removeLabel(password_label);
                        password_edit_text.setHint("Password");
                    }
                }else{
                    addLabel(password_label);
                    password_edit_text.setHint("");
                    password_label.setText("Password");
                }
            }
        });
        Button login_button = findViewById(R.id.login_button);
        View login_button_backing = findViewById(R.id.login_button_backing);
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One pop animation plays on both the button and its backing view so they move
                // together; loginPressed runs at once, not after the animation ends.
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                login_button.startAnimation(myAnim);
                login_button_backing.startAnimation(myAnim);
                loginPressed();

            }
        });
        Button sign_up_button = findViewById(R.id.sign_up_button);
        sign_up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                sign_up_button.startAnimation(myAnim);
                Intent intent = new Intent(getApplicationContext(), SignUpActivity.class);
                // Passes the review flag on so sign-up can follow the same path this screen was
                // opened for.
                intent.putExtra("fromReview",fromReview) ;
                startActivity(intent);
            }
        });
        Button forgot_password_button = findViewById(R.id.forgot_password_button);
        forgot_password_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                forgot_password_button.startAnimation(myAnim);
                Intent intent = new Intent(getApplicationContext(), RDForgottenPasswordActivity.class);
                startActivity(intent);
            }
        });
        // Setting a second listener replaces the one above, so this handler is the one that runs;
        // it does the same thing.
        sign_up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                sign_up_button.startAnimation(myAnim);
                Intent intent = new Intent(getApplicationContext(),SignUpActivity.class);
                intent.putExtra("fromReview",fromReview);
                startActivity(intent);
            }
        });

        ScrollView reviewScrollView = findViewById(R.id.review_scroll_view);
        // Any drag inside the scroll view removes focus from both fields and hides the keyboard.
        // Returning false lets the scroll view still handle the drag.
        reviewScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    System.out.println("ACTION_DOWN  <<=>>  ");
                    email_edit_text.clearFocus();
                    password_edit_text.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });
        // Paired with unregisterReceiver in onDestroy. LocalBroadcastManager only delivers
        // broadcasts sent within this app.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(declineDriverLogin, new IntentFilter("declineDriverLogin"));

    }

    /**
     * Asks for SMS and phone permissions with request code 100, which onRequestPermissionsResult
     * checks; below Android M nothing is requested.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the answer to request code 100 leads to reading the phone number.
        if (requestCode == 100) {
            TelephonyManager tMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // checking permissions
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            //get phone number
            String result = tMgr.getLine1Number();
            // A null line number leaves any earlier mPhoneNumber in place.
            if (result != null) {
                mPhoneNumber=result;
            }
            System.out.println(" mPhoneNumber  <<=>>  "+mPhoneNumber);
        }
    }
    /**
     * Shared by the focus listeners and validators to hide a floating label with a zoom-out
     * animation.
     */
    public void removeLabel(TextView textView){
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        textView.startAnimation(myAnim);
        textView.setVisibility(View.INVISIBLE);
    }
    /**
     * Counterpart of removeLabel: starts a zoom-in animation and makes the label visible.
     */
    public void addLabel(TextView textView){
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        textView.startAnimation(myAnim);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * validatePassword runs only after validateEmail passes, so at most one field shows an error
     * per press. For example, an empty email with a three-character password marks only the email.
     */
    public void loginPressed(){
        String email = email_edit_text.getText().toString();
        String password = password_edit_text.getText().toString();
        System.out.println("email_edit_text  <<=>>  "+email);
        if (validateEmail()) {
            if (validatePassword()) {

                    loginWithEmailAndPassword(email,password);
                    // The completion listener runs later on the main thread, after this method
                    // returns, so the spinner shown here is still hidden afterwards in both
                    // outcomes.
                    progress_login.setVisibility(View.VISIBLE);

            }
        }
    }
/**
 * The completion listener touches views directly because Firebase delivers it on the main thread.
 * The spinner is hidden first whether sign-in succeeds or fails.
 */
public void loginWithEmailAndPassword(final String email, final String password) {
    mAuth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    progress_login.setVisibility(View.INVISIBLE);
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information

                        //############ save defaults
                        SharedPreferences mSettings = getApplication().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                        // Saves email, password and the current time in milliseconds to the
                        // private userDefaults preferences; commit writes synchronously before the
                        // next steps run.
                        SharedPreferences.Editor mEditor = mSettings.edit();
                        mEditor.putString("email", email);
                        mEditor.putString("password", password);
                        mEditor.putLong("lastLoginTime", System.currentTimeMillis());
                        mEditor.commit();


                        // After a successful sign-in, getCurrentUser returns the signed-in user,
                        // and its uid is used to load the profile through RDUser.
                        FirebaseUser user = mAuth.getCurrentUser();

                        RDUser.getInstance().fetchUserWithId(user.getUid(),getApplicationContext());


                        Toast.makeText(LoginActivity.this, "Authentication Success.",
                                Toast.LENGTH_SHORT).show();
                        String storeKey = getString(R.string.store_key);
                        // The topic name joins the prefix and the store_key resource; for example,
                        // store key abc gives marketing_abc.
                        RDPushManager.subscribeToOrderNoPush(getApplicationContext(),"marketing_"+storeKey);
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                        Bundle params = new Bundle();
                        params.putString("method", "loginPressed");
                        // Logs the standard login event with its method parameter set to
                        // loginPressed.
                        mFirebaseAnalytics.logEvent("login", params);
                        finish();

                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w("TAG", "signInWithEmail:failure", task.getException());
                        Exception exception = task.getException();
                        System.out.println("signInWithEmail:failure"+ exception.getLocalizedMessage());
                        // The error code passed on is the fixed text followed by the same
                        // localized message shown as the alert body.
                        pushAlert("Oops...", exception.getLocalizedMessage(), "Android Code 222"+ exception.getLocalizedMessage());
                    }
                }
            });
}
    private boolean validateEmail() {
        boolean success = true;
        if (email_edit_text.getText().toString().length() == 0 || !android.util.Patterns.EMAIL_ADDRESS.matcher(email_edit_text.getText()).matches()) {
            email_label.setTextColor(getResources().getColor(R.color.red));
            email_label.setText("Email is invalid");
            email_line.setBackgroundColor(getResources().getColor(R.color.red));
            email_edit_text.clearFocus();
            addLabel(email_label);
            success = false;

            // A 30 ms vibration accompanies each validation failure and each alert.
            myVib.vibrate(30);
        }
        return success;
    }
    /**
     * Length rules: 0 characters fails with the invalid message and shows the label, 1 to 5 fails
     * with the minimum-length message, and 6 or more passes. For example, "abc" fails the second
     * check.
     */
    private boolean validatePassword() {
        boolean success = true;
        if (password_edit_text.getText().toString().length() == 0) {
            password_label.setTextColor(getResources().getColor(R.color.red));
            password_label.setText("Pasword is invalid");
            password_edit_text.clearFocus();
            addLabel(password_label);
            success = false;

            myVib.vibrate(30);

            return success;
        } else if (password_edit_text.getText().toString().length() < 6) {
            password_label.setTextColor(getResources().getColor(R.color.red));
            password_label.setText("Password must be at least 6 characters");
            password_edit_text.clearFocus();
            success = false;

            myVib.vibrate(30);
        }
        return success;
    }
    /**
     * Opens AlertActivity with the title, message and error_code extras, then vibrates.
     */
    private void pushAlert(String title, String message, String errorCode) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("error_code", errorCode);
        startActivity(intent);
        myVib.vibrate(30);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate, so a later broadcast no longer reaches this
        // destroyed activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(declineDriverLogin);

    }
    /**
     * A declineDriverLogin extra equal to "declineDriverLogin" triggers an alert and a Slack
     * report of the stored user's name and email. It then deletes the local user, signs out of
     * Firebase and broadcasts updateDrawerUI so the drawer refreshes. Any other broadcast on this
     * action just closes the screen.
     */
    private BroadcastReceiver declineDriverLogin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String declineDriverLogin = intent.getStringExtra("declineDriverLogin");
            if (declineDriverLogin !=null && declineDriverLogin.equals("declineDriverLogin")) {
                pushAlert("Driver Login Error", "Please get help from support", "Android code 224");
                RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                // The user is read before deleteUser below because the name and email are needed
                // for the report.
                String name= user.firstName + " " + user.surName;
                RDSlackManager.logDriverLoginErrorToSlackWithTitle(getApplicationContext(),"Driver Login Error",name + " " + user.email);
                RDUser.deleteUser(getApplicationContext());

                FirebaseAuth.getInstance().signOut();
                Intent intentDrawerUI = new Intent("updateDrawerUI");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentDrawerUI);
            } else {
                finish();
            }
        }
    };
}
