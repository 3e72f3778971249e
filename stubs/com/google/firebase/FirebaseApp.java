// Stand-in for Firebase's app, the type of FirebaseInstanceId.a: a() gives the app's context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private final Context context;

    public FirebaseApp(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }
}
