/*
 * Passed to the rename dialog next to RenameDialogListener; a click only dismisses the dialog, so
 * no name changes.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final OptionsDialogListener owner;
    DismissDialogListener(OptionsDialogListener owner)
    {
      this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
