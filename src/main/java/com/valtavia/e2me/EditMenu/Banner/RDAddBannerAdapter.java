/*
 * Shows editable banner rows, each with its image and buttons to link a section, pick an image,
 * set offer visibility, delete the row and drag it. The adapter and its hosting
 * RDAddBannerActivity share the mBanners list. Deletes and drag moves change that list in place
 * and, when the context is that activity, pass it back through updateItems. A touch-down on a
 * row's move handle asks the StartDragListener to drag that holder. onRowMoved, from the
 * ItemMoveCallback contract, then reorders the list. Set isEditing before rows are bound, since
 * each bind reads it to show or hide the edit controls.
 */
package com.valtavia.e2me.EditMenu.Banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOfferActivity;
import com.valtavia.e2me.BackOffice.RDStaffAdapter;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.models.RDUtils;

import java.util.ArrayList;
import java.util.Collections;

public class RDAddBannerAdapter extends RecyclerView.Adapter<RDAddBannerAdapter.SectionViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
    /**
     * Shared by reference with the caller, and row positions index straight into it.
     */
    public ArrayList<RDBanner> mBanners ;
    private OnItemClickListener mListener;
    private Context mContext;
    private boolean editMenu;
    public EditText edit_text;
    /**
     * Read on each bind. When false, the move and delete controls are hidden. When true, they are
     * faded in with the zoom_in animation.
     */
    public Boolean isEditing = false;
    /**
     * A delete passes the shortened list to the activity only once this is true.
     */
    public boolean isSetUp = false;
    /**
     * Row height factor: a row is half the stored screen width times this value.
     */
    private float mAspectRatio;
    private final StartDragListener mStartDragListener;



    /**
     * Keeps references only and does not copy the list, so changes made by either side show up in
     * the other.
     */
    public RDAddBannerAdapter( Context context, ArrayList<RDBanner> banners, @NonNull StartDragListener startDragListener,float aspectRatio) {
        mContext = context;
        mBanners = banners;
        mAspectRatio = aspectRatio;
        mStartDragListener = startDragListener;
    }


    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.add_banner_row, parent, false);
        return new SectionViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {


        RDBanner b = mBanners.get(position);

        System.out.println("uploadCurrent name++=> " + b.sectionId);

        // The hiding branch runs without animation, while the editing branch replays zoom_in on
        // every bind, including rebinds after scrolling.
        if (isEditing == false) {
            holder.staff_move_view.setVisibility(View.INVISIBLE);
            holder.staff_move_image.setVisibility(View.INVISIBLE);
            holder.staff_delete_view.setVisibility(View.INVISIBLE);
            holder.staff_delete_button.setVisibility(View.INVISIBLE);
            holder.staff_delete_view_backing.setVisibility(View.INVISIBLE);
            holder.staff_move_view_backing.setVisibility(View.INVISIBLE);
        } else {
            addLabel(holder.staff_move_view);
            addLabel(holder.staff_move_image);
            addLabel(holder.staff_delete_view);
            addLabel(holder.staff_delete_button);
            addLabel(holder.staff_delete_view_backing);
            addLabel(holder.staff_move_view_backing);
        }

        // Only ACTION_DOWN starts a drag, so a single press on the handle is enough. Returning
        // false leaves the event to other handlers.
        holder.staff_move_view.setOnTouchListener((v, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                mStartDragListener.requestDrag(holder);
            }

            return false;
        });

        Glide.with(mContext)
                .load(b.bannerImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.item_image_view);

        // widthPixels comes from the "userDefaults" preferences and falls back to 0 when absent,
        // which makes the row height 0.
        SharedPreferences defUserSharedPreferences = mContext.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        float widthPixels = defUserSharedPreferences.getFloat("widthPixels", 0);
       float height = RDUtils.convDpToPx(mContext, 180);
        float screenDensity = mContext.getResources().getDisplayMetrics().density;

        // Example: widthPixels 1080 and aspect ratio 0.5 give 1080/2*0.5 = 270 px, cast down to an
        // int.
        int heightInt = (int) (widthPixels/2 * mAspectRatio);
        // The row, the image and the bottom line's top margin all get the same height, so the line
        // sits right under the image. These params objects are changed in place rather than set
        // again.
        ViewGroup.LayoutParams rowLayoutParams  = holder.itemView.getLayoutParams();

        rowLayoutParams.height = heightInt;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.item_image_view.getLayoutParams();
        params.height = heightInt;

        LinearLayout.LayoutParams  lineLp = (LinearLayout.LayoutParams) holder.botton_line.getLayoutParams();
        lineLp.topMargin = heightInt;

        // A ratio strictly between 1.3 and 1.5, such as 1.4, gives the spacer a fixed 110 px
        // height. Other ratios leave the spacer as the layout defines it.
        if (mAspectRatio > 1.3 && mAspectRatio < 1.5) {
            LinearLayout.LayoutParams  lp = (LinearLayout.LayoutParams) holder.spacer.getLayoutParams();
            lp.height = 110;
        }

    }


    @Override
    public int getItemCount() {
        return mBanners.size();
    }

    @Override
    public void onRowMoved(int oriPos, int newPos) {
        // Moves the item one slot at a time by swapping neighbours. Example: oriPos 0 to newPos 2
        // swaps 0 with 1, then 1 with 2. The item lands at 2 and the two others each move up one.
        if (oriPos < newPos) {
            for (int i = oriPos; i < newPos; i++) {
                Collections.swap(mBanners, i, i + 1);
            }
        } else {
            for (int i = oriPos; i > newPos; i--) {
                Collections.swap(mBanners, i, i - 1);
            }
        }
        // The list is already reordered here, so RecyclerView animates a single move and the
        // activity receives the new order.
        notifyItemMoved(oriPos, newPos);
        if (mContext instanceof RDAddBannerActivity) {
            ((RDAddBannerActivity)mContext).updateItems(mBanners);
        }
    }

    /**
     * Grays the row background while it is being dragged, and onRowClear sets it back to
     * transparent.
     */
    @Override
    public void onRowSelected(RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onRowClear(RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Looks up the row views once and wires the buttons. Each handler reads getAdapterPosition at
     * tap time, so it acts on the row's current index after moves or deletes.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rowView;
        public View spacer;

        public Button link_section_button;
        public View link_section_backing;

        public Button add_image_button;
        public View add_image_backing;

        public Button vissibility_button;
        public View vissibility_backing;
        public TextView textViewPromo;

        public ImageView item_image_view;
        public View botton_line;
        public Button staff_delete_button;
        public View staff_delete_view;
        public View staff_move_view;
        public View staff_move_view_backing;
        public View staff_delete_view_backing;
        public View staff_move_image;


        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);


            rowView = itemView;

            spacer = itemView.findViewById(R.id.spacer);

            link_section_button = itemView.findViewById(R.id.link_section_button);
            link_section_backing = itemView.findViewById(R.id.link_section_backing);

            add_image_button = itemView.findViewById(R.id.add_image_button);
            add_image_backing = itemView.findViewById(R.id.add_image_backing);



            vissibility_button = itemView.findViewById(R.id.vissibility_button);
            vissibility_backing = itemView.findViewById(R.id.vissibility_backing);

            item_image_view = itemView.findViewById(R.id.item_image_view);

            botton_line = itemView.findViewById(R.id.botton_line);
            // A tap on the row itself goes to onClick below, which passes the position to the item
            // listener.
            itemView.setOnClickListener(this);


            staff_delete_view_backing = itemView.findViewById(R.id.staff_delete_view_backing);
            staff_move_view_backing = itemView.findViewById(R.id.staff_move_view_backing);

            staff_move_image = itemView.findViewById(R.id.staff_move_image);
            staff_move_view = itemView.findViewById(R.id.staff_move_view);
            staff_delete_view = itemView.findViewById(R.id.staff_delete_view);

            staff_delete_button = itemView.findViewById(R.id.staff_delete_button);
            // Removes the banner at the tapped position and redraws every row, because the
            // positions of all later rows shift down by one.
            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the row is being removed or is not laid out yet, so the
                    // tap is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    System.out.println("v getId =>>  " + v.getId()+"position: "+ position);
                    mBanners.remove(position);
                    notifyDataSetChanged();

                    if (isSetUp == true) {
                        if (mContext instanceof RDAddBannerActivity) {
                            ((RDAddBannerActivity)mContext).updateItems(mBanners);
                        }
                    }
                }
            });

            link_section_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pop animation plays before the position check, so it still shows when
                    // the tap is ignored.
                    Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    link_section_button.startAnimation(myAnim);
                    link_section_backing.startAnimation(myAnim);

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The section picker receives only the banner's list index, under "index".
                    Intent i = new Intent(mContext, RDBannerSectionIdActivity.class);
                    i.putExtra("index", getAdapterPosition());
                    mContext.startActivity(i);
                }
            });

            add_image_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    add_image_button.startAnimation(myAnim);
                    add_image_backing.startAnimation(myAnim);

                    // Only an RDAddBannerActivity host can pick a photo. With any other context,
                    // the tap just animates.
                    if (mContext instanceof RDAddBannerActivity) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        RDBanner banner = mBanners.get(pos);
                        ((RDAddBannerActivity)mContext).onPickPhoto(banner, pos);
                    }
                }
            });


            vissibility_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    vissibility_button.startAnimation(myAnim);
                    vissibility_backing.startAnimation(myAnim);
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Opens the special offer screen in banner mode, marked by "isBanner" set to
                    // true, with the banner's index under "bannerIndex".
                    Intent i = new Intent(mContext, RDSpecialOfferActivity.class);
                    i.putExtra("isBanner", true);
                    i.putExtra("bannerIndex", getAdapterPosition());
                    mContext.startActivity(i);
                }
            });

        }

        @Override
        public void onClick(View v) {

            // Nothing happens when no listener is registered or when the row has no adapter
            // position.
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        }
    }

    public void setOnItemClickListener(RDAddBannerAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Starts the zoom_out animation, then sets the view invisible. addLabel mirrors this with
     * zoom_in and VISIBLE.
     */
    public void removeLabel(View v) {

        Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        v.startAnimation(myAnim);
        v.setVisibility(View.INVISIBLE);

    }

    public void addLabel(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        v.startAnimation(myAnim);
        v.setVisibility(View.VISIBLE);

    }
}
