/*
 * Long-press handler for a reminder row. It shows a themed list dialog of the option labels built
 * in StickyReminderAdapter.getView. RecordingOptionsListener then receives the chosen index and
 * reaches this object's adapter, recording and row position.
 */
package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.alrozo.beebell.R;
import com.alrozo.beebell.db.RecordedItem;

class RecordingLongClickListener implements View.OnLongClickListener {
    final StickyReminderAdapter adapter;
    final String[] options;
    final RecordedItem reminder;
    final int position;

    RecordingLongClickListener(StickyReminderAdapter adapter, String[] options,
                               RecordedItem reminder, int position) {
        this.adapter = adapter;
        this.options = options;
        this.reminder = reminder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.ReminderDialog))
                .setItems(options, new RecordingOptionsListener(this))
                .show().setCanceledOnTouchOutside(true);
        // Returning false leaves the long press unconsumed by this handler.
        return false;
    }
}
