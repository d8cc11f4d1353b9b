// Stand-in for com.google.firebase:firebase-database (DatabaseReference): a normalised path in the stand-in's tree.
// setValue / updateChildren store Maps, Lists, POJOs and enums; a null or empty value removes the node.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, null, null);
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(db, FirebaseDatabase.join(path, childPath));
    }

    public Task<Void> setValue(Object value) {
        return db.write(Collections.singletonMap(path, value));
    }

    /** Keys may be child names or paths ("a/b", "/a"); each one is set as by setValue. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) values.put(FirebaseDatabase.join(path, e.getKey()), e.getValue());
        return db.write(values);
    }
}
