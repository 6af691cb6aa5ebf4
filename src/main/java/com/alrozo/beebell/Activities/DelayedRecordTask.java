package com.alrozo.beebell.Activities;

import android.view.View;

class DelayedRecordTask implements Runnable {
    final RecordButtonClickListener parent;

    DelayedRecordTask(RecordButtonClickListener parent) {
        this.parent = parent;
    }

    /**
     * Runs 100 ms after the click: shows the recorder, then checks the permissions and records
     * with recordOnGrant.
     */
    @Override
    public void run() {
        parent.list.recorderLayout.setVisibility(View.VISIBLE);
        parent.list.checkPermissionsAndRecord(parent.list.recordOnGrant);
    }
}
