package com.valtavia.e2me;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The app's start: loads the remote settings and hub data, attaches the driver-capacity and order listeners of a
 * stored user, watches the network for the connectivity banner, and tells AppLifecycleObserver when the app comes to the foreground.
 */
public class RDApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigManager.getInstance().fetchFIRConfig(this);
        RDHub.fetchNoGoZones(this);
        RDHub.fetchHubsAtCapacity(this);
        RDDriverCapacityManager.start(this);
        RDButtonsManager.updateListners(this);
        RDConnectivityManager.start(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
    }
}
