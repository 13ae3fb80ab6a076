/*
 * Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core). XPopup is not served by the package
 * registry, so this project carries its own small replacement: a BasePopupView whose content is
 * placed right under the anchor view given by XPopup.Builder.atView (popupInfo.atView).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The content's left edge lines up with the anchor's; if that would run past the right edge of the
 * screen, its right edge lines up with the anchor's instead. Its top is the anchor's bottom, and its
 * height is at most the room left below the anchor (all of it for a match_parent height). Without
 * an anchor the content stays where a FrameLayout puts it.
 */
public class AttachPopupView extends BasePopupView {

    private final int[] anchorLocation = new int[2];
    private final int[] selfLocation = new int[2];

    public AttachPopupView(Context context) {
        super(context);
    }

    /** The anchor's bounds in this view's coordinates: {left, top, right, bottom}, or null. */
    private int[] anchorBounds() {
        View anchor = popupInfo.atView;
        if (anchor == null || !anchor.isAttachedToWindow()) {
            return null;
        }
        anchor.getLocationInWindow(anchorLocation);
        getLocationInWindow(selfLocation);
        int left = anchorLocation[0] - selfLocation[0];
        int top = anchorLocation[1] - selfLocation[1];
        return new int[]{left, top, left + anchor.getWidth(), top + anchor.getHeight()};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getPopupImplView();
        int[] anchor = anchorBounds();
        if (content == null || anchor == null) {
            return;
        }
        int room = Math.max(0, getMeasuredHeight() - anchor[3]);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int heightSpec = lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? MeasureSpec.makeMeasureSpec(room, MeasureSpec.EXACTLY)
                : lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(Math.min(lp.height, room), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(room, MeasureSpec.AT_MOST);
        int widthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
        content.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupImplView();
        int[] anchor = anchorBounds();
        if (content == null || anchor == null) {
            return;
        }
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x = anchor[0];
        if (x + width > getWidth()) {
            x = anchor[2] - width;
        }
        if (x < 0) {
            x = 0;
        }
        int y = anchor[3];
        content.layout(x, y, x + width, y + height);
    }
}
