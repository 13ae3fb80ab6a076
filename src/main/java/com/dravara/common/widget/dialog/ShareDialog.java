/*
 * Shows the share choices as a full-width sheet at the bottom of the window, and turns a tap into
 * a share request built from the ShareInfo's link, title, description and optional thumbnail. Each
 * view id in ITEM_IDS is paired by index with the entry in PLATFORMS, and that index is the
 * position reported back. The result comes back later through ResultListener, which keeps the
 * chosen index for the whole share request.
 */
package com.dravara.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dravara.common.R;
import com.dravara.common.bean.ShareInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Bottom sheet with the share platforms. Choosing one closes the sheet and shares the ShareInfo's
 * page through Umeng share; when the share succeeds the listener gets the platform's position:
 * 0 WeChat, 1 WeChat Moments, 2 QQ, 3 QZone. Cancel or a touch outside closes it without sharing.
 */
public class ShareDialog extends Dialog {

    /** Called after a successful share with the chosen platform's position (0..3). */
    public interface OnShareItemClickListener {
        void onShareItemClick(int position);
    }

    /** The platforms in the order of their positions. */
    private static final SHARE_MEDIA[] PLATFORMS = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    /**
     * This must keep the same length and order as PLATFORMS: onCreate loops over ITEM_IDS, and
     * onPlatformChosen indexes PLATFORMS with the same position.
     */
    private static final int[] ITEM_IDS = {
            R.id.share_dialog_wechat, R.id.share_dialog_wechat_circle,
            R.id.share_dialog_qq, R.id.share_dialog_qzone};

    private final Activity activity;
    private final ShareInfo shareInfo;
    private OnShareItemClickListener shareItemClickListener;

    public ShareDialog(Activity activity, ShareInfo shareInfo) {
        super(activity, R.style.ShareDialogStyle);
        this.activity = activity;
        // A null ShareInfo becomes an empty one, so onPlatformChosen can call its getters without
        // checking the object for null.
        this.shareInfo = shareInfo == null ? new ShareInfo() : shareInfo;
    }

    public void setShareItemClickListener(OnShareItemClickListener listener) {
        this.shareItemClickListener = listener;
    }

    public void showDialog() {
        // A finishing activity is about to drop its window, so no dialog is shown for it.
        if (activity.isFinishing()) {
            return;
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Gravity, size and animation are set on the window after setContentView so the sheet
            // spans the full width at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.ShareDialogAnimation);
        }
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // The loop variable changes, so each lambda captures its own final copy of the index.
            final int position = i;
            findViewById(ITEM_IDS[i]).setOnClickListener(v -> onPlatformChosen(position));
        }
        findViewById(R.id.share_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    private void onPlatformChosen(int position) {
        // The sheet closes first; the share then runs on an activity, not on this dialog.
        dismiss();
        // An activity carried by the ShareInfo takes priority over the one that opened the dialog,
        // for both the thumbnail and the share action.
        Activity from = shareInfo.getActivity() != null ? shareInfo.getActivity() : activity;
        UMWeb web = new UMWeb(shareInfo.getLinkUrl());
        web.setTitle(shareInfo.getTitle());
        web.setDescription(shareInfo.getContent());
        if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
            web.setThumb(new UMImage(from, shareInfo.getImgUrl()));
        }
        new ShareAction(from)
                .setPlatform(PLATFORMS[position])
                .withMedia(web)
                .setCallback(new ResultListener(position))
                .share();
    }

    /** Passes a successful share on to the caller's listener; failures and cancels are dropped. */
    private class ResultListener implements UMShareListener {
        /**
         * Kept per request, so the reported position is the one chosen for this share even if the
         * dialog is shown again.
         */
        private final int position;

        ResultListener(int position) {
            this.position = position;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareItemClickListener != null) {
                shareItemClickListener.onShareItemClick(position);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }
}
