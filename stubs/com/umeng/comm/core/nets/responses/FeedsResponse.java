// Stand-in for the hosted community SDK's class FeedsResponse, written from the app's calls.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.nets.Response;

import java.util.List;

public class FeedsResponse extends Response {
    public List<FeedItem> result;
}
