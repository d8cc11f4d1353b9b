/*
 * Lets the user pick the section a banner should link to. onCreate reads the stored menu, takes
 * the banner's position from the intent extra "index" (0 if absent), and fills a list with either
 * the menu's own sections or, when there are none, every section of every super section. A row tap
 * in RDBannerSectionIdAdapter calls updateBannerSectionId. That method copies the section's ids
 * onto the banner, writes the menu back, broadcasts "updateBanners" locally and closes the screen.
 * The background is a stored screenshot shown behind a blur view.
 */
package com.valtavia.e2me.EditMenu.Banner;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;

public class RDBannerSectionIdActivity extends AppCompatActivity implements RDBannerSectionIdAdapter.OnItemClickListener {

    private RDBannerSectionIdAdapter mAdapter;
    /**
     * Set only by updateBannerSectionId; onBackPressed reads it to decide whether to save and
     * broadcast again before closing.
     */
    private Boolean isChanged = false;
    private Menu menu;
    /**
     * After onCreate this is the same list object as menu.banners, so changing one of its elements
     * changes the menu that writeStoreMenu saves.
     */
    public ArrayList<RDBanner> banners = new ArrayList<>();
    /**
     * Position in banners of the banner being edited; banners.get(index) in updateBannerSectionId
     * needs it to be within 0..size-1.
     */
    private int index;
    private RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_add_on_groups);
        ViewGroup rootView = findViewById(R.id.root);
        ImageView backgroundImageView = findViewById(R.id.image_view);
        // Draws the saved screenshot into the background image view, which sits under the blur
        // view inside rootView.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(),backgroundImageView);

        BlurView topBlurView = findViewById(R.id.blurView);
        // Optional:
        // Set drawable to draw in the beginning of each blurred frame.
        // Can be used in case your layout has a lot of transparent space and your content
        // gets a too low alpha value after blur is applied.
        float radius = 15f;

        // Used as the frame clear drawable, painted at the start of each blurred frame so
        // transparent areas are not blurred to near-invisible.
        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // Auto update is off, so the blur is not redrawn on each frame as the views under it
        // change.
        topBlurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);



        Gson gson = new Gson();
        // The whole menu is kept in this field because updateBannerSectionId and onBackPressed
        // write this same object back to storage.
        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        banners = menu.banners;
        Intent intent = getIntent();
        index = intent.getIntExtra("index",0);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A non-empty sections list is shown as it is. Otherwise the super sections are flattened
        // in order. For example, super sections holding 2 and 3 sections give 5 rows.
        if(menu.sections != null && menu.sections.size() > 0){
            mAdapter = new RDBannerSectionIdAdapter(RDBannerSectionIdActivity.this,menu.sections);
        }else{
            ArrayList<Section> totalSection = new ArrayList<>();
            for(RDSuperSection superSection : menu.superSections){
                ArrayList<Section> sections = superSection.sections;
                for(Section section : sections){
                    // Stamps the owning super section's id on each section so
                    // updateBannerSectionId can copy it to the banner. These are the menu's own
                    // Section objects, so the stamp is also saved with the menu.
                    section.superSectionId = superSection.superSectionId;
                    totalSection.add(section);
                }
            }
            mAdapter = new RDBannerSectionIdAdapter(RDBannerSectionIdActivity.this,totalSection);
        }
        TextView tvTitle = findViewById(R.id.menu);
        tvTitle.setText("Link Section to Banner");
        mRecyclerView.setAdapter(mAdapter);
        // Row taps are handled inside the adapter, which calls updateBannerSectionId on this
        // activity directly, so onItemClick is not on that path.
        mAdapter.setOnItemClickListener(RDBannerSectionIdActivity.this);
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
    /**
     * Called by the adapter with the tapped section. It sets both ids on the banner at index,
     * saves the whole menu, notifies listeners and finishes, so one tap ends the screen.
     */
    public void updateBannerSectionId(Section section){
        isChanged = true;
        RDBanner banner = banners.get(index);
        banner.sectionId = section.sectionId;
        banner.superSectionId = section.superSectionId;
        RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
        // Local broadcast with the action "updateBanners", so receivers registered for that action
        // in this app can reload the banners from storage.
        Intent intent = new Intent("updateBanners");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        finish();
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
        // Back press saves and broadcasts only if a section was picked, then finishes either way
        // without calling the superclass handler.
        if(isChanged){
            RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
            Intent intent = new Intent("updateBanners");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
        finish();
    }

}
