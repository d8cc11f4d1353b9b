package com.valtavia.e2me.models;

/**
 * A search entry: hasItems "YES" shows the row's info button, which opens "Items/" + key.
 */
public class Index {
    public String name;
    public String tags;
    public String hasItems;
    public String key;

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
