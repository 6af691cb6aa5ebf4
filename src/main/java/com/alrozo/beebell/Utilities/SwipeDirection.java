/*
 * Four edges, read as a layout's drag edge or reveal direction.
 */
package com.alrozo.beebell.Utilities;

public enum SwipeDirection {
    Left,
    Top,
    Right,
    Bottom
}
