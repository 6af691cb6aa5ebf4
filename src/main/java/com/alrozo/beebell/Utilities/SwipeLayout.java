package com.alrozo.beebell.Utilities;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A list row whose surface view can be swiped aside to show a bottom view under it. The last child
 * is the surface; the children given to addDrag are the bottom views, one for each edge. Dragging
 * the surface away from an edge (to the right for Left, to the left for Right) brings out the
 * bottom view of that edge. On release the row opens when the surface went past half the drag
 * distance, else it springs back closed.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * How far the surface moves to open the row, in pixels.
     */
    int dragDistance;
    /**
     * Edge of the bottom view being shown, picked by the direction of a drag from the closed row.
     */
    SwipeDirection dragEdge = SwipeDirection.Left;
    ShowMode showMode = ShowMode.LayDown;
    List<SwipeListener> swipeListeners = new ArrayList<>();
    OnSwipeOpenChangeListener doubleClickListener;
    OnRevealListener revealListener;
    /**
     * When true a tap on the surface of an opened row closes it.
     */
    boolean clickToClose;

    private final Map<SwipeDirection, View> bottomViews = new EnumMap<>(SwipeDirection.class);
    // Indexed by SwipeDirection ordinal
    private final boolean[] swipeEnabled = {true, true, true, true};
    private final SwipeDragCallback dragCallback = new SwipeDragCallback(this);
    private final ViewDragHelper dragHelper;
    private final GestureDetector gestureDetector;
    private boolean isBeingDragged;
    // Set once onStartOpen or onStartClose was reported, until the row is fully open or closed
    private boolean swipeStarted;
    private float downX, downY;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, dragCallback);
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    /**
     * Sets the drag distance in dp.
     */
    public void setDragDistance(int distance) {
        dragDistance = Math.round(distance * getResources().getDisplayMetrics().density);
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        swipeEnabled[SwipeDirection.Left.ordinal()] = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        swipeEnabled[SwipeDirection.Right.ordinal()] = enabled;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    /**
     * Makes child the bottom view shown when the surface is dragged away from edge.
     */
    public void addDrag(SwipeDirection edge, View child) {
        bottomViews.put(edge, child);
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeAllSwipeListeners() {
        swipeListeners.clear();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getCurrentBottomView() {
        return bottomViews.get(dragEdge);
    }

    public List<View> getBottomViews() {
        return new ArrayList<>(bottomViews.values());
    }

    public SwipeStatus getOpenStatus() {
        View surfaceView = getSurfaceView();
        if (surfaceView == null)
            return SwipeStatus.Close;
        int left = surfaceView.getLeft(), top = surfaceView.getTop();
        if (left == getPaddingLeft() && top == getPaddingTop())
            return SwipeStatus.Close;
        if (left == getPaddingLeft() - dragDistance || left == getPaddingLeft() + dragDistance
                || top == getPaddingTop() - dragDistance || top == getPaddingTop() + dragDistance)
            return SwipeStatus.Open;
        return SwipeStatus.Middle;
    }

    public void close() {
        close(true);
    }

    /**
     * Brings the surface back over the bottom views, sliding it when smooth is true.
     */
    public void close(boolean smooth) {
        View surfaceView = getSurfaceView();
        if (smooth) {
            dragHelper.smoothSlideViewTo(surfaceView, getPaddingLeft(), getPaddingTop());
        } else {
            dragHelper.abort();
            int dx = getPaddingLeft() - surfaceView.getLeft(), dy = getPaddingTop() - surfaceView.getTop();
            if (dx != 0 || dy != 0) {
                surfaceView.offsetLeftAndRight(dx);
                surfaceView.offsetTopAndBottom(dy);
                dragCallback.onViewPositionChanged(surfaceView, getPaddingLeft(), getPaddingTop(), dx, dy);
            }
        }
        invalidate();
    }

    private void open() {
        int left = getPaddingLeft(), top = getPaddingTop();
        switch (dragEdge) {
            case Left:
                left += dragDistance;
                break;
            case Right:
                left -= dragDistance;
                break;
            case Top:
                top += dragDistance;
                break;
            case Bottom:
                top -= dragDistance;
                break;
        }
        dragHelper.smoothSlideViewTo(getSurfaceView(), left, top);
        invalidate();
    }

    /**
     * Opens the row when the surface was released past half the drag distance, else closes it.
     */
    void processHandRelease(float xvel, float yvel, boolean isCloseBeforeDrag) {
        View surfaceView = getSurfaceView();
        if (surfaceView == null)
            return;
        int distance;
        switch (dragEdge) {
            case Left:
                distance = surfaceView.getLeft() - getPaddingLeft();
                break;
            case Right:
                distance = getPaddingLeft() - surfaceView.getLeft();
                break;
            case Top:
                distance = surfaceView.getTop() - getPaddingTop();
                break;
            default:
                distance = getPaddingTop() - surfaceView.getTop();
                break;
        }
        if (distance > dragDistance / 2f)
            open();
        else
            close();
    }

    /**
     * Where the bottom view of edge lies in LayDown: against that edge, under the surface.
     */
    Rect computeBottomLayDown(SwipeDirection edge) {
        View bottomView = bottomViews.get(edge);
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight(), bottom = getMeasuredHeight() - getPaddingBottom();
        switch (edge) {
            case Left:
                return new Rect(left, top, left + bottomView.getMeasuredWidth(), bottom);
            case Right:
                return new Rect(right - bottomView.getMeasuredWidth(), top, right, bottom);
            case Top:
                return new Rect(left, top, right, top + bottomView.getMeasuredHeight());
            default:
                return new Rect(left, bottom - bottomView.getMeasuredHeight(), right, bottom);
        }
    }

    // Where the bottom view of edge lies in PullOut: just outside the surface, on that side
    private Rect computeBottomPullOut(SwipeDirection edge) {
        View bottomView = bottomViews.get(edge);
        View surfaceView = getSurfaceView();
        int left = surfaceView.getLeft(), top = surfaceView.getTop();
        int right = surfaceView.getRight(), bottom = surfaceView.getBottom();
        switch (edge) {
            case Left:
                return new Rect(left - bottomView.getMeasuredWidth(), top, left, bottom);
            case Right:
                return new Rect(right, top, right + bottomView.getMeasuredWidth(), bottom);
            case Top:
                return new Rect(left, top - bottomView.getMeasuredHeight(), right, top);
            default:
                return new Rect(left, bottom, right, bottom + bottomView.getMeasuredHeight());
        }
    }

    /**
     * Tells revealListener how far the current bottom view shows, from the surface edges given.
     */
    void dispatchRevealEvent(int surfaceLeft, int surfaceTop, int surfaceRight, int surfaceBottom) {
        View bottomView = getCurrentBottomView();
        if (revealListener == null || bottomView == null)
            return;
        int distance;
        switch (dragEdge) {
            case Left:
                distance = surfaceLeft - getPaddingLeft();
                break;
            case Right:
                distance = getMeasuredWidth() - getPaddingRight() - surfaceRight;
                break;
            case Top:
                distance = surfaceTop - getPaddingTop();
                break;
            default:
                distance = getMeasuredHeight() - getPaddingBottom() - surfaceBottom;
                break;
        }
        revealListener.onReveal(bottomView, dragEdge, (float) distance / dragDistance, distance);
    }

    /**
     * Reports a move of the surface to the swipe listeners: onStartOpen or onStartClose first,
     * onUpdate with the surface offset each time, and onOpen or onClose once it gets there.
     */
    void dispatchSwipeEvent(int surfaceLeft, int surfaceTop, int dx, int dy) {
        boolean opening;
        switch (dragEdge) {
            case Left:
                opening = dx > 0;
                break;
            case Right:
                opening = dx < 0;
                break;
            case Top:
                opening = dy > 0;
                break;
            default:
                opening = dy < 0;
                break;
        }
        if (!swipeStarted) {
            swipeStarted = true;
            for (SwipeListener listener : swipeListeners) {
                if (opening)
                    listener.onStartOpen(this);
                else
                    listener.onStartClose(this);
            }
        }
        for (SwipeListener listener : swipeListeners)
            listener.onUpdate(this, surfaceLeft - getPaddingLeft(), surfaceTop - getPaddingTop());

        SwipeStatus status = getOpenStatus();
        if (status == SwipeStatus.Close) {
            swipeStarted = false;
            for (SwipeListener listener : swipeListeners)
                listener.onClose(this);
        } else if (status == SwipeStatus.Open) {
            swipeStarted = false;
            for (SwipeListener listener : swipeListeners)
                listener.onOpen(this);
        }
    }

    /**
     * A click on the surface of a closed row is a click on the row.
     */
    void handleSurfaceClick() {
        if (getOpenStatus() == SwipeStatus.Close)
            performClick();
    }

    /**
     * A long click on the surface of a closed row is a long click on the row.
     */
    void handleSurfaceLongClick() {
        if (getOpenStatus() == SwipeStatus.Close)
            performLongClick();
    }

    boolean isTouchOnSurface(MotionEvent ev) {
        View surfaceView = getSurfaceView();
        if (surfaceView == null)
            return false;
        Rect hitRect = new Rect();
        surfaceView.getHitRect(hitRect);
        return hitRect.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View surfaceView = getSurfaceView();
        if (surfaceView != null) {
            surfaceView.setOnClickListener(new SwipeSurfaceClickListener(this));
            surfaceView.setOnLongClickListener(new SwipeLongClickListener(this));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surfaceView = getSurfaceView();
        // Laid out again while swiped, the surface stays where the drag left it
        boolean laidOut = surfaceView != null && ViewCompat.isLaidOut(surfaceView);
        int surfaceLeft = laidOut ? surfaceView.getLeft() : getPaddingLeft();
        int surfaceTop = laidOut ? surfaceView.getTop() : getPaddingTop();
        super.onLayout(changed, left, top, right, bottom);
        if (surfaceView == null)
            return;
        surfaceView.layout(surfaceLeft, surfaceTop,
                surfaceLeft + surfaceView.getMeasuredWidth(), surfaceTop + surfaceView.getMeasuredHeight());
        for (Map.Entry<SwipeDirection, View> entry : bottomViews.entrySet()) {
            Rect rect = showMode == ShowMode.PullOut ? computeBottomPullOut(entry.getKey())
                    : computeBottomLayDown(entry.getKey());
            entry.getValue().layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return super.onTouchEvent(event) || isBeingDragged
                || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    // Feeds the drag helper. Moves reach it only once they are a swipe, so a scroll of the list
    // leaves the surface where it is.
    private void handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragHelper.processTouchEvent(ev);
                downX = ev.getX();
                downY = ev.getY();
                // A row caught between closed and open is held at once
                isBeingDragged = getOpenStatus() == SwipeStatus.Middle;
                break;
            case MotionEvent.ACTION_MOVE:
                checkCanDrag(ev);
                // A settle that a listener started during this touch is left to finish
                if (isBeingDragged && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dragHelper.processTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                dragHelper.processTouchEvent(ev);
                break;
            default:
                dragHelper.processTouchEvent(ev);
                break;
        }
    }

    // A move past the touch slop starts a swipe. From a closed row its direction picks the edge,
    // which needs a bottom view and must be enabled; an opened row is dragged along its edge's axis.
    private void checkCanDrag(MotionEvent ev) {
        if (isBeingDragged)
            return;
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (Math.max(Math.abs(dx), Math.abs(dy)) <= dragHelper.getTouchSlop())
            return;
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        if (getOpenStatus() == SwipeStatus.Close) {
            SwipeDirection edge = horizontal ? (dx > 0 ? SwipeDirection.Left : SwipeDirection.Right)
                    : (dy > 0 ? SwipeDirection.Top : SwipeDirection.Bottom);
            if (!swipeEnabled[edge.ordinal()] || bottomViews.get(edge) == null)
                return;
            dragEdge = edge;
        } else if (horizontal != (dragEdge == SwipeDirection.Left || dragEdge == SwipeDirection.Right)) {
            return;
        }
        isBeingDragged = true;
    }
}
