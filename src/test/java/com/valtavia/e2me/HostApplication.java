package com.valtavia.e2me;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The app's RDApplication as the host starts it (robolectric.properties names it for the tests and the start):
 * first the device's clock is set to the real time, as a phone's shows it. Robolectric's clock, which the framework's
 * calendar (android.icu) reads for the trading hours, otherwise starts on 1 January 1970.
 */
public class HostApplication extends RDApplication {
    @Override
    public void onCreate() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()));
        super.onCreate();
    }
}
