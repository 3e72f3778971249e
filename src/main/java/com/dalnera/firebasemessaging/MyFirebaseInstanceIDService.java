/*
 * On token refresh, calls FirebaseInstanceIdService.a with firebaseInstanceId.a.a() when no token
 * is stored or b(d.g) on the stored one is true.
 */
package com.dalnera.firebasemessaging;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.d;
import com.google.firebase.iid.h;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
  @Override
  public final void onTokenRefresh()
  {
    FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
    h.a_2 storedToken = firebaseInstanceId.b();
    // Null is tested first, so b is never called on a missing token.
    if (storedToken == null || storedToken.b(d.g))
    {
      FirebaseInstanceIdService.a(firebaseInstanceId.a.a());
    }
    if (storedToken != null)
    {
      String token = storedToken.a;
    }
  }
}
