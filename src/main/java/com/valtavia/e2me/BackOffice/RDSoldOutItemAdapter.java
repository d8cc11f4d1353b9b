/*
 * Shows sold-out menu entries as rows with a heading, a detail and a checkbox. A tap on a row or
 * on its box flips the entry's isSelected flag and changes the stock state of the menu object the
 * entry points to. Both click paths edit the RDSoldOutItem instances held in mUploads in place,
 * and nothing is reported through the listener. A checked box means the entry is going back in
 * stock. The selectedPosition field is shared by every holder.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.RDUser;

import java.util.ArrayList;

public class RDSoldOutItemAdapter
        extends RecyclerView.Adapter<RDSoldOutItemAdapter.StaffViewHolder> {

    private Context mContext;
    /**
     * Entries are read by position on every bind and click and edited in place; the constructor
     * keeps the caller's list itself, so whoever passed it in sees each toggle.
     */
    public ArrayList<RDSoldOutItem> mUploads;
    private OnItemClickListener mListener;
    /**
     * Both click handlers write this from getAdapterPosition, so it holds the position of the most
     * recent tap across all holders.
     */
    public int selectedPosition;
    private ArrayList<String> headings = new ArrayList<>();
    private boolean isChanged;
    public Boolean isEditing = false;

    public RDSoldOutItemAdapter(Context context, ArrayList<RDSoldOutItem> uploads) {
        mContext = context;
        mUploads = uploads;
        configureHeadings();
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.sold_out_items, parent, false);
        return new StaffViewHolder(v);
    }


    @Override
    public void onBindViewHolder(StaffViewHolder holder, int position) {
        RDSoldOutItem uploadCurrent = mUploads.get(position);
        holder.heading.setText(uploadCurrent.itemName);
        // The first non-null of sectionAddOnName, variantAddOnName, itemAddOnName and variantName
        // decides the text; a section add-on is headed by its group name, every other case by the
        // item name.
        if(uploadCurrent.sectionAddOnName != null){
            holder.heading.setText(uploadCurrent.sectionAddOnGroupName);
            holder.detail.setText(uploadCurrent.sectionAddOnName);
        } else if(uploadCurrent.variantAddOnName != null){
            holder.heading.setText(uploadCurrent.itemName);
            holder.detail.setText(uploadCurrent.variantAddOnName);
        } else if(uploadCurrent.itemAddOnName != null){
            holder.heading.setText(uploadCurrent.itemName);
            holder.detail.setText(uploadCurrent.itemAddOnName);
        } else if(uploadCurrent.variantName != null){
            holder.heading.setText(uploadCurrent.itemName);
            holder.detail.setText(uploadCurrent.variantName);
        } else {
            // In this last branch variantAddOnName is already known to be null, so the detail text
            // is cleared and a recycled row does not keep the previous entry's detail.
            holder.heading.setText(uploadCurrent.itemName);
            holder.detail.setText(uploadCurrent.variantAddOnName);
        }

        // Both states are set on every bind because holders are recycled. The box follows the
        // item.isSelected flag.
        if(uploadCurrent.isSelected){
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


    /**
     * Holds the row views and owns both click paths; as an inner class it reads and writes the
     * adapter's mUploads, selectedPosition and isChanged directly.
     */
    public class StaffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView heading;
        public TextView detail;
        public CheckBox multiSelected;
        public StaffViewHolder(View itemView) {
            super(itemView);

            heading = itemView.findViewById(R.id.heading);
            detail = itemView.findViewById(R.id.detail);
            multiSelected = itemView.findViewById(R.id.checkbox);
            // Checkbox clicks toggle the same entry as row clicks, but this path always uses the
            // shared soldOut flag; with a single menu key the screen's save sets soldOuts from the box.
            multiSelected.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedPosition = getAdapterPosition();
                            RDSoldOutItem item = mUploads.get(selectedPosition);
                            if (item.isSelected) {
                                // The box state is set by hand as well as the flag, so the box and
                                // isSelected agree whatever state the click itself left the box
                                // in.
                                multiSelected.setSelected(false);
                                multiSelected.setChecked(false);
                                item.isSelected = false;

                                // The target is the first non-null of addOn, variant and item, so
                                // an entry carrying both an add-on and its variant changes only
                                // the add-on.
                                if(item.addOn != null){
                                    item.addOn.soldOut = true;
                                } else if (item.variant != null){
                                    item.variant.soldOut = true;
                                } else if (item.item != null) {
                                    item.item.soldOut = true;
                                }

                            } else {
                                multiSelected.setSelected(true);
                                multiSelected.setChecked(true);
                                item.isSelected = true;
                                if(item.addOn != null){
                                    item.addOn.soldOut = false;
                                } else if (item.variant != null){
                                    item.variant.soldOut = false;
                                } else if (item.item != null){
                                    item.item.soldOut = false;
                                }
                            }
                            isChanged = true;
                            if (mContext instanceof RDSoldOutItemsActivity) {
                                RDSoldOutItemsActivity activity = (RDSoldOutItemsActivity) mContext;
                            }
                        }
                    }
            );
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row tap does the same toggle as the box, but when checking with a non-empty
            // singleMenuKey it edits the per-store soldOuts list instead of the shared flag;
            // unchecking sets soldOut in either mode.
            selectedPosition = getAdapterPosition();
            RDSoldOutItem item = mUploads.get(selectedPosition);
            if(item.isSelected){
                multiSelected.setSelected(false);
                multiSelected.setChecked(false);
                item.isSelected = false;
                if(item.addOn != null){
                    item.addOn.soldOut = true;
                } else if (item.variant != null){
                    item.variant.soldOut = true;
                } else if (item.item != null){
                    item.item.soldOut = true;
                }
            } else {
                multiSelected.setSelected(true);
                multiSelected.setChecked(true);
                item.isSelected = true;
                // A non-empty value means the menu is stored under this shared key and stock is
                // tracked per store, in soldOuts lists of store keys.
                String singleMenuKey = mContext.getString(R.string.singleMenuKey);
                if(item.addOn != null){
                    if (singleMenuKey != null && singleMenuKey.length() > 0) {
                        // The user is read from the file store on each tap; its storeKey is the
                        // entry to drop.
                        RDUser user = RDFileManager.getInstance().readUser(mContext);
                        // The contains check guards the remove, which drops a single occurrence; a
                        // null soldOuts list leaves the object unchanged.
                        if (item.addOn.soldOuts != null && item.addOn.soldOuts.contains(user.storeKey)) {
                            item.addOn.soldOuts.remove(user.storeKey);
                        }

                    } else {
                        item.addOn.soldOut = false;
                    }
                } else if (item.variant != null){
                    if (singleMenuKey != null && singleMenuKey.length() > 0) {
                        RDUser user = RDFileManager.getInstance().readUser(mContext);
                        if (item.variant.soldOuts != null && item.variant.soldOuts.contains(user.storeKey)) {
                            item.variant.soldOuts.remove(user.storeKey);
                        }

                    } else {
                        item.variant.soldOut = false;
                    }
                } else if (item.item != null){
                    if (singleMenuKey != null && singleMenuKey.length() > 0) {
                        RDUser user = RDFileManager.getInstance().readUser(mContext);
                        if (item.item.soldOuts != null && item.item.soldOuts.contains(user.storeKey)) {
                            item.item.soldOuts.remove(user.storeKey);
                        }

                    } else {
                        item.item.soldOut = false;
                    }
                }
            }
            isChanged = true;
            if(mContext instanceof RDSoldOutItemsActivity){
                RDSoldOutItemsActivity activity = (RDSoldOutItemsActivity) mContext;
            }
        }
    }

    private void configureHeadings() {
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
