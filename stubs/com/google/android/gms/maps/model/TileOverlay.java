// Stand-in for play-services-maps (TileOverlay): an overlay of the map stand-in, which caches no tiles.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> overlays;
    private final TileProvider tileProvider;

    public TileOverlay(List<TileOverlay> overlays, TileOverlayOptions options) {
        this.overlays = overlays;
        tileProvider = options.tileProvider;
    }

    public void clearTileCache() {
    }

    public void remove() {
        overlays.remove(this);
    }
}
