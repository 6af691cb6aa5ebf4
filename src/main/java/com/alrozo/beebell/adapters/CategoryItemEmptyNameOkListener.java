/*
 * Action for the OK button on the snackbar that asks for a non-empty name. Clicking it runs no
 * code.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class CategoryItemEmptyNameOkListener implements View.OnClickListener{
    final CategoryItemEditListener parent;
    CategoryItemEmptyNameOkListener(CategoryItemEditListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(View v) {

    }
}
