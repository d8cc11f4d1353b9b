/*
 * Collects an address for one of three application types and submits it. The caller must pass the
 * "applicationAddress" extra. The values "DriverApplication", "StoreApplication" and
 * "OnDemanderApplication" each choose which application field is written. The address starts as
 * the saved user's and is replaced when an "addressUpdate" local broadcast arrives. Submitting
 * writes the user, with a geohash hub, to the database and then checks whether the hub's
 * four-character super hub exists. Either way, the success fragment, added hidden in onCreate, is
 * shown with an in-area or out-of-area message, and its button finishes the activity.
 */
package com.valtavia.e2me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.RDApplicationSuccessFrag;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RDApplyWithDoorbellActivity extends AppCompatActivity implements RDApplicationSuccessFrag.OnItemClickListener{

    private TextView detail;
    /**
     * Application type from the launching intent; compared with equals in several places, so it
     * must not be null.
     */
    private String applicationAddress;

    private ProgressBar progress_login;

    private FirebaseAuth mAuth;
    private RDApplicationSuccessFrag applicationSuccessFrag;

    private Button address_button;
    private View address_button_backing;
    private Button submit_button;
    private View submit_button_backing;
    public TextView email_label;
    public View email_line;

    private Button address_edit_text;

    /**
     * Holds the working address: addressUpdate replaces user.address and submitPressed reads it,
     * so nothing is saved until submit.
     */
    private RDUser user;
    private RDAddress address;
    private double latitude;
    private double longitude;

    @Override
    protected void onResume() {
        address_edit_text.clearFocus();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_with_doorbell);

        mAuth = FirebaseAuth.getInstance();

        // The next line reads user.address, so readUser must return a user here.
        user = RDFileManager.getInstance().readUser(getApplicationContext());
        address = user.address;

        Intent intent = getIntent();
        applicationAddress = intent.getStringExtra("applicationAddress");

        // Unregistered in onDestroy, so updates are received for the whole life of the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver((addressUpdate), new IntentFilter("addressUpdate"));

        FragmentManager fragmentManager1 = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
        applicationSuccessFrag = RDApplicationSuccessFrag.newInstance(getApplicationContext());
        applicationSuccessFrag.setOnItemClickListener(this);
        fragmentTransaction1.replace(R.id.alert_no_store_success_frag, applicationSuccessFrag);
        fragmentTransaction1.commit();

        removenoStoresSuccessAlertFrag();

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        progress_login = findViewById(R.id.progress_login);
        progress_login.setVisibility(View.INVISIBLE);

        // Only the store application changes the prompt; the other types keep the layout's text.
        if(applicationAddress.equals("StoreApplication")){
            detail = findViewById(R.id.detail);
            detail.setText("Where is your business based?");
        }

        address_edit_text = findViewById(R.id.address_edit_text);
        address_edit_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addressPressed();
            }
        });

        // Builds "number name", adding the space only when a street number exists, e.g. "12 " +
        // "High Street" gives "12 High Street"; with no number only the street name shows.
        if(user != null && user.address != null){
            String streetNumber = "";
            if(user.address.streetNumber != null)
                streetNumber = user.address.streetNumber+" ";
            address_edit_text.setText(streetNumber+user.address.streetName);
        }


        email_label = findViewById(R.id.email_label);
        email_line = findViewById(R.id.email_line);
        // The label starts hidden and is zoomed out immediately.
        removeLabel(email_label);

        address_button = findViewById(R.id.address_button);
        View address_button_backing = findViewById(R.id.address_button_backing);
        address_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation splash_slight_pop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                address_button.startAnimation(splash_slight_pop);
                address_button_backing.startAnimation(splash_slight_pop);

                addressPressed();
            }
        });

        submit_button = findViewById(R.id.submit_button);
        View submit_button_backing = findViewById(R.id.submit_button_backing);
        submit_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation splash_slight_pop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                submit_button.startAnimation(splash_slight_pop);
                submit_button_backing.startAnimation(splash_slight_pop);

                submitPressed();
            }
        });

    }

    /**
     * Starts the animation before changing visibility so the zoom plays on the view as it hides or
     * appears.
     */
    public void removeLabel(TextView label){
        Animation splash_zoom_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(splash_zoom_out);
        label.setVisibility(View.INVISIBLE);
    }

    public void addLabel(TextView label){
        Animation splash_zoom_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(splash_zoom_in);
        label.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards the application type so the map screen knows which flow it serves; this activity
     * stays on the back stack.
     */
    public void addressPressed() {
        Intent intent = new Intent(getApplicationContext(), MapActivity.class);
        Gson gson = new Gson();
        intent.putExtra("applicationAddress", applicationAddress);
        startActivity(intent);
    }

    /**
     * With no address it opens the map and returns without saving. Otherwise it saves first and
     * only then checks the area, so the database write happens even for areas that are not served.
     */
    public void submitPressed() {
        System.out.println("email_edit_text  <<=>>  "+address_edit_text.getText().toString()+"password_edit_text  <<=>>  ");

                if(user.address == null){
                    addressPressed();
                    return;
                }
                progress_login.setVisibility(View.VISIBLE);
                // Find hub
                final String hub = GeoHash.fromCoordinates(user.address.latitude, user.address.longitude, 5).toString();
                final String superHub = hub.substring(0, 4);

                // Set on the user before conversion so the hub is part of the map written below.
                user.hub = hub;
                final Map updateChildMap = RDUser.userModelToDataBase(user);


                // Other type values add no application field but still save the user and hub.
                if(applicationAddress.equals("DriverApplication")){
                    updateChildMap.put("driverApplication", hub);
                }else if(applicationAddress.equals("StoreApplication")){
                    updateChildMap.put("storeApplication", hub);
                }else if(applicationAddress.equals("OnDemanderApplication")){
                    updateChildMap.put("onDemandPaymentApplication", hub);
                }

                Map userValues = new HashMap();
                userValues.put(user.userId, updateChildMap);

                // updateChildren merges these keys under Users/<userId> rather than replacing the
                // node. The area check runs only after the save succeeds. On failure the error is
                // logged, the progress bar is hidden and the user is told to try again.
                FirebaseDatabase.getInstance().getReference("Users/"+user.userId)
                        .updateChildren(updateChildMap)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                System.out.println("updateUser saved successfully. >>> ");

                                // The user's area is served when its super hub exists
                                FirebaseDatabase.getInstance().getReference("SuperHubs").orderByKey().equalTo(superHub).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot snapshot) {

                                        Boolean inArea = false;

                                        // Only in-area applications go to the RDSlackManager
                                        // logging calls, one per type; out-of-area ones are not
                                        // logged.
                                        if(snapshot.exists()) {
                                            inArea = true;
                                            if(applicationAddress.equals("DriverApplication")){
                                                RDSlackManager.logDriverApplicationToSlack(getApplicationContext(), user);
                                            }else if(applicationAddress.equals("StoreApplication")){
                                                RDSlackManager.logStoreApplicationToSlack(getApplicationContext(), user);
                                            }else if(applicationAddress.equals("OnDemanderApplication")){
                                                RDSlackManager.logOnDemandPaymentApplicationToSlack(getApplicationContext(), user);
                                            }
                                        }

                                        // The success fragment is shown in both cases; only its
                                        // text differs.
                                        Animation splash_zoom_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                                        applicationSuccessFrag.getView().startAnimation(splash_zoom_in);
                                        applicationSuccessFrag.getView().setVisibility(View.VISIBLE);

                                        if(inArea) {
                                            applicationSuccessFrag.alert_title.setText("Thank you " + user.firstName + "!");
                                            applicationSuccessFrag.detail.setText("We are currently in your area");
                                            applicationSuccessFrag.alert_message.setText("We will get back to you ASAP.");
                                        }else {
                                            applicationSuccessFrag.alert_title.setText("Thank you " + user.firstName + "!");
                                            applicationSuccessFrag.detail.setText("We are currently not in your area");
                                            applicationSuccessFrag.alert_message.setText("We will get back to you\nas soon as we expand to your area.");
                                        }
                                        // GONE rather than INVISIBLE, unlike the initial state, so
                                        // the bar no longer takes space.
                                        progress_login.setVisibility(View.GONE);

                                    }
                                    @Override
                                    public void onCancelled(DatabaseError error) {
                                        progress_login.setVisibility(View.GONE);
                                        Toast.makeText(getApplicationContext(), "Could not check your area. Please try again.", Toast.LENGTH_LONG).show();
                                    }

                                });
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                System.out.println("updateUser could not be saved: >>> "+e);
                                progress_login.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), "Could not submit your application. Please try again.", Toast.LENGTH_LONG).show();
                            }
                });
    }


    /**
     * Hiding through a transaction keeps the fragment attached so its view and text fields stay
     * available for reuse.
     */
    private void removenoStoresSuccessAlertFrag() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(applicationSuccessFrag);
        fragmentTransaction.commit();
    }

    @Override
    public void onAlertButtonClick(boolean back) {
        removenoStoresSuccessAlertFrag();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addressUpdate);
        System.out.println("========== onDestroy");
    }

    /**
     * Parses the "address" extra as RDAddress JSON and replaces the working address and field
     * text. If the extra is missing, Gson returns null and the next submit opens the map again.
     */
    private BroadcastReceiver addressUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Gson gson = new Gson();
            String addressJson = intent.getStringExtra("address");
            RDAddress _address = gson.fromJson(addressJson, RDAddress.class);

            user.address = _address;
            address_edit_text.setText(RDAddress.addressToShortString(_address));

        }
    };
}
