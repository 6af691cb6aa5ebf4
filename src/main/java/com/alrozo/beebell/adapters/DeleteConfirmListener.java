/*
 * Handles the positive button of a delete confirmation. It removes the database row by the item's
 * id, removes the entry at the stored position from the adapter's list, refreshes the list, and
 * shows a short toast.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.RecordedItemDao;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final OptionsDialogListener owner;

    DeleteConfirmListener(OptionsDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RecordedItemDao.getInstance().deleteRecordedItem(owner.owner.item.getId());
        owner.owner.adapter.items.remove(owner.owner.position);
        owner.owner.adapter.notifyDataSetChanged();
        Toast.makeText(owner.owner.adapter.context,
                R.string.recorded_file_deleted, Toast.LENGTH_SHORT).show();
    }
}
