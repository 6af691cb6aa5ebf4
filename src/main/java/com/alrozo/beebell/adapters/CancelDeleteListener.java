/*
 * Negative-button handler for the delete confirmation opened by RecordingOptionsListener; its
 * click performs no action of its own.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final RecordingOptionsListener parent;

    CancelDeleteListener(RecordingOptionsListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
