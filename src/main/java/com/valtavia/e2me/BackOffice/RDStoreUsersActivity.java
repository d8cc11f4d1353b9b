/*
 * Shows a store's managers, cashiers and, for Owner or Master users only, its owners, and lets
 * each list be edited on RDStaffActivity. The store is deserialized from the "store" intent extra.
 * Each edit button sends a JSON snapshot plus a "type" extra naming the list. The display is
 * refreshed by updateUi on resume and whenever a "fetchStoreWithKey" broadcast carries a new
 * store. The close button only finishes; unlike the times screen, it sends nothing back.
 */
package com.valtavia.e2me.BackOffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

public class RDStoreUsersActivity extends AppCompatActivity{

    private RDStore                     store;
    public TextView                     managers_label;
    public EditText                     managers_edit_text;
    public TextView                     cashiers_label;
    public EditText                     cashiers_edit_text;
    public TextView                     owners_label;
    public EditText                     owners_edit_text;
    private View                        owners_line;
    private boolean                     isChanged;

    /**
     * Same payload as the times screen's savePrepTime: a "store" JSON and a non-empty "isChanged"
     * string. A store that fails to deserialize leaves the current copy in place.
     */
    private BroadcastReceiver fetchStoreWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            RDStore defStore = gson.fromJson(intent.getStringExtra("store"), RDStore.class);
            if(intent.getStringExtra("isChanged").length()>0){
                isChanged=true;
            }
            if (defStore != null){
                store=defStore;
                updateUi();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_users);

        Gson gson = new Gson();
        String json = getIntent().getStringExtra("store");
        store = gson.fromJson(json, RDStore.class);

        managers_label= findViewById(R.id.managers_label);
        managers_edit_text=findViewById(R.id.managers_edit_text);

        removeLabel(managers_label);

        Button managers_edit_button = findViewById(R.id.manager_button);
        managers_edit_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged=true;
                // The "type" extra tells the staff screen which list ("Managers", "Cashiers" or
                // "Owners") to work on.
                Intent target = new Intent(RDStoreUsersActivity.this,RDStaffActivity.class);
                Gson gson = new Gson();
                String json = gson.toJson(store);
                target.putExtra("store",json);
                target.putExtra("type","Managers");
                startActivity(target);
            }
        });

        cashiers_label= findViewById(R.id.cashiers_label);
        cashiers_edit_text=findViewById(R.id.cashiers_edit_text);

        removeLabel(cashiers_label);

        Button cashier_button = findViewById(R.id.cashier_button);
        cashier_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isChanged=true;
                Intent target = new Intent(getApplicationContext(),RDStaffActivity.class);
                Gson gson = new Gson();
                String json = gson.toJson(store);
                target.putExtra("store",json);
                target.putExtra("type","Cashiers");
                startActivity(target);
            }
        });

        // The signed-in user is read from local storage to decide whether the owners section
        // exists at all.
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

        owners_label= findViewById(R.id.owners_label);
        owners_edit_text=findViewById(R.id.owners_edit_text);

        // Only owners and masters may see and edit the store's owners
        if(user.type == RDUser.UserType.Owner || user.type == RDUser.UserType.Master){

            removeLabel(owners_label);

            Button owners_edit_button = findViewById(R.id.owners_button);
            owners_edit_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent target = new Intent(RDStoreUsersActivity.this,RDStaffActivity.class);
                    Gson gson = new Gson();
                    String json = gson.toJson(store);
                    target.putExtra("store",json);
                    target.putExtra("type","Owners");
                    startActivity(target);
                }
            });
        }else {
            // GONE, unlike removeLabel's INVISIBLE, removes the owners label, field and divider
            // from the layout entirely.
            owners_line = findViewById(R.id.owners_line);
            owners_label.setVisibility(View.GONE);
            owners_edit_text.setVisibility(View.GONE);
            owners_line.setVisibility(View.GONE);
        }





        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Runs before onResume, which calls updateUi again, so the first display renders twice.
        updateUi();
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreWithKey, new IntentFilter("fetchStoreWithKey"));
    }

    /**
     * Assumes store.details and its three lists are non-null. An empty list clears the field and
     * hides its label.
     */
    private void updateUi(){
     if(store.details.managers.size()>0){
         addLabel(managers_label);
         managers_edit_text.setText(RDUser.stringFromArray(store.details.managers));
     }else {
         managers_edit_text.setText("");
         removeLabel(managers_label);
     }
     if(store.details.cashiers.size()>0){
         addLabel(cashiers_label);
         cashiers_edit_text.setText(RDUser.stringFromArray(store.details.cashiers));
     }else {
         cashiers_edit_text.setText("");
         removeLabel(cashiers_label);
     }

        // The user is re-read on every refresh, and owners appear only when the role allows it and
        // the list is non-empty.
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if((user.type == RDUser.UserType.Owner || user.type == RDUser.UserType.Master) && store.details.owners.size()>0){

            addLabel(owners_label);
            owners_edit_text.setText(RDUser.stringFromArray(store.details.owners));
        }else {
            owners_edit_text.setText("");
            // Skipped for a GONE label, because removeLabel would make it INVISIBLE and bring its
            // empty space back into the layout.
            if(owners_label.getVisibility() != View.GONE){
                removeLabel(owners_label);
            }
        }
    }

    public void removeLabel(TextView label){
        Animation animationZoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(animationZoomOut);
        label.setVisibility(View.INVISIBLE);
    }

    public void addLabel(TextView label){
        Animation animationZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(animationZoomIn);
        label.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("onResume");
        updateUi();


    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreWithKey);
    }
}
