/*
 * Lists a store's menu super sections, one row each with the name and a checkbox bound to
 * isLoadSheddingExc. The store is a public field, so the host activity can replace it and call
 * notifyDataSetChanged. A checkbox tap flips the flag in place on the shared store and tells the
 * host activity it changed. A row tap, when a listener is set, opens
 * RDLoadSheddingSectionExclActivity with the store, the super section and its index as extras.
 */
package com.valtavia.e2me.BackOffice.Load_shedding.SuperSections;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.Load_shedding.Sections.RDLoadSheddingSectionExclActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.google.gson.Gson;

public class RDLoadSheddingSuperExclAdapter extends RecyclerView.Adapter<RDLoadSheddingSuperExclAdapter.StaffViewHolder> {

    private Context mContext;
    /**
     * Adapter position of the last tapped checkbox or row, written by both click handlers.
     */
    public int selectedPosition;

    /**
     * Set on every toggle; the activity keeps its own flag through updateSectionAddOnsExclusions.
     */
    private boolean isChanged;
    /**
     * Its menu may be null. Rows are then counted as zero, so binding and clicks only run once a
     * menu exists.
     */
    public RDStore store;

    private OnItemClickListener mListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    /**
     * The context must be the host activity for toggle notices to reach it; it is also used to
     * inflate rows and start the sections screen.
     */
    public RDLoadSheddingSuperExclAdapter(Context context , RDStore store) {
        mContext = context ;
        this.store = store;
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.section_add_on_excluded_row,parent,false);
        return new StaffViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StaffViewHolder holder, int position) {

        // Position indexes straight into superSections, which getItemCount sized.
        RDSuperSection superSection = store.menu.superSections.get(position);

        holder.heading.setText(superSection.superSectionName);

        // Both branches set checked and selected state, so a recycled row never keeps the previous
        // row's checkbox.
        if (superSection.isLoadSheddingExc == false){
            holder.multiSelected.setSelected(false);
            holder.multiSelected.setChecked(false);
        }else{
            holder.multiSelected.setSelected(true);
            holder.multiSelected.setChecked(true);

        }

    }


    @Override
    public int getItemCount() {
        if (store.menu == null )
            return 0;

        return store.menu.superSections.size();
    }


    public class StaffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CheckBox multiSelected;
        public TextView heading;

        public StaffViewHolder(View itemView) {
            super(itemView);

            heading = itemView.findViewById(R.id.heading);
            multiSelected = itemView.findViewById(R.id.checkbox);

            // A tap on the checkbox runs this handler, not the row's handler set below.
            multiSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedPosition = getAdapterPosition();
                    RDSuperSection superSection = store.menu.superSections.get(selectedPosition);

                    // Flips the flag on the menu object shared with the activity. No rebind is
                    // needed, since the checkbox already shows its new state.
                    if (superSection.isLoadSheddingExc){
                        superSection.isLoadSheddingExc = false;
                    }else{
                        superSection.isLoadSheddingExc = true;
                    }

                    isChanged = true;

                    // The change is reported only when the adapter is hosted by the exclusion
                    // activity.
                    if (mContext instanceof  RDLoadSheddingSuperExclActivity){
                        ((RDLoadSheddingSuperExclActivity) mContext).updateSectionAddOnsExclusions();
                    }

                }
            });

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The listener is only a gate: it is never called, and with none set, row taps do
            // nothing.
            if(mListener != null){

                selectedPosition = getAdapterPosition();
                RDSuperSection superSection = store.menu.superSections.get(selectedPosition);

                Intent intent = new Intent(mContext, RDLoadSheddingSectionExclActivity.class);
                Gson gson = new Gson();
                // The whole store is sent, including unsaved toggles, so the sections screen
                // starts from the current edits.
                String storeJson = gson.toJson(store);
                String superSectionJson = gson.toJson(superSection);
                intent.putExtra("store",storeJson);
                intent.putExtra("superSection",superSectionJson);
                // Same index key the exclusion activity itself reads as superSectionIndex.
                intent.putExtra("superSectionIndex",selectedPosition);
                mContext.startActivity(intent);

            }


        }
    }

}
