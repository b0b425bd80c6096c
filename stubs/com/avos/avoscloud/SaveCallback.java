// Stand-in for the cloud SDK's class SaveCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
