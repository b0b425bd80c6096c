// Stand-in for the hosted community SDK's class ImageItem, written from the app's calls.
package com.umeng.comm.core.beans;

/** One picture of a feed; only the original size is kept (the app shows no other). */
public class ImageItem extends BaseBean {
    public String originImageUrl;

    private ImageItem() { // for parcels
    }

    public ImageItem(String thumbnail, String middleImageUrl, String originImageUrl) {
        this.originImageUrl = originImageUrl;
    }
}
