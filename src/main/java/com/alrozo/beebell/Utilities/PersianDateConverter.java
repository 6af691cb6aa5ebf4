package com.alrozo.beebell.Utilities;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.Date;
import java.util.TimeZone;

/**
 * Gives the Persian calendar date of a moment, as the reminder list headers show it.
 */
public class PersianDateConverter {

    /**
     * "year/month/day" of the device's local day holding date, month 1 to 12 and no zero padding,
     * e.g. 1395/1/13.
     */
    public String toPersianDate(Date date) {
        // PersianCalendar reads its date from the GMT day, so it is given the local wall-clock time
        // as GMT.
        PersianCalendar persianDate = new PersianCalendar();
        persianDate.setTimeInMillis(date.getTime() + TimeZone.getDefault().getOffset(date.getTime()));
        return persianDate.getPersianYear() + "/" + (persianDate.getPersianMonth() + 1) + "/" + persianDate.getPersianDay();
    }
}
