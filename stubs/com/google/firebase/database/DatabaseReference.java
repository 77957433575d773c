// Stand-in for Firebase Realtime Database's reference, which no registry serves: a path into the
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = FirebaseDatabase.normalize(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * A reference to a child under a new unique key; nothing is written until a value is.
     */
    public DatabaseReference push() {
        return child("-" + UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * The last key of the path, or null for the root.
     */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Each key is a path relative to this reference; a map value sets a whole node.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            values.put(path + "/" + entry.getKey(), entry.getValue());
        }
        database.update(values);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        database.update(Collections.<String, Object>singletonMap(path, null));
        return Tasks.forResult(null);
    }

    /**
     * The listener is called at once with the present value, then after each change at, above or
     * below this path.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /**
     * The listener is called once with the present value and is not kept.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.getValue(path)));
    }
}
