/*
 * Handles the confirm button of the clear-past-events dialog. It deletes expired records, reloads
 * the reminder adapter and closes the dialog.
 */
package com.alrozo.beebell.Activities;

import android.content.DialogInterface;

import com.alrozo.beebell.dao.RecordedItemDao;

class ClearPastEventsListener implements DialogInterface.OnClickListener {
    final RemindersActivity activity;

    ClearPastEventsListener(RemindersActivity reminderActivity) {
        activity = reminderActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RecordedItemDao.getInstance().deleteExpired();
        // Status 2 is the same query RemindersActivity uses to fill its list.
        activity.adapter.setItems(RecordedItemDao.getInstance().getByStatus(2));
        dialog.dismiss();

    }
}
