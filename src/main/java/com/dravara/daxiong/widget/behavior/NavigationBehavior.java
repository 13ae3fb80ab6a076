/*
 * Drives a title bar's background alpha from a header's upward translation inside a
 * CoordinatorLayout. The header id must be set through setDependsLayoutId; until then
 * layoutDependsOn returns false and nothing fades. The alpha is applied once on every layout pass
 * and again whenever the coordinator reports that the header changed.
 */
package com.dravara.daxiong.widget.behavior;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The behavior of a title bar over a collapsing header (the view with the depends-on id): its
 * background is clear while the header is open and fades in as the header moves up under it,
 * fully shown once the header's bottom reaches the bar's.
 */
public class NavigationBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Zero means no header; layoutDependsOn and onLayoutChild both treat it as unset.
     */
    private int dependsLayoutId;

    public NavigationBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in a layout_behavior
     * attribute; no id is read from attrs, so the id stays 0 until the setter is called.
     */
    public NavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDependsLayoutId(int dependsLayoutId) {
        this.dependsLayoutId = dependsLayoutId;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependsLayoutId != 0 && dependency.getId() == dependsLayoutId;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // The default placement runs first, then the alpha is applied at once, so the bar is right
        // on the first frame before any dependency change is reported.
        parent.onLayoutChild(child, layoutDirection);
        View header = dependsLayoutId == 0 ? null : parent.findViewById(dependsLayoutId);
        if (header != null) {
            onDependentViewChanged(parent, child, header);
        }
        return true;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        Drawable background = child.getBackground();
        // The fade runs over this distance: a 600px header and a 150px bar give 450. If the bar is
        // as tall as the header or taller, range is not positive and the alpha is left as it is.
        int range = dependency.getHeight() - child.getHeight();
        if (background != null && range > 0) {
            // Upward translation is negative, so it is negated: translationY -225 over 450 gives
            // 0.5 and alpha 127. The clamp keeps 0 when the header is pulled down and 1 past the
            // range.
            float shown = Math.min(1f, Math.max(0f, -dependency.getTranslationY() / range));
            // mutate gives this view its own drawable state, so other views that share the same
            // background don't fade with it.
            background.mutate().setAlpha((int) (255 * shown));
        }
        // False because the bar's size and position are untouched; only its background changes.
        return false;
    }
}
