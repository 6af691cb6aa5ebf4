/*
 * Turns a tapped minute offset into an absolute reminder time. When that time lies after the
 * current moment, it schedules the alarm for the activity's record, shows a confirmation toast and
 * returns to the launching screen. Times at or before the current moment make the activity show
 * its past-date error instead. The chosen label, date and start time are written into
 * MinuteActivity fields, so the activity sees them after the tap.
 */
package com.alrozo.beebell.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alrozo.beebell.dao.RecordedItemDao;

import java.util.Date;

/**
 * MinuteDialog click listener
 */
class MinuteItemClickListener implements AdapterView.OnItemClickListener {
    final MinuteActivity activity;

    /**
     * Hour count fixed when the listener is built, distinct from the tapped row index pos.
     */
    private final int position;

    MinuteItemClickListener(MinuteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.minuteLabel = MinuteActivity.minuteLabels[pos];
        // The label must hold only digits, or parseLong throws NumberFormatException. Example:
        // label "15" with dataTime 1,000,000 gives 15*60*1000 = 900,000, plus 1,000,000 =
        // 1,900,000 ms.
        Long millis = (Long.parseLong(activity.minuteLabel) * 60 * 1000) + activity.dataTime ;
        activity.date = new Date( millis);
        activity.startTime = activity.dataTime;
        // Moves startTime back by position whole hours: position 2 subtracts 2*3,600,000 =
        // 7,200,000 ms from dataTime.
        activity.startTime = activity.startTime-((1000)*60)*60*position;
        Date newDate = new Date(System.currentTimeMillis());
        //Making sure that the selected date has not passed to avoid re-reminding
        if (activity.date.getTime() == newDate.getTime()){
            if (newDate.getTime()<activity.date.getTime()){
                if (!activity.dataTime.equals("")){
                    RecordedItemDao.getInstance().markReminder(activity.recordId, activity.date.getTime());
                }
                activity.scheduleAlarm(activity.date.getTime(), activity.recordId.intValue());
                Toast.makeText(activity.getApplicationContext(), "Alarm is set", Toast.LENGTH_SHORT).show();
                switch (activity.intentManager){
                    case 1:
                        activity.spareIntent = new Intent(activity.getApplicationContext(), RecordedList.class);
                        break;
                    case 2:
                        activity.spareIntent = new Intent(activity.getApplicationContext(), EachCategoryActivity.class);
                        activity.spareIntent.putExtra("categoryID",activity.getIntent().getExtras().getString("categoryID"));
                        activity.spareIntent.putExtra("CategoryName", activity.getIntent().getExtras().getString("CategoryName"));
                        break;
                    case 3:
                        activity.spareIntent = new Intent(activity.getApplicationContext(), RemindersActivity.class);
                        break;

                }
                activity.startActivity(activity.spareIntent);
                activity.finish();
            }else {
                activity.showPastDateError();
            }
        }else if (activity.date.after(newDate)){
            if (!activity.dataTime.equals("")){
                RecordedItemDao.getInstance().markReminder(activity.recordId, activity.date.getTime());
            }
            activity.scheduleAlarm(activity.date.getTime(), activity.recordId.intValue());
            Toast.makeText(activity.getApplicationContext(), "Alarm is set", Toast.LENGTH_SHORT).show();
            // Same mapping as the dialog cancel: 1 RecordedList, 2 EachCategoryActivity with the
            // incoming category extras, 3 RemindersActivity.
            switch (activity.intentManager){
                case 1:
                    activity.spareIntent = new Intent(activity.getApplicationContext(), RecordedList.class);
                    break;
                case 2:
                    activity.spareIntent = new Intent(activity.getApplicationContext(), EachCategoryActivity.class);
                    activity.spareIntent.putExtra("categoryID",activity.getIntent().getExtras().getString("categoryID"));
                    activity.spareIntent.putExtra("CategoryName", activity.getIntent().getExtras().getString("CategoryName"));
                    break;
                case 3:
                    activity.spareIntent = new Intent(activity.getApplicationContext(), RemindersActivity.class);
                    break;

            }
            activity.startActivity(activity.spareIntent);
            // Finishing keeps the minute picker off the back stack once the alarm is set.
            activity.finish();
        }else {
            // Earlier times are rejected and the picker stays open.
            activity.showPastDateError();
        }
    }
}
