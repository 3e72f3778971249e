// Stand-in for the game engine's colour (shortened name): i is white, b_4 black.
package org.andengine.g.a.c;

public class a_2 {
    public static final a_2 i = new a_2(1, 1, 1), b_4 = new a_2(0, 0, 0);
    public final float red, green, blue;

    public a_2(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
