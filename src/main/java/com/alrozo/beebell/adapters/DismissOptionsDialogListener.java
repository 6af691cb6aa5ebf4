/*
 * Listener passed as the last handler to showRenameDialog by RecordingOptionsListener; it
 * dismisses that dialog without touching the recording or the list.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class DismissOptionsDialogListener implements DialogInterface.OnClickListener {
    final RecordingOptionsListener parent;

    DismissOptionsDialogListener(RecordingOptionsListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
