/*
 * Shared constants for timing, layout, record queries, intent keys and request codes, along with
 * screen metrics that are not final and can be reassigned at runtime.
 */
package com.melratro.mofang.scramble;

public class AppConstants {

    public static final int SHORT_DELAY = 500;

    public static final int MEDIUM_DELAY = 500;

    public static final int TIP_DELAY = 300;

    public static final int LONG_DELAY = 3000;

    public static final String DATA_DIR_NAME = "data";

    public static final String DB_NAME = "mofang_db";

    /**
     * Row cap that RecordDao's queryRecords and queryRecordsByMode put in their LIMIT clause.
     */
    public static final int HISTORY_LIMIT = 80;

    public static final int DEFAULT_PADDING = 16;

    public static final int SPAN_COUNT = 2;

    public static final String MODE_KEY = "mode_key";

    public static final int FIRST_OPTION = 1;

    public static final int SECOND_OPTION = 2;


    public static final String TYPE_INDEX_KEY = "type_index_Key";


    /**
     * Two distinct negative sentinels, kept apart so code can tell a value that was never set from
     * one that was rejected.
     */
    public static final int NO_VALUE = -1;
    public static final int INVALID_VALUE = -2;

    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;
    public static final int CODE_40 = 40;

    public static final int RESULT_CODE_129 = 129;
    public static final int RESULT_CODE_130 = 130;
    public static final int RESULT_CODE_131 = 131;

    public static final int TIMEOUT_MS = 2000;

    public static final int MAX_LINES = 30;

    /**
     * SCREEN_WIDTH, SCREEN_HEIGHT and DENSITY_SCALE are mutable statics that hold these defaults
     * until other code assigns real values.
     */
    public static int SCREEN_WIDTH = 640;

    public static int SCREEN_HEIGHT = 960;

    public static float DENSITY_SCALE = 2f;

    /**
     * Eleven puzzle labels; the first three are the same strings as ScrambleGenerator.LEVEL_NAMES.
     */
    public static final String[] CUBE_TYPE_NAMES = {"二阶", "三阶", "四阶", "五阶", "六阶", "七阶", "魔表", "五魔", "金字塔", "斜转", "SQ1"};

}
