/*
 * On a long press of a row, opens a list dialog of the given options, themed with ReminderDialog.
 * The chosen index goes to OptionsDialogListener, which reads this object's adapter, item and
 * position.
 */
package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.alrozo.beebell.R;
import com.alrozo.beebell.db.RecordedItem;

class ItemLongClickListener implements View.OnLongClickListener {
    final CategoryItemAdapter adapter;
    final String[] options;
    final RecordedItem item;
    final int position;

    ItemLongClickListener(CategoryItemAdapter adapter, String[] options, RecordedItem item, int position) {
        this.adapter = adapter;
        this.options = options;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this.adapter.context, R.style.ReminderDialog))
                .setItems(options, new OptionsDialogListener(this)).show();
        dialog.setCanceledOnTouchOutside(true);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
