// Stand-in for the hosted community SDK's class FeedItem, written from the app's calls.
package com.umeng.comm.core.beans;

import java.util.ArrayList;
import java.util.List;

/** A feed; publishTime is "yyyy-MM-dd HH:mm:ss". Counts and isLiked are filled by the community. */
public class FeedItem extends BaseBean {
    public enum FEED_TYPE { ORIGIN, MULT }

    public String text;
    public String publishTime;
    public String category;
    public int type;
    public CommUser creator = new CommUser();
    public List<ImageItem> imageUrls = new ArrayList<ImageItem>();
    public int likeCount;
    public int commentCount;
    public boolean isLiked;

    public List<ImageItem> getImages() {
        return imageUrls;
    }
}
