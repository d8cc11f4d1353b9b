/*
 * Lists add-on groups passed in as JSON for a section, and optionally for an item and a variant
 * within it, then reports changes by local broadcast when the user goes back. The extras
 * "section", "addOnGroups", "item" and "variant" are decoded with Gson, and which of them are
 * present decides the adapter constructor. Calling updateSectionAddOnsExclusions marks a change.
 * Only after that does onBackPressed broadcast "updateAddOnGroupFromOther" with the section, the
 * type, and whichever of item and variant were given.
 */
package com.valtavia.e2me.EditMenu.AddSection;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Variant;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RDOtherAddOnGroupsActivity extends AppCompatActivity implements RDOtherAddOnGroupsAdapter.OnItemClickListener{
    private RecyclerView mRecyclerView;
    private RDOtherAddOnGroupsAdapter mAdapter;
    private Section section;
    private Item item;
    private Variant variant;
    private String type;
    private Boolean isChanged = false;
    public  ArrayList<AddOn> addOns = new ArrayList<>();
    private ArrayList<AddOnGroup> addOnGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_add_on_groups);

        Gson gson = new Gson();
        section = gson.fromJson(getIntent().getStringExtra("section"), Section.class);
        type = getIntent().getExtras().getString("type");
        // The "addOnGroups" extra is parsed as a Section and only its addOns list is kept, so that
        // extra must be JSON in Section form.
        addOnGroups = gson.fromJson(getIntent().getStringExtra("addOnGroups"), Section.class).addOns;
        item = gson.fromJson(getIntent().getStringExtra("item"), Item.class);
        variant = gson.fromJson(getIntent().getStringExtra("variant"), Variant.class);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The most specific object present wins: a variant uses the variant constructor together
        // with its item, otherwise an item is used, otherwise the section alone.
        if (variant != null) {
            mAdapter = new RDOtherAddOnGroupsAdapter(this, addOnGroups, section, item, variant, type);
        } else if (item != null) {
            mAdapter = new RDOtherAddOnGroupsAdapter(this, addOnGroups, section, item, type);
        } else {
            mAdapter = new RDOtherAddOnGroupsAdapter(this, addOnGroups, section, type);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDOtherAddOnGroupsActivity.this);
    }
    @Override
    public void onItemClick(int position) {

    }
    /**
     * Sets the only flag that makes onBackPressed broadcast, and nothing in this class clears it.
     */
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
        // With no recorded change, going back just closes the screen and sends nothing. The
        // section, item and variant sent are the same objects decoded in onCreate and given to the
        // adapter.
        if (isChanged) {
            System.out.println(section);
            Intent intent = new Intent("updateAddOnGroupFromOther");
            Gson gson = new Gson();
            String sectionJson = gson.toJson(section);

            if (item != null) {
                intent.putExtra("item", gson.toJson(item));
            }

            if (variant != null) {
                intent.putExtra("variant", gson.toJson(variant));
            }

            intent.putExtra("section", sectionJson);
            intent.putExtra("type", type);

            LocalBroadcastManager.getInstance(RDOtherAddOnGroupsActivity.this).sendBroadcast(intent);
        }
        finish();
    }
}
