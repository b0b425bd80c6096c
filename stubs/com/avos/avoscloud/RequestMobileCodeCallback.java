// Stand-in for the cloud SDK's class RequestMobileCodeCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class RequestMobileCodeCallback {
    public abstract void done(AVException e);
}
