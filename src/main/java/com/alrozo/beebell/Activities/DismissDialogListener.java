/*
 * Cancel button of the add-category dialog opened by AddCategoryClickListener; clicking it only
 * dismisses the dialog.
 */
package com.alrozo.beebell.Activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AddCategoryClickListener parent;

    DismissDialogListener(AddCategoryClickListener addCategoryClickListener) {
        parent = addCategoryClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
