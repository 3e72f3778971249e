// Stand-in for Firebase's instance id: b() gives the stored token, or null when none is stored.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

public class FirebaseInstanceId {
    static final String PREFS = "firebase_instance_id";
    private static FirebaseInstanceId instance;
    public final FirebaseApp a;

    private FirebaseInstanceId(Context context) {
        a = new FirebaseApp(context);
    }

    /** Given the app's context when the host creates a Firebase service, as the real library has it from the app's start. */
    public static void init(Context context) {
        instance = new FirebaseInstanceId(context);
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public h.a_2 b() {
        SharedPreferences prefs = a.a().getSharedPreferences(PREFS, 0);
        String token = prefs.getString("token", null);
        return token == null ? null : new h.a_2(token, prefs.getString("version", ""));
    }
}
