/*
 * Positive-button handler for the delete confirmation opened by RecordingOptionsListener. It
 * deletes the long-pressed recording's database row, drops the matching entry from the adapter's
 * list, refreshes the list and shows a short toast.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.RecordedItemDao;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final RecordingOptionsListener parent;

    ConfirmDeleteListener(RecordingOptionsListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The database row is removed first, by id. The list entry is then removed by the index
        // captured when the row view was bound.
        RecordedItemDao.getInstance().deleteRecordedItem(parent.longClickListener.reminder.getId());
        parent.longClickListener.adapter.items.remove(parent.longClickListener.position);
        parent.longClickListener.adapter.notifyDataSetChanged();
        Toast.makeText(parent.longClickListener.adapter.context, R.string.recorded_file_deleted, Toast.LENGTH_SHORT).show();
    }
}
