/*
 * Stand-in for Firebase Messaging's com.google.firebase.messaging.RemoteMessage (firebase-messaging
 * is not served). It reads a push delivered as a broadcast's extras: the data payload, the
 * notification part (gcm.notification.* / gcm.n.* keys) and the priority. Only the members the
 * app calls are here.
 */
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private static final int PRIORITY_UNKNOWN = 0;
    private static final int PRIORITY_HIGH = 1;
    private static final int PRIORITY_NORMAL = 2;

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /**
     * The data payload: every extra that is not a transport key (google.*, gcm.*, from,
     * message_type, collapse_key).
     */
    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String) || key.startsWith("google.") || key.startsWith("gcm.")
                        || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) {
                    continue;
                }
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /**
     * Null when the push carries no notification part.
     */
    public Notification getNotification() {
        if (notification == null && (has("title") || has("body") || has("image"))) {
            notification = new Notification(get("title"), get("body"), get("image"));
        }
        return notification;
    }

    public int getPriority() {
        String priority = bundle.getString("google.delivered_priority", bundle.getString("google.priority"));
        if ("high".equals(priority)) {
            return PRIORITY_HIGH;
        }
        if ("normal".equals(priority)) {
            return PRIORITY_NORMAL;
        }
        return PRIORITY_UNKNOWN;
    }

    private boolean has(String field) {
        return get(field) != null;
    }

    private String get(String field) {
        String value = bundle.getString("gcm.n." + field);
        return value != null ? value : bundle.getString("gcm.notification." + field);
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        Notification(String title, String body, String imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl != null ? Uri.parse(imageUrl) : null;
        }
    }
}
