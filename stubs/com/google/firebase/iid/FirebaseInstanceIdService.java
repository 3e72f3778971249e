// Stand-in for Firebase's instance-id service, which the host creates from the manifest; a(context) stands
// for the token server, which issues a fresh random token, stored in the app's preferences with d.g.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

public class FirebaseInstanceIdService extends Service {
    @Override
    public void onCreate() {
        FirebaseInstanceId.init(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }

    public static void a(Context context) {
        context.getSharedPreferences(FirebaseInstanceId.PREFS, 0).edit()
                .putString("token", UUID.randomUUID().toString()).putString("version", d.g).commit();
    }
}
