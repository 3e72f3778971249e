// Stand-in for the game engine's touch area (shortened name).
package org.andengine.c.c;

public interface d {
}
