// Stand-in for the Play Games sign-in client: connecting always succeeds here (no account, no network).
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private boolean connected;

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
