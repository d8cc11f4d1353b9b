/*
 * Per-store aggregate of monthly records, built when the payments screen groups fetched totals,
 * with static helpers that format its order count and order-number range as label text.
 */
package com.valtavia.e2me.BackOffice;

import java.util.ArrayList;

public class RDMonthlyTotalRow {
    public String sectionTitle;
    public ArrayList<RDMonthlyTotals> items = new ArrayList<RDMonthlyTotals>();

    public String storeKey;
    public double totalDebit;
    public double totalCredit;
    public int totalOrders;

    public int monthNumber;

    public int highestOrderNo;
    /**
     * Zero means no order number has been set yet, while grouping takes the smaller value.
     */
    public int lowestOrderNo;

    public static String totalMonthlyOrdersRow(RDMonthlyTotalRow monthlyTotalRow) {
        String totalOrdersString = "Order";
        // Only exactly 1 is singular: 0 gives "0 Orders" and 1 gives "1 Order".
        if(monthlyTotalRow.totalOrders != 1) {
            totalOrdersString = "Orders";
        }

        return String.valueOf(monthlyTotalRow.totalOrders) + " " + totalOrdersString;
    }

    public static String orderNumbersStringRow(RDMonthlyTotalRow monthlyTotalRow) {
        return "Order No's: " +
                "" + monthlyTotalRow.lowestOrderNo +"" +
                "-" +"" + monthlyTotalRow.highestOrderNo;
    }
}
