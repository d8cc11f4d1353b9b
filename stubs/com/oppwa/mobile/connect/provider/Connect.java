// Stand-in for HyperPay's com.oppwa.mobile.connect SDK (Connect).
package com.oppwa.mobile.connect.provider;

public final class Connect {
    public enum ProviderMode { LIVE }
}
