/*
 * Returns a Bundle result to the caller together with an integer status code.
 */
package com.melratro.mofang.callback;

import android.os.Bundle;

public interface BundleResultCallback {
	void onBundleResult(int code, Bundle result);
}
