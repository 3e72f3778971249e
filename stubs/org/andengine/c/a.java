// Stand-in for the game engine's entity (shortened name): it keeps its children, place, scale, alpha, colour
// and update handlers, and draws nothing.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<a> children = new ArrayList<>();
    private final List<org.andengine.b.b.b.b> handlers = new ArrayList<>();
    public float x, y, scale = 1, alpha = 1;
    public org.andengine.g.a.c.a_2 color;

    public a(float x, float y) {
        b(x, y);
    }

    public void a(org.andengine.g.a.c.a_2 color) {
        this.color = color;
    }

    public void h(float alpha) {
        this.alpha = alpha;
    }

    public void g(float scale) {
        this.scale = scale;
    }

    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void c(a child) {
        children.add(child);
    }

    public void a(org.andengine.b.b.b.b handler) {
        handlers.add(handler);
    }

    public void Q() {
        handlers.clear();
    }

    /** The host's part: advances time by seconds, running this entity's handlers, then its children's. */
    public void update(float seconds) {
        for (org.andengine.b.b.b.b handler : new ArrayList<>(handlers))
            if (handlers.contains(handler)) handler.update(seconds);
        for (a child : new ArrayList<>(children)) child.update(seconds);
    }
}
