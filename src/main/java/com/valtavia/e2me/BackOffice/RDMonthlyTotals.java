/*
 * One month of payment totals, filled from a Firebase child through getValue, with static helpers
 * that build its order-count and order-range labels.
 */
package com.valtavia.e2me.BackOffice;

public class RDMonthlyTotals {
    public String storeName;
    public String monthName;
    /**
     * Sort key for the newest-first order; on click, the value divided by 100 is sent on as the
     * month extra.
     */
    public int monthNumber;
    public String storeKey;
    public String singleMenuKey;
    public double totalEftAmount;
    public double totalDebitAmount;
    public int totalOrders;
    public int highestOrderNo;
    public int lowestOrderNo;

    public static String totalMonthlyOrders(RDMonthlyTotals monthlyTotals) {
        String totalOrdersString = "Order";
        if(monthlyTotals.totalOrders != 1) {
            totalOrdersString = "Orders";
        }

        return String.valueOf(monthlyTotals.totalOrders) + " " + totalOrdersString;
    }

    /**
     * Lows and highs of 12 and 40 give "Order No's: 12-40".
     */
    public static String orderNumbersString(RDMonthlyTotals monthlyTotals) {
        return "Order No's: " +
                "" + monthlyTotals.lowestOrderNo +"" +
                "-" +"" + monthlyTotals.highestOrderNo;
    }


}
