/*
 * Shows or hides a dismissible banner of four views according to the notConnected flag of the
 * static conectivityManager. The state is applied when the view is created and again on each
 * "showBannerConnectivity" local broadcast, whose receiver is registered in onAttach and
 * unregistered in onDetach. Showing animates the views with zoom_in; hiding makes them invisible
 * at once, and the close button hides the banner until a later broadcast re-reads the flag.
 */
package com.valtavia.e2me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ConnectivityFrag extends Fragment {

    /**
     * Static and set by newInstance, so every instance shares it; animations load from it and
     * onDetach unregisters with it.
     */
    public static Context ctx;
    private static RDConnectivityManager conectivityManager;
    private Button close_button;
    private TextView  connection_text;
    private View connection_banner,close_button_view;
    private  boolean isShown = false;


    /**
     * Use this instead of the constructor so ctx is set before showBanner or the close button
     * loads animations.
     */
    public static ConnectivityFrag newInstance(Context context) {
        ConnectivityFrag connectivityFrag = new ConnectivityFrag();
        ctx=context;
        return connectivityFrag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connectivity_frag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        close_button = view.findViewById(R.id.close_button);
        connection_text=view.findViewById(R.id.connection_text);
        connection_banner=view.findViewById(R.id.connection_banner);
        close_button_view=view.findViewById(R.id.close_button_view);
        // The click starts expand_in on the close button, but showBanner(false) makes it invisible
        // right away.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation expandInAnim = AnimationUtils.loadAnimation(ConnectivityFrag.ctx,
                        R.anim.expand_in);
                close_button.startAnimation(expandInAnim);
                showBanner(false);
            }
        });

        // Views exist only from here, so the current flag is applied now instead of waiting for
        // the next broadcast.
        if (conectivityManager.notConnected ){
            showBannerConnectivity();
        }
    }


    /**
     * Maps the flag directly, so while disconnected each repeated broadcast replays the zoom_in
     * animation.
     */
    public void showBannerConnectivity() {
        if (conectivityManager.notConnected){
            showBanner(true);
        }else {
            showBanner(false);
        }
    }

    /**
     * Needs the views bound in onViewCreated; the Boolean is unboxed by the if, so null throws.
     * INVISIBLE rather than GONE keeps the banner's space in the layout.
     */
    public void showBanner(Boolean show) {
        System.out.println("Banners ConnectivityFrag showBanner");
        if (show) {
            System.out.println("Banners ConnectivityFrag showBanner---   SHOW");
            Animation animation = AnimationUtils.loadAnimation(ConnectivityFrag.ctx,
                    R.anim.zoom_in);

            // One Animation object is started on all four views, so they zoom in together.
            close_button.startAnimation(animation);
            connection_banner.startAnimation(animation);
            connection_text.startAnimation(animation);
            close_button_view.startAnimation(animation);

            close_button.setVisibility(View.VISIBLE);
            connection_banner.setVisibility(View.VISIBLE);
            connection_text.setVisibility(View.VISIBLE);
            close_button_view.setVisibility(View.VISIBLE);

            isShown = true;

            System.out.println("---------- showBanner " + show);
        } else {
            close_button.setVisibility(View.INVISIBLE);
            connection_banner.setVisibility(View.INVISIBLE);
            connection_text.setVisibility(View.INVISIBLE);
            close_button_view.setVisibility(View.INVISIBLE);
            isShown = false;

            System.out.println("---------- showBanner " + show);
        }


    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // LocalBroadcastManager.getInstance returns one manager per application, so the attach
        // context used here and the static ctx used in onDetach reach the same registry.
        LocalBroadcastManager.getInstance(context).registerReceiver(showBannerConnectivity,
                new IntentFilter("showBannerConnectivity"));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(showBannerConnectivity);

    }


    /**
     * hideBannerAfterDelay and showBannerAfterDelay post each other every 2000 ms, so once either
     * starts, the banner keeps toggling.
     */
    private void showBannerAfterDelay(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showBanner(true);
                hideBannerAfterDelay();
            }
        }, 2000);
    }
    /**
     * Each post creates a fresh Handler on the main looper, so both runnables change the views on
     * the UI thread.
     */
    private void hideBannerAfterDelay(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showBanner(false);
                showBannerAfterDelay();
            }
        }, 2000);
    }




    /**
     * The broadcast carries no data; the receiver only re-reads notConnected, so senders must
     * update the flag before broadcasting.
     */
    private BroadcastReceiver showBannerConnectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBannerConnectivity();
        }
    };
}
