package com.alrozo.beebell.Activities;

import android.content.DialogInterface;

/**
 * Cancel button of the new-category dialog: it closes the dialog without saving anything.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final AddCategoryClickListener2 parent;

    DismissDialogListener2(AddCategoryClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }
}
