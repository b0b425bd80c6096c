// Stands in for TNoodle's Puzzle: hands scrambling and drawing to a lib-scrambles puzzle.
package com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.scrambles;

import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.svglite.Svg;

import org.worldcubeassociation.tnoodle.scrambles.InvalidScrambleException;
import org.worldcubeassociation.tnoodle.svglite.Color;

import java.util.Map;

public class Puzzle {
    final org.worldcubeassociation.tnoodle.scrambles.Puzzle puzzle;

    public Puzzle(org.worldcubeassociation.tnoodle.scrambles.Puzzle puzzle) {
        this.puzzle = puzzle;
    }

    /** Draws the puzzle after the scramble; null colours means the default scheme. */
    public Svg drawScramble(String scramble, Map<String, Color> colorScheme) throws InvalidScrambleException {
        return new Svg(puzzle.drawScramble(scramble, colorScheme));
    }
}
