/*
 * Shows or hides a full-capacity banner made of five views inside a fragment. The banner follows
 * RDDriverCapacityManager.driverAtFullCapacity, which is read when the view is created. It is read
 * again each time a local broadcast with action "showFullCapacityBanner" arrives between onAttach
 * and onDetach. The close button hides the banner until the next such check. newInstance must run
 * first, because the static ctx it sets is used to load animations and to unregister the receiver.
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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RDDriversAtFullCapacityFrag extends Fragment {
    /**
     * Static, so every instance of this class uses the context from the most recent newInstance
     * call.
     */
    public static Context ctx;
    private View connection_banner;
    private TextView connection_text;
    private TextView connection_text2;
    private View close_button_view;
    private Button close_button;

    private boolean isShown = false;
    private static RDConnectivityManager conectivityManager;

    public RDDriversAtFullCapacityFrag() {

    }
    public static RDDriversAtFullCapacityFrag newInstance(Context ctx) {
        RDDriversAtFullCapacityFrag fragment = new RDDriversAtFullCapacityFrag();
        RDDriversAtFullCapacityFrag.ctx = ctx;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.drivers_at_full_capacity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        close_button = view.findViewById(R.id.close_button);
        connection_text = view.findViewById(R.id.connection_text);
        connection_text2 = view.findViewById(R.id.connection_text2);
        connection_banner = view.findViewById(R.id.connection_banner);
        close_button_view = view.findViewById(R.id.close_button_view);
        // Plays a short expand animation on the button and hides all five views; the capacity flag
        // is left alone, so a later broadcast can show the banner again.
        close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation animation;
                animation = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                close_button.startAnimation(animation);
                showBanner(false);
            }
        });

        // Shows the banner at once when the flag is already set at view creation, instead of
        // waiting for the next broadcast.
        if (RDDriverCapacityManager.driverAtFullCapacity){
            showBanner();
        }
    }

    /**
     * Turns the shared flag into a show or hide call, so callers need not read it themselves.
     */
    public void showBanner(){
        if (RDDriverCapacityManager.driverAtFullCapacity){
            showBanner(true);
        } else {
            showBanner(false);
        }

    }
    /**
     * show is a boxed Boolean, so null throws NullPointerException when unboxed in the test below;
     * the views must already be bound in onViewCreated.
     */
    public void showBanner(Boolean show){
        System.out.println("Banners RDDriversAtFullCapacityFrag showBanner");
            if (show) {
                System.out.println("Banners RDDriversAtFullCapacityFrag showBanner---   SHOW");
                Animation animation;
                // One Animation object is started on all five views so they zoom in together.
                animation = AnimationUtils.loadAnimation(ctx, R.anim.zoom_in);
                close_button.startAnimation(animation);
                connection_banner.startAnimation(animation);
                connection_text.startAnimation(animation);
                connection_text2.startAnimation(animation);

                close_button_view.startAnimation(animation);
                close_button.setVisibility(View.VISIBLE);
                connection_banner.setVisibility(View.VISIBLE);
                connection_text.setVisibility(View.VISIBLE);
                connection_text2.setVisibility(View.VISIBLE);
                close_button_view.setVisibility(View.VISIBLE);
                this.isShown = true;
                System.out.println("---------- showBanner " + show);

            } else {
                // INVISIBLE rather than GONE keeps the views' space in the layout, so hiding does
                // not shift neighbouring views.
                close_button.setVisibility(View.INVISIBLE);
                connection_banner.setVisibility(View.INVISIBLE);
                connection_text.setVisibility(View.INVISIBLE);
                connection_text2.setVisibility(View.INVISIBLE);
                close_button_view.setVisibility(View.INVISIBLE);
                this.isShown = false;
                System.out.println("---------- showBanner " + show);
            }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(showFullCapacityBanner,
                        new IntentFilter("showFullCapacityBanner"));
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // Relies on the static ctx set by newInstance being non-null at this point.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(showFullCapacityBanner);
    }

    private BroadcastReceiver showFullCapacityBanner = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
                // The intent carries no data; show or hide is decided by the shared flag.
                showBanner();
        }

    };

    /**
     * With hideBannerAfterDelay this forms an endless main-thread cycle: show after 2000 ms, hide
     * 2000 ms later, then repeat, a 4000 ms blink; nothing here removes the posted callbacks.
     */
    private void showBannerAfterDelay(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                showBanner(true);
                hideBannerAfterDelay();
            }
        }, 2000);
    }
    private void hideBannerAfterDelay(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                showBanner(false);
                showBannerAfterDelay();

            }
        }, 2000);
    }
}
