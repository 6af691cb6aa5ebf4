package com.alrozo.beebell.Activities;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.alrozo.beebell.Utilities.RecordingUtils;

/**
 * Stops recording and hides the overlay. Unlike StopAndKeepListener, it leaves the chronometer
 * base and recordBase unchanged.
 */
class StopAndDropListener implements View.OnClickListener {
    final RecordedList activity;

    StopAndDropListener(RecordedList recordedList) {
        activity = recordedList;
    }

    @Override
    public void onClick(View view) {
        RecordingUtils.getInstance().stopRecording();
        activity.recorderLayout.setVisibility(View.GONE);

        activity.timer.stop();
        // The screen may sleep again now that recording has ended.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        activity.transparentLayout.setVisibility(View.GONE);
        activity.recordButton.setVisibility(View.VISIBLE);

        // dropLastRecord runs 100 ms later on the main looper.
        new Handler().postDelayed(new DropLastRecordRunnable(StopAndDropListener.this),100);

        activity.startOnPermission = true;

        activity.recordButton.setEnabled(true);
    }
}
