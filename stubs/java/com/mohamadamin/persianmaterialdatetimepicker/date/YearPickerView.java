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

/**
 * List of the controller's years e() to f(), e() at position 0, with the selected year marked.
 * Tapping a year gives haptic feedback and hands that year to the controller.
 */
public class YearPickerView extends ListView implements AdapterView.OnItemClickListener {
    private static final int SELECTED_COLOR = 0xFF009688;

    private final a_2 controller;

    public YearPickerView(Context context, a_2 controller) {
        super(context);
        this.controller = controller;
        setOnItemClickListener(this);
        a();
    }

    /**
     * Builds the years again, marking the controller's selected year, and scrolls to it.
     */
    public void a() {
        // A new adapter, as DayPickerView.a() explains.
        setAdapter(new YearAdapter());
        setSelection(controller.a().year - controller.e());
    }

    /**
     * Scrolls so that the year at position is offset pixels below the top.
     */
    public void a(int position, int offset) {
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
        controller.i();
        controller.a(controller.e() + position);
    }

    private class YearAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return controller.f() - controller.e() + 1;
        }

        @Override
        public Object getItem(int position) {
            return controller.e() + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView yearView = convertView != null ? (TextView) convertView : new TextView(getContext());
            int year = controller.e() + position;
            boolean selected = year == controller.a().year;
            yearView.setText(com.mohamadamin.persianmaterialdatetimepicker.a.a_2.a(String.valueOf(year)));
            yearView.setGravity(Gravity.CENTER);
            yearView.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                    getResources().getDisplayMetrics()));
            yearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 26 : 20);
            yearView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            yearView.setTextColor(selected ? SELECTED_COLOR : controller.b() ? Color.WHITE : Color.BLACK);
            return yearView;
        }
    }
}
