// Stands in for TNoodle's BadLazyClassDescriptionException: a puzzle key with no scrambler behind it.
package com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils;

public class BadLazyClassDescriptionException extends Exception {
    public BadLazyClassDescriptionException(String message) {
        super(message);
    }
}
