/*
 * Routes a SwipeLayout's gestures: double taps go to its doubleClickListener with a surface flag,
 * and single taps on the surface close the layout when clickToClose is set.
 */
package com.alrozo.beebell.Utilities;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles swipelayout double tap and toggle */
class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeLayout layout;

    SwipeGestureListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Reports whether the double tap hit the surface view
        if (layout.doubleClickListener != null) {
            View bottomView = layout.getCurrentBottomView();
            View surfaceView = layout.getSurfaceView();

            // The edges are strict, so a tap on the bottom view's border counts as outside and
            // reports true; inside, the flag is true only if the bottom view is the surface
            // itself.
            if (bottomView != null &&
                    e.getX() > bottomView.getLeft() &&
                    e.getX() < bottomView.getRight() &&
                    e.getY() > bottomView.getTop() &&
                    e.getY() < bottomView.getBottom())
                layout.doubleClickListener.onOpenChanged(layout, bottomView == surfaceView);
            else
                layout.doubleClickListener.onOpenChanged(layout, true);
        }
        // Every double tap is consumed, even when no listener is set.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Close only when tapped on the surface view
        if (layout.clickToClose && layout.isTouchOnSurface(e))
            layout.close();

        return super.onSingleTapUp(e);
    }
}
