// Stand-in for the Places SDK (AutocompleteSessionToken): the Geocoder has no sessions.
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {
    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
