// Stand-in for HyperPay's com.oppwa.mobile.connect SDK (TransactionType).
package com.oppwa.mobile.connect.provider;

public enum TransactionType { SYNC, ASYNC }
