/*
 * Answers the checkout dialog's before-submit broadcast by restarting the sending activity with
 * the checkout id and the transaction-aborted flag set to true. Any other action is ignored, and
 * the payment brand extra is read but not forwarded.
 */
package com.valtavia.e2me;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class CheckoutBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Send the checkout id back to the sending activity, marking the transaction as aborted.
        final String action = intent.getAction();
        final String ACTION_ON_BEFORE_SUBMIT = "com.oppwa.mobile.connect.checkout.dialog.action.ACTION_ON_BEFORE_SUBMIT";
        final String EXTRA_PAYMENT_BRAND = "com.oppwa.mobile.connect.checkout.dialog.EXTRA_PAYMENT_BRAND";
        final String EXTRA_CHECKOUT_ID = "com.oppwa.mobile.connect.checkout.dialog.EXTRA_CHECKOUT_ID";
        final String EXTRA_SENDER_COMPONENT_NAME = "com.oppwa.mobile.connect.checkout.dialog.EXTRA_SENDER_COMPONENT_NAME";
        final String EXTRA_TRANSACTION_ABORTED = "com.oppwa.mobile.connect.checkout.dialog.EXTRA_TRANSACTION_ABORTED";

        if (ACTION_ON_BEFORE_SUBMIT.equals(action)) {

            String paymentBrand = intent.getStringExtra(EXTRA_PAYMENT_BRAND);
            String checkoutId = intent.getStringExtra(EXTRA_CHECKOUT_ID);
            // The sender's component name serves as both the explicit target and, through
            // getPackageName, the target package of the reply.
            ComponentName prevCallingActivity = (ComponentName) intent.getParcelableExtra(EXTRA_SENDER_COMPONENT_NAME);

            Intent cancelIntent = new Intent(ACTION_ON_BEFORE_SUBMIT);
            cancelIntent.setComponent(prevCallingActivity);
            cancelIntent.setPackage(prevCallingActivity.getPackageName());
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            cancelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cancelIntent.putExtra(EXTRA_CHECKOUT_ID, checkoutId);
            cancelIntent.putExtra(EXTRA_TRANSACTION_ABORTED, true);

            context.startActivity(cancelIntent);
        }

    }
}
