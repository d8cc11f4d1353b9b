/*
 * Shows one store's owners, managers or cashiers, chosen by the "type" extra, over a blurred
 * screenshot, and lets the user add, reorder and delete them. The store arrives as JSON in the
 * "store" extra, and its staff lists are shared with RDStaffAdapter, which edits them in place and
 * reports back through the update methods. Adding staff opens RDStaffSubmitActivity, and the
 * outcome returns as local broadcasts handled by two receivers registered in onCreate and removed
 * in onDestroy. On back, a store marked as changed is broadcast as JSON before the activity
 * finishes.
 */
package com.valtavia.e2me.BackOffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click callback and StartDragListener so that rows can hand drag
 * requests back to the touch helper owned here.
 */
public class RDStaffActivity extends AppCompatActivity implements RDStaffAdapter.OnItemClickListener, StartDragListener {

    private RDStaffAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private List<RDUser> items;
    /**
     * Copy of the store deserialized from the launching intent; its details lists are the ones the
     * adapter shows and edits, and it is what gets broadcast back on exit.
     */
    private RDStore store;
    private Button addStaff;
    private View addStaff_background;
    private Button edit_button;
    private ItemTouchHelper touchHelper;

    /**
     * Set by any add, move or delete; onBackPressed broadcasts the store only when this is true.
     */
    private Boolean isChanged = false;
    /**
     * Mirrors mAdapter.isEditing and is flipped by the edit button.
     */
    private Boolean isEditing = false;
    private RDUser user;

    /**
     * Handles the "createAdminOnDB" broadcast, one role per intent: an owner is checked first,
     * then a manager. The user is appended to the matching store list, the adapter is pointed at
     * that list and refreshed, and then the user is tagged with role and store name before
     * RDUser.addStoreKeyToUsers links the store key. Tagging after the add still shows up in the
     * list because the list holds the same object.
     */
    private BroadcastReceiver createAdminOnDB = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            // Extract data included in the Intent
            RDUser owner = gson.fromJson(intent.getStringExtra("owner"), RDUser.class);
            RDUser manager = gson.fromJson(intent.getStringExtra("manager"), RDUser.class);
            RDUser cashier = gson.fromJson(intent.getStringExtra("cashier"), RDUser.class);
            String error = intent.getStringExtra("error");
            // A missing extra makes Gson return null, so these null checks tell which role the
            // intent carries.
            if (owner != null) {
                store.details.owners.add(owner);
                items = store.details.owners;
                mAdapter.mUploads = store.details.owners;
                mAdapter.notifyDataSetChanged();
                isChanged = true;
                owner.type = RDUser.UserType.Owner;
                owner.storeName = store.name;
                RDUser.addStoreKeyToUsers(owner, store.key, getApplicationContext());
            } else if (manager != null) {
                store.details.managers.add(manager);
                items = store.details.managers;
                mAdapter.mUploads = store.details.managers;
                mAdapter.notifyDataSetChanged();
                isChanged = true;
                // A manager already typed Accountant keeps that type; any other type is forced to
                // Manager.
                if (manager.type !=RDUser.UserType.Accountant) {
                    manager.type = RDUser.UserType.Manager;
                }
                manager.storeName = store.name;
                RDUser.addStoreKeyToUsers(manager, store.key, getApplicationContext());
            } else if (cashier == null && error != null) {
                pushAlert("Oops...", error);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);
        Gson gson = new Gson();
        // Extract data included in the Intent
        store = gson.fromJson(getIntent().getStringExtra("store"), RDStore.class);
        // Any value other than "Owners" or "Managers" makes the adapter show cashiers. The same
        // string labels the add button and is passed on to the submit screen.
        String type =  getIntent().getExtras().getString("type");

        TextView staffTitle = findViewById(R.id.staff_title);
        if (type.equals("Owners")) {
          staffTitle.setText("Owners");
        } else if (type.equals("Managers")) {
            staffTitle.setText("Managers");
        } else if (type.equals("Cashiers")) {
            staffTitle.setText("Cashiers");
        }



        ViewGroup rootView = findViewById(R.id.root);
        ImageView screenShot = findViewById(R.id.image_view);
        // The background is a saved screenshot, blurred below, so this screen appears over the
        // previous one.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), screenShot);
        BlurView blurView = findViewById(R.id.blurView);

        float radius = 15f;

        View decorView = getWindow().getDecorView();
        //Set drawable to draw in the beginning of each blurred frame (Optional).
        //Can be used in case your layout has a lot of transparent space and your content
        //gets kinda lost after after blur is applied.
        Drawable windowBackground = decorView.getBackground();

        // Auto update is off, so the blur is computed from the static screenshot rather than
        // redrawn every frame; the radius of 15 sets its softness.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        addStaff =  findViewById(R.id.addStaff);
        addStaff.setText("Add " + type);
        addStaff_background = findViewById(R.id.addStaff_background);

        edit_button = findViewById(R.id.edit_button);
        // Flips edit mode in both this activity and the adapter, then rebinds every row so each
        // one shows or hides its move and delete controls.
        edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEditing) {
                    edit_button.setText("Done");
                    isEditing = true;
                    mAdapter.isEditing = true;
                } else {
                    edit_button.setText("Edit");
                    isEditing = false;
                    mAdapter.isEditing = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Plays the expand animation on the button and its background, then opens the submit
        // screen with the role type and store name. No activity result is awaited; the outcome
        // arrives through the broadcast receivers.
        addStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                addStaff.startAnimation(myAnim);
                addStaff_background.startAnimation(myAnim);

                Intent intent = new Intent(getApplicationContext(), RDStaffSubmitActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("storeName", store.name);
                startActivity(intent);

            }
        });

        items = store.details.managers;
        System.out.println("items => " + store.details.managers);
        // The adapter picks its list from store by type and holds that same list object, so row
        // moves and deletes change store.details directly.
        mAdapter = new RDStaffAdapter(RDStaffActivity.this, store, type, this);

        // ItemMoveCallback links the touch helper to the adapter; a drag starts only when
        // requestDrag is called from a row's move handle.
        ItemMoveCallback callback = new ItemMoveCallback(mAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(RDStaffActivity.this);

        user = RDFileManager.getInstance().readUser(getApplicationContext());

        // Both receivers are field initializers, so they already exist here even though
        // fetchUserWithEmail is declared further down.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(fetchUserWithEmail, new IntentFilter("fetchUserWithEmail"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(createAdminOnDB, new IntentFilter("createAdminOnDB"));
        Button exitButton = findViewById(R.id.close_button);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onItemClick(int position) {}

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }


    /**
     * Handles the lookup result for an entered email. Owners and managers with a userId are not
     * added here; they are tagged with role and store name and passed to RDUser.createAdminOnDB. A
     * cashier with a userId is appended straight to the cashiers list and linked with
     * addStoreKeyToUsers. A user without a userId falls through to the error check.
     */
    private BroadcastReceiver fetchUserWithEmail = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            // Extract data included in the Intent
            RDUser owner = gson.fromJson(intent.getStringExtra("owner"), RDUser.class);
            RDUser manager = gson.fromJson(intent.getStringExtra("manager"), RDUser.class);
            RDUser cashier = gson.fromJson(intent.getStringExtra("cashier"), RDUser.class);
            // Unlike the other receiver, this one reads the error extra as a JSON-encoded string
            // and decodes it with Gson.
            String error = gson.fromJson(intent.getExtras().getString("error"), String.class);

            if (owner != null && owner.userId != null) {
                owner.type = RDUser.UserType.Owner;
                owner.storeName = store.name;
                RDUser.createAdminOnDB(getApplicationContext(), owner);
            } else if (manager != null && manager.userId != null) {
                manager.type = RDUser.UserType.Manager;
                manager.storeName = store.name;
                RDUser.createAdminOnDB(getApplicationContext(), manager);
            } else if (cashier != null && cashier.userId != null) {
                isChanged = true;
                store.details.cashiers.add(cashier);
                items = store.details.cashiers;
                mAdapter.mUploads = store.details.cashiers;
                mAdapter.notifyDataSetChanged();
                isChanged = true;
                cashier.type = RDUser.UserType.Cashier;
                cashier.storeName = store.name;
                RDUser.addStoreKeyToUsers(cashier, store.key, getApplicationContext());
            } else if (error != null) {
                pushAlert("Oops...", error);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(fetchUserWithEmail);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(createAdminOnDB);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens AlertActivity with the given title and message.
     */
    private void pushAlert(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (isChanged) {
            Intent intent = new Intent("fetchStoreWithKey");
            Gson gson = new Gson();
            intent.putExtra("store", gson.toJson(store));
            intent.putExtra("isChanged", "isChanged");
            LocalBroadcastManager.getInstance(RDStaffActivity.this).sendBroadcast(intent);

            Intent intent2 = new Intent("hasChanged");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);
        }

        finish();
    }

    /**
     * Called by the adapter after a move or delete. The list passed in is normally the object
     * already held by store, so the main effect is setting isChanged. The same holds for the owner
     * and cashier variants below.
     */
    public void updateManagers(ArrayList<RDUser> managers) {
        store.details.managers = managers;
        isChanged = true;
    }

    public void updateOwners(ArrayList<RDUser> owners) {
        store.details.owners = owners;
        isChanged = true;
    }

    public void updateCashiers(ArrayList<RDUser> cashiers) {
        store.details.cashiers = cashiers;
        isChanged = true;
    }


}
