/*
 * Opens or creates timer.db at version 1 through SQLiteOpenHelper; when the file is first created,
 * onCreate builds the table from TimerDbContract.CREATE_TABLE.
 */
package com.melratro.mofang.timer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TimerDbHelper extends SQLiteOpenHelper {
	
	public TimerDbHelper(Context context){
		super(context, TimerDbContract.DB_NAME, null, TimerDbContract.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TimerDbContract.CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
