/*
 * Adapter for one horizontal scroller of tiles, used for both days and time slots, with a flag
 * that tells the listener which bar it is. It shares the caller's tile list and styles each tile
 * from its selected flag. It also records every bound holder, so a selection can grey out all of
 * them and highlight one directly. Clicks go to a single listener, after which the tile flags are
 * updated by matching titles.
 */
package com.valtavia.e2me.Order.Scheduale;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.Stores.RDTypeTile;
import com.valtavia.e2me.Stores.RDTypeTileRow;

import java.util.ArrayList;
import java.util.List;

public class RDScrollerTimeBarAdapter extends RecyclerView.Adapter<RDScrollerTimeBarAdapter.TileViewHolder> {
    /**
     * Same list object as the row passed in. Callers may swap it and then call
     * notifyDataSetChanged.
     */
    public List<RDTypeTile> mUploads;
    private Context mContext;
    private OnItemClickListener mListener;
    private Boolean mIsDayBar = false;
    /**
     * Every holder ever bound, appended on each bind; used to restyle the visible tiles when a
     * selection changes.
     */
    private List<TileViewHolder> tileViewHolderList = new ArrayList<>();

    public RDScrollerTimeBarAdapter(Context context, RDTypeTileRow tileRow, Boolean isDay) {
        mContext = context;
        mIsDayBar = isDay;
        mUploads = tileRow.tiles;
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.delivery_date_item, parent, false);
        return new TileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TileViewHolder holder, final int position) {
        final RDTypeTile currentType = mUploads.get(position);
        System.out.println("tile title++=> " + currentType.title);

        tileViewHolderList.add(holder);
        holder.textViewName.setText(currentType.title);
        holder.textViewName.setMaxLines(1);

        // Styling comes from the model flag, so recycled holders show the right state.
        if (currentType.selected) {
            holder.textViewName.setTextColor(Color.WHITE);
            holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_border));
        } else {
            holder.textViewName.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_light_gray));
        }

        // Button click: highlights this holder, notifies the listener, then flags only the tiles
        // whose title equals the clicked one. The listener runs before the flags change.
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHolder(holder);
                mListener.onScrollBarItemClick(mUploads.get(position), mIsDayBar);
                RDTypeTile tile = mUploads.get(position);
                for (RDTypeTile i : mUploads) {
                    System.out.println("selTile " + tile.title + " typeTile " + i.title);
                    i.selected = false;
                    if (i.title.equals(tile.title)) {
                        i.selected = true;
                    }
                }
            }
        });
    }

    private void deSelectHolder(TileViewHolder holder) {
        holder.textViewName.setTextColor(mContext.getResources().getColor(R.color.gray));
        holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_light_gray));
    }

    private void selectHolder(TileViewHolder holder) {
        for (TileViewHolder tvHolder : tileViewHolderList) {
            deSelectHolder(tvHolder);
        }
        holder.textViewName.setTextColor(Color.WHITE);
        holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_border));
    }

    /**
     * Selects by title. It highlights the first recorded holder showing that title and flags every
     * tile with that title.
     */
    public void selectTile(RDTypeTile tile) {
        for (TileViewHolder tvHolder : tileViewHolderList) {
            if (tvHolder.textViewName.getText().toString().equals(tile.title)) {
                selectHolder(tvHolder);
                break;
            }
        }
        for (RDTypeTile i : mUploads) {
            i.selected = false;
            if (i.title.equals(tile.title)) {
                i.selected = true;
            }
        }
    }

    /**
     * Needs at least one bound holder and one tile; otherwise get(0) throws.
     */
    public void selectFirstTile() {
        selectHolder(tileViewHolderList.get(0));
        RDTypeTile tile = mUploads.get(0);
        tile.selected = true;
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button textViewName;
        public TextView textViewPromo;
        public ImageView imageView;

        public TileViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.tile_title);
            itemView.setOnClickListener(this);
        }

        /**
         * Handles a click on the item view outside the button, and skips positions that are no
         * longer in the adapter.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onScrollBarItemClick(mUploads.get(position), mIsDayBar);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onScrollBarItemClick(RDTypeTile tile, boolean isDay);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
