// Stand-in for play-services-maps (UiSettings): the map stand-in has no controls to show.
package com.google.android.gms.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
