// Stand-in for the Places SDK (Place): a place made from an android.location.Address.
package com.google.android.libraries.places.api.model;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

/**
 * Getters ignore which fields were requested; the library returns null for unrequested ones.
 */
public final class Place {
    private final Address address;

    public enum Field { ADDRESS_COMPONENTS, NAME, LAT_LNG, ADDRESS }

    public Place(Address address) {
        this.address = address;
    }

    public String getName() {
        return address.getFeatureName();
    }

    public LatLng getLatLng() {
        return new LatLng(address.getLatitude(), address.getLongitude());
    }

    public AddressComponents getAddressComponents() {
        return new AddressComponents(address);
    }
}
