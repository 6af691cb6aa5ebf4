/*
 * Stores and queries recorded items through the recorded-item content provider, and removes the
 * files named after them from external storage. fromCursor turns the current cursor row into a
 * RecordedItem, and each list or lookup method runs a query, maps every row through it and closes
 * the cursor. getByStatus and searchByStatusAndName then reorder their lists by alarm time, while
 * the Unsorted and category variants keep the query's descending id order. The alarm methods
 * change status, alarmTime, alarmTimeSnooze and alarmStatus, and deleteExpired removes items whose
 * alarm time has passed, together with their files.
 */
package com.alrozo.beebell.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.db.RecordedItemContentProvider;
import com.alrozo.beebell.db.RecordedItemDao.Properties;
import com.alrozo.beebell.db.RecordedItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordedItemDao {
    private ContentResolver resolver;
    /**
     * Overwritten by each insert call; the other writes build their own local ContentValues.
     */
    private ContentValues values;
    private static RecordedItemDao instance = null;

    /**
     * Public, so instances can also be made with new beside the shared one; each reads the
     * resolver from MyApplication.appContext, which must already be set.
     */
    public RecordedItemDao() {
        resolver = MyApplication.appContext.getContentResolver();
    }

    public static RecordedItemDao getInstance() {
        if (instance == null) {
            instance = new RecordedItemDao();
        }
        return instance;
    }

    /**
     * Only the name column changes; no file on disk is renamed here, although deleteRecordedItem
     * later builds the file path from this name.
     */
    public int updateRecordedItemName(Long id, String newFileName, Context context) {

        ContentValues values = new ContentValues();


        String whereClause = Properties.id.columnName + " LIKE ?";
        String[] whereArgs = {Long.toString(id)};


        values.put(Properties.name.columnName, newFileName);
        return context.getContentResolver().update(RecordedItemContentProvider.contentUri, values, whereClause, whereArgs);
    }

    /**
     * Alarm time, category, priority, alarm status and snooze are not set here. Returns the id
     * parsed from the Uri the provider returns.
     */
    public long insert(String name, Long createDate, Long duration, int status) {
        values = new ContentValues();

        values.put(Properties.name.columnName, name);
        values.put(Properties.createDate.columnName, createDate);
        values.put(Properties.duration.columnName, duration);
        values.put(Properties.status.columnName, status);
        // parseId reads the trailing number of the returned Uri, so a Uri ending in /42 yields 42.
        return ContentUris.parseId(resolver.insert(RecordedItemContentProvider.contentUri, values));
    }

    /**
     * Reads the row the cursor is already on, so the caller must have moved it there, as the query
     * loops do with moveToNext. Indexes are looked up by column name on each call, so the column
     * order of the query does not matter.
     */
    public RecordedItem fromCursor(Cursor cursorRecordedItems) {

        int columnIdIndex = cursorRecordedItems.getColumnIndex(Properties.id.columnName);
        int columnNameIndex = cursorRecordedItems.getColumnIndex(Properties.name.columnName);
        int columnCatIdIndex = cursorRecordedItems.getColumnIndex(Properties.catId.columnName);
        int columnCreateDateIndex = cursorRecordedItems.getColumnIndex(Properties.createDate.columnName);
        int columnAlarmTimeIndex = cursorRecordedItems.getColumnIndex(Properties.alarmTime.columnName);
        int columnDurationIndex = cursorRecordedItems.getColumnIndex(Properties.duration.columnName);
        int columnStatusIndex = cursorRecordedItems.getColumnIndex(Properties.status.columnName);
        int columnPriorityIndex = cursorRecordedItems.getColumnIndex(Properties.priority.columnName);
        int columnAlarmStatusIndex = cursorRecordedItems.getColumnIndex(Properties.alarmStatus.columnName);
        int columnAlarmTimeSnoozeIndex = cursorRecordedItems.getColumnIndex(Properties.alarmTimeSnooze.columnName);


        RecordedItem recordedItem = new RecordedItem();
        recordedItem.setId(cursorRecordedItems.getLong(columnIdIndex));
        recordedItem.setName(cursorRecordedItems.getString(columnNameIndex));
        recordedItem.setCatId(cursorRecordedItems.getLong(columnCatIdIndex));
        recordedItem.setCreateDate(cursorRecordedItems.getLong(columnCreateDateIndex));
        recordedItem.setAlarmTime(cursorRecordedItems.getLong(columnAlarmTimeIndex));
        // Snooze is the only column checked for NULL, so an unset snooze stays null instead of
        // becoming a number; the other columns are read directly.
        recordedItem.setAlarmTimeSnooze(cursorRecordedItems.isNull(columnAlarmTimeSnoozeIndex) ? null : cursorRecordedItems.getLong(columnAlarmTimeSnoozeIndex));
        // Duration is read back as text although insert stores it from a Long.
        recordedItem.setDuration(cursorRecordedItems.getString(columnDurationIndex));
        recordedItem.setStatus(cursorRecordedItems.getInt(columnStatusIndex));
        recordedItem.setAlarmStatus(cursorRecordedItems.getInt(columnAlarmStatusIndex));
        recordedItem.setPriority(cursorRecordedItems.getInt(columnPriorityIndex));

        return recordedItem;

    }

    /**
     * Returns a raw List of RecordedItem, empty when nothing matches or the query returns null.
     */
    public List getByStatus(int status) {
        String whereClause = Properties.status.columnName + " LIKE ?";
        String[] whereArgs = {String.valueOf(status)};
        List lstRetVal = new ArrayList();

        // Rows come back newest id first, and the loop below then reorders them.
        Cursor cursorRecordedItems = resolver.query(RecordedItemContentProvider.contentUri, null, whereClause, whereArgs, Properties.id.columnName + " DESC");
        if (cursorRecordedItems != null) {
            while (cursorRecordedItems.moveToNext()) {
                RecordedItem recordedItem = fromCursor(cursorRecordedItems);
                lstRetVal.add(recordedItem);
                Log.d("recordedItem", String.valueOf(recordedItem.getId()));

            }
            cursorRecordedItems.close();
        }


        //Sort By Alarm Time
        int arraySize = lstRetVal.size();
        // The prefix before i is kept in descending alarm time, and x, the time of the item that
        // started at i, is compared against it. At the first smaller entry that item swaps in, and
        // each later smaller entry swaps with position i, shifting the rest down by one. With
        // times [1, 2, 3]: i=1 gives [2, 1, 3]; i=2 swaps at j=0 and j=1, giving [3, 2, 1]. Equal
        // times never swap, so ties keep their id order.
        for (int i = 0; i < arraySize; i++) {
            long x = ((RecordedItem) lstRetVal.get(i)).getAlarmTime();
            // Insert x into lstRetVal[0 .. i-1]
            for (int j = 0; j < i; j++) {
                long rangeX = ((RecordedItem) lstRetVal.get(j)).getAlarmTime();
                if (x > rangeX) {
                    RecordedItem tmp = ((RecordedItem) lstRetVal.get(j));
                    lstRetVal.set(j, lstRetVal.get(i));
                    lstRetVal.set(i, tmp);
                }
            }
        }


        return lstRetVal;

    }

    public List searchByStatusAndName(int status, String searchText) {
        String whereClause = Properties.status.columnName + " like ? AND " + Properties.name.columnName + " like ?";
        // Wraps searchText in % so the name matches anywhere; an empty searchText becomes %%,
        // which matches every non-null name.
        String[] whereArgs = {String.valueOf(status), "%" + searchText + "%"};
        List lstRetVal = new ArrayList();

        Cursor cursorRecordedItems = resolver.query(RecordedItemContentProvider.contentUri, null, whereClause, whereArgs, Properties.id.columnName + " DESC");
        if (cursorRecordedItems != null) {
            while (cursorRecordedItems.moveToNext()) {
                RecordedItem recordedItem = fromCursor(cursorRecordedItems);
                lstRetVal.add(recordedItem);
                Log.d("recordedItem", String.valueOf(recordedItem.getId()));

            }
            cursorRecordedItems.close();
        }

        int arraySize = lstRetVal.size();
        // Same descending alarm-time reorder as in getByStatus.
        for (int i = 0; i < arraySize; i++) {
            long x = ((RecordedItem) lstRetVal.get(i)).getAlarmTime();
            // Insert x into lstRetVal[0 .. i-1]
            for (int j = 0; j < i; j++) {
                long rangeX = ((RecordedItem) lstRetVal.get(j)).getAlarmTime();
                if (x > rangeX) {
                    RecordedItem tmp = ((RecordedItem) lstRetVal.get(j));
                    lstRetVal.set(j, lstRetVal.get(i));
                    lstRetVal.set(i, tmp);
                }
            }
        }


        return lstRetVal;

    }

    public List searchByCategoryAndName(Long id, String searchText) {
        // Results stay in descending id order; no alarm-time reorder is applied here.
        String whereClause = Properties.catId.columnName + " LIKE ? AND " + Properties.name.columnName + " like ?";
        String[] whereArgs = {String.valueOf(id), "%" + searchText + "%"};
        List lstRetVal = new ArrayList();

        Cursor cursorRecordedItems = resolver.query(RecordedItemContentProvider.contentUri, null, whereClause, whereArgs, Properties.id.columnName + " DESC");
        if (cursorRecordedItems != null) {
            while (cursorRecordedItems.moveToNext()) {
                RecordedItem recordedItem = fromCursor(cursorRecordedItems);
                lstRetVal.add(recordedItem);

            }
            cursorRecordedItems.close();
        }

        return lstRetVal;

    }

    /**
     * Matches the id with = rather than the LIKE used by most other methods here.
     */
    public void markAlarmDone(long id) {
        ContentValues values = new ContentValues();
        // markSnoozed and markReminder set this back to 0.
        values.put(Properties.alarmStatus.columnName, 1);
        String whereClause = Properties.id.columnName + "=?";
        String[] whereArgs = {String.valueOf(id)};
        resolver.update(RecordedItemContentProvider.contentUri, values, whereClause, whereArgs);
    }

    /**
     * Moves the item to status 2. The category is cleared to NULL, alarm time and snooze are both
     * set to alarmTime, and alarmStatus is reset to 0.
     */
    public void markReminder(long id, Long alarmTime) {
        ContentValues values = new ContentValues();
        values.put(Properties.alarmTime.columnName, alarmTime);
        values.put(Properties.status.columnName, 2);
        // The cast picks the byte[] overload of put, because a bare null would match several
        // overloads and not compile; the column is stored as NULL.
        values.put(Properties.catId.columnName, (byte[]) null);
        values.put(Properties.alarmTimeSnooze.columnName, alarmTime);
        values.put(Properties.alarmStatus.columnName, 0);
        String whereClause = Properties.id.columnName + "=?";
        String[] whereArgs = {String.valueOf(id)};
        resolver.update(RecordedItemContentProvider.contentUri, values, whereClause, whereArgs);
    }

    public void deleteRecordedItem(Long id) {
        RecordedItem ri = this.getById(id);
        if (ri != null) {

            String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String folderName = MyApplication.getInstance().getAppContext().getString(R.string.folder_name);
            // The file is looked up in the app's folder on external storage, named exactly as the
            // item's name column.
            String filePath = sdCardPath + "/" + folderName + "/" + ri.getName();
            File f = new File(filePath);
            // The boolean result is ignored, so the row below is deleted whether or not a file was
            // removed.
            f.delete();

            Log.d("deletedfile", filePath);
        }


        String whereClause = Properties.id.columnName + " LIKE ?";
        String[] whereArgs = {String.valueOf(id)};

        resolver.delete(RecordedItemContentProvider.contentUri, whereClause, whereArgs);

    }

    /**
     * Stores the priority (1 to 5) of the colour swatch dropped on the row.
     */
    public void updatePriority(Long id, int priority, Context context) {
        ContentValues values = new ContentValues();

        String whereClause = Properties.id.columnName + " LIKE ?";
        String[] whereArgs = {Long.toString(id)};


        values.put(Properties.priority.columnName, priority);
        Log.d("updatePriority2", priority + "     " + id);
        // The update count from the provider is discarded.
        context.getContentResolver().update(RecordedItemContentProvider.contentUri, values, whereClause, whereArgs);

    }

    public Cursor getAllCursor() {
        // No selection or sort order; the caller owns the cursor and must close it.
        return resolver.query(RecordedItemContentProvider.contentUri, null, null, null, null);
    }

    public List getByStatusUnsorted(int status) {
        String whereClause = Properties.status.columnName + " LIKE ?";
        String[] whereArgs = {String.valueOf(status)};
        List lstRetVal = new ArrayList();

        // Same query as getByStatus without the reorder, so rows stay newest id first.
        Cursor cursorRecordedItems = resolver.query(RecordedItemContentProvider.contentUri, null, whereClause, whereArgs, Properties.id.columnName + " DESC");
        if (cursorRecordedItems != null) {
            while (cursorRecordedItems.moveToNext()) {
                RecordedItem recordedItem = fromCursor(cursorRecordedItems);
                lstRetVal.add(recordedItem);
                Log.d("recordedItem", String.valueOf(recordedItem.getId()));
            }
            cursorRecordedItems.close();
        }


        return lstRetVal;

    }

    public List searchByStatusAndNameUnsorted(int status, String searchText) {
        String whereClause = Properties.status.columnName + " like ? AND " + Properties.name.columnName + " like ?";
        String[] whereArgs = {String.valueOf(status), "%" + searchText + "%"};
        List lstRetVal = new ArrayList();

        // Same query as searchByStatusAndName without the reorder.
        Cursor cursorRecordedItems = resolver.query(RecordedItemContentProvider.contentUri, null, whereClause, whereArgs, Properties.id.columnName + " DESC");
        if (cursorRecordedItems != null) {
            while (cursorRecordedItems.moveToNext()) {
                RecordedItem recordedItem = fromCursor(cursorRecordedItems);
                lstRetVal.add(recordedItem);
                Log.d("recordedItem", String.valueOf(recordedItem.getId()));

            }
            cursorRecordedItems.close();
        }

        return lstRetVal;

    }

    public List getByCategory(Long id) {
        String whereClause = Properties.catId.columnName + " LIKE ?";
        String[] whereArgs = {String.valueOf(id)};

        List lstRetVal = new ArrayList();

        // Matches items whose catId equals id; order stays descending by id.
        Cursor cursorRecordedItems = resolver.query(RecordedItemContentProvider.contentUri, null, whereClause, whereArgs, Properties.id.columnName + " DESC");
        if (cursorRecordedItems != null) {
            while (cursorRecordedItems.moveToNext()) {
                RecordedItem recordedItem = fromCursor(cursorRecordedItems);
                lstRetVal.add(recordedItem);

            }
            cursorRecordedItems.close();
        }


        return lstRetVal;

    }

    /**
     * Unlike markReminder, this leaves status, category and alarm time unchanged.
     */
    public void markSnoozed(long id, Long snoozeTime) {
        ContentValues values = new ContentValues();
        values.put(Properties.alarmTimeSnooze.columnName, snoozeTime);
        values.put(Properties.alarmStatus.columnName, 0);

        String whereClause = Properties.id.columnName + "=?";
        String[] whereArgs = {String.valueOf(id)};
        resolver.update(RecordedItemContentProvider.contentUri, values, whereClause, whereArgs);
    }

    public RecordedItem getById(Long id) {
        String whereClause = Properties.id.columnName + " LIKE ?";
        String[] whereArgs = {String.valueOf(id)};
        // Returned unchanged, with no fields set, when no row matches.
        RecordedItem recordedItem = new RecordedItem();

        Cursor cursorRecordedItems = resolver.query(RecordedItemContentProvider.contentUri, null, whereClause, whereArgs, Properties.id.columnName + " DESC");
        if (cursorRecordedItems != null) {
            // With more than one match, the last row read, the lowest id under DESC order, is
            // kept.
            while (cursorRecordedItems.moveToNext()) {
                recordedItem = fromCursor(cursorRecordedItems);
            }
            cursorRecordedItems.close();
        }
        return recordedItem;
    }

    public void deleteExpired() {

        // Taken once, so every row is compared against the same instant.
        Date d = new Date();


        Cursor expiredItems = resolver.query(RecordedItemContentProvider.contentUri, null, null, null, null);
        if (expiredItems != null) {
            while (expiredItems.moveToNext()) {

                int columnAlarmTimeIndex = expiredItems.getColumnIndex(Properties.alarmTime.columnName);
                // A row with no alarm time (a plain recording) is kept.
                Long alarmtime = expiredItems.isNull(columnAlarmTimeIndex) ? null : expiredItems.getLong(columnAlarmTimeIndex);

                if (alarmtime != null) {
                    // Strictly later only: with now at 1000 ms, an alarm time of 999 is deleted
                    // and 1000 is kept.
                    if (d.getTime() > alarmtime) {
                        int columnIdIndex = expiredItems.getColumnIndex(Properties.id.columnName);

                        Long expiredId = expiredItems.getLong(columnIdIndex);
                        // Runs while this cursor is still open; each call queries the item again,
                        // deletes its file and then its row.
                        deleteRecordedItem(expiredId);
                    }
                }

            }

        }
        expiredItems.close();


    }
}
