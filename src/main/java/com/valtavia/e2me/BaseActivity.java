/*
 * Base activity that inflates activity_base and, on API 24 and above, registers a default-network
 * callback whose four handlers only log availability, loss, capability and link-property changes.
 * The manager and callback are kept in fields so onDestroy can unregister the same callback with
 * the same manager; below API 24 nothing is registered and onDestroy skips the unregister.
 */
package com.valtavia.e2me;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private ConnectivityManager networkManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // Register a default network callback (API 24+) so we are
// notified when the default network is lost or when it reconnects.

        final String TAG = "My Network";

        Log.e("TAG", "The default network is now: ");
        // On API 23 the manager is fetched but nothing is registered; only the inner API 24 branch
        // creates and registers the callback, because registerDefaultNetworkCallback needs API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cmgr = (ConnectivityManager) ApiHelper.getSystemService(this, ConnectivityManager.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                networkCallback = new ConnectivityManager.NetworkCallback(){

                    @Override
                    public void onAvailable(Network network) {
                        Log.e(TAG, "The default network is now: " + network);
                        System.out.println("Internet Connected");
                    }

                    @Override
                    public void onLost(Network network) {
                        Log.e(TAG, "The application no longer has a default network. The last default " +
                                "network was " + network);
                        System.out.println("No Internet");
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network,
                                                      NetworkCapabilities networkCapabilities) {
                        Log.e(TAG, "The default network changed capabilities: " + networkCapabilities);
                    }

                    @Override
                    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                        Log.e(TAG, "The default network changed link properties: " + linkProperties);
                    }
                };
                // Stored before registering so onDestroy unregisters through the same manager.
                networkManager = cmgr;
                cmgr.registerDefaultNetworkCallback(networkCallback);
            }
        }


    }




    @Override
    protected void onDestroy() {
        // A null callback means registration never happened; clearing it afterwards leaves the
        // fields showing that nothing is registered.
        if (networkCallback != null) {
            networkManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
