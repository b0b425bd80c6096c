// Stand-in for the LeanCloud-style cloud SDK class SignUpCallback, written from the app's calls.
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
