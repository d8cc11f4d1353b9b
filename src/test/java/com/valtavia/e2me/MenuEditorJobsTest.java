package com.valtavia.e2me;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDAddItemActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDItemEditActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDOtherItemsActivity;
import com.valtavia.e2me.BackOffice.RDAddOnActivity;
import com.valtavia.e2me.BackOffice.RDAddOnGroupActivity;
import com.valtavia.e2me.BackOffice.RDAddVariantAddOnsActivity;
import com.valtavia.e2me.BackOffice.RDPeakTimesActivity;
import com.valtavia.e2me.BackOffice.RDStoreTimesActivity;
import com.valtavia.e2me.BackOffice.RDTradingHoursActivity;
import com.valtavia.e2me.EditMenu.Banner.RDAddBannerActivity;
import com.valtavia.e2me.EditMenu.Banner.RDBannerSectionIdActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.Variant;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuEditorJobsTest {
    /** A super section renamed on its own is saved to Menus/FoodeezMenu (not a store-keyed copy) and shows on the customer's store screen. */
    @Test
    public void superSectionRenameReachesTheCustomer() {
        Activity supers = Support.openMenu();
        Support.type(Support.rowAt(supers, 0), R.id.super_section_name_edit_text, "Weekly Specials");
        Support.close(supers);
        assertEquals("Weekly Specials", Support.read("Menus/FoodeezMenu/superSections/0/superSectionName"));
        assertNull(Support.read("Menus/FoodeezCentral"));
        assertEquals("Weekly Specials", customerMenu().superSections.get(0).superSectionName);
    }

    /** A new super section gets a new section whose add-on group (heading, one priced add-on) is saved with it in the single menu, with no blank item and no store-keyed copy. */
    @Test
    public void sectionWithAnAddOnGroupIsSaved() {
        Activity supers = Support.openMenu();
        supers.findViewById(R.id.add_section_button).performClick();
        Activity sections = Support.openSections(supers, 1);
        sections.findViewById(R.id.add_section_button).performClick();
        View section = Support.rowAt(sections, 0);
        Support.type(section, R.id.section_name_edit_text, "Cold Drinks");
        section.findViewById(R.id.section_add_ons_button).performClick();
        Activity groups = Support.start(RDAddOnGroupActivity.class, Support.next());
        groups.findViewById(R.id.add_add_on_button).performClick();
        View group = Support.rowAt(groups, 0);
        EditText heading = group.findViewById(R.id.addOn_group_heading_edit_text);
        heading.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        heading.setText("Ice");
        group.findViewById(R.id.add_on_button).performClick();
        Activity addOns = Support.start(RDAddOnActivity.class, Support.next());
        addOns.findViewById(R.id.add_section_button).performClick();
        View addOn = Support.rowAt(addOns, 0);
        Support.type(addOn, R.id.variant_name_edit_text, "Crushed");
        ((EditText) addOn.findViewById(R.id.price_edit_text)).setText("500");
        for (Activity screen : new Activity[] {addOns, groups, sections, supers}) {
            screen.findViewById(R.id.close_button).performClick();
            Support.idle();
        }
        String path = "Menus/FoodeezMenu/superSections/1/sections/0/";
        assertEquals("Cold Drinks", Support.read(path + "sectionName"));
        assertEquals("Ice", Support.read(path + "addOns/0/heading"));
        assertEquals("Crushed", Support.read(path + "addOns/0/addOns/0/detail"));
        assertEquals(500.0, ((Number) Support.read(path + "addOns/0/addOns/0/price")).doubleValue(), 0);
        assertNull(Support.read(path + "items"));
        assertNull(Support.read("Menus/FoodeezCentral"));
    }

    /** A blank section added and deleted stays deleted after the add-ons screen of another section reloads the sections, and is not saved or shown to the customer. */
    @Test
    public void deletedSectionStaysDeleted() {
        Activity supers = Support.openMenu();
        Activity sections = Support.openSections(supers, 0);
        sections.findViewById(R.id.add_section_button).performClick();
        Support.type(Support.rowAt(sections, 1), R.id.section_name_edit_text, "Cold Drinks");
        sections.findViewById(R.id.add_section_button).performClick();
        sections.findViewById(R.id.edit_button).performClick();
        Support.rowAt(sections, 2).findViewById(R.id.staff_delete_button).performClick();
        sections.findViewById(R.id.alert_button_declined).performClick();
        Support.rowAt(sections, 1).findViewById(R.id.section_add_ons_button).performClick();
        Activity groups = Support.start(RDAddOnGroupActivity.class, Support.next());
        groups.findViewById(R.id.add_add_on_button).performClick();
        EditText heading = Support.rowAt(groups, 0).findViewById(R.id.addOn_group_heading_edit_text);
        heading.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        heading.setText("Ice");
        for (Activity screen : new Activity[] {groups, sections, supers}) Support.close(screen);
        assertEquals("Cold Drinks", Support.read("Menus/FoodeezMenu/superSections/0/sections/1/sectionName"));
        assertNull(Support.read("Menus/FoodeezMenu/superSections/0/sections/2"));
        assertEquals(2, customerMenu().superSections.get(0).sections.size());
    }

    /** An item added to a section with its price is saved; deleting it removes it from the single menu, not a store-keyed copy. */
    @Test
    public void itemIsAddedThenDeleted() {
        Activity sections = Support.openSections(Support.openMenu(), 0);
        Support.rowAt(sections, 0).findViewById(R.id.items_button).performClick();
        Activity items = Support.start(RDItemEditActivity.class, Support.next());
        items.findViewById(R.id.add_item_button).performClick();
        Activity item = Support.start(RDAddItemActivity.class, Support.next());
        Support.type(item.getWindow().getDecorView(), R.id.item_name_edit_text, "Onion Rings");
        Support.type(item.getWindow().getDecorView(), R.id.price_edit_text, "3500");
        Support.close(item);
        assertEquals("Onion Rings", Support.read("Menus/FoodeezMenu/superSections/0/sections/0/items/3/itemName"));
        assertEquals(3500.0, ((Number) Support.read("Menus/FoodeezMenu/superSections/0/sections/0/items/3/price")).doubleValue(), 0);

        Support.rowAt(items, 3).performClick();
        Activity again = Support.start(RDAddItemActivity.class, Support.next());
        again.findViewById(R.id.delete_button).performClick();
        Support.idle();
        again.findViewById(R.id.alert_button_declined).performClick();
        Support.idle();
        assertTrue(again.isFinishing());
        assertNull(Support.read("Menus/FoodeezMenu/superSections/0/sections/0/items/3"));
        assertNull(Support.read("Menus/FoodeezCentral"));
        items.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertEquals("Fries", Support.read("Menus/FoodeezMenu/superSections/0/sections/0/items/2/itemName"));
        assertNull(Support.read("Menus/FoodeezCentral"));
    }

    /** An item cloned from another super section's section is deleted: the editor stays open, and neither the section's saved items nor the source item's clones hold it. */
    @Test
    public void clonedItemIsDeleted() {
        Map<String, Object> cola = new HashMap<>();
        cola.put("key", "i4"); cola.put("itemName", "Cola"); cola.put("price", 2000);
        Map<String, Object> drinks = new HashMap<>();
        drinks.put("sectionId", "s2"); drinks.put("sectionName", "Cold Drinks"); drinks.put("items", Collections.singletonList(cola));
        Map<String, Object> superSection = new HashMap<>();
        superSection.put("superSectionId", "ss2"); superSection.put("superSectionName", "Drinks"); superSection.put("sections", Collections.singletonList(drinks));
        String added = "Menus/FoodeezMenu/superSections/" + ((List<?>) Support.read("Menus/FoodeezMenu/superSections")).size();
        FirebaseDatabase.getInstance().getReference(added).setValue(superSection);
        Support.rowAt(Support.openSections(Support.openMenu(), 0), 0).findViewById(R.id.items_button).performClick();
        Activity items = Support.start(RDItemEditActivity.class, Support.next());
        cloneLastSectionsItem(items);
        Menu stored = RDFileManager.getInstance().readStoreMenu(Support.context());
        assertEquals(1, stored.superSections.get(stored.superSections.size() - 1).sections.get(0).items.get(0).clones.size());

        items.findViewById(R.id.edit_button).performClick();
        Support.rowAt(items, 0).findViewById(R.id.staff_delete_button).performClick();
        items.findViewById(R.id.alert_button_declined).performClick();
        Support.idle();
        assertFalse(items.isFinishing());
        Support.close(items);
        for (Object item : (List<?>) Support.read("Menus/FoodeezMenu/superSections/0/sections/0/items")) assertNotEquals("Cola", ((Map<?, ?>) item).get("itemName"));
        assertEquals("Cola", Support.read(added + "/sections/0/items/0/itemName"));
        assertNull(Support.read(added + "/sections/0/items/0/clones"));
        FirebaseDatabase.getInstance().getReference(added).setValue(null);
    }

    /** Of two copies of an item, deleting one leaves the original and the other copy linked to each other. */
    @Test
    public void deletingOneOfTwoCopiesKeepsTheOtherLinked() {
        Object saved = Support.read("Menus/FoodeezMenu/superSections");
        String cola = cloneCola();
        Support.rowAt(Support.openSections(Support.openMenu(), 0), 0).findViewById(R.id.items_button).performClick();
        Activity items = Support.start(RDItemEditActivity.class, Support.next());
        cloneLastSectionsItem(items);
        items.findViewById(R.id.edit_button).performClick();
        Support.rowAt(items, 0).findViewById(R.id.staff_delete_button).performClick();
        items.findViewById(R.id.alert_button_declined).performClick();
        Support.idle();
        Support.close(items);
        assertEquals(1, ((List<?>) Support.read(cola + "/clones")).size());
        assertEquals("i4", Support.read("Menus/FoodeezMenu/superSections/0/sections/0/items/0/clones/0/itemId"));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections").setValue(saved);
    }

    /** An add-on of an item whose copy in another super section was deleted on the copy's item screen is sold out and saved. */
    @Test
    public void addOnOfAnItemWithADeletedCopyIsSoldOut() {
        Object saved = Support.read("Menus/FoodeezMenu/superSections");
        String cola = cloneCola();
        Activity sections = Support.openSections(Support.openMenu(), 0);
        Support.rowAt(sections, 0).findViewById(R.id.items_button).performClick();
        Support.rowAt(Support.start(RDItemEditActivity.class, Support.next()), 0).performClick();
        Activity copy = Support.start(RDAddItemActivity.class, Support.next());
        copy.findViewById(R.id.delete_button).performClick();
        Support.idle();
        copy.findViewById(R.id.alert_button_declined).performClick();
        Support.idle();
        Activity addOns = colaAddOns();
        Support.rowAt(addOns, 0).findViewById(R.id.in_stock_switch).performClick();
        Support.close(addOns);
        assertEquals("FoodeezCentral", Support.read(cola + "/itemAddOns/0/addOns/0/soldOuts/0"));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections").setValue(saved);
    }

    /** An add-on added to an item after the item was copied into another super section is sold out and saved, though the copy has no such add-on. */
    @Test
    public void addOnAddedAfterCopyingIsSoldOut() {
        Object saved = Support.read("Menus/FoodeezMenu/superSections");
        String cola = cloneCola();
        Activity addOns = colaAddOns();
        addOns.findViewById(R.id.add_section_button).performClick();
        Support.rowAt(addOns, 1).findViewById(R.id.in_stock_switch).performClick();
        Support.close(addOns);
        assertEquals("FoodeezCentral", Support.read(cola + "/itemAddOns/0/addOns/1/soldOuts/0"));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections").setValue(saved);
    }

    /** A long add-on list, half sold out here, only scrolled on its screen and closed: the menu is not saved over a change made meanwhile elsewhere. */
    @Test
    public void scrollingAddOnsSavesNothing() {
        Object saved = Support.read("Menus/FoodeezMenu/superSections");
        List<Map<String, Object>> addOns = new ArrayList<>();
        for (int i = 0; i < 16; i++) addOns.add(Map.of("addOnId", "a" + i, "detail", "Extra " + i, "price", 500, "soldOuts", i % 2 == 0 ? List.of("FoodeezCentral") : List.of()));
        putCola(addOns);
        Activity screen = colaAddOns();
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections/0/sections/0/items/0/itemName").setValue("Changed elsewhere");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.scrollToPosition(15);
        Support.layout(screen.getWindow().getDecorView());
        list.scrollToPosition(0);
        Support.layout(screen.getWindow().getDecorView());
        Support.close(screen);
        assertEquals("Changed elsewhere", Support.read("Menus/FoodeezMenu/superSections/0/sections/0/items/0/itemName"));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections").setValue(saved);
    }

    /** Cola, with an add-on group of one add-on, in a second super section and copied into the Specials' section through the clone picker; returns Cola's path. */
    private String cloneCola() {
        putCola(List.of(Map.of("addOnId", "a9", "detail", "Ice", "price", 500)));
        Activity supers = Support.openMenu();
        Activity sections = Support.openSections(supers, 0);
        Support.rowAt(sections, 0).findViewById(R.id.items_button).performClick();
        Activity items = Support.start(RDItemEditActivity.class, Support.next());
        cloneLastSectionsItem(items);
        for (Activity screen : new Activity[] {items, sections, supers}) Support.close(screen);
        return "Menus/FoodeezMenu/superSections/1/sections/0/items/0";
    }

    /** Cola, with an add-on group Extras of these add-ons, as the only item of a second super section, Drinks. */
    private static void putCola(List<Map<String, Object>> addOns) {
        Map<String, Object> extras = Map.of("addOnsId", "g9", "heading", "Extras", "addOns", addOns);
        Map<String, Object> cola = Map.of("key", "i4", "itemName", "Cola", "price", 2000, "itemAddOns", List.of(extras));
        Map<String, Object> drinks = Map.of("sectionId", "s2", "sectionName", "Cold Drinks", "items", List.of(cola));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections/1").setValue(Map.of("superSectionId", "ss2", "superSectionName", "Drinks", "sections", List.of(drinks)));
    }

    /** Copies the first item of the clone picker's last section into the section of this item list, as the user picks it there. */
    private static void cloneLastSectionsItem(Activity items) {
        items.findViewById(R.id.clone_item_button).performClick();
        Activity others = Support.start(RDOtherItemsActivity.class, Support.next());
        RecyclerView groups = others.findViewById(R.id.other_recycler_view);
        View drinkRow = Support.rowAt(groups, groups.getAdapter().getItemCount() - 1);
        Support.rowAt((RecyclerView) drinkRow.findViewById(R.id.item_recycler_view), 0).performClick();
        others.onBackPressed();
        Support.idle();
    }

    /** The add-ons screen of Cola's add-on group, opened through its item and add-on group screens. */
    private Activity colaAddOns() {
        Activity sections = Support.openSections(Support.openMenu(), 1);
        Support.rowAt(sections, 0).findViewById(R.id.items_button).performClick();
        Support.rowAt(Support.start(RDItemEditActivity.class, Support.next()), 0).performClick();
        Support.start(RDAddItemActivity.class, Support.next()).findViewById(R.id.item_add_ons_button).performClick();
        Support.rowAt(Support.start(RDAddOnGroupActivity.class, Support.next()), 0).findViewById(R.id.add_on_button).performClick();
        return Support.start(RDAddOnActivity.class, Support.next());
    }

    /** A prep time typed first, trading hours, a peak slot with its prep time and a closed day are set on their screens and saved with the store. */
    @Test
    public void timesAreSavedWithTheStore() {
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        Activity times = Support.start(RDStoreTimesActivity.class, Support.row(office, "Times"));
        Support.type(times.getWindow().getDecorView(), R.id.prep_time_edit_text, "45 min");
        times.findViewById(R.id.trading_hours_button).performClick();
        RDTradingHoursActivity hours = Support.start(RDTradingHoursActivity.class, Support.next());
        hours.onTimeSet(null, 9, 30);
        hours.findViewById(R.id.monday_opening_button).performClick();
        hours.findViewById(R.id.close_button).performClick();
        Support.idle();
        times.findViewById(R.id.peak_time_button).performClick();
        RDPeakTimesActivity peak = Support.start(RDPeakTimesActivity.class, Support.next());
        peak.findViewById(R.id.monday_opening_button).performClick();
        peak.findViewById(R.id.monday_closing_button).performClick();
        EditText prep = peak.findViewById(R.id.monday_prep_time);
        prep.requestFocus();
        prep.setText("35");
        peak.findViewById(R.id.close_button).performClick();
        Support.idle();
        times.findViewById(R.id.days_closed_button).performClick();
        RDClosedDayActivity closed = Support.start(RDClosedDayActivity.class, Support.next());
        closed.onDateSet(null, 2030, 11, 25);
        closed.findViewById(R.id.close_button).performClick();
        Support.idle();
        times.findViewById(R.id.close_button).performClick();
        Support.idle();
        office.findViewById(R.id.close_button).performClick();
        Support.idle();
        Calendar opening = Calendar.getInstance();
        opening.setTimeInMillis(((Number) Support.read("Stores/FoodeezCentral/tradingHours/mondayHours/openingHour")).longValue());
        assertEquals(9 * 60 + 30, opening.get(Calendar.HOUR_OF_DAY) * 60 + opening.get(Calendar.MINUTE));
        assertEquals(35L, ((Number) Support.read("Stores/FoodeezCentral/peakOnlineHours/mondayHour/prepTime")).longValue());
        assertEquals(1, ((List<?>) Support.read("Stores/FoodeezCentral/tradingHours/daysClosed")).size());
        assertEquals(45L, ((Number) Support.read("Stores/FoodeezCentral/prepTime")).longValue());
    }

    /** A banner added and linked to a section is saved in the single menu's banners, and keeps its link when another banner is added; leaving the link screen without a pick saves nothing. */
    @Test
    public void bannerLinkedToASectionIsSaved() {
        Activity office = Support.openBackOffice("owner@example.com", "owner123");
        Activity banners = Support.start(RDAddBannerActivity.class, Support.row(office, "Banner"));
        Support.idle();
        banners.findViewById(R.id.add_section_button).performClick();
        Support.rowAt(banners, 0).findViewById(R.id.link_section_button).performClick();
        Activity link = Support.start(RDBannerSectionIdActivity.class, Support.next());
        link.onBackPressed();
        Support.idle();
        banners.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertNull(Support.read("Menus/FoodeezMenu/banners"));
        banners = Support.start(RDAddBannerActivity.class, Support.row(office, "Banner"));
        Support.idle();
        banners.findViewById(R.id.add_section_button).performClick();
        Support.rowAt(banners, 0).findViewById(R.id.link_section_button).performClick();
        link = Support.start(RDBannerSectionIdActivity.class, Support.next());
        Support.rowAt(link, 0).performClick();
        Support.idle();
        assertTrue(link.isFinishing());
        banners.findViewById(R.id.add_section_button).performClick();
        banners.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertEquals("s1", Support.read("Menus/FoodeezMenu/banners/0/sectionId"));
        assertEquals("ss1", Support.read("Menus/FoodeezMenu/banners/0/superSectionId"));
        assertNotNull(Support.read("Menus/FoodeezMenu/banners/1"));
        assertNotNull(Support.read("Menus/FoodeezMenu/superSections/0"));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/banners").setValue(null);
    }

    /** With more super sections than the screen shows, the delete of the first, visible one asks first and, confirmed, is saved. */
    @Test
    public void visibleSuperSectionIsDeletedBeforeScrolling() {
        Object saved = Support.read("Menus/FoodeezMenu/superSections");
        for (int i = 1; i <= 5; i++) FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections/" + i).setValue(Map.of("superSectionId", "extra" + i, "superSectionName", "Extra " + i));
        Activity supers = Support.openMenu();
        supers.findViewById(R.id.edit_button).performClick();
        RecyclerView list = supers.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.staff_delete_button).performClick();
        assertTrue(supers.findViewById(R.id.alert_button_declined).isShown());
        supers.findViewById(R.id.alert_button_declined).performClick();
        Support.close(supers);
        assertEquals("Extra 1", Support.read("Menus/FoodeezMenu/superSections/0/superSectionName"));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezMenu/superSections").setValue(saved);
    }

    /** The older super sections editor shows a super section added to its store's menu, visible. */
    @Test
    public void olderEditorShowsAnAddedSuperSection() {
        Activity supers = olderSuperSections();
        supers.findViewById(R.id.add_section_button).performClick();
        assertEquals("Vissible", ((TextView) Support.rowAt(supers, 0).findViewById(R.id.visibility_label)).getText().toString());
    }

    /** The older super sections editor saves a super section added and closed with no other edit. */
    @Test
    public void olderEditorSavesAnAddedSuperSection() {
        Activity supers = olderSuperSections();
        supers.findViewById(R.id.add_section_button).performClick();
        Support.close(supers);
        assertNotNull(Support.read("Menus/FoodeezCentral/superSections/0/superSectionId"));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezCentral").setValue(null);
    }

    /** The older item editor, opened from its item list, hands the list's aspect ratio to the camera on take photo. */
    @Test
    public void olderItemEditorTakesAPhoto() {
        Support.openMenu();
        Intent open = new Intent(Support.context(), com.valtavia.e2me.EditMenu.AddItem.RDItemEditActivity.class).putExtra("storeKey", "FoodeezCentral").putExtra("superSectionId", "ss1").putExtra("aspectRatio", 1.4f);
        Activity items = Support.start(com.valtavia.e2me.EditMenu.AddItem.RDItemEditActivity.class, open);
        Support.rowAt(items, 0).performClick();
        Activity item = Support.start(com.valtavia.e2me.EditMenu.AddItem.RDAddItemActivity.class, Support.next());
        item.findViewById(R.id.take_photo_button).performClick();
        assertEquals(1.4f, Support.next().getFloatExtra("aspectRatio", 0), 0);
    }

    /** The older super sections editor saves a name typed into a saved super section's row. */
    @Test
    public void olderEditorSavesARenamedSuperSection() {
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezCentral/superSections/0").setValue(Map.of("superSectionId", "s1", "superSectionName", "Lunch"));
        Activity supers = olderSuperSections();
        EditText name = Support.rowAt(supers, 0).findViewById(R.id.super_section_name_edit_text);
        name.requestFocus();
        name.setText("Dinner");
        Support.close(supers);
        assertEquals("Dinner", Support.read("Menus/FoodeezCentral/superSections/0/superSectionName"));
        FirebaseDatabase.getInstance().getReference("Menus/FoodeezCentral").setValue(null);
    }

    /** The older super sections editor as its store editor opens it, for FoodeezCentral. */
    private Activity olderSuperSections() {
        String store = new Gson().toJson(Support.read("Stores/FoodeezCentral", RDStore.class));
        Activity supers = Support.start(com.valtavia.e2me.EditMenu.AddSuperSection.RDAddSuperSectionActivity.class, new Intent(Support.context(), com.valtavia.e2me.EditMenu.AddSuperSection.RDAddSuperSectionActivity.class).putExtra("store", store));
        Support.idle();
        return supers;
    }

    /** A flat menu's section with an add-on group, as the add-ons screen saves it, is listed on the variant add-ons screen with the group's add-ons. */
    @Test
    public void sectionAddOnGroupIsListed() {
        Menu menu = (Menu) Support.read("Menus/FoodeezDurban", Menu.class);
        AddOnGroup sides = menu.sections.get(0).items.get(0).itemAddOns.get(0);
        sides.addOnsLabel = Variant.variantLabel(sides);
        menu.sections.get(0).addOns.add(sides);
        RDFileManager.getInstance().writeStoreMenu(menu, Support.context());
        Activity groups = Support.start(RDAddVariantAddOnsActivity.class, new Intent(Support.context(), RDAddVariantAddOnsActivity.class));
        assertEquals(sides.addOnsLabel, ((EditText) Support.rowAt(groups, 0).findViewById(R.id.addOn_group_heading_edit_text)).getText().toString());
    }

    /** After the first of two add-on groups, priced at its lowest add-on, is deleted, its row shows the second group, named on the add-on groups screen and given no add-ons yet: its price option alone and no add-ons. */
    @Test
    public void rowShowsOnlyTheNextGroup() {
        Menu menu = (Menu) Support.read("Menus/FoodeezDurban", Menu.class);
        AddOnGroup sides = menu.sections.get(0).items.get(0).itemAddOns.get(0);
        sides.addOnsLabel = Variant.variantLabel(sides);
        AddOnGroup drinks = new AddOnGroup();
        drinks.heading = "Drinks";
        menu.sections.get(0).addOns.addAll(List.of(sides, drinks));
        RDFileManager.getInstance().writeStoreMenu(menu, Support.context());
        Activity groups = Support.start(RDAddVariantAddOnsActivity.class, new Intent(Support.context(), RDAddVariantAddOnsActivity.class));
        Support.rowAt(groups, 0).findViewById(R.id.lowest_radio_btn).performClick();
        groups.findViewById(R.id.edit_button).performClick();
        Support.rowAt(groups, 0).findViewById(R.id.staff_delete_button).performClick();
        View row = Support.rowAt(groups, 0);
        assertTrue(((RadioButton) row.findViewById(R.id.radio_sum)).isChecked());
        assertFalse(((RadioButton) row.findViewById(R.id.radio_lowest)).isChecked());
        assertEquals("", ((EditText) row.findViewById(R.id.addOn_group_heading_edit_text)).getText().toString());
    }

    private Menu customerMenu() {
        Support.customerStore();
        return RDFileManager.getInstance().readUserMenu(Support.context());
    }

    @After
    public void destroyScreens() {
        Support.closeScreens();
    }
}
