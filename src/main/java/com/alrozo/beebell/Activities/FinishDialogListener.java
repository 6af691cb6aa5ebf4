/*
 * Finishes MainActivity on any click of its dialog button; the dialog and the button index are not
 * read.
 */
package com.alrozo.beebell.Activities;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    FinishDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();

    }
}
