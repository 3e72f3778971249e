/*
 * Drives the two Firebase services built by Robolectric. The messaging one is fed push bundles
 * with and without a data entry and a notification body, and it passes by not throwing. The
 * instance-id one is expected to store a token only when none is stored or when the stored version
 * differs from d.g.
 */
package com.dalnera.firebasemessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.iid.d;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    @Test
    public void messagesWithAndWithoutDataAndNotificationAreRead() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle full = new Bundle();
        full.putString("from", "sender");
        full.putString("level", "7");
        full.putString("gcm.notification.body", "New levels");
        Bundle bare = new Bundle();
        // This bundle holds only the sender, so getData() is empty and getNotification() returns
        // null.
        bare.putString("from", "sender");

        service.onMessageReceived(new RemoteMessage(full));
        service.onMessageReceived(new RemoteMessage(bare));
    }

    @Test
    public void tokenRefreshAsksForATokenWhenNoneOrAnOldOneIsStored() {
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        SharedPreferences stored = service.getSharedPreferences("firebase_instance_id", 0);

        service.onTokenRefresh();
        String token = stored.getString("token", null);
        assertNotNull(token);
        assertEquals(d.g, stored.getString("version", null));

        // A second refresh while the token's version is current must leave the token untouched.
        service.onTokenRefresh();
        assertEquals(token, stored.getString("token", null));

        // A version other than d.g makes h.a_2.b(d.g) true, which marks the stored token as
        // outdated. A new random UUID token is then expected.
        stored.edit().putString("version", "0").commit();
        service.onTokenRefresh();
        assertNotEquals(token, stored.getString("token", null));
        assertEquals(d.g, stored.getString("version", null));
    }
}
