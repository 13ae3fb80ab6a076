/*
 * Keeps the header's position in a single field, offset, which stays between 0 and
 * headerOffsetRange and is applied as translationY. Nested scrolls are accepted only on the
 * vertical axis. Before the content scrolls, upward motion goes to the header until the range is
 * reached; after the content has scrolled, any downward motion it could not use goes back to the
 * header. moveTo is the only place offset changes: it moves the view, has the coordinator update
 * dependent views and notifies the listener.
 */
package com.dravara.daxiong.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * The behavior of a collapsing header in a CoordinatorLayout: vertical nested scrolls (of the
 * content below it or of the header itself) move it up by translation, down to the offset range,
 * before the content scrolls; scrolling back down past the content's top opens it again.
 * Views that depend on the header follow it (ContentBehavior, NavigationBehavior).
 */
public class HeaderBehavior extends CoordinatorLayout.Behavior<View> {

    /** Told of each move of the header; "pager" is the header. */
    public interface ScrollListener {
        /**
         * @param isActiveUser    the move comes from a touch (not a fling)
         * @param offset          the header's offset, from 0 (open) down to -scrollUpExtent
         * @param scrollUpExtent  how far the header can move up
         */
        void onScrollChange(boolean isActiveUser, int offset, int scrollUpExtent);

        void onPagerOpened();

        void onPagerClosed();
    }

    /**
     * Never positive; the default of 0 gives the header no room to move up.
     */
    private int headerOffsetRange;
    private boolean couldScrollOpen = true;
    private ScrollListener listener;
    /**
     * Starts at 0 (open), and only moveTo changes it.
     */
    private int offset;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The lowest offset (a negative number of pixels): minus the height lets it leave the screen. */
    public void setHeaderOffsetRange(int headerOffsetRange) {
        // A positive value is clamped to 0, which stops the header from moving up.
        this.headerOffsetRange = Math.min(0, headerOffsetRange);
    }

    /** Whether scrolling down can open a closed header again. */
    public void setCouldScrollOpen(boolean couldScrollOpen) {
        this.couldScrollOpen = couldScrollOpen;
    }

    public void setPagerStateListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepting every vertical scroll is what makes the pre-scroll and scroll callbacks below
        // reach this behavior.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /** Scrolling up moves the header first. */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Example: offset 0, range -300 and dy 120 move the header to -120, and all 120px are
        // consumed. A further dy of 400 from -120 stops at -300 and consumes 180, leaving 220 for
        // the content.
        if (dy > 0 && offset > headerOffsetRange) {
            consumed[1] = moveTo(coordinatorLayout, child, Math.max(headerOffsetRange, offset - dy), type);
        }
    }

    /** Scrolling down what the content could not (it is at its top) opens the header. */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        // A negative dyUnconsumed is a downward scroll the content could not absorb at its top.
        if (dyUnconsumed < 0 && offset < 0 && couldScrollOpen) {
            // Example: offset -300 with dyUnconsumed -50 moves to -250. moveTo returns -50, so the
            // consumed amount grows by the same downward 50px.
            consumed[1] += moveTo(coordinatorLayout, child, Math.min(0, offset - dyUnconsumed), type);
        }
    }

    /** Moves the header to newOffset; returns the distance moved (positive when moving up). */
    private int moveTo(CoordinatorLayout parent, View child, int newOffset, int type) {
        int moved = offset - newOffset;
        // An unchanged offset returns early, so the listener never hears of a move that did not
        // happen.
        if (moved == 0) {
            return 0;
        }
        offset = newOffset;
        child.setTranslationY(offset);
        // This makes the coordinator call onDependentViewChanged on views that depend on the
        // header, such as ContentBehavior, so they follow the new translation.
        parent.dispatchDependentViewsChanged(child);
        if (listener != null) {
            // scrollUpExtent goes out as a positive number; a range of -300 gives 300.
            listener.onScrollChange(type == ViewCompat.TYPE_TOUCH, offset, -headerOffsetRange);
            // Callers clamp to 0 and headerOffsetRange, so a move that reaches either end lands on
            // it exactly and fires opened or closed.
            if (offset == 0) {
                listener.onPagerOpened();
            } else if (offset == headerOffsetRange) {
                listener.onPagerClosed();
            }
        }
        return moved;
    }
}
