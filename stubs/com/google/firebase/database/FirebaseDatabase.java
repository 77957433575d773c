// Stand-in for Firebase Realtime Database, which no registry serves: one tree held in memory for
// this process. Nodes are maps of keys to child maps or leaf values; empty nodes do not exist.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new TreeMap<>();
    // Listeners and the paths they watch, at the same index.
    private final List<String> watchedPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /**
     * "a/b/c" without empty segments; "" is the root. As the service does, a key that holds '.',
     * '#', '$', '[' or ']' is refused.
     */
    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String key : path.split("/")) {
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid Firebase Database path: " + path
                        + ". Keys must not contain '.', '#', '$', '[', or ']'");
            }
            if (key.length() > 0) {
                sb.append(sb.length() > 0 ? "/" : "").append(key);
            }
        }
        return sb.toString();
    }

    /**
     * A copy of the value at path (a Map for a node, the stored object for a leaf), or null.
     */
    Object getValue(String path) {
        Object node = root;
        for (String key : keys(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map) node).get(key);
        }
        return copy(node);
    }

    /**
     * Sets each path to its value (null or an empty map removes it), then calls once every
     * listener whose path is at, above or below a changed path.
     */
    @SuppressWarnings("unchecked")
    void update(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = copy(entry.getValue());
            List<String> keys = keys(entry.getKey());
            if (keys.isEmpty()) {
                root.clear();
                if (value instanceof Map) {
                    root.putAll((Map<String, Object>) value);
                }
                continue;
            }
            Map<String, Object> node = root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                if (!(node.get(key) instanceof Map)) {
                    node.put(key, new TreeMap<String, Object>());
                }
                node = (Map<String, Object>) node.get(key);
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                node.put(last, value);
            }
        }
        prune(root);

        List<String> paths = new ArrayList<>(watchedPaths);
        List<ValueEventListener> called = new ArrayList<>(listeners);
        for (int i = 0; i < called.size(); i++) {
            for (String changed : values.keySet()) {
                if (overlaps(paths.get(i), normalize(changed))) {
                    called.get(i).onDataChange(new DataSnapshot(getValue(paths.get(i))));
                    break;
                }
            }
        }
    }

    void addListener(String path, ValueEventListener listener) {
        watchedPaths.add(path);
        listeners.add(listener);
        listener.onDataChange(new DataSnapshot(getValue(path)));
    }

    private static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        String normalized = normalize(path);
        if (normalized.length() > 0) {
            for (String key : normalized.split("/")) {
                keys.add(key);
            }
        }
        return keys;
    }

    private static boolean overlaps(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    /**
     * Maps are copied into sorted maps (children in key order, as the service gives them), without
     * null values; an empty map becomes null.
     */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) {
                copy.put(String.valueOf(entry.getKey()), child);
            }
        }
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    private static void prune(Map<String, Object> node) {
        Iterator<Object> it = node.values().iterator();
        while (it.hasNext()) {
            Object child = it.next();
            if (child instanceof Map) {
                prune((Map<String, Object>) child);
                if (((Map) child).isEmpty()) {
                    it.remove();
                }
            }
        }
    }
}
