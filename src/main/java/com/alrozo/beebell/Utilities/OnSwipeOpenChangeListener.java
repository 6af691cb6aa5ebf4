/*
 * Callback receiving a SwipeLayout and a flag marking the surface view.
 */
package com.alrozo.beebell.Utilities;

public interface OnSwipeOpenChangeListener {
    void onOpenChanged(SwipeLayout layout, boolean isSurfaceView);
}
