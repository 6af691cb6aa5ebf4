package com.mohamadamin.persianmaterialdatetimepicker.a;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Class that represents Persian date. Date fields are year, month and days only.
 */
public class b extends GregorianCalendar {
    /**
     * Persian year; years at or below zero are stored one lower than the value d.a works with.
     */
    private int a;
    /**
     * Persian month, stored as month + 1 by a(int, int, int).
     */
    private int b;
    private int c_2;
    private String d_2 = "/";

    public b() {
        super();
        // setTimeZone is overridden to call a(), so the Persian fields are filled from the current
        // time as soon as the object is built.
        setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Converts the given day number to time in millis.
     */
    private long a(long day) {
        // Scales the day count to milliseconds (86400000 per day) from the same base that a()
        // subtracts, then adds d.a of the current offset from that base and one day (8.64E07 ms).
        return -210866803200000L + day * 86400000L + d.a(getTimeInMillis() - -210866803200000L, 8.64E07);
    }

    /**
     * Pads 0 to 9 with a leading zero, e.g. 2 becomes "02" while 11 stays "11".
     */
    private String a(int n) {
        return n <= 9 ? ("0" + n) : String.valueOf(n);
    }

    /**
     * Get date array from array of string dates.
     * date string should be in yyyy/M/d format. Example: 1394/11/2
     *
     * @param dateStrings string array of dates
     * @return array of dates
     */
    public static b[] a(String[] dateStrings) {
        List<b> persianDates = new ArrayList<>();
        for (String dateString : dateStrings) {
            b persianDate = new b();
            // Each string must have at least three '/'-separated numeric parts. A missing part or
            // a non-number throws, and no partial array is returned.
            Integer year = Integer.valueOf(dateString.split("/")[0]);
            // Converted to 0-based because a(int, int, int) expects month 0 to 11.
            Integer month = Integer.valueOf(dateString.split("/")[1]) - 1;
            Integer day = Integer.valueOf(dateString.split("/")[2]);
            persianDate.a(year, month, day);
            persianDates.add(persianDate);
        }
        b[] dates = new b[persianDates.size()];
        dates = persianDates.toArray(dates);
        return dates;
    }

    protected void a() {
        // Whole days since the base used in a(long). The long division truncates toward zero, so
        // 1.5 days (129600000 ms) gives 1.
        long gregorianDays = (long) Math.floor(getTimeInMillis() - -210866803200000L) / 86400000L;
        long date = d.a(gregorianDays);
        // Unpacks year from bit 16 upward, month from bits 8 to 15 and day from the low 8 bits.
        // For example (1394 << 16) | (11 << 8) | 2 gives year 1394, month 11, day 2.
        long year = date >> 16;
        int month = (int) ((date & 0x0000FF00) >> 8);
        int day = (int) (date & 0x000000FF);
        this.a = (int) (year <= 0 ? year - 1 : year);
        this.b = month;
        this.c_2 = day;
    }

    /**
     * Sets persian date
     *
     * @param year  year
     * @param month month - 0 to 11
     * @param day   day of month
     */
    public void a(int year, int month, int day) {
        this.a = year;
        this.b = month + 1;
        this.c_2 = day;
        // d.a is given the month back in 0-based form.
        long days = d.a(this.a > 0 ? (long) this.a : this.a + 1, this.b - 1, this.c_2);
        // setTimeInMillis calls a(), so the fields just assigned are recomputed from the resulting
        // time.
        setTimeInMillis(a(days));
    }

    /**
     * get year
     *
     * @return as int field of this class
     */
    public int b() {
        return a;
    }

    /**
     * get month
     *
     * @return as int field of this class
     */
    public int c() {
        return b;
    }

    /**
     * get month name in String
     *
     * @return as String of this class
     */
    public String d() {
        return c.a[b];
    }

    /**
     * get day
     *
     * @return as int field of this class
     */
    public int e() {
        return c_2;
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to GregorianCalendar. The Persian fields are derived from the time, so they
        // add nothing to equality.
        return super.equals(o);
    }

    public String f() {
        String day;
        // Maps weekday names so Saturday is index 0 and Friday is 6. The default case is Sunday,
        // index 1.
        switch (get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                day = c.b[2];
                break;
            case Calendar.TUESDAY:
                day = c.b[3];
                break;
            case Calendar.WEDNESDAY:
                day = c.b[4];
                break;
            case Calendar.THURSDAY:
                day = c.b[5];
                break;
            case Calendar.FRIDAY:
                day = c.b[6];
                break;
            case Calendar.SATURDAY:
                day = c.b[0];
                break;
            default:
                day = c.b[1];
        }
        return day;
    }

    public String g() {
        return f() + "  " + c_2 + "  " + d() + "  " + a;
    }

    public String h() {
        return a(a)
                + d_2
                + a(c() + 1)
                + d_2
                + a(c_2);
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
        a();
    }

    @Override
    public void setTimeInMillis(long millis) {
        super.setTimeInMillis(millis);
        a();
    }

    @Override
    public void setTimeZone(TimeZone zone) {
        super.setTimeZone(zone);
        a();
    }

    @Override
    public String toString() {
        String string = super.toString();
        // Relies on GregorianCalendar.toString ending in ']'. That bracket is replaced so the
        // Persian date sits inside it.
        string = string.substring(0, string.length() - 1) + ",PersianDate=" + h() + "]";
        return string;
    }
}
