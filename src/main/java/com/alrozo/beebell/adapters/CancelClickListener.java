/*
 * Negative-button handler for the category delete confirmation opened from SetCategoriesAdapter's
 * menu. Its click does nothing, so the dialog simply closes.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
    final CategoryMenuListener parent;
    CancelClickListener(CategoryMenuListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
