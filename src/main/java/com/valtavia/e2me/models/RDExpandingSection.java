/*
 * Data for one expandable list section: its order rows, index, store, per-payment-type amounts,
 * EFT details and open state, with no behaviour.
 */
package com.valtavia.e2me.models;

import com.valtavia.e2me.Order.RDOrder;

import java.util.ArrayList;

public class RDExpandingSection {

    public ArrayList<RDOrder> sectionRows;
    public int sectionIndex;
    public double driverTipAmount;
    public double deliveryFeeAmount;
    public double cashCreditAmount;
    public double creditCardAmount;
    public double eftAmount;
    public long eftDate;
    public String eftRef;
    public String storeKey;
    public String storeName;
    public boolean open;
    public double deliveryFeesData;
    public double tipsData;
}
