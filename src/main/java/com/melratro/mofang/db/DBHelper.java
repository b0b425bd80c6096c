/*
 * Opens the mofang.db file at schema version 2. A fresh install creates the record table from
 * RecordContract, which already has the mode column, and an upgrade from version 1 adds mode.
 */
package com.melratro.mofang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melratro.mofang.util.Logger;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_FILE_NAME = "mofang.db";

    private static final int DB_VERSION = 2;

    public DBHelper(Context context) {
        super(context, DB_FILE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.logError("DBHelper onCreate");
        db.execSQL(RecordContract.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.logError("DBHelper onUpgrade");
        if (newVersion > oldVersion) {
            // This is the only upgrade step; after ALTER TABLE ADD COLUMN, existing version-1 rows
            // hold NULL in mode.
            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE " + RecordContract.TABLE_NAME + " ADD COLUMN "
                        + RecordContract.COLUMN_MODE + " INTEGER");
            }
        }
    }
}
