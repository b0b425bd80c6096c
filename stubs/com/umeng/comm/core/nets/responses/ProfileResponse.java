// Stand-in for the hosted community SDK's class ProfileResponse, written from the app's calls.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.Response;

public class ProfileResponse extends Response {
    public CommUser result;
    /** The uid the user logged in with (the cloud objectId). */
    public String sourceUid;
}
