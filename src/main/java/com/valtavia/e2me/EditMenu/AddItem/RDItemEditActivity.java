/*
 * Shows the items of one menu section in a reorderable list and sends edits to other screens.
 * onCreate loads the stored menu and takes the section from a JSON extra, from a super-section
 * found by id, or from the top-level sections. It then binds the section's item list to the
 * adapter, with drag support through ItemTouchHelper. Before opening the add, clone or item-edit
 * screens it writes the menu to storage, and an "updateMenu" local broadcast makes it reread
 * storage and refresh the list. The isChanged flag, set by that broadcast and by updateItems,
 * decides whether closing writes the menu back and broadcasts "updateMenu" itself.
 */
package com.valtavia.e2me.EditMenu.AddItem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDItemsEditAdapter;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RDItemEditActivity extends AppCompatActivity implements RDItemsEditAdapter.OnItemClickListener, StartDragListener {
    private RDItemsEditAdapter mAdapter;
    private ItemTouchHelper touchHelper;

    private RDUser user;
    private RecyclerView mRecyclerView;
    private List<Item> items;
    private Button close_button, add_item_button, clone_item_button, edit_button;
    private View add_item_backing, clone_item_backing;

    private Section section;
    private Menu menu;
    /**
     * Only when this is true does closeView() relabel and save the menu and send the update
     * broadcast; otherwise closing just finishes.
     */
    private boolean isChanged = false;
    private boolean isEditing;
    /**
     * Row to scroll to after an update broadcast: the tapped row for edits, or the item count plus
     * one before adding or cloning.
     */
    private int selectedPosition;
    private int sectionIndex;
    private String storeKey, superSectionId;
    private float aspectRatio;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_edit_layout);

        Gson gson = new Gson();
        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        // Defaults to 0 when the caller gives no index, so the first section is used.
        sectionIndex = getIntent().getIntExtra("sectionIndex", 0);
        storeKey = getIntent().getStringExtra("storeKey");
        // Passed on to the adapter and to RDAddItemActivity; 1.0 when the caller gives none.
        aspectRatio = getIntent().getFloatExtra("aspectRatio", (float) 1.0);

        // Gson returns null for a missing extra, which leads to the fallback lookup below.
        section = gson.fromJson(getIntent().getStringExtra("section"), Section.class);
        superSectionId = getIntent().getStringExtra("superSectionId");

        // If there is no "section" JSON extra, the section comes from the stored menu: from the
        // super-section when superSectionId is set, otherwise from the top-level sections.
        if (section == null) {
            if (superSectionId != null) {
                // superSectionAtId looks the super-section up in menu.superSections; sectionIndex
                // then indexes into its own sections list, not the top-level one.
                section = RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex);
            } else {
                section = menu.sections.get(sectionIndex);
            }
        }

        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This is the inner DividerItemDecoration class defined at the end of this activity, not
        // the androidx class of the same name; index 0 puts it first among the list's decorations.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(dividerDrawable);
        mRecyclerView.addItemDecoration(itemDecoration, 0);

        // The adapter gets the section's items list, this activity as StartDragListener, and the
        // aspect ratio.
        items = section.items;
        System.out.println("items => " + section.items);
        mAdapter = new RDItemsEditAdapter(RDItemEditActivity.this, items, this, aspectRatio);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDItemEditActivity.this);

        // ItemMoveCallback is built around the adapter to handle moves; requestDrag() starts drags
        // on this helper, so it must be attached before any row can be dragged.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(mAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        user= RDFileManager.getInstance().readUser(getApplicationContext());
        // Puts a ConnectivityFrag into the connectivity_frag container.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.connectivity_frag, ConnectivityFrag.newInstance(this));
        ft.commit();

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
                // Toggles edit mode in both the activity and the adapter and relabels the button,
                // then rebinds every row so each one redraws in the new mode.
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
        });

        add_item_backing = findViewById(R.id.add_item_backing);
        add_item_button = findViewById(R.id.add_item_button);
        add_item_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation pop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                add_item_button.startAnimation(pop);
                add_item_backing.startAnimation(pop);

                Intent intent = new Intent(getApplicationContext(), RDAddItemActivity.class);

                // The in-memory menu is saved before launching; the intent carries only indices,
                // keys and the "newItem" marker rather than the section itself.
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                intent.putExtra("newItem", "newItem");
                intent.putExtra("sectionIndex", sectionIndex);
                // The adapter's current item count is passed as the index for the new item.
                intent.putExtra("itemIndex", mAdapter.getItemCount());
                intent.putExtra("storeKey", storeKey);
                intent.putExtra("aspectRatio", aspectRatio);

                if(superSectionId!=null) {
                    intent.putExtra("superSectionId",superSectionId);
                }
                // With 4 items this is 5; if the reloaded section then holds 5 items, the check 5
                // <= 5 in the receiver passes and the list scrolls, while with 4 items nothing
                // scrolls.
                selectedPosition = section.items.size() + 1;


                startActivity(intent);
            }
        });

        clone_item_backing = findViewById(R.id.clone_item_backing);
        clone_item_button = findViewById(R.id.clone_item_button);
        clone_item_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation pop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                clone_item_button.startAnimation(pop);
                clone_item_backing.startAnimation(pop);

                // Same scroll target as for adding, so a cloned item that grows the list triggers
                // the scroll after the update broadcast.
                selectedPosition=section.items.size() + 1;
                Intent intent = new Intent(getApplicationContext(), RDOtherItemsActivity.class);
                Gson gson = new Gson();
                intent.putExtra("sectionIndex", sectionIndex);
                if(superSectionId!=null) {
                    intent.putExtra("superSectionId",superSectionId);
                }
                // The menu is saved before RDOtherItemsActivity starts, as in the other launch
                // paths.
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                startActivity(intent);
            }
        });




        // Registered here and unregistered in onDestroy(), so updates arrive for as long as this
        // activity exists, even while another screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMenu, new IntentFilter("updateMenu"));
    }


    /**
     * Opens RDAddItemActivity for the tapped row, without the "newItem" extra that the add button
     * sends, after saving the menu; the position is kept for scrolling once the update broadcast
     * arrives.
     */
    @Override
    public void onItemClick(int position) {

        selectedPosition = position;
        Intent intent = new Intent(getApplicationContext(), RDAddItemActivity.class);
        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
        intent.putExtra("itemIndex", position);
        intent.putExtra("sectionIndex", sectionIndex);
        intent.putExtra("storeKey", storeKey);
        if(superSectionId!=null) {
            intent.putExtra("superSectionId",superSectionId);
        }
        intent.putExtra("aspectRatio", aspectRatio);
        startActivity(intent);
    }

    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        /**
         * Reloads the stored menu and refreshes the item list; registered in onCreate().
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            // Rereads storage, so changes saved by the launched screen replace this activity's
            // menu object.
            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());

            // The JSON section from the broadcast is used only in the top-level branch below.
            Section recievedSection = gson.fromJson(intent.getStringExtra("section"), Section.class);

            String superSectionId =intent.getStringExtra("superSectionId");

            int idx = intent.getIntExtra("sectionIndex", 0);
            // In the super-section branch the section always comes from the reloaded menu, and the
            // index is the broadcast's own sectionIndex extra (default 0), not the activity's
            // field.
            if(superSectionId!=null) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                section = superSection.sections.get(idx);
                mAdapter.mUploads = section.items;
            } else {
                if(recievedSection!=null){
                    section = recievedSection;
                } else {
                    section = menu.sections.get(idx);
                }
                // The adapter's list is taken from the reloaded menu even when section was set
                // from the JSON extra.
                mAdapter.mUploads = menu.sections.get(idx).items;
            }
            mAdapter.notifyDataSetChanged();

            // Marks the menu as changed, so closing will save it and broadcast the update.
            isChanged = true;
            // Scrolls only when the list is non-empty and the remembered position does not exceed
            // its size; the scroll is posted to the main thread 200 ms after
            // notifyDataSetChanged().
            if(selectedPosition<=section.items.size() && section.items.size() > 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(selectedPosition);
                    }
                }, 200);

            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMenu);
    }

    /**
     * Writes newItems into the section held in menu, not the section field, and relabels it. The
     * cast needs newItems to be an ArrayList at runtime, or a ClassCastException is thrown.
     */
    public void updateItems(List<Item> newItems) {
        isChanged = true;
        if(superSectionId!=null) {
            Section result = RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex);
            result.items=(ArrayList<Item>) newItems;
            Section.addItemsLabel(result);

        } else {
            Section result = menu.sections.get(sectionIndex);
            result.items=(ArrayList<Item>) newItems;
            Section.addItemsLabel(result);
        }
    }

    /**
     * If anything changed, this relabels the section in menu, saves the menu and broadcasts
     * "updateMenu" with the section's location. The save comes before the broadcast, the order the
     * receiver in this class relies on when it rereads storage. The activity finishes either way.
     */
    private void closeView() {
        if(isChanged) {
            if(superSectionId!=null) {
                Section.addItemsLabel(RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex));
            } else {
                Section.addItemsLabel(menu.sections.get(sectionIndex));
            }
            Intent intent = new Intent("updateMenu");
            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

            intent.putExtra("sectionIndex", sectionIndex);
            if(superSectionId!=null) {
                intent.putExtra("superSectionId", superSectionId);
            }
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Starts a drag of the given row on the touch helper attached in onCreate().
     */
    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Back goes through closeView(), so changes are saved exactly as with the close button.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }


    /**
     * Draws the divider drawable between adjacent rows across the list width inside its padding,
     * and reserves room for it above every row except the first.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDivider;

        public DividerItemDecoration(Drawable dividerDrawable) {
            mDivider = dividerDrawable;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // No divider below the last visible child
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Row i's divider starts just below its bottom margin and is as tall as the
                // drawable's intrinsic height, filling the top offset that getItemOffsets gives
                // row i+1.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adapter position 0 gets no top offset because no divider is drawn above it.
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }
            outRect.top = mDivider.getIntrinsicHeight();
        }

    }
}
