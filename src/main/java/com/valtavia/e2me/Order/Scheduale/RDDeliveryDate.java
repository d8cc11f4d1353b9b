/*
 * One delivery day: timestamp, display label, weekday number and its time slots.
 */
package com.valtavia.e2me.Order.Scheduale;

import java.util.ArrayList;

public class RDDeliveryDate {
    public long deliveryDate;
    public String deliveryDateString;
    public int weekDay;
    public ArrayList<RDDeliveryTime> deliveryTimes;
}
