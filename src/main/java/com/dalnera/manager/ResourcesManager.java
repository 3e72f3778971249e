/*
 * Holds one eagerly created, process-wide instance. Every object field stays null until
 * loadResources runs. Each later call replaces the activity, client, camera and all loaded objects
 * with new ones, so anything still holding an old reference keeps the old object. The flags are
 * plain public fields that callers read and set directly.
 */
package com.dalnera.manager;

import com.dalnera.GameActivity;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds what the scenes share: the activity, the camera, the engine's resources and the game's state.
 */
public final class ResourcesManager {

    private static final ResourcesManager INSTANCE = new ResourcesManager();

    public GameActivity activity;
    public org.andengine.b.a.b camera;
    public org.andengine.opengl.d.e vbom;
    public float cameraWidth = 800, cameraHeight = 480;
    public GoogleApiClient googleApiClient;
    public org.andengine.opengl.a.a font;
    public org.andengine.opengl.c.a starRegion, leftButtonRegion, centerButtonRegion, rightButtonRegion,
            extraLeftButtonRegion, extraRightButtonRegion;
    public org.andengine.a.a highScoreSound;
    public boolean levelFinished, extrasDisabled, ratePostponed;

    public static ResourcesManager getInstance() {
        return INSTANCE;
    }

    public void loadResources(GameActivity activity, GoogleApiClient googleApiClient) {
        this.activity = activity;
        this.googleApiClient = googleApiClient;
        // With the default 800 by 480 size, the camera's centre, m() and n(), is (400, 240). A
        // change to cameraWidth or cameraHeight only takes effect at the next loadResources.
        camera = new org.andengine.b.a.b(0, 0, cameraWidth, cameraHeight);
        vbom = new org.andengine.opengl.d.e();
        font = new org.andengine.opengl.a.a();
        starRegion = new org.andengine.opengl.c.a();
        leftButtonRegion = new org.andengine.opengl.c.a();
        centerButtonRegion = new org.andengine.opengl.c.a();
        rightButtonRegion = new org.andengine.opengl.c.a();
        extraLeftButtonRegion = new org.andengine.opengl.c.a();
        extraRightButtonRegion = new org.andengine.opengl.c.a();
        highScoreSound = new org.andengine.a.a();
    }
}
