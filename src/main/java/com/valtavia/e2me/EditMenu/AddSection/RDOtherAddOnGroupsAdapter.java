/*
 * Shows add-on groups as checkbox rows and lets the user attach or detach each group to one target
 * chosen by _type: the section's addOns, the item's itemAddOns or the variant's variantAddOns. A
 * private headings list records which groups are attached. configureHeadings fills it from the
 * target list at construction, onBindViewHolder reads it to set each checkbox, and every toggle
 * keeps it in step with the target list. The checkbox and the whole row run the same toggle. Each
 * then sets isChanged and, when the context is an RDOtherAddOnGroupsActivity, calls its
 * updateSectionAddOnsExclusions. Groups are matched by heading text, not by object identity.
 */
package com.valtavia.e2me.EditMenu.AddSection;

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
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Variant;

import java.util.ArrayList;

public class RDOtherAddOnGroupsAdapter extends RecyclerView.Adapter<RDOtherAddOnGroupsAdapter.StaffViewHolder> {

    private Context mContext;
    /**
     * Groups on offer, one per row; clicks index into it by adapter position, so row order must
     * match this list.
     */
    public ArrayList<AddOnGroup> mUploads;
    private OnItemClickListener mListener;
    /**
     * Selects the target list: "AddOnGroupSection", "AddOnGroupItem" or "AddOnGroupVariant". Any
     * other value leaves headings empty and makes toggles add nothing, though a tap still sets
     * isChanged and notifies the activity.
     */
    public String _type;
    public Section _section;
    private Item _item;
    private Variant _variant;
    private boolean isChanged;
    public int selectedPosition;
    public Boolean isEditing = false;
    /**
     * Headings of the groups attached to the current target. A heading is only added when absent,
     * so it appears at most once.
     */
    private ArrayList<String> headings = new ArrayList<String>();

    /**
     * The only constructor that sets _variant, so "AddOnGroupVariant" needs this form; the other
     * forms leave _variant null.
     */
    public RDOtherAddOnGroupsAdapter(Context context, ArrayList<AddOnGroup> uploads,  Section section, Item item, Variant variant, String type) {
        mContext = context;
        _section = section;
        _item = item;
        mUploads = uploads;
        _type = type;
        _variant = variant;
        // Must run after _type and the target objects are assigned, because configureHeadings
        // reads both.
        configureHeadings();
    }

    /**
     * Leaves _variant null, so this form suits the section and item types.
     */
    public RDOtherAddOnGroupsAdapter(Context context, ArrayList<AddOnGroup> uploads,  Section section, Item item, String type) {
        mContext = context;
        _section = section;
        _item = item;
        mUploads = uploads;
        _type = type;
        configureHeadings();
    }

    /**
     * Leaves _item and _variant null, so only "AddOnGroupSection" works, and configureHeadings
     * then skips the excluded-item check.
     */
    public RDOtherAddOnGroupsAdapter(Context context, ArrayList<AddOnGroup> uploads,  Section section, String type) {
        mContext = context;
        _section = section;
        mUploads = uploads;
        _type = type;
        configureHeadings();
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.section_add_on_excluded_row, parent, false);
        return new StaffViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StaffViewHolder holder, int position) {
        final AddOnGroup uploadCurrent = mUploads.get(position);
        holder.heading.setText(uploadCurrent.heading);
        // Both states are set on every bind because recycled rows keep the checkbox state of
        // whatever group they showed before.
        if (headings.contains(uploadCurrent.heading)) {
            holder.multiSelected.setSelected(true);
            holder.multiSelected.setChecked(true);
        } else {
            holder.multiSelected.setSelected(false);
            holder.multiSelected.setChecked(false);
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
            // A CheckBox flips its own checked state when clicked, so this path only updates the
            // model and does not set the box.
            multiSelected.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedPosition = getAdapterPosition();
                            AddOnGroup addOnGroup = mUploads.get(selectedPosition);
                            // Toggle rule: a heading already in headings means the group is
                            // attached and gets removed; otherwise the group is appended to the
                            // target list.
                            if (headings.contains(addOnGroup.heading)) {
                                removeAddOnGroup(addOnGroup);
                            } else {
                                if (_type.equals("AddOnGroupSection"))
                                {
                                    // Appends what addOnGroupCopy returns for the row's group and
                                    // records its heading, so the target list and headings grow
                                    // together.
                                    _section.addOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                                    headings.add(addOnGroup.heading);
                                }
                                else if (_type.equals("AddOnGroupItem"))
                                {
                                    _item.itemAddOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                                    headings.add(addOnGroup.heading);
                                }
                                else if (_type.equals("AddOnGroupVariant"))
                                {
                                    _variant.variantAddOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                                    headings.add(addOnGroup.heading);
                                }
                            }
                            isChanged = true;
                            // Lets the hosting screen react to the change; other hosts get no
                            // callback.
                            if (mContext instanceof RDOtherAddOnGroupsActivity) {
                                ((RDOtherAddOnGroupsActivity) mContext).updateSectionAddOnsExclusions();
                            }
                        }
                    });
            // A tap on the row outside the checkbox goes to onClick below.
            itemView.setOnClickListener(this);
        }

        /**
         * Finds the first entry in the target list whose heading equals the listed group's
         * heading, removes it by index, then drops the heading. Example: target headings [Sauces,
         * Sides], removing Sides: count 0 is Sauces and does not match, count 1 matches, so index
         * is 1 and remove(1) drops Sides.
         */
        private void removeAddOnGroup (AddOnGroup listedGroup)
        {
            if (_type.equals("AddOnGroupSection"))
            {
                int index = 0;
                int count = 0;
                for (AddOnGroup aog : _section.addOns)
                {
                    if (aog.heading.equals(listedGroup.heading))
                    {
                        index = count;
                        break;
                    }
                    count += 1;
                }
                _section.addOns.remove(index);
                headings.remove(listedGroup.heading);
            }
            else if (_type.equals("AddOnGroupItem"))
            {
                int index = 0;
                int count = 0;
                for (AddOnGroup aog : _item.itemAddOns)
                {
                    if (aog.heading.equals(listedGroup.heading))
                    {
                        index = count;
                        break;
                    }
                    count += 1;
                }
                _item.itemAddOns.remove(index);
                headings.remove(listedGroup.heading);
            }
            else if (_type.equals("AddOnGroupVariant"))
            {
                _variant.variantAddOns.remove(listedGroup);
                int index = 0;
                int count = 0;
                for (AddOnGroup aog : _variant.variantAddOns)
                {
                    if (aog.heading.equals(listedGroup.heading))
                    {
                        index = count;
                        break;
                    }
                    count += 1;
                }
                _variant.variantAddOns.remove(index);
                headings.remove(listedGroup.heading);
            }
        }

        @Override
        public void onClick(View v) {
            // Row taps toggle only after setOnItemClickListener has supplied a non-null listener.
            // Until then, only the checkbox itself works.
            if (mListener != null) {
                selectedPosition = getAdapterPosition();
                AddOnGroup addOnGroup = mUploads.get(selectedPosition);
                if (headings.contains(addOnGroup.heading)) {
                    removeAddOnGroup(addOnGroup);
                    // Unlike the checkbox path, a row tap does not touch the CheckBox, so its
                    // state is set here by hand.
                    multiSelected.setSelected(false);
                    multiSelected.setChecked(false);
                } else {
                    if (_type.equals("AddOnGroupSection"))
                    {
                        _section.addOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                        headings.add(addOnGroup.heading);
                    }
                    else if (_type.equals("AddOnGroupItem"))
                    {
                        _item.itemAddOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                        headings.add(addOnGroup.heading);
                    }
                    else if (_type.equals("AddOnGroupVariant"))
                    {
                        _variant.variantAddOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                        headings.add(addOnGroup.heading);
                    }
                    multiSelected.setSelected(true);
                    multiSelected.setChecked(true);
                }
                isChanged = true;
                if (mContext instanceof RDOtherAddOnGroupsActivity) {
                    ((RDOtherAddOnGroupsActivity) mContext).updateSectionAddOnsExclusions();
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Seeds headings from the target list, skipping a group whose excludedItemIds holds the
     * current item's key. Example: with _item key "k1", a group excluding "k1" stays unticked,
     * while a group excluding only "k2" is ticked.
     */
    private void configureHeadings() {
        if (_type.equals("AddOnGroupSection")) {
            for (AddOnGroup aog : _section.addOns) {
                if (!headings.contains(aog.heading) && (_item == null || (_item != null && !aog.excludedItemIds.contains(_item.key)))) {
                    headings.add(aog.heading);
                }
            }
        } else if (_type.equals("AddOnGroupItem")) {
            for (AddOnGroup aog : _item.itemAddOns) {
                if (!headings.contains(aog.heading) && (_item == null || (_item != null && !aog.excludedItemIds.contains(_item.key)))) {
                    headings.add(aog.heading);
                }
            }
        } else if (_type.equals("AddOnGroupVariant")) {
            for (AddOnGroup aog : _variant.variantAddOns) {
                if (!headings.contains(aog.heading) && (_item == null || (_item != null && !aog.excludedItemIds.contains(_item.key)))) {
                    headings.add(aog.heading);
                }
            }
        }
    }
}
