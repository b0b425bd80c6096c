// Stand-in for the cloud SDK's class GetCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
