// Stand-in for the ad network's interstitial ad: show() only counts the ads shown.
package com.google.android.gms.ads;

public class InterstitialAd {
    public int shown;

    public void show() {
        shown++;
    }
}
