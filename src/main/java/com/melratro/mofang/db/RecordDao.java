/*
 * Reads and writes solve records in the record table through one writable connection that is
 * opened in the constructor and held until close. Inserts map SolveRecord getters by position:
 * title to userId, subtitle to userName, score to type, startTime to createTime, endTime to
 * recordTime, note to disruption, rank to isFinished and count to mode. The queries map the
 * columns back the same way and also put _id into status, returning rows newest first by
 * createTime.
 */
package com.melratro.mofang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melratro.mofang.model.SolveRecord;
import com.melratro.mofang.scramble.AppConstants;
import com.melratro.mofang.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {
    public static final String TABLE_NAME = "record";

    private DBHelper dbHelper;
    private SQLiteDatabase database;

    public RecordDao(Context context) {
        dbHelper = new DBHelper(context);
        // The database opens on the calling thread, creating or upgrading it through DBHelper if
        // needed.
        database = dbHelper.getWritableDatabase();
    }

    public void insert(SolveRecord record) {
        database.beginTransaction();
        try {
            // The eight placeholders bind in CREATE_TABLE_SQL column order after _id. On an
            // exception the transaction ends without being marked successful, so no row is written
            // and the caller is not told.
            String sql = "INSERT INTO record VALUES(null, ?,?,?,?,?,?,?,?)";
            Object[] objs = new Object[]{record.getTitle(), record.getSubtitle(), record.getScore(),
                    record.getStartTime(), record.getEndTime(), record.getNote(), record.getRank(), record.getCount()};
            database.execSQL(sql, objs);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logError("Exception in insertRecord");
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    public void insertAll(List<SolveRecord> solveRecords) {
        // A null or empty list returns before a transaction is opened.
        if (solveRecords == null || solveRecords.size() <= 0) {
            return;
        }

        database.beginTransaction();
        try {
            // All rows commit together: one failing insert jumps past setTransactionSuccessful and
            // rolls back the whole batch.
            for (SolveRecord record : solveRecords) {
                String sql = "INSERT INTO record VALUES(null, ?,?,?,?,?,?,?, ?)";
                Object[] objs = new Object[]{record.getTitle(), record.getSubtitle(), record.getScore(),
                        record.getStartTime(), record.getEndTime(), record.getNote(), record.getRank(), record.getCount()};
                database.execSQL(sql, objs);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logError("Exception in insertRecord");
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    public List<SolveRecord> queryRecords(String currentUserId, int type) {
        List<SolveRecord> currentRecords = new ArrayList<>();
        // userId is bound as a parameter while type and the limit are concatenated as integers. At
        // most HISTORY_LIMIT (80) rows are returned, across every mode, and count is not set on
        // the results.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " +
                RecordContract.COLUMN_USER_ID + " = ? AND " +
                RecordContract.COLUMN_TYPE + " = " + type +
                " ORDER BY " + RecordContract.COLUMN_CREATE_TIME +
                " DESC LIMIT " + AppConstants.HISTORY_LIMIT;
        // String.valueOf turns a null id into the text "null", which matches only rows that stored
        // that text.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(currentUserId)});
        while (cursor.moveToNext()) {
            SolveRecord record = new SolveRecord();
            record.setStatus(cursor.getInt(cursor.getColumnIndex(RecordContract.COLUMN_ID)));
            record.setTitle(cursor.getString(cursor.getColumnIndex(RecordContract.COLUMN_USER_ID)));
            record.setSubtitle(cursor.getString(cursor.getColumnIndex(RecordContract.COLUMN_USER_NAME)));
            record.setScore(cursor.getInt(cursor.getColumnIndex(RecordContract.COLUMN_TYPE)));
            record.setStartTime(cursor.getLong(cursor.getColumnIndex(RecordContract.COLUMN_CREATE_TIME)));
            record.setEndTime(cursor.getLong(cursor.getColumnIndex(RecordContract.COLUMN_RECORD_TIME)));
            record.setNote(cursor.getString(cursor.getColumnIndex(RecordContract.COLUMN_DISRUPTION)));
            record.setRank(cursor.getInt(cursor.getColumnIndex(RecordContract.COLUMN_IS_FINISHED)));
            currentRecords.add(record);
        }
        cursor.close();
        return currentRecords;
    }

    public List<SolveRecord> queryRecordsByMode(String currentUserId, int type, int mode) {
        // includeAll is true, so records of every recordTime are returned, up to 80.
        return queryRecordsFiltered(currentUserId, type, mode, AppConstants.HISTORY_LIMIT, true);
    }

    public List<SolveRecord> queryRecordsFiltered(String currentUserId, int type, int mode, int limit, boolean includeAll) {
        List<SolveRecord> currentRecords = new ArrayList<>();
        // With type 1, mode 2, limit 12 and includeAll false, this builds "... type = 1 AND mode =
        // 2 AND recordTime > 1 ORDER BY createTime DESC LIMIT 12". That filter drops rows whose
        // recordTime is 0, 1 or NULL.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " +
                RecordContract.COLUMN_USER_ID + " = ? AND " +
                RecordContract.COLUMN_TYPE + " = " + type + " AND " +
                RecordContract.COLUMN_MODE + " = " + mode +
                (!includeAll ? " AND " + RecordContract.COLUMN_RECORD_TIME + " > 1" : "") +
                " ORDER BY " + RecordContract.COLUMN_CREATE_TIME +
                " DESC LIMIT " + limit;
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(currentUserId)});
        while (cursor.moveToNext()) {
            SolveRecord record = new SolveRecord();
            record.setStatus(cursor.getInt(cursor.getColumnIndex(RecordContract.COLUMN_ID)));
            record.setTitle(cursor.getString(cursor.getColumnIndex(RecordContract.COLUMN_USER_ID)));
            record.setSubtitle(cursor.getString(cursor.getColumnIndex(RecordContract.COLUMN_USER_NAME)));
            record.setScore(cursor.getInt(cursor.getColumnIndex(RecordContract.COLUMN_TYPE)));
            record.setStartTime(cursor.getLong(cursor.getColumnIndex(RecordContract.COLUMN_CREATE_TIME)));
            record.setEndTime(cursor.getLong(cursor.getColumnIndex(RecordContract.COLUMN_RECORD_TIME)));
            record.setNote(cursor.getString(cursor.getColumnIndex(RecordContract.COLUMN_DISRUPTION)));
            record.setRank(cursor.getInt(cursor.getColumnIndex(RecordContract.COLUMN_IS_FINISHED)));
            // count comes from the argument rather than the column; the two are equal because the
            // WHERE clause matched mode exactly.
            record.setCount(mode);
            currentRecords.add(record);
        }
        cursor.close();
        return currentRecords;
    }

    public void deleteByType(int type) {
        database.beginTransaction();
        try {
            // Deletes that type for every user, not only the current one.
            String sql = "DELETE FROM " + TABLE_NAME + " WHERE type = " + type;
            database.execSQL(sql);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logError("Exception in clearCurrentTypeData");
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    public void updateColumn(String tableName, String key, String values) {
        ContentValues cv = new ContentValues();
        cv.put(key, values);
        // With a null where clause, every row of tableName gets the value.
        database.update(tableName, cv, null, null);
    }

    public void deleteByCreateTime(long createTime) {
        // Removes every row with this createTime, regardless of user.
        database.delete(TABLE_NAME, RecordContract.COLUMN_CREATE_TIME + "=?", new String[]{String.valueOf(createTime)});
    }

    public void close() {
        // After this the DAO's database is closed, so later calls on the same instance fail.
        database.close();
    }

}
