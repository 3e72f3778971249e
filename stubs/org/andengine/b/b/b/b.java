// Stand-in for the game engine's timer handler (shortened name): it calls back once its seconds have
// passed, and again each period when auto-reset.
package org.andengine.b.b.b;

public class b {
    private final float seconds;
    private final boolean autoReset;
    private final a_2 callback;
    private float elapsed;
    private boolean done;

    public b(float seconds, a_2 callback) {
        this(seconds, false, callback);
    }

    public b(float seconds, boolean autoReset, a_2 callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    public void update(float passed) {
        elapsed += passed;
        while (!done && elapsed >= seconds) {
            elapsed -= seconds;
            done = !autoReset;
            callback.a(this);
        }
    }
}
