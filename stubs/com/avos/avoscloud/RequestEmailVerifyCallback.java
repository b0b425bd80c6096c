// Stand-in for the cloud SDK's class RequestEmailVerifyCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class RequestEmailVerifyCallback {
    public abstract void done(AVException e);
}
