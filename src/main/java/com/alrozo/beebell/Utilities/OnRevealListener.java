/*
 * Callback receiving a view, its swipe direction, a fraction and a distance.
 */
package com.alrozo.beebell.Utilities;

import android.view.View;

public interface OnRevealListener {
    void onReveal(View view, SwipeDirection direction, float fraction, int distance);
}
