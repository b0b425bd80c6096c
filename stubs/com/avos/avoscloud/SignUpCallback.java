// Stand-in for the cloud SDK's class SignUpCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
