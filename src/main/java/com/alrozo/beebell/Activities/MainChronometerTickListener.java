/*
 * Advances MainActivity's recordCount once per chronometer tick, wrapping from 2 back to 0.
 */
package com.alrozo.beebell.Activities;

import android.widget.Chronometer;

class MainChronometerTickListener implements Chronometer.OnChronometerTickListener {
    final MainActivity activity;

    MainChronometerTickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Cycles the counter through 0, 1, 2
        if (activity.recordCount == 0) {

        } else if (activity.recordCount == 1) {

        } else if (activity.recordCount == 2) {
            // Setting -1 lets the increment below land on 0, so the count runs 0, 1, 2, 0; any
            // value outside 0 to 2 just keeps growing.
            activity.recordCount = -1;
        }
        activity.recordCount++;
    }
}
