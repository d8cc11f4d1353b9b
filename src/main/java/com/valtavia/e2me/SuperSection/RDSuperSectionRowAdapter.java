/*
 * Fills one horizontal row of super-section tiles from an RDItemTileRow's superTiles list. Each
 * tile is sized when created: full screen width when the row has one tile and half width
 * otherwise, with a blur layer behind its content. Each bind then sets the texts and loads the
 * main image with Glide. It switches the layout between an image version and a compact text
 * version, depending on whether the tile has an image and whether the store hides images. Status
 * text comes from the tile's open, visible and load-shedding flags together with the store read
 * from the RDCart singleton. Taps go to the OnItemClickListener, and a long press by a permitted
 * staff user is passed to RDSuperSectionActivity.
 */
package com.valtavia.e2me.SuperSection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDItemTileRow;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

public class RDSuperSectionRowAdapter extends RecyclerView.Adapter<RDSuperSectionRowAdapter.TileViewHolder> {
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    private Context mContext;
    /**
     * Row being shown; the tiles and all click handlers read its superTiles list.
     */
    public RDItemTileRow mTileRow;
    private List<RDSuperSection> mUploads;
    private List<RDSuperSectionRowAdapter.TileViewHolder> tileViewHolderList = new ArrayList<>();
    private RDSuperSectionRowAdapter.OnItemClickListener mListener;
    /**
     * Read from the RDCart singleton when the adapter is built; the bind code checks it for null
     * before reading load-shedding fields.
     */
    private RDStore store;
    /**
     * Given by the outer adapter from the store's hideSuperSectionImages setting. When true, every
     * tile uses the compact layout even if it has an image.
     */
    private boolean hideImage;

    public RDSuperSectionRowAdapter(Context mContext, RDItemTileRow mTileRow, boolean hideImage) {
        this.store = RDCart.getInstance().store;
        this.mContext = mContext;
        this.mTileRow = mTileRow;
        // mUploads is the same list object as mTileRow.superTiles, so binds and click handlers,
        // which read one or the other, see the same tiles.
        this.mUploads = mTileRow.superTiles;
        this.hideImage = hideImage;
    }

    @NonNull
    @Override
    public RDSuperSectionRowAdapter.TileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_card_scroller_row, parent, false);
        System.out.println("mTileRow height: " + mTileRow.rowHieght);
        // Width scale is chosen from the tile count. For example, if RDUtils.getDisplayWidth
        // returns 1080, a single tile is 1080 px wide and each tile of a two-tile row is 540 px
        // wide.
        double scaledWidth = 1.0;
        if (mTileRow.superTiles.size() > 1) {
            scaledWidth = 0.5;
        }
        double tileWidth = RDUtils.getDisplayWidth(mContext) * scaledWidth;
        int newWidth = (int) tileWidth;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int tileHeightInPixels = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTileRow.rowHieght, metrics);
        RecyclerView.LayoutParams mLayoutParams = new RecyclerView.LayoutParams(
                newWidth,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(mLayoutParams);
        // The inflated tile's own background clears the blur frame before the parent is drawn into
        // it.
        final Drawable windowBackground = view.getBackground();
        BlurView blurView = view.findViewById(R.id.blurView);
        // The blur samples the parent RecyclerView at radius 15 and does not redraw on its own,
        // because auto update is off.
        blurView.setupWith(parent)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(mContext))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);
        // The blur layer gets the same width as the tile and fills its height.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                newWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        blurView.setLayoutParams(mParams);
        return new RDSuperSectionRowAdapter.TileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RDSuperSectionRowAdapter.TileViewHolder holderSection, int position) {
        // The item is looked up by the holder's current binding position; the position parameter
        // is kept for the image click below.
        int itemPosition = holderSection.getBindingAdapterPosition();
        System.out.println("position " + position + " getBindingAdapterPosition " + itemPosition);
        RDSuperSection item = mUploads.get(itemPosition);
        System.out.println("itemName: " + item.superSectionName);

        // Name and description are set only when present; otherwise the holder keeps any text from
        // an earlier bind.
        if (item.superSectionName != null) {
            holderSection.textViewName.setText(item.superSectionName);
        }

        // For a closed tile the offline label starts with whenOpen; later branches may replace
        // this text or hide the label.
        if (!item.isOpen) {
            holderSection.text_offline.setText(item.whenOpen);
        }
        if (item.superSectionDescription != null) {
            holderSection.textViewDescription.setText(item.superSectionDescription);
        }
        // The image is requested even when hideImage is true; the layout code below decides
        // whether it takes any space.
        Glide.with(mContext)
                .load(item.main_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holderSection.item_image_view);
        // This tap uses the position captured at bind time. The blur tap below uses itemPosition,
        // and the whole-tile tap reads the position at click time; all of them index
        // mTileRow.superTiles. mListener must be set before the image or the blur is tapped.
        holderSection.item_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onScrollItemRowClick(mTileRow.superTiles.get(position));
            }
        });
        holderSection.item_image_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                System.out.println("hello n"+holderSection.getBindingAdapterPosition());
                // The item is read again at the moment of the long press, from the holder's
                // current position.
                int itemPosition2 = holderSection.getBindingAdapterPosition();
                System.out.println("hello position " + position + " getBindingAdapterPosition " + itemPosition2);
                RDSuperSection item = mUploads.get(itemPosition2);
                System.out.println("hello itemName: " + item.superSectionName);
                RDUser user = RDFileManager.getInstance().readUser(mContext);
                RDCart cart = RDCart.getInstance();
                // Because && binds tighter than ||, a Master always passes. A Manager, Owner or
                // Accountant passes only when the cart has a store whose key equals the user's
                // storeKey, so, for example, an Owner of another store is refused.
                if (user != null && (user.type == RDUser.UserType.Master || (user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Owner || user.type == RDUser.UserType.Accountant) && cart.store != null && user.storeKey.equals(cart.store.key))) {
                    // The long press is handed on only when the context is RDSuperSectionActivity;
                    // in any other context it does nothing.
                    if (mContext instanceof RDSuperSectionActivity) {
                        RDSuperSectionActivity activity = (RDSuperSectionActivity) mContext;
                        activity.didLongClick(item);
                    }
                }
                // Returning true consumes the long press, so Android does not also report a click
                // for it.
                return true;
            }
        });
        holderSection.blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onScrollItemRowClick(mTileRow.superTiles.get(itemPosition));
            }
        });
        // 210 dp is the height of the second image when the tile shows images; it stays 0
        // otherwise.
        int imageheight = 0;
        if (item.main_image != null && !hideImage) {
            imageheight = RDUtils.convDpToPx(mContext, 210);
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        // From and price start hidden on every bind, since holders are recycled; only the
        // load-shedding branch below shows the from text again.
        holderSection.textViewFrom.setVisibility(View.GONE);
        holderSection.textViewPrice.setVisibility(View.GONE);
        // Description visibility follows whether a description exists; the load-shedding branch
        // below may hide it again.
        if (item.superSectionDescription == null) {
            holderSection.textViewDescription.setVisibility(View.GONE);
        } else {
            holderSection.textViewDescription.setVisibility(View.VISIBLE);
        }
        // Image layout: the overlay image is 210 dp tall, and its top margin is rowHieght minus
        // 180. For example, rowHieght 300 gives a margin of 120. The blur and the main image get
        // back the sizes that onCreateViewHolder and the layout give them, and both images are
        // shown, as a holder recycled from a tile without image has them collapsed and hidden.
        if (item.main_image != null && !hideImage) {
            RelativeLayout.LayoutParams paramsView = (RelativeLayout.LayoutParams) holderSection.blurView.getLayoutParams();
            paramsView.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            holderSection.blurView.setLayoutParams(paramsView);

            FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams) holderSection.item_image_view.getLayoutParams();
            paramsImage.height = RDUtils.convDpToPx(mContext, 180);
            holderSection.item_image_view.setLayoutParams(paramsImage);

            holderSection.item_image_view.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams i2param = (FrameLayout.LayoutParams) holderSection.item_image_view2.getLayoutParams();
            i2param.height = imageheight;
            i2param.topMargin = (int) (mTileRow.rowHieght - 180);
            holderSection.item_image_view2.setLayoutParams(i2param);
            holderSection.item_image_view2.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) holderSection.textViewName.getLayoutParams();
            // In the image layout the title sits 6 px below the images; the compact layout with
            // store-hidden images uses 36.
            titleParam.topMargin = 6;
            holderSection.textViewName.setLayoutParams(titleParam);
            // An open tile normally shows no status. During store load shedding, a tile not
            // exempted by isLoadSheddingExc shows the store's whenOpen text without the offline
            // overlay. A closed tile shows both the overlay and the whenOpen text set earlier.
            if (item.isOpen) {
                if (store != null) {
                    if (store.isLoadShedding && !item.isLoadSheddingExc) {
                        holderSection.off_line.setVisibility(View.GONE);
                        holderSection.text_offline.setVisibility(View.VISIBLE);
                        holderSection.text_offline.setText(store.whenOpen);
                    } else {
                        holderSection.off_line.setVisibility(View.GONE);
                        holderSection.text_offline.setVisibility(View.GONE);
                    }
                } else {
                    holderSection.off_line.setVisibility(View.GONE);
                    holderSection.text_offline.setVisibility(View.GONE);
                }
            } else {
                holderSection.off_line.setVisibility(View.VISIBLE);
                holderSection.text_offline.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an image, the blur and both images are collapsed to height 0 and hidden,
            // which gives the compact text-only tile.
            RelativeLayout.LayoutParams paramsView = (RelativeLayout.LayoutParams) holderSection.blurView.getLayoutParams();
            paramsView.height = 0;
            holderSection.blurView.setLayoutParams(paramsView);

            FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams) holderSection.item_image_view.getLayoutParams();
            paramsImage.height = 0;
            holderSection.item_image_view.setLayoutParams(paramsImage);

            holderSection.item_image_view.setVisibility(View.GONE);

            FrameLayout.LayoutParams paramsImage2 = (FrameLayout.LayoutParams) holderSection.item_image_view2.getLayoutParams();
            paramsImage2.height = 0;
            holderSection.item_image_view2.setLayoutParams(paramsImage2);

            holderSection.item_image_view2.setVisibility(View.GONE);

            // The larger top margin applies only when images are hidden by the store setting, not
            // when a tile merely lacks an image.
            if (hideImage) {
                LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) holderSection.textViewName.getLayoutParams();
                titleParam.topMargin = 36;
                holderSection.textViewName.setLayoutParams(titleParam);
            }

            // Status shows only when the tile has trading hours that are not deactivated and is
            // closed or flagged not visible. notVissible takes priority and sets the text to "Not
            // Visible"; otherwise the label reads whenOpen, or "Offline" when that is null.
            if (item.tradingHours != null && !item.tradingHours.tradingHoursDeActive && (!item.isOpen || item.notVissible)) {
                if (item.notVissible) {
                    holderSection.text_offline.setText("Not Visible");
                } else if (item.tradingHours == null) {
                    holderSection.text_offline.setVisibility(View.GONE);
                    holderSection.off_line.setVisibility(View.GONE);
                } else {
                    if (item.whenOpen == null) {
                        holderSection.text_offline.setText("Offline");
                    } else {
                        holderSection.text_offline.setText(item.whenOpen);
                    }
                    holderSection.text_offline.setVisibility(View.VISIBLE);
                    holderSection.off_line.setVisibility(View.VISIBLE);
                }
            } else {
                // Otherwise the status is hidden. If the store is open but load shedding, the from
                // line shows the store's load-shedding text, or "Available" for a tile with
                // isLoadSheddingExc, in place of price and description.
                holderSection.text_offline.setVisibility(View.GONE);
                holderSection.off_line.setVisibility(View.GONE);
                if (store != null) {
                    if (store.isLoadShedding) {
                        if (store.isOpen) {
                            holderSection.textViewFrom.setVisibility(View.VISIBLE);
                            if (!item.isLoadSheddingExc) {
                                holderSection.textViewFrom.setText(store.isLoadSheddingTxt);
                            } else {
                                holderSection.textViewFrom.setText("Available");
                            }
                            holderSection.textViewPrice.setVisibility(View.GONE);
                            holderSection.textViewDescription.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }
        // The text overlays on the image are hidden for every super-section tile.
        holderSection.image_price_text.setVisibility(View.GONE);
        holderSection.image_item_name_text.setVisibility(View.GONE);
        holderSection.image_from_text.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    /**
     * Caches the views of one tile so each bind can set them without searching the layout again.
     */
    public class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textViewName;
        public TextView textViewPrice;
        public TextView textViewDescription;
        public TextView textViewFrom;
        public View blurView;
        public ImageView item_image_view;
        public ImageView item_image_view2;
        private RelativeLayout item_scroller_row;
        public TextView image_price_text;
        public TextView image_item_name_text;
        public TextView image_from_text;

        public View off_line;
        public TextView text_offline;

        public TileViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.item_name);
            textViewPrice = itemView.findViewById(R.id.item_price);
            textViewDescription = itemView.findViewById(R.id.item_description);
            textViewFrom = itemView.findViewById(R.id.item_from);
            blurView = itemView.findViewById(R.id.blurView);
            item_image_view = itemView.findViewById(R.id.item_image_view);
            item_image_view2 = itemView.findViewById(R.id.item_image_view2);
            item_scroller_row = itemView.findViewById(R.id.item_scroller_row);

            off_line = itemView.findViewById(R.id.off_line);
            text_offline = itemView.findViewById(R.id.text_offline);

            image_price_text = itemView.findViewById(R.id.image_price_text);
            image_item_name_text = itemView.findViewById(R.id.image_item_name_text);
            image_from_text  = itemView.findViewById(R.id.image_from_text);

            // A tap anywhere on the tile outside the image and blur views is handled by onClick
            // below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position = getAdapterPosition();
                // NO_POSITION is returned while the holder is not tied to a position, for example
                // during a removal, and such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onScrollItemRowClick(mTileRow.superTiles.get(position));
                }
            }
        }
    }

    /**
     * RDSuperSectionAdapter implements this interface and forwards the tapped super section to its
     * own listener.
     */
    public interface OnItemClickListener {
        void onScrollItemRowClick(RDSuperSection item);
    }

    public void setOnItemClickListener(RDSuperSectionRowAdapter.OnItemClickListener listener) {
        mListener = listener;
    }
}
