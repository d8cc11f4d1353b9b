/*
 * Shows customers whether drivers in their area are at full capacity by watching the Firebase node
 * HubsAtCapacity/<hub prefix>; users with a driver, store or team key are skipped. While the node
 * holds any value, driverAtFullCapacity is true, a push topic for the hub is subscribed and
 * "showFullCapacityBanner" is broadcast with the hub. When it empties after being full, the flag
 * clears, the topic is unsubscribed and "showBannerDriversAvailable" then "showFullCapacityBanner"
 * are broadcast. start must run before listenToDiverCapacity, because it sets mContext.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.models.RDUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class RDDriverCapacityManager {

    private static DatabaseReference ref;
    private static final RDDriverCapacityManager ourInstance = new RDDriverCapacityManager();
    private static ValueEventListener hubsAtCapacityListner;
    /**
     * While true, capacity snapshots are ignored; bypassForFiveSeconds sets and clears it.
     */
    public static Boolean bypass = false;

    public static Boolean driverAtFullCapacity = false;


    public static RDDriverCapacityManager getInstance() {
        return ourInstance;
    }

    /**
     * Set by start and used both to read the saved user and to send the local broadcasts.
     */
    public static Context mContext;


    public static void start(Context context) {

        mContext = context;

        RDUser user = RDFileManager.getInstance().readUser(context);
        if(user != null) {

            if(user.driverKey != null ||  user.storeKey != null || user.driverBTeamKey != null || user.driverCTeamKey != null){
                return;
            }
        }
        listenToDiverCapacity();
    }

    /**
     * Snapshots arriving in the next 5 seconds are dropped, not replayed; a later change is
     * handled. Overlapping calls share one flag, so calls at 0 s and 3 s both end at 5 s.
     */
    public static void bypassForFiveSeconds() {
        bypass = true;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bypass = false;
            }
        }, 5000);

    }

    /**
     * Detaches the latest listener from the node it was added to; with no listener attached it
     * returns at once.
     */
    public static void removeDiverCapacityListner() {

        if (hubsAtCapacityListner == null){return;}
        ref.removeEventListener(hubsAtCapacityListner);
        hubsAtCapacityListner = null;

    }

    public static void listenToDiverCapacity() {
        RDUser user = RDFileManager.getInstance().readUser(mContext);
        if(user == null) {
            return;
        }

        if(user.driverKey != null || user.storeKey != null || user.driverBTeamKey != null || user.driverCTeamKey != null){
            return;
        }

        // A saved address recomputes a 10-character geohash; if either coordinate is 0, the hub
        // already stored on the user is used.
        if(user.address.latitude != 0 && user.address.longitude != 0) {
            final Location location = new Location("geohash");
            location.setLatitude(user.address.latitude);
            location.setLongitude(user.address.longitude);
            user.hub = GeoHash.fromLocation(location, 10).toString();
        }

        ConfigManager.getInstance();
        int hashPrecision = ConfigManager.settings.hashPrecision;
        // A precision of 0 is read as unset and falls back to 5, and user.hub must hold at least
        // that many characters or substring throws; a shorter prefix names a larger geohash cell
        // shared by more users.
        if(hashPrecision == 0) hashPrecision = 5;

        String hub = user.hub.substring(0, hashPrecision);

        if(hub != null) {

            ref = FirebaseDatabase.getInstance().getReference("HubsAtCapacity").child(hub);

            Query query = ref;
            System.out.println("------------------------ Banners RDDriverCapacityManager hubsAtCapacityListner -------------------------------" + hub);
            hubsAtCapacityListner = query.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (bypass == true) {return;}

                    // Any non-null value means full; the value's contents are not read.
                    if (dataSnapshot.getValue() != null)
                    {
                        driverAtFullCapacity = true;
                        RDPushManager.subscribeToTopic("/topics/driverAtFullCapacity" + hub);
                        Intent intent = new Intent("showFullCapacityBanner");
                        intent.putExtra("hub", hub);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                        System.out.println("------------------------ Banners RDDriverCapacityManager sendBroadcast showFullCapacityBanner -------------------------------" + hub);

                    }else if(driverAtFullCapacity)
                    {
                        driverAtFullCapacity = false;
                        RDPushManager.unSubscribeToTopic("/topics/driverAtFullCapacity" + hub);

                        Intent intent = new Intent("showBannerDriversAvailable");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                        System.out.println("------------------------ Banners RDDriverCapacityManager sendBroadcast showBannerDriversAvailable -------------------------------" + hub);
                        Intent intent1 = new Intent("showFullCapacityBanner");
                        intent1.putExtra("hub", hub);
                        Log.i("d", "hub <<==========>>  " + hub);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);

                        System.out.println("------------------------ Banners RDDriverCapacityManager sendBroadcast showFullCapacityBanner -------------------------------" + hub);



                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    System.out.println("------------------------ Banners hubsAtCapacityListner ERROR -------------------------------" + databaseError.getMessage());
                }
            });
        }

    }
}
