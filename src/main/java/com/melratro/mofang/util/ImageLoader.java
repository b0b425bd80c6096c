/*
 * Every display, load and avatar alias funnels into one of two displayImage overloads. Strings and
 * files go to the Universal-Image-Loader singleton with the shared ImageOptions; resource ids are
 * set on the view at once. The first getInstance sets up that library with its default
 * configuration from DeviceUtils.getContext, so DeviceUtils.init must run first, and later
 * getInstance calls do no setup.
 */
package com.melratro.mofang.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Shows URLs and files through Universal-Image-Loader (set up on first use) and resources
 * directly. A null or empty URL leaves the view as it is.
 */
public class ImageLoader {
    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
            // Runs only when this wrapper is first created, so the library is set up once through
            // this path.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .init(ImageLoaderConfiguration.createDefault(DeviceUtils.getContext()));
        }
        return instance;
    }

    public void displayImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .displayImage(url, view, ImageOptions.getDefaultOptions());
        }
    }

    public void displayImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public void displayImageResource(ImageView view, int resId) {
        displayImage(view, resId);
    }

    public void displayResource(ImageView view, int resId) {
        displayImage(view, resId);
    }

    public void displayDrawable(ImageView view, int resId) {
        displayImage(view, resId);
    }

    public void loadImage(ImageView view, String url) {
        displayImage(view, url);
    }

    public void loadImage(ImageView view, int resId) {
        displayImage(view, resId);
    }

    public void displayAvatar(ImageView view, String url) {
        displayImage(view, url);
    }

    public void displayAvatar(ImageView view, int resId) {
        displayImage(view, resId);
    }

    public void display(ImageView view, String url) {
        displayImage(view, url);
    }

    public void display(ImageView view, File file) {
        displayImage(view, "file://" + file.getAbsolutePath());
    }
}
