/*
 * Binds the shared table provider to the RECORDED_ITEM table under its own authority, taking the
 * database from a static session that every instance reads.
 */
package com.alrozo.beebell.db;

import android.net.Uri;

/**
 * Serves the RECORDED_ITEM table on contentUri.
 */
public class RecordedItemContentProvider extends TableContentProvider {

    public static final String AUTHORITY = "com.alrozo.beebell.provider.recordeditems";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY);
    public static DaoSession daoSession;

    public RecordedItemContentProvider() {
        super(RecordedItemDao.TABLENAME, contentUri);
    }

    @Override
    DaoSession getDaoSession() {
        return daoSession;
    }
}
