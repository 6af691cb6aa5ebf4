/*
 * Stops a recording session from MainActivity: it halts the timer, stops the recorder, lets the
 * screen turn off again and closes the activity.
 */
package com.alrozo.beebell.Activities;

import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.alrozo.beebell.Utilities.RecordingUtils;

class StopClickListener implements View.OnClickListener {

    final MainActivity activity;

    StopClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.timer.stop();
        // Resetting the base to now makes the chronometer read zero.
        activity.timer.setBase(SystemClock.elapsedRealtime());
        RecordingUtils.getInstance().stopRecording();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.finish();

    }

}
