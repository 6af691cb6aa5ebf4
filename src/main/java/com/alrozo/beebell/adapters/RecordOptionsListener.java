/*
 * Acts on the option picked from a recording's long-press menu, by index. 0 opens the rename
 * dialog prefilled from the item's name, 1 shares the file from the recordings folder as audio,
 * and 2 asks for confirmation before deleting through DeleteRecordingListener. The indices must
 * match the order of the options array built in RecordedListAdapter: edit name, share, delete.
 * Other indices do nothing.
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

class RecordOptionsListener implements DialogInterface.OnClickListener {
    final RecordLongClickListener owner;

    RecordOptionsListener(RecordLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // Edit name
                // The item's name is the rename hint, so it must carry the 10-character prefix and
                // an extension, which showRenameDialog strips.
                RecordingUtils.getInstance().showRenameDialog(owner.adapter.activity, "", owner.adapter.activity.getResources().getString(R.string.please_edit_your_file_name), owner.item.getName(), true, new RenameRecordingListener(this), new DismissListener(this));
                break;
            case 1: // Share
                String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Same path rule as PlayClickListener and ShareClickListener: external storage
                // root, folder_name, then the stored name.
                mFilePath += "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/" + owner.item.getName();
                RecordingUtils.shareFile(mFilePath, MediaKind.Audio, owner.adapter.activity);
                break;
            case 2: // Delete
                new AlertDialog.Builder(new ContextThemeWrapper(owner.adapter.activity, R.style.ReminderDialog))
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.are_you_sure_delete_record)
                        .setPositiveButton(android.R.string.yes, new DeleteRecordingListener(this))
                        .setNegativeButton(android.R.string.no, new NoOpDialogListener(this))
                        .show()
                        .setCanceledOnTouchOutside(true);
                break;
        }
    }
}
