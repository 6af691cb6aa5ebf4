package com.alrozo.beebell.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;

/**
 * Table and column names of the CATEGORIES table.
 */
public class CategoriesDao {

    public static final String TABLENAME = "CATEGORIES";

    /**
     * Each field of Category with its column; callers build their SQL from columnName.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property type = new Property(2, Integer.class, "type", false, "TYPE");
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" INTEGER);"); // 2: type
    }
}
