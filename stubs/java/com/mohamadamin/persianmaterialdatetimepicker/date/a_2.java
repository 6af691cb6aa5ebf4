// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.date;

import com.mohamadamin.persianmaterialdatetimepicker.a.b;

/**
 * What the day and year pickers ask of the screen that holds them. Months are 0 to 11.
 */
public interface a_2 {
    /**
     * The selected day.
     */
    i a();

    /**
     * A year was tapped in the year list.
     */
    void a(int year);

    /**
     * A day was tapped in the day list.
     */
    void a(int year, int month, int day);

    /**
     * Registers a listener for changes of the selected date.
     */
    void a(d listener);

    /**
     * Whether the dark theme is in use.
     */
    boolean b();

    /**
     * The only days that may be chosen, or null for all.
     */
    b[] c();

    /**
     * First day of the week, as a Calendar.DAY_OF_WEEK value (7 is Saturday).
     */
    int d();

    /**
     * Lowest year offered.
     */
    int e();

    /**
     * Highest year offered.
     */
    int f();

    /**
     * Earliest date that may be chosen, or null.
     */
    b g();

    /**
     * Latest date that may be chosen, or null.
     */
    b h();

    /**
     * Gives haptic feedback for a tap.
     */
    void i();
}
