/*
 * Holds one peak-hour window (day, opening and closing times, prep time) and turns it into a map
 * for storage. The constructor converts the times from seconds to milliseconds, and
 * peakHourToDataBase writes only openingHour, closingHour and prepTime, leaving out day.
 */
package com.valtavia.e2me.BackOffice;

import com.valtavia.e2me.Order.RDLogger;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RDPeakHour implements Serializable {
	public double day;
	public long openingHour, closingHour, prepTime;

	public RDPeakHour() {
		
	}
		
	public RDPeakHour(double day, long openingHour, long closingHour,long prepTime) {
		this.day = day; 
		// Stored as given, with no conversion from seconds.
		this.prepTime = prepTime;
		//times are given in seconds and stored in milliseconds
		this.openingHour = openingHour * 1000;
		this.closingHour = closingHour * 1000;
	}
	
	
	public static Map peakHourToDataBase(RDPeakHour hour)  {
		Field[] fields = hour.getClass().getDeclaredFields();
		Map ret = new HashMap();
		for (Field field: fields) {
			try {
				// Every field shown is a primitive, so field.get returns a boxed value that is not
				// null, and the name check alone excludes day.
				if (field.get(hour) != null && !field.getName().equalsIgnoreCase("day")) {
					if (field.getName().equals("openingHour")) {
						ret.put("openingHour", hour.openingHour);
					}else if (field.getName().equals("closingHour")){
						ret.put("closingHour", hour.closingHour);
					}
					else if (field.getName().equals("prepTime")){
						ret.put("prepTime", hour.prepTime);
					}
				} else {
					System.out.println("ignore: " + field.getName());

				}
			} catch (IllegalArgumentException ignored) {

			} catch (IllegalAccessException ignored) {

			}

		}

		RDLogger.logObject(ret);
		return ret;

	}
}
