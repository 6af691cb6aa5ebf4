/*
 * Filters the reminder list as the search text changes. Each change posts a ReminderSearchRunnable
 * for the new text 10 ms later on this thread's looper, and returning false keeps SearchView's
 * default handling.
 */
package com.alrozo.beebell.Activities;

import android.os.Handler;
import android.support.v7.widget.SearchView;

class ReminderSearchListener implements SearchView.OnQueryTextListener {
    final RemindersActivity activity;

    ReminderSearchListener(RemindersActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        new Handler().postDelayed(new ReminderSearchRunnable(ReminderSearchListener.this,newText),10);
        return false;
    }

}
