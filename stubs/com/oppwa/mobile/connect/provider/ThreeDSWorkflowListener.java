// Stand-in for HyperPay's com.oppwa.mobile.connect SDK (ThreeDSWorkflowListener): never asked here.
package com.oppwa.mobile.connect.provider;

import android.app.Activity;

public interface ThreeDSWorkflowListener {
    Activity onThreeDSChallengeRequired();
}
