/*
 * Robolectric tests that drive the launch screen, the main shell, the study list, feedback and
 * settings through clicks, key events and advances of the looper clock. Each test then checks what
 * the branch leaves behind: the next started activity, the latest toast or dialog, sessions and
 * stored objects. Helpers from TestSupport and ShellJobsTest open screens, read toasts and
 * dialogs, and move time. Robolectric gives each test a fresh application, so preferences and
 * sessions start unset and no test sees another's state.
 */
package com.melratro.mofang.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.GravityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.TestSupport;
import com.melratro.mofang.cloud.BroadcastManager;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.PrefsHelper;
import com.umeng.comm.core.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import static com.melratro.mofang.TestSupport.idle;
import static com.melratro.mofang.TestSupport.dialog;
import static com.melratro.mofang.TestSupport.nextStarted;
import static com.melratro.mofang.TestSupport.pull;
import static com.melratro.mofang.TestSupport.toast;
import static com.melratro.mofang.activity.ShellJobsTest.assertOpened;
import static com.melratro.mofang.activity.ShellJobsTest.find;
import static com.melratro.mofang.activity.ShellJobsTest.nav;
import static com.melratro.mofang.activity.ShellJobsTest.openMain;
import static com.melratro.mofang.activity.ShellJobsTest.study;
import static com.melratro.mofang.activity.ShellJobsTest.text;
import static com.melratro.mofang.activity.ShellJobsTest.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths the start and shell jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {
    /**
     * Application context used for preferences, system services and resources; it is fresh in
     * every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Only the very first launch opens the guide; later a tap opens Main at once, and back ends the wait. */
    @Test
    public void guideOnlyOnFirstLaunchAndTapSkipsWait() {
        // No preference exists yet in this test, so this launch is the first one and goes to the
        // guide; the launches below no longer do, so it also records that the app was opened.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertOpened(GuideActivity.class);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // A later launch starts nothing at once; Main comes only after the wait or a tap.
        assertNull(nextStarted());
        loading.findViewById(R.id.loading_layout).performClick();
        assertOpened(MainActivity.class);
        assertTrue(loading.isFinishing());
        // Five more seconds bring no second start, so the tap replaced the timed start instead of
        // adding to it.
        idle(5000);
        assertNull(nextStarted());
        loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idle(2000);
        // Back during the wait leaves the screen, and the pending start never fires afterwards.
        loading.onBackPressed();
        idle(5000);
        assertNull(nextStarted());
    }

    /** A launch drops a cloud session that has no community login with it. */
    @Test
    public void launchDropsCloudSessionWithoutCommunity() {
        // Marks the app as opened so the guide branch is skipped and only the session check acts
        // on this launch.
        PrefsHelper.putBoolean(app, "hadOpenedApp", true);
        TestSupport.signUp("13800000011", "secret1", "甲", false);
        // Ends only the community login and keeps the cloud session signed up above; the launch
        // must then drop that session too.
        CommonUtils.logout();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertNull(AVUser.getCurrentUser());
    }

    /** Offline, community and study vibrate, shake and show the red toast instead of opening. */
    @Test
    public void offlineCardsShakeWithRedToast() {
        MainActivity main = openMain();
        idle(2000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a disconnected mobile network as the active one, which the cards' network check
        // reads.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        for (View card : new View[]{main.entrance2Card, main.entrance3Card}) {
            // Reset for each card so the 30 ms read below comes from this click alone.
            ShadowVibrator.reset();
            card.performClick();
            assertEquals(30, shadowOf(app.getSystemService(android.os.Vibrator.class)).getMilliseconds());
            assertTrue(watch(card)[1] > 0);
            assertEquals("网络有点问题，请确认联网后再进入", toast());
            assertEquals(app.getResources().getColor(R.color.red),
                    ((ColorDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor());
            assertNull(nextStarted());
        }
        // Nearby is also blocked offline, but with its own shorter toast.
        nav(main, R.id.nav_nearby);
        assertEquals("网络异常", toast());
        assertNull(nextStarted());
    }

    /** Homepage, messages and the fab ask a guest to log in; after a login they open, and the header greets. */
    @Test
    public void loginGuardsAndHeaderAfterLogin() {
        MainActivity main = openMain();
        // Both items give the same toast, and each sends the guest to login separately.
        for (int item : new int[]{R.id.nav_homepage, R.id.nav_message}) {
            nav(main, item);
            assertEquals("请先登录", toast());
            assertOpened(LoginActivity.class);
        }
        main.findViewById(R.id.fab).performClick();
        assertOpened(LoginActivity.class);

        TestSupport.signUp("13800000012", "secret1", "乙", true);
        // The header is refreshed by the login broadcast, so it is sent here and the looper idles
        // to let the receiver run.
        BroadcastManager.getInstance().sendBroadcast(BroadcastManager.ACTION_LOGIN_SUCCESSFUL);
        idle();
        assertEquals("乙, 新年快乐~", text(main.getWindow().getDecorView(), R.id.nav_header_text));
        main.findViewById(R.id.fab).performClick();
        assertOpened(MessageActivity.class);
        nav(main, R.id.nav_homepage);
        // Homepage gets the community user's id as the "userId" extra.
        assertEquals(CommunityHelper.getLoginUser().id, assertOpened(HomepageActivity.class).getStringExtra("userId"));
    }

    /** The welcome dialog shows until confirmed; back closes the drawer, then exits only on a second press. */
    @Test
    public void welcomeOnceAndBackTwiceToExit() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The welcome dialog comes after a delay, and 1300 ms is enough for it to appear.
        idle(1300);
        Dialog welcome = dialog();
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1300);
        // The latest dialog is still the first one, so once it is confirmed a new Main shows none.
        assertEquals(welcome, dialog());

        // Opened without animation so the first back meets an open drawer straight away.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        back(main);
        // The back that closes the drawer shows no exit toast and does not count towards exiting.
        assertNull(toast());
        idle(500);
        // The drawer's slide moves only on draws, so the time and two frames let it close before
        // isDrawerOpen is read.
        frame(main);
        frame(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        back(main);
        // The first back with the drawer closed only warns; the second below finishes Main.
        assertEquals("请再按一次返回键退出", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /** The category menu filters by type ("其它" is every type from 6 up); a pull brings new tutorials. */
    @Test
    public void studyFilterAndPullToRefresh() {
        // One tutorial of each type from 1 to 7, created oldest to newest.
        for (int type = 1; type <= 7; type++) {
            study("教程" + type, type);
        }
        StudyActivity screen = Robolectric.buildActivity(StudyActivity.class).setup().get();
        idle(1100);
        assertEquals(7, screen.listView.getCount());
        // Traced: index 2 keeps type 2 only (1 row, 教程2); index 6 keeps types 6 and 7 (2 rows,
        // newest 教程7 first); index 0 shows all seven again, 教程7 first.
        int[] picks = {2, 6, 0};
        String[] firstNames = {"教程2", "教程7", "教程7"};
        int[] counts = {1, 2, 7};
        for (int i = 0; i < picks.length; i++) {
            screen.findViewById(R.id.rightMenu).performClick();
            dialog().getListView().performItemClick(null, picks[i], picks[i]);
            idle();
            assertEquals(counts[i], screen.listView.getCount());
            assertEquals(firstNames[i], screen.feedList.get(0).getStudyName());
            assertEquals(screen.categoryNames[picks[i]], ((TextView) screen.findViewById(R.id.rightMenu)).getText().toString());
        }
        idle(2000);
        // Added after the list loaded, so it shows only after the pull; it goes on top, and the
        // last pick (all types) makes 8 rows.
        study("新教程", 3);
        pull(screen.refreshLayout);
        assertEquals("新教程", screen.feedList.get(0).getStudyName());
        assertEquals(8, screen.listView.getCount());
    }

    /** Empty or shorter than 15 characters: the field shakes, a toast says why, nothing is sent. */
    @Test
    public void shortFeedbackIsRefused() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The second input has 14 characters, one under the limit, so it reaches the length branch
        // rather than the empty one.
        String[] inputs = {"", "这个计时器非常好用，谢谢你们"};
        String[] toasts = {"内容不能为空", "内容不能少于15个字"};
        for (int i = 0; i < inputs.length; i++) {
            feedback.feedbackInput.setText(inputs[i]);
            feedback.findViewById(R.id.feedback_submit_button).performClick();
            assertEquals(toasts[i], toast());
            assertTrue(watch(feedback.feedbackInput)[1] > 0);
        }
        // Neither refused attempt stored a Feedback object.
        assertTrue(find("Feedback").isEmpty());
    }

    /** Logging out needs a user and a confirmation: a guest sees no button, cancelling keeps the session. */
    @Test
    public void logoutNeedsUserAndConfirmation() {
        SettingActivity guest = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, guest.findViewById(R.id.setting_unregister_button).getVisibility());
        TestSupport.signUp("13800000013", "secret1", "丙", false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_unregister_button).performClick();
        // Cancels the confirmation. Both the cloud session and the community login must survive,
        // and the screen stays open.
        dialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNotNull(AVUser.getCurrentUser());
        assertTrue(CommonUtils.isLogin(settings));
        assertFalse(settings.isFinishing());
    }

    /** The screen draws once (drawer slides move on draws), then the looper runs. */
    private static void frame(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor's size, so the decor must already be laid out; createBitmap
        // throws on a zero width or height.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    private static void back(MainActivity main) {
        // Only a key-down event is sent, so the back handling checked above must act on the down
        // event that dispatchKeyEvent delivers.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
