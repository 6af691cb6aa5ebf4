/*
 * Action handler for the snackbar shown when the rename input is empty; tapping it does nothing
 * further.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class RenameErrorAckListener implements View.OnClickListener {
    final RenameRecordingDialogListener parent;

    RenameErrorAckListener(RenameRecordingDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
