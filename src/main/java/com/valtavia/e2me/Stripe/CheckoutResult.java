/*
 * Plain holder for a result code and its text description.
 */
package com.valtavia.e2me.Stripe;

public class CheckoutResult {
    public String code;
    public String description;

    public CheckoutResult() {}
}
