/*
 * Binds each add-on group of a section to a row showing its heading and a checkbox, ticked when
 * the item key is absent from the group's excludedItemIds. Tapping the checkbox or the row toggles
 * the key in that list, which changes the Section object shared with the hosting activity. Each
 * toggle also tells RDItemSectionsExcludeActivity that a change occurred.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.models.AddOnGroup;

import java.util.ArrayList;

public class RDItemSectionsExcludeAdapter extends RecyclerView.Adapter<RDItemSectionsExcludeAdapter.StaffViewHolder> {

    private Context mContext;
    /**
     * The section's own addOns list, not a copy, so getItemCount and the click handlers see the
     * same groups.
     */
    public ArrayList<AddOnGroup> mUploads;
    private OnItemClickListener mListener;

    public Boolean isEditing = false;
    public int selectedPosition;
    private boolean isChanged;
    public Section _section;
    /**
     * The item whose presence in each group's excludedItemIds the rows show and toggle.
     */
    public String _itemKey;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public RDItemSectionsExcludeAdapter(Context context, Section section, String itemKey) {
        mContext = context;
        _section = section;
        _itemKey = itemKey;
        mUploads = section.addOns;
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.section_add_on_excluded_row, parent, false);
        return new StaffViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final StaffViewHolder holder, final int position) {

        AddOnGroup addOnGroup = mUploads.get(position);

        holder.heading.setText(addOnGroup.heading);

        // Ticked means included: a key found in the list leaves the box unchecked, so with
        // excludedItemIds [a, b] and item key b the box shows empty.
        if(addOnGroup.excludedItemIds.contains(_itemKey)) {
            holder.multiSelected.setSelected(false);
            holder.multiSelected.setChecked(false);
        }else{
            holder.multiSelected.setSelected(true);
            holder.multiSelected.setChecked(true);
        }

    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class StaffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView heading;
        public CheckBox multiSelected;

        public StaffViewHolder(View itemView) {
            super(itemView);

            heading = itemView.findViewById(R.id.heading);
            multiSelected = itemView.findViewById(R.id.checkbox);
            // A checkbox toggles its own checked state on click, so this handler only flips the
            // key in the list; the two stay in step because binding set the box from that same
            // list.
            multiSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedPosition = StaffViewHolder.this.getAdapterPosition();

                    AddOnGroup addOnGroup = _section.addOns.get(selectedPosition);

                    // The contains check keeps this toggle from ever adding the key twice.
                    if (addOnGroup.excludedItemIds.contains(_itemKey)) {
                        addOnGroup.excludedItemIds.remove(_itemKey);
                    } else {
                        addOnGroup.excludedItemIds.add(_itemKey);
                    }

                    isChanged = true;

                    // The cast is guarded, so an adapter hosted in any other context skips the
                    // notification.
                    if (mContext instanceof RDItemSectionsExcludeActivity) {
                        ((RDItemSectionsExcludeActivity) mContext).updateSectionAddOnsExclusions();
                    }

                }
            });

            itemView.setOnClickListener(this);

        }

        /**
         * Row taps toggle only while a listener is set, and here the box must be updated by hand
         * because the tap did not land on it.
         */
        @Override
        public void onClick(View v) {

            if (mListener != null) {
                selectedPosition = getAdapterPosition();

                AddOnGroup addOnGroup = _section.addOns.get(selectedPosition);

                if (addOnGroup.excludedItemIds.contains(_itemKey)) {
                    addOnGroup.excludedItemIds.remove(_itemKey);
                    // Removing the key includes the group again, so the box is ticked.
                    multiSelected.setSelected(true);
                    multiSelected.setChecked(true);
                } else {
                    addOnGroup.excludedItemIds.add(_itemKey);
                    multiSelected.setSelected(false);
                    multiSelected.setChecked(false);
                }

                isChanged = true;

                if (mContext instanceof RDItemSectionsExcludeActivity) {
                    ((RDItemSectionsExcludeActivity) mContext).updateSectionAddOnsExclusions();
                }

            }

        }

    }

}
