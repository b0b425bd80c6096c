// Stand-in for the hosted community SDK's class CommunityFactory, written from the app's calls.
package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

public class CommunityFactory {
    /** A new, empty community and session (the app calls it once, when it starts). */
    public static CommunitySDK getCommSDK(Context context) {
        return new CommunitySDK();
    }
}
