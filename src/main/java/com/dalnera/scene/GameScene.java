package com.dalnera.scene;

import com.dalnera.manager.ResourcesManager;
import com.dalnera.result.GameFinishedScene;
import com.dalnera.result.LevelCompleteScene;

/**
 * The scene a level is played in. The play raises the run's fields; finishLevel() shows the result panel.
 */
public class GameScene extends org.andengine.c.c.e {

    /** The last level: the records hold sections 0 to 3 of 20 levels. */
    public static final int LAST_LEVEL = 80;

    public int layerNumber, maxScore, score, coinsCollected, enemiesKilled, blocksDestroyed, hiddenBlocksFound;
    public final LevelCompleteScene levelCompleteScene;
    public final GameFinishedScene gameFinishedScene;

    public GameScene() {
        levelCompleteScene = new LevelCompleteScene(ResourcesManager.getInstance().vbom);
        gameFinishedScene = new GameFinishedScene(ResourcesManager.getInstance().vbom);
    }

    public void finishLevel() {
        org.andengine.b.a.b camera = ResourcesManager.getInstance().camera;
        if (layerNumber == LAST_LEVEL)
            gameFinishedScene.showResults(this, camera, layerNumber, score, maxScore, coinsCollected, enemiesKilled, blocksDestroyed, hiddenBlocksFound);
        else
            levelCompleteScene.showResults(this, camera, layerNumber, score, maxScore, coinsCollected, enemiesKilled, blocksDestroyed, hiddenBlocksFound);
    }
}
