// Stands in for TNoodle's ScrambleCacher: hands out initState first (when given), then the
// scrambles lib-scrambles' cacher keeps ready.
package com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.scrambles;

import android.content.Context;

public class ScrambleCacher {
    private final org.worldcubeassociation.tnoodle.scrambles.ScrambleCacher cacher;
    private String initState;

    public ScrambleCacher(Context context, Puzzle puzzle, int cacheSize, boolean drawScramble,
                          String initState) {
        cacher = new org.worldcubeassociation.tnoodle.scrambles.ScrambleCacher(puzzle.puzzle,
                cacheSize, drawScramble);
        this.initState = initState;
    }

    /** The next scramble; waits until one is ready. */
    public synchronized String newScramble() {
        if (initState != null && !initState.isEmpty()) {
            String s = initState;
            initState = null;
            return s;
        }
        return cacher.newScramble();
    }

    /** Stops generating. */
    public void stop() {
        cacher.stop();
    }
}
