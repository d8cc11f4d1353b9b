/*
 * Drives a horizontal bar of tile buttons for one RDSectionTileRow, sharing the row's tiles list
 * rather than copying it. Each bind styles a button from its tile's selected flag and records the
 * holder. A tap, or a call to selectTile, restyles every recorded holder and then rewrites the
 * selected flags so later binds keep the choice. Taps are reported through OnItemClickListener
 * with the row and the tapped position, so setOnItemClickListener must be called before the user
 * can tap.
 */
package com.valtavia.e2me.Item;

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

import java.util.ArrayList;
import java.util.List;

public class RDItemsScrollBarAdapter extends RecyclerView.Adapter<RDItemsScrollBarAdapter.TileViewHolder>{
    private Context mContext;
    private List<RDSectionTile> mUploads;
    public RDSectionTileRow mTileRow;
    /**
     * Holds every holder ever bound. selectHolder uses it to reset styling, and selectTile uses it
     * to find a button by its text.
     */
    private List<TileViewHolder> tileViewHolderList = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onScrollBarItemClick(RDSectionTileRow tileRow, int index);
    }

    public RDItemsScrollBarAdapter(Context context, RDSectionTileRow tileRow) {
        mContext = context;
        mTileRow=tileRow;
        // Same list object as the row's tiles, so getItemCount and binds see changes made through
        // the row.
        mUploads = tileRow.tiles;
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.scroll_bar_item, parent, false);
        return new TileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        RDSectionTile uploadCurrent=mUploads.get(holder.getAbsoluteAdapterPosition());
        System.out.println("tile title++=> "+uploadCurrent.title);

        tileViewHolderList.add(holder);
        holder.textViewName.setText(uploadCurrent.title);
        holder.textViewName.setMaxLines(1);
        // Styling comes from the model flag, so a recycled holder shows its new tile's state, not
        // the previous one's.
        if (uploadCurrent.selected) {
            holder.textViewName.setTextColor(Color.WHITE);
            holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_border));
        }
        else {
            holder.textViewName.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_light_gray));
        }

        holder.textViewName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read at click time because items may have moved since binding;
                // NO_POSITION means the holder is no longer tied to an item.
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectHolder(holder);
                // The listener runs before the flags below are updated, so it still sees the
                // previous selection. It is used here without a null check, so a listener must
                // already be set.
                mListener.onScrollBarItemClick(mTileRow,position);
                RDSectionTile sectionTile=mTileRow.tiles.get(position);

                // Selection is matched by title, so every tile sharing the tapped title is marked.
                // For example, with titles Drinks and Food, tapping index 1 leaves Drinks false
                // and Food true.
                for (RDSectionTile tile : mTileRow.tiles) {
                    tile.selected=false;
                    if (tile.title.equals(sectionTile.title)){
                        tile.selected=true;
                    }
                }
            }
        });
    }

    private void deSelectHolder(RDItemsScrollBarAdapter.TileViewHolder holder) {
        holder.textViewName.setTextColor(mContext.getResources().getColor(R.color.gray));
        holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_light_gray));
    }

    private void selectHolder(RDItemsScrollBarAdapter.TileViewHolder holder1) {

        // All recorded holders are reset first, so holder1 is the only recorded button left
        // highlighted.
        for (RDItemsScrollBarAdapter.TileViewHolder holder : tileViewHolderList) {
            deSelectHolder(holder);
        }

        holder1.textViewName.setTextColor(Color.WHITE);
        holder1.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_border));
    }
    /**
     * Selects by title from outside the bar by highlighting the first recorded button whose text
     * equals the title, then updating the flags. If no recorded holder shows that title, only the
     * flags change, and the next bind applies them.
     */
    public void selectTile(RDSectionTile sectionTile) {
        for (RDItemsScrollBarAdapter.TileViewHolder holder : tileViewHolderList) {
            if (holder.textViewName.getText().toString().equals(sectionTile.title)) {
                selectHolder(holder);
                break;
            }
        }

        for (RDSectionTile tile : mTileRow.tiles) {
            tile.selected=false;
            if (tile.title.equals(sectionTile.title)){
                tile.selected=true;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView textViewPromo;
        public ImageView imageView;
        public Button textViewName;

        public TileViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.tile_title);
            itemView.setOnClickListener(this);
        }

        /**
         * Fires for taps on the item view outside the button, which handles its own clicks. It
         * reports the position but does not change the selection.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onScrollBarItemClick(mTileRow,position);
                }
            }
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
