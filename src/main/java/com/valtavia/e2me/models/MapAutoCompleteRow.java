/*
 * Holds styled title and detail text, a place ID and an RDAddress for one autocomplete row;
 * copyList returns a shallow copy that shares the same row objects.
 */
package com.valtavia.e2me.models;

import android.text.SpannableString;

import java.util.ArrayList;
import java.util.List;

public class MapAutoCompleteRow {
    public SpannableString addressTitle;
    public SpannableString addressDetail;
    public String addressPlaceID;

    public RDAddress address;


    public static ArrayList copyList(List<MapAutoCompleteRow> rows) {
        ArrayList<MapAutoCompleteRow> arrayList = new ArrayList<>();
        for(MapAutoCompleteRow row : rows){
            arrayList.add(row);
        }
        return arrayList;
    }
}
