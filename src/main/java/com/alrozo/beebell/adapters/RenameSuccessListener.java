/*
 * Snackbar action handler shown by RenameRecordingListener after a rename; tapping it does
 * nothing.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class RenameSuccessListener implements View.OnClickListener {
    final RenameRecordingListener parent;

    RenameSuccessListener(RenameRecordingListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
