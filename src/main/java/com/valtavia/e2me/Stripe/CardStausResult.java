/*
 * Holds a card payment status: ids, payment type and a nested result.
 */
package com.valtavia.e2me.Stripe;

public class CardStausResult {
    public String id;
    public String registrationId;
    public String paymentType;
    public CheckoutResult result;

    public CardStausResult() {}
    
}
