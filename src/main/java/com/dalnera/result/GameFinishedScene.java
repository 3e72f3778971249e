/*
 * Saves the results of a finished run and then builds a results overlay. showResults adds this
 * run's counts to running totals in the "play_games" preferences and recounts finished levels from
 * the "levels" preferences. When a connected client exists, it sends those values to leaderboards
 * and achievements. It then updates this level's "score,stars" entry in its section string and
 * creates the title, message and button entities. The constructor and showResults read everything
 * from the ResourcesManager singleton, so that singleton must hold the activity, camera size,
 * regions, font and client before either one runs.
 */
package com.dalnera.result;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.Super.Jungle.World.Classic.Game.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;

import org.andengine.c.f.b_2;

/**
 * One instance can serve several calls to showResults. Each call resets highScore and sets
 * finished again, but entities added by an earlier call are not removed here.
 */
public final class GameFinishedScene extends org.andengine.c.b.b {
    /**
     * Holds the stored best score for the level as text, taken from the first comma field of its
     * record. It is reset to "0" on every call, so a level with no record is compared against
     * zero.
     */
    private String highScore = "0";
    /**
     * Copied once in the constructor, so a client assigned to ResourcesManager later is not seen
     * by this instance.
     */
    GoogleApiClient googleApiClient;
    boolean finished = false;
    private Activity activity;
    private org.andengine.c.e.f star1;
    /**
     * Horizontal anchor for the title, the message and the buttons, which sit at offsets of ±200
     * and ±60 from it.
     */
    private float centerX;

    /**
     * The rectangle built here has the full camera width and height and is centred at half of B()
     * and D().
     */
    public GameFinishedScene(org.andengine.opengl.d.e vbo) {
        super(0, 0, ResourcesManager.getInstance().cameraWidth, ResourcesManager.getInstance().cameraHeight, vbo);
        a(org.andengine.g.a.c.a_2.i);
        googleApiClient = ResourcesManager.getInstance().googleApiClient;
        this.activity = ResourcesManager.getInstance().activity;
        final float screenWidth = ResourcesManager.getInstance().cameraWidth;
        final float screenHeight = ResourcesManager.getInstance().cameraHeight;
        centerX = screenWidth / 2;
        final org.andengine.c.b.b touchBlockerRect = new org.andengine.c.b.b(B() / 2, D() / 2, screenWidth, screenHeight, vbo);
        touchBlockerRect.a(org.andengine.g.a.c.a_2.b_4);
        touchBlockerRect.h(0.5f);
        c(touchBlockerRect);

        h(0f);
    }

    /**
     * Treats layerNumber as 1-based. With 0, levelNumber becomes 0 and the index (0-1)%20 is -1,
     * which throws once the section holds any record. Totals are saved before the level record,
     * and both are saved before any entity is built.
     */
    public final void showResults(final GameScene gameScene, org.andengine.b.a.b camera, final int layerNumber, int score, int maxScore, int coinsCollected, int enemiesKilled, int blocksDestroyed, int hiddenBlocksFound) {
        this.finished = true;
        ResourcesManager.getInstance().levelFinished = true;
        highScore = "0";
        final SharedPreferences prefs = ResourcesManager.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
        // Groups layers in blocks of 20, for example layer 27 gives 26/20 = 1 and the key
        // "points1", while layers 1 to 20 give "points0".
        int section = (layerNumber - 1) / 20;
        // Each section of 20 levels is stored as "score,stars;" entries
        String sectionRecords = prefs.getString("points" + section, "");
        // split drops trailing empty strings, so "100,2;250,3;" gives two entries. An empty string
        // still gives one empty element, which is why the test below also checks levelsRecords[0].
        String[] levelsRecords = sectionRecords.split(";");
        final SharedPreferences preferences = ResourcesManager.getInstance().activity.getSharedPreferences("play_games",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // These totals add this run to the stored values.
        int totalScore = preferences.getInt("totalScoreGP", 0) + score;
        // Each total is plain int addition of the stored value and this run's count, with no upper
        // limit.
        int coins = preferences.getInt("coinsCollectedGP", 0) + coinsCollected;
        int killed = preferences.getInt("enemiesKilledGP", 0) + enemiesKilled;
        int destroyedBlocks = preferences.getInt("blocksDestroyedGP", 0) + blocksDestroyed;
        int hiddenBlocks = preferences.getInt("hiddenBlocksGP", 0) + hiddenBlocksFound;
        int finishedLevels = 0;
        String sections = "";
        // Counts entries across the keys points0 to points3, which hold up to 80 levels at 20
        // each. The count is taken before this run's record is written below, so a level finished
        // for the first time now is not yet included.
        for (int i = 0; i < 4; i++) {
            sections = prefs.getString("points" + i, "");
            // An empty string is skipped because split would still report one element for it.
            if (!sections.equals("")) {
                String[] levels = sections.split(";");
                finishedLevels += levels.length;
            }
        }

        sections += finishedLevels;

        // Unlike the other keys, this value is replaced by the fresh recount rather than added to.
        editor.putInt("levelsFinishedGP", finishedLevels);

        editor.putInt("totalScoreGP", totalScore);
        editor.putInt("coinsCollectedGP", coins);
        editor.putInt("enemiesKilledGP", killed);
        editor.putInt("blocksDestroyedGP", destroyedBlocks);
        editor.putInt("hiddenBlocksGP", hiddenBlocks);
        // commit writes synchronously and comes before the network calls, so the totals are kept
        // even without a client. A later connected run then submits the larger accumulated values.
        editor.commit();

        if (googleApiClient != null && googleApiClient.isConnected()) {
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_collected_coins), coins);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_destroyed_blocks), destroyedBlocks);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_killed_enemies), killed);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_finished_levels), finishedLevels);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocks);

            // Achievements grow by this run's count, not by the stored total, and only positive
            // counts are sent. For example, 7 coins add 7 to each of the three coin achievements.
            if (coinsCollected > 0) {
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_coins_collected), coinsCollected);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_coins_collected), coinsCollected);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10000_coins_collected), coinsCollected);
            }

            if (enemiesKilled > 0) {
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
            }

            if (hiddenBlocksFound > 0) {
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocksFound);
            }
        }

        // Gives the position 1 to 20 within the section, for example layer 27 gives 26%20+1 = 7.
        int levelNumber = ((layerNumber - 1) % 20) + 1;

        // The record is rewritten only if the section already has at least levelNumber entries.
        // Otherwise a new entry is appended at the next free position, so positions match level
        // numbers only when levels are first finished in order.
        if (levelsRecords.length >= levelNumber && !levelsRecords[0].equals("")) {
            highScore = levelsRecords[(layerNumber - 1) % 20].split(",")[0];
            // Only a strictly higher score replaces the record, so a tie keeps the stored stars. A
            // stored first field that is not a number makes valueOf throw.
            if (score > Integer.valueOf(highScore)) {

                String stars = "1";
                // Stars for a rewritten entry: with maxScore 1000, a score of 600 gives 2 and 800
                // gives 3, as for a first record below.
                if (score >= maxScore * 6f / 10f) {
                    stars = "2";
                    if (score >= maxScore * 8f / 10f) {
                        stars = "3";
                    }
                }
                levelsRecords[(layerNumber - 1) % 20] = score + "," + stars;
                sectionRecords = "";
                // Rebuilding with a ";" after every entry keeps the same format that the split
                // above reads.
                for (String record : levelsRecords) {
                    sectionRecords += record + ";";
                }
            }
        } else {
            // With maxScore 0 both thresholds are 0, so any score of zero or more is stored with 3
            // stars.
            String stars = "1";
            if (score >= maxScore * 6f / 10f) {
                stars = "2";
                if (score >= maxScore * 8f / 10f) {
                    stars = "3";
                }
            }

            sectionRecords += score + "," + stars + ";";
        }

        // This write runs even when the record did not change, and then it stores the same string
        // again.
        prefs.edit().putString("points" + section, sectionRecords).commit();

        b_2 title = new b_2(centerX, 400f, ResourcesManager
                .getInstance().font, ResourcesManager.getInstance().activity.getString(R.string.game_finished_title), new org.andengine.c.f.c(org.andengine.g.a.a.a_2
                .CENTER),
                ResourcesManager.getInstance().vbom);
        title.g(0.75f);

        final b_2 messageText = new b_2(centerX, 220f, ResourcesManager.getInstance()
                .font,
                ResourcesManager.getInstance().activity.getString(R.string.game_finished), new org.andengine.c.f.c(org.andengine.g.a
                .a.a_2
                        .CENTER), ResourcesManager.getInstance().vbom);
        messageText.g(0.6f);


        c(title);
        c(messageText);

        ResourcesManager manager = ResourcesManager.getInstance();

        new org.andengine.c.e.c(centerX - 200, manager.leftButtonRegion, manager.vbom) {
        };
        org.andengine.c.e.c centerButton = new org.andengine.c.e.c(centerX, manager.centerButtonRegion, manager.vbom) {
        };
        new org.andengine.c.e.c(centerX + 200, manager.rightButtonRegion, manager.vbom) {
        };
        org.andengine.c.e.c extraLeftButton;
        org.andengine.c.e.c extraRightButton;
        float extraLeftButtonX = centerX - 60f;
        float extraRightButtonX = centerX + 60f;
        // When extras are disabled, the extra buttons are still created and handed on, but at x
        // -1000, which is left of the camera's width.
        if (ResourcesManager.getInstance().extrasDisabled) {
            extraLeftButtonX = -1000f;
            extraRightButtonX = -1000f;
        }
        extraLeftButton = new org.andengine.c.e.c(extraLeftButtonX, manager.extraLeftButtonRegion, manager.vbom) {
        };

        extraRightButton = new org.andengine.c.e.c(extraRightButtonX, manager.extraRightButtonRegion, manager.vbom) {
        };

        c(centerButton);

        // The two extra buttons get 0.6f through g(), while the center button keeps its default.
        extraRightButton.g(0.6f);
        extraLeftButton.g(0.6f);
        c(extraLeftButton);
        c(extraRightButton);


        gameScene.a(centerButton);
        gameScene.a(extraLeftButton);
        gameScene.a(extraRightButton);

        camera.a(null);

        camera.p = null;

        new StringBuilder().append(camera.m()).append("  ").append(camera.n());

        b(camera.m(), camera.n() + 80);

        if (star1 != null)
            gameScene.a(star1);

        gameScene.c(this);


    }
}
