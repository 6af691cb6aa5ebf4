/*
 * Callback receiving the SwipeLayout that a swipe event concerns.
 */
package com.alrozo.beebell.Utilities;

public interface OnSwipeListener {
    void onSwipeEvent(SwipeLayout layout);
}
