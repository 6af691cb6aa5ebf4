package com.alrozo.beebell.Utilities;

import android.view.MotionEvent;

/**
 * Receives touch events of a {@link SwipeLayout}
 */
public interface OnSwipeTouchListener {

    boolean onSwipeTouch(MotionEvent e);
}
