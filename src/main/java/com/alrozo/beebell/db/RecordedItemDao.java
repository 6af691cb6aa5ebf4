/*
 * Names the RECORDED_ITEM table and its ten columns for the providers and callers, and creates
 * that table. The Property list and the CREATE TABLE statement must stay in step: each Property's
 * ordinal equals its column's position in the statement, and its last argument is the exact column
 * name used in SQL.
 */
package com.alrozo.beebell.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;

/**
 * Table and column names of the RECORDED_ITEM table.
 */
public class RecordedItemDao {

    public static final String TABLENAME = "RECORDED_ITEM";

    /**
     * Each field of RecordedItem with its column; callers build their SQL from columnName.
     */
    public static class Properties {
        /**
         * Only id is marked as the primary key (fourth argument true). It maps to _id, the column
         * name that Android's CursorAdapter requires in any cursor it shows.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property catId = new Property(2, Long.class, "catId", false, "CAT_ID");
        public final static Property createDate = new Property(3, Long.class, "createDate", false, "CREATE_DATE");
        public final static Property alarmTime = new Property(4, Long.class, "alarmTime", false, "ALARM_TIME");
        public final static Property duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property priority = new Property(7, Integer.class, "priority", false, "PRIORITY");
        public final static Property alarmStatus = new Property(8, Integer.class, "alarmStatus", false, "ALARM_STATUS");
        public final static Property alarmTimeSnooze = new Property(9, Long.class, "alarmTimeSnooze", false, "ALARM_TIME_SNOOZE");
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS "RECORDED_ITEM" (...),
        // so a repeated call does nothing; without it, a repeated call makes execSQL throw because
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CAT_ID\" INTEGER," + // 2: catId
                "\"CREATE_DATE\" INTEGER," + // 3: createDate
                "\"ALARM_TIME\" INTEGER," + // 4: alarmTime
                "\"DURATION\" TEXT," + // 5: duration
                "\"STATUS\" INTEGER," + // 6: status
                "\"PRIORITY\" INTEGER," + // 7: priority
                "\"ALARM_STATUS\" INTEGER," + // 8: alarmStatus
                "\"ALARM_TIME_SNOOZE\" INTEGER);"); // 9: alarmTimeSnooze
    }
}
