/*
 * Tests CategoryDao and RecordedItemDao through the real content providers. Direct ContentResolver
 * queries and updates confirm what each DAO call wrote. The first test walks categories through
 * insert, priority, rename and delete, then does the same for a recording through insert, rename,
 * reminder and delete. The second test checks how getByStatus filters rows and orders reminders.
 */
package com.alrozo.beebell.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.db.CategoriesContentProvider;
import com.alrozo.beebell.db.Category;
import com.alrozo.beebell.db.RecordedItem;
import com.alrozo.beebell.db.RecordedItemContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The two providers and the DAOs that go through them. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * Creates the empty file whose name the recording row stores, so deleteRecordedItem can be
     * checked against the disk.
     */
    private static File recording(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "BeeBell/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void daosQueryInsertUpdateAndDeleteThroughProviders() throws Exception {
        ContentResolver resolver = MyApplication.appContext.getContentResolver();
        CategoryDao categories = CategoryDao.getInstance();
        long work = categories.insertCategory("Work");
        categories.insertCategory("Home");
        // A query for "Work" straight through the provider must find exactly one row, so the DAO's
        // insert reached the provider.
        Cursor cursor = resolver.query(CategoriesContentProvider.contentUri, null, "NAME = ?", new String[]{"Work"}, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        categories.updatePriority(work, 3, MyApplication.appContext);
        // renameCategory and deleteCategory take a map and a position into it; position 0 is its
        // only entry, the Work category.
        LinkedHashMap<Long, Category> map = new LinkedHashMap<>();
        map.put(work, categories.getCategory(work));
        assertEquals(1, categories.renameCategory(map, 0, MyApplication.appContext, "Office"));
        assertEquals("Office", categories.getCategory(work).getName());
        // With these rows, the cursor lists Home before the renamed category, and that category's
        // TYPE column holds the priority 3 set above.
        cursor = categories.getAllCursor();
        cursor.moveToFirst();
        assertEquals("Home", cursor.getString(cursor.getColumnIndex("NAME")));
        cursor.moveToNext();
        assertEquals(3, cursor.getInt(cursor.getColumnIndex("TYPE")));
        cursor.close();
        assertEquals(1, categories.deleteCategory(map, 0, MyApplication.appContext));
        // After delete, getCategory still returns an object, only with a null name.
        assertNull(categories.getCategory(work).getName());

        RecordedItemDao items = RecordedItemDao.getInstance();
        File file = recording("BeeBell - 1.m4a");
        long id = items.insert("BeeBell - 1.m4a", 1000L, 65000L, 0);
        RecordedItem item = items.getById(id);
        assertEquals("BeeBell - 1.m4a", item.getName());
        // The create date comes back as a Long, but the duration comes back as text, so 65000L is
        // read as "65000".
        assertEquals(Long.valueOf(1000L), item.getCreateDate());
        assertEquals("65000", item.getDuration());
        assertEquals(1, items.updateRecordedItemName(id, "BeeBell - walk.m4a", MyApplication.appContext));
        // A reminder time puts the row into status 2, so getByStatus(2) finds it and getAlarmTime
        // returns the same 5000.
        items.markReminder(id, 5000L);
        item = items.getById(id);
        assertEquals("BeeBell - walk.m4a", item.getName());
        assertEquals(1, items.getByStatus(2).size());
        assertEquals(Long.valueOf(5000L), item.getAlarmTime());
        ContentValues values = new ContentValues();
        // Writes the name back straight through the provider, so the row again names the file
        // created above before deleteRecordedItem runs.
        values.put("NAME", "BeeBell - 1.m4a");
        assertEquals(1, resolver.update(RecordedItemContentProvider.contentUri, values, "_id = ?", new String[]{String.valueOf(id)}));
        items.deleteRecordedItem(id);
        assertFalse(file.exists());
        assertNull(items.getById(id).getName());
    }

    /** getByStatus keeps one status and puts the latest alarm time first, equal times newest first. */
    @Test
    public void getByStatusSortsByAlarmTimeLatestFirst() {
        RecordedItemDao items = RecordedItemDao.getInstance();
        // Two rows share the time 9000, so the tie rule is tested as well as the order of the
        // different times.
        long[] alarms = {3000L, 9000L, 1000L, 9000L, 5000L};
        long[] ids = new long[alarms.length];
        for (int i = 0; i < alarms.length; i++) {
            ids[i] = items.insert("BeeBell - " + i + ".m4a", 100L, 1000L, 0);
            items.markReminder(ids[i], alarms[i]);
        }
        // This row gets no reminder and stays status 0, so it must be absent from the status-2
        // list and be the only status-0 row.
        items.insert("BeeBell - plain.m4a", 100L, 1000L, 0);

        List sorted = items.getByStatus(2);
        // Latest alarm time first, with the later insert first on a tie: 9000 gives ids[3] then
        // ids[1], followed by 5000 (ids[4]), 3000 (ids[0]) and 1000 (ids[2]).
        long[] expected = {ids[3], ids[1], ids[4], ids[0], ids[2]};
        assertEquals(expected.length, sorted.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], (long) ((RecordedItem) sorted.get(i)).getId());
        }
        assertEquals(1, items.getByStatus(0).size());
    }
}
