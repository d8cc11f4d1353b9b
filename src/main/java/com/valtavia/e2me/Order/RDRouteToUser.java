/*
 * Carries one order's route, from an origin to a destination with a store location, along with the
 * driver, hub and points string. routeToUserToDataBase builds a write map by reflecting over the
 * declared fields. routeToUserToModel reads a snapshot back by letting the database mapper fill
 * the fields by name. Both methods log their result through RDLogger.
 */
package com.valtavia.e2me.Order;

import com.valtavia.e2me.Map.RDLatLong;
import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RDRouteToUser implements Serializable {

    public RDLatLong origin;
    public  RDLatLong destination;
    public   RDLatLong storeLocation;

    public  ArrayList<RDRouteLeg> legs = new ArrayList<RDRouteLeg>();
    public  String orderKey;
    public  String orderNoString;
    public  String hub;
    public  boolean getRoute;
    public  String driverKey;
    public  String points;

    public  String routeKey;


    public RDRouteToUser() {

    }


    // Builds a database map from the non-null fields; points are stored as overview_polyline and legs are skipped.
    public static Map routeToUserToDataBase(RDRouteToUser routeToUser) {

        // getDeclaredFields returns only this class's own fields, and all of them are public, so
        // get works without setAccessible.
        Field[] variables = routeToUser.getClass().getDeclaredFields();

        Map dictionary = new HashMap();

        for (Field tmp : variables) {
            try {

                // Null fields are left out, but getRoute is a primitive boolean that get boxes, so
                // it is always written.
                if (tmp.get(routeToUser) == null) {
                    System.out.println("ignore: " + tmp.getName());

                } else if (tmp.getName().equals("points")) {
                    // The points value is stored under the key overview_polyline; for example,
                    // points "abc" becomes overview_polyline → "abc".
                    dictionary.put("overview_polyline", routeToUser.points);

                } else if (!tmp.getName().equals("legs"))
                    dictionary.put(tmp.getName(), tmp.get(routeToUser));

            } catch (IllegalArgumentException | IllegalAccessException e) {
            }
        }

        RDLogger.logObject(dictionary);

        return dictionary;
    }


    public static RDRouteToUser routeToUserToModel(DataSnapshot snapshot) {

        // The database mapper matches snapshot keys to field names, so it fills only fields whose
        // names appear as keys.
        RDRouteToUser route = snapshot.getValue(RDRouteToUser.class);


        RDLogger.logObject(route);

        return route;

    }

}
