/*
 * Drives the app's entry and shell screens under Robolectric with native graphics, so bitmaps hold
 * real pixels and views get real sizes. It covers the loading screen's timed phrases, the guide
 * pager, Main's cards, drawer and menu, the study list, the web view buttons, About, Feedback and
 * Settings. Cloud rows the screens load, such as side images and Study entries, are saved first by
 * the helpers at the bottom. Each screen is then built and the main looper is idled for times that
 * match its delays. Every started intent is read back in order through nextStarted, and
 * assertOpened pops one and checks its class.
 */
package com.melratro.mofang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.TestSupport;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.model.Study;
import com.melratro.mofang.util.PrefsHelper;
import com.umeng.comm.core.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.melratro.mofang.TestSupport.idle;
import static com.melratro.mofang.TestSupport.nextStarted;
import static com.melratro.mofang.TestSupport.open;
import static com.melratro.mofang.TestSupport.dialog;
import static com.melratro.mofang.TestSupport.scrollToEnd;
import static com.melratro.mofang.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the shell screens, each driven from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellJobsTest {

    /** A later launch shows both phrases and the app name, then opens MainActivity. */
    @Test
    public void launchShowsPhrasesThenMain() {
        // Marking the app as opened before sends the loading screen to Main instead of the guide.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "hadOpenedApp", true);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Timeline: the first phrase is up by 300 ms and the second by 1888 ms, with the app name
        // visible and nothing started yet. After 2288 ms more, about 4176 ms in total, the name
        // hides and Main opens.
        idle(300);
        assertEquals("What do you want?", loading.htextView.getText().toString());
        idle(1588);
        assertEquals("I want more fun!", loading.htextView.getText().toString());
        assertEquals(View.VISIBLE, loading.appNameView.getVisibility());
        assertNull(nextStarted());
        idle(1888 + 400);
        assertEquals(View.GONE, loading.appNameView.getVisibility());
        assertOpened(MainActivity.class);
    }

    /** The first launch opens the guide; its pages swipe to the end page, whose card opens Main. */
    @Test
    public void guideEndsInMain() throws Exception {
        // Without that flag this counts as the first launch, and the loading screen starts the
        // guide.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        GuideActivity guide = open(nextStarted());
        ViewPager pager = guide.viewPager;
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("速度", ((TextView) guide.findViewById(R.id.guide_text_big)).getText().toString());
        // Each smooth swipe is idled for 500 ms so its scroll animation ends. Page 3 is the end
        // page, and its card opens Main.
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page, true);
            idle(500);
        }
        guide.findViewById(R.id.fragment_end_enter_cardview).performClick();
        // Waits 600 ms for the card's delay, after which Main is started and the guide finishes.
        idle(600);
        assertOpened(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    /** A recreated guide (rotation) keeps each page's own content. */
    @Test
    public void guidePagesSurviveRecreation() {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        controller.get().viewPager.setCurrentItem(1);
        idle();
        // Recreation stands in for a rotation. The pager's attached children are read again
        // afterwards.
        ViewPager pager = controller.recreate().get().viewPager;
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.guide_text_big)).getText().toString());
        }
        // The title list is the failure message, so a failure shows which titles the restored
        // pages held.
        assertTrue(titles.toString(), titles.contains("交流") && titles.contains("分享"));
    }

    /** Cards, drawer header with the newest side image, drawer items, menu pages, welcome dialog. */
    @Test
    public void mainOpensEverything() throws Exception {
        // Red is saved before green, and the header must show green, the newer one.
        sideImage(Color.RED);
        sideImage(Color.GREEN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits 1300 ms for the welcome dialog. Its positive button sets first_open_main.
        idle(1300);
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PrefsHelper.getBoolean(main, "first_open_main"));
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("欢迎加入爱玩魔方~\nI want more fun!", text(header, R.id.nav_header_text));
        assertEquals(Color.GREEN, shownPixel((ImageView) header.findViewById(R.id.nav_header_bg)));
        // Expects a 180 dp header converted by density, within half a pixel; at density 1.0 that
        // is 180 px.
        assertEquals(180 * main.getResources().getDisplayMetrics().density, header.getHeight(), 0.5f);
        // The header text must start at or below the avatar's bottom, so the two do not overlap.
        assertTrue(header.findViewById(R.id.nav_header_text).getTop() >= header.findViewById(R.id.nav_header_avatar).getBottom());

        main.entrance1Card.performClick();
        assertOpened(CounterActivity.class);
        main.entrance2Card.performClick();
        assertOpened(CommunityActivity.class);
        main.entrance3Card.performClick();
        // The study card passes its own width as the "width" extra.
        assertEquals(main.entrance3Card.getWidth(), assertOpened(StudyActivity.class).getIntExtra("width", -1));
        main.entrance4Card.performClick();
        assertEquals("更多功能暂未开通，敬请期待", toast());
        // Entrance 4 only shows a toast; no screen is started.
        assertNull(nextStarted());

        int[] items = {R.id.nav_nearby, R.id.nav_about, R.id.nav_feedback, R.id.nav_setting};
        Class<?>[] screens = {NearbyListActivity.class, AboutActivity.class, FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav(main, items[i]);
            assertOpened(screens[i]);
        }
        // With no user signed up in this test, favorite shows the "暂未开通" toast and also opens
        // login.
        nav(main, R.id.nav_favorite);
        assertTrue(ShadowToast.showedToast("暂未开通"));
        assertOpened(LoginActivity.class);

        int[] menu = {R.id.actionGongshi, R.id.actionWCA, R.id.actionCompetition};
        String[] urls = {"http://algdb.net/", "http://cubingchina.com/results/person", "http://m.cubecomps.com/"};
        for (int i = 0; i < menu.length; i++) {
            // Pops one started intent before each click, so the assertOpened after it reads the
            // intent this menu item starts.
            nextStarted();
            shadowOf(main).clickMenuItem(menu[i]);
            assertEquals(urls[i], assertOpened(WebViewActivity.class).getStringExtra("url"));
        }
    }

    /** The newest ten tutorials, the rest at the bottom, a tap opens the url. */
    @Test
    public void studyPagesAndOpensTutorial() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // type is i % 7 + 1, so 教程12 gets 12 % 7 + 1 = 6, which is why its title below reads
            // "类型6".
            study("教程" + i, i % 7 + 1);
        }
        MainActivity main = openMain();
        main.entrance3Card.performClick();
        StudyActivity studyScreen = open(nextStarted());
        // Waits 1100 ms for the list's first query.
        idle(1100);
        AbsListView list = studyScreen.listView;
        // The first page holds the 10 newest, 教程12 down to 教程3; scrolling to the end adds 教程2 and
        // 教程1.
        assertEquals(10, list.getCount());
        assertEquals("教程12", studyScreen.feedList.get(0).getStudyName());
        assertEquals("教程3", studyScreen.feedList.get(9).getStudyName());
        scrollToEnd(list);
        assertEquals(12, list.getCount());
        assertEquals("教程1", studyScreen.feedList.get(11).getStudyName());
        // Scrolls back to the top and idles briefly so row 0's view is laid out before it is
        // clicked.
        list.setSelection(0);
        idle(100);
        list.getChildAt(0).findViewById(R.id.card).performClick();
        Intent web = assertOpened(WebViewActivity.class);
        assertEquals("类型6", web.getStringExtra("title"));
        assertEquals("http://study/教程12", web.getStringExtra("url"));
    }

    /** The page loads under its title; back, forward, reload and close. */
    @Test
    public void webPageMenu() throws Exception {
        MainActivity main = openMain();
        shadowOf(main).clickMenuItem(R.id.actionGongshi);
        WebViewActivity web = open(nextStarted());
        assertEquals("高级公式", web.getSupportActionBar().getTitle().toString());
        assertEquals("http://algdb.net/", shadowOf(web.webView).getLastLoadedUrl());
        // The shadow web view has no history until entries are pushed. The test then counts
        // exactly one call each to go back, go forward and reload.
        shadowOf(web.webView).pushEntryToHistory("http://algdb.net/");
        shadowOf(web.webView).pushEntryToHistory("http://algdb.net/pll");
        web.findViewById(R.id.webview_menu_left).performClick();
        web.findViewById(R.id.webview_menu_right).performClick();
        web.findViewById(R.id.webview_menu_refresh).performClick();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertEquals(1, shadowOf(web.webView).getGoForwardInvocations());
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());
        web.findViewById(R.id.webview_menu_close).performClick();
        assertTrue(web.isFinishing());
    }

    /** The version, the logo fading in, the thanks snackbar. */
    @Test
    public void aboutShowsVersionAndThanks() throws Exception {
        MainActivity main = openMain();
        nav(main, R.id.nav_about);
        AboutActivity about = open(nextStarted());
        assertEquals("V1.0.0", text(about.getWindow().getDecorView(), R.id.about_version));
        // watch steps the looper one task at a time. A lowest alpha under 0.5 shows the logo
        // starts faded, and after 600 ms it is fully opaque.
        assertTrue(watch(about.logoImage)[0] < 0.5f);
        idle(600);
        assertEquals(1f, about.logoImage.getAlpha(), 0f);
        about.findViewById(R.id.about_thanks).performClick();
        idle();
        assertEquals("感谢广大魔友的支持\n感谢开源社区的帮助",
                text(about.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
    }

    /** Fifteen characters are saved as a cloud Feedback from the user, and the field clears. */
    @Test
    public void feedbackIsSaved() throws Exception {
        // The signed-up user becomes the feedback's sender, so senderId must equal this object id.
        AVUser me = TestSupport.signUp("13800000001", "secret1", "小明", false);
        nav(openMain(), R.id.nav_feedback);
        FeedbackActivity feedback = open(nextStarted());
        feedback.feedbackInput.setText("这个计时器非常好用，谢谢你们！");
        feedback.findViewById(R.id.feedback_submit_button).performClick();
        idle();
        List<AVObject> saved = find("Feedback");
        assertEquals(1, saved.size());
        assertEquals("这个计时器非常好用，谢谢你们！", saved.get(0).getString("content"));
        assertEquals(me.getObjectId(), saved.get(0).getString("senderId"));
        // After a successful submit the input field is cleared.
        assertEquals("", feedback.feedbackInput.getText().toString());
        assertEquals("提交成功，感谢您的反馈~", toast());
    }

    /** From Main greeting the user: clear the cache, pick a theme (Main recreates itself in it), log out. */
    @Test
    public void settingsThemeAndLogout() throws Exception {
        TestSupport.signUp("13800000002", "secret2", "小红", true);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        assertEquals("小红, 新年快乐~", text(main.getWindow().getDecorView(), R.id.nav_header_text));
        nav(main, R.id.nav_setting);
        SettingActivity settings = open(nextStarted());
        settings.findViewById(R.id.setting_clearcache_button).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.setting_theme_button).performClick();
        idle();
        // The theme picker is a DialogFragment tagged "theme". List item 2 picks Red.
        Dialog themes = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("theme")).getDialog();
        ((AlertDialog) themes).getListView().performItemClick(null, 2, 2);
        // Waits 600 ms while Main recreates itself. mainController.get() then returns a new
        // instance whose colorPrimary resolves to red_primary.
        idle(600);
        assertEquals("Red", AppPreferences.getTheme(settings));
        assertNotSame(main, mainController.get());
        TypedValue primary = new TypedValue();
        mainController.get().getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(settings.getResources().getColor(R.color.red_primary), primary.data);

        // The confirmed logout clears both the cloud current user and the community login, then
        // finishes the settings screen.
        settings.findViewById(R.id.setting_unregister_button).performClick();
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(AVUser.getCurrentUser());
        assertFalse(CommonUtils.isLogin(settings));
        assertTrue(settings.isFinishing());
    }

    static MainActivity openMain() {
        // Presets first_open_main so Main skips its welcome dialog. mainOpensEverything builds
        // Main without this to test that dialog.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "first_open_main", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fires a drawer item straight through the menu, without opening the drawer.
     */
    static void nav(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    static Intent assertOpened(Class<?> screen) {
        // When nothing was started, nextStarted yields null and the next line throws
        // NullPointerException, which fails the test.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void study(String name, int type) {
        Study study = new Study();
        study.setStudyName(name);
        study.setType(type);
        study.setTypeName("类型" + type);
        study.setUrl("http://study/" + name);
        study.setMediaType("text");
        study.saveInBackground();
    }

    /**
     * Runs the next main-looper tasks one at a time (an idle runs animations to their end at
     * once); the lowest alpha and the widest sideways shift the view showed meanwhile.
     */
    static float[] watch(View view) {
        // seen[0] tracks the lowest alpha and seen[1] the widest absolute translationX, starting
        // from the view's current values.
        float[] seen = {view.getAlpha(), Math.abs(view.getTranslationX())};
        // Steps at most 100 tasks, whether or not the animation has ended by then.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            seen[0] = Math.min(seen[0], view.getAlpha());
            seen[1] = Math.max(seen[1], Math.abs(view.getTranslationX()));
        }
        return seen;
    }

    static List<AVObject> find(String className) {
        final List<AVObject> found = new ArrayList<>();
        // The callback runs during the idle below, so found is filled before it is returned.
        new AVQuery<AVObject>(className).findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    /** Saves a one-colour picture as the cloud's next "SideImage". */
    private static void sideImage(int color) throws Exception {
        // An 8×8 bitmap of one colour, so any pixel tells which image is shown. The file is named
        // after the colour's int value.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), color + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final AVFile file = AVFile.withAbsoluteLocalPath(png.getName(), png.getPath());
        // The SideImage row is created only in the upload callback, pointing at the uploaded file.
        // The idle below lets both saves finish.
        file.saveInBackground(new com.avos.avoscloud.SaveCallback() {
            @Override
            public void done(AVException e) {
                AVObject image = new AVObject("SideImage");
                image.put("url", file);
                image.saveInBackground();
            }
        });
        idle();
    }

    /** Waits for the image loader's worker to hand the picture to the view; its first pixel. */
    private static int shownPixel(ImageView view) throws InterruptedException {
        // Polls up to 200 times at 20 ms, about four seconds, because the image loader delivers
        // the drawable from a worker thread.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // Because each side image is filled with a single colour, pixel (0,0) shows which image
        // the header displays.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
