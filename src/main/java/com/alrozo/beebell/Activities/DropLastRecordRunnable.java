package com.alrozo.beebell.Activities;

/**
 * Delayed step of StopAndDropListener; it only calls dropLastRecord.
 */
class DropLastRecordRunnable implements Runnable {
    final StopAndDropListener parent;

    DropLastRecordRunnable(StopAndDropListener stopAndDropListener) {
        parent = stopAndDropListener;
    }

    @Override
    public void run() {
        parent.activity.dropLastRecord();
    }
}
