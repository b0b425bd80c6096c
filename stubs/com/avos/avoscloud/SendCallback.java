// Stand-in for the cloud SDK's class SendCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class SendCallback {
    public abstract void done(AVException e);
}
