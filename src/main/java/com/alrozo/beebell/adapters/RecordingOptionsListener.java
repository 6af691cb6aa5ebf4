/*
 * Dispatches the choice from the long-press options dialog by index. That index must match the
 * label order built in StickyReminderAdapter.getView: edit name, share, delete. Renaming opens an
 * input dialog and deletion opens a yes/no confirmation; the handlers of both receive this object
 * and reach the row through longClickListener. Sharing happens immediately, with no further
 * dialog.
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

class RecordingOptionsListener implements DialogInterface.OnClickListener {
    final RecordingLongClickListener longClickListener;

    RecordingOptionsListener(RecordingLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0, 1 or 2 falls through and does nothing.
        switch (which) {
            case 0:
                // The recording's current stored name goes to the rename dialog.
                // RenameRecordingDialogListener later reads the typed text back from that dialog's
                // edtDialogInput field.
                RecordingUtils.getInstance().showRenameDialog(longClickListener.adapter.context, "",
                        longClickListener.adapter.context.getResources().getString(R.string.please_edit_your_file_name),
                        longClickListener.reminder.getName(), true, new RenameRecordingDialogListener(this),
                        new DismissOptionsDialogListener(this)
                );
                break;
            case 1:
                // Shares the file at the same external-storage path the play and open listeners
                // use, tagged as audio, through the adapter's activity.
                RecordingUtils.shareFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                        MyApplication.getInstance()
                                .getAppContext()
                                .getString(R.string.folder_name) + "/"
                        +
                        longClickListener.reminder.getName(), MediaKind.Audio, longClickListener.adapter.activity);
                break;
            case 2:
                // Deletion needs a second confirmation. Only the yes button, handled by
                // ConfirmDeleteListener, removes anything, and a tap outside cancels.
                new AlertDialog.Builder(new ContextThemeWrapper(longClickListener.adapter.context, R.style.ReminderDialog))
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.are_you_sure_delete_record)
                        .setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this))
                        .setNegativeButton(android.R.string.no, new CancelDeleteListener(this))
                        .show().setCanceledOnTouchOutside(true);
                break;
        }
    }
}
