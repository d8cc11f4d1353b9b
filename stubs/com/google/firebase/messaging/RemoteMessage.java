// Stand-in for com.google.firebase:firebase-messaging (RemoteMessage): a Bundle's "from", notification body and data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        from = bundle.getString("from");
        String body = bundle.getString("gcm.notification.body");
        // Only the body is kept.
        notification = body != null ? new Notification(body) : null;
        for (String key : bundle.keySet()) {
            // Unlike Firebase, keys prefixed "google." and keys such as "collapse_key" or
            // "message_type" stay in the data.
            boolean isData = !key.equals("from") && !key.startsWith("gcm.") && bundle.get(key) instanceof String;
            if (isData) data.put(key, bundle.getString(key));
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
