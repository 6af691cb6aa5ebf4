package com.alrozo.beebell.Activities;

import android.os.Handler;
import android.support.v7.widget.fn;

/**
 * Filters the reminder list as the search text changes.
 */
class ReminderSearchListener implements fn {
    final RemindersActivity activity;

    ReminderSearchListener(RemindersActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    @Override
    public boolean a(String query) {
        return false;
    }

    @Override
    public boolean b(String newText) {
        // Each text change posts a status 2 search 10 ms later.
        new Handler().postDelayed(new com.alrozo.beebell.Activities.ReminderSearchRunnable(ReminderSearchListener.this,newText),10);
        return false;
    }

}
