// Stand-in for the game engine's sound (shortened name): e() plays it, which here only counts the plays.
package org.andengine.a;

public class a {
    public int plays;

    public void e() {
        plays++;
    }
}
