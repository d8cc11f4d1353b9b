/*
 * Backs a RecyclerView of store cards. Each row shows the store's name, its tags, and a distance,
 * delivery-time and fee line. It also shows an optional promotion, a circular logo, a banner image
 * loaded with Glide, and an offline or drivers-at-capacity overlay. Three list fields start as the
 * same list: mStores is what is displayed, indexList is what the filter searches, and selectedList
 * is what resetData restores. checkForHubCapacity sets each displayed store's capacity flag from a
 * locally stored map. When blurring is on, blur views stay collapsed until two banner images, or
 * all of them, have loaded. At that point a "takeScreenshot" local broadcast is sent and showBlur
 * is switched on.
 */
package com.valtavia.e2me.Stores;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.models.RDUtils;
import com.facebook.shimmer.ShimmerFrameLayout;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RDStoreAdapter extends RecyclerView.Adapter<RDStoreAdapter.ImageViewHolder> implements Filterable {
    private Context mContext;
    /**
     * The list currently drawn; the filter's publishResults and resetData both replace this
     * reference.
     */
    public List<RDStore> mStores;
    private OnItemClickListener mListener;
    private Filter storeFilter;
    /**
     * The list the filter searches through; it is never reassigned after the constructor.
     */
    public List<RDStore> indexList;
    /**
     * The list that resetData puts back into mStores.
     */
    public List<RDStore> selectedList;
    private ViewPreloadSizeProvider<RDStore> preloadSizeProvider;
    private int loadedImageCount = 0;
    /**
     * Makes sure the "takeScreenshot" broadcast is sent at most once for this adapter.
     */
    private boolean screenShotTaken;
    private int width;
    /**
     * Starts from the remote config setting but can be switched off for good in
     * onCreateViewHolder.
     */
    private boolean isBluringAndroid;
    /**
     * Stays false until the screenshot trigger fires or showBlur() is called; it decides the blur
     * view's size only while isBluringAndroid is true.
     */
    private boolean showBlur;
    /**
     * Read once here, while firstScreenshot is read again for every new row.
     */
    private Boolean screenshot;


    /**
     * mStores must be set before checkForHubCapacity runs, because that method loops over it; a
     * null uploads list would throw there.
     */
    public RDStoreAdapter(Context context, List<RDStore> uploads) {
        // The returned instance is not kept; the call is made before the static
        // ConfigManager.settings field is read.
        ConfigManager.getInstance();
        isBluringAndroid = ConfigManager.settings.isBluringAndroid;
        mContext = context;
        mStores = uploads;
        checkForHubCapacity();
        // All three list fields point at the same object, so changes to store flags made through
        // one are seen through the others.
        indexList = uploads;
        selectedList = uploads;

        screenshot =  mContext.getSharedPreferences("userDefaults",Context.MODE_PRIVATE).getBoolean("screenshot",false);
    }

    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, @NonNull RecyclerView.ViewHolder viewHolder, int localPosition) {
        return super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent,int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.store, parent, false);
        boolean firstScreenshot = mContext.getSharedPreferences("userDefaults", Context.MODE_PRIVATE).getBoolean("firstScreenshot", false);
        width = RDUtils.getDisplayWidth(mContext);

        // Because isBluringAndroid is a field, once both preferences are true the blur stays
        // disabled for every later row and bind, not just this one.
        if(screenshot && firstScreenshot){
            isBluringAndroid = false;
        }
        System.out.println("isBluringAndroid "+isBluringAndroid);

        v.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
        BlurView blurView = v.findViewById(R.id.blurView);
        Drawable windowDrawable = v.getBackground();
        // Auto-update is off, so the blur is not redrawn on its own as the content under it
        // changes.
        blurView.setupWith(parent)
                .setFrameClearDrawable(windowDrawable)
                .setBlurAlgorithm(new RenderScriptBlur(mContext))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);
        // With blurring on, the blur view is full size only after showBlur is true, and 0×0
        // (effectively hidden) before that. With blurring off, it is always full size.
        if(isBluringAndroid){
            if(showBlur) {
                blurView.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else{
                blurView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            }
        }else{
            blurView.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        RDStore storeCurrent = mStores.get(position);


        System.out.println("logo "+storeCurrent.logo_image);
        holder.store_name.setText(storeCurrent.name);


        holder.tag_label.setText(storeCurrent.tagString);

        // Repeats the sizing from onCreateViewHolder, because holders created before showBlur
        // turned true would otherwise keep their 0×0 blur view.
        if(isBluringAndroid){
            if(showBlur) {
                holder.blurView.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else{
                holder.blurView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            }
        }else{
            holder.blurView.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }


        // The shimmer runs until the main banner's onResourceReady hides it; if that load fails,
        // the shimmer keeps running.
        holder.container.setVisibility(View.VISIBLE);
        holder.container.startShimmer();

        // Distance is in metres, shown in km with one decimal, and the fee is divided by 100 and
        // shown with two decimals. For example, 2340 and 1500 give "2.3km" and "R15.00", with the
        // delivery-time string between them.
        holder.distance_time_label.setText(String.format("%.1f", storeCurrent.distance/1000.0)+"km"+"     "+RDDateFormater.storeEstimatedDeliveryTimeString(storeCurrent)+"    "+String.format("R%.2f", RDStore.getStoreDeliveryFee(storeCurrent)/100));

        // The layout params are cast to LinearLayout.LayoutParams, so promo_label must sit in a
        // LinearLayout. Setting the height to 0 in the else branch makes the hidden label take no
        // space.
        if(storeCurrent.promotion != null && storeCurrent.promotion.isValid){
            holder.promo_label.setText(storeCurrent.getPromoTxt());
            System.out.println("getIsValid  ++=> "+storeCurrent.promotion.isValid);
            holder.promo_label.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams)  holder.promo_label.getLayoutParams();
            layoutParams0.height = RDUtils.convDpToPx(mContext, 30);
            holder.promo_label.setLayoutParams(layoutParams0);
        }else{
            holder.promo_label.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams)  holder.promo_label.getLayoutParams();
            layoutParams0.height = 0;
            holder.promo_label.setLayoutParams(layoutParams0);
        }

        // The two preloads only warm Glide's cache with differently transformed copies of the
        // logo; the request below is the one shown in the view.
        Glide.with(mContext)
                .load(storeCurrent.logo_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop()
                .preload();

        Glide.with(mContext)
                .load(storeCurrent.logo_image)
                .centerCrop()
                .circleCrop()
                .preload(150,150);

        // The visible logo: centre-cropped, circle-cropped, sized to 150×150 and cross-faded in.
        Glide.with(mContext).load(storeCurrent.logo_image)
                .centerCrop()
                .circleCrop().transition(DrawableTransitionOptions.withCrossFade()).override(150, 150).into(holder.logo);

        Glide.with(mContext).load(storeCurrent.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .preload();
        Glide.with(mContext).load(storeCurrent.getImageUrl())
                .centerCrop()
                .preload(360, 180);

        // The main banner request. Its listener counts successful loads, may trigger the
        // screenshot, and hides the shimmer.
        Glide.with(mContext).load(storeCurrent.getImageUrl())
                .centerCrop()
                .override(360, 180)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {

                        // Returning false leaves failure handling to Glide, so no error image is
                        // set here and the shimmer is left running.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        System.out.println("yello resource.getBounds "+resource.getBounds());
                        // loadedImageCount counts successful main-image loads from all rows, recycled ones
                        // included. It is never reset.
                        loadedImageCount++;

                                // ask for a screenshot once the first images (or all of them) have loaded
                                if(!screenShotTaken && isBluringAndroid) {
                                    // Example: with 5 stores the trigger fires on the 2nd
                                    // successful load; with 1 store it fires on the 1st, because
                                    // the count equals the list size.
                                    if(loadedImageCount == mStores.size() || loadedImageCount == 2) {
                                        // Only rows bound after this point pick up the full-size
                                        // blur; rows already on screen change only after a rebind
                                        // such as showBlur().
                                        showBlur = true;
                                        System.out.println("takeScreenshot onBindViewHolder screenShotTaken");
                                        screenShotTaken = true;
                                        Intent intent = new Intent("takeScreenshot");
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }

                                }
                        holder.container.stopShimmer();
                        holder.container.setVisibility(View.GONE);
                        // Returning false lets Glide still put the drawable into item_image_view
                        // with the cross-fade.
                        return false;
                    }
                }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.item_image_view);

        // A second view gets the same 360×180 banner, without the listener.
        Glide.with(mContext).load(storeCurrent.getImageUrl())
                .centerCrop()
                .override(360, 180)
                .into(holder.item_image_view2);


        // && binds tighter than ||, so a store is shown offline when whenOpen is "Offline", or
        // when it is closed and showOffline is set. A null whenOpen never shows the overlay.
        if (storeCurrent.whenOpen != null && (storeCurrent.whenOpen.equals("Offline") || !storeCurrent.isOpen && storeCurrent.showOffline)) {
            holder.off_line.setVisibility(View.VISIBLE);
            holder.off_line2.setVisibility(View.VISIBLE);
            holder.text_offline.setVisibility(View.VISIBLE);
            holder.store_name.setAlpha((float) 0.4);
            holder.tag_label.setAlpha((float) 0.4);
            holder.promo_label.setAlpha((float) 0.4);
            holder.distance_time_label.setAlpha((float) 0.4);
            holder.logo.setAlpha((float) 0.3);
            holder.logo_border.setAlpha((float) 0.4);
            holder.logo_backing.setAlpha((float) 0.0);

            int height = holder.itemView.getHeight();
            int storeNameHeight = holder.store_name.getMeasuredHeight();
            System.out.println("height "+height+" storeName: "+storeCurrent.name);
            // The overlay text is the store's own whenOpen string.
            holder.text_offline.setText(storeCurrent.whenOpen);


        } else {
            // Restores full opacity and hides the overlay views, since a recycled holder may still
            // have dimming from an offline store.
            holder.off_line.setVisibility(View.GONE);
            holder.off_line2.setVisibility(View.GONE);
            holder.text_offline.setVisibility(View.GONE);
            holder.store_name.setAlpha((float) 1.0);
            holder.tag_label.setAlpha((float) 1.0);
            holder.promo_label.setAlpha((float) 1.0);
            holder.distance_time_label.setAlpha((float) 1.0);
            holder.logo.setAlpha((float) 1.0);
            holder.logo_border.setAlpha((float) 1.0);
            holder.logo_backing.setAlpha((float) 1.0);

            // Only checked for stores that are not offline, so the offline text takes priority
            // over the capacity message.
            if(storeCurrent.hubAtFullCapacity){
                holder.off_line.setVisibility(View.VISIBLE);
                holder.off_line2.setVisibility(View.VISIBLE);
                holder.text_offline.setVisibility(View.VISIBLE);
                holder.store_name.setAlpha((float) 0.4);
                holder.tag_label.setAlpha((float) 0.4);
                holder.promo_label.setAlpha((float) 0.4);
                holder.distance_time_label.setAlpha((float) 0.4);
                holder.logo.setAlpha((float) 0.3);
                holder.logo_border.setAlpha((float) 0.4);
                holder.logo_backing.setAlpha((float) 0.0);
                holder.text_offline.setText("Drivers At Full Capacity\nAvailabe for orders in a few minutes...");
            }
        }

    }

    @Override
    public int getItemCount() {
        return mStores.size();
    }

    /**
     * Puts the selected list back on display and recomputes the capacity flags. It does not notify
     * the RecyclerView itself.
     */
    public void resetData(){
        mStores = selectedList;
        checkForHubCapacity();
    }

    public interface OnItemClickListener {
        void onItemClick(RDStore store);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Holds one card's views, looked up once by id, and forwards taps on the whole card to the
     * adapter's listener.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView item_image_view;
        public ImageView item_image_view2;
        public ImageView logo;
        public ShimmerFrameLayout container;
        public TextView tag_label;
        public TextView store_name;
        public TextView promo_label;
        public TextView distance_time_label;
        public View off_line;
        public View off_line2;
        public View logo_border;
        public View logo_backing;
        public TextView text_offline;
        public View blurView;
        public LinearLayout ll;


        public ImageViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.text_layout);
            store_name = itemView.findViewById(R.id.store_name);
            item_image_view = itemView.findViewById(R.id.item_image_view);
            item_image_view2 = itemView.findViewById(R.id.item_image_view2);

            logo = itemView.findViewById(R.id.logo);
            container = itemView.findViewById(R.id.shimmer_view_container);

            promo_label = itemView.findViewById(R.id.promo_label);
            tag_label = itemView.findViewById(R.id.tag_label);
            distance_time_label = itemView.findViewById(R.id.distance_time_label);
            blurView = itemView.findViewById(R.id.blurView);
            logo_border = itemView.findViewById(R.id.logo_border);
            logo_backing = itemView.findViewById(R.id.logo_backing);
            off_line = itemView.findViewById(R.id.off_line);
            off_line2 = itemView.findViewById(R.id.off_line2);
            text_offline = itemView.findViewById(R.id.text_offline);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // NO_POSITION means the item was removed or an update is pending, so the tap is
                // ignored instead of reading a wrong index.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    RDStore clickedItem = mStores.get(position);
                    mListener.onItemClick(clickedItem);
                }
            }

        }
    }

    @Override
    public Filter getFilter() {
        if (storeFilter == null) {
            storeFilter = new PlanetFilter();
        }
        return storeFilter;
    }

    private class PlanetFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();

            if (charSequence == null || charSequence.length() == 0) {
                results.values = mStores;
                results.count = mStores.size();
            } else {
                ArrayList<RDStore> filteredList = new ArrayList<>();
                for (RDStore store : indexList) {
                    if (store.getName().toUpperCase().startsWith(charSequence.toString().toUpperCase())) {
                        System.out.println("added: "+store.name +"   "+store.tagString);
                        filteredList.add(store);
                    }else if (store.getName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                        filteredList.add(store);
                        System.out.println("added: "+store.name +"   "+store.tagString);
                    }else if (store.tagString != null && store.tagString.toUpperCase().contains(charSequence.toString().toUpperCase())) {
                        filteredList.add(store);
                        System.out.println("added: "+store.name +"   "+store.tagString);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            System.out.println("results: "+results);
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the displayed list for the filter result and rebinds every row.
            mStores = (List<RDStore>) results.values;
            System.out.println("results.values: "+results.values);
            System.out.println("indexList: "+indexList );

            notifyDataSetChanged();
        }
    }

    /**
     * Reads a locally stored map keyed by hub. A store is marked at capacity when the map has a
     * non-null value for its hub, and the app is then subscribed to that hub's channel. For
     * example, hub "h7" gives the channel "driverAtFullCapacity2h7". A null map clears the flag on
     * every store.
     */
    public void checkForHubCapacity() {
        // check local storage result
        HashMap hubsAtFullCapacity = RDFileManager.getInstance().readHubsAtCapacity(mContext);

        for(RDStore store: mStores){
            if(hubsAtFullCapacity != null && hubsAtFullCapacity.get(store.hub) != null){
                store.hubAtFullCapacity = true;
                String channel = "driverAtFullCapacity2"+store.hub;
                RDPushManager.subscribeToOrderNoPush(mContext, channel);
            }else{
                store.hubAtFullCapacity = false;
            }
        }
    }



    /**
     * Turns on the blur and rebinds every row, so existing cards get the full-size blur view when
     * blurring is enabled.
     */
    public void showBlur() {
        showBlur = true;
        notifyDataSetChanged();
    }
}
