/*
 * Covers the reminders screen: rows grouped under day headers, search, clearing past events, and
 * the row's play, share, options and two swipe sides. Each test fills the shared DAO through
 * reminder(), which inserts a recording and marks it, then builds the activity, which reads those
 * items on setup. Where a test needs play, share or delete, it first creates real files under the
 * BeeBell folder. texts() reads back only the views on screen, so filtered rows and headers that
 * are not shown drop out of the checks.
 */
package com.alrozo.beebell.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.RecordedItemDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reminders list.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    // 2016-04-01 10:00 on the device's clock, 1395/01/13 in the Persian calendar.
    private static long april1st2016() {
        // clear() zeroes every field, seconds and milliseconds included, so the value is exact and
        // repeatable.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2016, Calendar.APRIL, 1, 10, 0);
        return day.getTimeInMillis();
    }

    /**
     * Stores a recording created one minute (60000 ms) before its alarm, then marks it as a
     * reminder, moving it from status 0 to status 2; returns the new id.
     */
    private static long reminder(String name, long alarmTime) {
        long id = RecordedItemDao.getInstance().insert(name, alarmTime - 60000, 2000L, 0);
        RecordedItemDao.getInstance().markReminder(id, alarmTime);
        return id;
    }

    @Test
    public void listsRemindersUnderDayHeadersSearchesClearsAndClearsPastEvents() throws Exception {
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 2);
        reminder("walk the dog.m4a", april1st2016());
        reminder("buy milk.m4a", later.getTimeInMillis());
        File past = new File(Environment.getExternalStorageDirectory(), "BeeBell/walk the dog.m4a");
        File future = new File(past.getParentFile(), "buy milk.m4a");
        // Real files exist so clearing can be shown to delete only the expired reminder's file.
        past.getParentFile().mkdirs();
        past.createNewFile();
        future.createNewFile();
        // A status-0 recording that is never marked; it must not be listed and must survive the
        // clear.
        RecordedItemDao.getInstance().insert("plain note.m4a", 1000L, 2000L, 0);
        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        StickyListHeadersListView list = activity.findViewById(R.id.notes_list);

        // The later reminder is listed first, and each name is shown without its ".m4a" extension.
        assertEquals(Arrays.asList("buy milk", "walk the dog"), texts(list, R.id.Name));
        // Headers use the format "MMM dd,yyyy" in the default locale, one header per day.
        assertEquals(Arrays.asList(android.text.format.DateFormat.format("MMM dd,yyyy", later).toString(), "Apr 01,2016"),
                texts(list, R.id.text1));

        activity.findViewById(R.id.action_search).performClick();
        ((EditText) activity.findViewById(R.id.search_src_text)).setText("milk");
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        // Filtering on "milk" hides the other row and its header, since texts() skips views that
        // are not shown.
        assertEquals(Arrays.asList("buy milk"), texts(list, R.id.Name));
        activity.findViewById(R.id.search_close_btn).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(2, list.getAdapter().getCount());

        // "Clear past events", confirmed: the expired reminder and its file go, the rest stays.
        shadowOf(activity).clickMenuItem(R.id.menu_DeleteAll);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog runs the clear, and idling lets the list refresh.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("buy milk"), texts(list, R.id.Name));
        // Left are the future reminder (status 2) and the unmarked plain note (status 0).
        assertEquals(1, RecordedItemDao.getInstance().getByStatus(2).size());
        assertEquals(1, RecordedItemDao.getInstance().getByStatus(0).size());
        assertFalse(past.exists());
        assertTrue(future.exists());
    }

    @Test
    public void inPersianHeadersArePersianDatesAndSwipingToTheDateSideOpensThePersianPicker() {
        Locale locale = Locale.getDefault();
        // The default locale is process-wide, so the finally block puts back the old one for the
        // tests that follow.
        Locale.setDefault(new Locale("fa"));
        try {
            long id = reminder("walk the dog.m4a", april1st2016());
            RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class).setup().get();
            StickyListHeadersListView list = activity.findViewById(R.id.notes_list);
            assertEquals(Arrays.asList("1395/01/13"), texts(list, R.id.text1));

            // A rightward swipe of 90 px opens the date side, which under this locale goes to the
            // Persian picker.
            swipe(list, activity.findViewById(R.id.lay_SwipeLayout), 90);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivityCalender.class.getName(), next.getComponent().getClassName());
            assertEquals(id, next.getLongExtra("id", 0));
            // Caller code 3 marks the reminders screen as the one that opened the picker.
            assertEquals(3, next.getIntExtra("intentManager", 0));
            assertTrue(activity.isFinishing());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void rowPlaysSharesOffersOptionsAndSwipesToItsCategorySide() throws Exception {
        long id = reminder("walk the dog.m4a", april1st2016());
        File file = new File(Environment.getExternalStorageDirectory(), "BeeBell/walk the dog.m4a");
        file.getParentFile().mkdirs();
        file.createNewFile();
        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        StickyListHeadersListView list = activity.findViewById(R.id.notes_list);

        // Only one reminder exists, so the activity-wide lookup finds that row's button.
        activity.findViewById(R.id.Play_Pause_Button).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        assertEquals(file.getAbsolutePath(), play.getData().getPath());

        activity.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose stream extra points at the same file.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(file.getAbsolutePath(), ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        activity.findViewById(R.id.center_layout).performLongClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // A long click on the row's centre opens a three-item list dialog, with rename first.
        assertEquals(3, options.getListView().getAdapter().getCount());
        assertEquals(activity.getString(R.string.edit_name), options.getListView().getAdapter().getItem(0));
        options.dismiss();

        // A leftward swipe of 90 px opens the row's other side, the category picker, with the same
        // caller code 3.
        swipe(list, activity.findViewById(R.id.lay_SwipeLayout), -90);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("id", 0));
        assertEquals(3, next.getIntExtra("intentManager", 0));
    }

    // A finger moved by dx across the row, then the row left to settle as drawing frames go by.
    private static void swipe(View list, View row, int dx) {
        // The down event is at the row's centre, in the row's own coordinates.
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Nine moves cover dx in equal steps 10 ms apart; for dx 90 each step is 10 px, and the up
        // event lands at x + dx at 100 ms.
        for (int step = 1; step <= 9; step++)
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 9f, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Forty 16 ms frames, about 640 ms, idle the looper and draw the list so the swipe
        // layout's settle animation runs to its end.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            list.draw(canvas);
        }
    }

    /**
     * Walks the view tree depth first and collects the text of every shown view with the given id,
     * in layout order; it assumes each match is a TextView.
     */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == id && view.isShown())
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        return texts;
    }
}
