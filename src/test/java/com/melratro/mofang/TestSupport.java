/*
 * Static helpers that the job tests use to drive Robolectric. They run the main looper, read what
 * the app started or showed (the next intent, the latest toast, the latest dialog), and prepare
 * users by calling the cloud SDK and CommunityHelper the way the app's own login does. Nearly
 * every helper ends with idle(), so callbacks posted to the main thread have run before the test
 * asserts. pull and scrollToEnd reach private listener fields by name, so they depend on those
 * field names in the support and framework classes.
 */
package com.melratro.mofang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SignUpCallback;
import com.melratro.mofang.cloud.CommunityHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the main looper, started screens, and users put into the stand-ins. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs what is due on the main looper, then lets the clock run on by the given milliseconds. */
    public static void idle(long millis) {
        // idleFor moves the shadow clock forward, so delayed posts such as a 60 s countdown fire
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the looper while background threads work, until done holds (at most about 60 s). */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // 1200 rounds of a 50 ms sleep come to about 60 s. When time runs out the loop simply ends
        // without failing, so the caller has to assert the condition again itself.
        for (int i = 0; i < 1200 && !done.call(); i++) {
            Thread.sleep(50);
            // Idling after each sleep runs whatever background threads posted back to the main
            // looper, which is usually what done is waiting for.
            idle();
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast (ToastUtil's coloured toasts carry it in their TextView), or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // When the toast's view is not a TextView, this falls back to the text that ShadowToast
        // recorded.
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** Starts the screen the app asked for with this intent, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. The class is loaded by name, and the
        // caller's declared type fixes the unchecked cast, so a mismatch only fails at the
        // caller's assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its views are ready for clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Signs a user up in the cloud stand-in through the SDK calls the app uses (username = phone),
     * leaving it logged in there and in the community, as a login does. Returns the cloud user.
     */
    public static AVUser signUp(String phone, String password, String nickname, boolean female) {
        AVUser user = new AVUser();
        user.setUsername(phone);
        user.setPassword(password);
        user.put("nickname", nickname);
        user.put("gender", female);
        // The callback does nothing. The result is read afterwards from AVUser.getCurrentUser(),
        // once idle() has run the pending work.
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        // This needs the current user that the sign-up above just set, which is why idle() runs
        // first.
        CommunityHelper.loginWithAvUser(RuntimeEnvironment.getApplication(), AVUser.getCurrentUser());
        idle();
        return AVUser.getCurrentUser();
    }

    /** The dialog shown last. */
    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A pull on a SwipeRefreshLayout: its listener hears onRefresh, then the looper runs. */
    public static void pull(SwipeRefreshLayout layout) {
        // Calls the private listener directly, because setting the layout to refreshing does not
        // notify it. This depends on the field name "mListener".
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        idle();
    }

    /** Scrolls a list to its last row and lets the scrolling stop there, then runs the looper. */
    public static void scrollToEnd(AbsListView list) {
        // Selecting the last row, then measuring and laying out at a fixed 480 by 800, positions
        // the list's rows so the last one is on screen when the scroll listener looks.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Reports the scroll as stopped to the list's own listener, read from the private field
        // mOnScrollListener.
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(list, "mOnScrollListener")
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    /** Logs a user that signed up before back in, in the cloud and in the community. */
    public static AVUser logIn(String phone, String password) {
        AVUser.logInInBackground(phone, password, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
            }
        });
        idle();
        CommunityHelper.loginWithAvUser(RuntimeEnvironment.getApplication(), AVUser.getCurrentUser());
        idle();
        return AVUser.getCurrentUser();
    }
}
