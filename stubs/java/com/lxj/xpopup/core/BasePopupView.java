/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core). XPopup is not served by the package
 * registry, so this project carries its own small replacement, written from the app's callers:
 * a real FrameLayout that, on show(), inflates getImplLayoutId() into itself (once, then onCreate()),
 * lays itself over the activity's decor view, and takes itself off again on dismiss(). No
 * animations: it appears and disappears at once.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup that covers the whole window. Its content (the inflated layout) is its one child; a tap
 * outside the content dismisses it when {@link PopupInfo#isDismissOnTouchOutside} is set, and the
 * back key dismisses it unless the callback handles the key. All touches are kept from the screen
 * behind.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    /** The popup's settings; set by XPopup.Builder.asCustom and changeable at any time. */
    public PopupInfo popupInfo = new PopupInfo();

    private View implView;
    private boolean created;
    private boolean showing;
    private boolean downOutside;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setWillNotDraw(false);
    }

    /** The layout put inside the popup on first show; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, on the first show(), after the layout from getImplLayoutId() is inflated into
     * this view, so findViewById finds its views.
     */
    protected void onCreate() {
    }

    /** The view inflated from getImplLayoutId(), or null before the first show. */
    View getPopupImplView() {
        return implView;
    }

    /** Called after inflation, before the content is added; subclasses set its layout params. */
    void onImplViewInflated(View view, FrameLayout.LayoutParams params) {
    }

    /** Puts the popup over the activity that its context belongs to. Does nothing if already shown. */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context to show in");
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                ViewGroup.LayoutParams lp = implView.getLayoutParams();
                FrameLayout.LayoutParams params = lp instanceof FrameLayout.LayoutParams
                        ? (FrameLayout.LayoutParams) lp
                        : new FrameLayout.LayoutParams(lp != null ? lp : generateDefaultLayoutParams());
                onImplViewInflated(implView, params);
                addView(implView, params);
            }
            onCreate();
            XPopupCallback callback = popupInfo.xPopupCallback;
            if (callback != null) {
                callback.onCreated();
            }
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeShow();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        // Told after show() returns, as the library does after its opening animation; the
        // callback is read then, so one set right after show() is the one told.
        post(() -> {
            XPopupCallback shown = popupInfo.xPopupCallback;
            if (showing && shown != null) {
                shown.onShow();
            }
        });
        return this;
    }

    /** Takes the popup off screen. Does nothing if it is not shown. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        downOutside = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /** Dismisses the popup, then runs the runnable (also when it was not shown). */
    public void dismissWith(Runnable runnable) {
        dismiss();
        if (runnable != null) {
            runnable.run();
        }
    }

    /** Whether the popup is on screen: from show() until dismiss(). */
    public boolean isShow() {
        return showing;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Read at draw time, so hasShadowBg set after show() still applies.
        if (popupInfo.hasShadowBg) {
            canvas.drawColor(SHADOW_COLOR);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the content's views did not take end here; they never reach the screen behind.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downOutside = isOutsideContent(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (downOutside && isOutsideContent(event.getX(), event.getY())
                        && popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
                downOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                downOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                XPopupCallback callback = popupInfo.xPopupCallback;
                if (callback == null || !callback.onBackPressed()) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isOutsideContent(float x, float y) {
        if (implView == null || implView.getVisibility() != VISIBLE) {
            return true;
        }
        Rect rect = new Rect();
        implView.getHitRect(rect);
        return !rect.contains((int) x, (int) y);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
