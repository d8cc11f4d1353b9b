/*
 * Shows one card per candidate section, each with a nested vertical list of that section's items
 * backed by its own RDOtherItemsItemAdapter. Every nested adapter gets the same target section and
 * super-section from the activity, so all their taps edit that one section. Item taps come back
 * through onOtherItemClick, which tells the hosting activity that something changed.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.SuperSection.RDSuperSection;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public class RDOtherItemsGroupAdapter extends RecyclerView.Adapter<RDOtherItemsGroupAdapter.ViewHolder>  implements RDOtherItemsItemAdapter.OnItemClickListener {

    private static final float GESTURE_THRESHOLD_DP = 16.0f;

    public RDSuperSection superSection;
    public Section section;
    public RDOtherItemsItemAdapter itemAdapter;
    private ArrayList<RDSectionRow> sectionRows = new ArrayList<>();
    /**
     * Keyed by object identity rather than equals, so two rows with equal contents still get
     * separate adapters; entries are never removed, so each bound row keeps its adapter while this
     * adapter lives.
     */
    private IdentityHashMap<RDSectionRow, RDOtherItemsItemAdapter> itemAdapters = new IdentityHashMap<>();
    private int mGestureThreshold;
    private Context context;

    public RDOtherItemsGroupAdapter(Context context, ArrayList<RDSectionRow> rows, RDSuperSection superSection,Section section) {
        this.superSection = superSection;
        this.section = section;
        this.sectionRows = rows;
        this.context = context;
        // Converts 16 dp to pixels, rounded to nearest: at density 2.0 this is 16 × 2.0 + 0.5 =
        // 32.5, cast down to 32.
        this.mGestureThreshold = (int)(GESTURE_THRESHOLD_DP * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @NonNull
    @Override
    public RDOtherItemsGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_groups, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RDOtherItemsGroupAdapter.ViewHolder holder, int position) {
        holder.bind(this.sectionRows.get(position));
    }

    @Override
    public int getItemCount() {
        return this.sectionRows.size();
    }


    /**
     * Called by a nested item adapter after each handled tap; the change is recorded only when
     * this adapter was built with an RDOtherItemsActivity as its context.
     */
    public void onOtherItemClick(Item item) {
        System.out.println("hello");
        if (this.context instanceof RDOtherItemsActivity) {
            ((RDOtherItemsActivity)context).updateSectionAddOnsExclusions();
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView sectionName;
        private RecyclerView itemRecyclerView;
        private TextView sectionRequired;
        private View border;
        private View background;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.sectionName = itemView.findViewById(R.id.section_item_text_view);
            this.itemRecyclerView = itemView.findViewById(R.id.item_recycler_view);
            this.border = itemView.findViewById(R.id.options_section_background_border);
            this.background = itemView.findViewById(R.id.options_section_background);
        }
        public void bind(RDSectionRow sectionRow) {
            sectionName.setText(sectionRow.title);
            // Vertical, not reversed.
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // Each section row keeps its own item adapter across binds, so its selection state
            // survives scrolling. The field keeps only the most recently bound adapter.
            itemAdapter = itemAdapters.get(sectionRow);
            if (itemAdapter == null) {
                itemAdapter = new RDOtherItemsItemAdapter(sectionRow, superSection, section,context);
                itemAdapter.setOnItemClickListener(RDOtherItemsGroupAdapter.this);
                itemAdapters.put(sectionRow, itemAdapter);
            }
            // On a recycled holder this swaps in the adapter that belongs to the newly bound row.
            itemRecyclerView.setAdapter(itemAdapter);
            // Turning off nested scrolling keeps the inner list from scrolling on its own inside
            // the outer list.
            itemRecyclerView.setNestedScrollingEnabled(false);
        }
    }
}
