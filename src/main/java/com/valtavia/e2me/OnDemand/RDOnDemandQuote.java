/*
 * Holds a quote for an on-demand delivery between two addresses and converts it to and from
 * storage forms. onDemandQuoteModelToDataBase reflects over the declared fields to build a
 * database map, while onDemandQuoteToModel rebuilds only the route from a snapshot's routes list.
 * The key helpers join a start and an end address key into one lookup string, and
 * saveOnDemandQuote stores the quote under that key in the map held by RDFileManager.
 */
package com.valtavia.e2me.OnDemand;

import android.content.Context;

import com.valtavia.e2me.Map.RDLatLong;
import com.valtavia.e2me.Order.RDLogger;
import com.valtavia.e2me.Order.RDRouteLeg;
import com.valtavia.e2me.Order.RDRouteToUser;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RDOnDemandQuote implements Serializable {
    public double distance;

    public RDAddress startAddress;
    public RDAddress endAddress;

    public String startContactPhone;
    public String startContactName;

    public String endContactName;
    public String endContactPhone;

    /**
     * Joined start-then-end, these two keys form the quote's lookup key.
     */
    public String startAddressKey;
    public String endAddressKey;

    /**
     * The only member filled when a quote is read back from a snapshot.
     */
    public RDRouteToUser onDemandroute;

    public Boolean isValidated;

    /**
     * getDeclaredFields sees only this class's public fields, so every get succeeds; null fields
     * and both addresses are always left out, the route goes in only when saveRoute is set, and
     * primitive values such as distance arrive boxed.
     */
    public static Map onDemandQuoteModelToDataBase(RDOnDemandQuote onDemandQuote,Boolean saveRoute){
        Field[] fields= onDemandQuote.getClass().getDeclaredFields();
        Map dataMap = new HashMap();
        //inspect each field
        for (Field field : fields) {
            /* primitive types returned within their object wrapper */
            try {
                if(field.get(onDemandQuote)!=null && !field.getName().equalsIgnoreCase("startAddress") && !field.getName().equalsIgnoreCase("endAddress")){

                    if(field.getName().equals("onDemandroute")){
                        if(saveRoute) {
                            dataMap.put("onDemandroute", RDRouteToUser.routeToUserToDataBase(onDemandQuote.onDemandroute));
                        }
                    }else {
                        dataMap.put(field.getName(), field.get(onDemandQuote));
                    }
                }else{
                    System.out.println("ignore: "+field.getName());
                }
            } catch (IllegalArgumentException ex) {
            } catch (IllegalAccessException ex) {
            }
        }
        RDLogger.logObject(dataMap);
        return dataMap;
    }

    public static RDOnDemandQuote onDemandQuoteToModel(DataSnapshot onDemandQuoteSnapShot){
        RDOnDemandQuote onDemandQuote = new RDOnDemandQuote();

        System.out.println("postSnapshot: " + onDemandQuoteSnapShot.getValue());
        // The snapshot must hold a map; a snapshot that is empty or not a map makes this cast or
        // the lookups below throw.
        HashMap onDeamndQuoteHashMap = ((HashMap)onDemandQuoteSnapShot.getValue());

        //find the routes array in the database
        if(onDeamndQuoteHashMap.get("routes")!=null){
            // Only the route is restored; distance, addresses, contacts and keys stay at their
            // defaults on the returned quote.
            ArrayList<HashMap> routesFromDB = ((ArrayList) onDeamndQuoteHashMap.get("routes"));
            // for each route
            RDRouteToUser rDRouteToUser = new RDRouteToUser();
            onDemandQuote.onDemandroute = rDRouteToUser;

            if(routesFromDB!=null) {
                for (HashMap route : routesFromDB) {
                    //go around route legs
                    System.out.println("ignore:hello legs" + route.get("legs"));
                    //1. get the legs
                    ArrayList<HashMap> legs = (ArrayList) route.get("legs");
                    //2 get the overview polyline
                    HashMap overviewPolyline = (HashMap) route.get("overview_polyline");
                    // Every route overwrites points, so the last route's polyline remains, while
                    // legs from all routes pile up in one list.
                    rDRouteToUser.points = overviewPolyline.get("points").toString();

                    for (HashMap leg : legs) {
                        RDRouteLeg rDRouteLeg = new RDRouteLeg();

                        //1.get the start location
                        RDLatLong startLoc = new RDLatLong();
                        HashMap startLocMapp = (HashMap) leg.get("start_location");
                        // Both lat/lng and latitude/longitude keys are accepted; when both are
                        // present the longer names are read last and win.
                        if(startLocMapp.get("lat")!=null){
                            startLoc.latitude =  (Double)startLocMapp.get("lat");
                        }
                        if(startLocMapp.get("lng")!=null){
                            startLoc.longitude =  (Double)startLocMapp.get("lng");
                        }
                        if(startLocMapp.get("latitude")!=null){
                            startLoc.latitude =  (Double)startLocMapp.get("latitude");
                        }
                        if(startLocMapp.get("longitude")!=null){
                            startLoc.longitude =  (Double)startLocMapp.get("longitude");
                        }
                        rDRouteLeg.start_location = startLoc;

                        //1.get the end location location
                        RDLatLong endLoc = new RDLatLong();
                        HashMap endLocMapp = (HashMap) leg.get("end_location");

                        // A leg without end_location keeps an RDLatLong at its defaults.
                        if(endLocMapp!=null) {
                            if(endLocMapp.get("lat")!=null){
                                endLoc.latitude =  (Double)endLocMapp.get("lat");
                            }
                            if(endLocMapp.get("lng")!=null){
                                endLoc.longitude =  (Double)endLocMapp.get("lng");
                            }
                            if(endLocMapp.get("latitude")!=null){
                                endLoc.latitude =  (Double)endLocMapp.get("latitude");
                            }
                            if(endLocMapp.get("longitude")!=null){
                                endLoc.longitude =  (Double)endLocMapp.get("longitude");
                            }
                        }
                        rDRouteLeg.end_location = endLoc;

                        HashMap distLeg = (HashMap) leg.get("distance");
                        // distance and duration each hold a numeric value and a display text,
                        // copied into separate fields.
                        rDRouteLeg.distance = (Long) distLeg.get("value");
                        rDRouteLeg.distanceTxt = distLeg.get("text").toString();

                        HashMap durationLeg = (HashMap) leg.get("duration");
                        rDRouteLeg.duration = (Long) durationLeg.get("value");
                        rDRouteLeg.durationTxt = durationLeg.get("text").toString();

                        rDRouteToUser.legs.add(rDRouteLeg);
                    }
                }
            }
        }
        return onDemandQuote;
    }

    /**
     * For start key "A1" and end key "B2" this returns "A1B2"; a null quote or either key missing
     * gives null.
     */
    public static String getonDemandQuoteKey(RDOnDemandQuote onDemandQuote){
        if(onDemandQuote!=null && onDemandQuote.startAddressKey!=null && onDemandQuote!=null && onDemandQuote.endAddressKey!=null) {
            String returnStr = "";
            returnStr +=onDemandQuote.startAddressKey;
            returnStr +=onDemandQuote.endAddressKey;
            return returnStr;
        }
        return null;
    }

    /**
     * Builds a key in the same start-then-end order from the user's collection and delivery
     * addresses, or null when either address is missing.
     */
    public static String getonDemandQuoteKeyFromUser(RDUser user){
        if(user.collectionAddress==null ){
            return null;
        }

        if(user.deliveryAddress==null ){
            return null;
        }

        String returnStr = "";
        returnStr +=RDAddress.addressToAddressKey(user.collectionAddress);
        returnStr +=RDAddress.addressToAddressKey(user.deliveryAddress);
        return returnStr;
    }

    public static void saveOnDemandQuote(RDOnDemandQuote onDemandQuote,Context context){
        // Read-modify-write of the whole stored map: a quote with an existing key replaces the
        // earlier one, and a quote whose key is null is stored under the null key.
        HashMap onDemandQuotes = RDFileManager.getInstance().readOnDemand(context);
        if(onDemandQuotes==null){
            onDemandQuotes = new HashMap<>();
        }
        onDemandQuotes.put(getonDemandQuoteKey(onDemandQuote),onDemandQuote);
        RDFileManager.getInstance().writeOnDemand(onDemandQuotes,context);

    }

}
