/*
 * Shows a row's tiles as a horizontal list of buttons in a RecyclerView and keeps one tile
 * selected. Selection is held in two places: each tile's selected flag, which sets the colours at
 * bind time, and the colours of the holders collected in tileViewHolderList. A button tap repaints
 * every collected holder, tells the listener, then moves the flag. selectTile does the same from
 * outside, matching tiles by title.
 */
package com.valtavia.e2me.Order;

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

    private Context mContext;
    public List<RDTypeTile> mUploads;
    private OnItemClickListener mListener;
    /**
     * Every holder passed to onBindViewHolder is appended here, so a holder that is rebound after
     * recycling appears more than once; selectHolder repaints all entries.
     */
    private List<TileViewHolder> tileViewHolderList = new ArrayList<>();


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public RDScrollerTimeBarAdapter(Context context, RDTypeTileRow row ) {
        mContext = context;
        // The adapter shares the row's list object, so changing a tile's selected flag here
        // changes the row's tiles too.
        mUploads = row.tiles;


    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.scroll_bar_item, parent, false);
        return new TileViewHolder(v);

    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, final int position) {
        RDTypeTile item = mUploads.get(position);
        System.out.println("tile title++=> " + item.title);

        tileViewHolderList.add(holder);

        holder.textViewName.setText(item.title);

        holder.textViewName.setMaxLines(1);


        // Colours come from the tile's flag, so a recycled holder shows the current selection
        // rather than what it showed before.
        if (item.selected) {
            holder.textViewName.setTextColor(Color.WHITE);
            holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_border ));

        } else {
            holder.textViewName.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_light_gray ));

        }


        // position is fixed at bind time. setOnItemClickListener must have been called before a
        // button is tapped, because mListener is used here without a null check.
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectHolder(holder);
                mListener.onScrollBarItemClick(mUploads.get(position));
                RDTypeTile selTile = mUploads.get(position);

                for (RDTypeTile typeTile : mUploads) {
                    System.out.println("selTile " + selTile.title + " typeTile " + typeTile.title);
                    typeTile.selected = false;
                    // Selection is matched by title, so every tile with the same title as the
                    // tapped one ends up selected.
                    if (typeTile.title.equals(selTile.title)) typeTile.selected = true;
                }

            }
        });

    }


    private void deSelectHolder(TileViewHolder holder) {
        holder.textViewName.setTextColor(mContext.getResources().getColor(R.color.gray));
        holder.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_light_gray ));

    }

    private void selectHolder(TileViewHolder holderSel) {
        for (TileViewHolder holder : tileViewHolderList) {
            deSelectHolder(holder);
        }

        holderSel.textViewName.setTextColor(Color.WHITE);
        holderSel.textViewName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_border ));

    }

    public void selectTile(RDTypeTile tile) {

        for (TileViewHolder holder : tileViewHolderList) {
            // Holders are matched by their displayed text; a tile whose holder is not collected
            // still gets its flag set below and is drawn selected when it is next bound.
            if (holder.textViewName.getText().toString().equals(tile.title)) {
                selectHolder(holder);
                break;
            }
        }

        for (RDTypeTile typeTile : mUploads) {
            typeTile.selected = false;
            if (typeTile.title.equals(tile.title)) typeTile.selected = true;
        }
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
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

        @Override
        public void onClick(View v) {

            if (mListener != null) {
                // NO_POSITION comes back while the item is being removed or the data is being
                // reset, and the check skips the callback in that case.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onScrollBarItemClick(mUploads.get(position));
                }
            }
        }
    }


    public interface OnItemClickListener {
        void onScrollBarItemClick(RDTypeTile tile);
    }


}
