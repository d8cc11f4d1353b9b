/*
 * Edits a store's list of super sections. It reads the store from the launching intent's JSON,
 * reads Menus/<store key> once from Firebase, and only after that builds the adapter, the drag
 * helper and the click listener. Until the read finishes, mAdapter is null, so the Edit and add
 * buttons return early. Edits made here, plus four local broadcasts, set isChanged. Closing by the
 * close button or Back saves the menu to the database and a local file, and broadcasts
 * fetchStoreWithKey, only when that flag is set; it then hides the keyboard and finishes.
 */
package com.valtavia.e2me.EditMenu.AddSuperSection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCameraEditor;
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

import java.util.ArrayList;
import java.util.UUID;

public class RDAddSuperSectionActivity extends AppCompatActivity implements RDAddSuperSectionAdapter.OnItemClickListener, StartDragListener {
    private RecyclerView mRecyclerView;
    private RDAddSuperSectionAdapter mAdapter;

    private ProgressBar mProgressCircle;

    private DatabaseReference mDatabaseRef;
    /**
     * Replaced wholesale by the updateMenu and updateSuperSectionFromSections receivers, which
     * therefore also repoint the adapter's mMenu.
     */
    private Menu menu = new Menu();
    private Boolean isEditing = false;
    private Button edit_button;
    private Button close_button;
    private RDStore store;
    private View add_section_backing;
    private Button add_section_button;

    private ItemTouchHelper touchHelper;
    /**
     * Read only by closeView to decide whether to save; set by adding a super section, by
     * markChanged, by updateItems and by every receiver.
     */
    private boolean isChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_super_section);

        // The launching intent must carry the store as JSON under "store"; its key picks the
        // database path and its aspectRatio goes to the photo editor.
        store = new Gson().fromJson(getIntent().getStringExtra("store"), RDStore.class);

        mProgressCircle = findViewById(R.id.progress_circle);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This screen fills only superSections; sections starts as an empty list.
        menu.sections = new ArrayList<Section>();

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
                if (mAdapter == null) {
                    return;
                }
                // Flips edit mode on the screen and the adapter together, then rebinds every row
                // so each row redraws in the new mode.
                if (isEditing == false) {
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
        });

        add_section_backing = findViewById(R.id.add_section_backing);
        add_section_button = findViewById(R.id.add_section_button);
        add_section_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter == null) {
                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                add_section_button.startAnimation(animation);
                add_section_backing.startAnimation(animation);

                RDSuperSection superSection = new RDSuperSection();
                // A random UUID id lets the receivers find this super section later through
                // superSectionAtId.
                superSection.superSectionId = UUID.randomUUID().toString();
                menu.superSections.add(superSection);
                isChanged = true;

                // The new entry was appended, so its index is size minus one; with 3 existing
                // entries it lands at index 3.
                mAdapter.notifyItemInserted(menu.superSections.size() - 1);
                // Posting defers the scroll until after the RecyclerView has laid out the inserted
                // row.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
            }
        });

        // A single-value listener reads the menu once; later database changes do not reach this
        // screen.
        mDatabaseRef = FirebaseDatabase.getInstance().getReference("Menus/" + store.key);
        mDatabaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.child("superSections").getChildren()) {
                    System.out.println("Menu " + postSnapshot.getValue(Section.class));
                    // Each child is converted by superSectionToModel and gets its sectionsLabel
                    // computed before the adapter is built.
                    RDSuperSection superSection = RDSuperSection.superSectionToModel(postSnapshot);
                    superSection.sectionsLabel = RDSuperSection.addSectionsLabel(superSection);
                    menu.superSections.add(superSection);
                }

                // The adapter is built only here, once the data has arrived, which is why other
                // handlers check mAdapter for null.
                mAdapter = new RDAddSuperSectionAdapter(RDAddSuperSectionActivity.this, menu, RDAddSuperSectionActivity.this, store);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(RDAddSuperSectionActivity.this);

                // ItemMoveCallback drives drag reordering; requestDrag needs touchHelper, which
                // exists only after this point.
                ItemTouchHelper.Callback callback =
                        new ItemMoveCallback(mAdapter);
                touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(mRecyclerView);

                mProgressCircle.setVisibility(View.INVISIBLE);
                // Set last, after the adapter, listener and drag helper are all attached.
                mAdapter.isSetUp = true;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure only the spinner is hidden; mAdapter stays null, so Edit and add do
                // nothing.
                mProgressCircle.setVisibility(View.INVISIBLE);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("-----", "state" + newState);
                // When the user starts dragging the list, the keyboard for the recorded edit field
                // is hidden and the field is cleared, so it is not hidden twice.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.d("-----", "SCROLL_STATE_DRAGGING");
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null && mAdapter.edit_text != null) {
                        inputManager.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                        mAdapter.edit_text = null;
                    }
                }
            }
        });

        // Each receiver is registered here and unregistered in onDestroy; the filter strings must
        // match the actions the senders use.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMenu, new IntentFilter("updateMenu"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateSuperSection, new IntentFilter("updateSuperSection"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateSuperSectionFromSections, new IntentFilter("updateSuperSectionFromSections"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateSuperSectionTradingHours, new IntentFilter("updateSuperSectionTradingHours"));
    }

    /**
     * Lets other code flag unsaved edits so that closeView saves them.
     */
    public void markChanged() {
        isChanged = true;
    }

    /**
     * Only flags the change for closeView; m itself is not kept.
     */
    public void updateItems(Menu m) {
        isChanged = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMenu);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateSuperSection);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateSuperSectionTradingHours);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateSuperSectionFromSections);
    }

    /**
     * Reloads the whole menu from the local file through readStoreMenu and rebinds every row.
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
     * Finds the super section by id in the current menu, copies in the sent sections and
     * recomputes its label, then loads the menu from the local file and rebinds.
     */
    private BroadcastReceiver updateSuperSectionFromSections = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged = true;
            RDSuperSection superSection = new Gson().fromJson(intent.getStringExtra("superSection"), RDSuperSection.class);
            RDSuperSection internalSS = RDSuperSection.superSectionAtId(superSection.superSectionId, menu.superSections);
            internalSS.sections = superSection.sections;
            internalSS.sectionsLabel = RDSuperSection.addSectionsLabel(internalSS);
            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            mAdapter.mMenu = menu;
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Copies only main_image from the sent super section; its other fields are not applied.
     */
    private BroadcastReceiver updateSuperSection = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged = true;
            RDSuperSection superSection = new Gson().fromJson(intent.getStringExtra("superSection"), RDSuperSection.class);
            RDSuperSection internalSS = RDSuperSection.superSectionAtId(superSection.superSectionId, menu.superSections);
            internalSS.main_image = superSection.main_image;
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Copies only tradingHours from the sent super section onto the one with the same id.
     */
    private BroadcastReceiver updateSuperSectionTradingHours = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged = true;
            RDSuperSection superSection = new Gson().fromJson(intent.getStringExtra("superSection"), RDSuperSection.class);
            RDSuperSection internalSS = RDSuperSection.superSectionAtId(superSection.superSectionId, menu.superSections);
            internalSS.tradingHours = superSection.tradingHours;
            mAdapter.mMenu = menu;
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Does nothing unless the adapter exists and has recorded an edit field.
     */
    private void hiideKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && mAdapter != null && mAdapter.edit_text != null) {
            inputManager.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
            mAdapter.edit_text = null;
        }
    }

    private void closeView() {
        // Without changes the menu is neither saved nor broadcast, and the screen just closes.
        if (isChanged == true) {
            Intent intent = new Intent("fetchStoreWithKey");
            Gson gson = new Gson();
            Menu.saveDBMenu(this, menu, store.key);
            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
            intent.putExtra("store", gson.toJson(store));
            // Sent after the database save and the file write have been called, carrying the store
            // as JSON.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        hiideKeyBoard();
        this.finish();
    }

    public void onPickPhoto(Boolean isSuper, RDSuperSection superSection)
    {
        // Opens RDCameraEditor with the super section as JSON and the store's aspect ratio.
        Intent pickImage = new Intent(getApplicationContext(), RDCameraEditor.class);
        pickImage.putExtra("superSection", new Gson().toJson(superSection));
        pickImage.putExtra("aspectRatio", store.aspectRatio);
        startActivity(pickImage);
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeView so unsaved changes are saved just as with the close button.
        closeView();
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder)
    {
        // Called to start dragging a row; touchHelper is set only in the load callback.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
