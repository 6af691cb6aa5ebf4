/*
 * Closes the new category dialog without saving when its dismiss button is pressed; the stored
 * parent is not read.
 */
package com.alrozo.beebell.Activities;

import android.content.DialogInterface;

class NewCategoryDismissListener implements DialogInterface.OnClickListener {
    final NewCategoryClickListener parent;

    NewCategoryDismissListener(NewCategoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }
}
