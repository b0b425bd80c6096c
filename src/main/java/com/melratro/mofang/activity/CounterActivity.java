/*
 * Runs a cube-solving stopwatch driven by touches on the counter layout, and shows a random
 * scramble with its drawing for the chosen puzzle type. onTouch moves an int state from idle to
 * ready to armed to running. A press schedules prepareRunnable after PREPARE_DELAY_MS, a release
 * while armed starts timingRunnable, and the next press stops it and either saves a SolveRecord or
 * shows a result dialog. Scrambles come from per-type ScrambleCacher objects through a
 * ScrambleTask that fills in the text first and the image later. The landscape and hideDisruption
 * flags decide whether each step shows, hides or regenerates the scramble.
 */
package com.melratro.mofang.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.PictureDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.db.RecordDao;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.model.SolveRecord;
import com.melratro.mofang.dialog.ChoiceDialog;
import com.melratro.mofang.dialog.DialogHelper;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.DeviceUtils;
import com.melratro.mofang.util.KeyboardUtils;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.PrefsHelper;
import com.melratro.mofang.util.VibrateUtil;
import com.melratro.mofang.view.SizeAdjustingTextView;
import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.scrambles.Puzzle;
import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.scrambles.PuzzlePlugins;
import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.scrambles.ScrambleCacher;
import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.svglite.Svg;
import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils.BadLazyClassDescriptionException;
import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils.LazyInstantiator;
import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils.LazyInstantiatorException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 计时器
 */
public class CounterActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * 初始状态--> 准备状态 --> 计时状态--> 暂停状态 --> 结束状态
     */
    public static final int STATE_IDLE = 17;
    public static final int STATE_READY = 18;
    /**
     * The only assignment of STATE_ARMED is in enterArmedState, and a finger release in this state
     * is what starts the clock.
     */
    public static final int STATE_ARMED = 19;
    public static final int STATE_RUNNING = 20;
    public static final int STATE_FINISHED = 21;

    /**
     * Milliseconds a finger must stay down before the pending prepareRunnable runs; a release
     * sooner still finds STATE_READY and cancels the preparation.
     */
    public static final int PREPARE_DELAY_MS = 400;
    public static final String LOG_TAG = "Counter";

    /**
     * Indexed by typeIndex, and createPuzzle uses the same index into puzzleNames, so entry i here
     * must label the i-th scrambler name in sorted order; the default typeIndex 1 labels "三阶".
     */
    public static final String[] TYPE_NAMES = {"二阶", "三阶", "四阶", "五阶", "六阶", "七阶", "魔表",
            "五魔", "金字塔", "斜转", "SQ1"};

    /**
     * Initial-state strings keyed by the TYPE_NAMES labels, read only when getScrambleCacher first
     * builds a cacher for a type.
     */
    public static HashMap<String, String> scrambleInitStates = new ScrambleTypeMap();

    private Puzzle puzzle;
    private ScrambleCacher scrambleCacher;
    private ScrambleTask scrambleTask;

    /**
     * Current step of the touch cycle; only startPrepare, cancelPrepare, enterArmedState,
     * startTimer and stopTimer assign it.
     */
    int state = STATE_IDLE;
    TextView timeView;
    TextView tipView;
    SizeAdjustingTextView disruptionView;
    ImageView scrambleImage;
    private TextView typeView;
    long startTime = 0;
    /**
     * stopTimer saves elapsedTime as it stands, not endTime minus startTime.
     */
    long elapsedTime = 0;
    private long endTime = 0;
    /**
     * Captured in startTimer so the saved record notes the scramble actually solved, even though a
     * new one is generated during the solve.
     */
    private String disruptionText = "";

    /**
     * Filled once by the static block; the TreeMap sorts scrambler names, which gives puzzleNames
     * a fixed index order.
     */
    private static SortedMap<String, LazyInstantiator<Puzzle>> puzzleClasses;
    private static ArrayList<String> puzzleNames;

    int typeIndex = 1;
    private boolean firstResume = true;
    private RecordDao recordStorage;
    boolean hideDisruption = false;
    /**
     * One cacher per TYPE_NAMES label, created lazily by getScrambleCacher and reused for every
     * later scramble of that type.
     */
    Map<String, ScrambleCacher> scrambleCachers = new HashMap<String, ScrambleCacher>();
    private CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    Handler handler = new Handler();
    private Runnable timingRunnable = new TimingRunnable(this);
    /**
     * startPrepare posts prepareRunnable on this handler and cancelPrepare removes it, so a short
     * press never reaches the armed state.
     */
    private Handler prepareHandler = new Handler();
    private Runnable prepareRunnable = new PrepareRunnable(this);

    static {
        try {
            // If loading fails, both static fields stay null and the error is only logged.
            puzzleClasses = new TreeMap<String, LazyInstantiator<Puzzle>>(
                    PuzzlePlugins.getScramblers());
            puzzleNames = new ArrayList<String>(puzzleClasses.keySet());
        } catch (IOException e) {
            Log.wtf(LOG_TAG, e);
        } catch (BadLazyClassDescriptionException e) {
            Log.wtf(LOG_TAG, e);
        }
    }

    private boolean landscape = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.logError("onConfigurationChanged" + newConfig.orientation);

        // Landscape hides the scramble text and image and enlarges the clock to 128sp; portrait
        // restores them according to hideDisruption at 88sp. The landscape flag also stops
        // maybeCreatePuzzle from generating scrambles.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            disruptionView.setVisibility(View.GONE);
            scrambleImage.setVisibility(View.GONE);
            timeView.setTextSize(128);
        } else {
            landscape = false;
            disruptionView.setVisibility(hideDisruption ? View.INVISIBLE : View.VISIBLE);
            scrambleImage.setVisibility(hideDisruption ? View.INVISIBLE : View.VISIBLE);
            timeView.setTextSize(88);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_counter;
    }

    @Override
    protected void initViews() {
        recordStorage = new RecordDao(this);
        // Cached copy of the preference; refreshDisruptionVisibility compares against it on later
        // resumes.
        hideDisruption = AppPreferences.isHideDisruption(context);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbarTitle("");

        typeView = (TextView) findViewById(R.id.counter_type);
        typeView.setOnClickListener(this);
        updateTypeText();
        findViewById(R.id.counter_layout).setOnTouchListener(this);
        disruptionView = (SizeAdjustingTextView) findViewById(R.id.counter_disruption);
        timeView = (TextView) findViewById(R.id.counter_time);
        tipView = (TextView) findViewById(R.id.counter_tip);
        scrambleImage = (ImageView) findViewById(R.id.counter_image);

        new Handler().postDelayed(new ShowCounterViewsRunnable(this), 500);

        // Generates the first scramble for the default type unless the scramble is hidden or the
        // screen is in landscape.
        maybeCreatePuzzle();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume directly follows creation, when the flag was just read; later resumes,
        // such as a return from the settings screen, re-check the preference.
        if (firstResume) {
            firstResume = false;
        } else {
            refreshDisruptionVisibility();
        }
    }

    private void refreshDisruptionVisibility() {
        // Acts only when the stored preference differs from the cached flag. Unhiding also
        // generates a scramble, because none are made while it is hidden.
        if (hideDisruption != AppPreferences.isHideDisruption(context)) {
            hideDisruption = AppPreferences.isHideDisruption(context);
            if (!hideDisruption) {
                disruptionView.setVisibility(View.VISIBLE);
                scrambleImage.setVisibility(View.VISIBLE);
                maybeCreatePuzzle();
            } else {
                disruptionView.setVisibility(View.INVISIBLE);
                scrambleImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views inflated during creation use
        // it. FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible, so a long
        // solve is not cut off by the screen timeout.
        applyTheme(this,"Green");
        super.onCreate(savedInstanceState);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.counter_type:
                // Opens with the current typeIndex preselected; ScrambleSelectListener receives
                // the choice.
                new ChoiceDialog(context,
                        CommonUtil.toList(TYPE_NAMES),
                        "请选择魔方种类", typeIndex, new ScrambleSelectListener(this),
                        true);
                break;
        }
    }

    public void updateTypeText() {
        // Example: typeIndex 1 with mode_key unset (default 1) gives "【三阶--练习模式】"; any mode other
        // than 1 shows the speed-test label.
        typeView.setText("【" + TYPE_NAMES[typeIndex]
                + "--"
                + (PrefsHelper.getInt(context, "mode_key", 1) == 1 ? "练习模式"
                : "测速模式") + "】");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes ACTION_DOWN, which Android requires for this view to also
        // receive the ACTION_UP. Presses in READY or ARMED do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (state) {
                    case STATE_IDLE:
                        startPrepare();
                        break;
                    case STATE_RUNNING:
                        stopTimer();
                        break;
                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: a release 300 ms after the press, before the 400 ms delay has run
                // prepareRunnable, still sees STATE_READY, so cancelPrepare runs and removes the
                // pending runnable.
                if (state == STATE_ARMED) {
                    startTimer();
                } else if (state == STATE_READY) {
                    try {
                        cancelPrepare();
                    } catch (Exception e) {
                    }
                }
                break;
        }
        return true;
    }

    private void startPrepare() {
        // Locks the current orientation for the solve so turning the device cannot trigger
        // onConfigurationChanged mid-timing; cancelPrepare and stopTimer restore sensor-driven
        // rotation.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        state = STATE_READY;
        tipView.setText("准备状态");
        tipView.setTextColor(getResources().getColor(R.color.red_bg));
        prepareHandler.postDelayed(prepareRunnable, PREPARE_DELAY_MS);
    }

    private void cancelPrepare() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        state = STATE_IDLE;
        tipView.setText("手指按住屏幕进入准备状态");
        // The text is shown again only where it would normally be visible; the image is not hidden
        // in READY, so it is left alone.
        if (!hideDisruption && !landscape) {
            disruptionView.setVisibility(View.VISIBLE);
        }

        toolbar.setVisibility(View.VISIBLE);
        tipView.setTextColor(getResources().getColor(R.color.white_bg));
        prepareHandler.removeCallbacks(prepareRunnable);
    }

    final void enterArmedState() {
        // A 30 ms vibration signals that lifting the finger will now start the clock.
        VibrateUtil.vibrate(context, 30);
        state = STATE_ARMED;
        timeView.setText("0:00.00");
        KeyboardUtils.hideSoftInput(timeView, null);

        tipView.setText("放开手指即开始计时");
        if (!hideDisruption && !landscape) {
            disruptionView.setVisibility(View.INVISIBLE);
            scrambleImage.setVisibility(View.INVISIBLE);
        }
        toolbar.setVisibility(View.INVISIBLE);
        timeView.setTextColor(getResources().getColor(R.color.blue_bg));
        tipView.setTextColor(getResources().getColor(R.color.white_bg));
    }

    private void startTimer() {
        if (!hideDisruption && !landscape) {
            // Read before maybeCreatePuzzle below replaces the text with the next scramble; if the
            // scramble is hidden or the screen is in landscape, the note is empty.
            disruptionText = disruptionView.getText().toString();
        } else {
            disruptionText = "";
        }
        timeView.setTextColor(getResources().getColor(R.color.white));
        tipView.setText("再次按下手指即可停止计时");
        tipView.setTextColor(getResources().getColor(R.color.white_bg));
        // From here until the next touch down the clock is running. onTouch and onBackPressed both
        // stop the timer when they see this state.
        state = STATE_RUNNING;

        // The next scramble is generated while the clock runs, so it is ready when the solve ends.
        maybeCreatePuzzle();
        startTime = System.currentTimeMillis();
        // The first timing tick is posted 10 ms after startTime is taken.
        handler.postDelayed(timingRunnable, 10);
    }

    private void stopTimer() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        state = STATE_IDLE;
        endTime = System.currentTimeMillis();
        // Removing the timing callbacks freezes the display at the last value shown, which the
        // speed-test dialog below quotes.
        handler.removeCallbacks(timingRunnable);

        if (!hideDisruption && !landscape) {
            disruptionView.setVisibility(View.VISIBLE);
            scrambleImage.setVisibility(View.VISIBLE);
        }

        toolbar.setVisibility(View.VISIBLE);
        tipView.setText("手指按住屏幕进入准备状态");
        tipView.setTextColor(getResources().getColor(R.color.white));

        // mode_key defaults to 1. Only mode 2 hands the result to the dialog listener, so mode 1
        // and any other value are saved at once.
        int currentMode = PrefsHelper.getInt(context, "mode_key", 1);
        // 非测速模式直接保存成绩
        if (currentMode != 2) {
            saveRecord(elapsedTime, currentMode);
        } else {
            // 对成绩进行评判
            DialogHelper.getInstance().showDialog(context,
                    "本次成绩：" + TYPE_NAMES[typeIndex] + " " + timeView.getText().toString(),
                    new SolveTimeSelectListener(this, currentMode));
        }
    }

    /**
     * Only a logged-in user gets a row. The title holds the user id, the subtitle the username,
     * startTime the save moment, endTime the solve duration, note the scramble, score the
     * typeIndex and count the mode.
     */
    void saveRecord(long time, int currentMode) {
        AVUser currentUser = AVUser.getCurrentUser();
        if (CloudService.checkLoggedIn(context)) {
            SolveRecord record = new SolveRecord();
            record.setTitle(currentUser.getObjectId());
            record.setSubtitle(currentUser.getUsername());
            record.setStartTime(System.currentTimeMillis());
            record.setEndTime(time);
            record.setNote(disruptionText);
            // Rank is 1 for a positive duration and 0 for zero or a negative value.
            record.setRank(time > 0 ? 1 : 0);
            record.setScore(typeIndex);
            record.setCount(currentMode);
            recordStorage.insert(record);
        }
    }

    void showTime(long time) {
        timeView.setText(CommonUtil.formatTime(time));
    }

    /**
     * 生成魔方
     */
    final void maybeCreatePuzzle() {
        // A scramble is generated only where it can be seen; otherwise the puzzle and the text
        // stay as they are.
        if (!hideDisruption && !landscape) {
            createPuzzle();
        }
    }

    @Override
    public void onBackPressed() {
        // Back while timing stops the clock, which also records or rates the solve, instead of
        // leaving.
        if (state == STATE_RUNNING) {
            stopTimer();
        } else {
            finish();
            overridePendingTransition(R.anim.static_animation, R.anim.slide_out_bottom);
        }
    }

    @Override
    protected void onDestroy() {
        if (recordStorage != null) {
            recordStorage.close();
            recordStorage = null;
        }

        // Clean up the scramble caches on a background thread.
        new Thread(new ScrambleCacheCleaner(this)).start();

        super.onDestroy();
    }

    private void createPuzzle() {
        // typeIndex selects the sorted scrambler name, and cachedInstance reuses the instance. On
        // failure, puzzle keeps its previous value and generation still runs with it.
        LazyInstantiator<Puzzle> li = puzzleClasses
                .get(puzzleNames.get(typeIndex));
        try {
            puzzle = li.cachedInstance();
        } catch (LazyInstantiatorException e) {
            Log.wtf(LOG_TAG, e);
        }
        generateScrambleAsync();
    }

    private void generateScrambleAsync() {
        // Placeholder text stays until the task publishes the scramble.
        disruptionView.setText(TYPE_NAMES[typeIndex] + "魔方\n 正在生成打乱...");

        cancelScrambleTask();
        scrambleTask = new ScrambleTask();
        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        scrambleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, puzzle);
    }

    private void cancelScrambleTask() {
        if (scrambleTask != null) {
            // Only a RUNNING task is cancelled, with interruption, and its onCancelled then runs
            // instead of onPostExecute; a task in any other status is left alone and replaced by
            // the caller.
            if (scrambleTask.getStatus() == AsyncTask.Status.RUNNING) {
                scrambleTask.cancel(true);
                scrambleTask = null;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.counter, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            case R.id.actionGrade:
                // The records screen opens only for a logged-in user, but the item counts as
                // handled either way.
                if (CloudService.checkLoggedIn(context)) {
                    Navigator.openRecord(context);
                }
                handled = true;
                break;
            case R.id.actionSetting:
                Navigator.openCounterSettings(context);
                handled = true;
                break;
        }

        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * 打乱方程
     */
    private ScrambleCacher getScrambleCacher() {
        // The cacher is keyed by label and built with the puzzle current at that moment, then
        // reused.
        scrambleCacher = scrambleCachers.get(TYPE_NAMES[typeIndex]);
        if (scrambleCacher == null) {
            String initState = scrambleInitStates.get(TYPE_NAMES[typeIndex]);
            // A null or empty initial state becomes "" before the cacher is built.
            if (TextUtils.isEmpty(initState)) {
                initState = "";
            }
            scrambleCacher = new ScrambleCacher(getApplicationContext(),
                    puzzle, 3, false, initState);
            scrambleCachers.put(TYPE_NAMES[typeIndex], scrambleCacher);
        }
        return scrambleCacher;
    }

    private class ScrambleTask extends AsyncTask<Puzzle, String, ScrambleResult> {
        private Exception error;
        // Taken on the UI thread, for the type and puzzle of this task; the map is not shared.
        private final ScrambleCacher cacher = getScrambleCacher();
        // This is run in a background thread.
        @Override
        protected ScrambleResult doInBackground(Puzzle... ps) {
            // Any exception is stored in error and the task returns null; both UI-thread callbacks
            // check error first.
            ScrambleResult sr = null;
            try {
                assert ps.length == 1;
                Puzzle p = ps[0];

                long t1 = System.currentTimeMillis();
                String s = cacher.newScramble();
                // Publishing before drawing lets the text appear while the image is still being
                // rendered.
                publishProgress(s);
                long t2 = System.currentTimeMillis();
                Log.i(LOG_TAG, TYPE_NAMES[typeIndex] + " generateScramble takes " + (t2 - t1) + "Ms");
                Svg svg = p.drawScramble(s, null);
                long t3 = System.currentTimeMillis();
                Log.i(LOG_TAG, TYPE_NAMES[typeIndex] + " drawScramble takes " + (t3 - t2) + "Ms");
                sr = new ScrambleResult(s, svg);
            } catch (Exception e) {
                error = e;
            }

            return sr;
        }

        private void logError() {
            Log.w(LOG_TAG, error);
        }

        @Override
        protected void onCancelled(ScrambleResult result) {
            if (error != null) {
                logError();
            }
        }

        @Override
        protected void onProgressUpdate(String... s) {
            disruptionView.setText(s[0]);
        }

        @Override
        protected void onPostExecute(ScrambleResult result) {
            if (error != null) {
                logError();
            } else {
                String scramble = result.scramble;
                Svg svg = result.svg;

                svg.getSize();
                try {
                    // The tnoodle Svg is serialized and reparsed with AndroidSVG to get a Picture
                    // that Android can draw.
                    com.caverock.androidsvg.SVG androidSvg = com.caverock.androidsvg.SVG.getFromString(svg.toString());
                    PictureDrawable pictureDrawable = new PictureDrawable(androidSvg.renderToPicture());
                    // A PictureDrawable is drawn through Canvas.drawPicture, which
                    // hardware-accelerated canvases do not support on older Android versions, so
                    // the view uses a software layer.
                    scrambleImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    scrambleImage.setImageDrawable(pictureDrawable);
                    //设置控件大小
                    ViewGroup.LayoutParams p = scrambleImage.getLayoutParams();
                    p.width = DeviceUtils.getScreenWidth(context);
                    // The height is 150 dp converted to pixels; for example, a density of 3.0
                    // gives 450 px.
                    p.height = (int) (150 * DeviceUtils.getDensity(context));
                    scrambleImage.setLayoutParams(p);
                } catch (com.caverock.androidsvg.SVGParseException e) {
                    Log.wtf(LOG_TAG, e);
                }
            }
        }
    }

    /**
     * Carries the scramble text and its drawing together from doInBackground to onPostExecute.
     */
    private class ScrambleResult {

        String scramble;
        Svg svg;

        public ScrambleResult(String s, Svg svg) {
            scramble = s;
            this.svg = svg;
        }
    }
}
