package com.alrozo.beebell.Utilities;

/**
 * Defines how the bottom view behaves while the surface view is swiped */
public enum ShowMode {
    /**
     * bottom view stays in place under the surface view */
    LayDown,

    /**
     * bottom view moves along with the surface view */
    PullOut
}
