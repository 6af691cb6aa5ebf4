package com.alrozo.beebell.Activities;

import android.content.DialogInterface;

import com.alrozo.beebell.dao.RecordedItemDao;

import java.util.Date;

/**
 * Applies the picked snooze. Every reminder of this alarm gets the same new time through
 * markSnoozed, one alarm is scheduled for it under the first reminder's id, and the screen
 * closes.
 */
class SnoozeOptionListener implements DialogInterface.OnClickListener {
    final SnoozeClickListener parent;

    SnoozeOptionListener(SnoozeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The snooze counts from the moment it is chosen, so the new time never lies in the past.
        parent.date.setTime(new Date().getTime());

        switch (which) {
            // The title entry does nothing; the alarm sound was already stopped.
            case 0:
                break;
            // 300000 ms is 5 minutes, so a choice made at 07:10 snoozes to 07:15.
            case 1:

                for (int j = 0; j < parent.activity.reminders.size(); j++) {
                    RecordedItemDao.getInstance().markSnoozed
                            (parent.activity.reminders.get(j).getId(), parent.date.getTime() + 300000);
                }
                parent.activity.scheduleAlarm(parent.date.getTime() + 300000, parent.activity.reminderId.intValue());
                parent.activity.finish();
                break;
            // 600000 ms is 10 minutes.
            case 2:

                for (int k = 0; k < parent.activity.reminders.size(); k++) {
                    RecordedItemDao.getInstance().markSnoozed
                            (parent.activity.reminders.get(k).getId(), parent.date.getTime() + 600000);
                }
                parent.activity.scheduleAlarm(parent.date.getTime() + 600000, parent.activity.reminderId.intValue());
                parent.activity.finish();
                break;
            // 900000 ms is 15 minutes.
            case 3:

                for (int l = 0; l < parent.activity.reminders.size(); l++) {
                    RecordedItemDao.getInstance().markSnoozed
                            (parent.activity.reminders.get(l).getId(), parent.date.getTime() + 900000);
                }
                parent.activity.scheduleAlarm(parent.date.getTime() + 900000, parent.activity.reminderId.intValue());
                parent.activity.finish();
                break;
            // 1800000 ms is 30 minutes.
            case 4:

                for (int m = 0; m < parent.activity.reminders.size(); m++) {
                    RecordedItemDao.getInstance().markSnoozed
                            (parent.activity.reminders.get(m).getId(), parent.date.getTime() + 1800000);
                }
                parent.activity.scheduleAlarm(parent.date.getTime() + 1800000, parent.activity.reminderId.intValue());
                parent.activity.finish();
                break;
        }

    }
}
