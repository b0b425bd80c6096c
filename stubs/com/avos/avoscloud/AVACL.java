// Stand-in for the cloud SDK's class AVACL, written from the app's calls.
package com.avos.avoscloud;

/** The in-process store enforces no access rules, so the grants are not kept. */
public class AVACL {
    public void setPublicReadAccess(boolean allowed) {
    }

    public void setWriteAccess(AVUser user, boolean allowed) {
    }
}
