/*
 * Holds one route as its ordered legs plus an overview polyline.
 */
package com.valtavia.e2me.Order;

import java.io.Serializable;
import java.util.ArrayList;

public class RDRouteResultRoutes implements Serializable {

    public ArrayList<RDRouteLeg> legs = new ArrayList<RDRouteLeg>();
    public RDRoutePolyline overview_polyline;

    public RDRouteResultRoutes() {

    }

}
