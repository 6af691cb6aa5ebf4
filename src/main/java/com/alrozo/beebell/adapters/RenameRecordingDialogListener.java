/*
 * Confirms a rename chosen from the long-press options. It reads the typed text from the dialog,
 * stores the new name through CategoryDao, then renames the file on external storage. If the file
 * rename fails, it writes the old name back so the row still matches the disk. Only on success is
 * the list entry replaced with a freshly loaded row and a snackbar shown. Empty input changes
 * nothing and shows a prompt instead.
 */
package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.dao.RecordedItemDao;

import java.io.File;

class RenameRecordingDialogListener implements DialogInterface.OnClickListener {
    final RecordingOptionsListener optionsListener;

    RenameRecordingDialogListener(RecordingOptionsListener optionsListener) {

        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog must be an AlertDialog whose layout contains edtDialogInput, otherwise the
        // cast or lookup fails.
        String fileName = ((EditText) ((AlertDialog) dialog).findViewById(R.id.edtDialogInput)).getText().toString();
        // Only the exact empty string is rejected; input made only of spaces passes and becomes
        // part of the name.
        if (!fileName.equals("")) {
            Long id = optionsListener.longClickListener.reminder.getId();
            // The stored name wraps the input between the beebell_dash and format strings: an
            // input of notes becomes that prefix, notes, then that suffix. The file rename below
            // builds the same string, so database and disk names stay equal.
            int updated = CategoryDao.getInstance().updateRecordedItemName(id,
                    optionsListener.longClickListener.adapter.context.getResources().getString(R.string.beebell_dash)
                            + fileName + optionsListener.longClickListener.adapter.context.getResources().getString(R.string.format),
                    optionsListener.longClickListener.adapter.context);

            //Rename file
            String oldFileName = optionsListener.longClickListener.reminder.getName();
            // Old and new files sit in the same folder under the external storage root, so only
            // the file name changes.
            String oldPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                    MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/";
            File f = new File(oldPath + oldFileName);
            // If the file cannot be renamed, the old name is stored again and the row counts as
            // unchanged.
            if (!f.renameTo(new File(oldPath +
                    optionsListener.longClickListener.adapter.context.getResources().getString(R.string.beebell_dash) + fileName +
                    optionsListener.longClickListener.adapter.context.getResources().getString(R.string.format)))) {
                CategoryDao.getInstance().updateRecordedItemName(id, oldFileName, optionsListener.longClickListener.adapter.context);
                updated = 0;
            }

            // updated holds the count from the first database update, or 0 after a failed file
            // rename; only a positive count refreshes the list.
            if (updated > 0) {
                // The entry is replaced in place by removing the captured index and inserting the
                // row reloaded by id, so the list keeps its order.
                optionsListener.longClickListener.adapter.items.remove(optionsListener.longClickListener.position);

                optionsListener.longClickListener.adapter.items.add(optionsListener.longClickListener.position,
                        RecordedItemDao.getInstance().getById(id));
                optionsListener.longClickListener.adapter.notifyDataSetChanged();
                RecordingUtils.getInstance().showSnackbar(optionsListener.longClickListener.adapter.reminderContainer,
                        optionsListener.longClickListener.adapter.context.getResources().getString(R.string.file_name_edited_to) + fileName,
                        optionsListener.longClickListener.adapter.context.getResources().getString(R.string.ok),
                        new RenameSuccessAckListener(this));
            }
            // Both the success and the failed-rename paths reach this dismiss; only the
            // empty-input branch skips it.
            dialog.dismiss();
        } else
            RecordingUtils.getInstance().showSnackbar(optionsListener.longClickListener.adapter.reminderContainer,
                    optionsListener.longClickListener.adapter.context.getResources().getString(R.string.enter_a_file_name),
                    optionsListener.longClickListener.adapter.context.getResources().getString(R.string.ok),
                    new RenameErrorAckListener(this));
    }
}
