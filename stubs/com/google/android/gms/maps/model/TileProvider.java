// Stand-in for play-services-maps (TileProvider): what android-maps-utils' heat maps implement.
package com.google.android.gms.maps.model;

public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
