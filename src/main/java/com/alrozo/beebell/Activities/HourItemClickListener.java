/*
 * Turns a tapped hour row in HourActivity into a point in time, opens MinuteActivity for it, and
 * closes the hour list. The category id, name, id and intentManager extras are passed on unchanged
 * from the hour screen's intent.
 */
package com.alrozo.beebell.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Date;

class HourItemClickListener implements AdapterView.OnItemClickListener {
    final HourActivity activity;

    HourItemClickListener(HourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.launchIntent = new Intent(activity, MinuteActivity.class);
        Long hourOffset = Long.parseLong(HourActivity.hourLabels[position]);
        // Converts the row's label, read as a whole number of hours, to milliseconds. For example,
        // label "9" gives 9 × 3,600,000 = 32,400,000 ms, which is added to dataTime. The label
        // must be a plain integer, or parseLong throws.
        hourOffset *= 60 * 60 * 1000;
        Long offsetTime = activity.dataTime + hourOffset;
        Date offset = new Date(offsetTime);
        activity.launchIntent.putExtra("DataActivity", offset.getTime());
        activity.launchIntent.putExtra("categoryID", activity.getIntent().getExtras().getString("categoryID"));
        activity.launchIntent.putExtra("CategoryName", activity.getIntent().getExtras().getString("CategoryName"));
        activity.launchIntent.putExtra("id", activity.getIntent().getExtras().getLong("id"));
        activity.launchIntent.putExtra("intentManager", activity.getIntent().getExtras().getInt("intentManager"));
        activity.startActivity(activity.launchIntent);
        activity.finish();

    }
}
