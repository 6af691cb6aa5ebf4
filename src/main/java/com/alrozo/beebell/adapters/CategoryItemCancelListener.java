/*
 * Handles the "no" button of the delete confirmation from CategoriesAdapter's menu. Its click does
 * nothing, and the dialog closes on its own.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class CategoryItemCancelListener implements DialogInterface.OnClickListener{
    final CategoryItemMenuListener parent;
    CategoryItemCancelListener(CategoryItemMenuListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
