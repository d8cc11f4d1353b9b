/*
 * Lists closed or scheduled dates, held as epoch milliseconds, in a RecyclerView and lets each row
 * delete its date. Each constructor points mUploads at a list inside the given store, banner,
 * section or super section, so the adapter reads and edits that model's own list object rather
 * than a copy. A delete removes the entry from that shared list, sets isChanged, redraws all rows
 * and, when the context is an RDClosedDayActivity, passes the list to its updateDays.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.EditMenu.Banner.RDBanner;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;

import java.util.ArrayList;

public class RDClosedDayAdapter extends RecyclerView.Adapter<RDClosedDayAdapter.ClosedDayViewHolder> {
private Context mContext;
/**
 * Same list object as the model's; each element is an epoch millisecond value shown as day and
 * short month.
 */
public ArrayList<Long> mUploads;
/**
 * Set true on any row deletion; nothing in this class resets it.
 */
public Boolean isChanged = false;
public Boolean isEditing = false;
public RDStore specialOfferstore;



    public class ClosedDayViewHolder extends RecyclerView.ViewHolder {
        public TextView closed_day_text;
        public Button staff_delete_button;
        public View staff_delete_view;
        View rowView;
        public ClosedDayViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;

            closed_day_text = itemView.findViewById(R.id.closed_day_text);
            staff_delete_view = itemView.findViewById(R.id.staff_delete_view);
            staff_delete_button = itemView.findViewById(R.id.staff_delete_button);


            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    int position =   getAdapterPosition();

                    System.out.println("v getId =>>  "+(v.getId()) +"position: "+ position);

                    // The row may already be gone while a layout pass is pending
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Removing by index shifts every later date up by one, which is why the full
                    // notifyDataSetChanged below rebinds all rows.
                    mUploads.remove(position);
                    isChanged = true;
                    notifyDataSetChanged();
                    if (mContext instanceof RDClosedDayActivity){
                        ((RDClosedDayActivity) mContext).updateDays(mUploads);
                    }

                }
            });

        }
    }



    /**
     * Requires store.tradingHours to be non-null; unlike the super-section constructor, this one
     * creates nothing when it is missing.
     */
    public RDClosedDayAdapter(Context context, RDStore store) {
        mContext = context;
        mUploads = store.tradingHours.daysClosed;
    }

    public RDClosedDayAdapter(Context context, RDBanner banner ) {
        mContext = context;
        mUploads = banner.specialOffer.schedualedDates;
    }

    public RDClosedDayAdapter(Context context, Section section ) {
        mContext = context;
        mUploads = section.specialOffer.schedualedDates;
    }

    public RDClosedDayAdapter(Context context, RDSuperSection superSection) {
        mContext = context;
        // A missing TradingHours is created and stored on the super section, so later deletions
        // land in a list the model itself keeps.
        if (superSection.tradingHours == null){
            superSection.tradingHours = new TradingHours();
        }
        mUploads = superSection.tradingHours.daysClosed;
    }



    @Override
    public RDClosedDayAdapter.ClosedDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.closed_day_item, parent, false);
        return new ClosedDayViewHolder(view);


    }

    @Override
    public void onBindViewHolder(final ClosedDayViewHolder holder, int position) {

        final long uploadCurrent = mUploads.get(position);
        holder.closed_day_text.setText(RDDateFormater.getShortStringFromLong(uploadCurrent));



    }


    @Override
    public int getItemCount() {
        return mUploads.size();
    }
}
