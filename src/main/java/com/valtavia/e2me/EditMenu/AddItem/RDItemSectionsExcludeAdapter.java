/*
 * Lists a section's add-on groups, each with a checkbox that is checked when the given item key is
 * not in that group's excludedItemIds. Ticking the checkbox, or tapping the row while a listener
 * is set, adds the key to that list or removes it, inside the shared Section object. It then
 * notifies the hosting RDItemSectionsExcludeActivity when the context is one. mUploads is the
 * section's addOns list itself, so positions in the list match those in _section.addOns.
 */
package com.valtavia.e2me.EditMenu.AddItem;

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

    private OnItemClickListener mListener;
    public Section _section;
    public String _itemKey;
    private Context mContext;
    public Boolean isEditing = false;
    public ArrayList<AddOnGroup> mUploads;
    public int selectedPosition;
    private boolean isChanged;

    public RDItemSectionsExcludeAdapter(Context context, Section section, String itemKey) {
        mContext = context;
        _section = section;
        _itemKey = itemKey;

        this.mUploads = section.addOns;

    }

    @Override
    public RDItemSectionsExcludeAdapter.StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.section_add_on_excluded_row, parent, false);
        return new RDItemSectionsExcludeAdapter.StaffViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RDItemSectionsExcludeAdapter.StaffViewHolder holder, int position) {
        AddOnGroup cur = mUploads.get(position);
        holder.heading.setText(cur.heading);
        // Checked means the add-on group applies: the box is unchecked exactly when the item key
        // is in the group's exclusions, and selected state is kept in step with checked.
        if (cur.excludedItemIds.contains(_itemKey)) {
            holder.multiSelected.setSelected(false);
            holder.multiSelected.setChecked(false);
        } else {
            holder.multiSelected.setSelected(true);
            holder.multiSelected.setChecked(true);
        }
    }



    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(RDItemSectionsExcludeAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    public class StaffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView heading;
        public CheckBox multiSelected;

        public StaffViewHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.heading);
            multiSelected = itemView.findViewById(R.id.checkbox);
            // A CheckBox flips its own checked state on click, so this handler only toggles the
            // key in the group's exclusions and does not rebind the row.
            multiSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    AddOnGroup addOnGroup = _section.addOns.get(selectedPosition);
                    if (addOnGroup.excludedItemIds.contains(_itemKey)) {
                        addOnGroup.excludedItemIds.remove(_itemKey);
                    } else {
                        addOnGroup.excludedItemIds.add(_itemKey);
                    }
                    isChanged = true;
                    // The instanceof guard lets the adapter run under other hosts, which then
                    // receive no change notice.
                    if(mContext instanceof RDItemSectionsExcludeActivity) {
                        ((RDItemSectionsExcludeActivity) mContext).updateSectionAddOnsExclusions();
                    }

                }
            });
            // Row taps outside the checkbox go to the holder's own onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row toggle runs only while a listener is registered; unlike the checkbox handler
            // it sets the checkbox by hand, e.g. removing the key from the exclusions makes the
            // box checked.
            if (mListener != null) {
                selectedPosition = getAdapterPosition();
                AddOnGroup addOnGroup = _section.addOns.get(selectedPosition);
                if (addOnGroup.excludedItemIds.contains(_itemKey)) {
                    addOnGroup.excludedItemIds.remove(_itemKey);
                    multiSelected.setSelected(true);
                    multiSelected.setChecked(true);
                } else {
                    addOnGroup.excludedItemIds.add(_itemKey);
                    multiSelected.setSelected(false);
                    multiSelected.setChecked(false);
                }
                isChanged = true;
                if(mContext instanceof RDItemSectionsExcludeActivity) {
                    ((RDItemSectionsExcludeActivity) mContext).updateSectionAddOnsExclusions();
                }

            }
        }
    }
}
