// Stand-in for the hosted community SDK's class FeedCommentResponse, written from the app's calls.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.nets.Response;

import java.util.List;

public class FeedCommentResponse extends Response {
    public List<Comment> commentArrayList;
}
