/*
 * Lays the content out at its normal place, then shifts it by translation so its top sits at the
 * header's visual bottom, but never above finalY. The shift is recomputed in onLayoutChild and
 * whenever the coordinator reports that the header changed. onMeasureChild fixes the content's
 * height to the parent's height minus finalY.
 */
package com.dravara.daxiong.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The behavior of the content under a collapsing header: it sits right below the header (the view
 * with the depends-on id) and follows it up until its top reaches finalY, where it stays; it is as
 * tall as the space below finalY.
 */
public class ContentBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * 0 means no header: layoutDependsOn returns false and layout skips following.
     */
    private int dependsLayoutId;
    private int finalY;

    public ContentBehavior() {
    }

    public ContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDependsLayoutId(int dependsLayoutId) {
        this.dependsLayoutId = dependsLayoutId;
    }

    /** The highest top of the content, e.g. under a title bar. */
    public void setFinalY(int finalY) {
        this.finalY = finalY;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependsLayoutId != 0 && dependency.getId() == dependsLayoutId;
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Example: a 2000px parent with finalY 150 gives exactly 1850px. A finalY taller than the
        // parent gives 0.
        int height = View.MeasureSpec.getSize(parentHeightMeasureSpec) - finalY;
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY), heightUsed);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // The parent places the child at its normal top first; follow() then adjusts the
        // translation relative to that top.
        parent.onLayoutChild(child, layoutDirection);
        View header = dependsLayoutId == 0 ? null : parent.findViewById(dependsLayoutId);
        if (header != null) {
            follow(child, header);
        }
        return true;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        follow(child, dependency);
        return true;
    }

    private void follow(View child, View header) {
        float headerBottom = header.getBottom() + header.getTranslationY();
        // Example: a header bottom of 600 with translation -500 gives 100, and with finalY 150 the
        // top goes to 150, so a child with getTop() 0 gets translation 150.
        child.setTranslationY(Math.max(finalY, headerBottom) - child.getTop());
    }
}
