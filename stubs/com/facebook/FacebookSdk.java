// Stand-in for com.facebook.android:facebook-core (FacebookSdk): only the running app's context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
