/*
 * Snackbar action used when an empty category name is confirmed; its click handler does nothing.
 */
package com.alrozo.beebell.Activities;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final AddCategoryConfirmListener parent;

    NoOpClickListener(AddCategoryConfirmListener addCategoryConfirmListener) {
        parent = addCategoryConfirmListener;
    }

    @Override
    public void onClick(View view) {

    }
}
