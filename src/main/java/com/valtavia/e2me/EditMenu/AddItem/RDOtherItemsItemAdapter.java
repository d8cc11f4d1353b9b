/*
 * Lists the items of one section row, each with a checkbox, and copies a tapped item into the
 * shared target section. The constructor records the keys of items already in the target section,
 * and onBindViewHolder checks the box of any row item whose key is among them. A tap on the row or
 * on the box appends a copy of the item with a fresh key to the target section's item list. It
 * then checks the box and reports the original item to the listener, which here is
 * RDOtherItemsGroupAdapter.
 */
package com.valtavia.e2me.EditMenu.AddItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.models.AddOn;

import java.util.ArrayList;
import java.util.List;

public class RDOtherItemsItemAdapter extends RecyclerView.Adapter<RDOtherItemsItemAdapter.ViewHolder> {
    List<AddOn> addOns;

    private OnItemClickListener mListener;
    /**
     * A snapshot of the target section's item keys, taken once at construction; copies added later
     * by taps are not added to it.
     */
    private ArrayList<String> checkedItemKeys = new ArrayList<>();
    private RDSectionRow sectionRow;
    private Context context;
    private Section section;

    public interface OnItemClickListener {
        void onOtherItemClick(Item item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView heading;
        public CheckBox multiSelected;

        public ViewHolder(View view) {
            super(view);
            heading = view.findViewById(R.id.heading);
            multiSelected = view.findViewById(R.id.checkbox);
            multiSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that unchecks the box adds nothing and leaves it checked; otherwise
                    // this path behaves like the row tap.
                    if (!multiSelected.isChecked()) {
                        multiSelected.setChecked(true);
                        return;
                    }
                    ViewHolder.this.onClick(v);
                }
            });
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap neither copies an item nor checks the box.
            if (mListener != null) {
                int position = getAdapterPosition();
                selectedPosition = position;
                String currentStringTimeStamp = String.valueOf(System.currentTimeMillis());
                // The original item is read from this row's list, which holds the same Item
                // objects as its source section, and it is left unchanged.
                Item item = sectionRow.items.get(position);
                Item copiedItem = Item.itemCopy(item, context);
                // The copy's key is the current time in milliseconds as a decimal string, so it
                // does not share the original's key.
                copiedItem.key = currentStringTimeStamp;
                // Appends straight to the live target section; the change is saved only when the
                // activity's closeView runs with isChanged set.
                section.items.add(copiedItem);
                multiSelected.setSelected(true);
                multiSelected.setChecked(true);

                mListener.onOtherItemClick(item);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public RDOtherItemsItemAdapter(RDSectionRow sectionRow, Section section, Context context) {
        this.sectionRow = sectionRow;
        this.context = context;
        this.section = section;
        configureCheckedItemKeys();
    }

    @Override
    public RDOtherItemsItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_add_on_excluded_row, parent, false);
        return new RDOtherItemsItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RDOtherItemsItemAdapter.ViewHolder holder, int position) {
        Item item = sectionRow.items.get(position);
        holder.heading.setText(item.itemName);

        // Both branches set the state because holders are recycled; without the else, a reused box
        // would keep an earlier row's check.
        if (checkedItemKeys.contains(item.key)) {
            holder.multiSelected.setSelected(true);
            holder.multiSelected.setChecked(true);
        } else {
            holder.multiSelected.setSelected(false);
            holder.multiSelected.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return sectionRow.items.size();
    }

    /**
     * A key that appears on several items in the section is stored once.
     */
    private void configureCheckedItemKeys() {
        for (Item item : section.items) {
            if (!checkedItemKeys.contains(item.key)) {
                checkedItemKeys.add(item.key);
            }
        }
    }

    /**
     * The adapter position of the last tap, written by onClick.
     */
    public int selectedPosition;
}
