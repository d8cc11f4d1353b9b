/*
 * Binds the items of one Section to checkbox rows and lets a tap flip each item's load-shedding
 * exclusion flag. Rows read section.items directly, so getItemCount and onBindViewHolder reflect
 * the current flags of that shared Section. A checkbox click changes the Item in place and, when
 * the context is the item-exclusion activity, tells it something changed. The activity decides
 * when those edits are sent back.
 */
package com.valtavia.e2me.BackOffice.Load_shedding.Items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;

import java.util.ArrayList;

public class RDLoadSheddingItemExclAdapter extends RecyclerView.Adapter<RDLoadSheddingItemExclAdapter.StaffViewHolder> {

    private Context mContext;
    public ArrayList<Item>  mItems;
    public int selectedPosition;
    private boolean isChanged;
    private OnItemClickListener mListener;
    /**
     * The Section passed in by the activity, held by reference; its items list is what the rows
     * show.
     */
    public Section section;
    public RDLoadSheddingItemExclAdapter(Context context, Section section) {
        mContext = context;
        this.section = section;
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(mContext).
                    inflate(R.layout.section_add_on_excluded_row, parent, false);
            return new StaffViewHolder(v);

    }

    @Override
    public void onBindViewHolder(StaffViewHolder holder, final int position) {
        final Item item;
                item = this.section.items.get(position);
                holder.heading.setText(item.itemName);
                // Both selected and checked state are set on every bind because a recycled row
                // view keeps whatever state the previous item left on it.
                if(item.isLoadSheddingExc == false){
                    holder.multiSelected.setSelected(false);
                    holder.multiSelected.setChecked(false);
                }else{
                    holder.multiSelected.setSelected(true);
                    holder.multiSelected.setChecked(true);
                }

    }

    @Override
    public int getItemCount() {

            // The count comes straight from the shared Section, so it follows any change to
            // section.items without extra bookkeeping.
            return this.section.items.size();

    }

    public class StaffViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public TextView heading;
        public CheckBox multiSelected;

        public StaffViewHolder(View itemView) {
            super(itemView);

            heading = itemView.findViewById(R.id.heading);
            multiSelected = itemView.findViewById(R.id.checkbox);
            multiSelected.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // matches the row's current place in the list.
                    selectedPosition = getAdapterPosition();
                    final Item item  =  section.items.get(selectedPosition);
                    // Flips the flag on the shared Item. The checkbox has already toggled its own
                    // checked state from the click, so no rebind is requested.
                    if(item.isLoadSheddingExc){
                        item.isLoadSheddingExc = false;
                    }else{
                        item.isLoadSheddingExc = true;
                    }
                    isChanged = true;
                    // The callback is reached only when the adapter was created with that activity
                    // as its context; any other host gets just the flag change.
                    if(mContext instanceof RDLoadSheddingItemExclActivity){
                        ((RDLoadSheddingItemExclActivity)mContext).updateSectionAddOnsExclusions();
                    }

                }
            });
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row tap, when a listener is set, only records its position; no screen is opened
            // from here.
            if (mListener != null) {
                selectedPosition = getAdapterPosition();

            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
