/*
 * Holds app-wide Settings in a static field, keeps it filled with defaults and synced with the
 * Firebase "settings" node. getInstance seeds a fresh Settings with defaults while settings is
 * null; fetchFIRConfig replaces it with the disk copy and attaches a listener whose snapshots
 * overwrite it, pass through saveSettings for defaults and persistence, and are announced by a
 * "fetchFIRConfig" local broadcast. saveSettings writes with the context stored by fetchFIRConfig,
 * so fetchFIRConfig must run first.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.models.Settings;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ConfigManager {
    private static final ConfigManager ourInstance = new ConfigManager();
    /**
     * Public and static, so callers read and write it directly, and getInstance, fetchFIRConfig
     * and the listener may each replace the object.
     */
    public static Settings settings;

    public static ConfigManager getInstance() {
        // Defaults apply only while settings is null; once fetchFIRConfig has set a value this
        // block is skipped. Each check treats zero or null as unset, so a field that really is 0
        // still gets the default.
        if (settings == null){
            settings = new Settings();
            if (settings.maxDistance == 0) {
                settings.maxDistance = 5000;
            }
            if (settings.helpSupportKey == null){
                settings.helpSupportKey = "gfE4L9ZcXyfNK9v9u2fESr0aQvV2";
            }
            if (settings.customerCare == null) {
                settings.customerCare = "0550000000";
            }

            if (settings.hashPrecision == 0) {
                settings.hashPrecision = 5;
            }
            if (settings.collectionTimeExpired == 0) {
                settings.collectionTimeExpired = 40;
            }
            if (settings.maxOrderValue == 0) {
                settings.maxOrderValue = 200000;
            }
            if (settings.maxRange == 0){
                settings.maxRange = 500;
            }
            if (settings.driverFee == 0) {
                settings.driverFee = 1500;
            }
            if (settings.minOrderValue == 0){
                settings.minOrderValue = 500;
            }
            if (settings.lowestSupportedVersionAndroid == 0){
                settings.lowestSupportedVersionAndroid = 1;
            }
            if (settings.lowestForcedVersionAndroid == 0) {
                settings.lowestForcedVersionAndroid = 1;
            }

            if (settings.surchargeThreshold == 0) {
                settings.surchargeThreshold = 20000;
            }

            if (settings.gatewayFee == 0) {
                settings.gatewayFee = 500;
            }

            if (settings.cardRate == 0) {
                settings.cardRate = 2.5;
            }

            if (settings.onDemandBaseRate == 0) {
                settings.onDemandBaseRate = 3500;
            }
            if (settings.onDemandPerKm == 0) {
                settings.onDemandPerKm = 500;
            }

            if (settings.onDemandServiceFee == 0) {
                settings.onDemandServiceFee = 1500;
            }

            if (settings.editingOrderTimeLimit == 0) {
                settings.editingOrderTimeLimit = 10;
            }

            // Forced to true on this default path whatever its prior value; saveSettings leaves
            // this field as received.
            settings.foodeezSpecialsOnly = true;

        }
        return ourInstance;
    }

    /**
     * Set only by fetchFIRConfig, and passed by saveSettings to RDFileManager when writing.
     */
    private static Context context;

    private ConfigManager() {

    }

    /**
     * Fills zero or null fields with defaults and writes the result to disk. Some defaults differ
     * from getInstance: surchargeThreshold becomes 12000 instead of 20000, onDemandServiceFee 2000
     * instead of 1500, and maxDriverOrders (2) is filled only here. Example: a snapshot with
     * driverFee 0 and cardRate 3 is saved with driverFee 1500 and cardRate 3.
     */
    private static void saveSettings(){

        if (settings.maxDistance == 0) {
            settings.maxDistance = 5000;
        }

        if (settings.customerCare == null) {
            settings.customerCare = "0550000000";
        }
        if (settings.helpSupportKey == null){
            settings.helpSupportKey = "gfE4L9ZcXyfNK9v9u2fESr0aQvV2";
        }

        if (settings.hashPrecision == 0) {
            settings.hashPrecision = 5;
        }

        if (settings.collectionTimeExpired == 0) {
            settings.collectionTimeExpired = 40;
        }

        if (settings.maxOrderValue == 0) {
            settings.maxOrderValue = 200000;
        }
        if (settings.maxRange == 0){
            settings.maxRange = 500;
        }

        if (settings.driverFee == 0) {
            settings.driverFee = 1500;
        }

        if (settings.minOrderValue == 0){
            settings.minOrderValue = 500;
        }

        if (settings.lowestSupportedVersionAndroid == 0){
            settings.lowestSupportedVersionAndroid = 1;
        }

        if (settings.lowestForcedVersionAndroid == 0) {
            settings.lowestForcedVersionAndroid = 1;
        }

        if (settings.maxDriverOrders ==  0) {
            settings.maxDriverOrders = 2;
        }

        if (settings.surchargeThreshold == 0) {
            settings.surchargeThreshold = 12000;
        }

        if (settings.gatewayFee == 0) {
            settings.gatewayFee = 500;
        }
        if (settings.cardRate == 0) {
            settings.cardRate = 2.5;
        }
        if (settings.onDemandBaseRate == 0) {
            settings.onDemandBaseRate = 3500;
        }

        if (settings.onDemandPerKm == 0) {
            settings.onDemandPerKm = 500;
        }
        if (settings.onDemandServiceFee == 0) {
            settings.onDemandServiceFee = 2000;
        }

        if (settings.editingOrderTimeLimit == 0) {
            settings.editingOrderTimeLimit = 10;
        }
        RDFileManager.getInstance().saveSettings(settings, context);

    }

    /**
     * Loads the disk copy first so settings has a value before the server answers; each call adds
     * another listener on the same reference.
     */
    public void fetchFIRConfig(final Context ctx) {
        context = ctx;
        settings = RDFileManager.getInstance().readSettings(ctx);

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference staffRef = firebaseDatabase.getReference("settings");
        // addValueEventListener fires once with the current data and again on every later change,
        // so settings, the disk copy and the broadcast follow the server while the listener stays
        // attached.
        staffRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    // The server object replaces the disk copy wholesale; saveSettings then fills
                    // any of its fields left zero or null.
                    settings = dataSnapshot.getValue(Settings.class);
                    System.out.println("map ---- saveSettings");
                    saveSettings();
                    Intent intent = new Intent("fetchFIRConfig");
                    // Sent only after saving, so receivers reading settings or the disk copy see
                    // the new values.
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure the disk copy read earlier is re-saved with defaults filled in, but
                // no broadcast is sent.
                saveSettings();
            }
        });
    }

}
