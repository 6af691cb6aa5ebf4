/*
 * Action for the snackbar that confirms a rename; tapping it runs no code of its own.
 */
package com.alrozo.beebell.adapters;

import android.view.View;

class RenameDoneClickListener implements View.OnClickListener{
    final RenameDialogListener owner;
    RenameDoneClickListener(RenameDialogListener owner)
    {
      this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        //Do Nothing
    }
}
