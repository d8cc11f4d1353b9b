/*
 * Binds a list of sections to checkbox rows for load-shedding exclusion and opens the item-level
 * screen for a tapped row. The list is the public mSections field, which the section activity may
 * swap out, followed by notifyDataSetChanged, once a menu arrives. A checkbox click flips
 * Section.isLoadSheddingExc in place and notifies the section activity. A row tap serializes that
 * section and its position into extras for RDLoadSheddingItemExclActivity, whose broadcast later
 * returns the edited copy to the same position.
 */
package com.valtavia.e2me.BackOffice.Load_shedding.Sections;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.Load_shedding.Items.RDLoadSheddingItemExclActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RDLoadSheddingSectionExclAdapter extends RecyclerView.Adapter<RDLoadSheddingSectionExclAdapter.StaffViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so flag changes made here show up in the store or super
     * section that owns this list.
     */
    public ArrayList<Section>  mSections;
    public int selectedPosition;
    private boolean isChanged;
    private OnItemClickListener mListener;
    public RDLoadSheddingSectionExclAdapter(Context context, ArrayList<Section> sections) {
        mContext = context;
        this.mSections = sections;
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(mContext).
                    inflate(R.layout.section_add_on_excluded_row, parent, false);
            return new StaffViewHolder(v);

    }

    @Override
    public void onBindViewHolder(StaffViewHolder holder, final int position) {
        final Section section;

                section = this.mSections.get(position);
                holder.heading.setText(section.sectionName);
                // Both states are reset on each bind because a recycled view otherwise keeps the
                // previous row's checkbox state.
                if(section.isLoadSheddingExc == false){
                    holder.multiSelected.setSelected(false);
                    holder.multiSelected.setChecked(false);
                }else{
                    holder.multiSelected.setSelected(true);
                    holder.multiSelected.setChecked(true);
                }

    }

    @Override
    public int getItemCount() {

            // Follows whatever list mSections currently points to, including the empty placeholder
            // used before a menu is fetched.
            return this.mSections.size();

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
                    selectedPosition = getAdapterPosition();
                    // Flips the flag on the shared Section object. The activity then marks itself
                    // changed, so onBackPressed saves and broadcasts.
                    final Section section  =  mSections.get(selectedPosition);
                    if(section.isLoadSheddingExc){
                        section.isLoadSheddingExc = false;
                    }else{
                        section.isLoadSheddingExc = true;
                    }
                    isChanged = true;
                    if(mContext instanceof RDLoadSheddingSectionExclActivity){
                        ((RDLoadSheddingSectionExclActivity)mContext).updateSectionAddOnsExclusions();
                    }

                }
            });
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Opening the item screen requires a listener to be set, which the section activity
            // does right after creating the adapter; the listener's own method is never invoked.
            if (mListener != null) {
                selectedPosition = getAdapterPosition();
                Section section = mSections.get(selectedPosition);
                // The section travels as JSON, so the item screen edits a copy. selectedPosition
                // is sent as sectionIndex so that the returned copy replaces the right entry.
                Intent intent = new Intent(mContext, RDLoadSheddingItemExclActivity.class);
                intent.putExtra("section", new Gson().toJson(section));
                intent.putExtra("sectionIndex", selectedPosition);
                mContext.startActivity(intent);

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
