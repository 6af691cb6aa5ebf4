/*
 * Action for the OK button on the snackbar shown after a successful rename. Clicking it runs no
 * code.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class CategoryItemEditedOkListener implements View.OnClickListener{
    final CategoryItemEditListener parent;
    CategoryItemEditedOkListener(CategoryItemEditListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(View v) {

    }
}
