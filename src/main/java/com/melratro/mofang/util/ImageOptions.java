/*
 * Lazily builds one DisplayImageOptions on first request and hands that same instance to every
 * later caller, such as ImageLoader.displayImage; it is never rebuilt or changed afterward.
 */
package com.melratro.mofang.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {
    private static DisplayImageOptions defaultOptions;

    /**
     * Cached in memory and on disk, turned by the EXIF orientation.
     */
    public static DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).build();
        }
        return defaultOptions;
    }
}
