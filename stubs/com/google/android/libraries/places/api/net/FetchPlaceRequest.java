// Stand-in for the Places SDK (FetchPlaceRequest).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {
    final String placeId;

    private FetchPlaceRequest(String placeId) {
        this.placeId = placeId;
    }

    /**
     * Ignores the field list, unlike Places.
     */
    public static FetchPlaceRequest newInstance(String placeId, List<Place.Field> placeFields) {
        return new FetchPlaceRequest(placeId);
    }
}
