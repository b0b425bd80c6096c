// Stand-in for the hosted community SDK's class ImageItem, written from the app's calls.
package com.umeng.comm.core.beans;

/** One picture of a feed, by its three sizes. */
public class ImageItem extends BaseBean {
    public String thumbnail;
    public String middleImageUrl;
    public String originImageUrl;

    private ImageItem() { // for parcels
    }

    public ImageItem(String thumbnail, String middleImageUrl, String originImageUrl) {
        this.thumbnail = thumbnail;
        this.middleImageUrl = middleImageUrl;
        this.originImageUrl = originImageUrl;
    }
}
