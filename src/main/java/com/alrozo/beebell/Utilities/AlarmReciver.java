/*
 * Scans every stored record whenever a broadcast arrives and opens AlarmActivity in a new task for
 * the due ones, passing their ids as strings under the "id" extra. A record is due when its snooze
 * time is set and not later than now, and its alarm status is 0. The alarms list is a field reused
 * across calls.
 */
package com.alrozo.beebell.Utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.alrozo.beebell.Activities.AlarmActivity;
import com.alrozo.beebell.dao.RecordedItemDao;
import com.alrozo.beebell.db.RecordedItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmReciver extends BroadcastReceiver {
    List alarms = new ArrayList();

    public  void notifyDueAlarms (Context context, Intent intent) {
        //check now if there are due alarms and start the alarms if there is any
        ArrayList alarmStartsNow = new ArrayList(500);
        // One instant is taken before the scan, so every row is compared against the same time.
        Date todayDateAndTime=new Date();
        // The host may hand every broadcast to the same receiver: rows read before are dropped first.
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
                // The null check comes first, so an absent snooze time is never unboxed. Example:
                // snooze 1,000, now 1,500, status 0 is due; the same row with status 1 is skipped.
                if (((RecordedItem) alarms.get(i)).getAlarmTimeSnooze() !=null && todayDateAndTime.getTime() >= ((RecordedItem) alarms.get(i)).getAlarmTimeSnooze() && ((RecordedItem) alarms.get(i)).getAlarmStatus() == 0){
                    alarmStartsNow.add(String.valueOf((((RecordedItem) alarms.get(i)).getId())));
                }
            }
        }
        Log.d("timeACD4", String.valueOf(alarmStartsNow));
        if (alarmStartsNow.size() != 0) {
            Intent appIntent = new Intent(context, AlarmActivity.class);
            Log.d("timeACD2", String.valueOf(alarmStartsNow));
            appIntent.putStringArrayListExtra("id", alarmStartsNow);
            // New Intent from a static context
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIntent);

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The intent's contents are not read; any delivered broadcast triggers the scan.
        notifyDueAlarms(context, intent);

        }
}
