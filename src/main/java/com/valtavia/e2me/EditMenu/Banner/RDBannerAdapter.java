/*
 * Displays banners as a list of images, each loaded by Glide and sized from the stored screen
 * width and the aspect ratio given at construction. Tapping an image passes its banner to the
 * OnItemClickListener, but only when the banner has a sectionId. A touch-down on an image tells a
 * hosting SectionActivity that the user has taken over scrolling. Register the listener with
 * setOnItemClickListener, because taps do nothing without one.
 */
package com.valtavia.e2me.EditMenu.Banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.SectionActivity;

import java.util.ArrayList;

public class RDBannerAdapter extends RecyclerView.Adapter<RDBannerAdapter.ViewHolder> {
    /**
     * Each instance holds its own list, set when the adapter is constructed.
     */
    private ArrayList<RDBanner> mBanners;
    private RDBannerAdapter.OnItemClickListener mListener;
    private Context ctx;
    private float mAspectRatio;


    public RDBannerAdapter(  Context ctx, ArrayList<RDBanner> rdBanners, float aspectRatio) {
        this.ctx = ctx;

        mBanners = rdBanners;
        mAspectRatio = aspectRatio;
    }


    @NonNull
    @Override
    public RDBannerAdapter.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.banner_row, parent, false);

        return new RDBannerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RDBannerAdapter.ViewHolder holder, int position) {

        // The position is read from the holder at bind time and captured by the click listener
        // below. A tap looks up whatever banner sits at that index when the tap happens.
        int pos = holder.getBindingAdapterPosition();
        System.out.println("position " + position + " getBindingAdapterPosition "+pos);
        RDBanner currentBanner = mBanners.get(pos);

        Glide.with(ctx)
                .load(currentBanner.bannerImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.item_image_view);


        // This listener is replaced on each bind. Banners without a sectionId ignore taps.
        holder.item_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("onScrollItemRowClick position "+ position + " getBindingAdapterPosition "+pos);
                if (mListener != null) {
                    RDBanner b = mBanners.get(pos);
                    if (b.sectionId != null) {
                        mListener.onScrollItemRowClick(b);
                    }
                }
            }
        });


        // Returning false lets the touch continue, so the click listener still receives the tap
        // after the scroll override.
        holder.item_image_view.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                System.out.println("onScrollItemRowClick ACTION_DOWN ");

                if (ctx instanceof SectionActivity) {
                    ((SectionActivity)ctx).userOverideScroll();
                }

            }

            return false;
        });

        SharedPreferences defUserSharedPreferences = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        // Falls back to 180 when no width is stored, which gives a height of 90 times the aspect
        // ratio.
        float widthPixels = defUserSharedPreferences.getFloat("widthPixels", 180);
        FrameLayout.LayoutParams  params = (FrameLayout.LayoutParams) holder.item_image_view.getLayoutParams();
        // Half the width is truncated to an int before scaling. Example: widthPixels 1081 and
        // ratio 0.75 give 540 * 0.75 = 405 px.
        params.height = (int) ((int) (widthPixels/2)*mAspectRatio);
        holder.item_image_view.setLayoutParams(params);
    }




    @Override
    public int getItemCount() {
        return mBanners.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView item_image_view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_image_view = itemView.findViewById(R.id.item_image_view);
        }



        /**
         * Passes on the banner at the holder's current position. Rows with no position are
         * skipped, and nothing happens when no listener is set.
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

    public void setOnItemClickListener(RDBannerAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The callback receives the tapped banner itself, not its index.
     */
    public interface OnItemClickListener {
        void onScrollItemRowClick(RDBanner banner);
    }

}
