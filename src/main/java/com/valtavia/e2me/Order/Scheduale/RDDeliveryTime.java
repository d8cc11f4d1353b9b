/*
 * One delivery time slot: hour, timestamp and display label.
 */
package com.valtavia.e2me.Order.Scheduale;

public class RDDeliveryTime {
    public int hour;
    public long deliveryTime;
    public String deliveryTimString;
}
