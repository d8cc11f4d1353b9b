/*
 * Shows one row per monthly totals entry, with the month name, order total, order numbers, and
 * credit and debit amounts. Text for the totals and order numbers comes from static
 * RDMonthlyTotals helpers. Amounts are formatted by RDCurrencyFormater. The list is held by
 * reference, and taps are reported by adapter position to an optional listener.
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

public class RDMonthlyPaymentAdapter extends RecyclerView.Adapter<RDMonthlyPaymentAdapter.ViewHolder> {
    private Context mContext;
    public ArrayList<RDMonthlyTotals> mUploads;
    private RDMonthlyPaymentAdapter.OnItemClickListener mListener;

    public RDMonthlyPaymentAdapter(Context context, ArrayList<RDMonthlyTotals> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public RDMonthlyPaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.acount_payment_item, parent, false);
        return new RDMonthlyPaymentAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RDMonthlyPaymentAdapter.ViewHolder holder, int position) {
        final RDMonthlyTotals monthlyTotals = mUploads.get(position);
        holder.text.setText(monthlyTotals.monthName);
        // Both strings come from static helpers that take the whole entry, so their wording is set
        // in RDMonthlyTotals, not here.
        holder.ordersTotal.setText(RDMonthlyTotals.totalMonthlyOrders(monthlyTotals));
        holder.orderNumbers.setText(RDMonthlyTotals.orderNumbersString(monthlyTotals));
        // The "Credit" line shows totalEftAmount, and the "Debit" line below shows
        // totalDebitAmount, each as a formatted price.
        holder.creditTotal.setText("Credit: " + RDCurrencyFormater.doubleToPrice(monthlyTotals.totalEftAmount));
        holder.debitTotal.setText("Debit: " +RDCurrencyFormater.doubleToPrice(monthlyTotals.totalDebitAmount));
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;
        public TextView orderNumbers;
        public TextView ordersTotal,creditTotal,debitTotal;
        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            ordersTotal = itemView.findViewById(R.id.ordersTotal);
            orderNumbers = itemView.findViewById(R.id.orderNumbers);
            creditTotal = itemView.findViewById(R.id.creditTotal);
            debitTotal = itemView.findViewById(R.id.debitTotal);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // As in the other adapters, a tap reaches the listener only if one is set and the
            // holder still has a valid adapter position.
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

    public void setOnItemClickListener(RDMonthlyPaymentAdapter.OnItemClickListener listener) {
        mListener = listener;
    }
}
