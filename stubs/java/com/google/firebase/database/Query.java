/*
 * Stand-in for Firebase Realtime Database (not served): a location, optionally limited to its
 * last children, that listeners attach to. Events arrive on the main thread, like the real ones.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    final int limit;

    Query(FirebaseDatabase database, List<String> path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    /**
     * Only the last {@code limit} children (in key order) are reported to child listeners.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Value listeners ignore the limit here and get the whole location; Firebase gives them
        // only the children within it.
        database.register(path, limit, listener, null, false);
        return listener;
    }

    /**
     * The listener gets the current value once and is then removed.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(path, limit, listener, null, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(path, limit, null, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(path, listener);
    }
}
