// Stand-in for play-services-maps (CameraUpdateFactory).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * No initialization check here; the library throws until maps are initialized.
 */
public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
