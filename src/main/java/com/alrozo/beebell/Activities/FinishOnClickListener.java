/*
 * Dialog button listener that finishes the RecordedList it was built with, whichever button index
 * is passed.
 */
package com.alrozo.beebell.Activities;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final RecordedList activity;

    FinishOnClickListener(RecordedList recordedList) {
        activity = recordedList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
