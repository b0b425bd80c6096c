/*
 * Robolectric tests for the solve timer, its scramble settings, the saved records list and the
 * records graph. Touches go straight to the timer surface's touch listener, and Robolectric clock
 * time is spent with idle, so a solve's length is exact. Results are read back from RecordDao by
 * user and type, or seeded there with store, which mirrors the timer's save. The class-wide SAX
 * parser setting, 1 ms frames and the wait for scramble tasks keep the timer's background drawing
 * and its ticks from stalling the looper or spilling into the next test. Times are shown as
 * m:ss.cc and stored in hundredths, so 1230 ms becomes 123.
 */
package com.melratro.mofang.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.NsFactory;
import com.melratro.mofang.R;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.db.RecordDao;
import com.melratro.mofang.model.SolveRecord;
import com.melratro.mofang.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static com.melratro.mofang.TestSupport.dialog;
import static com.melratro.mofang.TestSupport.idle;
import static com.melratro.mofang.TestSupport.idleUntil;
import static com.melratro.mofang.TestSupport.nextStarted;
import static com.melratro.mofang.TestSupport.open;
import static com.melratro.mofang.TestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timer, its settings, the records and their graph. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.melratro.mofang.activity") // the timer reads the Robolectric clock
public class TimerJobsTest {
    /**
     * The expected text for 三阶 comes from the timer's own map, so the checks follow whatever that
     * map holds.
     */
    private static final String SCRAMBLE_333 = CounterActivity.scrambleInitStates.get("三阶");
    /**
     * Shared by every test in the class; each user() call takes the next suffix, so no phone
     * number is signed up twice.
     */
    private static int phone;

    private static String user() {
        // Returns the cloud object id that records are stored and queried under.
        return signUp("1390000000" + phone++, "secret1", "timer", false).getObjectId();
    }

    @BeforeClass
    public static void namespaceAwareSax() {
        // JAXP reads this property to choose the SAXParserFactory class, so every SAX parser made
        // later in this JVM comes from NsFactory; it is set once, before any test.
        System.setProperty("javax.xml.parsers.SAXParserFactory", NsFactory.class.getName());
    }

    /** Each frame pushes the clock on by its delay: kept under the timer's 10 ms tick, or the looper never idles. */
    @Before
    public void shortFrames() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    }

    /** Lets the scramble tasks end within the test, so none posts to the next one. */
    @After
    public void scrambleTasksDone() throws Exception {
        // AsyncTask's shared pool is a ThreadPoolExecutor, and an active count of zero means no
        // scramble task is still running.
        idleUntil(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
    }

    private static void touch(CounterActivity timer, int action) {
        View surface = timer.findViewById(R.id.counter_layout);
        // The listener is called directly, skipping dispatch and hit testing; all coordinates are
        // zero because only the action matters.
        shadowOf(surface).getOnTouchListener().onTouch(surface, MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Holds 400 ms, releases, lets the clock run for ms, touches to stop. */
    private static void solve(CounterActivity timer, long ms) {
        touch(timer, MotionEvent.ACTION_DOWN);
        // Holding for 400 ms arms the timer; releasingBeforeTheHoldDoesNotArm shows that 300 ms
        // does not.
        idle(400);
        touch(timer, MotionEvent.ACTION_UP);
        idle(ms);
        // After ms of clock time, a quick down and up stops the timer; the idle then lets the
        // stop, the save and any dialog run.
        touch(timer, MotionEvent.ACTION_DOWN);
        touch(timer, MotionEvent.ACTION_UP);
        idle();
    }

    /** Waits until the scramble's drawing has the given width (TNoodle's size for the puzzle). */
    private static void drawn(final CounterActivity timer, final int width) throws Exception {
        idleUntil(() -> {
            // The drawing is made in the background, so the looper keeps running until the
            // expected image is set instead of checking once.
            Drawable d = timer.scrambleImage.getDrawable();
            return d != null && d.getIntrinsicWidth() == width;
        });
        assertEquals(width, timer.scrambleImage.getDrawable().getIntrinsicWidth());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static void pick(int index) {
        dialog().getListView().performItemClick(null, index, 0);
        idle();
    }

    private static List<SolveRecord> saved(String userId, int type) {
        // Reads one user's records of one type straight from the database; the tests show them
        // newest first.
        RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
        List<SolveRecord> records = dao.queryRecords(userId, type);
        dao.close();
        return records;
    }

    /** Stores a solve as the timer's saveRecord does. */
    private static void store(String userId, int type, long createTime, long time, String scramble) {
        // Mapping used for a record: title is the user id, start time the creation order, end time
        // the solve in hundredths (0 for DNF), note the scramble, score the type.
        SolveRecord r = new SolveRecord();
        r.setTitle(userId);
        r.setStartTime(createTime);
        r.setEndTime(time);
        r.setNote(scramble);
        r.setScore(type);
        r.setCount(1);
        RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
        dao.insert(r);
        dao.close();
    }

    /**
     * End times in list order, for comparing whole arrays.
     */
    private static long[] times(List<SolveRecord> records) {
        long[] t = new long[records.size()];
        for (int i = 0; i < t.length; i++) {
            t[i] = records.get(i).getEndTime();
        }
        return t;
    }

    @Test
    public void timerScramblesTimesAndSaves() throws Exception {
        String user = user();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_entrance1).performClick();
        CounterActivity timer = open(nextStarted());
        // 130 is the drawing width for 三阶; 90 is checked later for 二阶.
        drawn(timer, 130);
        assertEquals(SCRAMBLE_333, text(timer, R.id.counter_disruption));

        solve(timer, 1230);
        // 1230 ms shows as 0:01.23 and is stored as 123; a practice solve is saved under type 1
        // straight away.
        assertEquals("0:01.23", text(timer, R.id.counter_time));
        SolveRecord practice = saved(user, 1).get(0);
        assertEquals(123, practice.getEndTime());
        assertEquals(SCRAMBLE_333, practice.getNote());

        timer.findViewById(R.id.counter_type).performClick();
        // The view with id 2 in the type dialog, then the first list entry, choose 二阶 in
        // speed-test mode, as the label below confirms.
        dialog().findViewById(2).performClick();
        pick(0);
        assertEquals("【二阶--测速模式】", text(timer, R.id.counter_type));
        drawn(timer, 90);
        assertEquals(CounterActivity.scrambleInitStates.get("二阶"), text(timer, R.id.counter_disruption));
        solve(timer, 800);
        // In speed-test mode nothing is saved until the result dialog is answered; the positive
        // button keeps 800 ms as 80 under type 0.
        assertEquals(0, saved(user, 0).size());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(80, saved(user, 0).get(0).getEndTime());
    }

    @Test
    public void speedTestPlusTwoAddsTwoSecondsAndDnfSavesZero() {
        String user = user();
        // Stores 2 under mode_key before the timer starts, which makes each solve end in the
        // result dialog used below.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "mode_key", 2);
        CounterActivity timer = Robolectric.buildActivity(CounterActivity.class).setup().get();
        solve(timer, 1000);
        // Neutral adds two seconds: 1000 ms gives 100, plus 200, so 300.
        press(DialogInterface.BUTTON_NEUTRAL);
        solve(timer, 500);
        // Negative saves a DNF as 0; records come newest first, hence {0, 300}.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Arrays.equals(new long[]{0, 300}, times(saved(user, 1))));
    }

    @Test
    public void releasingBeforeTheHoldDoesNotArm() {
        CounterActivity timer = Robolectric.buildActivity(CounterActivity.class).setup().get();
        touch(timer, MotionEvent.ACTION_DOWN);
        // 300 ms is short of the hold, so the release leaves the timer idle with its tip and zero
        // time, even a second later.
        idle(300);
        touch(timer, MotionEvent.ACTION_UP);
        idle(1000);
        assertEquals(CounterActivity.STATE_IDLE, timer.state);
        assertEquals("手指按住屏幕进入准备状态", text(timer, R.id.counter_tip));
        assertEquals("0:00.00", text(timer, R.id.counter_time));
    }

    @Test
    public void backWhileRunningStopsAndSavesThenLeaves() {
        String user = user();
        CounterActivity timer = Robolectric.buildActivity(CounterActivity.class).setup().get();
        idle(1000);
        touch(timer, MotionEvent.ACTION_DOWN);
        idle(400);
        touch(timer, MotionEvent.ACTION_UP);
        idle(500);
        // The first back while running stops and saves 500 ms as 50 instead of leaving; only the
        // second back finishes.
        timer.onBackPressed();
        assertFalse(timer.isFinishing());
        assertEquals(50, saved(user, 1).get(0).getEndTime());
        timer.onBackPressed();
        assertTrue(timer.isFinishing());
    }

    @Test
    public void notLoggedInTheSolveAsksForLogin() {
        // With no cloud user, a finished solve opens login instead of saving.
        AVUser.logOut();
        CounterActivity timer = Robolectric.buildActivity(CounterActivity.class).setup().get();
        solve(timer, 700);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void landscapeShowsTheLargeClockOnly() {
        String user = user();
        ActivityController<CounterActivity> c = Robolectric.buildActivity(CounterActivity.class).setup();
        CounterActivity timer = c.get();
        idle(600);
        Configuration land = new Configuration(timer.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(land);
        assertEquals(View.GONE, timer.disruptionView.getVisibility());
        assertEquals(View.GONE, timer.scrambleImage.getVisibility());
        // 128 sp in pixels is 128 times the scaled density.
        assertEquals(128 * timer.getResources().getDisplayMetrics().scaledDensity, timer.timeView.getTextSize(), 0.01);
        solve(timer, 900);
        assertEquals(View.GONE, timer.disruptionView.getVisibility());
        // A solve in landscape saves an empty note because no scramble is shown.
        assertEquals("", saved(user, 1).get(0).getNote());
    }

    @Test
    public void settingsHideTheScrambleAndTheTimerFollowsOnResume() throws Exception {
        ActivityController<CounterActivity> c = Robolectric.buildActivity(CounterActivity.class).setup();
        CounterActivity timer = c.get();
        shadowOf(timer).clickMenuItem(R.id.actionSetting);
        // Pausing puts the timer behind the settings screen, as when settings opens on top of it.
        c.pause();
        CounterSettingActivity settings = open(nextStarted());
        assertEquals("显示", text(settings, R.id.activity_counter_setting_showdisruption_text));
        settings.findViewById(R.id.activity_counter_setting_showdisruption_layout).performClick();
        assertEquals("隐藏", text(settings, R.id.activity_counter_setting_showdisruption_text));
        // On resume the timer reads the setting again; hiding leaves the views INVISIBLE, keeping
        // their space, unlike GONE in landscape.
        c.resume();
        assertEquals(View.INVISIBLE, timer.disruptionView.getVisibility());
        assertEquals(View.INVISIBLE, timer.scrambleImage.getVisibility());

        c.pause();
        settings.findViewById(R.id.activity_counter_setting_showdisruption_layout).performClick();
        assertEquals("显示", text(settings, R.id.activity_counter_setting_showdisruption_text));
        c.resume();
        assertEquals(View.VISIBLE, timer.disruptionView.getVisibility());
        // Shown again, the scramble text starts over at the generating message instead of the
        // earlier scramble.
        assertEquals("三阶魔方\n 正在生成打乱...", text(timer, R.id.counter_disruption));
    }

    @Test
    public void hiddenScrambleIsNeitherMadeNorSaved() {
        String user = user();
        // Set before the timer starts, so no scramble is made: the text stays empty and the solve
        // saves an empty note.
        AppPreferences.setHideDisruption(RuntimeEnvironment.getApplication(), true);
        CounterActivity timer = Robolectric.buildActivity(CounterActivity.class).setup().get();
        solve(timer, 600);
        assertEquals("", text(timer, R.id.counter_disruption));
        assertEquals("", saved(user, 1).get(0).getNote());
    }

    @Test
    public void recordsShowTheUsersSolvesUnderTheirFigures() throws Exception {
        user();
        CounterActivity timer = Robolectric.buildActivity(CounterActivity.class).setup().get();
        drawn(timer, 130);
        solve(timer, 1230);
        solve(timer, 2000);
        shadowOf(timer).clickMenuItem(R.id.actionGrade);
        RecordActivity records = open(nextStarted());

        ListView list = (ListView) records.findViewById(R.id.record_listview);
        assertEquals(3, list.getCount());
        // Header traced: 2 solves; best 123 gives 0:01.23; average (123 + 200) / 2 = 161.5 shows
        // as 0:01.61.
        assertEquals("成绩数：2    最好：0:01.23    平均：0:01.61",
                ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // Row 1 is the newest solve (2000 ms); row 2, the older one, shows its scramble in a
        // dialog when clicked.
        View newest = list.getAdapter().getView(1, null, list);
        assertEquals("0:02.00", ((TextView) newest.findViewById(R.id.item_record_record)).getText().toString());
        list.performItemClick(null, 2, 0);
        assertEquals(SCRAMBLE_333, message());
    }

    @Test
    public void headerLeavesOutDnfAndOtherUsers() {
        String user = user();
        store(user, 1, 1, 100, "R U");
        store(user, 1, 2, 0, "");
        store(user, 1, 3, 300, "F");
        // Another user's faster record must not reach this user's list or figures.
        store("someone-else", 1, 4, 50, "B");
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.record_listview);
        assertEquals(4, list.getCount());
        // Only 100 and 300 count: best 0:01.00, average 0:02.00. The DNF and the other user's 50
        // are left out, though the DNF still has a row.
        assertEquals("成绩数：2    最好：0:01.00    平均：0:02.00",
                ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // Rows run newest first (300, DNF, 100), so row 2 is the DNF; clicking a record with an
        // empty scramble gives the no-scramble message.
        View dnf = list.getAdapter().getView(2, null, list);
        assertEquals("DNF", ((TextView) dnf.findViewById(R.id.item_record_record)).getText().toString());
        list.performItemClick(null, 2, 0);
        assertEquals("本次记录没有打乱公式", message());
    }

    @Test
    public void recordsListTheNewest80() {
        String user = user();
        for (int i = 1; i <= 81; i++) {
            // 81 records with end times 10 to 810.
            store(user, 1, i, i * 10, "");
        }
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // Only 80 are kept, newest first, so the record with end time 10 drops out and 810 leads.
        assertEquals(80, records.records.size());
        assertEquals(810, records.records.get(0).getEndTime());
    }

    @Test
    public void longPressDeletesOneOnlyAfterConfirming() {
        String user = user();
        store(user, 1, 1, 100, "");
        store(user, 1, 2, 200, "");
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.record_listview);
        AdapterView.OnItemLongClickListener longPress = list.getOnItemLongClickListener();
        // The listener is called directly; position 1 is the newest record, 200.
        longPress.onItemLongClick(list, null, 1, 0);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, saved(user, 1).size());
        longPress.onItemLongClick(list, null, 1, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming deletes only the 200 record, and list and header are rebuilt: header plus one
        // row; count 1; best and average 0:01.00.
        assertTrue(Arrays.equals(new long[]{100}, times(saved(user, 1))));
        assertEquals(2, list.getCount());
        assertEquals("成绩数：1    最好：0:01.00    平均：0:01.00",
                ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    @Test
    public void clearRemovesTheTypeAfterConfirmingAndTypeCanChange() {
        String user = user();
        store(user, 1, 1, 100, "");
        store(user, 0, 2, 50, "");
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.record_listview);
        records.findViewById(R.id.record_clear).performClick();
        // Cancelling keeps the records; confirming clears type 1 only, leaving the type-0 record
        // and a list that holds just its header.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, saved(user, 1).size());
        records.findViewById(R.id.record_clear).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, saved(user, 1).size());
        assertEquals(1, list.getCount());

        records.findViewById(R.id.record_type).performClick();
        // The first type entry is 二阶, which shows the type-0 record: header plus one row.
        pick(0);
        assertEquals("【二阶】", text(records, R.id.record_type));
        assertEquals(2, list.getCount());
    }

    @Test
    public void graphDrawsTheTimesOfOneType() throws Exception {
        String user = user();
        store(user, 1, 1, 300, "");
        store(user, 1, 2, 0, "");
        store(user, 1, 3, 100, "");
        store(user, 0, 4, 50, "");
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        records.findViewById(R.id.record_graphic).performClick();
        RecordGraphicActivity graph = open(nextStarted());
        // The graph is the container's first child; the same object is read after the type change,
        // so it is updated in place rather than replaced.
        RecordGraphicActivity.LineView line = (RecordGraphicActivity.LineView)
                ((FrameLayout) graph.findViewById(R.id.record_graphic_container)).getChildAt(0);
        // The graph keeps creation order and leaves out the DNF: 300 then 100, the reverse of the
        // newest-first list.
        assertEquals(Arrays.asList(300L, 100L), line.times);

        graph.findViewById(R.id.record_graphic_type).performClick();
        pick(0);
        assertEquals("【二阶】", text(graph, R.id.record_graphic_type));
        assertEquals(Arrays.asList(50L), line.times);
    }
}
