/*
 * Holds one route leg: its start and end points, with distance and duration as numbers and display
 * text.
 */
package com.valtavia.e2me.Order;

import com.valtavia.e2me.Map.RDLatLong;

import java.io.Serializable;

public class RDRouteLeg implements Serializable {

	public RDLatLong start_location;
	public RDLatLong end_location;

	public long distance;
	public String distanceTxt;
	public long duration;
	public String durationTxt;
}
