package com.alrozo.beebell.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the CATEGORIES table. Callers pass their selection and arguments on contentUri itself.
 * The database comes from daoSession, which MyApplication.onCreate sets.
 */
public class CategoriesContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.alrozo.beebell.provider.categories";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY);
    public static DaoSession daoSession;

    @Override
    public boolean onCreate() {
        return true;
    }

    private SQLiteDatabase getDatabase() {
        return daoSession.getDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = getDatabase().query(CategoriesDao.TABLENAME, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = getDatabase().insert(CategoriesDao.TABLENAME, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(contentUri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rows = getDatabase().delete(CategoriesDao.TABLENAME, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rows = getDatabase().update(CategoriesDao.TABLENAME, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }
}
