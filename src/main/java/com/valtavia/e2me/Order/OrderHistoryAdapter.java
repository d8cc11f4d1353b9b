/*
 * Binds a list of orders to RecyclerView rows showing date, order number, status and store name,
 * and reports row taps by position. The adapter reads mUploads live, so whoever changes that list
 * must notify the adapter before the rows reflect it. Each ViewHolder listens for taps on its
 * whole row and forwards the current position to the listener, if one is set.
 */
package com.valtavia.e2me.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;

import java.util.ArrayList;

/**
 * One row per order: date, order number, status and store name. Taps are reported by position.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller, not copied; positions given to the listener index this list.
     */
    public ArrayList<RDOrder> mUploads;
    /**
     * Optional; taps are dropped while it is null.
     */
    private OnItemClickListener mListener;

    public OrderHistoryAdapter(Context context, ArrayList<RDOrder> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.order_history_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RDOrder order = mUploads.get(position);
        holder.order_date.setText(RDDateFormater.getStringFromLong(order.orderTime));
        holder.orderNo.setText(RDOrder.orderNoToString(order.orderNo));
        holder.order_status.setText(order.orderStatus);
        // Each order needs a store, since its name is read here.
        holder.storeName.setText(order.store.name);
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView order_date, orderNo, order_status, storeName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            order_date = itemView.findViewById(R.id.order_date);
            orderNo = itemView.findViewById(R.id.orderNo);
            order_status = itemView.findViewById(R.id.order_status);
            storeName = itemView.findViewById(R.id.storeName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not bind time, so it stays correct after items
            // move. It is NO_POSITION when the row is no longer bound to an item.
            int position = getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(position);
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
