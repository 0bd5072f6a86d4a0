/*
 * Stand-in for Firebase Realtime Database (not served): an immutable copy of the data at one
 * location when an event was raised. Values are the plain JSON forms: Map, List, String, Long,
 * Double, Boolean.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * A copy, so changing it changes neither the snapshot nor the database.
     */
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    /**
     * Children here carry no key, while the real DataSnapshot gives each child its key through
     * getKey().
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                children.add(new DataSnapshot(list.get(i)));
            }
        }
        return children;
    }
}
