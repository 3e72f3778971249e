// Stand-in for the game engine's vertex buffer object manager (shortened name); it holds nothing here.
package org.andengine.opengl.d;

public class e {
}
