/*
 * Handles the positive button of the rename dialog. A non-empty entry becomes the new file name:
 * the beebell_dash string, then the input, then the format string. The database row is updated
 * first and the file on disk renamed second. On success, the list entry at the long-pressed
 * position is replaced by a newly read RecordedItem and a confirmation snackbar is shown. An empty
 * entry only shows a snackbar asking for a name, and this code does not dismiss the dialog in that
 * case.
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

class RenameDialogListener implements DialogInterface.OnClickListener{
    final OptionsDialogListener owner;
    RenameDialogListener(OptionsDialogListener owner)
    {
     this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        EditText inputField = (EditText) alertDialog.findViewById(R.id.edtDialogInput);
        String inputText = inputField.getText().toString();

        if (!inputText.equals("")) {
            // owner.owner is the ItemLongClickListener, the source of the item, adapter and
            // position.
            Long id = this.owner.owner.item.getId();
            // For example, input "lecture" gives the beebell_dash string, then "lecture", then the
            // format string. The same name is built again below for the new file.
            int updateResult = CategoryDao.getInstance().updateRecordedItemName(id, this.owner.owner.adapter.context.getResources().getString(R.string.beebell_dash) + inputText + this.owner.owner.adapter.context.getResources().getString(R.string.format), this.owner.owner.adapter.context);
            String fName = this.owner.owner.item.getName();
            String folderLocation = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/";
            File oldFile = new File(folderLocation + fName);
            File newFile = new File(folderLocation + this.owner.owner.adapter.context.getResources().getString(R.string.beebell_dash) + inputText + this.owner.owner.adapter.context.getResources().getString(R.string.format));
            // Runs after the database update, whatever that update returned. If the file cannot be
            // renamed, the old name is stored again and the row counts as unchanged.
            if (!oldFile.renameTo(newFile)) {
                CategoryDao.getInstance().updateRecordedItemName(id, fName, this.owner.owner.adapter.context);
                updateResult = 0;
            }
            // A positive count here means the row changed and the file now carries the new name.
            if (updateResult > 0) {
                this.owner.owner.adapter.items.remove(this.owner.owner.position);
                // The row is read back by id rather than patched, so the list shows exactly what
                // the database stored.
                this.owner.owner.adapter.items.add(this.owner.owner.position, RecordedItemDao.getInstance().getById(id));
                this.owner.owner.adapter.notifyDataSetChanged();
                RecordingUtils.getInstance().showSnackbar(this.owner.owner.adapter.categoryContainer, this.owner.owner.adapter.context.getResources().getString(R.string.file_name_edited_to) + inputText, this.owner.owner.adapter.context.getResources().getString(R.string.ok), new RenameDoneClickListener(this));
            }
            dialog.dismiss();
        } else {
            RecordingUtils.getInstance().showSnackbar(this.owner.owner.adapter.categoryContainer, this.owner.owner.adapter.context.getResources().getString(R.string.enter_a_file_name), this.owner.owner.adapter.context.getResources().getString(R.string.ok), new EmptyNameOkClickListener(this));
        }
    }
}
