/*
 * Shows the add-on groups of a section passed in as JSON, one row per group, so the user can tick
 * which groups apply to the item named by itemKey. The adapter edits the section's exclusion lists
 * in place and calls updateSectionAddOnsExclusions to mark a change. On back, a changed section is
 * sent as JSON in an "updateSectionExlusions" local broadcast, together with superSectionId when
 * present.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddItem;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.models.AddOn;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;

public class RDItemSectionsExcludeActivity extends AppCompatActivity implements RDItemSectionsExcludeAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private RDItemSectionsExcludeAdapter mAdapter;
    private Section section;
    private String superSectionId;
    public ArrayList<AddOn> addOns = new ArrayList<>();
    private String itemKey;

    /**
     * Set only through updateSectionAddOnsExclusions; onBackPressed broadcasts only when it is
     * true.
     */
    private Boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_sections_exclude);

        ViewGroup rootView = findViewById(R.id.root);
        ImageView imageView = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);
        BlurView blurView = findViewById(R.id.blurView);

        final Drawable windowBackground = getWindow().getDecorView().getBackground();
        float radius = 15f;

        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();

        // The section extra must be present, because the adapter reads the section's addOns list
        // as soon as it is built.
        section = gson.fromJson(getIntent().getStringExtra("section"), Section.class);
        // getExtras() returns null when the intent has no extras, so this line needs the intent to
        // carry at least one.
        itemKey = getIntent().getExtras().getString("itemKey");
        superSectionId = getIntent().getStringExtra("superSectionId");

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(RDItemSectionsExcludeActivity.this));

        mAdapter = new RDItemSectionsExcludeAdapter(RDItemSectionsExcludeActivity.this, section, itemKey);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDItemSectionsExcludeActivity.this);

        Button close_button = findViewById(R.id.close_button);
        // Closing this way finishes without the broadcast that back sends.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void updateSectionAddOnsExclusions(){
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

    /**
     * The serialised section includes every exclusion toggled in the adapter, since the adapter
     * changed this same Section object.
     */
    @Override
    public void onBackPressed() {
        if(isChanged) {
            System.out.println(section);

            Intent local = new Intent("updateSectionExlusions");
            Gson gson = new Gson();
            String sectionString = gson.toJson(section);
            if(superSectionId != null)
                local.putExtra("superSectionId", superSectionId);
            local.putExtra("section", sectionString);
            LocalBroadcastManager.getInstance(this).sendBroadcast(local);
        }
        finish();
    }

    /**
     * Row taps are handled in the adapter's view holder; this listener just has to be set, because
     * the holder toggles rows on a row tap only while a listener exists.
     */
    @Override
    public void onItemClick(int position) {

    }

}
