/*
 * On a long press of a recording row, shows a themed list dialog of the given option labels.
 * RecordOptionsListener handles the choice and reads the item, position and adapter kept here.
 */
package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.alrozo.beebell.R;
import com.alrozo.beebell.db.RecordedItem;

class RecordLongClickListener implements View.OnLongClickListener {
    final RecordedListAdapter adapter;
    final String[] options;
    final RecordedItem item;
    final int position;

    RecordLongClickListener(RecordedListAdapter adapter, String[] options, RecordedItem item, int position) {
        this.adapter = adapter;
        this.options = options;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(adapter.activity, R.style.ReminderDialog));
        builder.setItems(options, new RecordOptionsListener(this));

        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(true);

        // Returns false, so the long press is reported to the view system as not consumed.
        return false;
    }
}
