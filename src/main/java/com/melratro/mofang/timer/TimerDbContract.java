/*
 * Names the timer database, its version, its single table and columns, and the SQL that creates
 * them; TimerDbHelper and TimerDao use these constants instead of literal strings.
 */
package com.melratro.mofang.timer;

public class TimerDbContract {

	public static final int DB_VERSION = 1;
	public static final String DB_NAME = "timer.db";

	public static final String TABLE_NAME = "timer_data";

	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_MODE = "mode";
	public static final String COLUMN_TIME = "time";
	public static final String COLUMN_DATE = "date";
	public static final String COLUMN_FORMULA = "formula";

	/**
	 * Every column except _id is TEXT, so times and dates are stored and compared as strings.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + " ( " + COLUMN_ID + " INTEGER PRIMARY KEY, "
			+ COLUMN_NAME + " TEXT ," + COLUMN_MODE + " TEXT ," + COLUMN_TIME
			+ " TEXT ," + COLUMN_DATE + " TEXT ," + COLUMN_FORMULA
			+ " TEXT);";
}
