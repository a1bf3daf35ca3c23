/*
 * Stores log entries waiting for upload and, for each system name, the time one was last stored,
 * in an SQLite file chosen by an optional prefix. getInstance keeps one helper per file name, and
 * every DbSession for that name takes its writable database from it, so sessions share one
 * connection. A caller builds a session, may wrap its calls in beginTransaction, commit and
 * endTransaction, and calls release when done. insert adds a row to the event table and then
 * stamps report_time. selectAll reads the queue oldest first, and detele removes the rows it was
 * given by id.
 */
package com.oblatix.ezvizlog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志数据库：待上传的日志表和各类日志的最近上报时间表
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper; onCreate builds these tables only when the file
     * does not exist yet.
     */
    public static final int DB_VERSION = 1;
    public static final String DB_NAME = "ezvizlog.db";

    public static final String TABLE_EVENT = "event";
    public static final String TABLE_REPORT_TIME = "report_time";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_SYSTEM_NAME = "system_name";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_LAST_TIME = "last_time";

    /**
     * 同一个库文件只打开一次，各线程共用同一个连接
     */
    private static final Map<String, DbHelper> sHelpers = new HashMap<>();

    private DbHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }

    /**
     * Synchronized, so threads asking for the same name at once still end up with one cached
     * helper.
     */
    public static synchronized DbHelper getInstance(Context context, String dbNamePrefix) {
        // Prefix "user1" gives "user1_ezvizlog.db"; a null or empty prefix gives "ezvizlog.db".
        String name = TextUtils.isEmpty(dbNamePrefix) ? DB_NAME : dbNamePrefix + "_" + DB_NAME;
        DbHelper helper = sHelpers.get(name);
        if (helper == null) {
            // Holds the application context, so a cached helper that lives for the whole process
            // keeps no activity alive.
            helper = new DbHelper(context.getApplicationContext(), name);
            sHelpers.put(name, helper);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an id, so ordering by _id gives insertion order even after
        // rows are deleted.
        db.execSQL("CREATE TABLE " + TABLE_EVENT + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_SYSTEM_NAME + " TEXT, " + COLUMN_CONTENT + " TEXT)");
        // system_name is the key, so each name has at most one row, which updateLastReportTime
        // replaces.
        db.execSQL("CREATE TABLE " + TABLE_REPORT_TIME + " (" + COLUMN_SYSTEM_NAME + " TEXT PRIMARY KEY, "
                + COLUMN_LAST_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 一条待上传的日志
     */
    public static class EventModel {
        public long id;
        public String systemName;
        public String content;
    }

    /**
     * 一次数据库操作会话，用完调用 release
     */
    public static class DbSession {

        /**
         * After release this is null, and any further call on the session throws
         * NullPointerException.
         */
        public SQLiteDatabase mDb;

        public DbSession(Context context, String dbNamePrefix) {
            // Opens the file on first use, running onCreate if it is new; the connection belongs
            // to the shared helper.
            mDb = getInstance(context, dbNamePrefix).getWritableDatabase();
        }

        public void beginTransaction() {
            mDb.beginTransaction();
        }

        public void commit() {
            // Only marks the transaction; the changes are kept when endTransaction runs
            // afterwards.
            mDb.setTransactionSuccessful();
        }

        /**
         * 没有 commit 的事务在这里回滚
         */
        public void endTransaction() {
            mDb.endTransaction();
        }

        /**
         * 连接由各会话共用，这里只放开引用，不关闭连接
         */
        public void release() {
            mDb = null;
        }

        /**
         * 入库一条日志，同时记下该类日志的上报时间
         *
         * @return 行号，失败时 -1
         */
        public long insert(String systemName, String content) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_SYSTEM_NAME, systemName);
            values.put(COLUMN_CONTENT, content);
            // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written.
            long id = mDb.insert(TABLE_EVENT, null, values);
            if (id != -1) {
                // The stamp is in milliseconds and is written only after a successful insert.
                updateLastReportTime(systemName, System.currentTimeMillis());
            }
            return id;
        }

        public void updateLastReportTime(String systemName, long time) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_SYSTEM_NAME, systemName);
            values.put(COLUMN_LAST_TIME, time);
            // CONFLICT_REPLACE deletes any row with this name before inserting, so the latest call
            // wins even with an older time.
            mDb.insertWithOnConflict(TABLE_REPORT_TIME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        /**
         * @return 该类日志最近一次上报的时间，没有记录时为 0
         */
        public long selectLastReportTime(String systemName) {
            Cursor cursor = mDb.query(TABLE_REPORT_TIME, new String[]{COLUMN_LAST_TIME},
                    COLUMN_SYSTEM_NAME + " = ?", new String[]{systemName}, null, null, null);
            try {
                // The key allows at most one row, so the first row is the whole answer.
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        }

        public List<EventModel> selectAll() {
            List<EventModel> events = new ArrayList<>();
            // Sorted by _id ascending, so the oldest entry comes first.
            Cursor cursor = mDb.query(TABLE_EVENT, new String[]{COLUMN_ID, COLUMN_SYSTEM_NAME, COLUMN_CONTENT},
                    null, null, null, null, COLUMN_ID);
            try {
                while (cursor.moveToNext()) {
                    EventModel event = new EventModel();
                    event.id = cursor.getLong(0);
                    event.systemName = cursor.getString(1);
                    event.content = cursor.getString(2);
                    events.add(event);
                }
            } finally {
                cursor.close();
            }
            return events;
        }

        public void detele(List<EventModel> events) {
            // Deleting in one transaction removes all rows or none; inside a session transaction
            // it only commits with the outer one.
            mDb.beginTransaction();
            try {
                for (EventModel event : events) {
                    // An id that is no longer in the table deletes nothing and raises no error; an
                    // empty list commits no change.
                    mDb.delete(TABLE_EVENT, COLUMN_ID + " = ?", new String[]{String.valueOf(event.id)});
                }
                mDb.setTransactionSuccessful();
            } finally {
                mDb.endTransaction();
            }
        }

        /**
         * 清理无法上传的空日志
         */
        public void clearDirty() {
            // "= ?" never matches NULL in SQL, so NULL content needs its own IS NULL test.
            mDb.delete(TABLE_EVENT, COLUMN_CONTENT + " IS NULL OR " + COLUMN_CONTENT + " = ?", new String[]{""});
        }
    }
}
