// Stand-in for play-services-maps (TileOverlayOptions).
package com.google.android.gms.maps.model;

public class TileOverlayOptions {
    TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
