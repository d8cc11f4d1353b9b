/*
 * Lays out menu items as a vertical list of rows, where each row is its own horizontal
 * RecyclerView of tiles from one RDItemTileRow. Every bind builds a new ItemRowAdapter for the
 * row, passes down the display settings given to the constructor, and registers this adapter as
 * its click listener. A tile click reaches onScrollItemRowClick and is forwarded to the listener
 * set with setOnItemClickListener. That listener must be set before the first click, since it is
 * called without a null check.
 */
package com.valtavia.e2me.Item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.Stores.RDItemTileRow;
import com.valtavia.e2me.models.RDUtils;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemsViewHolder> implements ItemRowAdapter.OnItemClickListener {

    private Context mContext;
    /**
     * The list is read live by getItemCount and onBindViewHolder, so changes to it show once the
     * adapter is notified.
     */
    public List<RDItemTileRow> mUploads;
    private float mAspectRatio;
    private boolean mDontShowPrice;
    private boolean mIsSmallImage;
    private boolean mShowImageText;
    private boolean mTextColorBlack;
    private String mSuperSectionId;
    private String mSectionId;
    private String mStoreKey;
    private OnItemClickListener mListener;
    public Boolean isEditing;

    public ItemAdapter(Context context, List<RDItemTileRow> uploads, float aspectRatio, boolean dontShowPrice, boolean isSmallImage,
                       boolean showImageText, boolean textColorBlack, String superSectionId, String sectionId, String storeKey) {

        mContext = context;
        mUploads = uploads;
        mAspectRatio = aspectRatio;
        mDontShowPrice = dontShowPrice;
        mIsSmallImage = isSmallImage;
        mShowImageText = showImageText;
        mTextColorBlack = textColorBlack;
        mSuperSectionId = superSectionId;
        mSectionId = sectionId;
        mStoreKey = storeKey;

        System.out.println("items =>> " + mUploads);
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_row, parent, false);
        return new ItemsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemsViewHolder holder, int position) {

        RDItemTileRow itemTileRow = mUploads.get(position);

        // A new inner adapter is created on each bind, so a recycled holder never keeps the
        // previous row's tiles.
        ItemRowAdapter scrollBarAdapter = new ItemRowAdapter(mContext, itemTileRow, mAspectRatio, mDontShowPrice, mIsSmallImage, mShowImageText, mTextColorBlack, mSuperSectionId, mSectionId, mStoreKey);
        holder.item_scroll_bar.setAdapter(scrollBarAdapter);

        // Each row must hold at least one tile, or get(0) throws; this item is used only for the
        // log line.
        Item item = itemTileRow.tiles.get(0);
        System.out.println("itemTileRow: " + item.itemName + " " + itemTileRow.tiles.size() + " " + itemTileRow.rowHieght + " mIsSmallImage: " + mIsSmallImage);

        // The layout params are cast to the RelativeLayout type, so item_scroll_bar must sit
        // directly inside a RelativeLayout in item_row.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.item_scroll_bar.getLayoutParams();
        // rowHieght is treated as dp and converted to pixels to set this row's height.
        layoutParams.height = RDUtils.convDpToPx(mContext, itemTileRow.rowHieght);
        holder.item_scroll_bar.setLayoutParams(layoutParams);

        scrollBarAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    @Override
    public void onScrollItemRowClick(Item item) {
        System.out.println("yello"+ item.itemName);
        mListener.onItemClick(item);
    }

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RecyclerView item_scroll_bar;
        public ItemRowAdapter scrollBarAdapter;

        public ItemsViewHolder(View itemView) {
            super(itemView);

            item_scroll_bar = itemView.findViewById(R.id.item_scroll_bar);
            // Each row scrolls sideways; the layout manager is set once per holder and kept across
            // binds.
            item_scroll_bar.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // getAdapterPosition gives the row's current index, or NO_POSITION if the holder
                // is no longer bound.
                int position = getAdapterPosition();
            }
        }
    }
}
