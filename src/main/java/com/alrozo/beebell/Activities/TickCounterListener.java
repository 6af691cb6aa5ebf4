/*
 * Advances RecordedList's recordCount on every chronometer tick. Only the value 2 is changed
 * before the increment, so 2 becomes -1 and then 0. Any other value, for example 5, just rises by
 * one to 6.
 */
package com.alrozo.beebell.Activities;

import android.widget.Chronometer;

class TickCounterListener implements Chronometer.OnChronometerTickListener {
    final RecordedList activity;

    TickCounterListener(RecordedList recordedList) {
        activity = recordedList;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        if (activity.recordCount == 0) {
            // Zero
        } else if (activity.recordCount == 1) {
            // 1 second
        } else if (activity.recordCount == 2) {
            // Wrap around so the counter cycles through 0, 1, 2
            activity.recordCount = -1;
        }
        activity.recordCount++;
    }
}
