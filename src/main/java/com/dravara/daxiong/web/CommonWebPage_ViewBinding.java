/*
 * Binds CommonWebPage's view field: it finds layout_web_container in the given root and assigns it
 * to mWebContainer. unbind clears both the field and the stored target.
 */
package com.dravara.daxiong.web;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class CommonWebPage_ViewBinding implements Unbinder {
    private CommonWebPage target;

    @UiThread
    public CommonWebPage_ViewBinding(CommonWebPage target) {
        // Without an explicit root, the lookup searches the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebPage_ViewBinding(CommonWebPage target, View source) {
        this.target = target;

        // Fails with an exception if the view is missing or is not a FrameLayout.
        target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.layout_web_container, "field 'mWebContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebPage target = this.target;
        // Clearing target makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebContainer = null;
    }

}
