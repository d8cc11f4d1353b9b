/*
 * Binds each chat comment to a row showing its text, an optional image loaded through Glide, and a
 * relative time line. A comment whose authorId equals helpToken is drawn right-aligned in blue and
 * labelled "You"; every other comment is left-aligned in gray and labelled "Ray". The comments
 * list is shared with the activity, which refills it and calls notifyDataSetChanged.
 */
package com.valtavia.e2me.Help;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.models.RDUtils;

import java.util.ArrayList;
import java.util.Date;

public class RDHelpAdapter extends RecyclerView.Adapter<RDHelpAdapter.CommentViewHolder> {
    private Context mContext;
    public ArrayList<RDComment> comments;
    public String helpToken;

    public RDHelpAdapter(Context mContext, ArrayList<RDComment> comments, String helpToken) {
        this.mContext = mContext;
        this.comments = comments;
        this.helpToken = helpToken;
    }



    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.help_comment_row, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {

        RDComment comment = comments.get(position);

        System.out.println("comment.body ++=> " + comment.body);
        holder.comment_text.setText(comment.body);

        long currentTime = System.currentTimeMillis();
        long commentTime = new Date(comment.createdAt).getTime();
        // Day resolution, so recent times read as "Today", "Yesterday" or "N days ago".
        String timeString  = (String) DateUtils.getRelativeTimeSpanString(commentTime, currentTime, DateUtils.DAY_IN_MILLIS);

        // The spacer between image and text is shown only when the comment also has text.
        if (comment.attachmentUrl!=null) {

            if (comment.body!=null && comment.body.length()!=0) {

                holder.image_spacer .setVisibility(View.VISIBLE);

            } else {
                holder.image_spacer .setVisibility(View.GONE);
            }

            holder.comment_image.setVisibility(View.VISIBLE);

            // Scales the height so the width maps to 220 dp: a 1080 x 1920 image gives ratio
            // 220/1080 ≈ 0.204 and height ≈ 391 dp, converted to pixels. Without a height a fixed
            // 600 px is used.
            if (comment.imageHeight>0) {
                float maxImageHeight = 220;
                float ratio = maxImageHeight / comment.imageWidth;

                holder.comment_image.getLayoutParams().height = RDUtils.convDpToPx(mContext,(comment.imageHeight  * ratio));

                System.out.println("Help :imagewidth " + comment.imageWidth + " imageHeight:" + comment.imageHeight );
                System.out.println("Help :ratio " + ratio + " Height:" + comment.imageHeight  * ratio);
            }  else {
                holder.comment_image.getLayoutParams().height = 600;
            }

            // Spinner drawn as the placeholder while Glide fetches the image.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.blue),
                    ContextCompat.getColor(mContext, R.color.blue), ContextCompat.getColor(mContext, R.color.dark_blue));
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setStrokeWidth(8f);
            circularProgressDrawable.start();


            //this does the caching for us
            Glide.with(mContext)
                .load(comment.attachmentUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(circularProgressDrawable)
                .into(holder.comment_image);

        } else {

            // Both are hidden explicitly because a recycled holder may have shown an image.
            holder.image_spacer .setVisibility(View.GONE);
            holder.comment_image.setVisibility(View.GONE);

        }

        if (comment.body!=null && comment.body.length()!=0) {
            holder.comment_text.setVisibility(View.VISIBLE);
        } else {
            holder.comment_text.setVisibility(View.GONE);
        }


        // Ownership test; both branches set colour, background and gravity on every bind because
        // holders are reused for either side.
        if (helpToken == null || !comment.authorId.equals(helpToken)) {

            holder.comment_text.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
            holder.comment_text.setBackground(ContextCompat.getDrawable(mContext, R.drawable.help_comment_gray));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.comment_text.getLayoutParams();
            params.gravity = Gravity.LEFT;
            holder.comment_text.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) holder.comment_time.getLayoutParams();
            params.gravity = Gravity.LEFT;
            holder.comment_time.setLayoutParams(params);
            holder.comment_time.setText("Ray - " + timeString + " at " + RDDateFormater.getTimeStringFromLong(comment.createdAt));

            params = (LinearLayout.LayoutParams) holder.comment_image.getLayoutParams();
            params.gravity = Gravity.LEFT;
            holder.comment_image.setLayoutParams(params);

        } else {

            holder.comment_text.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.comment_text.setBackground(ContextCompat.getDrawable(mContext, R.drawable.help_comment_blue));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.comment_text.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            holder.comment_text.setLayoutParams(params);

           params = (LinearLayout.LayoutParams) holder.comment_time.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            holder.comment_time.setLayoutParams(params);
            holder.comment_time.setText("You - " + timeString + " at " + RDDateFormater.getTimeStringFromLong(comment.createdAt));


            params = (LinearLayout.LayoutParams) holder.comment_image.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            holder.comment_image.setLayoutParams(params);

        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Caches the row's views so binding does not look them up again.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView comment_text;
        public TextView comment_time;
        public ImageView comment_image;
        public View image_spacer;
        public View comment_spacer;

        public CommentViewHolder(View itemView) {
            super(itemView);

            comment_text = itemView.findViewById(R.id.comment_text);
            comment_time = itemView.findViewById(R.id.comment_time);
            comment_image = itemView.findViewById(R.id.comment_image);
            image_spacer = itemView.findViewById(R.id.image_spacer);
            comment_spacer = itemView.findViewById(R.id.comment_spacer);

        }
    }
}
