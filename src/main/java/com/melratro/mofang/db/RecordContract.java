/*
 * Names the record table and its nine columns, and builds the CREATE TABLE statement that DBHelper
 * runs when the database is first created.
 */
package com.melratro.mofang.db;

public class RecordContract {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "mofang.db";
    public static final String TABLE_NAME = "record";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_USER_NAME = "userName";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_CREATE_TIME = "createTime";
    public static final String COLUMN_RECORD_TIME = "recordTime";
    public static final String COLUMN_DISRUPTION = "disruption";
    public static final String COLUMN_IS_FINISHED = "isFinished";
    public static final String COLUMN_MODE = "mode";

    /**
     * Column order matters because RecordDao inserts positionally, as null followed by eight
     * values. _id as INTEGER PRIMARY KEY gets a new rowid when null is inserted. LONG is not an
     * SQLite type keyword, so those columns get NUMERIC affinity, which still stores whole numbers
     * as integers.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " ( " + COLUMN_ID + " INTEGER PRIMARY KEY, " +
            COLUMN_USER_ID + " TEXT ," +
            COLUMN_USER_NAME + " TEXT ," +
            COLUMN_TYPE + " INTEGER ," +
            COLUMN_CREATE_TIME + " LONG ," +
            COLUMN_RECORD_TIME + " LONG ," +
            COLUMN_DISRUPTION + " TEXT ," +
            COLUMN_IS_FINISHED + " INTEGER ," +
            COLUMN_MODE + " INTEGER" +
            ");";
}
