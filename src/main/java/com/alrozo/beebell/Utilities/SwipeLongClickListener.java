/*
 * Sends long clicks to the layout's handleSurfaceLongClick and returns true, so no ordinary click
 * follows.
 */
package com.alrozo.beebell.Utilities;

import android.view.View;

class SwipeLongClickListener implements View.OnLongClickListener {
    final SwipeLayout layout;

    SwipeLongClickListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onLongClick(View v) {
        this.layout.handleSurfaceLongClick();
        return true;
    }
}
