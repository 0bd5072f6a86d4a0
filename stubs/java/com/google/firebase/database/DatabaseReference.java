/*
 * Stand-in for Firebase Realtime Database (not served): a location in the in-memory tree kept by
 * FirebaseDatabase. Writes change the tree at once and raise the listeners' events.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, Integer.MAX_VALUE);
    }

    /**
     * A path such as "Rooms/r1" goes down one level per segment.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Segments are not checked here, while Firebase's child() throws on a path holding '.',
        // '#', '$', '[' or ']'.
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /**
     * A child with a new key; keys made later sort after keys made earlier.
     */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /**
     * The last segment of the path; null at the root.
     */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Stores a value (String, number, Boolean, Map, List or an object, which is stored as its JSON
     * fields); null removes the location.
     */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }
}
