/*
 * Posted task that runs KeyboardUtils.animateView on AboutActivity's logoImage through the
 * three-argument overload.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class ShowAboutLogoRunnable implements Runnable {
	final AboutActivity aboutActivity;

	ShowAboutLogoRunnable(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void run() {
		// Animates the logo over 500 ms with no completion callback.
		KeyboardUtils.animateView(aboutActivity.logoImage, 500, null);
	}
}
