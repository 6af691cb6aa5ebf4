/*
 * Runs once the delay set by RecordedListClickListener has passed: it calls the main activity's
 * dropLastRecord, then starts the stored intent.
 */
package com.alrozo.beebell.Activities;

import android.content.Intent;

class DelayedStartTask implements Runnable {
    final RecordedListClickListener parent;
    final Intent intent;

    DelayedStartTask(RecordedListClickListener parent, Intent intent) {
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public void run() {

        parent.activity.dropLastRecord();
        parent.activity.startActivity(intent);
    }
}
