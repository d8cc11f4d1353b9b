/*
 * Lets a back-office user copy items from other sections of the stored menu into one target
 * section, then saves the menu and announces the change on leaving. onCreate loads the menu and
 * picks the target section from the intent's sectionIndex and optional superSectionId. It then
 * builds one row per candidate section for RDOtherItemsGroupAdapter. Taps in the nested item
 * adapters edit the target section in place and reach this activity only as callbacks that raise
 * isChanged. Back calls closeView, which saves and broadcasts only when isChanged is set, then
 * finishes.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddItem;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDOtherAddOnGroupsAdapter;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.Menu;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RDOtherItemsActivity extends AppCompatActivity implements RDOtherAddOnGroupsAdapter.OnItemClickListener {

    public ArrayList<AddOn> addOns = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RDOtherItemsGroupAdapter mAdapter;
    private int sectionIndex;
    private String superSectionId;
    private Menu menu;
    private Section section;
    private ArrayList<RDSectionRow> sectionRows = new ArrayList<>();
    /**
     * Raised by either tap callback; while it stays false, leaving skips the write and the
     * broadcast.
     */
    private Boolean isChanged = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_items);
        Menu aMenu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        this.menu = aMenu;
        // A missing extra defaults to 0, the first section; the value is used directly as a list
        // index, so it must be in range of whichever list is chosen below.
        this.sectionIndex = getIntent().getIntExtra("sectionIndex", 0);
        this.superSectionId = getIntent().getStringExtra("superSectionId");
        // The super-section branch needs both an id in the intent and at least one super-section
        // in the menu; otherwise the index is read from the top-level sections.
        if (this.superSectionId != null && aMenu.superSections.size() > 0) {
            this.section = RDSuperSection.superSectionAtId(this.superSectionId, this.menu.superSections).sections.get(this.sectionIndex);
        } else {
            this.section = this.menu.sections.get(this.sectionIndex);
        }
        mRecyclerView = findViewById(R.id.other_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With a super-section id, every section of every super-section becomes a row tagged with
        // its super-section key and name; otherwise each top-level section becomes a row with its
        // own super-section key and no super-section name.
        if (this.superSectionId != null) {
            for (RDSuperSection rdSuperSection : menu.superSections) {
                for (Section section : rdSuperSection.sections) {
                    RDSectionRow sectionRow = new RDSectionRow();
                    sectionRow.items = new ArrayList<>();
                    sectionRow.title = section.sectionName;
                    sectionRow.sectionKey = section.sectionId;
                    sectionRow.superSectionKey = rdSuperSection.superSectionId;
                    sectionRow.superSectionName = rdSuperSection.superSectionName;
                    sectionRow.sectionName = section.sectionName;
                    // The row gets a fresh list, but the Item objects are the same ones held by
                    // the menu, so clone links added to them later are saved with it.
                    for (Item item: section.items) {
                        sectionRow.items.add(item);
                    }
                    sectionRows.add(sectionRow);
                }
            }
        }
        else {
            for (Section section: menu.sections) {
                RDSectionRow sectionRow = new RDSectionRow();
                sectionRow.items = new ArrayList<>();
                sectionRow.title = section.sectionName;
                sectionRow.sectionKey = section.sectionId;
                sectionRow.superSectionKey = section.superSectionId;
                sectionRow.sectionName = section.sectionName;
                for (Item item: section.items) {
                    sectionRow.items.add(item);
                }
                sectionRows.add(sectionRow);
            }
        }
        // The adapters check this value for null before using it, so a failed or absent lookup
        // leaves copies tagged with the source row's super-section key.
        RDSuperSection superSection = RDSuperSection.superSectionAtId(this.superSectionId, this.menu.superSections);
        mAdapter = new RDOtherItemsGroupAdapter(this, sectionRows,superSection,section);
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public void onItemClick(int position) {
        isChanged = true;
    }

    public void updateSectionAddOnsExclusions() {
        isChanged = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        closeView();
    }
    /**
     * Stores the target section back at its index in the list it came from and saves the whole
     * menu through RDFileManager. It then sends an updateMenu local broadcast carrying the section
     * as JSON, its index and, when set, the super-section id.
     */
    private void closeView() {
        if (isChanged) {
            System.out.println(section);
            Intent intent = new Intent("updateMenu");
            // Serialized before it is stored back, but it is the same object the item adapters
            // edited, so the JSON already holds every copy added or removed.
            String sectionJson = new Gson().toJson(section);
            if (superSectionId != null ) {
                RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.set(sectionIndex, section);
            } else {
                menu.sections.set(sectionIndex, section);
            }
            RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
            intent.putExtra("section", sectionJson);
            intent.putExtra("sectionIndex", sectionIndex);
            if (this.superSectionId != null) {
                intent.putExtra("superSectionId", superSectionId);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
