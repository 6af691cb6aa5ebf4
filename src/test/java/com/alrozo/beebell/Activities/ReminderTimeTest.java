/*
 * Follows a recording from the list through the reminder screens (calendar, hours, minutes) and
 * checks that the chosen moment is stored on the item and scheduled with AlarmManager. Each screen
 * hands the next one an intent, and every test builds the next activity from that intent. The
 * extras it carries are the item "id", a caller code "intentManager" and "DataActivity", a
 * millisecond time. The minutes screen adds the chosen slot to that time, refuses past times with
 * a dialog, and changes the item's status from 0 to 2. Back keys walk the same chain in reverse,
 * and a screen opened with no caller only finishes.
 */
package com.alrozo.beebell.Activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.AlarmReciver;
import com.alrozo.beebell.dao.RecordedItemDao;
import com.alrozo.beebell.db.RecordedItem;
import com.roomorama.caldroid.CaldroidFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import hirondelle.date4j.DateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Swipe a row to its date side, pick a day, an hour and a minute.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTimeTest {

    /**
     * The item is inserted with status 0 so it appears as the only row in the list.
     */
    @Test
    public void swipeToDateThenDayHourMinuteStoresAndSchedulesTheReminder() {
        long id = RecordedItemDao.getInstance().insert("memo.m4a", System.currentTimeMillis(), 3000L, 0);
        RecordedList list = Robolectric.buildActivity(RecordedList.class).setup().get();
        ListView listView = list.findViewById(R.id.recordedItems);
        View row = listView.getChildAt(0);
        // The finger moves right: the date side opens.
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        // Events move right 10 px at a time up to 90 px, each 1 ms later, with the up event at 100
        // ms.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dx = 10; dx <= 90; dx += 10)
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 90, y, 0));
        // Forty 16 ms frames, about 640 ms, each idling the looper and drawing the list, let the
        // row's settle animation run until it opens the calendar.
        Canvas canvas = new Canvas(Bitmap.createBitmap(listView.getWidth(), listView.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            listView.draw(canvas);
        }
        assertTrue(list.isFinishing());
        Intent toCalendar = shadowOf(list).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), toCalendar.getComponent().getClassName());
        // Only the item id travels to the calendar screen.
        assertEquals(id, toCalendar.getLongExtra("id", 0));

        // The month grid marks today; a tap on tomorrow's cell opens the hours at its midnight.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, toCalendar).setup().get();
        CaldroidFragment fragment = (CaldroidFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.calendar1);
        // The pager's current item modulo the page count picks the fragment whose month is on
        // screen, and its grid holds the day cells.
        GridView days = fragment.getFragments().get(fragment.getDateViewPager().getCurrentItem() % CaldroidFragment.NUMBER_OF_PAGES).getGridView();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // If a day is not found, cellOf returns -1, getChildAt returns null and the colour checks
        // below throw.
        int todayCell = cellOf(days, Calendar.getInstance()), tomorrowCell = cellOf(days, tomorrow);
        assertEquals(calendar.getResources().getColor(R.color.yellowHigh),
                ((ColorDrawable) days.getChildAt(todayCell).getBackground()).getColor());
        // Tomorrow's cell carries a fixed background colour, different from today's highlight.
        assertEquals(0xFFC1C5C9, ((ColorDrawable) days.getChildAt(tomorrowCell).getBackground()).getColor());
        View cell = days.getChildAt(tomorrowCell);
        float cx = cell.getLeft() + cell.getWidth() / 2f, cy = cell.getTop() + cell.getHeight() / 2f;
        t = SystemClock.uptimeMillis();
        // A down and up at the cell's centre, 50 ms apart, counts as a tap on the grid item under
        // it.
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cx, cy, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The hours screen receives the tapped day at local midnight, so the expected value has
        // every field below the day cleared.
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        Intent toHours = shadowOf(calendar).getNextStartedActivity();
        assertEquals(HourActivity.class.getName(), toHours.getComponent().getClassName());
        assertEquals(tomorrow.getTimeInMillis(), toHours.getLongExtra("DataActivity", 0));

        // 24 hours; "10" then the "30" slot of 12.
        HourActivity hours = Robolectric.buildActivity(HourActivity.class, toHours).setup().get();
        GridView hourGrid = hours.findViewById(R.id.gridView1);
        assertEquals(24, hourGrid.getAdapter().getCount());
        // The existing comment notes that position 5 of the 24-slot grid gives hour 10.
        hourGrid.performItemClick(hourGrid.getChildAt(5), 5, 5);
        MinuteActivity minutes = Robolectric.buildActivity(MinuteActivity.class, shadowOf(hours).getNextStartedActivity()).setup().get();
        GridView minuteGrid = minutes.findViewById(R.id.gridViewMin);
        // Twelve slots share one hour, so each slot covers 5 minutes and position 6 is minute 30.
        assertEquals(12, minuteGrid.getAdapter().getCount());
        minuteGrid.performItemClick(minuteGrid.getChildAt(6), 6, 6);

        // Midnight plus 10 × 60 + 30 = 630 minutes, that is 37,800,000 ms, gives 10:30 on that
        // day.
        long when = tomorrow.getTimeInMillis() + TimeUnit.MINUTES.toMillis(10 * 60 + 30);
        // After the minute is chosen the item has status 2, and it is the only item there.
        RecordedItem item = (RecordedItem) RecordedItemDao.getInstance().getByStatus(2).get(0);
        assertEquals(id, (long) item.getId());
        assertEquals(when, (long) item.getAlarmTime());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(when, alarm.getTriggerAtMs());
        // The alarm's pending intent is addressed to AlarmReciver and carries the same item id, so
        // the receiver can find the recording.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReciver.class.getName(), fired.getComponent().getClassName());
        assertEquals(id, fired.getLongExtra("id", 0));
        // After scheduling, the minutes screen returns to the list.
        assertEquals(RecordedList.class.getName(), shadowOf(minutes).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two recordings given reminders at two times keep two alarms, each at its time with its id. */
    @Test
    public void eachReminderKeepsItsOwnAlarm() {
        // One hour ahead keeps both times in the future, so neither pick hits the past-time
        // dialog.
        long base = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
        long[] ids = {RecordedItemDao.getInstance().insert("memo.m4a", base, 3000L, 0),
                RecordedItemDao.getInstance().insert("call.m4a", base, 3000L, 0)};
        // Expected times: the first gets slot 0, base + 0 min; the second gets slot 6, base + 1
        // day + 30 min.
        long[] times = {base, base + TimeUnit.DAYS.toMillis(1) + TimeUnit.MINUTES.toMillis(30)};
        for (int i = 0; i < 2; i++) {
            // The test skips the calendar and hours screens by handing the minutes screen what the
            // hours screen would pass: id, caller code 1 and the day-and-hour time in
            // DataActivity.
            Intent intent = new Intent().putExtra("id", ids[i]).putExtra("intentManager", 1)
                    .putExtra("DataActivity", base + TimeUnit.DAYS.toMillis(i));
            GridView minuteGrid = Robolectric.buildActivity(MinuteActivity.class, intent).setup().get().findViewById(R.id.gridViewMin);
            // Slot 6 × i picks minute 0 for the first item and minute 30 for the second.
            minuteGrid.performItemClick(minuteGrid.getChildAt(6 * i), 6 * i, 6 * i);
        }

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Two alarms mean scheduling the second did not replace the first.
        assertEquals(2, alarms.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(times[i], alarms.get(i).getTriggerAtMs());
            assertEquals(ids[i], shadowOf(alarms.get(i).operation).getSavedIntent().getLongExtra("id", 0));
        }
    }

    @Test
    public void pastTimeGivesTheDialogAndSchedulesNothing() {
        // Status 0, and it must still be status 0 after the refused pick.
        long id = RecordedItemDao.getInstance().insert("memo.m4a", System.currentTimeMillis(), 3000L, 0);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Intent intent = new Intent().putExtra("id", id).putExtra("intentManager", 1)
                .putExtra("DataActivity", yesterday.getTimeInMillis());
        MinuteActivity minutes = Robolectric.buildActivity(MinuteActivity.class, intent).setup().get();
        GridView minuteGrid = minutes.findViewById(R.id.gridViewMin);
        // Yesterday plus minute 0 is in the past, so the pick is refused.
        minuteGrid.performItemClick(minuteGrid.getChildAt(0), 0, 0);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(minutes.getString(R.string.past_date), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf((AlarmManager) minutes.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // The refusal leaves the item unmarked, so it is still the only status-0 row.
        assertEquals(1, RecordedItemDao.getInstance().getByStatus(0).size());
        // Only confirming the dialog sends the user back to the list.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RecordedList.class.getName(), shadowOf(minutes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWalksBackFromMinutesToHoursToCalendarToTheList() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent().putExtra("id", 7L).putExtra("intentManager", 1)
                .putExtra("DataActivity", day.getTimeInMillis() + TimeUnit.HOURS.toMillis(14));
        MinuteActivity minutes = Robolectric.buildActivity(MinuteActivity.class, intent).setup().get();
        minutes.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent toHours = shadowOf(minutes).getNextStartedActivity();
        assertEquals(HourActivity.class.getName(), toHours.getComponent().getClassName());
        // Going back to the hours screen removes the hour again and hands over that day's
        // midnight.
        assertEquals(day.getTimeInMillis(), toHours.getLongExtra("DataActivity", 0));

        HourActivity hours = Robolectric.buildActivity(HourActivity.class, toHours).setup().get();
        hours.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent toCalendar = shadowOf(hours).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), toCalendar.getComponent().getClassName());
        // The hours screen gives the calendar back the item id so the chain can continue.
        assertEquals(7L, toCalendar.getLongExtra("id", 0));

        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, toCalendar).setup().get();
        calendar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(RecordedList.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
        // The calendar both reopens the list and finishes itself.
        assertTrue(calendar.isFinishing());

        // with no caller named, back only closes the calendar
        CalendarActivity alone = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        alone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no extras the calendar starts nothing.
        assertNull(shadowOf(alone).getNextStartedActivity());
        assertTrue(alone.isFinishing());
    }

    /**
     * Finds the grid position of a given calendar day by comparing year, month and day. date4j
     * months run from 1, while Calendar.MONTH runs from 0, so one is added. Returns -1 when the
     * day is not among the grid's cells.
     */
    private static int cellOf(GridView days, Calendar day) {
        for (int i = 0; i < days.getCount(); i++) {
            DateTime cell = (DateTime) days.getItemAtPosition(i);
            if (cell.getYear() == day.get(Calendar.YEAR) && cell.getMonth() == day.get(Calendar.MONTH) + 1
                    && cell.getDay() == day.get(Calendar.DAY_OF_MONTH))
                return i;
        }
        return -1;
    }
}
