package com.valtavia.e2me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends the local broadcast "enabledLocationServices" with "locationServicesEnabled" true when the
 * GPS or network provider is on.
 */
public class GPSCheck extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent broadcast = new Intent("enabledLocationServices");


        // Check if GPS or network services are enabled
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        // Each provider gets its own try, so an exception, even from a null manager, counts as
        // disabled without skipping the other check.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}


        // Update the broadcast depending on if any location services are enabled
        if (!gps_enabled && !network_enabled) {
            broadcast.putExtra("locationServicesEnabled", false);
        } else {
            broadcast.putExtra("locationServicesEnabled", true);
        }

        // Send the broadcast to update the UI
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);

    }
}
