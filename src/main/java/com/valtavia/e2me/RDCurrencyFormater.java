/*
 * Turns cents into two-decimal text: 12345 gives "R123.45" or "123.45"; any comma decimal
 * separator becomes a dot.
 */
package com.valtavia.e2me;

public class RDCurrencyFormater {

    public static String doubleToPrice(double cents) {
    String dolars = String.format("R%.2f", cents/100);
    return dolars.replaceAll(",", ".");
    }

    public static String amountToPeachPayments(double cents) {
        String dolars = String.format("%.2f", cents/100);
        return dolars.replaceAll(",", ".");
    }

}
