/*
 * Shows the tiles of one RDItemTileRow as cards, one per Item in the row's tile list.
 * onCreateViewHolder inflates each card and sets its width and blur once; onBindViewHolder fills
 * the texts, loads the item image into both image views and resizes the overlays from the aspect
 * ratio and a stored screen width. Taps on the image, blur or card go to the OnItemClickListener,
 * and long presses on the main image go to ItemsActivity for users with the right role. mUploads
 * and mTileRow.tiles are the same list, so any position indexes both, and the listener must be set
 * before a bound image or blur is tapped.
 */
package com.valtavia.e2me.Item;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDItemTileRow;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder recycled from another item keeps that item's sizes and visibility, so each bind resets
 * every view it changes for some items.
 */
public class ItemRowAdapter extends RecyclerView.Adapter<ItemRowAdapter.TileViewHolder> {

    private List<TileViewHolder> tileViewHolderList = new ArrayList<>();
    private Context mContext;
    /**
     * Taken straight from the tile row, so getItemCount, the bind lookup and the click handlers
     * all read one list.
     */
    private List<Item> mUploads;
    private OnItemClickListener mListener;
    /**
     * Picks the layout in onBindViewHolder. Below 1.3, a card with no main image is hidden.
     * Strictly between 1.3 and 1.5, the text overlays are laid out on the image. At exactly 1.3
     * neither of these applies.
     */
    private float mAspectRatio;
    private boolean mDontShowPrice;
    private boolean mIsSmallImage;
    private boolean mShowImageText;
    private boolean mTextColorBlack;
    private String mSuperSectionId;
    private String mSectionId;
    /**
     * When this string resource is not empty, sold-out state is checked per store through
     * Item.soldOuts, not through Item.soldOut.
     */
    private String singleMenuKey;
    private String mStoreKey;
    public RDItemTileRow mTileRow;
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    /**
     * Only reached through onTouchEvent at the end of the class, and it only logs long presses.
     */
    final GestureDetector gestureDetector =
            new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    Log.e("", "Longpress detected");
                }
            });

    /**
     * tileRow must not be null, because its tile list is read right away.
     */
    public ItemRowAdapter(Context context, RDItemTileRow tileRow, float aspectRatio, boolean dontShowPrice, boolean isSmallImage, boolean showImageTextPrice, boolean textColorBlack, String superSectionId, String sectionId, String storeKey) {
        mContext = context;
        mTileRow = tileRow;
        mUploads = mTileRow.tiles;
        mAspectRatio = aspectRatio;
        mDontShowPrice = dontShowPrice;
        mIsSmallImage = isSmallImage;
        mShowImageText = showImageTextPrice;
        mTextColorBlack = textColorBlack;
        mSuperSectionId = superSectionId;
        mSectionId = sectionId;
        mStoreKey = storeKey;
        singleMenuKey = mContext.getString(R.string.singleMenuKey);
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_card_scroller_row, parent, false);
        System.out.println("mTileRow height: " + mTileRow.rowHieght);

        // Several tiles each get half the display width and a single tile gets all of it. For
        // example, with a reported width of 1080 px, a three-tile row gives 540 px cards.
        double capFillFactor = 0.5;
        if (mTileRow.tiles.size() > 1) {
            capFillFactor = 0.5;
        } else {
            capFillFactor = 1.0;
        }


        int width  = (int) (RDUtils.getDisplayWidth(mContext) * capFillFactor);

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTileRow.rowHieght,
                mContext.getResources().getDisplayMetrics());
        // The width is fixed from the factor above and the height follows the content.
        view.setLayoutParams(new RecyclerView.LayoutParams(width,  RecyclerView.LayoutParams.WRAP_CONTENT));

        // The row's own background is drawn behind the blurred content as its clear colour.
        final Drawable windowBackground = view.getBackground();

        BlurView blurView = view.findViewById(R.id.blurView);
        // Blurs what the parent RecyclerView draws, at radius 15. With auto-update off, the blur
        // is not redrawn on every frame of the parent.
        blurView.setupWith(parent)
                .setFrameClearDrawable(windowBackground)
                        .setBlurAlgorithm(new RenderScriptBlur(mContext))
                            .setBlurRadius(15f)
                                .setBlurAutoUpdate(false)
                                    .setHasFixedTransformationMatrix(false);

        // Matches the card width and the full height. Bind puts this height back to MATCH_PARENT
        // after a recycled no-image card zeroed it.
        blurView.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));

        return new TileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TileViewHolder holder, int position) {

        // The binding position, not the position argument, is used for the lookup and is the index
        // the image and blur click handlers capture.
        int pos = holder.getBindingAdapterPosition();
        System.out.println("position " + position + " getBindingAdapterPosition " + pos);

        final Item uploadCurrent = mUploads.get(pos);
        System.out.println("itemName: " + uploadCurrent.itemName);

        // The sold-out overlay starts hidden on every bind, and only the sold-out checks in the
        // overlay branch show it again.
        holder.off_line.setVisibility(View.GONE);
        holder.text_offline.setVisibility(View.GONE);
        if (uploadCurrent.itemName != null) {
            holder.textViewName.setText(uploadCurrent.itemName);
        }
        holder.textViewPrice.setText(uploadCurrent.getStringPrice());
        if (uploadCurrent.itemDescription != null) {
            holder.textViewDescription.setText(uploadCurrent.itemDescription);
        }

        // Both image views get the same URL with a cross-fade: one is the main card image and the
        // other sits under the blur.
        Glide.with(mContext).load(uploadCurrent.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.item_image_view2);

        Glide.with(mContext).load(uploadCurrent.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.item_image_view);

        // Both handlers report the tile at the position captured at bind time. They call mListener
        // without a null check, unlike the holder's onClick.
        holder.item_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onScrollItemRowClick(mTileRow.tiles.get(pos));
            }
        });

        holder.blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onScrollItemRowClick(mTileRow.tiles.get(pos));
            }
        });


        // Height for the second image view, applied near the end of bind. It stays 0 only when the
        // card is hidden.
        int px = 0;
        // With no main image and an aspect ratio below 1.3, the card is hidden and px stays 0.
        // Otherwise the card is shown again, as a recycled holder may have hidden it, the blur and
        // the main image get back the sizes that onCreateViewHolder and the layout give them, and
        // the second image gets a height of 210 dp converted to px.
        if (uploadCurrent.main_image == null && mAspectRatio < 1.3) {
                holder.cardView.setVisibility(View.GONE);
        } else {
            holder.cardView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams  params0 = (RelativeLayout.LayoutParams)holder.blurView.getLayoutParams();
            params0.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.blurView.setLayoutParams(params0);
            FrameLayout.LayoutParams  params5 = (FrameLayout.LayoutParams)holder.item_image_view.getLayoutParams();
            params5.height = RDUtils.convDpToPx(mContext, 180);
            holder.item_image_view.setLayoutParams(params5);
            px = RDUtils.convDpToPx(mContext, 210);
        }

        float dpConv = mContext.getResources().getDisplayMetrics().density ;

        // Overlay layout for aspect ratios strictly between 1.3 and 1.5.
        if (mAspectRatio > 1.3 && mAspectRatio < 1.5) {

            SharedPreferences sharedPreferences = mContext.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
            // The screen width saved under "widthPixels" in the "userDefaults" preferences, or 0
            // if never saved. With 0, the image heights become 0 and the top margins below become
            // -10 and -44.
            float pixelheight = sharedPreferences.getFloat("widthPixels", 0);

            // Item.showImageTextColor chooses black text or the mustard colour for all three
            // overlay labels.
            if (Item.showImageTextColor(mTextColorBlack, uploadCurrent)) {
                holder.image_price_text.setTextColor(Color.BLACK);
                holder.image_item_name_text.setTextColor(Color.BLACK);
                holder.image_from_text.setTextColor(Color.BLACK);
            } else {
                holder.image_price_text.setTextColor(mContext.getResources().getColor(R.color.kMusterdColor));
                holder.image_item_name_text.setTextColor(mContext.getResources().getColor(R.color.kMusterdColor));
                holder.image_from_text.setTextColor(mContext.getResources().getColor(R.color.kMusterdColor));
            }

            // Item.showImageText decides whether the name, price and "from" labels are drawn over
            // the image.
            if (Item.showImageText(mShowImageText, uploadCurrent)) {
                holder.image_price_text.setVisibility(View.VISIBLE);
                holder.image_item_name_text.setVisibility(View.VISIBLE);
                holder.image_from_text.setVisibility(View.VISIBLE);

                holder.image_item_name_text.setText(uploadCurrent.itemName);
                holder.image_price_text.setText(uploadCurrent.getStringPrice());

            } else {
                holder.image_price_text.setVisibility(View.GONE);
                holder.image_item_name_text.setVisibility(View.GONE);
                holder.image_from_text.setVisibility(View.GONE);
            }


            // Divisor of the stored width for the overlay margins: 2 for full-size images, 4 for
            // small images in rows with more than one tile.
            double capIt = 2;
            // divisor for the sold-out overlay height, matching the image height divisor
            float offlineDivisor = 1;
            // Small images are used only when the row has several tiles. A single-tile row always
            // takes the full-size branch.
            if (mIsSmallImage && mTileRow.tiles.size() > 1) {

                capIt = 4;
                offlineDivisor = 2;

                FrameLayout.LayoutParams  params = (FrameLayout.LayoutParams)holder.item_image_view.getLayoutParams();

                // The cast applies to pixelheight before the integer halving. For example, a width
                // of 1080 with ratio 1.4 gives 540 * 1.4 / 2 = 378 px.
                params.height = (int) ((int) pixelheight/2 * mAspectRatio / 2);

                holder.item_image_view.setLayoutParams(params);

                System.out.println("mTileRow.tiles.size(): " + mTileRow.tiles.size() + "size: " +  (int) ((int) pixelheight/2 * mAspectRatio / 2));

            } else {
                // Text sizes are in sp. The 90 given to the "from" label is in pixels.
                holder.image_price_text.setTextSize(40);
                holder.image_item_name_text.setTextSize(20);
                holder.image_from_text.setTextSize(18);

                FrameLayout.LayoutParams  params6 = (FrameLayout.LayoutParams)holder.image_from_text.getLayoutParams();

                params6.height = 90;

                holder.image_from_text.setLayoutParams(params6);

                FrameLayout.LayoutParams  params = (FrameLayout.LayoutParams)holder.item_image_view.getLayoutParams();

                // Twice the small-image height: with 1080 and ratio 1.4 this is 540 * 1.4 = 756
                // px.
                params.height = (int) ((int) pixelheight/2 * mAspectRatio);

                holder.item_image_view.setLayoutParams(params);

                System.out.println("mTileRow.tiles.size()>>: " + mTileRow.tiles.size() + "size: " +  (int) ((int) pixelheight/2 * mAspectRatio / 1));

                capIt = 2;
                offlineDivisor = 1;

            }



            // With no variants, the "from" labels are collapsed and hidden. With variants the label
            // under the card shows again at its layout height, as a holder recycled from an item
            // without variants has it collapsed and hidden.
            if (uploadCurrent.variants == null || uploadCurrent.variants.size() == 0) {
                LinearLayout.LayoutParams  params1 = (LinearLayout.LayoutParams)holder.textViewFrom.getLayoutParams();
                params1.height = 0;
                holder.textViewFrom.setLayoutParams(params1);
                holder.textViewFrom.setVisibility(View.GONE);
                holder.image_from_text.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams  params1 = (LinearLayout.LayoutParams)holder.textViewFrom.getLayoutParams();
                params1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                holder.textViewFrom.setLayoutParams(params1);
                holder.textViewFrom.setVisibility(View.VISIBLE);
            }

            // Places the price label by the divisor. With a width of 1080 and capIt 2, the top
            // margin is 540 - 10 = 530 and the left margin is 540; with capIt 4 they are 260 and
            // 270.
            FrameLayout.LayoutParams  params1 = (FrameLayout.LayoutParams)holder.image_price_text.getLayoutParams();

            params1.topMargin = (int) ((int) pixelheight/capIt) - 10;

            holder.image_price_text.setLayoutParams(params1);

            params1 = (FrameLayout.LayoutParams)holder.image_price_text.getLayoutParams();

            params1.leftMargin = (int) ((int) pixelheight/capIt);

            holder.image_price_text.setLayoutParams(params1);

            // The "from" label sits 34 px above the price, for example at 496 with a width of 1080
            // and capIt 2.
            params1 = (FrameLayout.LayoutParams)holder.image_from_text.getLayoutParams();

            params1.topMargin = (int) ((int) pixelheight/capIt) - 44;

            holder.image_from_text.setLayoutParams(params1);

            params1 = (FrameLayout.LayoutParams)holder.image_from_text.getLayoutParams();

            params1.leftMargin = (int) ((int) pixelheight/capIt);

            holder.image_from_text.setLayoutParams(params1);

            // The name label starts at the same left margin and is as wide as that margin, so it
            // fills the rest of a card twice that wide.
            params1 = (FrameLayout.LayoutParams)holder.image_item_name_text.getLayoutParams();

            params1.leftMargin = (int) ((int) pixelheight/capIt);

            params1.width = (int) ((int) pixelheight/capIt);

            holder.image_item_name_text.setLayoutParams(params1);

            // Chooses the sold-out source: the per-store soldOuts list when singleMenuKey is set,
            // and otherwise the item's own flag.
            if (singleMenuKey != null && singleMenuKey.length() > 0) {
                if (uploadCurrent.soldOuts != null && uploadCurrent.soldOuts.contains(mStoreKey)) {

                    FrameLayout.LayoutParams  parms = (FrameLayout.LayoutParams)holder.text_offline.getLayoutParams();
                    // offlineDivisor follows the image branch, so the overlay is exactly as tall
                    // as the image it covers.
                    parms.height = (int) ((int) pixelheight/2 * mAspectRatio / offlineDivisor);
                    holder.text_offline.setLayoutParams(parms);
                    // The same params object is set on both views, so the dimmed layer and its
                    // label share one height.
                    holder.off_line.setLayoutParams(parms);
                    holder.off_line.setVisibility(View.VISIBLE);
                    holder.text_offline.setVisibility(View.VISIBLE);
                    holder.text_offline.setText("Sold Out");
                    holder.text_offline.setTextColor(mContext.getResources().getColor(R.color.kMusterdColor));

                } else {
                    holder.off_line.setVisibility(View.GONE);
                    holder.text_offline.setVisibility(View.GONE);
                }
            }
            else {
                if (uploadCurrent.soldOut) {

                    FrameLayout.LayoutParams  parms = (FrameLayout.LayoutParams)holder.text_offline.getLayoutParams();
                    parms.height = (int) ((int) pixelheight/2 * mAspectRatio / offlineDivisor);
                    holder.text_offline.setLayoutParams(parms);
                    holder.off_line.setLayoutParams(parms);
                    holder.off_line.setVisibility(View.VISIBLE);
                    holder.text_offline.setVisibility(View.VISIBLE);
                    holder.text_offline.setText("Sold Out");
                    holder.text_offline.setTextColor(mContext.getResources().getColor(R.color.kMusterdColor));

                } else {
                    holder.off_line.setVisibility(View.GONE);
                    holder.text_offline.setVisibility(View.GONE);
                }
            }

        } else {
            // Outside the overlay range, the overlay layout is skipped and only the image "from"
            // label is hidden.
            holder.image_from_text.setVisibility(View.GONE);
        }

        // A description shows again at its layout height, as a holder recycled from an item
        // without one has it collapsed and hidden.
        if (uploadCurrent.itemDescription == null) {
            LinearLayout.LayoutParams  params2 = (LinearLayout.LayoutParams)holder.textViewDescription.getLayoutParams();
            params2.height = 0;
            holder.textViewDescription.setLayoutParams(params2);
            holder.textViewDescription.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams  params2 = (LinearLayout.LayoutParams)holder.textViewDescription.getLayoutParams();
            params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.textViewDescription.setLayoutParams(params2);
            holder.textViewDescription.setVisibility(View.VISIBLE);
        }

        // The colour is set in both cases, because a recycled holder may still carry the grey of a
        // sold-out item.
        if (uploadCurrent.soldOut || uploadCurrent.variantsSoldOut) {
            holder.textViewPrice.setText(uploadCurrent.getStringPrice()+ " SOLD OUT");
            holder.textViewPrice.setTextColor(Color.parseColor("#D3D3D3"));
        } else {
            holder.textViewPrice.setTextColor(Color.WHITE);
        }


        // Repeats the hide test from above to zero the blur and both images. Otherwise the second
        // image gets the 210 dp height in px and a top margin of rowHieght minus 180; for example,
        // a row height of 300 gives a margin of 120 px.
        if (uploadCurrent.main_image == null && mAspectRatio < 1.3) {
            RelativeLayout.LayoutParams  params2 = (RelativeLayout.LayoutParams)holder.blurView.getLayoutParams();
            params2.height = 0;
            holder.blurView.setLayoutParams(params2);

            FrameLayout.LayoutParams  params3 = (FrameLayout.LayoutParams)holder.item_image_view.getLayoutParams();
            params3.height = 0;
            holder.item_image_view.setLayoutParams(params3);

            FrameLayout.LayoutParams  params4 = (FrameLayout.LayoutParams)holder.item_image_view2.getLayoutParams();
            params4.height = 0;
            holder.item_image_view2.setLayoutParams(params4);
        } else {
            FrameLayout.LayoutParams  params4 = (FrameLayout.LayoutParams)holder.item_image_view2.getLayoutParams();
            params4.height = px;
            params4.topMargin = (int) (mTileRow.rowHieght - 180) ;

            holder.item_image_view2.setLayoutParams(params4);
        }


        // Reads the position again when pressed, so it follows moves since bind. Master users may
        // act on any store; Manager, Owner and Accountant users only when their storeKey equals
        // this adapter's store key. The action also needs the context to be an ItemsActivity.
        // Returning true consumes the press, so no click follows it.
        holder.item_image_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                System.out.println("hello n" + holder.getBindingAdapterPosition());

                int pos = holder.getBindingAdapterPosition();

                System.out.println("hello position " + position + " getBindingAdapterPosition " + pos);
                Item uploadLocal = mUploads.get(pos);

                System.out.println("hello itemName: " + uploadLocal.itemName);

                RDUser user = RDFileManager.getInstance().readUser(mContext);
                RDCart.getInstance();

                if (user != null)
                    System.out.println("user.storeKey " + user.storeKey + " cart.store.key " + mStoreKey);

                if (user != null && (user.type == RDUser.UserType.Master || ((user.type == RDUser.UserType.Manager || user.type == RDUser.UserType.Owner || user.type == RDUser.UserType.Accountant) && (user.storeKey.equals(mStoreKey))))) {

                    if (mContext instanceof ItemsActivity)  {
                        ((ItemsActivity) mContext).didLongClick(uploadLocal);
                    }

                }

                return  true;
            }
        });

        // This handler and the two below only print and consume the long press, so it goes no
        // further.
        holder.item_image_view2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                System.out.println("hello m");
                return true;
            }
        });

        holder.item_scroller_row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                System.out.println("hello mmm");
                return true;
            }
        });

        // Runs after all the sizing above, so it overrides it: it collapses the blur, the second
        // image and the description, and hides the name, price and "from" texts.
        if (mDontShowPrice) {

            RelativeLayout.LayoutParams  params2 = (RelativeLayout.LayoutParams)holder.blurView.getLayoutParams();
            params2.height = 0;
            holder.blurView.setLayoutParams(params2);
            holder.blurView.setVisibility(View.GONE);

            FrameLayout.LayoutParams  params4 = (FrameLayout.LayoutParams)holder.item_image_view2.getLayoutParams();
            params4.height = 0;
            holder.item_image_view2.setLayoutParams(params4);

            holder.item_image_view2.setVisibility(View.GONE);

            LinearLayout.LayoutParams  params3 = (LinearLayout.LayoutParams)holder.textViewDescription.getLayoutParams();
            params3.height = 0;
            holder.textViewDescription.setLayoutParams(params3);
            holder.textViewDescription.setVisibility(View.GONE);

            holder.textViewPrice.setVisibility(View.GONE);
            holder.textViewName.setVisibility(View.GONE);
            holder.textViewFrom.setVisibility(View.GONE);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                System.out.println("hello mn");
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the tiles of the row, since mUploads is that list.
        return mUploads.size();
    }

    /**
     * Must be called before a bound image or blur is tapped, because those handlers use the
     * listener without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the tapped tile's Item from the image, the blur or the whole card.
     */
    public interface OnItemClickListener {
        void onScrollItemRowClick(Item dataModel);
    }


    /**
     * Looks up each card's views once, and routes taps on the whole card to onClick below.
     */
    public class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textViewName, textViewPrice, textViewDescription, textViewFrom,  image_item_name_text, image_price_text, image_from_text;
        public ImageView item_image_view, item_image_view2;
        public RelativeLayout item_scroller_row;
        public CardView cardView;

        public View off_line, blurView;

        public TextView text_offline;

        public TileViewHolder(View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.item_name);
            textViewPrice = itemView.findViewById(R.id.item_price);
            textViewDescription = itemView.findViewById(R.id.item_description);
            textViewFrom = itemView.findViewById(R.id.item_from);

            blurView = itemView.findViewById(R.id.blurView);
            item_image_view = itemView.findViewById(R.id.item_image_view);
            item_image_view2 = itemView.findViewById(R.id.item_image_view2);
            off_line = itemView.findViewById(R.id.off_line);
            text_offline = itemView.findViewById(R.id.text_offline);
            image_item_name_text  = itemView.findViewById(R.id.image_item_name_text);
            image_price_text = itemView.findViewById(R.id.image_price_text);
            image_from_text = itemView.findViewById(R.id.image_from_text);
            item_scroller_row = itemView.findViewById(R.id.item_scroller_row);

            itemView.setOnClickListener(this);

            cardView = itemView.findViewById(R.id.cardView);

        }

        /**
         * Looks up the position at tap time. When it is NO_POSITION, for example while the item is
         * being removed, nothing is reported.
         */
        @Override
        public void onClick(View v) {

            if (mListener != null) {

                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {

                    mListener.onScrollItemRowClick(mTileRow.tiles.get(position));
                }

            }

        }

    }

    /**
     * Not called by RecyclerView. A caller must pass events in itself, and the detector only logs
     * long presses.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }


}
