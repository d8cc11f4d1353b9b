/*
 * Lets the user pick an item from any section of the stored menu to copy into one target section,
 * then saves the menu and announces the change. onCreate loads the menu, finds the target section
 * from the intent's sectionIndex and optional superSectionId, builds one RDSectionRow per source
 * section, and hands both to RDOtherItemsGroupAdapter. A pick in the nested item adapter adds a
 * copy to the target section's item list and calls updateSectionAddOnsExclusions, which marks the
 * screen changed and closes it. closeView writes the menu back and broadcasts "updateMenu" only
 * when that flag is set.
 */
package com.valtavia.e2me.EditMenu.AddItem;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.EditMenu.AddSection.RDOtherAddOnGroupsAdapter;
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
    private Menu menu;
    private RecyclerView mRecyclerView;
    private RDOtherItemsGroupAdapter mAdapter;
    /**
     * Set only by updateSectionAddOnsExclusions; closeView saves and broadcasts only when it is
     * true.
     */
    private Boolean isChanged = false;
    private Section section;
    private int sectionIndex;
    private String superSectionId;

    public ArrayList<AddOn> addOns = new ArrayList<>();

    private ArrayList<RDSectionRow> sectionRows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_items);
        Gson gson = new Gson();
        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        // If the extra is missing, the index falls back to 0, the first section.
        sectionIndex = getIntent().getIntExtra("sectionIndex", 0);
        superSectionId =  getIntent().getStringExtra("superSectionId");
        if (superSectionId != null) {
            // The item adapters append copies to this section object, and closeView puts it back
            // at the same index before saving.
            section = RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex);
        } else {
            section = menu.sections.get(sectionIndex);
        }
        mRecyclerView = findViewById(R.id.other_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        // With a super section id, rows cover every section of every super section, each tagged
        // with the intent's superSectionId. Otherwise they cover the top-level sections, each with
        // its own superSectionId.
        if (superSectionId != null) {
            // super section
            for (RDSuperSection superSection : menu.superSections) {
                // The loop variable shadows the field, so the target section chosen above is left
                // unchanged.
                for (Section section : superSection.sections) {
                    RDSectionRow row = new RDSectionRow();
                    row.sectionKey = section.sectionId;
                    row.superSectionKey = superSectionId;
                    // This is a new list holding the same Item objects, so adding to a row's list
                    // does not change the section's list.
                    row.items = new ArrayList<>();
                    row.title = section.sectionName;

                    for (Item item : section.items) {
                        row.items.add(item);
                    }

                    sectionRows.add(row);
                }
            }

        } else {

            for (Section section : menu.sections) {
                RDSectionRow row = new RDSectionRow();
                row.sectionKey = section.sectionId;
                row.superSectionKey = section.superSectionId;
                row.items = new ArrayList<>();
                row.title = section.sectionName;

                for (Item item : section.items) {
                    row.items.add(item);
                }

                sectionRows.add(row);
            }
        }

        mAdapter = new RDOtherItemsGroupAdapter(this, sectionRows, section);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The group adapter calls this after an item pick, so the screen closes right after the first
     * copied item.
     */
    public void updateSectionAddOnsExclusions() {
        isChanged = true;
        closeView();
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
        // Back navigation goes through closeView, so leaving this way still saves and broadcasts
        // when isChanged is set.
        closeView();
    }

    /**
     * Saves the edited section and notifies receivers only if something changed, and in every case
     * finishes the activity.
     */
    private void closeView() {
        if (isChanged) {
            System.out.println(section);
            Intent intent = new Intent("updateMenu");
            // The JSON holds the section with its appended item copies. It is sent as the
            // "section" extra so receivers can rebuild the section without rereading the file.
            String sectionAsString = new Gson().toJson(section);
            if (superSectionId != null) {
                RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.set(sectionIndex, section);
            } else {
                menu.sections.set(sectionIndex, section);
            }
            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
            intent.putExtra("section", sectionAsString);
            intent.putExtra("sectionIndex", sectionIndex);
            // Receivers can tell a super-section edit from a top-level one by whether this extra
            // is present.
            if (superSectionId != null)
                intent.putExtra("superSectionId", superSectionId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        this.finish();
    }

    @Override
    public void onItemClick(int position) {

    }
}
