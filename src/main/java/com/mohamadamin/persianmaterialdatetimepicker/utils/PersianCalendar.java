package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Class that represents Persian date. Date fields are year, month and days only.
 */
public class PersianCalendar extends GregorianCalendar {
    /**
     * Persian year; years at or below zero are stored one lower than the value
     * PersianCalendarUtils.persianToJulian works with.
     */
    private int persianYear;
    /**
     * Persian month, stored as month + 1 by setPersianDate.
     */
    private int persianMonth;
    private int persianDay;
    private String delimiter = "/";

    public PersianCalendar() {
        super();
        // setTimeZone is overridden to call calculatePersianDate(), so the Persian fields are
        // filled from the current time as soon as the object is built.
        setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Converts the given day number to time in millis.
     */
    private long convertToMillis(long day) {
        // Scales the day count to milliseconds (86400000 per day) from the same base that
        // calculatePersianDate() subtracts, then adds PersianCalendarUtils.floorMod of the current
        // offset from that base and one day (8.64E07 ms).
        return -210866803200000L + day * 86400000L
                + PersianCalendarUtils.floorMod(getTimeInMillis() - -210866803200000L, 8.64E07);
    }

    /**
     * Pads 0 to 9 with a leading zero, e.g. 2 becomes "02" while 11 stays "11".
     */
    private String padToTwoDigits(int n) {
        return n <= 9 ? ("0" + n) : String.valueOf(n);
    }

    /**
     * Get date array from array of string dates.
     * date string should be in yyyy/M/d format. Example: 1394/11/2
     *
     * @param dateStrings string array of dates
     * @return array of dates
     */
    public static PersianCalendar[] parseDates(String[] dateStrings) {
        List<PersianCalendar> persianDates = new ArrayList<>();
        for (String dateString : dateStrings) {
            PersianCalendar persianDate = new PersianCalendar();
            // Each string must have at least three '/'-separated numeric parts. A missing part or
            // a non-number throws, and no partial array is returned.
            Integer year = Integer.valueOf(dateString.split("/")[0]);
            // Converted to 0-based because setPersianDate expects month 0 to 11.
            Integer month = Integer.valueOf(dateString.split("/")[1]) - 1;
            Integer day = Integer.valueOf(dateString.split("/")[2]);
            persianDate.setPersianDate(year, month, day);
            persianDates.add(persianDate);
        }
        PersianCalendar[] dates = new PersianCalendar[persianDates.size()];
        dates = persianDates.toArray(dates);
        return dates;
    }

    protected void calculatePersianDate() {
        // Whole days since the base used in convertToMillis. The long division truncates toward
        // zero, so 1.5 days (129600000 ms) gives 1.
        long gregorianDays = (long) Math.floor(getTimeInMillis() - -210866803200000L) / 86400000L;
        long date = PersianCalendarUtils.julianToPersian(gregorianDays);
        // Unpacks year from bit 16 upward, month from bits 8 to 15 and day from the low 8 bits.
        // For example (1394 << 16) | (11 << 8) | 2 gives year 1394, month 11, day 2.
        long year = date >> 16;
        int month = (int) ((date & 0x0000FF00) >> 8);
        int day = (int) (date & 0x000000FF);
        this.persianYear = (int) (year <= 0 ? year - 1 : year);
        this.persianMonth = month;
        this.persianDay = day;
    }

    /**
     * Sets persian date
     *
     * @param year  year
     * @param month month - 0 to 11
     * @param day   day of month
     */
    public void setPersianDate(int year, int month, int day) {
        this.persianYear = year;
        this.persianMonth = month + 1;
        this.persianDay = day;
        // persianToJulian is given the month back in 0-based form.
        long days = PersianCalendarUtils.persianToJulian(this.persianYear > 0 ? (long) this.persianYear : this.persianYear + 1,
                this.persianMonth - 1, this.persianDay);
        // setTimeInMillis calls calculatePersianDate(), so the fields just assigned are recomputed
        // from the resulting time.
        setTimeInMillis(convertToMillis(days));
    }

    /**
     * get year
     *
     * @return as int field of this class
     */
    public int getPersianYear() {
        return persianYear;
    }

    /**
     * get month
     *
     * @return as int field of this class
     */
    public int getPersianMonth() {
        return persianMonth;
    }

    /**
     * get month name in String
     *
     * @return as String of this class
     */
    public String getPersianMonthName() {
        return PersianCalendarConstants.persianMonthNames[persianMonth];
    }

    /**
     * get day
     *
     * @return as int field of this class
     */
    public int getPersianDay() {
        return persianDay;
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to GregorianCalendar. The Persian fields are derived from the time, so they
        // add nothing to equality.
        return super.equals(o);
    }

    public String getPersianWeekDayName() {
        String day;
        // Maps weekday names so Saturday is index 0 and Friday is 6. The default case is Sunday,
        // index 1.
        switch (get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                day = PersianCalendarConstants.persianWeekDays[2];
                break;
            case Calendar.TUESDAY:
                day = PersianCalendarConstants.persianWeekDays[3];
                break;
            case Calendar.WEDNESDAY:
                day = PersianCalendarConstants.persianWeekDays[4];
                break;
            case Calendar.THURSDAY:
                day = PersianCalendarConstants.persianWeekDays[5];
                break;
            case Calendar.FRIDAY:
                day = PersianCalendarConstants.persianWeekDays[6];
                break;
            case Calendar.SATURDAY:
                day = PersianCalendarConstants.persianWeekDays[0];
                break;
            default:
                day = PersianCalendarConstants.persianWeekDays[1];
        }
        return day;
    }

    public String getPersianLongDate() {
        return getPersianWeekDayName() + "  " + persianDay + "  " + getPersianMonthName() + "  " + persianYear;
    }

    public String getPersianShortDate() {
        return padToTwoDigits(persianYear)
                + delimiter
                + padToTwoDigits(getPersianMonth() + 1)
                + delimiter
                + padToTwoDigits(persianDay);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void set(int field, int value) {
        // Every change to the underlying calendar re-derives the Persian fields, keeping them in
        // step with the time.
        super.set(field, value);
        calculatePersianDate();
    }

    @Override
    public void setTimeInMillis(long millis) {
        super.setTimeInMillis(millis);
        calculatePersianDate();
    }

    @Override
    public void setTimeZone(TimeZone zone) {
        super.setTimeZone(zone);
        calculatePersianDate();
    }

    @Override
    public String toString() {
        String string = super.toString();
        // Relies on GregorianCalendar.toString ending in ']'. That bracket is replaced so the
        // Persian date sits inside it.
        string = string.substring(0, string.length() - 1) + ",PersianDate=" + getPersianShortDate() + "]";
        return string;
    }
}
