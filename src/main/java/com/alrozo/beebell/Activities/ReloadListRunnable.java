/*
 * Posted by StopAndKeepListener after recording stops. It reloads RecordedList's adapter with the
 * DAO's unsorted status-0 records, the same list that is shown with no search.
 */
package com.alrozo.beebell.Activities;

import com.alrozo.beebell.dao.RecordedItemDao;

class ReloadListRunnable implements Runnable {
    final StopAndKeepListener parent;

    ReloadListRunnable(StopAndKeepListener stopAndKeepListener) {
        parent = stopAndKeepListener;
    }

    @Override
    public void run() {
        parent.activity.recordedAdapter.replaceItems(RecordedItemDao.getInstance().getByStatusUnsorted(0));
    }
}
