/*
 * Hosts a navigation drawer whose menu is built from the saved user's role and keys, and opens the
 * matching screen when an entry is tapped. updateDrawerUI is the central step: it reads the
 * Firebase user and the locally saved RDUser, fills the name, email and branch labels, rebuilds
 * menuArray and refreshes the list. It runs when the view is built and on every "updateDrawerUI"
 * local broadcast. Drawer open and close are reported to other components as "showDrawerButton"
 * broadcasts. The static ctx serves as context for the adapter, broadcasts and launches, so
 * newInstance or onAttach must set it before onCreateView runs.
 */
package com.valtavia.e2me.Drawer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.RDBackOfficeActivity;
import com.valtavia.e2me.BackOffice.RDBranchActivity;
import com.valtavia.e2me.BackOffice.RDMonthlyPaymentsActivity;
import com.valtavia.e2me.BackOffice.RDPaymentsActivity;
import com.valtavia.e2me.BackOffice.RDSoldOutItemsActivity;
import com.valtavia.e2me.Help.RDHelpActivity;
import com.valtavia.e2me.LoginSignUp.LoginActivity;
import com.valtavia.e2me.LoginSignUp.RDProfileActivity;
import com.valtavia.e2me.OnDemand.OnDemandActivity;
import com.valtavia.e2me.OnDemand.OnDemandDeliveryActivity;
import com.valtavia.e2me.Order.OrderHistoryActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDApplyWithDoorbellActivity;
import com.valtavia.e2me.RDBankActivity;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.RDBranchKey;
import com.valtavia.e2me.models.RDUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;

public class RDDrawerFrag extends Fragment implements DrawerLayout.DrawerListener {

    /**
     * Static, so every instance shares one value. It is set by newInstance, or in onAttach when
     * still unset, and the adapter, the broadcasts and the activity launches all use it.
     */
    public static Context ctx = null;
    public DrawerLayout drawer_layout;
    public ArrayList<String> menuArray = new ArrayList<>();
    public ViewGroup root;
    public ImageView drawer_backing_image;
    public Drawable windowBackground;
    public BlurView blurView;
    /**
     * Guard so setUpBlur configures the blur view only on its first call.
     */
    public Boolean isBlur = false;
    // Views
    private TextView drawer_email;
    private TextView drawer_name;
    private TextView drawer_storeLabel;
    private TextView drawer_version;
    private ArrayAdapter drawer_adapter;
    private View drark_view;
    /**
     * Registered in onAttach and unregistered in onDetach, so the menu is only rebuilt while the
     * fragment is attached.
     */
    private BroadcastReceiver updateDrawerUI = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDrawerUI();
        }
    };

    public RDDrawerFrag() {

    }

    /**
     * Overwrites ctx even when an earlier instance already set it, whereas onAttach only fills it
     * when null.
     */
    public static RDDrawerFrag newInstance(Context context) {
        RDDrawerFrag fragment = new RDDrawerFrag();
        ctx = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_frag, container, false);
        drawer_layout = view.findViewById(R.id.drawer);
        drawer_layout.addDrawerListener(this);
        drawer_email = view.findViewById(R.id.drawer_email);
        drawer_name = view.findViewById(R.id.drawer_name);
        drawer_storeLabel = view.findViewById(R.id.drawer_storeLabel);
        drawer_version = view.findViewById(R.id.drawer_version);
        drawer_backing_image = view.findViewById(R.id.drawer_backing_image);

        // Add items to the drawer's ListView
        drawer_adapter = new ArrayAdapter<String>(ctx, R.layout.drawer_items, this.menuArray);
        final ListView listView = view.findViewById(R.id.drawer_list);
        // The adapter wraps menuArray itself, so updateDrawerUI changes the list in place and then
        // calls notifyDataSetChanged instead of building a new adapter.
        listView.setAdapter(drawer_adapter);
        // Entries are matched by their shown text, so a label in updateDrawerUI must match its
        // string in the click listener exactly.
        listView.setOnItemClickListener(new DrawerItemClickListener());
        blurView = view.findViewById(R.id.blurView);
        root = view.findViewById(R.id.drawer_id);

        drark_view = view.findViewById(R.id.drark_view);
        drark_view.setVisibility(View.VISIBLE);

        View background_overlay = view.findViewById(R.id.background_overlay);
        background_overlay.setVisibility(View.VISIBLE);

        // Called only after every text view and the adapter it writes to have been found;
        // onViewCreated calls it again.
        updateDrawerUI();

        return view;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // An offset of 0 means fully closed, so the whole drawer layout is hidden, as it also is
        // in onViewCreated.
        if (slideOffset == 0.0) {
            drawer_layout.setVisibility(View.INVISIBLE);
            System.out.println("onDrawer slideOffset==0: " );
        }
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Open sends false and close sends true, so receivers learn whether to show their drawer
        // button.
        sendNotificationToDelegates(false);
        System.out.println("onDrawerOpened: ");
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        System.out.println("onDrawerClosed: " );
        sendNotificationToDelegates(true);
    }

    private void sendNotificationToDelegates(boolean showDrawerButton) {
        Intent intent = new Intent("showDrawerButton");
        intent.putExtra("showDrawerButton", showDrawerButton);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        System.out.println("newState: " + newState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawer_layout.setVisibility(View.INVISIBLE);
        updateDrawerUI();
    }


    /**
     * Every entry is inserted at index 0, so later insertions appear higher and the list shows in
     * reverse of the add order. Example: a signed-in customer with no store, driver or on-demand
     * keys and one branch key gets, top to bottom: My Orders, Apply as a driver, the
     * partner-application entry, Profile, Help Centre, Log Out.
     */
    private void updateDrawerUI() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        System.out.println("versionCode 205 versionName 2.4.9 Foodeez (205)");

        if (firebaseUser != null && user != null && user.userId != null) {
            drawer_name.setText(user.firstName);
            drawer_email.setText(user.email);

            // Shows the branch name whose branchKey equals storeKey; with no match the label keeps
            // its previous text. user.keys must be non-null on this path.
            if (user.keys.size() > 0 && user.storeKey != null) {
                for (RDBranchKey key : user.keys) {
                    if (user.storeKey.equals(key.branchKey)) {
                        drawer_storeLabel.setText(key.branchName);
                        break;
                    }
                }
            }
            menuArray.clear();
            menuArray.add(0, "Log Out");
            menuArray.add(0, "Help Centre");
            menuArray.add(0, "Profile");

            // Customer entries only appear when the user has none of the three driver keys and no
            // on-demand key, so the "My Orders" added for on-demand users below is never a
            // duplicate.
            if(user.driverKey == null && user.driverCTeamKey == null && user.driverBTeamKey == null && user.onDemanderKey == null) {
                if (user.storeKey == null) {
                    menuArray.add(0, "Partner with doorbell");
                    menuArray.add(0, "Apply as a driver");
                }
                menuArray.add(0, "My Orders");
            }

            // A store user of type Manager, Accountant, Owner or Master gets the back-office
            // entries; only when that fails does an on-demand key add its own entries.
            if (user.storeKey != null && (user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Accountant || user.type == RDUser.UserType.Owner || user.type == RDUser.UserType.Master)) {
                menuArray.add(0, "Items out of Stock");
                menuArray.add(0, "Store Orders");
                menuArray.add(0, "Back Office");
            }
            else if (user.onDemanderKey != null) {
                menuArray.add(0, "On-Demand");
                menuArray.add(0, "My Orders");
            }

            // Users with more than one branch key get a Stores entry at the top to switch branch.
            if (user.keys.size() > 1) {
                menuArray.add(0, "Stores");
            }

            // Any driver key adds the driver entries; Orders Awaiting Acceptance needs driverKey
            // specifically.
            if (user.driverKey != null || user.driverBTeamKey != null || user.driverCTeamKey != null) {
                menuArray.add(0, "Driver Orders");
                menuArray.add(0, "Driver Payments");
                if (user.driverKey != null) menuArray.add(0, "Orders Awaiting Acceptance");
            }
            else if (user.type == RDUser.UserType.Cashier) {
                // Inserted at index 2, not 0. Example: a cashier with a store key and one branch
                // key has [My Orders, Profile, Help Centre, Log Out] at this point, which becomes
                // [My Orders, Profile, Store Orders, Help Centre, Log Out].
                menuArray.add(2, "Store Orders");
            }
        } else {
            // If not logged in show a log in button
            drawer_name.setText("");
            drawer_email.setText("");
            drawer_storeLabel.setText("");
            menuArray.clear();
            menuArray.add(0, "Log In");
            menuArray.add(0, "Help Centre");

            // Only the signed-out branch forces the version label visible; the signed-in branch
            // leaves its visibility unchanged.
            drawer_version.setVisibility(View.VISIBLE);
        }

        drawer_version.setText("Version 2.4.9 Foodeez (205)");
        // Required because the list was changed in place under the adapter.
        drawer_adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(updateDrawerUI);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps a context already set by newInstance rather than replacing it.
        if (ctx == null) {
            ctx = context;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(updateDrawerUI, new IntentFilter("updateDrawerUI"));
    }

    /**
     * Blurs what is drawn in root with radius 15, clearing the frame with the given drawable. Auto
     * update is off, so the blur does not refresh on its own. blurView and root come from
     * onCreateView, which must have run first.
     */
    public void setUpBlur(Drawable windowBackground) {
        if (isBlur == false) {
            isBlur = true;
            final float radius = 15f;
            blurView.setupWith(root)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurAlgorithm(new RenderScriptBlur(ctx))
                    .setBlurRadius(radius)
                    .setBlurAutoUpdate(false)
                    .setHasFixedTransformationMatrix(false);
        }
    }

    /**
     * Maps the tapped label to an action; most labels launch one activity, and the drawers are
     * closed after every tap, even for a label with no branch.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // An ArrayAdapter built from only a layout id needs that layout to be a TextView,
            // which is what makes this cast hold.
            String itemName = ((TextView) view).getText().toString();
            if (itemName.equals("Log Out")) {
                // Deletes the saved user and signs out of Firebase before the rebuild, so
                // updateDrawerUI takes its signed-out branch and shows Log In.
                RDUser.deleteUser(ctx);
                FirebaseAuth.getInstance().signOut();
                updateDrawerUI();
            } else if (itemName.equals("Log In")) {
                Intent intent = new Intent(ctx, LoginActivity.class);
                ctx.startActivity(intent);
            } else if (itemName.equals("My Orders") || itemName.equals("doorbell Orders")) {
                // The "type" extra selects which order list OrderHistoryActivity shows, for
                // example UserTracking, StoreTracking, DriverTracking or OutstandingDeliveries.
                Intent intent = new Intent(ctx, OrderHistoryActivity.class);
                intent.putExtra("type", "UserTracking");
                ctx.startActivity(intent);
            } else if (itemName.equals("Store Orders")) {
                Intent intent = new Intent(ctx, OrderHistoryActivity.class);
                intent.putExtra("type", "StoreTracking");
                ctx.startActivity(intent);
            } else if (itemName.equals("My Orders")) {
                Intent intent = new Intent(ctx, OrderHistoryActivity.class);
                intent.putExtra("type", "UserTracking");
                ctx.startActivity(intent);
            } else if (itemName.equals("Back Office")) {
                // Re-reads the saved user at tap time; with a store key it opens the back office,
                // otherwise the bank screen with the on-demand key.
                RDUser user = RDFileManager.getInstance().readUser(ctx);
                if (user.storeKey != null) {
                    Intent intent = new Intent(ctx, RDBackOfficeActivity.class);
                    ctx.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(ctx, RDBankActivity.class);
                    intent.putExtra("onDemanderKey", user.onDemanderKey);
                    startActivity(intent);
                }
            } else if (itemName.equals("Driver Orders")) {
                Intent intent = new Intent(ctx, OrderHistoryActivity.class);
                intent.putExtra("type", "DriverTracking");
                ctx.startActivity(intent);
            } else if (itemName.equals("Orders Awaiting Acceptance")) {
                Intent intent = new Intent(ctx, OrderHistoryActivity.class);
                intent.putExtra("type", "OutstandingDeliveries");
                ctx.startActivity(intent);
            } else if (itemName.equals("Items out of Stock")) {
                Intent intent = new Intent(ctx, RDSoldOutItemsActivity.class);
                ctx.startActivity(intent);
            } else if (itemName.equals("Driver Payments")) {
                RDUser user = RDFileManager.getInstance().readUser(ctx);
                Intent intent = new Intent(ctx, RDMonthlyPaymentsActivity.class);
                intent.putExtra("type", "DriverTracking");
                // The "storeKey" extra carries the driver's userId for this payments screen.
                intent.putExtra("storeKey", user.userId);
                startActivity(intent);
            } else if (itemName.equals("On-Demand Payments")) {
                Intent intent = new Intent(ctx, RDPaymentsActivity.class);
                intent.putExtra("type", "OnDemandCollectionMap");
                ctx.startActivity(intent);
            } else if (itemName.equals("Profile")) {
                Intent intent = new Intent(ctx, RDProfileActivity.class);
                ctx.startActivity(intent);
            } else if (itemName.equals("Partner with doorbell")) {
                Intent intent = new Intent(ctx, RDApplyWithDoorbellActivity.class);
                // "applicationAddress" selects which application form the screen opens:
                // StoreApplication here, DriverApplication below.
                intent.putExtra("applicationAddress", "StoreApplication");
                startActivity(intent);
            } else if (itemName.equals("Apply as a driver")) {
                Intent intent = new Intent(ctx, RDApplyWithDoorbellActivity.class);
                intent.putExtra("applicationAddress", "DriverApplication");
                startActivity(intent);

            } else if (itemName.equals("Help Centre")) {
                Intent intent = new Intent(ctx, RDHelpActivity.class);
                startActivity(intent);
            } else if (itemName.equals("Stores")) {
                Intent intent = new Intent(ctx, RDBranchActivity.class);
                startActivity(intent);
            } else if (itemName.equals("On-Demand Delivery")) {
                Intent intent = new Intent(ctx, OnDemandDeliveryActivity.class);
                startActivity(intent);
            } else if (itemName.equals("On-Demand")) {
                Intent intent = new Intent(ctx, OnDemandActivity.class);
                startActivity(intent);
            } else if (itemName.equals("On-Demand Order History")) {
                Intent intent = new Intent(ctx, OrderHistoryActivity.class);
                intent.putExtra("type", "OnDemandDeliveryMap");
                startActivity(intent);
            }
            drawer_layout.closeDrawers();
        }
    }
}
