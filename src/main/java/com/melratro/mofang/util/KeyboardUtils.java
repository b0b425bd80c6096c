/*
 * Groups soft-keyboard calls with view animations. Every named animation wrapper funnels into
 * fadeIn, fadeOut, a pop, a shake or an expand, and each of those ends in play. Each first cancels
 * the view's running property animation and sets its start state. The wrappers differ only in
 * defaults: 300 ms for delayed fades and animateOut, 500 ms for the one-argument fadeOut.
 */
package com.melratro.mofang.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.CycleInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.melratro.mofang.activity.MainActivity;
import com.melratro.mofang.callback.ActionCallback;

/**
 * Keyboard and view-animation helpers. Each animation reports 23 to its callback when it ends.
 * Fades in end visible, fades out end gone; a newer animation on a view replaces the running one.
 */
public class KeyboardUtils {
    private static final int ANIMATION_END = 23;

    public static void hideKeyboard(Context context, View view) {
        CommonUtil.hideKeyboard(context, view);
    }

    public static void hideKeyboard(View view) {
        hideKeyboard(view.getContext(), view);
    }

    public static void hideSoftInput(View view, ActionCallback cb) {
        hideKeyboard(view);
    }

    public static void hide(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hide(View view, ActionCallback cb) {
        hideKeyboard(view);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first because the input method shows for the focused view; SHOW_IMPLICIT is
        // only an implicit request.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void animateView(View view, int ms) {
        fadeIn(view, 0, ms, null);
    }

    public static void animateView(View view, int ms, ActionCallback cb) {
        fadeIn(view, 0, ms, cb);
    }

    public static void animateIn(View view, int ms) {
        fadeIn(view, 0, ms, null);
    }

    public static void animateInDelayed(View view, int delay, ActionCallback cb) {
        fadeIn(view, delay, 300, cb);
    }

    public static void showAnimated(View view, int ms, ActionCallback cb) {
        fadeIn(view, 0, ms, cb);
    }

    public static void showDelayed(View view, int delay) {
        fadeIn(view, delay, 300, null);
    }

    public static void hideAnimated(View view, int ms, ActionCallback cb) {
        fadeOut(view, ms, cb);
    }

    public static void animateOut(View view, ActionCallback cb) {
        fadeOut(view, 300, cb);
    }

    public static void animateOut(Context context, View view) {
        fadeOut(view, 300, null);
    }

    public static void fadeOut(View view) {
        fadeOut(view, 500, null);
    }

    /**
     * A short pop: the view grows by a fifth and back.
     */
    public static void animateView(View view, ActionCallback cb) {
        view.animate().cancel();
        // CycleInterpolator(0.5) maps time t to sin(πt), rising from 0 to 1 and back, so scale
        // reaches 1.2 at the midpoint and returns to 1 after 300 ms.
        play(view, view.animate().scaleX(1.2f).scaleY(1.2f), new CycleInterpolator(0.5f), 0, 300, View.VISIBLE, cb);
    }

    public static void highlight(Context context, View view) {
        animateView(view, null);
    }

    /**
     * A sideways shake that ends where it began.
     */
    public static void shake(View view, ActionCallback cb) {
        view.animate().cancel();
        // The view is reset first so the swing is centred on rest even after an interrupted shake.
        view.setTranslationX(0f);
        float shift = 10 * view.getResources().getDisplayMetrics().density;
        // CycleInterpolator(4) gives sin(8πt): four full swings between +shift and -shift, ending
        // at 0. At density 3 the shift is 30 px.
        play(view, view.animate().translationX(shift), new CycleInterpolator(4), 0, 500, View.VISIBLE, cb);
    }

    public static void shake(Context context, View view) {
        shake(view, null);
    }

    public static void shakeView(Context context, View view) {
        shake(view, null);
    }

    /**
     * Grows the card-sized view by MainActivity.animScaleX/Y over ms, so it covers the screen.
     */
    public static void expandToScreen(View view, int ms, ActionCallback cb) {
        view.animate().cancel();
        // The view is made visible before scaling so a gone card can expand. The scale stays
        // afterward, because endVisibility is VISIBLE and nothing resets it.
        view.setVisibility(View.VISIBLE);
        play(view, view.animate().scaleX(MainActivity.animScaleX).scaleY(MainActivity.animScaleY), null, 0, ms, View.VISIBLE, cb);
    }

    private static void fadeIn(View view, int delay, int ms, ActionCallback cb) {
        view.animate().cancel();
        // Starting from fully transparent makes the fade run its whole course even when the view
        // was already visible.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        play(view, view.animate().alpha(1f), null, delay, ms, View.VISIBLE, cb);
    }

    private static void fadeOut(View view, int ms, ActionCallback cb) {
        view.animate().cancel();
        play(view, view.animate().alpha(0f), null, 0, ms, View.GONE, cb);
    }

    private static void play(final View view, ViewPropertyAnimator animator, TimeInterpolator interpolator,
                             int delay, int ms, final int endVisibility, final ActionCallback cb) {
        // ViewPropertyAnimator keeps interpolator, start delay and duration for later animations
        // on the same view, so all three are set every time. Otherwise a shake's CycleInterpolator
        // or a fade's delay would carry into the next animation.
        animator.setInterpolator(interpolator).setStartDelay(delay).setDuration(ms)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener also persists on the view's animator, so it is cleared
                        // here; otherwise it could fire again for a later animation started
                        // without one.
                        view.animate().setListener(null);
                        if (endVisibility != View.VISIBLE) {
                            view.setVisibility(endVisibility);
                            // A faded-out view is hidden and its alpha restored to 1, so a later
                            // plain setVisibility(VISIBLE) shows it instead of leaving it
                            // transparent.
                            view.setAlpha(1f);
                        }
                        if (cb != null) {
                            cb.onAction(ANIMATION_END);
                        }
                    }
                });
    }
}
