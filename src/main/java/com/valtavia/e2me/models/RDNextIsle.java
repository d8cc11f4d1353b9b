/*
 * Holds a map coordinate together with an isle name, route name and distance.
 */
package com.valtavia.e2me.models;

import com.google.android.gms.maps.model.LatLng;

public class RDNextIsle {
    public LatLng coodinate;
    public String isleName;
    public String routeName;
    public double distance;

}
