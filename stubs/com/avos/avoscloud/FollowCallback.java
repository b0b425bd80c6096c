// Stand-in for the cloud SDK's class FollowCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class FollowCallback {
    public abstract void done(AVObject object, AVException e);
}
