/*
 * Runs the profile screen, where a signed-in user edits their stored name, email and mobile
 * number, asks for a password reset email, or deletes the account. onCreate fills the inputs from
 * the user read through RDFileManager and attaches focus listeners that move a floating label and
 * set isChanged. Closing goes through popProfile, which runs the validators in order; if all pass
 * it updates the Firebase Auth email first when that field was focused, then saves the profile and
 * finishes. Two alert fragments share one callback, onAlertButtonClick, and deleteButtonPressed
 * records which of them is open.
 */
package com.valtavia.e2me.LoginSignUp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Patterns;
import android.view.KeyEvent;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Alerts.AlertDeletItemFrag;
import com.valtavia.e2me.Alerts.AlertPasswordChangeFrag;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.SectionActivity;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.HashMap;

/**
 * Implements both alert fragments' listener interfaces, so the password and delete alerts report
 * to the same onAlertButtonClick.
 */
public class RDProfileActivity extends AppCompatActivity implements AlertPasswordChangeFrag.OnItemClickListener,AlertDeletItemFrag.OnItemClickListener {

    public EditText first_name_edit_text;
    public TextView first_name_label;
    public EditText last_name_edit_text;
    public TextView last_name_label;
    public EditText email_edit_text;
    public TextView email_label;
    public EditText mobile_edit_text;
    public TextView mobile_label;
    public TextView password_label;
    private ScrollView scroll_view;
    public View first_name_line;
    private FirebaseAuth mAuth;
    /**
     * Set by any focus change on the five inputs and cleared in onResume; popProfile only
     * validates and saves when it is true, otherwise it just finishes.
     */
    private boolean isChanged;
    public EditText confirm_mobile_edit_text;
    public TextView confirm_mobile_label;
    /**
     * Holds the mobile field with spaces, parentheses and hyphens removed; written by
     * validatePhoneNumber and then read by validateConfirmPhoneNumber and updateUserFromProfile,
     * so it must be computed before either runs.
     */
    private String strippedNumber;
    private ProgressBar progress_profile;
    private Vibrator myVib;
    /**
     * Set when the email field's focus changes; tells popProfile to update the Firebase Auth email
     * before saving the profile.
     */
    private boolean emailChanged;
    private AlertPasswordChangeFrag alertPasswordChangeFrag;
    private View delete_button_backing;
    private Button delete_button;
    private AlertDeletItemFrag alertDeletItemFrag;
    /**
     * True while the delete alert is open; onAlertButtonClick uses it to tell a delete answer from
     * a password change answer.
     */
    private boolean deleteButtonPressed;

    /**
     * Listens for local broadcasts with the action "deletAcount"; it is registered at the end of
     * onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver deletAcount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Removes the locally stored user and signs out of Firebase Auth before the screen
            // closes, so no stale session stays behind.
            RDUser.deleteUser(getApplicationContext());

            FirebaseAuth.getInstance().signOut();

            finish();

        }

    };





    @Override
    protected void onResume() {
        // Clearing focus here can fire the email focus listener, which sets isChanged; the reset
        // comes after it so that side effect is undone.
        email_edit_text.clearFocus();
        super.onResume();
        // After this, popProfile saves only if some field's focus changes after the latest resume.
        isChanged = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; the local broadcast manager would otherwise keep
        // this activity reachable through the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deletAcount);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Used by each validator for a 30 ms buzz on a failed check.
        myVib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        ViewGroup root = findViewById(R.id.root);

        ImageView imageView = findViewById(R.id.image_view);

        // root is the blur source, so the image loaded into image_view shows through the blurred
        // layer.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(),imageView);

        BlurView blurView = findViewById(R.id.blurView);

        Drawable glassDrawable = this.getWindow().getDecorView().getBackground();

        // Auto-update is off, so the blur is drawn from root's state at setup rather than redrawn
        // on every frame.
        blurView.setupWith(root)
                .setFrameClearDrawable(glassDrawable)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        // The password alert is added and then hidden in a second transaction, so it stays
        // attached and its view can be shown later by setting it visible directly.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        alertPasswordChangeFrag = AlertPasswordChangeFrag.newInstance(this);
        alertPasswordChangeFrag.setOnItemClickListener(this);
        transaction.replace(R.id.alert_password_change, alertPasswordChangeFrag);
        transaction.commit();
        removePasswordChangeFrag();

        mAuth = FirebaseAuth.getInstance();

        // The stored user is used only to prefill the fields; updateUserFromProfile reads it again
        // when saving.
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

        scroll_view = findViewById(R.id.scroll_view);

        progress_profile = findViewById(R.id.progress_profile);

        progress_profile.setVisibility(View.INVISIBLE);

        first_name_edit_text = findViewById(R.id.first_name_edit_text);

        first_name_line = findViewById(R.id.first_name_line);

        first_name_label = findViewById(R.id.first_name_label);

        // A missing first name hides the floating label, so the input's hint shows in its place.
        if(user.firstName != null){
            first_name_edit_text.setText(user.firstName);
        }else{
            removeLabel(first_name_label);
        }


        first_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Any focus gain or loss counts as a change, even if the text is left as it was.
                isChanged = true;

                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);

                // On losing focus the label is hidden and the hint restored only if the field is
                // empty; a field with text keeps its label.
                if(!hasFocus){

                    first_name_edit_text.clearFocus();

                        if(first_name_edit_text.getText().length() == 0){
                            removeLabel(first_name_label);
                            first_name_edit_text.setHint("First Name");
                        }


                }else{

                    // On gaining focus the label replaces the hint and is reset to gray with its
                    // normal text, which clears any red error text a validator left there.
                    addLabel(first_name_label);

                    first_name_edit_text.setHint("");

                    first_name_label.setTextColor(getResources().getColor(R.color.lightGray));

                    first_name_label.setText("First Name");

                }

            }

        });

        // Returning false leaves the keyboard action to the default handling.
        first_name_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return false;
            }

        });

        last_name_edit_text = findViewById(R.id.last_name_edit_text);

        last_name_label = findViewById(R.id.last_name_label);


        // Same prefill rule as the first name: a null surname hides the label.
        if(user.surName != null){
            last_name_edit_text.setText(user.surName);
        }else{
            removeLabel(last_name_label);
        }




        last_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Same focus handling as the first name field, with the last name label and hint.
                isChanged = true;

                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);

                if(!hasFocus){

                    last_name_edit_text.clearFocus();

                    if(last_name_edit_text.getText().length() == 0){
                        removeLabel(last_name_label);
                        last_name_edit_text.setHint("Last Name");
                    }




                }else{

                    addLabel(last_name_label);

                    last_name_edit_text.setHint("");

                    last_name_label.setTextColor(getResources().getColor(R.color.lightGray));

                    last_name_label.setText("Last Name");

                }

            }

        });

        email_edit_text = findViewById(R.id.email_edit_text);

        email_label = findViewById(R.id.email_label);

        if(user.email != null){
            email_edit_text.setText(user.email);
        }else{
            removeLabel(email_label);
        }




        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;

                // Besides isChanged, this field also flags the email so popProfile will call
                // Firebase Auth updateEmail.
                emailChanged = true;

                System.out.println("email_edit_text  onFocusChange  <<=>>  "+hasFocus);

                if(!hasFocus){

                    email_edit_text.clearFocus();

                    if(email_edit_text.getText().length() == 0){
                        removeLabel(email_label);
                        email_edit_text.setHint("Email address");
                    }

                }else{

                    addLabel(email_label);

                    email_edit_text.setHint("");

                    email_label.setTextColor(getResources().getColor(R.color.lightGray));

                    email_label.setText("Email address");

                }

            }

        });

        final Button password_button = findViewById(R.id.password_button);

        // Plays a pop on the button and then zooms the password alert's view in; the fragment
        // stays hidden in the fragment manager and only its view is made visible.
        password_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation animPop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);

                password_button.startAnimation(animPop);

                Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

                alertPasswordChangeFrag.getView().startAnimation(zoomIn);

                alertPasswordChangeFrag.getView().setVisibility(View.VISIBLE);


            }
        });


        mobile_edit_text = findViewById(R.id.mobile_edit_text);

        mobile_label = findViewById(R.id.mobile_label);


        // The mobile field and its confirmation are both prefilled from mobilNo, so an untouched
        // pair strips to equal strings and passes validateConfirmPhoneNumber.
        if(user.mobilNo != null){
            mobile_edit_text.setText(user.mobilNo);
        }else{
            removeLabel(mobile_label);
        }



        mobile_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Any focus change marks the profile as changed, matching the other inputs.
                isChanged = true;

                if(!hasFocus){

                    mobile_edit_text.clearFocus();

                    if(mobile_edit_text.getText().length() == 0){
                        removeLabel(mobile_label);
                        mobile_edit_text.setHint("Mobile");
                    }

                }else{

                    addLabel(mobile_label);

                    mobile_edit_text.setHint("");

                    mobile_label.setTextColor(getResources().getColor(R.color.lightGray));

                    mobile_label.setText("Mobile");

                }

            }

        });

        confirm_mobile_edit_text = findViewById(R.id.confirm_mobile_edit_text);

        confirm_mobile_label = findViewById(R.id.confirm_mobile_label);

        if(user.mobilNo != null){
            confirm_mobile_edit_text.setText(user.mobilNo);
        }else{
            removeLabel(confirm_mobile_label);
        }

        confirm_mobile_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            // Focus changes here also mark the profile as changed.
            isChanged = true;

                if(!hasFocus){

                    confirm_mobile_edit_text.clearFocus();

                    if(confirm_mobile_edit_text.getText().length() == 0){
                        removeLabel(confirm_mobile_label);
                        confirm_mobile_edit_text.setHint("Confirm Mobile");
                    }

                }else{

                    addLabel(confirm_mobile_label);

                    confirm_mobile_edit_text.setHint("");

                    confirm_mobile_label.setTextColor(getResources().getColor(R.color.lightGray));

                    confirm_mobile_label.setText("Confirm Mobile");

                }

            }

        });

        Button close_button = findViewById(R.id.close_button);

        // Closing does not simply finish: popProfile validates and saves first when isChanged is
        // set.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popProfile();

            }

        });


        delete_button_backing = findViewById(R.id.delete_button_backing);

        delete_button = findViewById(R.id.delete_button);

        // The delete alert field is read only when the button is clicked; it is assigned later in
        // onCreate, before any click can happen.
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // Set before the alert opens so onAlertButtonClick routes the answer to the delete
                // branch.
                deleteButtonPressed = true;

                Animation animPop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);

                delete_button.startAnimation(animPop);

                delete_button_backing.startAnimation(animPop);

                Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

                alertDeletItemFrag.getView().startAnimation(zoomIn);

                alertDeletItemFrag.getView().setVisibility(View.VISIBLE);

            }

        });

        // On a drag the email field loses focus and the keyboard is hidden; the window token of
        // any view in this window works for hideSoftInputFromWindow.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if( event.getAction() == MotionEvent.ACTION_MOVE ){

                    System.out.println("ACTION_DOWN  <<=>>  ");
                    email_edit_text.clearFocus();

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    if ( imm != null ){
                        imm.hideSoftInputFromWindow( email_edit_text.getWindowToken() ,0 );
                    }


                }

                // Returning false lets the ScrollView still handle the touch and scroll.
                return false;
            }
        });

        FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();

        // Created with getApplicationContext and true; the delete alert is added and hidden the
        // same way as the password alert.
        alertDeletItemFrag = AlertDeletItemFrag.newInstance(getApplicationContext(), true);

        alertDeletItemFrag.setOnItemClickListener(this);

        transaction2.replace(R.id.alert_delete_item, alertDeletItemFrag);

        transaction2.commit();

        removeAlertDeletItemFrag();

        // Registered last, after both alerts are set up.
        LocalBroadcastManager.getInstance(this).registerReceiver(deletAcount, new IntentFilter("deletAcount"));


    }

    @Override
    public void onAlertButtonClick(boolean rightButton) {


        // Both branches close their alert with the same zoom out animation.
        Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);

        if(deleteButtonPressed){

            // In the delete alert the left button (rightButton false) confirms the deletion; the
            // right button only closes the alert.
            if(!rightButton){

                RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

                HashMap<String, Object> updates = new HashMap<String, Object>();

                HashMap<String, Object> hs = new HashMap<>();

                // The map has the user's id as its only key, mapped to an empty map; in the
                // Realtime Database an empty value at a path removes that child, so updateChildren
                // under "Users" deletes this user's node.
                updates.put(user.userId, hs);

                deleteUser(updates);

            }

            // The alert closes right away, before deleteUser's asynchronous result arrives.
            alertDeletItemFrag.getView().startAnimation(zoomOut);

            alertDeletItemFrag.getView().setVisibility(View.INVISIBLE);

            removeAlertDeletItemFrag();

            // Cleared so the next alert answer is routed to the password branch unless the delete
            // button is pressed again.
            deleteButtonPressed = false;

        }else{

            alertPasswordChangeFrag.getView().startAnimation(zoomOut);

            alertPasswordChangeFrag.getView().setVisibility(View.INVISIBLE);

            removePasswordChangeFrag();

            // In the password alert the right button confirms; the left button only closes it.
            if(rightButton){

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if ( imm != null ){
                    imm.hideSoftInputFromWindow( email_edit_text.getWindowToken() ,0 );
                }

                // The reset email goes to the text in the email field, which may be an edit not
                // yet saved, not necessarily the stored address.
                mAuth.sendPasswordResetEmail(email_edit_text.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        if (task.isSuccessful()) {

                            Toast.makeText(RDProfileActivity.this, "Email sent..", Toast.LENGTH_SHORT).show();

                        }else {

                            Exception exception = task.getException();

                            // On failure the Firebase exception's localized message is shown in a
                            // long toast.
                            Toast.makeText(RDProfileActivity.this, exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                        }
                    }
                });

            }


        }


    }

    /**
     * hide, unlike remove, keeps the fragment and its view attached, so getView() still returns a
     * view for the show and close animations.
     */
    private void removePasswordChangeFrag() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(alertPasswordChangeFrag);

       transaction.commit();

    }

    /**
     * Shared by the floating-label logic and the validators; hiding uses INVISIBLE, so the label
     * keeps its space in the layout.
     */
    public void removeLabel(TextView myTextView){

        Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);

        myTextView.startAnimation(zoomOut);

        myTextView.setVisibility(View.INVISIBLE);

    }

    /**
     * Also used by validators to show a label that has just been set to red error text.
     */
    public void addLabel(TextView myTextView){

        Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

        myTextView.startAnimation(zoomIn);

        myTextView.setVisibility(View.VISIBLE);

    }

    /**
     * Builds the saved user from the stored one with the four fields overwritten, so other stored
     * fields stay as they were.
     */
    private void updateUserFromProfile() {

        Context context = getApplicationContext();

        RDUser user = RDFileManager.getInstance().readUser(context);

        user.firstName = first_name_edit_text.getText().toString();

        user.surName = last_name_edit_text.getText().toString();

        // Uses the stripped number from validatePhoneNumber, so "(123) 456-7890" is saved as
        // "1234567890".
        user.mobilNo = strippedNumber;

        user.email = email_edit_text.getText().toString();

        // The success toast is shown before RDUser.updateUserandSave is called and does not depend
        // on its outcome.
        Toast.makeText(this, "Profile edit success.", Toast.LENGTH_SHORT).show();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();

        bundle.putString("method", "profileEdit");

        // Logged as a SIGN_UP event; the "profileEdit" method value tells it apart from real
        // sign-ups.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

        HashMap<String, Object> updates = new HashMap<String, Object>();

        // Keyed by userId so updateChildren writes only this user's node with the model converted
        // by userModelToDataBase.
        updates.put(user.userId, RDUser.userModelToDataBase(user));

        RDUser.updateUserandSave( user ,updates, true, true, context);

        // Finishes right after starting the save, without waiting for it to finish.
        popThisView();

    }

    private void popThisView() {

        finish();

    }

    public void popProfile() {

        if(isChanged){

            // The && chain stops at the first failing check, so only one field shows an error at a
            // time; it also makes validatePhoneNumber set strippedNumber before
            // validateConfirmPhoneNumber reads it.
            if(validateFirstName() && validateLastName() && validateEmail() && validatePhoneNumber() && validateConfirmPhoneNumber()){

                progress_profile.setVisibility(View.VISIBLE);


                // The flag is cleared before the request is sent, so the email update is tried
                // once for each flag set.
                if(emailChanged){

                    emailChanged = false;

                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                    // The auth email is changed first, and the profile is saved only if Firebase
                    // Auth accepts the new address.
                    user.updateEmail(email_edit_text.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            progress_profile.setVisibility(View.INVISIBLE);

                            if (task.isSuccessful()) {

                                updateUserFromProfile();

                            } else {

                                Exception exception = task.getException();

                                // On failure the screen stays open and the error is shown in
                                // AlertActivity with the title "Oops".
                                Intent alertIntent = new Intent(getApplicationContext(), AlertActivity.class );
                                alertIntent.putExtra("title", "Oops");
                                alertIntent.putExtra("message", exception.getLocalizedMessage());
                                startActivity(alertIntent);

                            }

                        }

                    });

                }else{

                    updateUserFromProfile();

                }

            }

        }else{

            popThisView();

        }


    }

    public void sendVerificationEmail() {

        // Needs a signed-in Firebase user, since getCurrentUser is called without a null check.
        mAuth.getCurrentUser().sendEmailVerification()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });

    }

    /**
     * Strips only spaces, parentheses and hyphens; "(123) 456-7890" becomes "1234567890", while a
     * "+" or "." stays and later fails the ten-digit check.
     */
    private String removeAddressManagerAdditions(String strippedNumber){

        strippedNumber = strippedNumber.replaceAll(" ", "");

        strippedNumber = strippedNumber.replaceAll("\\(", "");

        strippedNumber = strippedNumber.replaceAll("\\)", "");

        return strippedNumber.replaceAll("-", "");

    }

    public void popToStores(){

        Intent menuIntent = new Intent(RDProfileActivity.this, SectionActivity.class );

        // CLEAR_TOP removes any activities above an existing SectionActivity in the task, so the
        // user lands back on it.
        menuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(menuIntent);

    }

    /**
     * Fails at two characters or fewer, so "Al" fails and "Ann" passes; the text is not trimmed,
     * so spaces count toward the length.
     */
    private boolean validateFirstName() {

        if (first_name_edit_text.getText().toString().length() <= 2) {

            first_name_label.setTextColor(getResources().getColor(R.color.red));

            first_name_label.setText("First name is invalid");

            first_name_edit_text.clearFocus();

            addLabel(first_name_label);

            // Scrolls to the top, where the name fields are, so the red label is in view.
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);

            return false;

        } else {

            return true;

        }

    }

    /**
     * Same three-character minimum as the first name, with its own label.
     */
    private boolean validateLastName() {

        if (last_name_edit_text.getText().toString().length() <= 2) {

            last_name_label.setTextColor(getResources().getColor(R.color.red));

            last_name_label.setText("Last name is invalid");

            last_name_edit_text.clearFocus();

            addLabel(last_name_label);

            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);

            return false;

        } else {

            return true;

        }

    }

    private boolean validateEmail() {

        // Empty text fails first; anything else must match Android's Patterns.EMAIL_ADDRESS, so
        // "name@example" without a dot in the domain fails.
        if (email_edit_text.getText().toString().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher( email_edit_text.getText() ).matches()) {

            email_label.setTextColor(getResources().getColor(R.color.red));

            email_label.setText("Email is invalid");

            email_edit_text.clearFocus();

            addLabel(email_label);

            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);

            return false;

        } else {

            return true;

        }

    }

    /**
     * Checks the stripped mobile number in three failing cases that share one message: 1 to 9
     * characters, empty, or not exactly ten digits.
     */
    private boolean validatePhoneNumber() {

        // Stores the result in the field, not a local, because the confirm check and the save both
        // read it.
        strippedNumber = mobile_edit_text.getText().toString();

        strippedNumber = removeAddressManagerAdditions(strippedNumber);

        // Example: "123-456-789" strips to "123456789", length 9, and fails here.
        if (strippedNumber.length() < 10 && strippedNumber.length() > 0){

            mobile_label.setTextColor(getResources().getColor(R.color.red));

            mobile_label.setText("Mobile number must be 10 digits");

            mobile_edit_text.clearFocus();

            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);

            return false;

        } else if(strippedNumber.length() == 0) {

            // Only the empty case calls addLabel, because an empty field had its label hidden by
            // the focus listener.
            mobile_label.setTextColor(getResources().getColor(R.color.red));

            mobile_label.setText("Mobile number must be 10 digits");

            mobile_edit_text.clearFocus();

            addLabel(mobile_label);

            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);

            return false;

        } else if (!strippedNumber.matches("^[0-9]{10}$")){

            // Reached for ten characters that are not all digits or for more than ten;
            // "12345678901" (11) and "12345abcde" (10) both fail here.
            mobile_label.setTextColor(getResources().getColor(R.color.red));

            mobile_label.setText("Mobile number must be 10 digits");

            mobile_edit_text.clearFocus();

            // Scrolls to 100 px rather than the top, unlike the other two mobile failures.
            scroll_view.smoothScrollTo(0, 100);

            myVib.vibrate(30);

            return false;

        }else {

            return true;

        }

    }

    /**
     * Needs strippedNumber set by validatePhoneNumber; both sides are stripped the same way, so
     * "123 456 7890" and "(123)456-7890" match.
     */
    private boolean validateConfirmPhoneNumber() {

        String strippedConfirmNumber = confirm_mobile_edit_text.getText().toString();

        strippedConfirmNumber = removeAddressManagerAdditions(strippedConfirmNumber);

        if(strippedNumber.equals(strippedConfirmNumber)){

            return true;

        } else {

            confirm_mobile_label.setTextColor(getResources().getColor(R.color.red));

            confirm_mobile_label.setText("Mobile numbers must match");

            confirm_mobile_edit_text.clearFocus();

            addLabel(confirm_mobile_label);

            // Scrolls to 200 px, further than the mobile errors, to reach the confirmation field.
            scroll_view.smoothScrollTo(0, 200);

            myVib.vibrate(30);

            return false;

        }

    }

    /**
     * Hides the delete alert in the same way removePasswordChangeFrag hides the password alert.
     */
    private void removeAlertDeletItemFrag() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.hide(alertDeletItemFrag);

        transaction.commit();

    }

    public void deleteItem(){

        // Needs a signed-in Firebase user; getCurrentUser is dereferenced directly.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        user.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                task.isSuccessful();

            }

        });

    }

    /**
     * The auth account is deleted only after the database update succeeds. The local user is
     * removed and the drawer refreshed after AlertActivity is started. On failure the error is
     * shown in AlertActivity, and the alert has already been hidden by then.
     */
    public void deleteUser( HashMap<String, Object> updates) {

        // The first step removes the user's database node through updateChildren under "Users";
        // the auth account is deleted only inside onSuccess.
        FirebaseDatabase.getInstance().getReference("Users").updateChildren(updates)

                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {

                        System.out.println("BTeamDriver updateUser saved successfully. >>> " );

                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                        user.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                // On failure nothing local is removed and no success alert is
                                // shown; the return skips the rest of the success steps.
                                if (!task.isSuccessful()) {

                                    showDeleteError(task.getException());

                                    return;

                                }

                                Intent alertIntent = new Intent(getApplicationContext(), AlertActivity.class );
                                alertIntent.putExtra("title", "Acount Deleted");
                                alertIntent.putExtra("message", "We are sorry to see you go");
                                // The extra named "deletAcount" goes to AlertActivity together
                                // with the title and message.
                                alertIntent.putExtra("deletAcount", "deletAcount");
                                startActivity(alertIntent);

                                // Local data is removed only after both the database update and
                                // the auth deletion succeeded.
                                RDUser.deleteUser(getApplicationContext());

                                // update Drawer UI
                                Intent drawerIntent = new Intent("updateDrawerUI");

                                // A local broadcast with the action "updateDrawerUI" is sent so
                                // receivers of that action can refresh after the user is gone.
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(drawerIntent);

                            }

                        });

                    }

                }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(@NonNull Exception e) {

                // A failed database update stops the chain here, so the auth account stays.
                showDeleteError(e);

            }

        });

    }

    /**
     * Shared by both failure paths of deleteUser; the message is the exception's localized message
     * under the title "Oops".
     */
    private void showDeleteError(Exception exception) {

        Intent alertIntent = new Intent(getApplicationContext(), AlertActivity.class );
        alertIntent.putExtra("title", "Oops");
        alertIntent.putExtra("message", exception.getLocalizedMessage());
        startActivity(alertIntent);

    }





}
