/*
 * Shows a full-screen Persian-calendar date picker and serves as the DatePickerController for the
 * library's day and year picker views, which sit inside an AccessibleDateAnimator. One
 * PersianCalendar field holds the selected date. The year and day callbacks change it, and
 * updateDisplay rebuilds the weekday, month, day, year and event labels from it. Tapping a day
 * turns that date into the millis of its local start of day, opens HourActivity with this value
 * and the forwarded launch extras, and finishes. The back key instead opens a screen chosen by the
 * intentManager extra. onSaveInstanceState and onCreate carry the date, year bounds, visible view
 * and scroll position through the Bundle under matching keys.
 */
package com.alrozo.beebell.Activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mohamadamin.persianmaterialdatetimepicker.HapticFeedbackController;
import com.mohamadamin.persianmaterialdatetimepicker.Utils;
import com.mohamadamin.persianmaterialdatetimepicker.date.CalendarDay;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerController;
import com.mohamadamin.persianmaterialdatetimepicker.date.DayPickerView;
import com.mohamadamin.persianmaterialdatetimepicker.date.SimpleDayPickerView;
import com.mohamadamin.persianmaterialdatetimepicker.date.YearPickerView;
import com.mohamadamin.persianmaterialdatetimepicker.date.OnDateChangedListener;
import com.mohamadamin.persianmaterialdatetimepicker.utils.LanguageUtils;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.alrozo.beebell.R;
import com.alrozo.beebell.calendar.AccessibleDateAnimator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Serves as the click listener for the month-and-day layout and the year label, and as the
 * controller handed to both pickers in onCreate, so the pickers' queries for the selected day,
 * year range, first weekday and theme land on the getters below, all of which read fields of this
 * instance.
 */
public class ActivityCalender extends Activity implements View.OnClickListener,
        DatePickerController {

    /**
     * Child indices for animator.setDisplayedChild. They match the order in which onCreate adds
     * the pickers to the animator, day picker first at 0 and year picker second at 1, so changing
     * either the constants or those addView calls means changing the other too.
     */
    private static final int DATE_PICKER_MONTH_AND_DAY_VIEW = 0;
    private static final int DATE_PICKER_YEAR_VIEW = 1;

    private LinearLayout calendarLayout;
    Context appContext;
    /**
     * Copied from the launch extras in onCreate, forwarded unchanged to HourActivity, and switched
     * on by onKeyDown. It stays 0 when the activity is started without extras.
     */
    int intentManager;
    private TextView dayText;
    private DayPickerView dayPicker;
    private TextView eventText;
    private TextView header;
    private TextView yearText;
    private AccessibleDateAnimator animator;
    private LinearLayout monthAndDayLayout;

    private YearPickerView yearPicker;
    private TextView monthText;

    /**
     * The one selected date that every label, content description, announcement and event lookup
     * is derived from. It is overwritten from the saved Bundle in onCreate and changed by
     * onYearSelected and onDayOfMonthSelected. Its month is handled as getPersianMonth() returns
     * it, and updateEventText adds one to get the calendar month number.
     */
    private final PersianCalendar calendar = new PersianCalendar();
    private String dayPickerDescription;
    private String yearPickerDescription;
    private String selectDayText;
    private String selectYearText;

    /**
     * Within this class, minDate, maxDate, highlightedDays and selectableDays are assigned only
     * when onCreate restores them from a saved Bundle. On a fresh start they stay null, so
     * getMinYear and getMaxYear fall back to yearStart and yearEnd.
     */
    private PersianCalendar minDate;
    private PersianCalendar maxDate;
    private PersianCalendar[] highlightedDays;
    private PersianCalendar[] selectableDays;
    private boolean darkTheme;
    /**
     * Rebuilt on each day tap in onDayOfMonthSelected before it is started.
     */
    Intent hourIntent;
    private HapticFeedbackController hapticFeedbackController;
    private HashSet listeners = new HashSet();
    /**
     * Starts at -1, which matches neither view index, so the first setCurrentView call always
     * takes the branch that marks the header selection and sets the animator's displayed child.
     * onSaveInstanceState saves this field, not the local of the same name in onCreate.
     */
    private int currentView = -1;

    /**
     * Returned by getFirstDayOfWeek and round-tripped through the Bundle under "week_start".
     */
    private int weekStart = Calendar.SATURDAY;
    /**
     * Default Persian year bounds, 1350 and 1450, that getMinYear and getMaxYear return unless
     * selectableDays or a narrower minDate or maxDate applies. Both are saved and restored with
     * the instance state.
     */
    private int yearStart = 1350;
    private int yearEnd = 1450;
    /**
     * True only until the first setCurrentView call, whichever view it shows. That first pulse
     * starts after a 500 ms delay, and every later switch pulses at once.
     */
    private boolean firstLaunch = true;
    /**
     * Holds the intent that onKeyDown builds for intentManager 1, 2 or 3. It is still null on a
     * back press when intentManager has any other value.
     */
    Intent nextIntent;

    private void onScrollChanged(int month, int year) {
    }

    /**
     * Rebuilds every date-dependent text from calendar in this order: the weekday header, month,
     * day and year labels, the animator's date, the month-and-day content description, and finally
     * the event line through updateEventText. Only header is null-checked, so the other views and
     * the animator must already be bound; onCreate calls this only after its findViewById calls
     * and the animator setup.
     */
    private void updateDisplay(boolean announce) {
        if (header != null)
            header.setText(calendar.getPersianWeekDayName());
        // Each visible label passes through LanguageUtils.getPersianNumbers before it is shown,
        // and updateEventText handles the event text the same way.
        monthText.setText(LanguageUtils.getPersianNumbers(calendar.getPersianMonthName()));
        dayText.setText(LanguageUtils.getPersianNumbers(String.valueOf(calendar.getPersianDay())));
        yearText.setText(LanguageUtils.getPersianNumbers(String.valueOf(calendar.getPersianYear())));

        // Keeps the animator's own date in step with calendar. onCreate sets it once before the
        // first refresh, and this line repeats it on every later change.
        long millis = calendar.getTimeInMillis();
        animator.setDateMillis(millis);

        // The month name and the day number, joined by a single space, become the content
        // description of the tappable month-and-day layout.
        String monthAndDayText = LanguageUtils.getPersianNumbers(calendar.getPersianMonthName() + " " + calendar.getPersianDay());
        monthAndDayLayout.setContentDescription(monthAndDayText);
        // The full description goes to tryAccessibilityAnnounce only when announce is true. The
        // month-and-day content description is updated either way.
        if (announce) {
            String fullDescription = LanguageUtils.getPersianNumbers(calendar.getPersianLongDate());
            Utils.tryAccessibilityAnnounce(animator, fullDescription);
        }
        updateEventText();
    }

    /**
     * Shows one of the two pickers. Any index other than the two constants matches no case and
     * does nothing, leaving currentView unchanged. Both branches refresh their picker, pulse their
     * header view and re-announce on every call, but they swap the selected header and the
     * displayed child only when the view actually changes.
     */
    private void setCurrentView(final int viewIndex) {
        switch (viewIndex) {
            case DATE_PICKER_MONTH_AND_DAY_VIEW:
                // Pulse scale bounds for the month-and-day layout are 0.9 and 1.05. The year label
                // uses the wider 0.85 and 1.1.
                ObjectAnimator monthDiminishAnim = Utils.getPulseAnimator(monthAndDayLayout, 0.9f, 1.05f);
                // firstLaunch is shared by both branches, so only the very first switch gets the
                // 500 ms delay, and clearing it here stops the other branch from delaying later.
                if (firstLaunch) {
                    monthDiminishAnim.setStartDelay(500L);
                    firstLaunch = false;
                }
                // Tells the day picker the date changed before it is shown, so it reflects
                // calendar, for example right after onYearSelected has changed the year.
                dayPicker.onDateChanged();
                // Selecting the month-and-day layout and deselecting the year label marks which
                // header is active. Both are skipped when this view is already showing, and the
                // pulse and announcement below still run.
                if (currentView != viewIndex) {
                    monthAndDayLayout.setSelected(true);
                    yearText.setSelected(false);
                    animator.setDisplayedChild(viewIndex);
                    currentView = viewIndex;
                }
                monthDiminishAnim.start();
                // The animator's description becomes the day-picker description resource, a colon
                // and the long form of the selected date, while the spoken announcement is the
                // select-day prompt.
                String dayToDescribe = LanguageUtils.getPersianNumbers(calendar.getPersianLongDate());
                animator.setContentDescription(dayPickerDescription + ": " + dayToDescribe);
                Utils.tryAccessibilityAnnounce(animator, selectDayText);
                break;
            case DATE_PICKER_YEAR_VIEW:
                ObjectAnimator yearDiminishAnim = Utils.getPulseAnimator(yearText, 0.85f, 1.1f);
                if (firstLaunch) {
                    yearDiminishAnim.setStartDelay(500L);
                    firstLaunch = false;
                }
                // Same steps as the month-and-day branch, with the year picker refreshed, the year
                // label selected, and the description built from the year alone.
                yearPicker.onDateChanged();
                if (currentView != viewIndex) {
                    monthAndDayLayout.setSelected(false);
                    yearText.setSelected(true);
                    animator.setDisplayedChild(viewIndex);
                    currentView = viewIndex;
                }
                yearDiminishAnim.start();
                // The year description uses only the year number, with no month or day, joined to
                // the year-picker description resource by a colon.
                String yearToDescribe = LanguageUtils.getPersianNumbers(String.valueOf(calendar.getPersianYear()));
                animator.setContentDescription(yearPickerDescription + ": " + yearToDescribe);
                Utils.tryAccessibilityAnnounce(animator, selectYearText);
                break;
        }
    }

    private void notifyListeners() {
        for (DatePickerController listener
                : (HashSet<DatePickerController>) listeners) {
            listener.getSelectedDay();
        }
    }

    /**
     * Wraps the current calendar in a new CalendarDay on each call, which is how the pickers learn
     * the selected day.
     */
    @Override
    public CalendarDay getSelectedDay() {
        return new CalendarDay(calendar);
    }

    /**
     * A year was chosen. The current month and day are kept and only the year changes. The
     * view then switches back to the month-and-day list and the display refreshes with announce
     * set.
     */
    @Override
    public void onYearSelected(int year) {
        onScrollChanged(calendar.getPersianMonth(), year);
        // The year comes from the argument, and the month and day come from calendar before the
        // change. For example, a calendar on 1395, month index 4, day 12 becomes 1420, month index
        // 4, day 12 after choosing 1420.
        calendar.setPersianDate(year, calendar.getPersianMonth(), calendar.getPersianDay());
        notifyListeners();
        // The view switch comes before the refresh. The day list appears and announces its
        // select-day prompt first, and updateDisplay then rewrites the labels and announces the
        // full new date.
        setCurrentView(DATE_PICKER_MONTH_AND_DAY_VIEW);
        updateDisplay(true);
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Stores the picker's year, month and day directly. The month is passed on as the picker
        // gives it, in the same form setPersianDate takes in onYearSelected.
        calendar.setPersianDate(year, month, day);

        //TimeStamp value
        calendar.getPersianShortDate();
        // Turns the selected moment into local start of day. It is formatted as yyyy-MM-dd in the
        // default time zone and parsed back, which drops hours, minutes, seconds and millis, so a
        // selection at 14:35 yields the millis of 00:00 that day. If parsing throws, timestamp
        // stays 0 and HourActivity receives 0.
        Calendar tmpCal = Calendar.getInstance();
        tmpCal.setTimeInMillis(calendar.getTime().getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(tmpCal.getTime());
        long timestamp = 0;
        try {
            timestamp = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // HourActivity receives the day as "DataActivity" and intentManager unchanged, along with
        // the three extras below.
        hourIntent = new Intent(ActivityCalender.this, HourActivity.class);
        hourIntent.putExtra("DataActivity", timestamp);
        hourIntent.putExtra("intentManager", intentManager);
        // categoryID, CategoryName and id are forwarded as they are; an absent key, or a launch
        // without extras, gives null for the strings and 0L for id.
        hourIntent.putExtra("categoryID", getIntent().getStringExtra("categoryID"));
        hourIntent.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
        hourIntent.putExtra("id", getIntent().getLongExtra("id", 0L));
        // finish() only asks the platform to close this activity, so the statements after it still
        // run in this call. The log line, notifyListeners and updateDisplay all run against a
        // screen that is already closing.
        startActivity(hourIntent);
        finish();

        // Logs the forwarded "id" extra next to calendar's time and the three raw picker
        // arguments, so the month shows as the picker passed it.
        Log.d("ActivityCalendar", "TimeStamp= " + getIntent().getLongExtra("id", 0L) + "     DateTime= " + calendar.getTime() + "     Year= " + year + "     month= " + month + "   day= " + day);
        notifyListeners();
        updateDisplay(true);
    }

    @Override
    public void registerOnDateChangedListener(OnDateChangedListener listener) {

    }

    @Override
    public boolean isThemeDark() {
        return darkTheme;
    }

    @Override
    public PersianCalendar[] getSelectableDays() {
        // Returns the stored array as is, which is null on a fresh start, and the pickers get the
        // same reference getMinYear and getMaxYear read.
        return selectableDays;
    }

    @Override
    public int getFirstDayOfWeek() {
        // Saturday unless a restored Bundle supplied another value under "week_start".
        return weekStart;
    }

    /**
     * Lowest year offered. When selectableDays is set, its first element alone decides, so that
     * array must be non-empty and start with its earliest day. Otherwise minDate can only raise
     * the bound: with yearStart 1350, a minDate in 1380 gives 1380 and one in 1300 gives 1350.
     */
    @Override
    public int getMinYear() {
        if (selectableDays != null) {
            return selectableDays[0].getPersianYear();
        }
        if (minDate != null && minDate.getPersianYear() > yearStart) {
            return minDate.getPersianYear();
        }
        return yearStart;
    }

    /**
     * Highest year offered, mirroring getMinYear(): the last element of selectableDays wins.
     * Otherwise maxDate can only narrow the range: with yearEnd 1450, a maxDate in 1420 gives 1420
     * and one in 1500 gives 1450.
     */
    @Override
    public int getMaxYear() {
        if (selectableDays != null) {
            return selectableDays[selectableDays.length - 1].getPersianYear();
        }
        if (maxDate != null && maxDate.getPersianYear() < yearEnd) {
            return maxDate.getPersianYear();
        }
        return yearEnd;
    }

    @Override
    public PersianCalendar getMinDate() {
        // Returns the stored bound, which is null unless restored from the Bundle. The year range
        // above already accounts for it.
        return minDate;
    }

    @Override
    public PersianCalendar getMaxDate() {
        return maxDate;
    }

    @Override
    public void tryVibrate() {
        // Delegates to the controller created at the end of onCreate. Clicks reach onClick only
        // after onCreate has returned, so the field is set by then.
        hapticFeedbackController.tryVibrate();
    }

    // Shows the event of the selected date, looked up by its "yyyy/MM/dd" key
    public void updateEventText() {

        // The event table is rebuilt on every call, so each updateDisplay pays for it. It is a
        // list of single-entry maps, each keyed by a zero-padded "yyyy/MM/dd" Persian date and
        // holding that day's text. Entries are checked in list order, so if a key appears in more
        // than one map, only the earliest of them is shown.
        ArrayList<HashMap<String, String>> dateEvent = new ArrayList<>();
        HashMap<String, String> event1 = new HashMap<>();
        event1.put("1394/10/01", "روز میلاد خورشید؛ جشن خرم روز، نخستین جشن دیگان");
        dateEvent.add(event1);
        HashMap<String, String> event2 = new HashMap<>();
        event2.put("1394/10/03", "میلاد رسول اکرم به روایت اهل سنت");
        dateEvent.add(event2);
        HashMap<String, String> event3 = new HashMap<>();
        event3.put("1394/10/04", "جشن کریسمس");
        dateEvent.add(event3);
        HashMap<String, String> event4 = new HashMap<>();
        event4.put("1394/10/05", "سالروز شهادت آشو زرتشت، اَبَراِنسان بزرگ تاریخ");
        dateEvent.add(event4);
        HashMap<String, String> event5 = new HashMap<>();
        event5.put("1394/10/08", "میلاد رسول اکرم و امام جعفر صادق علیه السلام");
        dateEvent.add(event5);
        HashMap<String, String> event6 = new HashMap<>();
        event6.put("1394/10/11", "جشن آغاز سال نو میلادی");
        dateEvent.add(event6);
        HashMap<String, String> event7 = new HashMap<>();
        event7.put("1394/10/15", "دی به مهر روز، سومین جشن دیگان");
        dateEvent.add(event7);
        HashMap<String, String> event8 = new HashMap<>();
        event8.put("1394/10/23", "دی به دین روز، چهارمین جشن دیگان");
        dateEvent.add(event8);
        HashMap<String, String> event9 = new HashMap<>();
        event9.put("1394/10/29", "ولادت امام حسن عسکری علیه السلام");
        dateEvent.add(event9);
        HashMap<String, String> event10 = new HashMap<>();
        event10.put("1394/11/01", "وفات حضرت معصومه سلام الله علیها");
        dateEvent.add(event10);
        HashMap<String, String> event11 = new HashMap<>();
        event11.put("1394/11/02", "بهمن روز، جشن بهمنگان");
        dateEvent.add(event11);
        HashMap<String, String> event12 = new HashMap<>();
        event12.put("1394/11/05", "جشن نوسره");
        dateEvent.add(event12);
        HashMap<String, String> event13 = new HashMap<>();
        event13.put("1394/11/10", "جشن سده");
        dateEvent.add(event13);
        HashMap<String, String> event14 = new HashMap<>();
        event14.put("1394/11/12", "بازگشت امام خمینی به ایران");
        dateEvent.add(event14);
        HashMap<String, String> event15 = new HashMap<>();
        event15.put("1394/11/15", "جشن میانه زمستان");
        dateEvent.add(event15);
        HashMap<String, String> event16 = new HashMap<>();
        event16.put("1394/11/19", "روز نیروی هوایی");
        dateEvent.add(event16);
        HashMap<String, String> event17 = new HashMap<>();
        event17.put("1394/11/22", "پیروزی انقلاب اسلامی");
        dateEvent.add(event17);
        HashMap<String, String> event18 = new HashMap<>();
        event18.put("1394/11/25", "ولادت حضرت زینب سلام الله علیها و روز پرستار و بهورز و جشن ولنتاین");
        dateEvent.add(event18);
        HashMap<String, String> event19 = new HashMap<>();
        event19.put("1394/12/05", "روز بزرگداشت خواجه نصیر الدین طوسی و روز مهندس");
        dateEvent.add(event19);
        HashMap<String, String> event20 = new HashMap<>();
        event20.put("1394/12/14", "روز احسان و نیکوکاری");
        dateEvent.add(event20);
        HashMap<String, String> event21 = new HashMap<>();
        event21.put("1394/12/15", "روز درختکاری");
        dateEvent.add(event21);
        HashMap<String, String> event22 = new HashMap<>();
        event22.put("1394/12/18", "روزجهانی زن");
        dateEvent.add(event22);
        HashMap<String, String> event23 = new HashMap<>();
        event23.put("1394/12/23", "شهادت حضرت فاطمه زهرا سلام الله علیها");
        dateEvent.add(event23);
        HashMap<String, String> event24 = new HashMap<>();
        event24.put("1394/12/25", "پایان سرایش شاهنامه");
        dateEvent.add(event24);
        HashMap<String, String> event25 = new HashMap<>();
        event25.put("1394/12/29", "روز ملی شدن صنعت نفت ایران");
        dateEvent.add(event25);
        HashMap<String, String> event26 = new HashMap<>();
        event26.put("1395/01/01", "جشن نوروز/جشن سال نو");
        dateEvent.add(event26);
        HashMap<String, String> event27 = new HashMap<>();
        event27.put("1395/01/02", "عید نوروز");
        dateEvent.add(event27);
        HashMap<String, String> event28 = new HashMap<>();
        event28.put("1395/01/03", "عید نوروز");
        dateEvent.add(event28);
        HashMap<String, String> event29 = new HashMap<>();
        event29.put("1395/01/04", "عید نوروز");
        dateEvent.add(event29);
        HashMap<String, String> event30 = new HashMap<>();
        event30.put("1395/01/06", "زادروز آشو زرتشت، اَبَراِنسان بزرگ تاریخ");
        dateEvent.add(event30);
        HashMap<String, String> event31 = new HashMap<>();
        event31.put("1395/01/10", "جشن آبانگاه");
        dateEvent.add(event31);
        HashMap<String, String> event32 = new HashMap<>();
        event32.put("1395/01/11", "ولادت حضرت فاطمه زهرا سلام الله علیها و روز زن");
        dateEvent.add(event32);
        HashMap<String, String> event33 = new HashMap<>();
        event33.put("1395/01/12", "روز جمهوری اسلامی ایران");
        dateEvent.add(event33);
        HashMap<String, String> event34 = new HashMap<>();
        event34.put("1395/01/13", "روز طبیعت - جشن سیزده به در");
        dateEvent.add(event34);
        HashMap<String, String> event35 = new HashMap<>();
        event35.put("1395/01/17", "سروش روز،جشن سروشگان");
        dateEvent.add(event35);
        HashMap<String, String> event36 = new HashMap<>();
        event36.put("1395/01/19", "فروردین روز،جشن فروردینگان");
        dateEvent.add(event36);
        HashMap<String, String> event37 = new HashMap<>();
        event37.put("1395/01/21", "ولادت امام محمد باقر علیه السلام");
        dateEvent.add(event37);
        HashMap<String, String> event38 = new HashMap<>();
        event38.put("1395/01/23", "شهادت امام علی النقی الهادی علیه السلام");
        dateEvent.add(event38);
        HashMap<String, String> event39 = new HashMap<>();
        event39.put("1395/01/25", "روز بزرگداشت عطار نیشابوری");
        dateEvent.add(event39);
        HashMap<String, String> event40 = new HashMap<>();
        event40.put("1395/01/29", "روز ارتش جمهوری اسلامی ایران");
        dateEvent.add(event40);
        HashMap<String, String> event41 = new HashMap<>();
        event41.put("1395/01/30", "ولادت امام محمد تقی علیه السلام");
        dateEvent.add(event41);
        HashMap<String, String> event42 = new HashMap<>();
        event42.put("1395/02/01", "روز بزرگداشت سعدی");
        dateEvent.add(event42);
        HashMap<String, String> event43 = new HashMap<>();
        event43.put("1395/02/02", "ولادت امام علی علیه السلام");
        dateEvent.add(event43);
        HashMap<String, String> event44 = new HashMap<>();
        event44.put("1395/02/03", "روز بزرگداشت شیخ بهایی؛ روزملی کارآفرینی");
        dateEvent.add(event44);
        HashMap<String, String> event45 = new HashMap<>();
        event45.put("1395/02/04", "وفات حضرت زینب سلام الله علیها");
        dateEvent.add(event45);
        HashMap<String, String> event46 = new HashMap<>();
        event46.put("1395/02/09", "روزشوراها");
        dateEvent.add(event46);
        HashMap<String, String> event47 = new HashMap<>();
        event47.put("1395/02/10", "جشن چهلم نوروز؛ روزملی خلیج فارس");
        dateEvent.add(event47);
        HashMap<String, String> event48 = new HashMap<>();
        event48.put("1395/02/12", "روزجهانی کارگر");
        dateEvent.add(event48);
        HashMap<String, String> event49 = new HashMap<>();
        event49.put("1395/02/14", "شهادت امام موسی کاظم علیه السلام");
        dateEvent.add(event49);
        HashMap<String, String> event50 = new HashMap<>();
        event50.put("1395/02/15", "جشن میانه بهار/جشن بهاربد؛ روز بزرگداشت شیخ صدوق");
        dateEvent.add(event50);
        HashMap<String, String> event51 = new HashMap<>();
        event51.put("1395/02/16", "مبعث رسول اکرم");
        dateEvent.add(event51);
        HashMap<String, String> event52 = new HashMap<>();
        event52.put("1395/02/17", "روز اسنادملی و میراث مکتوب");
        dateEvent.add(event52);
        HashMap<String, String> event53 = new HashMap<>();
        event53.put("1395/02/19", "روز جهانی صلیب سرخ و هلال احمر");
        dateEvent.add(event53);
        HashMap<String, String> event54 = new HashMap<>();
        event54.put("1395/02/21", "ولادت سالار شهیدان، امام حسین علیه السلام");
        dateEvent.add(event54);
        HashMap<String, String> event55 = new HashMap<>();
        event55.put("1395/02/22", "ولادت ابوالفضل العباس علیه السلام و روز جانباز");
        dateEvent.add(event55);
        HashMap<String, String> event56 = new HashMap<>();
        event56.put("1395/02/23", "ولادت امام زین العابدین علیه السلام");
        dateEvent.add(event56);
        HashMap<String, String> event57 = new HashMap<>();
        event57.put("1395/02/25", "روز بزرگداشت فردوسی");
        dateEvent.add(event57);
        HashMap<String, String> event58 = new HashMap<>();
        event58.put("1395/02/27", "روز ارتباطات و روابط عمومی");
        dateEvent.add(event58);
        HashMap<String, String> event59 = new HashMap<>();
        event59.put("1395/02/28", "روز بزرگداشت حکیم عمر خیام");
        dateEvent.add(event59);
        HashMap<String, String> event60 = new HashMap<>();
        event60.put("1395/02/29", "ولادت علی اکبر علیه السلام و روز جوان");
        dateEvent.add(event60);
        HashMap<String, String> event61 = new HashMap<>();
        event61.put("1395/03/01", "روز بهره وری و بهینه سازی مصرف؛روز بزرگداشت ملاصدرا");
        dateEvent.add(event61);
        HashMap<String, String> event62 = new HashMap<>();
        event62.put("1395/03/02", "خرداد ولادت حضرت قائم عجل الله تعالی فرجه و جشن نیمه شعبان [ ١٥ شعبان ]");
        dateEvent.add(event62);
        HashMap<String, String> event63 = new HashMap<>();
        event63.put("1395/03/03", "فتح خرمشهر در عملیات بیت المقدس و روز مقاومت، ایثار و پیروزی");
        dateEvent.add(event63);
        HashMap<String, String> event64 = new HashMap<>();
        event64.put("1395/03/06", "خرداد روز،جشن خردادگان");
        dateEvent.add(event64);
        HashMap<String, String> event65 = new HashMap<>();
        event65.put("1395/03/14", " رحلت حضرت امام خمینی");
        dateEvent.add(event65);
        HashMap<String, String> event66 = new HashMap<>();
        event66.put("1395/03/15", "قیام 15 خرداد");
        dateEvent.add(event66);
        HashMap<String, String> event67 = new HashMap<>();
        event67.put("1395/03/16", "روز جهانی محیط زیست");
        dateEvent.add(event67);
        HashMap<String, String> event68 = new HashMap<>();
        event68.put("1395/03/21", "روز جهانی صنایع دستی");
        dateEvent.add(event68);
        HashMap<String, String> event69 = new HashMap<>();
        event69.put("1395/03/25", "روز ملی گل و گیاه");
        dateEvent.add(event69);
        HashMap<String, String> event70 = new HashMap<>();
        event70.put("1395/03/27", "روز جهاد کشاورزی");
        dateEvent.add(event70);
        HashMap<String, String> event71 = new HashMap<>();
        event71.put("1395/03/28", "روز جهانی بیابان زدایی");
        dateEvent.add(event71);
        HashMap<String, String> event72 = new HashMap<>();
        event72.put("1395/03/29", "درگذشت دکتر علی شریعتی");
        dateEvent.add(event72);
        HashMap<String, String> event73 = new HashMap<>();
        event73.put("1395/03/31", "شهادت دکتر مصطفی چمران");
        dateEvent.add(event73);
        HashMap<String, String> event74 = new HashMap<>();
        event74.put("1395/04/01", "ولادت امام حسن مجتبی علیه السلام");
        dateEvent.add(event74);
        HashMap<String, String> event75 = new HashMap<>();
        event75.put("1395/04/04", "شب قدر");
        dateEvent.add(event75);
        HashMap<String, String> event76 = new HashMap<>();
        event76.put("1395/04/05", "ضربت خوردن حضرت علی علیه السلام");
        dateEvent.add(event76);
        HashMap<String, String> event77 = new HashMap<>();
        event77.put("1395/04/06", "روز جهانی مبارزه با مواد مخدر");
        dateEvent.add(event77);
        HashMap<String, String> event78 = new HashMap<>();
        event78.put("1395/04/07", "شهادت حضرت علی علیه السلام");
        dateEvent.add(event78);
        HashMap<String, String> event79 = new HashMap<>();
        event79.put("1395/04/08", "شب قدر");
        dateEvent.add(event79);
        HashMap<String, String> event80 = new HashMap<>();
        event80.put("1395/04/10", "روز صنعت و معدن");
        dateEvent.add(event80);
        HashMap<String, String> event81 = new HashMap<>();
        event81.put("1395/04/13", "تیر روز ، جشن تیرگان");
        dateEvent.add(event81);
        HashMap<String, String> event82 = new HashMap<>();
        event82.put("1395/04/14", "روز قلم");
        dateEvent.add(event82);
        HashMap<String, String> event83 = new HashMap<>();
        event83.put("1395/04/15", "جشن خام خواری");
        dateEvent.add(event83);
        HashMap<String, String> event84 = new HashMap<>();
        event84.put("1395/04/16", "عید سعید فطر");
        dateEvent.add(event84);
        HashMap<String, String> event85 = new HashMap<>();
        event85.put("1395/04/17", "تعطیل به مناسبت عید سعید فطر");
        dateEvent.add(event85);
        HashMap<String, String> event86 = new HashMap<>();
        event86.put("1395/04/25", "روز بهزیستی و تامین اجتماعی");
        dateEvent.add(event86);
        HashMap<String, String> event87 = new HashMap<>();
        event87.put("1395/04/27", "اعلام پذیرش قطعنامه 598 شورای امنیت از سوی ایران");
        dateEvent.add(event87);
        HashMap<String, String> event88 = new HashMap<>();
        event88.put("1395/05/06", "روز ترویج آموزش های فنی و حرفه ای");
        dateEvent.add(event88);
        HashMap<String, String> event89 = new HashMap<>();
        event89.put("1395/05/07", "مرداد روز ، جشن مردادگان");
        dateEvent.add(event89);
        HashMap<String, String> event90 = new HashMap<>();
        event90.put("1395/05/08", "روز بزرگداشت شیخ شهاب الدین سهروردی");
        dateEvent.add(event90);
        HashMap<String, String> event91 = new HashMap<>();
        event91.put("1395/05/09", "شهادت امام جعفر صادق علیه السلام");
        dateEvent.add(event91);
        HashMap<String, String> event92 = new HashMap<>();
        event92.put("1395/05/10", "جشن چله تابستان");
        dateEvent.add(event92);
        HashMap<String, String> event93 = new HashMap<>();
        event93.put("1395/05/14", "ولادت حضرت معصومه سلام الله علیها و روز دختران");
        dateEvent.add(event93);
        HashMap<String, String> event94 = new HashMap<>();
        event94.put("1395/05/17", "روز خبرنگار");
        dateEvent.add(event94);
        HashMap<String, String> event95 = new HashMap<>();
        event95.put("1395/05/24", "ولادت امام رضا علیه السلام");
        dateEvent.add(event95);
        HashMap<String, String> event96 = new HashMap<>();
        event96.put("1395/05/28", "سالروز فاجعه آتش زدن سینما رکس آبادان");
        dateEvent.add(event96);
        HashMap<String, String> event97 = new HashMap<>();
        event97.put("1395/06/01", "روز بزرگداشت ابوعلی سینا و روز پزشک");
        dateEvent.add(event97);
        HashMap<String, String> event98 = new HashMap<>();
        event98.put("1395/06/02", "آغاز هفته دولت");
        dateEvent.add(event98);
        HashMap<String, String> event99 = new HashMap<>();
        event99.put("1395/06/04", "روز کارمند");
        dateEvent.add(event99);
        HashMap<String, String> event100 = new HashMap<>();
        event100.put("1395/06/05", "روز بزرگداشت محمدبن زکریای رازی و روز داروساز");
        dateEvent.add(event100);
        HashMap<String, String> event101 = new HashMap<>();
        event101.put("1395/06/08", "روز مبارزه با تروریسم");
        dateEvent.add(event101);
        HashMap<String, String> event102 = new HashMap<>();
        event102.put("1395/06/11", "روز صنعت چاپ");
        dateEvent.add(event102);
        HashMap<String, String> event103 = new HashMap<>();
        event103.put("1395/06/12", "شهادت امام محمد تقی علیه السلام");
        dateEvent.add(event103);
        HashMap<String, String> event104 = new HashMap<>();
        event104.put("1395/06/13", "روز تعاون");
        dateEvent.add(event104);
        HashMap<String, String> event105 = new HashMap<>();
        event105.put("1395/06/17", "قیام 17 شهریور");
        dateEvent.add(event105);
        HashMap<String, String> event106 = new HashMap<>();
        event106.put("1395/06/19", "شهادت امام محمد باقر علیه السلام");
        dateEvent.add(event106);
        HashMap<String, String> event107 = new HashMap<>();
        event107.put("1395/06/21", "روز عرفه");
        dateEvent.add(event107);
        HashMap<String, String> event108 = new HashMap<>();
        event108.put("1395/06/22", "عید سعید قربان");
        dateEvent.add(event108);
        HashMap<String, String> event109 = new HashMap<>();
        event109.put("1395/06/27", "ولادت امام علی النقی الهادی علیه السلام");
        dateEvent.add(event109);
        HashMap<String, String> event110 = new HashMap<>();
        event110.put("1395/06/30", "عید سعید غدیر خم");
        dateEvent.add(event110);
        HashMap<String, String> event111 = new HashMap<>();
        event111.put("1395/06/31", "آغاز هفته دفاع مقدس");
        dateEvent.add(event111);
        HashMap<String, String> event112 = new HashMap<>();
        event112.put("1395/07/06", "روز جهانی جهانگردی");
        dateEvent.add(event112);
        HashMap<String, String> event113 = new HashMap<>();
        event113.put("1395/07/07", "روز آتش نشانی و ایمنی");
        dateEvent.add(event113);
        HashMap<String, String> event114 = new HashMap<>();
        event114.put("1395/07/08", "روز بزرگداشت مولوی");
        dateEvent.add(event114);
        HashMap<String, String> event115 = new HashMap<>();
        event115.put("1395/07/09", "روز جهانی ترجمه و مترجم");
        dateEvent.add(event115);
        HashMap<String, String> event116 = new HashMap<>();
        event116.put("1395/07/13", "روز نیروی انتظامی");
        dateEvent.add(event116);
        HashMap<String, String> event117 = new HashMap<>();
        event117.put("1395/07/14", "روز دامپزشکی");
        dateEvent.add(event117);
        HashMap<String, String> event118 = new HashMap<>();
        event118.put("1395/07/16", "مهر روز ، جشن مهرگان");
        dateEvent.add(event118);
        HashMap<String, String> event119 = new HashMap<>();
        event119.put("1395/07/17", "روز جهانی کودک");
        dateEvent.add(event119);
        HashMap<String, String> event120 = new HashMap<>();
        event120.put("1395/07/18", "روز جهانی پست");
        dateEvent.add(event120);
        HashMap<String, String> event121 = new HashMap<>();
        event121.put("1395/07/20", "تاسوعای حسینی [ ٩ محرم ]");
        dateEvent.add(event121);
        HashMap<String, String> event122 = new HashMap<>();
        event122.put("1395/07/21", "عاشورای حسینی [ ١٠ محرم ]");
        dateEvent.add(event122);
        HashMap<String, String> event123 = new HashMap<>();
        event123.put("1395/07/23", "شهادت امام زین العابدین علیه السلام");
        dateEvent.add(event123);
        HashMap<String, String> event124 = new HashMap<>();
        event124.put("1395/07/24", "روز جهانی عصای سفید");
        dateEvent.add(event124);
        HashMap<String, String> event125 = new HashMap<>();
        event125.put("1395/07/26", "روز جهانی ریشه کنی فقر");
        dateEvent.add(event125);
        HashMap<String, String> event126 = new HashMap<>();
        event126.put("1395/08/01", "روز آمار و برنامه ریزی");
        dateEvent.add(event126);
        HashMap<String, String> event127 = new HashMap<>();
        event127.put("1395/08/07", "روز کوروش بزرگ");
        dateEvent.add(event127);
        HashMap<String, String> event128 = new HashMap<>();
        event128.put("1395/08/08", "روز نوجوان");
        dateEvent.add(event128);
        HashMap<String, String> event129 = new HashMap<>();
        event129.put("1395/08/10", "جشن هالووین آبان روز ، جشن آبانگان");
        dateEvent.add(event129);
        HashMap<String, String> event130 = new HashMap<>();
        event130.put("1395/08/13", "ولادت امام محمد باقر علیه السلام");
        dateEvent.add(event130);
        HashMap<String, String> event131 = new HashMap<>();
        event131.put("1395/08/14", "روز فرهنگ عمومی");
        dateEvent.add(event131);
        HashMap<String, String> event132 = new HashMap<>();
        event132.put("1395/08/15", "جشن میانه پاییز");
        dateEvent.add(event132);
        HashMap<String, String> event133 = new HashMap<>();
        event133.put("1395/08/17", "ولادت امام موسی کاظم علیه السلام");
        dateEvent.add(event133);
        HashMap<String, String> event134 = new HashMap<>();
        event134.put("1395/08/18", "روز ملی کیفیت");
        dateEvent.add(event134);
        HashMap<String, String> event135 = new HashMap<>();
        event135.put("1395/08/24", "روز کتاب و کتابخوانی");
        dateEvent.add(event135);
        HashMap<String, String> event136 = new HashMap<>();
        event136.put("1395/08/30", "روز جهانی فلسفه اربعین حسینی");
        dateEvent.add(event136);
        HashMap<String, String> event137 = new HashMap<>();
        event137.put("1395/09/01", "آذر جشن");
        dateEvent.add(event137);
        HashMap<String, String> event138 = new HashMap<>();
        event138.put("1395/09/05", "روز بسیج مستضعفان");
        dateEvent.add(event138);
        HashMap<String, String> event139 = new HashMap<>();
        event139.put("1395/09/07", "روز نیروی دریایی");
        dateEvent.add(event139);
        HashMap<String, String> event140 = new HashMap<>();
        event140.put("1395/09/08", "رحلت رسول اکرم ؛ شهادت امام حسن مجتبی علیه السلام");
        dateEvent.add(event140);
        HashMap<String, String> event141 = new HashMap<>();
        event141.put("1395/09/09", "آذر روز ، جشن آذرگان");
        dateEvent.add(event141);
        HashMap<String, String> event142 = new HashMap<>();
        event142.put("1395/09/10", "روز مجلس شهادت امام رضا علیه السلام");
        dateEvent.add(event142);
        HashMap<String, String> event143 = new HashMap<>();
        event143.put("1395/09/11", "هجرت پیامبر اکرم از مکه به مدینه");
        dateEvent.add(event143);
        HashMap<String, String> event144 = new HashMap<>();
        event144.put("1395/09/12", "تصویب قانون اساسی جمهوری اسلامی ایران");
        dateEvent.add(event144);
        HashMap<String, String> event145 = new HashMap<>();
        event145.put("1395/09/13", "روز بیمه");
        dateEvent.add(event145);
        HashMap<String, String> event146 = new HashMap<>();
        event146.put("1395/09/15", "روز حسابدار");
        dateEvent.add(event146);
        HashMap<String, String> event147 = new HashMap<>();
        event147.put("1395/09/16", "روز دانشجو");
        dateEvent.add(event147);
        HashMap<String, String> event148 = new HashMap<>();
        event148.put("1395/09/18", "شهادت امام حسن عسکری علیه السلام");
        dateEvent.add(event148);
        HashMap<String, String> event149 = new HashMap<>();
        event149.put("1395/09/22", "میلاد رسول اکرم به روایت اهل سنت");
        dateEvent.add(event149);
        HashMap<String, String> event150 = new HashMap<>();
        event150.put("1395/09/25", "روز پژوهش");
        dateEvent.add(event150);
        HashMap<String, String> event151 = new HashMap<>();
        event151.put("1395/09/26", "روز حمل و نقل");
        dateEvent.add(event151);
        HashMap<String, String> event152 = new HashMap<>();
        event152.put("1395/09/27", "میلاد رسول اکرم و امام جعفر صادق علیه السلام");
        dateEvent.add(event152);
        HashMap<String, String> event153 = new HashMap<>();
        event153.put("1395/09/30", "جشن شب یلدا");
        dateEvent.add(event153);
        HashMap<String, String> event154 = new HashMap<>();
        event154.put("1395/10/01", "روز میلاد خورشید؛ جشن خرم روز، نخستین جشن دیگان");
        dateEvent.add(event154);
        HashMap<String, String> event155 = new HashMap<>();
        event155.put("1395/10/05", "روز میلاد خورشید؛ جشن خرم روز، نخستین جشن دیگان روز ملی ایمنی در برابر زلزله سالروز شهادت آشو زرتشت، اَبَراِنسان بزرگ تاریخ جشن کریسمس");
        dateEvent.add(event155);
        HashMap<String, String> event156 = new HashMap<>();
        event156.put("1395/10/08", "دی به آذر روز ، دومین جشن دیگان");
        dateEvent.add(event156);
        HashMap<String, String> event157 = new HashMap<>();
        event157.put("1395/10/12", "جشن آغاز سال نو میلادی");
        dateEvent.add(event157);
        HashMap<String, String> event158 = new HashMap<>();
        event158.put("1395/10/15", "دی به مهر روز ، سومین جشن دیگان");
        dateEvent.add(event158);
        HashMap<String, String> event159 = new HashMap<>();
        event159.put("1395/10/18", "ولادت امام حسن عسکری علیه السلام");
        dateEvent.add(event159);
        HashMap<String, String> event160 = new HashMap<>();
        event160.put("1395/10/20", "وفات حضرت معصومه سلام الله علیها");
        dateEvent.add(event160);
        HashMap<String, String> event161 = new HashMap<>();
        event161.put("1395/10/23", "دی به دین روز، چهارمین جشن دیگان");
        dateEvent.add(event161);
        HashMap<String, String> event162 = new HashMap<>();
        event162.put("1395/11/01", "زادروز فردوسی");
        dateEvent.add(event162);
        HashMap<String, String> event163 = new HashMap<>();
        event163.put("1395/11/02", "بهمن روز ، جشن بهمنگان");
        dateEvent.add(event163);
        HashMap<String, String> event164 = new HashMap<>();
        event164.put("1395/11/05", "جشن نوسره");
        dateEvent.add(event164);
        HashMap<String, String> event165 = new HashMap<>();
        event165.put("1395/11/10", "جشن سده");
        dateEvent.add(event165);
        HashMap<String, String> event166 = new HashMap<>();
        event166.put("1395/11/12", "بازگشت امام خمینی به ایران");
        dateEvent.add(event166);
        HashMap<String, String> event167 = new HashMap<>();
        event167.put("1395/11/15", "جشن میانه زمستان - ولادت حضرت زینب سلام الله علیها و روز پرستار و بهورز");
        dateEvent.add(event167);
        HashMap<String, String> event168 = new HashMap<>();
        event168.put("1395/11/19", "روز نیروی هوایی");
        dateEvent.add(event168);
        HashMap<String, String> event169 = new HashMap<>();
        event169.put("1395/11/22", "پیروزی انقلاب اسلامی");
        dateEvent.add(event169);
        HashMap<String, String> event170 = new HashMap<>();
        event170.put("1395/11/26", "جشن والنتاین");
        dateEvent.add(event170);
        HashMap<String, String> event171 = new HashMap<>();
        event171.put("1395/12/05", "جشن اسفندگان(سپندارمذگان) روز عشق روز بزرگداشت زمین و بانوان روز بزرگداشت خواجه نصیر الدین طوسی و روز مهندس");
        dateEvent.add(event171);
        HashMap<String, String> event172 = new HashMap<>();
        event172.put("1395/12/12", "روز بزرگداشت خواجه نصیر الدین طوسی و روز مهندس");
        dateEvent.add(event172);
        HashMap<String, String> event173 = new HashMap<>();
        event173.put("1395/12/14", "روز احسان و نیکوکاری");
        dateEvent.add(event173);
        HashMap<String, String> event174 = new HashMap<>();
        event174.put("1395/12/15", "روز درختکاری");
        dateEvent.add(event174);
        HashMap<String, String> event175 = new HashMap<>();
        event175.put("1395/12/18", "روز جهانی زن");
        dateEvent.add(event175);
        HashMap<String, String> event176 = new HashMap<>();
        event176.put("1395/12/25", "پایان سرایش شاهنامه");
        dateEvent.add(event176);
        HashMap<String, String> event177 = new HashMap<>();
        event177.put("1395/12/29", "روز ملی شدن صنعت نفت ایران ولادت حضرت فاطمه زهرا سلام الله علیها و روز زن");
        dateEvent.add(event177);
        // Builds the lookup key as "yyyy/MM/dd" with a two-digit month and day, the month being
        // getPersianMonth() plus one. Year 1395 with month 0 and day 5 gives "1395/01/05". Table
        // keys must use this exact zero-padded form or they never match.
        String dayText = (calendar.getPersianDay() < 10 ? "0" : "") + String.valueOf(calendar.getPersianDay());
        String monthText = (calendar.getPersianMonth() + 1 < 10 ? "0" : "") + String.valueOf(calendar.getPersianMonth() + 1);
        String fullDate = String.format("%s/%s/%s", String.valueOf(calendar.getPersianYear()), monthText, dayText);
        // Each miss clears eventText, and the first hit sets the text and stops. The label
        // therefore ends holding the first matching text, or the empty string when no map has the
        // key, for example for any year the table does not list.
        for (HashMap<String, String> event : dateEvent) {
            if (event.get(fullDate) != null) {
                // The matched text goes through getPersianNumbers like the date labels, which
                // covers digits that appear inside some event texts.
                eventText.setText(LanguageUtils.getPersianNumbers(String.valueOf(event.get(fullDate))));
                break;
            } else {
                eventText.setText("");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // tryVibrate() runs on every click, before the view switch, whether or not the clicked view
        // is one of the two handled here.
        tryVibrate();
        // Only the two ids registered in onCreate switch views. Any other view that routes its
        // clicks here just vibrates.
        if (view.getId() == R.id.date_picker_year) {
            setCurrentView(DATE_PICKER_YEAR_VIEW);
        } else if (view.getId() == R.id.date_picker_month_and_day) {
            setCurrentView(DATE_PICKER_MONTH_AND_DAY_VIEW);
        }
    }

    /**
     * Setup order matters here. Views are bound, then the saved fields are restored, then the
     * pickers and the animator are built, then the display is filled and the view chosen, then
     * scrolling is restored, and the haptic controller is created last. Each step relies on the
     * fields that the earlier steps set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain every id looked up below. Only header is null-checked later, in
        // updateDisplay, so a missing view fails on first use.
        this.setContentView(R.layout.mdtp_date_picker_fragment);
        appContext = getApplicationContext();

        // intentManager is set only when the launch intent has extras; otherwise it stays 0.
        // onKeyDown switches on it, and a value other than 1, 2 or 3 opens no other screen.
        if (getIntent().getExtras() != null) {
            intentManager = getIntent().getExtras().getInt("intentManager");
        }
        // Keeps the soft keyboard hidden while this screen shows, since it has no text input of
        // its own.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The date is restored before any view is bound, so the first updateDisplay already shows
        // the saved day.
        if (savedInstanceState != null) {
            calendar.setPersianDate(savedInstanceState.getInt("year"),
                    savedInstanceState.getInt("month"),
                    savedInstanceState.getInt("day"));
        }
        header = (TextView) findViewById(R.id.date_picker_header);
        monthAndDayLayout = (LinearLayout) findViewById(R.id.date_picker_month_and_day);
        // This activity serves as the click listener for both the month-and-day layout and the
        // year label, and onClick tells them apart by id.
        monthAndDayLayout.setOnClickListener(this);
        monthText = (TextView) findViewById(R.id.date_picker_month);
        dayText = (TextView) findViewById(R.id.date_picker_day);
        eventText = (TextView) findViewById(R.id.date_picker_event);
        yearText = (TextView) findViewById(R.id.date_picker_year);
        calendarLayout = (LinearLayout) findViewById(R.id.calenderLinearLayout);
        yearText.setOnClickListener(this);

        // A local that shadows the field of the same name. It holds the view to show, the day list
        // by default, and setCurrentView later copies it into the field.
        int currentView = DATE_PICKER_MONTH_AND_DAY_VIEW;
        // -1 means there is no saved scroll position, so the restore step below is skipped.
        int listPosition = -1;
        int listPositionOffset = 0;
        if (savedInstanceState != null) {
            weekStart = savedInstanceState.getInt("week_start");
            yearStart = savedInstanceState.getInt("year_start");
            yearEnd = savedInstanceState.getInt("year_end");
            currentView = savedInstanceState.getInt("current_view");
            listPosition = savedInstanceState.getInt("list_position");
            // onSaveInstanceState writes this key only in the year view. For a saved day view,
            // Bundle.getInt returns 0 for the missing key, and that value is never used for the
            // day picker.
            listPositionOffset = savedInstanceState.getInt("list_position_offset");
            minDate = (PersianCalendar) savedInstanceState.getSerializable("min_date");
            maxDate = (PersianCalendar) savedInstanceState.getSerializable("max_date");
            highlightedDays = (PersianCalendar[]) savedInstanceState.getSerializable("highlighted_days");
            selectableDays = (PersianCalendar[]) savedInstanceState.getSerializable("selectable_days");
            darkTheme = savedInstanceState.getBoolean("theme_dark");
        }

        // Both pickers receive this activity. They are built after the saved fields are restored,
        // so any call they make back into getMinYear(), getMaxYear() or getSelectableDays() sees
        // the restored values.
        dayPicker = new SimpleDayPickerView(appContext, this);
        yearPicker = new YearPickerView(appContext, this);
        Resources res = getResources();
        dayPickerDescription = res.getString(R.string.mdtp_day_picker_description);
        selectDayText = res.getString(R.string.mdtp_select_day);
        yearPickerDescription = res.getString(R.string.mdtp_year_picker_description);
        selectYearText = res.getString(R.string.mdtp_select_year);
        // The background color resource depends on darkTheme, which is still false here unless a
        // saved Bundle said otherwise.
        int bgColorResource = darkTheme ? R.color.mdtp_date_picker_view_animator_dark_theme : R.color.mdtp_date_picker_view_animator;
        calendarLayout.setBackgroundColor(getResources().getColor(bgColorResource));
        animator = (AccessibleDateAnimator) findViewById(R.id.animator);
        // The add order fixes the child indices, 0 for the day picker and 1 for the year picker,
        // which the two view constants rely on.
        animator.addView(dayPicker);
        animator.addView(yearPicker);
        animator.setDateMillis(calendar.getTimeInMillis());
        // A 300 ms fade-in and a 300 ms fade-out play whenever setDisplayedChild changes the
        // visible picker.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        animator.setInAnimation(animation);
        Animation animation2 = new AlphaAnimation(1.0f, 0.0f);
        animation2.setDuration(300);
        animator.setOutAnimation(animation2);

        // The labels are filled and announced before the first view switch. That switch then runs
        // with currentView still at -1, so it always sets the displayed child and gets the delayed
        // first pulse.
        updateDisplay(true);
        setCurrentView(currentView);

        // The saved position is fed back to the picker it came from. The day list scrolls to a
        // month position, and the year list to its first visible position plus the saved offset.
        if (listPosition != -1) {
            if (currentView == DATE_PICKER_MONTH_AND_DAY_VIEW) {
                dayPicker.scrollToMonth(listPosition);
            } else if (currentView == DATE_PICKER_YEAR_VIEW) {
                yearPicker.scrollToYear(listPosition, listPositionOffset);
            }
        }
        // hapticFeedbackController is created last, still before onResume calls its start().
        // onPause and tryVibrate() also rely on it being set here.
        hapticFeedbackController = new HapticFeedbackController(this);

    }

    /**
     * Back opens the screen chosen by intentManager: 1 opens RecordedList, 2 opens
     * EachCategoryActivity with the category extras forwarded, and 3 opens RemindersActivity; any
     * other value opens nothing. This activity then finishes, and super.onKeyDown still runs
     * afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (intentManager) {
                case 1:
                    nextIntent = new Intent(getApplicationContext(), RecordedList.class);
                    break;
                case 2:
                    nextIntent = new Intent(getApplicationContext(), EachCategoryActivity.class);
                    // getExtras() is non-null on this path, because intentManager can only be 2
                    // when onCreate read it from the extras.
                    nextIntent.putExtra("categoryID", getIntent().getExtras().getString("categoryID"));
                    nextIntent.putExtra("CategoryName", getIntent().getExtras().getString("CategoryName"));
                    break;
                case 3:
                    nextIntent = new Intent(getApplicationContext(), RemindersActivity.class);
                    break;
            }
            // nextIntent is still null when intentManager is not 1, 2 or 3, and then only finish()
            // runs.
            if (nextIntent != null)
                startActivity(nextIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * hapticFeedbackController.stop() here pairs with its start() in onResume, covering the time
     * the screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        hapticFeedbackController.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        hapticFeedbackController.start();
    }

    /**
     * Writes every key that onCreate reads back, and the names must match exactly on both sides.
     * The month is saved as getPersianMonth() returns it, the same form setPersianDate receives on
     * restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("year", calendar.getPersianYear());
        outState.putInt("month", calendar.getPersianMonth());
        outState.putInt("day", calendar.getPersianDay());
        outState.putInt("week_start", weekStart);
        outState.putInt("year_start", yearStart);
        outState.putInt("year_end", yearEnd);
        outState.putInt("current_view", currentView);

        // The day view saves its most visible month position. The year view saves its first
        // visible position and that item's offset. In each case onCreate hands the values back to
        // the matching scroll call.
        int listPosition = -1;
        if (currentView == DATE_PICKER_MONTH_AND_DAY_VIEW) {
            listPosition = dayPicker.getMostVisiblePosition();
        } else if (currentView == DATE_PICKER_YEAR_VIEW) {
            listPosition = yearPicker.getFirstVisiblePosition();
            outState.putInt("list_position_offset", yearPicker.getFirstPositionOffset());
        }
        outState.putInt("list_position", listPosition);
        // These fields are usually null, and null serializables are stored as null and read back
        // as null, so the casts in onCreate still succeed.
        outState.putSerializable("min_date", minDate);
        outState.putSerializable("max_date", maxDate);
        outState.putSerializable("highlighted_days", highlightedDays);
        outState.putSerializable("selectable_days", selectableDays);
        outState.putBoolean("theme_dark", darkTheme);

    }

    /**
     * Finishes whenever the screen stops, so leaving it by any route, such as going home or
     * opening another activity, closes it instead of keeping it in the back stack.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
