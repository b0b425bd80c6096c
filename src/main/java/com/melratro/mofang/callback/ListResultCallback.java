/*
 * Returns a list of untyped result objects together with an integer status code.
 */
package com.melratro.mofang.callback;

import java.util.List;

public interface ListResultCallback {
	void onListResult(int code, List<Object> results);
}
