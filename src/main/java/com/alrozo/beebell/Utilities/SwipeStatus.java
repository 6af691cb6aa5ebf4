package com.alrozo.beebell.Utilities;

/**
 * Defines the current swipe status of the surface view within its SwipeLayout */
public enum SwipeStatus {
    /**
     * The surface view is between the open and the closed position */
    Middle,

    /**
     * The surface view is fully swiped open */
    Open,

    /**
     * The surface view is closed */
    Close
}
