/*
 * Turns vertical finger movement on this layout into nested pre-scroll and scroll dispatches for
 * the enclosing nested scrolling parent. A gesture opens a nested scroll on ACTION_DOWN, whether
 * the down is seen in onInterceptTouchEvent or in onTouchEvent, and closes it on up or cancel.
 * Interception only decides when the children lose the gesture. The distance itself is sent from
 * onTouchEvent, so the parent sees movement only after the take-over, or when no child handled the
 * down.
 */
package com.dravara.daxiong.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A RelativeLayout that passes vertical drags made on it to its CoordinatorLayout as nested
 * scrolls, so a collapsing header (HeaderBehavior) can be dragged by itself. Taps still reach
 * its children; a drag past the touch slop is taken over.
 */
public class NestedRelativeLayout extends RelativeLayout implements NestedScrollingChild2 {

    /**
     * Every NestedScrollingChild2 method below delegates here. The helper talks to the parent that
     * accepted startNestedScroll and does nothing while nested scrolling is disabled.
     */
    private final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);
    private final int touchSlop;
    /**
     * These scratch arrays are reused on every move, so no event allocates; consumed[1] receives
     * what the parent took in the pre-scroll.
     */
    private final int[] consumed = new int[2];
    private final int[] offsetInWindow = new int[2];
    /**
     * downY is where the gesture began and serves the slop test; lastY is the previous position
     * and serves the per-move deltas. Both are raw screen coordinates.
     */
    private float downY;
    private float lastY;
    private boolean dragging;

    public NestedRelativeLayout(Context context) {
        this(context, null);
    }

    public NestedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without this the helper refuses startNestedScroll and ignores every dispatch.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                begin(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first move past the slop switches to dragging. lastY is reset here so
                // the slop distance itself is never dispatched as a scroll.
                if (!dragging && Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                end();
                break;
            default:
                break;
        }
        // Returning true steals the rest of the gesture: the children get ACTION_CANCEL and later
        // events go to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                begin(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates: the layout itself moves under the finger.
                int dy = (int) (lastY - ev.getRawY());
                lastY = ev.getRawY();
                // This is cleared before each dispatch so an earlier move's value is never
                // subtracted. For example, lastY 800 and raw 780 give dy 20 (finger moving up); if
                // the header takes 15, the remaining 5 goes out below as unconsumed.
                consumed[1] = 0;
                dispatchNestedPreScroll(0, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
                // The leftover is offered as unconsumed distance. This layout scrolls nothing
                // itself, so its consumed values are 0.
                dispatchNestedScroll(0, 0, 0, dy - consumed[1], offsetInWindow, ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                end();
                break;
            default:
                break;
        }
        // True keeps this layout receiving the gesture when no child took the down; moves that
        // arrive here are dispatched with no slop check.
        return true;
    }

    private void begin(MotionEvent ev) {
        // Starting here on the down means the parent already has a nested scroll open before any
        // move is dispatched.
        downY = lastY = ev.getRawY();
        dragging = false;
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
    }

    private void end() {
        // Clearing dragging lets the next gesture pass through to the children again.
        dragging = false;
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return helper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        helper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return helper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow,
                                           int type) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }
}
