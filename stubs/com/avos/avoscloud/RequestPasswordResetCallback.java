// Stand-in for the cloud SDK's class RequestPasswordResetCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class RequestPasswordResetCallback {
    public abstract void done(AVException e);
}
