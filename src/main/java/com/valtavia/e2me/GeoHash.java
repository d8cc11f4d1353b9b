/*
 * Wraps a ch.hsr.geohash cell so callers can build it from a Location, coordinates or a hash
 * string, step to adjacent cells and compare cells by value.
 */
package com.valtavia.e2me;

import android.location.Location;

/**
 * A geohash cell. Encoding and neighbours come from ch.hsr.geohash; toString gives the base-32
 * hash used as a database key and hub id.
 */
public class GeoHash {
    private final ch.hsr.geohash.GeoHash hash;

    private GeoHash(ch.hsr.geohash.GeoHash hash) {
        this.hash = hash;
    }

    public static GeoHash fromLocation(Location location, int chars) {
        return fromCoordinates(location.getLatitude(), location.getLongitude(), chars);
    }

    /**
     * chars is the hash length in base-32 characters; each extra character narrows the cell.
     */
    public static GeoHash fromCoordinates(double lat, double lon, int chars) {
        return new GeoHash(ch.hsr.geohash.GeoHash.withCharacterPrecision(lat, lon, chars));
    }

    public static GeoHash fromString(String hash) {
        return new GeoHash(ch.hsr.geohash.GeoHash.fromGeohashString(hash));
    }

    /**
     * Each neighbour is a new wrapper at the same precision; this one is left unchanged.
     */
    public GeoHash getNorthernNeighbour() {
        return new GeoHash(hash.getNorthernNeighbour());
    }

    public GeoHash getSouthernNeighbour() {
        return new GeoHash(hash.getSouthernNeighbour());
    }

    public GeoHash getEasternNeighbour() {
        return new GeoHash(hash.getEasternNeighbour());
    }

    public GeoHash getWesternNeighbour() {
        return new GeoHash(hash.getWesternNeighbour());
    }

    @Override
    public String toString() {
        return hash.toBase32();
    }

    /**
     * Equality and hashCode both follow the wrapped cell, so two wrappers of one cell match as map
     * keys.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GeoHash && hash.equals(((GeoHash) o).hash);
    }

    @Override
    public int hashCode() {
        return hash.hashCode();
    }
}
