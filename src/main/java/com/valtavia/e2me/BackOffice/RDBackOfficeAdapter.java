/*
 * Binds the list of back-office row labels to simple text rows and reports taps by adapter
 * position to one optional listener. The label list is held by reference, so the owner's edits to
 * it show up here.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.Stores.RDStore;

import java.util.ArrayList;

public class RDBackOfficeAdapter extends RecyclerView.Adapter<RDBackOfficeAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied. getItemCount and binding read whatever the owner has put in
     * it.
     */
    public ArrayList<String> mUploads;
    private RDBackOfficeAdapter.OnItemClickListener mListener;
    public RDStore store;
    public Boolean isEditing = false;

    public RDBackOfficeAdapter(Context context, ArrayList<String> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public RDBackOfficeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.back_office_item, parent, false);
        return new RDBackOfficeAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RDBackOfficeAdapter.ViewHolder holder, int position) {
        final String uploadCurrent = mUploads.get(position);
        holder.text.setText(uploadCurrent);
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener is set, and when the holder has no adapter
            // position (NO_POSITION) during a layout change.
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(RDBackOfficeAdapter.OnItemClickListener listener) {
        mListener = listener;
    }
}
