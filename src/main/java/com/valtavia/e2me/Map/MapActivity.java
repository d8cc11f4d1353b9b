package com.valtavia.e2me.Map;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.AppLinks;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Alerts.AlertAddressOutOfRangeFrag;
import com.valtavia.e2me.Alerts.AlertLocationSettingsFrag;
import com.valtavia.e2me.Alerts.AlertPlayStoreActivity;
import com.valtavia.e2me.Alerts.AlertRatingsActivity;
import com.valtavia.e2me.Alerts.RDCTeamAcceptanceV;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.Drawer.RDDrawerFrag;
import com.valtavia.e2me.GeoHash;
import com.valtavia.e2me.Help.RDHelpActivity;
import com.valtavia.e2me.MyFirebaseMessagingService;
import com.valtavia.e2me.OnDemand.RDDriverManager;
import com.valtavia.e2me.OnDemand.RDOnDemandQuote;
import com.valtavia.e2me.Order.RDLogger;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDBankActivity;
import com.valtavia.e2me.RDButtonsFrag;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDHub;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.Ratings.RDRatingPushReminderList;
import com.valtavia.e2me.Ratings.RDRatingsPushReminder;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.Stores.RDStoresActivity;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.MapAutoCompleteRow;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDDriver;
import com.valtavia.e2me.models.RDNotifications;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The activity is its own callback for the map fragment, the autocomplete adapter's row clicks,
 * camera idle events, LocationManager updates and the two alert fragments' buttons, so all of
 * those report back into the shared fields declared below.
 */
public class MapActivity extends AppCompatActivity
        implements OnMapReadyCallback, MapAutoCompleteAdapter.OnItemClickListener, GoogleMap.OnCameraIdleListener, LifecycleObserver, LocationListener, AlertLocationSettingsFrag.OnItemClickListener, AlertAddressOutOfRangeFrag.OnItemClickListener {
    /**
     * Requests the notification permission only on Android 13 (TIRAMISU) and later, where it is a
     * runtime permission. If already granted it only prints; if the system says a rationale should
     * be shown it does nothing; otherwise it launches requestPermissionLauncher. The
     * push_permission receiver calls it after a one-second delay.
     */
    private void askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                System.out.println("not:not");
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // rationale case: the permission is not requested again here
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Registered in a field initializer so registration happens while the activity is constructed,
     * before it starts, as the Activity Result API requires; launching it later from
     * askNotificationPermission is then allowed. The grant result is ignored.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });
    /**
     * Spans handed to the Places prediction getters in fetchAutoSuggestions: each prediction's
     * primary text comes back bold, its secondary and full texts plain.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    private static final CharacterStyle STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
    private static final String TAG = "MapActivity";
    /**
     * Together with MIN_TIME this throttles LocationManager updates in startLocationUpdates: a new
     * fix is delivered no sooner than 5000 ms after the last one and only after the device has
     * moved at least 10 metres.
     */
    private static final float MIN_DISTANCE = 10;

    private static final long MIN_TIME = 5000;
    /**
     * Request code used by every fine-location permission request here; onRequestPermissionsResult
     * counts a grant only when the result carries this code.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * Full text of the prediction last processed in fetchAutoSuggestions; it is overwritten for
     * each prediction in a response, so it holds the last one, and onItemClick pulls a street
     * number from its digits.
     */
    private String streetAddress;
    private RecyclerView auto_complete_RecyclerView;
    /**
     * Kept in step with preSelectedAddressRows: getSavedAddresses appends to both in the same
     * order and deletePreSelectedAddress removes the same index from both, so position i names the
     * same saved address in each.
     */
    private List<RDAddress> preSelectedAddresses = new ArrayList<>();
    private List<MapAutoCompleteRow> preSelectedAddressRows = new ArrayList<>();
    private PlacesClient placesClient;
    private AutocompleteSessionToken token;
    private RectangularBounds bounds;
    private EditText searchEditText;
    /**
     * Its tableRows is swapped between copies of preSelectedAddressRows (saved addresses) and
     * auto_complete_tableRows (Places predictions), each time followed by notifyDataSetChanged.
     */
    private MapAutoCompleteAdapter mAdapter;
    private GoogleMap mMap;
    private boolean isInForeground;
    private LocationManager locationManager;

    private LocationRequest mLocationRequest;
    /**
     * Static and public, so it outlives this instance. onLocationChanged, getDeviceLocation and
     * getDriverLocation write it, and onMapReady seeds it with lastKnownLocation while it is null
     * so updateGeoHash, movePosition and updateFirstLocation can dereference it.
     */
    public static Location mCurrentLocation;
    /**
     * Set only by getGPS, from the fused provider's last known location.
     */
    public static Location myLocation;
    private String applicationAddress;
    private String mapType;
    private String storKeyBranchLink;

    /**
     * isPreset and isAutocompleted record which rows the adapter shows; onItemClick reads only
     * isAutocompleted to choose between a Places details lookup and using the saved address held
     * by the row.
     */
    private boolean isPreset;
    private boolean isAutocompleted;
    /**
     * Once onLocationChanged has moved the camera it sets this, so later fixes no longer recentre
     * the map.
     */
    private boolean zoomed = false;
    /**
     * Pending rating prompts used as a stack: the receivers below append new reminders, then take
     * the last one off before starting AlertRatingsActivity. ratingsPushReminderListCheck keeps
     * every order number ever queued by this instance, so a reminder delivered twice is queued
     * once, and isShowingRating blocks new prompts while one is on screen.
     */
    public RDRatingPushReminderList ratingsPushReminderList = new RDRatingPushReminderList();
    public ArrayList<String> ratingsPushReminderListCheck = new ArrayList<>();
    public boolean isShowingRating;

    private RDStore selectedStore;
    private boolean locationPermissionGranted;
    private View drawer_dimV;
    private RDButtonsFrag buttonsFrag;


    private Location lastKnownLocation;
    private LatLng defaultLocation;

    /**
     * Deep link waiting to be applied, filled from intent extras, app links, Branch data, dynamic
     * links or broadcasts. pushStore and pushStoresWithDeepLink pass it on and reset it to null,
     * so one link opens at most one store screen.
     */
    public RDDeepLink deepLink;
    /**
     * Set by updateMapUI so the next focus change of searchEditText, caused by the visibility
     * changes that follow, is swallowed instead of opening the saved-address list; the focus
     * listener clears it.
     */
    private boolean bypass;
    private double preLatitude;
    private double preLongitude;
    /**
     * The current selection. getCoordinates, ReverseGeocodingTask (on a worker thread), a
     * saved-row click and the intent or user record at start-up all replace it, and the confirm
     * and close buttons act on whatever it holds at that moment.
     */
    private RDAddress address;
    /**
     * Store being edited, parsed from the store extra. When set, confirming writes the chosen
     * address into it and broadcasts it back instead of opening the store screens.
     */
    private RDStore store;
    /**
     * One-shot flag that keeps the next text change from starting a Places query. showAddressText
     * sets it before copying the label into the edit box, the IME done action sets it too, and
     * afterTextChanged clears it after checking.
     */
    private boolean skipAuToSuggestion;
    private View mapView;
    /**
     * Static camera zoom used for recentring; updateMapUI sets it to 16 for customers, 14 for
     * drivers and 11 for drivers with a driverCTeamKey.
     */
    private static float zoom = 17;
    private boolean dataFetched;
    private boolean hasLoaded;

    private FirebaseAuth mAuth;
    private AlertAddressOutOfRangeFrag alertClearCartFrag;
    private AlertLocationSettingsFrag alertLocationSettingsFrag;
    private ProgressBar mProgressCircle;
    private TextView address_text;
    /**
     * Boxed flag set by checkLocationPermissionState and by the enabledLocationServices broadcast;
     * updateLocation unboxes it, so one of those must have run first.
     */
    private Boolean locationServicesEnabled;
    private Button close_btn;
    private View close_btn_background;
    private View close_btn_icon;
    private Button driver_menu_buttton;
    private View driver_menu_icon;
    private Button driver_on_off_buttton;
    private View driver_on_off_background;
    private Button address_button;
    private View search_icon;
    private View map_location_icon;
    private View clear_address_icon;
    private Button search_closer_buttton;


    private View use_destination_background;
    private View editText_background;
    private View clear_address_icon_border;
    private Button use_destination_button;

    public List<MapAutoCompleteRow> tableRows = new ArrayList<>();
    public List<MapAutoCompleteRow> auto_complete_tableRows = new ArrayList<>();
    private FragmentTransaction fragmentTransaction;
    /**
     * Static store list filled by fetchStores; listenBTeamHubsDelivering filters it for the red
     * overlay and getStores exposes it to other classes.
     */
    public static ArrayList<RDStore> stores = new ArrayList<>();
    private TileOverlay tileHeatMapOverlay;
    private TileOverlay tileRedHeatMapOverlay;
    private RDDrawerFrag drawerFrag;
    private boolean isDriver;
    /**
     * Static so the references outlive an instance; updateMapUI and updateCTeamMapUInotification
     * remove a registered listener and null it before a new one is added, which keeps a rebuilt
     * map from receiving duplicate callbacks.
     */
    private static DatabaseReference activeCTeamDriversRef;
    private static ValueEventListener activeCTeamDriversListner;
    private static DatabaseReference bTeamHubsDeliveringRef;
    private static ValueEventListener bTeamHubsDeliveringListner;
    /**
     * Whether this driver is marked online; the on/off button, the map-update broadcasts and the
     * ActiveCTeamDrivers listener write it, and updateGeoHash only re-adds the active driver
     * record while it is true.
     */
    private boolean driverOn = false;
    boolean showRecycler;
    private Boolean showLocationAlert = false;
    private boolean locationAlertShown;
    /**
     * When true, the next onCameraIdle reverse-geocodes the camera centre into the address label.
     * Gestures, map-UI animations, location fixes and permission grants set it; app-started camera
     * animations and opening or closing the search list clear it, so camera moves made by code do
     * not overwrite a chosen address.
     */
    private boolean isMapMove;
    private boolean isPushHelpActivity;
    /**
     * Two-step flag for returning from the location-settings alert: onLocationAlertButtonClick
     * sets settingsChanged, the next recentring fix turns it into settingsChanged2, and
     * settingsChanged2 makes the camera centre on the device instead of the stored address.
     * updateFirstLocation also sets settingsChanged2; the confirm button and the fix that uses it
     * clear it.
     */
    private boolean settingsChanged;
    private boolean settingsChanged2;
    /**
     * Hub settings keyed by each hub's geoHash, rebuilt on every change of the HubsSettings node
     * and read by listenBTeamHubsDelivering.
     */
    public HashMap<String, Object> _hubsDic = new HashMap<String, Object>();
    private ValueEventListener fetchHubsListner;
    private DatabaseReference fetchHubsRef;
    /**
     * Geohash prefix last sent to the database by updateGeoHash; a new write happens only when the
     * device's prefix differs from it.
     */
    private String prevLocationHash;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private FusedLocationProviderClient myFusedLocationProviderClient;
    private Vibrator myVib ;

    /**
     * Branch session callback used by onStart and onNewIntent: the latest referring parameters,
     * when present, go through parseData, which may set deepLink and open a store; first-install
     * parameters, link properties and the error are only logged.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject linkProperties, BranchError error) {
            JSONObject sessionParams = Branch.getInstance().getLatestReferringParams();
            Log.i(TAG,"branchReferralInitListener sessionParams linkProperties "+sessionParams);
            if(sessionParams != null){
                parseData(sessionParams.toString());
            }
            JSONObject installParams = Branch.getInstance().getFirstReferringParams();
            Log.i(TAG,"branchReferralInitListener installParams linkProperties "+installParams);

            Log.i("MapActivity","branchReferralInitListener linkProperties linkProperties "+linkProperties);
            Log.i("MapActivity","branchReferralInitListener error linkProperties "+error);
        }};
    /**
     * Opens RDBankActivity for the stored user's onDemanderKey.
     */
    private BroadcastReceiver pushStoreActivationOnDemand = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            Intent bankActivity = new Intent(getApplicationContext(), RDBankActivity.class);
            bankActivity.putExtra("onDemanderKey",user.onDemanderKey);
            startActivity(bankActivity);
        }
    };
    /**
     * Opens tracking for orderKey only when the broadcast names the stored user's id; a missing
     * userKey or another user's id is ignored.
     */
    private BroadcastReceiver pushTracking = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String orderKey = intent.getStringExtra("orderKey");
            String userKey = intent.getStringExtra("userKey");
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            if(userKey != null && userKey.equals(user.userId)) {
                pushTracking(orderKey);
            }
        }
    };
    /**
     * Only raises a flag; onResume opens RDHelpActivity on the next resume, so a help push that
     * arrives while the app is in the background shows when the user returns.
     */
    private BroadcastReceiver pushHelpActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            isPushHelpActivity = true;
        }
    };
    /**
     * getBooleanExtra returns a primitive, so the boxed value is never null and driverOn always
     * takes the extra's value, false when absent; the map is then rebuilt for the current role.
     */
    private BroadcastReceiver updateMapUInotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Boolean driverOnFlag =  intent.getBooleanExtra("isDriverOn",false);
            if(driverOnFlag != null){driverOn = driverOnFlag;}
            updateMapUI();
        }
    };
    /**
     * Acts only while the activity is in the foreground and the driverAtFullCapacity preference is
     * false; it then calls subscribeToOrderNoPush with a key made of driverAtFullCapacity2
     * followed by the hub extra.
     */
    private BroadcastReceiver showFullCapacityBanner = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            boolean driverAtFullCapacity = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE).getBoolean("driverAtFullCapacity",false);
            Log.i(TAG,"showFullCapacityBanner <<==========>> driverAtFullCapacity: "+driverAtFullCapacity);
            if(isInForeground && !driverAtFullCapacity) {
                String hub = intent.getStringExtra("hub");
                RDPushManager.subscribeToOrderNoPush(getApplicationContext(),"driverAtFullCapacity2"+hub);
                Log.i(TAG,"subscribeToOrderNoPush <<==========>> driverAtFullCapacity2"+hub);
            }
        }
    };
    /**
     * Hides the on/off toggle and detaches the ActiveCTeamDrivers listener, so the toggle stops
     * following the database; driverOn still takes the broadcast's value.
     */
    private BroadcastReceiver updateCTeamMapUInotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Boolean driverOnFlag =  intent.getBooleanExtra("isDriverOn",false);
            if(driverOnFlag != null){driverOn = driverOnFlag;}
            driver_on_off_buttton.setVisibility(View.INVISIBLE);
            driver_on_off_background.setVisibility(View.INVISIBLE);
            if(activeCTeamDriversListner != null) {
                activeCTeamDriversRef.removeEventListener(activeCTeamDriversListner);
                activeCTeamDriversListner = null;
            }
        }
    };
    /**
     * Shows the next pending prompt after a rating is submitted. The whole list is serialised
     * before its last entry is removed, so the launched activity gets the prompt it shows plus the
     * rest. Example: with A, B, C queued, the JSON carries A, B and C, and the local list keeps A
     * and B for the next round. With nothing queued, isShowingRating stays false.
     */
    private BroadcastReceiver ratingSubmitted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Gson gson = new Gson();
            isShowingRating = false;
            if (ratingsPushReminderList != null && ratingsPushReminderList.ratingPushRemindersList.size() > 0) {
                RDRatingsPushReminder reminder = ratingsPushReminderList.ratingPushRemindersList.get(ratingsPushReminderList.ratingPushRemindersList.size() - 1);
                Intent ratingsActivity = new Intent(getApplicationContext(), AlertRatingsActivity.class);
                isShowingRating = true;
                String json = gson.toJson(ratingsPushReminderList);

                ratingsPushReminderList.ratingPushRemindersList.remove(ratingsPushReminderList.ratingPushRemindersList.size() - 1);
                System.out.println("==========" + " ratingSubmitted >>>>>> AlertRatingsActivity");
                for (RDRatingsPushReminder reminder1 : ratingsPushReminderList.ratingPushRemindersList) {
                    RDLogger.logObject(reminder1);
                    System.out.println("==========" + ratingsPushReminderList.ratingPushRemindersList.size());
                }

                ratingsActivity.putExtra("ratingsPushReminderList", json);

                startActivity(ratingsActivity);
            }
            else{
                String title = intent.getStringExtra("title");
                String message = intent.getStringExtra("message");
            }
        }
    };
    /**
     * The no_ratingsPushReminderList extra only clears isShowingRating. Otherwise, while no prompt
     * shows, reminders whose orderNo was never queued are appended, the last queued one is popped
     * and AlertRatingsActivity starts with the list serialised before the pop. Example: queued
     * {7}, fetched {7, 9}: 9 is added, the JSON holds 7 and 9, and 7 stays queued. A null parse
     * result changes nothing.
     */
    private BroadcastReceiver fetchRatingsPushReminders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Gson gson = new Gson();
            RDRatingPushReminderList ratingsPushReminders = gson.fromJson(intent.getStringExtra("ratingsPushReminderList"), RDRatingPushReminderList.class);
            if(intent.getStringExtra("no_ratingsPushReminderList") != null) {isShowingRating = false;}
            else if(ratingsPushReminders != null && isShowingRating == false){
                for (RDRatingsPushReminder reminder : ratingsPushReminders.ratingPushRemindersList) {
                    if(ratingsPushReminderListCheck.contains(reminder.orderNo) == false){
                        ratingsPushReminderListCheck.add(reminder.orderNo);
                        ratingsPushReminderList.ratingPushRemindersList.add(reminder);
                    }
                }
                if (ratingsPushReminderList != null && ratingsPushReminderList.ratingPushRemindersList.size() > 0) {
                    Intent ratingsActivity = new Intent(getApplicationContext(), AlertRatingsActivity.class);
                    String json = gson.toJson(ratingsPushReminderList);
                    isShowingRating = true;
                    System.out.println("==========" + "  fetchRatingsPushReminders >>>>>> AlertRatingsActivity " +ratingsPushReminderList.ratingPushRemindersList.get(ratingsPushReminderList.ratingPushRemindersList.size()-1).orderNo);
                    for (RDRatingsPushReminder reminder2 : ratingsPushReminderList.ratingPushRemindersList) {
                        RDLogger.logObject(reminder2);
                    }
                    System.out.println("==========" + ratingsPushReminderList.ratingPushRemindersList.size());
                    ratingsPushReminderList.ratingPushRemindersList.remove(ratingsPushReminderList.ratingPushRemindersList.size()-1);
                    ratingsActivity.putExtra("ratingsPushReminderList", json);
                    startActivity(ratingsActivity);
                }
                else {
                    isShowingRating = false;
                }
            }
        }
    };

    private BroadcastReceiver sendMessageShowDriverButton = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            showADriverButtonNew();
        }
    };


    /**
     * Recomputes and publishes the cell only when both the stored prefix and the broadcast's
     * prevGeoHash are present and differ; before updateGeoHash has stored a prefix, this broadcast
     * does nothing.
     */
    private BroadcastReceiver updateLocationOnDB = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String prevGeoHash = intent.getStringExtra("prevGeoHash");
            if(prevLocationHash != null && prevGeoHash != null && !prevLocationHash.equals(prevGeoHash)) {
                 updateGeoHash();
            }
        }
    };
    /**
     * Publishes the position at cell granularity: a 10-character geohash of mCurrentLocation is
     * cut to hashPrecision + 2 characters, with 0 read as 5, so the default gives 7. While online,
     * a changed cell re-adds the active driver record and stores the prefix, which then blocks the
     * second write. Offline, updateDriverPositions runs when no prefix is stored yet, or when the
     * cell changed and the user has any driver key. hashPrecision must stay at most 8 for
     * substring, and mCurrentLocation must be set.
     */
    private void updateGeoHash() {
        ConfigManager configManager = ConfigManager.getInstance();
        int hashPrecision = configManager.settings.hashPrecision;
        hashPrecision = (hashPrecision == 0) ? 5: hashPrecision;
        GeoHash geohash = GeoHash.fromLocation(mCurrentLocation,10);
        String location = geohash.toString();
        String subLocationLat = location.substring(0, hashPrecision+2);
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if(driverOn){
            if(prevLocationHash == null || !prevLocationHash.equals(subLocationLat)){
                RDDriverManager.addActiveCTeamDriver(getApplicationContext(),user,mCurrentLocation,false);
                prevLocationHash = subLocationLat;
            }
        }
        if(prevLocationHash == null || (!prevLocationHash.equals(subLocationLat) && (user.driverKey != null|| user.driverBTeamKey != null || user.driverCTeamKey !=null))){
            RDDriverManager.updateDriverPositions(getApplicationContext(),user,mCurrentLocation);
            prevLocationHash = subLocationLat;
        }
    }

    /**
     * Stores the pushed deep link; nothing opens until pushStore or pushStoresWithDeepLink
     * consumes it.
     */
    private BroadcastReceiver pushDeepLink = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Gson gson = new Gson();
            deepLink = gson.fromJson(intent.getStringExtra("pushDeepLink"),RDDeepLink.class);
        }
    };
    /**
     * A true flag starts LocationManager updates and a fused last-location read; false, or an
     * absent extra read as false, stops updates.
     */
    private BroadcastReceiver enableLocationTracking = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Boolean enableLocationTrackingFlag = intent.getExtras().getBoolean("enableLocationTracking");
            if(enableLocationTrackingFlag != null && enableLocationTrackingFlag) {
                startLocationUpdates();
                getDriverLocation();
                Log.i(TAG,"enableLocationTracking  <<=>> ");
            }
            else{
                stopLocationUpdates();
            }
        }
    };
    /**
     * Takes the location-services state from the broadcast and shows or hides the settings alert
     * through updateLocation.
     */
    private BroadcastReceiver enabledLocationServices = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            locationServicesEnabled = intent.getExtras().getBoolean("locationServicesEnabled");
            updateLocation();
        }
    };
    /**
     * The dim overlay mirrors the drawer: a true flag means the drawer closed, so the overlay is
     * hidden; anything else shows it.
     */
    private BroadcastReceiver showDrawerButton = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Boolean showDrawerButton = intent.getExtras().getBoolean("showDrawerButton");
            if(showDrawerButton != null && showDrawerButton == true) {
                drawer_dimV.setVisibility(View.INVISIBLE);
                System.out.println("CLOSED");
            }
            else{
                drawer_dimV.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Shows a fixed alert asking the user to log in again after a push subscription error.
     */
    private BroadcastReceiver showAlert = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Intent alertActivity = new Intent(getApplicationContext(), AlertActivity.class);
            alertActivity.putExtra("title","Oops");
            alertActivity.putExtra("message","Error subscribing to Push Notifications\nPlease login again");
            startActivity(alertActivity);
        }
    };
    /**
     * Defers the permission request by one second on the main looper; askNotificationPermission
     * itself only acts on Android 13 and later, so on API 23 to 32 the delayed call does nothing.
     */
    private BroadcastReceiver push_permission = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (Build.VERSION.SDK_INT >= 23) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      askNotificationPermission();
                    }
                }, 1000);
            }
        }
    };

    /**
     * Views must be looked up before the listeners that use them, and mMap stays null here because
     * the map arrives later in onMapReady; every listener that touches the map runs only after
     * that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        mAuth = FirebaseAuth.getInstance();
        myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        createNotificationChannel();
        // On API 23 and later, when notifications are turned off, an alert carrying the
        // push_permission extra explains why they are needed, with a 30 ms vibration.
        if (Build.VERSION.SDK_INT >= 23) {
            if(!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()){
                Intent notificationActivity = new Intent(getApplicationContext(), AlertActivity.class);
                notificationActivity.putExtra("title","Please allow notifications\n on the next alert");
                notificationActivity.putExtra("message","so that we can keep you notified on the progress of your order");
                notificationActivity.putExtra("push_permission","push_permission");
                startActivity(notificationActivity);
                myVib.vibrate(30);
            }
        }
        Branch.enableLogging();
        Branch.getAutoInstance(this.getApplicationContext());
        System.out.println("updateLocation  3");
        Log.i(TAG, "RDPushManager onCreate >> ------------------------------    orderToPush:"+MyFirebaseMessagingService.orderToPush);

        Gson gson = new Gson();
        // applicationAddress marks a caller that wants the address back by broadcast; mapType
        // OnDemandDeliveryMap or OnDemandCollectionMap preloads the matching address from the
        // stored user, and confirming later saves it back there.
        applicationAddress = getIntent().getStringExtra("applicationAddress");
        deepLink = gson.fromJson(getIntent().getStringExtra("deeplink"),RDDeepLink.class);
        mapType = getIntent().getStringExtra("mapType");
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if(mapType != null && mapType.equals("OnDemandDeliveryMap") && user.deliveryAddress != null){address = user.deliveryAddress;}
        if(mapType != null && mapType.equals("OnDemandCollectionMap") && user.collectionAddress != null){address = user.collectionAddress;}
        store = gson.fromJson(getIntent().getStringExtra("store"),RDStore.class);
        RDFileManager fm = RDFileManager.getInstance();
        // Saved orders on disk are appended to the shared RDButtonsManager.ordersArray, creating
        // the list when null and skipping null entries.
        RDOrder[] ordersArray = fm.readCurrentSavedOrders(getApplicationContext());
        if (ordersArray != null) {
            if (RDButtonsManager.ordersArray == null) {RDButtonsManager.ordersArray = new ArrayList<RDOrder>();}
            for (RDOrder order : ordersArray) {if (order != null) {RDButtonsManager.ordersArray.add(order);}}
        }
        // Each receiver is registered on the local broadcast manager under an action equal to its
        // field name, so only broadcasts sent inside this app reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(enabledLocationServices, new IntentFilter("enabledLocationServices"));
        LocalBroadcastManager.getInstance(this).registerReceiver(enableLocationTracking, new IntentFilter("enableLocationTracking"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushDeepLink, new IntentFilter("pushDeepLink"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchRatingsPushReminders, new IntentFilter("fetchRatingsPushReminders"));
        LocalBroadcastManager.getInstance(this).registerReceiver(ratingSubmitted, new IntentFilter("ratingSubmitted"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMapUInotification, new IntentFilter("updateMapUInotification"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushTracking, new IntentFilter("pushTracking"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateCTeamMapUInotification, new IntentFilter("updateCTeamMapUInotification"));
        LocalBroadcastManager.getInstance(this).registerReceiver(showFullCapacityBanner, new IntentFilter("showFullCapacityBanner"));
        LocalBroadcastManager.getInstance(this).registerReceiver(showDrawerButton, new IntentFilter("showDrawerButton"));
        LocalBroadcastManager.getInstance(this).registerReceiver(sendMessageShowDriverButton, new IntentFilter("sendMessageShowDriverButton"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateLocationOnDB, new IntentFilter("updateLocationOnDB"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushStoreActivationOnDemand, new IntentFilter("pushStoreActivationOnDemand"));
        LocalBroadcastManager.getInstance(this).registerReceiver(cTeamPushRecieved, new IntentFilter("cTeamPushRecieved"));
        LocalBroadcastManager.getInstance(this).registerReceiver(push_permission, new IntentFilter("push_permission"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushHelpActivity, new IntentFilter("pushHelpActivity"));
        LocalBroadcastManager.getInstance(this).registerReceiver(showAlert, new IntentFilter("showAlert"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushStoreFromDeepLink, new IntentFilter("pushStoreFromDeepLink"));
        LocalBroadcastManager.getInstance(this).registerReceiver(logOutFromDeiverActivation, new IntentFilter("logOutFromDeiverActivation"));
        // getMapAsync returns at once and calls onMapReady later on the main thread; the
        // fragment's root view is kept so updateMyLocationButton can move the map's my-location
        // button.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapView = mapFragment.getView();
        mapFragment.getMapAsync(this);
        search_icon = findViewById(R.id.search_icon);
        clear_address_icon =  findViewById(R.id.clear_address_icon);
        clear_address_icon_border =  findViewById(R.id.clear_address_icon_border);
        search_closer_buttton =  findViewById(R.id.search_closer_buttton);
        editText_background = findViewById(R.id.editText_background);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        map_location_icon = findViewById(R.id.map_location_icon);
        close_btn = findViewById(R.id.map_closer_buttton);
        close_btn_icon =  findViewById(R.id.map_close_icon);
        close_btn_background =  findViewById(R.id.map_close_background);
        drawer_dimV =  findViewById(R.id.drawer_dimV);
        drawerFrag = RDDrawerFrag.newInstance(this);
        FragmentTransaction transaction32 = this.getSupportFragmentManager().beginTransaction();
        transaction32.replace(R.id.drawer, drawerFrag);
        transaction32.commit();
        driver_menu_buttton = findViewById(R.id.driver_menu_buttton);
        // Opens the side drawer and dims the map; when the screenshot preference is set, the
        // drawer's backing gets a blurred image built from the window background.
        driver_menu_buttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("driver_menu_buttton.setOnClickListener <<=>> ");
                drawer_dimV.setVisibility(View.VISIBLE);
                drawerFrag.drawer_layout.setVisibility(View.VISIBLE);
                drawerFrag.drawer_layout.openDrawer(Gravity.LEFT);
                SharedPreferences settings =getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                boolean screenshot = settings.getBoolean("screenshot",false);
                if(screenshot){
                    drawerFrag.drawer_backing_image.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.blur));
                    drawerFrag.setUpBlur(getWindow().getDecorView().getBackground());
                }
            }
        });
        driver_on_off_buttton = findViewById(R.id.driver_on_off_buttton);
        driver_on_off_buttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("address_button.setOnClickListener <<=>> ");
                goOnlineButtonPressed();
            }
        });
        driver_on_off_background =  findViewById(R.id.driver_on_off_background);
        driver_menu_icon = findViewById(R.id.driver_menu_icon);
        address_button = findViewById(R.id.address_button);
        address_text = findViewById(R.id.address_text);
        address_text.setVisibility(View.INVISIBLE);
        mProgressCircle = findViewById(R.id.progress_search_circle);
        mProgressCircle.setVisibility(View.INVISIBLE);

        // Tapping the address label switches to search mode: the label becomes an editable box and
        // the saved or suggested rows appear.
        address_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("address_button.setOnClickListener <<=>> ");
                toggleAutoCompleteRecycler(true);

            }
        });
        // With the list open, a tap clears typed text (afterTextChanged then brings back the saved
        // rows) and a tap on empty text swaps the edit box back for the address label; with the
        // list closed it opens search.
        search_closer_buttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showRecycler) {
                    if (searchEditText.getText().length() > 0) {
                        searchEditText.setText("");
                    } else {
                        if (address != null) {
                            String finalAddress = RDAddress.addressToAddressKey(address);
                            address_text.setText(finalAddress);
                        }
                        searchEditText.setVisibility(View.GONE);
                        searchEditText.setText("");
                        address_text.setVisibility(View.VISIBLE);
                        address_button.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    toggleAutoCompleteRecycler(true);
                }
            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closedButtonPressed();
            }
        });
        use_destination_button = findViewById(R.id.use_destination_button);
        use_destination_background =  findViewById(R.id.use_destination_background);
        // Confirms the address. Any current address is first added to the saved list, then it must
        // have a place name or a non-empty street number to be used. The target is chosen in
        // order: a calling app, the on-demand collection map, the on-demand delivery map, a store
        // being edited, and otherwise the store screens through pushStores.
        use_destination_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                use_destination_button.startAnimation(animation);
                use_destination_background.startAnimation(animation);
                settingsChanged2 = false;
                if(address != null){fm.addAddress(address,getApplicationContext());}
                if(address != null && (address.place_name != null || (address.streetNumber != null && address.streetNumber.length() != 0))) {
                    // For these three caller types the address goes back as JSON in an
                    // addressUpdate broadcast and the map closes.
                    if(applicationAddress != null && (applicationAddress.equals("StoreApplication") || applicationAddress.equals("DriverApplication") || applicationAddress.equals("OnDemanderApplication"))){
                        Intent intent = new Intent("addressUpdate");
                        Gson gson = new Gson();
                        intent.putExtra("address",gson.toJson(address));
                        LocalBroadcastManager.getInstance(MapActivity.this).sendBroadcast(intent);
                        finish();
                    }
                    else if(mapType != null && mapType.equals("OnDemandCollectionMap")){
                        // The collection address is written to the user, the route key recomputed
                        // from the user's addresses, the user saved to disk and to the database,
                        // and listeners told through updateOnDemandAddresses; the delivery branch
                        // below does the same for deliveryAddress.
                        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                        user.collectionAddress = address;
                        user.onDemandRouteKey = RDOnDemandQuote.getonDemandQuoteKeyFromUser(user);
                        fm.saveUser(user,getApplicationContext());
                        HashMap<String, Object> usersHashMap = new HashMap<>();
                        usersHashMap.put(user.userId, RDUser.userModelToDataBase(user));
                        RDUser.updateUserandSave(user,usersHashMap, true,false,getApplicationContext());
                        Intent intent = new Intent("updateOnDemandAddresses");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        finish();
                    }
                    else if(mapType != null && mapType.equals("OnDemandDeliveryMap")){
                        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                        user.deliveryAddress = address;
                        user.onDemandRouteKey =  RDOnDemandQuote.getonDemandQuoteKeyFromUser(user);
                        fm.saveUser(user,getApplicationContext());
                        HashMap<String, Object> usersHashMap = new HashMap<>();
                        usersHashMap.put(user.userId, RDUser.userModelToDataBase(user));
                        RDUser.updateUserandSave(user,usersHashMap, true,false,getApplicationContext());
                        Intent intent = new Intent("updateOnDemandAddresses");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        finish();
                    }
                    else if(store != null) {
                        // The edited store gets the new address and is sent back whole in
                        // fetchStoreWithKey; store is cleared before finishing.
                        store.address = address;
                        Intent fetchStoreWithKey = new Intent("fetchStoreWithKey");
                        Gson gson = new Gson();
                        fetchStoreWithKey.putExtra("store",gson.toJson(store));
                        LocalBroadcastManager.getInstance(MapActivity.this).sendBroadcast(fetchStoreWithKey);
                        store = null;
                        finish();
                    }
                    else if(address != null){
                        address.logAddress(address);
                        RDCart cart = RDCart.getInstance();
                        RDAddress savedAddress = fm.readAddress(getApplicationContext());
                        if(savedAddress != null && address != null) {
                            pushStores();
                        }
                        else{
                            pushStores();
                        }
                    }
                    else{
                        pushAlert("Oops...","Please add your address by entering it in the search bar or moving the map");
                    }
                }
                else{
                    pushAlert("Oops","Please add a street number to the address.");
                }
            }
        });
        searchEditText = findViewById(R.id.editAddress);
        // Drives the rows from the typed text. Empty text shows the saved addresses; the first
        // character shows the last Places rows; only from the fourth character is a new query
        // sent, unless skipAuToSuggestion is set. Example: typing 12 Ma sends queries at 12 M and
        // 12 Ma, while 1, 12 and 12 followed by a space only change or keep the rows shown.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("onTextChanged <<=>> start " + start);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("onTextChanged <<=>> ");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() == 0){
                    isAutocompleted = false;
                    isPreset = true;
                    mAdapter.tableRows = MapAutoCompleteRow.copyList(preSelectedAddressRows);
                    tableRows = MapAutoCompleteRow.copyList(preSelectedAddressRows);
                    System.out.println("tableRows  <<=>>  preSelectedAddressRows" +preSelectedAddressRows.size());
                    mAdapter.notifyDataSetChanged();
                    System.out.println("preSelectedAddressRows <<=>> " +preSelectedAddressRows.size());
                }
                else if(s.length() == 1){
                    isAutocompleted = true;
                    isPreset = false;
                    mAdapter.tableRows = MapAutoCompleteRow.copyList(auto_complete_tableRows);
                    tableRows =  MapAutoCompleteRow.copyList(auto_complete_tableRows);
                    System.out.println("tableRows  <<=>>  auto_complete_tableRows" +auto_complete_tableRows.size());
                    mAdapter.notifyDataSetChanged();
                    System.out.println("tableRows  <<=>> " +tableRows.size());
                }

                System.out.println("fetchAutoSuggestions <<=>> "+searchEditText.getText());

                if(!skipAuToSuggestion && searchEditText.getText().length() > 3) {
                    fetchAutoSuggestions(String.valueOf(searchEditText.getText()));
                }
                // Reset after every change, so the flag suppresses exactly one text change.
                skipAuToSuggestion = false;


            }
        });
        // Any focus change, gained or lost, resets the list to the saved addresses and shows or
        // hides it to match focus, except the one change swallowed through bypass.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!bypass) {
                    isPreset = true;
                    isAutocompleted = false;
                    mAdapter.tableRows = MapAutoCompleteRow.copyList(preSelectedAddressRows);
                    tableRows = MapAutoCompleteRow.copyList(preSelectedAddressRows);
                    System.out.println("setOnFocusChangeListener  <<=>>  " +hasFocus);
                    mAdapter.notifyDataSetChanged();
                    System.out.println("setOnFocusChangeListener preSelectedAddressRows <<=>> " +preSelectedAddressRows.size());
                    toggleAutoCompleteRecycler(hasFocus);
                }
                else{
                    bypass = false;
                }
            }
        });
        // On the keyboard's done key the list closes and the next text change is kept from
        // querying Places; returning false lets the default IME handling continue.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if(actionId == EditorInfo.IME_ACTION_DONE){
                    System.out.println("setOnEditorActionListener <<=>>  IME_ACTION_DONE");
                    toggleAutoCompleteRecycler(false);
                    skipAuToSuggestion = true;
                }
                System.out.println("setOnEditorActionListener <<=>>  ");
                return false;
            }
        });
        auto_complete_RecyclerView = findViewById(R.id.recycler_auto_complete);
        auto_complete_RecyclerView.setHasFixedSize(true);
        auto_complete_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the same list object that getSavedAddresses fills; later switches
        // assign copies to its tableRows instead.
        mAdapter = new MapAutoCompleteAdapter(this,preSelectedAddressRows);
        auto_complete_RecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(MapActivity.this);
        System.out.println("preSelectedAddressRows <<=>> " +preSelectedAddressRows.size());


        // The search list starts hidden so the map and its buttons show first.
        toggleAutoCompleteRecycler(false);

        Gson gson1 = new Gson();
        // The store extra is parsed again and only overrides the field when present.
        RDStore store = gson1.fromJson(getIntent().getStringExtra("store"),RDStore.class);
        if(store != null) {
            this.store = store;
        }
        // When the intent has extras they are only logged; an intent without extras is checked for
        // an app-link target URL, which becomes deepLink.
        if (getIntent().getExtras() != null) {
            for (String key: getIntent().getExtras().keySet())
            {
                Log.d("MapActivity onResume", "Key: " + key + " Value: " + getIntent().getExtras().get(key));
            }
        }
        else {
            Uri universalLink = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
            if (universalLink != null) {
                deepLink = RDDeepLink.deepLinkToModel(universalLink,getApplicationContext());
                RDLogger.logObject(deepLink);
            }
        }
        // Chooses the first address shown: nothing for a driver with a driverCTeamKey; the saved
        // address for a caller app; the user's on-demand address for the on-demand maps; and, with
        // no store and a saved address, that address, after which a customer goes straight on to
        // the store screens.
        RDAddress savedAddress = fm.readAddress(MapActivity.this);
        if(user != null && user.driverCTeamKey != null) {

        }
        else if(applicationAddress != null && savedAddress != null) {
            address = savedAddress;
            String finalAddress = RDAddress.addressToAddressKey(address);
            address_text.setText(finalAddress);
            showAddressText(true);
        }
        else if(mapType != null && mapType.equals("OnDemandDeliveryMap")){
            if(address != null) {
                address_text.setText(RDAddress.addressToShortString(address));
            }
        }
        else if(mapType != null && mapType.equals("OnDemandCollectionMap")){
            if(address != null) {
                address_text.setText(RDAddress.addressToShortString(address));
            }
        }
        else if(this.store == null && savedAddress != null) {
            address = savedAddress;
            if(user == null || (user.driverKey == null && user.driverCTeamKey == null && user.driverBTeamKey == null)) {
                Intent intent = getIntent();
                String value = getIntent().getStringExtra("trigger");
                RDNotifications pushNotification = gson.fromJson(value, RDNotifications.class);

                System.out.println(" MapActivity ---- getIntent "+ intent.getStringExtra("trigger") + " intent " + intent);
                System.out.println(" MapActivity ---- getIntent getExtras "+ intent.getExtras() );
                System.out.println(" MapActivity ---- deepLink "+ intent.getStringExtra("deepLink"));
                System.out.println(" MapActivity ---- intent "+ intent );
                String action = intent.getAction();
                Uri data = intent.getData();
                System.out.println(" MapActivity ---- action "+ action);
                System.out.println(" MapActivity ---- data "+ data);

                // The link comes from the intent data when it begins with takeAway, otherwise from
                // the deepLink extra; pushStore then opens the store screens with it at once.
                String deepLinkString = data != null && data.toString().startsWith("takeAway") ? data.toString() : intent.getStringExtra("deepLink");
                if(deepLinkString != null){
                    deepLink = processPushNotificationDeepLink(deepLinkString);
                }
                pushStore();

                String finalAddress = RDAddress.addressToAddressKey(address);
                address_text.setText(finalAddress);
                showAddressText(true);
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.connectivity_frag, ConnectivityFrag.newInstance(this));
                transaction.commit();
                // Create the location request to start receiving updates

                mLocationRequest = LocationRequest.create();
                // Updates every 30 s, never faster than every 5 s, at balanced power accuracy.
                mLocationRequest.setInterval(30000);
                mLocationRequest.setFastestInterval(5000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            }
        }

        System.out.println("------------------------ RDDriverButtonVis  -------------------------------init buttonsFrag");
        buttonsFrag = RDButtonsFrag.newInstance(this,false);
        FragmentTransaction transaction11 = this.getSupportFragmentManager().beginTransaction();
        transaction11.replace(R.id.buttons_frag, buttonsFrag);
        transaction11.commit();

        // Drivers get no search icon or clear button, since their map does not pick an address.
        if(user != null && (user.driverKey != null|| user.driverCTeamKey !=null || user.driverBTeamKey !=null)){
            search_icon.setVisibility(View.INVISIBLE);
            clear_address_icon.setVisibility(View.INVISIBLE);
            clear_address_icon_border.setVisibility(View.INVISIBLE);
        }
        // A store being edited shows its own address, overriding whatever was chosen above.
        if(this.store != null && this.store.address != null){
            address = this.store.address;
            address_text.setText(RDAddress.addressToShortString(address));
        }

        // The clear-cart alert is added and then hidden in a second transaction, so it sits in its
        // container but stays off screen.
        FragmentTransaction transaction4 = this.getSupportFragmentManager().beginTransaction();
        alertClearCartFrag = AlertAddressOutOfRangeFrag.newInstance(this);
        alertClearCartFrag.setOnItemClickListener(MapActivity.this);
        transaction4.replace(R.id.alert_clear_cart, alertClearCartFrag);
        transaction4.commit();
        removeClearCartFrag();

    }
    /**
     * Creates the channel with default importance on Android 8 and later; creating a channel whose
     * id already exists does not add a second one.
     */
    private void createNotificationChannel() {
        // NotificationChannel only exists on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("11", "Miscellaneous", importance);
            channel.setDescription("channel_description");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Makes the chosen address the saved current address before opening the store screens, so
     * those screens read the same one.
     */
    private void pushStores() {
        RDFileManager.getInstance().saveAddress(address,getApplicationContext());
        pushStore();
    }

    /**
     * In the plain customer flow (no store, no caller app, not an on-demand map) closing acts like
     * confirming: an address is saved and the store screens open, and without one an alert asks
     * for it. Every other flow just finishes.
     */
    private void closedButtonPressed() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
        close_btn.startAnimation(animation);
        close_btn_icon.startAnimation(animation);
        close_btn_background.startAnimation(animation);
        hidKeyBoard();
        if(store == null && applicationAddress == null && (mapType == null || (!mapType.equals("OnDemandCollectionMap") && !mapType.equals("OnDemandDeliveryMap")))) {
            if (address != null) {
                RDFileManager.getInstance().saveAddress(address, getApplicationContext());
                pushStore();
            } else {
                pushAlert("Oops...", "Please add your address by entering it in the search bar or moving the map");
            }
        }
        else{
            finish();
        }

    }

    /**
     * Accepting the out-of-range alert hides it, empties the cart and continues to the store
     * screens with the current address.
     */
    @Override
    public void onAlertOkButtonClick(boolean selected) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertClearCartFrag.getView().startAnimation(animation);
        alertClearCartFrag.getView().setVisibility(View.INVISIBLE);
        removeClearCartFrag();
        RDCart cart = RDCart.getInstance();
        cart.clearCart();
        pushStores();
    }
    private void removeClearCartFrag() {
        FragmentTransaction transaction6 = this.getSupportFragmentManager().beginTransaction();
        transaction6.hide(alertClearCartFrag);
        transaction6.commit();
    }
    /**
     * Reads, once, the Orders child named by the literal key in the call and logs its value or the
     * error; orderNo appears only in the first log line.
     */
    private void fetchOrderWithKey(String orderNo) {
        System.out.println("RDPushManager >> ------------------------------ MapActivity fetchOrderWithKey " +orderNo);
        FirebaseDatabase.getInstance().getReference().child("Orders").child("1673532113869027olqJLX5CqGfpl0joK2sLj28jsJs2").get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DataSnapshot> task) {
                if (!task.isSuccessful()) {
                    Log.e("firebase", "Error getting data", task.getException());
                    System.out.println("RDPushManager >> ------------------------------ MapActivity fetchOrderWithKey Error " +task.getException());
                }
                else {
                    Log.d("firebase", String.valueOf(task.getResult().getValue()));
                    System.out.println("RDPushManager >>>>>>>>>> result   ------------------------------ MapActivity fetchOrderWithKey " +String.valueOf(task.getResult()));
                }
            }
        });
    }
    /**
     * Waits 5 s on the main looper, then shows the update prompt and logs the versionAlert label
     * through RDSlackManager.
     */
    private void pushAppStoreAlert(String versionAlert) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent alertPlayStore = new Intent(getApplicationContext(), AlertPlayStoreActivity.class);
                alertPlayStore .putExtra("title","Oops");
                alertPlayStore.putExtra("message","Please update to the latest version");
                startActivity(alertPlayStore);
                RDSlackManager.logLatestVersionError(getApplicationContext(),"VersionAlert",versionAlert);
            }
        }, 5000);
    }
    /**
     * Each resume starts a new Places autocomplete session token and clears the app's
     * notifications before handling pending work.
     */
    @Override
    public void onResume() {
        super.onResume();
        token = AutocompleteSessionToken.newInstance();
        System.out.println("MapActivity onResume linkProperties");
        Log.i(TAG, "RDPushManager onResume >> ------------------------------    orderToPush:"+MyFirebaseMessagingService.orderToPush);
        RDPushManager.clearNotifications(getApplicationContext());
        // An order offer left by the messaging service is shown to drivers with a driverCTeamKey
        // unless RDCTeamAcceptanceV is already in front or the driver has active orders;
        // orderToPush is cleared only when the offer is shown. The front activity comes from
        // getAppTasks on API 23 and later and getRunningTasks before; both read the first entry,
        // so the lists must not be empty.
        if(MyFirebaseMessagingService.orderToPush != null) {
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
            Log.i(TAG, "RDPushManager onNewIntent >> ------------------------------ sendCTeamDriverOffer getClassName:" +taskInfo.get(0).topActivity.getClassName());
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            if(user.driverCTeamKey != null) {
                boolean alreadyShowingView = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<ActivityManager.AppTask> aTaskInfo = am.getAppTasks();
                    ComponentName topActivity =  aTaskInfo.get(0).getTaskInfo().topActivity;
                    alreadyShowingView = topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV");
                }
                else{
                    alreadyShowingView = taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV");
                }

                if(!alreadyShowingView && RDButtonsManager.driverActiveOrders.size() == 0) {
                    Intent cTeamAcceptance = new Intent(getApplicationContext(),RDCTeamAcceptanceV.class);
                    System.out.println("RDPushManager >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  sendCTeamDriverOffer RDCTeamAcceptanceV MapActivity push onResume");

                    cTeamAcceptance.putExtra("orderKey", MyFirebaseMessagingService.orderToPush);
                    cTeamAcceptance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(cTeamAcceptance);
                    MyFirebaseMessagingService.orderToPush = null;
                }
                getDeviceLocation();
            }
        }
        // A help push received earlier opens RDHelpActivity now, unless the help screen or an
        // alert is already in front; the flag is cleared first so the screen opens once.
        if(isPushHelpActivity) {
            isPushHelpActivity = false;
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<ActivityManager.AppTask> taskInfo1 = am.getAppTasks();
                if(taskInfo1.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Help.RDHelpActivity") || taskInfo1.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")) {

                } else {
                    Intent helpIntent = new Intent(getApplicationContext(),RDHelpActivity.class);
                    startActivity(helpIntent);
                    Log.d(TAG, "RDPushManager" + " >> ------------------------------BroadcastReceiver  PUSH: RDHelpActivity");
                }
            } else {
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
                Log.i(TAG, "RDPushManager  topActivity: " + taskInfo.get(0).topActivity.getClassName());

                if(taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Help.RDHelpActivity") || taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")){

                }
                else {
                    Intent helpIntent = new Intent(getApplicationContext(),RDHelpActivity.class);
                    startActivity(helpIntent);
                    Log.d(TAG, "RDPushManager" + " >> ------------------------------BroadcastReceiver  PUSH: RDHelpActivity");
                }
            }
        }
        if (getIntent().getExtras() != null) {
            for (String key: getIntent().getExtras().keySet())
            {
                Log.d("MapActivity onResume", "Key: " + key + " Value: " + getIntent().getExtras().get(key));
            }
        }

        RDUser user1 = RDFileManager.getInstance().readUser(getApplicationContext());
        // Drivers of any kind get the update prompt when RDStore reports a forced driver version.
        if (user1 != null && (user1.driverKey != null|| user1.driverBTeamKey !=null || user1.driverCTeamKey != null)) {
            boolean shouldForceUpdate = RDStore.checkForcedVersionDriver();
            if(shouldForceUpdate){
                pushAppStoreAlert("DriverForcededVersionAlert");
            }
        }

        // Drivers with a driverKey or driverBTeamKey and any active or pending orders get the
        // driver button shown.
        if(user1 != null && (user1.driverKey != null || user1.driverBTeamKey != null)){
            System.out.println("------------------------ RDDriverButton onResume StoresActivity  -------------------------------");
            if(RDButtonsManager.driverActiveOrders.size() > 0 || RDButtonsManager.preDriverOrders.size() > 0){
                if(buttonsFrag != null) {
                    buttonsFrag.showDriverButton(true);
                }
            }
        }

    }
    /**
     * Runs on ON_START when this object observes a lifecycle; isInForeground, read by
     * showFullCapacityBanner, is set here and cleared in onEnterBackground, and a stored user
     * triggers a rating check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        Log.i(TAG,"foreground <<==========>> ");
        isInForeground = true;
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if(user != null) {
            checkForRatings();
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        Log.i(TAG,"background <<==========>>  ");
        isInForeground = false;
    }
    /**
     * Applies a deep link sent from elsewhere in the app and opens the store screens with the
     * current address.
     */
    private BroadcastReceiver pushStoreFromDeepLink = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Gson gson = new Gson();
            deepLink = gson.fromJson(intent.getStringExtra("deepLink"),RDDeepLink.class);
            pushStores();
        }
    };
    /**
     * Shows an order offer unless RDCTeamAcceptanceV is already the front activity.
     * isDeliveryAcceptanceVShowing is set so onNewIntent does not raise a second offer, and
     * FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context.
     */
    private BroadcastReceiver cTeamPushRecieved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<ActivityManager.AppTask> taskInfo1 = am.getAppTasks();
                if(taskInfo1.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV")) {
                    return;
                }
            } else {
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(3);
                Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer getClassName:" +taskInfo.get(0).topActivity.getClassName());
                if(taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.RDCTeamAcceptanceV")) {
                    return;
                }
            }

            String driverKey = user.driverCTeamKey;
            Log.i(TAG, "RDPushManager >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  sendCTeamDriverOffer RDCTeamAcceptanceV cTeamPushRecieved BroadcastReceiver PUSH: RDCTeamAcceptanceV ");
            MyFirebaseMessagingService.isDeliveryAcceptanceVShowing = true;
            Intent cTeamAcceptance = new Intent(getApplicationContext(),RDCTeamAcceptanceV.class);
            cTeamAcceptance.putExtra("orderKey", intent.getStringExtra("orderKey"));
            cTeamAcceptance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(cTeamAcceptance);
        }
    };
    /**
     * Handles a relaunch of the running activity by a notification or link. The trigger extra is
     * parsed into RDNotifications and its type picks the action; the raw type extra covers offers
     * sent without a trigger.
     */
    @Override
    public void onNewIntent(Intent intentNew) {
        super.onNewIntent(intentNew);
        // A takeAway data URI is copied into the deepLink extra so the extras loop below finds it
        // like a pushed link.
        if (intentNew.getData() != null && intentNew.getData().toString().startsWith("takeAway")) {intentNew.putExtra("deepLink", intentNew.getData().toString());}
        Log.i(TAG,"onNewIntent <<=>> linkProperties ");
        Log.i(TAG,"RDPushManager >> ------------------------------ sendCTeamDriverOffer MapActivity onNewIntent:"+intentNew);
        // Branch gets the new intent's data, so a link arriving while the activity runs is read
        // through branchReferralInitListener.
        Branch.sessionBuilder(this)
                .withCallback(branchReferralInitListener)
                .withData(intentNew.getData())
                .init();

        System.out.println("CTeamDriver onNewIntent   ==========  RDButtonsManager");
        if (intentNew.getExtras() != null) {
            Gson gson = new Gson();
            String value = intentNew.getStringExtra("trigger");
            RDNotifications pushNotification = gson.fromJson(value, RDNotifications.class);
            for (String key :intentNew.getExtras().keySet())
            {
                Log.i(TAG, " RDPushManager MapActivity onNewIntent intent.getExtras  ==========  Key: " + key + " Value: " + intentNew.getExtras().get(key));
            }
            String type = "";
                if(intentNew.getExtras().get("type") != null) {type = intentNew.getExtras().get("type").toString();
            }
                String driverKey = "";
                if(intentNew.getExtras().get("driverKey") != null) {driverKey = intentNew.getExtras().get("driverKey").toString();
            }
            String orderKey = "";
            if(intentNew.getExtras().get("orderKey") != null) {orderKey = intentNew.getExtras().get("orderKey").toString();
            }

            Log.i(TAG, "RDPushManager onNewIntent   ==========  driverKey " + driverKey);
            Log.i(TAG, "RDPushManager onNewIntent   ==========  type " + type);
            Log.i(TAG, "RDPushManager onNewIntent   ==========  orderKey " + orderKey);
            if(pushNotification != null && pushNotification.type != null) {Log.i(TAG, "RDPushManager onNewIntent   ==========  pushNotification type " + pushNotification.type);}
            if(pushNotification != null) {Log.i(TAG, "RDPushManager onNewIntent   ==========  pushNotification " + pushNotification);}

            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            // isFirstNextOrder on the shared buttons manager is reset for every intent that
            // carries extras.
            RDButtonsManager.isFirstNextOrder = false;
            // onDemand and tracking pushes open tracking unless TrackingActivity or an alert is
            // already in front.
            if(pushNotification != null && (pushNotification.type.equals("onDemand") || pushNotification.type.equals("tracking"))) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                boolean showTrackingFlag = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<ActivityManager.AppTask> taskInfo1 = am.getAppTasks();
                    if (taskInfo1.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Order.TrackingActivity") || taskInfo1.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")) {

                    } else {
                        showTrackingFlag = true;
                    }
                } else {
                    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
                    Log.i(TAG, "RDPushManager  topActivity: " + taskInfo.get(0).topActivity.getClassName());
                    if (taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Order.TrackingActivity") || taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")) {
                    } else {
                        showTrackingFlag = true;
                    }
                }
                if (showTrackingFlag == true) {
                    pushTracking(pushNotification.orderKey);
                    Log.i(TAG, "RDPushManager  PUSH: TrackingActivity");
                }
            }

            else if(pushNotification != null && pushNotification.type.equals("ActivationOnDemand")) {
                // On-demand activation is recorded in the userDefaults preferences and the user
                // record is fetched again.
                SharedPreferences settings =getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("ActivationOnDemand","ActivationOnDemand");
                editor.commit();
                RDUser.getInstance().fetchUserWithId(user.userId,getApplicationContext());
            }
            else if(pushNotification != null && pushNotification.type.equals("sendCTeamDriverOffer")) {
                // An offer goes ahead only when no alert is in front, it is addressed to this
                // user, the driver has fewer than two active orders and no offer is showing. With
                // the first active order still Order Placed or Order Accepted it is held back;
                // otherwise orderToPush is stored and the cTeamPushRecieved receiver opens it.
                System.out.println("CTeamDriver onNewIntent   ==========  driverKey " + pushNotification);
                String orderNo = pushNotification.orderKey;
                driverKey = pushNotification.driverKey;
                Log.i(TAG, "RDPushManager onNewIntent >> ------------------------------ sendCTeamDriverOffer driverKey:" +driverKey);

                boolean inPaymentScreen = false;
                Context context1 = getApplicationContext();
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    List<ActivityManager.AppTask> taskInfo1 = am.getAppTasks();
                    if(taskInfo1.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")) {
                        inPaymentScreen = true;
                    }
                } else {
                    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
                    Log.i(TAG, "RDPushManager onNewIntent >> ------------------------------ sendCTeamDriverOffer getClassName:" +taskInfo.get(0).topActivity.getClassName());
                    Log.i(TAG, "RDPushManager  topActivity: " + taskInfo.get(0).topActivity.getClassName());
                    if(taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")) {
                        inPaymentScreen = true;
                    }
                }
                if (inPaymentScreen == false) {
                    Log.i(TAG, "RDPushManager >> onNewIntent----------------- sendCTeamDriverOffer orderKey:"+orderNo);
                    Log.i(TAG, "RDPushManager >> onNewIntent------------------ sendCTeamDriverOffer userIb:" +user.userId);
                    Log.i(TAG, "RDPushManager >> onNewIntent------------------- sendCTeamDriverOffer driverKey:" +driverKey);
                    Log.i(TAG, "RDPushManager >> onNewIntent------------------- sendCTeamDriverOffer RDButtonsManager.driverActiveOrders.size():" +RDButtonsManager.driverActiveOrders.size());


                    if(user.userId.equals(driverKey) && RDButtonsManager.driverActiveOrders.size() < 2 && !MyFirebaseMessagingService.isDeliveryAcceptanceVShowing) {
                        Log.i(TAG, "RDPushManager >> ------------------------------ sendCTeamDriverOffer driverActiveOrders >>>>>>>" + RDButtonsManager.driverActiveOrders.size());
                        boolean shouldShowOrderAcceptanceV = true;
                        if (RDButtonsManager.driverActiveOrders.size() > 0) {
                            RDOrder activeOder = RDButtonsManager.driverActiveOrders.get(0);
                            if (activeOder.orderStatus.equals("Order Placed") || activeOder.orderStatus.equals("Order Accepted")) {
                                shouldShowOrderAcceptanceV = false;
                            }
                        }
                        if (shouldShowOrderAcceptanceV) {
                            Log.i(TAG, "RDPushManager >> onNewIntent------------------- sendCTeamDriverOffer pushing Acceptance sendBroadcast >>>>>>>");
                            MyFirebaseMessagingService.orderToPush = orderNo;
                            if (orderNo != null) {
                                Intent intent = new Intent("cTeamPushRecieved");
                                intent.putExtra("orderKey", orderNo);
                                LocalBroadcastManager.getInstance(context1).sendBroadcast(intent);
                            }
                        }
                    }
                }
            }
            else if(pushNotification != null && pushNotification.type.equals("Activation")) {
                // Activation refetches the user and starts MapActivity again so the map is rebuilt
                // for the new role.
                Context context1 = getApplicationContext();
                RDUser.getInstance().fetchUserWithId(user.userId,getApplicationContext());
                Intent intent = new Intent(this, MapActivity.class);
                intentNew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
            else if(type != null && type.equals("sendCTeamDriverOffer") && user.userId.equals(driverKey)) {
                // For offers identified only by the type extra, a driver with no active order gets
                // the acceptance screen; one with an active order goes to tracking, which carries
                // the offer's key along.
                Log.i(TAG, "RDPushManager onNewIntent RCTeamDriver isDeliveryAcceptanceVShowing " +MyFirebaseMessagingService.isDeliveryAcceptanceVShowing);

                if(RDButtonsManager.driverActiveOrders.size() == 0) {
                    Intent cTeamAcceptance = new Intent(getApplicationContext(),RDCTeamAcceptanceV.class);
                    Log.i(TAG, "RDPushManager onNewIntent >> ------------------------------ PUSH: RDCTeamAcceptanceV");

                    cTeamAcceptance.putExtra("orderKey", orderKey);
                    cTeamAcceptance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(cTeamAcceptance);
                    MyFirebaseMessagingService.isDeliveryAcceptanceVShowing = true;
                }
                else{
                    pushTrackingWithDeliveryAcceptance(orderKey);
                }

            }

            // This check stands apart from the chain above, so its else branch runs for every
            // intent whose type is not help, including ones already handled above.
            if(pushNotification != null && pushNotification.type.equals("help")) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                boolean showHelpFlag = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<ActivityManager.AppTask> taskInfo1 = am.getAppTasks();
                    if (taskInfo1.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Help.RDHelpActivity") || taskInfo1.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Help.RDHelpInstructionActivity") || taskInfo1.get(0).getTaskInfo().topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")) {

                    } else {
                        showHelpFlag = true;
                    }
                } else {
                    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(3);
                    Log.i(TAG, "RDPushManager  topActivity: " + taskInfo.get(0).topActivity.getClassName());

                    if (taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Help.RDHelpActivity") || taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Help.RDHelpInstructionActivity") || taskInfo.get(0).topActivity.getClassName().equals("com.valtavia.e2me.Alerts.AlertActivity")) {

                    } else {
                        showHelpFlag = true;
                    }
                }
                if (showHelpFlag == true) {
                    Log.d(TAG, "RDPushManager onNewIntent  : pushNotification.type= help   PUSH: RDHelpActivity");
                    Intent helpIntent = new Intent(getApplicationContext(), RDHelpActivity.class);
                    helpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(helpIntent);
                }
            }

            else { for (String key :intentNew.getExtras().keySet())
                {
                    Object value1 = intentNew.getExtras().get(key);
                    Log.d(TAG, "RDPushManager sendCTeamDriverOffer   ==========  Key: " + key + " Value: " + value1);
                    if(key.equals("deepLink")){deepLink = processPushNotificationDeepLink((String) value1);}

                }
                // When the extras loop produced no link, an app-link target URL is tried; a link
                // found either way opens the stores screen.
                if(deepLink == null){
                    Uri universalLink = AppLinks.getTargetUrlFromInboundIntent(this, intentNew);
                    if (universalLink != null) {
                        deepLink = RDDeepLink.deepLinkToModel(universalLink,getApplicationContext());
                        RDLogger.logObject(deepLink);
                    }
                }

                if(deepLink != null) {pushStoresWithDeepLink(intentNew);}

            }
            // deepLink is cleared after every intent with extras, so a link not used here is
            // dropped.
            deepLink = null;

        }

    }

    /**
     * Opens tracking for the first active order and passes the new offer's key as
     * pushDeliveryAcceptanceOrderKey; its caller reaches it only when driverActiveOrders is not
     * empty.
     */
    private void pushTrackingWithDeliveryAcceptance(String orderKey) {
        Log.d(TAG, "onNewIntent PUSH: TrackingActivity CTeamDriver pushTrackingWithDeliveryAcceptance ");
        Log.d(TAG, "topActivity:: 44 " + orderKey);
        Intent trackingIntent = new Intent(getApplicationContext(), TrackingActivity.class);
        trackingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        trackingIntent.putExtra("orderKey", RDButtonsManager.driverActiveOrders.get(0).orderKey);
        trackingIntent.putExtra("pushDeliveryAcceptanceOrderKey", orderKey);
        getApplicationContext().startActivity(trackingIntent);

    }

    /**
     * Does nothing without an address. The foodeezSpecialsOnly config flag picks
     * RDSuperSpecialsActivity over RDSuperSectionActivity; the pending deep link and selectedStore
     * travel as JSON (Gson writes a null object as the text null), and deepLink is cleared so it
     * is applied once.
     */
    private void pushStore() {
        if(address != null) {
            ConfigManager configManager = ConfigManager.getInstance();
            Intent intent = configManager.settings.foodeezSpecialsOnly ? new Intent(getApplicationContext(), RDSuperSpecialsActivity.class) : new Intent(getApplicationContext(), RDSuperSectionActivity.class);
            Gson gson = new Gson();
            if (deepLink != null) {
                intent.putExtra("deepLink", gson.toJson(deepLink));
            }
            intent.putExtra("store", gson.toJson(selectedStore));
            startActivity(intent);
            deepLink = null;
        }
    }
    /**
     * Runs each time the activity becomes visible: clears notifications for drivers, restarts
     * Branch, LocationManager updates and the saved-address rows, resolves a dynamic link into
     * deepLink, and checks for rating prompts.
     */
    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        Context context = getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences("userDefaults",Context.MODE_PRIVATE);
        if(currentUser != null) {Log.i(TAG, "RDPushManager onStart name: " + currentUser.getUid() + " " + sharedPref.getString("name", ""));}
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        // With a stored user this reduces to: signed in, or stored user without an id, and the
        // user has a driverKey or driverBTeamKey. Example: a signed-in driver with a driverKey has
        // the active notifications logged and cleared; a signed-out driver whose stored user has
        // an id is skipped.
        if((currentUser != null || user == null || user.userId == null) && user != null && (user.driverKey != null || user.driverBTeamKey != null)) {
            final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarNotification[] notifications = mNotificationManager.getActiveNotifications();
                for (StatusBarNotification notification : notifications) {
                    Log.i(TAG, "RDPushManager  StatusBarNotification notification.getPackageName <<==========>>> " +notification.getPackageName());
                }
            }
            RDPushManager.clearNotifications(getApplicationContext());
        }
        Log.i(TAG,"onStart <<=>> linkProperties");
        Intent in = getIntent();
        Uri data = in.getData();
        System.out.println("onStart  linkProperties   ==========  "+getIntent());

        if (getIntent().getExtras() != null) {
            for (String key: getIntent().getExtras().keySet())
            {
                Object value=getIntent().getExtras().get(key);
                System.out.println("onStart   linkProperties ==========  Key: " + key + " Value: " + value);
            }
         }
        // Branch reads the launch intent's data; its callback may set deepLink and open a store
        // through parseData.
        Branch.sessionBuilder(this)
                .withCallback(branchReferralInitListener)
                .withData(getIntent() != null ? getIntent().getData() : null)
                .init();
        startLocationUpdates();
        // Saved addresses are reloaded on every start so the rows match what is stored at that
        // moment.
        getSavedAddresses();
        showAddressText(true);

        // A dynamic link found on the launch intent replaces deepLink; a null result or a failure
        // is only logged.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if(pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            Log.w(TAG, "getDynamicLink: " + deepLink);
                            MapActivity.this.deepLink = RDDeepLink.deepLinkToModel(deepLink, MapActivity.this.getApplicationContext());

                        }
                        else{
                            Log.w(TAG, "getDynamicLink: ==null");
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "getDynamicLink:onFailure", e);
                    }
                });

        if (getIntent().getExtras()!= null && getIntent().getExtras().keySet() != null ){for ( String key : getIntent().getExtras().keySet() ) {
            Log.i("linkProperties:","Deep Linked Param " + key + " = " + getIntent().getExtras().getString(key));}
        }
        checkForRatings();
    }

    @Override
    protected void onStop(){
        super.onStop();
        Log.i(TAG,"onStop  <<=>> ");
        hidKeyBoard();
    }

    /**
     * Unregisters the listed receivers so they stop running against a destroyed activity.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(enabledLocationServices);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(enableLocationTracking);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushDeepLink);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchRatingsPushReminders);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ratingSubmitted);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMapUInotification);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateCTeamMapUInotification);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showFullCapacityBanner);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showDrawerButton);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sendMessageShowDriverButton);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateLocationOnDB);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushStoreActivationOnDemand);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cTeamPushRecieved);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushHelpActivity);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showAlert);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushStoreFromDeepLink);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logOutFromDeiverActivation);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushTracking);
        System.out.println("========== "+ "onDestroy");
    }
    /**
     * Opens TrackingActivity for a non-empty order key. NEW_TASK with CLEAR_TOP and SINGLE_TOP
     * reuses a TrackingActivity already on top, which then receives onNewIntent, rather than
     * stacking another; an empty key does nothing.
     */
    public void pushTracking(String orderKey) {

        Log.d(TAG, "topActivity:: 33 " +orderKey);
        Intent trackingIntent = new Intent(getApplicationContext(), TrackingActivity.class);
        Gson gson = new Gson();
        trackingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if(orderKey.length() > 0){
            trackingIntent.putExtra("orderKey", orderKey);
            startActivity(trackingIntent);
        }

    }
    /**
     * Signs out of Firebase, then signs in again with the credentials kept in preferences, after
     * which the user record is refetched.
     */
    private BroadcastReceiver logOutFromDeiverActivation = new BroadcastReceiver() {
    @Override
    public void onReceive(Context arg0, Intent intent) {
        FirebaseAuth.getInstance().signOut();
        reSignIn();

    }
    };

    /**
     * Hides the location-settings alert and, when the user chose to, opens the system location
     * settings. settingsChanged is set either way, so a later fix that still recentres the map
     * also reverse-geocodes it.
     */
    @Override
    public void onLocationAlertButtonClick(boolean selected) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertLocationSettingsFrag.getView().startAnimation(animation);
        alertLocationSettingsFrag.getView().setVisibility(View.INVISIBLE);

        if(selected) {
            Intent callGPSSettingIntent = new Intent(
                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(callGPSSettingIntent);
        }
        settingsChanged = true;
    }

    /**
     * Starts AlertActivity with the title and message and gives a 30 ms vibration.
     */
    private void pushAlert(final String title, final String message) {
        Intent intent2 = new Intent(getApplicationContext(), AlertActivity.class);
        intent2.putExtra("title",title);
        intent2.putExtra("message",message);
        startActivity(intent2);
        myVib.vibrate(30);
    }

    /**
     * Shows or hides the location-settings alert from locationServicesEnabled. The first time
     * services are off it creates the fragment in the alert_clear_cart container, replacing the
     * clear-cart fragment there; later it re-shows the existing view with a zoom-in. With services
     * on, an existing alert is hidden with a zoom-out.
     */
    private void updateLocation() {
        System.out.println("updateLocation");
        if(locationServicesEnabled == false) {

            if(alertLocationSettingsFrag == null){
                System.out.println("Location in Settings seems to be turned off");
                FragmentTransaction transaction3 = this.getSupportFragmentManager().beginTransaction();
                alertLocationSettingsFrag = AlertLocationSettingsFrag.newInstance(this);
                alertLocationSettingsFrag.setOnItemClickListener(MapActivity.this);
                transaction3.replace(R.id.alert_clear_cart, alertLocationSettingsFrag);
                transaction3.commit();
            }
            else {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                alertLocationSettingsFrag.getView().startAnimation(animation);
                alertLocationSettingsFrag.getView().setVisibility(View.VISIBLE);
            }

        }
        else {
            if(alertLocationSettingsFrag != null){
                System.out.println("Location in Settings seems to be turned on");
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
                alertLocationSettingsFrag.getView().startAnimation(animation);
                alertLocationSettingsFrag.getView().setVisibility(View.INVISIBLE);
            }
        }
    }
    private void enableLocationSettings() {
        Intent callGPSSettingIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(callGPSSettingIntent);
    }
    /**
     * Flips the driver between online and offline: online adds the active-driver record for the
     * stored user; offline removes it and clears notifications.
     */
    private void goOnlineButtonPressed() {
        if(driverOn == false) {
            toggleDriverOnOff(true);
            RDUser currentUser = RDFileManager.getInstance().readUser(getApplicationContext());
            RDDriverManager.addActiveDriver(getApplicationContext(),currentUser,true);

        }
        else {
            toggleDriverOnOff(false);
            RDDriver.removeActiveDriver(getApplicationContext());
            RDPushManager.clearNotifications(getApplicationContext());
        }
    }
    /**
     * Updates the flag, label and colour of the on/off button and gives a 30 ms vibration; the
     * database is not touched here.
     */
    private void toggleDriverOnOff(Boolean driverOnFlag) {
        if(driverOnFlag) {
            driverOn = true;
            driver_on_off_buttton.setText("On");
            driver_on_off_buttton.setBackground( ContextCompat.getDrawable(getApplicationContext(), R.drawable.green_button_background) );
        }
        else{
            driverOn = false;
            driver_on_off_buttton.setText("Off");
            driver_on_off_buttton.setBackground( ContextCompat.getDrawable(getApplicationContext(), R.drawable.red_button_background) );
        }
        myVib.vibrate(30);
    }

    /**
     * Listens to ActiveCTeamDrivers/<userId>: an existing node means online, so the toggle turns
     * on and the current cell is published; a missing node turns it off. The listener stays until
     * updateMapUI or the C-team broadcast removes it.
     */
    private void listenToActiveCTeamDriver() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        activeCTeamDriversRef = database.getReference("ActiveCTeamDrivers/"+user.userId);
        activeCTeamDriversListner = activeCTeamDriversRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.getValue() != null) {
                    MapActivity.this.toggleDriverOnOff(true);
                    updateGeoHash();
                }
                else{
                    MapActivity.this.toggleDriverOnOff(false);
                }
            }
            @Override
            public void onCancelled(DatabaseError error) {
                System.out.println("------------------------  listenToActiveCTeamDriver ERROR -------------------------------" +error.getMessage());
            }
        });
    }

    /**
     * Reads the fused provider's last location into myLocation when fine location is granted,
     * otherwise asks for it. A null location shows the settings alert, which expects
     * alertLocationSettingsFrag to have been created already by updateLocation.
     */
    private void getGPS() {
        myFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
            myFusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null) {
                    myLocation = location;
                }
                else {
                    System.out.println("Location in Settings seems to be turned off");
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                    alertLocationSettingsFrag.getView().startAnimation(animation);
                    alertLocationSettingsFrag.getView().setVisibility(View.VISIBLE);
                }
            });
        }
        else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Applies the permission state to the map. With permission, the device location is fetched
     * unless an on-demand map already has an address, and the my-location layer is enabled;
     * without it the layer is disabled and drivers are asked again. setMyLocationEnabled throws
     * SecurityException without permission, hence the catch.
     */
    public void updateLocationUI() {
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if (mMap == null) {
            return;
        }
        try {
            if (locationPermissionGranted) {
                if(!mapType.equals("OnDemandCollectionMap") && !mapType.equals("OnDemandDeliveryMap") || address == null) {
                    getDeviceLocation();
                }
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                Log.i(TAG,"setMyLocationEnabled  <<=>>  true");
                // The 400 ms delay lets a quick getDeviceLocation result update lastKnownLocation
                // first; otherwise the seed location from onMapReady is used, and the new centre
                // is then reverse-geocoded.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())));
                        mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                        System.out.println("ReverseGeocodingTask  <<=>> "+"updateLocationUI moveCamera");

                        LatLng mapTargetLocation = mMap.getCameraPosition().target;
                        ReverseGeocodingTask reverseGeocodingTask = new ReverseGeocodingTask(getApplicationContext());
                        reverseGeocodingTask.execute(mapTargetLocation);
                    }
                }, 400);

            } else {
                mMap.setMyLocationEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                Log.i(TAG,"setMyLocationEnabled  <<=>>  false");
                checkDriverLocationSettings();
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }
    /**
     * Rebuilds the map for the user's role. It first clears markers and both heat-map overlays and
     * detaches every database listener, so nothing from the previous role keeps drawing, then sets
     * the controls for a driver or a customer and applies the zoom. mMap must be ready, since the
     * role branches call it without a null check.
     */
    private void updateMapUI() {
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        FirebaseUser currentUser = mAuth.getCurrentUser();
        bypass = true;
        if(mMap != null){mMap.clear();}

        if(tileRedHeatMapOverlay != null){
            tileRedHeatMapOverlay.clearTileCache();
            tileRedHeatMapOverlay.remove();
        }

        if(tileHeatMapOverlay != null){
            tileHeatMapOverlay.clearTileCache();
            tileHeatMapOverlay.remove();
        }
        if(bTeamHubsDeliveringListner != null) {
            bTeamHubsDeliveringRef.removeEventListener(bTeamHubsDeliveringListner);
            bTeamHubsDeliveringListner = null;
        }
        if(activeCTeamDriversListner != null) {
            activeCTeamDriversRef.removeEventListener(activeCTeamDriversListner);
            activeCTeamDriversListner = null;
        }
        if(fetchHubsRef != null) {
            if(fetchHubsListner != null) {
                fetchHubsRef.removeEventListener(fetchHubsListner);
            }
            fetchHubsListner= null;
        }

    // Drivers get traffic, hub settings, and store markers and heat maps through fetchStores; the
    // on/off toggle is hidden, then shown again only for drivers with a driverCTeamKey, who also
    // follow their online state from the database.
    if(RDUser.isUserDriver(getApplicationContext())){
        isDriver = true;
        fetchHubsSettings();
        map_location_icon.setVisibility(View.INVISIBLE);
        close_btn_icon.setVisibility(View.INVISIBLE);
        editText_background.setVisibility(View.INVISIBLE);
        clear_address_icon.setVisibility(View.INVISIBLE);
        clear_address_icon_border.setVisibility(View.INVISIBLE);
        clear_address_icon.setVisibility(View.INVISIBLE);
        clear_address_icon_border.setVisibility(View.INVISIBLE);
        search_closer_buttton.setVisibility(View.INVISIBLE);
        address_text.setVisibility(View.INVISIBLE);
        searchEditText.setVisibility(View.INVISIBLE);
        address_button.setVisibility(View.INVISIBLE);
        mProgressCircle.setVisibility(View.INVISIBLE);
        search_icon.setVisibility(View.INVISIBLE);
        clear_address_icon.setVisibility(View.INVISIBLE);
        clear_address_icon_border.setVisibility(View.INVISIBLE);

        mMap.setTrafficEnabled(true);
        close_btn.setVisibility(View.GONE);
        close_btn_icon.setVisibility(View.GONE);
        close_btn_background.setVisibility(View.GONE);
        use_destination_button.setVisibility(View.GONE);
        use_destination_background.setVisibility(View.GONE);
        driver_menu_buttton.setVisibility(View.VISIBLE);
        driver_on_off_buttton.setVisibility(View.VISIBLE);
        driver_on_off_background.setVisibility(View.VISIBLE);
        driver_menu_icon.setVisibility(View.VISIBLE);
        driver_on_off_buttton.setVisibility(View.GONE);
        driver_on_off_background.setVisibility(View.GONE);
        zoom = 14;
        fetchStores();
        if(user != null&& user.driverCTeamKey !=null){
            driver_on_off_buttton.setVisibility(View.VISIBLE);
            driver_on_off_background.setVisibility(View.VISIBLE);
            zoom = 11;
            listenToActiveCTeamDriver();
        }
        address_text.setVisibility(View.GONE);
    }
    else {
        isDriver = false;
        mMap.setTrafficEnabled(false);
        editText_background.setVisibility(View.VISIBLE);
        map_location_icon.setVisibility(View.VISIBLE);
        clear_address_icon.setVisibility(View.VISIBLE);
        clear_address_icon_border.setVisibility(View.VISIBLE);
        close_btn_icon.setVisibility(View.VISIBLE);
        search_icon.setVisibility(View.VISIBLE);
        clear_address_icon.setVisibility(View.VISIBLE);
        clear_address_icon_border.setVisibility(View.VISIBLE);
        clear_address_icon_border.setVisibility(View.VISIBLE);
        clear_address_icon.setVisibility(View.VISIBLE);
        search_closer_buttton.setVisibility(View.VISIBLE);
        address_text.setVisibility(View.VISIBLE);
        // A customer whose label already holds an address sees the label; with an empty label the
        // edit box and clear button show instead.
        if(address_text.length() > 0){
            searchEditText.setVisibility(View.INVISIBLE);
            clear_address_icon.setVisibility(View.INVISIBLE);
            clear_address_icon_border.setVisibility(View.INVISIBLE);
        }
        else {
            searchEditText.setVisibility(View.VISIBLE);
            clear_address_icon.setVisibility(View.VISIBLE);
            clear_address_icon_border.setVisibility(View.VISIBLE);
        }
        address_button.setVisibility(View.VISIBLE);
        close_btn.setVisibility(View.VISIBLE);
        close_btn_icon.setVisibility(View.VISIBLE);
        close_btn_background.setVisibility(View.VISIBLE);
        use_destination_button.setVisibility(View.VISIBLE);
        use_destination_background.setVisibility(View.VISIBLE);
        driver_menu_buttton.setVisibility(View.GONE);
        driver_on_off_buttton.setVisibility(View.GONE);
        driver_on_off_background.setVisibility(View.GONE);
        driver_menu_icon.setVisibility(View.GONE);
        zoom = 16;
    }

        updateMyLocationButton();
        mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        drawer_dimV.setVisibility(View.INVISIBLE);
        hidKeyBoard();
    }
    /**
     * Keeps _hubsDic in step with HubsSettings. Each change empties and refills it keyed by hub
     * geoHash; only changes after a non-empty load rerun listenBTeamHubsDelivering, while the
     * first load relies on fetchStores starting it.
     */
    public void fetchHubsSettings() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        fetchHubsRef = database.getReference("HubsSettings");
        fetchHubsListner = fetchHubsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean fetchedOnce = false;
                if(_hubsDic.size() > 0) {fetchedOnce = true;}
                _hubsDic.clear();
                if (snapshot.getValue() != null) {
                    for (DataSnapshot postSnapshot: snapshot.getChildren()) {
                        RDHub hub = postSnapshot.getValue(RDHub.class);
                        _hubsDic.put(hub.geoHash,hub);
                    }
                    if(fetchedOnce){listenBTeamHubsDelivering();}

                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }

    /**
     * Handles a LocationManager fix: stores it, republishes the cell for drivers with a
     * driverCTeamKey, and on the first fix only centres the map, on the device when no address is
     * chosen (reverse-geocoding too after the settings alert), otherwise on the address, or on the
     * device when settingsChanged2 is set.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if(user != null && user.driverCTeamKey != null) {
            updateGeoHash();
        }
        Log.i(TAG,"onLocationChanged mCurrentLocation 4 <<=>> lat: "+location.getLatitude()+" long: "+location.getLongitude());
        if(!zoomed) {

            Log.i(TAG,"onLocationChanged mCurrentLocation 4 <<=>> lat: zoomed");
            if(address == null) {
                LatLng newPosition = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                isMapMove = true;
                if (mMap != null) {
                    Log.i(TAG,"onLocationChanged mCurrentLocation 4 <<=>> lat: map moved");
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(newPosition));
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                    zoomed = true;
                    System.out.println("ReverseGeocodingTask  <<=>> "+"onLocationChanged  moveCamera lat:"+mCurrentLocation.getLatitude() +" long:"+mCurrentLocation.getLongitude());

                    if(settingsChanged) {
                        settingsChanged = false;
                        settingsChanged2 = true;
                        System.out.println("ReverseGeocodingTask  <<=>> "+"onLocationChanged");
                        LatLng mapTargetLocation = mMap.getCameraPosition().target;
                        ReverseGeocodingTask reverseGeocodingTask = new ReverseGeocodingTask(getApplicationContext());
                        reverseGeocodingTask.execute(mapTargetLocation);
                    }
                }
            }
            else{
                LatLng newPosition = new LatLng(address.latitude, address.longitude);
                double latDif = -33.980515 - mCurrentLocation.getLatitude();
                double lonDif = 18.482097 - mCurrentLocation.getLongitude();
                if(settingsChanged2) {
                    System.out.println("ReverseGeocodingTask  <<=>> "+"onLocationChanged latDif:"+latDif+"lonDif:"+lonDif);
                    newPosition = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                }
                if(mMap != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(newPosition));
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                    zoomed = true;
                    System.out.println("ReverseGeocodingTask  <<=>> "+"onLocationChanged 2 moveCamera  lat:"+mCurrentLocation.getLatitude() +" long:"+mCurrentLocation.getLongitude());
                    if(settingsChanged2) {
                        settingsChanged2 = false;
                        isMapMove = true;
                        System.out.println("ReverseGeocodingTask  <<=>> "+"settingsChanged2");
                    }
                }
            }
        }
        // Users with no driver key of any kind stop LocationManager updates after this fix;
        // drivers keep receiving them.
        if(user == null || (user.driverKey == null && user.driverBTeamKey == null && user.driverCTeamKey == null)) {
            stopLocationUpdates();
        }
    }
    /**
     * locationManager is only set by startLocationUpdates, which must have run first.
     */
    private void stopLocationUpdates(){
        locationManager.removeUpdates(this);
    }

    /**
     * Asks the network provider for updates throttled by MIN_TIME and MIN_DISTANCE. On API 23 and
     * later it returns quietly when neither fine nor coarse location is granted, so no updates
     * arrive until a later call after a grant.
     */
    private void startLocationUpdates()
    {
        System.out.println("---- onCreate");

        locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager != null) {
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, MIN_TIME,
                    MIN_DISTANCE, this);
        }
    }
    /**
     * Opens driving directions to the coordinates: in the Google Maps app when it is installed,
     * pinned to that package, otherwise as a web maps address opened by any handler.
     */
    public static void directionsButtonPressed(Context context, double lat, double lon, String description) {
        if(isGoogleMapsInstalled(context)) {
            Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:"+lat+","+lon+"&dirflg=d)");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
        }
        else{
            Uri gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&query="+lat+','
                    +lon);
            Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the fused provider's last location into mCurrentLocation without moving the camera.
     * Results are ignored on builds whose model name looks like an emulator, and with no address
     * chosen the map is marked as moved so the next idle reverse-geocodes. A failed read disables
     * the my-location button and checks driver settings.
     */
    public void getDriverLocation(){
        Log.i(TAG,"getDriverLocation  <<=>> ");

        try {
            if (locationPermissionGranted) {
                Log.i(TAG,"locationPermissionGranted  <<=>> ");
                fusedLocationProviderClient.getLastLocation().addOnCompleteListener(MapActivity.this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        if (task.isSuccessful()) {
                            Location driverLocation = task.getResult();
                            if(driverLocation!= null) {
                                if(RDUtils.buildModelContainsEmulatorHints(Build.MODEL) == false) {
                                    mCurrentLocation = driverLocation;
                                    Log.i(TAG,"onLocationChanged mCurrentLocation 3 <<=>> lat: "+driverLocation.getLatitude()+" long: "+driverLocation.getLongitude());
                                    if(address == null) {
                                        isMapMove = true;
                                    }
                                    Log.i(TAG, "driverLocation  <<=>> " + driverLocation);
                                }
                            }

                        } else {
                            Log.d(TAG, "Current location is null. Using defaults.");
                            Log.e(TAG, "Exception: %s", task.getException());
                            mMap.getUiSettings().setMyLocationButtonEnabled(false);
                            checkDriverLocationSettings();
                        }
                    }
                });
            }
        } catch(
                SecurityException e)

        {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    /**
     * Only for drivers: the permission request is made once per activity instance, while each call
     * reports the stored user's details and last cell prefix through
     * RDSlackManager.logDriverGpsError.
     */
    private void checkDriverLocationSettings() {
        if(RDUser.isUserDriver(getApplicationContext())) {
            if(locationAlertShown == false){
                locationAlertShown = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            }
            RDUser user = RDFileManager.getInstance().readUser(this.getApplicationContext());
            String userInfo = user.firstName+"\n"+user.surName+"\n"+user.mobilNo+"\n"+user.userId;
            RDSlackManager.logDriverGpsError(this.getApplicationContext(),userInfo,"\n"+"Driver has location settings off"+"\n"+prevLocationHash);
        }
    }
    /**
     * Runs once per install: when the firstlocation preference is unset and a geocoder exists, it
     * sets the preference, centres on mCurrentLocation at the current zoom, sets settingsChanged2
     * and reverse-geocodes the centre. Without a geocoder the preference stays unset, so it is
     * tried again on the next call.
     */
    private void updateFirstLocation() {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        boolean first = settings.getBoolean("firstlocation",false);
        if(!first) {
            if (Geocoder.isPresent()) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("firstlocation",true);
                editor.commit();
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation
                                .getLongitude()), zoom));
                System.out.println("ReverseGeocodingTask  <<=>> "+"updateFirstLocation");
                settingsChanged2 = true;
                LatLng mapTargetLocation = mMap.getCameraPosition().target;
                ReverseGeocodingTask reverseGeocodingTask = new ReverseGeocodingTask(getApplicationContext());
                reverseGeocodingTask.execute(mapTargetLocation);
            }
        }
    }

    /**
     * Resolves an autocomplete row into a full address through a Places details request for the
     * address components, name, coordinates and formatted address; the token argument is not
     * placed on the request, and a fresh session token is made right after sending it.
     */
    private void getCoordinates(MapAutoCompleteRow row, AutocompleteSessionToken token) {

        List<Place.Field> placeFields = Arrays.asList (Place.Field.ADDRESS_COMPONENTS,Place.Field.NAME,Place.Field.LAT_LNG,Place.Field.ADDRESS);
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(row.addressPlaceID,placeFields);
        Task<FetchPlaceResponse> task = placesClient.fetchPlace(request);
        task.addOnSuccessListener(response -> {
            // A new RDAddress replaces the selection, so fields the place does not supply stay
            // null.
            address = new RDAddress();
            Place place = response.getPlace();
            if(place.getName() != null) {
                address.place_name = place.getName();
            }
            // Coordinates are copied only when the latitude is non-zero; otherwise the new address
            // keeps its default coordinates.
            if(place.getLatLng().latitude != 0) {
                Double latitude = place.getLatLng().latitude;
                Double longitude = place.getLatLng().longitude;
                address.latitude = latitude;
                address.longitude = longitude;
                Log.i(TAG,"Place found: "+address.latitude+" "+address.longitude);
            }
            List<AddressComponent> components = place.getAddressComponents().asList();
            for(AddressComponent component : components) {
                System.out.println("componrnts >>  " + component.getTypes().get(0));
                // Only each component's first type is matched. Example: a component typed
                // locality, political is read as locality and stored in province. Later components
                // overwrite earlier ones, so town ends with whichever of sublocality_level_1 or
                // administrative_area_level_2 comes last.
                String type = component.getTypes().get(0);

                System.out.println("componrnts type " + type);
                if(type.equalsIgnoreCase("street_number")) {
                    address.streetNumber = component.getName();
                    Log.i(TAG,"street_number: "+component.getName() + " " +component.getShortName());
                }
                else if(type.equalsIgnoreCase("route")) {
                    address.streetName = component.getName();
                    Log.i(TAG,"route: "+component.getName() + " " +component.getShortName());
                }
                else if(type.equalsIgnoreCase("sublocality_level_1")) {
                    address.town = component.getName();
                    Log.i(TAG,"sublocality_level_1: "+component.getName() + " " +component.getShortName());
                }
                else if(type.equalsIgnoreCase("administrative_area_level_1")) {
                    address.province = component.getName();
                    Log.i(TAG,"administrative_area_level_1: "+component.getName() + " " +component.getShortName());
                }
                else if(type.equalsIgnoreCase("administrative_area_level_2")) {
                    address.town = component.getName();
                    Log.i(TAG,"administrative_area_level_2: "+component.getName() + " " +component.getShortName());
                }
                else if(type.equalsIgnoreCase("sublocality_level_2")) {
                    address.suburb = component.getName();
                    Log.i(TAG,"sublocality_level_2: "+component.getName() + " " +component.getShortName());
                }
                else if(type.equalsIgnoreCase("locality")) {
                    address.province = component.getName();
                    Log.i(TAG,"locality: "+component.getName() + " " +component.getShortName());
                }
                else if(type.equalsIgnoreCase("postal_code")) {
                    address.postal_code = component.getName();
                    Log.i(TAG,"postal_code: "+component.getName() + " " +component.getShortName());
                }

            }
            // When Places gave no street number, the one onItemClick parsed from the prediction
            // text is used.
            if(address != null && address.streetNumber == null && row.address != null && row.address.streetNumber != null){
                address.streetNumber = row.address.streetNumber;
            }
            String finalAddress = RDAddress.addressToAddressKey(address);
            if(address != null) {

                address_text.setText(finalAddress);
                address_text.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.GONE);
                searchEditText.setText("");
            }
            // The label shows the new address, the list falls back to saved rows for the next
            // search, the camera jumps to the place at zoom 18 and an analytics event is logged.
            address_button.setVisibility(View.VISIBLE);
            isAutocompleted = true;
            isPreset = false;
            mAdapter.tableRows = MapAutoCompleteRow.copyList(preSelectedAddressRows);
            tableRows = MapAutoCompleteRow.copyList(preSelectedAddressRows);
            System.out.println("tableRows  <<=>>  preSelectedAddressRows" +preSelectedAddressRows.size());
            mAdapter.notifyDataSetChanged();
            movePosition();
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("tap_auto_complete_address", null);

        }).addOnFailureListener((exception) -> {
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Log.e(TAG, "Place not found: " + exception.getMessage());
                int statusCode = apiException.getStatusCode();
            }
        });
        this.token = AutocompleteSessionToken.newInstance();

    }

    @Override
    public void onCameraIdle() {
        if(isMapMove && !isDriver) {
            showAddressText(true);
            LatLng mapTargetLocation = mMap.getCameraPosition().target;
            Location mapLocation = new Location("gps");
            mapLocation.setLatitude(mapTargetLocation.latitude);
            mapLocation.setLongitude(mapTargetLocation.longitude);
            System.out.println("ReverseGeocodingTask  <<=>> "+"onCameraIdle");
            ReverseGeocodingTask reverseGeocodingTask = new ReverseGeocodingTask(this);
            reverseGeocodingTask.execute(mapTargetLocation);
        }
    }
    /**
     * Jumps the camera to zoom 18 on the chosen address, or on mCurrentLocation when there is
     * none.
     */
    public void movePosition(){
        if(address != null) {
            LatLng newPosition = new LatLng(address.latitude, address.longitude);
            Log.i(TAG,"newPosition: <<=>> "+newPosition+" lat " +address.latitude+" long"+address.longitude);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(address.latitude, address.longitude), 18.0f));
        }
        else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation
                            .getLongitude()), 18.0f));
        }
        System.out.println("ReverseGeocodingTask  <<=>> "+"movePosition moveCamera");
    }
    /**
     * Asks RDRatingsPushReminder for pending reminders, but only while no prompt is showing and
     * the stored user has an id.
     */
    private void checkForRatings() {
        if (!isShowingRating) {
            RDUser currentUser = RDFileManager.getInstance().readUser(getApplicationContext());
            if (currentUser != null && currentUser.userId != null) {
                RDRatingsPushReminder.fetchRatingsPushReminders(currentUser.userId, getApplicationContext());
            }
        }
    }

    /**
     * Turns a camera position into address text. doInBackground runs on a worker thread, builds a
     * new address and stores it in the activity's address field; onPostExecute runs on the main
     * thread, hides the spinner, shows the close button and replaces the label only when text was
     * produced.
     */
    private class ReverseGeocodingTask extends AsyncTask<LatLng, Void, String> {
        Context mContext;

        public ReverseGeocodingTask(Context context){
            super();
            mContext = context;
        }

        @Override
        protected String doInBackground(LatLng... params) {
            Geocoder coder = new Geocoder(mContext, Locale.getDefault());
            List<Address> addresses ;
            double lat = params[0].latitude;
            double lon = params[0].longitude;
            Log.i(TAG,"ReverseGeocodingTask <<=>> lat:"+lat+" long:"+lon);

            try {
                // At most one result is requested; an IOException, such as no network, leaves the
                // list null, so an empty string is returned and the label keeps its old text.
                addresses = coder.getFromLocation(lat, lon, 1);
            } catch (IOException ex) {

                ex.printStackTrace();
                Log.i(TAG,"doInBackground <<=>> E"+ex.getLocalizedMessage());
                addresses = null;
            }

            String addressName = "";
            if (null != addresses && addresses.size() > 0){
                address = new RDAddress();
                Address addr = addresses.get(0);
                address.streetNumber = addr.getSubThoroughfare();
                address.streetName = addr.getThoroughfare();
                address.suburb = addr.getSubLocality();
                // Without a sub-locality, the suburb is the second comma-separated part of the
                // first address line minus its first character, the space after the comma.
                // Example: 12 Oak Street, Parkview, Springs gives Parkview.
                if(address.suburb == null) {
                    String addressLine = addr.getAddressLine(0);
                    String[] addressComponents = addressLine.split(",");
                    if(addressComponents.length > 1) {
                        String suburb = addressComponents[1].substring(1);

                        if(address.streetNumber == null || suburb.contains(address.streetNumber) || suburb.contains(address.streetNumber)){
                            address.suburb = suburb;
                        }
                        else {
                            address.suburb = suburb;
                        }
                    }
                }
                address.town = addr.getLocality();
                address.province = addr.getAdminArea();
                address.longitude = lon;
                address.latitude = lat;
                // Each present part is followed by a space and absent parts vanish. Example:
                // number 12, street Oak Street, no suburb, town Springs, province North gives 12
                // Oak Street Springs North.
                String streetNumber = address.streetNumber != null ? address.streetNumber+" " : "";
                String streetName = address.streetName != null ? address.streetName+" " : "";
                String suburb = address.suburb != null ? address.suburb+" " : "";
                String town = address.town != null ? address.town+" " : "";
                String province = address.province != null ? address.province : "";

                addressName = String.format("%s%s%s%s%s",streetNumber,streetName, suburb, town, province);
            }

            Log.i(TAG,"ReverseGeocodingTask <<=>>  "+addressName);

            return addressName;
        }

        @Override
        protected void onPostExecute(String addressText) {
            mProgressCircle.setVisibility(View.INVISIBLE);
            close_btn.setVisibility(View.VISIBLE);
            if(!addressText.equals("")) {address_text.setText(addressText);}
            Log.i(TAG,"onPostExecute <<=>> E"+addressText);
        }
    }

    /**
     * Like getDriverLocation, but a usable fix also becomes lastKnownLocation and, after 100 ms,
     * the camera centre at the current zoom. A driver with a driverKey or driverBTeamKey and no
     * fix gets showLocationAlert set. A failed read checks driver settings and disables the
     * my-location button.
     */
    public void getDeviceLocation() {
        Log.i(TAG,"getDeviceLocation: 1 ");
        try {
            if (locationPermissionGranted) {
                Log.i(TAG,"getDeviceLocation  <<=>> locationPermissionGranted");
                // Get the most recent location of the device, which may be null
                fusedLocationProviderClient.getLastLocation().addOnCompleteListener(MapActivity.this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        if (task.isSuccessful()) {
                            Location driverLocation = task.getResult();
                            if(driverLocation!= null) {
                                if(!RDUtils.buildModelContainsEmulatorHints(Build.MODEL)) {
                                    lastKnownLocation = task.getResult();
                                    mCurrentLocation = lastKnownLocation;
                                    Log.i(TAG,"getDeviceLocation mCurrentLocation 1 <<=>> lat: "+lastKnownLocation.getLatitude()+" long: "+lastKnownLocation.getLongitude());

                                }
                            }
                            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                            if(driverLocation == null && showLocationAlert == false && user != null && (user.driverBTeamKey !=null || user.driverKey != null)) {
                                showLocationAlert = true;
                            }

                            Log.i(TAG,"getDeviceLocation  <<=>> "+lastKnownLocation);
                            if(lastKnownLocation!= null) {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())));
                                        mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                                        System.out.println("ReverseGeocodingTask  <<=>> "+"getDeviceLocation moveCamera");
                                    }
                                }, 100);
                            }

                        } else {
                            Log.d(TAG, "Current location is null. Using defaults.");
                            Log.e(TAG, "Exception: %s", task.getException());
                            checkDriverLocationSettings();
                            mMap.getUiSettings().setMyLocationButtonEnabled(false);
                        }
                    }
                });

            }
        } catch(
                SecurityException e)

        {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    /**
     * Counts location services as on when either the GPS or the network provider is enabled; a
     * provider whose check throws counts as off. The result goes to updateLocation.
     */
    private void checkLocationPermissionState(Context context) {
        System.out.println("updateLocation  1");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        locationServicesEnabled = true;
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (!gps_enabled && !network_enabled) {
            locationServicesEnabled = false;
        }
        updateLocation();
    }

    /**
     * Provider status changes are ignored; only onLocationChanged acts on location data.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void getLocationPermission() {
        /*
         * Request location permission; the result is handled in
         * onRequestPermissionsResult.
         */
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // With fine location granted, both location reads start, but only when mapType is set
            // and it is not an on-demand map that already has an address.
            locationPermissionGranted = true;
            if (mapType != null && ((!mapType.equals("OnDemandCollectionMap") && !mapType.equals("OnDemandDeliveryMap")) || address == null)) {
                getDeviceLocation();
                getDriverLocation();
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }
    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which is read as
     * not installed.
     */
    public static boolean isGoogleMapsInstalled(Context context)
    {
        try
        {
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * The flag is reset first and set again only for this class's request code with a first result
     * granted, which also marks the map as moved; updateLocationUI then runs for any request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationPermissionGranted = false;
        if(requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted = true;
                isMapMove = true;
            }
        }
        updateLocationUI();
    }
    /**
     * For a Places prediction, a missing street number is first taken from the digits of
     * streetAddress, then the place details are fetched. Example: 12A Oak Street gives 12; Oak
     * Street gives an empty string, whose parse fails and is only printed. A saved row is used
     * directly and the camera moves to it. Either way the list closes.
     */
    @Override
    public void onItemClick(MapAutoCompleteRow b) {
        System.out.println("onItemClick Activity <<=>> ");
        if(isAutocompleted) {
                if (b.address == null || b.address.streetNumber == null) {
                    int streetNo = 0;
                    try {
                        streetNo = Integer.parseInt(streetAddress.replaceAll("[^0-9]", ""));
                        if(b.address == null) {
                            b.address = new RDAddress();
                        }
                        b.address.streetNumber = String.valueOf(streetNo);
                    } catch (NumberFormatException nfe) {
                        System.out.println("Could not parse " + nfe);
                    }

                }
                    getCoordinates(b, token);
        }
        else {
            System.out.println("isPreset <<=>> ");
            address = b.address;
            String finalAddress = RDAddress.addressToAddressKey(address);
            address_text.setText(finalAddress);
            showAddressText(true);
            movePosition();
        }
        toggleAutoCompleteRecycler(false);
    }
    /**
     * Starts a Places autocomplete query. Both row lists are emptied first, so the list is blank
     * until the response arrives. The request is biased to bounds, measured from
     * lastKnownLocation, limited to ZA and tied to the session token, all set in onMapReady, which
     * must have run. Each prediction becomes a row with a bold title, plain detail and place id,
     * and the adapter switches to a copy of the new rows.
     */
    private void fetchAutoSuggestions(String filterText) {
        tableRows.clear();
        auto_complete_tableRows.clear();
        mAdapter.notifyDataSetChanged();

        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().
                setLocationBias(bounds)
                .setOrigin(new LatLng(lastKnownLocation.getLatitude(),lastKnownLocation.getLongitude()))
                .setCountries("ZA")
                .setSessionToken(token).setQuery(filterText).build();

        placesClient.findAutocompletePredictions(request).addOnSuccessListener(response -> {

            for(AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                Log.i(TAG,prediction.getPlaceId());
                MapAutoCompleteRow addressRow = new MapAutoCompleteRow();

                streetAddress = prediction.getFullText(STYLE_NORMAL).toString();
                addressRow.addressDetail = prediction.getSecondaryText(STYLE_NORMAL);
                addressRow.addressTitle = prediction.getPrimaryText(STYLE_BOLD);
                addressRow.addressPlaceID = prediction.getPlaceId();
                auto_complete_tableRows.add(addressRow);

                Log.i(TAG,">>>>>>> "+addressRow.addressTitle+" "+prediction.getFullText(STYLE_NORMAL));
            }
            isAutocompleted = true;
            isPreset = false;
            mAdapter.tableRows = MapAutoCompleteRow.copyList(auto_complete_tableRows);
            tableRows =  MapAutoCompleteRow.copyList(auto_complete_tableRows);
            System.out.println("tableRows  <<=>>  auto_complete_tableRows" +auto_complete_tableRows.size());
            mAdapter.notifyDataSetChanged();

        }).addOnFailureListener((exception) -> {
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Log.e(TAG, ">>>>>>> Place not found: " + apiException.getStatusCode()+"  "+apiException.getLocalizedMessage());
            }
        });
    }

    /**
     * Switches between search mode and map mode; isMapMove is cleared so the camera's reaction
     * does not geocode. Opening focuses the edit box, shows the keyboard after 100 ms and hides
     * the map buttons; closing hides the keyboard and the list, restores the buttons, shows the
     * search icon only for customers and leaves the clear icons gone.
     */
    private void toggleAutoCompleteRecycler(boolean turnOn) {
        showRecycler = turnOn;
        isMapMove = false;
        final InputMethodManager imm = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);

        if(turnOn) {
            if (imm != null) {
                searchEditText.requestFocus();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                        System.out.println("showSoftInput <<=>> ");
                    }
                }, 100);

            }
            showAddressText(false);
            auto_complete_RecyclerView.setVisibility(View.VISIBLE);
            use_destination_button.setVisibility(View.GONE);
            map_location_icon.setVisibility(View.GONE);
            close_btn_icon.setVisibility(View.GONE);
            close_btn.setVisibility(View.GONE);
            close_btn_background.setVisibility(View.GONE);
            use_destination_background.setVisibility(View.GONE);
            clear_address_icon_border.setVisibility(View.VISIBLE);
            clear_address_icon.setVisibility(View.VISIBLE);
            System.out.println("auto_complete_RecyclerView <<=>>  show");

        }
        else{
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            System.out.println("hideSoftInput <<=>> ");
            close_btn_icon.setVisibility(View.VISIBLE);
            close_btn.setVisibility(View.VISIBLE);
            close_btn_background.setVisibility(View.VISIBLE);
            auto_complete_RecyclerView.setVisibility(View.GONE);
            use_destination_button.setVisibility(View.VISIBLE);
            map_location_icon.setVisibility(View.VISIBLE);
            use_destination_background.setVisibility(View.VISIBLE);
            if(isDriver == false) {
                search_icon.setVisibility(View.VISIBLE);
            }
            clear_address_icon.setVisibility(View.VISIBLE);
            clear_address_icon_border.setVisibility(View.VISIBLE);
            clear_address_icon_border.setVisibility(View.GONE);
            clear_address_icon.setVisibility(View.GONE);
            System.out.println("auto_complete_RecyclerView <<=>>  hide");
        }
    }

    private void hidKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        System.out.println("onKeyUp <<=>> "+keyCode +" "+event);
        // The Enter key closes the search list before the default key handling.
        if(keyCode == KeyEvent.KEYCODE_ENTER){
            toggleAutoCompleteRecycler(false);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Starts a Branch session on the current intent's data with its own callback: error-free
     * referring parameters go through parseData, and the latest and first referring parameters are
     * logged.
     */
    private void processBranchLink() {
        Log.i(TAG, "processBranchLink <<=>> linkProperties ");
        Branch.sessionBuilder(this).withCallback(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i(TAG, "linkProperties  onInitFinished " + referringParams.toString());
                    parseData(referringParams.toString());
                }
                else {
                    Log.i(TAG, "error <<=>> linkProperties " + error.getMessage());
                }
            }
        }).withData(getIntent().getData()).init();
        Log.i(TAG, "getLatestReferringParams <<=>> linkProperties " + Branch.getInstance().getLatestReferringParams().toString());
        Log.i(TAG, "getFirstReferringParams <<=>> linkProperties " + Branch.getInstance().getFirstReferringParams().toString());
    }

    /**
     * Turns Branch link data into a deep link. linkData.get throws JSONException when storeKey is
     * absent, so such data ends in the catch block and sets nothing; the other keys use opt and
     * may be missing. A store key differing from the last one handled becomes deepLink, an
     * analytics event named after the campaign is logged with store, user and campaign details,
     * and the store screens open. Repeating the same key does nothing, so callbacks from both
     * onStart and onNewIntent open the store once.
     */
    private void parseData(String data) {
        Log.w(TAG, "linkProperties parseData :>>>>> " + data);
        try {
            JSONObject linkData = (JSONObject) new JSONTokener(data).nextValue();
            if (linkData != null) {
                Log.w(TAG, "linkProperties:>>>>> " + linkData);
                RDDeepLink link = new RDDeepLink();
                if (linkData.get("storeKey") != null) {
                    String storeKey = (String) linkData.get("storeKey");
                    if (storeKey != null) {
                        link.storeKey = storeKey;
                        Log.w(TAG, "linkProperties:>>>>> storeKey : " + storeKey);
                    }
                }
                String superSectionId = (String) linkData.opt("superSectionId");
                Log.w(TAG, "linkProperties:>>>>> superSectionId : " + superSectionId);
                if (superSectionId != null) {
                    link.superSectionId = superSectionId;
                }
                String sectionId = (String) linkData.opt("sectionId");
                Log.w(TAG, "linkProperties:>>>>> sectionId : " + sectionId);
                if (sectionId != null) {
                    link.sectionId = sectionId;
                }
                String itemId = (String) linkData.opt("itemId");
                Log.w(TAG, "linkProperties:>>>>> itemId : " + itemId);
                if (itemId != null) {
                    link.itemId = itemId;
                }
                String campaign = (String) linkData.opt("campaign");
                Log.w(TAG, "linkProperties:>>>>> campaign : " + campaign);
                if (campaign != null) {
                    link.campaign = campaign;
                }
                String storeName = (String) linkData.opt("storeName");
                Log.w(TAG, "linkProperties:>>>>> storeName : " + storeName);
                if (storeName != null) {
                    link.storeName = storeName;
                }
                RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                Bundle bundle = new Bundle();
                if (link.storeKey != null) {
                    bundle.putString("storeKey", link.storeKey);
                }
                if (user != null && user.userId != null) {
                    bundle.putString("userId", user.userId);
                    if (user.firstName != null && user.surName != null) {
                        bundle.putString("userName", user.firstName + " " + user.surName);
                    }
                }
                if (link.campaign != null) {
                    bundle.putString("campaign", link.campaign);
                }
                if (link.storeName != null) {
                    bundle.putString("storeName", link.storeName);
                }
                if (link.storeKey != null && !link.storeKey.equals(storKeyBranchLink)) {
                    deepLink = link;
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    Log.w(TAG, "linkProperties:>>>>> deepLink.storeKey : " + deepLink.storeKey);
                    mFirebaseAnalytics.logEvent(link.campaign, bundle);
                    if (deepLink.storeKey != null) {
                        storKeyBranchLink = deepLink.storeKey;
                        pushStore();
                    }
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "linkProperties:>>>>> e : " + e);
            e.printStackTrace();
        }
    }

    private RDDeepLink processPushNotificationDeepLink(String deepLinkString) {
        return RDDeepLink.deepLinkToModelFromArray(Arrays.asList(deepLinkString.replace("takeAway://", "").replace("takeAwayPP://", "").split("/")), getApplicationContext());
    }

    /**
     * Logs each extra of the activity's current intent, read through getIntent(), after the
     * prefix; values that are not strings log as null because getString returns null for them.
     */
    private void logIntent(Intent intent, String prefix) {
        if (getIntent().getExtras() != null && getIntent().getExtras().keySet() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Log.i("linkProperties:", prefix + key + " = " + getIntent().getExtras().getString(key));
            }
        }
    }

    /**
     * Needs an address. If none is saved yet the current one is added, then RDStoresActivity opens
     * with CLEAR_TOP, carrying the intent's extras and the deep link as JSON; deepLink is cleared
     * before the start.
     */
    private void pushStoresWithDeepLink(Intent intent) {
        logIntent(intent, "pushStoresWithDeepLink");
        if (address != null) {
            if (RDFileManager.getInstance().readAddress(getApplicationContext()) == null) {
                RDFileManager.getInstance().addAddress(address, getApplicationContext());
            }
            Intent storesIntent = new Intent(getApplicationContext(), RDStoresActivity.class);
            storesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (intent.getExtras() != null) {
                storesIntent.putExtras(intent.getExtras());
            }
            storesIntent.putExtra("deepLink", new Gson().toJson(deepLink));
            deepLink = null;
            startActivity(storesIntent);
        }
    }

    /**
     * Finishes setup once the map exists. Order matters: the Places client and session token must
     * exist before any search, updateMapUI needs mMap, and lastKnownLocation and mCurrentLocation
     * get a fallback, the stored address or a fixed coordinate, so later camera and geocode code
     * can dereference them.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnCameraIdleListener(this);
        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        placesClient = Places.createClient(this);
        Log.i(TAG,"onMapReady <<=>> linkProperties ");
        getLocationPermission();
        updateMapUI();
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        // The on-demand maps read their address from the user record again, as onCreate did.
        if(mapType != null && mapType.equals("OnDemandDeliveryMap") && user.deliveryAddress != null){address = user.deliveryAddress;}
        if(mapType != null && mapType.equals("OnDemandCollectionMap") && user.collectionAddress != null){address = user.collectionAddress;}

        if(address != null) {defaultLocation = new LatLng(address.latitude, address.longitude);}
        else{defaultLocation = new LatLng(-33.980515, 18.463526);}
        if(lastKnownLocation == null) {
            lastKnownLocation = new Location("");
            lastKnownLocation.setLatitude(defaultLocation.latitude);
            lastKnownLocation .setLongitude(defaultLocation.longitude);
        }
        if(mCurrentLocation == null) {
            mCurrentLocation = lastKnownLocation;
        }
        Log.i(TAG,"onMapReady 2 <<=>> lat: "+lastKnownLocation.getLatitude()+" long: "+lastKnownLocation.getLongitude());
        token = AutocompleteSessionToken.newInstance();
        Log.i(TAG, "lastKnownLocation"+lastKnownLocation);

        // These bounds become the location bias of every autocomplete request sent by
        // fetchAutoSuggestions.
        bounds = RectangularBounds.newInstance(
                new LatLng(lastKnownLocation.getLatitude() - 33.980515,18.482097),
                new LatLng(lastKnownLocation.getLatitude(),lastKnownLocation.getLongitude()));

        // After 1 s the camera moves to lastKnownLocation, possibly refreshed by then by
        // getDeviceLocation, at the role's zoom; updateFirstLocation follows at 2 s.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                System.out.println("ReverseGeocodingTask  <<=>> "+"onMapReady moveCamera");
            }
        }, 1000);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                updateFirstLocation();
            }
        }, 2000);
        updateMyLocationButton();
        // Classifies camera moves for customers: a gesture shows the spinner, hides the close and
        // clear controls and sets isMapMove; a move from the map's own controls, such as the
        // my-location button, also sets it; an app-started animation clears it, so moves made by
        // code are not reverse-geocoded.
        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                if(!isDriver) {
                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        Log.d(TAG, "REASON_GESTURE");
                        isMapMove = true;
                        mProgressCircle.setVisibility(View.VISIBLE);
                        clear_address_icon.setVisibility(View.GONE);
                        clear_address_icon_border.setVisibility(View.GONE);
                        close_btn.setVisibility(View.GONE);
                    } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
                        Log.d(TAG, "REASON_API_ANIMATION");
                        isMapMove = true;
                    } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
                        Log.d(TAG, "REASON_DEVELOPER_ANIMATION");
                        isMapMove = false;
                    }
                }
            }
        });
        if(applicationAddress != null){String finalAddress = RDAddress.addressToAddressKey(address);address_text.setText(finalAddress);
            showAddressText(true);
        }
        System.out.println("updateLocation  2");
        // Location services are checked last, once the map and the alert container are in place.
        checkLocationPermissionState(getApplicationContext());
    }
    /**
     * For customers only. Showing puts up the address label and its button and hides the edit box.
     * Hiding turns the label into an editable box seeded with the label's text, with
     * skipAuToSuggestion set so that copied text does not start a Places query, and gives it
     * focus.
     */
    private void showAddressText(boolean show){
        if(!isDriver) {
            if (show) {
                address_button.setVisibility(View.VISIBLE);
                address_text.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.GONE);
                System.out.println("showAddressText <<=>>  show");
            }
            else {
                address_button.setVisibility(View.GONE);
                address_text.setVisibility(View.INVISIBLE);
                skipAuToSuggestion = true;
                searchEditText.setText(address_text.getText());
                searchEditText.setVisibility(View.VISIBLE);
                searchEditText.requestFocus();
                System.out.println("showAddressText <<=>> hide");
            }
        }
    }
    /**
     * Moves the map's my-location button to the bottom with pixel margins of 30 top, 14 right and
     * 250 bottom, and turns the my-location layer on only when fine or coarse location is granted.
     * Nothing happens when the map view or the looked-up view is missing.
     */
    private void updateMyLocationButton(){
        int locationButtonID = Integer.parseInt("1");
        int locationButtonTopID = Integer.parseInt("2");
        if (mapView != null && mapView.findViewById(locationButtonID) != null) {
            System.out.println("locationButton <<=>> ");
            // Get the button view
            View locationButton = ((View) mapView.findViewById(locationButtonID).getParent()).findViewById(locationButtonTopID);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    locationButton.getLayoutParams();
            // move the button from the top to the bottom of the map
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            layoutParams.setMargins(0, 30, 14, 250);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Deletes the saved address at position from every list and from storage. Each removal checks
     * its list's size first, so an out-of-range position is skipped per list.
     * preSelectedAddressRows is left alone when the adapter's tableRows is that same list object,
     * compared by reference. Storage is addressed through the same position in the address index,
     * so all lists must share one order.
     */
    public void deletePreSelectedAddress(int position){
        System.out.println("updatePreSelectedAddresses  <<=>> " +preSelectedAddresses.size());

        if(preSelectedAddresses.size() > position) {
            preSelectedAddresses.remove(position);
        }
        if(preSelectedAddressRows.size() > position && mAdapter.tableRows != preSelectedAddressRows) {
            preSelectedAddressRows.remove(position);
        }
        if(tableRows.size() > position) {
            tableRows.remove(position);
        }
        RDFileManager fm = RDFileManager.getInstance();
        List<String> addresses = fm.readAddressIndex(this);
        System.out.println("updatePreSelectedAddresses  <<=>> " +preSelectedAddresses.size());

        if(addresses.size() > position) {
            String addressIndex = addresses.get(position);
            fm.removeAddress(addressIndex,this);
        }
    }

    /**
     * Rebuilds the saved rows from storage in stored order, skipping null entries. Example: number
     * 12, street Oak Street, suburb Parkview, town Springs gives title 12 Oak Street and detail
     * Parkview Springs. A null result from storage leaves the old rows in place.
     */
    private void getSavedAddresses(){
        List<RDAddress> addresses = RDFileManager.getInstance().getAddresses(MapActivity.this);
        if(addresses != null) {
            preSelectedAddresses.clear();
            preSelectedAddressRows.clear();
            for (RDAddress address : addresses) {
                if (address != null) {
                        MapAutoCompleteRow row = new MapAutoCompleteRow();

                        String streetNumber = address.streetNumber != null ? address.streetNumber+" " : "";
                        String suburb = address.suburb != null ? address.suburb+" " : "";
                        String town = address.town != null ? address.town : "";

                        String streetName =  address.streetName;
                        row.addressTitle = new SpannableString(streetNumber + streetName);
                        row.addressDetail = new SpannableString(suburb + town);
                        row.address = address;
                        preSelectedAddressRows.add(row);
                        preSelectedAddresses.add(address);
                }
            }
        }
    }

    /**
     * Decides the driver button only for users with a driverKey, or a driverBTeamKey while
     * RDButtonsManager.isBTeamSubscribed is set; everyone else has it hidden. Any active or
     * pending order shows it and sets hasLoaded.
     */
    public void showADriverButtonNew() {
        RDUser user = RDFileManager.getInstance().readUser(this);
        Boolean showButton = false;
        if (user != null && (user.driverKey != null || (user.driverBTeamKey != null && RDButtonsManager.isBTeamSubscribed))) {
            // This branch is reached only with both lists empty, so of the checks below the one
            // testing two zero sizes is the one taken, and the button is hidden.
            if (RDButtonsManager.driverActiveOrders.size() <= 0 && RDButtonsManager.preDriverOrders.size() <= 0) {
                if (RDButtonsManager.driverActiveOrders.size() == 1) {
                    RDOrder activeOrder = RDButtonsManager.driverActiveOrders.get(0);
                    if (!activeOrder.orderStatus.equals("Driver Accepted") && !activeOrder.orderStatus.equals("Order Acceptance") && !activeOrder.orderStatus.equals("Order Placed")) {
                        if (RDButtonsManager.preDriverOrders.size() > 0) {
                            showNewDriverButtonNew(true);
                            System.out.println("------------------------ RDDriverButtonVis  ------------------------------- VISIBLE 2");
                        }
                    }
                    else {
                        System.out.println("------------------------ RDDriverButtonVis  ------------------------------- NOT VIS 1");
                        System.out.println("------------------------ RDDriverButtonVis  -------------------------------  " + activeOrder.orderStatus);
                        showNewDriverButtonNew(showButton);
                    }
                }
                else if (RDButtonsManager.driverActiveOrders.size() == 2) {
                    showNewDriverButtonNew(true);
                    System.out.println("------------------------ RDDriverButtonVis  ------------------------------- VIS 2");
                }
                else if (RDButtonsManager.preDriverOrders.size() > 0) {
                    showNewDriverButtonNew(true);
                    System.out.println("------------------------ RDDriverButtonVis  ------------------------------- VISIBLE 3");
                }
                else if (RDButtonsManager.driverActiveOrders.size() == 0 && RDButtonsManager.preDriverOrders.size() == 0) {
                    showNewDriverButtonNew(showButton);
                    System.out.println("------------------------ RDDriverButtonVis  ------------------------------- NOT VIS 3");
                }
                else if (hasLoaded && RDButtonsManager.driverActiveOrders.size() == 1 && RDButtonsManager.preDriverOrders.size() == 0) {
                    showNewDriverButtonNew(showButton);
                    System.out.println("------------------------ RDDriverButtonVis  ------------------------------- NOT VIS 4");
                }
            }
            else {
                System.out.println("------------------------ RDDriverButtonVis  ------------------------------- VISIBLE 1");
                hasLoaded = true;
                showNewDriverButtonNew(true);
            }
            if (RDButtonsManager.driverActiveOrders.size() > 0) {
                RDOrder activeOrder = RDButtonsManager.driverActiveOrders.get(0);
                System.out.println("------------------------ RDDriverButtonVis  active:" + RDButtonsManager.driverActiveOrders.size() + " preDriver:" + RDButtonsManager.preDriverOrders.size() + " status:" + activeOrder.orderStatus);
            }
            else {
                System.out.println("------------------------ RDDriverButtonVis  active:" + RDButtonsManager.driverActiveOrders.size() + " preDriver:" + RDButtonsManager.preDriverOrders.size());
            }
        }
        else {
            showNewDriverButtonNew(showButton);
        }
    }

    /**
     * Needs the buttons fragment and its views; showing also requires a driver with a driverKey or
     * driverBTeamKey, and hiding covers the button, its background and its border.
     */
    public void showNewDriverButtonNew(Boolean show) {
        RDUser user = RDFileManager.getInstance().readUser(this);
        if (buttonsFrag != null && buttonsFrag.driver_button != null) {
            if (show) {
                if (user != null && user.driverKey != null || user.driverBTeamKey != null) {
                    buttonsFrag.driver_button.setVisibility(View.VISIBLE);
                    buttonsFrag.driver_button_background.setVisibility(View.VISIBLE);
                    buttonsFrag.driver_button_border.setVisibility(View.VISIBLE);
                    System.out.println("------------------------ RDDriverButtonVis  ------------------------------- show");
                }
                else {
                    buttonsFrag.driver_button.setVisibility(View.INVISIBLE);
                    buttonsFrag.driver_button_background.setVisibility(View.INVISIBLE);
                    buttonsFrag.driver_button_border.setVisibility(View.INVISIBLE);
                }
            }
            else {
                buttonsFrag.driver_button.setVisibility(View.INVISIBLE);
                buttonsFrag.driver_button_background.setVisibility(View.INVISIBLE);
                buttonsFrag.driver_button_border.setVisibility(View.INVISIBLE);
                System.out.println("------------------------ RDDriverButtonVis  ------------------------------- hide");
            }
        }
    }

    /**
     * Signs in again with the email and password kept in userDefaults, only when both are
     * non-empty; on success it logs through RDSlackManager and refetches the signed-in user.
     */
    private void reSignIn() {
        Log.i("Sign in Hack ", "Sign in Hack Success reSignIn: ");
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        SharedPreferences settings = getApplication().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        String password = settings.getString("password", "");
        String email = settings.getString("email", "");
        if (password.length() > 0 && email.length() > 0) {
            Log.i("Sign in Hack", "Sign in Hack Success resignIn: " + settings.getString("email", ""));
            mAuth.signInWithEmailAndPassword(settings.getString("email", ""), settings.getString("password", ""))
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            Log.i("Sign in Hack ", "onComplete email: " + email);
                            if (!task.isSuccessful()) return;
                            RDSlackManager.logErrorToSlackWithTitle(getApplicationContext(), "Driver Activation Notification", "hack successfull " + email);
                            FirebaseUser currentUser = mAuth.getCurrentUser();
                            RDUser.getInstance().fetchUserWithId(currentUser.getUid(), getApplicationContext());
                        }
                    });
        }
    }

    public static ArrayList<RDStore> getStores() {
        return stores;
    }

    /**
     * Expands each store with non-zero coordinates into seven heat-map points, its centre and six
     * neighbours offset in latitude, longitude or both, so each store adds more weight and area
     * than one point would. The offset is a float literal widened to double, so it is close to,
     * not exactly, 0.0001. Example: a store at (10, 20) adds (10.0001, 19.9999), (9.9999, 19.9999)
     * and so on.
     */
    private List<LatLng> addLatLongs(List<RDStore> storesArray) {
        List<LatLng> latLongs1 = new ArrayList<>();
        for(RDStore store1 : storesArray) {
            if(store1.address != null && store1.address.latitude != 0 && store1.address.longitude != 0){
                double multiplier = 0.0001f;
                latLongs1.add(new LatLng(store1.address.latitude+multiplier, store1.address.longitude-multiplier));
                latLongs1.add(new LatLng(store1.address.latitude-multiplier, store1.address.longitude-multiplier));
                latLongs1.add(new LatLng(store1.address.latitude-multiplier, store1.address.longitude));
                latLongs1.add(new LatLng(store1.address.latitude, store1.address.longitude));
                latLongs1.add(new LatLng(store1.address.latitude+multiplier, store1.address.longitude));
                latLongs1.add(new LatLng(store1.address.latitude+multiplier, store1.address.longitude+multiplier));
                latLongs1.add(new LatLng(store1.address.latitude-multiplier, store1.address.longitude+multiplier));
            }
        }
        return latLongs1;
    }
    /**
     * Adds one marker per store with an address, titled with the store name and centred on its
     * coordinates, using the shop icon scaled to 60 by 60 pixels.
     */
    private void addStoreMarkers(List<RDStore> stores1) {
        BitmapDrawable bitmapdraw=(BitmapDrawable)getResources().getDrawable(R.drawable.shop_location);
        Bitmap b=bitmapdraw.getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, 60, 60, false);
        for(RDStore store1 : stores1) {
            if(store1.address != null){
                LatLng storeLocation = new LatLng(store1.address.latitude, store1.address.longitude);
                mMap.addMarker(new MarkerOptions().position(storeLocation).title(store1.name).
                        anchor(0.5f, 0.5f).
                        icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
            }
        }

    }

    /**
     * Loads /Stores once and keeps visible stores this user may see: all for a driver with a
     * driverCTeamKey or a Master user, otherwise those whose g prefix of hashPrecision characters
     * equals that prefix of the driver's key. Example with precision 5: driverKey abcdef12 gives
     * abcde, matching a store g of abcdexyz. driverBTeamKey wins when both keys exist; a user
     * without driver keys compares empty strings, so only stores whose g is missing or shorter
     * than the precision match.
     */
    private void fetchStores() {

        Map<String, Object> storesLists = new HashMap<>();

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("/Stores");
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                System.out.println("snapshot " + snapshot);
                stores.clear();

                if (snapshot.getValue() != null) {
                    {
                        for (DataSnapshot postSnapshot: snapshot.getChildren()) {
                            RDStore store = RDStore.storeToModel(postSnapshot);
                            if(!store.notVissible) {
                                ConfigManager configManager = ConfigManager.getInstance();
                                int hashPrecision = configManager.settings.hashPrecision;
                                RDUser currentUser = RDFileManager.getInstance().readUser(getApplicationContext());
                                String currentUserHash = "";
                                if(currentUser != null && currentUser.driverKey != null){currentUserHash = currentUser.driverKey.substring(0, hashPrecision);}
                                if(currentUser != null && currentUser.driverBTeamKey != null){currentUserHash = currentUser.driverBTeamKey.substring(0, hashPrecision);}
                                String storeHash = "";
                                if (store.g != null&& store.g.length() >= hashPrecision) {storeHash = store.g.substring(0, hashPrecision);}

                                boolean isCash = currentUser != null && currentUser.driverCTeamKey != null;
                                if(isCash ||storeHash.equals(currentUserHash)|| (currentUser != null && currentUser.type == RDUser.UserType.Master)) {stores.add(store);}
                            }
                        }
                        // The filled static list is drawn as the green heat map and the markers,
                        // and the B-team delivering listener starts afterwards.
                        addHeatMap(stores);
                        addStoreMarkers(stores);
                        listenBTeamHubsDelivering();
                    }

                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Keeps the red overlay in step with BTeamHubsDelivering, whose child keys are hub geohash
     * prefixes. A store joins the red set when its g prefix matches a key and the hub is unknown,
     * the user has neither driverKey nor driverBTeamKey, or the hub has onDemandIncATeam set. The
     * user is read once, when the listener is created.
     */
    public void listenBTeamHubsDelivering() {
        System.out.println("     >>> listenBTeamHubsDelivering  <<<    ");
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        bTeamHubsDeliveringRef = database.getReference("BTeamHubsDelivering/");
        bTeamHubsDeliveringListner = bTeamHubsDeliveringRef.addValueEventListener(new ValueEventListener() {
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ArrayList<String> deliveringHubHashes = new ArrayList<String>();
                List<RDStore> bTeamStores = new ArrayList<>();
                if (snapshot.getValue() != null) {
                    for(DataSnapshot uniqueKeySnapshot: snapshot.getChildren()){
                        deliveringHubHashes.add(uniqueKeySnapshot.getKey());
                    }
                }
                ConfigManager configManager = ConfigManager.getInstance();
                int hashPrecision = configManager.settings.hashPrecision;
                for(RDStore store : stores) {
                    if(store.g != null) {
                        String storeHash = store.g.substring(0, hashPrecision);
                        for(String hash : deliveringHubHashes) {
                            if (storeHash.equals(hash)) {
                                RDHub hub = (RDHub) _hubsDic.get(hash);
                                if((hub == null || (user.driverKey == null && user.driverBTeamKey == null)) || hub.onDemandIncATeam == true) {
                                    bTeamStores.add(store);
                                }
                            }
                        }
                    }
                }

                addRedHeatMap(bTeamStores);
            }
            @Override
            public void onCancelled(DatabaseError error) {
                System.out.println("------------------------  listenToCashOrders ERROR -------------------------------" +error.getMessage());
            }
        });
    }

    /**
     * Draws the green-to-yellow heat map with a 50 px radius at 40% opacity, colours starting at
     * intensities 0.2 and 0.4. HeatmapTileProvider rejects an empty data set, hence the size
     * check.
     */
    private void addHeatMap(List<RDStore> stores1) {

        if(tileHeatMapOverlay != null){tileHeatMapOverlay.clearTileCache();}

        List<LatLng> latLongs1 = addLatLongs(stores1);
        if(latLongs1.size() > 0) {
            int[] colors = {
                    Color.rgb(102, 225, 0), // green
                    Color.rgb(255, 255, 0) // yellow
            };

            float[] startPoints = {
                    0.2f, 0.4f
            };

            Gradient gradient = new Gradient(colors, startPoints);
            HeatmapTileProvider mProvider = new HeatmapTileProvider.Builder()
                    .data(latLongs1)
                    .gradient(gradient)
                    .radius(50)
                    .opacity(0.4)
                    .build();
            tileHeatMapOverlay = mMap.addTileOverlay(new TileOverlayOptions().tileProvider(mProvider));
        }
    }
    /**
     * Replaces the red overlay: the old one is removed first, then a single-colour red heat map
     * with a 40 px radius at 60% opacity is added for the given stores; with no stores no new
     * overlay is added.
     */
    private void addRedHeatMap(List<RDStore> stores1) {
        if(tileRedHeatMapOverlay != null){tileRedHeatMapOverlay.clearTileCache(); tileRedHeatMapOverlay.remove();}

        List<LatLng> latLongs1 = addLatLongs(stores1);
        if(latLongs1.size() > 0) {
            int[] colors = {
                    Color.rgb(255, 0, 0) // red
            };

            float[] startPoints = {
                    0.4f
            };

            Gradient gradient = new Gradient(colors, startPoints);
            HeatmapTileProvider mProvider = new HeatmapTileProvider.Builder()
                    .data(latLongs1)
                    .gradient(gradient)
                    .radius(40)
                    .opacity(0.6)
                    .build();
            tileRedHeatMapOverlay = mMap.addTileOverlay(new TileOverlayOptions().tileProvider(mProvider));
        }
    }
}
