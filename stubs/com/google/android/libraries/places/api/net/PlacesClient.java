// Stand-in for the Places SDK (PlacesClient): answers from android.location.Geocoder; a place id is the address line.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

public class PlacesClient {
    private final Geocoder geocoder;

    public PlacesClient(Context context) {
        geocoder = new Geocoder(context);
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest r) {
        return geocode(r.query, 5).onSuccessTask(found -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Address address : found) predictions.add(new AutocompletePrediction(address, r.query));
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        // Geocodes the address line again and takes the first hit, so the place can differ from
        // the prediction, while Places fetches by a stable id.
        return geocode(request.placeId, 1).onSuccessTask(found -> found.isEmpty()
                ? Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND")))
                : Tasks.forResult(new FetchPlaceResponse(new Place(found.get(0)))));
    }

    private Task<List<Address>> geocode(String text, int max) {
        TaskCompletionSource<List<Address>> result = new TaskCompletionSource<>();
        // This listener form of Geocoder exists only from API level 33.
        geocoder.getFromLocationName(text, max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                result.setResult(addresses);
            }

            @Override
            public void onError(String message) {
                result.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, message)));
            }
        });
        return result.getTask();
    }
}
