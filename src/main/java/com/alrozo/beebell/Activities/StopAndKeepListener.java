/*
 * Ends a recording and keeps it. It hides the recorder and overlay, shows and re-enables the
 * record button, resets the chronometer and recordBase, stops the recorder and drops the
 * keep-screen-on flag. It then posts a list reload 10 ms later.
 */
package com.alrozo.beebell.Activities;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.alrozo.beebell.Utilities.RecordingUtils;

class StopAndKeepListener implements View.OnClickListener {
    final RecordedList activity;

    StopAndKeepListener(RecordedList recordedList) {
        activity = recordedList;
    }

    @Override
    public void onClick(View view) {

        activity.recordButton.setVisibility(View.VISIBLE);

        activity.timer.stop();

        activity.recorderLayout.setVisibility(View.GONE);
        activity.transparentLayout.setVisibility(View.GONE);

        // Setting the base to now makes the chronometer read zero the next time it is shown.
        activity.timer.setBase(SystemClock.elapsedRealtime());
        activity.recordBase = 0;

        // Stop recording.

        RecordingUtils.getInstance().stopRecording();

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The reload is posted rather than run here, so it happens after this click handler
        // returns.
        new Handler().postDelayed(new ReloadListRunnable(StopAndKeepListener.this),10);

        activity.startOnPermission = true;

        activity.recordButton.setEnabled(true);
    }
}
