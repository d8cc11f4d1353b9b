/*
 * Shows a row's menu items as cards in a RecyclerView, each with a name, a price, an optional
 * description, a "from" line, and two image views that load the same image under a blur overlay.
 * The constructor takes the item list and two section keys from an RDSectionRow.
 * onCreateViewHolder inflates the card and sets up the blur. onBindViewHolder fills the text,
 * hides the staff controls and sizes every part from a 16dp unit, a screen width stored in shared
 * preferences, and the aspect ratio. Taps on the card, the blur view or the first image send the
 * item and both keys to one listener.
 */
package com.valtavia.e2me.MenuSearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.models.RDUtils;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.List;

public class MenuSearchItemsAdapter extends RecyclerView.Adapter<MenuSearchItemsAdapter.ItemsViewHolder> {

    public Boolean isEditing;
    /**
     * Density-independent base unit for every height below; bind turns it into pixels and
     * multiplies it by fixed factors.
     */
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    private Context mContext;
    private List<Item> mUploads;
    private OnItemClickListener mListener;
    /**
     * Image height in pixels is half the stored screen width multiplied by this ratio.
     */
    private float mAspectRatio;
    /**
     * Copied from the row once and passed back unchanged with every click callback.
     */
    private String superSectionKey, sectionKey;

    /**
     * Keeps a reference to row.items rather than a copy, so the adapter and the row share one
     * list. getItemCount calls size() on it, so it must not be null.
     */
    public MenuSearchItemsAdapter(Context context, RDSectionRow row, float aspectRatio) {
        this.mContext = context;
        this.mUploads = row.items;
        this.mAspectRatio = aspectRatio;
        this.superSectionKey = row.superSectionKey;
        this.sectionKey = row.sectionKey;
        System.out.println("items =>> " + this.mUploads);
    }

    /**
     * Each card's BlurView blurs the parent RecyclerView, with the card's own background as the
     * frame clear drawable and a radius of 15. Auto-update is off, so the blur is not redrawn
     * automatically as content changes.
     */
    public MenuSearchItemsAdapter.ItemsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_edit_row, viewGroup, false);
        BlurView blurView = itemView.findViewById(R.id.blurView);
        Drawable background = itemView.getBackground();
        blurView.setupWith(viewGroup).setFrameClearDrawable(background).setBlurAlgorithm(new RenderScriptBlur(this.mContext)).setBlurRadius(15.0f).setBlurAutoUpdate(false).setHasFixedTransformationMatrix(false);
        return new MenuSearchItemsAdapter.ItemsViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(MenuSearchItemsAdapter.ItemsViewHolder itemsViewHolder, int position) {
        int imageHeight;
        Item item = this.mUploads.get(position);
        if(item == null) { this.mUploads.size(); }

        // =================== HIDE MENU SEARCH STAFF UI AT THE BEGINNING ===================
        itemsViewHolder.staff_delete_view.setVisibility(View.GONE);
        itemsViewHolder.staff_delete_button.setVisibility(View.GONE);
        itemsViewHolder.staff_move_view.setVisibility(View.GONE);
        itemsViewHolder.staff_move_image.setVisibility(View.GONE);
        itemsViewHolder.staff_delete_view2.setVisibility(View.GONE);
        itemsViewHolder.staff_delete_button2.setVisibility(View.GONE);
        itemsViewHolder.staff_move_view2.setVisibility(View.GONE);
        itemsViewHolder.staff_move_image2.setVisibility(View.GONE);

        // A null name or description leaves the text view unchanged, which for a reused holder
        // means the previous item's text.
        if (item.itemName != null) {
            itemsViewHolder.textViewName.setText(item.itemName);
            itemsViewHolder.textViewName.setMaxLines(1);
        }
        itemsViewHolder.textViewPrice.setText(item.getStringPrice());
        if (item.itemDescription != null) {
            itemsViewHolder.textViewDescription.setText(item.itemDescription);
        }

        // Both image views get the same URL with a cross-fade. Glide.with(context) ties the
        // request to that context's lifecycle.
        Glide.with(this.mContext).load(item.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(itemsViewHolder.item_image_view2);

        Glide.with(this.mContext).load(item.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(itemsViewHolder.item_image_view);

        // With no main image the image height is 0. Otherwise, for example, widthPixels 1080 and
        // ratio 0.75 give 540 × 0.75 = 405 px. If "widthPixels" was never saved, the default 0.0
        // also yields 0.
        if (item.main_image == null) {
            imageHeight = 0;
        } else {
            float widthPixels = this.mContext.getSharedPreferences("userDefaults", Context.MODE_PRIVATE).getFloat("widthPixels", 0.0f);
            RDUtils.convDpToPx(this.mContext, 180.0f);
            imageHeight = (int) ((widthPixels / 2.0f) * this.mAspectRatio);
        }
        // Starts as 16dp in pixels, then becomes the height of the text block above the image
        int textBlockHeight = (int) ((this.mContext.getResources().getDisplayMetrics().density * GESTURE_THRESHOLD_DP) + 0.5f);
        // Four layouts depend on whether there is a description and whether the item has variants;
        // with a description, the measured text height also picks one of two sizes. Each sets the
        // card height to a multiple of the unit plus imageHeight, and replaces textBlockHeight
        // with that multiple for the blur margin below. For example, density 2.75 gives 16 × 2.75
        // + 0.5 = 44.5, so a unit of 44 px.
        if (item.itemDescription == null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemsViewHolder.textViewDescription.getLayoutParams();
            layoutParams.height = 0;
            itemsViewHolder.textViewDescription.setLayoutParams(layoutParams);
            // No description and no variants: the "from" line collapses and the card is 4.25 units
            // plus the image. With a 44 px unit and a 405 px image that is 187 + 405 = 592 px.
            if (item.variants == null || item.variants.size() == 0) {
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) itemsViewHolder.textViewFrom.getLayoutParams();
                layoutParams2.height = 0;
                itemsViewHolder.textViewFrom.setLayoutParams(layoutParams2);
                RecyclerView.LayoutParams layoutParams3 = (RecyclerView.LayoutParams) itemsViewHolder.itemView.getLayoutParams();
                double unit = textBlockHeight;
                layoutParams3.height = (int) ((unit * 4.25d) + imageHeight);
                textBlockHeight = (int) (unit * 4.25d);
                ((LinearLayout.LayoutParams) itemsViewHolder.textViewDescription.getLayoutParams()).height = 0;
            } else {
                LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) itemsViewHolder.textViewFrom.getLayoutParams();
                // The "from" line gets 1.24 units whenever variants exist: 44 × 1.24 = 54.56,
                // truncated to 54 px.
                layoutParams4.height = (int) (textBlockHeight * 1.24d);
                itemsViewHolder.textViewFrom.setLayoutParams(layoutParams4);
                RecyclerView.LayoutParams layoutParams5 = (RecyclerView.LayoutParams) itemsViewHolder.itemView.getLayoutParams();
                // No description but with variants: 5 units of text, for example 220 + 405 = 625
                // px.
                layoutParams5.height = (textBlockHeight * 5) + imageHeight;
                textBlockHeight = textBlockHeight * 5;
                ((LinearLayout.LayoutParams) itemsViewHolder.textViewDescription.getLayoutParams()).height = 0;
            }
        } else {
            // This value from RDUtils is compared with 50 to choose between a taller description
            // (1.9 units) and a shorter one (0.95 units).
            float textViewHeight = RDUtils.getTextViewHeight(itemsViewHolder.textViewDescription, false);
            System.out.println("txtHeight =>> " + textViewHeight);
            if (item.variants == null || item.variants.size() == 0) {
                LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) itemsViewHolder.textViewFrom.getLayoutParams();
                layoutParams6.height = 0;
                itemsViewHolder.textViewFrom.setLayoutParams(layoutParams6);
                // Taller description, no variants: 44 × 6.1 = 268.4 gives 268 px of text block,
                // and the description gets 44 × 1.9 = 83.6, so 83 px.
                if (textViewHeight > 50.0f) {
                    RecyclerView.LayoutParams layoutParams7 = (RecyclerView.LayoutParams) itemsViewHolder.itemView.getLayoutParams();
                    double unit2 = textBlockHeight;
                    layoutParams7.height = (int) (unit2 * 6.1d) + imageHeight;
                    textBlockHeight = (int) (unit2 * 6.1d);
                    ((LinearLayout.LayoutParams) itemsViewHolder.textViewDescription.getLayoutParams()).height = (int) (unit2 * 1.9d);
                } else {
                    RecyclerView.LayoutParams layoutParams8 = (RecyclerView.LayoutParams) itemsViewHolder.itemView.getLayoutParams();
                    double unit3 = textBlockHeight;
                    // Shorter description, no variants: 44 × 5.24 = 230.56 gives 230 px, and the
                    // description gets 44 × 0.95 = 41.8, so 41 px.
                    layoutParams8.height = (int) (unit3 * 5.24d) + imageHeight;
                    textBlockHeight = (int) (unit3 * 5.24d);
                    ((LinearLayout.LayoutParams) itemsViewHolder.textViewDescription.getLayoutParams()).height = (int) (unit3 * 0.95d);
                }
            } else {
                // Variants plus a description: the "from" line is sized as in the no-description
                // case.
                LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) itemsViewHolder.textViewFrom.getLayoutParams();
                layoutParams9.height = (int) (textBlockHeight * 1.24d);
                itemsViewHolder.textViewFrom.setLayoutParams(layoutParams9);
                if (textViewHeight > 50.0f) {
                    RecyclerView.LayoutParams layoutParams10 = (RecyclerView.LayoutParams) itemsViewHolder.itemView.getLayoutParams();
                    double unit4 = textBlockHeight;
                    // Taller description with variants: 44 × 6.57 = 289.08 gives 289 px, and the
                    // description gets 41 px.
                    layoutParams10.height = (int) (unit4 * 6.57d) + imageHeight;
                    textBlockHeight = (int) (unit4 * 6.57d);
                    ((LinearLayout.LayoutParams) itemsViewHolder.textViewDescription.getLayoutParams()).height = (int) (unit4 * 0.95d);
                } else {
                    RecyclerView.LayoutParams layoutParams11 = (RecyclerView.LayoutParams) itemsViewHolder.itemView.getLayoutParams();
                    double unit5 = textBlockHeight;
                    // Shorter description with variants: 44 × 5.86 = 257.84 gives 257 px, and the
                    // description gets 41 px.
                    layoutParams11.height = (int) (unit5 * 5.86d) + imageHeight;
                    textBlockHeight = (int) (unit5 * 5.86d);
                    LinearLayout.LayoutParams layoutParams12 = (LinearLayout.LayoutParams) itemsViewHolder.textViewDescription.getLayoutParams();
                    layoutParams12.height = (int) (unit5 * 0.95d);
                    itemsViewHolder.textViewDescription.setLayoutParams(layoutParams12);
                }
            }
        }
        // The price was already set above. Sold-out items get the suffix and a grey color.
        // Otherwise the color is reset to white, because a reused holder may still show grey.
        if (item.soldOut) {
            itemsViewHolder.textViewPrice.setText(item.getStringPrice() + " SOLD OUT");
            itemsViewHolder.textViewPrice.setTextColor(Color.parseColor("#D3D3D3"));
        } else {
            itemsViewHolder.textViewPrice.setTextColor(Color.WHITE);
        }
        // With no image, the blur and both image views drop to height 0, which also clears sizes
        // left from an earlier item in a reused holder. The early return skips the margin and
        // height settings below.
        if (item.main_image == null) {
            RelativeLayout.LayoutParams layoutParams13 = (RelativeLayout.LayoutParams) itemsViewHolder.blurView.getLayoutParams();
            layoutParams13.height = 0;
            itemsViewHolder.blurView.setLayoutParams(layoutParams13);
            FrameLayout.LayoutParams layoutParams14 = (FrameLayout.LayoutParams) itemsViewHolder.item_image_view.getLayoutParams();
            layoutParams14.height = 0;
            itemsViewHolder.item_image_view.setLayoutParams(layoutParams14);
            FrameLayout.LayoutParams layoutParams15 = (FrameLayout.LayoutParams) itemsViewHolder.item_image_view2.getLayoutParams();
            layoutParams15.height = 0;
            itemsViewHolder.item_image_view2.setLayoutParams(layoutParams15);
            return;
        }
        // The blur overlay begins where the text block ends and matches the image height. In the
        // 6.1-unit example its top margin is 268 px and its height 405 px.
        RelativeLayout.LayoutParams layoutParams16 = (RelativeLayout.LayoutParams) itemsViewHolder.blurView.getLayoutParams();
        layoutParams16.height = imageHeight;
        layoutParams16.topMargin = textBlockHeight;
        itemsViewHolder.blurView.setLayoutParams(layoutParams16);
        // Both image views use the same height so that they overlap exactly.
        FrameLayout.LayoutParams layoutParams17 = (FrameLayout.LayoutParams) itemsViewHolder.item_image_view.getLayoutParams();
        layoutParams17.height = imageHeight;
        itemsViewHolder.item_image_view.setLayoutParams(layoutParams17);
        FrameLayout.LayoutParams layoutParams18 = (FrameLayout.LayoutParams) itemsViewHolder.item_image_view2.getLayoutParams();
        layoutParams18.height = imageHeight;
        itemsViewHolder.item_image_view2.setLayoutParams(layoutParams18);
    }

    /**
     * Because the list is shared with the row, changes made through the row show up here once the
     * RecyclerView is notified.
     */
    public int getItemCount() {
        return this.mUploads.size();
    }

    /**
     * Gets the tapped item together with the superSectionKey and sectionKey of the row this
     * adapter was built from.
     */
    public interface OnItemClickListener {
        void onSearchItemClick(Item item, String superSectionKey, String sectionKey);
    }

    /**
     * Replaces any earlier listener. Every click handler checks for null, so passing null turns
     * clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    /**
     * Caches the card's views once per holder. Three click targets (the card, the blur view and
     * item_image_view) lead to the same lookup and callback; item_image_view2 has no listener of
     * its own.
     */
    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Button item_tapped_button;
        public ImageView item_image_view;
        public ImageView item_image_view2;
        public TextView textViewDescription;
        public TextView textViewName;
        public TextView textViewPrice;
        public TextView textViewFrom;
        public Button staff_delete_button;
        public View staff_delete_view;
        /**
         * The staff delete and move views are looked up here but hidden on every bind.
         */
        public View staff_move_view, staff_move_image, staff_delete_view2;
        public View blurView;
        public Button staff_delete_button2;
        public View staff_move_view2, staff_move_image2;

        public ItemsViewHolder(View view) {
            super(view);
            this.textViewName = view.findViewById(R.id.item_name);
            this.textViewPrice = view.findViewById(R.id.item_price);
            this.textViewDescription = view.findViewById(R.id.item_description);
            this.textViewFrom = view.findViewById(R.id.item_from);
            this.blurView = view.findViewById(R.id.blurView);
            this.item_image_view = view.findViewById(R.id.item_image_view);
            this.item_image_view2 = view.findViewById(R.id.item_image_view2);
            this.staff_delete_view = view.findViewById(R.id.staff_delete_view);
            this.staff_delete_button = view.findViewById(R.id.staff_delete_button);
            this.staff_move_view = view.findViewById(R.id.staff_move_view);
            this.staff_move_image = view.findViewById(R.id.staff_move_image);
            this.staff_delete_view2 = view.findViewById(R.id.staff_delete_view2);
            this.staff_delete_button2 = view.findViewById(R.id.staff_delete_button2);
            this.staff_move_view2 = view.findViewById(R.id.staff_move_view2);
            this.staff_move_image2 = view.findViewById(R.id.staff_move_image2);

            // A tap on the card itself goes to onClick below.
            view.setOnClickListener(this);

            // These handlers repeat onClick's logic for views that get their own listeners.
            this.blurView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (MenuSearchItemsAdapter.this.mListener != null) {
                        int adapterPosition = ItemsViewHolder.this.getAdapterPosition();
                        // Taps on a holder whose position is not yet known are ignored.
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            // The position is read when the tap happens, not at bind time, so the
                            // item matches the holder's current place in the list.
                            Item item = MenuSearchItemsAdapter.this.mUploads.get(adapterPosition);
                            MenuSearchItemsAdapter.this.mListener.onSearchItemClick(item, superSectionKey, sectionKey);
                        }
                    }
                }
            });

            item_image_view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (MenuSearchItemsAdapter.this.mListener != null) {
                        int adapterPosition = ItemsViewHolder.this.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            Item item = MenuSearchItemsAdapter.this.mUploads.get(adapterPosition);
                            MenuSearchItemsAdapter.this.mListener.onSearchItemClick(item, superSectionKey, sectionKey);
                        }
                    }
                }
            });
        }

        /**
         * Handles taps on the whole card. It does nothing when no listener is set, or when the
         * holder has no adapter position, as when it has been removed.
         */
        public void onClick(View view) {
            if (MenuSearchItemsAdapter.this.mListener != null) {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    Item item = MenuSearchItemsAdapter.this.mUploads.get(adapterPosition);
                    MenuSearchItemsAdapter.this.mListener.onSearchItemClick(item, superSectionKey, sectionKey);
                }
            }
        }
    }
}
