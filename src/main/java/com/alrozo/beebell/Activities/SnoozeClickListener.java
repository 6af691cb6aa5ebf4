package com.alrozo.beebell.Activities;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.alrozo.beebell.R;

import java.util.Date;

/**
 * Stops the alarm, puts the ringer mode back and offers snooze lengths. SnoozeOptionListener adds
 * the chosen length to date, which it first sets to the moment of the choice.
 */
class SnoozeClickListener implements View.OnClickListener {


    final AlarmActivity activity;
    final Date date;

    SnoozeClickListener(AlarmActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onClick(View v) {

        if (activity.alarmPlayer != null) {
            activity.alarmPlayer.stop();
        }
        activity.audioManager.setRingerMode(activity.ringerModeToRestore);
        // Index 0 is the title entry, and SnoozeOptionListener relies on this order: 1 to 4 map to
        // 5, 10, 15 and 30 minutes.
        String[] items = {activity.getResources().getString(R.string.title_Snooze),
                activity.getResources().getString(R.string.five_min),
                activity.getResources().getString(R.string.ten_min),
                activity.getResources().getString(R.string.fifteen_min),
                activity.getResources().getString(R.string.thirty_min),

        };
        ContextThemeWrapper ctw = new
                ContextThemeWrapper(activity, R.style.ReminderDialog);
        AlertDialog snoozeDialog = new AlertDialog.Builder(ctw).setItems(items, new SnoozeOptionListener(this))
                .show();
        // A tap outside cancels with no snooze set, and the sound stays stopped.
        snoozeDialog.setCanceledOnTouchOutside(true);

    }
}
