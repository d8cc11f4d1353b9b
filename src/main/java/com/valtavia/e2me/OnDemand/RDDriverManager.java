/*
 * Matches drivers to orders by geohash area and publishes a driver's position to the Firebase
 * Realtime Database. allocateDriversToHubs reduces driver snapshots to a list of distinct hub
 * prefixes, and getHubsAndNeiboursAvailability tests an order's hub hash and location hash against
 * such a list through isNeibour and isNeibourNeibours, using ConfigManager switches that a
 * matching RDHub overrides. updateDriverPositions and addActiveCTeamDriver build one map per user
 * and merge it under ActiveDrivers or ActiveCTeamDrivers, and the addActiveDriver overloads feed
 * the C-team path. checkIfDriverAvaiable decides from an order's payment and status whether its
 * driver is free again.
 */
package com.valtavia.e2me.OnDemand;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.GeoHash;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDHub;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.models.RDDriver;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class RDDriverManager {
    //get the distinct hubs of all drivers, cut to the configured hash precision
    public static ArrayList<String> allocateDriversToHubs(DataSnapshot allDataSnapshot){
        // Keeps first-seen order; the contains check drops repeats, so with precision 4 the hubs
        // "k3vp2x" and "k3vp9r" both yield a single "k3vp".
        ArrayList<String> hubStrings = new ArrayList<String>();

        int hashPrecision = ConfigManager.getInstance().settings.hashPrecision;
        //traverse drivers and get the hubs
        for (DataSnapshot postSnapshot: allDataSnapshot.getChildren()) {
            RDDriver user = postSnapshot.getValue(RDDriver.class);
            // Each driver needs a non-null hub at least hashPrecision characters long, or
            // substring throws and the whole call fails.
            String driverHubString = user.hub.substring(0,hashPrecision);
            if(!hubStrings.contains(driverHubString)){
                hubStrings.add(driverHubString);
            }
        }
        return hubStrings;
    }

    /**
     * Returns true when the driver areas in drivesHubsAndNeibours can serve an order, trying
     * direct matches first and then the configured wider searches in turn; an empty list can never
     * match.
     */
    public static boolean getHubsAndNeiboursAvailability(GeoHash orderHubHash,GeoHash orderHash,ArrayList<String> drivesHubsAndNeibours, HashMap<String,RDHub> hubs){

        //first check the most likely to succeed.
        if(drivesHubsAndNeibours.contains(orderHubHash.toString()) && isNeibour(orderHubHash,orderHash)) {
            return true;
        }
        if(drivesHubsAndNeibours.contains(orderHash.toString())){
            return true;
        }

        //start hubs stuff

        //get the global params
        boolean inclEndHubs = ConfigManager.getInstance().settings.inclEndHubs;
        boolean hubNeighborsNeighbors = ConfigManager.getInstance().settings.hubNeighborsNeighbors;

        //check for params on the hub object
        //get the hub from the hub hash start
        RDHub startHub = hubs.get(orderHubHash.toString());
        if(startHub!=null){
            inclEndHubs = startHub.inclEndHubs;
            hubNeighborsNeighbors = startHub.hubNeighborsNeighbors;
        }

        //inclEndHubs
        if(inclEndHubs && drivesHubsAndNeibours.contains(orderHash.toString())){
            if(isNeibour(orderHash,orderHubHash)){
                return true;
            }
        }

        //neighbors neibors
        if(hubNeighborsNeighbors){
            //get neighbors neighbors....
            for (String element: drivesHubsAndNeibours) {
                GeoHash testEndHash = GeoHash.fromString(element);
                if(isNeibourNeibours(testEndHash,orderHash)) {
                    if(isNeibourNeibours(orderHash,orderHubHash)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when testingHash is hubHash or one of its neighbours, which is the 3x3 block centred on
     * hubHash; the test relies on GeoHash equality.
     */
    public static boolean isNeibour(GeoHash testingHash,GeoHash hubHash){
        ArrayList<GeoHash> neighbors = RDHub.getNeighborsFromHash(hubHash);
        neighbors.add(hubHash);
        if(neighbors.contains(testingHash)){
            return true;
        }
        return false;
    }
    /**
     * Widens the test to the neighbours of hubHash and of each of those neighbours, reaching two
     * cells out from the hub.
     */
    public static boolean isNeibourNeibours(GeoHash testingHash,GeoHash hubHash){

        // get the neibours
        ArrayList<GeoHash> neighbors = RDHub.getNeighborsFromHash(hubHash);
        //for each neibour get neibours.
        neighbors.add(hubHash);
        for (GeoHash element: neighbors) {
            ArrayList<GeoHash> neighborsNeibours = RDHub.getNeighborsFromHash(element);
            if(neighborsNeibours.contains(testingHash)){
                return true;
            }
        }
        return false;
    }

    public static void updateDriverPositions(final Context ctx, final RDUser user, Location location){
        if(location!=null) {
            // Precision 7 gives the stored locationHash; the coordinates are stored separately at
            // full precision.
            String hashLocHash = GeoHash.fromLocation(location, 7).toString();

            HashMap<String, Object> activeDriver = new HashMap<>();

            activeDriver.put("firstName", user.firstName);
            activeDriver.put("surName", user.surName);

            // currentTimeMillis is read twice, so the number and its formatted text can differ by
            // a few milliseconds.
            activeDriver.put("goOnlineTime", System.currentTimeMillis());
            activeDriver.put("goOnlineTimeStr", RDDateFormater.getStringWithTimeFromLong(System.currentTimeMillis()));


            // On an emulator build a fixed hash and fixed coordinates are stored instead of the
            // device fix; lat and lng are then strings, not doubles, so readers must accept both
            // types.
            if (RDUtils.buildModelContainsEmulatorHints(Build.MODEL)) {
                activeDriver.put("locationHash", "k3vnss"); //hacking so that this works on the android emulator
                activeDriver.put("lat", "-33.98733692153581");
                activeDriver.put("lng", "18.48079823923268");
            }else{
                activeDriver.put("locationHash", hashLocHash);
                activeDriver.put("lat", location.getLatitude());
                activeDriver.put("lng", location.getLongitude());
            }

            // Only one team is recorded, checked in the order A, B, C, so a user with several keys
            // is filed under the first; with none, no team field is written.
            if(user.driverKey!=null){
                activeDriver.put("driverKey", user.driverKey);
                activeDriver.put("team", "ATeam");
            }else if(user.driverBTeamKey!=null){
                activeDriver.put("driverBTeamKey", user.driverBTeamKey);
                activeDriver.put("team", "BTeam");
            }else if(user.driverCTeamKey!=null){
                activeDriver.put("driverCTeamKey", user.driverCTeamKey);
                activeDriver.put("team", "CTeam");
            }


            // Keying the update by userId replaces that user's whole entry and leaves other
            // drivers under ActiveDrivers untouched.
            HashMap<String, Object> activeDriverHashmap = new HashMap<>();
            activeDriverHashmap.put(user.userId, activeDriver);

            FirebaseDatabase.getInstance()
                    .getReference("ActiveDrivers/")
                    .updateChildren(activeDriverHashmap)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            System.out.println("addActiveDriver Data saved successfully.");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception reason) {
                            System.out.println("addActiveDriver not be saved: >>> " + reason);
                            String message = "";
                            message += user.firstName +"\n";
                            message += user.surName +"\n";
                            message += user.mobilNo +"\n";
                            message += user.userId;
                            RDSlackManager.logDriverGpsError(ctx,message,"\nActiveDrivers");

                        }
                    });
        }//end if location !null
    }

    /**
     * A latitude of exactly 0 counts as no fix, so such a location is reported as a GPS error
     * instead of being saved.
     */
    public static void addActiveCTeamDriver(final Context ctx, final RDUser user, Location location, Boolean seekingforwardOrder){
        if(location!=null && location.getLatitude()!=0) {
            String hashLocHash = GeoHash.fromLocation(location, 7).toString();

            HashMap<String, Object> activeDriver = new HashMap<>();

            activeDriver.put("firstName", user.firstName);

            activeDriver.put("goOnlineTime", System.currentTimeMillis());
            activeDriver.put("goOnlineTimeStr", RDDateFormater.getStringWithTimeFromLong(System.currentTimeMillis()));


            if (RDUtils.buildModelContainsEmulatorHints(Build.MODEL)) {
                activeDriver.put("locationHash", "k3vnss"); //hacking so that this works on the android emulator
                activeDriver.put("lat", "-33.98733692153581");
                activeDriver.put("lng", "18.48079823923268");
            } else {
                activeDriver.put("locationHash", hashLocHash);
                activeDriver.put("lat", location.getLatitude());
                activeDriver.put("lng", location.getLongitude());
            }

            // The CTeam subscription is made before the write and does not depend on its outcome.
            RDPushManager.subscribeToOrderNoPush(ctx, "CTeam");

            HashMap<String, Object> activeDriverHashmap = new HashMap<>();
            activeDriverHashmap.put(user.userId, activeDriver);

            FirebaseDatabase.getInstance()
                    .getReference("ActiveCTeamDrivers/")
                    .updateChildren(activeDriverHashmap)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            System.out.println("addActiveDriver Data saved successfully.");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception reason) {
                            System.out.println("addActiveDriver not be saved: >>> " + reason);

                        }
                    });
        }else{
            String message = "";
            message += user.firstName +"\n";
            message += user.surName +"\n";
            message += user.mobilNo +"\n";
            message += user.userId;
            RDSlackManager.logDriverGpsError(ctx,message,"\naddActiveDriver");
        }//end if location !null
    }

    /**
     * Wraps raw coordinates in a Location so they take the C-team path; the provider string is
     * only a label.
     */
    public static void addActiveDriver(final Context ctx, final RDUser user, double dRiverLat, double  driverLng){
        Location driverLocation = new Location("point A");
        driverLocation.setLatitude(dRiverLat);
        driverLocation.setLongitude(driverLng);
        addActiveCTeamDriver(ctx,user,driverLocation,false);
    }

    public static void addActiveDriver(final Context ctx, final RDUser user, Boolean seekingForwardOrder){
        // Uses the map screen's current location, which may be null; that case ends in the GPS
        // error report.
        addActiveCTeamDriver(ctx,user,MapActivity.mCurrentLocation,seekingForwardOrder);
    }

    /**
     * For example, a Card order at "Doorbell" returns true, while a Cash order still "UNPAID" and
     * at "Order Delivered" returns false; paymentType and orderStatus must be non-null, and
     * paymentStatus too for Cash orders.
     */
    public static boolean checkIfDriverAvaiable(RDOrder orderToCheck){

        //checking if Cash orders are avaialle ()
        if(orderToCheck.paymentType.equals("Cash") && orderToCheck.paymentStatus.equals("PAID")) {
            return true;
        }

        //checking if card orders are avaialle ()
        if(orderToCheck.paymentType.equals("Card")){
            if(orderToCheck.orderStatus.equals("Order Delivered") || orderToCheck.orderStatus.equals("Doorbell")){
                return true;
            }
        }

        //rejected, cancelled or declined orders leave the driver available
        if(orderToCheck.orderStatus.equals("Order Rejected") || orderToCheck.orderStatus.equals("Order Cancelled") || orderToCheck.orderStatus.equals("Order Declined")){
            return true;
        }


        return false;
    }

}
