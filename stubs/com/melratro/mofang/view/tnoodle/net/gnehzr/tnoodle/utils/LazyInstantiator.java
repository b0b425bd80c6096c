// Stands in for TNoodle's LazyInstantiator: builds its object on the first cachedInstance() and keeps it.
package com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils;

import java.util.concurrent.Callable;

public class LazyInstantiator<T> {
    private final Callable<T> maker;
    private T instance;

    public LazyInstantiator(Callable<T> maker) {
        this.maker = maker;
    }

    public synchronized T cachedInstance() throws LazyInstantiatorException {
        if (instance == null) {
            try {
                instance = maker.call();
            } catch (Exception e) {
                throw new LazyInstantiatorException(e);
            }
        }
        return instance;
    }
}
