/*
 * Saves the results of a completed level and shows an overlay whose score counts up while stars
 * are lit. showResults saves cumulative totals and updates the level record just as the finished
 * scene does. It then starts a callback that adds to a displayed counter until it reaches the
 * score, setting star2 and star3 as the counter passes 60% and 80% of maxScore. It also queues an
 * ad check after 2.5f and may open a dialog on the UI thread asking the player to rate the app.
 * Its state comes from the ResourcesManager singleton, which must already be filled in.
 */
package com.dalnera.result;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.Super.Jungle.World.Classic.Game.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene extends org.andengine.c.b.b {

    private String highScore = "0";
    /**
     * Reset to false on each call and set true by the 2.5f callback, whether or not an ad was
     * shown.
     */
    boolean adShown = false;
    /**
     * Copied at construction, so a client set on ResourcesManager afterwards is not used by this
     * instance.
     */
    GoogleApiClient googleApiClient;
    private Activity activity;
    /**
     * Built once in the constructor and reused on each call. Their aM values are reset at the
     * start of every showResults.
     */
    private org.andengine.c.e.f star1, star2, star3;
    private float centerX;

    public LevelCompleteScene(org.andengine.opengl.d.e vbo) {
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

        // The three stars use fixed x values of 350, 450 and 550 at y 250, rather than offsets
        // from centerX.
        star1 = new org.andengine.c.e.f(350, 250, ResourcesManager.getInstance().starRegion, vbo);
        star2 = new org.andengine.c.e.f(450, 250, ResourcesManager.getInstance().starRegion, vbo);
        star3 = new org.andengine.c.e.f(550, 250, ResourcesManager.getInstance().starRegion, vbo);

        c(star1);
        c(star2);
        c(star3);
    }

    public final void showResults(final GameScene gameScene, org.andengine.b.a.b camera, final int layerNumber, final int score, final int maxScore, final int coinsCollected, final int enemiesKilled, final int blocksDestroyed, final int hiddenBlocksFound) {
        adShown = false;
        // The callback reads the show_ad_in_level_complete_scene string and calls showAd only when
        // it equals "true" exactly, case included.
        a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {

            @Override
            public void a(org.andengine.b.b.b.b timerHandler) {
                if (ResourcesManager.getInstance().activity.getString(R.string.show_ad_in_level_complete_scene).equals("true"))
                    ResourcesManager.getInstance().activity.showAd();
                adShown = true;

            }
        }));


        ResourcesManager.getInstance().levelFinished = true;
        highScore = "0";
        final SharedPreferences prefs = ResourcesManager.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
        // Layers 1 to 20 give section 0 and key "points0", and layer 45 gives 44/20 = 2 and key
        // "points2".
        int section = (layerNumber - 1) / 20;
        // Each section of 20 levels is stored as "score,stars;" entries
        String sectionRecords = prefs.getString("points" + section, "");
        String[] levelsRecords = sectionRecords.split(";");
        final SharedPreferences preferences = ResourcesManager.getInstance().activity.getSharedPreferences("play_games",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // These totals add this run to the stored values.
        int totalScore = preferences.getInt("totalScoreGP", 0) + score;
        // Each total is this run's count added to the stored value, as unbounded int arithmetic.
        int coins = preferences.getInt("coinsCollectedGP", 0) + coinsCollected;
        int killed = preferences.getInt("enemiesKilledGP", 0) + enemiesKilled;
        int destroyedBlocks = preferences.getInt("blocksDestroyedGP", 0) + blocksDestroyed;
        int hiddenBlocks = preferences.getInt("hiddenBlocksGP", 0) + hiddenBlocksFound;
        int finishedLevels = 0;
        String sections = "";
        // Counts records in points0 through points3 before this run's record is saved further
        // down. So a first-time finish of this level is left out of finishedLevels and its
        // leaderboard value.
        for (int i = 0; i < 4; i++) {
            sections = prefs.getString("points" + i, "");
            if (!sections.equals("")) {
                String[] levels = sections.split(";");
                finishedLevels += levels.length;
            }
        }

        sections += finishedLevels;

        // This key is replaced with the recount, while the others below are added to.
        editor.putInt("levelsFinishedGP", finishedLevels);

        editor.putInt("totalScoreGP", totalScore);
        editor.putInt("coinsCollectedGP", coins);
        editor.putInt("enemiesKilledGP", killed);
        editor.putInt("blocksDestroyedGP", destroyedBlocks);
        editor.putInt("hiddenBlocksGP", hiddenBlocks);
        // Saved before the network calls, so an offline run still adds to the totals, which a
        // later connected run sends.
        editor.commit();

        if (googleApiClient != null && googleApiClient.isConnected()) {
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_collected_coins), coins);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_destroyed_blocks), destroyedBlocks);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_killed_enemies), killed);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_finished_levels), finishedLevels);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocks);

            // Each achievement is incremented by this run's own count, only when that count is
            // positive. For example, 3 kills add 3 to all four kill achievements.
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

        // Position 1 to 20 within the section. For example, layer 45 gives 44%20+1 = 5 and record
        // index 4.
        int levelNumber = ((layerNumber - 1) % 20) + 1;

        // If the section is empty or shorter than levelNumber, a new entry is appended at the end
        // rather than placed at index levelNumber-1.
        if (levelsRecords.length >= levelNumber && !levelsRecords[0].equals("")) {
            highScore = levelsRecords[(layerNumber - 1) % 20].split(",")[0];
            // Ties and lower scores keep the old record. Because highScore was read before the
            // save, the counter below compares the run against the previous best.
            if (score > Integer.valueOf(highScore)) {

                String stars = "1";
                if (score >= maxScore * 6f / 10f) {
                    stars = "2";
                    if (score >= maxScore * 8f / 10f) {
                        stars = "3";
                    }
                }
                // Rebuilt with a ";" after each entry, so the string keeps the format read at the
                // top of this method.
                levelsRecords[(layerNumber - 1) % 20] = score + "," + stars;
                sectionRecords = "";
                for (String record : levelsRecords) {
                    sectionRecords += record + ";";
                }
            }
        } else {
            // Uses the same 60% and 80% thresholds as the rewrite branch. With maxScore 0, any
            // score of zero or more earns 3 stars.
            String stars = "1";
            if (score >= maxScore * 6f / 10f) {
                stars = "2";
                if (score >= maxScore * 8f / 10f) {
                    stars = "3";
                }
            }

            sectionRecords += score + "," + stars + ";";
        }

        // The string is written back even when no record changed.
        prefs.edit().putString("points" + section, sectionRecords).commit();

        // star1 is given 0 at once, while star2 and star3 are reset to 1 so that a reused scene
        // starts from the same state. The counter callback later sets them to 0.
        star1.aM = 0;
        star2.aM = 1;
        star3.aM = 1;

        b_2 title = new b_2(centerX, 400f, ResourcesManager
                .getInstance().font, ResourcesManager.getInstance().activity.getString(R.string.levelcomplete), new org.andengine.c.f.c(org.andengine.g.a.a.a_2
                .CENTER),
                ResourcesManager.getInstance().vbom);
        title.g(0.85f);

        b_2 scoreText = new b_2(centerX - 150f, 260f, ResourcesManager.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
                ResourcesManager.getInstance().vbom);
        scoreText.g(0.85f);
        // The text is built from a 20-character string and then set to "0" before the counter
        // starts.
        scoreText.a("0");
        b_2 highScoreText = new b_2(centerX, 130f, ResourcesManager.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
                ResourcesManager.getInstance().vbom);
        highScoreText.g(0.7f);
        highScoreText.a("");
        c(title);
        c(scoreText);
        c(highScoreText);

        // Counts the score up in 40 steps, lighting stars as thresholds are passed
        scoreText.a(new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a_2() {

            // Aims for about 40 callbacks. For example, score 1000 gives step 25, and score 30
            // gives step 1 and 30 callbacks. Score 0 gives step 1, so the first call moves
            // progress to 1 and is then clamped back to 0.
            int step = Math.max(1, score / 40);
            int progress = 0;

            @Override
            public void a(org.andengine.b.b.b.b timerHandler) {
                progress += step;

                // Reached on the first call whose step takes progress past score. With score 1000
                // and step 25, progress equals 1000 after 40 calls, and the 41st call, at 1025,
                // enters this branch.
                if (progress > score) {
                    progress = score;

                    // For a level finished for the first time, highScore stays "0", so any
                    // positive score shows the newhigh text. A score of 0 shows the highscore
                    // label followed by 0.
                    if (score > Integer.parseInt(highScore)) {
                        LevelCompleteScene.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {

                            @Override
                            public void a(org.andengine.b.b.b.b timerHandler) {
                                // The sound is checked for null, so the message still appears if
                                // no sound was loaded.
                                if (ResourcesManager.getInstance().highScoreSound != null)
                                    ResourcesManager.getInstance().highScoreSound.e();

                            }
                        }));

                        highScoreText.a(ResourcesManager.getInstance().activity.getString(R.string.newhigh));
                    } else {
                        highScoreText.a(ResourcesManager.getInstance().activity.getString(R.string.highscore) + " " + Integer
                                .parseInt(highScore));
                    }
                    scoreText.Q();
                }
                // The counter lights star 2 at 60% and star 3 at 80% of maxScore, the same
                // thresholds the saved records use. Checked after the clamp, so a last step past
                // the score lights no star above it.
                if (progress >= maxScore * 6f / 10f) {
                    star2.aM = 0;
                    if (progress >= maxScore * 8f / 10f) {
                        star3.aM = 0;
                    }
                }
                // Shows the score label, tabs and a line break, and then the current progress, so
                // the number appears on the line below the label.
                scoreText.a(ResourcesManager.getInstance().activity.getString(R.string.score) + "\t\t\t\n" + progress);
            }
        }));

        ResourcesManager manager = ResourcesManager.getInstance();

        org.andengine.c.e.c leftButton = new org.andengine.c.e.c(centerX - 200, manager.leftButtonRegion, manager.vbom) {
        };
        org.andengine.c.e.c centerButton = new org.andengine.c.e.c(centerX, manager.centerButtonRegion, manager.vbom) {
        };
        org.andengine.c.e.c rightButton = new org.andengine.c.e.c(centerX + 200, manager.rightButtonRegion, manager.vbom) {
        };
        org.andengine.c.e.c extraLeftButton;
        org.andengine.c.e.c extraRightButton;
        float extraLeftButtonX = centerX - 60f;
        float extraRightButtonX = centerX + 60f;
        // When extras are disabled, both extra buttons still exist and are still handed to
        // gameScene, but they are placed at x -1000.
        if (ResourcesManager.getInstance().extrasDisabled) {
            extraLeftButtonX = -1000f;
            extraRightButtonX = -1000f;
        }
        extraLeftButton = new org.andengine.c.e.c(extraLeftButtonX, manager.extraLeftButtonRegion, manager.vbom) {
        };

        extraRightButton = new org.andengine.c.e.c(extraRightButtonX, manager.extraRightButtonRegion, manager.vbom) {
        };

        c(leftButton);
        c(centerButton);
        c(rightButton);

        extraRightButton.g(0.6f);
        extraLeftButton.g(0.6f);
        c(extraLeftButton);
        c(extraRightButton);

        // All five buttons built here go to gameScene.a, including the left and right ones, which
        // the finished scene does not hand on.
        gameScene.a(leftButton);
        gameScene.a(centerButton);
        gameScene.a(rightButton);
        gameScene.a(extraLeftButton);
        gameScene.a(extraRightButton);

        camera.a(null);

        camera.p = null;

        new StringBuilder().append(camera.m()).append("  ").append(camera.n());

        b(camera.m(), camera.n() + 80);

        gameScene.a(star1);

        gameScene.c(this);
        // The prompt appears only when gameRated is not set in the "levels" preferences, extras
        // are enabled and ratePostponed is false. ratePostponed is a field on ResourcesManager,
        // not a stored preference.
        if (!prefs.getBoolean("gameRated", false) && !ResourcesManager.getInstance().extrasDisabled && !ResourcesManager.getInstance().ratePostponed) {
            // The AlertDialog is built inside runOnUiThread because Android dialogs must be
            // created and shown on the main thread.
            ResourcesManager.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(ResourcesManager.getInstance().activity.getString(R.string.rate));
                    // Later sets only the in-memory ratePostponed flag, so the prompt can return
                    // once that field is false again.
                    builder.setNegativeButton("Later",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    ResourcesManager.getInstance().ratePostponed = true;
                                }
                            });
                    // OK saves gameRated and then opens a market details URI for this app's
                    // package name. If no app handles that URI, startActivity throws
                    // ActivityNotFoundException.
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    prefs.edit().putBoolean("gameRated", true).commit();
                                    ResourcesManager.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ResourcesManager.getInstance().activity.getPackageName())));

                                }
                            }
                    );
                    // Never saves gameRated without opening anything, which suppresses the prompt
                    // in the same way OK does.
                    builder.setNeutralButton("Never", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean("gameRated", true).commit();
                        }
                    });

                    builder.show();

                }

            });
        }
    }

}
