/*
 * Runs one posted search. It replaces RecordedList's items with the DAO's unsorted status-0 search
 * result for the query captured when the search was posted.
 */
package com.alrozo.beebell.Activities;

import com.alrozo.beebell.dao.RecordedItemDao;

class RecordedSearchRunnable implements Runnable {
    final RecordedSearchListener parent;
    final String query;

    RecordedSearchRunnable(RecordedSearchListener recordedSearchListener, String query) {
        parent = recordedSearchListener;
        this.query = query;
    }

    @Override
    public void run() {
        parent.activity.recordedAdapter.replaceItems(RecordedItemDao.getInstance().searchByStatusAndNameUnsorted(0, query));
    }
}
