/*
 * Plain data holder whose public fields are set and read directly.
 */
package com.hanks.htextview.model;

/**
 * One character present in both the old and the new text, with its index in each.
 */
public class CharMatch {
    public char character;
    public int fromIndex;
    public int toIndex;
}
