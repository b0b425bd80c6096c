package com.melratro.mofang.callback;

/**
 * Code 131 is delivered synchronously, before any save starts, when nobody is logged in.
 */
public interface ResultCallback {
	/*
	 * code: 
	 * 129 操作成功, 
	 * 130 操作失败, 
	 * 131 需要登录, 
	 */
	void onResult(int code);
}
