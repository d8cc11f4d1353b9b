/*
 * Drives a vertical list in which each entry is an RDItemTileRow shown as its own horizontal
 * RecyclerView of super-section tiles. For each bound row it makes a new RDSuperSectionRowAdapter,
 * sets the row's height from rowHieght and registers itself as that adapter's click listener. A
 * tap on any tile therefore comes back through onScrollItemRowClick and is passed to the listener
 * set with setOnItemClickListener. The store and its hideSuperSectionImages flag are read from the
 * RDCart singleton once, when the adapter is built, and handed to every row adapter.
 */
package com.valtavia.e2me.SuperSection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Item.ItemRowAdapter;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Stores.RDItemTileRow;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDUtils;

import java.util.List;

public class RDSuperSectionAdapter extends RecyclerView.Adapter<RDSuperSectionAdapter.ItemsViewHolder> implements RDSuperSectionRowAdapter.OnItemClickListener {
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    private Context mContext;
    public List<RDItemTileRow> mUploads;
    private RDSuperSectionAdapter.OnItemClickListener mListener;
    public Boolean isEditing;
    RDStore store;
    boolean hideImage;

    public RDSuperSectionAdapter(Context mContext, List<RDItemTileRow> mUploads) {
        // RDCart's store must be set before this adapter is built. Its hideSuperSectionImages flag
        // is read here, and later changes to that flag are not seen by this adapter.
        this.store = RDCart.getInstance().store;
        this.hideImage = this.store.hideSuperSectionImages;
        this.mContext = mContext;
        this.mUploads = mUploads;
        System.out.println("items =>> " + this.mUploads);
    }

    @NonNull
    @Override
    public RDSuperSectionAdapter.ItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_row, parent,false);
        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RDSuperSectionAdapter.ItemsViewHolder holder, int position) {
        RDItemTileRow itemTileRow  = mUploads.get(position);
        // Making a fresh row adapter on every bind means a recycled holder never keeps the tiles
        // of the row it showed before.
        RDSuperSectionRowAdapter scrollBarAdapter = new RDSuperSectionRowAdapter(mContext, mUploads.get(position), hideImage);
        holder.item_scroll_bar.setAdapter(scrollBarAdapter);
        System.out.println("itemTileRow: " + itemTileRow.rowHieght);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.item_scroll_bar.getLayoutParams();
        // rowHieght is in dp and is converted with RDUtils.convDpToPx before being applied as the
        // horizontal list's height.
        params.height = RDUtils.convDpToPx(mContext, itemTileRow.rowHieght);
        holder.item_scroll_bar.setLayoutParams(params);
        // Routing each row's clicks through this adapter lets one outer listener receive taps from
        // every row.
        scrollBarAdapter.setOnItemClickListener(RDSuperSectionAdapter.this);
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    @Override
    public void onScrollItemRowClick(RDSuperSection item) {
            System.out.println("yello" + item.superSectionName);
            // setOnItemClickListener must have been called before a tile is tapped, as mListener
            // is called here directly.
            mListener.onItemClick(item);
    }


    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RecyclerView item_scroll_bar;
        public ItemRowAdapter scrollBarAdapter;

        public ItemsViewHolder(@NonNull View itemView) {
            super(itemView);
            item_scroll_bar = itemView.findViewById(R.id.item_scroll_bar);
            // The horizontal layout manager is attached once per holder and then reused for
            // whichever row the holder is bound to.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            item_scroll_bar.setLayoutManager(layoutManager);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                getAdapterPosition();
            }
        }
    }

    /**
     * Receives the super section whose tile was tapped in any row.
     */
    public interface OnItemClickListener {
        void onItemClick(RDSuperSection item);
    }

    public void setOnItemClickListener(RDSuperSectionAdapter.OnItemClickListener listener) {
        mListener = listener;
    }
}
