/*
 * Shows a list of address rows in a RecyclerView using the auto_complete layout, filling only the
 * title and detail lines. The rows come from the list given to the constructor. A tap on a row
 * reports its current adapter index, not the row object, to the listener set with
 * setOnItemClickListener.
 */
package com.valtavia.e2me.Map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.models.MapAutoCompleteRow;

import java.util.List;

public class MapPresetAdapter extends RecyclerView.Adapter<MapPresetAdapter.MapItemsViewHolder> {

    /**
     * Holds the caller's list itself; the listener receives indexes into it, so the caller can
     * look rows up in that same list.
     */
    public List<MapAutoCompleteRow> tableRows;
    private Context mContext;
    private OnItemClickListener mListener;

    public MapPresetAdapter(Context context, List<MapAutoCompleteRow> rows) {
        tableRows = rows;
        mContext = context;
    }

    @NonNull
    @Override
    public MapItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View tableView = LayoutInflater.from(mContext).inflate(R.layout.auto_complete, parent, false);
        return new MapItemsViewHolder(tableView);
    }

    @Override
    public void onBindViewHolder(@NonNull MapItemsViewHolder holder, int position) {
        MapAutoCompleteRow currentRows = tableRows.get(position);

        holder.address_title.setText(currentRows.addressTitle);
        holder.address_detail.setText(currentRows.addressDetail);

    }

    @Override
    public int getItemCount() {
        return tableRows.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the title and detail views are looked up, and the whole row is wired to this holder's
     * onClick.
     */
    public class MapItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView address_title;
        public TextView address_detail;

        public MapItemsViewHolder(@NonNull View itemView) {
            super(itemView);
            address_title = itemView.findViewById(R.id.auto_complete_title);
            address_detail = itemView.findViewById(R.id.auto_complete_detail);

            itemView.setOnClickListener(this);

            }

        @Override
        public void onClick(View v) {
            System.out.println("onItemClick <<=>> " );
            if(mListener != null){
                final int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                        mListener.onItemClick(position);
                    System.out.println("onClick MapAutoCompleteAdapter <<=>> " );
                }
            }
        }
    }
}
