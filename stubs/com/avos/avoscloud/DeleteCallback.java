// Stand-in for the cloud SDK's class DeleteCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class DeleteCallback {
    public abstract void done(AVException e);
}
