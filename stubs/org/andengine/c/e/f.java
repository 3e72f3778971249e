// Stand-in for the game engine's tiled sprite (shortened name): aM is its current tile; it draws nothing.
package org.andengine.c.e;

public class f extends org.andengine.c.a implements org.andengine.c.c.d {
    public int aM;

    public f(float x, float y, org.andengine.opengl.c.a region, org.andengine.opengl.d.e vbom) {
        super(x, y);
    }
}
