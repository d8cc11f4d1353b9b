/*
 * Lists add-on groups as checkbox rows and toggles each group's membership in one target list,
 * chosen by the type string: a section's add-ons, an item's add-ons or a variant's add-ons.
 * Construction fills a headings list from that target, and binding checks a row when its heading
 * is in the list. Tapping the checkbox, or the row once a click listener is set, either removes
 * the matching group from the target or appends a copy of it. It keeps the headings in step and
 * asks the hosting activity, when the context is one, to refresh its exclusions. Headings serve as
 * group identity throughout, so two groups sharing a heading act as one.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddSection;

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
    public ArrayList<AddOnGroup> mUploads;
    /**
     * Adapter position of the last tapped row, written by both click handlers before they index
     * into mUploads.
     */
    public int selectedPosition;
    private boolean isChanged;
    /**
     * Chooses the target list: "AddOnGroupSection", "AddOnGroupItem" or "AddOnGroupVariant". With
     * any other value a tap adds nothing, yet still flags a change and notifies the activity.
     */
    public String _type;
    public Section _section;
    private Variant _variant;
    private Item _item;

    /**
     * Headings of the groups currently in the target list; they decide each checkbox state, so
     * every add to or remove from the target is paired with one here.
     */
    private ArrayList<String> headings = new ArrayList<>();


    public Boolean isEditing = false;

    public RDOtherAddOnGroupsAdapter(Context context, ArrayList<AddOnGroup> uploads, Section section, Item item, Variant variant, String type) {
        mContext = context;
        _section = section;
        _item = item;
        mUploads = uploads;
        _type = type;
        _variant = variant;
        configureHeadings();
    }

    /**
     * Leaves _variant null, so this constructor and the next one must not be used with the
     * "AddOnGroupVariant" type.
     */
    public RDOtherAddOnGroupsAdapter(Context context, ArrayList<AddOnGroup> uploads, Section section, Item item, String type) {
        mContext = context;
        _section = section;
        _item = item;
        mUploads = uploads;
        _type = type;
        configureHeadings();
    }

    /**
     * Leaves both _item and _variant null, so only the section type fits here, and
     * configureHeadings then accepts every section group without the item exclusion check.
     */
    public RDOtherAddOnGroupsAdapter(Context context, ArrayList<AddOnGroup> uploads, Section section, String type) {
        mContext = context;
        _section = section;
        mUploads = uploads;
        _type = type;
        configureHeadings();
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.section_add_on_excluded_row, parent, false);// just attach to root = false
        return new StaffViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StaffViewHolder holder, int position) {
        AddOnGroup addOnGroup = mUploads.get(position);
        holder.heading.setText(addOnGroup.heading);
        // The state is set in both branches because recycled row views keep the previous row's
        // checkbox state.
        if (headings.contains(addOnGroup.heading)) {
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

            // Checkbox taps change the target whether or not mListener is set, unlike the row
            // click below.
            multiSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    final AddOnGroup addOnGroup = mUploads.get(selectedPosition);
                    // A listed heading means the group is already in the target and gets removed;
                    // otherwise a copy made by AddOnGroup.addOnGroupCopy is appended and its
                    // heading recorded.
                    if (headings.contains(addOnGroup.heading)) {
                        removeAddOnGroup(addOnGroup);
                    } else {
                        if (_type.equals("AddOnGroupSection")) {
                            _section.addOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                            headings.add(addOnGroup.heading);
                        } else if (_type.equals("AddOnGroupItem")) {
                            _item.itemAddOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                            headings.add(addOnGroup.heading);
                        } else if (_type.equals("AddOnGroupVariant")) {
                            _variant.variantAddOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                            headings.add(addOnGroup.heading);
                        }
                    }

                    isChanged = true;
                    // Only this activity is told; under any other host the target list changes
                    // without notice.
                    if (mContext instanceof RDOtherAddOnGroupsActivity) {
                        ((RDOtherAddOnGroupsActivity) mContext).updateSectionAddOnsExclusions();

                    }
                }
            });
            itemView.setOnClickListener(this);
        }

        // Removes the group with the same heading; the first entry is removed when none matches
        private void removeAddOnGroup(AddOnGroup listedGroup) {
            if (_type.equals("AddOnGroupSection")) {
                int index = 0;
                // The counter i supplies the position that the for-each loop lacks; with target
                // headings A, B, C, removing B finds index 1.
                int i = 0;
                for (AddOnGroup addOnGroup : _section.addOns) {
                    if (addOnGroup.heading.equals(listedGroup.heading)) {
                        index = i;
                        break;
                    }
                    i++;
                }
                _section.addOns.remove(index);
                headings.remove(listedGroup.heading);
            } else if (_type.equals("AddOnGroupItem")) {
                int index = 0;
                int i = 0;
                for (AddOnGroup addOnGroup : _item.itemAddOns) {
                    if (addOnGroup.heading.equals(listedGroup.heading)) {
                        index = i;
                        break;
                    }
                    i++;
                }
                _item.itemAddOns.remove(index);
                headings.remove(listedGroup.heading);
            } else if (_type.equals("AddOnGroupVariant")) {
                // Removal by object runs before the heading search, so the search index is taken
                // from the already shortened list.
                _variant.variantAddOns.remove(listedGroup);
                int index = 0;
                int i = 0;
                for (AddOnGroup addOnGroup : _variant.variantAddOns) {
                    if (addOnGroup.heading.equals(listedGroup.heading)) {
                        index = i;
                        break;
                    }
                    i++;
                }
                _variant.variantAddOns.remove(index);
                headings.remove(listedGroup.heading);
            }
        }

        @Override
        public void onClick(View v) {
            // Row taps do nothing until a listener is set. Once one is set, the row repeats the
            // checkbox toggle, sets the checkbox itself, and then passes the position on.
            if (mListener != null) {
                selectedPosition = getAdapterPosition();
                final AddOnGroup addOnGroup = mUploads.get(selectedPosition);
                if (headings.contains(addOnGroup.heading)) {
                    removeAddOnGroup(addOnGroup);
                    multiSelected.setSelected(false);
                    multiSelected.setChecked(false);
                } else {
                    if (_type.equals("AddOnGroupSection")) {
                        _section.addOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                        headings.add(addOnGroup.heading);
                    } else if (_type.equals("AddOnGroupItem")) {
                        _item.itemAddOns.add(AddOnGroup.addOnGroupCopy(addOnGroup, mContext));
                        headings.add(addOnGroup.heading);
                    } else if (_type.equals("AddOnGroupVariant")) {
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
                // Called last, after the target, the headings and the activity have all been
                // updated.
                mListener.onItemClick(selectedPosition);
            }
        }
    }

    /**
     * Seeds headings from the target list and skips duplicate headings. When an item is present, a
     * group whose excludedItemIds holds the item's key stays unchecked. For example, section
     * groups "Sauces" (excluding item k1) and "Sides", with item k1, yield only "Sides".
     */
    private void configureHeadings() {
        if (_type.equals("AddOnGroupSection")) {
            for (AddOnGroup addOnGroup : _section.addOns) {
                if (!headings.contains(addOnGroup.heading)) {
                    if (_item != null) {
                        if (!addOnGroup.excludedItemIds.contains(_item.key)) {
                            headings.add(addOnGroup.heading);
                        }
                    } else {
                        headings.add(addOnGroup.heading);
                    }
                }
            }
        } else if (_type.equals("AddOnGroupItem")) {
            for (AddOnGroup addOnGroup : _item.itemAddOns) {
                if (!headings.contains(addOnGroup.heading)) {
                    if (_item != null) {
                        if (!addOnGroup.excludedItemIds.contains(_item.key)) {
                            headings.add(addOnGroup.heading);
                        }
                    } else {
                        headings.add(addOnGroup.heading);
                    }
                }
            }
        } else if (_type.equals("AddOnGroupVariant")) {
            for (AddOnGroup addOnGroup : _variant.variantAddOns) {
                if (!headings.contains(addOnGroup.heading)) {
                    if (_item != null) {
                        if (!addOnGroup.excludedItemIds.contains(_item.key)) {
                            headings.add(addOnGroup.heading);
                        }
                    } else {
                        headings.add(addOnGroup.heading);
                    }
                }
            }
        }

    }

    // Listener
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set from outside through setOnItemClickListener; while it is null, whole-row taps are
     * ignored.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
