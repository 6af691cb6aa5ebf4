// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.date;

/**
 * Listener for changes of the selected date, as registered through
 * DatePickerController.registerOnDateChangedListener. No caller invokes a member of it.
 */
public interface OnDateChangedListener {
}
