/*
 * Shows a store's menu super sections as a checklist of load-shedding exclusions and hands the
 * edited store back on leaving. The store arrives as JSON in the "store" extra and becomes one
 * object shared with the adapter through mAdapter.store. Checkbox toggles in the adapter flip
 * flags on that object and mark it dirty through updateSectionAddOnsExclusions, and the
 * "updateLoadSheddingSuperExcl" receiver swaps in a whole new store. On back, a dirty store is
 * saved and broadcast as "updateLoadShedding" before the screen finishes. Both receivers are
 * registered in onCreate and unregistered in onDestroy.
 */
package com.valtavia.e2me.BackOffice.Load_shedding.SuperSections;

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
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.google.gson.Gson;

public class RDLoadSheddingSuperExclActivity extends AppCompatActivity implements RDLoadSheddingSuperExclAdapter.OnItemClickListener {


    private RecyclerView mRecyclerView;
    private RDLoadSheddingSuperExclAdapter mAdapter;
    private RDStore store;
    /**
     * Dirty flag set by checkbox toggles and by the updateLoadSheddingSuperExcl receiver; only
     * when it is true does back save and broadcast.
     */
    private Boolean isChanged = false;
    /**
     * Read from the "superSectionIndex" extra, 0 when the extra is absent.
     */
    private int superSectionIndex ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_sections_exclude);

        TextView title = findViewById(R.id.title);
        title.setText("Super Section Exclusions");

        Gson gson = new Gson();
        String storeJson = getIntent().getStringExtra("store");
        // The caller must pass the store JSON in the "store" extra, since store.menu is read right
        // after parsing.
        store = gson.fromJson(storeJson, RDStore.class);
        superSectionIndex = getIntent().getIntExtra("superSectionIndex",0);

        // With no menu, the fetch starts here and the list stays empty (getItemCount returns 0)
        // until the "fetchSuperSectionStoreMenuWithKey" broadcast it sends fills it in.
        if(store.menu == null){
            Menu.fetchSuperSectionUserMenuWithKey(store , RDLoadSheddingSuperExclActivity.this ,true);
        }

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same store object, so its checkbox toggles change the menu that
        // onBackPressed later saves.
        mAdapter = new RDLoadSheddingSuperExclAdapter(RDLoadSheddingSuperExclActivity.this , store);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDLoadSheddingSuperExclActivity.this);

        // Action strings must match the senders exactly; both registrations are undone in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateLoadSheddingSuperExcl, new IntentFilter("updateLoadSheddingSuperExcl"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchSuperSectionUserMenuWithKey, new IntentFilter("fetchSuperSectionStoreMenuWithKey"));

    }

    /**
     * Left empty on purpose: the adapter opens the sections screen only when a listener is set, so
     * this registration still enables row taps.
     */
    @Override
    public void onItemClick(int position) {

    }

    /**
     * The toggle has already changed the shared store, so this only marks it for saving.
     */
    public void updateSectionAddOnsExclusions(){
        isChanged = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchSuperSectionUserMenuWithKey);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateLoadSheddingSuperExcl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // With no change, back just finishes without saving or broadcasting.
        if (isChanged){

            // Saved under the single menu key when it is set, as the menu editors save.
            Menu.saveDBMenu(this,store.menu,getString(R.string.singleMenuKey).length() > 0 ? getString(R.string.singleMenuKey) : store.key);

            // Builds a label of excluded names, each followed by a space. The loop breaks once
            // count passes 3 after an append, so at most five names are kept. For excluded A and B
            // the label is "A B ...". For seven excluded, A to E are kept and the loop stops.
            String txt = "";
            int count  = 0;
            for (RDSuperSection superSection : store.menu.superSections){

                if (!superSection.isLoadSheddingExc)
                    continue;

                txt = txt + superSection.superSectionName + " ";
                if (count>3){
                    break;
                }
                 count++;
            }
            // "..." is added whenever any name was found, not only when the list was cut. With no
            // exclusions the label stays "".
            if (txt.length()>0){
                txt = txt + "...";
            }

            // Sends the whole store as JSON, the summary text as its load-shedding label, to
            // "updateLoadShedding" listeners.
            store.tradingHours.loadSheddingLabelTxt = txt;
            Intent exclusionUpdateBroadcast = new Intent("updateLoadShedding");
            Gson gson = new Gson();
            String storeJson = gson.toJson(store);
            exclusionUpdateBroadcast.putExtra("store",storeJson);
            exclusionUpdateBroadcast.putExtra("txt",txt);
            LocalBroadcastManager.getInstance(this).sendBroadcast(exclusionUpdateBroadcast);

        }
        // Closes through finish, so super.onBackPressed is never called.
        super.finish();

    }


    /**
     * Ignores the intent's extras and takes the menu from RDFileManager's stored copy, then
     * redraws the list.
     */
    private BroadcastReceiver fetchSuperSectionUserMenuWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Menu menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            store.menu = menu;
            mAdapter.store = store;
            mAdapter.notifyDataSetChanged();

        }
    };

    private BroadcastReceiver updateLoadSheddingSuperExcl = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson= new Gson();

            String storeJson = intent.getStringExtra("store");
            // The local store shadows the field; the next line replaces the field with this
            // freshly parsed object. The sections screen's edits in it make back save the menu.
            RDStore store = gson.fromJson(storeJson, RDStore.class);

            RDLoadSheddingSuperExclActivity.this.store = store;
            isChanged = true;

            // The adapter must point at the new object too. Otherwise later toggles would edit the
            // old store while back saves and broadcasts this one.
            mAdapter.store = store;
            mAdapter.notifyDataSetChanged();
        }
    };

}
