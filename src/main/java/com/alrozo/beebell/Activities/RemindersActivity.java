/*
 * Shows the status-2 records in a list with sticky headers. The list can be filtered by a search
 * view in the toolbar, and expired entries can be removed through a confirm dialog. The adapter
 * field is the shared state: the search, clear and clear-past-events listeners each replace its
 * items with a fresh DAO query. Leaving by back or by a navigation menu item starts the next
 * screen and finishes this one, and onStop also finishes it, so the activity is not kept once
 * hidden.
 */
package com.alrozo.beebell.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.adapters.StickyReminderAdapter;
import com.alrozo.beebell.dao.RecordedItemDao;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RemindersActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read by the search, clear and clear-past-events listeners, which replace
     * its items. Menu callbacks that use it rely on onCreate having run first.
     */
    StickyReminderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_reminders);

        setTitle(getString(R.string.reminders_Activity_title));
        // Status 2 selects the records this screen lists; every reload in the helper listeners
        // uses the same value.
        List items = RecordedItemDao.getInstance().getByStatus(2);
        adapter = new StickyReminderAdapter(this, R.layout.fragment_reminders, items, this);
        StickyListHeadersListView listView = (StickyListHeadersListView) findViewById(R.id.notes_list);

        listView.setAdapter(adapter);

        // Hide empty note icon if there are notes to show
        listView.setEmptyView(findViewById(R.id.empty_list_item));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reminders_activity_menu, menu);

        // Select search item
        MenuItem search = menu.findItem(R.id.action_search);

        // Get the SearchView
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);

        // Change the hint color
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));

        // Search function
        searchView.setOnQueryTextListener(new ReminderSearchListener(RemindersActivity.this));

        // The close button gets its own listener so that clearing also restores the full list and
        // collapses the search. This relies on the support SearchView's search_close_btn id.
        final ImageView searchCloseBtn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchCloseBtn.setOnClickListener(new ReminderSearchClearListener(RemindersActivity.this, searchView, search));
        return true;
    }

    /**
     * Finishes the activity when it is no longer visible
     */
    @Override
    public void onStop() {
        super.onStop();
        // Because the activity finishes on every stop, coming back to this screen always goes
        // through a fresh onCreate and a new DAO query.
        finish();
    }

    /**
     * Goes back to the recorded list when the device back button is pressed, else uses
     * the default handling
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back does not return to the previous screen; it always opens RecordedList. Returning
            // true skips the default back handling.
            startActivity(new Intent(getApplicationContext(), RecordedList.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Used to handle menu items clicks
        int id = item.getItemId();
        if (id == R.id.menu_notes) {
            startActivity(new Intent(RemindersActivity.this, CategoryActivity.class));
            finish();
        } else if (id == R.id.menu_main) {
            startActivity(new Intent(RemindersActivity.this, RecordedList.class));
            finish();
        } else if (id == R.id.menu_Setting) {
            Intent intent = new Intent(RemindersActivity.this, Setting.class);
            // The value 2 tells Setting to come back to RemindersActivity when it is left by back
            // or done.
            intent.putExtra("settingIntentManager", 2);
            startActivity(intent);
            finish();
        } else if (id == R.id.menu_DeleteAll) {
            // The dialog is offered only when the list has items; with an empty list this menu
            // item does nothing.
            if (adapter.getCount() > 0) {
                Context wrapper = new ContextThemeWrapper(RemindersActivity.this, R.style.ReminderDialog);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(wrapper);
                alertDialogBuilder.setTitle(R.string.clear_past_events);
                alertDialogBuilder.setMessage(R.string.are_you_sure);
                // Yes deletes expired records and reloads the list; No only dismisses the dialog.
                alertDialogBuilder.setPositiveButton(R.string.yes, new ClearPastEventsListener(this));
                alertDialogBuilder.setNegativeButton(R.string.no, new DismissOnClickListener(this));
                // Create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // Show it
                alertDialog.show();
            }

        }
        // Every branch, including the handled items, still ends in the default handling, and its
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

}
