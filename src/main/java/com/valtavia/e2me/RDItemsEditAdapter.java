/*
 * Binds a list of Item objects to editable RecyclerView rows, each showing a name, a price, a
 * description, two Glide-loaded images and a blurred overlay. onBindViewHolder sizes every row
 * from a density-scaled unit and a screen width read from shared preferences. On each bind, the
 * isEditing flag decides whether the move and delete controls zoom in or out. Touching a move
 * handle asks the StartDragListener to start a drag; the drag helper then calls onRowMoved, which
 * reorders mUploads and hands the list to the hosting RDItemEditActivity. A delete tap stores the
 * row in deletePosition and asks the activity to confirm; deleteItem then removes that row.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDItemEditActivity;
import com.valtavia.e2me.BackOffice.RDStaffAdapter;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemMoveCallback;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.Collections;
import java.util.List;

public class RDItemsEditAdapter extends RecyclerView.Adapter<RDItemsEditAdapter.ItemsViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    /**
     * Base unit in dp that is converted to pixels on each bind. Every row, description and "from"
     * height is a multiple of it; at density 2.0 it becomes 32 px.
     */
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    private Context mContext;
    /**
     * Reordered and shrunk in place by onRowMoved and deleteItem, then passed whole to the
     * activity's updateItems.
     */
    public List<Item> mUploads;
    private OnItemClickListener mListener;
    private final StartDragListener mStartDragListener;
    /**
     * Read on every bind to show or hide the edit controls, so a change only shows after the rows
     * are rebound.
     */
    public Boolean isEditing = false;
    /**
     * Multiplies half the stored screen width to give the height of the image area.
     */
    private float mAspectRatio;
    /**
     * Written by a delete button tap and read later by deleteItem; it holds the adapter position
     * as it was at tap time.
     */
    private int deletePosition;


    /**
     * Stores the caller's list reference itself, so later edits through this adapter change the
     * caller's list too.
     */
    public RDItemsEditAdapter(Context context, List<Item> uploads,StartDragListener startDragListener,float aspect_ratio) {
        mContext = context;
        mUploads = uploads;
        mAspectRatio = aspect_ratio;
        mStartDragListener = startDragListener;
        System.out.println("items =>> " + mUploads);
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_edit_row, parent, false);
        // The overlay blurs whatever the parent RecyclerView draws behind it, with a 15 radius,
        // and starts each frame from the row's own background drawable. Auto-update is switched
        // off, so the blur is not recomputed automatically on every draw.
        BlurView blurView = v.findViewById(R.id.blurView);
        View decorView = parent;

        //Set drawable to draw in the beginning of each blurred frame.
        Drawable windowBackground = v.getBackground();
        blurView.setupWith(decorView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(mContext))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        return new ItemsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, int position) {
        final Item item = mUploads.get(position);
        System.out.println("item.variants =>> " + item.itemName +item.variants);
        holder.textViewName.setText(item.itemName);
        holder.textViewPrice.setText(item.getStringPrice());
        holder.textViewDescription.setText(item.itemDescription);
        holder.textViewName.setMaxLines(1);
        // Each of these five views is passed again below to removeLabel or addLabel, which leaves
        // it INVISIBLE or VISIBLE, so GONE only lasts until then.
        holder.staff_delete_view.setVisibility(View.GONE);
        holder.staff_delete_button.setVisibility(View.GONE);
        holder.staff_move_view.setVisibility(View.GONE);
        holder.staff_move_image2.setVisibility(View.GONE);
        holder.staff_move_image.setVisibility(View.GONE);

        Resources r = mContext.getResources();
        // Converts the dp unit to pixels and rounds to nearest: at density 2.625, 16 * 2.625 + 0.5
        // = 42.5, which truncates to 42 px.
        int gesturePixels = (int) (GESTURE_THRESHOLD_DP * r.getDisplayMetrics().density + 0.5f);
        // All eight controls replay their zoom animation on every bind, including rebinds that
        // scrolling causes.
        if (isEditing == false){
            removeLabel(holder.staff_move_view);
            removeLabel(holder.staff_move_image);
            removeLabel(holder.staff_delete_view);
            removeLabel(holder.staff_delete_button);
            removeLabel(holder.staff_move_view2);
            removeLabel(holder.staff_move_image2);
            removeLabel(holder.staff_delete_view2);
            removeLabel(holder.staff_delete_button2);
        } else {
            addLabel(holder.staff_move_view);
            addLabel(holder.staff_move_image);
            addLabel(holder.staff_delete_view);
            addLabel(holder.staff_delete_button);
            addLabel(holder.staff_move_view2);
            addLabel(holder.staff_move_image2);
            addLabel(holder.staff_delete_view2);
            addLabel(holder.staff_delete_button2);
        }
        // Starts the drag as soon as the finger goes down on the handle. Returning false leaves
        // the touch unconsumed, so other handlers still see it.
        holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });

        // The second move handle uses the same drag start, so either handle can be used in the
        // layout.
        holder.staff_move_view2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });



        if (item.itemName != null){
            holder.textViewName.setText(item.itemName);
            holder.textViewName.setMaxLines(1);
        }
        holder.textViewPrice.setText(item.getStringPrice());

        if (item.itemDescription != null){
            holder.textViewDescription.setText(item.itemDescription);
        }
        SharedPreferences shared = mContext.getSharedPreferences("userDefaults" , mContext.MODE_PRIVATE);
        // The width is stored as a float under "widthPixels" and read back as 0 when absent, which
        // makes image_height 0. Example: 1080 px and a ratio of 0.75 give (1080/2) * 0.75 = 405
        // px; the halving is integer division.
        int screenWidth = (int) (shared.getFloat("widthPixels"  , 0));
        int image_height = (int) ((screenWidth/2) * mAspectRatio);

        // Warms Glide's disk cache with the decoded resource and a 360x180 center-cropped copy,
        // the same size the second image view requests below.
        RequestBuilder<Drawable> thumbnailRequest = Glide
                .with(mContext)
                .load(item.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        thumbnailRequest.preload();

        RequestBuilder<Drawable> thumbnailRequest2 = Glide
                .with(mContext)
                .load(item.getImageUrl())
                .centerCrop();
        thumbnailRequest2.preload(360,180);
        // The first image is cropped to the full stored width and the computed image height.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .centerCrop()
                .override(screenWidth,image_height)
                .into(holder.item_image_view);

        Glide.with(mContext)
                .load(item.getImageUrl())
                .centerCrop()
                .override(360,180)
                .into(holder.item_image_view2);
        // height of the text part of the row; the blur overlay starts below it
        int top_margin;
        // The image area's height, which is added under the text part; a row without a main image
        // gets none.
        int bottom_margin = image_height;
        if (item.main_image == null){
            bottom_margin = 0;
        }
        // Four layouts are chosen by whether a description exists and whether variants exist. With
        // a 42 px unit and no description, a row with variants has a top of 5 * 42 = 210 px, and
        // one without has (int)(42 * 4.25) = 178 px.
        if (item.itemDescription == null) {
            LinearLayout.LayoutParams mlp3 = (LinearLayout.LayoutParams) holder.textViewDescription.getLayoutParams();
            mlp3.height = 0;
            holder.textViewDescription.setLayoutParams(mlp3);
            // Non-empty variants give the "from" label a height of 1.24 units (42 * 1.24 = 52 px);
            // otherwise it collapses to 0.
            if (item.variants != null && item.variants.size() != 0) {

                LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) holder.textViewFrom.getLayoutParams();
                mlp.height = (int) (gesturePixels * 1.24);
                holder.textViewFrom.setLayoutParams(mlp);

                RecyclerView.LayoutParams mlp2 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                top_margin = gesturePixels * 5;
                // The row height is the text part plus the image part, for example 210 + 405 = 615
                // px.
                mlp2.height = top_margin + bottom_margin;
                LinearLayout.LayoutParams mlp4 = (LinearLayout.LayoutParams) holder.textViewDescription.getLayoutParams();
                mlp4.height = 0;


            } else {
                LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) holder.textViewFrom.getLayoutParams();
                mlp.height = 0;
                holder.textViewFrom.setLayoutParams(mlp);

                RecyclerView.LayoutParams mlp2 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                top_margin = (int) (gesturePixels * 4.25);
                mlp2.height = top_margin + bottom_margin;


                LinearLayout.LayoutParams mlp4 = (LinearLayout.LayoutParams) holder.textViewDescription.getLayoutParams();
                mlp4.height = 0;
            }
        } else {
            // Measures the description using the text set above, so setText has to run before this
            // call. The 50 is compared in raw pixels and is not scaled by density.
            float txtHeight = getTextViewHeight(holder.textViewDescription);
            System.out.println("txtHeight =>> " + txtHeight);
            if (item.variants != null && item.variants.size() != 0) {

                LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) holder.textViewFrom.getLayoutParams();
                mlp.height = (int) (gesturePixels * 1.24);
                holder.textViewFrom.setLayoutParams(mlp);
                // A description measuring more than 50 px raises the text part from 5.86 to 6.57
                // units when variants exist.
                if (txtHeight > 50.0f) {
                    RecyclerView.LayoutParams mlp2 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    top_margin = (int) (gesturePixels * 6.57);
                    mlp2.height = top_margin + bottom_margin;
                    LinearLayout.LayoutParams mlp4 = (LinearLayout.LayoutParams) holder.textViewDescription.getLayoutParams();
                    mlp4.height = (int) (gesturePixels * 0.95);
                } else {
                    RecyclerView.LayoutParams mlp2 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    top_margin = (int) (gesturePixels * 5.86);
                    mlp2.height = top_margin + bottom_margin;


                    LinearLayout.LayoutParams mlp4 = (LinearLayout.LayoutParams) holder.textViewDescription.getLayoutParams();
                    mlp4.height = (int) (gesturePixels * 0.95);
                    holder.textViewDescription.setLayoutParams(mlp4);
                }
            } else {
                LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) holder.textViewFrom.getLayoutParams();
                mlp.height = 0;
                holder.textViewFrom.setLayoutParams(mlp);
                // Without variants, the text part is 6.1 units for a description taller than 50 px
                // and 5.24 units otherwise.
                if (txtHeight > 50.0f) {
                    RecyclerView.LayoutParams mlp2 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    top_margin = (int) (gesturePixels * 6.1);
                    mlp2.height = top_margin + bottom_margin;


                    LinearLayout.LayoutParams mlp4 = (LinearLayout.LayoutParams) holder.textViewDescription.getLayoutParams();
                    // Only this case, a tall description with no variants, gives the description
                    // 1.9 units; the other described cases get 0.95.
                    mlp4.height = (int) (gesturePixels * 1.9);
                } else {
                    RecyclerView.LayoutParams mlp2 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    top_margin = (int) (gesturePixels * 5.24);
                    mlp2.height = top_margin + bottom_margin;


                    LinearLayout.LayoutParams mlp4 = (LinearLayout.LayoutParams) holder.textViewDescription.getLayoutParams();
                    mlp4.height = (int) (gesturePixels * 0.95);
                }
            }
        }



        // Both branches set the color because holders are recycled; a sold-out grey would
        // otherwise carry over to the next item bound to this row.
        if(item.soldOut){
            holder.textViewPrice.setText(item.getStringPrice()+  " SOLD OUT");
            holder.textViewPrice.setTextColor(Color.parseColor("#D3D3D3"));
        } else {
            holder.textViewPrice.setTextColor(Color.WHITE);
        }

        // With no main image, the overlay and both image views collapse to 0 height, so the row is
        // text only.
        if (item.main_image == null){
            RelativeLayout.LayoutParams mlp3 = (RelativeLayout.LayoutParams) holder.blurView.getLayoutParams();
            mlp3.height = 0;
            holder.blurView.setLayoutParams(mlp3);

            FrameLayout.LayoutParams mlp = (FrameLayout.LayoutParams) holder.item_image_view.getLayoutParams();
            mlp.height = 0;
            holder.item_image_view.setLayoutParams(mlp);

            FrameLayout.LayoutParams mlp5 = (FrameLayout.LayoutParams) holder.item_image_view2.getLayoutParams();
            mlp5.height = 0;
            holder.item_image_view2.setLayoutParams(mlp5);


        } else {
            // The overlay sits top_margin below the row top and matches the image height, so it
            // covers the image area exactly.
            RelativeLayout.LayoutParams mlp3 = (RelativeLayout.LayoutParams) holder.blurView.getLayoutParams();
            mlp3.height = bottom_margin;
            mlp3.topMargin = top_margin;     // top margin
            holder.blurView.setLayoutParams(mlp3);

            FrameLayout.LayoutParams mlp = (FrameLayout.LayoutParams) holder.item_image_view.getLayoutParams();
            mlp.height = bottom_margin;
            holder.item_image_view.setLayoutParams(mlp);

            FrameLayout.LayoutParams mlp5 = (FrameLayout.LayoutParams) holder.item_image_view2.getLayoutParams();
            mlp5.height = bottom_margin;
            holder.item_image_view2.setLayoutParams(mlp5);
        }

    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    /**
     * Moves the item by adjacent swaps, so the items in between shift by one. Moving from 1 to 4
     * swaps (1,2), (2,3), (3,4): the item ends at 4 and the old items 2 to 4 move up to 1 to 3.
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mUploads, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mUploads, i, i - 1);
            }
        }
        // Tells the RecyclerView about the single move, then passes the reordered list to the
        // activity when it hosts this adapter.
        notifyItemMoved(fromPosition, toPosition);
        if (mContext instanceof RDItemEditActivity){
            ((RDItemEditActivity) mContext).updateItems(mUploads);
        }
    }

    /**
     * Called by the drag helper with a holder typed as the staff adapter's holder; it greys that
     * row while it is being dragged.
     */
    @Override
    public void onRowSelected(final RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(0xFF888888);
    }


    @Override
    public void onRowClear(RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);


    }


    /**
     * Removes the row stored by the last delete tap, so a tap must come first and the list must
     * not change in between. Clones of the removed item have their references dropped by the
     * activity. Every row is then rebound and the shortened list is passed on.
     */
    public  void deleteItem(){
        Item itemRemoved = mUploads.remove(deletePosition);
        if (itemRemoved.clones.size() > 0){
            if (mContext instanceof RDItemEditActivity){
                ((RDItemEditActivity) mContext).removeRefFromClones(itemRemoved);
            }
        }
        notifyDataSetChanged();
        if (mContext instanceof RDItemEditActivity){
            ((RDItemEditActivity) mContext).updateItems(mUploads);
        }
    }



    /**
     * Finds the row's views once and wires the taps: a tap on the row, the blur overlay or the
     * first image reports its adapter position to mListener.
     */
    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View rowView;
        public TextView textViewName;
        public TextView textViewDescription;
        public TextView textViewPrice;
        public TextView textViewFrom;
        public ImageView item_image_view;
        public ImageView item_image_view2;
        /**
         * Held as a plain View; the blur setup happens when the row is created.
         */
        public View blurView;
        public View staff_move_view;
        public View staff_move_image;
        public View staff_delete_view;
        public Button staff_delete_button;
        public View staff_move_view2;
        public View staff_move_image2;
        public View staff_delete_view2;
        public Button staff_delete_button2;
        public Button item_tapped_button;

        public ItemsViewHolder(View itemView) {
            super(itemView);


            rowView = itemView;

            textViewName = itemView.findViewById(R.id.item_name);
            textViewPrice = itemView.findViewById(R.id.item_price);
            textViewDescription = itemView.findViewById(R.id.item_description);
            textViewFrom = itemView.findViewById(R.id.item_from);
            blurView = itemView.findViewById(R.id.blurView);
            item_image_view = itemView.findViewById(R.id.item_image_view);
            item_image_view2 = itemView.findViewById(R.id.item_image_view2);

            itemView.setOnClickListener(this);
            blurView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the row is being removed or laid out again, so the tap
                        // is ignored rather than sent with a stale index.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }

                }
            });
            item_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }

                }
            });
            staff_move_view = itemView.findViewById(R.id.staff_move_view);
            staff_move_image = itemView.findViewById(R.id.staff_move_image);
            staff_delete_view = itemView.findViewById(R.id.staff_delete_view);
            staff_delete_button = itemView.findViewById(R.id.staff_delete_button);
            staff_move_view2 = itemView.findViewById(R.id.staff_move_view2);
            staff_move_image2 = itemView.findViewById(R.id.staff_move_image2);
            staff_delete_view2 = itemView.findViewById(R.id.staff_delete_view2);
            staff_delete_button2 = itemView.findViewById(R.id.staff_delete_button2);

            // Deletion does not happen here. The position is saved and the activity is asked to
            // show its alert; the row is removed only when deleteItem runs.
            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    System.out.println("v getId =>>  " + v.getId() + "position: " + position);
                    deletePosition = position;
                    if (mContext instanceof RDItemEditActivity) {
                        ((RDItemEditActivity) mContext).showDeleteAlert();
                    }
                }
            });


            // Same behavior as the first delete button, for the second set of controls.
            staff_delete_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    deletePosition = position;
                    System.out.println("v getId =>>  " + v.getId() + "position: " + position);
                    if (mContext instanceof RDItemEditActivity) {
                        ((RDItemEditActivity) mContext).showDeleteAlert();
                    }
                }
            });
        }


        @Override
        public void onClick(View v) {
            // Clicks are dropped until setOnItemClickListener has supplied a listener.
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }


        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public  void setOnItemClickListener(OnItemClickListener listener)
    {
        mListener = listener;
    }

    /**
     * Returns the full wrapped height of the text: width is capped at the display width minus 40
     * px, and height is unconstrained. On a 1080 px wide display, the text wraps within at most
     * 1040 px.
     */
    public static int getTextViewHeight(TextView textView){
        WindowManager wm = (WindowManager)textView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int deviceWidth;

        Point size = new Point();
        display.getSize(size);
        deviceWidth = size.x - 40;


        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * Starts the zoom_out animation and then marks the view INVISIBLE, so the view keeps its place
     * in the layout.
     */
    public void removeLabel(View view){
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        view.startAnimation(zoomOutAnimation);

        view.setVisibility(View.INVISIBLE);
    }
    /**
     * Starts the zoom_in animation and makes the view VISIBLE.
     */
    public void addLabel(View view){
        Animation zoomInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        view.startAnimation(zoomInAnimation);

        view.setVisibility(View.VISIBLE);
    }


}
