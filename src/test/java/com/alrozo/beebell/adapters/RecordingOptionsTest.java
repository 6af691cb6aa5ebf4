/*
 * Tests the dialog a long press on a recording row opens in three lists: RecordedList,
 * EachCategoryActivity and RemindersActivity. recording creates an empty file under the BeeBell
 * folder of external storage, so rename, share and delete have something on disk. choose
 * long-presses the first row, picks an option by position and returns the newest dialog. The tests
 * use position 0 for rename, 1 for share and 2 for delete. After each action they compare the
 * stored row name, the file on disk, the row's visible text and the snackbar or toast shown.
 */
package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrozo.beebell.Activities.EachCategoryActivity;
import com.alrozo.beebell.Activities.RecordedList;
import com.alrozo.beebell.Activities.RemindersActivity;
import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.dao.RecordedItemDao;
import com.alrozo.beebell.db.RecordedItemContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A long press on a row offers rename, share and delete. */
@RunWith(RobolectricTestRunner.class)
public class RecordingOptionsTest {

    /**
     * The file name must equal the row's stored name, because the actions find the file on disk by
     * that name.
     */
    private static File recording(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "BeeBell/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** Long-presses the list's first row and picks an option; returns the dialog that opens. */
    private static AlertDialog choose(ListView list, int option) {
        // Only the first visible child is used, so each test has exactly one row, and the list
        // must already be laid out by setup.
        list.getChildAt(0).findViewById(R.id.center_layout).performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // No view is passed; both position and id are the option index.
        options.getListView().performItemClick(null, option, option);
        // For rename and delete this is the follow-up dialog. Share opens none, so its callers
        // ignore the value.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void renameShareAndDeleteFromRecordedList() throws Exception {
        File file = recording("BeeBell - 4.m4a");
        // The row is status 0, which is the kind RecordedList lists.
        long id = RecordedItemDao.getInstance().insert("BeeBell - 4.m4a", 1500000000000L, 2000L, 0);
        RecordedList activity = Robolectric.buildActivity(RecordedList.class).setup().get();
        ListView list = activity.findViewById(R.id.recordedItems);

        AlertDialog rename = choose(list, 0);
        EditText input = rename.findViewById(R.id.edtDialogInput);
        // The input is prefilled with the stored name minus the "BeeBell - " prefix and the ".m4a"
        // extension: "BeeBell - 4.m4a" becomes "4".
        assertEquals("4", input.getText().toString());
        input.setText("dentist");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main thread, such as the list refresh and the snackbar,
        // before the checks.
        ShadowLooper.idleMainLooper();
        File renamed = new File(file.getParentFile(), "BeeBell - dentist.m4a");
        assertEquals("BeeBell - dentist.m4a", RecordedItemDao.getInstance().getById(id).getName());
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        // The row shows the new name without its extension, so the list was refreshed from the
        // renamed row.
        assertEquals("BeeBell - dentist", ((TextView) list.getChildAt(0).findViewById(R.id.Name)).getText().toString());
        // The snackbar's text view has its id from the support design library; its text is the
        // string resource followed by the new name.
        TextView snackbar = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.file_name_edited_to) + "dentist", snackbar.getText().toString());

        choose(list, 1);
        // Share must go through a chooser that wraps ACTION_SEND, and the stream must be the
        // renamed file, so sharing uses the current name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(renamed), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Confirms delete with the positive button; the file, the row, the list entry and a toast
        // are then checked.
        choose(list, 2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(renamed.exists());
        // A missing row still gives an item object, only with a null name.
        assertNull(RecordedItemDao.getInstance().getById(id).getName());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.recorded_file_deleted), ShadowToast.getTextOfLatestToast());
    }

    /** The category list: an empty file name gives its snackbar and changes nothing. */
    @Test
    public void emptyNameGivesSnackbarAndChangesNothing() throws Exception {
        File file = recording("BeeBell - 5.m4a");
        long category = CategoryDao.getInstance().insertCategory("Work");
        // The row is moved into the category by a direct provider update of CAT_ID, so
        // EachCategoryActivity, opened with that id, lists it.
        long id = RecordedItemDao.getInstance().insert("BeeBell - 5.m4a", 1500000000000L, 2000L, 0);
        ContentValues values = new ContentValues();
        values.put("CAT_ID", category);
        MyApplication.appContext.getContentResolver().update(RecordedItemContentProvider.contentUri, values, "_id = ?", new String[]{String.valueOf(id)});
        // The category id travels as text under "categoryID", beside its display name.
        Intent open = new Intent().putExtra("categoryID", String.valueOf(category)).putExtra("CategoryName", "Work");
        EachCategoryActivity activity = Robolectric.buildActivity(EachCategoryActivity.class, open).setup().get();
        ListView list = activity.findViewById(R.id.recordedItemsEachCategory);

        AlertDialog rename = choose(list, 0);
        ((EditText) rename.findViewById(R.id.edtDialogInput)).setText("");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        TextView snackbar = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        // An empty name gives this snackbar, and the stored name, the file and the shown text all
        // stay as they were.
        assertEquals(activity.getString(R.string.enter_a_file_name), snackbar.getText().toString());
        assertEquals("BeeBell - 5.m4a", RecordedItemDao.getInstance().getById(id).getName());
        assertTrue(file.exists());
        assertEquals("BeeBell - 5", ((TextView) list.getChildAt(0).findViewById(R.id.Name)).getText().toString());

        // a rename whose file cannot be moved keeps the stored name
        file.delete();
        // The file was deleted just before, so this rename has nothing to move on disk.
        rename = choose(list, 0);
        ((EditText) rename.findViewById(R.id.edtDialogInput)).setText("dentist");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("BeeBell - 5.m4a", RecordedItemDao.getInstance().getById(id).getName());
    }

    /** RecordedList and the reminder list: a rename whose file cannot be moved keeps the stored name. */
    @Test
    public void renameOfAMissingFileKeepsTheStoredName() {
        // No file is created for this row, so every rename in this test finds nothing to move.
        long id = RecordedItemDao.getInstance().insert("BeeBell - 7.m4a", 1500000000000L, 2000L, 0);
        RecordedList activity = Robolectric.buildActivity(RecordedList.class).setup().get();
        AlertDialog rename = choose((ListView) activity.findViewById(R.id.recordedItems), 0);
        ((EditText) rename.findViewById(R.id.edtDialogInput)).setText("dentist");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("BeeBell - 7.m4a", RecordedItemDao.getInstance().getById(id).getName());

        // Setting an alarm time one hour ahead makes the row a reminder, so RemindersActivity
        // lists the same row.
        RecordedItemDao.getInstance().markReminder(id, System.currentTimeMillis() + 3600000L);
        RemindersActivity reminders = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        // The sticky-header list wraps a plain ListView, and choose needs that inner list to reach
        // the first row.
        rename = choose(((se.emilsjolander.stickylistheaders.StickyListHeadersListView) reminders.findViewById(R.id.notes_list)).getWrappedList(), 0);
        ((EditText) rename.findViewById(R.id.edtDialogInput)).setText("dentist");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("BeeBell - 7.m4a", RecordedItemDao.getInstance().getById(id).getName());
    }

    /** The reminder list: sharing a recording whose file is gone gives the toast and no chooser. */
    @Test
    public void sharingMissingFileGivesToast() {
        long id = RecordedItemDao.getInstance().insert("BeeBell - 6.m4a", 1500000000000L, 2000L, 0);
        RecordedItemDao.getInstance().markReminder(id, System.currentTimeMillis() + 3600000L);
        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        ListView list = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) activity.findViewById(R.id.notes_list)).getWrappedList();

        // Picks share for a row whose file was never created.
        choose(list, 1);

        assertEquals(activity.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
        // Only the toast is shown; no chooser or other activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
