// Stand-in for HyperPay's com.oppwa.mobile.connect SDK (PaymentError): why a transaction was not paid.
package com.oppwa.mobile.connect.exception;

public class PaymentError {
    private final ErrorCode errorCode;
    private final String errorMessage;

    /**
     * Only the declined code exists here; the real SDK defines many more.
     */
    public enum ErrorCode { ERROR_CODE_PAYMENT_DECLINED }

    public PaymentError(ErrorCode errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorInfo() {
        return null;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
