/*
 * Dialog click handler that performs no action; it only keeps the RecordOptionsListener it was
 * given.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final RecordOptionsListener parent;

    NoOpDialogListener(RecordOptionsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
