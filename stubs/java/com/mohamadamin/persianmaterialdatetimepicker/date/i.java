// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.date;

import com.mohamadamin.persianmaterialdatetimepicker.a.b;

/**
 * A Persian day, copied from a b when built. month is 0 to 11.
 */
public class i {
    final int year;
    final int month;
    final int day;

    public i(b date) {
        year = date.b();
        month = date.c();
        day = date.e();
    }
}
