/*
 * Keeps the static notConnected flag in step with network availability and, on each change, sends
 * a local "showBannerConnectivity" broadcast with no extras, so receivers must read notConnected
 * themselves. start checks the current state once and then registers a callback: below API 23 it
 * watches every network, from API 24 only the default network, and on API 23 itself it makes just
 * the startup check. Each call to start registers a further callback. The instance from
 * getInstance holds no state; everything lives in static members.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RDConnectivityManager {

    private static final RDConnectivityManager ourInstance = new RDConnectivityManager();

    /**
     * Written from the ConnectivityManager callbacks, which run off the main thread; true means no
     * usable network was found at the last check.
     */
    public static Boolean notConnected = false;

    public static RDConnectivityManager getInstance() {
        return ourInstance;
    }

    /**
     * The registered callbacks keep ctx for broadcasting for as long as they stay registered.
     */
    public static void start (Context ctx){

        // Pre-Marshmallow path, using the older NetworkInfo API that getActiveNetwork supersedes
        // from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ConnectivityManager cm =
                    (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();

            // Only a missing connection is announced here; when connected, notConnected keeps its
            // prior value and nothing is sent.
            if (isConnected == false){
                notConnected = true;
                Intent intent = new Intent("showBannerConnectivity");

                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                System.out.println("Internet Connected  ");
                System.out.println("------------------------ Banners ConnectivityManager sendBroadcast showBannerConnectivity ------------------------------- connected");
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // An empty request matches every network, not just the default one. On a loss, the
            // active network is checked so notConnected is set only if no network remains up.
            NetworkRequest request = new NetworkRequest.Builder().build();

            // The empty request also matches networks that are already up, so onAvailable fires
            // for them soon after registration.
            connectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback(){

                // Any network coming up, not only the default one, clears the flag.
                @Override  public void onAvailable(Network network) {

                    System.out.println("Internet Connected   onAvailable");
                    notConnected = false;
                    Intent intent = new Intent("showBannerConnectivity");

                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                    System.out.println("------------------------ Banners ConnectivityManager sendBroadcast showBannerConnectivity -------------------------------connected");

                }

                @Override   public void onLost(Network network) {
                    System.out.println("Internet Connected   onLost");
                    NetworkInfo remaining = connectivityManager.getActiveNetworkInfo();
                    notConnected = remaining == null || !remaining.isConnectedOrConnecting();
                    Intent intent = new Intent("showBannerConnectivity");
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                    System.out.println("------------------------ Banners ConnectivityManager sendBroadcast showBannerConnectivity -------------------------------not connected");

                }

            });



        }

        // From API 23 the startup check asks only whether an active network exists, without
        // testing whether it is connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = ctx.getSystemService(ConnectivityManager.class);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if(activeNetwork == null){
                notConnected = true;
                Intent intent = new Intent("showBannerConnectivity");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                System.out.println("Internet Connected  ");
                System.out.println("------------------------ Banners ConnectivityManager sendBroadcast showBannerConnectivity -------------------------------not  connected");
            }

            // The default-network callback exists only from API 24, so on API 23 nothing updates
            // notConnected after the startup check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                    private static final String TAG = "My Network";
                    // Network capabilities have changed for the network
                    @Override public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        Log.e(TAG, "The default network changed capabilities: " + networkCapabilities);
                    }
                    // lost network connection
                    @Override public void onLost(Network network) {
                        System.out.println("Internet Connected   onLost");
                        Log.e(TAG, "The application no longer has a default network. The last default network was " + network);
                        System.out.println("No Internet");
                        notConnected = true;
                        Intent intent = new Intent("showBannerConnectivity");
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                        System.out.println("------------------------ Banners ConnectivityManager sendBroadcast showBannerConnectivity -------------------------------not connected");
                    }

                    // Fires when a network becomes the default, including at registration if one
                    // already is, so the flag is corrected right after the startup check.
                    @Override public void onAvailable(Network network) {
                        Log.e(TAG, "The default network is now: " + network);

                        System.out.println("Internet Connected   onAvailable");
                        notConnected = false;
                        Intent intent = new Intent("showBannerConnectivity");

                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                        System.out.println("------------------------ Banners ConnectivityManager sendBroadcast showBannerConnectivity ------------------------------- connected");

                    }
                    // Link Properies have changed for the network, such as DNS Servers or routes
                    @Override public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                        Log.e(TAG, "The default network changed link properties: " + linkProperties);
                    }
                });
            }
        }

    }
}
