/*
 * On each ON_START of the lifecycle it observes, if a user is stored on disk, starts a ratings
 * push-reminder fetch for that user and sends an "onEnterForeground" local broadcast; ON_STOP
 * clears isFetchingRating.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Ratings.RDRatingsPushReminder;
import com.valtavia.e2me.models.RDUser;

public class AppLifecycleObserver implements LifecycleObserver {

    public boolean isFetchingRating;
    private Context ctx;


    public AppLifecycleObserver(Context ctx) {
        this.ctx = ctx;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        RDUser currentUser = RDFileManager.getInstance().readUser(ctx);
        // With no stored user the foreground event is ignored: no fetch and no broadcast.
        if (currentUser != null) {
            System.out.println("AppLifecycleObserver fetchRatingsPushReminders onEnterForeground ==========");

            Intent intent = new Intent("onEnterForeground");
            // The fetch is started before the broadcast goes out, and the broadcast carries no
            // extras.
            RDRatingsPushReminder.fetchRatingsPushReminders(currentUser.userId,ctx);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        isFetchingRating = false;

    }


}
