/*
 * Shows a list of add-on groups over a blurred screenshot of the previous screen, so that the
 * groups can be changed for a section, an item or an item variant. All of its input comes from
 * JSON extras, and which of those are present decides which adapter constructor is used.
 * updateSectionAddOnsExclusions only sets a flag. When back is pressed with that flag set, the
 * section, any item and variant, and the type are sent as JSON in a local broadcast named
 * "updateAddOnGroupFromOther". The close button finishes without sending anything.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddSection;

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

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Variant;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;

public class RDOtherAddOnGroupsActivity extends AppCompatActivity implements  RDOtherAddOnGroupsAdapter.OnItemClickListener {

    private RDOtherAddOnGroupsAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public ArrayList<AddOn> addOns = new ArrayList<>();
    private ArrayList<AddOnGroup> addOnGroups = new ArrayList<>();

    /**
     * Parsed from the extras and handed to the adapter; these same objects are sent as JSON in the
     * back-press broadcast.
     */
    private Section section;
    private Item item;
    private Variant variant;
    private String type;

    /**
     * Set only by updateSectionAddOnsExclusions; without it, back sends no broadcast.
     */
    private Boolean isChanged = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_add_on_groups);


        ViewGroup root = findViewById(R.id.root);
        ImageView imageView = findViewById(R.id.image_view);
        // The stored screenshot fills the image view under the blur, so this screen looks like an
        // overlay on the one before.
        RDFileManager.loadScreenShotFromStorage(
                getApplicationContext(),
                imageView);
        BlurView blurView = findViewById(R.id.blurView);

        float radius = 15f;

        // Drawable drawn at the start of each blurred frame
        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // The blur is drawn from root at radius 15; with auto update off it is not redrawn on
        // every frame.
        blurView.setupWith(root)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();
        section = gson.fromJson(getIntent().getStringExtra("section"), Section.class);
        // Unlike the other extras, the "type" read needs the intent to have extras, or it fails.
        type = getIntent().getExtras().getString("type");

        // The groups arrive wrapped in a Section's JSON, and only its addOns list is used. This
        // extra must be present, since the parsed Section is dereferenced.
        addOnGroups = gson.fromJson(getIntent().getStringExtra("addOnGroups"), Section.class).addOns;

        // A missing item or variant extra leaves that field null, and the adapter choice below
        // depends on this.
        item = gson.fromJson(getIntent().getStringExtra("item"), Item.class);
        variant = gson.fromJson(getIntent().getStringExtra("variant"), Variant.class);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The most specific constructor wins: a variant extra uses the variant constructor, which
        // also takes the item. Otherwise an item uses the item constructor, and with neither the
        // list is for the section alone.
        if (variant != null) {
            mAdapter = new RDOtherAddOnGroupsAdapter(this , addOnGroups, section, item, variant, type);
        } else if (item != null) {
            mAdapter = new RDOtherAddOnGroupsAdapter(this, addOnGroups, section, item, type);
        } else {
            mAdapter = new RDOtherAddOnGroupsAdapter(this, addOnGroups, section, type);
        }

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDOtherAddOnGroupsActivity.this);

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(int position) {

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
        if (isChanged) {
            System.out.println(section);
            Intent intent = new Intent("updateAddOnGroupFromOther");

            Gson gson = new Gson();
            // The section is always included; item and variant are added only when they were
            // given.
            String section_json = gson.toJson(section);
            if (item!=null) {
                intent.putExtra("item", gson.toJson(item));
            }
            if (variant!=null) {
                intent.putExtra("variant", gson.toJson(variant));
            }
            intent.putExtra("section", section_json);
            intent.putExtra("type", type);

            // The broadcast stays inside the app, and it is sent before the screen finishes.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }

}
