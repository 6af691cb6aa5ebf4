/*
 * Binds the shared table provider to the CATEGORIES table under its own authority, taking the
 * database from a static session that every instance reads.
 */
package com.alrozo.beebell.db;

import android.net.Uri;

/**
 * Serves the CATEGORIES table on contentUri.
 */
public class CategoriesContentProvider extends TableContentProvider {

    public static final String AUTHORITY = "com.alrozo.beebell.provider.categories";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY);
    public static DaoSession daoSession;

    public CategoriesContentProvider() {
        super(CategoriesDao.TABLENAME, contentUri);
    }

    @Override
    DaoSession getDaoSession() {
        return daoSession;
    }
}
