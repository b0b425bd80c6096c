// Stand-in for the hosted community SDK's class DatabaseAPI, written from the app's calls: the app
// only obtains it (the stand-in community keeps everything in memory).
package com.umeng.comm.core.db.ctrl.impl;

public class DatabaseAPI {
    private static final DatabaseAPI INSTANCE = new DatabaseAPI();

    public static DatabaseAPI getInstance() {
        return INSTANCE;
    }
}
