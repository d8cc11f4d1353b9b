/*
 * Models a driver record kept under Drivers/<userId> in the Firebase Realtime Database. Static
 * helpers cover saving, reading back, range checks, push topic membership, rolling ETA and speed
 * lists, and the driver fee. Writes use updateChildren or setValue and only print on failure.
 * updateDriver and updateDriverAverages chain further calls on success, so one averages update
 * ends in two writes and a fetchDriver. That fetch refreshes the driver cached by RDFileManager
 * and the user's driver field. Several helpers read the current user from RDFileManager and
 * settings from ConfigManager.
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.RDLogger;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.Stores.RDStore;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable with public fields and the implicit no-argument constructor, the shape fetchDriver
 * relies on when it maps a snapshot with getValue.
 */
public class RDDriver implements Serializable {
    public RDVehicle vehicle;
    public RDUser user;
    public String hub;
    public String team;
    public String hash;
    /**
     * Kept newest first; updateDriverAverages trims it to at most ten entries. It starts as an
     * empty list so a new driver can be added to without a null check.
     */
    public ArrayList<Integer> etas = new ArrayList<>();
    /**
     * Newest first and capped at ten, like etas, but only grows when a positive speed can be
     * derived from an order.
     */
    public ArrayList<Integer> speeds = new ArrayList<>();
    public ArrayList<Integer> ratings = new ArrayList<>();
    /**
     * These two fields are package-private, yet driverModelToDataBase still writes them because it
     * reads declared fields by reflection from inside this class.
     */
    boolean subscribedToHub;
    double cashDepost;




    /**
     * Builds a map for writing by reflecting over every declared field. Null fields are skipped,
     * user is replaced by RDUser.userModelToDataBase, and the rest go in under their field names
     * as they are, so vehicle and the lists are stored as objects. Primitive fields such as
     * cashDepost box to non-null values and so are always included. A reflection error on a field
     * is swallowed, which leaves that field out without notice.
     */
    public static Map driverModelToDataBase( RDDriver driverModel ){

        Field[] fields = driverModel.getClass().getDeclaredFields();
        Map<Object, Object> result = new HashMap<Object ,Object>();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];

            try {
                if (f.get(driverModel) == null){
                    System.out.println("ignore: "+  f.getName());
                    continue;
                }

                if (f.getName().equals("user")) {
                    result.put("user", RDUser.userModelToDataBase(driverModel.user));
                }
                else{
                    result.put(f.getName(), f.get(driverModel));
                }
            } catch (IllegalArgumentException ex) { } catch (IllegalAccessException ex) { }
        }

        RDLogger.logObject(result);


        return result;
    }





    /**
     * Returns true when the given address is less than settings.maxRange metres from MapActivity's
     * current location. With no current location it measures to the order's store address instead.
     * When out of range, it reads the stored user and sends the distance plus name and email to
     * RDSlackManager before returning false. For example, with maxRange 0 and 620 m, the 500 m
     * default applies and the result is false.
     */
    public static boolean isWithinRangeOfDestination(Context context, RDAddress location, RDOrder order) {
        ConfigManager config = ConfigManager.getInstance();

        int distanceRange = config.settings.maxRange;

        // A zero setting falls back to 500 m. A negative value is used as it is, and since
        // distances are never negative, every check then fails.
        if (distanceRange == 0) {
            distanceRange = 500;
        }

        double distanceMeters = 0;

        if (MapActivity.mCurrentLocation == null) {
            // With no device fix, the destination is compared with the pickup store rather than
            // the driver's position.
            Location storeLocation = new Location("");
            storeLocation.setLatitude(order.store.address.latitude);
            storeLocation.setLongitude(order.store.address.longitude);
            distanceMeters = RDStore.distanceFromStoreWithLat(location.latitude, location.longitude, storeLocation);

        } else {
            distanceMeters = RDStore.distanceFromStoreWithLat(location.latitude, location.longitude, MapActivity.mCurrentLocation);

        }

        Log.i("MapActivity", "isWithinRangeOfDestination  <<=>> " + MapActivity.mCurrentLocation);
        System.out.println("distance >>>>>>>>>  meters = " + distanceMeters);

        if (distanceMeters < distanceRange) {
            System.out.println("distance<meters = " + distanceMeters);
            return true;
        } else {

            RDUser user = RDFileManager.getInstance().readUser(context);
            RDSlackManager.logErrorToSlackWithTitle(context, "isWithinRangeOfDestination", String.valueOf(distanceMeters) + "m " + user.firstName + " " + user.surName + " " + user.email);

        }

        return false;

    }


    /**
     * Straight-line distance in metres from (lat, lon) to location via Location.distanceTo,
     * widened from float to double.
     */
    public static double distanceFromStoreWithLat(double lat , double lon, Location location) {

        Location locationA = new Location("point A");

        locationA.setLatitude(lat);
        locationA.setLongitude(lon);

        return location.distanceTo(locationA);

    }



    /**
     * Merges map into Drivers/<userId> and leaves other children alone. On success it re-reads the
     * node with fetchDriver so the local driver and user copies match the server; failures are
     * only printed.
     */
    public static void updateDriver(HashMap map, String userId, Context ctx) {
        String encodeUsername = "Drivers/" + userId;
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        DatabaseReference ref = database.getReference(encodeUsername);

        DatabaseReference userRef = ref;

        userRef.updateChildren(map)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println("updateDriver Data saved successfully.");
                        RDDriver.fetchDriver(ctx,userId);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("updateDriver not be saved: >>> " + e);

                    }
                });






    }


    /**
     * Same merge as updateDriver but with no follow-up fetch, so the local driver copies are not
     * refreshed after this write.
     */
    public static void updateDriverToken(Map map, String userId, Context context) {
        String encodeUsername = "Drivers/" + userId;
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        DatabaseReference ref = database.getReference(encodeUsername);

        DatabaseReference userRef = ref;

        userRef.updateChildren(map)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println("updateDriver Data saved successfully.");

                        System.out.println("RDPushManager >> ----- sendSilentPushToAlocateHub  updateDriver Data saved successfully.");


                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("updateDriver not be saved: >>> " + e);

                    }
                });


    }


    /**
     * Acts only for users with a driverBTeamKey: it leaves the hub push topic and then joins the
     * B-team hub topic. An empty key still passes this null check, whereas subsribeBTeamDriver
     * also requires a non-empty key.
     */
    public static void unsubsribeBTeamDriver(Context context){

        RDUser user = RDFileManager.getInstance().readUser(context);

        if (user.driverBTeamKey != null) {

            RDPushManager.unsubscribeToHubPush(context);
            RDPushManager.subscribeToBTeamHubPush(user);

        }

    }

    /**
     * Joins the hub push topic only when the stored user has a non-empty driverBTeamKey; otherwise
     * it does nothing.
     */
    public static void subsribeBTeamDriver(Context context){

        System.out.println("RDPushManager subsribeBTeamDriver ");

        RDUser user = RDFileManager.getInstance().readUser(context);

        if (user.driverBTeamKey != null && user.driverBTeamKey.length() > 0) {

            RDPushManager.subscribeToHubPush(context);

        }

    }



    /**
     * Takes the stored user off the CTeam order topic and then clears ActiveCTeamDrivers/<userId>.
     * The unsubscribe is issued first and does not wait for the database write or depend on its
     * result.
     */
    public static void removeActiveDriver(Context context){

        RDUser user = RDFileManager.getInstance().readUser(context);

        RDPushManager.unSubscribeToOrderNoPush(context, "CTeam");

        ConfigManager config = ConfigManager.getInstance();

        int hashPrecision = config.settings.hashPrecision;
        HashMap map = new HashMap();
        String encodeUsername =   "ActiveCTeamDrivers/" + user.userId;

        FirebaseDatabase database = FirebaseDatabase.getInstance();

        DatabaseReference ref = database.getReference(encodeUsername);

        DatabaseReference userRef = ref;

        // Writing an empty map clears the active driver entry
        userRef.setValue(map)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println("removeActiveDriver Data saved successfully.");
                       
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("removeActiveDriver not be saved: >>> " + e);

                    }
                });

    }


    /**
     * Reads Drivers/<userId> once into the stored driver and user.driver. A missing node yields a
     * null driver, which is stored as is.
     */
    public static void fetchDriver(Context ctx,String userId) {

        FirebaseDatabase database = FirebaseDatabase.getInstance();

        DatabaseReference ref = database.getReference("Drivers/" + userId);

        // A single read with no lasting listener. The callback runs later, so callers such as
        // updateDriver return before the local copies change.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the current value.

                if (dataSnapshot != null) {

                    RDDriver data = dataSnapshot.getValue(RDDriver.class);

                    // The user is read at callback time, so only its driver field changes, and
                    // anything saved to the user in the meantime is kept.
                    RDUser user =   RDFileManager.getInstance().readUser(ctx);
                    user.driver = data;
                    RDFileManager.getInstance().writeDriver(data, ctx);
                    RDFileManager.getInstance().saveUser(user,ctx);

                    System.out.println("------------------------  fetchDriver  driver -------------------------------" + dataSnapshot);

                }
            }

            // A cancelled read, e.g. one refused by database rules, is ignored and the local
            // copies stay as they were.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });




    }

    /**
     * Adds eta to the front of the stored driver's etas. When the order yields a positive speed,
     * it adds that to speeds as well. Both lists are trimmed to the ten most recent, the driver is
     * saved locally, and the lists are then merged into Drivers/<userId>. If no driver is stored
     * it starts from a new RDDriver, so earlier history is not carried over.
     */
    public static void updateDriverAverages(RDOrder order, Context ctx, int eta){

        RDUser user = RDFileManager.getInstance().readUser(ctx);

        RDDriver dr = RDFileManager.getInstance().readDriver(ctx);

        if (dr == null){
            dr = new RDDriver();
        }

        // Interval from on-route to delivered, divided by 60000 below; for millisecond timestamps
        // that gives minutes, e.g. 900000 gives 15.0.
        long packedAndDroveTime = order.deliveredTime-order.onRouteTime;

        double minutes = packedAndDroveTime / 60000.0;

        HashMap dic = new HashMap();


        ArrayList<Integer> newEta = new ArrayList<>();

        // Inserted at index 0 so the list stays newest first. With eleven entries after this
        // insert, the loop copies indices 0 to 9 and the oldest value is lost.
        dr.etas.add(0, eta);

        // Keep only the 10 most recent values
        int index =0;
        for (Integer value : dr.etas) {

            if (index >= 10 ){
                break;
            }

               newEta.add(value);

            index =  index + 1;
        }

        dr.etas = newEta;

        dic.put("etas", newEta);



        // A speed is only derived for a positive store distance and a positive interval, so a zero
        // or negative interval adds nothing to speeds.
        if (order.store.distance > 0 && minutes > 0  ){

            // Distance divided by 1000 over minutes divided by 60, e.g. 6000 over 15 minutes gives
            // 6 / 0.25 = 24. The int cast truncates, so a result below 1 becomes 0 and is skipped
            // by the check below.
            int speedKmH =  (int) ((order.store.distance/1000) / ( minutes/60   ));


            if (speedKmH > 0){


                dr.speeds.add(0,speedKmH);

                index =0;

                ArrayList<Integer> newSpeed = new ArrayList<>();

                for (Integer value : dr.speeds) {

                    if (index >= 10 ){
                        break;
                    }

                    newSpeed.add(value);

                    index =  index + 1;
                }
                dr.speeds = newSpeed;
                dic.put("speeds", newSpeed);
                
            }

        }

            // Saved locally before the remote write, so the local copy holds the new lists even if
            // the database update fails.
            RDFileManager.getInstance().writeDriver(dr, ctx);



        // dic holds only etas and, when a speed was added, speeds, so updateChildren leaves every
        // other driver child untouched.
        String encodeUsername =   "Drivers/" + user.userId;

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = database.getReference(encodeUsername);

        databaseReference.updateChildren(dic)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println("updateDriverAverages saved successfully. >>> ");
                        // Sends the same map again through updateDriver, whose success handler
                        // then calls fetchDriver to refresh the local copies.
                        RDDriver.updateDriver(dic, user.userId, ctx);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("updateDriverAverages could not be saved: >>> "+  e );

                    }
                });



    }




    /**
     * The fee is settings.driverFee plus distance / 1000 times settings.driverRatePerKm, with a
     * negative distance part clamped to 0, then cut to a multiple of 100. For example, fee 2000,
     * rate 500 and 3700 give 2000 + 1850 = 3850, then (int)(38.5) = 38, so the result is 3800.
     */
    public static double getDriverFee(double distance) {
        ConfigManager config = ConfigManager.getInstance();


        double deliveryFee =  config.settings.driverFee;


        double distanceDriverFee = (distance/1000) * config.settings.driverRatePerKm;


        if (distanceDriverFee < 0)
        {
            distanceDriverFee = 0;
        }

        double driverFeeStandardPlusDistance = (deliveryFee + distanceDriverFee);


        // Round down to a whole multiple of 100
        int driverFee2dp = (int)(driverFeeStandardPlusDistance/100);
        driverFee2dp = driverFee2dp * 100;

        return driverFee2dp;
    }





}
