/*
 * Lets the user mark which sections of a store's menu are excluded from load shedding, either
 * within one super section or across the plain section list, and opens item-level exclusions for
 * each section. onCreate decodes the store and super section from JSON extras and picks the list
 * to show. It also registers two local receivers that stay active until onDestroy: one takes an
 * edited section back from the item screen, the other fills in a menu that was missing. On back,
 * if anything changed, a label of excluded names is rebuilt and the whole store is broadcast as
 * JSON. The broadcast action depends on whether the store uses super sections.
 */
package com.valtavia.e2me.BackOffice.Load_shedding.Sections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RDLoadSheddingSectionExclActivity extends AppCompatActivity implements RDLoadSheddingSectionExclAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private RDLoadSheddingSectionExclAdapter mAdapter;
    public RDSuperSection superSection;
    private RDStore store;
    private int superSectionIndex;
    /**
     * Set by the adapter's checkbox callback and by the item-exclusion receiver; onBackPressed
     * saves and broadcasts only when it is true.
     */
    private Boolean isChanged= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_sections_exclude);
        TextView textView = findViewById(R.id.title);
        textView.setText("Section Exclusions");


        Gson gson = new Gson();
        store = gson.fromJson(getIntent().getStringExtra("store"), RDStore.class);
        superSectionIndex = getIntent().getIntExtra("superSectionIndex", 0);
        superSection = gson.fromJson(getIntent().getStringExtra("superSection"), RDSuperSection.class);

        // With no menu, or a menu lacking both section lists, Menu.fetchSectionUserMenuWithKey is
        // asked for it. The list shown starts empty and is filled when a
        // fetchSectionStoreMenuWithKey broadcast arrives.
        if(store.menu == null
                || ( store.menu.sections == null && store.menu.superSections == null)){
            Menu.fetchSectionUserMenuWithKey(store.key,this,true);
        }

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Chooses the backing list: the super section's sections, else the menu's sections, else
        // an empty placeholder. The adapter holds the chosen list itself, so the receiver's set()
        // calls replace entries in the same list the rows read.
        if(store.hasSuperSections){
            mAdapter = new RDLoadSheddingSectionExclAdapter(this, superSection.sections);
        }else{
            if(store.menu != null && store.menu.sections != null){
                mAdapter = new RDLoadSheddingSectionExclAdapter(this, store.menu.sections);
            }else{
                ArrayList<Section> sections = new ArrayList<Section>();
                mAdapter = new RDLoadSheddingSectionExclAdapter(this, sections);
            }

        }

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Both receivers are registered here and removed in onDestroy, so they only act while this
        // screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateLoadSheddingItemExcl,
                new IntentFilter("updateLoadSheddingItemExcl"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchSectionStoreMenuWithKey,
                new IntentFilter("fetchSectionStoreMenuWithKey"));

    }
    public void updateSectionAddOnsExclusions(){
        isChanged = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchSectionStoreMenuWithKey);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateLoadSheddingItemExcl);
    }

    private BroadcastReceiver updateLoadSheddingItemExcl = new BroadcastReceiver() {
        public void onReceive(final Context context, Intent intent) {
            Gson gson = new Gson();
            // The section arrives as a fresh Gson copy and replaces the entry at sectionIndex.
            // That index is the adapter position the item screen was opened with.
            final Section section = gson.fromJson(intent.getStringExtra("section"), Section.class);
            int sectionIndex = intent.getIntExtra("sectionIndex", 0);
            // This label does not survive a back press. The receiver also sets isChanged, so
            // onBackPressed recomputes the label from section or super-section flags and
            // overwrites it.
            store.tradingHours.loadSheddingLabelTxt = intent.getStringExtra("txt");
            if(store.hasSuperSections){
                superSection.sections.set(sectionIndex,section);
            }else{
                store.menu.sections.set(sectionIndex,section);
            }
            isChanged = true;
        }
    };
    private BroadcastReceiver fetchSectionStoreMenuWithKey = new BroadcastReceiver() {
        public void onReceive(final Context context, Intent intent) {
            Gson gson = new Gson();
            final Menu menu = gson.fromJson(intent.getStringExtra("menu"), Menu.class);
            store.menu = menu;
            // With super sections the adapter shows the super section's own list, so the fetched
            // menu is stored but the rows are left as they are.
            if(!store.hasSuperSections){
                mAdapter.mSections = store.menu.sections;
                mAdapter.notifyDataSetChanged();
            }

        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        if(isChanged){
            String txt = "";
            if(store.hasSuperSections == false){
                // Passes the edited menu and store key to Menu.saveDBMenu before the label is
                // built and the store is broadcast.
                Menu.saveDBMenu(this,store.menu,store.key);
                // Uses the same five-name cap as the item screen: the break follows the fifth
                // excluded name, and "..." is appended whenever any name was added.
                int i = 0;
                for(Section section :store.menu.sections){
                    if(section.isLoadSheddingExc){
                        txt += section.sectionName + " ";
                        if(i > 3){
                            break;
                        }
                        i+=1;
                    }
                }
                if(txt.length()>0){
                    txt += "...";
                }
                store.tradingHours.loadSheddingLabelTxt = txt;

                Intent intent = new Intent("updateLoadShedding");
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            }else{
                Intent intent = new Intent("updateLoadSheddingSuperExcl");
                Gson gson = new Gson();
                // Writes the edited super section back into the menu first, so the label loop and
                // the broadcast store both see its new flags. Inside the loop, superSection names
                // each list element and shadows the field.
                store.menu.superSections.set(superSectionIndex,superSection);
                int i = 0;
                for(RDSuperSection superSection :store.menu.superSections){
                    if(superSection.isLoadSheddingExc){
                        txt += superSection.superSectionName + " ";
                        if(i > 3){
                            break;
                        }
                        i+=1;
                    }
                }
                if(txt.length()>0){
                    txt += "...";
                }
                store.tradingHours.loadSheddingLabelTxt = txt;
                intent.putExtra("store", gson.toJson(store));
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }

        }

        // Runs on every back press; without changes nothing is saved or broadcast.
        finish();
    }
    @Override
    public void onItemClick(int position) {

    }
}
