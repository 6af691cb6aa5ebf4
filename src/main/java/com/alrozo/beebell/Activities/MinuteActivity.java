/*
 * Last step in picking a reminder time: a grid of five-minute marks for the hour already chosen,
 * with the date and hour read from the "DataActivity" extra. Clicks go to MinuteItemClickListener,
 * which is given this activity and the hour. scheduleAlarm registers an AlarmReciver broadcast for
 * the record at a given time, and showPastDateError reports a time that is already past. The back
 * key returns to HourActivity with startTime.
 */
package com.alrozo.beebell.Activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.AlarmReciver;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.adapters.MinuteAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MinuteActivity extends AppCompatActivity {
    /**
     * Twelve labels, from 0 to 55 in steps of 5.
     */
    static String[] minuteLabels = new String[]{"0", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
    GridView minuteGrid;
    Intent alarmIntent, hourIntent, spareIntent;
    AlarmManager alarmManager;
    /**
     * Read from the extras in onCreate and unboxed by new Date(dataTime), so a launch without
     * extras fails there.
     */
    Long dataTime;
    Long recordId;
    Date date;
    Integer intentManager;
    Long startTime;
    String minuteLabel;
    /**
     * Holds each PendingIntent scheduled by this instance, in the order scheduled.
     */
    ArrayList pendingIntents = new ArrayList();

    // initializing the reminder alarm
    void scheduleAlarm(Long timeToRemind, int requestCode) {

        // Intent extras are ignored when matching PendingIntents, and flag 0 reuses an existing
        // one with its old extras. Alarms for different records therefore need different
        // requestCodes: callers pass the record's id.
        alarmIntent = new Intent(MinuteActivity.this, AlarmReciver.class);
        // The id extra comes from the recordId field set in onCreate, not from the requestCode
        // argument.
        alarmIntent.putExtra("id", recordId);
// set the time for our reminder
        PendingIntent reminderIntent = PendingIntent.getBroadcast(MinuteActivity.this, requestCode, alarmIntent, 0);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // for devices running android 23 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, setExactAndAllowWhileIdle fires at the exact time even while the device
            // is idle in Doze.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeToRemind, reminderIntent);
        }
// for devices running from android 21 to 22
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and 22, setExact gives exact delivery.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeToRemind, reminderIntent);
        }
// for devices below 21
        else {
            // Below API 21 plain set() is used; from API 19 the system may defer or batch such
            // alarms.
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeToRemind, reminderIntent);
        }
        pendingIntents.add(reminderIntent);
    }// end of scheduleAlarm

    // show a message if user selects a past time
    void showPastDateError() {
        // OK runs MinuteDialogClickListener, and touching outside only dismisses the dialog.
        new AlertDialog.Builder(new ContextThemeWrapper(MinuteActivity.this, R.style.ReminderDialog))
                .setTitle(R.string.app_name)
                .setMessage(R.string.past_date)
                .setPositiveButton(android.R.string.ok, new MinuteDialogClickListener(MinuteActivity.this))
                .show()
                .setCanceledOnTouchOutside(true);
    }

    //setting minute list
    ArrayList getMinuteList() {
        // list of minute labels
        ArrayList minuteList = new ArrayList();
        // Copies the labels into a new list for MinuteAdapter.
        for (int i = 0; i < minuteLabels.length; i++) {
            minuteList.add(minuteLabels[i]);
        }
        return minuteList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minute_activity);


        if (getIntent().getExtras() != null) {

            intentManager = getIntent().getExtras().getInt("intentManager");
            dataTime = getIntent().getExtras().getLong("DataActivity");
            recordId = getIntent().getExtras().getLong("id");

        }
        this.setTitle(this.getString(R.string.minute_activity_title));
        // initialize minute grid view
        minuteGrid = (GridView) findViewById(R.id.gridViewMin);
        MinuteAdapter adapter = new MinuteAdapter(this, R.layout.minute_activity_item, getMinuteList());

        minuteGrid.setAdapter(adapter);

        TextView dateTimeTextView = (TextView) findViewById(R.id.timetosetminute);

        Date date = new Date(dataTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The hour is read in the device's default time zone. For example, a dataTime at 14:00
        // gives 14 and the header "14:--".
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        assert dateTimeTextView != null;
        dateTimeTextView.setText(hour + ":" + "--" + "    " + RecordingUtils.formatDate(dataTime));

        //getting the exact hour a user selects
        startTime = dataTime - (hour * 60 * 60 * 1000);

        // startTime, set just above, is dataTime minus hour × 3,600,000 ms. For 14:00 that removes
        // 50,400,000 ms, which gives midnight of the same day when dataTime has no minutes. The
        // hour itself is passed to the click listener.
        minuteGrid.setOnItemClickListener(new MinuteItemClickListener(this, hour));
    }

    //Back pressing button of the phone
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button in device
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hourIntent = new Intent(this, HourActivity.class);
            hourIntent.putExtra("categoryID", getIntent().getExtras().getString("categoryID"));
            hourIntent.putExtra("id", getIntent().getExtras().getLong("id"));
            // Sends startTime rather than dataTime, so the hour screen gets the time with the
            // chosen hour removed.
            hourIntent.putExtra("DataActivity", startTime);
            hourIntent.putExtra("intentManager", getIntent().getExtras().getInt("intentManager"));
            hourIntent.putExtra("CategoryName", getIntent().getExtras().getString("CategoryName"));
            startActivity(hourIntent);
            finish();

            // Returning true consumes the back key, so the default back handling is skipped.
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop destroys this picker whenever it leaves view.
        finish();
    }
}
