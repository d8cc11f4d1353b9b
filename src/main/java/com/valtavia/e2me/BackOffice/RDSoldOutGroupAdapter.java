/*
 * Shows one row per RDSoldOutSectionRow. Each row inflates sold_out_section, sets the section name
 * and fills a nested vertical RecyclerView with that section's itemRows through a fresh
 * RDSoldOutItemAdapter. The adapter-level fields sectionRow, itemAdapter and scrollView are
 * overwritten on each bind or holder creation, so they refer to the most recent one.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.RDSoldOutSectionRow;
import com.valtavia.e2me.R;

import java.util.ArrayList;

public class RDSoldOutGroupAdapter extends RecyclerView.Adapter<RDSoldOutGroupAdapter.ViewHolder> {

    private Context context;
    /**
     * getItemCount reads this list's size live, so a caller that changes it must notify the
     * adapter.
     */
    public ArrayList<RDSoldOutSectionRow> sectionRows; // Shallow Copy
    private RDSoldOutSectionRow sectionRow;

    public Item _item;
    private RDSoldOutItem soldOutItem;

    private int mGestureThreshold;
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    public RDSoldOutItemAdapter itemAdapter;

    private ScrollView scrollView;


    public RDSoldOutGroupAdapter(Context context, ArrayList<RDSoldOutSectionRow> sectionRows) {
        super();

        this.sectionRows = sectionRows;
        this.context = context;
        // Converts 16 dp to pixels, rounding to the nearest pixel. For example, at density 2.0
        // this is 32 + 0.5, which truncates to 32.
        this.mGestureThreshold = (int) (GESTURE_THRESHOLD_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView sectionName;
        private TextView sectionRequired;
        private RecyclerView itemRecyclerView;
        private View border;
        private View background;

        public ViewHolder(View itemView) {
            super(itemView);
            this.sectionName = itemView.findViewById(R.id.section_item_text_view);
            this.sectionRequired = itemView.findViewById(R.id.section_item_required_view);
            this.itemRecyclerView = itemView.findViewById(R.id.item_recycler_view);
            this.border = itemView.findViewById(R.id.options_section_background_border);
            this.background = itemView.findViewById(R.id.options_section_background);
            // This is the adapter's field, not the holder's, so it ends up pointing at the scroll
            // view of the last holder created.
            scrollView = itemView.findViewById(R.id.options_scroll_view);
        }

        public void bind(RDSoldOutSectionRow sectionRow) {
            this.sectionName.setText(sectionRow.sectionName);
            this.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Every bind makes a new adapter, and itemAdapter then refers to the section bound
            // last, not to any particular row.
            itemAdapter = new RDSoldOutItemAdapter(context, sectionRow.itemRows);
            this.itemRecyclerView.setAdapter(itemAdapter);
            // Disabling nested scrolling lets the inner list be scrolled with the outer one
            // instead of separately.
            this.itemRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View emptyItemView = inflater.inflate(R.layout.sold_out_section, parent, false);
        return new RDSoldOutGroupAdapter.ViewHolder(emptyItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        sectionRow = sectionRows.get(position);
        holder.bind(sectionRow);
    }

    @Override
    public int getItemCount() {
        return sectionRows.size();
    }
}
