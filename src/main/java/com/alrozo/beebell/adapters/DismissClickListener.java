/*
 * Handles cancel in the rename dialog opened from SetCategoriesAdapter's menu. It dismisses the
 * dialog without renaming anything.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
    final CategoryMenuListener parent;
    DismissClickListener(CategoryMenuListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
