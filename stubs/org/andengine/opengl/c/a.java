// Stand-in for the game engine's texture region (shortened name); it holds no image.
package org.andengine.opengl.c;

public class a {
}
