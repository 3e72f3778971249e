// Stand-in for the game engine's rectangle (shortened name); it draws nothing.
package org.andengine.c.b;

public class b extends org.andengine.c.a {
    private final float width, height;

    public b(float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
        super(x, y);
        this.width = width;
        this.height = height;
    }

    public float B() {
        return width;
    }

    public float D() {
        return height;
    }
}
