/*
 * Runs one level finish end to end under Robolectric and prints the results instead of asserting
 * them. The level's numbers come from -D system properties, and the scene is stepped through three
 * seconds of engine time. It then prints the panel's texts and star tiles, both preference files,
 * the Play Games maps, the sound and ad counts and the latest dialog.
 */
package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: launches the game, finishes one level with the -D values given and prints what it shows and saves. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void finishOneLevel() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameScene scene = activity.gameScene;
        // Integer.getInteger reads the system property of that name and falls back to the default
        // when it is unset or not a number, so -Dlayer=80 picks the last-level panel.
        scene.layerNumber = Integer.getInteger("layer", 1);
        scene.score = Integer.getInteger("score", 850);
        scene.maxScore = Integer.getInteger("maxScore", 1000);
        scene.coinsCollected = Integer.getInteger("coins", 12);
        scene.enemiesKilled = Integer.getInteger("enemies", 5);
        scene.blocksDestroyed = Integer.getInteger("blocks", 7);
        scene.hiddenBlocksFound = Integer.getInteger("hidden", 1);
        scene.finishLevel();
        // Sixty steps of 0.05 s make three seconds, which is past the 2.5 s at which the tests
        // expect the ad.
        for (int i = 0; i < 60; i++) scene.update(0.05f);

        org.andengine.c.a panel = scene.layerNumber == GameScene.LAST_LEVEL ? scene.gameFinishedScene : scene.levelCompleteScene;
        // The exact-class check keeps out button sprites, whose class c extends the tiled sprite
        // f.
        for (org.andengine.c.a child : panel.children) {
            if (child instanceof org.andengine.c.f.b_2) System.out.println("text: " + ((org.andengine.c.f.b_2) child).text);
            else if (child.getClass() == org.andengine.c.e.f.class) System.out.println("star tile (0 lit): " + ((org.andengine.c.e.f) child).aM);
        }
        System.out.println("levels: " + activity.getSharedPreferences("levels", 0).getAll());
        System.out.println("play_games: " + activity.getSharedPreferences("play_games", 0).getAll());
        System.out.println("Play Games leaderboards: " + Games.Leaderboards.scores);
        System.out.println("Play Games achievements: " + Games.Achievements.steps);
        System.out.println("high-score sound plays: " + ResourcesManager.getInstance().highScoreSound.plays);
        System.out.println("ads shown: " + activity.interstitialAd.shown);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("rate prompt: " + (dialog == null ? "none" : shadowOf(dialog).getMessage()));
    }
}
