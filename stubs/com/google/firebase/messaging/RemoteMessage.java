// Stand-in for Firebase's push message: a holds the message's Bundle, with the sender under "from" and the
// notification part under "gcm.notification." keys.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public final Bundle a;

    public RemoteMessage(Bundle bundle) {
        a = bundle;
    }

    /** The data payload: every entry but the sender, the notification and the reserved keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet())
            if (!key.equals("from") && !key.equals("collapse_key") && !key.startsWith("google.") && !key.startsWith("gcm."))
                data.put(key, String.valueOf(a.get(key)));
        return data;
    }

    public Notification getNotification() {
        for (String key : a.keySet())
            if (key.startsWith("gcm.notification.")) return new Notification(a.getString("gcm.notification.body"));
        return null;
    }

    public static class Notification {
        /** The body. */
        public final String a;

        Notification(String body) {
            a = body;
        }
    }
}
