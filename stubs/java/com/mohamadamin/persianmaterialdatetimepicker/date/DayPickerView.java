// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mohamadamin.persianmaterialdatetimepicker.utils.LanguageUtils;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarConstants;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarUtils;

/**
 * List of the months of the controller's years getMinYear() to getMaxYear(), Farvardin of
 * getMinYear() at position 0. Each month shows its name and year, the weekday initials and its days
 * in rows of seven starting on the controller's first weekday getFirstDayOfWeek(), with the
 * selected day marked. Tapping a day gives haptic feedback and hands that day to the controller.
 */
public abstract class DayPickerView extends ListView implements View.OnClickListener {
    private static final int SELECTED_COLOR = 0xFF009688;

    private final DatePickerController controller;

    public DayPickerView(Context context, DatePickerController controller) {
        super(context);
        this.controller = controller;
        setDivider(null);
        onDateChanged();
    }

    /**
     * Builds the months again, marking the controller's selected day, and scrolls to its month.
     */
    public void onDateChanged() {
        // A new adapter rather than notifyDataSetChanged: before the list is first laid out, a data
        // change set there makes the next layout start from position 0 whatever is selected.
        setAdapter(new MonthAdapter());
        CalendarDay selected = controller.getSelectedDay();
        scrollToMonth((selected.year - controller.getMinYear()) * 12 + selected.month);
    }

    /**
     * Scrolls so that the month at position is at the top.
     */
    public void scrollToMonth(int position) {
        setSelection(position);
    }

    /**
     * Position of the month that takes up the most height on screen.
     */
    public int getMostVisiblePosition() {
        int most = 0;
        int mostHeight = 0;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            int height = Math.min(child.getBottom(), getHeight()) - Math.max(child.getTop(), 0);
            if (height > mostHeight) {
                most = n;
                mostHeight = height;
            }
        }
        return getFirstVisiblePosition() + most;
    }

    /**
     * A day cell was tapped; its tag holds year, month and day.
     */
    @Override
    public void onClick(View cell) {
        int[] date = (int[]) cell.getTag();
        controller.tryVibrate();
        controller.onDayOfMonthSelected(date[0], date[1], date[2]);
    }

    private View monthView(int position) {
        Context context = getContext();
        int year = controller.getMinYear() + position / 12;
        int month = position % 12;
        long first = PersianCalendarUtils.persianToJulian(year, month, 1);
        long length = (month == 11 ? PersianCalendarUtils.persianToJulian(year + 1, 0, 1)
                : PersianCalendarUtils.persianToJulian(year, month + 1, 1)) - first;
        // Day number 0 was a Monday, so day number n has Calendar.DAY_OF_WEEK (n + 1) mod 7 + 1.
        // The blank cells before day 1 are its distance from getFirstDayOfWeek().
        int blanks = (int) (((first + 1) % 7 + 1 - controller.getFirstDayOfWeek() + 7) % 7);
        CalendarDay selected = controller.getSelectedDay();
        int textColor = controller.isThemeDark() ? Color.WHITE : Color.BLACK;
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());

        LinearLayout monthLayout = new LinearLayout(context);
        monthLayout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(LanguageUtils.getPersianNumbers(
                PersianCalendarConstants.persianMonthNames[month] + " " + year));
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(textColor);
        monthLayout.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, cellHeight);

        LinearLayout row = null;
        // Cells -7 to -1 hold the weekday initials, persianWeekDays being Saturday first as
        // DAY_OF_WEEK 7.
        for (int cell = -7; cell < blanks + length; cell++) {
            if ((cell + 7) % 7 == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(7);
                monthLayout.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, cellHeight);
            }
            TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextColor(textColor);
            row.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            int day = cell - blanks + 1;
            if (cell < 0) {
                dayView.setText(PersianCalendarConstants.persianWeekDays[
                        (controller.getFirstDayOfWeek() + cell + 7) % 7].substring(0, 1));
            } else if (day >= 1) {
                dayView.setText(LanguageUtils.getPersianNumbers(String.valueOf(day)));
                dayView.setTag(new int[]{year, month, day});
                dayView.setOnClickListener(this);
                if (selected.year == year && selected.month == month && selected.day == day) {
                    dayView.setBackgroundColor(SELECTED_COLOR);
                    dayView.setTextColor(Color.WHITE);
                }
            }
        }
        return monthLayout;
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return (controller.getMaxYear() - controller.getMinYear() + 1) * 12;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return monthView(position);
        }
    }
}
