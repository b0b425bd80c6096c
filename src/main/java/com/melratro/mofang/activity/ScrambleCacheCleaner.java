package com.melratro.mofang.activity;

import java.util.Set;

class ScrambleCacheCleaner implements Runnable {

    final CounterActivity activity;

    ScrambleCacheCleaner(final CounterActivity counterActivity) {
        activity = counterActivity;
    }

    @Override
    public void run() {
        // Calls newScramble and then stop on every cacher in the map. The map is cleared only
        // after the loop, since the loop walks its own key set.
        if (activity.scrambleCachers != null) {
            Set<String> puzzles = activity.scrambleCachers.keySet();
            if (puzzles != null) {
                for (String p : puzzles) {
                    activity.scrambleCachers.get(p).newScramble();
                    activity.scrambleCachers.get(p).stop();
                }
            }
            activity.scrambleCachers.clear();
        }
    }
}
