// Stand-in for HyperPay's com.oppwa.mobile.connect SDK (CardPaymentParams): the card details of a checkout.
package com.oppwa.mobile.connect.payment.card;

public class CardPaymentParams {
    public CardPaymentParams(String checkoutId, String paymentBrand, String number, String holder, String expiryMonth,
            String expiryYear, String cvv) {
    }
}
