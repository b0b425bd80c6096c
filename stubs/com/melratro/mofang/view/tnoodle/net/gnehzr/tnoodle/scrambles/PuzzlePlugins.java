// Stands in for TNoodle's PuzzlePlugins: the puzzles the timer offers, taken from lib-scrambles.
package com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.scrambles;

import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils.BadLazyClassDescriptionException;
import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils.LazyInstantiator;

import org.worldcubeassociation.tnoodle.scrambles.PuzzleRegistry;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class PuzzlePlugins {
    // Sorted, these line up with CounterActivity.TYPE_NAMES.
    private static final String[] KEYS = {"222", "333", "444", "555", "666", "777", "clock", "minx",
            "pyram", "skewb", "sq1"};

    /**
     * The list is fixed by KEYS, so IOException is never thrown here; a key that lib-scrambles
     * lacks makes the whole call fail.
     */
    public static SortedMap<String, LazyInstantiator<Puzzle>> getScramblers()
            throws IOException, BadLazyClassDescriptionException {
        SortedMap<String, LazyInstantiator<Puzzle>> puzzles = new TreeMap<String, LazyInstantiator<Puzzle>>();
        for (String key : KEYS) {
            final PuzzleRegistry registry = find(key);
            puzzles.put(key, new LazyInstantiator<Puzzle>(new Callable<Puzzle>() {
                @Override
                public Puzzle call() {
                    return new Puzzle(registry.getScrambler());
                }
            }));
        }
        return puzzles;
    }

    private static PuzzleRegistry find(String key) throws BadLazyClassDescriptionException {
        for (PuzzleRegistry registry : PuzzleRegistry.values()) {
            if (registry.getKey().equals(key)) {
                return registry;
            }
        }
        throw new BadLazyClassDescriptionException("No puzzle " + key);
    }
}
