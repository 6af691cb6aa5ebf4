/*
 * Forwards each click on the view it listens to into the layout's handleSurfaceClick.
 */
package com.alrozo.beebell.Utilities;

import android.view.View;

class SwipeSurfaceClickListener implements View.OnClickListener {
    final SwipeLayout layout;

    SwipeSurfaceClickListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.layout.handleSurfaceClick();
    }
}
