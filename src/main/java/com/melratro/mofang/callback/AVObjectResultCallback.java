/*
 * Delivers a fetched AVObject to the caller together with an integer status code.
 */
package com.melratro.mofang.callback;

import com.avos.avoscloud.AVObject;

public interface AVObjectResultCallback {
	/*
	 * code: 
	 * 129 获取成功, 
	 * 130 获取失败, 
	 */
	void onObjectResult(int code, AVObject result);
}
