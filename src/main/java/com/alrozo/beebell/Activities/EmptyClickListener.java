/*
 * A click handler that does nothing, used as the snackbar action when the category name is empty.
 */
package com.alrozo.beebell.Activities;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CategoryNameConfirmListener parent;

    EmptyClickListener(CategoryNameConfirmListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

    }
}
