// Stand-in for the game engine's font (shortened name); it draws nothing.
package org.andengine.opengl.a;

public class a {
}
