// Stand-in for com.google.firebase:firebase-database (DataSnapshot): an immutable copy of a node. Raw values come
// back as HashMap / ArrayList (array-like children) / Long / Double / Boolean / String, as from the real SDK.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK's DataSnapshot, this stub has no getRef, hasChild, hasChildren, getChildrenCount,
 * getPriority or getValue(GenericTypeIndicator).
 */
public class DataSnapshot {
    private final String key;
    private final Object value;
    private final Comparator<Map.Entry<String, Object>> order;

    DataSnapshot(String key, Object value, Comparator<Map.Entry<String, Object>> order) {
        this.key = key;
        this.value = value;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return Mapper.toPlain(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Mapper.convert(Mapper.toPlain(value), valueType);
    }

    public DataSnapshot child(String path) {
        String name = FirebaseDatabase.join("", path);
        return new DataSnapshot(name.substring(name.lastIndexOf('/') + 1), FirebaseDatabase.at(value, name), Query.KEY_ORDER);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) value).entrySet());
            entries.sort(order);
            for (Map.Entry<String, Object> e : entries) children.add(new DataSnapshot(e.getKey(), e.getValue(), Query.KEY_ORDER));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
