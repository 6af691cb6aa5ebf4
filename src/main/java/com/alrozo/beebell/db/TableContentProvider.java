/*
 * Generic content provider that runs query, insert, update and delete directly against one named
 * table. Subclasses supply the table name, the Uri and the session. Every operation ignores the
 * Uri the caller passes, so the selection alone decides which rows are touched.
 */
package com.alrozo.beebell.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves one table of the app database. Callers pass their selection and arguments on the
 * provider's contentUri itself. The database comes from the provider's daoSession, which
 * MyApplication.onCreate sets.
 */
abstract class TableContentProvider extends ContentProvider {
    private final String table;
    private final Uri contentUri;

    TableContentProvider(String table, Uri contentUri) {
        this.table = table;
        this.contentUri = contentUri;
    }

    abstract DaoSession getDaoSession();

    @Override
    public boolean onCreate() {
        // Returning true without opening anything leaves all database work to the first call, by
        // which time getDaoSession must return a set session.
        return true;
    }

    private SQLiteDatabase getDatabase() {
        return getDaoSession().getDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return getDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + contentUri.getAuthority();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = getDatabase().insert(table, null, values);
        // The new row id is appended to the provider's Uri; SQLiteDatabase.insert gives -1 when no
        // row is stored, and that value is appended as well.
        return ContentUris.withAppendedId(contentUri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table; the count of deleted rows is returned.
        return getDatabase().delete(table, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getDatabase().update(table, values, selection, selectionArgs);
    }
}
