/*
 * Confirms a rename requested through RecordOptionsListener's owner. It reads the typed text,
 * stores the new name through RecordedItemDao, then renames the file in the app folder on external
 * storage. If the file rename fails, the old name is written back. A successful rename replaces
 * the owner's entry in the adapter's records list with the reloaded row and shows a snackbar on
 * recordedListLayout. Empty input only shows a prompt.
 */
package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.dao.RecordedItemDao;

import java.io.File;

class RenameRecordingListener implements DialogInterface.OnClickListener {
    final RecordOptionsListener parent;

    RenameRecordingListener(RecordOptionsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog must be an AlertDialog holding edtDialogInput, or the cast or lookup fails.
        String fileName = ((EditText) ((AlertDialog) dialog).findViewById(R.id.edtDialogInput)).getText().toString();
        // Only the exact empty string is refused; whitespace passes through into the name.
        if (!fileName.equals("")) {
            Long id = parent.owner.item.getId();
            // New name is the beebell_dash string, then the input, then the format string. The
            // file rename below uses the identical composition, so the stored name and the file
            // name match.
            int updated = RecordedItemDao.getInstance().updateRecordedItemName
                    (id, parent.owner.adapter.context.getResources().getString(R.string.beebell_dash) + fileName +
                            parent.owner.adapter.context.getResources().getString(R.string.format),
                            parent.owner.adapter.context);
            String oldFileName = parent.owner.item.getName();
            // Both old and new files are resolved in the same folder, so the rename never moves
            // the file elsewhere.
            String oldPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                    MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/";
            File f = new File(oldPath + oldFileName);
            // If the file cannot be renamed, the old name is stored again and the row counts as
            // unchanged.
            if (!f.renameTo(new File(oldPath + parent.owner.adapter.context.getResources().getString(R.string.beebell_dash) + fileName +
                    parent.owner.adapter.context.getResources().getString(R.string.format)))) {
                RecordedItemDao.getInstance().updateRecordedItemName(id, oldFileName, parent.owner.adapter.context);
                updated = 0;
            }
            // A positive count means the database changed and the file rename succeeded; a failed
            // rename forces 0 and skips the refresh.
            if (updated > 0) {
                // Remove-then-insert at the owner's position swaps in the freshly loaded row
                // without changing list order.
                parent.owner.adapter.records.remove(parent.owner.position);
                parent.owner.adapter.records.add(parent.owner.position, RecordedItemDao.getInstance().getById(id));
                parent.owner.adapter.notifyDataSetChanged();
                RecordingUtils.getInstance().showSnackbar(parent.owner.adapter.recordedListLayout,
                        parent.owner.adapter.context.getResources().getString(R.string.file_name_edited_to) + fileName,
                        parent.owner.adapter.context.getResources().getString(R.string.ok),
                        new RenameSuccessListener(this));
            }
            // Reached after success and after a failed rename; the empty-input branch does not
            // call dismiss.
            dialog.dismiss();
        } else
            RecordingUtils.getInstance().showSnackbar(parent.owner.adapter.recordedListLayout,
                    parent.owner.adapter.context.getResources().getString(R.string.enter_a_file_name),
                    parent.owner.adapter.context.getResources().getString(R.string.ok),
                    new RenameErrorListener(this));
    }
}
