/*
 * Binds a list of RDMonthlyTotalRow entries into a RecyclerView, one acount_payment_item view per
 * entry showing its section title, order total, order numbers, credit and debit. The adapter keeps
 * the list reference it is given rather than a copy, so rows changed through mUploads appear once
 * the adapter is notified. Taps go from each ViewHolder to an optional OnItemClickListener set
 * through setOnItemClickListener, which receives the adapter position.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;

import java.util.ArrayList;

public class RDAccountantPaymentAdapter extends RecyclerView.Adapter<RDAccountantPaymentAdapter.ViewHolder> {

    /**
     * Callback for row taps; the position it receives indexes mUploads.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context mContext;

    public ArrayList<RDMonthlyTotalRow> mUploads;
    private OnItemClickListener mListener;


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;
        public TextView ordersTotal;
        public TextView orderNumbers;

        public TextView creditTotal;
        public TextView debitTotal;

        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            ordersTotal  = view.findViewById(R.id.ordersTotal);
            orderNumbers = view.findViewById(R.id.orderNumbers);

            creditTotal = view.findViewById(R.id.creditTotal);
            debitTotal = view.findViewById(R.id.debitTotal);

            // The holder itself handles clicks on the whole row view and forwards them through
            // onClick below.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set, and when the holder has no adapter
            // position, as while its item is being removed or a layout pass is pending.
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        }
    }

    public RDAccountantPaymentAdapter(Context context, ArrayList<RDMonthlyTotalRow> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public RDAccountantPaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.acount_payment_item, parent, false);
        return new RDAccountantPaymentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RDAccountantPaymentAdapter.ViewHolder holder, int position) {
        RDMonthlyTotalRow r = mUploads.get(position);
        holder.text.setText(r.sectionTitle);
        holder.ordersTotal.setText(RDMonthlyTotalRow.totalMonthlyOrdersRow(r));
        holder.orderNumbers.setText(RDMonthlyTotalRow.orderNumbersStringRow(r));

        // Credit and debit text is a fixed label followed by the total as formatted by
        // RDCurrencyFormater.doubleToPrice.
        holder.creditTotal.setText("Credit: " + RDCurrencyFormater.doubleToPrice(r.totalCredit));
        holder.debitTotal.setText("Debit: " + RDCurrencyFormater.doubleToPrice(r.totalDebit));
    }

    @Override
    public int getItemCount() {
        // The count is the live list size, so it follows any change made through mUploads.
        return mUploads.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
