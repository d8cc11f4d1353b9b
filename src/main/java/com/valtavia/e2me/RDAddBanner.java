/*
 * Shows and hides a banner made of seven views (close button, connection text, connection backing,
 * close backing, ad text, image and get button), which always switch visibility together. When the
 * view is created, the banner opens if RDConnectivityManager.notConnected is true. After that,
 * each local broadcast with action "showBannerConnectivity" reruns the same check and shows or
 * hides it. The receiver is registered in onAttach and removed in onDetach, while the views are
 * looked up in onViewCreated, so showBanner can only run once those fields are set. The get button
 * opens the app's store listing and the close button hides the banner.
 */
package com.valtavia.e2me;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RDAddBanner extends Fragment {

        private static RDConnectivityManager conectivityManager;
        /**
         * Static, so one value is shared by every instance and the last newInstance call sets it;
         * animations and onDetach read it.
         */
        public static Context ctx;

        private Button close_button;
        private TextView connection_text;
        private View connection_banner;
        private View close_button_view;

    private TextView add_text;
    private ImageView image_view;
    private Button get_button;

    /**
     * Records the last state passed to showBanner.
     */
    private boolean isShown = false;

        /**
         * Stores the context before the fragment is attached, so click handlers and showBanner
         * have a context for loading animations.
         */
        public static RDAddBanner newInstance(Context ctx) {
                RDAddBanner fragment = new RDAddBanner();
                fragment.ctx = ctx;
                return fragment;
        }

        @Override
        public void onCreate(Bundle bundle) {
                super.onCreate(bundle);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container itself.
                return inflater.inflate(R.layout.add_banner_frag, container, false);
        }

       @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
               super.onViewCreated(view, savedInstanceState);
                close_button = view.findViewById(R.id.close_button);
                connection_text = view.findViewById(R.id.connection_text);
                connection_banner = view.findViewById(R.id.connection_banner);
                close_button_view = view.findViewById(R.id.close_button_view);

                add_text = view.findViewById(R.id.add_text);
                image_view = view.findViewById(R.id.image_view);
                get_button = view.findViewById(R.id.get_button);

                get_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        Animation splash_zoom_in = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                        get_button.startAnimation(splash_zoom_in);

                        // Open the store page, falling back to the web page when no store app is installed
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valtavia.e2me")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valtavia.e2me")));
                        }
                    }
                });

                close_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                                Animation splash_zoom_in = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                                close_button.startAnimation(splash_zoom_in);

                                // Hiding does not change the connectivity flag, so the next
                                // broadcast can show the banner again.
                                showBanner(false);

                        }
                });

                // When connected, nothing is called here, so the views keep whatever visibility
                // the layout gives them.
                if(RDConnectivityManager.notConnected){
                    showBannerConnectivity();
                }
        }

    /**
     * Maps the shared connectivity flag to a state: notConnected true shows the banner, false
     * hides it.
     */
    public void showBannerConnectivity(){
        if(RDConnectivityManager.notConnected){
            showBanner(true);
        }else{
            showBanner(false);
        }
    }

        /**
         * Showing starts one zoom_in Animation on the four connection views; the ad text, image
         * and get button appear with no animation. Hiding uses INVISIBLE, so the views keep their
         * layout space, and runs no animation. A null argument throws when unboxed in the if.
         */
        public void showBanner(Boolean show) {
            System.out.println("Banners "+"RDAddBanner showBanner");
            if(show){

                System.out.println("Banners "+"RDAddBanner showBanner---   SHOW");
                Animation splash_zoom_in = AnimationUtils.loadAnimation(ctx, R.anim.zoom_in);
                close_button.startAnimation(splash_zoom_in);
                connection_banner.startAnimation(splash_zoom_in);
                connection_text.startAnimation(splash_zoom_in);
                close_button_view.startAnimation(splash_zoom_in);

                close_button.setVisibility(View.VISIBLE);
                connection_banner.setVisibility(View.VISIBLE);
                connection_text.setVisibility(View.VISIBLE);
                close_button_view.setVisibility(View.VISIBLE);

                add_text.setVisibility(View.VISIBLE);
                image_view.setVisibility(View.VISIBLE);
                get_button.setVisibility(View.VISIBLE);

                    isShown = true;
                    System.out.println("---------- showBanner "+show);

            }else{

                close_button.setVisibility(View.INVISIBLE);
                connection_banner.setVisibility(View.INVISIBLE);
                connection_text.setVisibility(View.INVISIBLE);
                close_button_view.setVisibility(View.INVISIBLE);

                add_text.setVisibility(View.INVISIBLE);
                image_view.setVisibility(View.INVISIBLE);
                get_button.setVisibility(View.INVISIBLE);

                    isShown = false;
                    System.out.println("---------- showBanner "+show);

            }
        }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered against the attach context and matched only by the action string, so any
        // local sender using that action triggers a recheck.
        LocalBroadcastManager.getInstance(context).registerReceiver((showBannerConnectivity), new IntentFilter("showBannerConnectivity"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the same receiver object that onAttach registered.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(showBannerConnectivity);
    }

        // Toggles the banner on and off every two seconds, for testing
        private void showBannerAfterDelay(){
            // showBannerAfterDelay and hideBannerAfterDelay each schedule the other after 2000 ms,
            // so once started the banner flips every 2 seconds with no stop condition.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBanner(true);
                    hideBannerAfterDelay();
                }
            }, 2000);

        }

        private void hideBannerAfterDelay(){
            // Posting to the main looper keeps the view changes in showBanner on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBanner(false);
                    showBannerAfterDelay();
                }
            }, 2000);
        }


    /**
     * Ignores the intent's contents and only rereads the shared connectivity flag.
     */
    private BroadcastReceiver showBannerConnectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBannerConnectivity();
        }
    };

}
