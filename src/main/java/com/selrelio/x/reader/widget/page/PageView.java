/*
 * Owns one PageLoader, passes its size on, and draws that loader's current page with a captured
 * bitmap of the previous page sliding off on top. The end of a touch counts either as a swipe past
 * the touch slop or as a tap in a horizontal third, and becomes a page turn or a center() call.
 * While turning, the loader calls back capture, slide and onPageTypeChanged.
 */
package com.selrelio.x.reader.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.selrelio.x.reader.model.bean.CollBook;

/**
 * Shows the PageLoader's page. A tap on the left third turns back, on the right third forward, in
 * the middle asks for the menu; a swipe turns too. The page turned away slides out.
 */
public class PageView extends View {

    public interface TouchListener {
        /** Called first on each touch; false when the touch is spent (e.g. it closed the menu). */
        boolean onTouch();

        void center();
    }

    public interface ReaderPageTypeListener {
        /** The view now shows the book's cover page (cover), or a text page. */
        void onPageTypeChanged(View pageView, boolean cover);
    }

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Null until the first getPageLoader call; drawing and touch are ignored until then.
     */
    private PageLoader pageLoader;
    private TouchListener touchListener;
    private ReaderPageTypeListener pageTypeListener;
    /**
     * The page turned away, drawn over the new one while the scroller runs; null when no slide is
     * running.
     */
    private Bitmap leaving;
    /**
     * X of the last ACTION_DOWN, compared with ACTION_UP to tell a swipe from a tap.
     */
    private float downX;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view's loader for book, made on the first call. */
    public PageLoader getPageLoader(CollBook book) {
        // Later calls return the first loader whatever book is passed. A view that already has a
        // size sizes the loader here; otherwise onSizeChanged does it.
        if (pageLoader == null) {
            pageLoader = new PageLoader(this, book);
            if (getWidth() > 0) {
                pageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return pageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setReaderPageTypeListener(ReaderPageTypeListener listener) {
        this.pageTypeListener = listener;
    }

    void onPageTypeChanged(boolean cover) {
        if (pageTypeListener != null) {
            pageTypeListener.onPageTypeChanged(this, cover);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pageLoader != null) {
            pageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageLoader == null) {
            return;
        }
        pageLoader.drawPage(canvas);
        // The old page is drawn on top at the scroller's x, and invalidate requests another frame
        // until the scroll ends; after that the bitmap is dropped.
        if (leaving != null) {
            if (scroller.computeScrollOffset()) {
                canvas.drawBitmap(leaving, scroller.getCurrX(), 0, null);
                invalidate();
            } else {
                leaving = null;
            }
        }
    }

    /** The page shown now, drawn into a bitmap; null while the view has no size. */
    Bitmap capture() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        pageLoader.drawPage(new Canvas(bitmap));
        return bitmap;
    }

    /** Slides the page turned away out: to the left going forward, to the right going back. */
    void slide(Bitmap page, boolean forward) {
        // A running slide is stopped first, so only one old page is drawn at a time.
        abortAnimation();
        if (page == null) {
            return;
        }
        leaving = page;
        // x moves from 0 to minus or plus the width over 300 ms, e.g. 0 to -1080 going forward on
        // a 1080 px view.
        scroller.startScroll(0, 0, forward ? -getWidth() : getWidth(), 0, 300);
        invalidate();
    }

    public boolean isRunning() {
        return leaving != null && !scroller.isFinished();
    }

    public void abortAnimation() {
        scroller.abortAnimation();
        leaving = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageLoader == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener != null && !touchListener.onTouch()) {
                return true;
            }
            float x = event.getX();
            // A move beyond the slop is a swipe, and right to left turns forward.
            if (Math.abs(x - downX) > touchSlop) {
                turn(x < downX);
            } else if (x < getWidth() / 3f) {
                turn(false);
            } else if (x > getWidth() * 2 / 3f) {
                turn(true);
            } else if (touchListener != null) {
                touchListener.center();
            }
        }
        // Every event is consumed, ACTION_DOWN included, so the view keeps receiving the rest of
        // the gesture.
        return true;
    }

    private void turn(boolean forward) {
        if (forward) {
            pageLoader.skipToNextPage();
        } else {
            pageLoader.skipToPrePage();
        }
    }
}
