// Stand-in for the Places SDK (FindAutocompletePredictionsRequest): its own builder; only the query is used.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

public final class FindAutocompletePredictionsRequest {
    String query = "";

    public static FindAutocompletePredictionsRequest builder() {
        return new FindAutocompletePredictionsRequest();
    }

    public FindAutocompletePredictionsRequest setLocationBias(RectangularBounds bounds) {
        return this;
    }

    public FindAutocompletePredictionsRequest setOrigin(LatLng origin) {
        return this;
    }

    public FindAutocompletePredictionsRequest setCountries(String... countries) {
        return this;
    }

    public FindAutocompletePredictionsRequest setSessionToken(AutocompleteSessionToken token) {
        return this;
    }

    public FindAutocompletePredictionsRequest setQuery(String query) {
        this.query = query;
        return this;
    }

    public FindAutocompletePredictionsRequest build() {
        return this;
    }
}
