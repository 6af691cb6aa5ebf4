/*
 * Carries out the action chosen in the long-press dialog, by index. Index 0 opens the rename
 * dialog with the item's current name, 1 shares the audio file, and 2 asks for confirmation before
 * deleting. The item, adapter and activity are all reached through the owning
 * ItemLongClickListener.
 */
package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ContextThemeWrapper;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.MediaKind;
import com.alrozo.beebell.Utilities.RecordingUtils;

class OptionsDialogListener implements DialogInterface.OnClickListener {
    final ItemLongClickListener owner;

    OptionsDialogListener(ItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                //Edit Name Button
                RecordingUtils.getInstance().showRenameDialog(this.owner.adapter.context, "", this.owner.adapter.context.getResources().getString(R.string.please_edit_your_file_name), this.owner.item.getName(), true, new RenameDialogListener(this), new DismissDialogListener(this));
                break;
            case 1:
                //Share Button
                String folderLocation = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/" + this.owner.item.getName();
                RecordingUtils.shareFile(folderLocation, MediaKind.Audio, this.owner.adapter.activity);
                break;
            case 2:
                //Delete Button
                AlertDialog finalDialog = new AlertDialog.Builder(new ContextThemeWrapper(this.owner.adapter.context, R.style.ReminderDialog))
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.are_you_sure_delete_record)
                        .setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this))
                        .setNegativeButton(android.R.string.no, new CancelDialogListener(this)).show();
                // A touch outside can also dismiss the confirmation, which deletes nothing.
                finalDialog.setCanceledOnTouchOutside(true);
                break;

        }
    }
}
