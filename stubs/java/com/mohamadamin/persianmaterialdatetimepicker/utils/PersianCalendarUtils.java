// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.utils;

/**
 * Persian calendar arithmetic on day numbers. A day number counts whole days since
 * -210866803200000 ms (00:00 GMT), as PersianCalendar.calculatePersianDate() counts them, so the
 * day from 00:00 GMT on 20 March 2016 is day 2457468, which is 1 Farvardin 1395. Leap years follow
 * the 33-year rule: year y is leap when (25y + 11) mod 33 is below 8, as 1399 and 1403 are.
 */
public class PersianCalendarUtils {
    /**
     * Day number of 1 Farvardin of year 1, chosen so that 1 Farvardin 1395 is 2457468.
     */
    private static final long EPOCH = 1948320L;

    /**
     * Floor modulo: the remainder of value / modulus taken toward negative infinity, so it has the
     * sign of modulus, e.g. -1 mod 86400000 gives 86399999.
     */
    public static long floorMod(long value, double modulus) {
        return (long) (value - modulus * Math.floor(value / modulus));
    }

    /**
     * Day number of a Persian date. month is 0 to 11; a day past the end of its month runs on into
     * the next month.
     */
    public static long persianToJulian(long year, int month, int day) {
        // Each year before this one gives 365 days, plus one for each leap year among 1 to year - 1
        // under the 33-year rule. The first six months have 31 days, the next five 30.
        return EPOCH + 365L * (year - 1) + (long) Math.floor((8 * year + 21) / 33.0)
                + (month < 6 ? 31 * month : 30 * month + 6) + day - 1;
    }

    /**
     * Persian date of a day number, packed as year << 16 | month << 8 | day, with month 0 to 11.
     */
    public static long julianToPersian(long dayNumber) {
        // 12053 days make 33 years; the loops below correct the estimate to the year holding dayNumber.
        long year = (long) Math.floor((dayNumber - EPOCH) * 33 / 12053.0) + 1;
        while (persianToJulian(year + 1, 0, 1) <= dayNumber) {
            year++;
        }
        while (persianToJulian(year, 0, 1) > dayNumber) {
            year--;
        }
        int dayOfYear = (int) (dayNumber - persianToJulian(year, 0, 1));
        int month = dayOfYear < 186 ? dayOfYear / 31 : (dayOfYear - 6) / 30;
        int day = dayOfYear - (month < 6 ? 31 * month : 30 * month + 6) + 1;
        return year << 16 | month << 8 | day;
    }
}
