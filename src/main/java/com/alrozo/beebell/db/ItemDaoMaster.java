package com.alrozo.beebell.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the app schema: the RECORDED_ITEM and CATEGORIES tables.
 */
public class ItemDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates both tables; with ifNotExists an existing table is kept. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        RecordedItemDao.createTable(db, ifNotExists);
        CategoriesDao.createTable(db, ifNotExists);
    }

    public ItemDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        createAllTables(db, true);
    }

    public DaoSession createSession() {
        return newSession();
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db);
    }
}
