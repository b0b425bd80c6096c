// Stand-in for the hosted community SDK's class PushSDKManager, written from the app's calls.
package com.umeng.comm.core.sdkmanager;

public class PushSDKManager {
    private static final PushSDKManager INSTANCE = new PushSDKManager();

    public static PushSDKManager getInstance() {
        return INSTANCE;
    }

    public PushSDKManager getCurrentSDK() {
        return this;
    }

    /** The in-process community pushes nothing, so there is nothing to turn off. */
    public void disable() {
    }
}
