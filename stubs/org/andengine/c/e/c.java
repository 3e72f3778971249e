// Stand-in for the game engine's button sprite (shortened name); it draws nothing.
package org.andengine.c.e;

public class c extends f {
    public c(float x, org.andengine.opengl.c.a region, org.andengine.opengl.d.e vbom) {
        super(x, 0, region, vbom);
    }
}
