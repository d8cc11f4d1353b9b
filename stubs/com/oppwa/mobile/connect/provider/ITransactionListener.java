// Stand-in for HyperPay's com.oppwa.mobile.connect SDK (ITransactionListener).
package com.oppwa.mobile.connect.provider;

import com.oppwa.mobile.connect.exception.PaymentError;

public interface ITransactionListener {
    void transactionCompleted(Transaction transaction);

    void transactionFailed(Transaction transaction, PaymentError error);
}
