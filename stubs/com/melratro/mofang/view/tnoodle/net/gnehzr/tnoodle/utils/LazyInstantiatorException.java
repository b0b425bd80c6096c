// Stands in for TNoodle's LazyInstantiatorException: building the lazy object failed.
package com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils;

public class LazyInstantiatorException extends Exception {
    public LazyInstantiatorException(Throwable cause) {
        super(cause);
    }
}
