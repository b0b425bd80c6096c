/*
 * Stores timer results in a local SQLite table. One shared TimerDao owns a TimerDbHelper: insert
 * writes one TimerRecord, loadAll reads every row back into TimerRecord objects, and deleteByDate
 * removes rows by their date string. Each method opens the database through the helper and closes
 * it before returning, so no connection is held between calls.
 */
package com.melratro.mofang.timer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melratro.mofang.util.Logger;

import java.util.ArrayList;

public class TimerDao {

	private Context context;
	private TimerDbHelper dbHelper;

	private volatile static TimerDao instance = null;

	private TimerDao(Context context) {
		this.context = context;
		this.dbHelper = new TimerDbHelper(context);
	}

	/**
	 * The first caller's context is kept for the life of the process; contexts passed on later
	 * calls are ignored.
	 */
	public static synchronized TimerDao getInstance(Context context) {

		if (instance == null) {
			synchronized (TimerDao.class) {
				if (instance == null) {
					instance = new TimerDao(context);
				}
			}
		}
		return instance;
	}

	public void insert(TimerRecord timer) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(TimerDbContract.COLUMN_NAME, timer.name);
		cv.put(TimerDbContract.COLUMN_MODE, timer.mode);
		cv.put(TimerDbContract.COLUMN_TIME, timer.time);
		cv.put(TimerDbContract.COLUMN_DATE, timer.date);
		cv.put(TimerDbContract.COLUMN_FORMULA, timer.formula);
		db.insert(TimerDbContract.TABLE_NAME, null, cv);
		db.close();
	}
	public ArrayList<TimerRecord> loadAll() {
		// Stays null only when the query yields no cursor; otherwise the result is a list, empty
		// when the table has no rows.
		ArrayList<TimerRecord> timers = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TimerDbContract.TABLE_NAME, null, null, null, null, null, null);
		if (cursor == null) {
			Logger.logInfo("cursor == null");
		} else {
			timers = new ArrayList<TimerRecord>();
			while (cursor.moveToNext()) {
				Logger.logInfo("cursor + 1");
				String name = cursor.getString(cursor.getColumnIndex(TimerDbContract.COLUMN_NAME));
				String mode = cursor.getString(cursor.getColumnIndex(TimerDbContract.COLUMN_MODE));
				String time = cursor.getString(cursor.getColumnIndex(TimerDbContract.COLUMN_TIME));
				String date = cursor.getString(cursor.getColumnIndex(TimerDbContract.COLUMN_DATE));
				String formula = cursor.getString(cursor.getColumnIndex(TimerDbContract.COLUMN_FORMULA));
				timers.add(new TimerRecord(name, mode, time, date, formula));
			}
			cursor.close();
			db.close();
		}

		return timers;
	}
	public void deleteByDate(String date) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes every row whose date string matches exactly; rows stamped by TimerRecord's
		// four-argument constructor within the same second share a date and are deleted together.
		db.delete(TimerDbContract.TABLE_NAME, TimerDbContract.COLUMN_DATE + "=?", new String[]{date});
		db.close();
	}
}
