/*
 * Glide bitmap target that shrinks a loaded cover and hands it, with its ImageView, to
 * BitmapLoader. NewBookshelfAdapter creates one on each top-card bind for the background view, and
 * supplies the context used for sizing.
 */
package com.dravara.daxiong.ui.main.shelf.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.dravara.common.utils.BitmapLoader;
import com.dravara.common.utils.DisplayUtils;

// blur cover target
class BlurCoverTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    final NewBookshelfAdapter adapter;
    final ImageView imageView;

    BlurCoverTarget(NewBookshelfAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide calls this when the request is cleared or the target is reused, so the view drops
        // its image.
        imageView.setImageDrawable(null);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Output size is half the screen width by half of dp2px(236), truncated. If those return
        // 1080 and 708, the bitmap is 540 by 354.
        Bitmap bitmap = Bitmap.createScaledBitmap(resource, DisplayUtils.getScreenWidth(adapter.context) / 2, DisplayUtils.dp2px(236) / 2, false);
        BitmapLoader.with(adapter.context).size(300).put(bitmap, imageView);
    }
}
