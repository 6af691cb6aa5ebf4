// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.content.Context;

/**
 * The day list as built by a screen.
 */
public class SimpleDayPickerView extends DayPickerView {
    public SimpleDayPickerView(Context context, DatePickerController controller) {
        super(context, controller);
    }
}
