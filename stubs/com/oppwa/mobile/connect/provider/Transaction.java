// Stand-in for HyperPay's com.oppwa.mobile.connect SDK (Transaction): never paid, so it has no redirect.
package com.oppwa.mobile.connect.provider;

import com.oppwa.mobile.connect.exception.PaymentException;
import com.oppwa.mobile.connect.payment.card.CardPaymentParams;

public class Transaction {
    public Transaction(CardPaymentParams params) throws PaymentException {
    }

    public TransactionType getTransactionType() {
        return TransactionType.ASYNC;
    }

    public String getRedirectUrl() {
        return null;
    }
}
