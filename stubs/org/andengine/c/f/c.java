// Stand-in for the game engine's text options (shortened name).
package org.andengine.c.f;

public class c {
    public final org.andengine.g.a.a.a_2 align;

    public c(org.andengine.g.a.a.a_2 align) {
        this.align = align;
    }
}
