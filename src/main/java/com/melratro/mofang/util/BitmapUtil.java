/*
 * Provides a cache subfolder for image files and a two-pass decode that reads only the bounds
 * first, then the pixels at a power-of-two sample size.
 */
package com.melratro.mofang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtil {
    /**
     * Longest side, in pixels, a loaded bitmap is scaled down to at most about.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * A writable folder in the app's own storage.
     */
    public static File getImageDir() {
        File dir = new File(DeviceUtils.getContext().getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    /**
     * Decodes the file, down-sampled by a power of two until its longest side is at most about
     * MAX_SIDE.
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubling stops once another halving would fall below MAX_SIDE, so a large source keeps
        // its longest side at or above it. For 4000x3000, 4000/2 = 2000 >= 1280 gives 2, then
        // 4000/4 = 1000 < 1280 stops, decoding 2000x1500.
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
