/*
 * Reports a finished action to its listener as a single integer code.
 */
package com.melratro.mofang.callback;

public interface ActionCallback {
	void onAction(int code);
}
