package com.valtavia.e2me.Ratings;

import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

public class RDRating {

    /**
     * Both maps are keyed by order key. The first holds the delivery score, which rates the driver
     * of a restaurant delivery and the app otherwise (collect orders have no driver). The second
     * holds the food score and goes to the store.
     */
    public static void updateRating(Map<String, Object> deliveryRating, Map<String, Object> foodRating, String driverKey, String storeKey, String storeType, String userId) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        boolean ratesDriver = driverKey != null && (storeType == null || storeType.equals("Restaurants"));
        database.getReference(ratesDriver ? "Ratings/Drivers/" + driverKey : "Ratings/App/" + userId).updateChildren(deliveryRating);
        database.getReference("Ratings/Stores/" + storeKey).updateChildren(foodRating);
    }
}
