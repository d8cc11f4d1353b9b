/*
 * Lists the items of one menu section for editing. The section comes as JSON from the launching
 * intent or, failing that, from the menu read from storage by index. Its items feed a RecyclerView
 * whose rows can be dragged to reorder, tapped to open the item editor, or deleted through a
 * confirmation fragment. Before the add, edit or clone screens open, the current menu is written
 * to storage, and when an "updateMenu" broadcast arrives the receiver reloads the menu from
 * storage and rebinds the adapter. Edits set isChanged, and only then does closing relabel the
 * section, save the menu locally and to the database, and broadcast "updateMenu".
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddItem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertDeletItemFrag;
import com.valtavia.e2me.BackOffice.RDSoldOutItem;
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
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

public class RDItemEditActivity extends AppCompatActivity implements RDItemsEditAdapter.OnItemClickListener, StartDragListener, AlertDeletItemFrag.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private RDItemsEditAdapter mAdapter;
    /**
     * Mirrors the adapter's isEditing flag; the edit button flips both together and then rebinds
     * every row.
     */
    private boolean isEditing;
    /**
     * Set by updateItems and by the updateMenu receiver; closeView saves and broadcasts only when
     * it is true, so closing an untouched list just finishes.
     */
    private boolean isChanged = false;
    private int selectedPosition;
    /**
     * The same list object as section.items at creation, and the list the adapter is built with.
     */
    private List<Item> items;
    private Section section;
    private Menu menu;
    /**
     * Forwarded to the item editor, and used as the database key in closeView when the
     * singleMenuKey string is empty.
     */
    private String storeKey;
    private int sectionIndex;
    /**
     * Null when the section sits directly in menu.sections; otherwise updateItems and closeView
     * look the section up inside the super section with this id.
     */
    private String superSectionId;
    private Button add_item_button;
    private View add_item_backing;
    private Button clone_item_button;
    private View clone_item_backing;
    private Button close_button;
    private Button edit_button;
    private boolean editMenu;
    private int clonedImages;
    /**
     * Added once in onCreate and kept hidden; showDeleteAlert reveals it and onAlertButtonClick
     * hides it again.
     */
    private AlertDeletItemFrag alertDeletItemFrag;
    /**
     * Attached to the RecyclerView in onCreate; requestDrag uses it to start a drag when asked.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Read from the intent with a default of 1 and forwarded unchanged to the adapter and to the
     * item editor.
     */
    private float aspectRatio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_edit_layout);

        ViewGroup rootView = findViewById(R.id.root);
        ImageView imageView = findViewById(R.id.image_view);
        // An image loaded from storage fills the view inside the root, which the BlurView below
        // blurs.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);
        BlurView blurView = findViewById(R.id.blurView);

        final Drawable windowBackground = getWindow().getDecorView().getBackground();
        float radius = 15f;

        // Auto-update is off, so the blur is rendered from the root view as it stands rather than
        // redrawn on every frame.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();

        // The menu is always read from storage, even when the section arrives in the intent;
        // updateItems, closeView and the launch handlers all work on this object.
        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        clonedImages = getIntent().getIntExtra("clonedImages", 0);
        editMenu = getIntent().getBooleanExtra("editMenu", false);
        sectionIndex = getIntent().getIntExtra("sectionIndex", 0);
        storeKey = getIntent().getStringExtra("storeKey");
        section = gson.fromJson(getIntent().getStringExtra("section"), Section.class);
        superSectionId = getIntent().getStringExtra("superSectionId");
        aspectRatio = getIntent().getFloatExtra("aspectRatio", 1f);

        // Without a section extra, the section is taken from the top-level menu.sections at
        // sectionIndex, which defaults to 0.
        if(section == null)
            section = menu.sections.get(sectionIndex);

        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inserted at decoration index 0, ahead of any other decoration on the list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dividerDrawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration, 0);

        items = section.items;

        System.out.println("items => " + section.items);

        mAdapter = new RDItemsEditAdapter(this, items, this, aspectRatio);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDItemEditActivity.this);

        // ItemMoveCallback drives reordering on the adapter, while drags themselves are started
        // through requestDrag.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(mAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction_frag = fragmentManager.beginTransaction();
        transaction_frag.replace(R.id.connectivity_frag, ConnectivityFrag.newInstance(RDItemEditActivity.this));
        transaction_frag.commit();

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

        add_item_backing = findViewById(R.id.add_item_backing);
        add_item_button = findViewById(R.id.add_item_button);
        add_item_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                add_item_button.startAnimation(animation);
                add_item_backing.startAnimation(animation);

                Intent intent = new Intent(getApplicationContext(), RDAddItemActivity.class);

                Gson gson = new Gson();
                // Writes the in-memory menu, including any changes made through updateItems, to
                // storage before the editor opens, so storage holds this screen's latest state.
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

                intent.putExtra("newItem", "newItem");
                intent.putExtra("sectionIndex", sectionIndex);
                // The new item's index is the current row count, the slot just past the last row:
                // with 3 rows it is 3.
                intent.putExtra("itemIndex", mAdapter.getItemCount());
                intent.putExtra("storeKey", storeKey);
                intent.putExtra("aspectRatio", aspectRatio);
                if(superSectionId != null)
                    intent.putExtra("superSectionId", superSectionId);

                intent.putExtra("editMenu", editMenu);
                intent.putExtra("clonedImages", clonedImages);

                // Set to the item count plus one, so with 3 items it becomes 4.
                selectedPosition = (section.items.size()) + 1;

                startActivity(intent);

            }
        });

        clone_item_backing = findViewById(R.id.clone_item_backing);

        clone_item_button = findViewById(R.id.clone_item_button);
        clone_item_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                clone_item_button.startAnimation(animation);
                clone_item_backing.startAnimation(animation);

                selectedPosition = (section.items.size()) + 1;

                // Only the section's location goes in this intent; the menu itself is written to
                // storage just before startActivity.
                Intent intent = new Intent(getApplicationContext(), RDOtherItemsActivity.class);

                Gson gson = new Gson();
                intent.putExtra("sectionIndex", sectionIndex);
                if(superSectionId != null)
                    intent.putExtra("superSectionId", superSectionId);

                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                startActivity(intent);

            }
        });

        FragmentManager alertFm = getSupportFragmentManager();
        FragmentTransaction transaction_alertDelete = alertFm.beginTransaction();
        // The delete alert is created once here and reused for every deletion.
        alertDeletItemFrag = AlertDeletItemFrag.newInstance(getApplicationContext());

        alertDeletItemFrag.setOnItemClickListener(RDItemEditActivity.this);

        transaction_alertDelete.replace(R.id.alert_delete_item, alertDeletItemFrag);
        transaction_alertDelete.commit();

        // This hide is committed after the replace above, so the alert is added hidden and waits
        // for showDeleteAlert.
        removeAlertDeletItemFrag();

        // Registered for the life of the activity and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMenu, new IntentFilter("updateMenu"));

    }

    /**
     * Opens the item editor on the tapped row, passing position as itemIndex. The menu is saved
     * first, as in the add path, but no newItem extra is sent.
     */
    @Override
    public void onItemClick(int position) {

        selectedPosition = position;

        Intent intent = new Intent(getApplicationContext(), RDAddItemActivity.class);

        Gson gson = new Gson();
        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

        intent.putExtra("itemIndex", position);
        intent.putExtra("sectionIndex", sectionIndex);
        intent.putExtra("storeKey", storeKey);

        if(superSectionId != null)
            intent.putExtra("superSectionId", superSectionId);

        intent.putExtra("editMenu", editMenu);
        intent.putExtra("clonedImages", clonedImages);
        intent.putExtra("aspectRatio", aspectRatio);

        startActivity(intent);

    }

    /**
     * Draws a divider in the gap between consecutive rows. getItemOffsets pushes every row except
     * the first down by the divider's height, and onDraw paints the divider into that space below
     * each visible child except the last.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Stops one short of the child count, so no divider follows the last visible row; with
            // 5 children, dividers are drawn after children 0 to 3.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts at the child's bottom plus its bottom margin; with a bottom
                // of 200, a margin of 0 and a 2-pixel drawable it spans 200 to 202, the space the
                // next row was offset by.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adapter position 0 gets no top offset, so nothing is reserved above the first row.
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }

            outRect.top = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMenu);

    }

    /**
     * Writes a new item list into the menu's copy of the section, found by superSectionId and
     * sectionIndex, and rebuilds its item labels. It changes menu, not the section field, and
     * marks the screen changed so closeView persists it. The list must be an ArrayList at runtime
     * because of the casts.
     */
    public void updateItems(List<Item> items){

        isChanged = true;

        if(superSectionId != null) {
            Section section = RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex);
            section.items = (ArrayList<Item>) items;
            Section.addItemsLabel(section);
        }else {
            Section section = menu.sections.get(sectionIndex);
            section.items = (ArrayList<Item>) items;
            Section.addItemsLabel(section);
        }

    }

    /**
     * Finishes the screen, first persisting when isChanged is set: item labels are rebuilt, the
     * menu is saved, and an updateMenu broadcast names the changed section.
     */
    private void closeView(){

        if(isChanged) {
            if (superSectionId != null) {
                Section.addItemsLabel(RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex));
            } else {
                Section.addItemsLabel(menu.sections.get(sectionIndex));
            }

            Intent local = new Intent("updateMenu");
            Gson gson = new Gson();
            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
            // The menu goes both to local storage and to the database under the single menu key, or storeKey.
            Menu.saveDBMenu(getApplicationContext(), menu, getString(R.string.singleMenuKey).length() > 0 ? getString(R.string.singleMenuKey) : storeKey);

            // The broadcast carries the section's location only, with no section JSON.
            local.putExtra("sectionIndex", sectionIndex);
            if (superSectionId != null)
                local.putExtra("superSectionId", superSectionId);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(local);
        }

        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts a drag of the given row using the touch helper attached in onCreate.
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Back follows the same save-if-changed path as the close button.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }

    /**
     * Reloads the menu from storage, points section at the matching entry and hands the adapter
     * that section's items. With a superSectionId the section comes from that super section;
     * otherwise it comes from the broadcast's section JSON or from menu.sections, while in that
     * branch the adapter's list is always read from menu.sections. Setting isChanged makes the
     * next close save and broadcast.
     */
    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Gson gson = new Gson();

            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());

            Section sectionIntent = gson.fromJson(intent.getStringExtra("section"), Section.class);
            String supersectionId = intent.getStringExtra("superSectionId");
            // Defaults to 0 when the broadcast carries no index.
            int _sectionIndex = intent.getIntExtra("sectionIndex", 0);

            if (supersectionId != null) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(supersectionId, menu.superSections);
                section = superSection.sections.get(_sectionIndex);
                mAdapter.mUploads = section.items;
            } else {
                if (sectionIntent != null) {
                    section = sectionIntent;
                } else {
                    section = menu.sections.get(_sectionIndex);
                }
                mAdapter.mUploads = menu.sections.get(_sectionIndex).items;
            }

            mAdapter.notifyDataSetChanged();

            isChanged = true;

        }
    };

    /**
     * Deletes only when the dialog was not cancelled, leaving the choice of item to the adapter;
     * the alert then animates out, turns invisible and is hidden by a fragment transaction.
     */
    @Override
    public void onAlertButtonClick(boolean cancel) {
        if (!cancel)
            mAdapter.deleteItem();

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertDeletItemFrag.getView().startAnimation(animation);
        alertDeletItemFrag.getView().setVisibility(View.INVISIBLE);

        removeAlertDeletItemFrag();

    }

    private void removeAlertDeletItemFrag() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(alertDeletItemFrag);
        transaction.commit();
    }

    public void showDeleteAlert() {

        // Makes the alert's view visible directly, without a fragment show transaction, while the
        // zoom-in animation runs.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        alertDeletItemFrag.getView().startAnimation(animation);
        alertDeletItemFrag.getView().setVisibility(View.VISIBLE);

    }

    public void removeRefFromClones(Item item) {
        // Passes the current menu, superSectionId and section to RDSoldOutItem along with the
        // item.
        RDSoldOutItem.removeRefFromClones(item, menu, superSectionId, section);
    }
}
