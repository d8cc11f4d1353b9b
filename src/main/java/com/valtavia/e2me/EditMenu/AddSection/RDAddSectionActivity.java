/*
 * Lists and edits the sections of a store's menu, either those under one super-section or the
 * menu's flat section list. onCreate decodes the store and super-section from Gson JSON intent
 * extras. It then builds the adapter at once when the store has super-sections, or after a single
 * Firebase read of the menu's sections otherwise. Added sections, "updateMenu" broadcasts that
 * reload the menu from RDFileManager, and markChanged/updateItems all act on the shared menu.
 * closeView saves the menu to the database and the local file and broadcasts it only when
 * isChanged is set. mAdapter stays null until addAdapter runs, so the button handlers check for it
 * first.
 */
package com.valtavia.e2me.EditMenu.AddSection;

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

public class RDAddSectionActivity extends AppCompatActivity implements RDAddSectionAdapter.OnItemClickListener, StartDragListener {
    private RecyclerView mRecyclerView;
    private RDAddSectionAdapter mAdapter;

    private ProgressBar mProgressCircle;

    private Menu menu = new Menu();
    private RDStore store;
    private RDSuperSection superSection;
    /**
     * Mirrored into mAdapter.isEditing by the edit button so rows can draw their edit mode.
     */
    private Boolean isEditing = false;
    private Button edit_button, close_button;
    private Button add_section_button;
    private View add_section_backing;
    private ItemTouchHelper touchHelper;
    /**
     * Gate for closeView: without it, closing finishes without saving or broadcasting anything.
     */
    private boolean isChanged;
    /**
     * Position of the edited super-section in menu.superSections; defaults to 0 when the extra is
     * absent.
     */
    private int superSectionIndex;
    private boolean editMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_section);

        Gson gson  = new Gson();
        // The "store" extra is required: Gson returns null for a null string, and the store.menu
        // check below would then throw.
        store = gson.fromJson(getIntent().getStringExtra("store"), RDStore.class);
        superSection = gson.fromJson(getIntent().getStringExtra("superSection"), RDSuperSection.class);
        superSectionIndex = getIntent().getIntExtra("superSectionIndex", 0);

        editMenu = getIntent().getBooleanExtra("editMenu", false);

        // Only a menu that already has superSections replaces the empty default; flat menus get
        // their sections from Firebase further down.
        if (store.menu != null) {
            if (store.menu.superSections != null) {
                menu = store.menu;
            }
        }

        // Guarantees a non-null list, so the add and clear calls below cannot hit null.
        if (this.menu.sections == null) {
            this.menu.sections = new ArrayList<>();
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
            public void onClick(View view) {
                if (mAdapter == null) {
                    return;
                }
                if (!isEditing) {
                    edit_button.setText("Done");
                    isEditing = true;
                    mAdapter.isEditing = true;
                }
                else {
                    edit_button.setText("Edit");
                    isEditing = false;
                    mAdapter.isEditing = false;
                }
                // Rebinds every row so each one redraws in the new mode.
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
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                add_section_button.startAnimation(myAnim);
                add_section_backing.startAnimation(myAnim);

                Section newSection = new Section();
                newSection.sectionId = UUID.randomUUID().toString();
                // superSection and menu.superSections may hold separate copies, so the new section
                // is added to both lists when they differ, to keep the adapter and the saved menu in step.
                if (store.hasSuperSections) {
                    // superSection.sections is assumed non-null whenever the store has
                    // super-sections.
                    superSection.sections.add(newSection);
                    // need to also update menu
                    if (menu.superSections.get(superSectionIndex).sections != superSection.sections) {
                        menu.superSections.get(superSectionIndex).sections.add(newSection);
                    }
                } else {
                    menu.sections.add(newSection);
                }
                mAdapter.notifyDataSetChanged();

                // Posting defers the scroll until the RecyclerView has handled
                // notifyDataSetChanged, so the count includes the new row. With 5 rows it scrolls
                // to 4; an empty list clamps -1 to 0.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int scrollPosition = mAdapter.getItemCount() - 1;
                        if(scrollPosition < 0) {
                            scrollPosition = 0;
                        }
                        mRecyclerView.smoothScrollToPosition(scrollPosition);
                    }
                });
            }
        });

        // Super-section stores already carry their sections in the intent extras; flat stores read
        // "Menus/<key>" once.
        if (store.hasSuperSections) {
            addAdapter(true);
        } else {
            DatabaseReference itemRef = FirebaseDatabase.getInstance().getReference("Menus/" + store.key);
            itemRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Clearing drops any sections that came with the intent, so the list matches
                    // the snapshot exactly; each child is labelled via Section.addItemsLabel and
                    // addOnGroupLabel before being added.
                    menu.sections.clear();
                    for (DataSnapshot parsnapshot : snapshot.child("sections").getChildren()) {
                        System.out.println("Menu " + parsnapshot.getValue(Section.class));
                        Section section = Section.addItemsLabel(parsnapshot.getValue(Section.class));
                        section.addOnGroupLabel = Section.addOnGroupLabel(section);
                        menu.sections.add(section);
                    }
                    addAdapter(false);
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // No adapter is created on cancel, so the edit and add buttons stay inert
                    // while mAdapter is null.
                    mProgressCircle.setVisibility(View.INVISIBLE);
                }
            });
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.d("-----", "state" + newState);
                // Only the dragging state is handled: it hides the keyboard for the focused row's
                // text field and forgets that field.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.d("-----","SCROLL_STATE_DRAGGING");
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            if(mAdapter.edit_text != null) {
                                imm.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                                mAdapter.edit_text = null;
                            }
                        }
                        break;
                }
            }
        });

        // Receive notifications that the menu has been updated.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMenu, new IntentFilter("updateMenu"));

    }

    /**
     * Picks the constructor by store type; only the super-section variant receives superSection.
     * The ItemMoveCallback helper is attached here, and requestDrag relies on it.
     */
    private void addAdapter(Boolean hasSuperSections) {
        if (hasSuperSections) {
            mAdapter = new RDAddSectionAdapter(RDAddSectionActivity.this, menu, superSection, this, store, editMenu);
        } else {
            mAdapter = new RDAddSectionAdapter(RDAddSectionActivity.this, menu, this, store, editMenu);
        }

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDAddSectionActivity.this);

        ItemTouchHelper.Callback callback = new ItemMoveCallback(mAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        mProgressCircle.setVisibility(View.INVISIBLE);

        // Set last, after the adapter, click listener and touch helper are all in place.
        mAdapter.isSetUp = true;
    }

    /**
     * Reloads the whole menu from the local file and points the adapter at it. When a
     * superSectionId extra arrives, it also rebinds superSection and the adapter's sections to the
     * matching entry in the new menu, so later edits hit the reloaded objects.
     */
    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any incoming update counts as a change, so closeView will save.
            isChanged = true;

            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            mAdapter.mMenu = menu;

            String superSectionId = intent.getStringExtra("superSectionId");
            if (superSectionId != null) {
                RDAddSectionActivity.this.superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                mAdapter.superSection = RDAddSectionActivity.this.superSection;
                mAdapter.sections = RDAddSectionActivity.this.superSection.sections;
            }

            mAdapter.notifyDataSetChanged();

        }
    };

    public void markChanged() {
        isChanged = true;
    }

    /**
     * The passed menu is not used; the call only flags the screen as changed.
     */
    public void updateItems(Menu updateMenu) {
        isChanged = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMenu);
    }

    /**
     * Required by RDAddSectionAdapter.OnItemClickListener; taps do nothing here.
     */
    @Override
    public void
    onItemClick(int position) {
    }

    /**
     * Same keyboard dismissal as the scroll listener, but it also tolerates a null adapter.
     */
    private void hiideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && mAdapter != null) {
            if(mAdapter.edit_text != null) {
                imm.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                mAdapter.edit_text = null;
            }
        }
    }

    /**
     * With changes, the super-section path saves to the database, writes the file and broadcasts
     * "updateSuperSectionFromSections" with that super-section as JSON. The flat path saves and
     * broadcasts "fetchStoreWithKey" with the store JSON. The keyboard is hidden and the activity
     * finishes in either case.
     */
    private void closeView() {
        if (isChanged) {
            if (superSection != null) {
                Gson gson = new Gson();

                Intent sectionsIntent = new Intent("updateSuperSectionFromSections");
                RDSuperSection menuSuperSection = RDSuperSection.superSectionAtId(superSection.superSectionId, menu.superSections);
                // superSection may be a separate Gson copy of the menu's entry, so its sections
                // are copied into the menu before the menu is saved.
                menuSuperSection.sections = superSection.sections;
                Menu.saveDBMenu(this, menu, store.key);
                sectionsIntent.putExtra("superSection", gson.toJson(menuSuperSection));
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                LocalBroadcastManager.getInstance(this).sendBroadcast(sectionsIntent);
            } else {
                Menu.saveDBMenu(this, menu, store.key);
                Gson gson = new Gson();
                Intent sectionsIntent = new Intent("fetchStoreWithKey");
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                sectionsIntent.putExtra("store", gson.toJson(store));
                LocalBroadcastManager.getInstance(this).sendBroadcast(sectionsIntent);
            }
        }

        hiideKeyBoard();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routes back navigation through closeView so it saves the same way as the close button.
        closeView();
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        // touchHelper exists only after addAdapter has run.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
