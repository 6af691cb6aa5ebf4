// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mohamadamin.persianmaterialdatetimepicker.utils.LanguageUtils;

/**
 * List of the controller's years getMinYear() to getMaxYear(), getMinYear() at position 0, with
 * the selected year marked. Tapping a year gives haptic feedback and hands that year to the
 * controller.
 */
public class YearPickerView extends ListView implements AdapterView.OnItemClickListener {
    private static final int SELECTED_COLOR = 0xFF009688;

    private final DatePickerController controller;

    public YearPickerView(Context context, DatePickerController controller) {
        super(context);
        this.controller = controller;
        setOnItemClickListener(this);
        onDateChanged();
    }

    /**
     * Builds the years again, marking the controller's selected year, and scrolls to it.
     */
    public void onDateChanged() {
        // A new adapter, as DayPickerView.onDateChanged() explains.
        setAdapter(new YearAdapter());
        setSelection(controller.getSelectedDay().year - controller.getMinYear());
    }

    /**
     * Scrolls so that the year at position is offset pixels below the top.
     */
    public void scrollToYear(int position, int offset) {
        setSelectionFromTop(position, offset);
    }

    /**
     * Top of the first visible row, 0 or less for a row scrolled partly out.
     */
    public int getFirstPositionOffset() {
        View first = getChildAt(0);
        return first == null ? 0 : first.getTop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.tryVibrate();
        controller.onYearSelected(controller.getMinYear() + position);
    }

    private class YearAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return controller.getMaxYear() - controller.getMinYear() + 1;
        }

        @Override
        public Object getItem(int position) {
            return controller.getMinYear() + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView yearView = convertView != null ? (TextView) convertView : new TextView(getContext());
            int year = controller.getMinYear() + position;
            boolean selected = year == controller.getSelectedDay().year;
            yearView.setText(LanguageUtils.getPersianNumbers(String.valueOf(year)));
            yearView.setGravity(Gravity.CENTER);
            yearView.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                    getResources().getDisplayMetrics()));
            yearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 26 : 20);
            yearView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            yearView.setTextColor(selected ? SELECTED_COLOR : controller.isThemeDark() ? Color.WHITE : Color.BLACK);
            return yearView;
        }
    }
}
