/*
 * Shows one store's menu screen: a header with the store's image, logo, distance, delivery time
 * and fee, a banner carousel, a list of items from the first section of the first super section,
 * and a search overlay. Data arrives mainly through local broadcasts that onCreate registers and
 * onDestroy removes. The fetchStore receiver takes the store and runs distance, version and zone
 * checks before setUpStoreUI, and the fetchSuperSectionUserMenuWithKey receiver reads the saved
 * menu file, builds banners, section rows and tile rows, and binds the item adapter. The fields
 * store, menu, superSections, sectionRows and tileRow are shared state that these receivers
 * overwrite in place. Main-looper timers drive banner rotation every 8 seconds, a store re-fetch
 * every timeLapse milliseconds while visible, and a sign-out and sign-in again if no store data
 * arrives within 30 seconds.
 */
package com.valtavia.e2me.SuperSection;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Alerts.AlertPlayStoreActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSuperSection.RDAddSuperSectionActivity;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.Drawer.RDDrawerFrag;
import com.valtavia.e2me.EditMenu.Banner.RDBanner;
import com.valtavia.e2me.EditMenu.Banner.RDBannerAdapter;
import com.valtavia.e2me.GeoHash;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemAdapter;
import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.Item.RDSectionTile;
import com.valtavia.e2me.Item.RDSectionTileRow;
import com.valtavia.e2me.MenuSearch.MenuSearchFrag;
import com.valtavia.e2me.MenuSearch.MenuSearchGroupAdapter;
import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDAddBanner;
import com.valtavia.e2me.RDButtonsFrag;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDDriversAtFullCapacityFrag;
import com.valtavia.e2me.RDDriversAvailableFrag;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDHub;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDAreaNoSupportedActivity;
import com.valtavia.e2me.Stores.RDItemTileRow;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the click listener for three adapters: list items (onItemClick), search results
 * (onSearchItemClick) and banners (onScrollItemRowClick). List items and search results open
 * OptionsActivity, and banners open ItemsActivity.
 */
public class RDSuperSpecialsActivity extends AppCompatActivity implements ItemAdapter.OnItemClickListener, MenuSearchGroupAdapter.OnItemClickListener, RDBannerAdapter.OnItemClickListener {

    /**
     * The store shown on this screen. It is first read from the launching intent's JSON, then
     * replaced by the fetchStore receiver, and by fetchStoreWithKey only when the open state
     * changes. Most methods dereference it, so the menu and item paths rely on it being set first.
     */
    public RDStore store;
    /**
     * Pending link target, from the intent extra or from parseData. pushItemFromDeepLink consumes
     * it after the menu arrives and then sets it back to null.
     */
    public RDDeepLink deepLink;
    private ProgressBar mProgressCircle;
    /**
     * Screen width in pixels, read from the userDefaults preferences and 0 when not stored. Every
     * header, banner and item image height is derived from half of it.
     */
    private float widthPixels;
    /**
     * One row per displayed section. createTileRows clears and refills it, and the search fragment
     * receives the same list, both at creation and through the static MenuSearchFrag.sectionList.
     */
    private List<RDSectionRow> sectionRows = new ArrayList();
    private TextView section_title;
    private TextView distance_time_label;
    private ImageView item_image_view;
    private ImageView item_image_view2;
    private ItemAdapter mAdapter;
    /**
     * Decor view background captured in onCreate. It is used as the clear drawable of the second
     * blur view and is handed to the search fragment.
     */
    private Drawable windowBackground = null;
    private RDDrawerFrag drawerFrag;
    private Button menu_button;
    private Button menuicon;
    private View drawer_dimV;
    private ImageView logo;
    private View logo_border;
    private ImageView logo_backing;
    private String flavour;
    /**
     * Super sections of the menu read from the user menu file. The list and item taps use only
     * entry 0; search results, banners and deep links can name another one by id.
     */
    private ArrayList<RDSuperSection> superSections;
    /**
     * Set once store data has arrived. The 30-second timers in onCreate and setUpStoreUI call
     * logOut, and logOut acts only while this is still false.
     */
    private boolean dataFetched;
    /**
     * True when the screen was opened for editing or after the owner long-press. In that state
     * fetchStoreWithKey reloads the menu file and rebinds the list.
     */
    private boolean editMenu;
    private Menu menu;
    private RecyclerView mRecyclerView;
    private TextView store_name;
    private TextView tag_label;
    private boolean isSearching;
    private Button search_button;
    private Button search_button_icon;
    private Button close_search_button;
    private View close_search_icon;
    private View close_search_border;
    private View searchView_backing;
    private EditText searchView;
    /**
     * Static so that the static showNoResultFromSearch and hideNoResultFromSearch can reach it. It
     * is created the first time the menu receiver finds no item adapter.
     */
    private static MenuSearchFrag menuSearchFrag;
    /**
     * Cleared in onStop and set in onResume. refreshStore and tradingHoursRefresh schedule or
     * fetch only while it is true.
     */
    private boolean activityIsVissible = true;
    private TextView promo_label;
    private View off_line;
    private View off_line2;
    private TextView text_offline;
    private LinearLayout address_button_layout;
    /**
     * Time of the last banner advance in milliseconds. onResume restarts rotation when
     * RDDateFormater.timeExpired reports this time as stale.
     */
    private long lastBannerChange;
    /**
     * Set when a banner is tapped or the screen stops, and cleared in onResume. scrollBanner does
     * nothing while it is true.
     */
    private boolean bannerIsDisappeard;
    /**
     * Set through userOverideScroll() and cleared in onResume. While it is set, automatic banner
     * rotation stops.
     */
    private boolean userOverideScroll;
    public ArrayList<RDBanner> banners = new ArrayList<>();
    /**
     * Index of the next banner to show. scrollBanner shows it and then advances it with
     * wrap-around; didLongClick also reads it.
     */
    private int position = 0;
    private ViewPager2 bannerV;
    /**
     * A single handler and a single runnable, so removeCallbacks in scrollBanner cancels the
     * earlier tick before queuing the next one. At most one rotation is ever pending.
     */
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    private final Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            scrollBanner();
        }
    };
    /**
     * Refresh interval in milliseconds: 60 * 8000 = 480000, which is eight minutes. It serves both
     * as the delay in refreshStore and as the threshold in refreshTradingHours.
     */
    private int timeLapse = 60 * 8000;
    /**
     * Timestamp of the last recorded store refresh. The value 0 means none has been recorded, and
     * refreshTradingHours then only records the current time.
     */
    public long refreshTradingHour;
    /**
     * Holds one tile per displayed section, built by createTileRows. The item list always shows
     * tiles.get(0).
     */
    public RDSectionTileRow tileRow = new RDSectionTileRow();
    private int selectedPosition;
    private RDButtonsFrag buttonsFrag;
    /**
     * Once true, onResume keeps the cart button hidden even when the cart has items. Nothing in
     * this class sets it back to false.
     */
    private boolean isHideCartButton;
    private Button address_title;
    private static final String TAG = RDSuperSpecialsActivity.class.getSimpleName();
    private RDAddBanner addBannerFrag;

    /**
     * Handles a fetched store. It deserialises the store, puts it in the cart, computes the
     * distance from the saved address and recomputes the cart's fee and total. It then chooses
     * between the area-not-supported screen, a version alert and building the store UI; a null
     * store also leads to the area-not-supported screen with the cart button hidden.
     */
    private BroadcastReceiver fetchStore = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            // Gson returns null for a missing extra, and that case falls through to the final else
            // below.
            store = gson.fromJson(intent.getStringExtra("store"), RDStore.class);

            if (store != null) {
                RDCart.setStore(store, getApplicationContext());
                Location shopLcation = new Location("");//provider name is unecessary
                shopLcation.setLatitude(store.address.latitude);
                shopLcation.setLongitude(store.address.longitude);
                RDAddress userAddress = RDFileManager.getInstance().readAddress(getApplicationContext());
                if (userAddress != null) {
                    // Distance is in metres, since the km label elsewhere divides it by 1000.
                    // Without a saved address it keeps whatever value the JSON held.
                    store.distance = RDStore.distanceFromStoreWithLat(userAddress.latitude, userAddress.longitude, shopLcation);
                }

                RDCart cart = RDCart.getInstance();

                RDCart.setStore(store, getApplicationContext());

                if (userAddress != null) {
                    // The cart's store gets the distance and delivery fee for the saved address,
                    // and the total is recalculated so that it includes that fee.
                    cart.store = RDStore.addDistanceAndDeliveryFee(cart.store, getApplicationContext(), userAddress);
                    cart.calculateTotal(getApplicationContext());
                }


                if (store != null) {
                    // The open state comes from the trading hours and overrides any isOpen value
                    // in the JSON.
                    boolean isOpen = TradingHours.checkIfStoreIsOpen(store);
                    store.isOpen = isOpen;
                }

                // The header is refreshed here so the open or offline overlay is correct before
                // the checks below launch any other screen.
                updateHeader();

                // When checkForcedVersion returns true the store flow continues, with a
                // "SupportedVersionAlert" queued if checkVersion returns false. When it returns
                // false, only the "ForcedVersionAlert" in the last else is queued and no UI is
                // built.
                if (RDStore.checkForcedVersion()) {
                    if (RDStore.checkVersion() == false) {
                        String alertName = "SupportedVersionAlert";
                        pushAppStoreAlert(alertName);
                    }


                    int maxDistance = ConfigManager.getInstance().settings.maxDistance;

                    // The store is out of range beyond the global maxDistance unless its own
                    // maxDeliveryDistance covers it. Example: maxDistance 10000 and distance 12000
                    // are blocked when maxDeliveryDistance is 0, but allowed when it is 15000.
                    if (((store.distance > maxDistance) && !(store.maxDeliveryDistance > 0 && store.distance <= store.maxDeliveryDistance) )) {
                        mProgressCircle.setVisibility(View.INVISIBLE);
                        Intent areaIntent = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                        startActivity(areaIntent);
                        isHideCartButton = true;
                        buttonsFrag.showCartButton(false);
                    } else {
                        // The store UI is built only when a saved address exists and
                        // RDHub.checkForNoGoZones returns true for it. Otherwise the
                        // area-not-supported screen opens and the cart button is hidden.
                        boolean isUserOutOfNoGoZone = userAddress != null && RDHub.checkForNoGoZones(userAddress.latitude, userAddress.longitude, getApplicationContext());


                        if (isUserOutOfNoGoZone) {
                            Location hashLocation = new Location("geohash");
                            hashLocation.setLatitude(userAddress.latitude);
                            hashLocation.setLongitude(userAddress.longitude);

                            // Precision falls back to 5 when the settings are missing or give 0.
                            int hashPrecision = ConfigManager.getInstance().settings != null ? ConfigManager.getInstance().settings.hashPrecision : 0;
                            hashPrecision = hashPrecision == 0 ? 5 : hashPrecision;

                            GeoHash hash = GeoHash.fromLocation(hashLocation, hashPrecision);
                            System.out.println("hash => " + hash.toString());
                            // The corner neighbours of the hash cell feed only the console output
                            // below.
                            String southWest = hash.getSouthernNeighbour().getWesternNeighbour().toString();
                            String northEast = hash.getNorthernNeighbour().getEasternNeighbour().toString();
                            System.out.println("hash south west => " + southWest);
                            System.out.println("hash north east => " + northEast);

                            // When the settings enable it, this logs the hub name for the hash,
                            // the distance in km with one decimal (2345 m gives 2.3km) and the
                            // saved address with its coordinates.
                            if ( ConfigManager.getInstance().settings.logStoresFetched) {
                                RDSlackManager.logStoresFetched(getApplicationContext(), RDHub.getHubName(hash.toString()),
                                        String.format("%.1f", (store.distance / 1000.0)) + "km\n" +
                                                userAddress.streetNumber + " " + userAddress.streetName + " " + userAddress.suburb + "\n" +
                                                " lat: " +
                                                userAddress.latitude + " long: " + userAddress.longitude);
                            }

                            // Marks the data as arrived so the pending 30-second timers do not
                            // sign the user out.
                            dataFetched = true;


                        // An error extra, JSON-encoded like the store, takes priority over
                        // building the UI and is shown as an alert titled Oops.
                        String errorString = gson.fromJson(intent.getStringExtra("error"), String.class);


                        if (errorString != null) {
                            pushAlert("Oops", errorString);
                        } else {

                            // setUpStoreUI now sees a non-null store, so it lays out the header
                            // and requests the super-section menu instead of fetching the store
                            // again.
                            setUpStoreUI();
                            updateHeader();
                        }
                        } else {
                            mProgressCircle.setVisibility(View.INVISIBLE);
                            Intent areaIntent = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                            startActivity(areaIntent);
                            isHideCartButton = true;
                            buttonsFrag.showCartButton(false);
                        }
                    }

                    // getView is null until the fragment's view has been created, so the add
                    // banner is shown only after that.
                    if (addBannerFrag != null && addBannerFrag.getView() != null) {
                            addBannerFrag.showBanner(true);
                    }
                } else {
                    // dataFetched is also set on the forced-update path, so the sign-out timer
                    // does not fire on top of the alert.
                    dataFetched = true;
                    mProgressCircle.setVisibility(View.INVISIBLE);
                    String alertName = "ForcedVersionAlert";
                    pushAppStoreAlert(alertName);
                }
            } else {
                // A broadcast without a store is handled the same way as an out-of-range address.
                mProgressCircle.setVisibility(View.INVISIBLE);
                Intent areaIntent = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                startActivity(areaIntent);
                isHideCartButton = true;
                buttonsFrag.showCartButton(false);
            }

        }
    };

    /**
     * Opens the generic alert screen, passing the title and message as extras.
     */
    private void pushAlert(String alertTitle, String errorString) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", alertTitle);
        intent.putExtra("message", errorString);
        startActivity(intent);
    }

    /**
     * Periodic store update. It recomputes the open state from the trading hours and swaps in the
     * new store only when that state differs, so other changes in the new copy are applied only on
     * such a flip. It then requests the super-section menu again and, in edit mode, rebinds the
     * list from the menu file.
     */
    private BroadcastReceiver fetchStoreWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            RDStore storeWithKey = gson.fromJson(intent.getStringExtra("store"), RDStore.class);
            if (storeWithKey != null) {
                boolean isOpen = TradingHours.checkIfStoreIsOpen(storeWithKey);
                storeWithKey.isOpen = isOpen;

                // This reads the current store, so the receiver relies on a store having been set
                // earlier by the intent or by fetchStore.
                if (store.isOpen != storeWithKey.isOpen) {
                    store = storeWithKey;
                    updateHeader();
                }

                if (store.hasSuperSections) {
                    Menu.fetchSuperSectionUserMenuWithKey(store, getApplicationContext() , false) ;
                }

            }

            // In edit mode the list is rebuilt from the raw items of section 0 of super section 0,
            // hidden ones included; allocateSizesForRows gives hidden items their own row with
            // height 0.
            if (editMenu) {
                menu = RDFileManager.getInstance().readUserMenu(getApplicationContext());
                superSections = menu.superSections;

                RDSuperSection aSuperSection = superSections.get(0);
                Section aSection = aSuperSection.sections.get(0);

                mAdapter.mUploads = allocateSizesForRows(aSection.items);
                mAdapter.notifyDataSetChanged();
            }


        }
    };

    /**
     * Main menu binding path. It reads the user menu file, rebuilds the banner list and carousel,
     * and builds the section and tile rows. It creates the item adapter and search fragment on the
     * first load and refreshes the adapter data on every load, then reopens an unpaid order or
     * pushes a pending deep link.
     */
    private BroadcastReceiver fetchSuperSectionUserMenuWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            menu = RDFileManager.getInstance().readUserMenu(getApplicationContext());
            superSections = menu.superSections;
            mProgressCircle.setVisibility(View.INVISIBLE);

//          fetch banners
            banners = new ArrayList<>();
            // Rotation restarts from the first banner every time the menu is reloaded.
            position = 0;
            if (menu.banners.size() > 0) {
                for (RDBanner banner : menu.banners) {
                    // Banners marked isVissibleOnlyOnOffer are kept only while their special offer
                    // exists and is visible; all other banners are kept. Example: three banners,
                    // one of them offer-only with a hidden offer, leave two.
                    if (banner.isVissibleOnlyOnOffer) {
                        if (banner.specialOffer != null && banner.specialOffer.isVisible) {
                            banners.add(banner);
                        }

                    } else {
                        banners.add(banner);
                    }
                }
            }

            if (store != null && banners != null && banners.size() > 0) {
                // bannerV is still null only before the first menu load. The page callback is
                // therefore registered once, while the adapter is replaced on every load.
                boolean pageCallbackRegistered = bannerV != null;
                bannerV = findViewById(R.id.viewpager);
                RDBannerAdapter bannerAdapter = new RDBannerAdapter(RDSuperSpecialsActivity.this, banners, store.aspectRatio);
                bannerV.setAdapter(bannerAdapter);
                bannerAdapter.setOnItemClickListener(RDSuperSpecialsActivity.this);
                if (!pageCallbackRegistered) bannerV.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        System.out.println("onPageSelected " + position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }

                });


                ViewPager2 vp = findViewById(R.id.viewpager);
                RelativeLayout.LayoutParams vpParams = (RelativeLayout.LayoutParams) vp.getLayoutParams();
                // The width is divided as an integer: 1080 gives 540, and with aspect ratio 1.4
                // the pager is 756 pixels high.
                float width = (int) widthPixels / 2;
                vpParams.height = (int) (width * store.aspectRatio);
                vp.setLayoutParams(vpParams);

                // Shows banner 0 and, when there are at least two banners, queues the next
                // rotation.
                scrollBanner();

            }

            RDSuperSection aSuperSection = null;
            Section aSection = null;

            // get(0) here needs at least one super section, and that super section needs at least
            // one section.
            if (superSections != null) {
                aSuperSection = superSections.get(0);

                if (aSuperSection != null) {
                    aSection = aSuperSection.sections.get(0);

                    if (aSection != null) {
                        ArrayList<Item> items = new ArrayList<Item>();
                        // This single row is replaced when createTileRows clears and refills
                        // sectionRows further down.
                        sectionRows.clear();

                        for (Item item : aSection.items) {
                            if (item.notVissible == false) {
                                items.add(item);
                            }
                        }
                        RDSectionRow aRow = new RDSectionRow();
                        aRow.title = aSection.sectionName;
                        aRow.items = items;
                        aRow.sectionKey = aSection.sectionId;
                        aRow.superSectionKey = aSuperSection.superSectionId;
                        sectionRows.add(aRow);


                        // First load only: build the tiles, bind the adapter to tile 0 and create
                        // the search fragment with the full section rows.
                        if (mAdapter == null) {

                            createTileRows();
                            RDSectionTile aTile = tileRow.tiles.get(0);
                            String superSectionKey = aSuperSection != null ? aSuperSection.superSectionId : "";

                            mAdapter = new ItemAdapter(RDSuperSpecialsActivity.this, aTile.items, store.aspectRatio, store.dontShowPrice, store.isSmallImage, store.showImageText, store.textColorBlack, superSectionKey, aSection.sectionId, store.key);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(RDSuperSpecialsActivity.this);

                            if (store != null) {
                                menuSearchFrag = MenuSearchFrag.newInstance(sectionRows, RDSuperSpecialsActivity.this, windowBackground, store.aspectRatio);
                                search_button_icon.setVisibility(View.VISIBLE);
                                search_button.setEnabled(true);
                                if (menuSearchFrag != null) {
                                    // The fragment is added and then hidden in a second
                                    // transaction, so it sits behind the list until showSearch
                                    // reveals it. commitAllowingStateLoss lets both transactions
                                    // run even when the broadcast arrives after the activity state
                                    // was saved.
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.add(R.id.menu_search_frag, menuSearchFrag);
                                    ft.commitAllowingStateLoss();

                                    FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                                    ft2.hide(menuSearchFrag);
                                    ft2.commitAllowingStateLoss();
                                }
                            }

                            // The search UI starts collapsed: isSearching is false, the bar is
                            // animated out, and the alphas are reset after 300 ms.
                            isSearching = false;
                            animateSearchOut();
                            setAlphaOnSearch();
                        }

                        // Runs on every load, the first one included, so the adapter always shows
                        // the rows of the current first tile. The search fragment's static
                        // sectionList is pointed at the same rebuilt rows.
                        createTileRows();
                        mAdapter.mUploads = tileRow.tiles.get(0).items;
                        mAdapter.notifyDataSetChanged();
                        MenuSearchFrag.sectionList = sectionRows;

                    }


                }
            }


            // A saved unpaid order takes priority over a deep link. The order is logged through
            // RDSlackManager and reopened through RDCart.editCartPushCartVC.
            boolean hasUnpaidOrder = getApplication().getSharedPreferences("userDefaults", Context.MODE_PRIVATE).getBoolean("UnpaidOrder", false);
            if (hasUnpaidOrder) {
                RDOrder unpaidOrder = RDFileManager.getInstance().readUnpaidOrder(getApplicationContext());

                if (unpaidOrder != null) {
                    RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                    String userAddress = "";

                    if (user.address != null) {
                        // The address is prefixed with a newline so the log shows total, store,
                        // address and fee on separate lines.
                        userAddress = "\n" + RDAddress.addressToShortString(user.address);
                    }


                    String log = "Total: " + RDCart.getStringPrice(unpaidOrder.total) +
                            "\n" + unpaidOrder.store.name +
                            " " + userAddress +
                            "\nDelivery Fee: " + RDCart.getStringPrice(unpaidOrder.deliveryFee);

                    RDSlackManager.log_order_terminated_save(getApplicationContext(), "readUnpaidOrder", log);
                    RDCart.editCartPushCartVC(unpaidOrder, true, getApplicationContext(), true);

                }
            } else if (deepLink != null && store != null) {
                // A deep link is pushed only once a store exists, and pushItemFromDeepLink clears
                // it afterwards.
                pushItemFromDeepLink();
            }

        }
    };

    /**
     * Marks the store's hub as at full capacity when the saved map has a non-null entry under
     * store.hub, and otherwise clears the mark. It then redraws the header, which can show the
     * capacity message in the offline overlay.
     */
    private BroadcastReceiver HubsAtCapacity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HashMap hubs = RDFileManager.getInstance().readHubsAtCapacity(context);

            if (store != null) {
                if (hubs != null && hubs.get(store.hub) != null) {
                    store.hubAtFullCapacity = true;
                } else {
                    store.hubAtFullCapacity = false;
                }

                updateHeader();
            }
        }
    };

    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the menu field with the store menu file without rebinding the list. Later
            // reads such as createTileRows and item pushes use this menu.
            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            System.out.println("menu " + menu);


        }
    };
    private BroadcastReceiver hideCartButton = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only sets the flag; the cart button itself is hidden at the next onResume.
            isHideCartButton = true;
        }
    };
    private BroadcastReceiver showDrawerButton = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The drawer button and the dim layer are always set opposite to each other: when the
            // button shows, the dim layer hides, and the reverse.
            boolean showDrawerButton = intent.getExtras().getBoolean("showDrawerButton");

            if (showDrawerButton) {

                if (menu_button != null) {
                    menu_button.setVisibility(View.VISIBLE);
                }


                if (drawer_dimV != null) {
                    drawer_dimV.setVisibility(View.INVISIBLE);
                }

            } else {
                if (menu_button != null) {
                    menu_button.setVisibility(View.INVISIBLE);
                }


                if (drawer_dimV != null) {
                    drawer_dimV.setVisibility(View.VISIBLE);
                }
            }

        }
    };

    /**
     * Parses the latest referring params first and the first-install params second. Both go
     * through parseData, so a link found in the install params can replace one set from the
     * session params.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject linkProperties, BranchError error) {
            Branch branch = Branch.getInstance();

            JSONObject sessionParams = branch.getLatestReferringParams();
            Log.i(TAG, "branchReferralInitListener sessionParams linkProperties " + sessionParams);
            if (null != sessionParams) {
                parseData(sessionParams.toString());
            }


            JSONObject installParams = branch.getFirstReferringParams();
            if (null != installParams) {
                parseData(installParams.toString());
            }

            Log.i(TAG, "branchReferralInitListener installParams linkProperties " + installParams);
            Log.i(TAG, "branchReferralInitListener linkProperties linkProperties " + linkProperties);
            Log.i(TAG, "branchReferralInitListener error linkProperties " + error);
        }
    };

    /**
     * Reads the launch extras deepLink, store and editMenu, then wires the header, drawer, search
     * bar, blur views, list and child fragments. It starts the store flow through setUpStoreUI and
     * registers the seven local broadcast receivers that deliver data later; onDestroy unregisters
     * the same seven.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sections);
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        widthPixels = sharedPref.getFloat("widthPixels", 0);

        mProgressCircle = findViewById(R.id.progress_circle);
        Gson gson = new Gson();

        Intent intent = getIntent();
        deepLink = gson.fromJson(intent.getStringExtra("deepLink"), RDDeepLink.class);

        store = gson.fromJson(intent.getStringExtra("store"), RDStore.class);

        editMenu = intent.getBooleanExtra("editMenu", false);
        // The saved user menu is loaded up front, so menu holds that copy before any broadcast
        // arrives.
        menu = RDFileManager.getInstance().readUserMenu(getApplicationContext());


        section_title = findViewById(R.id.section_title);
        store_name = findViewById(R.id.store_name);
        item_image_view = findViewById(R.id.item_image_view);
        item_image_view2 = findViewById(R.id.item_image_view2);
        logo = findViewById(R.id.logo);
        logo_border = findViewById(R.id.logo_border);
        logo_backing = findViewById(R.id.logo_backing);

        // flavour is fixed here, so every later flavour check takes its first branch: the address
        // bar and overlays are shown, and the section title and logo backing are hidden.
        flavour = "foodeez";
        address_button_layout = findViewById(R.id.address_button_layout);

        address_title = findViewById(R.id.address_title);
        address_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the address plays a small pop animation and finishes this screen,
                // returning to whatever launched it.
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                address_title.startAnimation(animation);
                finish();
            }
        });


        if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {

            menu_button = findViewById(R.id.menu_button);
            menu_button.setVisibility(View.VISIBLE);

            menuicon = findViewById(R.id.menuicon);
            menuicon.setVisibility(View.VISIBLE);

            section_title.setText("SCORE SCOOT");
            if (flavour.equals("foodeez") || flavour.equals("foodeezPP")) {

                if (flavour.equals("foodeezPP")) {
                    section_title.setText("FoodeezPP");
                } else {
                    section_title.setText("Foodeez");
                }
                View background_overlay = findViewById(R.id.background_overlay);
                background_overlay.setVisibility(View.VISIBLE);

                View header_overlay = findViewById(R.id.header_overlay);
                header_overlay.setVisibility(View.VISIBLE);

            }
            section_title.setVisibility(View.INVISIBLE);
            address_button_layout.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams image_view_params = (FrameLayout.LayoutParams) item_image_view.getLayoutParams();
            // Initial header image height before the store's ratio is known: half the width times
            // 1.4, for example 540 * 1.4 = 756 on a 1080 px screen. setUpStoreUI recomputes it
            // from the store.
            float item_image_view_width = (int) widthPixels / 2;
            image_view_params.height = (int) (item_image_view_width * 1.4);
            item_image_view.setLayoutParams(image_view_params);
        } else {
            address_button_layout.setVisibility(View.GONE);
        }

        // Blur View
        ViewGroup rootView = findViewById(R.id.root);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView imageview = findViewById(R.id.image_view);
                RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageview);
            }
        }, 600);
        ScrollView root = findViewById(R.id.item_scroll_view);


        BlurView blurView3 = findViewById(R.id.blurView3);
        windowBackground = getWindow().getDecorView().getBackground();
        // Both blur views sample rootView with radius 15 and auto update off, so the blurred image
        // is not redrawn on each frame as the content changes.
        blurView3
                .setupWith(rootView)
                .setFrameClearDrawable(root.getBackground())
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {

            logo_backing.setVisibility(View.INVISIBLE);
            logo_border.setVisibility(View.INVISIBLE);

        } else {
            // Applies only to other flavours: a store ratio strictly between 1.3 and 1.5 hides the
            // logo backing and border.
            if (store != null && store.aspectRatio > 1.3 && store.aspectRatio < 1.5) {
                logo_backing.setVisibility(View.INVISIBLE);
                logo_border.setVisibility(View.INVISIBLE);
            }

        }
        promo_label = findViewById(R.id.promo_label);
        tag_label = findViewById(R.id.tag_label);

        distance_time_label = findViewById(R.id.distance_time_label);

        off_line = findViewById(R.id.off_line);
        off_line2 = findViewById(R.id.off_line2);
        text_offline = findViewById(R.id.text_offline);


        search_button = findViewById(R.id.search_button);

        // The add banner shows at most once per rise of the remote counter: the remote counter
        // must exceed the local one, and the local one is then set equal to it. Example: remote 3
        // and local 2 show it and store 3, and the next launch compares 3 > 3 and skips it. The
        // user must also lack hasDoorbellApp, not be a driver and have no storeKey.
        int doorbellAddCounter = ConfigManager.getInstance().settings.doorbellAddCounter;
        int doorbellAddCounterLocal = sharedPref.getInt("doorbellAddCounterLocal", 0);
        boolean showAddBanner = ConfigManager.getInstance().settings.showAddBanner;
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

        if (showAddBanner && user != null && !user.hasDoorbellApp && doorbellAddCounter > doorbellAddCounterLocal && !RDUser.isUserDriver(getApplicationContext()) && user.storeKey == null) {
            FragmentTransaction fragmentTransactionButton = getSupportFragmentManager().beginTransaction();
             addBannerFrag = RDAddBanner.newInstance(this);
            fragmentTransactionButton.replace(R.id.add_banner_frag, addBannerFrag);
            fragmentTransactionButton.commit();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("doorbellAddCounterLocal", doorbellAddCounter);
            editor.commit();
        }


        drawer_dimV = findViewById(R.id.drawer_dimV);

        drawerFrag = RDDrawerFrag.newInstance(this);
        FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
        transaction3.replace(R.id.drawer, drawerFrag);
        transaction3.commit();


        menu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });

        int size = RDUtils.getDisplayWidth(getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View top_parent_general = inflater.inflate(R.layout.sections, rootView, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        top_parent_general.setLayoutParams(lp);

        BlurView blurView2 = findViewById(R.id.blurView2);
        blurView2
                .setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(getApplicationContext()))
                .setBlurRadius(15)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        // The second blur view is sized to the full display width and the parent's height.
        RelativeLayout.LayoutParams blurParams = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        blurView2.setLayoutParams(blurParams);


        //recycler view setup
        Drawable mDivider = ContextCompat.getDrawable(this, R.drawable.divider);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Fixed size and disabled nested scrolling leave scrolling to the enclosing ScrollView.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Adds the inner DividerItemDecoration at index 0 to draw a line between rows.
        RDSuperSpecialsActivity.DividerItemDecoration itemDecoration = new RDSuperSpecialsActivity.DividerItemDecoration(mDivider);
        mRecyclerView.addItemDecoration(itemDecoration, 0);

        mProgressCircle.setVisibility(View.VISIBLE);


        // Only the staff types Master, Manager, Owner and Accountant get the long-press on the
        // section header, and only when they have a storeKey that matches the cart's store.
        if (user != null && (user.type == RDUser.UserType.Master || user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Owner || user.type == RDUser.UserType.Accountant)) {
            RDCart cart = RDCart.getInstance();
            if (user != null && user.storeKey != null && cart != null) {
                // On a cold start the store is still loading here, so it is matched again at the press.
                if (cart.store == null || user.storeKey.equals(cart.store.key)) {
                    View section_header = findViewById(R.id.section_header);
                    section_header.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (cart.store == null || !user.storeKey.equals(cart.store.key)) return false;
                            System.out.println("hello>  section_header");
                            Intent intent = new Intent(getApplicationContext(), RDAddSuperSectionActivity.class);

                            // The current menu is written to the store menu file that the editor reads,
                            // because the editor receives only the store and flags as extras.
                            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                            Gson gson = new Gson();
                            intent.putExtra("editMenu", true);
                            intent.putExtra("store", gson.toJson(store));
                            // editMenu stays true after the editor closes, so later
                            // fetchStoreWithKey broadcasts reload the list from the menu file.
                            editMenu = true;
                            intent.putExtra("editMenu", true);
                            startActivity(intent);
                            return true;
                        }
                    });

                }
            }

        }

        // Sign-in watchdog: if no store data has arrived after 60 * 500 = 30000 ms, logOut signs
        // out and then signs in again with the saved credentials.
        Handler logoutHandler = new Handler(Looper.getMainLooper());
        logoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dataFetched) {
                    logOut();
                }

            }
        }, 60 * 500);

        buttonsFrag = RDButtonsFrag.newInstance(this, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.buttons_frag, buttonsFrag);
        transaction.commit();


        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });

        searchView_backing = findViewById(R.id.searchView_backing);

        searchView = findViewById(R.id.searchView);
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("pppp " + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // When text was removed (count < before), for example going from "pizz" to "piz",
                // resetData is called before the filter runs on the new text.
                if (count < before) {
                    menuSearchFrag.menuSearchGroupAdapter.resetData();
                }
                Log.d("-----", s.toString());

                if (menuSearchFrag != null && menuSearchFrag.menuSearchGroupAdapter != null) {
                    menuSearchFrag.menuSearchGroupAdapter.getFilter().filter(s.toString());
                }
            }
        });


        searchView.clearFocus();
        // TYPE_NULL keeps the soft keyboard from opening on this field until showSearch switches
        // it to text input.
        searchView.setInputType(InputType.TYPE_NULL);

        search_button_icon = findViewById(R.id.search_button_icon);

        close_search_button = findViewById(R.id.close_search_button);
        close_search_button = findViewById(R.id.close_search_button);
        close_search_icon = findViewById(R.id.close_search_icon);
        close_search_border = findViewById(R.id.close_search_border);
        close_search_icon.setAlpha(0.8f);
        close_search_border.setAlpha(0.8f);


        // The close controls start hidden; showSearch reveals them 180 ms after the bar slides in.
        close_search_icon.setVisibility(View.INVISIBLE);
        close_search_border.setVisibility(View.INVISIBLE);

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


        // Status fragments for drivers at full capacity, drivers available and connectivity, each
        // placed in its own container.
        FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
        transaction4.replace(R.id.drivers_at_full_capicity, RDDriversAtFullCapacityFrag.newInstance(this));
        transaction4.commit();

        FragmentTransaction transaction6 = getSupportFragmentManager().beginTransaction();
        transaction6.replace(R.id.drivers_available, RDDriversAvailableFrag.newInstance(this));
        transaction6.commit();

        FragmentTransaction transaction8 = getSupportFragmentManager().beginTransaction();
        transaction8.replace(R.id.connectivity_frag, ConnectivityFrag.newInstance(this));
        transaction8.commit();

        // With a store from the intent, this lays out the header and requests the menu. Without
        // one, it starts a store fetch whose result arrives in the fetchStore receiver.
        setUpStoreUI();

        // The receivers stay registered from onCreate until onDestroy, so broadcasts still reach
        // this screen while it is stopped.
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).registerReceiver(fetchStoreWithKey, new IntentFilter("fetchStoreWithKey"));
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).registerReceiver(fetchSuperSectionUserMenuWithKey, new IntentFilter("fetchSuperSectionUserMenuWithKey"));
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).registerReceiver(HubsAtCapacity, new IntentFilter("HubsAtCapacity"));
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).registerReceiver(updateMenu, new IntentFilter("updateMenu"));
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).registerReceiver(fetchStore, new IntentFilter("fetchStore"));
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).registerReceiver(showDrawerButton, new IntentFilter("showDrawerButton"));
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).registerReceiver(hideCartButton, new IntentFilter("hideCartButton"));


    }

    /**
     * With a store, this fills the address bar and header, normalises aspectRatio and sizes the
     * header image, logo and offline overlay from it. It then loads the images, refreshes the
     * header, starts the refresh loop and requests the super-section menu. Without a store, it
     * starts a store fetch by single menu key or store key and arms a 30-second sign-out watchdog.
     * fetchStore calls it again once a store arrives.
     */
    void setUpStoreUI() {
        if (store != null) {
            RDFileManager.getInstance().readUser(getApplicationContext());
            RDAddress address = RDFileManager.getInstance().readAddress(getApplicationContext());
            if (address != null) {
                address_title.setText(RDAddress.addressToShortString(address));
            }

            RDCart.getInstance();



            if (store.type == RDStore.StoreType.Restaurants) {
                searchView.setHint("Search menu");
            } else {
                searchView.setHint("Search for items");
            }

            // A valid promotion shows the label at 30 dp; otherwise the height is set to 0 so the
            // hidden label takes no space.
            if (store.promotion != null && store.promotion.isValid) {
                promo_label.setText(store.getPromoTxt());
                System.out.println("getIsValid  ++=> " + store.promotion.isValid);
                promo_label.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams promo_label_params = (LinearLayout.LayoutParams) promo_label.getLayoutParams();
                promo_label_params.height = RDUtils.convDpToPx(getApplicationContext(), 30);
                promo_label.setLayoutParams(promo_label_params);
            } else {
                promo_label.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams promo_label_params = (LinearLayout.LayoutParams) promo_label.getLayoutParams();
                promo_label_params.height = 0;
                promo_label.setLayoutParams(promo_label_params);
            }

            // Any ratio not strictly between 1.3 and 1.5 becomes 1.0, so later sizing uses either
            // a square image or a ratio inside that band. A ratio of exactly 1.3 also becomes 1.0.
            if (!(store.aspectRatio > 1.3) || !(store.aspectRatio < 1.5)) {
                store.aspectRatio = 1.0f;
            }

            System.out.println("width " + widthPixels);
            FrameLayout.LayoutParams image_view_params = (FrameLayout.LayoutParams) item_image_view.getLayoutParams();
            // Example with a 1080 px width and ratio 1.4: the image height is (1080 / 2) * 1.4 =
            // 756, so the logo's top margin is 798, the backing's 760 and the border's 796.
            float item_image_view_width = (int) widthPixels / 2;
            image_view_params.height = (int) (item_image_view_width * store.aspectRatio);

            item_image_view.setLayoutParams(image_view_params);

            RelativeLayout.LayoutParams logo_params = (RelativeLayout.LayoutParams) logo.getLayoutParams();
            logo_params.topMargin = (int) (widthPixels / 2 * store.aspectRatio) + 42;
            logo.setLayoutParams(logo_params);

            RelativeLayout.LayoutParams logo_backing_params = (RelativeLayout.LayoutParams) logo_backing.getLayoutParams();
            logo_backing_params.topMargin = (int) (widthPixels / 2 * store.aspectRatio) + 4;
            logo_backing.setLayoutParams(logo_backing_params);

            RelativeLayout.LayoutParams logo_border_params = (RelativeLayout.LayoutParams) logo_border.getLayoutParams();
            logo_border_params.topMargin = (int) (widthPixels / 2 * store.aspectRatio) + 40;
            logo_border.setLayoutParams(logo_border_params);

            RelativeLayout.LayoutParams text_offline_params = (RelativeLayout.LayoutParams) text_offline.getLayoutParams();
            text_offline_params.height = (int) (item_image_view_width * store.aspectRatio);
            text_offline.setLayoutParams(text_offline_params);

            RelativeLayout.LayoutParams off_line_params = (RelativeLayout.LayoutParams) off_line.getLayoutParams();
            off_line_params.height = (int) (item_image_view_width * store.aspectRatio);
            off_line.setLayoutParams(off_line_params);

            store_name.setText(store.name);
            tag_label.setText(store.tagString);

            // Joins the distance in km with one decimal, the estimated delivery time and the fee
            // with an R prefix. The fee is divided by 100.0, so 2500 shows as R25.00, and 2345 m
            // shows as 2.3km.
            String logTxt = String.format("%.1f", (store.distance / 1000.0)) + "km" +
                    "     " +
                    RDDateFormater.storeEstimatedDeliveryTimeString(store) +
                    "    " +
                    String.format("R%.2f", RDStore.getStoreDeliveryFee(store) / 100.0);

            distance_time_label.setText(logTxt);

            if (store.promotion != null && store.promotion.isValid) {
                // Overwrites the text set from getPromoTxt above with promotion.promoTxt.
                promo_label.setText(store.promotion.promoTxt);
            }

            Glide.with(getApplicationContext())
                    .load(store.main_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(item_image_view);

            Glide.with(getApplicationContext()).load(store.logo_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .circleCrop()
                    .into(logo);

            updateHeader();

            // Starts the timed refresh loop in refreshStore.
            refreshStore();

              Menu.fetchSuperSectionUserMenuWithKey(store, this, false);


        } else {

            String storeKey = getString(R.string.store_key);
            System.out.println(" -------- fetchStore setUpStoreUI");
            String singleMenuKey = getString(R.string.singleMenuKey) ;

            // A non-empty singleMenuKey resource selects the clone fetch; otherwise the store is
            // fetched by the store_key resource.
            if (singleMenuKey != null && singleMenuKey.length() > 0) {
                RDStore.fetchMultipleClonesWithSinglleMenuKey(getApplicationContext(), singleMenuKey);
            } else {
                RDStore.fetchStore(getApplicationContext(), storeKey);
            }

            Handler storeKeyHandler = new Handler(Looper.getMainLooper());
            storeKeyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!dataFetched) {
                        logOut();
                    }

                }
            }, 60 * 500);
        }


    }

    /**
     * Schedules one check on the main looper, timeLapse ms later, while the screen is visible.
     * When refreshTradingHours reports that the interval has passed, the store is fetched again if
     * the screen is still visible, and refreshStore reschedules itself. A false result ends this
     * chain, and onResume's tradingHoursRefresh can start it again.
     */
    private void refreshStore() {
        if (activityIsVissible) {
            // re-fetch the store every timeLapse milliseconds while the screen is visible
            Handler refreshtradingHourshandler = new Handler(Looper.getMainLooper());
            refreshtradingHourshandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean valid = refreshTradingHours();
                    if (valid) {
                        String storeKey = getString(R.string.store_key);
                        System.out.println(" -------- fetchStore refreshStore");
                        if (activityIsVissible) {
                            String singleMenuKey = getString(R.string.singleMenuKey) ;

                            if (singleMenuKey != null && singleMenuKey.length() > 0) {
                                RDStore.fetchMultipleClonesWithSinglleMenuKey(getApplicationContext(), singleMenuKey);
                            } else {
                                RDStore.fetchStore(getApplicationContext(), storeKey);
                            }
                        }
                        refreshStore();
                    }
                }
            }, timeLapse);

        }


    }

    /**
     * Acts only while dataFetched is false: signs out of Firebase and starts a fresh email and
     * password sign-in from the values saved in userDefaults.
     */
    private void logOut() {
        if (dataFetched == false) {
            FirebaseAuth.getInstance().signOut();
            reSignIn();
        }
    }

    private void reSignIn() {
        Log.i("TAG", "Sign in Hack Success reSignIn: ");
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        SharedPreferences sp = getApplication().getSharedPreferences("userDefaults", MODE_PRIVATE);
        String password = sp.getString("password", "");
        String email = sp.getString("email", "");

        // Both saved values must be non-empty; otherwise the user stays signed out. The completion
        // listener only logs a successful sign-in.
        if (password.length() > 0 && email.length() > 0) {
            // signin existing user

            Log.i("TAG", "Sign in Hack Success resignIn: ");

            mAuth.signInWithEmailAndPassword(sp.getString("email", ""), sp.getString("password", ""))
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            Log.i("TAG", "Sign in Hack Success name: " );
                            if (task.isSuccessful()) RDSlackManager.logErrorToSlackWithTitle(getApplicationContext(), "Super Sections Fetch", "hack successfull");
                        }
                    });


        }
    }

    /**
     * Hides the menu button, shows the dim layer and opens the drawer from the left. When the
     * screenshot preference is set, it also loads the screenshot into the drawer's backing image
     * and sets up the drawer blur from the window background.
     */
    private void openDrawer() {
        menu_button.setVisibility(View.INVISIBLE);
        drawer_dimV.setVisibility(View.VISIBLE);
        drawerFrag.drawer_layout.setVisibility(View.VISIBLE);
        drawerFrag.drawer_layout.openDrawer(Gravity.LEFT);
        SharedPreferences sp = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        boolean screenShot = sp.getBoolean("screenshot", false);
        if (screenShot) {
            RDFileManager.loadScreenShotFromStorage(getApplicationContext(), drawerFrag.drawer_backing_image);
            drawerFrag.setUpBlur(getWindow().getDecorView().getBackground());
        }
    }

    /**
     * Opens the section editor for a super section. Master users always may; Manager and Owner
     * only when the cart's store key equals their storeKey. The user menu file is written twice,
     * first with the full menu and then with a fresh Menu whose superSections is this screen's
     * list. The banner position field is sent as superSectionIndex.
     */
    public void didLongClick(RDSuperSection aSuperSection) {
        Context appContext = getApplicationContext();
        RDUser user = RDFileManager.getInstance().readUser(appContext);
        RDCart cart = RDCart.getInstance();

        if (user != null && (user.type == RDUser.UserType.Master || ((user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Owner) && cart.store != null && user.storeKey.equals(cart.store.key)))) {

            Intent intent = new Intent(getApplicationContext(), RDAddSectionActivity.class);
            Gson gson = new Gson();
            RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());
            String storejSON = gson.toJson(store);
            String superSectionjSON = gson.toJson(aSuperSection);
            intent.putExtra("store", storejSON);
            intent.putExtra("superSection", superSectionjSON);
            intent.putExtra("superSectionIndex", position);
            selectedPosition = position;


            // for editing -------------------------
            Menu menu = new Menu();
            menu.superSections = superSections;

            RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());

            intent.putExtra("editMenu", true);
            startActivity(intent);

        }
    }

    /**
     * Shows the update alert after 5000 ms with a fixed title and message. alertType appears only
     * in the RDSlackManager log, so both alert kinds look the same on screen.
     */
    private void pushAppStoreAlert(String alertType) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), AlertPlayStoreActivity.class);
                intent.putExtra("title", "Oops");
                intent.putExtra("message", "Please update to the latest version");
                startActivity(intent);

                RDSlackManager.logLatestVersionError(getApplicationContext() , "VersionAlert" , alertType);
            }
        }, 5000);
    }

    /**
     * Switches the header between the offline overlay, with dimmed labels and logo, and the normal
     * state with full alpha.
     */
    private void updateHeader() {
        // The overlay shows only when three things hold: whenOpen is null or "Offline"; the hub is
        // at capacity or the store is closed; and the hub is at capacity or showOffline is set.
        // Example: whenOpen "Offline", closed, not at capacity and showOffline true show the
        // overlay with whenOpen's text, while any other non-null whenOpen hides it.
        if (!(store.whenOpen != null && !store.whenOpen.equals("Offline") || !store.hubAtFullCapacity && store.isOpen || !store.hubAtFullCapacity && !store.showOffline)) {




            // At full capacity the capacity message replaces whenOpen as the overlay text.
            if (store.hubAtFullCapacity) {
                text_offline.setText("Drivers At Full Capacity" + "\n" + "Availabe for orders in a few minutes...");
            } else {
                text_offline.setText(store.whenOpen);
            }

            off_line.setVisibility(View.VISIBLE);
            off_line2.setVisibility(View.VISIBLE);
            text_offline.setVisibility(View.VISIBLE);
            store_name.setAlpha(0.4f);
            tag_label.setAlpha(0.4f);
            promo_label.setAlpha(0.4f);
            distance_time_label.setAlpha(0.4f);
            logo.setAlpha(0.3f);
            logo_border.setAlpha(0.4f);
            logo_backing.setAlpha(0.4f);
        } else {
            off_line.setVisibility(View.GONE);
            off_line2.setVisibility(View.GONE);
            text_offline.setVisibility(View.GONE);
            store_name.setAlpha(1f);
            tag_label.setAlpha(1f);
            promo_label.setAlpha(1f);
            distance_time_label.setAlpha(1f);
            logo.setAlpha(1f);
            logo_border.setAlpha(1f);
            logo_backing.setAlpha(1f);
        }
    }

    /**
     * Rebuilds tileRow and sectionRows from the sections of the first super section, or from
     * menu.sections when there are no super sections. Each kept section yields a row of its
     * visible items, adapted by Item.updateSinleMenuItem for the store key, and a tile whose rows
     * come from allocateSizesForRows over all of its raw items.
     */
    private void createTileRows() {
        tileRow.tiles.clear();
        sectionRows.clear();
        int index = 0;
        List<Section> sections = new ArrayList<>();
        if (menu.superSections.size() > 0) {
            RDSuperSection superSection = RDSuperSection.superSectionAtId(menu.superSections.get(0).superSectionId, menu.superSections);
            sections = superSection.sections;
        } else {
            sections = menu.sections;
        }

        for (Section section : sections) {
            // Sections flagged as visible only on offer are skipped unless their special offer
            // exists and is visible.
            if (section.isVissibleOnlyOnOffer && (section.specialOffer == null || section.isVissibleOnlyOnOffer == false || section.specialOffer.isVisible == false)) {
                continue;
            }
            RDSectionRow aRow = new RDSectionRow();
            aRow.title = section.sectionName;

            ArrayList<Item> items = new ArrayList<Item>();

            for (Item item : section.items) {
                if (item.notVissible == false) {
                    Item updatedItem = Item.updateSinleMenuItem(item, store.key);
                    items.add(updatedItem);
                }
            }
            aRow.items = items;
            aRow.sectionKey = section.sectionId;
            aRow.superSectionKey = menu.superSections.get(0).superSectionId;

            sectionRows.add(aRow);

            RDSectionTile aTile = new RDSectionTile();
            aTile.title = section.sectionName;
            // The tile width is the title's width measured at text size 12.
            aTile.tileWidth = RDUtils.getTextWidth(aTile.title, 12);
            // The index counts kept sections only. With sections A (offer hidden), B and C, tile B
            // gets 0 and C gets 1.
            aTile.index = index;

            aTile.items = allocateSizesForRows(section.items);
            tileRow.tiles.add(aTile);
            index++;
        }
    }

    /**
     * Packs items into display rows. Items that are visible and use a small image (their own flag
     * or the store's) are paired two per row, and the pair's height is the taller of the two. Any
     * other item gets its own row. For example, [S1, S2, S3] gives rows [S1,S2] and [S3], and
     * [S1, B1] gives rows [B1] and [S1]. A hidden item falls to the single-row branch and gets
     * height 0, so it still occupies a row. Null entries are skipped.
     */
    private ArrayList<RDItemTileRow> allocateSizesForRows(ArrayList<Item> items) {
        RDItemTileRow aTileRow = new RDItemTileRow();
        aTileRow.tiles = new ArrayList<Item>();
        ArrayList<RDItemTileRow> aTileRowList = new ArrayList<RDItemTileRow>();
        int index =  0;
        // index counts every entry, nulls included, so index + 1 == items.size() identifies the
        // last entry.
        for (Item item : items) {

            if (item == null) {
                index++;
                continue;
            }


            // Pairing needs the item to be visible and to use a small image, by its own flag or
            // the store's, and also to have a main image or a store ratio strictly between 1.3 and
            // 1.5.
            if ((item.notVissible == false && (item.isSmallImage || store.isSmallImage) &&
                    (item.main_image != null ||

                    (store.aspectRatio > 1.3 && store.aspectRatio < 1.5)))) {
                // add item to row
                aTileRow.tiles.add(item);

                // The second item completes a pair: both are copied into a new row whose height is
                // the taller of the two, and the pending row is cleared. Example: heights 240 and
                // 260 give a row of 260.
                if (aTileRow.tiles.size() == 2) {

                    // clear row
                    RDItemTileRow aTileRow2 = new RDItemTileRow();
                    aTileRow2.tiles = new ArrayList<Item>();

                    for (Item item2 : aTileRow.tiles) {

                        aTileRow2.tiles.add(item2);

                        if (aTileRow2.rowHieght == 0) {
                            aTileRow2.rowHieght = heightOfItemRow(item2, false);
                            continue;
                        }
                        float height = heightOfItemRow(item2 , false);
                        if (aTileRow2.rowHieght < height) {
                            aTileRow2.rowHieght = height;
                        }
                    }

                    System.out.println("itemName> " + aTileRow2.tiles.get(0).itemName + " aTileRow.rowHieght " + aTileRow2.rowHieght);
                    if (aTileRow2.tiles.size() == 2) {
                        System.out.println("itemName> " + aTileRow2.tiles.get(1).itemName + " aTileRow.rowHieght " + aTileRow2.rowHieght);
                    }
                    aTileRowList.add(aTileRow2);
                    aTileRow.tiles.clear();
                } else if (aTileRow.tiles.size() == 1 && items.size() == index + 1) {
                    RDItemTileRow aTileRow2 = new RDItemTileRow();
                    aTileRow2.tiles.add(item);
                    aTileRow2.rowHieght = heightOfItemRow(item , true);
                    aTileRowList.add(aTileRow2);
                    aTileRow.tiles.clear();
                    System.out.println("itemName>> " + aTileRow2.tiles.get(0).itemName + " aTileRow.rowHieght " + aTileRow2.rowHieght);
                }
            }
            else {
                // Items that cannot pair get their own row. A pending small item is not flushed
                // here, so it can still pair with a later one: [S1, B1, S2] gives rows [B1] and
                // [S1, S2].
                RDItemTileRow aTileRow2 = new RDItemTileRow();
                aTileRow2.tiles.add(item);
                aTileRow2.rowHieght = heightOfItemRow(item , false);
                aTileRowList.add(aTileRow2);
            }
            index++;
        }
        // A small item still waiting for a partner gets its own row at the end.
        if (aTileRow.tiles.size() == 1) {
            RDItemTileRow aTileRow2 = new RDItemTileRow();
            aTileRow2.tiles.add(aTileRow.tiles.get(0));
            aTileRow2.rowHieght = heightOfItemRow(aTileRow.tiles.get(0) , true);
            aTileRowList.add(aTileRow2);
        }
        return aTileRowList;
    }

    /**
     * Estimates an item row's height from the image height, the text heights and the variants.
     * Hidden items give 0. With dontShowPrice set, only the image part is returned; otherwise the
     * name, description, variant space and 30 more are added, then the floors and the variant
     * bonus apply.
     */
    private Float heightOfItemRow(Item item, boolean singleItem) {

        if (item.notVissible) {
            return 0f;
        }

        float height = 0;

        float itemDescriptionheight = 0;

        if (item.itemDescription != null) {
            itemDescriptionheight = 20;
        }

        float itemNameheight = 0;

        if (item.itemName != null) {
            itemNameheight = 20;
        }

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
        // Reads widthPixels from the same preference key as the field rather than from the field
        // itself.
        float widthPixels = sharedPref.getFloat("widthPixels",0 );

        final float scale = getApplicationContext().getResources().getDisplayMetrics().density;

        // The image part is half the width times the ratio, divided by the display density.
        // Example: 1080 px, ratio 1.4 and density 2.75 give 756 / 2.75 ≈ 274.9. For a paired row
        // in a small-image store, the formula below also halves it to ≈ 137.5.
        if (item.main_image != null ||  (store.aspectRatio > 1.3 && store.aspectRatio < 1.5)) {
            float item_image_view_width = (int) widthPixels / 2 ;
            height = (int) (store.aspectRatio * item_image_view_width) / scale ;

            float division = (store.isSmallImage && !singleItem ) ? 2 : 1.0f;

            if ((store.aspectRatio > 1.3 && store.aspectRatio < 1.5)) {
                height = (int) (item_image_view_width * store.aspectRatio) / division / scale;
            }
        }

        RDCart cart = RDCart.getInstance();
        // This small-image flag for text measuring uses the cart's store, not this screen's store
        // field.
        boolean isSmallImage = (item.isSmallImage || (cart.store != null && cart.store.isSmallImage));

        if (store.dontShowPrice == false) {

            TextView itemNameView = new TextView(this);
            itemNameView.setText(item.itemName);
            itemNameView.setTextSize(14);

            itemNameheight = RDUtils.getTextHeight(itemNameView, isSmallImage, 14, this);

            System.out.println("item> " + item.itemName + " itemNameheight: " + itemNameheight);


            if (item.itemDescription != null) {
                TextView itemDescriptionView = new TextView(this);
                itemDescriptionView.setText(item.itemDescription);
                itemDescriptionView.setTextSize(12);
                itemDescriptionView.setPadding(10, 0, 10, 0);
                itemDescriptionheight = RDUtils.getTextHeight(itemDescriptionView, isSmallImage, 12, this);
            }


            // Example with no image, no variants, a name 20 high and no description: 16 + 20 + 0 +
            // 0 + 30 = 66, raised to the floor of 80. With variants, 28 replaces 16, and 20 more
            // are added after the floor.
            float variantHeight = item.variants.size() > 0 ? 28 : 16;
            height = variantHeight + itemNameheight + height + itemDescriptionheight + 30;

            System.out.println();

            // With a main image, no variants and a total under 250, the height becomes 250, or 240
            // for a paired row in a small-image store.
            if (item.variants.size() == 0 && item.main_image != null && height < 250) {
                height =  (store.isSmallImage && !singleItem) ? 240 : 250 ;
            }


            height = height < 80 ? 80 : height;
            if (item.variants.size() > 0) {

                height += 20;
            }

        }

        int width = RDUtils.getDisplayWidth(getApplicationContext());
        System.out.println("item.itemName: " + item.itemName +
                " itemNameheight " + itemNameheight +
                " itemDescriptionheight: " + itemDescriptionheight +
                " minHeight: " + height);


        System.out.println("heightOfItemRow: " + height +
                " convert " +
                RDUtils.convDpToPx(getApplicationContext(), height) +
                " width " + width + " widthPixels " + widthPixels);

        return height;
    }

    /**
     * With a deep link, this resolves its super section and section by id, writes the menu file
     * and opens ItemsActivity with the section index, super section id, store display flags, store
     * JSON and link JSON. It then clears deepLink so the next menu load does not open it again.
     * Without a deep link, it opens section 0 of super section 0.
     */
    private void pushItemFromDeepLink() {
        if (deepLink != null) {

            Intent intent = new Intent(getApplicationContext(), ItemsActivity.class);

            RDSuperSection superSection = null;
            Section section = null;

            // Each lookup runs only when the level above resolved. Unknown ids leave superSection
            // or section null, and their extras are left out.
            if (deepLink.superSectionId != null && superSections != null) {
                superSection = RDSuperSection.superSectionAtId(deepLink.superSectionId, superSections);
            }

            if (deepLink.sectionId != null && superSection != null) {
                section = Section.sectionAtId(deepLink.sectionId, superSection.sections);
            }

            Gson gson = new Gson();
            RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());

            if (section != null && section.sectionId != null && superSection != null && superSection.sections != null) {
                int sectionIndex = Section.positionAtSectionId(section.sectionId, superSection.sections);
                intent.putExtra("sectionIndex", sectionIndex);
            }

            if (superSection != null) {
                intent.putExtra("superSectionId", superSection.superSectionId);
            }
            if (store != null) {
                intent.putExtra("aspectRatio", store.aspectRatio);
                intent.putExtra("dontShowPrice", store.dontShowPrice);
                intent.putExtra("isSmallImage", store.isSmallImage);
                intent.putExtra("textColorBlack", store.textColorBlack);
                intent.putExtra("showImageText", store.showImageText);

                String storejSON = gson.toJson(store);
                intent.putExtra("store", storejSON);
            }

            String deepLinkjSON = gson.toJson(deepLink);
            intent.putExtra("deepLink", deepLinkjSON);

            startActivity(intent);
            deepLink = null;
        } else {
            // push no deep link
            Intent intent = new Intent(getApplicationContext(), ItemsActivity.class);

            // get(0) needs at least one super section and one section.
            RDSuperSection superSection = superSections.get(0);
            Section section = superSection.sections.get(0);

            Gson gson = new Gson();
            RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());

            if (section.sectionId != null && superSection != null && superSection.sections != null) {
                intent.putExtra("sectionIndex", 0);
            }

            if (superSection != null) {
                intent.putExtra("superSectionId", superSection.superSectionId);
            }
            if (store != null) {
                intent.putExtra("aspectRatio", store.aspectRatio);
                intent.putExtra("dontShowPrice", store.dontShowPrice);
                intent.putExtra("isSmallImage", store.isSmallImage);
                intent.putExtra("textColorBlack", store.textColorBlack);
                intent.putExtra("showImageText", store.showImageText);

                String storejSON = gson.toJson(store);
                intent.putExtra("store", storejSON);
            }

            String deepLinkjSON = gson.toJson(deepLink);
            intent.putExtra("deepLink", deepLinkjSON);

            startActivity(intent);

        }

    }

    /**
     * Does nothing while a search is already active. It slides the bar in, shows the search
     * fragment and fades its list in over 300 ms, then swaps the search button for the close
     * controls after 180 ms. Finally it enables text input, focuses the field and asks for the
     * soft keyboard.
     */
    private void showSearch() {
        if ((isSearching == false)) {
            isSearching = true;

            if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
                address_button_layout.setVisibility(View.GONE);
            } else {
                section_title.setAlpha(0);
            }


            Animation slide_in_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_in);
            searchView_backing.startAnimation(slide_in_anim);
            searchView.startAnimation(slide_in_anim);
            close_search_button.startAnimation(slide_in_anim);

            FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
            transaction2.show(menuSearchFrag);
            transaction2.commit();
            // Points the results adapter's clicks at this activity, so a tapped result reaches
            // onSearchItemClick.
            menuSearchFrag.menuSearchGroupAdapter.setOnItemClickListener(this);

            ObjectAnimator animation = ObjectAnimator.ofFloat(menuSearchFrag.mRecyclerView, "alpha", 0f, 1f);
            animation.setDuration(300);
            animation.start();

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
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
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Reverses showSearch: slides the bar out, clears the text and restores the address bar and
     * search buttons after 180 ms. It fades the results out over 300 ms and hides the fragment
     * once that fade is done.
     */
    private void hideSearch() {
        if (isSearching == true) {
            isSearching = false;

            animateSearchOut();
            searchView.clearFocus();
            searchView.setText("");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
                        address_button_layout.setVisibility(View.VISIBLE);
                    } else {
                        section_title.setAlpha(1);
                    }

                    search_button.setVisibility(View.VISIBLE);
                    search_button_icon.setVisibility(View.VISIBLE);
                }
            }, 180);

            ObjectAnimator animation = ObjectAnimator.ofFloat(menuSearchFrag.mRecyclerView, "alpha", 1f, 0f);
            animation.setDuration(300);
            animation.start();
            Handler handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                    transaction2.hide(menuSearchFrag);
                    transaction2.commit();
                    section_title.setAlpha(1);
                }
            }, 300);


        }
        // The close controls are hidden even when no search was active, since every item tap ends
        // by calling this method.
        close_search_button.setVisibility(View.INVISIBLE);
        close_search_icon.setVisibility(View.INVISIBLE);
        close_search_border.setVisibility(View.INVISIBLE);

    }

    /**
     * After 300 ms, sets the search field and close button back to full alpha and the backing to
     * 0.1.
     */
    public void setAlphaOnSearch() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.setAlpha(1f);
                searchView_backing.setAlpha(0.1f);
                searchView.setAlpha(1f);
                close_search_button.setAlpha(1f);
            }
        }, 300);

    }

    /**
     * Slides the bar out and hides the keyboard. After 300 ms it restores the address bar for this
     * flavour, or the section title for others.
     */
    public void animateSearchOut() {
        searchView.clearFocus();
        Animation slide_out_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_out);
        searchView_backing.startAnimation(slide_out_anim);
        searchView.startAnimation(slide_out_anim);
        close_search_button.startAnimation(slide_out_anim);


        hideKeyBoard();
        Handler handler2 = new Handler(Looper.getMainLooper());
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
                    address_button_layout.setVisibility(View.VISIBLE);
                } else {
                    section_title.setAlpha(1);
                }
            }
        }, 300);
    }

    /**
     * Static hooks that toggle the search fragment's no-result view through the static
     * menuSearchFrag, so they need that fragment to exist already.
     */
    public static void showNoResultFromSearch() {
        System.out.println("hello");
        menuSearchFrag.showNoResult();
    }


    public static void hideNoResultFromSearch() {
        System.out.println("hello");
        menuSearchFrag.hideNoResult();
    }

    public void hideKeyBoard() {
        searchView.clearFocus();
        // Hides the soft keyboard using the search field's window token.
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }


    /**
     * Search result tap. It finds the super section and section by the ids the adapter passed and
     * blocks drivers with an alert. Otherwise it attaches the section's add-ons to the item and
     * opens OptionsActivity with the super section, section, item and store display flags. Search
     * closes in both cases.
     */
    @Override
    public void onSearchItemClick(Item item, String superSectionId, String sectionId) {
        RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, superSections);
        Section section = Section.sectionAtId(sectionId, superSection.sections);
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

        if (user != null && (user.driverKey != null || user.driverBTeamKey != null)) {
            Intent intent2 = new Intent(getApplicationContext(), AlertActivity.class);
            intent2.putExtra("title", "Oops");
            intent2.putExtra("message", "Orders from drivers are not supported");
            startActivity(intent2);
        } else {

            Item aItem = null;

            aItem = item.addSectionAddOns(section, item, getApplicationContext());


            Intent intent = new Intent(getApplicationContext(), OptionsActivity.class);
            Gson gson = new Gson();
            intent.putExtra("superSection", gson.toJson(superSection));
            if (section != null) {
                intent.putExtra("section", gson.toJson(section));
            }


            String myJson = gson.toJson(aItem);
            intent.putExtra("item", myJson);
            intent.putExtra("aspectRatio", store.aspectRatio);
            intent.putExtra("showImageText", store.showImageText);
            intent.putExtra("textColorBlack", store.textColorBlack);
            System.out.println("item.myJson " + myJson);
            startActivity(intent);
        }
        hideSearch();
    }

    @Override
    public void onItemClick(Item item) {
        pushItem(item);
    }

    /**
     * List item tap. It applies the same driver check as search, but the add-ons and extras always
     * come from section 0 of super section 0, the section the list shows. Only the super section's
     * id is passed, not its JSON.
     */
    private void pushItem(Item item) {

        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

        if (user != null && (user.driverKey != null || user.driverBTeamKey != null)) {
            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
            intent.putExtra("title", "Oops");
            intent.putExtra("message", "Orders from drivers are not supported");
            startActivity(intent);
        }

        else {
            RDSuperSection aSuperSection = this.superSections.get(0);
            Section aSection = aSuperSection.sections.get(0);

            Item aItem = item.addSectionAddOns(aSection, item, getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), OptionsActivity.class);
            Gson gson = new Gson();
            String myJson = gson.toJson(aItem);

            if (aSection != null) {
                intent.putExtra("section", gson.toJson(aSection));

            }
            if (aSuperSection != null) {
                intent.putExtra("superSectionId", aSuperSection.superSectionId);
            }
            intent.putExtra("item", myJson);
            System.out.println("item.myJson " + myJson);


            intent.putExtra("aspectRatio", store.aspectRatio);
            intent.putExtra("showImageText", store.showImageText);
            intent.putExtra("textColorBlack", store.textColorBlack);

            startActivity(intent);
        }
        hideSearch();
    }


    /**
     * Unregisters the seven receivers that onCreate registered; any receiver added there needs a
     * matching line here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).unregisterReceiver(fetchStoreWithKey);
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).unregisterReceiver(fetchSuperSectionUserMenuWithKey);
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).unregisterReceiver(HubsAtCapacity);
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).unregisterReceiver(updateMenu);
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).unregisterReceiver(fetchStore);
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).unregisterReceiver(showDrawerButton);
        LocalBroadcastManager.getInstance(RDSuperSpecialsActivity.this).unregisterReceiver(hideCartButton);
    }


    /**
     * Lets other code stop automatic banner rotation until the next onResume.
     */
    public void userOverideScroll() {
        userOverideScroll = true;
    }

    /**
     * Shows the banner at position and advances position, wrapping to 0 after the last. With three
     * banners starting at 0, it shows 0, 1, 2 and then 0 again. It runs only with at least two
     * banners, no user override and the screen not left, and bannerRunnable calls it again 8000 ms
     * later.
     */
    private void scrollBanner() {
        if (userOverideScroll == false && banners.size() > 1 && !bannerIsDisappeard) {
            bannerV.setCurrentItem(position);
            lastBannerChange = System.currentTimeMillis();

            if (position + 1 == banners.size()) {
                position = 0;
            } else {
                position++;
            }

            Log.d("scrollBanner", String.valueOf(position) + "widthPixels " + widthPixels);

            bannerHandler.removeCallbacks(bannerRunnable);
            bannerHandler.postDelayed(bannerRunnable, 8000);

            Log.d("scrollBanner", String.valueOf(position));
        }
    }


    /**
     * Banner tap: stops rotation, resolves the banner's super section by id and its section's
     * index, writes the menu file and opens ItemsActivity at that section with the store display
     * flags.
     */
    @Override
    public void onScrollItemRowClick(RDBanner banner) {
        System.out.println("onScrollItemRowClick " + banner.sectionId);
        bannerIsDisappeard = true;
        RDSuperSection aSuperSection = RDSuperSection.superSectionAtId(banner.superSectionId , menu.superSections);

        int sectionIndex = Section.positionAtSectionId(banner.sectionId, aSuperSection.sections);

        Intent intent = new Intent(getApplicationContext(), ItemsActivity.class);
        RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());
        intent.putExtra("sectionIndex", sectionIndex);
        intent.putExtra("superSectionId" , aSuperSection.superSectionId);

        intent.putExtra("aspectRatio", store.aspectRatio);
        intent.putExtra("dontShowPrice", store.dontShowPrice);
        intent.putExtra("isSmallImage", store.isSmallImage);
        intent.putExtra("textColorBlack", store.textColorBlack);
        intent.putExtra("showImageText", store.showImageText);

        startActivity(intent);
    }

    /**
     * Refreshes the cart and delivery buttons, marks the screen visible and re-enables banner
     * rotation. Rotation restarts when RDDateFormater.timeExpired reports the last change as older
     * than hoursOut 0.1666. Finally it checks whether a store refresh is due.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("RDSuperSpecialsActivity onResume linkProperties");

        int size = RDCart.getInstance().cartItems.size();
        if (size > 0 && !isHideCartButton) {
            buttonsFrag.showCartButton(true);
        } else {
            buttonsFrag.showCartButton(false);
        }

        // The delivery button follows the static RDButtonsManager.ordersArray and shows when that
        // array has entries.
        if (RDButtonsManager.ordersArray != null && RDButtonsManager.ordersArray.size() > 0) {
            buttonsFrag.showDeliveryButton(true);
        } else {
            buttonsFrag.showDeliveryButton(false);
        }

        activityIsVissible = true;

        //banners

        userOverideScroll = false;
        bannerIsDisappeard = false;

        if (banners != null) {
            double hoursOut = 0.1666;
            boolean expired = RDDateFormater.timeExpired(lastBannerChange, hoursOut);
            if (expired) {
                scrollBanner();
            }
        }

        tradingHoursRefresh();

    }


    /**
     * Returns true when more than timeLapse ms have passed since refreshTradingHour, and in that
     * case also resets the stamp and calls refreshStore. The first call only records the current
     * time and returns false. Example: with the stamp at t, a call at t + 500000 returns true
     * because 500000 > 480000, while a call at t + 400000 returns false.
     */
    private boolean refreshTradingHours() {

        long currentTime = System.currentTimeMillis();
        long difference = currentTime - refreshTradingHour;
        Log.v("Time difference:", String.valueOf(difference));
        System.out.println(" -------- Time difference:" + String.valueOf(difference));


        if (refreshTradingHour == 0) {
            refreshTradingHour = System.currentTimeMillis();
            return false;
        } else {
            System.out.println(" -------- time   ________:" + String.valueOf(difference) + " < -60 * timeLapse ______" + timeLapse);
            if (difference > timeLapse) {
                System.out.println(" -------- time > 600 * timeLapse ");
                refreshTradingHour = System.currentTimeMillis();
                refreshStore();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * While the screen is visible, fetches the store again when refreshTradingHours reports the
     * interval has passed. onResume calls it, so returning to the screen after eight minutes or
     * more triggers a fetch.
     */
    private void tradingHoursRefresh() {

        if (activityIsVissible) {
            boolean valid = refreshTradingHours();
            if (valid) {

                System.out.println(" -------- fetchStore tradingHoursRefresh");
                String storeKey = getString(R.string.store_key);


                String singleMenuKey = getString(R.string.singleMenuKey) ;


                if (singleMenuKey != null && singleMenuKey.length() > 0) {
                    RDStore.fetchMultipleClonesWithSinglleMenuKey(getApplicationContext(), singleMenuKey);
                } else {
                    RDStore.fetchStore(getApplicationContext(), storeKey);
                }
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds an RDDeepLink from link parameter JSON: storeKey, superSectionId, sectionId, itemId,
     * campaign and storeName. org.json's get throws JSONException for a missing key; the catch
     * below takes it, so parsing stops at the first absent field and nothing after it runs.
     */
    private void parseData(String result) {
        Log.w(TAG, "linkProperties parseData :>>>>> " + result);

        try {

            JSONObject object = (JSONObject) new JSONTokener(result).nextValue();

            if (object != null) {
                Log.w(TAG, "linkProperties:>>>>> " + object);

                RDDeepLink deepLink = new RDDeepLink();
                if (object.get("storeKey") != null) {
                    String storeKey = (String) object.get("storeKey");
                    if (storeKey != null) {
                        deepLink.storeKey = storeKey;
                        Log.w(TAG, "linkProperties:>>>>> storeKey : " + storeKey);
                    }
                }

                String superSectionId = (String) object.get("superSectionId");
                Log.w(TAG, "linkProperties:>>>>> superSectionId : " + superSectionId);
                if (superSectionId != null) {
                    deepLink.superSectionId = superSectionId;
                }

                String sectionId = (String) object.get("sectionId");
                Log.w(TAG, "linkProperties:>>>>> sectionId : " + sectionId);
                if (sectionId != null) {
                    deepLink.sectionId = sectionId;
                }

                String menuItemKey = (String) object.get("itemId");
                Log.w(TAG, "linkProperties:>>>>> itemId : " + menuItemKey);
                if (menuItemKey != null) {
                    deepLink.itemId = menuItemKey;
                }

                String campaign = (String) object.get("campaign");
                Log.w(TAG, "linkProperties:>>>>> campaign : " + campaign);
                if (campaign != null) {
                    deepLink.campaign = campaign;
                }

                String storeName = (String) object.get("storeName");
                Log.w(TAG, "linkProperties:>>>>> storeName : " + storeName);
                if (storeName != null) {
                    deepLink.storeName = storeName;
                }

                RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

                // Analytics parameters: storeKey, campaign and storeName from the link, plus the
                // user's id and full name when they are known.
                Bundle bundle = new Bundle();

                if (deepLink.storeKey != null) {
                    bundle.putString("storeKey", deepLink.storeKey);
                }

                if (user != null && user.userId != null) {
                    bundle.putString("userId", user.userId);
                    if (user.firstName != null && user.surName != null) {
                        bundle.putString("userName", user.firstName + " " + user.surName);
                    }
                }

                if (deepLink.campaign != null) {
                    bundle.putString("campaign", deepLink.campaign);
                }

                if (deepLink.storeName != null) {
                    bundle.putString("storeName", deepLink.storeName);

                }

                SharedPreferences userDefaults = getApplicationContext().getSharedPreferences("userDefaults", MODE_PRIVATE);
                String storKeyBranchLink = userDefaults.getString("storKeyBranchLink", "");

                if (deepLink.storeKey != null) {
                    // The link is kept, logged and attributed only when its campaign differs from
                    // the one stored under storKeyBranchLink, which is then updated. Example: a
                    // stored "spring" and a link campaign of "spring" skip everything below.
                    if (!deepLink.campaign.equals(storKeyBranchLink)) {
                        this.deepLink = deepLink;
                        FirebaseAnalytics fireAnalytics = FirebaseAnalytics.getInstance(this);
                        Log.w(TAG, "linkProperties:>>>>> deepLink.storeKey : " + this.deepLink.storeKey);
                        fireAnalytics.logEvent(deepLink.campaign, bundle);

                        if (this.deepLink.campaign != null) {
                            RDUser.setAttrbutionOnUser(this.deepLink, getApplicationContext());
                            SharedPreferences.Editor editor = userDefaults.edit();
                            editor.putString("storKeyBranchLink", this.deepLink.campaign);
                            editor.commit();
                        }
                    }
                }

            }

        } catch (JSONException e) {

            Log.w(TAG, "linkProperties:>>>>> e : " + e);
            e.printStackTrace();
        }

    }

    /**
     * Stops banner rotation and marks the screen hidden, so the next banner tick and the refresh
     * chain stop acting until onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        bannerIsDisappeard = true;
        activityIsVissible = false;
    }

    /**
     * Draws the given drawable as a line below each visible child except the last, across the
     * padded width. It also reserves the drawable's intrinsic height above every item except the
     * one at adapter position 0, so each line sits in the gap before the next row.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDivider;


        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // childCount - 1 leaves out the last visible child, so 4 visible rows get 3 lines.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The line starts at the child's bottom plus its bottom margin.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0)
                return;
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }

}
