package com.alrozo.beebell.Activities;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.alrozo.beebell.Utilities.RecordingUtils;

/**
 * Stops recording and opens the recordings list, leaving this screen open.
 */
class RecordedListClickListener implements View.OnClickListener {
    final MainActivity activity;

    RecordedListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity.getApplicationContext(), RecordedList.class);
        RecordingUtils.getInstance().stopRecording();
        activity.timer.stop();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The list opens 100 ms later, and dropLastRecord runs in that delayed task after the
        // recorder has stopped.
        new Handler().postDelayed(new DelayedStartTask(this, i), 100);

    }
}
