/*
 * Wraps a route's encoded points string.
 */
package com.valtavia.e2me.Order;

import java.io.Serializable;

public class RDRoutePolyline implements Serializable {
	
	public String points;


	public RDRoutePolyline() {

	}

}
