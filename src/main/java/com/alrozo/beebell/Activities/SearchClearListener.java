/*
 * Close button of the RecordedList search. It puts back the full unsorted status-0 list, empties
 * the search field and the SearchView query without submitting, and collapses the search view and
 * its menu item.
 */
package com.alrozo.beebell.Activities;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.RecordedItemDao;

class SearchClearListener implements View.OnClickListener {
    final RecordedList activity;
    final SearchView searchView;
    final MenuItem menuItem;

    SearchClearListener(RecordedList recordedList, SearchView searchView, MenuItem menuItem) {
        this.activity = recordedList;
        this.searchView = searchView;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        // This is the same reload ReloadListRunnable uses, so the list matches the unsearched
        // state.
        activity.recordedAdapter.replaceItems(RecordedItemDao.getInstance().getByStatusUnsorted(0));
        ((EditText) activity.findViewById(R.id.search_src_text)).setText("");
        searchView.setQuery("", false);
        searchView.onActionViewCollapsed();
        // Collapsing both the view and its menu item returns the toolbar to its unexpanded state.
        menuItem.collapseActionView();
    }
}
