// Stand-in for HyperPay's com.oppwa.mobile.connect SDK (PaymentException).
package com.oppwa.mobile.connect.exception;

public class PaymentException extends Exception {
    private final PaymentError error;

    public PaymentException(PaymentError error) {
        super(error.toString());
        this.error = error;
    }

    public PaymentError getError() {
        return error;
    }
}
