/*
 * Handles the "no" button of the delete confirmation that OptionsDialogListener shows; it runs no
 * action, so the recording stays.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final OptionsDialogListener owner;
    CancelDialogListener(OptionsDialogListener owner)
    {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
