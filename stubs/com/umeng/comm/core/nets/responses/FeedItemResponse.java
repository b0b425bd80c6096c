// Stand-in for the hosted community SDK's class FeedItemResponse, written from the app's calls.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.nets.Response;

public class FeedItemResponse extends Response {
    public FeedItem result;
}
