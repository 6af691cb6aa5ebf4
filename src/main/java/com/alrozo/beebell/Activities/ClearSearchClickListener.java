/*
 * Clears the category search. It reloads every recorded item of the intent's categoryID, empties
 * both the search text field and the SearchView query, and collapses the search action view.
 */
package com.alrozo.beebell.Activities;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.RecordedItemDao;

class ClearSearchClickListener implements View.OnClickListener {
    final EachCategoryActivity activity;
    final SearchView searchView;
    final MenuItem menuItem;

    ClearSearchClickListener(EachCategoryActivity activity, SearchView searchView, MenuItem menuItem) {
        this.activity = activity;
        this.searchView = searchView;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {

        // categoryID is kept as a string extra and parsed with Long.valueOf, so a missing or
        // non-numeric value throws here.
        activity.adapter.replaceItems(RecordedItemDao.getInstance().getByCategory(Long.valueOf(activity.getIntent().getExtras().getString("categoryID"))));
        EditText searchPlate = (EditText) activity.findViewById(R.id.search_src_text);
        searchPlate.setText("");
        searchView.setQuery("", false);
        searchView.onActionViewCollapsed();
        menuItem.collapseActionView();

    }
}
