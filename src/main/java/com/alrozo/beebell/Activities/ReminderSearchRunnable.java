/*
 * Runs one posted reminder search. It sets the RemindersActivity adapter to the DAO's status-2
 * search result for the query captured when the search was posted.
 */
package com.alrozo.beebell.Activities;

import com.alrozo.beebell.dao.RecordedItemDao;

class ReminderSearchRunnable implements Runnable {
    final ReminderSearchListener parent;
    final String query;

    ReminderSearchRunnable(ReminderSearchListener reminderSearchListener, String query) {
        parent = reminderSearchListener;
        this.query = query;
    }

    @Override
    public void run() {
        parent.activity.adapter.setItems(RecordedItemDao.getInstance().searchByStatusAndName(2, query));
    }
}
