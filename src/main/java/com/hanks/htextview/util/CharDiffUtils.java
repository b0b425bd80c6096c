/*
 * Pairs the characters of an old text with equal characters of a new text, so each shared
 * character can be drawn moving from its old place to its new one. matchCharacters builds the list
 * of CharMatch pairs; findTargetIndex and isTargetIndexMatched look that list up by old or by new
 * index; interpolateOffset turns the two indices and a progress factor into an x position between
 * the two layouts.
 */
package com.hanks.htextview.util;

import com.hanks.htextview.model.CharMatch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CharDiffUtils {

    /**
     * Greedy and order-dependent: each old character takes the first unused equal character in the
     * new text. For old "aba" and new "bab", 'a'(0) takes new index 1, 'b'(1) takes new index 0,
     * and 'a'(2) finds no free 'a' and stays unmatched. Cost is old length times new length.
     */
    public static List<CharMatch> matchCharacters(CharSequence oldText, CharSequence newText) {
        List<CharMatch> result = new ArrayList<>();
        Set<Integer> usedIndices = new HashSet<>();

        for (int i = 0; i < oldText.length(); i++) {
            char oldChar = oldText.charAt(i);
            for (int j = 0; j < newText.length(); j++) {
                // usedIndices lets each new index be claimed only once, so repeated characters
                // pair one to one.
                if (!usedIndices.contains(j) && oldChar == newText.charAt(j)) {
                    usedIndices.add(j);
                    CharMatch r = new CharMatch();
                    r.character = oldChar;
                    r.fromIndex = i;
                    r.toIndex = j;
                    result.add(r);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Linear scan returning the new index for an old index, or -1 when that old character was not
     * matched.
     */
    public static int findTargetIndex(int index, List<CharMatch> charSequences) {
        for (CharMatch charSequence : charSequences) {
            if (charSequence.fromIndex == index) {
                return charSequence.toIndex;
            }
        }
        return -1;
    }

    public static boolean isTargetIndexMatched(int index, List<CharMatch> charSequences) {
        for (CharMatch charSequence : charSequences) {
            if (charSequence.toIndex == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the widths before currentIndex onto x and the widths before targetIndex onto targetX,
     * then blends them: factor 1 gives the old position and factor 0 the new one. Example: x 0,
     * widths {10,20}, currentIndex 2 gives 30; targetX 0, targetWidths {10}, targetIndex 1 gives
     * 10; factor 0.5 gives (30-10)*0.5+10 = 20.
     */
    public static float interpolateOffset(int targetIndex, int currentIndex, float factor, float x,
                                          float targetX, float[] widths, float[] targetWidths) {
        int i = 0;
        while (i < currentIndex) {
            x += widths[i];
            i++;
        }
        i = 0;
        while (i < targetIndex) {
            targetX += targetWidths[i];
            i++;
        }
        return (x - targetX) * factor + targetX;
    }

}
