/*
 * Dialog button handler that dismisses the dialog it is attached to and keeps the
 * RecordOptionsListener passed to its constructor.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final RecordOptionsListener parent;
    DismissListener(RecordOptionsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
