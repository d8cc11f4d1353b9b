/*
 * Robolectric tests of customer browsing: the store list, sections, items and options, banner
 * pagers, search tapped before data arrives, tiles rebound after their data changes, add-on
 * limits, per-branch sold-outs, a closed super section scheduled, and the map's saved addresses.
 * Tests that change fixture data under Menus/ or Stores/ in the shared Firebase database undo it
 * in a finally block and run the pending work. open starts a screen through Support and lays it
 * out, so the nested RecyclerViews have view holders for row and itemTile to read. Screens started
 * with Support.start are left to Support.closeScreens after each test.
 */
package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Cart.CartActivity;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemRowAdapter;
import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.Order.Scheduale.RDSchedualeActivity;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Section.SectionActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.Stores.RDStoresActivity;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSectionRowAdapter;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.Variant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Customer jobs: sections and items of a flat menu, tiles rebound to an item with an image, add-on limits, a side sold out at one branch, a closed super section scheduled, saved addresses on the map. */
@RunWith(RobolectricTestRunner.class)
public class CustomerBrowseJobsTest {
    /**
     * Keys indexed from Sunday at 0, matching DAY_OF_WEEK minus 1 and the day names in the
     * trading-hours data.
     */
    private static final String[] DAYS = {"sundayHours", "mondayHours", "tuesdayHours", "wednesdayHours", "thursdayHours", "fridayHours", "saturdayHours"};
    /**
     * The screen is laid out after the pending work runs, so its lists already hold view holders
     * when rows are read.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Support.start(type, intent);
        Support.idle();
        Support.layout(activity.getWindow().getDecorView());
        return activity;
    }

    @After
    public void closeScreens() {
        Support.closeScreens();
    }

    /** The pages the screen's banner pager turns to while the given seconds pass. */
    private static List<Integer> bannerTurns(Activity screen, int seconds) {
        // Every page the pager selects is recorded, including turns made by its own timer.
        List<Integer> turns = new ArrayList<>();
        ((ViewPager2) screen.findViewById(R.id.viewpager)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                turns.add(page);
            }
        });
        // Advances the paused main looper's clock by the given span and runs every task that falls
        // due, which includes the banner's timed turns.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        return turns;
    }

    private static View row(Activity screen, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so reading itemView would then throw.
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first item tile of a row of ItemAdapter (store and items screens). */
    private static View itemTile(Activity screen, int position) {
        // Each row holds its own horizontal tile list, and only its first tile is taken.
        RecyclerView tiles = row(screen, R.id.recycler_view, position).findViewById(R.id.item_scroll_bar);
        return tiles.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Only the street and coordinates vary between the fixture addresses; the store list and
     * checks depend on the coordinates.
     */
    private static RDAddress address(String street, double lat, double lon) {
        RDAddress a = new RDAddress();
        a.streetNumber = "1";
        a.streetName = street;
        a.suburb = "Morningside";
        a.town = "Durban";
        a.latitude = lat;
        a.longitude = lon;
        return a;
    }

    @Test
    public void browseSectionsThenItemsWithScrollBar() {
        // The cart singleton may still hold items from an earlier test.
        RDCart.getInstance().clearCart();
        RDFileManager.getInstance().saveAddress(address("Florida Road", -29.858, 31.029), Support.context());
        Activity stores = open(RDStoresActivity.class, new Intent(Support.context(), RDStoresActivity.class));
        row(stores, R.id.recycler_view, 0).performClick();
        Intent sectionsIntent = Support.next();
        assertEquals(SectionActivity.class.getName(), sectionsIntent.getComponent().getClassName());

        Activity sections = open(SectionActivity.class, sectionsIntent);
        assertEquals("Foodeez Durban", ((TextView) sections.findViewById(R.id.store_name)).getText().toString());
        // The store has two sections, and row 1 is expected to be the drinks section.
        assertEquals(2, ((RecyclerView) sections.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Drinks", ((TextView) row(sections, R.id.recycler_view, 1).findViewById(R.id.label)).getText().toString());
        row(sections, R.id.recycler_view, 1).performClick();
        Intent itemsIntent = Support.next();
        assertEquals(ItemsActivity.class.getName(), itemsIntent.getComponent().getClassName());
        // The items screen receives the tapped row's index.
        assertEquals(1, itemsIntent.getIntExtra("sectionIndex", -1));

        Activity items = open(ItemsActivity.class, itemsIntent);
        // The looper is run 200 ms ahead, so work posted with a delay on the items screen has
        // finished before the tiles are read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        itemTile(items, 0).performClick();
        assertTrue(Support.next().getStringExtra("item").contains("Lassi"));
        RecyclerView bar = items.findViewById(R.id.scroll_bar);
        // The scroll bar has one entry per section. After its first entry is tapped and the screen
        // laid out again, the same row position's first tile is expected to be an item of the
        // first section.
        assertEquals(2, bar.getAdapter().getItemCount());
        bar.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tile_title).performClick();
        Support.layout(items.getWindow().getDecorView());
        itemTile(items, 0).performClick();
        Intent options = Support.next();
        assertEquals(OptionsActivity.class.getName(), options.getComponent().getClassName());
        assertTrue(options.getStringExtra("item").contains("Bunny Chow"));
        // The options intent carries the section as Gson JSON, along with the item.
        assertEquals("Curries", new Gson().fromJson(options.getStringExtra("section"), Section.class).sectionName);
    }

    /** The Durban menu's first banners are all offer-only, one without an offer and one with its offer hidden today: the sections show, with no banner. */
    @Test
    public void offerOnlyBannersWithoutAVisibleOfferAreLeftOut() {
        String banners = "Menus/FoodeezDurban/banners";
        Map<String, Object> hidden = new HashMap<>();
        hidden.put("sectionId", "d1");
        hidden.put("isVissibleOnlyOnOffer", true);
        // A start and end date of 1 ms after the epoch place the offer long before today.
        hidden.put("specialOffer", Map.of("startDate", 1L, "endDate", 1L));
        // The second banner is a copy without the offer, so the two banners differ only in whether
        // an offer exists.
        Map<String, Object> noOffer = new HashMap<>(hidden);
        noOffer.remove("specialOffer");
        FirebaseDatabase.getInstance().getReference(banners).setValue(Arrays.asList(noOffer, hidden));
        try {
            RDStore durban = (RDStore) Support.read("Stores/FoodeezDurban", RDStore.class);
            Activity sections = open(SectionActivity.class, new Intent(Support.context(), SectionActivity.class).putExtra("store", new Gson().toJson(durban)));
            // Both banners are left out, while the sections list keeps its two rows.
            assertEquals(2, ((RecyclerView) sections.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            assertEquals(0, ((ViewPager2) sections.findViewById(R.id.viewpager)).getAdapter().getItemCount());
        } finally {
            FirebaseDatabase.getInstance().getReference(banners).setValue(null);
            Support.idle();
        }
    }

    /** The Durban sections' two banners, their menu changed while the screen is open: they turn at most one step each 10 seconds. */
    @Test
    public void sectionBannersTurnOneStepAfterAMenuChange() {
        String banners = "Menus/FoodeezDurban/banners";
        FirebaseDatabase.getInstance().getReference(banners).setValue(Arrays.asList(Map.of("sectionId", "d1", "bannerImageUrl", "winter.jpg"), Map.of("sectionId", "d1", "bannerImageUrl", "summer.jpg")));
        try {
            RDStore durban = (RDStore) Support.read("Stores/FoodeezDurban", RDStore.class);
            Activity sections = open(SectionActivity.class, new Intent(Support.context(), SectionActivity.class).putExtra("store", new Gson().toJson(durban)));
            // Changing one banner's image while the screen is open gives it a menu change to react
            // to.
            FirebaseDatabase.getInstance().getReference(banners + "/0/bannerImageUrl").setValue("spring.jpg");
            Support.idle();
            List<Integer> turns = bannerTurns(sections, 30);
            // 30 seconds at one step per 10 seconds allows at most 3 turns; the recorded list is
            // printed if the assertion fails.
            assertTrue(turns.toString(), turns.size() <= 3);
        } finally {
            FirebaseDatabase.getInstance().getReference(banners).setValue(null);
            Support.idle();
        }
    }

    /** Sections opened without a store, as after sign-up: search tapped before the store arrives opens once it has. */
    @Test
    public void searchTappedBeforeTheStoreArrives() {
        // The controller is passed unstarted, so the helper can drive the lifecycle itself.
        searchesOnceTheMenuArrives(Robolectric.buildActivity(SectionActivity.class, new Intent(Support.context(), SectionActivity.class)));
    }

    /** The super sections, after another super sections screen has closed: search tapped before the menu arrives opens once it has. */
    @Test
    public void superSectionSearchTappedBeforeTheMenuArrives() {
        RDStore central = (RDStore) Support.read("Stores/FoodeezCentral", RDStore.class);
        searchesOnceTheMenuArrives(Robolectric.buildActivity(RDSuperSectionActivity.class, new Intent(Support.context(), RDSuperSectionActivity.class).putExtra("store", new Gson().toJson(central))));
    }

    /** Taps search on the screen resumed but not yet made visible (which runs the fetches' answers), then once they have run: the search shows. */
    private static void searchesOnceTheMenuArrives(ActivityController<? extends AppCompatActivity> controller) {
        RDFileManager.getInstance().saveAddress(address("Upper Orange Street", -33.935, 18.425), Support.context());
        // Stops at resume, before the screen is made visible, so the first search tap comes before
        // the fetched data has been handled.
        AppCompatActivity screen = controller.create().start().resume().get();
        try {
            // Search is tapped once before the pending work runs and once after it; the fragment
            // must end up shown.
            screen.findViewById(R.id.search_button).performClick();
            Support.idle();
            screen.findViewById(R.id.search_button).performClick();
            Support.idle();
            assertFalse(screen.getSupportFragmentManager().findFragmentById(R.id.menu_search_frag).isHidden());
        } finally {
            // Tears the screen down even when the check fails, so it does not outlive the test.
            controller.pause().stop().destroy();
        }
    }

    /** A side sold out at the Durban branch, on an item without variants, reaches the item's options as sold out. */
    @Test
    public void branchSoldOutSideOfAnItemWithoutVariants() {
        // The add-on's soldOuts list holds the branch keys at which that add-on is sold out.
        String sambals = "Menus/FoodeezDurban/sections/0/items/0/itemAddOns/0/addOns/0/soldOuts";
        FirebaseDatabase.getInstance().getReference(sambals).setValue(Collections.singletonList("FoodeezDurban"));
        try {
            RDCart.getInstance().clearCart();
            RDFileManager.getInstance().saveAddress(address("Florida Road", -29.858, 31.029), Support.context());
            row(open(RDStoresActivity.class, new Intent(Support.context(), RDStoresActivity.class)), R.id.recycler_view, 0).performClick();
            row(open(SectionActivity.class, Support.next()), R.id.recycler_view, 0).performClick();
            itemTile(open(ItemsActivity.class, Support.next()), 0).performClick();
            // The item passed to the options screen as JSON is expected to carry soldOut set on
            // that side.
            Item bunnyChow = new Gson().fromJson(Support.next().getStringExtra("item"), Item.class);
            assertEquals("Sambals", bunnyChow.itemAddOns.get(0).addOns.get(0).detail);
            assertTrue(bunnyChow.itemAddOns.get(0).addOns.get(0).soldOut);
        } finally {
            FirebaseDatabase.getInstance().getReference(sambals).setValue(null);
            Support.idle();
        }
    }

    /** The store's first tile, without image (its card hidden), rebound to the item once it has an image: the card and image show. */
    @Test
    public void itemTileReboundToAnItemWithImageShowsItsCard() {
        Activity store = Support.customerStore();
        View tile = Support.itemTile(store, "Classic Burger");
        // A tile without an image is expected to hide its card entirely.
        assertEquals(View.GONE, tile.findViewById(R.id.cardView).getVisibility());
        RecyclerView tiles = (RecyclerView) tile.getParent();
        ((ItemRowAdapter) tiles.getAdapter()).mTileRow.tiles.get(0).main_image = "burger.jpg";
        tiles.getAdapter().notifyDataSetChanged();
        Support.layout(store.getWindow().getDecorView());
        // assertSame shows the view was reused rather than recreated, so the check is that a
        // rebind restores visibility it had hidden.
        assertSame(tile, tiles.getChildAt(0));
        assertEquals(View.VISIBLE, tile.findViewById(R.id.cardView).getVisibility());
        // A height above zero after layout shows that the image really takes space, not just that
        // it is visible.
        assertTrue(tile.findViewById(R.id.item_image_view).getHeight() > 0);
    }

    /** In a store of 1.4 images, the first tile rebound to its item without description and variants, then with them again: the description and "From" show. */
    @Test
    public void itemTileReboundShowsTheDescriptionAndFromAgain() {
        String ratio = "Stores/FoodeezCentral/aspectRatio";
        // The store's image aspect ratio is changed for this test; the finally block sets it back
        // to 1.
        FirebaseDatabase.getInstance().getReference(ratio).setValue(1.4);
        try {
            Activity store = Support.customerStore();
            View tile = Support.itemTile(store, "Classic Burger");
            RecyclerView tiles = (RecyclerView) tile.getParent();
            Item burger = ((ItemRowAdapter) tiles.getAdapter()).mTileRow.tiles.get(0);
            // The description and variants are saved, cleared for one rebind, then restored for a
            // second, so that the same view must show again what it had hidden.
            String description = burger.itemDescription;
            ArrayList<Variant> variants = burger.variants;
            burger.itemDescription = null;
            burger.variants = null;
            tiles.getAdapter().notifyDataSetChanged();
            Support.layout(store.getWindow().getDecorView());
            burger.itemDescription = description;
            burger.variants = variants;
            tiles.getAdapter().notifyDataSetChanged();
            Support.layout(store.getWindow().getDecorView());
            assertSame(tile, tiles.getChildAt(0));
            for (int label : new int[] {R.id.item_description, R.id.item_from}) {
                assertEquals(View.VISIBLE, tile.findViewById(label).getVisibility());
                // WRAP_CONTENT means the label was not left at a collapsed fixed height from the
                // first rebind.
                assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, tile.findViewById(label).getLayoutParams().height);
            }
        } finally {
            FirebaseDatabase.getInstance().getReference(ratio).setValue(1);
            Support.idle();
        }
    }

    /** The super section tile without image, rebound to the super section once it has an image: its image shows over the blur. */
    @Test
    public void superSectionTileReboundToASectionWithImageShowsIt() {
        RDFileManager.getInstance().saveAddress(address("Upper Orange Street", -33.935, 18.425), Support.context());
        RDStore central = (RDStore) Support.read("Stores/FoodeezCentral", RDStore.class);
        // The store is also set on the cart before its super sections are opened.
        RDCart.setStore(central, Support.context());
        Activity store = open(RDSuperSectionActivity.class, new Intent(Support.context(), RDSuperSectionActivity.class).putExtra("store", new Gson().toJson(central)));
        RecyclerView tiles = row(store, R.id.recycler_view, 0).findViewById(R.id.item_scroll_bar);
        View tile = tiles.getChildAt(0);
        // A super-section tile without an image hides its image view.
        assertEquals(View.GONE, tile.findViewById(R.id.item_image_view).getVisibility());
        ((RDSuperSectionRowAdapter) tiles.getAdapter()).mTileRow.superTiles.get(0).main_image = "specials.jpg";
        tiles.getAdapter().notifyDataSetChanged();
        Support.layout(store.getWindow().getDecorView());
        assertSame(tile, tiles.getChildAt(0));
        assertEquals(View.VISIBLE, tile.findViewById(R.id.item_image_view).getVisibility());
        assertTrue(tile.findViewById(R.id.item_image_view).getHeight() > 0);
        // Both the image and the blur behind it must have a height after the rebind.
        assertTrue(tile.findViewById(R.id.blurView).getHeight() > 0);
    }

    /** A small-image store's super sections: one offer-only without an offer, then three with images; they pair into a row and the third gets its own. */
    @Test
    public void smallSuperSectionTilesAfterAHiddenOneKeepTheUnpairedTile() {
        String supers = "Menus/FoodeezMenu/superSections/";
        Map<String, Object> hidden = new HashMap<>();
        hidden.put("superSectionId", "ssHidden");
        hidden.put("isVissibleOnlyOnOffer", true);
        // Index 1 is an offer-only super section with no offer, so it is expected not to show.
        FirebaseDatabase.getInstance().getReference(supers + 1).setValue(hidden);
        // Indexes 2 to 4 each get an image, so they count as image tiles.
        for (int i = 2; i <= 4; i++) FirebaseDatabase.getInstance().getReference(supers + i).setValue(Map.of("superSectionId", "ss" + i, "superSectionName", "Tile " + i, "main_image", "tile.jpg"));
        try {
            RDFileManager.getInstance().saveAddress(address("Upper Orange Street", -33.935, 18.425), Support.context());
            RDStore central = (RDStore) Support.read("Stores/FoodeezCentral", RDStore.class);
            // The small-image flag is set only on the model passed to the screen, not in the
            // database.
            central.isSmallSuperSectionImage = true;
            RDCart.setStore(central, Support.context());
            Activity store = open(RDSuperSectionActivity.class, new Intent(Support.context(), RDSuperSectionActivity.class).putExtra("store", new Gson().toJson(central)));
            // The outer list is expected to hold three rows once the hidden super section is left
            // out.
            assertEquals(3, ((RecyclerView) store.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        } finally {
            // Index 0 is the fixture's own super section and is left untouched.
            for (int i = 4; i >= 1; i--) FirebaseDatabase.getInstance().getReference(supers + i).setValue(null);
            Support.idle();
        }
    }

    /** The super sections' two banners, their menu changed while the screen is open: each shows once, and they turn at most one step each 8 seconds. */
    @Test
    public void superSectionBannersShowOnceAfterAMenuChange() {
        String banners = "Menus/FoodeezMenu/banners";
        FirebaseDatabase.getInstance().getReference(banners).setValue(Arrays.asList(Map.of("sectionId", "s1", "superSectionId", "ss1", "bannerImageUrl", "winter.jpg"), Map.of("sectionId", "s1", "superSectionId", "ss1", "bannerImageUrl", "summer.jpg")));
        try {
            RDFileManager.getInstance().saveAddress(address("Upper Orange Street", -33.935, 18.425), Support.context());
            RDStore central = (RDStore) Support.read("Stores/FoodeezCentral", RDStore.class);
            RDCart.setStore(central, Support.context());
            Activity store = open(RDSuperSectionActivity.class, new Intent(Support.context(), RDSuperSectionActivity.class).putExtra("store", new Gson().toJson(central)));
            FirebaseDatabase.getInstance().getReference(banners + "/0/bannerImageUrl").setValue("spring.jpg");
            Support.idle();
            // The pager is expected to still hold two banners after the change, with none
            // repeated.
            assertEquals(2, ((ViewPager2) store.findViewById(R.id.viewpager)).getAdapter().getItemCount());
            List<Integer> turns = bannerTurns(store, 24);
            // 24 seconds at one step per 8 seconds allows at most 3 turns.
            assertTrue(turns.toString(), turns.size() <= 3);
        } finally {
            FirebaseDatabase.getInstance().getReference(banners).setValue(null);
            Support.idle();
        }
    }

    @Test
    public void addOnGroupMinAndMaxRefuseTheItem() {
        // The store model is built from its snapshot and marked open, so adding to the cart is
        // decided by the add-on limits alone.
        RDStore store = RDStore.storeToModel(Support.snapshot("Stores/FoodeezDurban"));
        store.isOpen = true;
        RDCart.getInstance().clearCart();
        RDCart.setStore(store, Support.context());
        Section curries = Section.sectionToModel(Support.snapshot("Menus/FoodeezDurban/sections/0"));
        Gson gson = new Gson();
        Activity screen = open(OptionsActivity.class, new Intent(Support.context(), OptionsActivity.class)
                .putExtra("item", gson.toJson(curries.items.get(0))).putExtra("section", gson.toJson(curries)));
        // The list of sides in the options' first add-on group.
        RecyclerView sides = row(screen, R.id.sectioned_recycler_view, 0).findViewById(R.id.item_recycler_view);
        View add = screen.findViewById(R.id.addToCart);

        // With one side chosen the item is refused, because that is too few for the group.
        sides.findViewHolderForAdapterPosition(0).itemView.performClick();
        add.performClick();
        assertEquals(0, RDCart.getInstance().cartItems.size());
        // Choosing sides 1 and 2 as well makes three, which is too many, so the item is refused
        // again.
        sides.findViewHolderForAdapterPosition(1).itemView.performClick();
        sides.findViewHolderForAdapterPosition(2).itemView.performClick();
        add.performClick();
        assertEquals(0, RDCart.getInstance().cartItems.size());
        assertFalse(screen.isFinishing());

        // Tapping side 0 again unchooses it, leaving sides 1 and 2; with two chosen the item is
        // added.
        sides.findViewHolderForAdapterPosition(0).itemView.performClick();
        add.performClick();
        assertEquals(1, RDCart.getInstance().cartItems.size());
        // The chosen sides are kept in list order, and the screen finishes after a successful add.
        assertEquals("Carrot Salad", RDCart.getInstance().cartItems.get(0).addOnsArray.get(0).detail);
        assertEquals("Raita", RDCart.getInstance().cartItems.get(0).addOnsArray.get(1).detail);
        assertTrue(screen.isFinishing());
    }

    /** Opening and closing at these local hours, as the trading-hours editor stores them (milliseconds of a day). */
    private static Map<String, Object> hours(int open, int close, boolean offline) {
        Map<String, Object> day = new HashMap<>();
        // Hours are converted to milliseconds of the day in UTC by subtracting the raw offset,
        // which leaves out daylight saving; e.g. at UTC+2, 8 gives 28,800,000 minus 7,200,000,
        // which is 21,600,000. Small hours at a positive offset come out negative.
        day.put("openingHour", open * 3600000L - TimeZone.getDefault().getRawOffset());
        day.put("closingHour", close * 3600000L - TimeZone.getDefault().getRawOffset());
        day.put("isOffline", offline);
        return day;
    }

    private static Map<String, Object> week(int open, int close) {
        Map<String, Object> week = new HashMap<>();
        for (String day : DAYS) week.put(day, hours(open, close, false));
        return week;
    }

    /** Super section open 08:00-20:00 but offline today, store open 09:00-22:00: tomorrow offers 11:00 (two hours after opening) to 20:00. */
    @Test
    public void closedSuperSectionIsScheduledInsideTradingHours() {
        // A zero-based index into DAYS.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        Map<String, Object> sectionHours = new HashMap<>();
        // Only today's entry is offline, so tomorrow keeps the 08:00 to 20:00 hours.
        for (int d = 0; d < 7; d++) sectionHours.put(DAYS[d], hours(8, 20, d == today));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections/0/tradingHours").setValue(sectionHours);
        // Scheduling is turned on in the settings, so a closed super section can be scheduled
        // instead of refused.
        FirebaseDatabase.getInstance().getReference("settings/isSchedualing").setValue(true);
        RDFileManager.getInstance().saveAddress(address("Upper Orange Street", -33.935, 18.425), Support.context());
        Activity store = open(RDSuperSpecialsActivity.class, new Intent(Support.context(), RDSuperSpecialsActivity.class).putExtra("store", "null"));
        RDCart cart = RDCart.getInstance();
        // The store's hours are replaced only in the cart's model; the round trip through Gson
        // turns the plain map into a TradingHours.
        cart.store.tradingHours = new Gson().fromJson(new Gson().toJson(week(9, 22)), TradingHours.class);
        int before = cart.cartItems.size();
        itemTile(store, 0).performClick();

        Activity options = open(OptionsActivity.class, Support.next());
        // Adding the item is expected to open the scheduler and leave the cart unchanged until a
        // time is picked.
        options.findViewById(R.id.addToCart).performClick();
        Intent schedule = Support.next();
        assertEquals(RDSchedualeActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(before, cart.cartItems.size());

        Activity scheduler = open(RDSchedualeActivity.class, schedule);
        RecyclerView days = scheduler.findViewById(R.id.scroller_day_bar);
        int tomorrow = -1;
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            // Scans for the tile labelled "Tomorrow"; if none is found the index stays -1, no view
            // holder comes back, and the click below throws.
            if ("Tomorrow".contentEquals(((TextView) days.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tile_title)).getText())) tomorrow = i;
        }
        days.findViewHolderForAdapterPosition(tomorrow).itemView.findViewById(R.id.tile_title).performClick();
        // Picking a day alone sets no time, so schedualedTime stays 0.
        assertEquals(0, cart.schedualedTime);
        Support.layout(scheduler.getWindow().getDecorView());
        RecyclerView times = scheduler.findViewById(R.id.scroller_time_bar);
        String first = ((TextView) times.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tile_title)).getText().toString();
        String last = ((TextView) times.findViewHolderForAdapterPosition(times.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tile_title)).getText().toString();
        // The first time is the later of the section's 08:00 and the store's 09:00 plus two hours,
        // which is 11:00. The last is the earlier of the section's 20:00 and the store's 22:00,
        // which is 20:00.
        assertEquals("11:00", first);
        assertEquals("20:00", last);
        times.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tile_title).performClick();
        Support.idle();
        // In this flow the choice is confirmed with the OK button.
        scheduler.findViewById(R.id.button_ok).performClick();
        Support.idle();

        assertTrue(cart.estimatedTime.endsWith("11:00"));
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        Calendar scheduled = Calendar.getInstance();
        scheduled.setTimeInMillis(cart.schedualedTime);
        assertEquals(when.get(Calendar.DAY_OF_MONTH), scheduled.get(Calendar.DAY_OF_MONTH));
        assertEquals(before + 1, cart.cartItems.size());
        // The item is added only after scheduling, tagged with its super section id, and the cart
        // screen is started.
        assertEquals("ss1", cart.cartItems.get(before).superSectionId);
        assertEquals(CartActivity.class.getName(), Support.next().getComponent().getClassName());
    }

    @Test
    public void savedAddressIsDeletedOrPickedOnTheMap() {
        RDAddress home = address("Florida Road", -29.858, 31.029);
        RDAddress work = address("Musgrave Road", -29.85, 31.0);
        // Two addresses are saved, and the home one is made current.
        RDFileManager.getInstance().addAddress(work, Support.context());
        RDFileManager.getInstance().addAddress(home, Support.context());
        RDFileManager.getInstance().saveAddress(home, Support.context());
        MapActivity map = open(MapActivity.class, new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap"));
        while (Support.next() != null) ;
        map.findViewById(R.id.address_button).performClick();
        Support.idle();
        Support.layout(map.getWindow().getDecorView());
        RecyclerView rows = map.findViewById(R.id.recycler_auto_complete);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Deleting row 0 removes the address both from the list and from the saved file; the one
        // left is expected to be the work address.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.map_row_delete_button).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, RDFileManager.getInstance().getAddresses(Support.context()).size());
        // Laid out again, so that the remaining address has a view holder at position 0.
        Support.layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Support.idle();
        map.findViewById(R.id.use_destination_button).performClick();
        Support.idle();
        assertEquals(RDSuperSpecialsActivity.class.getName(), Support.next().getComponent().getClassName());
        // Using the picked address starts the store screen and saves that address as the current
        // one.
        assertEquals("Musgrave Road", RDFileManager.getInstance().readAddress(Support.context()).streetName);
    }
}
