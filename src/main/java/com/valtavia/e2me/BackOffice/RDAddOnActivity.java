/*
 * Edits one add-on group from the stored menu over a blurred screenshot; the launching Intent
 * locates the group by section, item, variant and group indices. onCreate reads the menu through
 * RDFileManager and picks the group by AddOnGroupType. It adds blank placeholders where the lists
 * it needs are empty, then hands the group to RDAddOnAdapter. markChanged, soldOutHasChanged,
 * updateAddOnGroup and the local "updateMenu" broadcast set the flags that closeView reads. On
 * close or Back, closeView either writes the menu and broadcasts "updateAddOnGroup", or removes
 * the placeholders when nothing changed. It then runs the sold-out clone update if needed and
 * finishes.
 */
package com.valtavia.e2me.BackOffice;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertDeletItemFrag;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.Variant;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Serves as the adapter's click listener, as the drag starter for the ItemTouchHelper and as the
 * listener for the delete-confirmation fragment's buttons.
 */
public class RDAddOnActivity extends AppCompatActivity
        implements RDAddOnAdapter.OnItemClickListener, StartDragListener, AlertDeletItemFrag.OnItemClickListener {

    /**
     * Position in menu.sections, or in the super section's sections when superSectionId is set.
     */
    private int sectionIndex;
    /**
     * Index into section.items of the item whose group, or whose variant's group, is edited.
     */
    private int itemIndex;
    /**
     * Selects the group in section.addOns for section groups; closeView also sends it in every
     * broadcast.
     */
    private int addOnGroupIndex;
    /**
     * Index into item.variants, used only for variant groups.
     */
    private int variantIndex;
    private Item item;
    private ItemTouchHelper touchHelper;
    private Section section;
    private AddOnGroup addOnGroup;
    /**
     * One of "AddOnGroupVariant", "AddOnGroupSection" or "AddOnGroupItem", choosing which list the
     * group is read from and written back to; it must not be null, because onCreate calls equals
     * on it unconditionally.
     */
    private String AddOnGroupType;
    /**
     * Index of the group in item.itemAddOns, or in the variant's variantAddOns for variant groups.
     */
    private int itemAddOnIndex;
    private RecyclerView mRecyclerView;
    public RDAddOnAdapter mAdapter;
    private Menu menu = new Menu();
    /**
     * Null when the section sits directly in menu.sections; otherwise the id handed to
     * RDSuperSection.superSectionAtId on every lookup.
     */
    private String superSectionId;
    private boolean fromLongClick;
    /**
     * Set by markChanged, updateAddOnGroup or an updateMenu broadcast; closeView saves and
     * broadcasts only when it is true.
     */
    private boolean isChanged;
    private String storeKey;
    /**
     * When true, closeView calls RDSoldOutItem.updateClones before finishing.
     */
    private boolean soldOutHasChanged;
    private Button add_section_button;
    private View add_section_backing;
    /**
     * When passed in the Intent this is a deserialized copy, a different object from item.variants
     * at variantIndex, until closeView sets it back there.
     */
    private Variant variant;
    private Button close_button;
    private Button edit_button;
    /**
     * Mirrored into mAdapter.isEditing by the edit button.
     */
    private Boolean isEditing = false;
    private AlertDeletItemFrag alertDeletItemFrag;
    private boolean addedNewVariant = false;
    /**
     * Record that onCreate inserted a blank variant or blank group at index 0, so a close without
     * changes can remove it again.
     */
    private boolean variantAdded;
    private boolean addOnGroupAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_on);

        ViewGroup mRootView = findViewById(R.id.root);

        ImageView imageView = findViewById(R.id.image_view);
        // The stored screenshot fills the background that the BlurView blurs.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);

        BlurView blurView = findViewById(R.id.blurView);

        float radius = 15f;

        final Drawable windowBackground = getWindow().getDecorView().getBackground();
        // setBlurAutoUpdate(false) keeps the blur from being recomputed on every frame.
        blurView.setupWith(mRootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();

        String itemJSON= getIntent().getStringExtra("item");
        item = gson.fromJson(itemJSON, Item.class);
        // The stored menu is the tree every index lookup below resolves against and the one
        // closeView writes back.
        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());

        String variantJSON = getIntent().getStringExtra("variant");
        variant = gson.fromJson(variantJSON, Variant.class);

        // Missing index extras default to 0, so the first section, item, variant and group are
        // used.
        itemIndex = getIntent().getIntExtra("itemIndex", 0);
        variantIndex = getIntent().getIntExtra("variantIndex", 0);
        itemAddOnIndex = getIntent().getIntExtra("itemAddOnIndex", 0);
        storeKey = getIntent().getStringExtra("storeKey");
        sectionIndex = getIntent().getIntExtra("sectionIndex", 0);
        String addOnGroupJSON = getIntent().getStringExtra("addOnGroup");
        AddOnGroupType = getIntent().getStringExtra("AddOnGroupType");
        addOnGroup = gson.fromJson(addOnGroupJSON, AddOnGroup.class);
        addOnGroupIndex = getIntent().getIntExtra("addOnGroupIndex", 0);
        superSectionId = getIntent().getStringExtra("superSectionId");
        fromLongClick = getIntent().getBooleanExtra("fromLongClick", false);

        // Takes the section from the super section with that id when one is given, otherwise from
        // the top-level list; an index out of range throws here.
        if(superSectionId != null)
            section = RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex);
        else
            section = menu.sections.get(sectionIndex);
        // For an item or variant group an empty section gets one blank Item so that index 0
        // resolves; a section's own group has no item and keeps a detached blank one.
        if(section.items.size() == 0 && !AddOnGroupType.equals("AddOnGroupSection"))
            section.items.add(new Item());
        // The item parsed from the Intent is replaced by the one inside the menu tree, so changes
        // through item reach the menu that closeView writes.
        item = section.items.isEmpty() ? new Item() : section.items.get(itemIndex);
        if(item == null)
            item = new Item();

        if(AddOnGroupType.equals("AddOnGroupVariant")) {
            // A variant group needs at least one variant; a blank one is added and flagged so an
            // unchanged close removes it.
            if(item.variants == null || item.variants.size() == 0) {
                item.variants = new ArrayList<>();
                item.variants.add(new Variant());
                variantAdded = true;
            }
            // Only when no variant was passed is the item's own variant used; otherwise the
            // deserialized copy is edited.
            if(variant == null)
                variant = item.variants.get(variantIndex);

            if(variant.variantAddOns == null || variant.variantAddOns.size() == 0) {
                variant.variantAddOns = new ArrayList<>();
                variant.variantAddOns.add(new AddOnGroup());
                addOnGroupAdded = true;
            }

            // Variant groups are selected by itemAddOnIndex, not addOnGroupIndex.
            addOnGroup = variant.variantAddOns.get(itemAddOnIndex);
        }else if(AddOnGroupType.equals("AddOnGroupSection")) {
            // Section groups use addOnGroupIndex and item groups itemAddOnIndex; any other type
            // keeps the group parsed from the Intent.
            addOnGroup = section.addOns.get(addOnGroupIndex);
        }else if(AddOnGroupType.equals("AddOnGroupItem")) {
            addOnGroup = item.itemAddOns.get(itemAddOnIndex);
        }

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (menu == null)
            menu = new Menu();
        if (menu.sections == null)
            menu.sections = new ArrayList<>();

        // an empty group always starts with one blank add-on to edit
        if(addOnGroup.addOns == null || addOnGroup.addOns.size() == 0){
            if(addOnGroup.addOns == null)
                addOnGroup.addOns = new ArrayList<>();
            AddOn addOn = new AddOn();
            addOn.addOnId = UUID.randomUUID().toString();
            addOnGroup.addOns.add(addOn);
        }

        // The adapter receives the resolved item, menu and group references together with every
        // index and the type.
        mAdapter = new RDAddOnAdapter(this, item, this, itemIndex,
                sectionIndex, menu, AddOnGroupType, addOnGroup, superSectionId, variantIndex, addOnGroupIndex);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        // Attaches reordering by drag to the list; requestDrag starts a drag on this helper.
        ItemMoveCallback callback = new ItemMoveCallback(mAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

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
                // Toggles edit mode on the activity and the adapter together, then rebinds every
                // row so each shows the new mode.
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
                Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                add_section_button.startAnimation(a);
                add_section_backing.startAnimation(a);

                // Each new add-on gets a random UUID as its id before it is appended to the group.
                AddOn addOn = new AddOn();
                addOn.addOnId = UUID.randomUUID().toString();

                addOnGroup.addOns.add(addOn);

                // The add-on was appended, so it is announced at the last adapter position.
                mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);

                // Posted so the scroll runs after the RecyclerView has handled the insertion.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("-----","state" + newState);
                switch (newState){
                    // Once the user starts dragging the list, the keyboard of the field the
                    // adapter recorded in edit_text is hidden and the reference cleared, so it is
                    // hidden once per edit.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.d("-----", "SCROLL_STATE_DRAGGING");
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(in != null && mAdapter.edit_text != null) {
                            in.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                            mAdapter.edit_text = null;
                        }
                }
            }
        });

        // The delete-confirmation fragment is put in its container and then hidden by a second
        // transaction, so it exists but stays out of view until showDeleteAlert.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        alertDeletItemFrag = AlertDeletItemFrag.newInstance(getApplicationContext());
        alertDeletItemFrag.setOnItemClickListener(this);
        fragmentTransaction.replace(R.id.alert_delete_item, alertDeletItemFrag);
        fragmentTransaction.commit();

        removeAlertDeletItemFrag();

        // Unregistered again in onDestroy.
        LocalBroadcastManager.getInstance(RDAddOnActivity.this).registerReceiver(updateMenu, new IntentFilter("updateMenu"));

    }

    public void soldOutHasChanged(){ soldOutHasChanged = true; }

    public void markChanged() {
        isChanged = true;
    }

    /**
     * Replaces the edited group and, for variant and item groups, stores it at its slot in the
     * menu; for section groups only the field and the flag change, and closeView stores it later.
     */
    public void updateAddOnGroup(AddOnGroup addOnGroup) {
        this.addOnGroup = addOnGroup;
        if(AddOnGroupType.equals("AddOnGroupVariant")) {
            if (superSectionId != null) {
                // Walks super section, section, item and variant down to the group slot; any index
                // out of range throws here.
                RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex)
                        .items.get(itemIndex).variants.get(variantIndex).variantAddOns.set(itemAddOnIndex, this.addOnGroup);
            } else {
                menu.sections.get(sectionIndex).items.get(itemIndex).variants.get(variantIndex).variantAddOns
                        .set(itemAddOnIndex, this.addOnGroup);
            }
        }else if(AddOnGroupType.equals("AddOnGroupItem")){
            if(superSectionId != null) {
                RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex)
                        .items.get(itemIndex).itemAddOns.set(itemAddOnIndex, this.addOnGroup);
            }else{
                menu.sections.get(sectionIndex)
                        .items.get(itemIndex).itemAddOns.set(itemAddOnIndex , this.addOnGroup);
            }
        }
        isChanged = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(RDAddOnActivity.this).unregisterReceiver(updateMenu);
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Starts a drag of the given row on the helper attached in onCreate.
     */
    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs for both the close button and Back. With changes, it stores the group by type, sets its
     * label, writes the menu and broadcasts "updateAddOnGroup" with the group JSON and all
     * indices; without changes, it undoes the placeholders onCreate added. Both paths then handle
     * sold-out changes and finish.
     */
    private void closeView(){
        if(isChanged) {
            // This local shadows the field; for item and variant groups it is looked up again in
            // the current menu, which the updateMenu receiver may have reloaded.
            Item item;
            if (AddOnGroupType.equals("AddOnGroupSection")) {
                item = this.item;
            } else if (superSectionId != null) {
                item = RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex).items.get(itemIndex);
            } else {
                item = menu.sections.get(sectionIndex).items.get(itemIndex);
            }
            Context context = getApplicationContext();
            if(AddOnGroupType.equals("AddOnGroupVariant")) {
                addOnGroup.addOnsLabel = Variant.variantLabel(addOnGroup);
                // Puts the edited variant back at its index, which matters when it is the copy
                // parsed from the Intent, and then stores the group in it.
                item.variants.set(variantIndex, variant);
                item.variants.get(variantIndex).variantAddOns.set(itemAddOnIndex , addOnGroup);

                Intent intent = new Intent("updateAddOnGroup");
                String json = new Gson().toJson(addOnGroup);

                // The menu is written before the broadcast is sent, so a receiver that reads
                // storage sees the new state.
                RDFileManager.getInstance().writeStoreMenu(menu , getApplicationContext());

                intent.putExtra("addOnGroup", json);
                intent.putExtra("addOnGroupIndex", addOnGroupIndex);
                intent.putExtra("itemAddOnIndex", itemAddOnIndex);
                intent.putExtra("variantIndex", variantIndex);
                intent.putExtra("itemIndex", itemIndex);
                intent.putExtra("sectionIndex", sectionIndex);
                if (superSectionId != null)
                    intent.putExtra("superSectionId", superSectionId);
                intent.putExtra("sectionIndex", sectionIndex);

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            if(AddOnGroupType.equals("AddOnGroupItem")) {
                // Item groups take their label from Item.addOnsLabel, while variant and section
                // groups use Variant.variantLabel.
                addOnGroup.addOnsLabel = Item.addOnsLabel(addOnGroup);
                item.itemAddOns.set(itemAddOnIndex , addOnGroup);

                Intent intent = new Intent("updateAddOnGroup");
                String json = new Gson().toJson(addOnGroup);

                RDFileManager.getInstance().writeStoreMenu(menu , getApplicationContext());

                intent.putExtra("addOnGroup", json);
                intent.putExtra("addOnGroupIndex", addOnGroupIndex);
                intent.putExtra("variantIndex", variantIndex);
                intent.putExtra("itemIndex", itemIndex);
                intent.putExtra("sectionIndex", sectionIndex);
                intent.putExtra("itemAddOnIndex", itemAddOnIndex);
                if (superSectionId != null)
                    intent.putExtra("superSectionId", superSectionId);

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            if(AddOnGroupType.equals("AddOnGroupSection")) {
                addOnGroup.addOnsLabel = Variant.variantLabel(addOnGroup);
                // Section groups are written straight into the menu's section, so the item chosen
                // above is not used.
                if(superSectionId != null) {
                    RDSuperSection.superSectionAtId(superSectionId, menu.superSections).sections.get(sectionIndex).
                            addOns.set(addOnGroupIndex, addOnGroup);
                }else {
                    menu.sections.get(sectionIndex).addOns.set(addOnGroupIndex, addOnGroup);
                }
                Intent intent = new Intent("updateAddOnGroup");
                String json = new Gson().toJson(addOnGroup);

                RDFileManager.getInstance().writeStoreMenu(menu , getApplicationContext());

                intent.putExtra("addOnGroup", json);
                intent.putExtra("addOnGroupIndex", addOnGroupIndex);
                intent.putExtra("variantIndex", variantIndex);
                intent.putExtra("itemIndex", itemIndex);
                intent.putExtra("sectionIndex", sectionIndex);
                intent.putExtra("itemAddOnIndex", itemAddOnIndex);
                if (superSectionId != null)
                    intent.putExtra("superSectionId", superSectionId);

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }

        }else{
            // Nothing was saved, so each flagged placeholder is taken from index 0 of a list that
            // was empty before onCreate filled it; the menu is not written on this path.
            if(addedNewVariant) {
                item.variants.remove(0);
            }
            if(variantAdded)
                item.variants.remove(0);
            if(addOnGroupAdded)
                variant.variantAddOns.remove(0);
        }

        // item here is the field from onCreate, not the local chosen in the changed branch, and it
        // is what goes to RDSoldOutItem.updateClones with the menu, store key and super section
        // id.
        if(soldOutHasChanged) {
            if(variant != null && variant.variantAddOns != null && variant.variantAddOns.size() > 0
            && item.variants != null){

                Variant itemVariant = item.variants.get(variantIndex);
                AddOnGroup tempAddOn;
                if(itemVariant != null && itemVariant.variantAddOns != null
                        && addOnGroupIndex < itemVariant.variantAddOns.size())
                    tempAddOn = itemVariant.variantAddOns.get(addOnGroupIndex);
            }

            if(item.itemAddOns != null && addOnGroupIndex < item.itemAddOns.size()){
                AddOnGroup tempAddOn = item.itemAddOns.get(addOnGroupIndex);
            }


            RDSoldOutItem.updateClones(item, menu, storeKey, superSectionId, getApplicationContext());
        }

        // Every path through closeView ends here, so the close button and Back always end the
        // screen.
        finish();
    }

    /**
     * Swaps only this activity's menu reference; the adapter is not updated here.
     */
    public void menuChanged(Menu menu) {
        this.menu = menu;
    }

    /**
     * On "updateMenu", marks the screen changed and reloads the menu from storage; item is not
     * looked up again, so the adapter is pointed at the same item and fully rebound.
     */
    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged = true;
            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
            mAdapter.mItem = item;
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onAlertButtonClick(boolean canceld) {
        // A confirmed delete is handed to the adapter; either answer then animates the alert out
        // and hides its fragment again.
        if (!canceld)
            mAdapter.deleteAddOn();
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertDeletItemFrag.getView().startAnimation(a);
        alertDeletItemFrag.getView().setVisibility(View.INVISIBLE);

        removeAlertDeletItemFrag();
    }

    private void removeAlertDeletItemFrag() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(alertDeletItemFrag);
        fragmentTransaction.commit();
    }

    /**
     * Only the fragment's view is animated and made visible; no fragment transaction is made here.
     */
    public void showDeleteAlert(){
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        alertDeletItemFrag.getView().startAnimation(a);
        alertDeletItemFrag.getView().setVisibility(View.VISIBLE);
    }

    /**
     * Back goes through closeView instead of the default handling, so it saves or reverts exactly
     * like the close button.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }
}
