// Stand-in for the game engine's horizontal alignment (shortened name).
package org.andengine.g.a.a;

public enum a_2 {
    CENTER, LEFT
}
