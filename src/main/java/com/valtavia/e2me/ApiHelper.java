/*
 * Static pass-through helpers that forward permission requests, permission checks, rationale
 * checks, system-service lookups and NotificationChannel creation to the Android framework, each
 * overload typed to one activity class. BaseActivity uses the BaseActivity overload of
 * getSystemService to obtain its ConnectivityManager.
 */
package com.valtavia.e2me;

import android.app.NotificationChannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtavia.e2me.LoginSignUp.LoginActivity;
import com.valtavia.e2me.Map.MapActivity;

public final class ApiHelper {

    /**
     * Activity.requestPermissions is an API 23 method, and the user's answer arrives in that
     * activity's onRequestPermissionsResult with the same requestCode.
     */
    public static void requestPermissions(@NonNull LoginActivity activity, @NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(@NonNull RDCameraEditorActivity activity, @NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowPermissionRationale(@NonNull MapActivity activity  , @NonNull String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    @NonNull
    public static NotificationChannel createNotificationChannel(@NonNull String id, @NonNull CharSequence name,
                                                                int importance) {
        // NotificationChannel exists only from API 26 and no version check is made here, so
        // callers must guard the call.
        return new NotificationChannel(id, name, importance);
    }

    public static int checkPermission(@NonNull RDCameraEditorActivity activity , @NonNull String permission) {
        return activity.checkSelfPermission(permission);
    }

    @Nullable
    public static Object getSystemService(@NonNull BaseActivity activity, @NonNull Class serviceClass) {
        return activity.getSystemService(serviceClass);
    }

    @Nullable
    public static Object getSystemService(@NonNull MapActivity activity, @NonNull Class serviceClass) {
        return activity.getSystemService(serviceClass);
    }
}
