// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.utils;

/**
 * Persian names read by PersianCalendar.
 */
public class PersianCalendarConstants {
    /**
     * Month names, indexed by the 0-based month, Farvardin first.
     */
    public static final String[] persianMonthNames = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /**
     * Weekday names, Saturday first and Friday last.
     */
    public static final String[] persianWeekDays = {
            "شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
}
