/*
 * Shows the stores around the saved delivery address, grouped into store types, and lets the user
 * search, switch type and open a store. onCreate wires the views, fragments and local broadcast
 * receivers, then starts fetchStoresWithLatLong. That method reads the Firebase "Stores" node over
 * a geohash range around the address, keeps visible stores within a maximum distance, and sorts
 * them into per-type lists ordered by distance and then by open state. It then builds the tiles
 * for the horizontal type bar and the list adapter. The per-type lists, storeDic, selectedTile and
 * dataFetched are shared by the fetch, the receivers and the click handlers, and timers retry the
 * fetch and the sign-in when no answer arrives within 30 seconds. Tapping a store goes through a
 * cart check that may show the clear-cart alert before pushStore opens the store's screen.
 */
package com.valtavia.e2me.Stores;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertClearCartFrag;
import com.valtavia.e2me.Alerts.AlertPlayStoreActivity;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.Drawer.RDDrawerFrag;
import com.valtavia.e2me.GeoHash;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDButtonsFrag;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDDriversAtFullCapacityFrag;
import com.valtavia.e2me.RDDriversAvailableFrag;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDHub;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.Section.SectionActivity;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.Stores.RDStore.StoreType;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDNotifications;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the store list, the store-type bar and the clear-cart alert, and
 * implements StartDragListener with a requestDrag that does nothing.
 */
public class RDStoresActivity  extends AppCompatActivity implements RDStoreAdapter.OnItemClickListener, RDStoresScrollBarAdapter.OnItemClickListener, AlertClearCartFrag.OnItemClickListener, StartDragListener {

    /**
     * List adapter for the stores. The fetch sets its mStores and selectedList to the selected
     * tile's stores, and fills indexList with every kept store across all tiles.
     */
    private RDStoreAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Horizontal bar of store-type tiles. It is visible only when the last fetch produced more
     * than one non-empty type.
     */
    private RecyclerView scroll_bar;

    /**
     * Saved delivery address read through RDFileManager. fetchStoresWithLatLong reads its latitude
     * and longitude for the no-go-zone check, the geohash and the distances, so an address must be
     * saved before this screen runs a fetch.
     */
    private RDAddress address;

    private Button menu_button;
    private Button address_title;
    private Button address_title_button;
    private Button map_button_icon;
    private Button close_search_button;


    /**
     * Top bar whose height the fetch sets to 50dp for one store type or 90dp when the type bar is
     * shown.
     */
    public View stores_nav_bar;

    /**
     * Deep link parsed from the "deepLink" intent extra or from the pushDeepLink broadcast. It is
     * looked up among the fetched tiles, forwarded by pushStore while still set, and then cleared.
     */
    public RDDeepLink deepLink;

    private Button search_button;
    private View close_search_icon;
    private Button search_button_icon;
    private View close_search_border;

    /**
     * Dimming overlay shown while the drawer is open; a touch on it closes the drawer.
     */
    private Button drawer_dimV;

    private RDDrawerFrag drawerFrag;
    private RDButtonsFrag buttonsFrag;

    private LinearLayout address_button_layout;

    /**
     * Alert asking whether to clear a cart that holds items from another store. It is attached in
     * onCreate, hidden at once, and shown by onItemClick.
     */
    private AlertClearCartFrag alertClearCartFrag;


    /**
     * Store tapped while the cart held another store's items; onAlertButtonClick opens it if the
     * user agrees to clear the cart.
     */
    private RDStore tempSelectedStore;
    private EditText searchView;

    private View searchView_backing;

    /**
     * Maps a bucket name to its sorted, non-empty store list. Each fetch result clears and refills
     * it, and its size decides whether the type bar shows and whether the area counts as
     * unsupported.
     */
    private HashMap<String, Object> storeDic = new HashMap<>();
    /**
     * Set to true when the database answers or when the forced-version check fails; it is never
     * set back to false in this class. The 30-second timers in fetchStoresWithLatLong act only
     * while it is false.
     */
    private boolean dataFetched;

    /**
     * When true, onResume hides the cart button even if the cart has items.
     */
    private boolean hideCartButton;

    /**
     * Row of store-type tiles shared with scrollBarAdapter; its tiles list is cleared and rebuilt
     * on every fetch result.
     */
    public RDTypeTileRow tileRow = new RDTypeTileRow();

    private Button menuicon;

    /**
     * List first handed to the adapter; onScrollBarItemClick points it at the chosen tile's
     * stores.
     */
    private List<RDStore> stores;

    // StoreTypes
    List<RDStore> others;
    /**
     * Each per-type list is created the first time a store of that type is kept, and cleared at
     * the start of every fetch result. After the loop it is replaced by the list returned from
     * sortStoresByDistanceAndIfOpened.
     */
    List<RDStore> groceries;
    List<RDStore> convenienceStores;
    List<RDStore> hardwareStores;
    List<RDStore> petsStores;
    List<RDStore> pharmacyStores;
    List<RDStore> alcoholeStores;
    List<RDStore> homeCookedStores;
    List<RDStore> restaurants;
    List<RDStore> retailers;


    /**
     * Saved tile index from "userDefaults". It is used only to pick the first selection, and only
     * when it is below the tile count; a negative saved value becomes 0.
     */
    private int selectedStoreTypePosition = 0;

    /**
     * Tile whose stores the list shows. It survives refetches and is matched to the new tiles by
     * title, so the user's choice of type is kept.
     */
    public RDTypeTile selectedTile;
    private RDStoresScrollBarAdapter scrollBarAdapter;

    /**
     * Spinner hidden when the fetch answers, is cancelled, or the address is outside the served
     * area.
     */
    private ProgressBar mProgressCircle;



    /**
     * Builds the screen in one pass. It reads the saved type position and the intent extras, finds
     * the views and sets their listeners, creates both adapters, starts the store fetch, attaches
     * the fragments and registers the local broadcast receivers that onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.stores_activity);

        // "userDefaults" is the preferences file this class uses for the type position, the stored
        // credentials, the screenshot flags and the unpaid-order flag.
        SharedPreferences sharedPreferences =  getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        selectedStoreTypePosition = sharedPreferences.getInt("selectedStoreTypePosition", 0);
        if(selectedStoreTypePosition < 0){
            selectedStoreTypePosition = 0;
        }
        Intent intent = getIntent();

        System.out.println("---- onCreate");
        System.out.println(" RDStoresActivity ---- getIntent " + intent.getExtras());
        System.out.println(" RDStoresActivity ---- getPackageName " + getApplicationContext().getPackageName());

        Gson gson = new Gson();

        // The "trigger" extra holds RDNotifications as JSON. When it is absent Gson yields null
        // and nothing is pushed; a "tracking" notification opens TrackingActivity for its order
        // key while this screen still builds underneath.
        RDNotifications notifications = gson.fromJson(getIntent().getStringExtra("trigger"), RDNotifications.class);

        System.out.println(" RDStoresActivity ---- getIntent " + intent.getStringExtra("trigger"));

        if (notifications != null) {
            if (notifications.type.equals("tracking")){
                pushTracking(getApplicationContext(), notifications.orderKey);
            }
        }



        // Kept until the fetch result arrives, because the target store can only be found among
        // the fetched tiles.
        deepLink = gson.fromJson(getIntent().getStringExtra("deepLink"), RDDeepLink.class);




        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        scroll_bar = findViewById(R.id.scroll_bar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);


        scroll_bar.setLayoutManager(layoutManager);


        menu_button = findViewById(R.id.menu_button);


        address_title = findViewById(R.id.address_title);
        address_title_button = findViewById(R.id.address_title_button);
        map_button_icon = findViewById(R.id.map_button_icon);
        stores_nav_bar = findViewById(R.id.stores_nav_bar);

        close_search_button = findViewById(R.id.close_search_button);
        close_search_button.setVisibility(View.INVISIBLE);


        // Tapping the short address closes this activity, so the user returns to the screen that
        // launched it to change the address.
        address_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);

                finish();
            }
        });

        // The address button fades the title in and then finishes, the same as tapping the title.
        address_title_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

                address_title.startAnimation(animation);

                finish();
            }
        });

        address = RDFileManager.getInstance().readAddress(getApplicationContext());

        // The title keeps its layout text when no address is saved.
        if (address!=null){
            address_title.setText(RDAddress.addressToShortString(address));
        }


        close_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setText("");
                hideKeyBoard();
                close_search_button.setVisibility(View.INVISIBLE);
            }
        });

        mProgressCircle = findViewById(R.id.progress_circle);

        address = RDFileManager.getInstance().readAddress(getApplicationContext());

        address_title = findViewById(R.id.address_title);

        // The adapter starts with an empty list; the fetch result later fills it.
        stores = new ArrayList<RDStore>();

        mAdapter = new RDStoreAdapter(RDStoresActivity.this, stores);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDStoresActivity.this);

        // The bar adapter holds tileRow; the fetch result assigns its mUploads and notifies it.
        scrollBarAdapter = new RDStoresScrollBarAdapter(this, tileRow);
        scroll_bar.setAdapter(scrollBarAdapter);
        scrollBarAdapter.setOnItemClickListener(RDStoresActivity.this);


        // Starts the location-based fetch now. The database answer arrives through a listener on
        // the main thread, so it runs after the rest of onCreate has set up the views it touches.
        fetchStoresWithLatLong();


        // Logs a screen_view analytics event with this activity as both screen name and screen
        // class.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "RDStoresActivity");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "RDStoresActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        drawer_dimV = findViewById(R.id.drawer_dimV);

        // openDrawer, closeDrawer and the openDrawer receiver reach into this fragment's
        // drawer_layout and drawer_backing_image.
        drawerFrag = RDDrawerFrag.newInstance(this);

        FragmentTransaction transactionDrawer = getSupportFragmentManager().beginTransaction();
        transactionDrawer.replace(R.id.drawer, drawerFrag);
        transactionDrawer.commit();

        menu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });

        // The buttons fragment's cart, delivery and driver buttons are switched on and off in
        // onResume.
        buttonsFrag = RDButtonsFrag.newInstance(this, false);

        FragmentTransaction transactionButtons = getSupportFragmentManager().beginTransaction();
        transactionButtons.replace(R.id.buttons_frag, buttonsFrag);
        transactionButtons.commit();

        // Each receiver field is registered under an action string of the same name. pushDeepLink
        // is registered further down, and onDestroy unregisters all eight.
        LocalBroadcastManager.getInstance(this).registerReceiver(showDrawerButton, new IntentFilter("showDrawerButton"));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshStores, new IntentFilter("refreshStores"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchFIRConfig, new IntentFilter("fetchFIRConfig"));
        LocalBroadcastManager.getInstance(this).registerReceiver(takeScreenshot, new IntentFilter("takeScreenshot"));
        LocalBroadcastManager.getInstance(this).registerReceiver(popToMap, new IntentFilter("popToMap"));
        LocalBroadcastManager.getInstance(this).registerReceiver(openDrawer, new IntentFilter("openDrawer"));
        LocalBroadcastManager.getInstance(this).registerReceiver(HubsAtCapacity, new IntentFilter("HubsAtCapacity"));

        // Returning true consumes the touch, so it does not reach the list under the overlay.
        drawer_dimV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("Hello 3");
                closeDrawer();
                return true;
            }
        });


        // The driver-capacity, driver-availability and connectivity fragments are attached to
        // their containers; this class keeps no reference to them after the commits.
        RDDriversAtFullCapacityFrag driversFullCapacity = RDDriversAtFullCapacityFrag.newInstance(this);

        FragmentTransaction transaction_full_capacity = getSupportFragmentManager().beginTransaction();
        transaction_full_capacity.replace(R.id.drivers_at_full_capicity, driversFullCapacity);
        transaction_full_capacity.commit();

        RDDriversAvailableFrag driversAvailable = RDDriversAvailableFrag.newInstance(this);

        FragmentTransaction transaction_drivers_available = getSupportFragmentManager().beginTransaction();
        transaction_drivers_available.replace(R.id.drivers_available, driversAvailable);
        transaction_drivers_available.commit();


        ConnectivityFrag connectivityFrag = ConnectivityFrag.newInstance(this);

        FragmentTransaction transaction_connectivity = getSupportFragmentManager().beginTransaction();
        transaction_connectivity.replace(R.id.connectivity_frag, connectivityFrag);
        transaction_connectivity.commit();


        // When the user starts dragging the store list, the search field loses focus and the
        // keyboard closes, so the results stay visible.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("-----", "state" + newState);


                switch (newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.d("-----", "SCROLL_STATE_DRAGGING");
                        searchView.clearFocus();
                        hideKeyBoard();

                        break;
                }
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);

        search_button = findViewById(R.id.search_button);
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showSearch();

            }

        });
        searchView_backing = findViewById(R.id.searchView_backing);

        searchView = findViewById(R.id.searchView);
        searchView.setOnFocusChangeListener( new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Filters the store list on every change to the search text.
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int textlength = s.length();

                // A deletion reports fewer new characters than replaced ones, so the adapter is
                // reset to its full data before filtering. Deleting the last letter of "pizz"
                // gives before 1 and count 0, and "piz" is then filtered from the full list again.
                if (count < before){
                    mAdapter.resetData();
                }

                Log.d("-----", s.toString());



                if (mAdapter != null){
                    mAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                System.out.println("pppp " + s);

            }
        });

        // TYPE_NULL keeps the keyboard from opening on a stray tap; showSearch switches the field
        // to TYPE_CLASS_TEXT.
        searchView.clearFocus();
        searchView.setInputType(InputType.TYPE_NULL);
        search_button_icon = findViewById(R.id.search_button_icon);
        close_search_button = findViewById(R.id.close_search_button);
        close_search_button = findViewById(R.id.close_search_button);

        close_search_icon = findViewById(R.id.close_search_icon);
        close_search_border = findViewById(R.id.close_search_border);
        // The close icon and border are drawn at 80% opacity and stay hidden until showSearch
        // reveals them.
        close_search_icon.setAlpha(0.8f);
        close_search_border.setAlpha(0.8f);
        close_search_icon.setVisibility(View.INVISIBLE);
        close_search_border.setVisibility(View.INVISIBLE);

        search_button_icon.setVisibility(View.VISIBLE);
        search_button.setEnabled(true);

        close_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearch();



            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });

        // Attaches the clear-cart alert and hides it at once; onItemClick makes its view visible
        // when it is needed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        alertClearCartFrag = AlertClearCartFrag.newInstance(this);
        alertClearCartFrag.setOnItemClickListener(this);
        transaction.replace(R.id.alert_clear_cart, alertClearCartFrag);
        transaction.commit();
        removeClearCartFrag();

        LocalBroadcastManager.getInstance(this).registerReceiver(pushDeepLink, new IntentFilter("pushDeepLink"));

        close_search_button.setVisibility(View.INVISIBLE);

        menu_button = findViewById(R.id.menu_button);
        menu_button.setVisibility(View.VISIBLE);
        menuicon = findViewById(R.id.menuicon);
        menuicon.setVisibility(View.VISIBLE);

        address_button_layout = findViewById(R.id.address_button_layout);
        address_button_layout.setVisibility(View.VISIBLE);

        // Starts with the search bar collapsed, then sets its final opacities after a 300 ms
        // delay.
        animateSearchOut();
        setAlphaOnSearch();


    }



    //allows us to go from the back button to the back of the map
    @Override
    public void onBackPressed() {
        // Broadcasts showDrawerButton with true before finishing, so any screen listening for it
        // shows its menu button again.
        Intent intent = new Intent("showDrawerButton");
        intent.putExtra("showDrawerButton", true);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        finish();
    }







    /**
     * Opens the drawer from the left with the dim overlay. When an earlier TakeScreenShot run has
     * set the "screenshot" flag, the saved screenshot is loaded as the drawer backing and blurred.
     */
    private void openDrawer(){
        menu_button.setVisibility(View.INVISIBLE);
        drawer_dimV.setVisibility(View.VISIBLE);
        drawerFrag.drawer_layout.setVisibility(View.VISIBLE);
        drawerFrag.drawer_layout.openDrawer(Gravity.LEFT);


        SharedPreferences sharedPreferences =  getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        Boolean hasScreenshot = sharedPreferences.getBoolean("screenshot", false);

        if(hasScreenshot) {

            RDFileManager.loadScreenShotFromStorage(getApplicationContext(), drawerFrag.drawer_backing_image);
            drawerFrag.setUpBlur(getWindow().getDecorView().getBackground());

        }
    }

    /**
     * Restores the menu button and hides the overlay. It also broadcasts showDrawerButton with
     * true, which this activity's own receiver picks up and applies again.
     */
    private void closeDrawer(){
        menu_button.setVisibility(View.VISIBLE);
        drawer_dimV.setVisibility(View.INVISIBLE);

        Intent intent = new Intent("showDrawerButton");
        intent.putExtra("showDrawerButton", true);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        drawerFrag.drawer_layout.closeDrawers();
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    protected void onPostCreate(Bundle paramBundle)
    {
        super.onPostCreate(paramBundle);

    }

    /**
     * Opens order tracking for the given order key. FLAG_ACTIVITY_NEW_TASK is needed because the
     * activity is started from the application context rather than from an activity.
     */
    private void pushTracking(Context c, String orderKey)
    {
        Log.d("RDStoreActivity", "topActivity:: " +  orderKey);
        Intent intent = new Intent(c, TrackingActivity.class);
        Gson gson = new Gson();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderKey", orderKey);
        c.startActivity(intent);


    }

    /**
     * Signs in again with the email and password stored in "userDefaults", but only when both are
     * non-empty. A successful sign-in is reported through RDSlackManager, and a failure is not
     * acted on.
     */
    private void reSignIn(){


        final Context context = getApplicationContext();
        Log.i("Sign in Hack ", "Sign in Hack Success reSignIn: ");
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        SharedPreferences user_defaults = getApplication().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        String password = user_defaults.getString("password", "");
        String email = user_defaults.getString("email", "");


        if (password.length() > 0 && email.length() > 0){

            Log.i("Sign in Hack", "Sign in Hack Success resignIn: " + user_defaults.getString("email", ""));


            mAuth.signInWithEmailAndPassword( user_defaults.getString("email", "") , user_defaults.getString("password", "") )
                    .addOnCompleteListener(RDStoresActivity.this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            Log.i("Sign in Hack ", "onComplete email: " + email);

                            if (task.isSuccessful()) RDSlackManager.logErrorToSlackWithTitle(context, "Sign In Hack", "hack successfull " + email );


                        }
                    });



        }
    }

    /**
     * Runs only while no store data has arrived. It signs the current user out and then signs in
     * again with the stored credentials; the 30-second timer in fetchStoresWithLatLong triggers
     * it.
     */
    private void logOut(){

        if(!dataFetched){
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            mAuth.signOut();
            reSignIn();
        }

    }

    /**
     * Repeats the fetch only while no answer has arrived, so a late success is not fetched twice
     * by the timer.
     */
    private void reFetchStoresWithLatLong(){
        if(!dataFetched){
            fetchStoresWithLatLong();
        }
    }

    /**
     * Waits 5 seconds on the main thread, then opens AlertPlayStoreActivity with a fixed title and
     * message, and reports alertType ("SupportedVersionAlert" or "ForcedVersionAlert") through
     * RDSlackManager.
     */
    private void pushAppStoreAlert(final String alertType) {

        final Context context = getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {

                Intent intent = new Intent(getApplicationContext(), AlertPlayStoreActivity.class);

                intent.putExtra("title", "Oops");
                intent.putExtra("message", "Please update to the latest version");
                RDStoresActivity.this.startActivity(intent);
                 RDSlackManager.logLatestVersionError(context, "VersionAlert", alertType);
            }
        }, 5000);
    }

    /**
     * Loads the stores for the saved address and rebuilds the tiles and the list. The
     * forced-version check gates everything, the no-go-zone check gates the query, and the
     * one-shot database read fills the per-type lists. Each call schedules two new 30-second
     * timers without cancelling earlier ones, but they only act while dataFetched is still false.
     */
    private void fetchStoresWithLatLong() {

        // 30 000 ms, so both fallbacks fire 30 seconds after this call.
        long delayInMilliseconds = 30000;

        // If nothing has arrived after 30 seconds, sign out and sign in again with the stored
        // credentials.
        final Handler handlerForceLogOut = new Handler(Looper.getMainLooper());
        handlerForceLogOut.postDelayed(new Runnable() {
            public void run() {

                if(!dataFetched) {
                    logOut();
                }
            }
        }, delayInMilliseconds);

        // A second timer with the same delay retries the fetch, so a sign-in reset and a new query
        // follow a silent or failed read.
        final Handler handlerFetch = new Handler(Looper.getMainLooper());
        handlerFetch.postDelayed(new Runnable() {
            public void run() {
                if(!dataFetched) {
                    reFetchStoresWithLatLong();
                }
            }
        }, delayInMilliseconds);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if(currentUser != null){
            System.out.println("------------------------ FirebaseAuth - " +  currentUser.getDisplayName() + " " + currentUser.getEmail());
        } else {
            System.out.println("------------------------ FirebaseAuth - NULL");
        }
        // If checkForcedVersion is false the query is skipped and the forced update alert is
        // shown. If it passes but checkVersion fails, an update warning is shown and the fetch
        // still goes ahead.
        if (RDStore.checkForcedVersion()){
            if (!RDStore.checkVersion()){
                //warn about update
                pushAppStoreAlert("SupportedVersionAlert");
            }
            // A true result lets the fetch go ahead; false sends the user to
            // RDAreaNoSupportedActivity.
            boolean isUserOutOfNoGoZone = RDHub.checkForNoGoZones(address.latitude, address.longitude, this);

            if (isUserOutOfNoGoZone){

                //geohash

                Location loc = new Location("geohash");
                loc.setLatitude(address.latitude);
                loc.setLongitude(address.longitude);

                // Geohash precision comes from the config; a missing config or a value of 0 falls
                // back to 5.
                int hashPrecision = 0;

                ConfigManager.getInstance();
                if (ConfigManager.settings != null){
                    ConfigManager.getInstance();
                    hashPrecision = ConfigManager.settings.hashPrecision;
                }

                if (hashPrecision == 0){
                    hashPrecision = 5;
                }

                // Encodes the address at that precision. The query range runs from the cell
                // south-west of it (south, then west neighbour) to the cell north-east of it
                // (north, then east neighbour).
                GeoHash hash = GeoHash.fromLocation(loc, hashPrecision);


                System.out.println("hash => " + hash.toString());

                GeoHash southWestHash = hash.getSouthernNeighbour().getWesternNeighbour();
                GeoHash northEastHash = hash.getNorthernNeighbour().getEasternNeighbour();

                String geoSouthWest = southWestHash.toString();
                String geoNorthEast = northEastHash.toString();

                System.out.println("hash south west => " + geoSouthWest);
                System.out.println("hash north east => " + geoNorthEast);


                // Replaces this field's list only; the adapter keeps whatever list it was last
                // given.
                stores = new ArrayList<RDStore>();

                ConfigManager configManager = ConfigManager.getInstance();


                DatabaseReference dbRef =FirebaseDatabase.getInstance().getReference("Stores");

                System.out.println("------------------------ FirebaseAuth - fetching stores");

                // Matches stores whose "g" child sorts between the two corner-cell strings. The
                // single-value listener reads once and gets no later updates.
                dbRef.orderByChild("g").startAt(geoSouthWest).endAt(geoNorthEast).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        System.out.println("snapshot stores > " + snapshot );

                        System.out.println("------------------------ FirebaseAuth - onDataChange snapshot " + snapshot );
                        // Clears the previous result before rebuilding. The lists are cleared in
                        // place rather than replaced, so the tile and adapter lists from the last
                        // fetch empty as well.
                        storeDic.clear();

                        dataFetched = true;

                        if (others != null){
                            others.clear();
                        }
                        if (groceries != null){
                            groceries.clear();
                        }
                        if (convenienceStores != null){
                            convenienceStores.clear();
                        }
                        if (hardwareStores != null) {
                            hardwareStores.clear();
                        }
                        if (petsStores != null) {
                            petsStores.clear();
                        }
                        if (pharmacyStores != null) {
                            pharmacyStores.clear();
                        }
                        if (retailers != null) {
                            retailers.clear();
                        }

                        if (alcoholeStores != null) {
                            alcoholeStores.clear();
                        }
                        if (homeCookedStores != null) {
                            homeCookedStores.clear();
                        }
                        if (restaurants != null) {
                            restaurants.clear();
                        }


                        mAdapter.indexList.clear();


                        // When hub and store subscription is enabled, a list of push topic keys is
                        // collected while the stores are scanned.
                        ConfigManager.getInstance();
                        boolean isHubsAndStoreSubscription = ConfigManager.settings.subscribeToHubsAndStores;

                        ArrayList<String> pushKeys = null;
                        if (isHubsAndStoreSubscription){
                            pushKeys = new ArrayList<>();
                        }


                        // Stores at or beyond this distance are dropped. The default is 5000; a
                        // config value of 0 means the default is used.
                        int maxDistance = 5000;
                        if (ConfigManager.settings != null){
                            if(ConfigManager.settings.maxDistance != 0){
                                maxDistance = ConfigManager.settings.maxDistance;
                            }
                        }

                        // Counts every visible store that has an address, whatever its distance,
                        // so the log below can report kept stores out of this total.
                        float totalStoreAmount = 0;

                        for(DataSnapshot ds : snapshot.getChildren()) {

                            RDStore store = RDStore.storeToModel(ds);

                            // The database key becomes the store key, which the cart check, the
                            // push topics and the deep-link lookup all compare against.
                            store.key = ds.getKey();

                            //dont show stores that are notVissible
                            if (!store.notVissible){

                                if (store.address != null){
                                    totalStoreAmount++;
                                    // Distance is computed only when both coordinate pairs are
                                    // non-zero; otherwise store.distance keeps the value it came
                                    // with from storeToModel.
                                    if (store.address.latitude != 0 && store.address.longitude != 0 && address.latitude != 0 && address.longitude != 0 ){
                                        Location locationA = new Location("point A");
                                        locationA.setLatitude(store.address.latitude);
                                        locationA.setLongitude(store.address.longitude);
                                        Location locationB = new Location("point B");
                                        locationB.setLatitude(address.latitude);
                                        locationB.setLongitude(address.longitude);
                                        // The straight-line metres are rounded and scaled by 1.42.
                                        // For example, 1000.4 m rounds to 1000 and becomes 1420,
                                        // which is kept under the default 5000. A straight line of
                                        // 3522 m gives 5001.24 and is dropped.
                                        float distance = locationA.distanceTo(locationB);
                                        store.distance = Math.round((double) distance);
                                        store.distance = store.distance * 1.42;

                                    }
                                    if(store.distance < maxDistance) {
                                        System.out.println(" ---- maxDistance" + ConfigManager.settings.maxDistance);
                                        // Each kept store adds "marketing_" plus its key as a push
                                        // topic.
                                        if (isHubsAndStoreSubscription){
                                            if (store.key != null && pushKeys != null){
                                                pushKeys.add("marketing_" + store.key);
                                            }
                                        }


                                        int hashPrecision = 5;

                                        ConfigManager.getInstance();
                                        if (ConfigManager.settings != null){
                                            ConfigManager.getInstance();
                                            hashPrecision = ConfigManager.settings.hashPrecision;
                                        }

                                        // Each kept store also adds "marketing_" plus the first
                                        // hashPrecision characters of its geohash, once per
                                        // distinct prefix. With precision 5, two stores in the
                                        // same five-character cell add that topic once.
                                        if (isHubsAndStoreSubscription){

                                            if (store.g != null && store.g.length() >= hashPrecision){
                                                String hubKey = store.g.substring(0, hashPrecision);
                                                String marketingHubKey = "marketing_" + hubKey;
                                                if (!pushKeys.contains(marketingHubKey)){
                                                    System.out.println(" ---- aHub " + hubKey);
                                                    pushKeys.add(marketingHubKey);
                                                }
                                            }
                                        }




                                        // Places the store in the list for its type, creating the
                                        // list on first use. Any type not named here is rewritten
                                        // to Other and joins others.
                                        if (store.type == StoreType.Restaurants){
                                            if(restaurants==null){
                                                restaurants = new ArrayList<>();
                                            }
                                            restaurants.add(store);
                                        } else if (store.type == StoreType.Other){
                                            if(others==null){
                                                others = new ArrayList<>();
                                            }
                                            others.add(store);
                                        } else if (store.type == StoreType.Retail){
                                            if(retailers==null){
                                                retailers = new ArrayList<>();
                                            }
                                            retailers.add(store);
                                        } else if (store.type == StoreType.Groceries){
                                            if(groceries==null){
                                                groceries = new ArrayList<>();
                                            }
                                            groceries.add(store);
                                        } else if (store.type == StoreType.Convenience){
                                            if(convenienceStores==null){
                                                convenienceStores = new ArrayList<>();
                                            }
                                            convenienceStores.add(store);
                                        } else if (store.type == StoreType.Hardware){
                                            if(hardwareStores==null){
                                                hardwareStores = new ArrayList<>();
                                            }
                                            hardwareStores.add(store);
                                        } else if (store.type == StoreType.Pets){
                                            if(petsStores==null){
                                                petsStores = new ArrayList<>();
                                            }
                                            petsStores.add(store);
                                        } else if (store.type == StoreType.Pharmacy){
                                            if(pharmacyStores==null){
                                                pharmacyStores = new ArrayList<>();
                                            }
                                            pharmacyStores.add(store);
                                        } else if (store.type == StoreType.Alcohol){
                                            if(alcoholeStores==null){
                                                alcoholeStores = new ArrayList<>();
                                            }
                                            alcoholeStores.add(store);
                                        } else if (store.type == StoreType.HomeCooked){
                                            if(homeCookedStores==null){
                                                homeCookedStores = new ArrayList<>();
                                            }
                                            homeCookedStores.add(store);
                                        } else {
                                            if(others==null){
                                                others = new ArrayList<>();
                                            }
                                            store.type = StoreType.Other;
                                            others.add(store);
                                        }


                                    }

                                }

                            }
                        }

                        // Each non-empty list is sorted and stored under its bucket name;
                        // restaurants go in under the key "stores". Empty lists leave no entry, so
                        // storeDic.size() counts the types that have stores.
                        if(petsStores != null){
                            if(petsStores.size() > 0){
                                petsStores =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) petsStores);
                                storeDic.put("petsStores", petsStores);
                            }
                        }

                        if(alcoholeStores != null){
                            if(alcoholeStores.size() > 0){
                                alcoholeStores =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) alcoholeStores);
                                storeDic.put("alcoholeStores", alcoholeStores);
                            }
                        }

                        if(homeCookedStores != null){
                            if(homeCookedStores.size() > 0){
                                homeCookedStores =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) homeCookedStores);
                                storeDic.put("homeCookedStores", homeCookedStores);
                            }
                        }

                        if(pharmacyStores != null){
                            if(pharmacyStores.size() > 0){
                                pharmacyStores =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) pharmacyStores);
                                storeDic.put("pharmacyStores", pharmacyStores);
                            }
                        }

                        if(hardwareStores != null){
                            if(hardwareStores.size() > 0){
                                hardwareStores =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) hardwareStores);
                                storeDic.put("hardwareStores", hardwareStores);
                            }
                        }

                        if(convenienceStores != null){
                            if(convenienceStores.size() > 0){
                                convenienceStores =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) convenienceStores);
                                storeDic.put("convenienceStores", convenienceStores);
                            }
                        }


                        if(groceries != null){
                            if(groceries.size() > 0){
                                groceries =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) groceries);
                                storeDic.put("groceries", groceries);
                            }
                        }

                        if(restaurants != null){
                            if(restaurants.size() > 0){
                                restaurants =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) restaurants);
                                storeDic.put("stores", restaurants);
                            }
                        }

                        if(retailers != null){
                            if(retailers.size() > 0){
                                retailers =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) retailers);
                                storeDic.put("retailers", retailers);
                            }
                        }

                        if(others != null){
                            if(others.size() > 0){
                                others =  sortStoresByDistanceAndIfOpened((ArrayList<RDStore>) others);
                                storeDic.put("others", others);
                            }
                        }



                        // With one type the top bar is 50dp and the type bar is hidden; with two
                        // or more types the top bar grows to 90dp to show the type bar. The list's
                        // top margin follows the bar height.
                        int topNav = RDUtils.convDpToPx(getApplicationContext(), 50);
                        int scrollBarHeightTopMargin = RDUtils.convDpToPx(getApplicationContext(), 44);

                        if (storeDic.size() > 1){
                            topNav = RDUtils.convDpToPx(getApplicationContext(), 90);
                            scrollBarHeightTopMargin = RDUtils.convDpToPx(getApplicationContext(), 84);
                            scroll_bar.setVisibility(View.VISIBLE);
                        } else {
                            scroll_bar.setVisibility(View.GONE);
                        }

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stores_nav_bar.getLayoutParams();
                        params.height = topNav;
                        stores_nav_bar.setLayoutParams(params);



                        RelativeLayout.LayoutParams paramsRecycler = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        paramsRecycler.topMargin = topNav;
                        mRecyclerView.setLayoutParams(paramsRecycler);



                        // Builds one tile per bucket, titled from its first store's type, and adds
                        // its stores to the adapter's indexList. The Restaurants tile is held back
                        // and inserted at the front after the loop, and its stores are appended
                        // last.
                        tileRow.tiles.clear();

                        RDTypeTile restaurantTile = new RDTypeTile();

                       for (HashMap.Entry<String, Object> entry : storeDic.entrySet()){

                           System.out.println("key: " + entry.getKey() + " value: "+ entry.getValue());

                           ArrayList<RDStore> storesList = (ArrayList<RDStore>) entry.getValue();

                           RDTypeTile tile = new RDTypeTile();

                           tile.title = storesList.get(0).type.toString();
                           tile.tileWidth = RDUtils.getTextWidth(tile.title, 25);

                           int tileHeight = RDUtils.convDpToPx(getApplicationContext(), 14);
                           float leftMargin = tile.tileWidth;

                           tile.stores = storesList;

                           if (tile.title.equals("Restaurants")){
                               restaurantTile = tile;
                           } else {
                               tileRow.tiles.add(tile);
                               mAdapter.indexList.addAll(tile.stores);
                           }
                       }

                       if (restaurantTile.title != null){
                           tileRow.tiles.add(0, restaurantTile);
                           mAdapter.indexList.addAll(restaurantTile.stores);
                       }


                        // No kept store in any type means nothing nearby can be shown, so the
                        // unsupported-area screen opens.
                        if(storeDic.size() == 0){
                            Intent intent = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                            startActivity(intent);
                        } else {


                            RDTypeTile largestTile = new RDTypeTile();
                            int largestIndex = 0;
                            int counter = 0;

                            // Moves the tile with the most stores to the front. The strict
                            // comparison keeps the earliest of equal sizes. For example,
                            // Restaurants 4, Groceries 7 and Pharmacy 7 become Groceries,
                            // Restaurants, Pharmacy.
                            for (RDTypeTile tile : tileRow.tiles
                            ) {
                                if (largestTile.stores.size() < tile.stores.size()) {
                                    largestTile = tile;
                                    largestIndex = counter;
                                }
                                counter++;
                            }

                            tileRow.tiles.remove(largestIndex);
                            tileRow.tiles.add(0, largestTile);

                            // On the first result the saved position picks the tile; a position at
                            // or past the tile count falls back to the first tile.
                            if(selectedTile ==null){
                                if (tileRow.tiles.size() > 0){
                                    if(selectedStoreTypePosition>=tileRow.tiles.size()){
                                        selectedTile = tileRow.tiles.get(0);
                                    } else {
                                        selectedTile = tileRow.tiles.get(selectedStoreTypePosition);
                                    }
                                }
                            }



                            // A lone tile is always selected. Otherwise the kept selection is
                            // matched to the new tile objects by title, and the first tile is used
                            // when no title matches.
                            if (tileRow.tiles.size() == 1){
                                RDTypeTile tile =  tileRow.tiles.get(0);
                                tile.selected=true;
                                selectedTile = tile;
                            } else {
                                boolean selectedFound = false;
                                for (RDTypeTile tile: tileRow.tiles
                                ) {
                                    if (tile.title.equals(selectedTile.title)){
                                        tile.selected=true;
                                        selectedTile = tile;
                                        selectedFound = true;
                                    }
                                }
                                if (!selectedFound){
                                    selectedTile = tileRow.tiles.get(0);
                                    selectedTile.selected = true;
                                }
                            }



                            // Hands the new tiles to the type bar and the selected tile's stores
                            // to the list, then rechecks hub capacity before redrawing.
                            scrollBarAdapter.mUploads = tileRow.tiles;

                            scrollBarAdapter.notifyDataSetChanged();

                            mAdapter.mStores = selectedTile.stores;


                            mAdapter.selectedList = selectedTile.stores;
                            mAdapter.checkForHubCapacity();
                            mAdapter.notifyDataSetChanged();


                            ConfigManager.getInstance();
                            if (ConfigManager.settings != null){

                                // Totals the kept stores across all types for the fetch log.
                                int totalStores = 0;

                                if (restaurants != null){
                                    totalStores = restaurants.size();
                                }

                                if (alcoholeStores != null){
                                    totalStores = totalStores + alcoholeStores.size();
                                }

                                if (pharmacyStores != null){
                                    totalStores = totalStores + pharmacyStores.size();
                                }

                                if (petsStores != null){
                                    totalStores = totalStores + petsStores.size();
                                }

                                if (hardwareStores != null){
                                    totalStores = totalStores + hardwareStores.size();
                                }
                                if (convenienceStores != null){
                                    totalStores = totalStores + convenienceStores.size();
                                }
                                if (groceries != null){
                                    totalStores = totalStores + groceries.size();
                                }
                                if (others != null){
                                    totalStores = totalStores + others.size();
                                }
                                if (retailers != null){
                                    totalStores = totalStores + retailers.size();
                                }
                                if (homeCookedStores != null){
                                    totalStores = totalStores + homeCookedStores.size();
                                }

                                ConfigManager.getInstance();
                                if (ConfigManager.settings.logStoresFetched){

                                    RDAddress locatoin = RDFileManager.getInstance().readAddress(getApplicationContext());
                                    String locationStr = RDAddress.addressToShortString(locatoin);
                                    // The log line reads kept/visible, then the distance limit in
                                    // whole kilometres, then the address. Integer division turns
                                    // 5000 into 5 and 4500 into 4.
                                    String places =  totalStores + "/" + String.format("%.0f", totalStoreAmount) + "  " + maxDistance/1000 + "km\n" + locatoin.streetNumber + " " + locatoin.streetName + " " + locatoin.suburb + "\n lat: " +  locatoin.latitude + " long: " + locatoin.longitude;

                                    RDSlackManager.logStoresFetched(getApplicationContext(), RDHub.getHubName(hash.toString()), places );
                                }
                            }
                        }





                        // With subscription on, the collected topics are passed to RDPushManager.
                        // With it off, previously saved store topics, if any, are removed.
                        if (isHubsAndStoreSubscription){
                            RDPushManager.processsStorePushKeys(pushKeys, getApplicationContext());
                        } else if (RDFileManager.getInstance().readCurrentSaveStoreKeys(getApplicationContext()) != null) {
                            RDPushManager.removeMarketingPushKeys(getApplicationContext());
                        }


                        mProgressCircle.setVisibility(View.INVISIBLE);




                        RDStore deepLinkStore = new RDStore();


                        // An unpaid order takes priority over a pending deep link. The order is
                        // reported through RDSlackManager and its cart reopened through
                        // RDCart.editCartPushCartVC.
                        SharedPreferences user_defaults = getApplication().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                        Boolean unpaidOrder = user_defaults.getBoolean("UnpaidOrder", false);


                        if (unpaidOrder){


                            RDOrder order = RDFileManager.getInstance().readUnpaidOrder(getApplicationContext());


                            if (order != null){

                                RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                                String address = "";
                                if (user.address != null){
                                    address = "\n" + RDAddress.addressToShortString(user.address);
                                }

                                String output = "Total: " + RDCart.getStringPrice(order.total) + "\n" + order.store.name + " " + address + "\nDelivery Fee: " + RDCart.getStringPrice(order.deliveryFee);

                                RDSlackManager.log_order_terminated_save(getApplicationContext(), "readUnpaidOrder", output );

                                RDCart.editCartPushCartVC(order, true, getApplicationContext(), true );



                            }

                        } else if (deepLink != null) {

                            // Searches every tile for the deep link's store key. The break leaves
                            // only the inner loop, so later tiles are still scanned.
                            for (RDTypeTile tile: scrollBarAdapter.mUploads) {
                                for (RDStore store: tile.stores) {
                                    if (store.key.equals(deepLink.storeKey)){
                                        deepLinkStore = store;
                                        break;
                                    }

                                }

                            }

                            // pushStore runs while deepLink is still set, so it is forwarded to
                            // the store screen; it is cleared afterwards whether or not a store
                            // matched.
                            if (deepLinkStore.key != null){
                                pushStore(deepLinkStore);
                            }
                            deepLink = null;
                        }





                    }

                    // On a failed read the error is shown and dataFetched stays false, so the
                    // 30-second timers sign in again and retry.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(RDStoresActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        mProgressCircle.setVisibility(View.INVISIBLE);

                    }
                });



            } else {
                // Outside the served area the spinner stops and the unsupported-area screen opens.
                mProgressCircle.setVisibility(View.INVISIBLE);

                Intent intent = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                startActivity(intent);
            }
        } else {
            // Marks the fetch as done so the timers do not sign out or retry while the forced
            // update alert is showing.
            dataFetched = true;
            //warn about update
            pushAppStoreAlert("ForcedVersionAlert");
        }



    }


    /**
     * Clears this app's notifications every time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RDPushManager.clearNotifications(getApplicationContext());
    }


    /**
     * Opens the tapped store unless the cart holds items from a different store. In that case the
     * tap is kept in tempSelectedStore and the clear-cart alert is shown with the previous store's
     * name. An empty cart, or a tap on the cart's own store, goes straight through.
     */
    @Override
    public void onItemClick(RDStore store) {


        RDCart cart = RDCart.getInstance();

        RDStore previousStore = cart.store;
        tempSelectedStore = store;



        if (cart.cartItems.size() > 0 && previousStore!=null && !previousStore.key.equals(store.key)){
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            alertClearCartFrag.getView().startAnimation(animation);

            alertClearCartFrag.getView().setVisibility(View.VISIBLE);
            alertClearCartFrag.alert_title.setText("You already have items from " + previousStore.name + " in your cart");
        } else {

            pushStore(store);
        }







    }


    /**
     * Shows the chosen type's stores by pointing both the shared list field and the adapter at the
     * tile's list; nothing is refetched.
     */
    @Override
    public void onScrollBarItemClick(RDTypeTile tile) {

        selectedTile = tile;
        stores = selectedTile.stores;

        mAdapter.mStores = stores;
        mAdapter.selectedList = stores;
        mAdapter.notifyDataSetChanged();

        System.out.println("onScrollBarItemClick " + selectedTile.title);
        System.out.println("onScrollBarItemClick " + selectedTile.stores);

    }

    /**
     * Makes the store the cart's store and opens RDSuperSectionActivity when it has super
     * sections, or SectionActivity when it does not. The store, and any pending deep link, are
     * passed as JSON extras.
     */
    private void pushStore(RDStore pushStore) {

        RDCart.setStore(pushStore, getApplicationContext());

        Intent intent;

        if (pushStore.hasSuperSections) {
            intent = new Intent(getApplicationContext(), RDSuperSectionActivity.class);

        } else{
            intent = new Intent(getApplicationContext(), SectionActivity.class);
        }


        Gson gson = new Gson();

        if(deepLink!=null) {
            intent.putExtra("deepLink", gson.toJson(deepLink));
        }

        intent.putExtra("store", gson.toJson(pushStore));


        startActivity(intent);
    }




    /**
     * Refreshes the floating buttons from the cart and order state each time the screen returns,
     * records the first-run screenshot flag, and may refetch so that opening hours stay current.
     */
    @Override
    protected void onResume() {

        //Populate Cart and Orders if items are contained

        super.onResume();


        RDCart cart = RDCart.getInstance();



        // The cart button shows only when the cart has items and hideCartButton is false.
        if (cart.cartItems.size() > 0 && !hideCartButton){
            buttonsFrag.showCartButton(true);
        } else{
            buttonsFrag.showCartButton(false);

        }

        // The delivery button shows only when RDButtonsManager holds at least one order; a null
        // orders array hides it.
        if (RDButtonsManager.ordersArray !=null){
            if (RDButtonsManager.ordersArray.size()>0){
                buttonsFrag.showDeliveryButton(true);
            } else {
                buttonsFrag.showDeliveryButton(false);
            }
        } else {
            buttonsFrag.showDeliveryButton(false);

        }

        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

        if (user != null){
            // The driver button is shown only for a user with a driver key who has active or
            // pre-driver orders; this method never hides it.
            if (user.driverKey != null || user.driverBTeamKey != null){
                System.out.println("------------------------ RDDriverButton onResume StoresActivity  -------------------------------");
                if (RDButtonsManager.driverActiveOrders.size() > 0 || RDButtonsManager.preDriverOrders.size() > 0){
                    buttonsFrag.showDriverButton(true);
                }
            }
        }

        SharedPreferences user_defaults = getApplication().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        boolean firstScreenshot = user_defaults.getBoolean("firstScreenshot", false);



        // The flag is written once, on the first resume, and stays true afterwards.
        if(!firstScreenshot){

            SharedPreferences.Editor editor = user_defaults.edit();
            editor.putBoolean("firstScreenshot", true);
            editor.commit();

        }

        System.out.println("------------------------ StoresActivity  firstScreenshot ------------------------------- " + firstScreenshot);


        tradingHoursRefresh();

    }

    /**
     * Rechecks hub capacity on the current list and redraws it when a HubsAtCapacity broadcast
     * arrives.
     */
    private BroadcastReceiver HubsAtCapacity = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {


            mAdapter.checkForHubCapacity();
            mAdapter.notifyDataSetChanged();

        };
    };


    /**
     * Handles a deep link that arrives while the screen is open. It searches the current tiles for
     * the store key, so a store is found only after a fetch has built them. It opens a match and
     * then clears the link.
     */
    private BroadcastReceiver pushDeepLink = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Gson gson = new Gson();

            deepLink = gson.fromJson(intent.getStringExtra("pushDeepLink"), RDDeepLink.class);

            RDStore deepLinkStore = new RDStore();
            if (deepLink != null) {

                for (RDTypeTile tile: scrollBarAdapter.mUploads) {
                    for (RDStore store: tile.stores) {
                        if (store.key.equals(deepLink.storeKey)){
                            deepLinkStore = store;
                            break;
                        }

                    }

                }    if (deepLinkStore.key != null){
                    pushStore(deepLinkStore);
                }
                deepLink = null;
            }
        }

    };


    private BroadcastReceiver showDrawerButton = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Reads the boolean "showDrawerButton" extra, so senders must include it; true shows
            // the menu button and hides the overlay, false does the reverse.
            Boolean show = intent.getExtras().getBoolean("showDrawerButton");

            if (show){
                menu_button.setVisibility(View.VISIBLE);
                drawer_dimV.setVisibility(View.INVISIBLE);
            } else {
                menu_button.setVisibility(View.INVISIBLE);
                drawer_dimV.setVisibility(View.VISIBLE);
            }


        };
    };

    /**
     * Reruns the full fetch, version checks included, on each refreshStores broadcast.
     */
    private BroadcastReceiver refreshStores = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            fetchStoresWithLatLong();

        };
    };




    /**
     * Runs RDStore.checkVersion each time a fetchFIRConfig broadcast arrives.
     */
    private BroadcastReceiver fetchFIRConfig = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Boolean ok = RDStore.checkVersion();


        };
    };

    /**
     * Captures the whole window for the drawer backing through TakeScreenShot.
     */
    private BroadcastReceiver takeScreenshot = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            TakeScreenShot takeScreenShot = new TakeScreenShot(getWindow().getDecorView());
            takeScreenShot.execute(getWindow().getDecorView());


        };
    };




    /**
     * Closes this activity so the screen beneath it, the map, is shown again.
     */
    private BroadcastReceiver popToMap = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();

        };
    };

    /**
     * Opens the drawer like openDrawer, but without loading the saved screenshot backing.
     */
    private BroadcastReceiver openDrawer = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            menu_button.setVisibility(View.INVISIBLE);
            drawer_dimV.setVisibility(View.VISIBLE);
            drawerFrag.drawer_layout.setVisibility(View.VISIBLE);
            drawerFrag.drawer_layout.openDrawer(Gravity.LEFT);

        };
    };


    /**
     * Captures the given view as a bitmap in onPreExecute, which runs on the main thread where
     * views can be drawn, and saves it on a background thread. It then blurs the list, scrolls to
     * the top, sets the drawer backing and writes the "screenshot" flag that openDrawer checks.
     */
    public class TakeScreenShot extends AsyncTask<View, Void, Void> {

        public View view;
        Bitmap bitmap;
        public TakeScreenShot(View view) {
            this.view = view;
        }

        @Override
        protected void onPreExecute() {
            bitmap = RDUtils.takescreenshot(view);
        }

        @Override
        protected Void doInBackground(final View... params) {

            View view  = params[0];
            RDFileManager.saveScreenShot(bitmap, getApplicationContext() );

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            mAdapter.showBlur();
            mRecyclerView.smoothScrollToPosition(0);
            drawerFrag.drawer_backing_image.setImageBitmap(bitmap);
            drawerFrag.setUpBlur(getWindow().getDecorView().getBackground());



            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE).edit();
            editor.putBoolean("screenshot", true);
            editor.commit();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    };





    /**
     * Sorts by ascending distance, applies TradingHours' closed-day check (one variant for API
     * 24+, a legacy one below), then moves open stores ahead of closed ones. Collections.sort is
     * stable, so each group keeps its distance order. For example, A at 800 closed, B at 1200 open
     * and C at 300 open end up as C, B, A. TradingHours must return an ArrayList for the casts to
     * hold.
     */
    private List<RDStore> sortStoresByDistanceAndIfOpened(ArrayList<RDStore> stores){

        Collections.sort(stores, new Comparator<RDStore>() {
            @Override
            public int compare(RDStore o1, RDStore o2) {
                return Double.compare(o1.distance, o2.distance); //ascending by distance

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stores = (ArrayList<RDStore>) TradingHours.checkForClosedDays(stores);
        } else {
            stores = (ArrayList<RDStore>) TradingHours.checkForClosedDaysLegacey(stores);
        }


        Collections.sort(stores, new Comparator<RDStore>() {
            @Override
            public int compare(RDStore o1, RDStore o2) {


                if(o1.isOpen){
                    if(!o2.isOpen){
                        return -1;
                    }
                } else {
                    if(o2.isOpen){
                        return 1;
                    }
                }

                return 0;
            }
        });

        return stores;
    }


    /**
     * Time of the last trading-hours refresh in epoch milliseconds; 0 until the first onResume.
     */
    public long  refreshTradingHour;

    /**
     * The first call only records the time and returns false. Later calls return true and reset
     * the time once more than 8 × 10 × 6000 = 480 000 ms (8 minutes) have passed. A return after 5
     * minutes gives false; one after 9 minutes gives true.
     */
    private boolean refreshTradingHours(){
        long timeLapse = 6000;
        long timeNow  = System.currentTimeMillis();
        long timeDifference = timeNow - this.refreshTradingHour;

        Log.v("Time difference:", String.valueOf(timeDifference));
        System.out.println(" -------- Time difference:" + String.valueOf(timeDifference));
        if(this.refreshTradingHour == 0 ){
            this.refreshTradingHour =System.currentTimeMillis();
            return false;
        } else {

            System.out.println(" -------- time   ________:" + String.valueOf(timeDifference) + " < -60 * timeLapse ______4800");

            if(timeDifference >  8 * 10 * timeLapse){ //8 mins
                System.out.println(" -------- time > 600 * timeLapse ");
                this.refreshTradingHour =System.currentTimeMillis();
                return true;
            }

        }
        return false;
    }

    /**
     * A true result reruns the fetch, which reapplies the TradingHours check so the open/closed
     * order is current.
     */
    private void tradingHoursRefresh(){
        boolean refrsTradingHours = refreshTradingHours();
        if (refrsTradingHours){
            System.out.println(" -------- tradingHoursRefresh true");
            fetchStoresWithLatLong();
        }
    }

    /**
     * Guards showSearch and hideSearch so repeated taps neither replay the animations nor reset
     * the field twice.
     */
    private boolean isSearching = false;

    /**
     * Hides the address and animates the search bar in. After 180 ms, as the animation ends, it
     * swaps the search icon for the close controls, then makes the field editable, focuses it and
     * asks for the keyboard.
     */
    private void showSearch(){

        if (!isSearching){
            isSearching = true;
            address_title.setAlpha(0);
            address_title_button.setVisibility(View.GONE);

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_in);

            searchView_backing.startAnimation(animation);
            searchView.startAnimation(animation);
            close_search_button.startAnimation(animation);

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    search_button.setVisibility(View.INVISIBLE);
                    search_button_icon.setVisibility(View.INVISIBLE);
                    close_search_icon.setVisibility(View.VISIBLE);
                    close_search_border.setVisibility(View.VISIBLE);
                    close_search_button.setVisibility(View.VISIBLE);
                }
            }, 180);
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);

            searchView.setVisibility(View.VISIBLE);


            searchView.setFocusableInTouchMode(true);
            searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Animates the bar out, closes the keyboard and restores the address and search icon.
     */
    private void hideSearch(){

        if (isSearching){
            isSearching = false;

            animateSearchOut();
            searchView.clearFocus();




            // Clearing the text fires the TextWatcher with a deletion. Going from "piz" to ""
            // gives before 3 and count 0, so the adapter resets and filters on the empty string,
            // which restores the full list.
            searchView.setText("");

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    address_title.setAlpha(1);
                    address_title_button.setVisibility(View.VISIBLE);
                    search_button.setVisibility(View.VISIBLE);
                    search_button_icon.setVisibility(View.VISIBLE);
                }
            }, 180);
            address_title.setAlpha(1);
            address_title_button.setVisibility(View.VISIBLE);
            close_search_button.setVisibility(View.INVISIBLE);
            close_search_icon.setVisibility(View.INVISIBLE);
            close_search_border.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the field and close button fully opaque and the backing to 10% opacity, 300 ms after
     * the call.
     */
    public void setAlphaOnSearch(){
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {

                searchView.setAlpha(1);
                searchView_backing.setAlpha(0.1f);

                searchView.setAlpha(1);
                close_search_button.setAlpha(1);

            }
        }, 300);
    }

    /**
     * Plays the collapse animation on the backing, the field and the close button, closes the
     * keyboard, and shows the address again after 300 ms.
     */
    public void animateSearchOut(){
        searchView.clearFocus();
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_out);

        searchView_backing.startAnimation(animation);
        searchView.startAnimation(animation);
        close_search_button.startAnimation(animation);
        hideKeyBoard();

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {

                address_title.setAlpha(1);
                address_title_button.setVisibility(View.VISIBLE);

            }
        }, 300);
    }

    /**
     * Uses the search field's window token, so this works whichever view currently has focus in
     * the window.
     */
    private void hideKeyBoard(){
        searchView.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(searchView.getWindowToken(),0);
    }



    /**
     * Unregisters every receiver registered in onCreate, so no broadcast reaches this instance
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(showDrawerButton);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshStores);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushDeepLink);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchFIRConfig);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(takeScreenshot);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(popToMap);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openDrawer);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(HubsAtCapacity);

        super.onDestroy();
    }

    /**
     * Hides the clear-cart alert whatever the answer. On a confirm it empties the cart and opens
     * the store saved in tempSelectedStore.
     */
    @Override
    public void onAlertButtonClick(boolean success) {


        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);

        alertClearCartFrag.getView().startAnimation(animation);

        alertClearCartFrag.getView().setVisibility(View.INVISIBLE);

        removeClearCartFrag();

        if (success){

            RDCart cart = RDCart.getInstance();
            cart.clearCart();
            pushStore(tempSelectedStore);
        }

    }


    /**
     * Part of StartDragListener; this screen starts no drags.
     */
    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Hides the alert fragment through a transaction; onItemClick shows it again by making its
     * view visible.
     */
    private void removeClearCartFrag(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(alertClearCartFrag);

        transaction.commit();

    }

}
