// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.date;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * A Persian day, copied from a PersianCalendar when built. month is 0 to 11.
 */
public class CalendarDay {
    final int year;
    final int month;
    final int day;

    public CalendarDay(PersianCalendar date) {
        year = date.getPersianYear();
        month = date.getPersianMonth();
        day = date.getPersianDay();
    }
}
