// Stand-in for the cloud SDK's class LogInCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {
    public abstract void done(T user, AVException e);
}
