package com.melratro.mofang.activity;

import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.scrambles.ScrambleCacher;

import java.util.Set;

class ScrambleCacheCleaner implements Runnable {

    final CounterActivity activity;

    ScrambleCacheCleaner(final CounterActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        // Calls f and then a on every cacher in the map. Each value must be a ScrambleCacher or
        // the cast throws. The map is cleared only after the loop, since the loop walks its own
        // key set.
        if (activity.scrambleCachers != null) {
            Set<String> puzzles = activity.scrambleCachers.keySet();
            if (puzzles != null) {
                for (String p : puzzles) {
                    ((ScrambleCacher) activity.scrambleCachers.get(p)).f();
                    ((ScrambleCacher) activity.scrambleCachers.get(p)).a();
                }
            }
            activity.scrambleCachers.clear();
        }
    }
}
