/*
 * Shows one store's menu as a list of sections, with a header for the store, a banner carousel, a
 * search overlay, a side drawer and several status fragments. onCreate reads the store, deep link
 * and super-section as JSON from the intent, builds the views and fragments, and registers four
 * local broadcast receivers. setUpStoreUI then either lays out the header for a known store and
 * asks for its menu, or fetches the store by a resource key; the fetchStore receiver checks
 * version, distance and zone and then calls setUpStoreUI again. The fetchSectionUserMenuWithKey
 * receiver fills sections, sectionRows, the banners and the search fragment, and follows a pending
 * deep link. The receivers, two 30-second timers and the search and banner handlers share
 * dataFetched, isSearching, the banner flags and the static menuSearchFrag.
 */
package com.valtavia.e2me.Section;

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
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDItemEditActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.Drawer.RDDrawerFrag;
import com.valtavia.e2me.EditMenu.Banner.RDBanner;
import com.valtavia.e2me.EditMenu.Banner.RDBannerAdapter;
import com.valtavia.e2me.EditMenu.Banner.RDBannerBarAdapter;
import com.valtavia.e2me.GeoHash;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.Item.RecyclerTouchListener;
import com.valtavia.e2me.MenuSearch.MenuSearchFrag;
import com.valtavia.e2me.MenuSearch.MenuSearchGroupAdapter;
import com.valtavia.e2me.Options.OptionsActivity;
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
import com.valtavia.e2me.Stores.RDAreaNoSupportedActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The section list, the search results and the banner pager all report clicks back to this
 * activity through the three listener interfaces it implements.
 */
public class SectionActivity extends AppCompatActivity implements SectionsAdapter.OnItemClickListener, MenuSearchGroupAdapter.OnItemClickListener, RDBannerAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private SectionsAdapter mAdapter;
    /**
     * Flattened copy of sections (title, items and ids per section), rebuilt on each menu refresh
     * and handed to MenuSearchFrag for searching.
     */
    private List<RDSectionRow> sectionRows;

    private RDBannerBarAdapter bannerBarAdapter;
    private RecyclerView banner_bar;
    private TextView section_title;
    private EditText searchView;
    private View searchView_backing;
    private ProgressBar mProgressCircle;
    /**
     * Sections of the current menu in display order; list positions from the adapter and banner
     * lookups index into this list.
     */
    private List<Section> sections;
    private RDButtonsFrag buttonsFrag;
    private RDAddBanner addBannerFrag;
    private RDDrawerFrag drawerFrag;
    /**
     * Screen width read from SharedPreferences; every header, image and banner height below is
     * derived from half of it.
     */
    private float widthPixels;
    private ImageView item_image_view;
    private ImageView item_image_view2;
    private ViewPager2 bannerV;
    /**
     * Selects the layout variant; three literal values share one branch (address bar shown, title
     * hidden) in every place it is tested.
     */
    private String flavour;
    private LinearLayout address_button_layout;
    private View drawer_dimV;
    private TextView store_name;
    private TextView tag_label;
    /**
     * Set once the store or menu receiver has run; the 30-second timers call logOut only while it
     * is still false.
     */
    private boolean dataFetched;
    /**
     * Decor-view background captured in onCreate and reused as the clear drawable for a blur and
     * by the search fragment.
     */
    private Drawable windowBackground = null;
    private TextView promo_label;
    private TextView distance_time_label;
    private Button search_button;
    private Button search_button_icon;
    private Button close_search_button;
    private View close_search_icon;
    private View close_search_border;
    private ImageView logo;
    private ImageView logo_backing;
    private View logo_border;
    /**
     * Guards showSearch and hideSearch so each runs its animations only once per open or close.
     */
    private boolean isSearching;
    /**
     * Banners currently in the pager; left unchanged when a refreshed menu has no banner that
     * passes the visibility filter.
     */
    public ArrayList<RDBanner> banners = new ArrayList<>();
    /**
     * Static, so it outlives this activity instance; onDestroy sets it to null so the next
     * instance builds its own fragment over its own sectionRows.
     */
    private static MenuSearchFrag menuSearchFrag;
    private Button address_title;
    private Button menu_button;
    private Button menuicon;
    private View off_line;
    private View off_line2;
    private TextView text_offline;
    /**
     * Optional parent grouping from the intent; when present, its id is added to editor intents
     * and to each RDSectionRow.
     */
    private RDSuperSection superSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sections);

        SharedPreferences userDefaults = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);

        // Defaults to 0 when nothing was stored, which makes every derived height below 0.
        widthPixels = userDefaults.getFloat("widthPixels", 0);

        section_title = findViewById(R.id.section_title);
        item_image_view = findViewById(R.id.item_image_view);
        item_image_view2 = findViewById(R.id.item_image_view2);
        // Fixed here, so the first branch of each flavour test below is the one taken.
        flavour = "foodeez";

        address_button_layout = findViewById(R.id.address_button_layout);

        // In this branch the drawer button is made visible and the title hidden, with the address
        // bar shown in its place.
        if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
            menu_button = findViewById(R.id.menu_button);
            menu_button.setVisibility(View.VISIBLE);
            menuicon = findViewById(R.id.menuicon);
            menuicon.setVisibility(View.VISIBLE);
            section_title.setText("SCORE SCOOT");
            if (flavour.equals("foodeez")) {
                section_title.setText("Foodeez");
            } else if (flavour.equals("foodeezPP")) {
                section_title.setText("FoodeezPP");
            }
            section_title.setVisibility(View.INVISIBLE);

            address_button_layout.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) item_image_view.getLayoutParams();
            // Integer division comes first: for widthPixels 1080, 1080 / 2 = 540 and 540 * 1.4 =
            // 756 pixels; setUpStoreUI later replaces this with a height based on the store's
            // aspect ratio.
            params1.height = (int) (((int) widthPixels / 2) * 1.4);
            item_image_view.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) item_image_view2.getLayoutParams();
            params2.height = (int) (((int) widthPixels / 2) * 1.4);
            item_image_view2.setLayoutParams(params2);
        } else {
            address_button_layout.setVisibility(View.GONE);
        }

        Gson gson = new Gson();

        String deepLinkJson = getIntent().getStringExtra("deepLink");
        // Gson returns null for a missing extra, so deepLink, store and superSection are each null
        // when the caller did not pass them.
        deepLink = gson.fromJson(deepLinkJson, RDDeepLink.class);


        String storeJson = getIntent().getStringExtra("store");
        // A null store here sends setUpStoreUI down its fetch-by-key branch instead of drawing the
        // header.
        store = gson.fromJson(storeJson, RDStore.class);

        String superSectionJson = getIntent().getStringExtra("superSection");
        superSection = gson.fromJson(superSectionJson, RDSuperSection.class);

        sectionRows = new ArrayList<>();
        ViewGroup contentView = findViewById(R.id.root);
        Handler handler = new Handler(Looper.getMainLooper());
        // Loads the stored screenshot into the backing image 600 ms after creation rather than at
        // once.
        handler.postDelayed(new Runnable() {
            public void run() {
                ImageView imageBacking = findViewById(R.id.image_view);
                RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageBacking);
            }
        }, 600);


        ScrollView scrollView = findViewById(R.id.item_scroll_view);

        BlurView blurView = findViewById(R.id.blurView3);
        windowBackground = getWindow().getDecorView().getBackground();
        // Blurs the root content behind the header; with auto update off, the blur is not redrawn
        // on every frame of the content.
        blurView.setupWith(contentView)
                .setFrameClearDrawable(scrollView.getBackground())
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);


        store_name = findViewById(R.id.store_name);
        logo = findViewById(R.id.logo);
        logo_backing = findViewById(R.id.logo_backing);
        logo_border = findViewById(R.id.logo_border);


        // For these flavours the logo backing and border are hidden whatever the store is.
        if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
            logo_backing.setVisibility(View.INVISIBLE);
            logo_border.setVisibility(View.INVISIBLE);
        } else if (store != null && store.aspectRatio > 1.3 && store.aspectRatio < 1.5) {
            logo_backing.setVisibility(View.INVISIBLE);
            logo_border.setVisibility(View.INVISIBLE);
        }


        promo_label = findViewById(R.id.promo_label);
        tag_label = findViewById(R.id.tag_label);
        distance_time_label = findViewById(R.id.distance_time_label);
        off_line = findViewById(R.id.off_line);
        off_line2 = findViewById(R.id.off_line2);
        text_offline = findViewById(R.id.text_offline);

        searchView_backing = findViewById(R.id.searchView_backing);
        searchView = findViewById(R.id.searchView);

        View sectionsView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.sections, contentView, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) widthPixels, RecyclerView.LayoutParams.WRAP_CONTENT);
        sectionsView.setLayoutParams(params);

        BlurView blurView2 = findViewById(R.id.blurView2);
        blurView2.setupWith(contentView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(getApplicationContext()))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Pins the second blur to the stored screen width instead of the parent width.
        params3.width = (int) widthPixels;
        blurView2.setLayoutParams(params3);


        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is inserted at index 0, so it is applied before any other decoration on
        // the list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);
        mRecyclerView.addItemDecoration(dividerItemDecoration, 0);
        mProgressCircle = findViewById(R.id.progress_circle);

        sections = new ArrayList<>();
        // The adapter starts on an empty list; the menu receiver later swaps in the fetched
        // sections and notifies it.
        mAdapter = new SectionsAdapter(SectionActivity.this, sections);

        mRecyclerView.setAdapter(mAdapter);

        search_button = findViewById(R.id.search_button);

        // Must come after the findViewById calls above, because setUpStoreUI writes to searchView,
        // promo_label, the image views, the logo views and the offline overlay.
        setUpStoreUI();


        mAdapter.setOnItemClickListener(this);

        // Re-authenticate if nothing has been fetched after 30 seconds
        Handler handler2 = new Handler(Looper.getMainLooper());
        // First of two watchdogs; if neither receiver has set dataFetched within 30000 ms, logOut
        // signs out and tries to sign in again.
        handler2.postDelayed(new Runnable() {
            public void run() {
                if (dataFetched != true) {
                    logOut();
                }
            }
        }, 30000);


        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
        // Kept in a field because onResume shows or hides its cart and delivery buttons.
        buttonsFrag = RDButtonsFrag.newInstance(SectionActivity.this, false);
        transaction1.replace(R.id.buttons_frag, buttonsFrag);
        transaction1.commit();


        search_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showSearch();
            }
        });

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });


        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A deletion shows up as fewer characters inserted than removed (backspace: before
                // 1, count 0), and the adapter is reset before the shorter query is filtered.
                if (count < before) {
                    if (menuSearchFrag.menuSearchGroupAdapter != null) {
                        menuSearchFrag.menuSearchGroupAdapter.resetData();
                    }
                }
                Log.d("-----", s.toString());
                // Each change, including the empty string set by hideSearch, is passed to the
                // search adapter's filter.
                if (menuSearchFrag != null && menuSearchFrag.menuSearchGroupAdapter != null) {
                    menuSearchFrag.menuSearchGroupAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("pppp " + s);
                // The close button is shown only while the box holds text.
                if (s.length() == 0) {
                    close_search_button.setVisibility(View.INVISIBLE);
                } else {
                    close_search_button.setVisibility(View.VISIBLE);
                }
            }
        });

        searchView.clearFocus();
        // The box starts with input type TYPE_NULL; showSearch switches it to TYPE_CLASS_TEXT when
        // search is opened.
        searchView.setInputType(InputType.TYPE_NULL);

        search_button_icon = findViewById(R.id.search_button_icon);
        close_search_button = findViewById(R.id.close_search_button);
        close_search_icon = findViewById(R.id.close_search_icon);
        close_search_border = findViewById(R.id.close_search_border);
        // The close icon and border are kept slightly transparent and hidden until showSearch
        // reveals them after its animation.
        close_search_icon.setAlpha((float) .80);
        close_search_border.setAlpha((float) .80);
        close_search_icon.setVisibility(View.INVISIBLE);
        close_search_border.setVisibility(View.INVISIBLE);

        address_title = findViewById(R.id.address_title);
        // Tapping the address plays a small pop and closes this screen, returning to the previous
        // activity.
        address_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation pop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                address_title.startAnimation(pop);
                finish();
            }
        });


        close_search_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hideSearch();
            }
        });

        search_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showSearch();
            }
        });

        FragmentTransaction transaction10 = getSupportFragmentManager().beginTransaction();
        // Status fragments for driver capacity, available drivers and connectivity each fill their
        // own container.
        transaction10.replace(R.id.drivers_at_full_capicity, RDDriversAtFullCapacityFrag.newInstance(SectionActivity.this));
        transaction10.commit();

        FragmentTransaction transaction20 = getSupportFragmentManager().beginTransaction();
        transaction20.replace(R.id.drivers_available, RDDriversAvailableFrag.newInstance(SectionActivity.this));
        transaction20.commit();

        FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
        transaction3.replace(R.id.connectivity_frag, ConnectivityFrag.newInstance(SectionActivity.this));
        transaction3.commit();


        // The add banner is shown once for each increase of the master counter: master 3 and local
        // 2 shows it and stores 3, so the next launch sees 3 > 3 as false.
        int doorbellAddCounterMaster = ConfigManager.getInstance().settings.doorbellAddCounter;
        int doorbellAddCounterLocal = userDefaults.getInt("doorbellAddCounterLocal", 0);
        boolean showAddBanner = ConfigManager.getInstance().settings.showAddBanner;
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        // It also requires a stored user without the doorbell app, who is not a driver and has no
        // storeKey.
        if (showAddBanner && user != null && user.hasDoorbellApp == false && doorbellAddCounterMaster > doorbellAddCounterLocal && RDUser.isUserDriver(getApplicationContext()) == false && user.storeKey == null) {
            FragmentTransaction transaction9 = getSupportFragmentManager().beginTransaction();
            addBannerFrag = RDAddBanner.newInstance(SectionActivity.this);
            transaction9.replace(R.id.add_banner_frag, addBannerFrag);
            transaction9.commit();


            SharedPreferences.Editor editor = userDefaults.edit();
            editor.putInt("doorbellAddCounterLocal", doorbellAddCounterMaster);
            // commit writes synchronously, so the new local counter is stored before the fragment
            // appears.
            editor.commit();
        }

        drawer_dimV = findViewById(R.id.drawer_dimV);
        // The drawer fragment stays attached; openDrawer and the showDrawerButton receiver only
        // toggle its visibility and the dim view.
        drawerFrag = RDDrawerFrag.newInstance(SectionActivity.this);
        FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
        transaction4.replace(R.id.drawer, drawerFrag);
        transaction4.commit();

        menu_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openDrawer();
            }
        });


        // Each receiver registered here is unregistered in onDestroy; the action strings must
        // match what the senders broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchSectionUserMenuWithKey,
                new IntentFilter("fetchSectionUserMenuWithKey"));

        LocalBroadcastManager.getInstance(this).registerReceiver(HubsAtCapacity,
                new IntentFilter("HubsAtCapacity"));

        LocalBroadcastManager.getInstance(this).registerReceiver(showDrawerButton,
                new IntentFilter("showDrawerButton"));

        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStore,
                new IntentFilter("fetchStore"));
    }

    /**
     * Hides the menu button while the drawer is open; the showDrawerButton broadcast brings it
     * back and clears the dim view.
     */
    private void openDrawer() {
        menu_button.setVisibility(View.INVISIBLE);
        drawer_dimV.setVisibility(View.VISIBLE);
        drawerFrag.drawer_layout.setVisibility(View.VISIBLE);
        drawerFrag.drawer_layout.openDrawer(Gravity.LEFT);
        // The blurred screenshot backing is used only when the "screenshot" preference is true.
        Boolean showImage = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE).getBoolean("screenshot", false);
        if (showImage) {
            RDFileManager.loadScreenShotFromStorage(getApplicationContext(), drawerFrag.drawer_backing_image);
            drawerFrag.setUpBlur(getWindow().getDecorView().getBackground());
        }
    }

    /**
     * With a store, fills the header, sets up admin long-press editing, sizes images from the
     * aspect ratio, loads images with Glide and requests the menu. Without one, fetches the store
     * by key; the fetchStore receiver then calls this method again once store is set.
     */
    void setUpStoreUI() {
        if (store != null) {
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            RDAddress selectedAddress = RDFileManager.getInstance().readAddress(getApplicationContext());
            address_title = findViewById(R.id.address_title);
            if (selectedAddress != null) {
                address_title.setText(RDAddress.addressToShortString(selectedAddress));
            }

            RDCart currentCart =  RDCart.getInstance();
            // The hint depends only on the store type: restaurants get the menu wording, any other
            // type the item wording.
            if (store.type == RDStore.StoreType.Restaurants) {
                searchView.setHint("Search menu");
            } else {
                searchView.setHint("Search for items");
            }

            // A valid promotion gives the label a 30 dp height; otherwise the height is set to 0
            // so the label takes no space in its LinearLayout.
            if (store.promotion != null && store.promotion.isValid) {
                promo_label.setText(store.getPromoTxt());
                System.out.println("getIsValid  ++=> " + store.promotion.isValid);
                promo_label.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams promo_params = (LinearLayout.LayoutParams) promo_label.getLayoutParams();
                promo_params.height = RDUtils.convDpToPx(getApplicationContext(), 30);
                promo_label.setLayoutParams(promo_params);
            } else {
                promo_label.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams promo_params = (LinearLayout.LayoutParams) promo_label.getLayoutParams();
                promo_params.height = 0;
                promo_label.setLayoutParams(promo_params);
            }


            // && binds tighter than ||, so a Master always qualifies, while a Manager or Owner
            // qualifies only when the stored storeKey equals the key of the store in the cart.
            if (user != null && (user.type == RDUser.UserType.Master ||  (user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Owner) && currentCart != null && currentCart.store != null && currentCart.store.key != null && user.storeKey != null && user.storeKey.equals(currentCart.store.key))) {
                findViewById(R.id.section_header).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        System.out.println("hello>  section_header");
                        Intent intent = new Intent(getApplicationContext(), RDAddSectionActivity.class);

                        Menu menu = new Menu();
                        menu.sections = (ArrayList<Section>) sections;
                        // The current sections are written as the store menu before the section
                        // editor starts, and only flags and ids go in the intent.
                        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                        intent.putExtra("editMenu", true);
                        intent.putExtra("store", new Gson().toJson(store));

                        if (superSection != null) { intent.putExtra("superSectionId", superSection.superSectionId); }

                        intent.putExtra("editMenu", true);
                        startActivity(intent);
                        return true;
                    }
                });

                // Long-pressing a section row opens the item editor for that section.
                mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onLongClick(View view, int position) {
                        System.out.println("hello> " + position);

                        RDCart currentCart =  RDCart.getInstance();
                        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
                        // The role test is run again at press time with a freshly read user and
                        // cart, so a later change of either is taken into account.
                        if (user != null && (user.type == RDUser.UserType.Master ||  (user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Owner) && currentCart.store != null && user.storeKey.equals(currentCart.store.key))) {
                            Intent intent = new Intent(getApplicationContext(), RDItemEditActivity.class);
                            // position is the adapter position, which indexes sections directly.
                            Section itemSection = sections.get(position);
                            Gson gson = new Gson();
                            String sectionJson = gson.toJson(itemSection);
                            intent.putExtra("section", sectionJson);
                            intent.putExtra("aspectRatio", store.aspectRatio);
                            Menu menu = new Menu();
                            menu.sections = (ArrayList<Section>) sections;
                            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                            intent.putExtra("editMenu", true);
                            intent.putExtra("sectionIndex", position);
                            if (superSection != null) { intent.putExtra("superSectionId", superSection.superSectionId); }
                            intent.putExtra("storeKey", store.key);
                            intent.putExtra("editMenu", true);
                            startActivity(intent);
                        }
                    }
                }));
            }

            // Only ratios strictly between 1.3 and 1.5 are kept; 1.3, 1.6 or 0 all become 1, and
            // the store object itself is changed.
            if (store.aspectRatio <= 1.3 || store.aspectRatio >= 1.5) {
                store.aspectRatio = 1;
            }

            System.out.println("width " + widthPixels);
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) item_image_view.getLayoutParams();
            // For widthPixels 1080 and ratio 1.4, 540 * 1.4 gives 756 pixels; the same height is
            // used for both images, the offline text and the overlay.
            params1.height = (int) (((int) widthPixels / 2) * store.aspectRatio);
            item_image_view.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) item_image_view2.getLayoutParams();
            params2.height = (int) (((int) widthPixels / 2) * store.aspectRatio);
            item_image_view2.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) logo.getLayoutParams();
            // Float division here: widthPixels 1081 gives 540.5 * 1.4 = 756.7, cast to 756, plus
            // 42 = 798, while the int-first image height is 540 * 1.4 = 756; the logo, backing and
            // border get fixed offsets of 42, 4 and 40.
            params3.topMargin = (int) ((widthPixels / 2f) * store.aspectRatio) + 42;
            logo.setLayoutParams(params3);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) logo_backing.getLayoutParams();
            params4.topMargin = (int) ((widthPixels / 2f) * store.aspectRatio) + 4;
            logo_backing.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) logo_border.getLayoutParams();
            params5.topMargin = (int) ((widthPixels / 2f) * store.aspectRatio) + 40;
            logo_border.setLayoutParams(params5);

            RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) text_offline.getLayoutParams();
            params6.height = (int) (((int) widthPixels / 2) * store.aspectRatio);
            text_offline.setLayoutParams(params6);

            RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) off_line.getLayoutParams();
            params7.height = (int) (((int) widthPixels / 2) * store.aspectRatio);
            off_line.setLayoutParams(params7);

            store_name.setText(store.name);
            tag_label.setText(store.tagString);
            // Distance is divided by 1000 and the fee by 100: a distance of 2345 and a fee of 2500
            // give "2.3km", then the delivery-time string, then "R25.00".
            distance_time_label.setText(String.format("%.1f", store.distance / 1000.0) +"km     " + RDDateFormater.storeEstimatedDeliveryTimeString(store) + "    " + String.format("R%.2f", RDStore.getStoreDeliveryFee(store) / 100.0));


            if (store.promotion != null) {
                // Overwrites the text set from getPromoTxt above with promoTxt when the promotion
                // is valid.
                if (store.promotion.isValid) {
                    promo_label.setText(store.promotion.promoTxt);
                }
            }

            // Both header images load the same main image; the logo is circle-cropped.
            Glide.with(getApplicationContext())
                    .load(store.main_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(item_image_view);
            Glide.with(getApplicationContext())
                    .load(store.main_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(item_image_view2);
            Glide.with(getApplicationContext())
                    .load(store.logo_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .circleCrop()
                    .into(logo);

            // Applies the offline or full-capacity overlay once the header text is set.
            updateHeader();


            // The list itself is filled by the fetchSectionUserMenuWithKey receiver, which reads
            // the menu from storage.
            Menu.fetchSectionUserMenuWithKey(store.key, this, false);

        } else {
            // The store key comes from a string resource, and this branch arms its own 30-second
            // watchdog in addition to the one in onCreate.
            String key = getString(R.string.store_key);
            RDStore.fetchStore(getApplicationContext(), key);
            Handler handler3 = new Handler(Looper.getMainLooper());
            handler3.postDelayed(new Runnable() {
                public void run() {
                    if (dataFetched != true) {
                        logOut();
                    }
                }
            }, 30000);
        }
    }

    /**
     * Set by a user scroll through userOverideScroll(); stops the auto-scroll until onResume
     * clears it.
     */
    private boolean userOverideScroll;
    // The one handler that runs the banner auto-scroll, so a new start replaces the pending step.
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());

    public void userOverideScroll() {
        userOverideScroll = true;
    }

    /**
     * Shows the banner at position, records the time in lastBannerChange, advances position and
     * posts the next step 10000 ms later. The chain stops when any of its three conditions fails,
     * because nothing is posted then.
     */
    private void scrollBanner() {
        Log.d("scrollBanner", "");
        if (!userOverideScroll && banners.size() > 1 && !bannerIsDisappeard) {
            bannerV.setCurrentItem(position);
            lastBannerChange = System.currentTimeMillis();
            // position wraps to 0 after the last banner: with three banners, showing index 2 sets
            // position to 0 for the next step.
            if (position + 1 == banners.size()) {
                position = 0;
            } else {
                position++;
            }
            Log.d("scrollBanner", (String.valueOf(position) + "widthPixels " + widthPixels));
            bannerHandler.removeCallbacksAndMessages(null);
            bannerHandler.postDelayed(new Runnable() {
                public void run() {
                    scrollBanner();
                }
            }, 10000);
            Log.d("scrollBanner", String.valueOf(position));
        }
    }

    /**
     * Builds the search fragment on first use, or shows the existing one, fades its list in, swaps
     * the search and close buttons after 180 ms and opens the keyboard.
     */
    private void showSearch() {
        // Opened without a store, the screen has nothing to search until the store arrives.
        if (isSearching == false && store != null) {
            isSearching = true;
            if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
                address_button_layout.setVisibility(View.GONE);
            } else {
                section_title.setAlpha(0);
            }

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_in);
            searchView_backing.startAnimation(animation);
            searchView.startAnimation(animation);
            close_search_button.startAnimation(animation);

            if (menuSearchFrag == null) {
                // menuSearchFrag is dereferenced below in both branches, so it is created here if
                // no instance exists yet.
                menuSearchFrag = MenuSearchFrag.newInstance(sectionRows, SectionActivity.this, windowBackground, store.aspectRatio);
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.add(R.id.menu_search_frag, menuSearchFrag);
                transaction2.commit();

                FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                // The fragment is added and then hidden in a separate transaction, so it exists
                // but stays hidden.
                transaction3.hide(menuSearchFrag);
                transaction3.commit();
            } else {
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                transaction1.show(menuSearchFrag);
                transaction1.commit();
                if (menuSearchFrag.menuSearchGroupAdapter != null) {
                    // The adapter's click listener is pointed back at this activity each time the
                    // fragment is shown again.
                    menuSearchFrag.menuSearchGroupAdapter.setOnItemClickListener(this);
                }
            }

            // The 300 ms fade matches the 300 ms delay hideSearch uses before hiding the fragment
            // again.
            ObjectAnimator objectAnimator11 = ObjectAnimator.ofFloat(menuSearchFrag.mRecyclerView, "alpha", 0f, 1f);
            objectAnimator11.setDuration(300);
            objectAnimator11.start();

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    close_search_icon.setVisibility(View.VISIBLE);
                    close_search_border.setVisibility(View.VISIBLE);
                    close_search_button.setVisibility(View.VISIBLE);
                    search_button.setVisibility(View.INVISIBLE);
                    search_button_icon.setVisibility(View.INVISIBLE);
                }
            }, 180);

            // Editing is switched on here, replacing the TYPE_NULL input type set in onCreate,
            // before focus is requested.
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setVisibility(View.VISIBLE);
            searchView.setFocusableInTouchMode(true);
            searchView.requestFocus();

            InputMethodManager lManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks the input method to show the keyboard without forcing it.
            lManager.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Reverses showSearch: animates the bar out, clears the query, fades the results and hides the
     * fragment 300 ms later, after the fade ends.
     */
    private void hideSearch() {

        if (isSearching == true) {
            isSearching = false;
            animateSearchOut();
            searchView.clearFocus();
            // Clearing the text fires the TextWatcher, which filters on the empty string and hides
            // the close button.
            searchView.setText("");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    search_button.setVisibility(View.VISIBLE);
                    search_button_icon.setVisibility(View.VISIBLE);
                }
            }, 180);

            // menuSearchFrag must exist here; it is created in showSearch or by the menu receiver
            // before search can be opened.
            ObjectAnimator objectAnimator22 = ObjectAnimator.ofFloat(menuSearchFrag.mRecyclerView, "alpha", 1f, 0f);
            objectAnimator22.setDuration(300);
            objectAnimator22.start();


            Handler handlerS = new Handler(Looper.getMainLooper());
            handlerS.postDelayed(new Runnable() {
                public void run() {
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    transaction1.hide(menuSearchFrag);
                    transaction1.commit();
                    if (flavour.equals("score") || flavour.equals("foodeez") || flavour.equals("foodeezPP")) {
                        address_button_layout.setVisibility(View.VISIBLE);
                    } else {
                        section_title.setAlpha(1);
                    }
                }
            }, 300);
        }


        // The close controls are hidden even when search was not open.
        close_search_button.setVisibility(View.INVISIBLE);
        close_search_icon.setVisibility(View.INVISIBLE);
        close_search_border.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores full opacity on the search bar and a faint backing 300 ms later, after the out
     * animation has run.
     */
    public void setAlphaOnSearch() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                searchView.setAlpha(1);
                searchView_backing.setAlpha((float) 0.1);
                searchView.setAlpha(1);
                close_search_button.setAlpha(1);
            }
        }, 300);
    }

    /**
     * Plays the out animation, drops the keyboard, and 300 ms later brings back the address bar or
     * the title for the flavour in use.
     */
    public void animateSearchOut() {
        searchView.clearFocus();
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_out);
        searchView_backing.startAnimation(animation);
        searchView.startAnimation(animation);
        close_search_button.startAnimation(animation);
        hideKeyBoard();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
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
     * Static so that code without a reference to this activity can reach the shared search
     * fragment.
     */
    public static void showNoResultFromSearch() {
        System.out.println("hello");
        menuSearchFrag.showNoResult();
    }

    public static void hideNoResultFromSearch() {
        System.out.println("hello");
        menuSearchFrag.hideNoResult();
    }

    /**
     * Clears focus before hiding the keyboard, using the search box's window token.
     */
    public void hideKeyBoard() {
        searchView.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getApplicationContext(), ItemsActivity.class);

        Menu menu = new Menu();
        menu.sections = (ArrayList<Section>) sections;
        RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());

        intent.putExtra("sectionIndex", position);
        intent.putExtra("aspectRatio", store.aspectRatio);
        intent.putExtra("dontShowPrice", store.dontShowPrice);
        intent.putExtra("isSmallImage", store.isSmallImage);
        intent.putExtra("textColorBlack", store.textColorBlack);
        intent.putExtra("showImageText", store.showImageText);
        startActivity(intent);
    }

    @Override
    public void onSearchItemClick(Item item, String superSectionId, String sectionId) {
        Section itemSection = null;
        for (Section section : sections) {
            if (section.sectionId.equals(sectionId)) {
                itemSection = section;
                break;
            }
        }

        // Drivers get an alert instead of the options screen.
        if (RDUser.isUserDriver(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
            intent.putExtra("title", "Oops");
            intent.putExtra("message", "Orders from drivers are not supported");
            startActivity(intent);
        } else {
            // The item is replaced by the copy returned by addSectionAddOns before it is
            // serialised for OptionsActivity.
            item = item.addSectionAddOns(itemSection, item, getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), OptionsActivity.class);

            Gson gson = new Gson();
            String modifiedItemJson = gson.toJson(item);

            if (superSection != null) { intent.putExtra("superSection", gson.toJson(superSection)); }

            if (itemSection != null) {
                String itemSectionJson = gson.toJson(itemSection);
                intent.putExtra("section", itemSectionJson);
            }
            intent.putExtra("aspectRatio", store.aspectRatio);
            intent.putExtra("showImageText", store.showImageText);
            intent.putExtra("textColorBlack", store.textColorBlack);
            intent.putExtra("item", modifiedItemJson);
            System.out.println("item.myJson " + modifiedItemJson);
            startActivity(intent);
        }
        // Search is closed whichever branch ran.
        hideSearch();
    }

    @Override
    public void onScrollItemRowClick(RDBanner banner) {
        System.out.println("onScrollItemRowClick " + banner.sectionId);
        bannerIsDisappeard = true;
        onItemClick(Section.positionAtSectionId(banner.sectionId, (ArrayList<Section>) sections));
    }

    /**
     * Set from the intent or by the fetchStore receiver; stays null until one of them provides a
     * store.
     */
    public RDStore store;
    /**
     * Reacts to the drawer opening or closing: a true extra shows the menu button and hides the
     * dim view, false does the opposite; the null checks allow a broadcast that arrives before the
     * views exist.
     */
    private BroadcastReceiver showDrawerButton = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean showButton = intent.getExtras().getBoolean("showDrawerButton");
            if (showButton) {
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
     * Set by onStop and by banner clicks; stops scrollBanner until onResume clears it.
     */
    private boolean bannerIsDisappeard;
    /**
     * Index of the next banner scrollBanner will show, wrapped at banners.size().
     */
    private int position = 0;
    /**
     * Consumed once by the menu receiver and then set to null, so later menu refreshes do not open
     * the section again.
     */
    public RDDeepLink deepLink;

    /**
     * Receives the fetched store, works out its distance from the saved address, puts it in the
     * cart, then checks the forced version, the delivery range and the zone before building the
     * header.
     */
    private BroadcastReceiver fetchStore = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            String storeJson = intent.getStringExtra("store");
            // The received store replaces any store from the intent.
            store = gson.fromJson(storeJson, RDStore.class);
            Location storeLocation = new Location("");
            storeLocation.setLatitude(store.address.latitude);
            storeLocation.setLongitude(store.address.longitude);
            RDAddress userAddress = RDFileManager.getInstance().readAddress(getApplicationContext());
            if (userAddress != null) {
                // The distance is set only when a saved address exists.
                store.distance = RDStore.distanceFromStoreWithLat(userAddress.latitude, userAddress.longitude, storeLocation);
            }

            // Save store to cart
            RDCart currentCart =  RDCart.getInstance();
            {
                RDCart.setStore(store, getApplicationContext());
                if (userAddress != null) {
                    // The cart's store gets distance and delivery fee added and the cart total is
                    // recalculated, again only with a saved address.
                    currentCart.store = RDStore.addDistanceAndDeliveryFee(currentCart.store, getApplicationContext(), userAddress);
                    currentCart.calculateTotal(getApplicationContext());
                }
            }

            // When the forced-version check fails, the else branch shows a blocking update alert;
            // a failed checkVersion inside only schedules an alert and setup continues.
            if (RDStore.checkForcedVersion()) {
                if (RDStore.checkVersion() == false) {
                    pushAppStoreAlert("SupportedVersionAlert");
                }

                int storeMaxDistance = ConfigManager.getInstance().settings.maxDistance;

                // && binds tighter than ||: with a global maximum of 10000, a store maximum of
                // 15000 and a distance of 12000, the first test fails and the second passes.
                if (store.distance <= storeMaxDistance || store.maxDeliveryDistance > 0 && store.distance <= store.maxDeliveryDistance) {
                    // Store setup continues only when checkForNoGoZones returns true for the saved
                    // address; otherwise the area-not-supported screen is shown.
                    Boolean isUserOutOfNoGoZone = userAddress != null && RDHub.checkForNoGoZones(userAddress.latitude, userAddress.longitude, getApplicationContext());
                    if (isUserOutOfNoGoZone) {
                        Location fromLocation = new Location("geohash");
                        fromLocation.setLatitude(userAddress.latitude);
                        fromLocation.setLongitude(userAddress.longitude);
                        int hashPrecision = 0;
                        if (ConfigManager.getInstance().settings != null) {
                            hashPrecision = ConfigManager.getInstance().settings.hashPrecision;
                        }

                        // A missing or zero precision from the settings becomes 5.
                        if (hashPrecision == 0) {
                            hashPrecision = 5;
                        }

                        GeoHash hash = GeoHash.fromLocation(fromLocation, hashPrecision);
                        System.out.println("hash => " + hash.toString());

                        // swHash holds the cell south-west of the user's cell and neHash the cell
                        // north-east of it. Both are only logged.
                        final String swHash = hash.getSouthernNeighbour().getWesternNeighbour().toString();
                        final String neHash = hash.getNorthernNeighbour().getEasternNeighbour().toString();
                        System.out.println("hash south west => " + swHash);
                        System.out.println("hash north east => " + neHash);


                        boolean isLogStoreFetched = ConfigManager.getInstance().settings.logStoresFetched;
                        if (isLogStoreFetched) {
                            String aspectRatioString = String.format("%.0f", 1.0);
                            // "%.0f" of 1.0 gives "1", so the line begins "1/1", followed by the
                            // maximum in whole kilometres by integer division (12500 gives 12) and
                            // the user's address and coordinates.
                            RDSlackManager.logStoresFetched(getApplicationContext(), RDHub.getHubName(hash.toString()), "1/" + aspectRatioString + "  " + (storeMaxDistance / 1000) + "km\n" + userAddress.streetNumber + " " + userAddress.streetName + " " + userAddress.suburb + "\n lat: " + userAddress.latitude + " long: " + userAddress.longitude);
                        }


                        // Set before the error check, so the watchdogs do not sign out even when
                        // an error is shown.
                        dataFetched = true;
                        String error = gson.fromJson(intent.getStringExtra("error"), String.class);

                        if (error != null) {
                            pushAlert("Oops", error);
                        } else {
                            {
                                // store is now set, so setUpStoreUI takes its header branch and
                                // requests the menu.
                                setUpStoreUI();

                                updateHeader();
                            }
                        }
                    } else {
                        mProgressCircle.setVisibility(View.INVISIBLE);
                        // Out of range or outside the accepted zone, the spinner stops and the
                        // area-not-supported screen is opened.
                        Intent intent1 = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                        startActivity(intent1);
                    }
                } else {
                    mProgressCircle.setVisibility(View.INVISIBLE);
                    Intent intent1 = new Intent(getApplicationContext(), RDAreaNoSupportedActivity.class);
                    startActivity(intent1);
                }
                // The add banner is shown only if its fragment was created in onCreate and already
                // has a view.
                if (addBannerFrag != null && addBannerFrag.getView() != null) {
                    addBannerFrag.showBanner(true);
                }
            } else {
                // An outdated version ends the flow with the update alert and no store setup.
                dataFetched = true;
                mProgressCircle.setVisibility(View.INVISIBLE);
                pushAppStoreAlert("ForcedVersionAlert");
            }
        }
    };

    /**
     * Reads the stored user menu, filters its banners into the pager, rebuilds sections and
     * sectionRows, makes sure the search fragment exists, resets the search UI and follows a
     * pending deep link.
     */
    private BroadcastReceiver fetchSectionUserMenuWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RDFileManager fileManager = RDFileManager.getInstance();
            Menu menu = fileManager.readUserMenu(getApplicationContext());
            dataFetched = true;
            // The banner pager is set up only when the menu has banners; otherwise the previous
            // banners and pager are left as they are.
            if (menu.banners != null && menu.banners.size() > 0) {
                ArrayList<RDBanner> tempBanners = new ArrayList<>();
                for (RDBanner banner : menu.banners) {
                    // `&&` binds tighter than `||`. A banner is kept when it is not offer-only, or
                    // when it is offer-only and its specialOffer exists and is visible.
                    if (banner.isVissibleOnlyOnOffer && banner.specialOffer != null && banner.specialOffer.isVisible || banner.isVissibleOnlyOnOffer == false) {
                        tempBanners.add(banner);
                    }
                }
                // If every banner is filtered out, the earlier list is kept.
                if (tempBanners.size() > 0) {
                    banners = tempBanners;
                }

                bannerV = findViewById(R.id.viewpager);
                lastBannerChange = System.currentTimeMillis();
                // The pager gets a new adapter on each refresh, sized by the store's aspect ratio.
                RDBannerAdapter bannerAdapter = new RDBannerAdapter(SectionActivity.this, banners, store.aspectRatio);
                bannerV.setAdapter(bannerAdapter);
                bannerAdapter.setOnItemClickListener(SectionActivity.this);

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

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                // Same int-first height as the header images: 540 * 1.4 = 756 pixels for
                // widthPixels 1080.
                params.height = (int) (((int) widthPixels / 2) * store.aspectRatio);
                viewPager.setLayoutParams(params);

                // Starts the auto-scroll chain; scrollBanner clears any step already pending
                // before posting the next.
                scrollBanner();

            }

            // The fetched sections replace the list; sectionRows is cleared and rebuilt from them
            // in the same order.
            sections = menu.sections;
            sectionRows.clear();
            mProgressCircle.setVisibility(View.INVISIBLE);

            for (Section section : sections) {
                RDSectionRow rdSectionRow = new RDSectionRow();
                rdSectionRow.title = section.sectionName;
                rdSectionRow.items = section.items;
                rdSectionRow.sectionKey = section.sectionId;
                if (superSection != null) { rdSectionRow.superSectionKey = superSection.superSectionId; }
                sectionRows.add(rdSectionRow);
            }
            // The adapter is pointed at the new list directly, then redrawn.
            mAdapter.mUploads = sections;
            mAdapter.notifyDataSetChanged();

            if (menuSearchFrag == null) {
                menuSearchFrag = MenuSearchFrag.newInstance(sectionRows, SectionActivity.this, windowBackground, store.aspectRatio);
                if (menuSearchFrag != null) {
                    FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                    transaction2.add(R.id.menu_search_frag, menuSearchFrag);
                    // commitAllowingStateLoss does not throw if a broadcast arrives after the
                    // activity state is saved.
                    transaction2.commitAllowingStateLoss();

                    FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                    transaction3.hide(menuSearchFrag);
                    transaction3.commitAllowingStateLoss();
                }
            }

            // The search fragment's static section list is pointed at the rebuilt rows, so an
            // existing fragment searches the new menu.
            MenuSearchFrag.sectionList = sectionRows;
            // Search is forced closed and its bar restored, since the results shown may belong to
            // the old menu.
            isSearching = false;
            animateSearchOut();
            setAlphaOnSearch();

            if (deepLink != null) {
                // Find the deep-linked section among the visible sections and open it
                int sectionIndex = 0;
                Section section = new Section();
                for (Section sec : sections) {
                    // An offer-only section without a visible special offer is skipped and not
                    // counted, matching the banner filter above.
                    if (sec.isVissibleOnlyOnOffer) {
                        if (sec.specialOffer != null && sec.isVissibleOnlyOnOffer && sec.specialOffer.isVisible) {
                        }else{
                            continue;
                        }
                    }

                    if (sec.sectionId.equals(deepLink.sectionId)) {
                        section = sec;
                        break;
                    }
                    // The index counts only counted sections before the match: with A visible, B
                    // offer-only and hidden, and the link pointing to C, sectionIndex ends at 1.
                    sectionIndex++;
                }

                    // section is still the placeholder made above when nothing matched, and the
                    // items screen is opened only for a section with a non-null id.
                    if (section.sectionId != null) {
                        Intent intent1 = new Intent(getApplicationContext(), ItemsActivity.class);

                        Gson gson = new Gson();

                        // The menu is written again, so the items screen is opened with the menu
                        // from this broadcast.
                        RDFileManager.getInstance().writeUserMenu(menu, getApplicationContext());
                        intent1.putExtra("sectionIndex", sectionIndex);
                        intent1.putExtra("section", gson.toJson(section));
                        intent1.putExtra("aspectRatio", store.aspectRatio);
                        intent1.putExtra("dontShowPrice", store.dontShowPrice);
                        intent1.putExtra("isSmallImage", store.isSmallImage);
                        intent1.putExtra("showImageText", store.showImageText);

                        intent1.putExtra("textColorBlack", store.textColorBlack);

                        intent1.putExtra("deepLink", gson.toJson(deepLink));
                        intent1.putExtra("store", gson.toJson(store));
                        startActivity(intent1);
                        deepLink = null;
                    }

            }
        }
    };

    /**
     * Draws a divider under every child except the last visible one, and leaves space for it above
     * every item except adapter position 0.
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
            // With four visible children, dividers are drawn under the first three; the space
            // under the last comes from the next item's top offset.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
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
            if (position == 0) {
                return;
            }
            // The top offset equals the divider height, so the divider drawn under the previous
            // child fills this gap.
            outRect.top = mDivider.getIntrinsicHeight();
        }

    }

    /**
     * Reads the stored map of hubs at capacity and marks the store as at full capacity when its
     * hub has an entry, then redraws the header.
     */
    private BroadcastReceiver HubsAtCapacity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get hubs at capacity
            RDFileManager fileManager = RDFileManager.getInstance();
            HashMap hubsAtCapacity = fileManager.readHubsAtCapacity(context);

            // Ignored until a store is known; with a null map the store is marked as not at
            // capacity.
            if (store != null) {
                if (hubsAtCapacity != null && hubsAtCapacity.get(store.hub) != null) {
                    store.hubAtFullCapacity = true;
                } else {
                    store.hubAtFullCapacity = false;
                }
                updateHeader();
            }
        }
    };

    /**
     * dataFetched is checked again because both watchdogs can fire, and a receiver may have run
     * since the timer was posted.
     */
    private void logOut() {
        if (dataFetched != true) {
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            mAuth.signOut();
            reSignIn();
        }
    }

    /**
     * Signs in again with the email and password kept in the "userDefaults" preferences.
     */
    private void reSignIn() {
        Log.i("TAG", "Sign in Hack Success reSignIn: ");
        FirebaseAuth auth = FirebaseAuth.getInstance();

        SharedPreferences defaults = getApplication().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        String password = defaults.getString("password", "");
        String email = defaults.getString("email", "");

        // Sign-in is attempted only when both the stored email and password are non-empty. The
        // completion listener logs only a sign-in that succeeded.
        if (password.length() > 0 && email.length() > 0) {
            Log.i("TAG", "Sign in Hack Success resignIn: ");
            auth.signInWithEmailAndPassword(defaults.getString("email", ""), defaults.getString("password", ""))
                    .addOnCompleteListener(SectionActivity.this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            Log.i("TAG", "Sign in Hack Success name: ");
                            if (task.isSuccessful()) RDSlackManager.logErrorToSlackWithTitle(getApplicationContext(), "Sections Fetch", "hack successfull");
                        }
                    });
        }
    }

    /**
     * Shows a generic alert activity with the given title and message.
     */
    private void pushAlert(final String title, final String message) {
        {
            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            startActivity(intent);
        }
    }

    /**
     * Opens the update prompt 5000 ms after the call and logs the version error under logTitle,
     * which tells the soft and the forced version check apart.
     */
    private void pushAppStoreAlert(final String logTitle) {
        {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), AlertPlayStoreActivity.class);
                    intent.putExtra("title", "Oops");
                    intent.putExtra("message", "Please update to the latest version");
                    startActivity(intent);
                    RDSlackManager.logLatestVersionError(getApplicationContext(), "VersionAlert", logTitle);
                }
            }, 5000);
        }
    }

    /**
     * Chooses between three header states: offline overlay, full-capacity overlay, or normal. The
     * offline branch returns early, so its text is not replaced by the capacity message.
     */
    private void updateHeader(){
        if(store.isOpen == false){
            // Inside the closed-store check, the last term reduces to showOffline: a closed store
            // shows the overlay when whenOpen is null or "Offline" or showOffline is true; any
            // other whenOpen text with showOffline false falls through to the normal state.
            if(store == null || store.whenOpen == null || store.whenOpen.equals("Offline") || store.isOpen == false && store.showOffline){
                text_offline.setText(store.whenOpen);
                off_line.setVisibility(View.VISIBLE);
                off_line2.setVisibility(View.VISIBLE);
                text_offline.setVisibility(View.VISIBLE);
                store_name.setAlpha((float) 0.4);
                tag_label.setAlpha((float) 0.4);
                promo_label.setAlpha((float) 0.4);
                distance_time_label.setAlpha((float) 0.4);
                logo.setAlpha((float) 0.3);
                logo_border.setAlpha((float) 0.4);
                logo_backing.setAlpha((float) 0);
                return;
            }
        }

        // Every view is reset to its normal visibility and alpha before the capacity check, so a
        // state left by an earlier call does not remain.
        off_line.setVisibility(View.GONE);
        off_line2.setVisibility(View.GONE);
        text_offline.setVisibility(View.GONE);
        store_name.setAlpha((float) 1.0);
        tag_label.setAlpha((float) 1.0);
        promo_label.setAlpha((float) 1.0);
        distance_time_label.setAlpha((float) 1.0);
        logo.setAlpha((float) 1.0);
        logo_border.setAlpha((float) 1.0);
        logo_backing.setAlpha((float) 1.0);
        // Full capacity reuses the offline dimming with a fixed message.
        if(store.hubAtFullCapacity){
            text_offline.setText("Drivers At Full Capacity\nAvailabe for orders in a few minutes...");
            off_line.setVisibility(View.VISIBLE);
            off_line2.setVisibility(View.VISIBLE);
            text_offline.setVisibility(View.VISIBLE);
            store_name.setAlpha((float) 0.4);
            tag_label.setAlpha((float) 0.4);
            promo_label.setAlpha((float) 0.4);
            distance_time_label.setAlpha((float) 0.4);
            logo.setAlpha((float) 0.3);
            logo_border.setAlpha((float) 0.4);
            logo_backing.setAlpha((float) 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (menuSearchFrag != null) {
            menuSearchFrag = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchSectionUserMenuWithKey);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(HubsAtCapacity);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showDrawerButton);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStore);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart button shows only when the shared cart holds items; the delivery button shows
        // only when there are orders in RDButtonsManager.
        if (RDCart.getInstance().cartItems.size() > 0) {
            buttonsFrag.showCartButton(true);
        } else {
            buttonsFrag.showCartButton(false);
        }

        if (RDButtonsManager.ordersArray != null && RDButtonsManager.ordersArray.size() > 0) {
            buttonsFrag.showDeliveryButton(true);
        } else {
            buttonsFrag.showDeliveryButton(false);
        }


        // Both stop flags are cleared so scrollBanner can step again.
        userOverideScroll = false;
        bannerIsDisappeard = false;
        // The auto-scroll restarts only when timeExpired reports that enough time has passed since
        // lastBannerChange.
        if (banners != null && RDDateFormater.timeExpired(lastBannerChange, 0.1666)) {
            scrollBanner();
        }
    }

    /**
     * Time in milliseconds of the last automatic banner change or pager setup.
     */
    private long lastBannerChange;

    @Override
    protected void onStop() {
        super.onStop();
        bannerIsDisappeard = true;
    }
}
