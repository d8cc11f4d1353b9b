/*
 * Shows the store back office: a blurred backdrop built from a stored screenshot, with a list of
 * editing sections over it. The list stays hidden behind a progress spinner until a
 * "fetchStoreWithKey" local broadcast delivers the store as JSON. The store is then kept in a
 * field and passed as JSON to whichever editor screen a row opens. Edits from those screens come
 * back through the "hasChanged" broadcast and set a dirty flag. On close, the store is saved if
 * that flag is set, "refreshStores" is broadcast, and the activity finishes.
 */
package com.valtavia.e2me.BackOffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSuperSection.RDAddSuperSectionActivity;
import com.valtavia.e2me.EditMenu.Banner.RDAddBannerActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPromotionActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;

public class RDBackOfficeActivity extends AppCompatActivity implements RDBackOfficeAdapter.OnItemClickListener{

    private RecyclerView mRecyclerView;
    private RDBackOfficeAdapter mAdapter;
    /**
     * Row labels, in display order. The same list object is handed to the adapter, so changes made
     * here change the rows. Row clicks are matched on these labels, not on their positions.
     */
    private ArrayList<String> items;
    /**
     * Dirty flag that decides whether closeView saves the store. Either receiver can set it, and
     * nothing in this class clears it.
     */
    private boolean isChanged;
    /**
     * Latest store, as parsed from a broadcast. It stays unset until the first broadcast arrives
     * with a parsable "store" extra.
     */
    private RDStore store;
    private ProgressBar progress_circle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_office);

        final ViewGroup root = findViewById(R.id.root);
        ImageView image_view = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), image_view);
        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground = getWindow().getDecorView().getBackground();
        // Blurs the root content once with radius 15. Auto update is off, so the blur is not
        // redrawn as the content changes.
        blurView.setupWith(root)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();

        items.add("Store Details");
        items.add("Images");
        items.add("Users");
        items.add("Promotions");
        items.add("Payments");
        items.add("Times");
        items.add("Banner");
        items.add("Menu");

        // The adapter keeps a reference to items rather than its own list, so the
        // Menu-to-Inventory swap in the receiver changes the adapter's data directly.
        mAdapter = new RDBackOfficeAdapter(RDBackOfficeActivity.this,items);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDBackOfficeActivity.this);
        // Both receivers are registered before the fetch below is started, so the reply can be
        // received; onDestroy unregisters them.
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreWithKey, new IntentFilter("fetchStoreWithKey"));
        LocalBroadcastManager.getInstance(this).registerReceiver(hasChanged, new IntentFilter("hasChanged"));

        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        RDStore.fetchStoreWithKey(getApplicationContext(),user.storeKey);
        // The list stays hidden and the spinner shows until fetchStoreWithKey replies, because the
        // rows need the store to act on.
        mRecyclerView.setVisibility(View.GONE);
        progress_circle = findViewById(R.id.progress_circle);
        progress_circle.setVisibility(View.VISIBLE);

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });
    }

    /**
     * Handles the store fetch reply: it shows the list, hides the spinner, takes the parsed store
     * and adjusts the last row to the store type.
     */
    private BroadcastReceiver fetchStoreWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mRecyclerView.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            RDStore localStore = gson.fromJson(intent.getStringExtra("store"), RDStore.class);
            boolean hasChanged = intent.getBooleanExtra("hasChanged", false);
            // This local shadows the field of the same name, which is why the assignment below
            // names the outer instance explicitly.
            boolean isChanged = intent.getBooleanExtra("isChanged", false);
            if (hasChanged || isChanged) {
                RDBackOfficeActivity.this.isChanged = true;
            }
            progress_circle.setVisibility(View.GONE);
            // A missing or unparsable payload leaves the previous store in place instead of
            // clearing it.
            if (localStore != null) { store = localStore;}

            // Restaurants and HomeCooked keep the eight default rows. For any other type, a
            // trailing "Menu" (index 7 of 8) is removed and "Inventory" is appended in its place,
            // so the list still has eight rows.
            if (store.type.equals(RDStore.StoreType.Restaurants) || store.type.equals(RDStore.StoreType.HomeCooked)) {

            } else {

                // Non-food stores edit an inventory instead of a menu
                if (items.get(items.size()-1).equals("Menu")) {
                    items.remove(items.size()-1);
                }

                items.add("Inventory");

            }
        }

    };


    @Override
    public void onItemClick(int position) {

        // The handler branches on the label, so "Menu" and "Inventory" reach the same editor
        // whichever one the store type produced.
        String itemString = items.get(position);
        if (itemString.equals("Times")) {
            Intent intent = new Intent(this, RDStoreTimesActivity.class);
            Gson gson = new Gson();
            intent.putExtra("store",gson.toJson(store));
            startActivity(intent);

        } else if (itemString.equals("Payments")) {
            RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
            String singleMenuKey = getApplicationContext().getString(R.string.singleMenuKey);
            // The accountant payments screen opens only when the singleMenuKey string resource is
            // non-empty and the user is an Owner or an Accountant. For example, an empty resource
            // sends even an Owner to the monthly payments screen, with their storeKey.
            if (singleMenuKey != null && singleMenuKey.length() > 0 && (user.type.equals(RDUser.UserType.Owner) ||  user.type.equals(RDUser.UserType.Accountant))) {
                Intent intent = new Intent(this, RDAccountantPaymentsActivity.class);
                intent.putExtra("type","StoreTracking");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, RDMonthlyPaymentsActivity.class);
                intent.putExtra("type","StoreTracking");
                intent.putExtra("storeKey",user.storeKey);
                startActivity(intent);
            }


        } else if (itemString.equals("Promotions")) {
            Intent intent = new Intent(this, RDPromotionActivity.class);
            Gson gson = new Gson();
            intent.putExtra("store",gson.toJson(store));
            startActivity(intent);
        } else if (itemString.equals("Users")) {

                Intent intent = new Intent(getApplicationContext(), RDStoreUsersActivity.class);
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                startActivity(intent);

        } else if (itemString.equals("Images")) {

            Intent intent = new Intent(getApplicationContext(), RDStoreImagesActivity.class);
            Gson gson = new Gson();
            intent.putExtra("store", gson.toJson(store));
            startActivity(intent);

        } else if (itemString.equals("Store Details")) {

            Intent intent = new Intent(getApplicationContext(), RDStoreDetailsActivity.class);
            Gson gson = new Gson();
            intent.putExtra("store", gson.toJson(store));
            startActivity(intent);

        } else if (itemString.equals("Banner")) {

            Intent intent = new Intent(getApplicationContext(), RDAddBannerActivity.class);
            Gson gson = new Gson();
            intent.putExtra("store", gson.toJson(store));
            startActivity(intent);

        } else if (itemString.equals("Menu") || itemString.equals("Inventory")) {

            // Stores that have super sections open the super-section editor; all others go
            // straight to the section editor.
            if (store.hasSuperSections) {
                Intent intent = new Intent(getApplicationContext(), RDAddSuperSectionActivity.class);
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), RDAddSectionActivity.class);
                Gson gson = new Gson();
                intent.putExtra("store", gson.toJson(store));
                startActivity(intent);
            }

        }

    }

    /**
     * Any "hasChanged" broadcast marks the store dirty, even one without a store payload. The
     * store is replaced only when the payload parses.
     */
    private BroadcastReceiver hasChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged = true;
            Gson gson = new Gson();
            RDStore localStore = gson.fromJson(intent.getStringExtra("store"), RDStore.class);
            if (localStore != null) {store = localStore;}
        }
    };

    @Override
    public void onBackPressed () {
        closeView();
    }

    /**
     * Both the close button and back press end here. The save happens only when the store is
     * dirty, but "refreshStores" is sent every time before finishing.
     */
    private void closeView() {
        if (isChanged) {
            RDStore.saveDBStore(RDBackOfficeActivity.this,store);
        }
        Intent intent = new Intent("refreshStores");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hasChanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreWithKey);
    }
}
