package com.alrozo.beebell.Activities;

import android.view.View;

import com.alrozo.beebell.dao.RecordedItemDao;

/**
 * Stops the alarm sound, puts the ringer mode back, deletes every reminder that fired with it, then
 * closes the screen.
 */
class AlarmDismissClickListener implements View.OnClickListener {


    final AlarmActivity activity;

    AlarmDismissClickListener(AlarmActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        // The player may be null, so it is checked before stopping.
        if (activity.alarmPlayer != null) {
            activity.alarmPlayer.stop();
        }
        activity.audioManager.setRingerMode(activity.ringerModeToRestore);
        for (int j = 0; j < activity.reminders.size(); j++) {
            RecordedItemDao.getInstance().deleteRecordedItem(activity.reminders.get(j).getId());
        }
        activity.finish();

    }
}
