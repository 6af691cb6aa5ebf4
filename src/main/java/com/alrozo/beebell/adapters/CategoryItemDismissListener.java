/*
 * Handles cancel in the rename dialog opened from CategoriesAdapter's menu. It dismisses the
 * dialog and leaves the category name unchanged.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;

class CategoryItemDismissListener implements DialogInterface.OnClickListener{
    final CategoryItemMenuListener parent;
    CategoryItemDismissListener(CategoryItemMenuListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
