/*
 * Drives a horizontal bar of store-type tiles taken from an RDTypeTileRow. Tapping a tile's button
 * restyles it as selected and every tracked tile as unselected. The tap also saves the tile's
 * position in the "userDefaults" preferences, refreshes the hub-capacity flags of the tile's
 * stores, and hands the tile to the listener. Each tile's selected flag decides its styling when
 * it is bound, and selectTile lets callers select a tile by title from outside.
 */
package com.valtavia.e2me.Stores;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RDStoresScrollBarAdapter extends RecyclerView.Adapter<RDStoresScrollBarAdapter.TileViewHolder> {
    public List<RDTypeTile> mUploads;
    private OnItemClickListener mListener;
    private Context mContext;
    /**
     * Every holder passed to onBindViewHolder is appended here, including the same holder again
     * when it is reused. It can therefore hold duplicates; it is the set restyled on selection.
     */
    private List<TileViewHolder> tileViewHolderList = new ArrayList<>();

    /**
     * Uses the row's tiles list itself, so changes to tile flags here are seen through tileRow.
     */
    public RDStoresScrollBarAdapter(Context context, RDTypeTileRow tileRow) {
        mContext = context;
        mUploads = tileRow.tiles;
    }

    @NonNull
    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.scroll_bar_item, parent, false);
        return new TileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, final int position) {
        RDTypeTile tileCurrent = mUploads.get(position);
        System.out.println("tile title++=> " + tileCurrent.title);
        tileViewHolderList.add(holder);
        holder.textViewName.setText(tileCurrent.title);
        holder.textViewName.setMaxLines(1);

        if (tileCurrent.selected) {
            holder.textViewName.setTextColor(Color.WHITE);
            holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_border));
        } else {
            holder.textViewName.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_light_gray));


        }

        // The handler keeps the position from bind time. mListener is called without a null check,
        // so setOnItemClickListener must have run before any tile is tapped.
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectHolder(holder);
                RDTypeTile selTile = mUploads.get(position);

                // check local storage result
                HashMap hubsAtFullCapacity = RDFileManager.getInstance().readHubsAtCapacity(mContext);


                // The same capacity marking as RDStoreAdapter.checkForHubCapacity, applied to the
                // tapped tile's stores before the listener receives them.
                for (RDStore store : selTile.stores) {
                    if (hubsAtFullCapacity != null && hubsAtFullCapacity.get(store.hub) != null) {
                        store.hubAtFullCapacity = true;
                        String channel = "driverAtFullCapacity2" + store.hub;
                        RDPushManager.subscribeToOrderNoPush(mContext, channel);
                    } else {
                        store.hubAtFullCapacity = false;
                    }
                }
                mListener.onScrollBarItemClick(selTile);
                // Flags are matched by title, so tiles that share a title all end up selected.
                for (RDTypeTile tile : mUploads) {
                    System.out.println("selTile " + selTile.title + " typeTile " + tile.title);
                    tile.selected = false;
                    if (tile.title.equals(selTile.title)) {
                        tile.selected = true;
                    }
                }
            }

        });
    }

    private void deSelectHolder(RDStoresScrollBarAdapter.TileViewHolder holder) {
        holder.textViewName.setTextColor(mContext.getResources().getColor(R.color.gray));
        holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_light_gray));
    }

    /**
     * Restyles every tracked holder as unselected, then styles this one as selected. It then saves
     * this holder's position with commit(), which writes synchronously.
     */
    private void selectHolder(RDStoresScrollBarAdapter.TileViewHolder holder) {
        for (RDStoresScrollBarAdapter.TileViewHolder viewHolder : tileViewHolderList) {
            deSelectHolder(viewHolder);
        }

        holder.textViewName.setTextColor(Color.WHITE);
        holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_border));

        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = mSharedPreferences.edit();
        myEdit.putInt("selectedStoreTypePosition", holder.getAbsoluteAdapterPosition());
        myEdit.commit();
    }

    /**
     * Finds the first tracked holder whose button text equals the title. If none is bound, only
     * the tile flags change and no position is saved.
     */
    public void selectTile(RDTypeTile tile) {
        for (RDStoresScrollBarAdapter.TileViewHolder holder : tileViewHolderList) {
            if (holder.textViewName.getText().toString().equals(tile.title)) {
                selectHolder(holder);
                break;
            }
        }

        for (RDTypeTile typeTile : mUploads) {
            typeTile.selected = false;
            if (typeTile.title.equals(tile.title)) {
                typeTile.selected = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public interface OnItemClickListener {
        void onScrollBarItemClick(RDTypeTile category);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button textViewName;
        public ImageView imageView;
        public TextView textViewPromo;

        public TileViewHolder(View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.tile_title);

            itemView.setOnClickListener(this);
        }

        /**
         * A tap on the item view outside the button reports the tile without the restyling,
         * position saving or capacity refresh done by the button's handler.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onScrollBarItemClick(mUploads.get(position));
                }
            }
        }
    }
}
