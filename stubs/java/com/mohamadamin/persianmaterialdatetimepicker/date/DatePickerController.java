// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.date;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * What the day and year pickers ask of the screen that holds them. Months are 0 to 11.
 */
public interface DatePickerController {
    /**
     * The selected day.
     */
    CalendarDay getSelectedDay();

    /**
     * A year was tapped in the year list.
     */
    void onYearSelected(int year);

    /**
     * A day was tapped in the day list.
     */
    void onDayOfMonthSelected(int year, int month, int day);

    /**
     * Registers a listener for changes of the selected date.
     */
    void registerOnDateChangedListener(OnDateChangedListener listener);

    /**
     * Whether the dark theme is in use.
     */
    boolean isThemeDark();

    /**
     * The only days that may be chosen, or null for all.
     */
    PersianCalendar[] getSelectableDays();

    /**
     * First day of the week, as a Calendar.DAY_OF_WEEK value (7 is Saturday).
     */
    int getFirstDayOfWeek();

    /**
     * Lowest year offered.
     */
    int getMinYear();

    /**
     * Highest year offered.
     */
    int getMaxYear();

    /**
     * Earliest date that may be chosen, or null.
     */
    PersianCalendar getMinDate();

    /**
     * Latest date that may be chosen, or null.
     */
    PersianCalendar getMaxDate();

    /**
     * Gives haptic feedback for a tap.
     */
    void tryVibrate();
}
