/*
 * Adds spacing to a RecyclerView grid and paints it. For each position, a subclass returns four
 * flags in the order left, top, right, bottom. The spacing is given in dp and converted once to
 * px; that same width is used for the reserved offset and for every painted strip. getItemOffsets
 * reserves only the left gap, while onDraw paints a strip on every flagged side, so top, right and
 * bottom strips land in space the layout already provides.
 */
package com.dravara.daxiong.ui.videolist.spacedecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qb.daxiong.R;

/**
 * Grid Item ItemDecoration
 * 网格ItemDecoration
 */
public abstract class GridItemDecoration extends RecyclerView.ItemDecoration {

    //分割线的具体宽度，单位为px
    private int itemSpacing;
    /**
     * Created once and reused on every draw pass. It is an anti-aliased fill in color_FFFFFF.
     */
    private Paint dividerPaint;


    public GridItemDecoration(Context context, float spacing) {
        // Worked example: 5 dp at density 3.0 gives 15 px. The int cast truncates, so 1.5 dp at
        // density 1.5 (2.25) becomes 2 px.
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                spacing, context.getResources().getDisplayMetrics());

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.color_FFFFFF));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 抽象方法， 由子类确定是否需要偏移
     *
     * @param pos
     * @return 例如boolean[] offset = {true, false, true, false}
     * 代表item的左边和右边需要偏移
     * boolean[] offset = {true, true, true, true}
     * 代表item的上下左右都需要偏移
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int pos);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position so the flags match the item as it is currently laid out.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The array must have at least four entries, because onDraw reads indexes 0 to 3. Only
        // index 0 is read here.
        boolean[] offset = getItemSidesIsHaveOffsets(position);

        // Worked example: a flag of true with 15 px spacing shifts the item right by 15 px. All
        // other sides get 0.
        int leftItemOffset = offset[0] ? itemSpacing : 0;
        //顶部、右侧和底部的偏移此处略去，如果需要使用请自行实现
        outRect.set(leftItemOffset, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //获得RecyclerView中所有的ItemView
        final int childCount = parent.getChildCount();
        // Only attached children are visited. Decoration onDraw runs before the item views draw,
        // so items paint over any overlap.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            boolean[] offset = getItemSidesIsHaveOffsets(position);
            //绘制左侧的Divider
            boolean leftItemOffset = offset[0];
            if (leftItemOffset) {
                drawLeftDivider(child, c, parent);
            }
            //绘制顶部的Divider
            boolean topItemOffset = offset[1];
            if (topItemOffset) {
                drawTopDivider(child, c, parent);
            }
            //绘制右侧的Divider
            boolean rightItemOffset = offset[2];
            if (rightItemOffset) {
                drawRightDivider(child, c, parent);
            }
            //绘制底部的Divider
            boolean bottomItemOffset = offset[3];
            if (bottomItemOffset) {
                drawBottomDivider(child, c, parent);
            }
        }
    }

    /**
     * 绘制ItemView左侧的分割线
     */
    private void drawLeftDivider(View view, Canvas canvas, RecyclerView parent) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The strip runs from x = 0 to the child's left edge, less its margin, so it covers
        // everything left of the item, not just itemSpacing. It reaches itemSpacing above and
        // below the item so it meets the top and bottom strips at the corners.
        int dividerTop = view.getTop() - layoutParams.topMargin - itemSpacing;
        int dividerBottom = view.getBottom() + layoutParams.bottomMargin + itemSpacing;
        int dividerLeft = 0;
        int dividerRight = view.getLeft() - layoutParams.leftMargin;
        canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);
    }

    /**
     * 绘制ItemView顶部的分割线
     */
    private void drawTopDivider(View view, Canvas canvas, RecyclerView parent) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Worked example: left = 100, top = 50, no margins, spacing 15 gives a strip from x 85 to
        // right + 15 and from y 35 to 50.
        int dividerLeft = view.getLeft() - layoutParams.leftMargin - itemSpacing;
        int dividerRight = view.getRight() + layoutParams.rightMargin + itemSpacing;
        int dividerBottom = view.getTop() - layoutParams.topMargin;
        int dividerTop = dividerBottom - itemSpacing;
        canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);
    }

    /**
     * 绘制ItemView右侧的分割线
     */
    private void drawRightDivider(View view, Canvas canvas, RecyclerView parent) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int dividerTop = view.getTop() - layoutParams.topMargin - itemSpacing;
        int dividerBottom = view.getBottom() + layoutParams.bottomMargin + itemSpacing;
        // The strip starts just past the right margin and is exactly itemSpacing wide. Like the
        // left strip, it extends by itemSpacing above and below.
        int dividerLeft = view.getRight() + layoutParams.rightMargin;
        int dividerRight = dividerLeft + itemSpacing;
        canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);
    }

    /**
     * 绘制ItemView底部的分割线
     */
    private void drawBottomDivider(View view, Canvas canvas, RecyclerView parent) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int dividerLeft = view.getLeft() - layoutParams.leftMargin - itemSpacing;
        int dividerRight = view.getRight() + layoutParams.rightMargin + itemSpacing;
        // Mirrors the top strip below the item. Worked example: bottom = 200 with spacing 15 fills
        // y 200 to 215.
        int dividerTop = view.getBottom() + layoutParams.bottomMargin;
        int dividerBottom = dividerTop + itemSpacing;
        canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);
    }


}
