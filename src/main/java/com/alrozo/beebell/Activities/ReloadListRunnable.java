package com.alrozo.beebell.Activities;

import com.alrozo.beebell.dao.RecordedItemDao;

/**
 * Replaces the recorded list with all status 0 items, unsorted.
 */
class ReloadListRunnable implements Runnable {
    final RecordStartListener parent;

    ReloadListRunnable(RecordStartListener recordStartListener) {
        parent = recordStartListener;
    }

    @Override
    public void run() {
        parent.activity.recordedAdapter.replaceItems(RecordedItemDao.getInstance().getByStatusUnsorted(0));
    }
}
