/*
 * Shows a drivers-available banner for five seconds each time a local broadcast with action
 * "showBannerDriversAvailable" arrives while the fragment is attached. The isShown flag makes
 * repeated broadcasts during those five seconds do nothing, and the delayed hide clears it again.
 * The static ctx set in newInstance loads the animation and unregisters the receiver in onDetach.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RDDriversAvailableFrag extends Fragment {
    private View connection_banner;
    private TextView connection_text;
    /**
     * Static, so all instances share the context passed to the latest newInstance call.
     */
    public static Context ctx;
    private boolean isShown = false;
    public RDDriversAvailableFrag() {

    }
    public static RDDriversAvailableFrag newInstance(Context ctx) {
        RDDriversAvailableFrag fragment = new RDDriversAvailableFrag();
        RDDriversAvailableFrag.ctx = ctx;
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
        return inflater.inflate(R.layout.drivers_available, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        connection_text = view.findViewById(R.id.connection_text);
        connection_banner = view.findViewById(R.id.connection_banner);
    }

    /**
     * A call while the banner is visible returns without effect and does not extend the timer.
     * Example: calls at 0 s and 3 s give one banner hidden at 5 s; a call at 6 s starts a new one.
     */
    public void showBanner(){
        System.out.println("Banners RDDriversAvailableFrag showBanner");
            if (!isShown) {
                System.out.println("Banners RDDriversAvailableFrag showBanner---   SHOW");
                Animation animation;
                animation = AnimationUtils.loadAnimation(ctx, R.anim.zoom_in);

                connection_banner.startAnimation(animation);
                connection_text.startAnimation(animation);

                connection_banner.setVisibility(View.VISIBLE);
                connection_text.setVisibility(View.VISIBLE);
                this.isShown = true;
                // Posting to the main looper runs the later hide on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        connection_banner.setVisibility(View.INVISIBLE);
                        connection_text.setVisibility(View.INVISIBLE);
                        // Clearing the flag only after hiding lets the next call show the banner
                        // again.
                        isShown = false;
                    }
                }, 5000);
            }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(showBannerDriversAvailable,
                        new IntentFilter("showBannerDriversAvailable"));
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // Needs the static ctx from newInstance to be non-null here.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(showBannerDriversAvailable);
    }

    private BroadcastReceiver showBannerDriversAvailable = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showBanner();
        }

    };

    /**
     * With showBannerAgainAfterDelay this calls showBanner every 2000 ms without end. Because
     * calls are ignored while the 5000 ms banner is up, it shows at 2 s, hides at 7 s and shows
     * again at the 8 s tick, a 6 s cycle.
     */
    private void showBannerAfterDelay(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                showBanner();
                showBannerAgainAfterDelay();
            }
        }, 2000);
    }
    private void showBannerAgainAfterDelay(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                showBanner();
                showBannerAfterDelay();

            }
        }, 2000);
    }
}
