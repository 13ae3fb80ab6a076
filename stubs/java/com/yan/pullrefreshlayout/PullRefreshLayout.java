/*
 * Stand-in for PullRefreshLayout (com.yan.pullrefreshlayout), which the package registry does not
 * serve. A small working replacement written from the app's calls: it holds one content view and
 * a header view; pulling the content down past a threshold calls OnRefreshListener.onRefresh and
 * keeps the header shown until refreshComplete(); with load-more enabled, pulling the content up
 * at its end past the threshold calls onLoading, which refreshComplete() also ends.
 */
package com.yan.pullrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PullRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        /** The content was pulled down past the threshold; call refreshComplete() when done. */
        void onRefresh();

        /** The content was pulled up at its end past the threshold (load-more enabled). */
        void onLoading();
    }

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final long SETTLE_MILLIS = 200;

    private View headerView;
    private OnRefreshListener onRefreshListener;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = false;
    private boolean twinkEnable = true;

    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    /** Threshold when the header has no height of its own. */
    private final int defaultTrigger;

    /** How far the content is moved: above 0 pulled down, below 0 pulled up. */
    private float offset;
    private float downY;
    private float dragStartY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int dragDirection;
    private ValueAnimator settleAnimator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = Math.round(64 * context.getResources().getDisplayMetrics().density);
    }

    /** The view shown above the content while it is pulled down and while refreshing. */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            LayoutParams lp = header.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(header, 0, lp);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /** Whether pulling down refreshes (default true). */
    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    /** Whether pulling up at the end calls onLoading (default false). */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /**
     * Whether the content may still be pulled, and springs back, in a direction that triggers
     * nothing (default true). With it off, such a pull is left to the content.
     */
    public void setTwinkEnable(boolean enable) {
        this.twinkEnable = enable;
    }

    /** Ends a refresh or a loading and moves the content back. */
    public void refreshComplete() {
        refreshing = false;
        loading = false;
        settleTo(0);
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private int triggerDistance() {
        int headerHeight = headerView == null ? 0 : headerView.getMeasuredHeight();
        return headerHeight > 0 ? headerHeight : defaultTrigger;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        View target = getTarget();
        int width = horizontalPadding;
        int height = verticalPadding;
        if (target != null) {
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            width += target.getMeasuredWidth();
            height += target.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int contentWidth = Math.max(0, getMeasuredWidth() - horizontalPadding);
        int contentHeight = Math.max(0, getMeasuredHeight() - verticalPadding);
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            LayoutParams lp = headerView.getLayoutParams();
            int headerHeightSpec = lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            headerView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), headerHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            target.layout(left, top, right, bottom);
        }
        if (headerView != null) {
            // Just above the content, out of sight until the content moves down.
            headerView.layout(left, top - headerView.getMeasuredHeight(), right, top);
        }
        applyOffset(offset);
    }

    private boolean canPullDown(View target) {
        return (refreshEnable || twinkEnable) && !refreshing && !loading
                && !target.canScrollVertically(-1);
    }

    private boolean canPullUp(View target) {
        return (loadMoreEnable || twinkEnable) && !refreshing && !loading
                && !target.canScrollVertically(1);
    }

    /** Starts a drag if the finger has moved past the slop in a direction that may be pulled. */
    private boolean startDragIfPulled(float y) {
        View target = getTarget();
        if (target == null || !isEnabled()) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && canPullDown(target)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canPullUp(target)) {
            dragDirection = -1;
        } else {
            return false;
        }
        dragStartY = y;
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || startDragIfPulled(ev.getY());
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                return false;
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch: keep the gesture to be able to pull.
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                float pulled = (ev.getY() - dragStartY) * DRAG_RATE;
                float max = triggerDistance() * 3f;
                if (dragDirection > 0) {
                    applyOffset(Math.max(0f, Math.min(pulled, max)));
                } else {
                    applyOffset(Math.min(0f, Math.max(pulled, -max)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    finishDrag();
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void finishDrag() {
        int trigger = triggerDistance();
        if (dragDirection > 0 && refreshEnable && offset >= trigger) {
            refreshing = true;
            settleTo(trigger);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (dragDirection < 0 && loadMoreEnable && -offset >= trigger) {
            loading = true;
            settleTo(0);
            if (onRefreshListener != null) {
                onRefreshListener.onLoading();
            }
        } else {
            settleTo(0);
        }
    }

    private void settleTo(float to) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        if (offset == to) {
            return;
        }
        if (!isAttachedToWindow()) {
            applyOffset(to);
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(offset, to);
        settleAnimator.setDuration(SETTLE_MILLIS);
        settleAnimator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        settleAnimator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(value);
        }
        if (headerView != null) {
            headerView.setTranslationY(value);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (settleAnimator != null) {
            // end() jumps to the final offset.
            settleAnimator.end();
            settleAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
