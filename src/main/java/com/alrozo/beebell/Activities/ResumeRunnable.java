package com.alrozo.beebell.Activities;

/**
 * Delayed step of RecordStopListener; it only calls loadLastRecordId.
 */
class ResumeRunnable implements Runnable {
    final RecordStopListener parent;

    ResumeRunnable(RecordStopListener recordStopListener) {
        parent = recordStopListener;
    }

    @Override
    public void run() {
        parent.activity.loadLastRecordId();
    }
}
