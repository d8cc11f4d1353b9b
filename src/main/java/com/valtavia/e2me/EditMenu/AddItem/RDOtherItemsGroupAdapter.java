/*
 * Shows one row per section, with a title and a nested vertical list of that section's items. Each
 * bind builds a fresh RDOtherItemsItemAdapter for the row, sharing the single target section, and
 * registers this adapter as its click listener. When an item is picked, onOtherItemClick forwards
 * to the hosting RDOtherItemsActivity, which saves and closes.
 */
package com.valtavia.e2me.EditMenu.AddItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;

import java.util.ArrayList;

public class RDOtherItemsGroupAdapter extends RecyclerView.Adapter<RDOtherItemsGroupAdapter.ViewHolder> implements RDOtherItemsItemAdapter.OnItemClickListener {
    private ArrayList<RDSectionRow> sectionRows;
    private Context context;
    public Section section;
    /**
     * Holds only the item adapter created by the most recent bind, so with several rows it is not
     * tied to any one row.
     */
    public RDOtherItemsItemAdapter itemAdapter;
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    /**
     * This is 16 dp converted to pixels and rounded to the nearest whole number. At density 2.0,
     * 16 × 2.0 + 0.5 = 32.5, which the cast turns into 32.
     */
    private int mGestureThreshold;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView sectionName;
        private TextView sectionRequired;
        private RecyclerView itemRecyclerView;
        private View border;
        private View background;

        public ViewHolder(View v) {
            super(v);

            sectionName = v.findViewById(R.id.section_item_text_view);
            itemRecyclerView = v.findViewById(R.id.item_recycler_view);

            border = v.findViewById(R.id.options_section_background_border);
            background = v.findViewById(R.id.options_section_background);
        }

        public void bind(RDSectionRow sectionRow) {
            sectionName.setText(sectionRow.title);

            // A new layout manager and adapter are made on every bind, because a recycled holder
            // may now show a different section row.
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

            itemAdapter = new RDOtherItemsItemAdapter(sectionRow, section, context);
            itemAdapter.setOnItemClickListener(RDOtherItemsGroupAdapter.this);
            itemRecyclerView.setAdapter(itemAdapter);
            // With nested scrolling off, the outer list does the scrolling for the inner list.
            itemRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    public RDOtherItemsGroupAdapter(Context context, ArrayList<RDSectionRow> rows, Section section) {
        this.section = section;
        sectionRows = rows;
        this.context = context;
        final float density = context.getResources().getDisplayMetrics().density;
        mGestureThreshold = (int) (GESTURE_THRESHOLD_DP * density + 0.5f);
    }

    @Override
    public RDOtherItemsGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_groups, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RDOtherItemsGroupAdapter.ViewHolder holder, int position) {
        holder.bind(sectionRows.get(position));
    }

    @Override
    public int getItemCount() {
        return sectionRows.size();
    }

    @Override
    public void onOtherItemClick(Item item) {
        System.out.println("hello");
        // Only a context that is the activity is notified; with any other context the pick is
        // ignored.
        if (context instanceof RDOtherItemsActivity) {
            ((RDOtherItemsActivity) context).updateSectionAddOnsExclusions();
        }
    }
}
