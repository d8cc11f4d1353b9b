/*
 * Holds a store promotion's text, discount figures, expiry time and validity flag. isPromoValid
 * refreshes that flag from the clock.
 */
package com.valtavia.e2me.models;

import com.valtavia.e2me.Stores.RDStore;

import java.io.Serializable;

public class Promotion implements Serializable {
    public String promoTxt;
    public int percentageAmount;
    public double amount;
    public double minSpend;
    /**
     * Compared with System.currentTimeMillis, so it is epoch milliseconds; 0 means no expiry, and
     * the flag is then left untouched.
     */
    public long expiryDate;
    public Boolean isValid;

    public Promotion() {
    }

    public Promotion(String promoTxt, int percentageAmount, double amount, double minSpend, long expiryDate, Boolean isValid) {
        this.promoTxt = promoTxt;
        this.percentageAmount = percentageAmount;
        this.amount = amount;
        this.minSpend = minSpend;
        this.expiryDate = expiryDate;
        this.isValid = isValid;
    }

    public long getExpiryDate(){
        long longNumber = expiryDate;
        Long aLong = (long) longNumber;
        return aLong.longValue();
    }

    /**
     * Changes the store's promotion in place and returns the same store. A null promotion leaves
     * it unchanged.
     */
    public static RDStore isPromoValid(RDStore store) {
        if (store.promotion != null && store.promotion.expiryDate != 0) {
            // Valid while now is before expiry. An expiry 1000 ms ahead gives -1000, which is
            // true; equal times give 0, which is false.
            boolean isValid = System.currentTimeMillis() - store.promotion.expiryDate < 0;
            if (isValid) {
                store.promotion.isValid = true;
            } else {
                store.promotion.isValid = false;
            }
        }
        return store;
    }
}
