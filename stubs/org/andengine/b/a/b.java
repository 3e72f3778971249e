// Stand-in for the game engine's camera (shortened name): its place, HUD (a) and chase entity (p).
package org.andengine.b.a;

public class b {
    private final float x, y, width, height;
    public org.andengine.b.a.a.a_2 hud;
    public org.andengine.c.a p;

    public b(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void a(org.andengine.b.a.a.a_2 hud) {
        this.hud = hud;
    }

    public float m() {
        return x + width / 2;
    }

    public float n() {
        return y + height / 2;
    }
}
