/*
 * Lets the user add and reorder a store's banners over a blurred screenshot backdrop. onCreate
 * reads the RDStore from the "store" extra and loads the menu once from Firebase under
 * Menus/<key>. It rebuilds sections, banners and super sections, works out each super section's
 * open state, caches the menu through RDFileManager and only then creates the adapter. Adding a
 * banner, the adapter's updateItems and markChanged calls, and the "updateBanners" broadcast all
 * work on that file copy. closeView uploads the file's banners if anything changed and finishes
 * without waiting for the result.
 */
package com.valtavia.e2me.EditMenu.Banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCameraEditor;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Also acts as the adapter's StartDragListener, passing drag requests to touchHelper.
 */
public class RDAddBannerActivity extends AppCompatActivity implements RDAddBannerAdapter.OnItemClickListener, StartDragListener {

    private RecyclerView mRecyclerView;
    private RDAddBannerAdapter mAdapter;

    private ProgressBar mProgressCircle;

    private ItemTouchHelper touchHelper;

    private Button close_button;
    private Button edit_button;
    private Boolean isEditing = false;
    private Button add_section_button;
    private View add_section_backing;

    private Vibrator myVib;
    /**
     * Set by markChanged, updateItems and the updateBanners broadcast. closeView uploads only when
     * it is true.
     */
    private boolean isChanged;

    //Building Menu
    private Menu menu = new Menu();

    private RDSuperSection superSection;
    private int superSectionIndex;
    private RDStore store;


    /**
     * Used for the single read in onCreate. The upload in closeView builds its own reference.
     */
    private DatabaseReference mDatabaseRef;


    private boolean editMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_banner);

        myVib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A short buzz when the screen opens. The same Vibrator buzzes again if saving fails.
        myVib.vibrate(30);

        final ViewGroup rootView = findViewById(R.id.root);

        ImageView imageView = findViewById(R.id.image_view);
        // The backdrop is a stored screenshot. With auto-update off, the blur is rendered once and
        // not re-rendered as the screen changes.
        RDFileManager.loadScreenShotFromStorage(this.getApplicationContext(), imageView);

        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground = getWindow().getDecorView().getBackground();
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Intent intent = getIntent();
        String serializedStore = intent.getStringExtra("store");
        Gson gson = new Gson();
        // The store supplies the database key, the aspect ratio passed on to the adapter and the
        // camera editor, and the open state used for super sections.
        store = gson.fromJson(serializedStore, RDStore.class);

        // Makes sure the list exists before onDataChange calls clear on it.
        if (menu.sections == null) {
            menu.sections = new ArrayList<>();
        }


        mProgressCircle = findViewById(R.id.progress_circle);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeView();
                }
            }
        );

        edit_button = findViewById(R.id.edit_button);
        edit_button.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter is created only after the Firebase read succeeds, so until then
                    // the edit and add buttons do nothing.
                    if (mAdapter == null) {
                        return;
                    }
                    if (!isEditing) {
                        edit_button.setText("Done");
                        isEditing = true;
                        mAdapter.isEditing = true;
                    } else {
                        edit_button.setText("Edit");
                        isEditing = false;
                        mAdapter.isEditing = false;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        );

        add_section_backing = findViewById(R.id.add_section_backing);
        add_section_button = findViewById(R.id.add_section_button);
        add_section_button.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter == null) {
                        return;
                    }
                    Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                    add_section_button.startAnimation(myAnim);
                    add_section_backing.startAnimation(myAnim);

                    // The new empty banner is written to the file at once, so later file reads in
                    // the broadcast receiver and closeView include it.
                    RDBanner banner = new RDBanner();
                    menu.banners.add(banner);
                    RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                    mAdapter.notifyDataSetChanged();

                    // Scroll to bottom of recycler view
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int scrollPosition = mAdapter.getItemCount() - 1;
                            if (scrollPosition < 0) {
                                scrollPosition = 0;
                            }
                            mRecyclerView.smoothScrollToPosition(scrollPosition);
                        }
                    });
                }
            }
        );

        String storeKey = store.key;

        // A non-empty singleMenuKey resource replaces the store's key. closeView uses the same
        // rule, so the read and the upload hit the same node.
        String singleMenuKey = getApplicationContext().getString(R.string.singleMenuKey);
        if (singleMenuKey != null && singleMenuKey.length() > 0) {
            storeKey = singleMenuKey;
        }


        mDatabaseRef = FirebaseDatabase.getInstance().getReference("Menus/"+ storeKey);
        // A single read, so later remote changes do not reach this screen.
        mDatabaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                menu.sections.clear();

                // Each section child is decoded and its item and add-on group labels are rebuilt
                // before it is added.
                for (DataSnapshot itemSnapshot: dataSnapshot.child("sections").getChildren()) {
                    Section section = itemSnapshot.getValue(Section.class);
                    System.out.println("Menu "+ section );
                    section = Section.addItemsLabel(section);
                    section.addOnGroupLabel = Section.addOnGroupLabel(section);
                    menu.sections.add(section); // every section in menu

                }

                for (DataSnapshot itemSnapshot: dataSnapshot.child("banners").getChildren()) {
                    Section section = itemSnapshot.getValue(Section.class);
                    System.out.println("Menu "+ section );
                    // Each banner child is decoded as RDBanner. The Section decode above is only
                    // used for the log line. The banner list is created the first time a child is
                    // found.
                    RDBanner banner = itemSnapshot.getValue(RDBanner.class);
                    if (menu.banners == null) {
                        menu.banners = new ArrayList<>();
                    }
                    menu.banners.add(banner);

                }


                // Each super section gets isOpen set: open if it has no trading hours, open if its
                // hours are deactivated or Monday hours are missing, and otherwise checked against
                // the current time.
                for (DataSnapshot superSectionsSnapshot: dataSnapshot.child("superSections").getChildren()) {
                    System.out.println("Menu "+ superSectionsSnapshot.getValue(Section.class));
                    RDSuperSection superSection = RDSuperSection.superSectionToModel(superSectionsSnapshot);

                    // Work out opening times.
                    if (superSection.tradingHours != null) {
                        if (!superSection.tradingHours.tradingHoursDeActive && superSection.tradingHours.mondayHours != null) {

                            long currentTime = System.currentTimeMillis();
                            Date currentDate = new java.util.Date(currentTime);

                            if (superSection.tradingHours != null) {
                                superSection.isOpen = TradingHours.checkIfOpen(superSection.tradingHours, currentDate);
                            }

                        } else {
                            superSection.isOpen = true;
                        }

                        // If either the super section or the store is closed, whenOpen is worked
                        // out only when both have Sunday hours. If it is still null or empty, it
                        // becomes "Offline".
                        if (!superSection.isOpen || !store.isOpen) {
                            if (superSection != null && superSection.tradingHours.sundayHours != null && store.tradingHours.sundayHours != null) {
                                superSection.whenOpen = TradingHours.whenStoreSuperSectionOpen(store.tradingHours, superSection.tradingHours);
                            }

                            if (superSection.whenOpen == null || superSection.whenOpen.equals("")) {
                                superSection.whenOpen = "Offline";
                            }

                        }

                    } else {
                        superSection.isOpen = true;
                    }


                    menu.superSections.add(superSection);
                    System.out.println("sectionName  "+superSection.superSectionName+"items: "+superSection.sections);
                }

                // The file is cached before the adapter is built, so every later file read starts
                // from the data just loaded.
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                addAdapter(false);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read only the spinner is hidden. No adapter is created, so edit and
                // add stay inactive.
                mProgressCircle.setVisibility(View.INVISIBLE);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.d("-----", "state" + String.valueOf(newState));

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.d("-----", "SCROLL_STATE_DRAGGING");

                        // Starting a scroll drag hides the keyboard for the adapter's tracked text
                        // field. The field is then cleared so the keyboard is hidden only once.
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            if (mAdapter != null && mAdapter.edit_text != null) {
                                imm.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                                mAdapter.edit_text = null;
                            }
                        }

                        break;
                }

            }
        });

        // Matched by unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateBanners, new IntentFilter("updateBanners"));

    }

    //Adapter
    private void addAdapter(Boolean animate) {

        // The adapter gets the loaded banners and the store's aspect ratio.
        mAdapter = new RDAddBannerAdapter(RDAddBannerActivity.this, menu.banners, this, store.aspectRatio);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(RDAddBannerActivity.this);

        ItemMoveCallback callback = new ItemMoveCallback(mAdapter);

        // requestDrag uses touchHelper, which is set up here together with the adapter that makes
        // those requests.
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        mProgressCircle.setVisibility(View.INVISIBLE);

        // Set last, once the adapter is attached and fully wired.
        mAdapter.isSetUp = true;

    }

    private BroadcastReceiver updateBanners = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any broadcast counts as a change. The menu is then re-read from the file and both
            // the field and the adapter's list are replaced before rebinding.
            isChanged = true;

            // The field and the adapter's list are both refreshed from the file here.
            Menu menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            RDAddBannerActivity.this.menu = menu;
            mAdapter.mBanners = menu.banners;
            mAdapter.notifyDataSetChanged();
        }
    };


    public void markChanged() {
        isChanged = true;
    }


    /**
     * Called by the adapter with its current banner list. The new order is written to the file and
     * the change is noted for upload on close.
     */
    public void updateItems(ArrayList<RDBanner> array) {
        menu.banners = array;
        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
        isChanged = true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateBanners);

    }


    @Override
    public void onItemClick(int position) {
    }

    /**
     * Opens the camera editor with the banner as JSON, its index, the aspect ratio and the store
     * key. startActivity is used, so nothing comes back to this method.
     */
    public void onPickPhoto(RDBanner banner, int position) {

            Intent intent = new Intent(getApplicationContext(), RDCameraEditor.class);
            Gson gson = new Gson();
            String serializedBanner= gson.toJson(banner);
            intent.putExtra("selectedIndex", position);
            intent.putExtra("banner", serializedBanner);
            intent.putExtra("aspectRatio",store.aspectRatio);
            intent.putExtra("storeKey",store.key);

            startActivity(intent);


    }

    /**
     * Same steps as the scroll listener: hide the keyboard for the tracked field, then clear it.
     */
    private void hiideKeyBoard() {

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (mAdapter != null && mAdapter.edit_text != null) {
                imm.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                mAdapter.edit_text = null;
            }
        }

    }

    private void closeView() {



        if (isChanged) {

            // The file is re-read, so the upload includes edits written by the adapter, the
            // broadcast or the add button.
            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());

            HashMap<String, Object> result = new HashMap<>();
            // Only the "banners" child is in the map, so updateChildren replaces banners and
            // leaves sections and super sections under the node untouched.
            result.put("banners", RDBanner.bannersToDB(menu.banners));

            String storeKey = store.key;

            String singleMenuKey = getApplicationContext().getString(R.string.singleMenuKey);
            if (singleMenuKey != null && singleMenuKey.length() > 0) {
                storeKey = singleMenuKey;
            }

            FirebaseDatabase.getInstance().getReference("Menus").child(storeKey).updateChildren(result)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            System.out.println("Saving Banners Success.");

                            // After a successful save, the menu just read is written back to the
                            // file.
                            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {

                            // On failure an alert screen opens and the device buzzes. No retry is
                            // made.
                            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
                            intent.putExtra("title", "Oops.. Error saving Banners");
                            intent.putExtra("message", "Please try again.\nIf this problem persists please contact Support through the Help Centre");
                            startActivity(intent);

                            myVib.vibrate(30);

                        }
                    });
        }

        // finish runs at once without waiting for the upload, so its success or failure callback
        // fires after the screen has started closing.
        hiideKeyBoard();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeView, so it saves exactly as the close button does.
        closeView();
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
