// Stand-in for the game engine's scene (shortened name): it keeps the touch areas registered with it.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a {
    public final List<d> touchAreas = new ArrayList<>();

    public e() {
        super(0, 0);
    }

    public void a(d touchArea) {
        touchAreas.add(touchArea);
    }
}
