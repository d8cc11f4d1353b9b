/*
 * Shows the variants of one menu item in a reorderable list over a blurred screenshot backdrop,
 * and lets the user add and edit them. onCreate decodes the item from a JSON intent extra and
 * reads the stored menu. It passes both, with the item's section index, item index and optional
 * super section id, to RDAddVariantAdapter, which renders the rows. While the screen is open, a
 * local "updateMenu" broadcast rereads the menu and swaps the fresh item into the adapter. Closing
 * by button or back sends an "updateItem" broadcast with the item as JSON, but only once something
 * has marked the screen changed.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.Variant;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.UUID;

public class RDAddVariantActivity extends AppCompatActivity implements RDAddVariantAdapter.OnItemClickListener, StartDragListener {

    /**
     * Replaced in onCreate and on each "updateMenu" broadcast by the menu read from storage; the
     * adapter is given the same reference.
     */
    private Menu menu = new Menu();
    /**
     * Decoded by Gson from the "item" extra, so it is a separate object from any item inside menu
     * until the receiver swaps in one taken from the reread menu.
     */
    private Item item;
    private RecyclerView mRecyclerView;
    private RDAddVariantAdapter mAdapter;
    private ItemTouchHelper touchHelper;
    private String storeKey;
    private Button close_button;
    private Button edit_button;
    /**
     * Starts at false and is only ever set to true or false, so the == false test never meets
     * null.
     */
    private Boolean isEditing = false;
    /**
     * Both indices default to 0 when the launching intent has no such extra.
     */
    private int itemIndex;
    private int sectionIndex;
    /**
     * When null, the item is looked up in menu.sections instead of inside a super section.
     */
    private String superSectionId;
    private boolean editMenu;

    /**
     * Set by markChanged, updateItems and the updateMenu receiver; closeView sends the updateItem
     * broadcast only when it is true.
     */
    private boolean isChanged;
    private boolean soldOutHasChanged;
    private boolean addedNewVariant = false;

    private View add_section_backing;
    private Button add_section_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_variant);

        ViewGroup rootView = findViewById(R.id.root);
        ImageView image_view = findViewById(R.id.image_view);
        // The saved screenshot fills image_view, so the blur view has content behind it to blur.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), image_view);
        BlurView topBlurView = findViewById(R.id.blurView);
        float radius = 15f;
        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // Auto update is off, so the blur is not redrawn each frame of rootView.
        topBlurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();
        item = gson.fromJson(getIntent().getStringExtra("item"), Item.class);
        storeKey = getIntent().getStringExtra("storeKey");

        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        itemIndex = getIntent().getIntExtra("itemIndex", 0);
        sectionIndex = getIntent().getIntExtra("sectionIndex", 0);
        superSectionId = getIntent().getStringExtra("superSectionId");
        editMenu = getIntent().getBooleanExtra("editMenu", false);

        // LOAD UP TABLE VIEW
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Gives the adapter an empty sections list rather than null when the stored menu has none.
        if (menu.sections == null) {
            menu.sections = new ArrayList<>();
        }
        mAdapter = new RDAddVariantAdapter(this,  item, this, itemIndex, sectionIndex, menu, superSectionId, editMenu, storeKey);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDAddVariantActivity.this);

        // touchHelper moves rows through ItemMoveCallback; requestDrag below is how a row's view
        // holder gets passed to startDrag.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(mAdapter);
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
                // Flips both the activity flag and the adapter flag together, then
                // notifyDataSetChanged rebinds every row so each row follows the new mode.
                if (isEditing == false){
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
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                add_section_button.startAnimation(animation);
                add_section_backing.startAnimation(animation);
                // The new variant gets a random UUID and is appended to item.variants before
                // notifying, so getItemCount() is read after the add and the last position is the
                // one reported.
                Variant variant = new Variant();
                variant.variantId = UUID.randomUUID().toString();
                item.variants.add(variant);
                mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
                // Posting defers the scroll until the RecyclerView has handled the insertion, so
                // the new last row is there to scroll to.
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
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.d("-----", "state"+newState);

                // When the user starts dragging the list, the keyboard opened for the field the
                // adapter stored in edit_text is hidden, and the reference is cleared so later
                // drags skip it until another field is stored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.d("-----", "SCROLL_STATE_DRAGGING");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null && mAdapter.edit_text != null) {
                        imm.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                        mAdapter.edit_text = null;
                    }
                }
            }
        });
        // Register the broadcast receiver to listen for messages
        LocalBroadcastManager.getInstance(RDAddVariantActivity.this).registerReceiver(
                updateMenu, new IntentFilter("updateMenu"));
    }

    public void markChanged(){
        this.isChanged =  true;
    }

    public void soldOutHasChanged(){
        this.soldOutHasChanged =  true;
    }

    /**
     * item is not read; this only marks the item as changed.
     */
    public void updateItems(Item item){
        this.isChanged =  true;
    }

    /**
     * Reads the indices from the activity's own launch intent but superSectionId from the
     * broadcast. With no superSectionId and sectionIndex 2, itemIndex 0, item becomes
     * menu.sections.get(2).items.get(0). The local variables shadow the fields of the same names.
     */
    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RDAddVariantActivity.this.isChanged =  true;
            menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());

            int itemIndex = getIntent().getIntExtra("itemIndex", 0);
            int sectionIndex = getIntent().getIntExtra("sectionIndex", 0);

            String superSectionId = intent.getStringExtra("superSectionId");
            if (superSectionId != null) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                item = superSection.sections.get(sectionIndex).items.get(itemIndex);
            } else {
                item = menu.sections.get(sectionIndex).items.get(itemIndex);
            }

            // The adapter's fields are set directly, so a full notifyDataSetChanged is needed to
            // redraw every row from the new item.
            mAdapter.mItem = item;
            mAdapter.menu = menu;
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(RDAddVariantActivity.this).unregisterReceiver(
                updateMenu);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void closeView() {
        // With no recorded change, no broadcast is sent and the screen just closes.
        if (this.isChanged) {
            Intent intent = new Intent("updateItem");
            Gson gson = new Gson();
            intent.putExtra("item", gson.toJson(item));
            // superSectionId is attached only when present, so a receiver can tell a super section
            // item from one in menu.sections.
            if (superSectionId != null) {
                intent.putExtra("superSectionId", superSectionId);
            }
            LocalBroadcastManager.getInstance(RDAddVariantActivity.this).sendBroadcast(intent);

            if (soldOutHasChanged) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                Section section;
                if (superSectionId != null) {
                    section = superSection.sections.get(sectionIndex);
                } else {
                    section = menu.sections.get(sectionIndex);
                }
            }
        } else if (addedNewVariant) {
            item.variants.remove(0);
        }
        // Every path through closeView ends the activity here.
        finish();
    }

    @Override
    public void onBackPressed() {
        closeView();
    }
}
