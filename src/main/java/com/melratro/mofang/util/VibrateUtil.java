/*
 * Caches the system Vibrator from the first context passed and reuses it for every later call.
 */
package com.melratro.mofang.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
	private static Vibrator instance;

	public static void vibrate(Context context, int duration) {
		if (instance == null) {
			instance = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
		}
		instance.vibrate(duration);
	}

	/**
	 * The pattern gives millisecond durations that alternate off and on, starting with a wait;
	 * repeat is the index to loop from, or -1 to play once.
	 */
	public static void vibratePattern(Context context, long[] pattern, int repeat) {
		if (instance == null) {
			instance = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
		}
		instance.vibrate(pattern, repeat);
	}

}
