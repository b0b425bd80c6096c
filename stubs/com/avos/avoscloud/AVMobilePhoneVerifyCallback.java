// Stand-in for the cloud SDK's class AVMobilePhoneVerifyCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class AVMobilePhoneVerifyCallback {
    public abstract void done(AVException e);
}
