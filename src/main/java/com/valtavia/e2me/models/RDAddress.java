/*
 * Holds one delivery address as street, area and place parts, plus coordinates stored both as two
 * doubles and as a LatLng. Two static helpers join the non-null parts into display strings,
 * preferring the place name over the street when one is set. addressModelToDataBase turns the
 * fields into a map for a database write.
 */
package com.valtavia.e2me.models;

import com.valtavia.e2me.Order.RDLogger;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RDAddress implements Serializable {
    public String streetNumber;
    public String streetName;
    public String town;
    public String suburb;
    public String province;
    public String postal_code;
    public String place_name;
    /**
     * Primitive doubles default to 0.0 and, unlike the object fields, always reach the database
     * map.
     */
    public double latitude;
    public double longitude;
    public String deliveryInstructions;
    public Boolean addressValidated;
    public LatLng latLng;
    public String dropOfftype;
    public String hub;

    public RDAddress() {
    }

    public RDAddress(String streetNumber, String streetName, String town, String suburb, String province, String postal_code, double latitude, double longitude, String place_name, String deliveryInstructions, Boolean addressValidated, LatLng latLng, String dropOfftype, String hub) {
        this.streetNumber = streetNumber;
        this.streetName = streetName;
        this.town = town;
        this.suburb = suburb;
        this.province = province;
        this.postal_code = postal_code;
        this.place_name = place_name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deliveryInstructions = deliveryInstructions;
        this.addressValidated = addressValidated;
        this.latLng = latLng;
        this.dropOfftype = dropOfftype;
        this.hub = hub;
    }

    /**
     * Null parts count as empty, and a non-empty place name replaces street number and name. Place
     * Park, suburb Hill and town Port give "Park  Hill Port" with two spaces, since name carries
     * its own trailing space. With no place, 12, Oak Rd, Hill and Port give "12 Oak Rd Hill Port",
     * and an address with every part null gives three spaces.
     */
    public static String addressToAddressKey(RDAddress address) {
        String streetNumber = "";
        if (address.streetNumber != null) {
            streetNumber = address.streetNumber;
        }
        String name = "";
        if (address.place_name != null) {
            name = address.place_name + " ";
        }
        String streetName = "";
        if (address.streetName != null) {
            streetName = address.streetName;
        }
        String suburb = "";
        if (address.suburb != null) {
            suburb = address.suburb;
        }
        String town = "";
        if (address.town != null) {
            town = address.town;
        }
        if (name.length() > 0) {
            return name + " " + suburb + " " + town;
        } else {
            return streetNumber + " " + streetName + " " + suburb + " " + town;
        }
    }

    /**
     * Makes the same choice as addressToAddressKey but leaves out the town. Place Park and suburb
     * Hill give "Park  Hill"; otherwise street number, street name and suburb are joined by single
     * spaces.
     */
    public static String addressToShortString(RDAddress address) {
        String name = "";
        if (address.place_name != null) {
            name = address.place_name + " ";
        }
        String streetNumber = "";
        if (address.streetNumber != null) {
            streetNumber = address.streetNumber;
        }
        String streetName = "";
        if (address.streetName != null) {
            streetName = address.streetName;
        }
        String suburb = "";
        if (address.suburb != null) {
            suburb = address.suburb;
        }
        if (name.length() > 0) {
            return name + " "  + suburb;
        } else {
            return streetNumber + " " + streetName + " " + suburb;
        }
    }

    /**
     * Prints the argument's fields to standard output, not this instance's.
     */
    public void logAddress(RDAddress address) {
        System.out.println("streetNumber ====" + address.streetNumber);
        System.out.println("streetName ====" + address.streetName);
        System.out.println("suburb ====" + address.suburb);
        System.out.println("town ====" + address.town);
        System.out.println("province ====" + address.province);
        System.out.println("place_name ====" + address.place_name);
        System.out.println("latitude ====" + address.latitude);
        System.out.println("latitude ====" + address.longitude);
    }

    /**
     * Reflection over every declared field. Null object fields are left out and logged as ignored,
     * while the primitive coordinates are boxed and so always included. A field that cannot be
     * read is dropped silently.
     */
    public static Map addressModelToDataBase(RDAddress address) {
        Field[] f = address.getClass().getDeclaredFields();
        Map userMap = new HashMap<>();
        for (Field field : f) {
            try {
                if (field.get(address) == null) {
                    System.out.println("ignore: " + field.getName());
                } else {
                    userMap.put(field.getName(), field.get(address));
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {

            }
        }
        RDLogger.logObject(userMap);
        return userMap;
    }
}
