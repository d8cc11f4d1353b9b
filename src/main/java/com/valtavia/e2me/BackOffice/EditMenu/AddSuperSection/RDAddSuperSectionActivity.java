/*
 * Lets the user edit the list of super sections in a store's menu over a blurred screenshot
 * backdrop: add them, drag them into a new order, delete them after a confirmation alert, and take
 * in changes that other screens send back as local broadcasts. The menu is read either from the
 * local store file or once from Firebase. The adapter is built only after that read, and every
 * button handler waits for it. The shared menu object, the adapter's copy of it and the isChanged
 * flag connect the pieces. On close, a changed menu is saved to the database and the local file,
 * and a broadcast tells listeners to refetch the store.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddSuperSection;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertDeletItemFrag;
import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOffer;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCameraEditor;
import com.valtavia.e2me.RDFileManager;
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

/**
 * The activity is the adapter's click listener, the drag starter for row handles and the receiver
 * of the delete alert's button result.
 */
public class RDAddSuperSectionActivity extends AppCompatActivity implements RDAddSuperSectionAdapter.OnItemClickListener, StartDragListener, AlertDeletItemFrag.OnItemClickListener{

    private RecyclerView mRecyclerView;
    private RDAddSuperSectionAdapter mAdapter;

    private ProgressBar mProgressCircle;

    private DatabaseReference mDatabaseRef;

    /**
     * Starts as an empty placeholder and is replaced by the loaded menu before any handler can
     * change it.
     */
    private Menu menu = new Menu();
    /**
     * Mirrored into the adapter's isEditing so that rows draw in the matching mode.
     */
    private Boolean isEditing = false;

    private Button close_button;
    private Button edit_button;
    /**
     * Set by adds, broadcasts and the public mark methods; closeView saves only when it is true.
     */
    private boolean isChanged;
    private View add_section_backing;
    private Button add_section_button;

    private RDStore store;
    private ItemTouchHelper touchHelper;
    private AlertDeletItemFrag alertDeletItemFrag;

    /**
     * Read from the intent, default false; when true the menu comes from the local file instead of
     * Firebase.
     */
    private boolean editMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_super_section);



        ViewGroup root = findViewById(R.id.root);


        ImageView imageView = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);

        BlurView blurView = findViewById(R.id.blurView);

        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // Blurs the screenshot under root with radius 15; with auto-update off the blur is not
        // redrawn as the content beneath it changes.
        blurView.setupWith(root)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);



        Gson gson = new Gson();

        // The store arrives as JSON in the "store" extra; its key picks the menu path and its
        // aspectRatio is passed to the photo editor.
        this.store = gson.fromJson(
                getIntent().getStringExtra("store"), RDStore.class);
        this.editMenu = getIntent().getBooleanExtra("editMenu", false);

        mProgressCircle = findViewById(R.id.progress_circle);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        menu.sections = new ArrayList<>();

        close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeView();
            }
        });

        edit_button = findViewById(R.id.edit_button);
        edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until adAdapter has built the adapter, which happens only after
                // the menu has loaded.
                if(mAdapter == null){
                    return;
                }
                // Flips the edit mode on both the activity and the adapter, then rebinds every row
                // so each one redraws in the new mode.
                if(!isEditing){
                    edit_button.setText("Done");
                    isEditing = true;
                    mAdapter.isEditing = true;

                }else {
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
            public void onClick(View view) {
                if(mAdapter == null){
                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                add_section_button.startAnimation(animation);
                add_section_backing.startAnimation(animation);

                // Each new super section gets a random UUID id and is appended last; with 3
                // existing rows the list size becomes 4 and position 3 is announced as inserted.
                RDSuperSection newSuperSection = new RDSuperSection();

                newSuperSection.superSectionId =  UUID.randomUUID().toString();
                menu.superSections.add(newSuperSection);
                isChanged = true;
                mAdapter.notifyItemInserted(menu.superSections.size() - 1);

                // Posted so the scroll runs after the RecyclerView has laid out the new last row.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });

            }
        });

        if(editMenu){
            // The local path builds the adapter at once, since no network read is needed.
            this.menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            adAdapter();
        }else{

            String singleMenuKey = getString(R.string.singleMenuKey);
            String menuKey = this.store.key;

            // A configured single menu key takes precedence over the store's key
            if (singleMenuKey  != null && singleMenuKey.length() > 0) {
                menuKey = singleMenuKey;
            }



            // Single read of Menus/<key>; the result is also written to the local file, which the
            // updateMenu and updateSuperSectionFromSections receivers later read again.
            mDatabaseRef = FirebaseDatabase.getInstance().getReference("Menus/"+ menuKey);

            mDatabaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    menu = dataSnapshot.getValue(Menu.class);
                    RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                    adAdapter();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On failure only the spinner is hidden; the adapter is never built, so the
                    // edit and add buttons stay inert.
                    mProgressCircle.setVisibility(View.INVISIBLE);
                }
            });
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("-----", "state" + newState);

                // When the user starts dragging the list, the keyboard is hidden if the adapter
                // has an active text field.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.d("-----", "SCROLL_STATE_DRAGGING");
                    if (getSystemService(Context.INPUT_METHOD_SERVICE) != null && mAdapter.edit_text != null) {
                        hiideKeyBoard();
                    }
                }
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The delete alert fragment is attached and then hidden right away; showDeleteAlert
        // reveals its view on demand.
        alertDeletItemFrag = AlertDeletItemFrag.newInstance(getApplicationContext());

        alertDeletItemFrag.setOnItemClickListener(this);

        fragmentTransaction.replace(R.id.alert_delete_item, alertDeletItemFrag);
        fragmentTransaction.commit();

        removeAlertDeletItemFrag();

        // Four receivers registered here must match the four unregistrations in onDestroy, or they
        // outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                updateMenu, new IntentFilter("updateMenu"));

        LocalBroadcastManager.getInstance(this).registerReceiver(
                updateSuperSection, new IntentFilter("updateSuperSection"));

        LocalBroadcastManager.getInstance(this).registerReceiver(
                updateSuperSectionFromSections, new IntentFilter("updateSuperSectionFromSections"));

        LocalBroadcastManager.getInstance(this).registerReceiver(
                updateSuperSectionTradingHours, new IntentFilter("updateSuperSectionTradingHours"));
    }

    /**
     * Builds the adapter on the current menu and attaches an ItemTouchHelper driven by
     * ItemMoveCallback for drag reordering. It then hides the spinner and flags the adapter as set
     * up.
     */
    private void adAdapter(){

        mAdapter = new RDAddSuperSectionAdapter(this, menu, this, store);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        ItemTouchHelper.Callback callback = new ItemMoveCallback(mAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        mProgressCircle.setVisibility(View.INVISIBLE);
        mAdapter.isSetUp = true;
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Public hook that lets the adapter record edits it makes itself.
     */
    public void markChanged(){
        isChanged = true;
    }

    /**
     * The passed menu is not read; the call only flags the menu as changed.
     */
    public void updateItems(Menu menu) {
        isChanged = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                updateMenu);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                updateSuperSection);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                updateSuperSectionTradingHours);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                updateSuperSectionFromSections);
    }

    private void hiideKeyBoard(){

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Clearing edit_text after hiding the keyboard makes later calls do nothing until the
        // adapter records a new field.
        if(imm != null && mAdapter != null && mAdapter.edit_text != null){
            imm.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
            mAdapter.edit_text = null;
        }
    }

    private void closeView(){

        // Unchanged menus are neither saved nor announced. The key is resolved as in onCreate,
        // where a non-empty singleMenuKey overrides the store key. The menu is saved to the
        // database and the local file, and the store JSON is broadcast as "fetchStoreWithKey".
        if(isChanged){
            Intent intent = new Intent("fetchStoreWithKey");

            Gson gson = new Gson();

            String menuKey = this.store.key;


            if (getApplicationContext().getString(R.string.singleMenuKey)  != null &&  getApplicationContext().getString(R.string.singleMenuKey).length() > 0) {
                menuKey =  getApplicationContext().getString(R.string.singleMenuKey);
            }

            Menu.saveDBMenu(this, menu, menuKey);
            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
            intent.putExtra("store", gson.toJson(this.store));

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        // Runs on both paths, so the keyboard is gone before the activity finishes.
        hiideKeyBoard();

        this.finish();
    }

    public void onPickPhoto(Boolean allViews, RDSuperSection superSection){

        // Opens the camera editor with the super section, the store and the store's aspect ratio,
        // all as extras.
        Intent cameraEditorIntent = new Intent(getApplicationContext(), RDCameraEditor.class);
        Gson gson = new Gson();

        cameraEditorIntent.putExtra("superSection", gson.toJson(superSection));
        cameraEditorIntent.putExtra("store", gson.toJson(this.store));
        cameraEditorIntent.putExtra("aspectRatio", this.store.aspectRatio);

        startActivity(cameraEditorIntent);
    }

    @Override
    public void onAlertButtonClick(boolean dismiss)
    {
        // A false dismiss means the user confirmed, so the adapter deletes the item it tracked.
        // Either way the alert zooms out and its fragment is hidden again.
        if (!dismiss) {
            mAdapter.deleteItem();
        }

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertDeletItemFrag.getView().startAnimation(animation);
        alertDeletItemFrag.getView().setVisibility(View.INVISIBLE);

        removeAlertDeletItemFrag();
    }

    private void removeAlertDeletItemFrag(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(alertDeletItemFrag);
        fragmentTransaction.commit();
    }

    /**
     * The fragment stays hidden by transaction; setting its view VISIBLE with a zoom-in is what
     * shows it.
     */
    public void showDeleteAlert()
    {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        alertDeletItemFrag.getView().startAnimation(animation);
        alertDeletItemFrag.getView().setVisibility(View.VISIBLE);

    }

    /**
     * Replaces the whole menu with the local file copy and rebinds all rows.
     */
    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged = true;


            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            mAdapter.mMenu = menu;
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Finds the super section with the same id in the current menu and copies its trading hours.
     * The special offer comes from a separate "specialOffer" extra.
     */
    private BroadcastReceiver updateSuperSectionTradingHours = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            isChanged = true;

            Gson gson = new Gson();
            RDSuperSection s = gson.fromJson(intent.getStringExtra("superSection"), RDSuperSection.class);
            RDSuperSection superSection = RDSuperSection.superSectionAtId(s.superSectionId, menu.superSections);

            superSection.tradingHours = s.tradingHours;
            superSection.specialOffer = gson.fromJson(intent.getStringExtra("specialOffer"), RDSpecialOffer.class);


            mAdapter.mMenu = menu;
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Copies only the main image onto the matching super section. The adapter is not notified
     * here, so the row shows the new image the next time it is bound.
     */
    private BroadcastReceiver updateSuperSection = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            isChanged = true;

            Gson gson = new Gson();
            RDSuperSection s = gson.fromJson(intent.getStringExtra("superSection"), RDSuperSection.class);
            RDSuperSection superSection = RDSuperSection.superSectionAtId(s.superSectionId, menu.superSections);



            superSection.main_image = s.main_image;
        }
    };

    /**
     * Reloads the menu from the local file first, so the sections saved by the other screen are
     * seen, and then applies the incoming sections to the super section with the matching id.
     */
    private BroadcastReceiver updateSuperSectionFromSections = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            isChanged = true;
            Gson gson = new Gson();


            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());

            RDSuperSection s = gson.fromJson(intent.getStringExtra("superSection"), RDSuperSection.class);
            RDSuperSection superSection = RDSuperSection.superSectionAtId(s.superSectionId, menu.superSections);


            superSection.sections = s.sections;

            // The label is rebuilt from the new sections so the row summary matches them.
            superSection.sectionsLabel = RDSuperSection.addSectionsLabel(superSection);



            mAdapter.mMenu = menu;
            mAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Back navigation goes through closeView, so it saves changes and hides the keyboard just like
     * the close button.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }

    /**
     * Called by the adapter when a row's handle is touched; touchHelper exists only once adAdapter
     * has run.
     */
    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
