/*
 * A Glide target that receives the book detail header bitmap, shrinks it, and hands it to
 * BitmapLoader to draw into the activity's header background view.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravara.common.utils.BitmapLoader;
import com.dravara.common.utils.DisplayUtils;

class HeaderBgTarget extends CustomTarget<Bitmap> {

    final BookDetailActivity activity;

    HeaderBgTarget(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Scales the bitmap to half the screen width and half the current header height. For
        // example, a 1080-pixel screen and a 600-pixel header give 540 by 300, which then goes to
        // BitmapLoader with size 300.
        resource = Bitmap.createScaledBitmap(resource, DisplayUtils.getScreenWidth(activity.mContext) / 2, activity.mHeaderBg.getHeight() / 2, false);
        BitmapLoader.with(activity.mContext)
                .size(300.0F)
                .put(resource, activity.mHeaderBg);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
