/*
 * Shows sections as rows with a name and a load-shedding label, and reports row taps to a listener
 * by adapter position. The store is read from the RDCart singleton once, at construction, so a
 * store change needs a new adapter. Rows of offer-only sections whose offer is absent or not
 * visible have their views hidden.
 */
package com.valtavia.e2me.Section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Stores.RDStore;

import java.util.List;

public class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.SectionViewHolder> {
    private Context mContext;
    public List<Section> mUploads;
    /**
     * Optional; taps are ignored until setOnItemClickListener provides one.
     */
    private SectionsAdapter.OnItemClickListener mListener;
    private RDStore store;


    public SectionsAdapter(Context context, List<Section> uploads) {
        mContext = context;
        mUploads = uploads;
        store = RDCart.getInstance().store;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.sections_row_layout, parent, false);
        return new SectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        Section uploadCurrent = mUploads.get(position);
        System.out.println("uploadCurrent name++=> "+uploadCurrent.sectionName);
        holder.textViewName.setText(uploadCurrent.sectionName);
        holder.textViewName.setMaxLines(1);
        // Reset on every bind because a recycled holder may have been hidden while showing an
        // offer-only row.
        holder.textViewName.setVisibility(View.VISIBLE);

        // The label is made visible only while the shared store is both open and load shedding.
        if (store != null && store.isLoadShedding && store.isOpen ) {
            holder.load_shedding_label.setVisibility(View.VISIBLE);
            // Sections marked isLoadSheddingExc show "Available" instead of the store's message.
            if (!uploadCurrent.isLoadSheddingExc)
                holder.load_shedding_label.setText(store.isLoadSheddingTxt);
            else
                holder.load_shedding_label.setText("Available");

            // The cast requires the name view's parent in sections_row_layout to be a
            // RelativeLayout; LayoutParams margins are in pixels.
            RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) holder.textViewName.getLayoutParams();
            marginLayoutParams.bottomMargin = 40;
            holder.textViewName.setLayoutParams(marginLayoutParams);

        }

        // && binds tighter than ||, so this hides the views when the section is offer-only and
        // either has no offer or its offer is not visible. Only the child views are hidden; the
        // row itself stays in the list.
        if (uploadCurrent.specialOffer == null && uploadCurrent.isVissibleOnlyOnOffer || uploadCurrent.specialOffer != null && uploadCurrent.isVissibleOnlyOnOffer && uploadCurrent.specialOffer.isVisible == false) {
            holder.textViewName.setVisibility(View.GONE);
            holder.load_shedding_label.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textViewName;
        public ImageView imageView;
        public TextView load_shedding_label;

        public SectionViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.label);
            load_shedding_label = itemView.findViewById(R.id.load_shedding_label);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // NO_POSITION is returned when the row was removed or the data is being updated,
                // so such taps are dropped.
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

    public void setOnItemClickListener(SectionsAdapter.OnItemClickListener listener) {
        mListener = listener;
    }
}
