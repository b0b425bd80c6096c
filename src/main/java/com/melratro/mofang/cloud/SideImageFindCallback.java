/*
 * Shows the first result of CloudService.loadSideImage, which is the newest SideImage, in the
 * given ImageView via ImageLoader.
 */
package com.melratro.mofang.cloud;

import android.util.Log;
import android.widget.ImageView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.melratro.mofang.util.ImageLoader;

import java.util.List;

final class SideImageFindCallback extends FindCallback<AVObject> {
	final ImageView imageView; 

	SideImageFindCallback(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void done(List<AVObject> image, AVException e) {
		if (e == null) {
			// No rows, or a first row without a "url" file, leaves the view unchanged; under
			// cache-then-network this may run twice.
			if (image != null && image.size() > 0 && image.get(0).getAVFile("url") != null) {
				ImageLoader.getInstance().display(imageView, image.get(0).getAVFile("url").getUrl());
			}
		} else {
			Log.d("失败", "setSideImage 错误: " + e.getMessage());
		}
	}

}
