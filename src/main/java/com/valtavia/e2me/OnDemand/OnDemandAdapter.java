/*
 * Shows a list of strings, one back_office_item row each, and turns row taps into adapter
 * positions for a listener. The list passed to the constructor is kept by reference, so the caller
 * can look up a tapped position in its own list.
 */
package com.valtavia.e2me.OnDemand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.Stores.RDStore;

import java.util.ArrayList;

public class OnDemandAdapter extends RecyclerView.Adapter<OnDemandAdapter.ViewHolder> {

    private Context mContext;
    public ArrayList<String> mUploads;
    private OnItemClickListener mListener;
    public RDStore store;

    public Boolean isEditing = false;

    public OnDemandAdapter(Context context, ArrayList<String> uploads) {
        mContext = context;
        // The list is stored as given, not copied; changes made to it later reach the adapter only
        // after a notify call.
        mUploads = uploads;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.back_office_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String upload = mUploads.get(position);
        holder.text.setText(upload);
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are dropped.
            if (mListener != null) {
                // getAdapterPosition returns NO_POSITION while the row is being removed or
                // rebound; those taps are ignored so no invalid index is sent.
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
