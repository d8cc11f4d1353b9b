// Stand-in for the Places SDK (AutocompletePrediction): an address line; the style marks the query in it.
package com.google.android.libraries.places.api.model;

import android.location.Address;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.Locale;

public final class AutocompletePrediction {
    private final String text;
    private final String query;

    public AutocompletePrediction(Address address, String query) {
        text = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
        this.query = query;
    }

    public String getPlaceId() {
        return text;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return span(text, matchStyle);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        int comma = text.indexOf(", ");
        return span(comma < 0 ? text : text.substring(0, comma), matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        int comma = text.indexOf(", ");
        return span(comma < 0 ? "" : text.substring(comma + 2), matchStyle);
    }

    private SpannableString span(String part, CharacterStyle style) {
        SpannableString out = new SpannableString(part);
        // Marks only the first case-insensitive match of the whole query, where Places marks each
        // matched part.
        int at = query.isEmpty() ? -1 : part.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (style != null && at >= 0) out.setSpan(CharacterStyle.wrap(style), at, at + query.length(), 0);
        return out;
    }
}
