/*
 * Filters RecordedList as the search text changes. Each change posts a search for that text 10 ms
 * later on the main thread's looper. Returning false from both callbacks leaves SearchView's
 * default handling in place.
 */
package com.alrozo.beebell.Activities;

import android.os.Handler;
import android.support.v7.widget.SearchView;

class RecordedSearchListener implements SearchView.OnQueryTextListener {
    final RecordedList activity;

    RecordedSearchListener(RecordedList recordedList) {
        activity = recordedList;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Earlier posts are not cancelled, so every keystroke's search runs in order and the last
        // one decides what is shown.
        new Handler().postDelayed(new RecordedSearchRunnable(RecordedSearchListener.this ,newText),10);
        return false;
    }
}
