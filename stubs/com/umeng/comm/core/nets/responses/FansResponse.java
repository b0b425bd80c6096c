// Stand-in for the hosted community SDK's class FansResponse, written from the app's calls.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.Response;

import java.util.List;

public class FansResponse extends Response {
    public List<CommUser> result;
}
