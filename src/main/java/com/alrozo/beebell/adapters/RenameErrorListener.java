/*
 * Snackbar action handler used by RenameRecordingListener on empty input; its click performs no
 * action.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class RenameErrorListener implements View.OnClickListener {
    final RenameRecordingListener parent;

    RenameErrorListener(RenameRecordingListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
