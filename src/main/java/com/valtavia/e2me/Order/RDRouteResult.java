/*
 * Holds the list of alternative routes in a route result.
 */
package com.valtavia.e2me.Order;

import java.io.Serializable;
import java.util.ArrayList;

public class RDRouteResult implements Serializable {

    public ArrayList<RDRouteResultRoutes> routes = new ArrayList<RDRouteResultRoutes>();


    public RDRouteResult() {

    }

}
