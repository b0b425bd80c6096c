/*
 * Shows short messages as toasts, keeping at most one of its own on screen: every show method
 * cancels the toast it last created before building a new one. When no context was set through
 * setAppContext, the first show falls back to DeviceUtils.getContext() and keeps that context.
 */
package com.melratro.mofang.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

	private static Context application_context;
	private static Toast current_toast = null;

	private ToastUtil() {
	}

	public static void cancelToast() {
		if (current_toast != null) {
			current_toast.cancel();
			current_toast = null;
		}
	}

	public static void setAppContext(Context context){
		application_context = context;
	}
	
	public static void showToast(String content) {

		if (application_context == null) {
			application_context = DeviceUtils.getContext();
		}

		cancelToast();
		current_toast = Toast.makeText(application_context, content,
				Toast.LENGTH_SHORT);
		current_toast.show();
	}

	public static void showToastWithDuration(String content, int duration) {
		if (application_context == null) {
			application_context = DeviceUtils.getContext();
		}
		cancelToast();
		current_toast = Toast.makeText(application_context, content, duration);
		current_toast.show();
	}

	/**
	 * Because cancelToast has just cleared current_toast, a fresh empty toast is made and its view
	 * is replaced by a centered TextView with the given background drawable and white text.
	 */
	public static void showCustomToast(String content, int bg_drawable) {
		if (application_context == null) {
			application_context = DeviceUtils.getContext();
		}
		cancelToast();
		TextView mTextView = new TextView(application_context);
		mTextView.setPadding(30, 10, 30, 10); // 文字边距
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setBackgroundResource(bg_drawable);
		mTextView.setTextColor(application_context.getResources().getColor(android.R.color.white));
		mTextView.setText(content);
		if (current_toast == null) {
			current_toast = Toast.makeText(application_context, "",
					Toast.LENGTH_SHORT);
		}
		current_toast.setView(mTextView);
		current_toast.show();
	}
}
