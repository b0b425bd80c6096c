// Stand-in for the hosted community SDK's interface LoginListener, written from the app's calls.
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

public interface LoginListener {
    void onStart();

    /** code 0 = logged in, with the community's user. */
    void onComplete(int code, CommUser user);
}
