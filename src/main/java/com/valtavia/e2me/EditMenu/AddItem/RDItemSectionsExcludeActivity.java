/*
 * Lets the user choose which of a section's add-on groups apply to one item. The section arrives
 * as JSON and the item key as an extra. The adapter edits the exclusion lists of this activity's
 * section object and calls updateSectionAddOnsExclusions() to mark it changed. On back, a changed
 * section is serialized and sent in an "updateSectionExlusions" local broadcast, with
 * superSectionId when present, before the activity finishes.
 */
package com.valtavia.e2me.EditMenu.AddItem;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.models.AddOn;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RDItemSectionsExcludeActivity extends AppCompatActivity implements RDItemSectionsExcludeAdapter.OnItemClickListener {
    private RDItemSectionsExcludeAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Section section;
    private String itemKey, superSectionId;
    private Boolean isChanged = false;

    public ArrayList<AddOn> addOns = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_sections_exclude);

        Gson mGson = new Gson();
        section = mGson.fromJson(getIntent().getStringExtra("section"), Section.class);
        // getExtras() is null when the intent has no extras at all.
        itemKey = getIntent().getExtras().getString("itemKey");

        superSectionId =getIntent().getStringExtra("superSectionId");

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RDItemSectionsExcludeAdapter(RDItemSectionsExcludeActivity.this, section, itemKey);
        mRecyclerView.setAdapter(mAdapter);
        // Setting a listener also turns on row taps, because the adapter's row handler does
        // nothing while no listener is set.
        mAdapter.setOnItemClickListener(RDItemSectionsExcludeActivity.this);

    }


    @Override
    public void onItemClick(int position) {


    }

    /**
     * Called by the adapter after each toggle; it only sets the flag that onBackPressed checks.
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
        // Without changes nothing is broadcast, and the caller's section stays as it was.
        if (isChanged) {
            System.out.println(section);

            Intent intent = new Intent("updateSectionExlusions");
            Gson mGson = new Gson();
            String json = mGson.toJson(section);
            if (superSectionId != null) {
                intent.putExtra("superSectionId", superSectionId);
            }

            intent.putExtra("section", json);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
