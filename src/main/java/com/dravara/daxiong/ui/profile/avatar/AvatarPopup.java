/*
 * A full-width popup built by pop(). The layout is inflated, three rows get click handlers, and
 * the popup is shown over the activity's content root. The sheet only reports the chosen tag, and
 * the listener decides what to start.
 */
package com.dravara.daxiong.ui.profile.avatar;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.PopupWindow;

import com.qb.daxiong.R;

/**
 * Bottom sheet of the avatar row: take a photo (tag 1), choose from the gallery (tag 2) or cancel.
 * A choice leaves the sheet open; the profile screen closes it when the photo comes back.
 */
public class AvatarPopup extends PopupWindow {

    public interface OnAvatarSourceListener {
        void onSelect(int tag);
    }

    private AvatarPopup(View content) {
        // Passing true makes the popup focusable, so it receives touches and the back key.
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, transparent here, is what lets the popup close on an outside
        // touch.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /** Builds the sheet and shows it at the bottom of the activity's content. */
    public static AvatarPopup pop(Activity activity, OnAvatarSourceListener listener) {
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_avatar, null);
        AvatarPopup popup = new AvatarPopup(content);
        content.findViewById(R.id.tv_avatar_camera).setOnClickListener(v -> listener.onSelect(1));
        content.findViewById(R.id.tv_avatar_gallery).setOnClickListener(v -> listener.onSelect(2));
        content.findViewById(R.id.tv_avatar_cancel).setOnClickListener(v -> popup.dismiss());
        // Anchored to the first child of android.R.id.content, so it must be called after the
        // activity's content view is set, or getChildAt(0) is null.
        popup.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popup;
    }
}
