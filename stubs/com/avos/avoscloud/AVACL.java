// Stand-in for the LeanCloud-style cloud SDK class AVACL, written from the app's calls.
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

/** The grants are kept only; the in-process store enforces none. */
public class AVACL {
    private final Map<String, Boolean> grants = new HashMap<>();

    public void setPublicReadAccess(boolean allowed) {
        grants.put("*:read", allowed);
    }

    public void setWriteAccess(AVUser user, boolean allowed) {
        grants.put(user.getObjectId() + ":write", allowed);
    }
}
