/*
 * Handles each incoming FCM message by building text from its sender, its data payload and its
 * notification body.
 */
package com.dalnera.firebasemessaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
  @Override
  public final void onMessageReceived(RemoteMessage msg)
  {
    new StringBuilder("From: ").append(msg.a.getString("from"));
    if (msg.getData().size() > 0)
    {
      new StringBuilder("Message data payload: ").append(msg.getData());
    }
    // The null check guards the read of the notification's field a, since messages without a
    // notification payload return null here.
    if (msg.getNotification() != null)
    {
      new StringBuilder("Message Notification Body: ").append(msg.getNotification().a);
    }
  }
}
