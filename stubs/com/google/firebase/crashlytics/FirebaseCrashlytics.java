// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics): no crash reports leave the machine.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
    }
}
