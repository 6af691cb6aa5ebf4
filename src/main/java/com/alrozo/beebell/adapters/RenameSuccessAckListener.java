/*
 * Snackbar action handler for a successful rename from the long-press options; its click performs
 * no action.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class RenameSuccessAckListener implements View.OnClickListener {
    final RenameRecordingDialogListener parent;

    RenameSuccessAckListener(RenameRecordingDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
