/*
 * Lists one source section's items with checkboxes. Checking an item inserts a copy at the top of
 * the shared target section and links original and copy through clone addresses; unchecking
 * removes those links and the copy. Checked state lives only in checkedItemKeys, keyed by the
 * original item's key. The addresses made here are kept in cloneIDs so an uncheck can find them.
 * Taps do nothing until setOnItemClickListener has been called, and every handled tap ends by
 * calling that listener.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.RDSoldOutItem;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOn;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RDOtherItemsItemAdapter extends RecyclerView.Adapter<RDOtherItemsItemAdapter.ViewHolder> {


    private RDSectionRow sectionRow;
    private OnItemClickListener mListener;
    public int selectedPosition;
    private Section section;
    private RDSuperSection superSection;
    private Context context;
    /**
     * Starts empty, so each checkbox shows only taps made through this adapter instance.
     */
    private ArrayList<String> checkedItemKeys = new ArrayList<>();
    List<AddOn> addOns;
    /**
     * Both addresses created by each check are appended here so a later uncheck of the same item
     * can find them.
     */
    private ArrayList<RDSoldOutItem> cloneIDs = new ArrayList<>();



    public RDOtherItemsItemAdapter(RDSectionRow sectionRow, RDSuperSection superSection, Section section, Context context) {
        this.sectionRow = sectionRow;
        this.context = context;
        this.section = section;
        this.superSection = superSection;
    }

    @NonNull
    @Override
    public RDOtherItemsItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_add_on_excluded_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RDOtherItemsItemAdapter.ViewHolder holder, int position) {
        Item item = this.sectionRow.items.get(position);
        holder.heading.setText(item.itemName);
        // Both selected and checked are set on every bind so a recycled row never keeps the
        // previous item's state.
        if (this.checkedItemKeys.contains(item.key)) {
            holder.multiSelected.setSelected(true);
            holder.multiSelected.setChecked(true);
        } else {
            holder.multiSelected.setSelected(false);
            holder.multiSelected.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return this.sectionRow.items.size();
    }


    private void configureCheckedItemKeys() {
        for (Item item: section.items) {
            if (checkedItemKeys.contains(item.key) == false) {
                checkedItemKeys.add(item.key);
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener  {
        void onOtherItemClick(Item item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView heading;
        public CheckBox multiSelected;
        public ViewHolder(@NonNull View itemView)  {
            super(itemView);
            heading = itemView.findViewById(R.id.heading);
            multiSelected = itemView.findViewById(R.id.checkbox);
            // A tap on the checkbox is handled the same way as a tap on the row.
            multiSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewHolder.this.onClick(v);
                }
            });
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The current adapter position is used directly as an index into the row's items.
                selectedPosition = getAdapterPosition();
                Item item = sectionRow.items.get(selectedPosition);
                if (checkedItemKeys.contains(item.key)) {
                    // Uncheck: gathers recorded addresses tied to this item, first those whose
                    // parentCloneId is its key, which covers both halves of each link made from
                    // it, then those whose itemId is its key; one address can be gathered twice.
                    ArrayList<RDSoldOutItem> cloneIDsToRemove = new ArrayList<>();
                    for (RDSoldOutItem soi: cloneIDs) {
                        if (item.key.equals(soi.parentCloneId)) {
                            cloneIDsToRemove.add(soi);
                        }
                    }
                    for (RDSoldOutItem soi: cloneIDs) {
                        if (item.key.equals(soi.itemId)) {
                            cloneIDsToRemove.add(soi);
                        }
                    }
                    // Unlinks the gathered addresses from the original item's clone list, which a
                    // previous check made non-null.
                    for (RDSoldOutItem soi :cloneIDsToRemove) {
                        item.clones.remove(soi);
                    }
                    checkedItemKeys.remove(item.key);
                    // An address whose itemId is set, differs from the tapped item's key and
                    // matches a target-section item's key marks a copy to delete. Walking the list
                    // backward keeps the remaining indexes valid during removal.
                    for (RDSoldOutItem soi : cloneIDsToRemove) {
                        for (int i = section.items.size() - 1; i >= 0; i--) {
                            if (soi.itemId != null && !soi.itemId.equals(item.key) && soi.itemId.equals(section.items.get(i).key)) {
                                section.items.remove(i);
                            }
                        }
                    }
                    multiSelected.setSelected(false);
                    multiSelected.setChecked(false);
                } else  {
                    // Check: the copy's key is the current time in milliseconds as text, so a time
                    // of 5000 ms gives the key "5000".
                    long timeInMillis = System.currentTimeMillis();
                    Item cloneItem = Item.itemCopy(item, context);
                    cloneItem.key = String.valueOf(timeInMillis);
                    // Index 0 places the copy first in the target section.
                    section.items.add(0, cloneItem);
                    multiSelected.setSelected(true);
                    multiSelected.setChecked(true);
                    checkedItemKeys.add(item.key);
                    // A missing super-section key on the source row becomes the empty string
                    // before the address is built.
                    String superSectionKey = "";
                    if (sectionRow.superSectionKey != null) {
                        superSectionKey = sectionRow.superSectionKey;
                    }
                    // The left address points at the original item in its source row's
                    // super-section and section, and records the source names.
                    RDSoldOutItem cloneIDLeft = RDSoldOutItem.createSoldOUtItemCloneAddressFromItem(item, superSectionKey, sectionRow.sectionKey);
                    cloneIDLeft.parentCloneId = item.key;
                    cloneIDLeft.sectionName = sectionRow.sectionName;
                    cloneIDLeft.superSectionName = sectionRow.superSectionName;
                    // The right address takes the target super-section's id, falling back to the
                    // source row's key when there is no target super-section or it has no id.
                    String superSectionKeyRight = "";
                    if (superSection != null) {
                        if (superSection.superSectionId != null) {
                            superSectionKeyRight = superSection.superSectionId;
                        } else {
                            superSectionKeyRight = superSectionKey;
                        }
                    } else {
                        superSectionKeyRight = superSectionKey;
                    }
                    // The right address points at the copy inside the target section and records
                    // the target section's name.
                    RDSoldOutItem cloneIDRight = RDSoldOutItem.createSoldOUtItemCloneAddressFromItem(cloneItem,superSectionKeyRight , section.sectionId);
                    cloneIDRight.parentCloneId = item.key;
                    cloneIDRight.sectionName = section.sectionName;
                    if (superSection != null) {
                        if (superSection.superSectionName != null) {
                            cloneIDRight.superSectionName = superSection.superSectionName;
                        }
                    }
                    // Clone lists are created on demand so the adds below and the removal on a
                    // later uncheck never meet null.
                    if (cloneItem.clones == null) {
                        cloneItem.clones = new ArrayList<>();
                    }
                    if (item.clones == null) {
                        item.clones = new ArrayList<>();
                    }
                    // Links are added only when the copy's key differs from the original's key,
                    // which holds unless that key equals the timestamp string.
                    if (cloneIDLeft.parentCloneId.equals(cloneItem.key) == false) {
                        // Without a super-section, original and copy always link to each other.
                        // With one, each link is skipped when both ends share a super-section.
                        // Null names and keys are compared without failing.
                        if (superSection == null) {
                            cloneItem.clones.add(cloneIDLeft);
                            item.clones.add(cloneIDRight);
                        } else {
                            if (!Objects.equals(superSection.superSectionName, cloneIDLeft.superSectionName)) {
                                cloneItem.clones.add(cloneIDLeft);
                            }
                            if (!Objects.equals(sectionRow.superSectionKey, cloneIDRight.superSectionId)) {
                                item.clones.add(cloneIDRight);
                            }
                        }
                    }

                    // Both addresses are recorded even when no link was added, so a later uncheck
                    // still finds the copy to delete.
                    cloneIDs.add(cloneIDLeft);
                    cloneIDs.add(cloneIDRight);
                }
                // Called after either branch, so every handled tap marks the activity as changed.
                mListener.onOtherItemClick(item);
            }
        }
    }
}
