/*
 * Carries current and earlier delivery-day lists, parsed from intent JSON; the constructor starts
 * both as empty lists.
 */
package com.valtavia.e2me.Order.Scheduale;

import java.util.ArrayList;

public class RDSchedualeCarrier {
    public ArrayList<RDDeliveryDate> deliveryDays;
    public ArrayList<RDDeliveryDate> prevDeliveryDays;

    public RDSchedualeCarrier() {
        deliveryDays = new ArrayList<>();
        prevDeliveryDays = new ArrayList<>();
    }
}
