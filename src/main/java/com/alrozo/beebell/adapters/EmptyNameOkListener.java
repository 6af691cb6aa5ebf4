/*
 * Action for the snackbar OK button that asks for a name. Clicking it runs no code.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class EmptyNameOkListener implements View.OnClickListener{
    final CategoryEditListener parent;
    EmptyNameOkListener(CategoryEditListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(View v) {

    }
}
