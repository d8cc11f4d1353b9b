/*
 * Shows a list of address rows in a RecyclerView, each built from the auto_complete layout with a
 * title line, a detail line and, for rows that carry an address, a delete control. The adapter
 * reads from and removes from the list given to its constructor, so the caller sees deletions in
 * that same list object. A tap on a row hands the row object to the listener set through
 * setOnItemClickListener. A tap on delete removes the row, redraws the list and, when the context
 * is a MapActivity, passes the removed index to it.
 */
package com.valtavia.e2me.Map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.models.MapAutoCompleteRow;

import java.util.List;

public class MapAutoCompleteAdapter extends RecyclerView.Adapter<MapAutoCompleteAdapter.MapAutoViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; the positions used by the view holders index
     * straight into it.
     */
    public List<MapAutoCompleteRow> tableRows;
    private Context mContext;
    private OnItemClickListener mListener;

    public MapAutoCompleteAdapter(Context context, List<MapAutoCompleteRow> rows) {
        tableRows = rows;
        mContext = context;
    }

    @NonNull
    @Override
    public MapAutoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View tableView = LayoutInflater.from(mContext).inflate(R.layout.auto_complete, parent, false);
        return new MapAutoViewHolder(tableView);
    }

    @Override
    public void onBindViewHolder(@NonNull MapAutoViewHolder holder, int position) {
        MapAutoCompleteRow currentRows =tableRows.get(position);

        holder.address_title.setText(currentRows.addressTitle);
        holder.address_detail.setText(currentRows.addressDetail);

        // Rows without an address hide both delete controls. Holders are reused, so the else
        // branch must restore visibility, or a recycled holder would keep them hidden on a row
        // that has an address.
        if(currentRows.address == null){
            holder.map_row_delete_button.setVisibility(View.GONE);
            holder.map_row_delete_view.setVisibility(View.GONE);
        }else{
            holder.map_row_delete_button.setVisibility(View.VISIBLE);
            holder.map_row_delete_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return tableRows.size();
    }

    public interface OnItemClickListener{
        void onItemClick(MapAutoCompleteRow currentItem);
        void onAlertOkButtonClick(boolean ok);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * Looks up the four row views once at creation and wires two click paths: the whole row and
     * the delete button.
     */
    public class MapAutoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView address_title;
        public TextView address_detail;
        public Button map_row_delete_button;
        public View map_row_delete_view;


        public MapAutoViewHolder(@NonNull View itemView) {
            super(itemView);
            address_title = itemView.findViewById(R.id.auto_complete_title);
            address_detail = itemView.findViewById(R.id.auto_complete_detail);
            map_row_delete_button = itemView.findViewById(R.id.map_row_delete_button);
            map_row_delete_view = itemView.findViewById(R.id.map_row_delete_view);

            itemView.setOnClickListener(this);

            map_row_delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Index of the row in the adapter now, which can differ from the position it
                    // was bound at after earlier deletions.
                    final int position = MapAutoViewHolder.this.getAdapterPosition();
                    System.out.println("v getId =>>  " + v.getId() + "position: " +position);

                    // The row may already be gone while the list is being re-laid out
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // The row is removed before the activity is told, so the index passed on is
                    // the one the row had before it left the list. notifyDataSetChanged rebinds
                    // every visible row because no narrower change is reported.
                    tableRows.remove(position);
                    notifyDataSetChanged();
                    if (mContext instanceof MapActivity) {
                        ((MapActivity) mContext).deletePreSelectedAddress(position);
                    }

                }
            });
        }

        @Override
        public void onClick(View v) {
            System.out.println("onItemClick <<=>> " );
            // Taps before a listener is set are ignored. The row passed on is looked up at tap
            // time, so it matches the list even after rows were removed.
            if(mListener != null){
                final int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                    MapAutoCompleteRow currentItem = tableRows.get(position);
                    mListener.onItemClick(currentItem);
                    System.out.println("onClick MapAutoCompleteAdapter <<=>> " );

                }
            }
        }





    }
}
