/*
 * Shows one store's menu as a list of super-section tiles under a header (hero image, logo,
 * distance, delivery time and fee line, offline overlay), with an auto-scrolling banner pager, a
 * search overlay and a side drawer. The store comes either from the launching intent or from a
 * fetch started in setUpStoreUI. The fetchStore receiver checks version, distance and zone, then
 * calls setUpStoreUI again, which fills the header and requests the menu. The
 * fetchSuperSectionUserMenuWithKey receiver reads that menu back from RDFileManager and builds
 * banners, tile rows, the adapter and the search fragment. The receivers share the store, menu,
 * superSections and dataFetched fields; they are registered in onCreate and unregistered in
 * onDestroy, and a 30 second watchdog signs the user out and in again if dataFetched is still
 * false.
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

import androidx.annotation.NonNull;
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
import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.Item.RDSectionRow;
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
 * Serves as the click listener for three adapters: super-section tiles (onItemClick, plus
 * didLongClick for editors), search results (onSearchItemClick) and banner pages
 * (onScrollItemRowClick).
 */
public class RDSuperSectionActivity extends AppCompatActivity implements RDSuperSectionAdapter.OnItemClickListener , MenuSearchGroupAdapter.OnItemClickListener , RDBannerAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private RDSuperSectionAdapter mAdapter;
    /**
     * Screen width read from the "userDefaults" preferences, with 0 when the key is absent. The
     * header image, the offline overlay and the banner pager all take their height from half of
     * this value times the store aspect ratio, so a 0 here collapses them to 0 height.
     */
    private float widthPixels;
    /**
     * Assigned a fixed value in onCreate. Every flavour comparison below is made against that
     * value, so the branches that test for it are the ones that run.
     */
    private String flavour;
    /**
     * Flattened list with one row per section across all super sections. It is rebuilt on each
     * menu delivery and handed to the search fragment, both at creation and through
     * MenuSearchFrag.sectionList.
     */
    private List<RDSectionRow> sectionRows = new ArrayList<>();


    private ProgressBar mProgressCircle;

    private TextView section_title, store_name, promo_label, tag_label, distance_time_label, text_offline;
    private boolean editMenu;

    private Menu menu;
    private ArrayList<RDSuperSection> superSections;
    private RDDrawerFrag drawerFrag;
    private Button menu_button, menuicon, search_button, search_button_icon, close_search_button;
    private Drawable windowBackground = null;
    /**
     * isHideCartButton keeps the cart button hidden on every later onResume once set. dataFetched
     * is what the 30 second watchdogs test. isSearching guards showSearch and hideSearch against
     * running twice. userOverideScroll halts banner auto-scroll until the next onResume clears it.
     */
    private boolean isHideCartButton, dataFetched, isSearching, userOverideScroll;
    private View off_line, off_line2, drawer_dimV, close_search_icon, close_search_border;
    /**
     * Time in milliseconds of the last trading-hours refresh. A value of 0 means no refresh has
     * been timed yet, and refreshTradingHours treats that case as "start the clock" instead of
     * "refresh now".
     */
    public long refreshTradingHour;
    private static final String TAG = "RDSuperSectionActivity";
    private EditText searchView;
    private RDButtonsFrag buttonsFrag;
    private LinearLayout address_button_layout;
    private Button address_title;
    public RDStore store;
    /**
     * Static, so it is shared by every instance of this screen and by the static no-result
     * helpers. showSearch therefore checks that the fragment belongs to this activity before using
     * it.
     */
    private static MenuSearchFrag menuSearchFrag;
    /**
     * Cleared in onStop and set again in onResume. It gates both the delayed store refresh loop
     * and the refetch on resume.
     */
    private boolean activityIsVissible = true;


    //Super Section image
    private ImageView item_image_view, item_image_view2, logo, logo_backing;
    private View logo_border;

    private ViewPager2 bannerV;
    public ArrayList<RDBanner> banners = new ArrayList<>();
    // The one handler that runs the banner auto-scroll, so a new start replaces the pending step.
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    /**
     * Index of the next banner page that scrollBanner will show. It wraps to 0 after the last
     * banner.
     */
    private int position = 0;

    private int selectedPosition;
    /**
     * Serves two roles: it is the delay between checks in the refreshStore loop, and it is the
     * minimum age refreshTradingHours needs before it reports that a refresh is due.
     */
    private int timeLapse = 1 * 8 * 60 * 1000; // 8 minutes
    /**
     * Time of the last auto-scroll step. onResume uses it through RDDateFormater.timeExpired to
     * decide whether to restart the banner rotation.
     */
    private  long lastBannerChange;
    /**
     * Set when the screen stops or a banner is tapped; scrollBanner does nothing while it is true.
     */
    private boolean bannerIsDisappeard;
    private View searchView_backing;
    private RDAddBanner addBannerFrag;

    /**
     * Pending deep link, taken from the intent extra or from Branch link data.
     * pushItemFromDeepLink consumes it and sets it back to null, so it opens only once.
     */
    public RDDeepLink deepLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sections);
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);

        // Falls back to 0 when the width was never stored, which gives 0 for every height derived
        // from it below.
        widthPixels = sharedPref.getFloat("widthPixels", 0);
        mProgressCircle = findViewById(R.id.progress_circle);
        Gson gson = new Gson();

        String deepLinkJ = this.getIntent().getStringExtra("deepLink");
        // Gson returns null for a null string, so a launch without a "deepLink" extra leaves
        // deepLink null and no item is pushed.
        deepLink = gson.fromJson(deepLinkJ, RDDeepLink.class);

        String myJson = this.getIntent().getStringExtra("store");
        // When no "store" extra is present, store stays null and setUpStoreUI takes its fetch path
        // instead of drawing the header at once.
        store = gson.fromJson(myJson, RDStore.class);

        editMenu = getIntent().getBooleanExtra("editMenu", false);
        // Starts from whatever menu was last written to storage. The menu receiver replaces it
        // once the fresh menu arrives.
        menu = RDFileManager.getInstance().readUserMenu(getApplicationContext());

        section_title = findViewById(R.id.section_title);
        store_name = findViewById(R.id.store_name);
        item_image_view = findViewById(R.id.item_image_view);
        item_image_view2 = findViewById(R.id.item_image_view2);
        logo = findViewById(R.id.logo);
        logo_border = findViewById(R.id.logo_border);

        logo_backing = findViewById(R.id.logo_backing);
        flavour = "foodeez";

        address_button_layout = findViewById(R.id.address_button_layout);

        address_title = findViewById(R.id.address_title);
        // Tapping the address plays a short pop animation and then finishes this screen, which
        // returns the user to the previous one.
        address_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation btn_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                address_title.startAnimation(btn_animation);
                finish();
            }
        });
        // flavour was fixed just above, so this branch runs. It shows the drawer button and the
        // address button and hides the title text.
        if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
            menu_button = findViewById(R.id.menu_button);
            menu_button.setVisibility(View.VISIBLE);
            menuicon = findViewById(R.id.menuicon);
            menuicon.setVisibility(View.VISIBLE);
            section_title.setText("SCORE SCOOT");
            if (flavour.equals("foodeez") || flavour.equals("foodeezPP") ) {
                if (flavour.equals("foodeezPP") ) {
                    section_title.setText("FoodeezPP");
                } else {
                    section_title.setText("Foodeez");
                }
                findViewById(R.id.background_overlay).setVisibility(View.VISIBLE);
                findViewById(R.id.header_overlay).setVisibility(View.VISIBLE);

            }

            section_title.setVisibility(View.INVISIBLE);
            address_button_layout.setVisibility(View.VISIBLE);

            // The cast applies before the division, so the division is on integers. For example,
            // widthPixels 1081 gives titleHeight 540 and an image height of 756.
            int titleHeight = (int) widthPixels / 2;
            FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) item_image_view.getLayoutParams();
            layoutParam.height = (int) (titleHeight * 1.4);
            item_image_view.setLayoutParams(layoutParam);
        } else {
            address_button_layout.setVisibility(View.GONE);
        }

        ViewGroup rootView = findViewById(R.id.root);
        Handler mHandler = new Handler(Looper.getMainLooper());
        // The saved screenshot is loaded into the backing image after 600 ms, not during onCreate.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView view = findViewById(R.id.image_view);
                RDFileManager.loadScreenShotFromStorage(getApplicationContext(), view);
            }
        }, 600);

        ScrollView scrollView = findViewById(R.id.item_scroll_view);
        BlurView blurView3 = findViewById(R.id.blurView3);
        windowBackground = getWindow().getDecorView().getBackground();
        // With auto-update off, the blur is drawn once rather than recomputed on every frame. It
        // uses the scroll view's background to clear its frame.
        blurView3.setupWith(rootView)
                .setFrameClearDrawable(scrollView.getBackground())
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        // The logo backing and border are hidden for these flavours, or when the aspect ratio lies
        // strictly between 1.3 and 1.5; setUpStoreUI keeps exactly that range and resets every
        // other ratio to 1.
        if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
            logo_backing.setVisibility(View.INVISIBLE);
            logo_border.setVisibility(View.INVISIBLE);
        } else if(store != null  && store.aspectRatio > 1.3 && store.aspectRatio < 1.5) {
            logo_backing.setVisibility(View.INVISIBLE);
            logo_border.setVisibility(View.INVISIBLE);
        }

        promo_label = findViewById(R.id.promo_label);
        tag_label = findViewById(R.id.tag_label);
        distance_time_label = findViewById(R.id.distance_time_label);
        off_line = findViewById(R.id.off_line);
        off_line2 = findViewById(R.id.off_line2);
        text_offline = findViewById(R.id.text_offline);

        search_button = findViewById(R.id.search_button);
        RDUser user;

        int doorbellAddCounter = ConfigManager.getInstance().settings.doorbellAddCounter;
        int doorbellAddCounterLocal = sharedPref.getInt("doorbellAddCounterLocal", 0);
        boolean showAddBanner = ConfigManager.getInstance().settings.showAddBanner;
        user = RDFileManager.getInstance().readUser(getApplicationContext());

        // The promo banner needs all of the following: the remote flag on, a known user without
        // the companion app, a remote counter above the locally saved one, a user who is not a
        // driver, and no store key on the user. Writing the remote counter locally means it shows
        // once per counter increase. For example, remote 3 and local 2 shows the banner and saves
        // 3, so the next launch skips it.
        if (showAddBanner && user != null && !user.hasDoorbellApp && doorbellAddCounter > doorbellAddCounterLocal && !RDUser.isUserDriver(getApplicationContext()) && user.storeKey == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            addBannerFrag = RDAddBanner.newInstance(this);
            transaction.replace(R.id.add_banner_frag, addBannerFrag);
            transaction.commit();

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("doorbellAddCounterLocal", doorbellAddCounter);
            editor.commit();
        }

        // set drawer
        drawer_dimV = findViewById(R.id.drawer_dimV);
        drawerFrag = RDDrawerFrag.newInstance(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.drawer, drawerFrag);
        ft.commit();

        // menu_button is assigned only in the flavour branch above, which runs with the fixed
        // flavour, so it is set by this point.
        menu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });

        float displayWidth = RDUtils.getDisplayWidth(getApplicationContext());

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.sections, rootView, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        BlurView blurView2 = findViewById(R.id.blurView2);
        // Same blur setup as blurView3, but it clears with the window background and is resized to
        // the full display width just below.
        blurView2.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(getApplicationContext()))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        RelativeLayout.LayoutParams  blurLayout = new RelativeLayout.LayoutParams((int) displayWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        blurView2.setLayoutParams(blurLayout);

        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider);

        mRecyclerView = findViewById(R.id.recycler_view);
        // Nested scrolling is off and the size is fixed. Each row's height comes from
        // allocateSizesForRows rather than from the list scrolling on its own.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dividerDrawable);
        // Inserted at index 0, so this divider decoration is applied before any others.
        mRecyclerView.addItemDecoration(dividerItemDecoration, 0);

        // The spinner stays visible until the menu arrives, or until a fetch path ends in the
        // area-not-supported screen or the forced-update alert.
        mProgressCircle.setVisibility(View.VISIBLE);

        // Unlike didLongClick, Accountant also counts here. The long press is attached only when
        // the user's store key equals the key of the store held in the cart.
        boolean hasEditMenuAccess = user != null && (user.type == RDUser.UserType.Master || user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Owner || user.type == RDUser.UserType.Accountant);
        if (hasEditMenuAccess) {
            RDCart cart = RDCart.getInstance();
            if ( user.storeKey != null && cart != null && cart.store != null && user.storeKey.equals(cart.store.key)) {
                View section_header = findViewById(R.id.section_header);
                section_header.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        System.out.println("hello>  section_header");
                        Intent intent = new Intent(getApplicationContext(), RDAddSuperSectionActivity.class);
                        // The menu is written to storage before the editor starts, and editMenu is
                        // set so that a later fetchStoreWithKey rebuilds the list from the edited
                        // menu.
                        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                        intent.putExtra("editMenu",true);
                        Gson gson = new Gson();
                        String myJson = gson.toJson(store);
                        intent.putExtra("store", myJson);
                        editMenu = true;
                        intent.putExtra("editMenu",true);

                        startActivity(intent);
                        return true;
                    }
                });
            }
        }

        Handler mHandler2 = new Handler(Looper.getMainLooper());
        // Watchdog: if dataFetched is still false after 30 seconds, logOut runs. Only the
        // fetchStore receiver in this class sets dataFetched.
        mHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dataFetched) {
                    logOut();
                }
            }
        }, 30000);

        buttonsFrag = RDButtonsFrag.newInstance(this, false);
        FragmentTransaction transaction12 = getSupportFragmentManager().beginTransaction();
        transaction12.replace(R.id.buttons_frag, buttonsFrag);
        transaction12.commit();

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearch();
            }
        });
        searchView_backing = findViewById(R.id.searchView_backing);
        searchView = findViewById(R.id.searchView);
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Deleting a character (count < before) first resets the adapter's data, because
                // the filter narrows whatever data it currently holds. For example, going from
                // "pizz" to "piz" resets the data, then filters on "piz".
                int textlength = s.length();

                if (count < before && menuSearchFrag != null && menuSearchFrag.menuSearchGroupAdapter != null) {
                    //// We're deleting char so we need to reset the adapter data
                    menuSearchFrag.menuSearchGroupAdapter.resetData();
                }

                Log.d("-----", s.toString());
                if (menuSearchFrag != null &&  menuSearchFrag.menuSearchGroupAdapter != null) {
                    menuSearchFrag.menuSearchGroupAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("pppp " + s);
            }
        });
        searchView.clearFocus();
        // TYPE_NULL keeps the soft keyboard from opening on this field until showSearch switches
        // it to TYPE_CLASS_TEXT.
        searchView.setInputType(InputType.TYPE_NULL);

        search_button_icon = findViewById(R.id.search_button_icon);
        close_search_button = findViewById(R.id.close_search_button);
        close_search_button = findViewById(R.id.close_search_button);
        close_search_icon = findViewById(R.id.close_search_icon);
        close_search_border = findViewById(R.id.close_search_border);
        // The close controls start hidden at 0.8 alpha. showSearch reveals them and hideSearch
        // hides them again.
        close_search_icon.setAlpha(.8f);
        close_search_border.setAlpha(.8f);

        close_search_icon.setVisibility(View.INVISIBLE);
        close_search_border.setVisibility(View.INVISIBLE);

        close_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSearch();
            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearch();
            }
        });

        FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
        transaction3.replace(R.id.drivers_at_full_capicity, RDDriversAtFullCapacityFrag.newInstance(this));
        transaction3.commit();

        FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
        transaction4.replace(R.id.drivers_available, RDDriversAvailableFrag.newInstance(this));
        transaction4.commit();

        //connectivityFrag
        FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
        transaction5.replace(R.id.connectivity_frag, ConnectivityFrag.newInstance(this));
        transaction5.commit();

        // With a store from the intent this draws the header and requests the menu; without one it
        // starts a store fetch.
        setUpStoreUI();

        // The action names must match the senders. Each receiver registered here is unregistered
        // in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreWithKey, new IntentFilter("fetchStoreWithKey"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchSuperSectionUserMenuWithKey, new IntentFilter("fetchSuperSectionUserMenuWithKey"));
        LocalBroadcastManager.getInstance(this).registerReceiver(HubsAtCapacity, new IntentFilter("HubsAtCapacity"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMenu, new IntentFilter("updateMenu"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStore, new IntentFilter("fetchStore"));
        LocalBroadcastManager.getInstance(this).registerReceiver(showDrawerButton, new IntentFilter("showDrawerButton"));
        LocalBroadcastManager.getInstance(this).registerReceiver(hideCartButton, new IntentFilter("hideCartButton"));

    }

    private void pushAlert(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    /**
     * Has two modes. With a store, it fills the header, sizes the views from width and aspect
     * ratio, loads the images, starts the refresh loop and requests the super-section menu.
     * Without one, it asks RDStore for the store and arms another 30 second watchdog. The
     * fetchStore receiver calls it again once a store passes its checks, which runs the first
     * mode.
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

            if (store.promotion != null && store.promotion.isValid) {
                promo_label.setText(store.getPromoTxt());
                System.out.println("getIsValid  ++=> " + store.promotion.isValid);
                promo_label.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) promo_label.getLayoutParams();
                layoutParam.height = RDUtils.convDpToPx(getApplicationContext(),30);
                promo_label.setLayoutParams(layoutParam);
            } else {
                promo_label.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) promo_label.getLayoutParams();
                layoutParam.height = 0;
                promo_label.setLayoutParams(layoutParam);
            }

            // This normalises the ratio in place: values strictly between 1.3 and 1.5 are kept and
            // all others become 1. For example, 1.4 stays 1.4 and 1.6 becomes 1. The banner pager
            // and the search fragment later read this same value.
            if (!(store.aspectRatio > 1.3 && store.aspectRatio < 1.5)) {
                store.aspectRatio = 1;
            }

            System.out.println("width " + widthPixels);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) item_image_view.getLayoutParams();
            // Height is (int) widthPixels / 2 times the ratio, truncated. With width 1080 and
            // ratio 1.4 this gives 540 × 1.4 = 756.
            params.height = (int) (((int) widthPixels / 2) * store.aspectRatio);
            item_image_view.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParam2 = (RelativeLayout.LayoutParams) logo.getLayoutParams();
            // The logo, backing and border margins use float division and then add 42, 4 and 40.
            // With width 1080 and ratio 1.4 the offsets are 798, 760 and 796, so the logo sits 2
            // px below its border.
            layoutParam2.topMargin = (int) ((widthPixels / 2) * store.aspectRatio) + 42;
            logo.setLayoutParams(layoutParam2);

            RelativeLayout.LayoutParams layoutParam8 = (RelativeLayout.LayoutParams) logo_backing.getLayoutParams();
            layoutParam8.topMargin = (int) ((widthPixels / 2) * store.aspectRatio) + 4;
            logo_backing.setLayoutParams(layoutParam8);

            RelativeLayout.LayoutParams layoutParam89 = (RelativeLayout.LayoutParams) logo_border.getLayoutParams();
            layoutParam89.topMargin = (int) ((widthPixels / 2) * store.aspectRatio) + 40;
            logo_border.setLayoutParams(layoutParam89);

            RelativeLayout.LayoutParams layoutParam5 = (RelativeLayout.LayoutParams) text_offline.getLayoutParams();
            layoutParam5.height = (int) (((int) widthPixels / 2) * store.aspectRatio);
            text_offline.setLayoutParams(layoutParam5);

            RelativeLayout.LayoutParams layoutParam51 = (RelativeLayout.LayoutParams) off_line.getLayoutParams();
            layoutParam51.height = (int) (((int) widthPixels / 2) * store.aspectRatio);
            off_line.setLayoutParams(layoutParam51);

            store_name.setText(store.name);

            tag_label.setText(store.tagString);
            // Distance is divided by 1000 and shown to one decimal, and the fee is divided by 100
            // with two decimals. For example, distance 2340 and fee 2500 give "2.3km … R25.00".
            distance_time_label.setText(String.format("%.1f", store.distance / 1000.0) + "km" + "     " + RDDateFormater.storeEstimatedDeliveryTimeString(store) + "    " + String.format("R%.2f", RDStore.getStoreDeliveryFee(store) / 100.0));
            // The promo text is set again here from promoTxt, so it replaces the getPromoTxt value
            // set earlier in this method.
            if (store.promotion != null && store.promotion.isValid) {
                promo_label.setText(store.promotion.promoTxt);
            }

            Glide.with(getApplicationContext())
                    .load(store.main_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(item_image_view);

            Glide.with(getApplicationContext())
                    .load(store.logo_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .circleCrop()
                    .into(logo);

            // updateHeader runs before the fetches so the offline state shows straight away.
            // refreshStore starts the periodic check. The receiver registered for the same action
            // name reads the menu back from storage.
            updateHeader();

            refreshStore();

            Menu.fetchSuperSectionUserMenuWithKey(store, this, false);

        } else {
            // The store key comes from string resources. A non-empty singleMenuKey selects the
            // multi-clone fetch instead.
            String storeKey = getString(R.string.store_key);

            System.out.println(" -------- fetchStore setUpStoreUI");
            String singleMenuKey = getString(R.string.singleMenuKey);

            if (singleMenuKey != null && singleMenuKey.length() > 0) {
                RDStore.fetchMultipleClonesWithSinglleMenuKey(getApplicationContext(), singleMenuKey);
            } else {
                RDStore.fetchStore(getApplicationContext(), storeKey);
            }

            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!dataFetched) {
                        logOut();
                    }
                }
            }, 30000);
        }
    }

    /**
     * Schedules one check timeLapse later, but only while visible. When refreshTradingHours says a
     * refresh is due, the store is refetched and the loop is rescheduled; when it says no, the
     * loop stops. refreshTradingHours itself also calls this method when it returns true.
     */
    private void refreshStore() {
        if (activityIsVissible) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isRefresh = refreshTradingHours();
                    if (isRefresh) {
                        String storeKey = getString(R.string.store_key);
                        System.out.println(" -------- fetchStore refreshStore");
                        if (activityIsVissible) {
                            String singleMenuKey = getString(R.string.singleMenuKey);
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

    private void logOut() {
        // dataFetched is checked again because the fetch may have completed during the 30 second
        // wait.
        if (!dataFetched) {
            FirebaseAuth.getInstance().signOut();
            reSignIn();
        }
    }

    /**
     * Signs in again with the email and password saved in preferences. Nothing is tried unless
     * both are non-empty. On success it logs through RDSlackManager; failure is not reported.
     */
    private void reSignIn() {
        Log.i("TAG", "Sign in Hack Success reSignIn: ");
        FirebaseAuth auth = FirebaseAuth.getInstance();
        SharedPreferences sharedPref = getApplication().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);

        String passWord = sharedPref.getString("password", "");
        String email = sharedPref.getString("email", "");

        if (passWord.length() > 0 && email.length() > 0) {
            Log.i("TAG", "Sign in Hack Success resignIn: " + sharedPref.getString("email", ""));
            auth.signInWithEmailAndPassword(sharedPref.getString("email", ""), sharedPref.getString("password", ""))
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            Log.i("TAG", "Sign in Hack Success name: ");
                           if (task.isSuccessful()) RDSlackManager.logErrorToSlackWithTitle(RDSuperSectionActivity.this.getApplicationContext(), "Super Sections Fetch", "hack successfull");
                        }
                    });
        }
    }

    /**
     * Hides the drawer button and shows the dim layer; the showDrawerButton receiver reverses
     * both. When the screenshot preference is on, the saved screenshot becomes the drawer's
     * blurred backing.
     */
    private void openDrawer() {
        menu_button.setVisibility(View.INVISIBLE);
        drawer_dimV.setVisibility(View.VISIBLE);

        drawerFrag.drawer_layout.setVisibility(View.VISIBLE);
        drawerFrag.drawer_layout.openDrawer(Gravity.LEFT);

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        boolean screenshot = sharedPref.getBoolean("screenshot", false);
        if (screenshot) {
            RDFileManager.loadScreenShotFromStorage(getApplicationContext(), drawerFrag.drawer_backing_image);
            drawerFrag.setUpBlur(getWindow().getDecorView().getBackground());
        }
    }

    /**
     * Editing is allowed for Master users always, and for Manager or Owner only when their store
     * key matches the cart's store. The editor gets the store and super section as JSON plus its
     * index. A user menu holding the current superSections is written first.
     */
    public void didLongClick(RDSuperSection section) {

        Context context = getApplicationContext();
        RDUser user = RDFileManager.getInstance().readUser(context);
        RDCart cart = RDCart.getInstance();

        boolean hasEditMenuAccess = user != null && (user.type == RDUser.UserType.Master || ((user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Owner) && cart.store != null && user.storeKey.equals(cart.store.key)));
        if (!hasEditMenuAccess) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), RDAddSectionActivity.class);
        Gson gson = new Gson();
        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
        String storeJson = gson.toJson(store);
        String superSectionJson = gson.toJson(section);

        intent.putExtra("store", storeJson);
        intent.putExtra("superSection", superSectionJson);
        intent.putExtra("superSectionIndex", RDSuperSection.superSectionAtIndex(section.superSectionId, superSections));
        selectedPosition = position;

        Menu userMenu = new Menu();
        userMenu.superSections = superSections;
        RDFileManager.getInstance().writeUserMenu(userMenu, getApplicationContext());

        intent.putExtra("editMenu", true);

        startActivity(intent);
    }

    /**
     * The update alert opens 5 seconds later and the alert type is logged with it. Both
     * forced-version and supported-version failures arrive here.
     */
    private void pushAppStoreAlert(String alertType) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), AlertPlayStoreActivity.class);
                intent.putExtra("title", "Oops");
                intent.putExtra("message", "Please update to the latest version");
                startActivity(intent);
                RDSlackManager.logLatestVersionError(getApplicationContext(), "VersionAlert", alertType);
            }
        }, 5000);
    }

    private void updateHeader() {


        // The overlay shows only when whenOpen is null or "Offline", and also either the hub is at
        // full capacity or the store is closed with showOffline on. For example, whenOpen
        // "Offline", not at capacity, closed, showOffline true shows "Offline". Any other whenOpen
        // string keeps the header normal. store must be non-null here.
        if ((store.whenOpen == null || store.whenOpen.equals("Offline")  ) &&  (store.hubAtFullCapacity || (!store.isOpen  &&  store.showOffline))) {
            if (store.hubAtFullCapacity) {
                text_offline.setText("Drivers At Full Capacity\nAvailabe for orders in a few minutes...");
            } else {
                text_offline.setText(store.whenOpen);
            }

            off_line.setVisibility(View.VISIBLE);
            off_line2.setVisibility(View.VISIBLE);
            text_offline.setVisibility(View.VISIBLE);

            // Dimmed state: the labels, border and backing go to 0.4 alpha and the logo to 0.3.
            // The else branch restores every one of them to 1.
            store_name.setAlpha(.4f);
            tag_label.setAlpha(.4f);
            promo_label.setAlpha(.4f);
            distance_time_label.setAlpha(.4f);
            logo.setAlpha(.3f);
            logo_border.setAlpha(.4f);
            logo_backing.setAlpha(.4f);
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
     * Groups super sections into display rows. Offer-only entries without a visible offer are
     * dropped. When the store uses small images, entries with an image are paired two per row;
     * every other entry gets a row of its own. Each row's height is then the tallest member's
     * height, or 0 if any member is marked not visible.
     */
    private ArrayList<RDItemTileRow> allocateSizesForRows(ArrayList<RDSuperSection> superSecs) {

        RDItemTileRow itemRow = new RDItemTileRow();
        ArrayList<RDItemTileRow> itemRowArray = new ArrayList<>();
        Boolean rowFilled = false;
        RDCart.getInstance();
        int index = 0;
        for (RDSuperSection superSection : superSecs) {

            // The entry is skipped when it is marked offer-only and its offer is missing or not
            // visible. A skip also leaves index unchanged, because index++ is at the end of the
            // loop body.
            if (superSection.isVissibleOnlyOnOffer && (superSection.specialOffer == null || !superSection.isVissibleOnlyOnOffer == true || superSection.specialOffer.isVisible == false)) {
                continue;
            }
            if ( store != null &&  store.isSmallSuperSectionImage && superSection.main_image != null) {
                // itemRow is a reusable buffer. A full pair is copied into a new row before the
                // buffer is cleared, so the row that was added keeps its tiles.
                itemRow.superTiles.add(superSection);
                System.out.println("index " + index);
               rowFilled = false;
                if (itemRow.superTiles.size() == 2) {
                    rowFilled = true;
                    RDItemTileRow itemTileRow = new RDItemTileRow();
                    for (RDSuperSection superSection1 : itemRow.superTiles) {
                        itemTileRow.superTiles.add(superSection1);
                    }
                    itemRowArray.add(itemTileRow);
                    itemRow.superTiles.clear();
                }
                // A lone buffered tile is flushed when index reaches the size of the superSections
                // field. For example, small tiles A, B, C give rows [A,B] then [C]. A buffered
                // tile can instead pair with a later small tile, so full-width rows found in
                // between are added before that pair.
                if (!rowFilled&&  itemRow.superTiles.size() == 1 &&  superSections.size() == index + 1) {
                    RDItemTileRow itemTileRow = new RDItemTileRow();
                    itemTileRow.superTiles.add(superSection);
                    itemRowArray.add(itemTileRow);
                    itemRow.superTiles.clear();
                }
            }else {
                RDItemTileRow itemTileRow = new RDItemTileRow();
                itemTileRow.superTiles.add(superSection);
                itemRowArray.add(itemTileRow);
            }
            index++;
        }
        // A small tile still waiting for a partner, as when hidden super sections are skipped or
        // follow it, gets its own row at the end.
        if (itemRow.superTiles.size() == 1) {
            RDItemTileRow itemTileRow = new RDItemTileRow();
            itemTileRow.superTiles.add(itemRow.superTiles.get(0));
            itemRowArray.add(itemTileRow);
        }

        for (RDItemTileRow itemTileRow : itemRowArray) {
            for (RDSuperSection superSection : itemTileRow.superTiles) {
                Float superSectionHeight = heightOfItemRow(superSection);

                if (itemTileRow.rowHieght < superSectionHeight) {
                    itemTileRow.rowHieght = superSectionHeight;
                }
                // A single not-visible member sets the whole row to height 0, even after a taller
                // sibling raised it.
                if (superSection.notVissible) {
                    itemTileRow.rowHieght = 0;
                }
            }
        }
        return itemRowArray;
    }
    /**
     * Returns 60 when the store hides super-section images, and 0 for hidden entries. Otherwise it
     * measures the name (16 sp) and the description (12 sp) with RDUtils.getTextHeight and adds
     * 180 when there is an image. The small-image flag is read from the cart's store, not from
     * this.store.
     */
    private Float heightOfItemRow(RDSuperSection superSection) {
        //add height of cell
        if (store != null && store.hideSuperSectionImages) {
            return 60f;
        }
        if (superSection.notVissible) {
            return 0f;
        }

        float itemNameheight = 0f;
        float itemDescriptionheight = 0f;
        Float itemPriceheight = 0f;
        Float imageHeight = 0f;

        String superSectionName = superSection.superSectionName;

        if (superSection.main_image != null) {
            imageHeight = 180f;
        }
        Float minHeight;
        float padding = 0f;

        RDCart temp_cart = RDCart.getInstance();
        boolean isSmallImage = false;
        if (temp_cart  !=  null && temp_cart.store != null) {
            isSmallImage = temp_cart.store.isSmallSuperSectionImage;
        }
        TextView itemNamePrice = new TextView(this);
        itemNamePrice.setText(superSection.superSectionName);
        itemNamePrice.setTextSize(16);
        itemNameheight = RDUtils.getTextHeight(itemNamePrice, isSmallImage, 24, this);

        if (superSection.superSectionDescription != null) {
            TextView itemDescription = new TextView(this);
            itemDescription.setText(superSection.superSectionDescription);
            itemDescription.setTextSize(12);
            itemDescription.setPadding(10, 0, 10, 0);
            itemDescriptionheight = RDUtils.getTextHeight(itemDescription, isSmallImage, 10, this);
        }
        // padding and itemPriceheight stay 0, so the sum is the name height plus the description
        // height plus the image height.
        minHeight = (itemNameheight + padding) + (itemDescriptionheight + padding) + (itemPriceheight + padding) + imageHeight;
        System.out.println();

        // Entries with an image are raised to at least 220 and others to at least 80. For example,
        // a name of 24 and a description of 30 with an image gives 234 and stays; with no image 54
        // becomes 80.
        if (superSection.main_image != null && minHeight < 220) {
            minHeight = 220f;
        } else if (minHeight < 80) {
            minHeight = 80f;
        }

        System.out.println("item.itemName: " + superSection.superSectionName + " itemNameheight " + itemNameheight + " itemDescriptionheight: " + itemDescriptionheight + " minHeight: " + minHeight);
        return minHeight;
    }

    /**
     * Handles a fetched store. A null store leads to the area-not-supported screen. Otherwise the
     * store is put in the cart, hub capacity and distance are refreshed, and open state is
     * recomputed. Only if the version and distance checks pass and the no-go-zone check returns
     * true does it mark dataFetched and call setUpStoreUI.
     */
    private BroadcastReceiver fetchStore = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            String myJson = intent.getStringExtra("store");
            store = gson.fromJson(myJson, RDStore.class);

            if (store == null) {
                mProgressCircle.setVisibility(View.INVISIBLE);
                //Push Area Not Supported screen
                Intent intent2 = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                startActivity(intent2);
                isHideCartButton = true;
                buttonsFrag.showCartButton(false);
            } else {
                // RDCart.setStore runs again below once distance is known. The cart's copy then
                // gets distance and delivery fee from the saved address, and totals are
                // recalculated.
                RDCart.setStore(store, getApplicationContext());     // keep store up to date

                HashMap hubs = RDFileManager.getInstance().readHubsAtCapacity(context);
                if (store != null) {
                    // The capacity map from storage is keyed by hub. Any non-null entry for this
                    // store's hub counts as full.
                    if (hubs != null && hubs.get(store.hub) != null) {
                        store.hubAtFullCapacity = true;
                    } else {
                        store.hubAtFullCapacity = false;
                    }
                    updateHeader();
                }

                RDAddress address = RDFileManager.getInstance().readAddress(getApplicationContext());
                // Distance is computed only when the store has a non-zero latitude and a saved
                // address exists; otherwise the JSON value stays.
                if (store != null && store.address != null && store.address.latitude != 0) {
                    Location storeLocation = new Location("");
                    storeLocation.setLatitude(store.address.latitude);
                    storeLocation.setLongitude(store.address.longitude);
                    if (address != null) {
                        store.distance = RDStore.distanceFromStoreWithLat(address.latitude, address.longitude, storeLocation);
                    }
                    RDCart rdCart = RDCart.getInstance();

                    RDCart.setStore(store, getApplicationContext());
                    if (address != null) {
                        rdCart.store = RDStore.addDistanceAndDeliveryFee(rdCart.store, getApplicationContext(), address);     // load addresses distance
                        rdCart.calculateTotal(getApplicationContext());
                    }
                }

                if (store != null) {
                    store.isOpen = TradingHours.checkIfStoreIsOpen(store);
                }
               updateHeader();

                // When this check says no, the forced-update alert follows and dataFetched is set
                // so the watchdog does not sign the user out.
                boolean canCheckForForcedVersion = RDStore.checkForcedVersion();
                if (canCheckForForcedVersion) {
                    boolean versionOK = RDStore.checkVersion();
                    if (!versionOK) {
                        pushAppStoreAlert("SupportedVersionAlert");
                    }
                    int maxDistance = ConfigManager.getInstance().settings.maxDistance;
                    // The store passes if it is within the global maxDistance or within its own
                    // positive maxDeliveryDistance. For example, maxDistance 10000 with a store
                    // limit of 15000 accepts 12000 through the second clause.
                    if (store.distance <= maxDistance ||  (store.maxDeliveryDistance > 0  &&  store.distance <= store.maxDeliveryDistance )) {
                        if (address != null && RDHub.checkForNoGoZones(address.latitude, address.longitude, getApplicationContext())) {

                            Location userLocation = new Location("geohash");
                            userLocation.setLatitude(address.latitude);
                            userLocation.setLongitude(address.longitude);

                            // A missing or zero precision falls back to 5. The neighbour hashes
                            // computed below are only printed.
                            int hash_Precision = ConfigManager.getInstance().settings != null ? ConfigManager.getInstance().settings.hashPrecision : 0;
                            hash_Precision = hash_Precision == 0 ? 5 : hash_Precision; //Default to 5
                            GeoHash hash = GeoHash.fromLocation(userLocation, hash_Precision);

                            System.out.println("hash => " + hash.toString());
                            String neighBourHashSouthWest = hash.getSouthernNeighbour().getWesternNeighbour().toString();
                            String neighBourHashNorthEast = hash.getNorthernNeighbour().getEasternNeighbour().toString();

                            System.out.println("hash south west => " + neighBourHashSouthWest);
                            System.out.println("hash north east => " + neighBourHashNorthEast);

                            if (ConfigManager.getInstance().settings.logStoresFetched) {
                                String text = String.format("%.1f", store.distance / 1000.0) + "km" + "\n" + address.streetNumber + " " + address.streetName + " " + address.suburb + "\n lat: " + address.latitude + " long: " + address.longitude;
                                RDSlackManager.logStoresFetched(getApplicationContext(), RDHub.getHubName(hash.toString()), text);
                            }

                            dataFetched = true;

                            // An "error" extra shows an alert instead of drawing the store.
                            // dataFetched is already true at this point, so the watchdog stays
                            // quiet.
                            String error = gson.fromJson(intent.getStringExtra("error"), String.class);
                            if (error != null) {
                                pushAlert("Oops", error);
                            } else {
                                setUpStoreUI();
                                updateHeader();
                            }
                        } else {
                            mProgressCircle.setVisibility(View.INVISIBLE);
                            //Push Area Not Supported screen
                            Intent intent2 = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                            startActivity(intent2);
                            isHideCartButton = true;
                            buttonsFrag.showCartButton(false);
                        }
                    } else {
                        mProgressCircle.setVisibility(View.INVISIBLE);
                        //Push Area Not Supported screen
                        Intent intent2 = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                        startActivity(intent2);
                        isHideCartButton = true;
                        buttonsFrag.showCartButton(false);
                    }

                    // The promo banner fragment is told to show once the version check has passed,
                    // whatever the distance result, provided its view exists.
                    if (addBannerFrag != null && addBannerFrag.getView() != null) {
                        addBannerFrag.showBanner(true);
                    }
                } else {
                    dataFetched = true;
                    mProgressCircle.setVisibility(View.INVISIBLE);
                    pushAppStoreAlert("ForcedVersionAlert");
                }
            }
        }
    };

    /**
     * Replaces the store only when its recomputed open state differs from the current one, and
     * refetches the menu when the store has super sections. In edit mode it reloads the edited
     * menu from storage and rebuilds the rows, so changes made in the editors show here.
     */
    private BroadcastReceiver fetchStoreWithKey = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Gson gson = new Gson();
            String myJson = intent.getStringExtra("store");

            RDStore rdStore = gson.fromJson(myJson, RDStore.class);
            if (rdStore != null) {
                rdStore.isOpen = TradingHours.checkIfStoreIsOpen(rdStore);
                if (store.isOpen != rdStore.isOpen) {
                    store = rdStore;
                   updateHeader();
                }

                if (store.hasSuperSections) {
                    Menu.fetchSuperSectionUserMenuWithKey(store, getApplicationContext(), false);
                }
            }
            if (editMenu) {
                menu = RDFileManager.getInstance().readUserMenu(getApplicationContext());
                mAdapter.mUploads = allocateSizesForRows(menu.superSections);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private BroadcastReceiver fetchSuperSectionUserMenuWithKey = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {

            // The menu is read from storage, not from the intent; this broadcast only signals that
            // a new copy was written.
            menu = RDFileManager.getInstance().readUserMenu(getApplicationContext());
            superSections = menu.superSections;

            mProgressCircle.setVisibility(View.INVISIBLE);

            // Built afresh from each menu the listener delivers, so a changed menu does not add
            // its banners again.
            banners = new ArrayList<>();
            if (menu.banners.size() > 0) {
                for (RDBanner banner : menu.banners) {
                    // Offer-only banners are kept only while their offer exists and is visible;
                    // all other banners are kept.
                    if (banner.isVissibleOnlyOnOffer) {
                        if (banner.specialOffer != null && banner.specialOffer.isVisible == true) {
                            banners.add(banner);
                        }
                    } else {
                        banners.add(banner);
                    }
                }
            }

            if (store != null &&   banners != null  && banners.size() > 0) {
                bannerV = findViewById(R.id.viewpager);
                RDBannerAdapter superSectionAdapter = new RDBannerAdapter(RDSuperSectionActivity.this, banners, store.aspectRatio);
                bannerV.setAdapter(superSectionAdapter);
                superSectionAdapter.setOnItemClickListener(RDSuperSectionActivity.this);
                bannerV.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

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

                ViewPager2 viewPager = findViewById(R.id.viewpager);
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                // The pager gets the same height as the header image, (int) widthPixels / 2 times
                // the ratio, so a 540 half-width at ratio 1.4 gives 756.
                layoutParam.height = (int) ((((int) widthPixels / 2) * store.aspectRatio));
                viewPager.setLayoutParams(layoutParam);
                scrollBanner();
            }

            // Every section of every super section becomes one search row that carries its
            // super-section id, so a search hit can be traced back to its super section.
            sectionRows.clear();
            for (RDSuperSection superSection : superSections) {
                for (Section section : superSection.sections) {
                    RDSectionRow sectionRow = new RDSectionRow();
                    sectionRow.title = section.sectionName;
                    sectionRow.sectionKey = section.sectionId;
                    sectionRow.superSectionKey = superSection.superSectionId;
                    sectionRow.items = section.items;
                    sectionRows.add(sectionRow);
                }
            }
            // The first delivery creates the adapter and the search fragment. Later deliveries
            // only replace the adapter rows, and the fragment sees new rows through
            // MenuSearchFrag.sectionList.
            if (mAdapter == null) {
                mAdapter = new RDSuperSectionAdapter(RDSuperSectionActivity.this, allocateSizesForRows(superSections));
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(RDSuperSectionActivity.this);

                if (store != null) {
                    menuSearchFrag = MenuSearchFrag.newInstance(sectionRows, RDSuperSectionActivity.this, windowBackground, store.aspectRatio);

                    search_button_icon.setVisibility(View.VISIBLE);
                    search_button.setEnabled(true);

                    if (menuSearchFrag != null) {
                        // The add and the hide are committed separately with state loss allowed,
                        // because this broadcast can arrive after the activity has saved its
                        // state. The fragment starts hidden until showSearch.
                        FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
                        transaction5.add(R.id.menu_search_frag, menuSearchFrag);
                        transaction5.commitAllowingStateLoss();

                        FragmentTransaction transaction6 = getSupportFragmentManager().beginTransaction();
                        transaction6.hide(menuSearchFrag);
                        transaction6.commitAllowingStateLoss();

                    }
                }
                isSearching = false;
                animateSearchOut();
                setAlphaOnSearch();
            } else {
                mAdapter.mUploads = allocateSizesForRows(superSections);
            }
            mAdapter.notifyDataSetChanged();
            MenuSearchFrag.sectionList = sectionRows;
            SharedPreferences sharedPreferences = getApplication().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
            Boolean unpaidOrder = sharedPreferences.getBoolean("UnpaidOrder", false);
            // A saved unpaid order takes priority: it is logged and reopened in the cart, and any
            // pending deep link waits. Otherwise a deep link opens its item once the store is
            // known.
            if (unpaidOrder) {
                RDOrder order = RDFileManager.getInstance().readUnpaidOrder(getApplicationContext());
                if (order != null) {
                    RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                    String addressTxt = "";
                    if (user.address != null) {
                        addressTxt = "\n" + RDAddress.addressToShortString(user.address);
                    }
                    String textToLog = "Total: " + RDCart.getStringPrice(order.total) + "\n" + order.store.name + " " + addressTxt + "\nDelivery Fee: " + RDCart.getStringPrice(order.deliveryFee);
                    RDSlackManager.log_order_terminated_save(getApplicationContext(), "readUnpaidOrder", textToLog);
                    RDCart.editCartPushCartVC(order, true, getApplicationContext(), true);
                }
            } else if (deepLink != null && store != null) {
                pushItemFromDeepLink();
            }
        }
    };

    private BroadcastReceiver HubsAtCapacity = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            HashMap hubs = RDFileManager.getInstance().readHubsAtCapacity(context);
            if (store != null) {
                // Same capacity rule as in fetchStore, applied to the current store, followed by a
                // header refresh.
                if (hubs != null && hubs.get(store.hub) != null) {
                    store.hubAtFullCapacity = true;
                } else {
                    store.hubAtFullCapacity = false;
                }
                updateHeader();
            }
        }
    };

    private BroadcastReceiver hideCartButton = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only sets the flag; onResume applies it the next time the screen comes forward.
            isHideCartButton = true;
        }
    };

    private BroadcastReceiver showDrawerButton = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A true value restores the drawer button and removes the dim layer, undoing
            // openDrawer; false does the opposite.
            Boolean showDrawerButton_ = bundle.getBoolean("showDrawerButton");
            if (showDrawerButton_) {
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

    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {

        @Override
        public void onInitFinished(JSONObject linkProperties, BranchError error) {

            // Latest-session parameters are parsed first, then first-install parameters, so either
            // one may set deepLink. If the menu is already loaded the item opens now; otherwise
            // the menu receiver opens it when the menu arrives.
            JSONObject sessionParams = Branch.getInstance().getLatestReferringParams();

            Log.i(TAG, "branchReferralInitListener sessionParams linkProperties " + sessionParams);
            if (sessionParams != null) {
                parseData(sessionParams.toString());
            }

            JSONObject installParams = Branch.getInstance().getFirstReferringParams();
            if (installParams != null) {
                parseData(installParams.toString());
            }

            if (superSections != null) {
                pushItemFromDeepLink();
            }

            Log.i(TAG, "branchReferralInitListener installParams linkProperties " + installParams);

            Log.i(TAG, "branchReferralInitListener linkProperties linkProperties " + linkProperties);

            Log.i(TAG, "branchReferralInitListener error linkProperties " + error);
        }
    };

    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only refreshes the menu field from the store menu file; the list on screen is not
            // rebuilt here.
            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            System.out.println("menu " + menu);
        }
    };

    private void showSearch() {
        // The search fragment is this screen's once its menu has arrived; before that it is null,
        // or the static is still a closed screen's fragment.
        if (isSearching == false && menuSearchFrag != null && menuSearchFrag.getActivity() == this) {
            // Hides the address bar, animates the bar in, shows the fragment and fades its list in
            // over 300 ms. The search and close buttons swap after 180 ms, partway through the
            // animation. Text input is then enabled and the soft keyboard requested.
            isSearching = true;

            if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
                address_button_layout.setVisibility(View.GONE);
            } else {
                section_title.setAlpha(0);
            }

            Animation in_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_in);
            searchView_backing.startAnimation(in_animation);
            searchView.startAnimation(in_animation);
            close_search_button.startAnimation(in_animation);

            FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
            transaction5.show(menuSearchFrag);
            transaction5.commit();
            menuSearchFrag.menuSearchGroupAdapter.setOnItemClickListener(this);

            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(menuSearchFrag.mRecyclerView, "alpha", 0f, 1f);
            fadeOut.setDuration(300);
            fadeOut.start();

            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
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

    private void hideSearch() {
        if (isSearching == true) {
            isSearching = false;
            animateSearchOut();
            searchView.clearFocus();
            // Clearing the text fires onTextChanged with count < before, which resets the search
            // data before the empty filter runs.
            searchView.setText("");

            Handler mHandler = new Handler(Looper.getMainLooper());
            // Restores the header controls after 180 ms. Unlike showSearch, this check lists only
            // two flavour values.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flavour.equals("score") || flavour.equals("foodeez")) {
                        address_button_layout.setVisibility(View.VISIBLE);
                    } else {
                        section_title.setAlpha(1);
                    }
                    search_button.setVisibility(View.VISIBLE);
                    search_button_icon.setVisibility(View.VISIBLE);
                }
            }, 180);

            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(menuSearchFrag.mRecyclerView, "alpha", 1f, 0f);
            fadeOut.setDuration(300);
            fadeOut.start();

            Handler mHandler2 = new Handler(Looper.getMainLooper());
            // The fragment is hidden only after the 300 ms fade has finished, so the fade stays
            // visible.
            mHandler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
                    transaction5.hide(menuSearchFrag);
                    transaction5.commit();
                    section_title.setAlpha(1);
                }
            }, 300);
        }
        // These run even when search was not open, so a close tap always hides the close controls.
        close_search_button.setVisibility(View.INVISIBLE);
        close_search_icon.setVisibility(View.INVISIBLE);
        close_search_border.setVisibility(View.INVISIBLE);
    }

    /**
     * Draws the divider drawable between list rows and reserves space for it above every row
     * except adapter position 0.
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
            // Stops one short of the child count, so no divider is drawn under the last visible
            // child. With 3 children, dividers go under children 0 and 1.
            for (int i = 0; i < (childCount - 1); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);

            if (position != 0) {
                outRect.top = mDivider.getIntrinsicHeight();
            }
        }
    }

    /**
     * After 300 ms, puts the search bar, its 0.1-alpha backing and the close button back to full
     * visibility.
     */
    public void setAlphaOnSearch() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.setAlpha(1);
                searchView_backing.setAlpha(.1f);
                searchView.setAlpha(1);
                close_search_button.setAlpha(1);
            }
        }, 300);
    }

    /**
     * Runs the out animation on the bar, closes the keyboard, and after 300 ms brings the address
     * bar or the title back.
     */
    public void animateSearchOut() {
        searchView.clearFocus();
        Animation out_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_out);
        searchView_backing.startAnimation(out_animation);
        searchView.startAnimation(out_animation);
        close_search_button.startAnimation(out_animation);
        hideKeyBoard();

        Handler mHandler3 = new Handler(Looper.getMainLooper());
        mHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flavour.equals("score") || flavour.equals("foodeez")) {
                    address_button_layout.setVisibility(View.VISIBLE);
                } else {
                    section_title.setAlpha(1);
                }
            }
        }, 300);
    }

    /**
     * Acts on the static fragment, so it reaches whichever screen's fragment was created last and
     * needs that fragment to exist.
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
        // The window token is taken from the search field, so the keyboard is closed whichever
        // view last opened it.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    // implement onClick
    @Override
    public void onItemClick(RDSuperSection superSection) {
        // Only ids and display flags travel in the intent. The current menu is written to storage
        // just before the items screen starts.
        Intent intent = new Intent(getApplicationContext(), ItemsActivity.class);
        RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());
        intent.putExtra("superSectionId", superSection.superSectionId);

        intent.putExtra("aspectRatio", store.aspectRatio);
        intent.putExtra("dontShowPrice", store.dontShowPrice);
        intent.putExtra("isSmallImage", store.isSmallImage);
        intent.putExtra("textColorBlack", store.textColorBlack);
        intent.putExtra("showImageText", store.showImageText);
        intent.putExtra("storeKey", store.key);
        startActivity(intent);
    }

    @Override
    public void onSearchItemClick(Item item, String superSectionId, String sectionId) {

        // Looks up the super section and its section by the ids from the search row. Drivers get
        // an alert instead of the options screen, and search is closed in both cases.
        RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, superSections);
        Section section = Section.sectionAtId(sectionId, superSection.sections);
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if (user != null && user.driverKey != null) {
            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
            intent.putExtra("title", "Oops");
            intent.putExtra("message", "Orders from drivers are not supported");
            startActivity(intent);
        } else {
            // The item gets its section add-ons merged in before it is sent as JSON, together with
            // the super section and, when found, the section.
            final Item itemWithAddOns = item.addSectionAddOns(section, item, getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), OptionsActivity.class);
            Gson gson = new Gson();
            intent.putExtra("superSection", gson.toJson(superSection));
            if (section != null) {
                intent.putExtra("section", gson.toJson(section));
            }
            String myJson = gson.toJson(itemWithAddOns);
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
    protected void onDestroy() {
        super.onDestroy();
        // Matches the seven registrations in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreWithKey);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchSuperSectionUserMenuWithKey);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(HubsAtCapacity);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMenu);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStore);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showDrawerButton);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hideCartButton);
    }

    /**
     * Halts banner auto-scroll until onResume clears the flag.
     */
    public void userOverideScroll() {
        userOverideScroll = true;
    }

    private void scrollBanner() {
        // Runs only when there is more than one banner and the user has not taken over and the
        // screen is showing. It shows the current index, then advances it with wraparound: 3
        // banners give 0, 1, 2, 0.
        if (!userOverideScroll && banners.size() > 1 && !bannerIsDisappeard) {
            bannerV.setCurrentItem(position);
            lastBannerChange = System.currentTimeMillis();
            if (position + 1 == banners.size()) {
                position = 0;
            } else {
                position = position + 1;
            }
            Log.d("scrollBanner", String.valueOf(position) + "widthPixels " + widthPixels);
            // Pending steps are removed first, so repeated starts leave exactly one 8 second step
            // queued.
            bannerHandler.removeCallbacksAndMessages(null);
            bannerHandler.postDelayed(
                    new Runnable() {
                        public void run() {
                            scrollBanner();
                        }
                    },
                    8000);
            Log.d("scrollBanner", String.valueOf(position));
        }
    }

    @Override
    public void onScrollItemRowClick(RDBanner banner) {
        System.out.println("onScrollItemRowClick " + banner.sectionId);

            // Stops auto-scroll, then opens the banner's super section at the index of its
            // section.
            bannerIsDisappeard = true;
            RDSuperSection superSection = RDSuperSection.superSectionAtId(banner.superSectionId, menu.superSections);
            int index = Section.positionAtSectionId(banner.sectionId, superSection.sections);
            Intent intent = new Intent(getApplicationContext(), ItemsActivity.class);
            RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());
            intent.putExtra("sectionIndex", index);
            intent.putExtra("superSectionId", superSection.superSectionId);
            intent.putExtra("aspectRatio", store.aspectRatio);
            intent.putExtra("dontShowPrice", store.dontShowPrice);
            intent.putExtra("isSmallImage", store.isSmallImage);
            intent.putExtra("textColorBlack", store.textColorBlack);
            intent.putExtra("showImageText", store.showImageText);
            intent.putExtra("storeKey", store.key);
            startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("RDSuperSectionActivity onResume linkProperties");

        int cartSize = RDCart.getInstance().cartItems.size();
        // The cart button shows only when the cart has items and no broadcast has asked to hide
        // it. The delivery button follows whether RDButtonsManager holds any orders.
        if (cartSize > 0 && isHideCartButton == false) {
            buttonsFrag.showCartButton(true);
        } else {
            buttonsFrag.showCartButton(false);
        }

        if (RDButtonsManager.ordersArray != null && RDButtonsManager.ordersArray.size() > 0) {
            buttonsFrag.showDeliveryButton(true);
        } else {
            buttonsFrag.showDeliveryButton(false);
        }
        activityIsVissible = true;
        userOverideScroll = false;
        bannerIsDisappeard = false;

        // The rotation restarts only when RDDateFormater.timeExpired says enough time has passed
        // since lastBannerChange.
        if (banners != null &&  RDDateFormater.timeExpired(lastBannerChange, 0.1666) ) {
            scrollBanner();
        }

        tradingHoursRefresh();
    }

    /**
     * The first call just starts the clock and returns false. Later calls return true once more
     * than timeLapse has passed, restart the clock and start another refreshStore loop. For
     * example, a last refresh 9 minutes ago gives 540000 > 480000, so this returns true.
     */
    private boolean refreshTradingHours() {

        long millis = System.currentTimeMillis() - refreshTradingHour;
        Log.v("Time difference:", String.valueOf(millis));
        System.out.println(" -------- Time difference:" + String.valueOf(millis));
        if (refreshTradingHour == 0) {
            refreshTradingHour = System.currentTimeMillis();
            return false;
        }
        System.out.println( " -------- time   ________:" + String.valueOf(millis) + " < -60 * timeLapse " + "______" + timeLapse )  ;
        if (millis > timeLapse) {
            System.out.println( " -------- time > 600 * timeLapse "  )  ;
            refreshTradingHour = System.currentTimeMillis();
            refreshStore();
            return true;
        }
        return false;
    }

    /**
     * On resume, refetches the store by key, or by single-menu clone key, when refreshTradingHours
     * reports the data is stale.
     */
    private void tradingHoursRefresh() {

        if (activityIsVissible) {

            boolean isRefresh = refreshTradingHours();
            if (isRefresh) {
                System.out.println(" -------- fetchStore tradingHoursRefresh");
                String storeKey = getString(R.string.store_key);

                String singleMenuKey = getString(R.string.singleMenuKey);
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

        if (branchReferralInitListener != null) {
            // The Branch session starts only when the launching intent carries a data URI;
            // otherwise no link parameters are read.
            if (getIntent() != null && getIntent().getData() != null) {
                Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(this.getIntent() != null ? this.getIntent().getData() : null).init();
            }
        }
    }

    private void parseData(String parseString) {

        Log.w(TAG, "linkProperties parseData :>>>>> " + parseString);
        JSONObject obj = null;
        try {
            obj = (JSONObject) new JSONTokener(parseString).nextValue();
            if (obj != null) {
                Log.w(TAG, "linkProperties:>>>>> " + obj);

                RDDeepLink deepLink2 = new RDDeepLink();
                String storeKey = null;
                String tempStoreKey = null;
                // JSONObject.get throws when the key is missing, so a link without storeKey drops
                // to the catch and nothing from it is applied.
                if (obj.get("storeKey") != null) {
                    tempStoreKey = (String) obj.get("storeKey");
                    if (tempStoreKey != null) {
                        storeKey = tempStoreKey;
                        deepLink2.storeKey = storeKey;
                        Log.w(TAG, "linkProperties:>>>>> storeKey : " + tempStoreKey);
                    }
                }
                String superSecttionId = (String) obj.opt("superSectionId");
                Log.w(TAG, "linkProperties:>>>>> superSectionId : " + superSecttionId);
                if (superSecttionId != null) {
                    deepLink2.superSectionId = superSecttionId;
                }
                String sectionId = (String) obj.opt("sectionId");
                Log.w(TAG, "linkProperties:>>>>> sectionId : " + sectionId);
                if (sectionId != null) {
                    deepLink2.sectionId = sectionId;
                }
                String itemId = (String) obj.opt("itemId");
                Log.w(TAG, "linkProperties:>>>>> itemId : " + itemId);
                if (itemId != null) {
                    deepLink2.itemId = itemId;
                }
                String campaign = (String) obj.opt("campaign");
                Log.w(TAG, "linkProperties:>>>>> campaign : " + campaign);
                if (campaign != null) {
                    deepLink2.campaign = campaign;
                }
                String storeName = (String) obj.opt("storeName");
                Log.w(TAG, "linkProperties:>>>>> storeName : " + storeName);
                if (storeName != null) {
                    deepLink2.storeName = storeName;
                }

                RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                Bundle params = new Bundle();
                if (deepLink2.storeKey != null) {
                    params.putString("storeKey", deepLink2.storeKey);
                }
                if (user != null && user.userId != null) {
                    params.putString("userId", user.userId);
                    if (user.firstName != null && user.surName != null) {
                        params.putString("userName", user.firstName + " " + user.surName);
                    }
                }
                if (deepLink2.campaign != null) {
                    params.putString("campaign", deepLink2.campaign);
                }
                if (deepLink2.storeName != null) {
                    params.putString("storeName", deepLink2.storeName);
                }

                SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                String storKeyLink = sharedPref.getString("storKeyBranchLink", "");
                // A link is adopted only with a store key and when its campaign differs from the
                // one saved earlier. The analytics event is named after the campaign. Saving the
                // campaign stops the same link from being applied again.
                if (deepLink2.storeKey != null && !storKeyLink.equals(deepLink2.campaign)) {
                    deepLink = deepLink2;
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    Log.w(TAG, "linkProperties:>>>>> deepLink.storeKey : " + deepLink.storeKey);
                    mFirebaseAnalytics.logEvent(deepLink2.campaign, params);

                    if (deepLink.campaign != null) {
                        RDUser.setAttrbutionOnUser(deepLink, getApplicationContext());

                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("storKeyBranchLink", deepLink.campaign);
                        editor.commit();
                    }
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "linkProperties:>>>>> e : " + e);
            e.printStackTrace();
        }
    }

    /**
     * Sends whatever the link resolves to: the super section, the section index when the section
     * is found, and the store flags. The menu is written first, and deepLink is cleared so the
     * link fires once.
     */
    private void pushItemFromDeepLink() {
        if (deepLink != null) {
            Intent intent = new Intent(getApplicationContext(), ItemsActivity.class);
            RDSuperSection superSection = null;
            if (deepLink.superSectionId != null && superSections != null) {
                superSection = RDSuperSection.superSectionAtId(deepLink.superSectionId, superSections);
            }

            Section section = null;
            if (deepLink.sectionId != null && superSection != null) {
                section = Section.sectionAtId(deepLink.sectionId, superSection.sections);
            }

            Gson gson = new Gson();
            RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());

            if (section != null && section.sectionId != null && superSection != null && superSection.sections != null) {
                int index = Section.positionAtSectionId(section.sectionId, superSection.sections);
                intent.putExtra("sectionIndex", index);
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
                intent.putExtra("storeKey", store.key);
                intent.putExtra("store", gson.toJson(store));
            }

            String deeplinkString = gson.toJson(deepLink);
            intent.putExtra("deepLink", deeplinkString);
            startActivity(intent);
            deepLink = null;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();

        // Stops banner rotation and gates the refresh loops until onResume sets these back.
        bannerIsDisappeard = true;
        activityIsVissible = false;
    }

}
