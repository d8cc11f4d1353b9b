/*
 * Shows the items of one menu section from the locally stored menu as a vertical list of tile
 * rows, under a horizontal bar with one tile per visible section. createTileRows flattens the menu
 * into tileRow (shared with the bar adapter) and sectionRows (given to the search fragment);
 * allocateSizesForRows and heightOfItemRow group each section's items into rows of one or two and
 * estimate each row's height in dp. Taps on the bar swap the list's data, while taps on an item or
 * a search result go through pushItem to OptionsActivity. The search panel is toggled by
 * showSearch and hideSearch, guarded by isSearching and timed with delayed main-looper runnables.
 * Two local broadcast receivers are registered at the end of onCreate and unregistered in
 * onDestroy.
 */
package com.valtavia.e2me.Item;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDAddItemActivity;
import com.valtavia.e2me.Cart.CartActivity;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.MenuSearch.MenuSearchFrag;
import com.valtavia.e2me.MenuSearch.MenuSearchGroupAdapter;
import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDButtonsFrag;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDDriversAtFullCapacityFrag;
import com.valtavia.e2me.RDDriversAvailableFrag;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDItemTileRow;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.valtavia.e2me.models.Variant;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

public class ItemsActivity extends AppCompatActivity implements ItemAdapter.OnItemClickListener, RDItemsScrollBarAdapter.OnItemClickListener,MenuSearchGroupAdapter.OnItemClickListener {
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    private RecyclerView mRecyclerView;
    private ItemAdapter mAdapter;
    /**
     * Bar position last tapped, set by onScrollBarItemClick and used by didLongClick as the
     * section index when a super section is set; it stays 0 until the first tap.
     */
    private int selectedPosition;
    private DatabaseReference mDatabaseRef;
    public List<Item> items;
    private Section section;
    private RDSuperSection superSection;
    private String superSectionId;
    private Menu menu;
    /**
     * Index into tileRow.tiles of the tile shown in the list. createTileRows sets it to the first
     * tile whose section belongs to superSectionId; without a superSectionId, onCreate sets it to
     * sectionIndex.
     */
    private int selectedItemRow;
    private RDItemsScrollBarAdapter scrollBarAdapter;
    private RecyclerView scroll_bar;
    private RDUser user;
    /**
     * These display flags come from the intent. They are passed to ItemAdapter and
     * OptionsActivity, and they feed the row-height estimate.
     */
    private boolean isSmallImage;
    private boolean dontShowPrice;
    private boolean textColorBlack;
    private boolean showImageText;
    private float aspectRatio;
    private TextView items_title;
    /**
     * Guards showSearch and hideSearch, so each one runs its animations only when the search state
     * actually changes.
     */
    private boolean isSearching;
    private View searchView_backing,searchView_backing1;
    private EditText searchView;
    private Button search_button,close_search_button;
    private Button search_button_icon;
    private View close_search_icon;
    private View close_search_border;
    private RDButtonsFrag buttonsFrag;

    /**
     * Static so the static showNoResultFromSearch and hideNoResultFromSearch can reach it.
     * onDestroy clears it only when the fragment belongs to the activity being destroyed.
     */
    private static MenuSearchFrag menuSearchFrag;


    /**
     * One tile per visible section, in menu order. createTileRows rebuilds it, and
     * scrollBarAdapter shares the same object.
     */
    public RDSectionTileRow tileRow = new RDSectionTileRow();
    /**
     * One row per visible section, filled by createTileRows and handed to MenuSearchFrag as its
     * search data.
     */
    private List<RDSectionRow> sectionRows = new ArrayList();
    /**
     * The decor view's background, captured in onCreate. It is used as the blur's frame-clear
     * drawable and is also passed to MenuSearchFrag.
     */
    private Drawable windowBackground = null;
    /**
     * Parsed from the "deepLink" extra. If its itemId matches an item of the section, onCreate
     * opens OptionsActivity at once and then sets this to null.
     */
    public RDDeepLink deepLink;
    private String storeKey;
    private RDStore store;

    /**
     * Opens CartActivity with the remove-items alert flag set. FLAG_ACTIVITY_NEW_TASK is required
     * because the start goes through the application context rather than this activity.
     */
    private BroadcastReceiver pushCartWithoutExpiredOffers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Intent intent1 = new Intent(getApplicationContext(), CartActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("showRemoveItemsAlert",true);
            getApplicationContext().startActivity(intent1);
        }
    };

    /**
     * Rereads the store menu, rebuilds the tiles, points the list at the selected tile's rows,
     * refreshes the bar, reselects the tile 100 ms later, and finally asks other listeners to
     * refetch through "fetchSectionUserMenuWithKey".
     */
    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            createTileRows();
            // Unlike onCreate, there is no bounds check here, so selectedItemRow must still be
            // below the number of tiles in the rebuilt menu.
            RDSectionTile tile = tileRow.tiles.get(selectedItemRow);
            mAdapter.mUploads = tile.items;
            mAdapter.notifyDataSetChanged();


            scrollBarAdapter.mTileRow = tileRow;
            scrollBarAdapter.notifyDataSetChanged();


            // The selection is posted 100 ms later on the main looper instead of running inline,
            // so it comes after the data-set refresh requested just above.
            final Handler handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {

                    scrollBarAdapter.selectTile(tile);
                }
            }, 100);

            boolean itemDeleted = intent.getBooleanExtra("itemDeleted", false);
            mAdapter.notifyDataSetChanged();

            Intent menuIntent = new Intent("fetchSectionUserMenuWithKey");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(menuIntent);
        }
    };


    /**
     * Order matters here: the menu must be read before createTileRows, createTileRows sets
     * selectedItemRow before either adapter is built, and the receivers are registered last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_layout);

        Gson gson = new Gson();
        // The user menu holds either flat sections or super sections. onCreate branches on which
        // of the two lists is non-empty.
        menu = RDFileManager.getInstance().readUserMenu(getApplicationContext());


        // sectionIndex defaults to 0 and aspectRatio (below) defaults to 1 when the caller omits
        // them.
        int sectionIndex = getIntent().getIntExtra("sectionIndex",0);
        superSectionId = getIntent().getStringExtra("superSectionId");
        storeKey = getIntent().getStringExtra("storeKey");
        // Only the super-section screen passes the key; other callers show the cart's store.
        if (storeKey == null && RDCart.getInstance().store != null) storeKey = RDCart.getInstance().store.key;
        aspectRatio =  getIntent().getFloatExtra("aspectRatio", 1);
        dontShowPrice  = getIntent().getBooleanExtra("dontShowPrice",false);
        textColorBlack  = getIntent().getBooleanExtra("textColorBlack",false);
        showImageText   = getIntent().getBooleanExtra("showImageText",false);
        isSmallImage    = getIntent().getBooleanExtra("isSmallImage",false);
        superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);

        // Gson returns null for a null JSON string, so store stays null when no "store" extra is
        // present; didLongClick checks for that.
        store = gson.fromJson(getIntent().getStringExtra("store"), RDStore.class);

        // In a flat menu the section is picked from menu.sections by sectionIndex. Otherwise the
        // same index is taken within the super section's own sections, looked up again by its id
        // into a local that shadows the field.
        if (!menu.sections.isEmpty()){
            section = menu.sections.get(sectionIndex);
        } else if (superSection != null && superSection.sections != null && superSection.sections.size()>0) {
            RDSuperSection superSection = RDSuperSection.superSectionAtId(this.superSection.superSectionId, menu.superSections);
            section = superSection.sections.get(sectionIndex);

        }

        deepLink    =        gson.fromJson(getIntent().getStringExtra("deepLink"),RDDeepLink.class);

        // Tile indexes count only visible sections, so without a superSectionId the sectionIndex
        // equals the tile index only when no earlier section is hidden.
        createTileRows();
        if (superSectionId == null){
            selectedItemRow = sectionIndex;
        }

        scroll_bar = findViewById(R.id.scroll_bar);
        scroll_bar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        scrollBarAdapter = new RDItemsScrollBarAdapter(this,tileRow);
        scroll_bar.setAdapter(scrollBarAdapter);
        scrollBarAdapter.setOnItemClickListener(this);


        scroll_bar.post(new Runnable() {
            @Override
            public void run() {

                // This bump applies only to the scroll target; selectedItemRow keeps the selected
                // row, which the updateMenu receiver later indexes tileRow.tiles with. The runnable
                // runs after onCreate returns, so the adapter and selectTile setup below still use
                // the unbumped row.
                int scrollRow = selectedItemRow;
                // Example: selectedItemRow 3 scrolls to 4, while 0 or 1 scroll to themselves
                // unchanged.
                if (scrollRow> 1){
                    scrollRow++;
                }
                scroll_bar.smoothScrollToPosition(scrollRow);
            }
        });

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is inserted at index 0, so it comes before any decorations added later.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(drawable), 0);

        ViewGroup rootView = findViewById(R.id.root);
        ImageView screenShot = findViewById(R.id.image_view);

        // The stored screenshot fills the image view that sits behind the blur.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(),screenShot);

        BlurView blurView = findViewById(R.id.blurView);
        windowBackground = getWindow().getDecorView().getBackground();

        // Blur radius is 15. With auto update off, the blur is not redrawn on every frame of the
        // root view.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        // items is set only when the section has at least one item. Otherwise it stays null, and
        // the sold-out and deep-link passes below are skipped.
        if (section != null) {

            if (section.items.size() > 0){
                items = section.items;
            }
        }

        // The list adapter is created only when the selected row exists. Otherwise mAdapter stays
        // null, and onScrollBarItemClick checks for that.
        if (tileRow.tiles.size() > selectedItemRow){
            RDSectionTile tile = tileRow.tiles.get(selectedItemRow);
            String superSectionKey="";
            if (superSection != null){
                superSectionKey = superSection.superSectionId;
            }


            // When the singleMenuKey resource is non-empty, each item in every row of the selected
            // tile goes through Item.updateSinleMenuItem with storeKey.
            String singleMenuKey = getString(R.string.singleMenuKey);
            if (singleMenuKey != null && singleMenuKey.length() > 0) {

                for (RDItemTileRow itemTileRow:tile.items){

                    for (Item i: itemTileRow.tiles){
                        Item.updateSinleMenuItem(i,storeKey);

                    }
                }
            }

            // This dereferences section.sectionId, so a section must have been resolved above
            // whenever a tile exists.
            mAdapter = new ItemAdapter(this,tile.items,aspectRatio,dontShowPrice,isSmallImage,showImageText,textColorBlack,superSectionKey,section.sectionId,storeKey);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {

                    scrollBarAdapter.selectTile(tile);
                }
            }, 100);
        }

        user = RDFileManager.getInstance().readUser(getApplicationContext());

        search_button = findViewById(R.id.search_button);
//        Click event for buttons
        buttonsFrag = RDButtonsFrag.newInstance(this,false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.buttons_frag, buttonsFrag);
        transaction.commit();

        items_title = findViewById(R.id.items_title);

        searchView_backing = findViewById(R.id.searchView_backing);

        searchView  = findViewById(R.id.searchView);

        // The hint depends only on the type of the cart's store, not on this screen's store.
        RDCart cartInstance = RDCart.getInstance();
        if (cartInstance.store != null && cartInstance.store.type == RDStore.StoreType.Restaurants){
            searchView.setHint("Search menu");
        }else {
            searchView.setHint("Search for items");
        }

        // The close button becomes visible on both gaining and losing focus, since hasFocus is not
        // checked.
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            public void onFocusChange(View v, boolean hasFocus) {

                close_search_button.setVisibility(View.VISIBLE);
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                System.out.println("pppp " + arg0);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0,
                                          int arg1, int arg2, int arg3) {
            }
            // A deletion (count < before) resets the adapter to its full data before filtering.
            // For example, going from "pizz" to "piz" gives before 1 and count 0, so the narrower
            // earlier result is not filtered again.
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                int textlength = s.length();

                if (count < before) {
                    menuSearchFrag.menuSearchGroupAdapter.resetData();
                }

                Log.d("-----", s.toString());

                if (menuSearchFrag.menuSearchGroupAdapter != null) {
                    menuSearchFrag.menuSearchGroupAdapter.getFilter().filter(s.toString());
                }
            }
        });

        // TYPE_NULL keeps the soft keyboard from opening for this field until showSearch switches
        // it to TYPE_CLASS_TEXT.
        searchView.clearFocus();

        searchView.setInputType(InputType.TYPE_NULL);



        search_button_icon = findViewById(R.id.search_button_icon);
        close_search_button = findViewById(R.id.close_search_button);
        close_search_icon = findViewById(R.id.close_search_icon);
        close_search_border = findViewById(R.id.close_search_border);



        // These 0.8 alphas match what setAlphaOnSearch sets later.
        close_search_icon.setAlpha(0.8f);
        close_search_border.setAlpha(0.8f);

        close_search_icon.setVisibility(View.INVISIBLE);
        close_search_border.setVisibility(View.INVISIBLE);


        close_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearch();
            }
        });


        // The search fragment is added and then hidden in a second transaction, so it exists but
        // stays invisible until showSearch shows it.
        menuSearchFrag = MenuSearchFrag.newInstance(sectionRows,this,windowBackground, aspectRatio);
        FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
        transaction2.add(R.id.menu_search_frag, menuSearchFrag);
        transaction2.commit();


        FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
        transaction3.hide(menuSearchFrag);
        transaction3.commit();


        // Starting state: not searching. animateSearchOut plays the out-animation and hides the
        // keyboard, and setAlphaOnSearch restores the alphas 300 ms later.
        isSearching = false;

        animateSearchOut();
        setAlphaOnSearch();

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });

        // Three status fragments fill their own containers; none of them is referenced again after
        // this.
        FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
        RDDriversAtFullCapacityFrag fullCapicityFrag = RDDriversAtFullCapacityFrag.newInstance(this);
        transaction4.replace(R.id.drivers_at_full_capicity, fullCapicityFrag);
        transaction4.commit();

        FragmentTransaction transactiod = getSupportFragmentManager().beginTransaction();
        RDDriversAvailableFrag availableFrag = RDDriversAvailableFrag.newInstance(this);
        transactiod.replace(R.id.drivers_available, availableFrag);
        transactiod.commit();

        FragmentTransaction transactip = getSupportFragmentManager().beginTransaction();
        ConnectivityFrag connectivityFrag = ConnectivityFrag.newInstance(this);
        transactip.replace(R.id.connectivity_frag, connectivityFrag);
        transactip.commit();



        // An item is flagged sold out when it has at least one variant and all of its variants are
        // sold out. For example, 3 of 3 sold out sets the flag, while 2 of 3 leaves it as it was,
        // since it is never set back to false here.
        if (items != null){

            for (Item aItem:items){

                if (aItem != null) {

                    int soldOutVariant = 0;

                    for (Variant aVariant:aItem.variants){

                        if (aVariant.soldOut){
                            soldOutVariant++;
                        }
                    }

                    if (aItem.variants.size()!=0 && aItem.variants.size() == soldOutVariant){
                        aItem.variantsSoldOut = true;
                    }
                }
            }
        }

        View background_overlay = findViewById(R.id.background_overlay);
        background_overlay.setVisibility(View.VISIBLE);

        View header_overlay = findViewById(R.id.header_overlay);
        header_overlay.setVisibility(View.VISIBLE);

        // Finds the item whose key equals the deep link's itemId. aItem stays the fresh Item
        // unless a match is found, and the null-key check then treats it as no match.
        if (deepLink != null && items != null){


            Item aItem = new Item();

            for (Item item:items){

                if (item != null && item.key.equals(deepLink.itemId)){
                        aItem = item;
                        break;
                }
            }

            if (aItem.key != null ){


                aItem = aItem.addSectionAddOns(section,aItem,getApplicationContext());

                Intent intent = new Intent(getApplicationContext(), OptionsActivity.class);
                String myjson = gson.toJson(aItem);
                if (section != null ){
                    intent.putExtra("section", gson.toJson(section));
                }

                if (superSection != null ){
                    intent.putExtra("superSection", gson.toJson(superSection));
                }
                intent.putExtra("item", myjson);
                if (deepLink != null ){
                    intent.putExtra("deepLink", gson.toJson(deepLink));
                }

                // Cleared once consumed. The link still travels to OptionsActivity in the extra
                // set just above.
                deepLink = null;

                System.out.println("item.myJson " + myjson);
                intent.putExtra("aspectRatio", aspectRatio);

                intent.putExtra("showImageText", showImageText);
                intent.putExtra("textColorBlack", textColorBlack);



                startActivity(intent);
            }
        }
        // Hides the keyboard even though focus was cleared earlier, in case the input had opened
        // it.
        hideKeyBoard();

        LocalBroadcastManager.getInstance(this).registerReceiver(this.updateMenu,
                new IntentFilter("updateMenu"));

        LocalBroadcastManager.getInstance(this).registerReceiver(pushCartWithoutExpiredOffers,
                new IntentFilter("pushCartWithoutExpiredOffers"));
    }

    /**
     * Opens the item editor only for a Master user, or for a Manager, Accountant or Owner whose
     * storeKey equals the cart store's key. Any other user gets no response to the long press.
     */
    public void didLongClick(Item item) {

        Context context = getApplicationContext();
        RDUser user = RDFileManager.getInstance().readUser(context);
        RDCart cartInstance = RDCart.getInstance();

        if (user != null && (user.type == RDUser.UserType.Master || ((user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Accountant || user.type == RDUser.UserType.Owner) && cartInstance.store != null && user.storeKey.equals(cartInstance.store.key)) )) {

            if (context  instanceof ItemsActivity) {

                ItemsActivity itemsActivity = (ItemsActivity) context;
                itemsActivity.didLongClick(item);
            }
            // The current menu is written as the store menu before the editor is started.
            RDFileManager.getInstance().writeStoreMenu(menu, context);

            Intent routeIntent = new Intent(context, RDAddItemActivity.class);
            if (store != null){
                if (store.singleMenuKey.length() > 0){
                    routeIntent.putExtra("singleMenuKey",store.singleMenuKey);
                }
            }
            routeIntent.putExtra("fromLongClick",true);
            routeIntent.putExtra("aspectRatio", aspectRatio);
            // The section's position in menu.sections. When a super section is set, it is replaced
            // by selectedPosition, the bar tile last tapped.
            int sectionIndex = Section.sectionAtIndex(section.sectionId, menu.sections);

            if (superSection != null) {
                routeIntent.putExtra("superSectionId",superSection.superSectionId);
                sectionIndex = selectedPosition;
            }
            routeIntent.putExtra("sectionIndex", sectionIndex);
            routeIntent.putExtra("itemIndex", Item.itemSectionIndex(item.key, section.items));
            // The editor receives the user's store key, not this screen's storeKey.
            routeIntent.putExtra("storeKey", user.storeKey);
            routeIntent.putExtra("editMenu", true);
            startActivity(routeIntent);
        }
    }


    /**
     * Flattens the menu into tiles. Super sections, and then each section, are kept unless they
     * are offer-only and their offer is absent or not visible. Sections of kept super sections are
     * tagged with the super section's id, which changes the menu's Section objects themselves.
     * Example: A visible, B offer-only with a hidden offer, and C visible under "s2" give tiles A
     * at 0 and C at 1, and with superSectionId "s2" selectedItemRow becomes 1.
     */
    private void createTileRows() {


        tileRow.tiles.clear();
        ArrayList<Section> sections = new ArrayList<>();

        if (menu.superSections.size()>0){
            for (RDSuperSection s:menu.superSections){

                if (!s.isVissibleOnlyOnOffer || (s.specialOffer != null && s.isVissibleOnlyOnOffer && s.specialOffer.isVisible)) {
                    for (Section section:s.sections) {
                        sections.add(section);
                        section.superSectionId = s.superSectionId;
                    }
                }
            }
        }else{
            // With no super sections the flat list is used as is, so no superSectionId tagging
            // happens.
            sections = menu.sections;
        }

        boolean firstSuperSectionFound = false;
        int row = 0;
        for (Section section:sections){

            if (!section.isVissibleOnlyOnOffer || (section.specialOffer != null && section.isVissibleOnlyOnOffer && section.specialOffer.isVisible)){

                RDSectionRow srow = new RDSectionRow();
                srow.title  = section.sectionName;
                srow.items  = section.items;

                if (superSection !=null ){
                    srow.superSectionKey = superSection.superSectionId;
                }
                srow.sectionKey = section.sectionId;
                sectionRows.add(srow);
                if (section.superSectionId != null) {
                    // Only the first matching tile is selected; later sections from the same super
                    // section leave selectedItemRow unchanged.
                    if (section.superSectionId.equals(superSectionId) && firstSuperSectionFound == false) {
                        selectedItemRow = row;
                        firstSuperSectionFound = true;
                    }
                }

                RDSectionTile tile = new RDSectionTile();
                tile.section    = section;
                tile.title      = section.sectionName;
                // The tile width is measured from the title at text size 12, so each bar tile fits
                // its own name.
                tile.tileWidth  = RDUtils.getTextWidth(tile.title,12);
                tile.index      = row;

                tile.items = allocateSizesForRows(section.items);


                tileRow.tiles.add(tile);

                row++;
            }
        }
    }

    /**
     * Plays the in-animation, shows the search fragment, re-hooks its click listener to this
     * activity and fades its list in. After 180 ms it swaps the search icon for the close
     * controls, then enables text input, focuses the field and requests the keyboard.
     */
    private void showSearch(){

        if (!isSearching){

            isSearching = true;


            Animation searchAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_in);

            searchView_backing.startAnimation(searchAnimation);

            items_title.setAlpha(0f);

            searchView.startAnimation(searchAnimation);
            close_search_button.startAnimation(searchAnimation);

            FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
            transaction3.show(menuSearchFrag);
            transaction3.commit();


            // The listener is set on every show so search taps always reach onSearchItemClick
            // here.
            menuSearchFrag.menuSearchGroupAdapter.setOnItemClickListener(this);

            ObjectAnimator animation = ObjectAnimator.ofFloat(menuSearchFrag.mRecyclerView, "alpha", 0f, 1f);
            animation.setDuration(300);

            animation.start();


            final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable()
            {


                @Override
                public void run()
                {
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


            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);

        }
    }

    /**
     * Reverses showSearch. The search button returns after 180 ms, and the fragment is hidden only
     * after its 300 ms fade-out has finished. The close controls are hidden even when search was
     * not open.
     */
    private void hideSearch(){


        if (isSearching) {

            isSearching = false;
            animateSearchOut();
            searchView.clearFocus();
            // Clearing non-empty text triggers onTextChanged with count < before, which resets the
            // search adapter to its full data.
            searchView.setText("");
            final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {


                @Override
                public void run() {

                    search_button.setVisibility(View.VISIBLE);
                    search_button_icon.setVisibility(View.VISIBLE);

                }
            }, 180);


            ObjectAnimator animation = ObjectAnimator.ofFloat(menuSearchFrag.mRecyclerView, "alpha", 1f, 0f);
            animation.setDuration(300);

            animation.start();

            final android.os.Handler handler2 = new android.os.Handler(Looper.getMainLooper());
            handler2.postDelayed(new Runnable() {


                @Override
                public void run() {


                    FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                    transaction3.hide(menuSearchFrag);
                    transaction3.commit();



                }
            }, 300);
        }

        close_search_button.setVisibility(View.INVISIBLE);
        close_search_icon.setVisibility(View.INVISIBLE);
        close_search_border.setVisibility(View.INVISIBLE);
    }

    /**
     * After 300 ms, restores the alphas of the search controls and the title, with the search
     * backing kept at 0.1.
     */
    public void setAlphaOnSearch(){
        final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable()
        {


            @Override
            public void run()
            {
                searchView.setAlpha(1f);
                searchView_backing.setAlpha(0.1f);
                searchView.setAlpha(1f);
                close_search_button.setAlpha(1f);
                close_search_icon.setAlpha(0.8f);
                close_search_border.setAlpha(0.8f);
                items_title.setAlpha(1f);

            }
        }, 300);
    }

    /**
     * Plays the out-animation on the search controls and hides the keyboard. The title's alpha
     * returns to 1 after 300 ms, which undoes the 0 set by showSearch.
     */
    public void animateSearchOut(){


        searchView.clearFocus();

        Animation searchAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_out);

        searchView_backing.startAnimation(searchAnimation);


        searchView.startAnimation(searchAnimation);
        close_search_button.startAnimation(searchAnimation);

        hideKeyBoard();
        final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable()
        {


            @Override
            public void run()
            {
                items_title.setAlpha(1f);
            }
        }, 300);

    }

    /**
     * Reaches the fragment through the static field, so it relies on a live ItemsActivity having
     * set it.
     */
    public static void showNoResultFromSearch(){


        System.out.println("hello");
        menuSearchFrag.showNoResult();

    }

    public static void hideNoResultFromSearch(){


        System.out.println("hello");
        menuSearchFrag.hideNoResult();

    }



    /**
     * List taps and search-result taps both go through pushItem; the search keys passed in are not
     * used.
     */
    @Override
    public void onItemClick(Item item) {

        pushItem(item);
    }

    @Override
    public void onSearchItemClick(Item item, String superSectionKey, String sectionKey) {

            pushItem(item);
    }

    /**
     * Drivers get an alert instead of the options screen. Everyone else gets the item with its
     * section add-ons, sent as JSON to OptionsActivity. In either case the search panel is closed
     * afterwards.
     */
    private void pushItem(Item item){
        if (user != null && (user.driverKey != null || user.driverBTeamKey != null)){
            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);

            intent.putExtra("title","Oops");
            intent.putExtra("message","Orders from drivers are not supported");

            startActivity(intent);
        }else {

            item = item.addSectionAddOns(section,item,getApplicationContext());


            Intent intent = new Intent(getApplicationContext(), OptionsActivity.class);
            Gson gson = new Gson();
            String myjson = gson.toJson(item);
            if (section != null) {
                intent.putExtra("section", gson.toJson(section));
            }

            if (superSection != null ){
                // Here only the super section id is passed, whereas the deep-link path in onCreate
                // sends the whole super section as JSON under "superSection".
                intent.putExtra("superSectionId", superSection.superSectionId);
            }
            intent.putExtra("item", myjson);
            System.out.println("item.myJson " + myjson);
            intent.putExtra("aspectRatio", aspectRatio);


            intent.putExtra("showImageText", showImageText);
            intent.putExtra("textColorBlack", textColorBlack);

            startActivity(intent);
        }

        hideSearch();
    }

    /**
     * Swaps the list to the tapped tile and records its position for didLongClick. In a flat menu
     * the section comes from the tile alone; otherwise it comes from the tile together with its
     * super-section.
     */
    @Override
    public void onScrollBarItemClick(RDSectionTileRow tiles, int position) {
        RDSectionTile tile = tiles.tiles.get(position);
        if (mAdapter != null) {
            mAdapter.mUploads = tile.items;
            mAdapter.notifyDataSetChanged();
        }
        selectedPosition = position;

        hideSearch();

        // Both branches take the tile's section. The nested branch also finds its super section
        // through the superSectionId that createTileRows tagged on it.
        if (menu.sections.size() >0){
            section = tile.section;
        } else {
            section = tile.section;
            superSection = RDSuperSection.superSectionAtId(section.superSectionId, menu.superSections);
        }

    }

    @Override
    protected void onDestroy() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMenu);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushCartWithoutExpiredOffers);
        // Only this activity's own fragment is cleared, so a newer ItemsActivity's fragment held
        // in the static field is kept.
        if (menuSearchFrag != null && menuSearchFrag.getActivity() == this) {
            menuSearchFrag = null;
        }

        super.onDestroy();
    }

    /**
     * Refreshes the cart and delivery buttons each time the screen returns, since the cart or the
     * open orders may have changed elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RDCart cart = RDCart.getInstance();
        if (cart.cartItems.size() > 0) {

            buttonsFrag.showCartButton(true);

        } else{

            buttonsFrag.showCartButton(false);
        }

        if (RDButtonsManager.ordersArray != null && RDButtonsManager.ordersArray.size() > 0){

            buttonsFrag.showDeliveryButton(true);

        }else{

            buttonsFrag.showDeliveryButton(false);

        }

    }


    /**
     * Groups items into display rows. Small-image items are paired two per row, with the row
     * taking the taller height, while every other item gets its own row at once, which can move it
     * ahead of a pending small item. Example: [S1, L, S2] gives rows L, then (S1, S2). A small
     * item left alone at the end gets its own row with islast true.
     */
    private ArrayList<RDItemTileRow> allocateSizesForRows(ArrayList<Item> items){

        ArrayList<RDItemTileRow> newItems = new ArrayList();

        RDItemTileRow aTileRow = new RDItemTileRow();
        aTileRow.tiles = new ArrayList<>();

        int position = 0;
        for (Item item:items) {

            // Null items are skipped but still advance position. So with [S1, null], S1 is not
            // caught by the last-position check and is emitted by addPendingTileRow instead.
            if (item != null){

                RDCart cartInstance = RDCart.getInstance();
                if (cartInstance != null && cartInstance.store != null && cartInstance.store.singleMenuKey != null && cartInstance.store.singleMenuKey.length() > 0) {

                    item = Item.updateSinleMenuItem(item,cartInstance.store.key);
                }

                // A small tile needs the item to be visible, small (per item or for the whole
                // screen), and either to have a main image or to use an aspect ratio strictly
                // between 1.3 and 1.5.
                if (!item.notVissible && (item.isSmallImage || isSmallImage) && (item.main_image != null || (aspectRatio >1.3 && aspectRatio <1.5))){
                    aTileRow.tiles.add(item);
                    if (aTileRow.tiles.size() == 2)  {
                        RDItemTileRow aTileRow2 = new RDItemTileRow();
                        aTileRow2.tiles = new ArrayList<>();
                        for (Item i:aTileRow.tiles){
                            aTileRow2.tiles.add(i);


                            String itemName = i.itemName;
                            // A rowHieght of 0 means the height is not yet set. The first item
                            // sets it, and the second raises it only if it is taller.
                            if (aTileRow2.rowHieght == 0){
                                aTileRow2.rowHieght = heightOfItemRow(i,false);
                            }else{

                                float height = heightOfItemRow(i,false);
                                if (aTileRow2.rowHieght < height){

                                    aTileRow2.rowHieght = height;
                                }
                            }
                        }


                        System.out.println("itemName> " + aTileRow2.tiles.get(0).itemName + " aTileRow.rowHieght " + aTileRow2.rowHieght );
                        if (aTileRow2.tiles.size() == 2){
                            System.out.println("itemName> " + aTileRow2.tiles.get(1).itemName + " aTileRow.rowHieght " + aTileRow2.rowHieght );

                        }
                        newItems.add(aTileRow2);
                        aTileRow.tiles.clear();
                    }else if (aTileRow.tiles.size()==1 && items.size() == position+1) {
                        RDItemTileRow aTileRow2 = new RDItemTileRow();
                        aTileRow2.tiles.add(item);
                        aTileRow2.rowHieght = heightOfItemRow(item,true);
                        newItems.add(aTileRow2);
                        aTileRow.tiles.clear();

                        System.out.println("itemName>> " + aTileRow2.tiles.get(0).itemName + " aTileRow.rowHieght " + aTileRow2.rowHieght );

                    }
                }else {
                    RDItemTileRow aTileRow2 = new RDItemTileRow();
                    aTileRow2.tiles.add(item);
                    aTileRow2.rowHieght = heightOfItemRow(item,false);
                    newItems.add(aTileRow2);
                }
            }
            position++;
        }

        addPendingTileRow(newItems, aTileRow);
        return newItems;
    }

    /**
     * Emits a single small item still waiting for a partner as its own row with islast true, so it
     * is measured without halving.
     */
    private void addPendingTileRow(ArrayList<RDItemTileRow> newItems, RDItemTileRow aTileRow){
        if (aTileRow.tiles.size() == 1) {
            Item item = aTileRow.tiles.get(0);
            RDItemTileRow aTileRow2 = new RDItemTileRow();
            aTileRow2.tiles.add(item);
            aTileRow2.rowHieght = heightOfItemRow(item,true);
            newItems.add(aTileRow2);
            aTileRow.tiles.clear();
        }
    }

    /**
     * Estimates a row height in dp. Hidden items give 0. The image part is (widthPixels / 2) *
     * aspectRatio, read from the "userDefaults" preferences with 0 as default, then divided by
     * density. Example: 1080 px, ratio 1.4, density 3, small and not last gives 540 * 1.4 = 756,
     * halved to 378, then 126.
     */
    private Float heightOfItemRow(Item item, boolean islast){

        float height = 0;
        if (item.notVissible) {
            return height;
        }

        float itemNameHeight = 0;
        float itemDescriptionheight = 0;

        float density = getApplicationContext().getResources().getDisplayMetrics().density;

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "userDefaults", Context.MODE_PRIVATE);

        float widthPixels = prefs.getFloat("widthPixels",0);

        if (item.itemDescription != null){

            itemDescriptionheight = 20;
        }

        if (item.itemName != null) {
            itemNameHeight = 20;
        }
        if (item.main_image != null || (aspectRatio >1.3 && aspectRatio <1.5)){
            int imgeWidth  = (int)widthPixels/2;

            height      =  (int)(imgeWidth * aspectRatio);
            float devide = 1;
            if (isSmallImage && !islast){
                devide  = 2;
            }

            // Halving applies only to ratios strictly between 1.3 and 1.5. At ratio 1.0 the same
            // screen gives 540 / 3 = 180 whatever devide is.
            if (aspectRatio >1.3 && aspectRatio <1.5){
                height      =  (int)(imgeWidth * aspectRatio)/devide;
            }
            height /= density;
        }

        RDCart cartInstance = RDCart.getInstance();

        // This local shadows the field and goes only to text measurement; the 240 cap below uses
        // the field through this.isSmallImage.
        boolean isSmallImage  = item.isSmallImage || (cartInstance.store != null && cartInstance.store.isSmallImage == true);
        // With dontShowPrice set, only the image height is returned, and the preset 20s for name
        // and description are never added.
        if (!dontShowPrice) {

            TextView itemNameLabel;
            itemNameLabel = new TextView(this);
            itemNameLabel.setText(item.itemName);
            itemNameLabel.setTextSize(14f);

            itemNameHeight = RDUtils.getTextHeight(itemNameLabel,isSmallImage,14,this);
            System.out.println("item> " + item.itemName + " itemNameheight: " + itemNameHeight);
            if (item.itemDescription != null) {


                itemNameLabel = new TextView(this);
                itemNameLabel.setText(item.itemDescription);
                itemNameLabel.setTextSize(12f);
                itemNameLabel.setPadding(10,0,10,0);

                itemDescriptionheight = RDUtils.getTextHeight(itemNameLabel,isSmallImage,12,this);

            }




            // Continuing the example: 126, plus a measured name of 20, no description, 16 for no
            // variants and the fixed 30, gives 192. That item has a main image and no variants, so
            // it is raised to 240 for a small, non-last row.
            height += itemNameHeight + itemDescriptionheight;

            if (item.variants.size()>0){
                height  += 28;
            }else{
                height  += 16;
            }

            height += 30;

            System.out.println();

            if (item.variants.size()==0 && item.main_image != null && height < 250){
                if (this.isSmallImage && !islast) {
                    height = 240;
                }else{

                    height = 250;
                }
            }

            // Every row that shows prices is at least 80 dp, before the extra 20 for items with
            // variants.
            if (height < 80){
                height = 80;
            }

            if (item.variants.size()>0){
                height  += 20;
            }
        }
        int width =  RDUtils.getDisplayWidth(getApplicationContext());
        System.out.println("item.itemName: " + item.itemName + " itemNameheight " + itemNameHeight + " itemDescriptionheight: " + itemDescriptionheight + " minHeight: " + height);
        System.out.println("heightOfItemRow: " + height + " convert " + RDUtils.convDpToPx(getApplicationContext(),height) +  " width " + width+ " widthPixels " + widthPixels);
        return height;
    }
    /**
     * Draws the divider under each visible child except the last, across the padded width.
     * getItemOffsets reserves the divider's height above every item except adapter position 0, so
     * the space and the drawing line up.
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
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if(parent.getChildAdapterPosition(view) == 0)
                return;
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }



    /**
     * Clears the search field's focus and hides the soft keyboard using that field's window token,
     * skipping the hide when the input service is unavailable.
     */
    public void hideKeyBoard(){


        searchView.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
        if (imm != null) {
            // hide keyboard
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }
}
