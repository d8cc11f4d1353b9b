// Stand-in for com.google.firebase:firebase-database (Query): orderByChild / orderByKey with equalTo, startAt and
// endAt on strings. Children are ordered as the service orders them: by child value null < false < true < numbers
// < strings < objects, ties and orderByKey by key (integer keys numerically first, then strings).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class Query {
    static final String KEY = ".key";
    static final String DEFAULT_SPEC = "null|null|null";
    static final Comparator<Map.Entry<String, Object>> KEY_ORDER = (a, b) -> compareKeys(a.getKey(), b.getKey());

    final FirebaseDatabase db;
    final String path;
    private final String orderBy;
    private final String start;
    private final String end;

    Query(FirebaseDatabase db, String path, String orderBy, String start, String end) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    /**
     * Setting an order twice is not checked and the child path is not validated; the SDK throws
     * IllegalArgumentException when orderBy is combined more than once.
     */
    public Query orderByChild(String child) {
        return new Query(db, path, FirebaseDatabase.join("", child), start, end);
    }

    public Query orderByKey() {
        return new Query(db, path, KEY, start, end);
    }

    /**
     * Bounds are strings only and a later call simply replaces an earlier one; the SDK also takes
     * double and boolean bounds and throws when startAt or equalTo is called twice.
     */
    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value, value);
    }

    public Query startAt(String value) {
        return new Query(db, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(db, path, orderBy, start, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(this, listener);
    }

    public Task<DataSnapshot> get() {
        TaskCompletionSource<DataSnapshot> task = new TaskCompletionSource<>();
        DataSnapshot snapshot = snapshot(result());
        FirebaseDatabase.post(() -> task.setResult(snapshot));
        return task.getTask();
    }

    String spec() {
        return orderBy + "|" + start + "|" + end;
    }

    /** A copy of the data this query sees; a range filter keeps only the matching children (none of a leaf). */
    @SuppressWarnings("unchecked")
    Object result() {
        Object node = db.get(path);
        if (start == null && end == null) return Mapper.toTree(node);
        if (!(node instanceof Map)) return null;
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            if ((start == null || compareTo(e, start) >= 0) && (end == null || compareTo(e, end) <= 0)) {
                out.put(e.getKey(), Mapper.toTree(e.getValue()));
            }
        }
        return out.isEmpty() ? null : out;
    }

    DataSnapshot snapshot(Object value) {
        return new DataSnapshot(path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1), value, this::order);
    }

    /**
     * With no orderBy, children are ordered and range-filtered by key here, while the SDK's
     * default order and bounds use priority.
     */
    private boolean byKey() {
        return orderBy == null || orderBy.equals(KEY);
    }

    private int order(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
        int c = byKey() ? 0 : compareValues(FirebaseDatabase.at(a.getValue(), orderBy), FirebaseDatabase.at(b.getValue(), orderBy));
        return c != 0 ? c : compareKeys(a.getKey(), b.getKey());
    }

    private int compareTo(Map.Entry<String, Object> e, String bound) {
        return byKey() ? compareKeys(e.getKey(), bound) : compareValues(FirebaseDatabase.at(e.getValue(), orderBy), bound);
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }

    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?\\d{1,10}")) return null;
        long n = Long.parseLong(key);
        return n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE ? (int) n : null;
    }

    static int compareKeys(String a, String b) {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }
}
