/*
 * Negative button of the clear-past-events dialog in RemindersActivity; it closes the dialog and
 * leaves the reminder list as it was.
 */
package com.alrozo.beebell.Activities;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final RemindersActivity activity;

    DismissOnClickListener(RemindersActivity reminderActivity) {
        activity = reminderActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
