// Stand-in for the Places SDK (AddressComponents): an android.location.Address's parts under Places' type names.
package com.google.android.libraries.places.api.model;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> components = new ArrayList<>();

    AddressComponents(Address a) {
        add("street_number", a.getSubThoroughfare(), null);
        add("route", a.getThoroughfare(), null);
        add("sublocality_level_1", a.getSubLocality(), null);
        add("locality", a.getLocality(), null);
        add("administrative_area_level_2", a.getSubAdminArea(), null);
        add("administrative_area_level_1", a.getAdminArea(), null);
        add("country", a.getCountryName(), a.getCountryCode());
        add("postal_code", a.getPostalCode(), null);
    }

    private void add(String type, String name, String shortName) {
        // Short names copy the full name, except the country code, whereas Places can give
        // abbreviations.
        if (name != null) components.add(new AddressComponent(type, name, shortName != null ? shortName : name));
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
