/*
 * Stand-in for Firebase Realtime Database (not served). The database is an in-memory JSON tree on
 * this machine, shared by every reference of the process. Writes change the tree at once; each
 * listener whose data changed gets its events posted to the main thread in order, as the real
 * client does: value listeners the new value, child listeners added / changed / removed children
 * (within their limitToLast window).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase instance;

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushCounter;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /* ── tree ─────────────────────────────────────────────────────────────── */

    private Object read(List<String> path) {
        Object node = root;
        for (String segment : path) {
            // A list ends the walk, so no path reaches a list element here; Firebase keeps arrays
            // as children keyed "0", "1" and so on, which a path can reach.
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Object plain = toPlain(value);
        if (path.isEmpty()) {
            root.clear();
            // A value other than a map leaves the root empty here, while Firebase stores a string,
            // number or boolean set at the root.
            if (plain instanceof Map) {
                root.putAll((Map<String, Object>) plain);
            }
        } else {
            List<TreeMap<String, Object>> parents = new ArrayList<>();
            TreeMap<String, Object> node = root;
            boolean missing = false;
            for (int i = 0; i < path.size() - 1 && !missing; i++) {
                parents.add(node);
                Object next = node.get(path.get(i));
                if (!(next instanceof TreeMap)) {
                    // Removing below a location that does not exist changes nothing.
                    missing = plain == null;
                    next = new TreeMap<String, Object>();
                    if (!missing) {
                        node.put(path.get(i), next);
                    }
                }
                node = (TreeMap<String, Object>) next;
            }
            if (!missing) {
                String key = path.get(path.size() - 1);
                if (plain == null) {
                    node.remove(key);
                    // Firebase keeps no empty locations: empty parents go too.
                    for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                        parents.get(i).remove(path.get(i));
                        node = parents.get(i);
                    }
                } else {
                    node.put(key, plain);
                }
            }
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.update();
        }
    }

    /**
     * Keys here are 12 characters, 8 from the time and 4 from a counter within the same
     * millisecond, while Firebase push keys are 20, with 12 random characters after the time.
     */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now <= lastPushTime) {
            pushCounter++;
        } else {
            lastPushTime = now;
            pushCounter = 0;
        }
        StringBuilder key = new StringBuilder();
        long time = lastPushTime;
        for (int i = 0; i < 8; i++) {
            key.insert(0, PUSH_CHARS.charAt((int) (time % 64)));
            time /= 64;
        }
        int counter = pushCounter;
        StringBuilder tail = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            tail.insert(0, PUSH_CHARS.charAt(counter % 64));
            counter /= 64;
        }
        return key.append(tail).toString();
    }

    /* ── listeners ───────────────────────────────────────────────────────── */

    synchronized void register(List<String> path, int limit, ValueEventListener valueListener,
                               ChildEventListener childListener, boolean once) {
        Registration registration = new Registration(path, limit, valueListener, childListener, once);
        registrations.add(registration);
        registration.start();
    }

    synchronized void unregister(List<String> path, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.path.equals(path) && registration.listener() == listener) {
                registrations.remove(i);
            }
        }
    }

    private void deliver(Registration registration, Runnable event) {
        mainHandler.post(() -> {
            // An event queued before the listener was removed is dropped.
            if (isRegistered(registration)) {
                event.run();
            }
        });
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    private final class Registration {
        final List<String> path;
        final int limit;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        Object lastValue;
        TreeMap<String, Object> lastWindow = new TreeMap<>();

        Registration(List<String> path, int limit, ValueEventListener valueListener,
                     ChildEventListener childListener, boolean once) {
            this.path = new ArrayList<>(path);
            this.limit = limit;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }

        void start() {
            if (valueListener != null) {
                lastValue = copy(read(path));
                final DataSnapshot snapshot = new DataSnapshot(lastValue);
                deliver(this, () -> {
                    if (once) {
                        unregisterOnce(this);
                    }
                    valueListener.onDataChange(snapshot);
                });
            } else {
                update();
            }
        }

        void update() {
            if (valueListener != null) {
                if (once) {
                    return;
                }
                Object value = copy(read(path));
                if (!Objects.equals(value, lastValue)) {
                    lastValue = value;
                    final DataSnapshot snapshot = new DataSnapshot(value);
                    deliver(this, () -> valueListener.onDataChange(snapshot));
                }
                return;
            }
            TreeMap<String, Object> window = window(read(path));
            for (Map.Entry<String, Object> old : lastWindow.entrySet()) {
                if (!window.containsKey(old.getKey())) {
                    final DataSnapshot snapshot = new DataSnapshot(old.getValue());
                    deliver(this, () -> childListener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> entry : window.entrySet()) {
                final String previousKey = previous;
                final DataSnapshot snapshot = new DataSnapshot(entry.getValue());
                if (!lastWindow.containsKey(entry.getKey())) {
                    deliver(this, () -> childListener.onChildAdded(snapshot, previousKey));
                } else if (!Objects.equals(lastWindow.get(entry.getKey()), entry.getValue())) {
                    deliver(this, () -> childListener.onChildChanged(snapshot, previousKey));
                }
                previous = entry.getKey();
            }
            lastWindow = window;
        }

        private TreeMap<String, Object> window(Object value) {
            TreeMap<String, Object> all = new TreeMap<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    all.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
                }
            } else if (value instanceof List) {
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) {
                    all.put(String.valueOf(i), copy(list.get(i)));
                }
            }
            while (all.size() > limit) {
                all.pollFirstEntry();
            }
            return all;
        }
    }

    private synchronized void unregisterOnce(Registration registration) {
        registrations.remove(registration);
    }

    /* ── values ──────────────────────────────────────────────────────────── */

    /**
     * The stored form of a value: TreeMap, List, String, Long, Double or Boolean. Objects are
     * stored as their JSON fields; empty maps and nulls inside maps are dropped.
     */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (value instanceof Double || value instanceof Float) {
                double d = number.doubleValue();
                return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
            }
            return number.longValue();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toPlain(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toPlain(item));
            }
            return list.isEmpty() ? null : list;
        }
        // Gson takes every non-transient field, private ones too, while Firebase's own mapper
        // reads public fields and getters and honours @Exclude and @PropertyName.
        return fromJson(new Gson().toJsonTree(value));
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(fromJson(item));
            }
            return list.isEmpty() ? null : list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return toPlain(primitive.getAsDouble());
        }
        return primitive.getAsString();
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }
}
