// Stand-in for the hosted community SDK's class Listeners, written from the app's calls.
package com.umeng.comm.core.listeners;

import com.umeng.comm.core.nets.Response;

public class Listeners {
    /** onStart when a request starts, onComplete with its answer on the main thread. */
    public interface FetchListener<T> {
        void onStart();

        void onComplete(T response);
    }

    public static abstract class SimpleFetchListener<T> implements FetchListener<T> {
        @Override
        public void onStart() {
        }
    }

    public interface CommListener extends FetchListener<Response> {
    }
}
