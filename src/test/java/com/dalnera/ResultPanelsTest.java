/*
 * Checks what finishing a level does through the result panels: the per-section record strings and
 * running totals in shared preferences, the Play Games submissions, the panel's texts, star tiles
 * and layout, the high-score sound, the delayed interstitial and the rate dialog. Each test drives
 * one GameScene through finish(), which sets the run's fields and calls finishLevel(), and
 * advance(), which steps engine time so that timers fire. Games' maps and the ResourcesManager
 * singleton are static, so start() resets them before each test.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultPanelsTest {

    private GameActivity activity;
    private GameScene scene;

    @Before
    public void start() {
        Games.Leaderboards.scores.clear();
        Games.Achievements.steps.clear();
        ResourcesManager.getInstance().ratePostponed = false;
        // setup() runs onCreate, which reloads the singleton's resources and builds a fresh scene,
        // so the camera and the sound's play count start anew in each test.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        scene = activity.gameScene;
    }

    private void finish(int layer, int score, int maxScore, int coins, int enemies, int blocks, int hidden) {
        scene.layerNumber = layer;
        scene.score = score;
        scene.maxScore = maxScore;
        scene.coinsCollected = coins;
        scene.enemiesKilled = enemies;
        scene.blocksDestroyed = blocks;
        scene.hiddenBlocksFound = hidden;
        scene.finishLevel();
    }

    private void advance(float seconds) {
        // Steps 0.05 s at a time until at least the given time has passed, so float sums may add
        // one extra step. advance(3) runs about 60 updates.
        for (float passed = 0; passed < seconds; passed += 0.05f) scene.update(0.05f);
    }

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, 0);
    }

    /** The panel's texts, oldest first: each showing adds its title, score (or message) and high-score texts. */
    private List<String> texts(org.andengine.c.a panel) {
        List<String> texts = new ArrayList<>();
        for (org.andengine.c.a child : panel.children)
            if (child instanceof org.andengine.c.f.b_2) texts.add(((org.andengine.c.f.b_2) child).text.toString());
        return texts;
    }

    private int tile(int star) {
        // Reads the level-complete panel's child at index star. The tests take indices 1 to 3 as
        // the three star sprites, where tile 0 means lit.
        return ((org.andengine.c.e.f) scene.levelCompleteScene.children.get(star)).aM;
    }

    @Test
    public void levelCompleteSavesSubmitsCountsAndShowsItself() {
        org.andengine.b.a.b camera = ResourcesManager.getInstance().camera;
        camera.a(new org.andengine.b.a.a.a_2());
        camera.p = scene;
        finish(1, 850, 1000, 12, 5, 7, 1);
        advance(3);

        // One record is score,stars followed by a semicolon, so 850 of 1000 is stored with 3
        // stars.
        assertEquals("850,3;", prefs("levels").getString("points0", ""));
        assertEquals(850, prefs("play_games").getInt("totalScoreGP", -1));
        assertEquals(6, Games.Leaderboards.scores.size());
        assertEquals(12, Games.Achievements.steps.size());
        assertEquals(List.of("Level complete", "Score\t\t\t\n850", "New high score!"), texts(scene.levelCompleteScene));
        assertEquals(0, tile(1) + tile(2) + tile(3));
        assertEquals(1, ResourcesManager.getInstance().highScoreSound.plays);
        assertEquals(1, activity.interstitialAd.shown);
        assertTrue(scene.children.contains(scene.levelCompleteScene));
        assertEquals(6, scene.touchAreas.size());
        assertNull(camera.hud);
        assertNull(camera.p);
        assertEquals(320f, scene.levelCompleteScene.y, 0);
        assertEquals(480f, scene.levelCompleteScene.D(), 0);
        assertEquals(240f, scene.levelCompleteScene.children.get(0).y, 0);
        // gameRated is unset and start() reset ratePostponed, so the first finish shows the rate
        // dialog with the rate string.
        assertEquals(activity.getString(com.Super.Jungle.World.Classic.Game.R.string.rate),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void lastLevelFinishesTheGame() {
        finish(GameScene.LAST_LEVEL, 500, 1000, 0, 3, 2, 0);

        assertEquals("500,1;", prefs("levels").getString("points3", ""));
        assertEquals(3, prefs("play_games").getInt("enemiesKilledGP", -1));
        assertEquals(6, Games.Leaderboards.scores.size());
        assertEquals(4, Games.Achievements.steps.size());
        assertEquals(List.of("Congratulations!", "You have finished every level."), texts(scene.gameFinishedScene));
        assertTrue(scene.children.contains(scene.gameFinishedScene));
        assertEquals(3, scene.touchAreas.size());
        assertFalse(scene.touchAreas.contains(null));
        assertEquals(480f, scene.gameFinishedScene.D(), 0);
    }

    @Test
    public void recordsAppendRewriteHigherKeepLowerAndUseSections() {
        finish(1, 790, 1000, 0, 0, 0, 0);
        finish(2, 800, 1000, 0, 0, 0, 0);
        // Records keep level order within a section: level 1, then level 2, with 790 giving 2
        // stars and 800 giving 3.
        assertEquals("790,2;800,3;", prefs("levels").getString("points0", ""));
        finish(1, 700, 1000, 0, 0, 0, 0);
        // A lower score (700 against 790) leaves the record unchanged, while 795 rewrites level 1
        // in place, still with 2 stars.
        assertEquals("790,2;800,3;", prefs("levels").getString("points0", ""));
        finish(1, 795, 1000, 0, 0, 0, 0);
        assertEquals("795,2;800,3;", prefs("levels").getString("points0", ""));
        finish(21, 100, 1000, 0, 0, 0, 0);
        assertEquals("100,1;", prefs("levels").getString("points1", ""));
    }

    @Test
    public void totalsAddUpAndLevelsCountedBeforeTheSave() {
        finish(1, 100, 1000, 5, 2, 3, 1);
        finish(2, 200, 1000, 7, 1, 1, 0);
        finish(GameScene.LAST_LEVEL, 100, 1000, 3, 0, 0, 0);

        SharedPreferences totals = prefs("play_games");
        // Totals sum over all three finishes: score 100 + 200 + 100 = 400, coins 5 + 7 + 3 = 15,
        // blocks 3 + 1 + 0 = 4.
        assertEquals(400, totals.getInt("totalScoreGP", -1));
        assertEquals(15, totals.getInt("coinsCollectedGP", -1));
        assertEquals(3, totals.getInt("enemiesKilledGP", -1));
        assertEquals(4, totals.getInt("blocksDestroyedGP", -1));
        assertEquals(1, totals.getInt("hiddenBlocksGP", -1));
        assertEquals(2, totals.getInt("levelsFinishedGP", -1));
        // Leaderboards keep the highest value submitted, so 400 shows that the latest running
        // total was submitted. Achievement steps add up, so 15 coins arrive as 5 + 7 + 3 steps.
        assertEquals(400L, (long) Games.Leaderboards.scores.get("leaderboard_total_score"));
        assertEquals(15L, (long) Games.Leaderboards.scores.get("leaderboard_collected_coins"));
        assertEquals(15, (int) Games.Achievements.steps.get("achievement_100_coins_collected"));
        assertEquals(1, (int) Games.Achievements.steps.get("achievement_5_hidden_blocks_found"));
    }

    @Test
    public void withoutConnectedClientNothingIsSubmittedButTotalsAreSaved() {
        // This new client is never connected, so isConnected() is false. The scene is rebuilt
        // after the swap so that its panels are created while this client is in place.
        ResourcesManager.getInstance().googleApiClient = new GoogleApiClient();
        scene = new GameScene();
        finish(1, 100, 1000, 5, 2, 3, 1);

        assertTrue(Games.Leaderboards.scores.isEmpty());
        assertTrue(Games.Achievements.steps.isEmpty());
        assertEquals(100, prefs("play_games").getInt("totalScoreGP", -1));
    }

    @Test
    public void counterLightsStarsReachedAndComparesWithThePreviousBest() {
        finish(1, 590, 1000, 0, 0, 0, 0);
        advance(3);
        assertEquals(0, tile(1));
        assertEquals(1, tile(2));
        // 500 is below the stored 590, so the second showing's high-score text, index 5, reads
        // High score 590 and no sound plays.
        finish(1, 500, 1000, 0, 0, 0, 0);
        advance(3);
        // 790 beats 590: star 2 lights and star 3 stays at tile 1. The third showing's high-score
        // text, index 8, is New high score!, for two sound plays in all.
        finish(1, 790, 1000, 0, 0, 0, 0);
        advance(3);
        assertEquals(0, tile(2));
        assertEquals(1, tile(3));

        List<String> texts = texts(scene.levelCompleteScene);
        assertEquals("High score 590", texts.get(5));
        assertEquals("New high score!", texts.get(8));
        assertEquals(2, ResourcesManager.getInstance().highScoreSound.plays);
    }

    @Test
    public void adIsShownTwoAndAHalfSecondsAfter() {
        finish(1, 100, 1000, 0, 0, 0, 0);
        // 2.4 s plus at most one extra step stays under 2.5 s. The next 0.2 s passes that mark, so
        // the ad shows exactly once.
        advance(2.4f);
        assertEquals(0, activity.interstitialAd.shown);
        advance(0.2f);
        assertEquals(1, activity.interstitialAd.shown);
    }

    private void choose(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratePromptLaterOkAndNever() {
        finish(1, 100, 1000, 0, 0, 0, 0);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Later sets the postponement, so the next finish shows no new dialog and the latest
        // dialog is still the first.
        choose(DialogInterface.BUTTON_NEGATIVE);
        finish(2, 100, 1000, 0, 0, 0, 0);
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        ResourcesManager.getInstance().ratePostponed = false;
        finish(3, 100, 1000, 0, 0, 0, 0);
        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs("levels").getBoolean("gameRated", false));
        assertEquals("market://details?id=com.Super.Jungle.World.Classic.Game",
                shadowOf(activity).getNextStartedActivity().getDataString());
        AlertDialog rated = ShadowAlertDialog.getLatestAlertDialog();
        finish(4, 100, 1000, 0, 0, 0, 0);
        assertSame(rated, ShadowAlertDialog.getLatestAlertDialog());

        prefs("levels").edit().remove("gameRated").commit();
        finish(5, 100, 1000, 0, 0, 0, 0);
        // The neutral choice also stores gameRated but starts nothing. getNextStartedActivity
        // already took the earlier intent at the positive step, so null here means no activity was
        // started.
        choose(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs("levels").getBoolean("gameRated", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
