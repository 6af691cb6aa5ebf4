/*
 * Closes MainActivity when the dialog button it is attached to is pressed, whatever the button
 * index.
 */
package com.alrozo.beebell.Activities;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
