/*
 * Builds the game when the activity starts. It connects a Play Games client, hands it with the
 * activity to the ResourcesManager singleton, and only then creates the GameScene, whose
 * constructor reads the manager's vbom. showAd() posts the interstitial's show() to the UI thread,
 * so game code on other threads can call it.
 */
package com.dalnera;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The game's activity: it loads the shared resources, connects Play Games and creates the game scene.
 */
public class GameActivity extends Activity {

    public final InterstitialAd interstitialAd = new InterstitialAd();
    public GameScene gameScene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleApiClient googleApiClient = new GoogleApiClient();
        googleApiClient.connect();
        ResourcesManager.getInstance().loadResources(this, googleApiClient);
        gameScene = new GameScene();
    }

    public void showAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.show();
            }
        });
    }
}
