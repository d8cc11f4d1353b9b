/*
 * Lists, adds, reorders and deletes the sections of a store menu: either the flat list on the menu
 * or the list inside one super section. onCreate reads the store, super section and index from
 * JSON intent extras, then loads the menu from the local file or from a Firebase listener, and
 * addAdapter builds the adapter and drag helper. While the screen is open, the "updateMenu"
 * broadcast and updateItems keep the file and the adapter in step. On close or back press,
 * closeView saves and broadcasts only if isChanged is set, then finishes. Delete confirmation goes
 * through an embedded alert fragment that is hidden right after it is added.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddSection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertDeletItemFrag;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.UUID;

@SuppressWarnings("ALL")
public class RDAddSectionActivity extends AppCompatActivity implements RDAddSectionAdapter.OnItemClickListener, StartDragListener, AlertDeletItemFrag.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressCircle;
    /**
     * Null until addAdapter runs. The button handlers check it because the Firebase path builds
     * the adapter later.
     */
    private RDAddSectionAdapter mAdapter;
    private Button add_section_button;
    private View add_section_backing;

    private RDStore store;
    /**
     * Set in onCreate from a non-empty singleMenuKey resource, otherwise from store.key. Both the
     * fetch and the save use this key.
     */
    private String menuKey;
    private RDSuperSection superSection;
    private Button close_button;
    private Button edit_button;
    private ItemTouchHelper touchHelper;
    private AlertDeletItemFrag alertDeletItemFrag;
    /**
     * Mirrored into the adapter's isEditing by the edit button.
     */
    private Boolean isEditing= false;
    /**
     * Position of the edited super section in menu.superSections. It defaults to 0 when the intent
     * has no such extra.
     */
    private int superSectionIndex;

    /**
     * Set by any edit or received broadcast. closeView writes and broadcasts only when it is true,
     * so opening and closing with no change saves nothing.
     */
    private boolean isChanged;
    /**
     * Read from file only when editMenu is set, otherwise filled by the Firebase fetch. In the
     * super-section path it can stay null until closeView reads the file.
     */
    private Menu menu;
    private boolean editMenu;
    private DatabaseReference mDatabaseRef;
    /**
     * Static, so it is shared by every instance of this activity. onDestroy detaches whatever
     * listener it holds from Menus/<menuKey>.
     */
    private static ValueEventListener handleMenuListner;

    /**
     * Handles the "updateMenu" local broadcast by re-reading the menu from file and pointing the
     * adapter at it. updateItems sends this broadcast too, so this screen also receives its own
     * updates.
     */
    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receiving the broadcast counts as a change, so closeView will save.
            isChanged = true;
            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            mAdapter.mMenu = menu;
            mAdapter.sections = menu.sections;
            String superSectionId = intent.getStringExtra("superSectionId");

            if(superSectionId != null){
                // superSection becomes the element inside the freshly read menu. From then on
                // superSection.sections is the same list the adapter's menu holds, so the identity
                // check in the add handler skips the second add.
                superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                mAdapter.superSection = superSection;
                mAdapter.sections = superSection.sections;

            }
            mAdapter.notifyDataSetChanged();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_section);
        ViewGroup rootView = findViewById(R.id.root);

        ImageView screen_shot = findViewById(R.id.image_view);
        // The stored screenshot fills the background image that the BlurView blurs.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), screen_shot);

        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground = this.getWindow().getDecorView().getBackground();
        // Blur radius 15 over the root view with auto update off, so the blurred image is not
        // recomputed on every frame.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();
        store = gson.fromJson(getIntent().getStringExtra("store"), RDStore.class);
        // A non-empty singleMenuKey resource forces one menu key for every store; an empty one
        // falls back to the store's own key.
        menuKey = getString(R.string.singleMenuKey).length() > 0 ? getString(R.string.singleMenuKey) : store.key;
        superSection = gson.fromJson(getIntent().getStringExtra("superSection"), RDSuperSection.class);
        superSectionIndex = getIntent().getIntExtra("superSectionIndex", 0);

        editMenu = getIntent().getBooleanExtra("editMenu", false);
        if(editMenu){
             menu =  RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        }

        // Guarantees a non-null list so the flat add path can append to menu.sections.
        if(menu != null && menu.sections == null){
            menu.sections = new ArrayList<>();
        }

        mProgressCircle = findViewById(R.id.progress_circle);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });

        edit_button = findViewById(R.id.edit_button);
        edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the adapter exists, for example while the Firebase fetch is
                // pending.
                if(mAdapter == null){
                    return;
                }
                // Toggles both the button text and the adapter flag together. notifyDataSetChanged
                // makes every row rebind in the new mode.
                if(!isEditing){
                    edit_button.setText("Done");
                    isEditing = true;
                    mAdapter.isEditing = true;
                }else{
                    edit_button.setText("Edit");
                    isEditing = false;
                    mAdapter.isEditing = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        add_section_backing = findViewById(R.id.add_section_backing);
        add_section_button = findViewById(R.id.add_section_button);
        add_section_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAdapter == null){
                    return;
                }
                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                add_section_button.startAnimation(animation);
                add_section_backing.startAnimation(animation);

                // New empty section identified by a random UUID string.
                Section section = new Section();
                section.sectionId = UUID.randomUUID().toString();

                // superSection comes from the intent JSON and the adapter's menu from the file, so
                // they are usually separate objects. The new section is added to each list once so they agree (the
                // add-ons and items screens read the file), the menu's copy found by superSectionIndex.
                if(store.hasSuperSections) {
                    superSection.sections.add(section);
                    // Example: after an updateMenu broadcast with a superSectionId, both sides
                    // share one list, so the condition is false and the section is added only
                    // once. When they are distinct lists, the menu's copy at superSectionIndex
                    // gets the same Section object.
                    if(mAdapter.mMenu != null && mAdapter.mMenu.superSections.get(superSectionIndex).sections != superSection.sections) {
                        mAdapter.mMenu.superSections.get(superSectionIndex).sections.add(section);
                    }
                }else{
                    menu.sections.add(section);
                }
                isChanged = true;



                mAdapter.notifyDataSetChanged();

                // Posted so the scroll runs after the data change is applied. With 5 rows it
                // scrolls to 4; with an empty list -1 is clamped to 0.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int scrollPosition = mAdapter.getItemCount() - 1;
                        scrollPosition = scrollPosition < 0 ? 0 : scrollPosition;
                        mRecyclerView.smoothScrollToPosition(scrollPosition);
                    }
                });
            }
        });

        // Super sections build the adapter at once, and a stored menu gives the flat adapter.
        // Otherwise the menu is fetched from "Menus/<menuKey>" and cached to file before the
        // adapter is built.
        if(store != null && store.hasSuperSections){
            addAdapter(true);
        }else if(menu != null){
            addAdapter(false);
        }else{
            System.out.println("handleMenuListner fetch");
            mDatabaseRef = FirebaseDatabase.getInstance().getReference("Menus/" + menuKey);
            // The listener stays attached, so each later change under Menus/<menuKey> rewrites the
            // file and builds a new adapter. A new adapter resets its editing state.
            handleMenuListner =  mDatabaseRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    System.out.println("handleMenuListner update");
                    menu = dataSnapshot.getValue(Menu.class);
                    // Caching the fetched menu to file lets the file-reading paths in this screen
                    // see it.
                    RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                    addAdapter(false);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // On a failed fetch no adapter is built; the error is logged and the progress circle hidden.
                    Log.e("RDAddSectionActivity", "Menu fetch cancelled: " + databaseError.getMessage());
                    mProgressCircle.setVisibility(View.INVISIBLE);
                }
            });
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("-----","state" + newState);
                switch (newState)
                {
                    // When a scroll drag starts, the keyboard of the row field being edited is
                    // closed. Clearing edit_text stops it from being hidden a second time.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.d("-----","SCROLL_STATE_DRAGGING");
                        InputMethodManager imn = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        if (imn != null && mAdapter.edit_text != null)
                        {
                            imn.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                            mAdapter.edit_text = null;
                        }
                        break;
                }
            }
        });

        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMenu,
                new IntentFilter("updateMenu"));


        // The delete alert fragment is placed in its container and then hidden by
        // removeAlertDeletItemFrag in a second transaction, so it starts out of sight.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        alertDeletItemFrag = AlertDeletItemFrag.newInstance(getApplicationContext());
        alertDeletItemFrag.setOnItemClickListener(this);

        ft.replace(R.id.alert_delete_item, alertDeletItemFrag);
        ft.commit();

        removeAlertDeletItemFrag();
    }

    /**
     * Called once from onCreate, or on every onDataChange in the fetch path. Both adapters get the
     * menu; only the super-section form also gets superSection.
     */
    private void addAdapter(Boolean withSuperSection) {
        if(withSuperSection){
           mAdapter = new RDAddSectionAdapter(this, menu, superSection, this, store, editMenu);
        } else {
           mAdapter = new RDAddSectionAdapter(this, menu, this,  store, editMenu);
        }

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // ItemMoveCallback drives drag moves through the adapter. requestDrag depends on
        // touchHelper being set here.
        ItemMoveCallback callback = new ItemMoveCallback(mAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        // The progress circle is hidden only once an adapter exists, or in onCancelled.
        mProgressCircle.setVisibility(View.INVISIBLE);
        mAdapter.isSetUp = true;
    }

    public void markChanged() {
        isChanged = true;
    }

    /**
     * Replaces the section list of the super section at superSectionIndex, writes the menu file,
     * and broadcasts updateMenu with that super section's id so the receiver reloads. With no menu
     * or no super sections, only the change flag is set.
     */
    public void updateItems(ArrayList sections){
        System.out.println("sections " + sections);
        if(menu != null && menu.superSections != null) {
            menu.superSections.get(superSectionIndex).sections = sections;
            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
            Intent intent = new Intent("updateMenu");
            intent.putExtra("superSectionId", menu.superSections.get(superSectionIndex).superSectionId);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
        isChanged = true;
    }

    /**
     * Only flags the screen as changed.
     */
    public void updateItemsMoved(Menu menu){

        isChanged = true;
    }

    // ITEM CLICK

    @Override
    public void onItemClick(int position) {



    }

    public void saveMenu() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMenu);

        // Removes the listener from the reference at Menus/<menuKey>, the same path used for the
        // fetch.
        if(handleMenuListner != null) {
            FirebaseDatabase.getInstance().getReference("Menus/" + menuKey).removeEventListener(handleMenuListner);
        }
        System.out.println("handleMenuListner destroy");
    }

    /**
     * Same keyboard dismissal as in the scroll handler, with an extra null check on the adapter.
     */
    private void hiideKeyBoard(){
        InputMethodManager imn = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if (imn != null && mAdapter != null && mAdapter.edit_text != null)
        {
            imn.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
            mAdapter.edit_text = null;
        }
    }

    private void closeView(){
        if(isChanged) {
            Gson gson = new Gson();
            // Super-section path: the edited list is copied into the matching super section of the
            // menu read from file. It is then saved to the database and file, and the updated
            // super section is broadcast as JSON.
            if (superSection != null) {
                if (menu == null) {
                    menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
                }
                Intent intent = new Intent("updateSuperSectionFromSections");
                // Looked up by id rather than by superSectionIndex.
                RDSuperSection current = RDSuperSection.superSectionAtId(superSection.superSectionId, menu.superSections);
                current.sections = superSection.sections;
                Menu.saveDBMenu(this, menu, menuKey);
                // In edit mode the file is written and a super-section menu refresh is requested
                // before the super-section broadcast.
                if(editMenu){
                    RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                    Intent intentMenu = new Intent("fetchSuperSectionMenuWithKey");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentMenu);
                }
                intent.putExtra("superSection", gson.toJson(current));
                // The store carries the updated menu, although only the super section goes into
                // this broadcast.
                store.menu = menu;
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                // Flat path: the whole store, now holding the edited menu in its sections, is sent
                // as JSON with fetchStoreWithKey.
                Menu.saveDBMenu(this, menu, menuKey);
                if(editMenu){
                    RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                    Intent intentMenu = new Intent("fetchSectionUserMenuWithKey");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentMenu);
                }
                Intent intent = new Intent("fetchStoreWithKey");

                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                intent.putExtra("store", gson.toJson(store));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
        // The keyboard is hidden and the screen finished whether or not anything changed.
        hiideKeyBoard();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back press goes through the same save-and-close logic as the close button.
        closeView();
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter's rows to start a drag through the helper made in addAdapter.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onAlertButtonClick(boolean buttonResult) {
        // A false result deletes the adapter's pending section. Either way the alert animates out
        // and is hidden again.
        if(!buttonResult){
            mAdapter.deleteSection();
        }

        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertDeletItemFrag.getView().startAnimation(animation);
        alertDeletItemFrag.getView().setVisibility(View.INVISIBLE);

        removeAlertDeletItemFrag();
    }

    private void removeAlertDeletItemFrag() {
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        fragTransaction.hide(alertDeletItemFrag);
        fragTransaction.commit();
    }

    /**
     * Shows the alert view with a zoom-in animation. The user's answer returns through
     * onAlertButtonClick.
     */
    public void showDeleteAlert() {
        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        alertDeletItemFrag.getView().startAnimation(animation);
        alertDeletItemFrag.getView().setVisibility(View.VISIBLE);
    }
}
