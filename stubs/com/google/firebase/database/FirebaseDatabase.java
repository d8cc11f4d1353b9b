// Stand-in for com.google.firebase:firebase-database (FirebaseDatabase): one JSON tree in memory, read at start
// from the data file named by the system property "e2me.data" (default stubs/data.json, section "database").
// Events and task results are delivered on the main looper; the Backend runs after each client write.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Backend backend = new Backend(this);

    @SuppressWarnings("unchecked")
    private FirebaseDatabase() {
        Object tree = Mapper.toTree(Mapper.fromJson(loadDataFile("database")));
        if (tree instanceof Map) root.putAll((Map<String, Object>) tree);
    }

    /**
     * The SDK's getInstance needs the default FirebaseApp to be initialised first; this one builds
     * its tree from the data file and needs no app.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    /** The given top-level section ("database", "auth") of the data file, or null when it is absent. */
    public static JSONObject loadDataFile(String section) {
        // loadDataFile has no counterpart in the SDK's FirebaseDatabase.
        String file = System.getProperty("e2me.data", "stubs/data.json");
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).optJSONObject(section);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read data file " + file, e);
        }
    }

    /**
     * Path segments are not checked here, so names holding '.', '#', '$', '[' or ']' are accepted,
     * where the SDK's getReference and child throw DatabaseException.
     */
    static String join(String base, String path) {
        StringBuilder out = new StringBuilder(base);
        for (String part : path.split("/")) {
            if (!part.isEmpty()) out.append(out.length() > 0 ? "/" : "").append(part);
        }
        return out.toString();
    }

    static Object at(Object node, String path) {
        if (!path.isEmpty()) {
            for (String part : path.split("/")) node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    synchronized Object get(String path) {
        return at(root, path);
    }

    /** Client write: values are serialised first, applied, then acknowledged; the backend reacts after that. */
    Task<Void> write(Map<String, Object> values) {
        // The returned task succeeds after one main-looper turn with no server round-trip, so it
        // never fails, unlike the SDK's, which completes only when the server accepts or rejects
        // the write.
        Map<String, Object> tree = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) tree.put(e.getKey(), Mapper.toTree(e.getValue()));
        apply(tree);
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        post(() -> {
            task.setResult(null);
            post(() -> backend.written(tree.keySet()));
        });
        return task.getTask();
    }

    /** Sets each path to its tree value (null removes it), then tells listeners whose view changed. */
    synchronized void apply(Map<String, Object> tree) {
        for (Map.Entry<String, Object> e : tree.entrySet()) set(e.getKey(), e.getValue());
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.once) continue;
            Object value = r.query.result();
            if (!Objects.equals(value, r.last)) deliver(r, r.last = value);
        }
    }

    @SuppressWarnings("unchecked")
    private void set(String path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
            return;
        }
        String[] parts = path.split("/");
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < parts.length - 1; i++) {
            parents.add(node);
            Object child = node.get(parts[i]);
            if (!(child instanceof Map)) {
                if (value == null) return;
                child = new HashMap<String, Object>();
                node.put(parts[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value != null) {
            node.put(parts[parts.length - 1], value);
            return;
        }
        node.remove(parts[parts.length - 1]);
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(parts[i]);
            node = parents.get(i);
        }
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean once) {
        Registration r = new Registration(query, listener, once);
        registrations.add(r);
        deliver(r, r.last = query.result());
    }

    /** A plain reference drops the listener from every query at its path, as the SDK does. */
    synchronized void unlisten(Query query, ValueEventListener listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.listener == listener && r.query.path.equals(query.path)
                    && (query.spec().equals(Query.DEFAULT_SPEC) || r.query.spec().equals(query.spec()))) {
                drop(r);
            }
        }
    }

    private synchronized void drop(Registration r) {
        r.active = false;
        registrations.remove(r);
    }

    private void deliver(Registration r, Object value) {
        DataSnapshot snapshot = r.query.snapshot(value);
        post(() -> {
            if (!r.active) return;
            if (r.once) drop(r);
            r.listener.onDataChange(snapshot);
        });
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        Object last;
        boolean active = true;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }
}
