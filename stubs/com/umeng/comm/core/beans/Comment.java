// Stand-in for the hosted community SDK's class Comment, written from the app's calls.
package com.umeng.comm.core.beans;

/** A comment on a feed; createTime is "yyyy-MM-dd HH:mm:ss". */
public class Comment extends BaseBean {
    public enum CommentOrder { DESC }

    public String text;
    public String createTime;
    public String feedId;
    public FeedItem feedItem;
    public CommUser creator;
    public CommUser replyUser;
}
