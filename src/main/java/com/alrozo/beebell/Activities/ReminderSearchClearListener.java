/*
 * Close button of the reminders search. It restores the full status-2 list, empties the query in
 * both the text field and the SearchView, and collapses the search view and its menu item.
 */
package com.alrozo.beebell.Activities;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.RecordedItemDao;

class ReminderSearchClearListener implements View.OnClickListener {
    final RemindersActivity activity;
    final SearchView searchView;
    final MenuItem menuItem;

    ReminderSearchClearListener(RemindersActivity reminderActivity, SearchView searchView, MenuItem menuItem) {
        this.activity = reminderActivity;
        this.searchView = searchView;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        activity.adapter.setItems(RecordedItemDao.getInstance().getByStatus(2));
        ((EditText) activity.findViewById(R.id.search_src_text)).setText("");
        // Passing false clears the query without submitting it.
        searchView.setQuery("", false);
        searchView.onActionViewCollapsed();
        menuItem.collapseActionView();
    }
}
