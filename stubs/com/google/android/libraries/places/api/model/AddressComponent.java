// Stand-in for the Places SDK (AddressComponent).
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponent {
    private final String type;
    private final String name;
    private final String shortName;

    AddressComponent(String type, String name, String shortName) {
        this.type = type;
        this.name = name;
        this.shortName = shortName;
    }

    /**
     * Always one type here; the library's components can list several.
     */
    public List<String> getTypes() {
        return Collections.singletonList(type);
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
