/*
 * Dialog button handler that deletes a recording reached through RecordOptionsListener's owner. It
 * deletes the database row by the item's id, removes the entry at the owner's position from the
 * adapter's records list, refreshes the list and shows a short toast.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.RecordedItemDao;

class DeleteRecordingListener implements DialogInterface.OnClickListener {
    final RecordOptionsListener parent;

    DeleteRecordingListener(RecordOptionsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RecordedItemDao.getInstance().deleteRecordedItem(parent.owner.item.getId());
        parent.owner.adapter.records.remove(parent.owner.position);
        parent.owner.adapter.notifyDataSetChanged();
        Toast.makeText(parent.owner.adapter.context, R.string.recorded_file_deleted, Toast.LENGTH_SHORT).show();
    }
}
