/*
 * Action for the snackbar that warns about an empty rename; tapping it runs no code of its own.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class EmptyNameOkClickListener implements View.OnClickListener {
    final RenameDialogListener owner;
    EmptyNameOkClickListener(RenameDialogListener owner)
    {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        //Do Nothing
    }
}
