// Stand-in for the game engine's text (shortened name): it keeps its text and draws nothing.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.a {
    public CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.a font, CharSequence text, c options, org.andengine.opengl.d.e vbom) {
        super(x, y);
        this.text = text;
    }

    public void a(CharSequence text) {
        this.text = text;
    }
}
