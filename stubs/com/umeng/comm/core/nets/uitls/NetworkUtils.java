// Stand-in for the hosted community SDK's class NetworkUtils, written from the app's calls.
package com.umeng.comm.core.nets.uitls;

import com.umeng.comm.core.nets.Response;

public class NetworkUtils {
    /** true when the request failed. */
    public static boolean handleResponseComm(Response response) {
        return response == null || response.errCode != 0;
    }
}
