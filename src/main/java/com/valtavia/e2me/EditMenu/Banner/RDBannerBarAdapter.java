/*
 * Lays out banners as rows of images, loading each with Glide and setting its height from the
 * stored screen width and the aspect ratio. A tap on the image sends the banner bound to that row
 * to the listener set with setOnItemClickListener. A tap elsewhere on the row goes through
 * TileViewHolder.onClick, which looks up the banner at the row's current position.
 */
package com.valtavia.e2me.EditMenu.Banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.Item.ItemRowAdapter;
import com.valtavia.e2me.R;
import com.valtavia.e2me.models.RDUtils;

import java.util.ArrayList;
import java.util.List;

public class RDBannerBarAdapter extends RecyclerView.Adapter<com.valtavia.e2me.EditMenu.Banner.RDBannerBarAdapter.TileViewHolder> {


    private List<ItemRowAdapter.TileViewHolder> tileViewHolderList = new ArrayList<>();
    private Context mContext;
    private RDBannerBarAdapter.OnItemClickListener mListener;
    private ArrayList<RDBanner> mBanners;
    private float mAspectRatio;

    public RDBannerBarAdapter(Context context, ArrayList<RDBanner> banners, float aspectRatio) {
        mContext = context;
        mBanners = banners;
        mAspectRatio = aspectRatio;
    }

    @NonNull
    @Override
    public com.valtavia.e2me.EditMenu.Banner.RDBannerBarAdapter.TileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.banner_row, parent, false);

        // The width is measured through RDUtils when the row is created. The image height below
        // comes from the stored preference instead.
        int displayWidth = RDUtils.getDisplayWidth(mContext);

        // Each banner row spans the full display width
        view.setLayoutParams(new RecyclerView.LayoutParams(displayWidth, RecyclerView.LayoutParams.WRAP_CONTENT));

        return new TileViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(com.valtavia.e2me.EditMenu.Banner.RDBannerBarAdapter.TileViewHolder holder, int position) {

        // This bind-time position is captured by the click listener below.
        int pos = holder.getBindingAdapterPosition();
        System.out.println("position " + position + " getBindingAdapterPosition "+pos);
        RDBanner currentBanner = mBanners.get(pos);

        Glide.with(mContext)
                .load(currentBanner.bannerImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.item_image_view);

        // Replaces the listener that the TileViewHolder constructor put on the image. Image taps
        // therefore come here and reach mListener directly, not through TileViewHolder.onClick.
        holder.item_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onScrollItemRowClick position "+ position + " getBindingAdapterPosition "+pos);
                mListener.onScrollItemRowClick(mBanners.get(pos));
            }
        });

        SharedPreferences defUserSharedPreferences = mContext.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        // With no stored width, the fallback of 180 gives 90 times the aspect ratio. Half the
        // width is truncated before scaling, so 1081 with ratio 0.5 gives 540 * 0.5 = 270 px.
        float widthPixels = defUserSharedPreferences.getFloat("widthPixels", 180);
        FrameLayout.LayoutParams  params = (FrameLayout.LayoutParams) holder.item_image_view.getLayoutParams();
        params.height = (int) ((int) (widthPixels/2)*mAspectRatio);
        holder.item_image_view.setLayoutParams(params);

    }



    @Override
    public int getItemCount() {
        return mBanners.size();
    }


    /**
     * Holds the image view and registers itself as the click handler for both the image and the
     * whole row. Binding later replaces the image's handler.
     */
    public class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView item_image_view;

        public TileViewHolder(@NonNull View itemView) {
            super(itemView);
            item_image_view = itemView.findViewById(R.id.item_image_view);
            item_image_view.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        /**
         * Passes on the banner at the current position, but only when a listener is set and the
         * row still has a position.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    System.out.println("onScrollItemRowClick >> position " + position);
                    mListener.onScrollItemRowClick(mBanners.get(position));
                }
            }
        }

    }


    public void setOnItemClickListener(RDBannerBarAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The callback receives the tapped banner object, not its index.
     */
    public interface OnItemClickListener {
        void onScrollItemRowClick(RDBanner selectedBanner);
    }


}
