// Stand-in for the hosted community SDK's class Response, written from the app's calls.
package com.umeng.comm.core.nets;

public class Response {
    /** 0 = ok. */
    public int errCode;
    /** Paged answers: where the next page is; empty when there is none. */
    public String nextPageUrl;
}
