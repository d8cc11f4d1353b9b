/*
 * Loads the store's menu once from the Firebase Realtime Database and collects every sold-out
 * item, add-on, variant and variant add-on into RDSoldOutItem entries. It groups these entries by
 * section name and hands the groups to the list adapter. Pressing the button writes the boxes
 * back, saves the whole menu under the menu key, and rebuilds the list from the same in-memory
 * menu, so entries put back in stock disappear. The fields menu, soldOutItems and storeKey carry
 * state from the fetch callback to the button, and until the callback has built menu a press skips
 * the save. When the singleMenuKey string resource is non-empty, the menu is read and saved under
 * that key and stock is tracked per store in soldOuts lists; otherwise the store's own menu and
 * the soldOut flag are used.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.RDSoldOutSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.Variant;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class RDSoldOutItemsActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RDSoldOutGroupAdapter adapter;
    /**
     * This only seeds the adapter with an empty list; the fetch and the button replace
     * adapter.sectionRows with new row lists rather than filling this one.
     */
    public ArrayList soldOutItemRows = new ArrayList();

    /**
     * Flat list of the current sold-out entries, rebuilt after each fetch and save; the button's
     * per-store loop reads each entry's isSelected from it.
     */
    private ArrayList<RDSoldOutItem> soldOutItems;
    private Menu menu;
    /**
     * Store key of the saved user; in single-menu mode it names this store inside each soldOuts
     * list rather than the menu path.
     */
    private String storeKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sold_out_items);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //implement instance of adapter
        soldOutItems = new ArrayList<>();
        // The adapter starts empty; rows appear only once the fetch callback has run.
        adapter = new RDSoldOutGroupAdapter(this, soldOutItemRows);
        recyclerView.setAdapter(adapter);

        //fetch items

        Context context = getApplicationContext();

        // The user comes from local storage; the key is copied into the field so the button
        // handler can use it later.
        RDUser user = RDFileManager.getInstance().readUser(context);
        String storeKey = user.storeKey;
        this.storeKey = storeKey;

        fetchMenu(storeKey);

        ((Button) findViewById(R.id.addStaff)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View background = findViewById(R.id.addStaff_background);
                View button = findViewById(R.id.addStaff);
                // One Animation instance drives both the background and the button, so they expand
                // together.
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                background.startAnimation(anim);
                button.startAnimation(anim);
                // Called on every press; it returns at once while the menu has not been loaded.
                addToStockButtonPressed();
            }
        });
    }

    private void addToStockButtonPressed() {
        if (menu == null) {
            return;
        }
        // The save path defaults to this store's own menu.
        String key = this.storeKey;

        // Only in this mode are the boxes copied into soldOuts here; with the shared flag the
        // adapter has already written soldOut on each tap.
        String singleMenuKey = getString(R.string.singleMenuKey);
        if(singleMenuKey != null && singleMenuKey.length() > 0){
            key = singleMenuKey;
            // Each row's box sets this store's entry in the per-store list: checked is back in stock.
            for (RDSoldOutItem row : soldOutItems) {
                // Same precedence as the adapter: add-on, then variant, then item. Example for
                // store s1 with soldOuts [s1, s2]: a checked row leaves [s2], an unchecked row
                // gives [s2, s1].
                ArrayList<String> soldOuts = row.addOn != null ? row.addOn.soldOuts : row.variant != null ? row.variant.soldOuts : row.item.soldOuts;
                soldOuts.remove(storeKey);
                if (!row.isSelected) soldOuts.add(storeKey);
            }
        }

        // menu stays null until the fetch callback has run, including when the read was cancelled;
        // the method returns early in that case.
        Menu.saveDBMenu(this, menu, key);


        // Rebuilt from the in-memory menu just saved: a row whose box was checked no longer passes
        // the sold-out test and drops out, while unchecked rows come back as new entries.
        soldOutItems = configureSoldOutItems(menu);
        adapter.sectionRows = configureRows(soldOutItems);
        adapter.notifyDataSetChanged();

    }

    /**
     * Reads once with addListenerForSingleValueEvent, so changes made elsewhere are not pushed to
     * this screen; the path is Menus/ plus the chosen key, and sections and superSections come
     * from the same snapshot.
     */
    private void fetchMenu(String storekey) {

        // Filled inside the callback; the listener captures it and it becomes menu.sections.
        ArrayList<Section> menuSections = new ArrayList<>();
        System.out.println("Menus/  " + storekey);

        // A non-empty singleMenuKey overrides the store key, so every store reads the same Menus
        // node.
        String key = getApplicationContext().getString(R.string.singleMenuKey);
        if(key != null && key.length() > 0){
            storekey = key;
        }

        FirebaseDatabase.getInstance().getReference("Menus/" + storekey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Children are taken in the order the snapshot returns them, which sets the order
                // of sections and so of the rows.
                for (DataSnapshot postSnapshot : dataSnapshot.child("sections").getChildren()) {
                    System.out.println("postSnapshot:  " + postSnapshot);
                    System.out.println("Menu " + postSnapshot.getValue(Section.class));
                    Section section = postSnapshot.getValue(Section.class);
                    menuSections.add(section);
                    System.out.println("sectionName  " + section.sectionName + " items: " + section.items);
                }

                //super sections
                ArrayList<RDSuperSection> superSections = new ArrayList<>();
                for (DataSnapshot postSnapshot : dataSnapshot.child("superSections").getChildren()) {
                    System.out.println("Menu " + postSnapshot.getValue(Section.class));
                    // Super sections are built by RDSuperSection.superSectionToModel rather than
                    // getValue; the Section on the line above is only printed.
                    RDSuperSection superSection = RDSuperSection.superSectionToModel(postSnapshot);
                    superSections.add(superSection);
                    System.out.println("sectionName  " + superSection.superSectionName + "items: " + superSection.sections);
                }


                // A fresh Menu replaces any earlier one; both lists set below are non-null,
                // possibly empty, which configureSoldOutItems needs when it calls
                // superSections.size().
                menu = new Menu();
                // Banners are not loaded here, so the save must leave them out rather than write an empty list.
                menu.banners = null;
                menu.sections = menuSections;
                menu.superSections = superSections;
                // The whole list is replaced, so the adapter is told to redraw everything.
                soldOutItems = configureSoldOutItems(menu);
                adapter.sectionRows = configureRows(soldOutItems);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Walks the menu in a fixed order and returns one entry per sold-out thing: for each section,
     * its add-ons; then, for each item, the item itself and its add-ons; then each variant
     * followed by that variant's add-ons. In single-menu mode an object counts as sold out when
     * its soldOuts list holds the user's store key; otherwise its soldOut flag decides. Example: a
     * section with sold-out add-on A and item I, whose variant V is in stock but whose variant
     * add-on X is sold out, gives entries A then X, with X carrying I, V and its group.
     */
    private ArrayList<RDSoldOutItem> configureSoldOutItems(Menu menu) {

        ArrayList<RDSoldOutItem> items = new ArrayList<>();
        // The key resource and the user are read once per call, not once per entry.
        String singleMenuKey = getApplicationContext().getString(R.string.singleMenuKey);
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        // If there are any super sections, only the sections nested in them are walked and
        // menu.sections is ignored; with none, menu.sections is walked directly.
        if (menu.superSections.size() > 0) {
            for (RDSuperSection superSection : menu.superSections) {
                for (Section section : superSection.sections) {
                    for (AddOnGroup group : section.addOns) {
                        for (AddOn addOn : group.addOns) {
                            if(singleMenuKey != null && singleMenuKey.length() > 0){
                                if (addOn.soldOuts != null && addOn.soldOuts.contains(user.storeKey)) {
                                    RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, superSection, null, group, addOn, null);
                                    items.add(rdSoldOutItem);
                                }
                            } else {
                                if (addOn.soldOut) {
                                    RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, superSection, null, group, addOn, null);
                                    items.add(rdSoldOutItem);
                                }
                            }
                        }
                    }
                    for (Item item : section.items) {
                        if(singleMenuKey != null && singleMenuKey.length() > 0){
                            if (item.soldOuts != null && item.soldOuts.contains(user.storeKey)) {
                                RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, superSection, item, null, null, null);
                                items.add(rdSoldOutItem);
                            }
                        } else {
                            if (item.soldOut) {
                                RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, superSection, item, null, null, null);
                                items.add(rdSoldOutItem);
                            }
                        }
                        for (AddOnGroup group : item.itemAddOns) {
                            for (AddOn addOn : group.addOns) {
                                if(singleMenuKey != null && singleMenuKey.length() > 0){
                                    if (addOn.soldOuts != null && addOn.soldOuts.contains(user.storeKey)) {
                                        RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, group, addOn, null);
                                        items.add(rdSoldOutItem);
                                    }
                                } else {
                                    if (addOn.soldOut) {
                                        RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, group, addOn, null);
                                        items.add(rdSoldOutItem);
                                    }
                                }
                            }
                        }
                        // Each variant's add-ons are checked right after the variant, so when both
                        // are sold out the variant's entry comes before its add-ons' entries.
                        for (Variant variant : item.variants) {
                            if(singleMenuKey != null && singleMenuKey.length() > 0){
                                if (variant.soldOuts != null && variant.soldOuts.contains(user.storeKey)) {
                                    RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, superSection, item, null, null, variant);
                                    items.add(rdSoldOutItem);
                                }
                            } else {
                                if (variant.soldOut) {
                                    RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, superSection, item, null, null, variant);
                                    items.add(rdSoldOutItem);
                                }
                            }

                            for (AddOnGroup group : variant.variantAddOns) {
                                for (AddOn addOn : group.addOns) {
                                    if(singleMenuKey != null && singleMenuKey.length() > 0){
                                        if (addOn.soldOuts != null && addOn.soldOuts.contains(user.storeKey)) {
                                            RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, superSection, item, group, addOn, variant);
                                            items.add(rdSoldOutItem);
                                        }
                                    } else {
                                        if (addOn.soldOut) {
                                            RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, superSection, item, group, addOn, variant);
                                            items.add(rdSoldOutItem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            for (Section section : menu.sections) {
                for (AddOnGroup group : section.addOns) {
                    for (AddOn addOn : group.addOns) {
                        if(singleMenuKey != null && singleMenuKey.length() > 0){
                            if (addOn.soldOuts != null && addOn.soldOuts.contains(user.storeKey)) {
                                RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, null, group, addOn, null);
                                // The target field is set again after the factory call; the
                                // adapter's click handlers and the save loop pick the object to
                                // change from addOn, variant or item.
                                rdSoldOutItem.addOn = addOn;
                                items.add(rdSoldOutItem);
                            }
                        } else {
                            if (addOn.soldOut) {
                                RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, null, group, addOn, null);
                                rdSoldOutItem.addOn = addOn;
                                items.add(rdSoldOutItem);
                            }
                        }
                    }
                }
                for (Item item : section.items) {
                    if(singleMenuKey != null && singleMenuKey.length() > 0){
                        if (item.soldOuts != null && item.soldOuts.contains(user.storeKey)) {
                            RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, null, null, null);
                            rdSoldOutItem.item = item;
                            items.add(rdSoldOutItem);
                        }
                    } else {
                        if (item.soldOut) {
                            RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, null, null, null);
                            rdSoldOutItem.item = item;
                            items.add(rdSoldOutItem);
                        }
                    }

                    for (AddOnGroup group : item.itemAddOns) {
                        for (AddOn addOn : group.addOns) {
                            if(singleMenuKey != null && singleMenuKey.length() > 0){
                                if (addOn.soldOuts != null && addOn.soldOuts.contains(user.storeKey)) {
                                    RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, group, addOn, null);
                                    rdSoldOutItem.addOn = addOn;
                                    items.add(rdSoldOutItem);
                                }
                            } else {
                                if (addOn.soldOut) {
                                    RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, group, addOn, null);
                                    rdSoldOutItem.addOn = addOn;
                                    items.add(rdSoldOutItem);
                                }
                            }
                        }
                    }
                    for (Variant variant : item.variants) {
                        if(singleMenuKey != null && singleMenuKey.length() > 0){
                            if (variant.soldOuts != null && variant.soldOuts.contains(user.storeKey)) {
                                RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, null, null, variant);
                                rdSoldOutItem.variant = variant;
                                items.add(rdSoldOutItem);
                            }
                        } else {
                            if (variant.soldOut) {
                                RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, null, null, variant);
                                rdSoldOutItem.variant = variant;
                                items.add(rdSoldOutItem);
                            }
                        }

                        for (AddOnGroup group : variant.variantAddOns) {
                            for (AddOn addOn : group.addOns) {
                                if(singleMenuKey != null && singleMenuKey.length() > 0){
                                    if (addOn.soldOuts != null && addOn.soldOuts.contains(user.storeKey)) {
                                        RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, group, addOn, variant);
                                        rdSoldOutItem.addOn = addOn;
                                        items.add(rdSoldOutItem);
                                    }
                                } else {
                                    if (addOn.soldOut) {
                                        RDSoldOutItem rdSoldOutItem = RDSoldOutItem.createSoldOUtItem(section, null, item, group, addOn, variant);
                                        rdSoldOutItem.addOn = addOn;
                                        items.add(rdSoldOutItem);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return items;
    }

    /**
     * Groups entries by section name, keeping the order in which each name first appears and the
     * entry order within a section. Example: a in Drinks, b in Mains, c in Drinks give rows Drinks
     * [a, c] then Mains [b].
     */
    private ArrayList<RDSoldOutSectionRow> configureRows(ArrayList<RDSoldOutItem> soldOutItems) {
        ArrayList<RDSoldOutSectionRow> rows = new ArrayList<>();

        ArrayList<String> rowTitles = new ArrayList<>();
        for(RDSoldOutItem item : soldOutItems){

            //clean optionals
            if(item.sectionName == null){
                // A null name is replaced on the entry itself, so all entries without a section
                // share one row with an empty title and the equals below never meets null.
                item.sectionName = "";
            }

            if(!rowTitles.contains(item.sectionName)){
                rowTitles.add(item.sectionName);
                RDSoldOutSectionRow row = new RDSoldOutSectionRow();
                row.sectionName = item.sectionName;
                row.itemRows = new ArrayList<>();
                row.itemRows.add(item);
                rowTitles.add(item.sectionName);
                rows.add(row);
            } else {
                // rowTitles has already confirmed such a row exists, so the loop always finds it,
                // and break stops at the first match.
                for( RDSoldOutSectionRow r : rows){
                    if(r.sectionName.equals(item.sectionName)){
                        r.itemRows.add(item);
                        break;
                    }
                }
            }
        }



        return rows;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
