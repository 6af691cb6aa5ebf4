package com.alrozo.beebell.Activities;

import android.os.Handler;
import android.view.View;

/**
 * Click listener of the record button in RecordedList
 */
class RecordButtonClickListener implements View.OnClickListener {
    final RecordedList list;

    RecordButtonClickListener(RecordedList list) {
        this.list = list;
    }

    /**
     * Hides the record button and shows the overlay on every click.
     */
    @Override
    public void onClick(View v) {
        list.recordButton.setVisibility(View.GONE);
        list.transparentLayout.setVisibility(View.VISIBLE);

        // Recording starts only while startOnPermission is set. The flag is cleared below, so
        // later clicks only swap visibility.
        if (list.startOnPermission) {
            list.recordButton.setEnabled(false);

            // Show the recorder and start recording after a short delay
            new Handler().postDelayed(new DelayedRecordTask(this), 100);

        }
        list.startOnPermission = false;
    }
}
