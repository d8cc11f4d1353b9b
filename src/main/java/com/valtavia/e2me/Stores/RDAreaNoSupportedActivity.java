/*
 * Shows a screen for an address outside the served area, where the person can leave an email so
 * the request is saved to Firebase Realtime Database. onCreate builds the form, fills in the email
 * of any user saved by RDFileManager, and adds the success alert fragment in a hidden state. The
 * submit button runs loginPressed. It checks the address with validateEmail, then writes either
 * the saved user's record or an entry built from the saved address, the typed email and a geohash
 * hub. After a successful write the alert is shown, and its button calls onAlertButtonClick, which
 * closes the activity.
 */
package com.valtavia.e2me.Stores;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.GeoHash;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class RDAreaNoSupportedActivity extends AppCompatActivity implements RDNoStoresSuccessAlertFrag.OnItemClickListener{
    private FirebaseAuth mAuth;
    /**
     * Success alert that is added hidden in onCreate and shown only after a successful database
     * write.
     */
    private RDNoStoresSuccessAlertFrag noStoresSuccessAlertFrag;
    public TextView email_label;
    public View email_line;
    private View dark_view;
    private ProgressBar progress_login;
    public EditText email_edit_text;
    private Vibrator myVib;
    private double latitude;
    private double longitude;
    /**
     * Read from the launching intent's isOnDemand extra, which defaults to false; it decides which
     * database node loginPressed writes to.
     */
    private boolean isOnDemand;

    @Override
    protected void onResume() {
        // Clearing focus on each resume makes the field start unfocused every time the screen
        // returns.
        email_edit_text.clearFocus();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_no_supported);

        myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A short 30 ms buzz marks the opening of the screen; validateEmail uses the same length
        // for its error.
        myVib.vibrate(30);

        Intent intent = getIntent();
        isOnDemand = intent.getBooleanExtra("isOnDemand",false);

        mAuth = FirebaseAuth.getInstance();

        dark_view = findViewById(R.id.dark_view);
        dark_view.setVisibility(View.VISIBLE);

        FragmentManager noStoresSuccessAlertFragmentManager = getSupportFragmentManager();
        FragmentTransaction noStoresSuccessAlertFragmentTransaction = noStoresSuccessAlertFragmentManager.beginTransaction();
        // newInstance also stores the context that the fragment uses for its blur, so it must run
        // before the fragment's view is created.
        noStoresSuccessAlertFrag = RDNoStoresSuccessAlertFrag.newInstance(getApplicationContext());
        noStoresSuccessAlertFrag.setOnItemClickListener(this);
        noStoresSuccessAlertFragmentTransaction.replace(R.id.alert_no_store_success_frag, noStoresSuccessAlertFrag);
        noStoresSuccessAlertFragmentTransaction.commit();
        // This hide is committed in a second transaction after the replace, so the alert is added
        // but hidden; the success listener later makes its view visible.
        removenoStoresSuccessAlertFrag();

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
        RDFileManager fileManager = RDFileManager.getInstance();
        // Fills in the email when a user was saved earlier; with no saved user or no email the
        // field stays empty.
        RDUser user = fileManager.readUser(getApplicationContext());
        if((user != null) && (user.email != null))
        {
            email_edit_text.setText(user.email);
        }

        email_label = findViewById(R.id.email_label);
        email_line = findViewById(R.id.email_line);
        // The label starts hidden even when the field already holds a saved email.
        removeLabel(email_label);

        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                // On losing focus, the label is hidden and the hint restored only when the field
                // is empty, so a typed address keeps its label.
                if(hasFocus==false)
                {
                    email_edit_text.clearFocus();
                    if(email_edit_text.getText().length() == 0)
                    {
                        removeLabel(email_label);
                        email_edit_text.setHint("Email address");
                    }
                }
                else
                {
                    // On gaining focus, the label replaces the hint and turns gray again, which
                    // also clears the red error state set by validateEmail.
                    addLabel(email_label);
                    email_edit_text.setHint("");
                    email_label.setTextColor(getResources().getColor(R.color.lightGray));
                    email_line.setBackgroundColor(getResources().getColor(R.color.lightGray));
                    email_label.setText("Email address");
                }
            }
        });


        final Button login_button = findViewById(R.id.login_button);
        final View login_button_backing =  findViewById(R.id.login_button_backing);
        login_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                login_button.startAnimation(myAnim);
                login_button_backing.startAnimation(myAnim);
                // The pop animation is only decoration; loginPressed runs at once and does not
                // wait for the animation to end.
                loginPressed();
            }
        });

        ScrollView review_scroll_view = findViewById(R.id.review_scroll_view);
        review_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Drop focus and hide the keyboard while the user scrolls
                        System.out.println("ACTION_DOWN  <<=>>  ");
                        email_edit_text.clearFocus();

                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false passes the event on to the scroll view, so scrolling still
                // works.
                return false;
            }
        });
    }

    /**
     * Plays the zoom-out animation and marks the label invisible in the same step; addLabel below
     * does the reverse with zoom-in.
     */
    public void removeLabel(TextView label)
    {
        final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(myAnim);
        label.setVisibility(View.INVISIBLE);
    }

    public void addLabel(TextView label)
    {
        final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(myAnim);
        label.setVisibility(View.VISIBLE);
    }

    /**
     * When validateEmail fails, this method only shows the error. Otherwise it builds one child
     * update, sends it with updateChildren, and hides the spinner whatever the outcome.
     */
    public void loginPressed()
    {
        System.out.println("email_edit_text  <<=>>  " + email_edit_text.getText().toString() + "password_edit_text  <<=>>  ");

        if(validateEmail()) {

            progress_login.setVisibility(View.VISIBLE);

            Map<String, Object> childUpdates = new HashMap<>();
            HashMap<String, Object> storeEntry = new HashMap<String, Object>();
            Long dateStamp = System.currentTimeMillis();

            RDFileManager fileManager = RDFileManager.getInstance();
            RDUser user = fileManager.readUser(getApplicationContext());
            RDAddress address = fileManager.readAddress(getApplicationContext());
            // A saved user is written under its userId, so repeat submissions replace the same
            // child; with no saved user, a new entry keyed by the current time in milliseconds is
            // added.
            if(user !=null)
            {
                HashMap<String, Object> postValues = (HashMap<String, Object>) RDUser.userModelToDataBase(user);
                // The map is stored before the date fields are added; this works because
                // childUpdates holds the same map object.
                childUpdates.put(user.userId, postValues);

                String reveiwDateStr = RDDateFormater.getStringDayDateFromLong(dateStamp);
                postValues.put("dateStr", reveiwDateStr);
                postValues.put("dateStamp",dateStamp);
            }
            else
            {
                // This branch takes its coordinates and address from the address saved by
                // RDFileManager.
                storeEntry.put("latitude", address.latitude);
                storeEntry.put("longitude", address.longitude);
                storeEntry.put("address", RDAddress.addressModelToDataBase(address));
                storeEntry.put("email", email_edit_text.getText().toString());
                String reveiwDateStr = RDDateFormater.getStringDayDateFromLong(dateStamp);
                storeEntry.put("dateStr", reveiwDateStr);

                //get hub
                int hashPrecision = ConfigManager.getInstance().settings.hashPrecision;
                // A hashPrecision of 0 is replaced by 5; for example, settings holding 0 give
                // precision 5, while 6 stays 6.
                if (hashPrecision == 0) {
                    hashPrecision = 5;
                }

                // The provider name is only a label; this Location just carries the coordinates to
                // GeoHash.fromLocation.
                Location location = new Location("geohash");
                location.setLatitude(address.latitude);
                location.setLongitude(address.longitude);

                GeoHash hash = GeoHash.fromLocation(location, hashPrecision);
                // The hub is the geohash of the saved address at the chosen precision.
                storeEntry.put("hub", hash.toString());

                String key = String.valueOf(dateStamp);
                childUpdates.put(key, storeEntry);
            }

            // On-demand requests go to a separate node from the normal ones, chosen by the intent
            // extra read in onCreate.
            String childEntryName = "NotCoveredAddresses";
            if(isOnDemand){
                childEntryName = "NotCoveredOnDemandAddresses";
            }

            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference myRef = database.getReference(childEntryName);
            // updateChildren changes only the listed keys under the node, so earlier entries stay
            // in place; the listeners run on the main thread, where changing views is allowed.
            myRef.updateChildren(childUpdates)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            System.out.println("updateDBOrder Data saved successfully." );
                            progress_login.setVisibility(View.INVISIBLE);

                            final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                            noStoresSuccessAlertFrag.getView().startAnimation(myAnim);
                            // Making the hidden fragment's view visible shows the alert without
                            // another fragment transaction.
                            noStoresSuccessAlertFrag.getView().setVisibility(View.VISIBLE);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            System.out.println("uupdateDBOrder not be saved: >>> " + e);
                            // On failure only the spinner is hidden, and the form stays so the
                            // user can press again.
                            progress_login.setVisibility(View.INVISIBLE);
                        }
                    });


        }
    }

    private boolean validateEmail()
    {
        if ((email_edit_text.getText().toString().length() == 0) || (!Patterns.EMAIL_ADDRESS.matcher(email_edit_text.getText()).matches())) {
            email_label.setTextColor(getResources().getColor(R.color.red));
            email_label.setText("Email is invalid");

            email_line.setBackgroundColor(getResources().getColor(R.color.red));
            myVib.vibrate(30);
            email_edit_text.clearFocus();
            addLabel(email_label);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hides the fragment instead of removing it, so it stays attached; onCreate and
     * onAlertButtonClick both call this.
     */
    private void removenoStoresSuccessAlertFrag() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(noStoresSuccessAlertFrag);
        ft.commit();
    }

    /**
     * Both values of isOkButton are handled the same way: the alert is hidden and the activity
     * finishes.
     */
    @Override
    public void onAlertButtonClick(boolean isOkButton) {
        removenoStoresSuccessAlertFrag();
        finish();
    }
}
