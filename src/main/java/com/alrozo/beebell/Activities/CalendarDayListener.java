/*
 * Handles day taps on a Caldroid calendar by opening HourActivity for the picked day and closing
 * the calendar. The date goes on as epoch milliseconds under "DataActivity", and the category id,
 * category name, id and source type are carried over so the hour screen keeps the same context.
 */
package com.alrozo.beebell.Activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

class CalendarDayListener extends CaldroidListener {
    final CalendarActivity activity;

    CalendarDayListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        activity.launchIntent = new Intent(activity, HourActivity.class);
        activity.launchIntent.putExtra("DataActivity", date.getTime());
        activity.launchIntent.putExtra("intentManager", activity.sourceType);
        // The calendar's own intent must carry extras, because getExtras() is dereferenced here
        // with no null check.
        activity.launchIntent.putExtra("categoryID", activity.getIntent().getExtras().getString("categoryID"));
        activity.launchIntent.putExtra("CategoryName", activity.getIntent().getExtras().getString("CategoryName"));
        activity.launchIntent.putExtra("id", activity.getIntent().getExtras().getLong("id"));
        activity.startActivity(activity.launchIntent);
        activity.finish();
        Log.d("DataActivity", String.valueOf(date.getTime()));

    }

    @Override
    public void onLongClickDate(Date date, View view) {

    }

    @Override
    public void onCaldroidViewCreated() {

    }

    @Override
    public void onChangeMonth(int month, int year) {

    }
}
