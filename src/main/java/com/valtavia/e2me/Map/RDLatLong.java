/*
 * Serializable holder for one latitude and longitude pair.
 */
package com.valtavia.e2me.Map;

import java.io.Serializable;

public class RDLatLong implements Serializable {
	public double latitude;
	public double longitude;
}
