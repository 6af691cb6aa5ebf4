/*
 * Reruns the category search on every change of the search text by posting the query to a
 * SearchRunnable 10 ms later on the current thread's looper.
 */
package com.alrozo.beebell.Activities;

import android.os.Handler;
import android.support.v7.widget.SearchView;

class CategorySearchListener implements SearchView.OnQueryTextListener {
    final EachCategoryActivity activity;

    CategorySearchListener(EachCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        new Handler().postDelayed(new SearchRunnable(this, query), 10);
        return false;
    }
}
