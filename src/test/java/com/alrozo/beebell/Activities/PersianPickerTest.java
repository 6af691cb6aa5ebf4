/*
 * Checks ActivityCalender, the Persian calendar picker, against an expected year and day computed
 * separately through ICU's Persian calendar and a DecimalFormat that writes Persian digits. A
 * picked day starts HourActivity, carrying that day's midnight in DataActivity plus the id and
 * intentManager the picker was given. Back returns to the screen that intentManager names. The
 * last test covers the picker opened without those extras.
 */
package com.alrozo.beebell.Activities;

import android.content.Intent;
import android.icu.util.ULocale;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrozo.beebell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Persian date picker, started by a caller with intentManager 1 (RecordedList).
 */
@RunWith(RobolectricTestRunner.class)
public class PersianPickerTest {

    @Test
    public void showsTodayThenAPickedYearAndDayWithItsEventAndOpensHoursAtThatMidnight() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is forced to UTC so the milliseconds sent to HourActivity are a fixed
        // midnight; it is restored in finally so other tests keep the host zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Intent intent = new Intent().putExtra("id", 5L).putExtra("intentManager", 1);
            ActivityCalender picker = Robolectric.buildActivity(ActivityCalender.class, intent).setup().get();
            TextView year = picker.findViewById(R.id.date_picker_year), day = picker.findViewById(R.id.date_picker_day);
            android.icu.util.Calendar today = android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
            today.setTime(new Date());
            // Setting the zero digit makes DecimalFormat emit the digit forms the picker's text
            // views use, so the ICU year and day can be compared as strings.
            DecimalFormatSymbols persianDigits = new DecimalFormatSymbols();
            persianDigits.setZeroDigit('\u06F0');
            DecimalFormat persian = new DecimalFormat("0", persianDigits);
            assertEquals(persian.format(today.get(android.icu.util.Calendar.YEAR)), year.getText().toString());
            assertEquals(persian.format(today.get(android.icu.util.Calendar.DAY_OF_MONTH)), day.getText().toString());

            ViewGroup animator = picker.findViewById(R.id.animator);
            // The animator holds the day list at child 0 and the year list at child 1.
            ListView years = (ListView) animator.getChildAt(1);
            // Position 45 = 1395 - 1350: the year list is taken to start at 1350, with one row per
            // year.
            years.performItemClick(null, 1395 - 1350, 1395 - 1350);
            assertEquals("۱۳۹۵", year.getText().toString());

            // Scroll the day list to Farvardin 1395 and tap its 13th.
            ListView days = (ListView) animator.getChildAt(0);
            // The day list is taken to have one row per month from the first month of 1350, so 45
            // years × 12 = 540 is the first month of 1395; idling lets that row be laid out before
            // it is searched.
            days.setSelection((1395 - 1350) * 12);
            ShadowLooper.idleMainLooper();
            // Day cells carry an int[]{year, month, day} tag with a zero-based month, so {1395, 0,
            // 13} is the 13th of the first month.
            findDay(days, new int[]{1395, 0, 13}).performClick();
            assertEquals("۱۳", day.getText().toString());
            // The month name and the event text for that day are shown alongside the digits.
            assertEquals("فروردین", ((TextView) picker.findViewById(R.id.date_picker_month)).getText().toString());
            assertEquals("روز طبیعت - جشن سیزده به در",
                    ((TextView) picker.findViewById(R.id.date_picker_event)).getText().toString());
            Intent toHours = shadowOf(picker).getNextStartedActivity();
            assertEquals(HourActivity.class.getName(), toHours.getComponent().getClassName());
            // 1395/01/13 is 2016-04-01.
            assertEquals(1459468800000L, toHours.getLongExtra("DataActivity", 0));
            // The id and intentManager given to the picker are passed on unchanged.
            assertEquals(5L, toHours.getLongExtra("id", 0));
            assertEquals(1, toHours.getIntExtra("intentManager", 0));
            assertTrue(picker.isFinishing());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void backReturnsToTheCaller() {
        Intent intent = new Intent().putExtra("intentManager", 1);
        ActivityCalender picker = Robolectric.buildActivity(ActivityCalender.class, intent).setup().get();
        // With intentManager 1, back starts RecordedList and finishes the picker.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(RecordedList.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    /** Opened with no extras, a picked day still opens the hours; with no caller named, back only closes. */
    @Test
    public void withoutCallerAPickedDayOpensHoursAndBackOnlyCloses() {
        ActivityCalender picker = Robolectric.buildActivity(ActivityCalender.class).setup().get();
        // Calls the day callback directly, since no day list row is needed; with no extras the
        // hours screen still starts.
        picker.onDayOfMonthSelected(1395, 0, 13);
        assertEquals(HourActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Without intentManager, back starts nothing, even when an id is present, and the picker
        // still finishes.
        assertNull(shadowOf(picker).getNextStartedActivity());

        ActivityCalender other = Robolectric.buildActivity(ActivityCalender.class, new Intent().putExtra("id", 5L)).setup().get();
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    /**
     * Depth-first search from view for the first view whose tag is an int[] equal to date. Returns
     * null if none is found, in which case the caller's performClick throws.
     */
    private static View findDay(View view, int[] date) {
        if (view.getTag() instanceof int[] && Arrays.equals((int[]) view.getTag(), date))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), date);
                if (found != null)
                    return found;
            }
        return null;
    }
}
