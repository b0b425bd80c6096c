/*
 * Hands a received Bundle, tagged with an integer code, to its listener.
 */
package com.melratro.mofang.callback;

import android.os.Bundle;

public interface BundleCallback {
	void onBundleReceived(int code, Bundle data);
}
