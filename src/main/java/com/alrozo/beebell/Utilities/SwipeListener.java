package com.alrozo.beebell.Utilities;

/**
 * Callbacks from one SwipeLayout over a swipe: when opening or closing starts, the running offsets
 * while dragging, the release velocities, and when the layout is fully open or fully closed.
 */
public interface SwipeListener {

    /**
     * Called when the {@link SwipeLayout} starts closing.
     *
     * @param layout
     *            target layout
     */
    public void onStartClose(SwipeLayout layout);

    /**
     * Called when the {@link SwipeLayout} is fully closed.
     *
     * @param layout
     *            target layout
     */
    public void onClose(SwipeLayout layout);

    /**
     * Called when the {@link SwipeLayout} starts opening.
     *
     * @param layout
     *            target layout
     */
    public void onStartOpen(SwipeLayout layout);

    /**
     * Called when the {@link SwipeLayout} is fully opened.
     *
     * @param layout
     *            target layout
     */
    public void onOpen(SwipeLayout layout);

    /**
     * Called while swiping.
     *
     * @param layout
     * @param leftOffset
     * @param topOffset
     */
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

    /**
     * Called when the {@link SwipeLayout} is released.
     *
     * @param layout
     * @param xvel
     *            The velocity of X
     * @param yvel
     *            The velocity of Y
     */
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel);
}
