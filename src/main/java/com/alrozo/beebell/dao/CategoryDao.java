/*
 * Wraps ContentResolver calls for category rows, plus one rename of a recorded item, behind a
 * lazily created single instance. Inserts and queries use the resolver taken once from
 * MyApplication.appContext, while the update and delete methods use the Context passed in. Delete
 * and rename find the category by its position among a caller's LinkedHashMap values, then match
 * its id in the provider. Queries return either a filled Category or a Cursor the caller must
 * close.
 */
package com.alrozo.beebell.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.db.Category;
import com.alrozo.beebell.db.CategoriesContentProvider;
import com.alrozo.beebell.db.CategoriesDao;
import com.alrozo.beebell.db.RecordedItemContentProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CategoryDao {
    private ContentResolver resolver;
    private ContentValues values;
    private static CategoryDao instance = null;

    /**
     * Takes the resolver from MyApplication.appContext, so that context must be set before the
     * first getInstance call or this throws a NullPointerException.
     */
    private CategoryDao() {
        resolver = MyApplication.appContext.getContentResolver();
    }

    public static CategoryDao getInstance() {
        if (instance == null) {
            instance = new CategoryDao();
        }
        return instance;
    }

    /**
     * Writes to the recorded-item provider, not the category one, and changes only the name
     * column; returns the row count the provider reports updated.
     */
    public int updateRecordedItemName(Long id, String newFileName, Context context) {
        ContentValues values = new ContentValues();
        String whereClause = com.alrozo.beebell.db.RecordedItemDao.Properties.id.columnName + " LIKE ?";
        String[] whereArgs = {Long.toString(id)};

        values.put(com.alrozo.beebell.db.RecordedItemDao.Properties.name.columnName, newFileName);
        return context.getContentResolver().update(RecordedItemContentProvider.contentUri, values, whereClause, whereArgs);
    }

    public int deleteCategory(LinkedHashMap map, int position, Context context) {
        // Relies on the map's insertion order matching the position the caller passes: with values
        // [Work, Home], position 1 picks Home. A position outside the map throws
        // IndexOutOfBoundsException.
        List categories = new ArrayList(map.values());
        Category category = (Category) categories.get(position);
        String strId = Long.toString(category.getId());

        String whereClause = CategoriesDao.Properties.id.columnName + " LIKE ?";
        String[] whereArgs = {strId};


        // Only the category row is removed; recorded items whose catId points at it are not
        // touched here.
        return context.getContentResolver().delete(CategoriesContentProvider.contentUri, whereClause, whereArgs);
    }

    public int renameCategory(LinkedHashMap map, int position, Context context, String newCatName) {
        ContentValues values = new ContentValues();
        List categories = new ArrayList(map.values());
        Category category = (Category) categories.get(position);
        String strId = Long.toString(category.getId());

        String whereClause = CategoriesDao.Properties.id.columnName + " LIKE ?";
        String[] whereArgs = {strId};


        values.put(CategoriesDao.Properties.name.columnName, newCatName);
        return context.getContentResolver().update(CategoriesContentProvider.contentUri, values, whereClause, whereArgs);
    }


    /**
     * Overwrites the shared values field on every call, then returns the new row's id parsed from
     * the last segment of the Uri the provider returns.
     */
    public long insertCategory(String name) {
        values = new ContentValues();
        values.put(CategoriesDao.Properties.name.columnName, name);
        return ContentUris.parseId(resolver.insert(CategoriesContentProvider.contentUri, values));
    }


    public Category getCategory(Long id) {
        String whereClause = CategoriesDao.Properties.id.columnName + " LIKE ?";
        String[] whereArgs = {String.valueOf(id)};
        Category category = new Category();

        // If no row comes back, the Category created above is returned with nothing set.
        Cursor cursorRecordedItems = resolver.query(CategoriesContentProvider.contentUri, null, whereClause, whereArgs, CategoriesDao.Properties.id.columnName + " DESC");
        if (cursorRecordedItems != null) {
            // Each row overwrites the same object, so with several matches the last one read, the
            // lowest id under DESC order, wins.
            while (cursorRecordedItems.moveToNext()) {

                int columnIdIndex = cursorRecordedItems.getColumnIndex(CategoriesDao.Properties.id.columnName);
                int columnNameIndex = cursorRecordedItems.getColumnIndex(CategoriesDao.Properties.name.columnName);


                category.setId(cursorRecordedItems.getLong(columnIdIndex));
                category.setName(cursorRecordedItems.getString(columnNameIndex));

            }
            cursorRecordedItems.close();
        }
        return category;
    }

    public void updatePriority(Long id, int priority, Context context) {
        ContentValues values = new ContentValues();
        String whereClause = CategoriesDao.Properties.id.columnName + " LIKE ?";
        String[] whereArgs = {Long.toString(id)};


        // The priority goes into the category's type column, and the update count is discarded.
        values.put(CategoriesDao.Properties.type.columnName, priority);
        Log.d("updatePriority", priority + "     " + id);

        context.getContentResolver().update(CategoriesContentProvider.contentUri, values, whereClause, whereArgs);

    }

    public Cursor getAllCursor() {
        // Sorted by name ascending; the caller owns the cursor and must close it.
        return resolver.query(CategoriesContentProvider.contentUri, null, null, null, CategoriesDao.Properties.name.columnName + " ASC");
    }
}
