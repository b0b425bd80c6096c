// Stand-in for the hosted community SDK's class CommConfig, written from the app's calls.
package com.umeng.comm.core.beans;

/** The community session: who is logged in (a user without id when nobody is) and how many items a page holds. */
public class CommConfig {
    private static CommConfig config = new CommConfig();
    public CommUser loginedUser = new CommUser();
    public int fetchCount = 20;

    public static CommConfig getConfig() {
        return config;
    }

    /** A new, empty session (the stand-in's CommunitySDK starts one). */
    public static CommConfig reset() {
        return config = new CommConfig();
    }

    public void setCurrentUser(CommUser user) {
        loginedUser = user;
    }

    public void setFetchCount(int count) {
        fetchCount = count;
    }
}
