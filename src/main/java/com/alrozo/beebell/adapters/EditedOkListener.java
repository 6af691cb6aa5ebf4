/*
 * Action for the snackbar OK button after a rename succeeds. Clicking it runs no code.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class EditedOkListener implements View.OnClickListener{
    final CategoryEditListener parent;
    EditedOkListener(CategoryEditListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(View v) {

    }
}
