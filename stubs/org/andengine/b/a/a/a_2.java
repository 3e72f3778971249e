// Stand-in for the game engine's HUD (shortened name).
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
}
