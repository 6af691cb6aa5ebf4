/*
 * Runs a due-alarm scan on each start. It reads every stored record and keeps those whose snooze
 * time is set and reached and whose alarm status is 0. It then opens AlarmActivity in a new task
 * with their ids as strings under the "id" extra. Nothing is opened when no record is due.
 */
package com.alrozo.beebell.Utilities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.util.Log;

import com.alrozo.beebell.Activities.AlarmActivity;
import com.alrozo.beebell.dao.RecordedItemDao;
import com.alrozo.beebell.db.RecordedItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotifyingDailyService extends Service {

    List alarms = new ArrayList();

    public void notifyDueAlarms (Context context) {
        ArrayList alarmStartsNow = new ArrayList(500);
        // Captured once, so all rows are judged against the same instant.
        Date todayDateAndTime = new Date();
        // The service lives on between starts: rows read by an earlier start are dropped first.
        alarms.clear();
        Cursor c = RecordedItemDao.getInstance().getAllCursor();

        if (c != null) {
            while (c.moveToNext()) {
                RecordedItem recordedItem = RecordedItemDao.getInstance().fromCursor(c);
                alarms.add(recordedItem);
            }
            c.close();
        }

        if (alarms != null) {
            for (int i = 0; i < alarms.size(); i++) {
                // The null test guards the unboxing that follows. Example: snooze 2,000, now
                // 2,000, status 0 is due because equal counts; snooze 2,001 is not yet due.
                if (((RecordedItem) alarms.get(i)).getAlarmTimeSnooze() != null && todayDateAndTime.getTime() >= ((RecordedItem) alarms.get(i)).getAlarmTimeSnooze() && ((RecordedItem) alarms.get(i)).getAlarmStatus() == 0) {
                    alarmStartsNow.add(String.valueOf((((RecordedItem) alarms.get(i)).getId())));
                }
            }
            //Start the AlarmActivity and passing the reminder ID data
            if (alarmStartsNow.size() != 0) {
                Intent appIntent = new Intent(context, AlarmActivity.class);
                Log.d("timeACD2", String.valueOf(alarmStartsNow));
                appIntent.putStringArrayListExtra("id", alarmStartsNow);
                // New Intent from a static context
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(appIntent);

            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // clients can't bind to this service
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request repeats the scan, using the application context.
        notifyDueAlarms(getApplicationContext());
        // The restart mode comes from the base Service implementation.
        return super.onStartCommand(intent, flags, startId);
    }
}
