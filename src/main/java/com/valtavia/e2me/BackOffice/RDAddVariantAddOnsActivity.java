/*
 * Shows one stored menu section's add-on entries in a reorderable list over a blurred screenshot
 * backdrop. onCreate reads the saved menu, picks a section by the "index" intent extra, and passes
 * it to the adapter. The activity is also the adapter's drag listener. An Edit/Done button
 * switches the adapter's editing flag, and dragging the list hides the keyboard for the adapter's
 * current text field. The close button and onResume both call the adapter's updateMultiSelections,
 * while back only finishes.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.Menu;
import com.google.firebase.database.DatabaseReference;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class RDAddVariantAddOnsActivity extends AppCompatActivity implements RDAddVariantAddOnsAdapter.OnItemClickListener, StartDragListener {
    private RecyclerView mRecyclerView;
    private RDAddVariantAddOnsAdapter mAdapter;

    private ProgressBar mProgressCircle;

    private DatabaseReference mDatabaseRef;

    private Button add_group_add_on_button;
    private Button edit_button;
    private View add_group_add_on_backing;

    private Menu menu = new Menu();
    private Section section;

    /**
     * Mirrored into mAdapter.isEditing by the edit button, so the two flags must always be changed
     * together.
     */
    private Boolean isEditing = false ;

    private ItemTouchHelper touchHelper;

    private RDStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_on_group);

        final ViewGroup rootView = findViewById(R.id.root);
        final ImageView windowBackground = findViewById(R.id.image_view);
        // Fills the image view behind the blur with a screenshot kept in storage, so the blur has
        // content to soften.
        RDFileManager.loadScreenShotFromStorage(this.getApplicationContext(),windowBackground);
        BlurView blurView = findViewById(R.id.blurView);
        final Drawable windowBackgroundDrawable = this.getWindow().getDecorView().getBackground();
        // With auto update off, the blur is not recomputed on every frame.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackgroundDrawable)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        // Replaces the empty Menu created at field initialisation with the menu read from storage.
        menu = RDFileManager.getInstance().readStoreMenu(this.getApplicationContext());

        // Defaults to 0, so the first section is shown when the extra is absent.
        int index = getIntent().getIntExtra("index", 0);
        section = menu.sections.get(index);
        mProgressCircle = findViewById(R.id.progress_circle);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The activity is passed as the StartDragListener so rows can call requestDrag below.
        mAdapter = new RDAddVariantAddOnsAdapter(this, section,this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDAddVariantAddOnsActivity.this);

        // ItemMoveCallback routes row moves from the touch helper to the adapter.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(mAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        edit_button = findViewById(R.id.edit_button);
        edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isEditing) {
                    edit_button.setText("Done");
                    isEditing = true;
                    mAdapter.isEditing = true;

                } else {
                    edit_button.setText("Edit");
                    isEditing = false;
                    mAdapter.isEditing = false;

                }
                // Redraws every row so each one picks up the new editing mode.
                mAdapter.notifyDataSetChanged();
            }
        });

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs updateMultiSelections before the activity closes.
                mAdapter.updateMultiSelections();
                finish();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("-----", "state" + newState);
                RecyclerView mRecyclerView = RDAddVariantAddOnsActivity.this.mRecyclerView;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // The RecyclerView is currently being dragged by outside input such as user touch input.
                        Log.d("-----", "SCROLL_STATE_DRAGGING");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The adapter exposes the text field currently being edited; it may be
                        // null when no field is in use.
                        View view = mAdapter.edit_text;
                        if (imm != null && view != null) {
                            imm.hideSoftInputFromWindow(mAdapter.edit_text.getWindowToken(), 0);
                            // Clearing the reference makes later drags skip the hide call until
                            // the adapter sets a field again.
                            mAdapter.edit_text = null;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Only reassigns this field and does not notify the adapter.
     */
    public void updateItems(Section section) {
        this.section = section;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onBackPressed() {
        // Unlike the close button, back does not call updateMultiSelections before finishing.
        System.out.println("sectios"+menu.sections);
        finish();
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        // touchHelper is created in onCreate before the adapter can bind any row, so it is set
        // when rows request a drag.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs updateMultiSelections each time the activity becomes visible again, including the
        // first time after onCreate.
        mAdapter.updateMultiSelections();
    }
}
