// Stand-in for the LeanCloud-style cloud SDK class RequestPasswordResetCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class RequestPasswordResetCallback {
    public abstract void done(AVException e);
}
