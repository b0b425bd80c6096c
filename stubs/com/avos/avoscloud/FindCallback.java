// Stand-in for the cloud SDK's class FindCallback, written from the app's calls.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
