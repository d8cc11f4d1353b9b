/*
 * Shows and edits the add-on groups of one section, item or variant of a store menu read from
 * local storage. onCreate picks the target from the intent's indices, optional super-section id
 * and the "AddOnGroupType" string, then hands it to RDAddOnGroupAdapter, which shares the menu and
 * the activity's edit state. Edits come back through direct adapter calls and through three local
 * broadcasts, which replace parts of the menu and the adapter's model fields and set isChanged.
 * closeView saves only when isChanged is set. In that case it refreshes the target's add-on label
 * and either broadcasts the edited item or writes the menu and broadcasts "updateMenu", then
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertDeletItemFrag;
import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDOtherAddOnGroupsActivity;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.Variant;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.UUID;

/**
 * AddOnGroupType holds one of "AddOnGroupSection", "AddOnGroupItem" or "AddOnGroupVariant", and
 * most methods branch on it. The adapter receives this activity as its click listener and drag
 * starter. The delete alert reports its answer back through onAlertButtonClick.
 */
public class RDAddOnGroupActivity extends AppCompatActivity implements RDAddOnGroupAdapter.OnItemClickListener, StartDragListener, AlertDeletItemFrag.OnItemClickListener{

    private RecyclerView mRecyclerView;
    private RDAddOnGroupAdapter mAdapter;
    private ProgressBar mProgressCircle;
    private DatabaseReference mDatabaseRef;
    private ItemTouchHelper touchHelper;
    /**
     * Set by updateItems, updateItem, updateVariant, hasChanged and the two add-on receivers.
     * closeView saves and broadcasts only when it is true.
     */
    private boolean isChanged;
    private Button edit_button;
    /**
     * Copied from the "AddOnGroupType" extra and compared with equals, so onCreate throws
     * NullPointerException if that extra is absent.
     */
    private String AddOnGroupType;
    private View clone_add_onn_backing;
    private Button clone_add_on_button;

    private View add_add_on_backing;
    private Button add_add_on_button;
    private TextView title;

    /**
     * section, item and variant are resolved from menu by the indices below, so they are the same
     * objects as those inside menu. Adding to their lists therefore changes menu, and
     * writeStoreMenu(menu) saves those changes.
     */
    private Section section;
    private Item item;
    private Variant variant;
    private Menu menu = new Menu();
    private int sectionIndex;
    private int itemIndex;
    private int variantIndex;
    private boolean editMenu;
    private String superSectionId;
    private String storeKey;
    /**
     * Mirrors mAdapter.isEditing; the edit button flips both together.
     */
    private Boolean isEditing = false;

    private AlertDeletItemFrag alertDeletItemFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_on_group);

        // Set drawable to draw in the beginning of each blurred frame (Optional).
        // Can be used in case your layout has a lot of transparent space and your content
        // gets kinda lost after blur is applied.
        ViewGroup rootView = findViewById(R.id.root);
        // The stored screenshot fills the background image, which the BlurView below blurs.
        ImageView backimageView = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), backimageView);

        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground = getWindow().getDecorView().getBackground();
        // With auto update off, the blur is drawn from the content as it is at setup and does not
        // follow later changes.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();
        // Replaces the default empty Menu with the stored one. Every index below is looked up in
        // this object.
        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());

        // Missing index extras default to 0.
        sectionIndex = getIntent().getIntExtra("sectionIndex",0);
        itemIndex = getIntent().getIntExtra("itemIndex",0);
        variantIndex = getIntent().getIntExtra("variantIndex", 0);
        String groupType = getIntent().getStringExtra("AddOnGroupType");
        // A null super-section id means the section is taken from menu.sections rather than from a
        // super section.
        superSectionId = getIntent().getStringExtra("superSectionId");
        editMenu = getIntent().getBooleanExtra("editMenu",false);
        storeKey = getIntent().getStringExtra("storeKey");
        AddOnGroupType = groupType;

        // The section is resolved for all three types. The item is resolved for the item and
        // variant types, and the variant only for the variant type. Any other type string leaves
        // all three null.
        if (AddOnGroupType.equals("AddOnGroupSection")) {
            if (superSectionId != null) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                section = superSection.sections.get(sectionIndex);
            } else {
                section = menu.sections.get(sectionIndex);
            }
        } else if (AddOnGroupType.equals("AddOnGroupItem")) {
            if (superSectionId != null) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                section = superSection.sections.get(sectionIndex);
            } else {
                section = menu.sections.get(sectionIndex);
            }
            item = section.items.get(itemIndex);
        } else if (AddOnGroupType.equals("AddOnGroupVariant")) {
            if (superSectionId != null) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                section = superSection.sections.get(sectionIndex);
            } else {
                section = menu.sections.get(sectionIndex);
            }
            item = section.items.get(itemIndex);
            // An item with no variants gets one new variant with a random id, so that
            // get(variantIndex) succeeds when the index is 0. Example: an empty list and
            // variantIndex 0 give a list of one new variant, which then becomes the variant. Any
            // other index still needs that many variants.
            if (item.variants.size() == 0) {
                Variant variant = new Variant();
                variant.variantId = UUID.randomUUID().toString();
                item.variants.add(variant);
            }
            variant = item.variants.get(variantIndex);
        }

        mProgressCircle = findViewById(R.id.progress_circle);

        mRecyclerView =  findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (AddOnGroupType.equals("AddOnGroupSection")) {
            mAdapter = new RDAddOnGroupAdapter(this, section, this, AddOnGroupType, sectionIndex, itemIndex, menu, superSectionId, storeKey);
        } else if (AddOnGroupType.equals("AddOnGroupItem")) {
            mAdapter = new RDAddOnGroupAdapter(this, item, this, AddOnGroupType, sectionIndex, itemIndex, menu, superSectionId, storeKey);
        } else if (AddOnGroupType.equals("AddOnGroupVariant")) {
            // The variant adapter also receives the variant index and the parent item, which the
            // other two constructors do not.
            mAdapter = new RDAddOnGroupAdapter(this, variant, this, AddOnGroupType, sectionIndex, itemIndex, variantIndex, menu, item, superSectionId, storeKey);
        }

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(RDAddOnGroupActivity.this);

        // Drag-and-drop reordering callback
        ItemMoveCallback callback = new ItemMoveCallback(mAdapter);

        //ItemTouchHelper
        touchHelper = new ItemTouchHelper(callback);
        // ItemMoveCallback wraps the adapter for drag-and-drop reordering. requestDrag starts a
        // drag on this helper for a given row.
        touchHelper.attachToRecyclerView(mRecyclerView);

        edit_button = findViewById(R.id.edit_button);
        // Flips the edit mode on both the activity and the adapter, hides the keyboard, then
        // rebinds every row so each row redraws in the new mode.
        edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing == false) {
                    edit_button.setText("Done");
                    isEditing = true;
                    mAdapter.isEditing = true;
                } else {
                    edit_button.setText("Edit");
                    isEditing = false;
                    mAdapter.isEditing = false;
                }

                hiideKeyBoard();
                mAdapter.notifyDataSetChanged();
            }
        });

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeView();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("-----", "state" + newState);
                switch (newState) {
                    // Starting a drag-scroll hides the keyboard in the same way hiideKeyBoard
                    // does. Clearing edit_text makes later hide calls do nothing until the adapter
                    // sets a field again.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.d("-----","SCROLL_STATE_DRAGGING");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm != null){
                            if (mAdapter.edit_text != null) {
                                imm.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                                mAdapter.edit_text = null;
                            }
                        }
                        break;
                }
            }

        });

        add_add_on_backing =  findViewById(R.id.add_add_on_backing);
        add_add_on_button =  findViewById(R.id.add_add_on_button);

        title = findViewById(R.id.title);

        // The title and the add button share one label per target type.
        if (AddOnGroupType.equals("AddOnGroupSection")) {
            title.setText("Section Add-ons");
            add_add_on_button.setText("Section Add-ons");
        } else if (AddOnGroupType.equals("AddOnGroupItem")) {
            title.setText("Item Add-ons");
            add_add_on_button.setText("Item Add-ons");
        } else if (AddOnGroupType.equals("AddOnGroupVariant")) {
            title.setText("Variant Add-ons");
            add_add_on_button.setText("Variant Add-ons");
        }

        // Appends an empty AddOnGroup to the target's own list and gives the adapter the updated
        // owner. It then rebinds the list and scrolls toward the last row.
        add_add_on_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slightAnimsetOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                add_add_on_button.startAnimation(slightAnimsetOut);
                add_add_on_backing.startAnimation(slightAnimsetOut);

                hiideKeyBoard();

                if (AddOnGroupType.equals("AddOnGroupSection")) {
                    AddOnGroup addOnGroup = new AddOnGroup();
                    section.addOns.add(addOnGroup);

                    mAdapter.mSection = section;
                    mAdapter.notifyDataSetChanged();
                } else if (AddOnGroupType.equals("AddOnGroupVariant")) {
                    AddOnGroup addOnGroup = new AddOnGroup();
                    // The variant case reaches the group list through item.variants at
                    // variantIndex, and the adapter then receives that same list entry.
                    item.variants.get(variantIndex).variantAddOns.add(addOnGroup);

                    mAdapter.mVariant = item.variants.get(variantIndex);
                    mAdapter.notifyDataSetChanged();
                } else if (AddOnGroupType.equals("AddOnGroupItem")) {
                    AddOnGroup addOnGroup = new AddOnGroup();
                    item.itemAddOns.add(addOnGroup);

                    mAdapter.mItem = item;
                    mAdapter.notifyDataSetChanged();
                }


                // Scrolls only when there are at least two rows. Example: 3 rows call scrollUp(2).
                // scrollUp itself also ignores position 0.
                if(mAdapter.getItemCount() > 1) {
                    scrollUp(mAdapter.getItemCount()-1);
                }
            }
        });

        // These receivers are registered here and removed only in onDestroy, so they keep
        // receiving while another activity is in front of this one.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateAddOnGroup, new IntentFilter("updateAddOnGroup"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateAddOnGroupFromOther, new IntentFilter("updateAddOnGroupFromOther"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMenu, new IntentFilter("updateMenu"));

        clone_add_onn_backing =  findViewById(R.id.clone_add_onn_backing);
        clone_add_on_button = findViewById(R.id.clone_add_on_button);
        clone_add_on_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiideKeyBoard();

                // The clone button scrolls, hides the keyboard and animates like the add button,
                // then opens the picker of existing groups.
                if(mAdapter.getItemCount() > 1) {
                    scrollUp(mAdapter.getItemCount()-1);
                }

                Animation slightAnimsetOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                clone_add_on_button.startAnimation(slightAnimsetOut);
                clone_add_onn_backing.startAnimation(slightAnimsetOut);
                otherAddOnButtonTapped();
            }
        });

        // The delete alert is placed in its container and then hidden by a second transaction.
        // Both commits run later, in order. showDeleteAlert afterwards only changes the view's
        // visibility and does not undo the hide.
        FragmentManager fragmentManger = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManger.beginTransaction();
        alertDeletItemFrag = AlertDeletItemFrag.newInstance(getApplicationContext());
        alertDeletItemFrag.setOnItemClickListener(this);
        fragmentTransaction.replace(R.id.alert_delete_item, alertDeletItemFrag);
        fragmentTransaction.commit();
        removeAlertDeletItemFrag();

    }

    /**
     * Gathers one AddOnGroup per distinct heading from the whole menu: section groups first, then
     * each item's groups, then each of its variants' groups. The first group found with a heading
     * wins. Example: if two sections both have a group headed "Sauces", only the one in the
     * earlier section is kept. contains uses equals, so null headings also count as a single
     * heading.
     */
    private void otherAddOnButtonTapped() {
        ArrayList<AddOnGroup> addOns = new ArrayList<>();
        ArrayList<String> addOnHeadings = new ArrayList<>();

        // With a super-section id every super section is walked; otherwise only the top-level
        // menu.sections are walked.
        if (superSectionId != null) {
            for (RDSuperSection superSection: menu.superSections) {
                for(Section section: superSection.sections) {
                    for (AddOnGroup addOnGroup: section.addOns) {
                        if (!addOnHeadings.contains(addOnGroup.heading)) {
                            addOnHeadings.add(addOnGroup.heading);
                            addOns.add(addOnGroup);
                        }
                    }
                    for (Item item: section.items) {
                        for (AddOnGroup addOnGroup: item.itemAddOns) {
                            if (!addOnHeadings.contains(addOnGroup.heading)) {
                                addOnHeadings.add(addOnGroup.heading);
                                addOns.add(addOnGroup);
                            }
                        }
                        for(Variant variant: item.variants) {
                            for (AddOnGroup addOnGroup: variant.variantAddOns) {
                                if (!addOnHeadings.contains(addOnGroup.heading)) {
                                    addOnHeadings.add(addOnGroup.heading);
                                    addOns.add(addOnGroup);
                                }
                            }
                        }

                    }

                }
            }
        } else {
            for(Section section: menu.sections) {
                for (AddOnGroup addOnGroup: section.addOns) {
                    if (!addOnHeadings.contains(addOnGroup.heading)) {
                        addOnHeadings.add(addOnGroup.heading);
                        addOns.add(addOnGroup);
                    }
                }
                for (Item item: section.items) {
                    for (AddOnGroup addOnGroup: item.itemAddOns) {
                        if (!addOnHeadings.contains(addOnGroup.heading)) {
                            addOnHeadings.add(addOnGroup.heading);
                            addOns.add(addOnGroup);
                        }
                    }
                    for(Variant variant: item.variants) {
                        for (AddOnGroup addOnGroup: variant.variantAddOns) {
                            if (!addOnHeadings.contains(addOnGroup.heading)) {
                                addOnHeadings.add(addOnGroup.heading);
                                addOns.add(addOnGroup);
                            }
                        }
                    }
                }
            }
        }

        // The target section is always sent as JSON. The item and the variant are added only when
        // they are set. The type tells the picker which target the chosen groups belong to.
        Intent intent = new Intent(getApplicationContext(), RDOtherAddOnGroupsActivity.class);
        Gson gson = new Gson();
        String sectionJson = gson.toJson(section);
        if (item != null) {
            String itemJson = gson.toJson(item);
            intent.putExtra("item", itemJson);
        }

        if (variant != null) {
            String variantJson = gson.toJson(variant);
            intent.putExtra("variant", variantJson);
        }
        intent.putExtra("section", sectionJson);
        // The gathered groups travel as the addOns list of a new Section with a random id, so
        // Section's JSON form carries them.
        Section addOnGroupSection = new Section();
        addOnGroupSection.sectionId = UUID.randomUUID().toString();
        addOnGroupSection.addOns = addOns;
        String sectionJson2 = gson.toJson(addOnGroupSection);
        intent.putExtra("addOnGroups", sectionJson2);
        intent.putExtra("type", AddOnGroupType);
        startActivity(intent);
    }

    /**
     * Posting to the view queue makes the scroll run after the layout that notifyDataSetChanged
     * requests. Without the post the new last row may not exist yet.
     */
    public void scrollUp(final int positionInList) {
        // scroll once the list has been laid out
        mRecyclerView.post( new Runnable() {
            @Override
            public void run() {
                if (positionInList != 0) {
                    mRecyclerView.smoothScrollToPosition(positionInList);
                }
            }
        });
    }

    /**
     * Hides the keyboard using the window token of the adapter's current text field, then clears
     * that field. Nothing happens when no field is set.
     */
    private void hiideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            if (mAdapter.edit_text != null) {
                imm.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                mAdapter.edit_text = null;
            }
        }
    }

    /**
     * Replaces only the activity's reference and marks the screen changed. Neither menu nor the
     * adapter is updated here.
     */
    public void updateItems(Section section) {
        this.section = section;
        isChanged = true;
    }

    /**
     * As with updateItems, only the reference and the change flag are set.
     */
    public void updateItem(Item item) {
        this.item = item;
        isChanged = true;
    }

    /**
     * Both branches store the variant back into menu. The super-section branch also reloads
     * section from menu.
     */
    public void updateVariant(Variant variant) {
        this.variant = variant;
        if (superSectionId != null) {
            RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
            section = superSection.sections.get(sectionIndex);
            section.items.get(itemIndex).variants.set(variantIndex, this.variant);
        } else {
            menu.sections.get(sectionIndex).items.get(itemIndex).variants.set(variantIndex, this.variant);
        }
        // Marks the screen changed, so closeView saves the menu that now holds the new variant.
        isChanged = true;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onBackPressed() {
        closeView();
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {

        // Starts a manual drag on the row the adapter passes in, through the helper attached in
        // onCreate.
        touchHelper.startDrag(viewHolder);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the picker activity.
        mAdapter.updateMultiSelections();
    }

    /**
     * Lets outside code mark the screen changed without passing any data.
     */
    public void hasChanged() {
        isChanged = true;
    }

    /**
     * Without changes the activity simply finishes and saves nothing. With changes it first
     * recomputes the target's add-on summary label. For a section inside a super section, the
     * section is first taken again from menu so that the label lands on the menu's own object.
     */
    private void closeView() {
        if (isChanged) {
            if (AddOnGroupType.equals("AddOnGroupSection")) {
                if (superSectionId != null) {
                    RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                    section = superSection.sections.get(sectionIndex);
                    section.addOnGroupLabel = Section.addOnGroupLabel(section);
                } else {
                    section.addOnGroupLabel = Section.addOnGroupLabel(section);
                }
            } else if (AddOnGroupType.equals("AddOnGroupItem")) {
                item.addOnGroupLabel = AddOnGroup.setAddOnsLabel(item.itemAddOns);
            } else if (AddOnGroupType.equals("AddOnGroupVariant")) {
                variant.addOnGroupLabel = AddOnGroup.setAddOnsLabel(variant.variantAddOns);
            }

            Context context = getApplicationContext();
            Gson gson = new Gson();
            String json;

            // An item target is only broadcast as JSON under "updateItem", and this branch writes
            // nothing. Section and variant targets write the whole menu first and then broadcast
            // "updateMenu".
            if (AddOnGroupType.equals("AddOnGroupItem")) {
                Intent intent2 = new Intent("updateItem");
                json = gson.toJson(item);
                intent2.putExtra("item", json);
                if (superSectionId != null) {
                    intent2.putExtra("superSectionId", superSectionId);
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
            } else {
                Intent intent2 = new Intent("updateMenu");
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                if (superSectionId != null) {
                    intent2.putExtra("superSectionId", superSectionId);
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
            }

            // When editing the menu, the menu is written, including for item targets, and a fetch
            // broadcast follows.
            if (editMenu) {
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

                Intent intent = new Intent("fetchSectionUserMenuWithKey");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
        finish();
    }


    @Override
    public void onAlertButtonClick(boolean cancel) {
        // A cancel of false means the user confirmed, so the adapter deletes its pending group. In
        // both cases the alert then zooms out, turns invisible and is hidden again.
        if (!cancel) {
            mAdapter.deleteAddOnGroup();
        }
        Animation slightAnimsetOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertDeletItemFrag.getView().startAnimation(slightAnimsetOut);
        alertDeletItemFrag.getView().setVisibility(View.INVISIBLE);
        removeAlertDeletItemFrag();
    }

    private void removeAlertDeletItemFrag() {
        FragmentManager fragmentManger = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManger.beginTransaction();
        fragmentTransaction.hide(alertDeletItemFrag);
        fragmentTransaction.commit();
    }

    /**
     * Shows the alert with a zoom-in. The user's answer returns to onAlertButtonClick.
     */
    public void showDeleteAlert() {
        Animation slightAnimsetOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        alertDeletItemFrag.getView().startAnimation(slightAnimsetOut);
        alertDeletItemFrag.getView().setVisibility(View.VISIBLE);
    }

    /**
     * Takes back section, item and variant JSON from the other-groups flow. A parsed section
     * replaces the menu entry at sectionIndex. A parsed item replaces section.items at itemIndex.
     * A parsed variant is stored in the field only. Gson returns null for an absent extra, so a
     * missing part leaves the current object in place.
     */
    private BroadcastReceiver updateAddOnGroupFromOther = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged=true;

            Gson gson = new Gson();
            String json = intent.getStringExtra("section");
            Section section2 = gson.fromJson(json, Section.class);
            if (section2 != null) {
                section = section2;
                if (superSectionId != null) {
                    RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                    superSection.sections.set(sectionIndex, section);
                } else {
                    menu.sections.set(sectionIndex, section);
                }

            }

            // Read through getExtras(), so a broadcast without any extras throws
            // NullPointerException here.
            String type = intent.getExtras().getString("type");

            String itemJson = intent.getStringExtra("item");
            Item item2 = gson.fromJson(itemJson, Item.class);
            if (item2 != null) {
                item = item2;
                section.items.set(itemIndex, item);
            }

            String variantJson = intent.getStringExtra("variant");
            Variant variant2 = gson.fromJson(variantJson, Variant.class);
            if (variant2 != null) {
                variant = variant2;
            }

            // Only the variant type writes the received variant into the item's list before the
            // adapter rebinds.
            if (type.equals("AddOnGroupSection")) {
                mAdapter.mSection = section;
                mAdapter.notifyDataSetChanged();
            } else if (type.equals("AddOnGroupVariant")) {
                item.variants.set(variantIndex, variant);
                mAdapter.mVariant = variant;
                mAdapter.notifyDataSetChanged();
            } else if (type.equals("AddOnGroupItem")) {
                mAdapter.mItem = item;
                mAdapter.notifyDataSetChanged();
            }

            if(mAdapter.getItemCount() > 1) {
                scrollUp(mAdapter.getItemCount()-1);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces only menu. section, item and variant keep the objects they held before,
            // until a later step reads them from menu again.
            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        }

    };

    /**
     * Applies one edited group sent by the adapter side. The section is found from the broadcast's
     * own indices and super-section id, not from the activity's. All indices default to 0.
     */
    private BroadcastReceiver updateAddOnGroup = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged=true;

            Gson gson = new Gson();

            String json = intent.getStringExtra("addOnGroup");
            AddOnGroup addOnGroup = gson.fromJson(json, AddOnGroup.class);
            int addOnGroupIndex = intent.getIntExtra("addOnGroupIndex",0);

            int jsonSectionIndex = intent.getIntExtra("sectionIndex",0);
            int jsonItemIndex = intent.getIntExtra("itemIndex",0);
            int jsonVariantIndex = intent.getIntExtra("variantIndex", 0);
            int itemAddOnIndex = intent.getIntExtra("itemAddOnIndex", 0);

            String jsonSuperSectionId = intent.getStringExtra("superSectionId");

            if (jsonSuperSectionId != null) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(jsonSuperSectionId, menu.superSections);
                section = superSection.sections.get(jsonSectionIndex);
            } else {
                section = menu.sections.get(jsonSectionIndex);
            }

            // For an item or variant group a section without items gets an empty Item so that
            // get(jsonItemIndex) succeeds for index 0; a section's own group adds none.
            if (section.items.size() == 0 && !AddOnGroupType.equals("AddOnGroupSection")) {
                Item item = new Item();
                section.items.add(item);
            }
            // The item is reassigned only when the section has items. For a section target with no
            // items, the previous item stays.
            if (!section.items.isEmpty()) item = section.items.get(jsonItemIndex);

            // Section and variant targets place the group at addOnGroupIndex. Item targets place
            // it at itemAddOnIndex.
            if (AddOnGroupType.equals("AddOnGroupSection")) {
                section.addOns.set(addOnGroupIndex, addOnGroup);
                mAdapter.mSection = section;

            } else if (AddOnGroupType.equals("AddOnGroupItem")){
                item.itemAddOns.set(itemAddOnIndex, addOnGroup);
                mAdapter.mItem = item;

            } else if (AddOnGroupType.equals("AddOnGroupVariant")){
                variant.variantAddOns.set(addOnGroupIndex, addOnGroup);
                // The variant goes back into the item at jsonVariantIndex. If the item's variant
                // list is null or empty, a new list is created holding only this variant.
                if (item.variants == null || item.variants.size() == 0) {
                    item.variants = new ArrayList<>();
                    item.variants.add(variant);
                } else {
                    item.variants.set(jsonVariantIndex, variant);
                }
                mAdapter.mVariant = variant;
            }
            // Set for every type, so the adapter's item always follows the item resolved above.
            mAdapter.mItem = item;

            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Removes the three receivers registered in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateAddOnGroup);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMenu);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateAddOnGroupFromOther);
    }

}
