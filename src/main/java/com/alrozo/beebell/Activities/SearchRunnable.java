/*
 * Replaces the category list's items with the results of searchByCategoryAndName for the intent's
 * categoryID and the query captured when this task was posted.
 */
package com.alrozo.beebell.Activities;

import com.alrozo.beebell.dao.RecordedItemDao;

class SearchRunnable implements Runnable {
    final CategorySearchListener parent;
    final String query;

    SearchRunnable(CategorySearchListener parent, String query) {
        this.parent = parent;
        this.query = query;

    }

    @Override
    public void run() {
        parent.activity.adapter.replaceItems(RecordedItemDao.getInstance().searchByCategoryAndName(Long.valueOf(parent.activity.getIntent().getExtras().getString("categoryID")), query));
    }
}
