/*
 * Drives the dragging of a SwipeLayout's surface and bottom views through ViewDragHelper. On
 * capture it records whether the layout was closed. Each proposed move is clamped by the layout's
 * dragEdge, showMode and dragDistance. Each accepted move drags the partner view along and fires
 * reveal and swipe events. On release, swipe listeners hear the velocities before
 * processHandRelease runs with the flag recorded at capture.
 */
package com.alrozo.beebell.Utilities;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Handles SwipeLayout's dragging specifically at every event
 */
class SwipeDragCallback extends ViewDragHelper.Callback {
    /**
     * Every callback reads dragEdge, showMode, dragDistance and padding from this layout at call
     * time.
     */
    final SwipeLayout layout;

    // allowDrag is true if the layout was closed when the drag started, else false
    boolean allowDrag = true;

    SwipeDragCallback(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // A positive range lets the helper start a drag along this axis; both axes report
        // dragDistance.
        return this.layout.dragDistance;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // The surface stays within dragDistance of the top padding on the drag edge's side.
        // Example with padding 0 and distance 200: on Top, 250 becomes 200 and -10 becomes 0; on
        // Bottom, -250 becomes -200 and 10 becomes 0; Left and Right pin it to the padding.
        if (child == this.layout.getSurfaceView()) {
            switch (this.layout.dragEdge) {
                case Top:
                    if (top < this.layout.getPaddingTop()) {
                        top = this.layout.getPaddingTop();
                        break;
                    } else if (top > this.layout.getPaddingTop() + this.layout.dragDistance) {
                        top = this.layout.getPaddingTop() + this.layout.dragDistance;
                    }
                    break;
                case Bottom:
                    if (top < this.layout.getPaddingTop() - this.layout.dragDistance) {
                        top = this.layout.getPaddingTop() - this.layout.dragDistance;
                        break;
                    } else if (top > this.layout.getPaddingTop()) {
                        top = this.layout.getPaddingTop();
                    }
                    break;
                case Left:
                case Right:
                    top = this.layout.getPaddingTop();
                    break;
            }
        } else {
            // A missing surface counts as top 0. In LayDown the bounds are tested on the surface
            // top plus dy, not on the proposed top, and a bound passed by that sum (or reached, on
            // Bottom) replaces the value.
            View surfaceView = this.layout.getSurfaceView();
            int surfaceViewTop = surfaceView == null ? 0 : surfaceView.getTop();
            switch (this.layout.dragEdge) {
                case Top:
                    // PullOut on Top only stops the bottom view from going below the top padding.
                    if (this.layout.showMode == ShowMode.PullOut) {
                        if (top > this.layout.getPaddingTop()) {
                            top = this.layout.getPaddingTop();
                            break;
                        }
                    } else if (surfaceViewTop + dy < this.layout.getPaddingTop()) {
                        top = this.layout.getPaddingTop();
                        break;
                    } else if (surfaceViewTop + dy > this.layout.getPaddingTop() + this.layout.dragDistance) {
                        top = this.layout.getPaddingTop() + this.layout.dragDistance;
                    }
                    break;
                case Bottom:
                    if (this.layout.showMode == ShowMode.PullOut) {
                        // Example: height 500 and distance 200 keep the bottom view's top at 300
                        // or more.
                        if (top < this.layout.getMeasuredHeight() - this.layout.dragDistance) {
                            top = this.layout.getMeasuredHeight() - this.layout.dragDistance;
                            break;
                        }
                    } else if (surfaceViewTop + dy >= this.layout.getPaddingTop()) {
                        top = this.layout.getPaddingTop();
                        break;
                    } else if (surfaceViewTop + dy <= this.layout.getPaddingTop() - this.layout.dragDistance) {
                        top = this.layout.getPaddingTop() - this.layout.dragDistance;
                    }
                    break;
                case Left:
                case Right:
                    top = this.layout.getPaddingTop();
                    break;
            }
        }

        return top;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // Swipe listeners get the release velocities before processHandRelease runs; allowDrag
        // passes whether the layout was closed at capture.
        super.onViewReleased(releasedChild, xvel, yvel);
        for (SwipeListener listener : this.layout.swipeListeners) {
            listener.onHandRelease(this.layout, xvel, yvel);
        }
        this.layout.processHandRelease(xvel, yvel, allowDrag);
        this.layout.invalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        View surfaceView = layout.getSurfaceView();
        // Without a surface no view moves and no event is dispatched.
        if (surfaceView == null)
            return;

        View bottomView = layout.getCurrentBottomView();
        // These bounds are read before any partner view is moved, so in the bottom-view branch the
        // events carry the surface position from before its adjustment.
        int evLeft = surfaceView.getLeft(),
                evRight = surfaceView.getRight(),
                evTop = surfaceView.getTop(),
                evBottom = surfaceView.getBottom();

        if (changedView == surfaceView) {
            // PullOut moves the bottom view by the same delta along the drag axis so both stay
            // joined; LayDown leaves the bottom view in place.
            if (layout.showMode == ShowMode.PullOut && bottomView != null) {
                if (layout.dragEdge == SwipeDirection.Left || layout.dragEdge == SwipeDirection.Right)
                    bottomView.offsetLeftAndRight(dx);
                else
                    bottomView.offsetTopAndBottom(dy);
            }
        } else if (layout.getBottomViews().contains(changedView)) {
            if (layout.showMode == ShowMode.PullOut) {
                // Dragging a bottom view in PullOut shifts the surface by both deltas.
                surfaceView.offsetLeftAndRight(dx);
                surfaceView.offsetTopAndBottom(dy);
            } else {
                // LayDown pins the bottom view to its computed lay-down rectangle and moves the
                // surface instead.
                Rect rect = layout.computeBottomLayDown(layout.dragEdge);
                if (bottomView != null)
                    bottomView.layout(rect.left, rect.top, rect.right, rect.bottom);

                // Move the surface by the drag delta without passing the padding edge
                int newLeft = surfaceView.getLeft() + dx;
                int newTop = surfaceView.getTop() + dy;
                if (layout.dragEdge == SwipeDirection.Left && newLeft < layout.getPaddingLeft())
                    newLeft = layout.getPaddingLeft();
                else if (layout.dragEdge == SwipeDirection.Right && newLeft > layout.getPaddingLeft())
                    newLeft = layout.getPaddingLeft();
                else if (layout.dragEdge == SwipeDirection.Top && newTop < layout.getPaddingTop())
                    newTop = layout.getPaddingTop();
                else if (layout.dragEdge == SwipeDirection.Bottom && newTop > layout.getPaddingTop())
                    newTop = layout.getPaddingTop();

                // The surface keeps the layout's measured size: newLeft -80 with width 400 gives a
                // right edge of 320.
                surfaceView.layout(newLeft, newTop, layout.getMeasuredWidth() + newLeft, layout.getMeasuredHeight() + newTop);
            }
        }

        layout.dispatchRevealEvent(evLeft, evTop, evRight, evBottom);
        layout.dispatchSwipeEvent(evLeft, evTop, dx, dy);
        layout.invalidate();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Only the surface or a bottom view can be grabbed; a refused capture leaves allowDrag
        // unchanged.
        boolean result = child == layout.getSurfaceView() || layout.getBottomViews().contains(child);
        if (result) {
            allowDrag = layout.getOpenStatus() == SwipeStatus.Close;
        }
        return result;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.dragDistance;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Mirrors the vertical clamp. Example with padding 0 and distance 120: on Left, 150
        // becomes 120; on Right, -150 becomes -120; Top and Bottom pin the surface to the left
        // padding.
        if (child == layout.getSurfaceView()) {
            switch (layout.dragEdge) {
                case Left:
                    int minLeft = layout.getPaddingLeft();
                    int maxLeft = layout.getPaddingLeft() + layout.dragDistance;
                    if (left < minLeft)
                        left = minLeft;
                    else if (left > maxLeft)
                        left = maxLeft;
                    break;
                case Right:
                    minLeft = layout.getPaddingLeft() - layout.dragDistance;
                    maxLeft = layout.getPaddingLeft();
                    if (left > maxLeft)
                        left = maxLeft;
                    else if (left < minLeft)
                        left = minLeft;
                    break;
                case Top:
                case Bottom:
                    left = layout.getPaddingLeft();
                    break;
            }
        } else if (layout.getCurrentBottomView() == child) {
            switch (layout.dragEdge) {
                case Left:
                    if (layout.showMode == ShowMode.PullOut && left > layout.getPaddingLeft())
                        left = layout.getPaddingLeft();
                    break;
                case Right:
                    // Example: width 400 and distance 120 keep the left edge at 280 or more.
                    if (layout.showMode == ShowMode.PullOut && left < layout.getMeasuredWidth() - layout.dragDistance)
                        left = layout.getMeasuredWidth() - layout.dragDistance;
                    break;
                case Top:
                case Bottom:
                    left = layout.getPaddingLeft();
                    break;
            }
        }
        return left;
    }
}
