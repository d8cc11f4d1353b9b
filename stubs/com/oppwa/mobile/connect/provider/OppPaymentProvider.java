// Stand-in for HyperPay's com.oppwa.mobile.connect SDK (OppPaymentProvider), billing: every transaction fails unpaid.
package com.oppwa.mobile.connect.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oppwa.mobile.connect.exception.PaymentError;

public class OppPaymentProvider {
    public OppPaymentProvider(Context context, Connect.ProviderMode mode) {
    }

    /**
     * The listener is dropped, so no 3-D Secure challenge is ever requested.
     */
    public void setThreeDSWorkflowListener(ThreeDSWorkflowListener listener) {
    }

    public void submitTransaction(Transaction transaction, ITransactionListener listener) {
        PaymentError error = new PaymentError(PaymentError.ErrorCode.ERROR_CODE_PAYMENT_DECLINED,
                "The payment was not made: no payment provider on this machine.");
        new Handler(Looper.getMainLooper()).post(() -> listener.transactionFailed(transaction, error));
    }
}
